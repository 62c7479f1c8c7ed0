/*
 * Declares the preview and edit screen for a meal plan. It shows meals and the plan's title and
 * opens a date picker. It routes to serving size or recipe list views for one meal, addressed by
 * mealIndex and weekDayIndex.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;

public interface IMealPlanPreviewAndEditView extends IView {
    void ShowMealPlanGoalList( IWDObjectList meals);
    void ShowMealPlanTitleAndDescription( String planTitle, String planDescription);
    void NavigateToSelectServingSizeView(boolean replaceRecipe, ElogFoodItemDTO elogFoodItemView, int mealIndex, int weekDayIndex);
    /**
     * startDateRandomNumber is an extra int passed alongside the picker settings, whose bounds are
     * named in seconds.
     */
    void ShowDateTimePicker(int type, IDateTime time, String title, int timePickerMode, long minTimeInsecond, long maxTimeInsecond, int startDateRandomNumber);
    void NavigateToRecipeListView(String planTitle, int mealIndex, int weekDayIndex);
    void ShowChooseAnotherDateDialog(IDialogAttributes attr);
    /**
     * Receives the same mealIndex and weekDayIndex plus an int recipe id, tying the dialog to one
     * meal slot and recipe.
     */
    void ShowReplaceRecipeConfirmationDialog(IDialogAttributes attr, int mealIndex, int weekDayIndex, int recipeId);
}
