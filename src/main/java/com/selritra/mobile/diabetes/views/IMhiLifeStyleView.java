/*
 * Declares the lifestyle screen of the health record: the presenter asks CreateMhiItemView for a
 * row per lifestyle item, shows the rows as a menu list, and can open the tobacco usage view or a
 * history view.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.controllers.MhiLifeStyleController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

/**
 * View of MhiLifeStyleController.
 */
public interface IMhiLifeStyleView extends IView {
	IMhiItemView CreateMhiItemView(int lifeStyleItem);
	void HideProgressView();
	/**
	 * The history view is opened with a view mode and the MhiLifeStyleController itself.
	 */
	void NavigateToHistoryView(int viewMode, MhiLifeStyleController controller);
	void NavigateToMhiListView();
	void NavigateToTobaccoUsageView();
	void ShowErrorDialog(IDialogAttributes dialogAttributes);
	void ShowInformationDialog(IDialogAttributes dialogAttributes);
	void ShowLifeStyleView(IWDObjectList menuList);
	void ShowProgressView(String message);
}
