/*
 * Shows task groups with loading and empty-content states and a title, answers whether one
 * particular card type applies, and exposes its IBaseView through GetBaseView.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;

/**
 * View of DiscoverController.
 */
public interface IDiscoverView extends INavigatableView {
	IBaseView GetBaseView();
	void HideEmptyCardsMessage();
	void HideLoadingIndicator();
	boolean IsSiriKitCardApplicable();
	void SetTitle(String title);
	void ShowEmptyContentMessage(String message);
	void ShowLoadingIndicator();
	void ShowTaskList(IWDObjectList taskGroupList);
}
