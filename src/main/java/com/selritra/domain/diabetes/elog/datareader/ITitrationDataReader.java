/*
 * Reads the fasting readings, low readings, medication administrations and current medication that
 * titration needs, each scoped to one patient and to a time range or category.
 */
package com.selritra.domain.diabetes.elog.datareader;

import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.medication.DiabetesMedication;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

public interface ITitrationDataReader extends IWDObject
{
	/**
	 * Takes the end date-time before the start, the reverse of the other range methods here, so
	 * swapping them at a call site passes a reversed range.
	 */
	BloodGlucose GetFastingBloodGlucoseBetweenObservationDateTimes(long patientId, IDateTime endDateTime, IDateTime startDateTime);

	IWDObjectList GetMedAdminListWithObservationDateTimeInUtcBetween(long patientId, IDateTime startDateTimeUtc, IDateTime endDateTimeUtc);

	DiabetesMedication RetrieveMedication(long patientId, int medCategoryId);

	BloodGlucose GetBloodGlucoseLessThanBgValueBetweenObservationDateTimes(long patientId, IDateTime startDateTime, IDateTime endDateTime, double bgValue);
	
	BloodGlucose GetBloodGlucoseLessThanBgValueBetweenDateTimes(long patientId, IDateTime startDateTime, IDateTime endDateTime, double bgValue);

	/**
	 * Narrows the administration list to one medication id and one administration slot.
	 */
	IWDObjectList GetMedAdminListForMedIdAndAdminSlotBetweenObservationDateTimes(long patientId, IDateTime startDateTime, IDateTime endDateTime, int medId, int adminSlot);
}
