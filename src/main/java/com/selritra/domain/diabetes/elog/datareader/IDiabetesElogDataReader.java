/*
 * Reads stored diary entries, blood glucose readings and exercise records by patient, entry id or
 * time range. The feedback classes compare a new reading against the copy read back here to decide
 * whether feedback applies or must be regenerated.
 */
package com.selritra.domain.diabetes.elog.datareader;

import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.Exercise;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

public interface IDiabetesElogDataReader extends IWDObject 
{	
	/**
	 * Feedback uses this to check whether the reading being processed is the patient's newest.
	 */
	BloodGlucose GetBloodGlucoseWithLatestObservationDateTime(long patientId);

	DiabetesElogEntry GetBGEntryWithLatestObservationDateTimeBetween(IDateTime startDateTime, IDateTime endDateTime, long patientId);

	IWDObjectList GetActivityEntryListWithObservationDateTimeBetween(IDateTime startDateTime, IDateTime endDateTime);
	
	BloodGlucose GetLatestNonRecheckBloodGlucoseEntryForActivityTypeId(int activityTypeId, int bgTargetsForActivityTypeId, long patientId);
	
	DiabetesElogEntry GetChildEntryForParentEntryId(String parentEntryId);

	/**
	 * Called with a retest's parent entry id to learn whether the parent was hypo, and with an
	 * entry's own id to fetch its stored copy for change detection.
	 */
	BloodGlucose GetBloodGlucoseForEntryId(String recheckId) throws DomainObjectNotFoundException;
	
	boolean IsEntryMadeForBgLessThan(double bloodGlucoseValue, int minutes, long patientId);

	/**
	 * Unlike the overload above, this takes explicit date-times rather than a minute count.
	 */
	boolean IsEntryMadeForBgLessThan(double bloodGlucoseValue, IDateTime pcurrentFeedbackGenerationDateTime, IDateTime velv1ReleaseDate, long patientId);
	
	DiabetesElogEntry GetEntryForId(String entryId) throws DomainObjectNotFoundException;
	
	Exercise GetExerciseForEntryId(String exerciseId) throws DomainObjectNotFoundException;

	String GetSmartCheckIdIfApplicable(int smartCheckSubTypeId, long patientId);
}
