/*
 * Declares the medication entry screen. It sets the name, description, dose and dose list, a
 * checkbox and the done button, and shows a dose picker at a chosen index.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IStringList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IMedAdminEntryView extends IView {
    void SetMedicationName(String name);
    /**
     * ReSetDoseList and SetDoseList both take a dose list, so both exist side by side for
     * replacing the list.
     */
    void ReSetDoseList(IStringList doses);
    void SetMedCheckBoxChecked(boolean checked);
    void SetDoneButtonEnabled(boolean enabled);
    void ShowDosePicker(IStringList doses, int selectedIndex);
    void ShowDialog(IDialogAttributes dialogAttributes);
    void SetDose(String dose);
    void SetDoseList(IStringList doses);
    /**
     * doseIndex selects a position in the current dose list.
     */
    void ResetDosePickerIndex(int doseIndex);

    void NavigateToPreviousView();
    void SetMedicationDescription(String description);
}
