/*
 * Extends the diabetes administration record with medication details copied from a prescription:
 * name, class, category, name id, label id, dose limits, strength and dosage form. It also stores
 * its own patient id through overridden accessors. Equality and deep copy first delegate to the
 * base class and then handle the fields declared here. DeepCloneEntity creates an empty instance
 * and fills it through DeepCopy.
 */
package com.selritra.mobile.diabetes.medication;

import com.selritra.domain.diabetes.medication.DiabetesMedAdministration;
import com.selritra.framework.Entity;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;

public class MedicationAdministration extends DiabetesMedAdministration
{
	private String medName = null;
	private int medClassId = 0;
	private int medCategoryId = 0;
	private int medNameId;
	private int labelId = 0 ;
	private boolean prescriptionMisMatchApplicable = false;
    private float maxSingleDose = 0;
    private float maxDailyDose = 0;
    private long patientId;
    private String strength = null;
    private String strengthUOM = null;
    private int medDosageFormId = 0;
    
    /**
     * The type check comes first, so another entity type returns false without a cast. Of the
     * fields declared here, only medDosageFormId takes part in the comparison, on top of the base
     * Compare.
     */
    @Override
	public boolean CompareEntity(Entity entity) {
		boolean equal = false;
		equal = PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification().CompareTypes(entity, this);
		if(equal)
		{
			MedicationAdministration medicationAdministration = (MedicationAdministration)entity;  
			equal = super.Compare(this, medicationAdministration);
			equal = equal && medicationAdministration.medDosageFormId == this.medDosageFormId;
		}
		return equal;
	}

    @Override
	public Entity DeepCloneEntity() throws DomainException {
    	MedicationAdministration to = new MedicationAdministration();
		DeepCopy(this, to);
		return to;
	}

    /**
     * The base copy runs first, and then the fields declared here are copied. Primitives are
     * copied by value, and the name and strength strings are shared references. The caller has to
     * handle any DomainException thrown by the base copy.
     */
    protected void DeepCopy(MedicationAdministration from, MedicationAdministration to) throws DomainException
	{
		super.DeepCopy(from, to);
		to.medClassId=from.medClassId;
		to.medCategoryId=from.medCategoryId;
		to.medNameId=from.medNameId;
		to.medName=from.medName;
		to.labelId=from.labelId;
		to.prescriptionMisMatchApplicable=from.prescriptionMisMatchApplicable;
		to.maxSingleDose=from.maxSingleDose;
		to.maxDailyDose=from.maxDailyDose;
		to.patientId = from.patientId;
		to.strength = from.strength;
		to.strengthUOM = from.strengthUOM;
		to.medDosageFormId = from.medDosageFormId;
	}

	public int GetLabelId()
	{
		return this.labelId;
	}

    public float GetMaxDailyDose() {
		return maxDailyDose;
	}
    
    public float GetMaxSingleDose() {
		return maxSingleDose;
	}


	public int GetMedCategoryId() {
		return this.medCategoryId;
	}
	
	public int GetMedClassId()
	{
		return this.medClassId;
	}

    public int GetMedDosageFormId() {
		return medDosageFormId;
	}
	
	public String GetMedName() {
		return this.medName;
	}

	public int GetMedNameId()
	{
		return this.medNameId;
	}
	
	/**
	 * Reads the patient id stored in this class, not in the base class. The overridden setter
	 * writes the same field, so the two stay consistent.
	 */
	@Override
	public long GetPatientId() {
		return patientId;
	}
    
    public String GetStrength() {
		return strength;
	}
	
	public String GetStrengthUOM() {
		return strengthUOM;
	}

	public boolean IsPrescriptionMisMatchApplicable()
	{
		return this.prescriptionMisMatchApplicable;
	}
	
	public void SetLabelId(int labelId)
	{
		this.labelId = labelId;
	}
	
    public void SetMaxDailyDose(float maxDailyDose) {
		this.maxDailyDose = maxDailyDose;
	}

    public void SetMaxSingleDose(float maxSingleDose) {
		this.maxSingleDose = maxSingleDose;
	}

	public void SetMedCategoryId(int medCategoryId) {
		this.medCategoryId = medCategoryId;
	}

	public void SetMedClassId(int medClassId) {
		this.medClassId = medClassId;
	}

    public void SetMedDosageFormId(int medDosageFormId) {
		this.medDosageFormId = medDosageFormId;
	}

	public void SetMedName(String medName)
	{
		this.medName = medName;
	}

	public void SetMedNameId(int medNameId)
	{
		this.medNameId = medNameId;
	}

	@Override
	public void SetPatientId(long patientId) {
		this.patientId = patientId;
	}

	public void SetPrescriptionMisMatchApplicable(boolean prescriptionMisMatchApplicable)
	{
		this.prescriptionMisMatchApplicable = prescriptionMisMatchApplicable;
	}

	public void SetStrength(String strength) {
		this.strength = strength;
	}

	public void SetStrengthUOM(String strengthUOM) {
		this.strengthUOM = strengthUOM;
	}

}
