/*
 * Declares the more menu's operations on top of INavigatableView: setting the title and settings
 * list; opening resources, contact, reminders, feedback, PIN settings and profile edit screens;
 * opening URL-based terms, help and hybrid views with a tab title and screen id; and confirming
 * logout and navigating to login.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IBHMoreMenuView extends INavigatableView {

	void SetTitle(String moreListTitle);

	void ShowResources();

	void ShowSettingsList(IWDObjectList settingsModelList);

	void ShowContactUsView();

	void ShowRemindersView();

	void ShowTermsOfUseView(String url, String tabTitle, int screenResId);

	void NavigateToLoginView();

	void ShowLogoutConfirmationDialog(IDialogAttributes dialogAttributes);
	
	void ShowUserFeedbackView();

	void ShowPinSettingsView();

	void ShowHelpFaqView(String url, int screenType, String tabTitle);

	void ShowProfileDetailsEditView();

	void ShowHybridView(String url, String tabTitle, int screenType);

}
