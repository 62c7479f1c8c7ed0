/*
 * Declares the product refill prompt; as an INavigatableView it exposes its navigation bar. The
 * presenter reads the free-text decline reason back, shows a reason list, yes and are-you-sure
 * confirmations, a study page by title, URL and launch mode, or a video by id, and can hide the
 * remind-me-later button or dismiss the view.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

/**
 * View of ProductRefillController.
 */
public interface IProductRefillView extends INavigatableView {
	void DismissView();
	String GetFreeTextEntryForRefillDecline();
	void HideRemindMeLaterButton();
	void ShowAreYouSureConfirmationView();
	void ShowDialogContentView();
	void ShowErrorDialog(IDialogAttributes dialogAttributes);
	void ShowFinalConfirmationDialog(IDialogAttributes dialogAttributes);
	void ShowLandmarkStudyView(String title, String url, int launchMode);
	void ShowProductNoRefillReasonListView(IWDObjectList reasonLookups);
	void ShowProductRefillYesConfirmationView();
	void ShowVideo(String videoId);
}
