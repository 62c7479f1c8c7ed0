/*
 * Read contract for one patient's rewards data: weight, meal, BG, medication and step entries,
 * carb targets, the rewards data model, rules, tier levels and earned point entries.
 * RewardsUIDataProvider casts items of GetRewardPointsListBetweenDateTimes to RewardsRuleModel and
 * items of GetRewardsTierLevelList to RewardsTierLevelModel, so implementations must return those
 * types. It treats the first tier as the lowest and the last as the highest.
 */
package com.selritra.domain.diabetes.rewards.datareader;

import com.selritra.domain.diabetes.elog.Steps;
import com.selritra.domain.diabetes.rewards.model.CarbTarget;
import com.selritra.domain.diabetes.rewards.model.RewardsDataModel;
import com.selritra.domain.diabetes.rewards.model.RewardsRuleModel;
import com.selritra.domain.weight.elog.Weight;
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;

/**
 * This is used for reading rewards data.
 * 
 * 
 */
public interface IRewardsDataReader
{

	public WeightElogEntry GetPreviousWeightEntryData(long patientId, IDateTime observationDateTimeInUtc, Weight weight);
	public WeightElogEntry GetVeryFirstWeightEntry(long patientId);
	public IWDObjectList GetMealEntryListWithObservationDateTimeInUtcBetween(long patientId, IDateTime startDateTimeInDate, IDateTime endDateTimeInDate);
	public IWDObjectList GetBGEntryListWithObservationDateTimeBetween(long patientId, IDateTime startDateTimeInDate, IDateTime endDateTimeInDate);
	public IWDObjectList GetMedAdminListWithObservationDateTimeInUtcBetween(long patientId, IDateTime startDateTimeInDate, IDateTime endDateTimeInDate);
	public CarbTarget GetCarbTarget(long patientId, int dayOfWeek);
	public RewardsDataModel GetRewardsDataModel(long patientId);
	public RewardsRuleModel GetRewardsRuleModel(long patientId, int ruleId);
    /**
     * RewardsUIDataProvider checks this result for both null and an empty list.
     */
    public IWDObjectList GetRewardsTierLevelList(long patientId);
    public IWDObjectList GetRewardPointsListBetweenDateTimes(long patientId, int curruleId, IDateTime startDateTime, IDateTime endDateTime, boolean ignoreEndDateTime);
	public Steps GetPreviousStepEntryData(long patientId, IDateTime observationDateTimeInMillis);
}
