/*
 * Declares what can be asked of the prescription edit screen: set day, time slot and dosage form,
 * toggle optional links, show dialogs and a loading state, enable saving and move to other
 * screens. SetDayOfWeek is overloaded: one form takes a ready String, the other a list of choices
 * plus the selected index.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IStringList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;

public interface IMedPrescriptionEditView extends IView {

	void SetDayOfWeek(String dayOfWeek);

	void ShowMedNameLogo(String medNameLogoImageName);

	/**
	 * Time of day and dosage form arrive as int codes; their meaning is shared between caller and
	 * implementation, not defined here.
	 */
	void SetTimeSlot(int timeOfDay);

	void SetDosageForm(int dosageForm);

	void ShowOrHideMedicalConditionLink(boolean shouldDisplayMedicalConditionLink);

	void ShowDialog(IDialogAttributes dialogAttributes);

	void NavigateToChangeMedicalConditionView(String MedicalCondition);

	void NavigateToChangeMedicationView(int selectedMedIndex);

	void NavigateToMedScheduleView();

	void NavigateToPreviousView();

	void ShowLoadingView(String labelWithUnfocusedOptionalsMarked);

	void HideLoadingView();

	void SetSaveButtonEnabled(boolean enabled);

	/**
	 * selectedIndex is a position in pickerValues and must lie within that list's bounds.
	 */
	void ShowDayOfWeekPicker(IStringList pickerValues, int selectedIndex);

	void SetDayOfWeek(IStringList dayOfWeekList, int selectedDayofWeek);

	void ShowOrHideSelectZepboundMedType(boolean shouldDisplaySelectZepboundMedType);

	void SetMedDayTitleText(String label);

	void SetMedSlotTitleText(String label);

}
