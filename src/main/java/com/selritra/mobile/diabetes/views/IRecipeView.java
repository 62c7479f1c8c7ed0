/*
 * Declares a single recipe's screen: content sections, like and favourite icons and counts,
 * add-item menus, and navigation to grocery list, food serving selection, meal planner or the
 * library.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.RecipeDTO;

public interface IRecipeView extends IView {

    void SetTitle(String title);

    void SetNutritionFactsContent(IWDObjectList content);

    void SetIngredientsContent(String ingredients);

    void SetDirectionsContent(String directions);


    void SetDisclaimerMessage(String message);

    void ShowLearningLibraryView();

    void NavigateToGroceryListView(String recipeID, int servings, String title);


    void ShowProgressOverLay(String message);


    void HideProgressOverLay();


    void RefreshView();



    /**
     * Fills the screen from a RecipeDTO in one call, with a flag for an error state's visibility.
     */
    void PopulateViewWithData(RecipeDTO recipe, boolean radio2ErrorVisible);


    void ShowHideAddToFoodDiaryText(boolean addToFoodDiaryTextVis);


    void ShowAddItemView(boolean addItemView);

    /**
     * Like and favourite icons each have a selected and an unselected method; the caller picks one
     * per state change.
     */
    void ShowLikeSelectedIcon();

    void ShowLikeUnSelectedIcon();

    void ShowFavoriteSelectedIcon();

    void ShowFavoriteUnSelectedIcon();

    void ShowLikeCount(String displayLikeCount);

    void ShowAddItemList(IStringList addItemList);

    void HideAddFoodItem(boolean value);

    void NavigateToFoodServingSelectionView(ElogFoodItemDTO foodItem, long value);

    /**
     * Takes a new add-item list after one was first passed to ShowAddItemList.
     */
    void UpdateRecipeAddItemList(IStringList newAddItemList);

    void SetTextForFoodDiary(String menuItemTitle);

    void NavigateToMealPannerView();

    void SetTextForMelaplanner(boolean isEmpty, String menuItemTitle);
}
