/*
 * Declares the weight and height history screen: SetHistoryList and UpdateHistoryList both take
 * the item list, titles and BMI or general info come as title and description pairs, and a delete
 * confirmation dialog is declared.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.controllers.MhiLifeStyleController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

/**
 * View of MhiWeightAndHeighHistoryController.
 */
public interface IMhiWeightAndHeightHistoryView extends IView {
	void HideProgressView();
	void NavigateToLifestyleView();
	/**
	 * Takes the same view mode and MhiLifeStyleController arguments that
	 * IMhiLifeStyleView.NavigateToHistoryView takes.
	 */
	void NavigateToWeightAndHeightEntryView(int viewMode, MhiLifeStyleController controller);
	void SetBMIInfo(String title, String description);
	void SetHistoryList(IWDObjectList items);
	void SetInfo(String title, String description);
	void SetListTitle(String title);
	void SetTitle(String title);
	void ShowDeleteConfirmationDialog(IDialogAttributes dialogAttributes);
	void ShowErrorDialog(IDialogAttributes dialogAttributes);
	void ShowProgressView(String message);
	void UpdateHistoryList(IWDObjectList items);
}
