/*
 * Declares the goal picker step. The caller fills in the title, texts and goal list, marks the
 * selection by position and enables Next. It then routes to one of several destinations by goal
 * id.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;

public interface IChooseAGoalView extends IView {
    void NavigateToMyjourneyView();
    void NavigateToSubGoalView(int goalId);
    void NavigateToGoalIntroView(int goalId);
    void NavigateToPreviousView();
    void SetGoalSelect(int position);
    void ShowNotRightNowLabel();
    void HideBackButton();
    void SetTitle(String title);
    void SetQuestionAndDescription(String question, String description);
    void SetNextButtonEnabled(boolean isEnabled);
    void SetGoalList(IWDObjectList lookups);
    void NavigateToHomeView();
    /**
     * The only method here that returns a value, so the caller can branch on it before picking a
     * navigation target.
     */
    boolean IsMyJourneyFlow();
}
