/*
 * Declares the add-ingredients screen, which can go back and toggle its done button.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;

public interface IMealPlanAddIngredientsView extends IView {
    void NavigateToPreviousView();
    void SetDoneButtonEnabledState(boolean isAddButtonEnabled);
}
