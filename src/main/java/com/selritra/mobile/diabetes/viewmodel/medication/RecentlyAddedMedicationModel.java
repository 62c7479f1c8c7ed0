package com.selritra.mobile.diabetes.viewmodel.medication;

import com.selritra.domain.diabetes.medication.DiabetesMedication;
import com.selritra.framework.IWDObject;
import com.selritra.mobile.diabetes.viewmodel.MedPrescriptionModel;

/**
 * Holds a prescription model, its DiabetesMedication and a reason id. Each is set separately, and
 * the object references are null until set.
 */
public class RecentlyAddedMedicationModel implements IWDObject{
	
	private MedPrescriptionModel medPrescriptionModel;
	private DiabetesMedication diabetesMedication;
	/**
	 * A per-instance public field with the same text that GetClassName returns as a literal.
	 */
	public final String TAG = "RecentlyAddedMedicationModel";
	
	/**
	 * Package-private and 0 until setReasonId is called.
	 */
	int reasonId = 0;
	
	/**
	 * @return the medPrescriptionModel
	 */
	public MedPrescriptionModel getMedPrescriptionModel() {
		return medPrescriptionModel;
	}

	/**
	 * @param medPrescriptionModel the medPrescriptionModel to set
	 */
	public void setMedPrescriptionModel(MedPrescriptionModel medPrescriptionModel) {
		this.medPrescriptionModel = medPrescriptionModel;
	}
	
	/**
	 * @param diabetesMedication the diabetesMedication to set
	 */
	public void setDiabetesMedication(DiabetesMedication diabetesMedication) {
		this.diabetesMedication = diabetesMedication;
	}

	/**
	 * @return the diabetesMedication
	 */
	public DiabetesMedication getDiabetesMedication() {
		return diabetesMedication;
	}

	/* (non-Javadoc)
	 * @see com.selritra.framework.IWDObject#GetClassName()
	 */
	@Override
	public String GetClassName() {
		return "RecentlyAddedMedicationModel";
	}

	/**
	 * @param reasonId the reasonId to set
	 */
	public void setReasonId(int reasonId) {
		this.reasonId = reasonId;
	}

	/**
	 * @return the reasonId
	 */
	public int getReasonId() {
		return reasonId;
	}
}
