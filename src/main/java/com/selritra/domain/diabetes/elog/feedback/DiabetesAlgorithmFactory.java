/*
 * Turns an algorithm id, such as one returned by BloodGlucoseFeedback.GetAlgorithmId, into a
 * FeedbackAlgorithm built from the entry's reading, exercise or activity data. The factory holds
 * no state. GetAlgorithm delegates to a single switch over DiabetesAlgorithmIds, and an id with no
 * case raises InvalidDataException rather than returning null.
 */
package com.selritra.domain.diabetes.elog.feedback;

import com.selritra.domain.core.elog.feedback.FeedbackAlgorithm;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.Exercise;
import com.selritra.domain.diabetes.elog.feedback.algo.ActivityTypeSelectionAlgo;
import com.selritra.domain.diabetes.elog.feedback.algo.BGExerciseAlgo;
import com.selritra.domain.diabetes.elog.feedback.algo.CriticalHighAlgo;
import com.selritra.domain.diabetes.elog.feedback.algo.CriticalLowAndLowAlgo;
import com.selritra.domain.diabetes.elog.feedback.algo.ExerciseActivityAlgo;
import com.selritra.domain.diabetes.elog.feedback.algo.HyperRecheckCriticalHighAlgo;
import com.selritra.domain.diabetes.elog.feedback.algo.HyperRecheckNormalAlgo;
import com.selritra.domain.diabetes.elog.feedback.algo.HyperRecheckVeryHighAlgo;
import com.selritra.domain.diabetes.elog.feedback.algo.HypoRecheckCommonLowAlgo;
import com.selritra.domain.diabetes.elog.feedback.algo.HypoRecheckCriticalHighAlgo;
import com.selritra.domain.diabetes.elog.feedback.algo.HypoRecheckNormalAlgo;
import com.selritra.domain.diabetes.elog.feedback.algo.HypoRecheckVeryHighAlgo;
import com.selritra.domain.diabetes.elog.feedback.algo.NullAlgo;
import com.selritra.domain.diabetes.elog.feedback.algo.SingleMessageAlgo;
import com.selritra.domain.diabetes.elog.feedback.algo.VeryHighAlgo;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;
import com.selritra.framework.exceptions.InvalidDataException;

public class DiabetesAlgorithmFactory
{

	private FeedbackAlgorithm createAlgorithm(int algoId, DiabetesElogEntry entry) throws InvalidDataException, DomainObjectNotFoundException 
	{
		// The reading, exercise and edit flag are read from the entry before the switch for every
		// id, including ids whose algorithm uses none of them.
		boolean isEditEntry = entry.IsEditEntry();
		BloodGlucose bloodGlucose = entry.GetBloodGlucose();
		Exercise exercise = entry.GetExercise();
		
		switch (algoId)
		{
			case DiabetesAlgorithmIds.SINGLE_MESSAGE_ALGO:
			{
				return new SingleMessageAlgo(bloodGlucose);
			}
			case DiabetesAlgorithmIds.CRITICAL_LOW_AND_LOW_ALGO:
			{
				return new CriticalLowAndLowAlgo(bloodGlucose);
			}
			case DiabetesAlgorithmIds.CRITICAL_HIGH_ALGO:
			{
				return new CriticalHighAlgo(bloodGlucose);
			}
			case DiabetesAlgorithmIds.VERY_HIGH_ALGO:
			{
				return new VeryHighAlgo(bloodGlucose);
			}
			case DiabetesAlgorithmIds.BG_EXERCISE_ALGO:
			{
				// This is the only case that passes the exercise.
				return new BGExerciseAlgo(bloodGlucose,exercise);
			}
			case DiabetesAlgorithmIds.EXERCISE_ACTIVITY_ALGO:
			{
				// Built from the entry's activity type and edit flag rather than from its reading.
				return new ExerciseActivityAlgo(entry.GetActivityTypeId(),entry.IsEditEntry());
			}
			case DiabetesAlgorithmIds.NULL_ALGO:
			{
				// NULL_ALGO (-1) receives only the edit flag.
				return new NullAlgo(isEditEntry);
			}
			case DiabetesAlgorithmIds.ACTIVITY_TYPE_SELECTION_ALGO:
			{
				// Takes no entry data.
				return new ActivityTypeSelectionAlgo();
			}
			case DiabetesAlgorithmIds.HYPERRECHECK_CRITICAL_LOW_AND_LOW_ALGO:
			{
				// Reuses CriticalLowAndLowAlgo with an extra true argument instead of a
				// hyper-recheck class; id 7 is what the hyper-recheck list yields for sections 1
				// and 2.
				return new CriticalLowAndLowAlgo(bloodGlucose,true);
			}

			case DiabetesAlgorithmIds.HYPERRECHECK_NORMAL_ALGO:
			{
				return new HyperRecheckNormalAlgo(bloodGlucose);
			}

			case DiabetesAlgorithmIds.HYPERRECHECK_VERYHIGH_ALGO:
			{
				return new HyperRecheckVeryHighAlgo(bloodGlucose);
			}

			case DiabetesAlgorithmIds.HYPERRECHECK_CRITICAL_HIGH_ALGO:
			{
				return new HyperRecheckCriticalHighAlgo(bloodGlucose);
			}

			case DiabetesAlgorithmIds.HYPORECHECK_COMMON_LOW_ALGO:
			{
				return new HypoRecheckCommonLowAlgo(bloodGlucose);
			}

			case DiabetesAlgorithmIds.HYPORECHECK_NORMAL_ALGO:
			{
				return new HypoRecheckNormalAlgo(bloodGlucose);
			}

			case DiabetesAlgorithmIds.HYPORECHECK_VERYHIGH_ALGO:
			{
				return new HypoRecheckVeryHighAlgo(bloodGlucose);
			}

			case DiabetesAlgorithmIds.HYPORECHECK_CRITICAL_HIGH_ALGO:
			{
				return new HypoRecheckCriticalHighAlgo(bloodGlucose);
			}

			default:
			{
				// Catches any id that has no case, for example 2 or 5, which no section list in
				// BloodGlucoseFeedback produces.
				throw new InvalidDataException();
			}
		}
	}

	public FeedbackAlgorithm GetAlgorithm(int algoId, DiabetesElogEntry entry) throws InvalidDataException, DomainObjectNotFoundException
	{
		return createAlgorithm(algoId, entry);
	}
}
