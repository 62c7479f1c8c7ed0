/*
 * Shows an IOBSettingsDisplayModel for editing, with an error message that can be shown or hidden,
 * a save button that can be enabled or disabled, a confirmation dialog for changed values, and a
 * way back.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.viewmodel.IOBSettingsDisplayModel;

/**
 * View of ConfigureIOBSettingsController.
 */
public interface IConfigureIOBSettingsView extends IView {
	void DisableSaveButton();
	void EnableSaveButton();
	void HideErrorMessage();
	void NavigateToPreviousView();
	void ShowErrorMessage(String message);
	void ShowIOBSettingsDisplayModel(IOBSettingsDisplayModel iobSettingsDisplayModel);
	void ShowValueChangeConfirmationDialog(IDialogAttributes dialogAttributes);
}
