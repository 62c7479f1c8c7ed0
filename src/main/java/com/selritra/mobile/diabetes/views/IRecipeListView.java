/*
 * Declares the recipe list screen: grouped recipe lists, filters and meal-planner toggles, search
 * or nav bar visibility, loading overlay, and navigation to a single recipe or back.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.viewmodel.learningLibrary.RecipeItemModel;

public interface IRecipeListView extends IView {

    void ShowRecipeGroupList(IWDObjectList recipeGroups, boolean showRadioText);

    void UpdateRecipeModel(IWDObjectList recipeGroups);

    /**
     * ShowRecipeGroupList and UpdateRecipeGroupList take the same arguments; UpdateRecipeModel
     * takes only the groups, without the radio-text flag.
     */
    void UpdateRecipeGroupList(IWDObjectList recipeGroups, boolean showRadioText);

    void ShowResultMessage(String title);

    void ShowOrHideNavBarOrSearchRecipeView(boolean visibility, String title);

    void SetFilterList(IStringList filterTitleList);

    void SetRightNavigationTitle(String title);

    void ShowFilterList(IWDObjectList filterList);

    /**
     * Opens one recipe by string id, carrying the list's radio-text flag, load type, layout
     * visibility and meal-planner filter flag onward.
     */
    void NavigateToRecipeView(String recipeID, boolean showRadioText, int loadType, int layoutVisibility, boolean shouldShowMealPlannerFilters);

    void ShowLoadingOverlay(String loading);

    void ShowMealPlannerFilterList(IWDObjectList mealPlannerToggleList);

    void HideLoadingOverlay();

    void SetCheckBackSoonText(String text);

    void NavigateToPreviousView();

    void ShowFavoriteRecipeSelectionIntroductionDialog(RecipeItemModel item);

    void showRecipeSelectionView();
}
