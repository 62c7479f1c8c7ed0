/*
 * Decides whether a logged blood glucose reading gets feedback, and which algorithm id produces
 * that feedback. GetAlgorithmId picks a list of algorithm ids by activity type, or by a hypo or
 * hyper recheck key for retests. It then indexes that list with the section of the BG slab the
 * value falls into under the patient's targets. IsFeedbackApplicable and
 * IsFeedbackComponentUpdated compare the reading against stored entries read through
 * DiabetesDataReaderFactoryLocator. The section dictionary is built once in a static initializer
 * and is shared by all instances.
 */
package com.selritra.domain.diabetes.elog.feedback;

import com.selritra.domain.core.elog.feedback.ObservationFeedback;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.domain.diabetes.elog.datareader.IBgTargetDataReader;
import com.selritra.domain.diabetes.elog.datareader.IDiabetesDataReaderFactory;
import com.selritra.domain.diabetes.elog.datareader.IDiabetesElogDataReader;
import com.selritra.domain.diabetes.elog.datareader.IPatientInfoDataReader;
import com.selritra.framework.IIntIntListDictionary;
import com.selritra.framework.IIntList;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;
import com.selritra.framework.exceptions.UndefinedAlgorithmSectionException;

public class BloodGlucoseFeedback extends ObservationFeedback
{		
	public final static int BG_ALL_FEEDBACK_MESSAGES = 0;
	public final static int BG_NO_FEEDBACK_MESSAAGES = 2;
	public final static String CLASS_NAME = "BloodGlucoseFeedback";
	
	/**
	 * The reading this feedback is about; it is also passed to the superclass and read by each
	 * decision method below.
	 */
	private final BloodGlucose bloodGlucose;
	/**
	 * When either exclusion flag is set, IsFeedbackApplicable returns false without reading any
	 * data.
	 */
	private final boolean excludeLatest;
	private final boolean excludeRetest;
	/**
	 * Fixed at construction; when true, retests take the plain activity-type lookup instead of the
	 * recheck lists.
	 */
	private final boolean isDipUser;
	
	/**
	 * Maps an activity type id to an eight-entry list of algorithm ids, one per slab section 1..8;
	 * keys 32 and 33 are the ones GetAlgorithmId picks for hypo and hyper retests.
	 */
	private static IIntIntListDictionary sectionIdsByActivityType;
	
	//static initializer
	static 
	{
		initSectionDictionary(); 
	}

	public BloodGlucoseFeedback(BloodGlucose bloodGlucose, boolean excludeLatest, boolean excludeRetest) 
	{
		super(bloodGlucose);
		this.bloodGlucose = bloodGlucose;
		this.excludeLatest = excludeLatest;
		this.excludeRetest = excludeRetest;
		
		// The patient-info reader is read only once here, so a later change in user type does not
		// affect this instance.
		IPatientInfoDataReader dataReader = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory().GetPatientInfoDataReader();
		this.isDipUser = dataReader.IsDipAndDipIPUser() || dataReader.IsDipUser();
	}

	// algorithm ids indexed by the BG slab's section id - 1
	private static IIntList createStandardSectionIds() 
	{
		IIntList sectionIds = PlatformFactoryLocator.GetPlatformFactory().CreateIntList();

		// Sections 1-2 map to 1 (CRITICAL_LOW_AND_LOW_ALGO), 3-6 to 3 (SINGLE_MESSAGE_ALGO), 7 to
		// 4 (VERY_HIGH_ALGO) and 8 to 6 (CRITICAL_HIGH_ALGO); for example, a slab with section 5
		// reads index 4 and yields 3.
		sectionIds.AddItem(1);
		sectionIds.AddItem(1);
		sectionIds.AddItem(3);
		sectionIds.AddItem(3);
		sectionIds.AddItem(3);
		sectionIds.AddItem(3);
		sectionIds.AddItem(4);
		sectionIds.AddItem(6);

		return sectionIds;
	}
	
	private static IIntList createExerciseSectionIds() 
	{
		IIntList sectionIds = PlatformFactoryLocator.GetPlatformFactory().CreateIntList();
	
		sectionIds.AddItem(1);
		sectionIds.AddItem(1);
		  
		// Sections 3-7 go to 15 (BG_EXERCISE_ALGO), while the low sections 1-2 and the top section
		// 8 keep the standard algorithms.
		sectionIds.AddItem(15);
		sectionIds.AddItem(15);
		sectionIds.AddItem(15);
		sectionIds.AddItem(15);
		sectionIds.AddItem(15);
		
		sectionIds.AddItem(6);
		
		return sectionIds;
	}

