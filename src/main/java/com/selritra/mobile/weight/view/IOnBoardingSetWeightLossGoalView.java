/*
 * Declares the onboarding weight-goal screen: labels for the five, six and seven percent loss
 * options, a target weight as a double, a call that marks the default option as chosen, a loading
 * pair with a title, and a failure dialog for goal creation.
 */
package com.selritra.mobile.weight.view;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

/**
 * Calls a presenter makes on the onboarding screen that sets the weight loss goal.
 */
public interface IOnBoardingSetWeightLossGoalView extends IView {

	void ShowLoadingView(String title);

	void HideLoadingView();

	/**
	 * The continue button can only be enabled through this interface; no disable call is declared.
	 */
	void EnableContinueButton();

	void SetFivePercentWeightLossOptionLabel(String label);

	void SetSixPercentWeightLossOptionLabel(String label);

	void SetSevenPercentWeightLossOptionLabel(String label);

	void SetTargetWeightValue(double targetWeight);

	void SetDefaultWeightTargetGoalOptionClicked();

	/**
	 * The step that follows is the weight goal reminder view.
	 */
	void NavigateToWeightGoalReminderView();

	void ShowCreateGoalWeightFailureDialog(IDialogAttributes dialogAttributes);
}
