/*
 * Declares the contract for a sub-goal selection screen, extending IView. It sets the title,
 * question text and goal list, marks the selected goal by int id, and enables or disables the next
 * button with a boolean.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;

public interface ISubGoalView extends IView {
    void SetTitle(String topDisplay);

    void SetQuestionAndDescription(String header);

    void SetGoalList(IWDObjectList list);

    void SetGoalSelect(int selectedId);

    void SetNextButtonEnabled(boolean enabled);

    void NavigateToPreviousView();

    void NavigateToGoalIntroView(int type);
}
