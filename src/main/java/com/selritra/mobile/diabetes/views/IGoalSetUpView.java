/*
 * Declares the multi-step goal setup screen contract. The caller sets step progress, the title,
 * the buttons and section visibility, and shows dialogs, loading and success states. For a step it
 * asks the view to create and show a child view (questionnaire, meal plan preview, meal plan
 * reminders or goal reminders) and gets that child's interface back to drive it.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.collections.ILongList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.dataproviders.goal.IQuestionnaireDataProvider;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.GoalStepDTO;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalReminderFrequencyModel;

public interface IGoalSetUpView extends IView {

	void DisableNextButton();

	void EnableNextButton();

	/**
	 * The step number is paired with a percent title string, while SetProgressMax supplies the
	 * count.
	 */
	void SetProgressBarProgress(int stepNumber, String percentTitle);

	void SetProgressMax(int count);

	void NavigateToChooseAGoalScreen(int goalType);

	void SetNavigationBarTitle(String title);

	void HideLoadingView();

	void ShowDialog(IDialogAttributes dialogAttributes);

	void ShowLoadingView(String string);

	void ShowPreviousStep();

	/**
	 * Each CreateAndShow method receives the current GoalStepDTO and returns the child view
	 * interface, so the caller keeps a handle to the view it just showed.
	 */
	IQuestionnaireView CreateAndShowQuestionnaireView(GoalStepDTO goalStep, IQuestionnaireDataProvider questionnaireDataProvider, int goalId);

	IMealPlanPreviewAndEditView CreateAndShowMealPlanPreviewAndEditView(int goalId, GoalStepDTO goalStep);

	IMealPlanGoalRemindersView CreateAndShowMealPlanGoalRemindersView(GoalStepDTO goalStep, ILongList goalStepRemindertimes);

	void ShowMealPlanInfoDialog(IDialogAttributes dialogAttributes, int goalId);

	IGoalRemindersView CreateAndShowGoalRemindersView(GoalStepDTO goalStep,
			GoalReminderFrequencyModel goalReminderFrequency, int goalId);

	void SetWeightGoalOptionList(IStringList options);

	void ShowGoalNotRecommendedDialog(IDialogAttributes dialogAttributes);

	void ShowNetworkErrorPopup(IDialogAttributes dialogAttributes);

	void SetTargetWeight(String description, boolean isSetupNow);

	void ShowSuccessView(int goalId);

    /**
     * Five visibility setters each take a boolean, so every section is shown or hidden
     * independently.
     */
    void SetSelectMealPlanTypeViewVisibility(boolean visible);

    void SetBackButtonVisibility(boolean visible);

    void SetNotRightNowLabelViewVisibility(boolean visible);

    void SetWeightGoalEntryViewVisibility(boolean visible);

    void SetMealPlanPreviewOrEditViewVisibility(boolean visible);

	void ShowSelectMealPlanView(IWDObjectList mealPlanList);

}
