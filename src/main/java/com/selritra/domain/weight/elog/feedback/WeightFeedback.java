/*
 * Decides whether a newly logged weight gets feedback and picks the algorithm that builds that
 * feedback. IsFeedbackApplicable, or the private heart-failure variant, loads the active weight
 * goal and a comparison weight. The chosen algorithm receives these through the shared fields
 * weightGoal, comparisonWeight and isDip. Those fields are filled only as a side effect of the
 * applicability check, so each Get...Algorithm method runs that check itself before it builds an
 * algorithm. When the check fails, or the weight is null, a WeightNullAlgo is returned.
 */
package com.selritra.domain.weight.elog.feedback;

import com.selritra.domain.core.elog.feedback.FeedbackAlgorithm;
import com.selritra.domain.core.elog.feedback.ObservationFeedback;
import com.selritra.domain.weight.elog.Weight;
import com.selritra.domain.weight.elog.datareader.IWeightElogDataReader;
import com.selritra.domain.weight.elog.datareader.WeightDataReaderFactoryLocator;
import com.selritra.domain.weight.elog.feedback.algo.HFWeightSingleMessageAlgo;
import com.selritra.domain.weight.elog.feedback.algo.WeightLifestyleManagementAlgo;
import com.selritra.domain.weight.elog.feedback.algo.WeightNullAlgo;
import com.selritra.domain.weight.elog.feedback.algo.WeightSingleMessageAlgo;
import com.selritra.domain.weight.elog.feedback.algo.WeightSingleMessageAlgoForDip;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;
import com.selritra.framework.exceptions.InvalidDataException;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.weight.sync.WeightQueuryEnricherFactoryLocator;

public class WeightFeedback extends ObservationFeedback {
	private final Weight weight;
	private final boolean feedbackDisabled;
	/**
	 * Starts as the goal passed to the constructor. IsFeedbackApplicable fetches the active goal
	 * only when this is null, while the heart-failure check always overwrites it.
	 */
	private WeightGoal weightGoal;
	/**
	 * Set by the applicability checks to a stored latest or previous reading, or to a weight built
	 * from the goal's start values. It is handed to the algorithms as their previous weight.
	 */
	private Weight comparisonWeight;

	public WeightFeedback(Weight weight,boolean weightFeedbackDisabled,WeightGoal currentWeightGoal) {
		super(weight);
		this.weight = weight; 
		this.feedbackDisabled = weightFeedbackDisabled;
		this.weightGoal=currentWeightGoal;
	}
	
	/**
	 * Builds a calendar adapter for the value with zone id "UTC" and returns its date-without-time
	 * result. Today and the observation date both go through this before they are compared, so
	 * they are reduced the same way.
	 */
	private IDateTime toDateWithoutTime(IDateTime dateTime){		
		ICalendarAdapter calendarAdapter = PlatformFactoryLocator.GetPlatformFactory()
				.CreateCalendarAdapter(dateTime, "UTC", 0);
		return calendarAdapter.GetDateWithOutTime();
	}
	
