/*
 * Wraps one medication administration and its prescription for a checklist row, with a checkbox
 * state and a dose picked from the medication's dose list. The constructor loads the dose choices
 * through MedDosageModel, finds the index of the current dose and selects it. Changing that index
 * writes the new amount and dosage form back into the wrapped administration. isNewOrUpdatedEntry
 * compares the current state with the starting one.
 */
package com.selritra.mobile.diabetes.viewmodel.medication;

import com.selritra.domain.core.medication.MedPrescription;
import com.selritra.framework.IStringList;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.diabetes.medication.MedicationAdministration;
import com.selritra.mobile.diabetes.util.MedicationUtil;

public class MedAdministrationViewModel implements IWDObject
{
    private static final String CLASS_NAME = "MedAdministrationViewModel";

    private final MedicationAdministration taggedMedAdministration;
    private final MedPrescription taggedMedPrescription;
    private final MedDosageModel medDosageModel;
    private final int originalDoseIndex;
    private final String medName;
    private final String medDescription;

    private String doseDescription;
    private int selectedDoseIndex;
    private boolean medChecked;

    public MedAdministrationViewModel(MedicationAdministration medAdministration, MedPrescription medPrescription)
    {
        taggedMedAdministration = medAdministration;
        taggedMedPrescription = medPrescription;

        medDosageModel = new MedDosageModel(medAdministration.GetMedicationId());
        // The index is found by rebuilding the display text from the value and dosage form id, so
        // it relies on that text matching a loaded dose description exactly.
        originalDoseIndex = medDosageModel.index(medAdministration.GetValue(), medAdministration.GetMedDosageFormId());

        selectedDoseIndex = originalDoseIndex;
        medChecked = true;

        medName = medAdministration.GetMedName();
        medDescription = MedicationUtil.GetFrequencyDescription(medPrescription);
        // Reads the description by index, so the original dose must be present in the loaded list.
        doseDescription = medDosageModel.doseDisplayList().GetItem(selectedDoseIndex);
    }

    public MedicationAdministration getTaggedMedAdministration()
    {
        return taggedMedAdministration;
    }

    public MedPrescription getTaggedMedPrescription()
    {
        return taggedMedPrescription;
    }

    public String getMedName()
    {
        return medName;
    }

    public String getMedDescription()
    {
        return medDescription;
    }

    public int getTaggedSelectedDoseIndex()
    {
        return selectedDoseIndex;
    }

    public String getDoseDescription()
    {
        return doseDescription;
    }

    public boolean isMedChecked()
    {
        return medChecked;
    }

    public void setMedChecked(boolean value)
    {
        medChecked = value;
    }

    public void setTaggedSelectedDoseIndex(int value)
    {
        selectedDoseIndex = value;
        // Changing the index changes the wrapped administration right away; for example, index 2
        // writes dose 2's amount and form id into it.
        doseDescription = medDosageModel.doseDisplayList().GetItem(value);

        MedDosageModel.DoseModel doseModel = medDosageModel.getDoseModel(value);
        taggedMedAdministration.SetValue(doseModel.doseAmount);
        taggedMedAdministration.SetMedDosageFormId(doseModel.dosageFormId);
    }

    public boolean isNewOrUpdatedEntry()
    {
        // An unsaved entry (null admin id) counts as changed when checked, and a saved one when
        // unchecked; otherwise only a dose change counts.
        if (taggedMedAdministration.GetAdminId() == null && medChecked == true)
            return true;

        if (taggedMedAdministration.GetAdminId() != null && medChecked == false)
            return true;

        return selectedDoseIndex != originalDoseIndex;
    }

    /**
     * Looks only at the dose index and ignores the checkbox and the admin id.
     */
    public boolean isUpdated()
    {
        return selectedDoseIndex != originalDoseIndex;
    }

    public IStringList getDoseDisplayList()
    {
        return medDosageModel.doseDisplayList();
    }

    @Override
    public String GetClassName()
    {
        return CLASS_NAME;
    }
}
