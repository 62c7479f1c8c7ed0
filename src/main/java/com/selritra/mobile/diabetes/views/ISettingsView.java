/*
 * Declares the settings screen: title, a PIN action label and message, the settings list, and a
 * PIN entry view opened with a launch mode.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;

/**
 * View of SettingsController.
 */
public interface ISettingsView extends IView {
	void SetPinSettingActionButtonLabel(String pinActionLabelString);
	void SetPinSettingsMessage(String pinSettingsMessage);
	void SetTitle(String pageTitle);
	void ShowPinEntryView(int launchMode);
	void ShowSettingsListView();
}