	/**
	 * Variant used by GetHFOrCombinationAlgorithm. It always reloads the active goal, does not
	 * consult feedbackDisabled or the DIP and IP flags, and never builds a comparison weight from
	 * the goal. A missing goal or comparison weight ends the check only when the entry reports
	 * that feedback is not applicable without a goal.
	 */
	private boolean isHFOrCombinationFeedbackApplicable() {
		IWeightElogDataReader weightElogDataReader = WeightDataReaderFactoryLocator
				.GetWeightDataReaderFactory().GetWeightElogDataReader();
		weightGoal = weightElogDataReader.GetActiveWeightGoal(weight.GetPatientId());
		if (weightGoal == null && !weight.IsFeedbackApplicableWithoutWeightGoal()) {
			return false;
		}
		// A non-zero meter type compares against the reading before the latest one; otherwise it
		// compares against the latest stored reading.
		if (weight.GetMeterType() != 0) {
			comparisonWeight = weightElogDataReader.GetPreviousWeightWithLatestObservationDateTime(weight.GetPatientId());
		} else {
			comparisonWeight = weightElogDataReader.GetWeightWithLatestObservationDateTime(weight.GetPatientId());
		}
		if (comparisonWeight == null && !weight.IsFeedbackApplicableWithoutWeightGoal()) {
			return false;
		}
        IDateTime todayDate = toDateWithoutTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
        IDateTime weightDate = toDateWithoutTime(weight.GetObservationDateTime());
        IStringService strValidator = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        // When the comparison weight has the same entry id as this entry, the entry itself is the
        // latest reading and passes the ordering test.
        boolean isComparisonWeightSameAsWeightToBeProcessed = (weight != null && comparisonWeight != null)
				&& (strValidator.IsEqual(comparisonWeight.GetEntryId(),
						weight.GetEntryId()));
        boolean isChronoLogial = false;
        //Check if weight entry is not in the future and it is the latest weight reading available for this observation type
		if (todayDate.Compare(weightDate)) {
			if (isComparisonWeightSameAsWeightToBeProcessed || comparisonWeight == null) {
				isChronoLogial = true;
			} else {
				// A difference of zero or less between the comparison time and this observation
				// passes; a positive difference leaves the result false.
				long diffInSeconds = comparisonWeight.GetObservationDateTime().GetDifferenceInSeconds(
						weight.GetObservationDateTime());
				if (diffInSeconds <= 0) {
					isChronoLogial = true;
				}
			}

		}
		return isChronoLogial;
    }
	
	private WeightGoal getLatestWeightGoal() {
		PatientGoalDetailDTO goalDetail = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
				.getPatientGoalDetailDAO().GetLatestGoalDetailsQueryDTO(6, 1);
		return WeightQueuryEnricherFactoryLocator.GetWeightQueryEnricherFactory()
				.GetWeightDtoToDomainObjectConverter().ConvertToWeightGoal(goalDetail);
	}
	
	/**
	 * Reports no update when the meter type is 0 or the entry already carries the shown flag. The
	 * Get...Algorithm methods set that flag before building an algorithm.
	 */
	@Override
	protected boolean IsFeedbackComponentUpdated() throws DomainObjectNotFoundException {
		boolean updated = true;
		if (weight.GetMeterType() == 0 || weight.IsFeedbackShown()) {
			updated = false;
		}
		return updated;
	}

