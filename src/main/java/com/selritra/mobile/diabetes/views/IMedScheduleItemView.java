/*
 * Declares one medication row in a schedule group. It links back to its IMedScheduleGroupView
 * through a setter and getter pair, and carries a tagged MedicationAdministrationDisplayable the
 * presenter can read back, beside name, subtitle and value labels.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.medication.MedicationAdministrationDisplayable;

/**
 * View of MedScheduleController.
 */
public interface IMedScheduleItemView extends IView {
	IMedScheduleGroupView GetMedScheduleGroupView();
	MedicationAdministrationDisplayable GetTaggedMedAdminDisplayable();
	void HideMedValueLabel();
	void SetMedName(String medName);
	/**
	 * The group side of this link is IMedScheduleGroupView.AddMedScheduleItemView; both types
	 * declare accessors for it.
	 */
	void SetMedScheduleGroupView(IMedScheduleGroupView groupView);
	void SetMedSubTitleLabel(String medSubTitleLabel);
	void SetMedicationValue(String medValueLabel);
	void SetTaggedMedAdminDisplayable(MedicationAdministrationDisplayable medAdminDisplayable);
	void ShowMedSubTitleLabel();
}
