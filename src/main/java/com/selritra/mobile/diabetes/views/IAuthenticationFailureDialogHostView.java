package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

/**
 * A screen that can show the authentication failure dialog and the login screen.
 */
public interface IAuthenticationFailureDialogHostView {
	void ShowAuthenitcateFailureDialog(IDialogAttributes dialogAttributes);
	void ShowLoginView();
}
