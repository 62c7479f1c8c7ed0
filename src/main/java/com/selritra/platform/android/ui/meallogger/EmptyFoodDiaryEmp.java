/*
 * No-op IFoodDiaryView. Every void method has an empty body, and GetClassName, GetPresenter and
 * GetHomeController all return null, so a caller can hold a food diary view reference that accepts
 * every navigation, date and display call without showing anything. Callers must tolerate those
 * null returns, since nothing here supplies a presenter, controller or class name.
 */
package com.selritra.platform.android.ui.meallogger;

import com.selritra.framework.IDateTime;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.HomeController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.viewmodel.fooddiary.FoodDiaryModel;
import com.selritra.mobile.diabetes.views.IFoodDiaryView;

public class EmptyFoodDiaryEmp implements IFoodDiaryView{
    /**
     * Date navigation button state is not tracked; enabling or disabling has no visible result and
     * nothing is stored.
     */
    @Override
    public void EnableDateNextButton() {
        /*empty*/
    }

    @Override
    public void NavigateToAddMealView(){
        /*empty*/
    }
    @Override
    public void DisableDateNextButton() {
        /*empty*/
    }
    @Override
    public void EnableDatePreviousButton() {
        /*empty*/
    }
    @Override
    public void DisableDatePreviousButton() {
        /*empty*/
    }
    @Override
    public void SetDate(String date) {
        /*empty*/
    }

    @Override
    public void NavigateToFoodDetailView() {
        /*empty*/
    }

    /**
     * The diary model passed in is not kept or read.
     */
    @Override
    public void SetFoodDiaryDay(FoodDiaryModel model) {
        /*empty*/
    }

    @Override
    public void ShowVegitablesInfoPopup() {
        /*empty*/
    }
    @Override
    public void ShowFruitsInfoPopup() {
        /*empty*/
    }
    @Override
    public void NavigateToCarbRangeView() {
        /*empty*/
    }

    @Override
    public void ShowOrHideCarbsInsights(boolean isVisible) {
        /*empty*/
    }

    @Override
    public void NavigateToCalorieGoalView() {
        /*empty*/
    }

    @Override
    public void UpdateVegitablesConsumedLabel(String text) {
        /*empty*/
    }

    @Override
    public void UpdateFruitsConsumedLabel(String text) {
        /*empty*/
    }

    @Override
    public void ShowProtienitemView(boolean visibility) {
        /*empty*/
    }
    @Override
    public void ShowCalorieGoalSetOrEditItem(String AmountText) {
        /*empty*/
    }
    @Override
    public void ShowFooterLinkLabel(String label) {
        /*empty*/
    }
    @Override
    public void ShowCalorieGoalHeaderView(String label, String buttonText, float columnWidth, boolean isRtL) {
        /*empty*/
    }

    @Override
    public void ShowFruitsAndVegitablesView(boolean isEnabled, FoodDiaryModel dayModel, boolean isRtL) {
        /*empty*/
    }

    @Override
    public void NavigateToMealPlanner() {
        /*empty*/
    }

    @Override
    public void ShowMealPlanner() {
      /*empty*/
    }
    @Override
    public String GetClassName() {
        // Returns null rather than a class name, so code that keys or logs by this value must
        // handle null.
        return null;
    }

    @Override
    public Presenter GetPresenter() {
        // No presenter is attached, so a caller expecting one from GetPresenter gets null.
        return null;
    }

    @Override
    public HomeController GetHomeController() {
        // Returns null for the home controller as well, so it cannot be used to reach the home
        // screen logic.
        return null;
    }

    @Override
    public void OnDestroy() {

    }

    @Override
    public void NavigateToPreviousView() {
        /*empty*/
    }

    /**
     * The request code and picker limits are ignored, so no result ever comes back for this
     * request.
     */
    @Override
    public void ShowDateTimePicker(int requestCode, IDateTime currentDateTime, String title, int pickerStyle, long maxDate, long minDate ) {
        /*empty*/
    }

    @Override
    public void UpdateWaterConsumedLabel(String text) {
        /*empty*/
    }

    @Override
    public void ShowInvalidCarbsError(IDialogAttributes dialogAttributes) {
        /*empty*/
    }

    @Override
    public void ShowDataNotAvailableDialog(IDialogAttributes dialogAttributes) {
        /*empty*/
    }

    @Override
    public void navigateToCarbInsights() {
        /*empty*/
    }


}
