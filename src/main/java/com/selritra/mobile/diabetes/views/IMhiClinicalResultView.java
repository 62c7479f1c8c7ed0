/*
 * Declares the clinical results screen: results arrive as one list, GetClinicalResultItemView
 * returns an IMhiItemView for the presenter to fill, and ScrollToViewWithTag jumps to a row by int
 * tag, beside progress, dialog and navigation calls.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

/**
 * View of MhiClinicalResultController.
 */
public interface IMhiClinicalResultView extends IView {
	IMhiItemView GetClinicalResultItemView();
	void HideProgressView();
	void NavigateToClinicalResultEntryView();
	void NavigateToMhiListView();
	void NavigateToParentView();
	void ScrollToViewWithTag(int pViewTag);
	void ShowClinicalResultView(IWDObjectList pMhiItems);
	void ShowErrorDialog(IDialogAttributes pDialogAttributes);
	void ShowInformationDialog(IDialogAttributes pDialogAttributes);
	void ShowProgressView(String pMessage);
}
