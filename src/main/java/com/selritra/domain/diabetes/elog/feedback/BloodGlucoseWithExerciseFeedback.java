/*
 * Extends blood glucose feedback to a reading logged together with an exercise record. Feedback
 * applies only when both are present and the base checks pass. Change detection first defers to
 * the base comparison of the reading. When the reading is unchanged, an exercise that was added,
 * removed or given a new duration counts as a change only if the reading's slab section is one the
 * exercise list sends to BG_EXERCISE_ALGO.
 */
package com.selritra.domain.diabetes.elog.feedback;

import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.Exercise;
import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.domain.diabetes.elog.datareader.IBgTargetDataReader;
import com.selritra.domain.diabetes.elog.datareader.IDiabetesDataReaderFactory;
import com.selritra.domain.diabetes.elog.datareader.IDiabetesElogDataReader;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

public class BloodGlucoseWithExerciseFeedback extends BloodGlucoseFeedback
{
	public final static String CLASS_NAME = "BloodGlucoseWithExerciseFeedback";
	
	private final Exercise exercise;
	/**
	 * Kept here because the base class field is private; it holds the same reading that is passed
	 * to super.
	 */
	private final BloodGlucose glucose;

	public BloodGlucoseWithExerciseFeedback(BloodGlucose bloodGlucose, Exercise exercise, boolean excludeLatest, boolean excludeRetest) 
	{
		super(bloodGlucose, excludeLatest, excludeRetest);
		this.glucose = bloodGlucose;
		this.exercise = exercise;
	}

	@Override
	public String GetClassName() 
	{
		return CLASS_NAME;
	}

	@Override
	public boolean IsFeedbackApplicable() throws DomainObjectNotFoundException 
	{
		return (glucose != null && exercise != null && super.IsFeedbackApplicable());
	}
	
	@Override
	protected boolean IsFeedbackComponentUpdated() throws DomainObjectNotFoundException 
	{
		boolean result = super.IsFeedbackComponentUpdated();
		
		/*
		 * If base class feedback is already updated, and we are here to check the exercise part,
		 * we need not proceed further
		 */
		if(result)
		{
			return result;
		}
		
		IDiabetesDataReaderFactory factory = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory();
		IDiabetesElogDataReader elogDataReader = factory.GetDiabetesElogDataReader();
		Exercise oldExercise = elogDataReader.GetExerciseForEntryId(exercise.GetEntryId());

		// A change is either exactly one of the stored and current exercise being absent, or a
		// different duration; in both cases the result then depends on the reading's section.
		if(oldExercise == null && this.exercise != null || oldExercise != null && this.exercise == null)
		{
			result = isEligibleForExerciseFeedback(glucose);
		}
		else if (oldExercise != null && this.exercise != null)
		{
			if(this.exercise.GetExerciseDuration() != oldExercise.GetExerciseDuration())
			{
				result = isEligibleForExerciseFeedback(glucose);
			}
		}
		return result;
	}

	private boolean isEligibleForExerciseFeedback(BloodGlucose glucose) 
	{
		int sectionId = getBloodGlucoseSectionId(glucose);
		// Sections 1, 2 and 8 are the ones the exercise section list maps to the non-exercise
		// algorithms 1 and 6, so within 1..8 only sections 3-7 qualify.
		return sectionId != 1 
			&& sectionId != 2
			&& sectionId != 8;
	}

	private int getBloodGlucoseSectionId(BloodGlucose glucose) 
	{
		IDiabetesDataReaderFactory factory = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory();
		IBgTargetDataReader bgTargetDataReader = factory.GetBGTargetDataReader();
		// Uses the entry's own activity type, without the retest remapping or the 0-to-2 fallback
		// of the base class.
		return bgTargetDataReader.GetBGTargetContainer(glucose.GetPatientId())
				.GetBgTargetsForActivityTypeId(glucose.GetActivityTypeId())
				.GetBGSlabForBGValue(glucose.GetBloodGlucose(),glucose.GetAfterMealTimeSlot()).GetSectionID();
	}
}