	/**
	 * Calls IsFeedbackApplicable first because it fills isDip, weightGoal and comparisonWeight,
	 * which are read below. The heart-failure test comes before the DIP test, so an entry that
	 * matches both gets HFWeightSingleMessageAlgo.
	 */
	public FeedbackAlgorithm GetAlgorithm() throws DomainObjectNotFoundException {
		if (weight != null && IsFeedbackApplicable()) {
			weight.SetFeedbackShown(true);
			if(AppSupportResource.IsDiseaseHeartFailureOrCombination()){
				return new HFWeightSingleMessageAlgo(weight,comparisonWeight,weightGoal);	
			} else if(isDip){
				return new WeightSingleMessageAlgoForDip(weight);
			}
			
			return new WeightSingleMessageAlgo(weight,comparisonWeight,weightGoal);
		}
		return new WeightNullAlgo();
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
	
	public static final String CLASS_NAME = "WeightFeedback";
	
	/**
	 * Uses the same gate as GetAlgorithm but always builds the lifestyle algorithm, which reads
	 * both the goal and the comparison weight.
	 */
	public FeedbackAlgorithm GetLifeStyleAlgorithm() throws DomainObjectNotFoundException {
		if (weight != null && IsFeedbackApplicable()) {
			weight.SetFeedbackShown(true);
			return new WeightLifestyleManagementAlgo(weight,comparisonWeight,weightGoal);
		}
		return new WeightNullAlgo();
	}

	
	/**
	 * Gated by the heart-failure applicability check instead of IsFeedbackApplicable. When the
	 * disease is not heart failure or a combination, the standard single-message algorithm is
	 * built.
	 */
	public FeedbackAlgorithm GetHFOrCombinationAlgorithm() throws DomainObjectNotFoundException {
		if (weight != null && isHFOrCombinationFeedbackApplicable()) {
			weight.SetFeedbackShown(true);
			if(AppSupportResource.IsDiseaseHeartFailureOrCombination()){
				return new HFWeightSingleMessageAlgo(weight,comparisonWeight,weightGoal);
			}
			return new WeightSingleMessageAlgo(weight,comparisonWeight,weightGoal);
		}
		return new WeightNullAlgo();
	}

	/**
	 * Checks run in this order: disabled flag, goal lookup, IP disease, comparison weight, then
	 * date order. Without a goal, only DIP patients continue. Without any comparison weight, DIP
	 * patients are judged by the date comparison alone. Example: a DIP patient with no goal and no
	 * earlier weight gets exactly the result of todayDate.Compare(weightDate).
	 */
	@Override
	public boolean IsFeedbackApplicable() throws DomainObjectNotFoundException {
		if(feedbackDisabled){
		return false;
		}

		IWeightElogDataReader weightElogDataReader = WeightDataReaderFactoryLocator
				.GetWeightDataReaderFactory().GetWeightElogDataReader();
		// Kept in a field because GetAlgorithm reads it after this method returns.
		isDip = AppSupportResource.IsDiseaseDIPOrCombination() || AppSupportResource.IsDiseaseDIP_IPOrCombination();
		
		if (weightGoal == null) {
			weightGoal = weightElogDataReader.GetActiveWeightGoal(weight.GetPatientId());
		}
		if (weightGoal == null) {
			
			if(!isDip){
				return false;
			}
		}
		
		// When IsDiseaseIPOrCombination is true, no feedback is given, even when a goal exists.
		if(AppSupportResource.IsDiseaseIPOrCombination()){
			return false;
		}
		if (weight.GetMeterType() != 0) {
			comparisonWeight = weightElogDataReader.GetPreviousWeightWithLatestObservationDateTime(weight.GetPatientId());
		} else {
			comparisonWeight = weightElogDataReader.GetWeightWithLatestObservationDateTime(weight.GetPatientId());
		}
		
		// When no stored comparison reading exists, a baseline Weight is built from the goal's
		// start date, offset, timezone id and start weight, so the algorithms still have a
		// previous weight. If the Weight constructor rejects the data, the comparison stays null.
		if(comparisonWeight==null && weightGoal!=null){
			try {
				comparisonWeight = new Weight(weight.GetPatientId(), 
												weightGoal.GetStartDateTime(), null, 0, 
													weightGoal.GetStartTimeZoneOffsetInMinutes(), 
														weightGoal.GetStartTimezoneId(), 
															1, 
																weightGoal.GetStartWeight());
			} catch (InvalidDataException e) {
				comparisonWeight = null;
			}
		}

		if (comparisonWeight == null && !isDip) {
				return false;
		}
		IDateTime todayDate = toDateWithoutTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
        IDateTime weightDate = toDateWithoutTime(weight.GetObservationDateTime());
        IStringService strValidator = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        boolean isComparisonWeightSameAsWeightToBeProcessed = (weight != null && comparisonWeight != null)
				&& (strValidator.IsEqual(comparisonWeight.GetEntryId(),
						weight.GetEntryId()));
        boolean isChronoLogial = false;
        //Check if weight entry is not in the future and it is the latest weight reading available for this observation type
		if(isDip && comparisonWeight==null){
			return todayDate.Compare(weightDate);
		}
		if (todayDate.Compare(weightDate)) {
			if (isComparisonWeightSameAsWeightToBeProcessed || comparisonWeight == null) {
				isChronoLogial = true;
			} else {
				// Uses the same ordering rule as the heart-failure check: a zero or negative
				// difference passes.
				long diffInSeconds = comparisonWeight.GetObservationDateTime().GetDifferenceInSeconds(
						weight.GetObservationDateTime());
				if (diffInSeconds <= 0) {
					isChronoLogial = true;
				}
			}

		}
		return isChronoLogial;

	}
	
	/**
	 * Filled by IsFeedbackApplicable from the DIP and DIP_IP disease flags; it stays false until
	 * that method runs.
	 */
	private boolean isDip;
	
}
