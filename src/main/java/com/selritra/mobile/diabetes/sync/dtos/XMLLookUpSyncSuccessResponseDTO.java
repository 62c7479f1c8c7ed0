/*
 * Gathers the lookup data of a successful XML lookup sync in one object: a version string, many
 * IWDObjectList collections, single lookup DTOs and a reward-details string. Apart from the two
 * naming overrides it has no behaviour, so callers read and write the public fields directly. Any
 * field that is never assigned stays null.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class XMLLookUpSyncSuccessResponseDTO extends DataObject
{
	public static final String TAG = "XMLLookUpSyncSuccessResponseDTO";
	public static final String EVENT_ID = TAG;
	private static final long serialVersionUID = ObjectStreamClass.lookup(XMLLookUpSyncSuccessResponseDTO.class).getSerialVersionUID();
	
	/**
	 * Defaults to "U" and is not read by anything in this class.
	 */
	public String CRUDOperation = "U";
	
	public String LatestXMLLookupVersion;
	
	/**
	 * Each list field is typed only as IWDObjectList; nothing in this class states or checks the
	 * element type.
	 */
	public IWDObjectList ServerFileNameList;
	public CGMZonesLookUpDTO CGMZones;
	public AGPYAxisLabelLookUpDTO AGPYAxisLabels;
	public YAxisLabelLookUpDTO YAxisLabels;
	public ChartBucketLookUpDTO ChartBucket;
	public CarbDetailsLookUpDTO CarbImageDetails;
	public IWDObjectList ContactList;
	public SymptomTrackerLookUpDTO SymptomTracker;
	public IWDObjectList ElogCommentCategoryMappingList;
	
	public BloodPressureTargetLookUpDTO BloodPressureTargetsDetails;
	public BloodGlucoseTargetsLookUpDTO BloodGlucoseTargetsDetails;
	public AccessDetailsLookUpDTO AccessDetails;
	public CGMBloodGlucoseTargetsLookUpDTO CGMBloodGlucoseTargetsDetails;
	public SleepApneaCheckInQuestionAnswersLookUpDTO SleepApneaCheckInQuestionAnswers;
	public CopyrightYearLookUpDTO Copyright;
	/**
	 * Held as a plain String, unlike the neighbouring detail fields, which are lookup DTOs or
	 * lists.
	 */
	public String RewardPointDetails;
	public OnboardingLookUpDTO OnboardingDetails;
	public IWDObjectList EthnicityDetailsList;
	public IWDObjectList RaceDetailsList;
	public IWDObjectList StateList;
	public IWDObjectList LevelOfEducationList;
	public IWDObjectList SecurityQuestionList;
	public IWDObjectList FaqDetailsList;
	public IWDObjectList SymptomTrackerReportColoursList;
	public IWDObjectList WeightReportColoursList;
	public IWDObjectList HRReportColoursList;
	public IWDObjectList ObservationTargetList;
	public IWDObjectList FeatureList;
	public IWDObjectList GoalDetailsList;
	public IWDObjectList CustomFoodServingTypeList;
	public FeatureExclusionLookUpDTO FeatureExclusion;
	public IWDObjectList SubscriptionFrequencyCategory;
	public IWDObjectList BGValidationRangeList;
	public IWDObjectList MedDoseDetailsList;
	public IWDObjectList MedicationTakenReasonList;
	public IWDObjectList MedEvenDoseList;
	public IWDObjectList MedSideEffectCoachingMessageList;
	public IWDObjectList PremixType1ExcludeMedClassResponseList;
	public IWDObjectList InsulinPumpDetailsList;
	public IWDObjectList BolusICRReferenceList;
	public IWDObjectList CGMDeviceInfoList;
	public IWDObjectList PregnancyWeightRangeList;
	public IWDObjectList RewardTierLevelList;
	public IWDObjectList RewardsRuleList;
	public SystolicBPTargetLookUpDTO SystolicBPTargets;
	public IWDObjectList ProductFeedbackList;
	public IWDObjectList TestStripManualOrderDTOList;
	public IWDObjectList TestStripPostponseScheduleDTOList;
	public IWDObjectList RatingFeatureList;
	public IWDObjectList CommentCategoryList;
	public IWDObjectList DeviceCategoryDTOList;
	public IWDObjectList RecipeFilterCategoryDTOList;
	public IWDObjectList UnitsDTOList;
	public IWDObjectList RecipientRelationshipList;
	public IWDObjectList MicroChallengesDetailsList;	
	public IWDObjectList HelpVideoList;	
	public IWDObjectList HeartRateTargetList;
	
	public IWDObjectList NoRefillReasonList;
	
	/**
	 * getClass() yields the runtime class, so a subclass would report its own simple name while
	 * GetEventId still returns this class's EVENT_ID.
	 */
	@Override
	public String GetClassName() 
	{
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() 
	{
		return EVENT_ID;
	}
}
