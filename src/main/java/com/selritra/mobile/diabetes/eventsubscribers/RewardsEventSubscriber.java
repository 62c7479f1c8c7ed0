/*
 * Listens for notification event 334, whose payload is a dictionary with a list of triggered rule
 * IDs and an optional entry object. It passes these, with challenge IDs read from the flag-manager
 * record, to RewardPointsCalculator. When the calculator reports changed points, it stores a
 * summary record and one detail record per returned rule model, then queues a single network
 * request carrying both. SubscribeEvents and UnSubscribeEvents toggle registration. The
 * flag-manager DAO is shared between the event handler and the save path.
 */
package com.selritra.mobile.diabetes.eventsubscribers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.diabetes.rewards.RewardPointsCalculator;
import com.selritra.domain.diabetes.rewards.model.DateTimeInfo;
import com.selritra.domain.diabetes.rewards.model.RewardsDataModel;
import com.selritra.domain.diabetes.rewards.model.RewardsRuleModel;
import com.selritra.framework.IIntList;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.IWDLog;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.daos.FlagManagerLookUpDAO;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.dtos.PatientRewardPointsDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.RewardSummaryLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.RewardsRequestDTO;

public class RewardsEventSubscriber implements INotificationListener
{
	/**
	 * Serves both as the log tag and as the value GetClassName reports to the notification center.
	 */
	public static final String TAG = "RewardsEventSubscriber";

	private final IMobilePlatformFactory platformFactory;
	private final INotificationCenter notificationCenter;
	private final DataAccessObjectFactory daoFactory;
	private final IWDLog logger;
	private final FlagManagerLookUpDAO flagManagerLookUpDAO;

	/**
	 * Tracks registration so repeated SubscribeEvents or UnSubscribeEvents calls register or
	 * unregister only once.
	 */
	private boolean subscribed;

	/**
	 * Resolves every collaborator eagerly from the service locators, so they stay fixed for the
	 * lifetime of this subscriber.
	 */
	public RewardsEventSubscriber()
	{
		platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		notificationCenter = platformFactory.GetNotificationCenter();
		daoFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
		flagManagerLookUpDAO = daoFactory.getFlagManagerLookUpDAO();
		logger = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetLogger();
	}

	/**
	 * Writes the summary first, then one detail record per rule model, and finally queues one
	 * request holding the summary and the full detail list.
	 */
	private void saveRewards(RewardsDataModel rewardsDataModel, IWDObjectList rewardsRuleModelList)
	{
		RewardSummaryLookUpDTO summaryDTO = daoFactory.getRewardSummaryLookUpDAO().Read(null, false);
		// Carries over the previously stored sync date instead of taking one from the model, so
		// rewriting the summary keeps it. With no stored summary it starts at 0.
		long lastSyncDate = summaryDTO != null ? summaryDTO.LastMobileSyncDate : 0;

		RewardSummaryLookUpDTO rewardSummary = new RewardSummaryLookUpDTO();
		rewardSummary.EntrySourceID = 1;
		rewardSummary.TotalRewardPoints = rewardsDataModel.getTotalRewardPoints();
		rewardSummary.LastMobileSyncDate = lastSyncDate;
		rewardSummary.LastBGCalculatedDate = rewardsDataModel.getLastBGCalculatedDate();
		rewardSummary.LastMealCalculatedDate = rewardsDataModel.getLastMealCalculatedDate();
		rewardSummary.LastMedicationCalculatedDate = rewardsDataModel.getLastMedicationCalculatedDate();
		rewardSummary.LastFruitEntryDate = rewardsDataModel.getLatestFruitEntryDate();
		rewardSummary.LastVegetableEntryDate = rewardsDataModel.getLatestVegetableEntryDate();
	    rewardSummary.Last4WeekMedicationCalculatedDate = rewardsDataModel.getLast4WeekMedicationCalculatedDate();
		daoFactory.getRewardSummaryLookUpDAO().Write(rewardSummary, null, false);
		

		// Holds the same detail objects that are written locally, so the queued request matches
		// what was stored.
		IWDObjectList patientRewardPointsDetailsList = platformFactory.CreateWDObjectList();
		
		for (int i = 0; i < rewardsRuleModelList.Count(); i++)
		{
			PatientRewardPointsDetailDTO detail = new PatientRewardPointsDetailDTO();
			
			RewardsRuleModel ruleModel = (RewardsRuleModel) rewardsRuleModelList.GetItem(i);
			
			detail.RuleID = ruleModel.getRuleId();
			detail.RewardPoints = ruleModel.getRewardPoints();
			detail.UserEntryDateTime = convertDateTimeInfo(ruleModel.getEntryDateTimeInfo());
			// Each detail gets a fresh random UUID, so two details with the same rule ID still
			// have different reference IDs.
			detail.ReferenceEntryID = platformFactory.GetUUIDGenerator().GetRandomUUID();
			detail.CategoryID = ruleModel.getCategoryID();
			detail.ChallengeID = ruleModel.getChallengeID();
			patientRewardPointsDetailsList.AddItem(detail);

			daoFactory.getPatientRewardPointsDetailDAO().CreateRecord(detail);
			
			// Rule 29 additionally sets the micro-challenge rewards-text flag on the flag-manager
			// record.
			if(detail.RuleID == 29) {
				FlagManagerLookUpDTO flagManagerLookUpDTO = flagManagerLookUpDAO.Read(null, false);
				flagManagerLookUpDTO.PutBoolean("Flag_SHOW_REWARDS_TEXT_FOR_MICRO_CHALLENEG", true);
			}
			logger.Debug(RewardsEventSubscriber.TAG, "Passed ---> ruleID = " + detail.RuleID + ", RewardPoints = " + detail.RewardPoints + ", RuleDescription = " + ruleModel.getRuleDescription());
		}

		logger.Debug(RewardsEventSubscriber.TAG, "Save Data ---> TotalRewardPoints = " + rewardSummary.TotalRewardPoints);

		RewardsRequestDTO rewardsRequestDTO = new RewardsRequestDTO();
		rewardsRequestDTO.RewardSummary = rewardSummary;
		rewardsRequestDTO.PatientRewardPointsDetailsList = patientRewardPointsDetailsList;

		IDiabetesNetRequestQueuer diaNetRequestQueuer = (IDiabetesNetRequestQueuer) platformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
		diaNetRequestQueuer.FireSaveRewardsDataRequest(rewardsRequestDTO);
	}

