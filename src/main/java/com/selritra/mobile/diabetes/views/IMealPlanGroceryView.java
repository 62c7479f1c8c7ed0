/*
 * Declares the grocery list screen. It shows ingredients from a MealPlanGroceryViewModel or an
 * empty list, enables or disables sharing, and shares the list with a title and text. It also
 * shows an overlay about leaving the app and can launch a browser URL.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.viewmodel.mealplanner.MealPlanGroceryViewModel;

public interface IMealPlanGroceryView extends IView {
    void NavigateToAddIngredientView();
    /**
     * Two flags come with the model: whether the first add action was taken and whether the list
     * is editable.
     */
    void ShowGroceryIngredientView(MealPlanGroceryViewModel model, boolean isFirstIngredientItemAddActionTaken, boolean isEditably);
    void ShowErrorDialog(IDialogAttributes errorDialogAttributes);
    void ShowLeavingBlueStarAppOverLay(IDialogAttributes dialogAttributes);
    void HideLeavingBlueStarAppOverLay();
    void ShowLoadingView(String message);
    void HideLoadingView();
    void ShareGroceryIngredients(MealPlanGroceryViewModel model, String groceryTitle, String shareText);
    void ShowEmptyListView();
    void ShowAddButton();
    void EnableShareIcon();
    void DisableShareIcon();
    void NavigateToPreviousView();
    void LaunchBrowser(String url);
}
