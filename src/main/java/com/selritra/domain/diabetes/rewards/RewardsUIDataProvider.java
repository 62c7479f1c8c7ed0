/*
 * Builds the figures the rewards screen shows for one patient: lifetime points, points earned
 * today, the tier the lifetime total falls in, and the point span of all tiers. The constructor
 * fetches the rewards data model once. Each GetUIData call then reads today's point entries and
 * the tier list from the same reader, matches the total against the tiers and logs analytics
 * events for the tier reached.
 */
package com.selritra.domain.diabetes.rewards;

import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.domain.diabetes.rewards.datareader.IRewardsDataReader;
import com.selritra.domain.diabetes.rewards.model.RewardsDataModel;
import com.selritra.domain.diabetes.rewards.model.RewardsRuleModel;
import com.selritra.domain.diabetes.rewards.model.RewardsTierLevelModel;
import com.selritra.domain.diabetes.rewards.model.RewardsUIDataModel;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;

/**
 * This provides all the data required to display rewards information on Rewards Screen.
 * 
 *
 */
public class RewardsUIDataProvider 
{
	private final IRewardsDataReader 	rewardsDataReader;
	private final IPlatformFactory 		platformFactory;
	private final long 				patientId;
	/**
	 * Fetched only in the constructor, so GetUIData reports the total held when this provider was
	 * built.
	 */
	private final RewardsDataModel		rewardsDataModel;
	
	
	public RewardsUIDataProvider(long patientId)
	{		
		this.patientId 				= patientId;
		this.rewardsDataReader 		= DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory().GetRewardsDataReader();
		this.platformFactory 		= PlatformFactoryLocator.GetPlatformFactory();
		this.rewardsDataModel 		= rewardsDataReader.GetRewardsDataModel(patientId);
	}
	
	/**
	 * It converts the Calendar time to end of day time.
	 * @param rewardsCalendarAdapter
	 * @return
	 */
	private IDateTime getEndOfDayDateTime(ICalendarAdapter rewardsCalendarAdapter)
	{
		// Moves the shared adapter in place to 23:59:59.000 of its current day, and it stays there
		// afterwards; getStartOfDayDateTime likewise moves it to 00:00:00.000.
		rewardsCalendarAdapter.SetMinutes(59);
		rewardsCalendarAdapter.SetSeconds(59);
		rewardsCalendarAdapter.SetMilliSeconds(0);
		rewardsCalendarAdapter.SetHoursIn24HrFormat(23);
		
		return rewardsCalendarAdapter.GetDateTime();
		
	}	
	
	/**
	 * It converts the calendar adapter time to start of day
	 * @param rewardsCalendarAdapter
	 * @return
	 */
	private IDateTime getStartOfDayDateTime(ICalendarAdapter rewardsCalendarAdapter)
	{
		rewardsCalendarAdapter.SetHoursIn24HrFormat(0);
		rewardsCalendarAdapter.SetMinutes(0);
		rewardsCalendarAdapter.SetSeconds(0);
		rewardsCalendarAdapter.SetMilliSeconds(0);

		return rewardsCalendarAdapter.GetDateTime();

	}	
 	
 	/**
	 * It gets the total rewards points for the current day. 
	 * @return
	 */
	private long getTodayEarnedPoints()
	{
		int 					todayPoints;

		IDateTime 				rewardsDateTime 			= platformFactory.CreateDateTime();
		ICalendarAdapter 		rewardsCalendarAdapter 		= platformFactory.CreateCalendarAdapter(rewardsDateTime,null,0);
		// Java evaluates arguments left to right, so the start time is read before the same
		// adapter is moved to the end of the day.
		IWDObjectList 			rewardsRuleList 			= rewardsDataReader.GetRewardPointsListBetweenDateTimes(patientId ,0, getStartOfDayDateTime(rewardsCalendarAdapter), getEndOfDayDateTime(rewardsCalendarAdapter), false);
		
		todayPoints 			= 0;
		for(int i =0;i<rewardsRuleList.Count();i++)
		{
			// Each item is cast to RewardsRuleModel, and an empty list gives 0. Points are summed
			// in an int and widened to long on return.
			todayPoints 		+= ((RewardsRuleModel)rewardsRuleList.GetItem(i)).getRewardPoints();
		}
		return  todayPoints;
	}
	
