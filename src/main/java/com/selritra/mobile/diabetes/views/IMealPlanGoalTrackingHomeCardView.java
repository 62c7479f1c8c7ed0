/*
 * Declares the home card for meal plan goal tracking. It shows a HomeMealPlanModel or a completion
 * view and routes to goal details, a recipe or a meal preview.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.viewmodel.goal.HomeMealPlanModel;

public interface IMealPlanGoalTrackingHomeCardView extends IView {
    void ShowMealPlanDataView(HomeMealPlanModel model);
    void NavigateToGoalDetailsView(int previewRemindersOnly);
    /**
     * The recipe is identified here by a long id, not by the String ids used in other meal views.
     */
    void NavigateToRecipeView(long recipeId, int eatenMealType, String mealName, int Index);
    void NavigateToPreviewMealsView(PatientGoalDetailDTO patientGoalDetailDTO);
    void ShowCompletionView();
}
