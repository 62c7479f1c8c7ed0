/*
 * Declares a weight-goal home card that renders its tracking model and opens either goal choice
 * for a goal id or goal details.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.viewmodel.goal.HomeWeightGoalTrackingModel;

public interface IHomeWeightGoalTrackingView extends IView {
    void ShowHomeCardDetails(HomeWeightGoalTrackingModel homeWeightGoalTrackingModel);
    void NavigateToChooseGoalView(int goalId);
    void NavigateToGoalDetailsView();

}
