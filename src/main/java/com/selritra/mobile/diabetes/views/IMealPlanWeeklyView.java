/*
 * Declares the weekly meal plan screen. It shows create, update and copy views from a
 * MealPlanWeekViewModel, and offers copying a previous plan or deleting one through paired show
 * and hide methods. It routes to a plan entry view by long id or to a grocery view by String id.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.viewmodel.mealplanner.MealPlanWeekViewModel;

public interface IMealPlanWeeklyView extends IView {
    void ShowAppLeavingDialog(IDialogAttributes dialAttributes);
    void HideAppLeavingDialog();
    void NavigateToMealPlanEntryView(long planId);
    void ShowCopyMealPlanView(MealPlanWeekViewModel model);
    void ShowDeleteMealPlanConfirmationOptionView(IDialogAttributes dialAttributes);
    /**
     * animateCards is a flag passed with the model.
     */
    void ShowUpdateMealPlanView(MealPlanWeekViewModel model, boolean animateCards);
    void NavigateToGroceryView(String groceryListId);
    void ShowIntroductionAnimationView();
    void HideCopyPreviousMealPlanOptionView();
    void HideDeleteMealPlanConfirmationOptionView();
    void HidePreviousMealPlanSelectionView();
    /**
     * Receives the previous plans to choose from as a list, and HidePreviousMealPlanSelectionView
     * closes it again.
     */
    void ShowPreviousMealPlanSelectionView(IWDObjectList previousMealPlan);
    void HideCreateNewMealPlanSection();
    void ShowCopyPreviousMealPlanOptionView(String message);
    void ShowCreateMealPlanView(MealPlanWeekViewModel model);
    void NavigateToPreviousView();
    void ShowErrorDialog(IDialogAttributes dialogAttributes);
    void HideErrorDialog();
    /**
     * appStoreUrl is opened as a browser URL, while the leaving dialog has its own separate hide
     * method.
     */
    void LaunchBrowser(String appStoreUrl);
}
