/*
 * Declares the home screen's operations on top of INavigatableView: coloring and updating the
 * current action plan's title, image, progress with a reminders message, and button text; showing
 * the profile picture from raw bytes; showing confirmation, reminder, no-network and data dialogs;
 * managing loading state; and switching tabs by name.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.theme.WDColor;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IBHHomeView extends INavigatableView {

	void HideLoadingIndicator();

	/**
	 * Takes two WDColor values, one for the navigation bar and one for the top background.
	 */
	void SetCurrentActionPlanColors(WDColor navigationBarBackgroundColor, WDColor backgroundColorTop);

	void UpdateCurrentActionPlanTitle(String completedPages, String message);
	
	void UpdateCurrentActionPlanImage(String titleImage);
	
	void UpdateCurrentActionPlanProgress(int totalSteps, int completionPercentage, String remindersSetMessage);

	void UpdateCurrentActionPlanButtonText(String buttonText);

	void ShowActionPlanView();
	
	void SetProfilePicture(byte[] profilePicture);
	
	void ConfirmDeleteActionPlan(IDialogAttributes dialogAttributes);

	void DelayCallingAPIforiOS();

	void UserHasActiveActionPlan(boolean userHasActiveActionPlan);

	void ShowNoInternetConnectionDialog(IDialogAttributes dialogAttributes);

	void HandleContinueActionPlan();

	void HideActionPlanDeleteButton(boolean screenName);

	void HideActionPlanView(boolean screenName);
	
	void ShowChoosePatternView();
	
	void ShowLoadingIndicator(String message);

	void HideLoadingForHomeDelay();
	
	void NavigateToBHResourceScreen();
	
	void LoadTab(String tabName);

	void ShowNoNetworkDialog(IDialogAttributes dialogAttributes);

	void ShowReminderDialog(IDialogAttributes dialogAttributes);

	void ShowDataNotAvailableDialog(IDialogAttributes dialogAttributes);

}
