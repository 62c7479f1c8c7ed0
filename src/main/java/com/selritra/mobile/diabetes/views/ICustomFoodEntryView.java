/*
 * Declares the custom food entry form. The caller reports validation per nutrient field with a
 * flag and message, toggles the optional-text hints for calories and carbs, and hands the built
 * ElogFoodItemDTO to the serving selection screen.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;

public interface ICustomFoodEntryView extends IView{

    void ShowHeaderError(boolean status);
    /**
     * One call both toggles the error and supplies its text; the flag decides which, and the
     * message accompanies either state.
     */
    void ShowHideFoodNameErrorMessage(boolean show, String message);
    void ShowHideCaloriesErrorMessage(boolean show, String message);
    void ShowHideCarbErrorMessage(boolean show, String message);
    void ShowHideFatErrorMessage(boolean show, String message);
    void ShowHideProteinErrorMessage(boolean show, String message);
    void ShowHideSodiumErrorMessage(boolean show, String message);
    void ShowCaloriesOptionalText();
    void HideCaloriesOptionalText();
    void ShowCarbsOptionalText();
    void HideCarbsOptionalText();
    void GotoToPreviousView();
    /**
     * The isEdit flag lets one title setter serve both new and edit modes.
     */
    void SetTitle(String titleText, boolean isEdit);
    void NavigateToServingSelectionView(ElogFoodItemDTO dto);
    /**
     * Same as NavigateToServingSelectionView but also carries a long foodPlannerId.
     */
    void NavigateToServingSelectionViewFromMealPlanner(ElogFoodItemDTO dto,
                  long foodPlannerId);
}
