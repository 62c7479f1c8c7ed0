/*
 * Gives read access to a patient's stored weight entries and weight goals. The between-dates
 * queries return the extreme weight in a time window, and they back the rapid-change checks of the
 * heart-failure algorithm. The latest and previous-latest lookups supply the comparison weight
 * that WeightFeedback uses.
 */
package com.selritra.domain.weight.elog.datareader;

import com.selritra.domain.weight.elog.Weight;
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.domain.weight.elog.feedback.WeightGoal;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObject;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

public interface IWeightElogDataReader extends IWDObject {
	WeightElogEntry GetEntryForId(String entryId)
			throws DomainObjectNotFoundException ;
	Weight GetHighestWeightBetweenObservationDateTimes(long patientId,IDateTime fromObservationDateTime,IDateTime toObservationDateTime) ;
	Weight GetLowestWeightBetweenObservationDateTimes(long patientId,IDateTime fromObservationDateTime,IDateTime toObservationDateTime) ;
	Weight GetWeightWithLatestObservationDateTime(long patientId);
	/**
	 * WeightFeedback calls this instead of the latest-weight lookup when the entry's meter type is
	 * non-zero.
	 */
	Weight GetPreviousWeightWithLatestObservationDateTime(long patientId) ; 
	boolean IsFeedbackApplicableWithoutWeightGoal();
	boolean IsFeedbackApplicableWithWeightGoalExcludingWeightGain() ;
	WeightGoal GetActiveWeightGoal(long patientId);
	WeightGoal GetCompletedWeightGoal();
}