	/**
	 * It finds out the min and max point tire level.
	 * @param rewardsTierLevelList
	 * @param rewardsUIDataModel
	 */
	private void populateTierPoints(IWDObjectList rewardsTierLevelList, RewardsUIDataModel rewardsUIDataModel)
	{
		if ( ( rewardsTierLevelList != null ) && (rewardsTierLevelList.Count() > 0))
		{	
			rewardsUIDataModel.setMinPointTireLevel(((RewardsTierLevelModel)rewardsTierLevelList.GetItem(0)).getMinPoints());
		 	// The maximum is set only when there are two or more tiers, and it takes the last
		 	// tier's minimum points; with one tier it stays 0. Example: tiers starting at 0, 500
		 	// and 2000 give 0 and 2000.
		 	if(rewardsTierLevelList.Count()-1 > 0)
			{
				rewardsUIDataModel.setMaxPointTierLevel(((RewardsTierLevelModel)rewardsTierLevelList.GetItem(rewardsTierLevelList.Count()-1)).getMinPoints());	
			}
		}
	}
	

	/**
	 * It logs the current user tier achieved to analytics.
	 * @param currentTierLevelId
	 */
	private void logTierAchievement(int currentTierLevelId) 
	{
		// Levels 2 to 5 each log their own event; 0, 1 and any other id log nothing.
		switch (currentTierLevelId)
		{
			case 2:
				AnalyticsUtil.logRewardsGoldAchieved();
				break;
				
			case 3:
				AnalyticsUtil.logRewardsPlatinumAchieved();
				break;
				
			case 4:
				AnalyticsUtil.logRewardsDiamondAchieved();
				break;
				
			case 5:
				AnalyticsUtil.logRewardsEliteAchieved();
				break;
				
			default:
				break;
		}
	}

	/**
	 * It provides the rewards tire level list.
	 * @param patientID
	 * @return
	 */
	public IWDObjectList GetRewardsTierLevelList(long patientID)
	{
		// Reads the tiers of the patient passed in.
		return rewardsDataReader.GetRewardsTierLevelList(patientID);
	}	
	/**
	 * It calculates all data required to present on rewards page UI.
	 * @return
	 */
	public RewardsUIDataModel GetUIData()
	{
		RewardsTierLevelModel 				rewardsTierLevelModel;
		RewardsUIDataModel 					rewardsUIDataModel;
		IWDObjectList 						rewardsTierLevelList;	

		rewardsUIDataModel 					= new RewardsUIDataModel();
		long totalPointsEarned 				= rewardsDataModel.getTotalRewardPoints();

		// A zero total logs the silver event on every call, before any tier is read.
		if(totalPointsEarned == 0)
		{
			AnalyticsUtil.logRewardsSilverAchieved();		
		}

		rewardsUIDataModel.setLifeTimePoints(totalPointsEarned);
		
		
		rewardsUIDataModel.setTodayEarnedPoints(getTodayEarnedPoints());

		rewardsTierLevelList 				= rewardsDataReader.GetRewardsTierLevelList(patientId);
		
		// With no tiers, only lifetime and today's points are filled, and the tier fields stay 0.
		if ( ( rewardsTierLevelList == null ) || (rewardsTierLevelList.Count() <= 0) )
		{
			return rewardsUIDataModel;
		}
		
		for(int i=0;i<rewardsTierLevelList.Count();i++)
		{
			rewardsTierLevelModel 		= (RewardsTierLevelModel)rewardsTierLevelList.GetItem(i);
			
			// Both bounds are inclusive, and the first matching tier in list order wins. Example:
			// with tiers 1 (0–499), 2 (500–1999) and 3 (2000–4999), a total of 750 sets level 2
			// with min 500 and max 1999.
			if ( (totalPointsEarned >= rewardsTierLevelModel.getMinPoints() ) && (totalPointsEarned <= rewardsTierLevelModel.getMaxPoints()) )
			{
				rewardsUIDataModel.setCurrentPointTierLevelId(rewardsTierLevelModel.getLevelId());
				rewardsUIDataModel.setCurrentLevelMinTierPoint(rewardsTierLevelModel.getMinPoints());
				rewardsUIDataModel.setCurrentLevelMaxTierPoint(rewardsTierLevelModel.getMaxPoints());
				break;
			}
		}

		
		if(rewardsTierLevelList.Count()-1 > 0)
		{
			rewardsTierLevelModel = (RewardsTierLevelModel)rewardsTierLevelList.GetItem(rewardsTierLevelList.Count()-1);
			
			// Level id 0 is the unset default, meaning no tier matched. A total above the last
			// tier's maximum, such as 6000 with the tiers above, takes that tier's id 3 but leaves
			// the current min and max at 0.
			if ( ( rewardsUIDataModel.getCurrentPointTierLevelId() == 0 ) && ( totalPointsEarned > rewardsTierLevelModel.getMaxPoints() ) )
			{
				
				rewardsUIDataModel.setCurrentPointTierLevelId(rewardsTierLevelModel.getLevelId());
			}

			// Runs only with two or more tiers; the example total of 750 logs the gold event.
			logTierAchievement(rewardsUIDataModel.getCurrentPointTierLevelId());
		}
		
		populateTierPoints(rewardsTierLevelList, rewardsUIDataModel);
		
		return rewardsUIDataModel;
	}
}
