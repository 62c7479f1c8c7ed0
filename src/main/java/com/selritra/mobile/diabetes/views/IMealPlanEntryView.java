/*
 * Declares the meal plan entry screen. It shows plan and date lists from view models, a recipe
 * selection list and dialogs. It routes to recipe, food search, custom food, serving and grocery
 * views. Most navigation passes an int meal type together with a long dateKey, pairing the target
 * with a meal slot and a date key.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.collections.ILongWDObjectListDictionary;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.viewmodel.mealplanner.MealPlanDateViewModel;
import com.selritra.mobile.diabetes.viewmodel.mealplanner.MealPlanEntryViewModel;

public interface IMealPlanEntryView extends IView {
    /**
     * forceAddIfNeeded and isEmptyDialog are two flags passed beside the model; their effect is up
     * to the implementing view.
     */
    void ShowMealPlanList(MealPlanEntryViewModel model, boolean forceAddIfNeeded,boolean isEmptyDialog);
    void ShowDateSelectionList(MealPlanDateViewModel model);
    void HideRecipeSelectionView();
    void ShowReipeSelectionList(IWDObjectList meals);
    void NavigateToRecipeFilterView(boolean isUpDatingRecipe, int mealType);
    void NavigateToRecipeView(String id, int mealType);
    void ShowLongPressConfirmDailog(IDialogAttributes dialogAttributes);
    void NavigateToCustomFoodEntry(String id, int mealType, long dateKey);
    /**
     * Carries a selected serving id string together with the food item DTO and the current date
     * key.
     */
    void NavigateToServingSelectionViewWithCalorieMamaServing(String calorieMamaSelectedId, ElogFoodItemDTO elogFoodItemView, long currentKey);
    void ShowSelectFoodOptionDialog(IWDObjectList choices,int mealType,boolean isMyPlansEnabled);
    void NavigateToFoodSearchView(int mealType, long dateKey);
    void NavigateToAddCustomFoodView(int mealType, long dateKey);
    void NavigateToGroceryListView(String id);
    void SetWeekRangeDisplayText(String weekDisplayRange);
    void SetTitle(String title);
    void ShowIntroductionOverlay(MealPlanDateViewModel model);
    void ShowAddRecipeIntroductionScreen();
    void NavigateToAddToFoodDairy(ElogFoodItemDTO elogFoodItemView, long dateKey,boolean isMultiplemealtypes);
    /**
     * Receives food items grouped in a dictionary keyed by long, with meal type and calories
     * already as strings.
     */
    void ShareMealPlanner(ILongWDObjectListDictionary elogFoodItemViews,String mealType,String calories);
    /**
     * list and labels are passed side by side, with a title for the selected tab.
     */
    void ShowNutritionInfoDialog(IWDObjectList list , IStringList labels ,String titleselectedTabName);

    void ShowAddMealItemOptionView();

    void ShowDuplicateItemMessage(IDialogAttributes dialoge);
}
