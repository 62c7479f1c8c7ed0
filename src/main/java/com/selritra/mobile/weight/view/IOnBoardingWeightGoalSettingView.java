package com.selritra.mobile.weight.view;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

/**
 * Calls a presenter makes on the onboarding screen that asks for the current weight.
 */
public interface IOnBoardingWeightGoalSettingView extends IView {

	void ShowLoadingView(String title);

	void HideLoadingView();

	void PopulateWeightValue(double weight);

	void EnableContinueButton();

	void DisableContinueButton();

	void ShowReadWeightFailureDialog(IDialogAttributes dialogAttributes);

	void ShowSaveHeightWeightFailureDialog(IDialogAttributes dialogAttributes);

	void NavigateToOnBoardingSetWeightLossGoalView(String weightEntryId);
}
