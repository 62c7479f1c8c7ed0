/*
 * Declares the contract for a weight goal tracking card on the home screen, extending IView.
 * Progress arrives as a HomeWeightGoalTrackingModel, and the navigation targets take an int goal
 * type or goal id.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.viewmodel.goal.HomeWeightGoalTrackingModel;

public interface IWeightGoalHomeCardTrackingView extends IView {

    void ShowTrackingProgressView(HomeWeightGoalTrackingModel homeWeightGoalTrackingModel);

    void ShowAndHideTrackView(int visibility, int gone);

    void ShowCompletionView();

    void NavigateToChooseGoalView(int type);

    void NavigateToGoalDetailsView(int goalId);
}