	private static IIntList createHyperRecheckSectionIds()	//recheck sections
	{
		IIntList hyperRecheckSectionIds = PlatformFactoryLocator.GetPlatformFactory().CreateIntList();

		// Sections 1-2, 3-6, 7 and 8 map to the hyper-recheck algorithms 7, 8, 9 and 10.
		hyperRecheckSectionIds.AddItem(7);
		hyperRecheckSectionIds.AddItem(7);
		hyperRecheckSectionIds.AddItem(8);
		hyperRecheckSectionIds.AddItem(8);
		hyperRecheckSectionIds.AddItem(8);
		hyperRecheckSectionIds.AddItem(8);
		hyperRecheckSectionIds.AddItem(9);
		hyperRecheckSectionIds.AddItem(10);


		return hyperRecheckSectionIds;
	}

	private static IIntList createHypoRecheckSectionIds() //recheck sections
	{
		IIntList hypoRecheckSectionIds = PlatformFactoryLocator.GetPlatformFactory().CreateIntList();

		// Uses the same section grouping as the hyper list, but points at the hypo-recheck
		// algorithms 11 to 14.
		hypoRecheckSectionIds.AddItem(11);
		hypoRecheckSectionIds.AddItem(11);
		hypoRecheckSectionIds.AddItem(12);
		hypoRecheckSectionIds.AddItem(12);
		hypoRecheckSectionIds.AddItem(12);
		hypoRecheckSectionIds.AddItem(12);
		hypoRecheckSectionIds.AddItem(13);
		hypoRecheckSectionIds.AddItem(14);

		return hypoRecheckSectionIds;
	}

	private static void initSectionDictionary() 
	{
		sectionIdsByActivityType = PlatformFactoryLocator.GetPlatformFactory().CreateIntIntListDictionary();

		IIntList standardSectionIds	= createStandardSectionIds();
		IIntList hypoRecheckSectionIds = createHypoRecheckSectionIds();
		IIntList hyperRecheckSectionIds = createHyperRecheckSectionIds ();
		IIntList exerciseSectionIds		= createExerciseSectionIds();

		// Activity types 1-7, 12, 14 and 31 share one standard list object; only the keys added
		// here have an entry.
		sectionIdsByActivityType.AddItem(1, standardSectionIds);
		sectionIdsByActivityType.AddItem(2, standardSectionIds);
		sectionIdsByActivityType.AddItem(3, standardSectionIds);
		sectionIdsByActivityType.AddItem(4, standardSectionIds);
		sectionIdsByActivityType.AddItem(5, standardSectionIds);
		sectionIdsByActivityType.AddItem(6, standardSectionIds);
		sectionIdsByActivityType.AddItem(7, standardSectionIds);
		// Activity types 8 and 9 use the exercise list instead.
		sectionIdsByActivityType.AddItem(8, exerciseSectionIds);
		sectionIdsByActivityType.AddItem(9, exerciseSectionIds);
		sectionIdsByActivityType.AddItem(12, standardSectionIds);
		sectionIdsByActivityType.AddItem(14, standardSectionIds);
		sectionIdsByActivityType.AddItem(31, standardSectionIds);
		sectionIdsByActivityType.AddItem(32, hypoRecheckSectionIds);	//recheck activity and sections
		sectionIdsByActivityType.AddItem(33, hyperRecheckSectionIds);		//recheck activity and sections
	}

	public int GetAlgorithmId() throws DomainObjectNotFoundException, UndefinedAlgorithmSectionException 
	{
		int activityType;
		IIntList sectionIds;
		
		// This user type takes the activity-type lookup even for retests, so it never reaches the
		// recheck lists.
		if(isDipUser)
		{
			activityType = bloodGlucose.GetActivityTypeId();
			sectionIds = sectionIdsByActivityType.GetItem(activityType);
		}
		else if(bloodGlucose.IsRetest()) 
		{
			// A retest is classified by its parent reading: a hypo parent selects key 32, anything
			// else selects key 33. GetBloodGlucoseForEntryId declares
			// DomainObjectNotFoundException, which propagates out of this method.
			IDiabetesElogDataReader elogDataReader = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory().GetDiabetesElogDataReader();

			String parentEntryId = bloodGlucose.GetParentEntryId();
			BloodGlucose parentBloodGlucose = elogDataReader.GetBloodGlucoseForEntryId(parentEntryId);

			IBgTargetDataReader targetDataReader = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory().GetBGTargetDataReader();

			if (parentBloodGlucose.IsHypo(targetDataReader.GetBGTargetContainer(bloodGlucose.GetPatientId()))) 
			{
				// The recheck key also serves as the activity type for the target lookup below, so
				// that lookup is done with 32 or 33.
				activityType = 32; 
				sectionIds = sectionIdsByActivityType.GetItem(32);
			}
			else 
			{
				activityType = 33;
				sectionIds = sectionIdsByActivityType.GetItem(33);
			}
		}
		else
		{
			activityType = bloodGlucose.GetActivityTypeId();
			sectionIds = sectionIdsByActivityType.GetItem(activityType);
		}

		// get the section id from sectionsIds
		double bloodGlucoseValue = bloodGlucose.GetBloodGlucose();
		IBgTargetDataReader targetDataReader = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory().GetBGTargetDataReader();
		// Section ids start at 1, so subtracting 1 turns them into indices into the eight-entry
		// lists; for example, a hypo retest whose value falls in section 7 reads index 6 and
		// returns 13.
		int sectionId = targetDataReader.GetBGTargetContainer(bloodGlucose.GetPatientId())
				.GetBgTargetsForActivityTypeId(activityType) // target for fasting/premeal or postmeal bg
				.GetBGSlabForBGValue(bloodGlucoseValue, bloodGlucose.GetAfterMealTimeSlot()).GetSectionID() - 1;
		return sectionIds.GetItem(sectionId);
	}

