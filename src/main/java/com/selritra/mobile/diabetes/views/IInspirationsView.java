/*
 * Declares the inspirations screen: messages arrive as one list, a detail view takes a single
 * InspirationMessageDTO, and the presenter can navigate back to the previous view.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.sync.dtos.InspirationMessageDTO;

/**
 * View of InspirationsController.
 */
public interface IInspirationsView extends IView {
	void NavigateToPreviousView();
	void ShowDetailView(InspirationMessageDTO inspirationMessageDTO);
	void ShowInspirationsMessageList(IWDObjectList inspirationList);
}
