/*
 * Declares the screen a presenter drives while a low/high limit pair is edited. It pushes both
 * limits in as strings and reads them back, shows or hides errors per field type, and toggles the
 * save button. Dialogs arrive as ready-built IDialogAttributes.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface ICarbRangeView extends IView{
    void NavigateToFoodDiaryView();
    void ShowErrorMessage(String message,int fieldType);
    void HideErrorMessage(int fieldType);
    void EnableSaveButton();
    void DisableSaveButton();
    void ShowMaxCarbsExceededDialog(IDialogAttributes attributes);
    void ShowCancelConfirmationDialog(IDialogAttributes attributes);
    void SetCarbRangeLowerLimit(String weeklyGoalRangeLow, int calorieOrCarb);
    void SetCarbRangeUpperLimit(String weeklyGoalRangeHigh, int calorieOrCarb);
    /**
     * Returns the raw text, so parsing and range checks stay with the caller. It takes the same
     * int selector as the matching setter.
     */
    String GetCarbRangeLowerLimit(int calorieOrCarb);
    String GetCarbRangeUpperLimit(int calorieOrCarb);
    void ShowCarbRangeInfoView(String minorMessage);
}
