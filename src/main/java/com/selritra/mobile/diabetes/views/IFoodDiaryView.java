/*
 * Declares the food diary screen contract that a caller drives. The caller pushes display strings
 * and a FoodDiaryModel into the view, toggles the date-stepping buttons, shows dialogs built from
 * IDialogAttributes and requests navigation. GetHomeController is the only method that returns a
 * value, a HomeController taken from the view.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IDateTime;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.controllers.HomeController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.viewmodel.fooddiary.FoodDiaryModel;

public interface IFoodDiaryView extends IView {
    /**
     * The float carries the progress value shown with the description and unit text, and the
     * boolean flag is passed in by the caller.
     */
    public void ShowCalorieGoalHeaderView(String lblCalorieProgressCardDescription,
        String calorieUnitText, float value, boolean remove_fatsecret);

    public void ShowCalorieGoalSetOrEditItem(String calorieGoalSetOrEditTitle);

    public void UpdateWaterConsumedLabel(String shortcontentLabel);

    public void UpdateFruitsConsumedLabel(String vegtablesAndFruitsAdherence);

    public void UpdateVegitablesConsumedLabel(String vegtablesAndFruitsAdherence);

    public void SetDate(String DateText);

    public void NavigateToAddMealView();

    public void NavigateToFoodDetailView();

    public void NavigateToCalorieGoalView();

    public void ShowInvalidCarbsError(IDialogAttributes dialogAttribute);

    public void SetFoodDiaryDay(FoodDiaryModel viewmodel);

    /**
     * The next and previous date buttons have separate enable and disable calls, so each edge of
     * the allowed date range is set on its own.
     */
    public void EnableDateNextButton();

    public void DisableDateNextButton();

    public void EnableDatePreviousButton();

    public void DisableDatePreviousButton();

    public void ShowProtienitemView(boolean ShowCarbswithProteinItem);

    public void ShowOrHideCarbsInsights(boolean ShowOrHideCarbsInsights);

    public void NavigateToCarbRangeView();

    /**
     * The long minDate and maxDate bound the picker, controlId is an int naming the requesting
     * control, and the resource id selects the display format.
     */
    public void ShowDateTimePicker(int controlId, IDateTime dateTime,
        String displayTopMessage, int DisplayFormatResourceID,
        long minDate, long maxDate);

    public void ShowDataNotAvailableDialog(IDialogAttributes attrib);

	public void NavigateToPreviousView();

	public void navigateToCarbInsights();

	public void NavigateToMealPlanner();

	public void ShowMealPlanner();

	public void ShowFooterLinkLabel(String foodGaryfootermessage);

    /**
     * Two separate booleans toggle the fruit and vegetable sections, and one model supplies both.
     */
    public void ShowFruitsAndVegitablesView(boolean ShowVegitales,
        FoodDiaryModel viewmodel, boolean ShowFruits);

    void ShowVegitablesInfoPopup();

    void ShowFruitsInfoPopup();

	HomeController GetHomeController();
							    
}
