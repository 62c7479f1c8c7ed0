/*
 * Supports account deletion. The controller reads the entered email and password from the view,
 * toggles the delete button and the progress overlay, and reports success or wrong credentials
 * through title and content dialogs before navigating away.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;

/**
 * View of DeleteAccountController.
 */
public interface IDeleteAccountView extends IView {
	void DisableDeleteAccountButton();
	void EnableDeleteAccountButton();
	String GetEmailId();
	String GetPassword();
	void HideProgressOverlay();
	void NavigateToCountrySelectionView();
	void NavigateToPreviousView(int launchMode);
	void SetDeleteAccountAndDataCheckboxContent(String content);
	void ShowAccountDeletionSuccessDialog(String title, String content);
	void ShowProgressOverlay(String message);
	void ShowUsernameOrPasswordIncorrectDialog(String title, String content);
}
