/*
 * Contract for the multi-step calories and macros goal creation flow. The view creates and shows
 * questionnaire and reminder views for each goal step, turns the next button on and off, and
 * tracks progress with a max and a current value. It also shows weight and calorie suggestions,
 * pickers, macro breakdowns and edit views, meal plan choices, a protein hint, dialogs and a
 * success view, and it can step back to the previous step or view.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.dataproviders.goal.IQuestionnaireDataProvider;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.CaloriesAndMacrosGoalDetailsDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalStepDTO;
import com.selritra.mobile.diabetes.viewmodel.goal.CaloriesAndMacrosModel;
import com.selritra.mobile.diabetes.viewmodel.goal.GoalReminderFrequencyModel;

public interface ICaloriesAndMacrosGoalCreationView extends IView
{
    void DisableNextButton();

    void EnableNextButton();

    /**
     * Returns the IQuestionnaireView it shows. shouldLoadSavedValues chooses whether earlier
     * answers are filled in, and goalStepIndex gives the step's place.
     */
    IQuestionnaireView CreateAndShowQuestionnaireView(GoalStepDTO goalStep, boolean shouldLoadSavedValues, IQuestionnaireDataProvider dataProvider, int goalStepIndex);

	/**
	 * Returns the IGoalRemindersView it shows, built from the step and a reminder frequency model.
	 */
	IGoalRemindersView CreateAndShowGoalRemindersView(GoalStepDTO goalStep, GoalReminderFrequencyModel reminderFrequencyViewModel, int index);
	
    void SetNavigationBarTitle(String title);

    void ShowDialog(IDialogAttributes attributes);

    void NavigateToPreviousView();

    void HideLoadingView();

    void ShowLoadingView(String message);

    /**
     * Weight and calorie suggestions arrive as two separate string lists.
     */
    void SetWeightAndCalorieTargetSuggestion(IStringList weightTarget, IStringList calorieTarget);

    void SetWeightAndCalorieTargetSuggestionVisibility(boolean shouldShow);

    /**
     * selectedWeight is an int picker position among itemList.
     */
    void ShowPicker(int selectedWeight, IStringList itemList);

    /**
     * SetProgressMax sets the bar's upper bound, and progress should stay within it.
     */
    void SetProgressBarProgress(int progress, String name);

    void ShowOrHideDisclaimerView(boolean shouldShow, String disclaimer);

    void ShowEditMacrosView(CaloriesAndMacrosGoalDetailsDTO caloriesAndMacrosGoalDetailsDTO, CaloriesAndMacrosModel macrosModel);

    /**
     * Carbs are an int, while protein is given as a double percentage of calories, so the two use
     * different units.
     */
    void UpdateMacros(int carbs, double proteinInPercentageCalories, String heading);

    void SetMacrosGraphBreakdown(CaloriesAndMacrosGoalDetailsDTO caloriesAndMacrosGoalDetailsDTO, CaloriesAndMacrosModel macrosModel);

    void SetMacrosBreakdownViewVisibility(boolean shouldShow);

    void SetProgressMax(int maxProgress);

    void SetMacrosGraphViewVisibility(boolean shouldShow);

    void SetSelectMealPlanTypeViewVisibility(boolean shouldShow);

    void ShowSelectMealPlanView(IWDObjectList mealPlan);

    /**
     * Takes meal plan calories, carbs in grams and protein in grams as doubles, together with the
     * goal details DTO.
     */
    void SetMacrosBreakdown(CaloriesAndMacrosGoalDetailsDTO caloriesAndMacrosGoalDetailsDTO, double mealPlanCalories, double carbInGram, double proteinInGram);

    void SetEditMacrosVisibility(boolean shouldShow);

    void ShowErrorMessageForMacros(boolean shouldShow);

    /**
     * The int type picks which macro the picker edits, and valueList holds its choices.
     */
    void ShowEditMacrosPicker(int type, IStringList valueList);

    void ShowHideProteinSuggestionView(boolean shouldShow, String proteinMessage);

    /**
     * Gets the number of steps in the flow, for the success view.
     */
    void ShowSuccessView(int numberOfSteps);

    /**
     * The int pattern is passed along with the dialog attributes.
     */
    void ShowPatternInfoDialog(IDialogAttributes attributes, int pattern);

    void SetDefaultSelection(int type);

    void ShowPreviousStep();

    void UpdateEditMacros(String calorie, String macroText);
}
