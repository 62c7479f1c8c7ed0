/*
 * Declares how the IOB details screen gets its value as a string and its item rows as one list.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;

/**
 * View of IOBDetailsController.
 */
public interface IIOBDetailsView extends IView {
	void NavigateToPreviousView();
	void SetIOBDetailView(IWDObjectList items);
	void SetIOBValue(String value);
}