	/**
	 * Copies the timestamp, offset and zone ID field by field. A null argument throws
	 * NullPointerException on the first getter.
	 */
	private DateTimeInfoDTO convertDateTimeInfo(DateTimeInfo dateTimeInfo)
	{
		DateTimeInfoDTO dateTimeinfoDTO = new DateTimeInfoDTO();
		dateTimeinfoDTO.UnixTimeStampInMillis = dateTimeInfo.getUnixTimeStampInMillis();
		dateTimeinfoDTO.TimeZoneOffsetInMins = dateTimeInfo.getTimeZoneOffsetInMins();
		dateTimeinfoDTO.OlsonId = dateTimeInfo.getOlsonId();
		return dateTimeinfoDTO;
	}

	@Override
	public String GetClassName()
	{
		return TAG;
	}

	/**
	 * Keys under which the event dictionary carries the triggered rule IDs and the entry object.
	 */
	public final static String KEY_RULES_LIST = "Rules_List";
	public final static String KEY_ELOG_DATA = "Elog_Data";

	/**
	 * The eventType is not inspected, so the handler depends on being registered only for event
	 * 334. Payloads that are not a dictionary, or whose rules entry is not an IIntList, are
	 * ignored.
	 */
	@Override
	public void OnNotificationEvent(int eventType, IWDObject eventObject)
	{
		if (eventObject instanceof IStringWDObjectDictionary)
		{
			IStringWDObjectDictionary dictionary = (IStringWDObjectDictionary) eventObject;
			IWDObject iList = dictionary.GetItem(KEY_RULES_LIST);
			IWDObject eventDataObject = dictionary.GetItem(KEY_ELOG_DATA);
			IWDObjectList rewardsRuleModelList = platformFactory.CreateWDObjectList();
			// A missing entry object leaves the list empty, and the calculator still runs with it.
			if (eventDataObject != null) {
				rewardsRuleModelList.AddItem(eventDataObject);
			}
			int ruleID = -1;
			if (iList instanceof IIntList)
			{
				IIntList triggeredRulesList = (IIntList) iList;

				// An empty rule list ends handling here, so nothing is read, calculated or saved.
				if (triggeredRulesList.Count() == 0)
				{
					// We don't received any triggered rules. 
					return;
				}

				// This loop only logs each triggered ID; the whole list is handed to the
				// calculator below.
				for (int j = 0; j < triggeredRulesList.Count(); j++)
				{
					ruleID = triggeredRulesList.GetItem(j);

					logger.Debug(RewardsEventSubscriber.TAG, "Triggered  ---> ruleID = " + ruleID);
				}

				 FlagManagerLookUpDTO flagManagerLookUpDTO = flagManagerLookUpDAO.Read(null, false);
				 // Each challenge ID defaults to -1 when its flag is absent.
				 int completedChallengeCategoryId = flagManagerLookUpDTO.GetInt("Flag_COMPLETED_CHALLENEG_CATEGORY_ID", -1);
				 int completedChallengeId = flagManagerLookUpDTO.GetInt("Flag_COMPLETED_CHALLENEG_ID", -1);
				 // The calculator receives 0 here, while saveRewards separately reads the stored
				 // sync date for the summary it writes.
				 long rewardSummaryLastMobileSyncDate = 0;

				// Pass TriggeredRulesList and ElogEntryListStored into RewardPointsCalculator
				RewardPointsCalculator rewardPointsCalculator = new RewardPointsCalculator(rewardSummaryLastMobileSyncDate, 
						 1, triggeredRulesList, rewardsRuleModelList, completedChallengeCategoryId, completedChallengeId);

				// Get RewardsDataModel from RewardPointsCalculator includes rewardSummary
				RewardsDataModel rewardsDataModel = rewardPointsCalculator.GetRewardsDataModel();
				
				// Save Rewards data if Points rewarded.
				if (rewardsDataModel.isPointsChanged())
				{
					// Saves the calculator's rule model list, not the raw input list built above.
					saveRewards(rewardsDataModel, rewardPointsCalculator.GetRewardsRuleModelList());
				}
			}
		}

	}

	/**
	 * Registers only for event 334.
	 */
	public void SubscribeEvents()
	{
		if (!subscribed)
		{
			notificationCenter.RegisterNotificationListener(334, this);
			subscribed = true;
		}
	
	}

	public void UnSubscribeEvents()
	{
		if (subscribed)
		{
			notificationCenter.UnRegisterNotificationListener(334, this);
			subscribed = false;
		}

	}

}
