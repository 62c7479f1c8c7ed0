/*
 * Declares what a weight-goal-setting screen must offer beyond the core view contract. That covers
 * showing and hiding the tracking, BMI, goal info, edit, target-message, loading and active-goal
 * panels. It also covers reading and writing the weight, target weight and height fields, filling
 * unit labels and feet/inch lists, and opening a date-time picker or popup dialog. Most visibility
 * changes come as Show/Hide pairs, so showing a panel does not by itself hide another.
 */
package com.selritra.mobile.weight.view;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntList;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.weight.viewmodel.WeightTrackingModel;

public interface IWeightGoalSettingView extends IView {

	void ShowWeightTrackingView(WeightTrackingModel progress);

	void HideWeightTrackingView();

	void ShowBMIView();

	void HideBMIView();

	void ShowWeightGoalInfoView();

	void HideWeightGoalInfoView();

	void ShowBMIInfoView();

	void HideBMIInfoView();

	void ShowEditActionView();

	void HideEditActionView();

	/**
	 * A single boolean call both enables and disables, unlike the paired methods elsewhere in this
	 * interface.
	 */
	void EnableDisableSaveReminder(boolean value);

	void ShowStartingWeightGoalMessageView(String targetWeightByCurrentWeightMessage);

	void ShowTargetWeightGoalMessageView(String targetWeightMessage);

	void HideTargetWeightGoalMessageView();

	void EnableTargetWeightEntryView();

	void DisableTargetWeightEntryView();

	void ShowLoadingView(String title);

	void HideLoadingView();

	void ShowWeightGoalReminderView(IIntList arr);

	void HideActiveWeightGoalView();

	void ShowActiveWeightGoalView();

	void DisableWeightGainButton();

	void NavigateToPreviousView();

	void ShowWeightGoalSettingView();

	void SetHeightUOMLabel(IStringList heightUOM);

	void ShowDateTimePicker(int reqCode, IDateTime calendar, String confirmReminderTime,
			int mode, long minTime, long currentTime);

	/**
	 * Centimetre height and weights are exchanged as strings, while feet and inches are set by
	 * int, so callers convert between them.
	 */
	String GetHeightInCms();

	void SetHeightInFeet(int indexFoot);

	String GetWeight();

	void SetWeight(String weight);

	String GetTargetWeight();

	void SetTargetWeight(String weight);

	void SetHeightInInch(int indexInch);

	void SetInchList(IStringList values);

	void SetFeetList(IStringList values);

	void SetWeightUOMLabel(String label);

	void SetHeightInCms(String height);

	void SetActionButtonLabel(String label);

	void SetGoalWeightType(int goalType);

	void SetBMITargetViewLabel(boolean isRange);

	void SetGoalTypeLabel(String label);

	void SetGoalWeightLabel(String label);

	void SetReminderTime(String label);

	void SetBMI(String label);

	void ShowPopupDialog(IDialogAttributes values, int requestCode);

}
