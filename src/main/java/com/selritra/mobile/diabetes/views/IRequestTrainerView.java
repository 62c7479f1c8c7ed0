/*
 * Declares the request-trainer form: the presenter reads the contact number and a preferred slot
 * id back from the view, flags an invalid number with an error icon pair, and shows progress,
 * confirmation, error or server and no-network dialogs before going home.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

/**
 * View of RequestTrainerController.
 */
public interface IRequestTrainerView extends IView {
	String GetContactNumber();
	int GetPreferredSlotId();
	void HideInvalidContactNumberErrorIcon();
	void HideProgressOverLay();
	void SetContactNumber(String number);
	void ShowConfirmationMessage(IDialogAttributes dialogAttributes);
	void ShowErrorDialog(IDialogAttributes dialogFeedbackVO);
	void ShowHomeView();
	void ShowInvalidContactNumberErrorIcon();
	void ShowProgressOverLay(String message);
	void ShowServerErrorNoNetworkDialog(IDialogAttributes dialogAttributes);
}
