/*
 * Contract for medication lookups: the latest active or latest discontinued diabetes prescription
 * for a medication master id, and the latest bolus administration relative to a time in
 * milliseconds.
 */
package com.selritra.domain.diabetes.medication.datareader;

import com.selritra.domain.core.medication.MedAdministration;
import com.selritra.domain.diabetes.medication.DiabetesMedPrescription;

public interface IMedicationDataReader
{
	DiabetesMedPrescription GetLatestActiveMedPrescription(int medicationMasterId);
	
	MedAdministration GetLatestBolusMedAdministration(final long dataTimeInMillSeconds);
	
	DiabetesMedPrescription GetLatestDiscontinuedMedPrescription(final int medicationMasterId);
}