	@Override
	public String GetClassName() 
	{
		return CLASS_NAME;
	}

	@Override
	protected int GetObservationSpecificFeedbackApplicableTimeWindow() 
	{
		int timeWindow;
		int bgActivityType = bloodGlucose.GetActivityTypeId();
		// An activity type of 0 falls back to activity type 2 for the target lookup; unlike
		// GetAlgorithmId, retests are not remapped here.
		int defaultActivityTypeId = (bgActivityType == 0) ? 2 : bgActivityType;

		IBgTargetDataReader targetDataReader = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory().GetBGTargetDataReader();
		int sectionId = targetDataReader.GetBGTargetContainer(bloodGlucose.GetPatientId())
				.GetBgTargetsForActivityTypeId(defaultActivityTypeId)
				.GetBGSlabForBGValue(bloodGlucose.GetBloodGlucose(), bloodGlucose.GetAfterMealTimeSlot()).GetSectionID();
		if(sectionId == 1 || sectionId == 2)
		{
			// sections 1 and 2 use a fixed time window
			timeWindow = 1800;
		}
		else
		{
			timeWindow = super.GetObservationSpecificFeedbackApplicableTimeWindow();
		}
		return timeWindow;
	}

	@Override
	public boolean IsFeedbackApplicable() throws DomainObjectNotFoundException 
	{
		boolean isFeedbackApplicable = false;
		{
			// Both exclusion flags are checked before the superclass check or any data read.
			if(!(excludeLatest || excludeRetest))
			{
				if(super.IsFeedbackApplicable())
				{
					IDiabetesDataReaderFactory factory = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory();
					IDiabetesElogDataReader elogDataReader = factory.GetDiabetesElogDataReader();
					// Feedback goes only to the patient's latest stored reading, or to a reading
					// not older than it.
					BloodGlucose latestBloodGlucose = elogDataReader.GetBloodGlucoseWithLatestObservationDateTime(bloodGlucose.GetPatientId());
				
					IStringService strService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
					// True when no latest reading is stored, when the latest is this same entry by
					// id, or when GetDifferenceInSeconds from the latest reading to this one is
					// zero or negative.
					if(bloodGlucose == null || latestBloodGlucose == null || strService.IsEqual(latestBloodGlucose.GetEntryId(),bloodGlucose.GetEntryId()) || latestBloodGlucose.GetObservationDateTime().GetDifferenceInSeconds(bloodGlucose.GetObservationDateTime()) <= 0)
					{
						isFeedbackApplicable = true;
					}
				}
			}
		}
		return isFeedbackApplicable;
	}
	
	@Override
	protected boolean IsFeedbackComponentUpdated() throws DomainObjectNotFoundException
	{
		boolean isGlucoseComponentUpdated = true;

		// Only readings with meter type 0, or whose feedback was already shown, are compared with
		// their stored copy; any other reading counts as updated.
		if (bloodGlucose.GetMeterType() == 0 || bloodGlucose.IsFeedbackShown()) 
		{
			IDiabetesDataReaderFactory factory = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory();
			IDiabetesElogDataReader elogDataReader = factory.GetDiabetesElogDataReader();

			BloodGlucose oldBloodGlucose = elogDataReader.GetBloodGlucoseForEntryId(bloodGlucose.GetEntryId());

			if (oldBloodGlucose != null) 
			{
				// Returns false only when the value (exact double equality), the activity type and
				// the observation time all match the stored copy; a missing stored copy also
				// counts as updated.
				if ((bloodGlucose.GetBloodGlucose() == oldBloodGlucose.GetBloodGlucose())) 
				{
					if ((bloodGlucose.GetActivityTypeId() == oldBloodGlucose.GetActivityTypeId()))
					{
						if(bloodGlucose.GetObservationDateTime().Compare(oldBloodGlucose.GetObservationDateTime()))
						{
							isGlucoseComponentUpdated = false;
						}
					}
				}
			}
		}
		return isGlucoseComponentUpdated;
	}
}
