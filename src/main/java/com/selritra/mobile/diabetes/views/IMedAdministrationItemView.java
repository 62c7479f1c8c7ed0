/*
 * Defines the view contract for a medication administration item. Setters push labels and flags
 * onto the item, and show/hide pairs toggle its parts. Get/set pairs let the caller keep per-item
 * state on the view itself, such as taken, visible, removed, validation-complete, index and a
 * tagged displayable object. The item also holds a settable reference to its
 * IMedAdministrationGroupView, so a caller can reach the group from the item.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.medication.MedicationAdministrationDisplayable;

public interface IMedAdministrationItemView extends IView {

	/**
	 * GetMedicationValue and SetMedicationValue form a read/write pair over a String, so the
	 * caller reads back whatever value the view currently holds.
	 */
	String GetMedicationValue();
	void SetMedicationValue(String value);

	void SetMedicationName(String medicationName);

	void SetMedStrengthLabel(String label);

	void SetDoseUnitsLabel(String doseUnit);

	void SetCalculateString(String calculateString);

	void SetVisible(boolean visible);
	boolean IsVisible();

	void SetTaken(boolean taken);
	boolean IsTaken();

	IMedAdministrationGroupView GetMedAdministrationGroupView();
	void SetMedAdministrationGroupView(IMedAdministrationGroupView medAdministrationGroupView);

	void HideMedValueLabel();
	void SetMedSubTitleLabel(String medSubTitleLabel);

	boolean IsMedValueRemoved();
	void SetMedValueRemoved(boolean value);

	boolean IsEditable();
	void SetAsNeededType(boolean isAsNeededType);
	boolean IsAsNeededType();

	void SetAddToPrescriptionLabel(String label);

	void ShowAddToPrescriptionView();
	void HideAddToPrescriptionView();

	void ShowMedSubTitleLabel();
	void HideMedSubTitleLabel();

	void ShowMedStrength();
	void HideMedStrength();

	void ShowMedCheckboxView();

	void ShowFoodWithImageWarningMessage(String message);
	void HideFoodWithImageWarningMessage();

	void HideDoseUnitsLabel();

	void SetCalculatedInsulinDescription(String description);
	/**
	 * This overload takes two int offsets, start and end, alongside the description text; how they
	 * are applied is left to the implementing view.
	 */
	void SetCalculatedInsulinDescription(String description, int start, int end);

	void ShowCalculatedInsulinDescriptionLabel();
	void HideCalculatedInsulinDescriptionLabel();

	/**
	 * The object stored through SetMedAdminDisplayableByTagging is what this getter returns,
	 * letting a caller recover the model bound to this item from the view alone.
	 */
	MedicationAdministrationDisplayable GetTaggedMedAdminDisplayableObject();
	void SetMedAdminDisplayableByTagging(MedicationAdministrationDisplayable medAdministrationDisplayable);

	boolean IsOptionalMedValidationCompleted();
	void SetOptionalMedValidationCompleted(boolean completed);

	void ShowSeparator();
	void HideSeparator();

	/**
	 * The maximum dose is passed as an int, so a fractional tablet count cannot travel through
	 * this call.
	 */
	void SetTabletMaxDoseOnLogbookUI(int tabletMaxDose);

	void ShowDoseCalculateString();
	void HideDoseCalculateString();

	int GetMedIndex();
	void SetMedIndex(int value);

}
