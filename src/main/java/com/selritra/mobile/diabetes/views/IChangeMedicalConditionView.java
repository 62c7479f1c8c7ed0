/*
 * Declares the form screen for a condition change. Three int-coded selections are set through it,
 * a loading overlay wraps the save, and dialogs arrive as IDialogAttributes.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IChangeMedicalConditionView extends IView {
    /**
     * The int codes passed to these setters are defined by the caller; the interface attaches no
     * meaning to them.
     */
    void SetConditionForPrescription(int type);
    void SetDosageForm(int type);
    void SetPositiveAirWayPressureUsage(int type);
    void SetPositiveAirwayPressureViewVisibility(boolean show);
    void ShowLoadingView(String text);
    void HideLoadingView();
    void NavigateToPreviousView();
    void ShowDialog(IDialogAttributes attributes);
    void SetSaveButtonEnabled(boolean enable);
}
