/*
 * Turns a server polling result of availability flags into queued sync requests, and keeps those
 * flags saved between polls through REQPollingLookUpDAO. FireREQProtocols merges the incoming
 * flags into the saved record. It then queues the XML lookup sync where the feature switch and
 * flag call for it and, unless that flag is 1, one request per flagged resource through
 * queueAvailableResourceRequests. Image downloads, usage tracking and polling follow. The saved
 * record is the shared state: a flag of 1 stays 1 across later polls until the matching
 * On...Success callback reads the record, sets that flag to 0 and writes it back. When the XML
 * lookup flag is 1 the other resources wait, and OnXMLLookupAvailabilityFlagSuccess clears it and
 * then queues them from the saved flags.
 */
package com.selritra.mobile.diabetes.sync;

import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.bloodpressure.sync.BPQueuryEnricherFactoryLocator;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.sync.INetworkTaskHandler;
import com.selritra.mobile.core.sync.daos.UsageDetailsDAO;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.BodyCompositionGoalMyProgressRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.CarbInsightRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.LatestResourceModifiedTimeStampDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.mobile.diabetes.sync.dtos.REQPollingDTO;
import com.selritra.mobile.diabetes.sync.dtos.SyncResourceAttributesRequestDTO;
import com.selritra.mobile.diabetes.sync.manualdaos.REQPollingLookUpDAO;
import com.selritra.mobile.weight.sync.WeightQueuryEnricherFactoryLocator;

/**
 * The REQ Handler
 */
public class REQHandler
	{
	/**
	 * Entry point for a polling result; reqPollingDTO may be null. With null, no acknowledgement
	 * is queued and the saved flags alone drive the data requests. The tail of the method (image
	 * downloads, usage tracking, polling start, css move, carb insight) runs even when no flags
	 * are available at all.
	 */
	public static void FireREQProtocols(REQPollingDTO reqPollingDTO)
		{
		INetworkTaskHandler networkTaskHandler = MobilePlatformFactoryLocator.GetMobilePlatformFactory ().GetNetworkTaskHandler ();
		// The diabetes-specific queuing methods used below are reached only through this cast of
		// the platform's queuer.
		IDiabetesNetRequestQueuer queuer = (IDiabetesNetRequestQueuer) networkTaskHandler.GetNetRequestQueuer ();

		if (null != reqPollingDTO)
			{
			// The acknowledgement goes out only for a freshly received polling result. It is
			// queued before any data request from this call.
			queuer.QueueUACK ();
			}
		// From here on reqPollingDTO is the merged, saved record rather than the server's object.
		// It is null only when neither a saved record nor a polled result exists, and then no data
		// requests are queued.
		reqPollingDTO = mergeWithSavedPolling (reqPollingDTO);
		/* Data requests are only queued once merged polling flags are available. */
		if (null != reqPollingDTO)
			{
			// With feature 2225 off, the XML lookup sync is queued on every call that has flags,
			// whatever XMLLookupAvailabilityFlag holds. With it on, it is queued only when the
			// flag check below finds 1.
			if (false == AppSupportResource.isFeatureEnabled (2225))
				{
				queuer.QueueXMLLookupSyncRequest ();
				}
			// A flag of 1 holds back every other resource request on this call. They are queued
			// later by OnXMLLookupAvailabilityFlagSuccess, once that callback has set the saved
			// flag back to 0.
			if (1 == reqPollingDTO.XMLLookupAvailabilityFlag)
				{
				if (AppSupportResource.isFeatureEnabled (2225))
					{
					queuer.QueueXMLLookupSyncRequest ();
					}
				/*
				 * We shouldn't consider any other availability flag when XMLLookupAvailability is set to 1,
				 * the priority is given to download XMLLookup over other items
				 * */
				}
			else
				{
				// Only if the XMLLookupAvailability flag is NOT set to 1
				queueAvailableResourceRequests (reqPollingDTO);
				}
			}

		// These steps do not read the polling flags and run on every call, including when the
		// merge returned null.
		queuer.FireFeedbackImageDownloadRequests ();
		queuer.FireSleepApneaCheckInFeedbackImageDownloadRequests ();
		queueUsageTrackingIfDue ();
		FireRemoteLoggerRequest ();

		// Polling is started only after every request of this call has been queued.
		networkTaskHandler.StartPolling ();

		// Move .css files from the app bundle to the app file system
		DataAccessObjectFactoryLocator.getDataAccessObjectFactory ().getFeedbackFilesDAO ()
				.MoveCssFilesFromAppBundleToAppFileSystem ();

		// Feature 1104 alone decides whether the carb insight request for today is fired; the
		// polling flags play no part.
		if (AppSupportResource.isFeatureEnabled (1104))
			{
			/* Request the carb insight message for today */
			fireCarbInsightRequest ();
			}
		}

	/**
	 * Queues the usage tracking request
	 */
	public static void FireRemoteLoggerRequest()
		{
		// Unlike queueUsageTrackingIfDue, this queues the usage tracking request without checking
		// for a patient record or for the date of the last upload.
		INetworkTaskHandler networkTaskHandler = MobilePlatformFactoryLocator.GetMobilePlatformFactory ().GetNetworkTaskHandler ();
		networkTaskHandler.GetNetRequestQueuer ().QueueUsageTrackingRequest ();
		}

	/**
	 * When a recorded feedback message is successfully queried, we update the set the availability flag to 0
	 * */
	public static void OnActivityFeedbackAvailabilityFlagSuccess()
		{
		// Read-modify-write on the single saved polling record. Only this flag changes, so any
		// other flag still at 1 stays 1 and keeps surviving merges. If no record has been saved
		// yet there is nothing to clear and the call does nothing.
		REQPollingLookUpDAO reqPollingLookupDAO = new REQPollingLookUpDAO (null);
		REQPollingDTO reqPollingDTO = reqPollingLookupDAO.Read (null, false);
		if (null != reqPollingDTO)
			{
			reqPollingDTO.ActivityFeedbackAvailabilityFlag = 0;
			reqPollingLookupDAO.Write (reqPollingDTO, null, false);
			}
		}

	/**
	 * Update Activity feedback image availability flag to 0 if it was successfully queried
	 */
	public static void OnActivityFeedbackImageAvailabilityFlagSuccess()
		{
		// Same read-modify-write as the other callbacks. Clearing the saved flag lets the next
		// merge take the server's next value for it instead of keeping the old 1.
		REQPollingLookUpDAO reqPollingLookupDAO = new REQPollingLookUpDAO (null);
		REQPollingDTO reqPollingDTO = reqPollingLookupDAO.Read (null, false);
		if (null != reqPollingDTO)
			{
			reqPollingDTO.ActivityFeedbackImageAvailabilityFlag = 0;
			reqPollingLookupDAO.Write (reqPollingDTO, null, false);
			}
		}

	/**
	 * Clears the app rating flag in the saved record. Without this, the saved 1 would keep queuing
	 * the app rating entry list request on later polls, because the merge never lowers a nonzero
	 * saved flag.
	 */
	public static void OnAppRatingAvailabilityFlagSuccess()
		{
		REQPollingLookUpDAO pollingLookUpDAO = new REQPollingLookUpDAO (null);
		REQPollingDTO reqPollingDTO = pollingLookUpDAO.Read (null, false);
		if (null != reqPollingDTO)
			{
			reqPollingDTO.AppRatingAvailabilityFlag = 0;
			pollingLookUpDAO.Write (reqPollingDTO, null, false);
			}
		}

	/**
	 * When a recorded elog is successfully queried, we update the set the availability flag to 0
	 * */
	public static void OnBPElogAvailabilityFlagSuccess()
		{
		// Once BPElogAvailabilityFlag is 0 in the saved record, the BP elog sync is queued again
		// only when a later poll reports 1.
		REQPollingLookUpDAO reqPollingLookupDAO = new REQPollingLookUpDAO (null);
		REQPollingDTO reqPollingDTO = reqPollingLookupDAO.Read (null, false);
		if (null != reqPollingDTO)
			{
			reqPollingDTO.BPElogAvailabilityFlag = 0;
			reqPollingLookupDAO.Write (reqPollingDTO, null, false);
			}
		}

	/**
	 *  When a recorded bp feedback is successfully queried, we update the flag to 0.
	 */
	public static void OnBPFeedbackAvailabilityFlagSuccess()
		{
		// The BP feedback message request is queued on every pass anyway. This saved flag is only
		// the argument it receives once BP feedback messages have been downloaded.
		REQPollingLookUpDAO reqPollingLookupDAO = new REQPollingLookUpDAO (null);
		REQPollingDTO reqPollingDTO = reqPollingLookupDAO.Read (null, false);
		if (null != reqPollingDTO)
			{
			reqPollingDTO.BPFeedbackAvailabilityFlag = 0;
			reqPollingLookupDAO.Write (reqPollingDTO, null, false);
			}
		}

	/**
	 * Once cleared, the body composition progress request stops being queued on later polls unless
	 * the server reports this flag as 1 again.
	 */
	public static void OnBodyCompositionGoalsAvailabilityFlagSuccess()
		{
		REQPollingLookUpDAO pollingLookUpDAO = new REQPollingLookUpDAO (null);
		REQPollingDTO reqPollingDTO = pollingLookUpDAO.Read (null, false);
		if (null != reqPollingDTO)
			{
			reqPollingDTO.BodyCompositionGoalsAvailabilityFlag = 0;
			pollingLookUpDAO.Write (reqPollingDTO, null, false);
			}
		}

	/**
	 *  When a recorded bp feedback image is successfully queried, we update the flag to 0.
	 */
	public static void OnBpFeedbackImageAvailabilityFlagSuccess()
		{
		// Resets BPFeedbackImageAvailabilityFlag; a missing saved record makes the call a no-op.
		REQPollingLookUpDAO reqPollingLookupDAO = new REQPollingLookUpDAO (null);
		REQPollingDTO reqPollingDTO = reqPollingLookupDAO.Read (null, false);
		if (null != reqPollingDTO)
			{
			reqPollingDTO.BPFeedbackImageAvailabilityFlag = 0;
			reqPollingLookupDAO.Write (reqPollingDTO, null, false);
			}
		}

	/**
	 * CGMAvailabilityFlag gates all four CGM requests queued together in
	 * queueAvailableResourceRequests, so clearing it here stops all of them at once.
	 */
	public static void OnCGMBGAvailabilityFlagSuccess()
		{
		REQPollingLookUpDAO pollingLookUpDAO = new REQPollingLookUpDAO (null);
		REQPollingDTO reqPollingDTO = pollingLookUpDAO.Read (null, false);
		if (null != reqPollingDTO)
			{
			reqPollingDTO.CGMAvailabilityFlag = 0;
			pollingLookUpDAO.Write (reqPollingDTO, null, false);
			}
		}

	/**
	 * When a recorded elog is successfully queried, we update the set the availability flag to 0
	 * */
	public static void OnElogAvailabilityFlagSuccess()
		{
		// Clearing ElogAvailabilityFlag keeps the elog sync from being re-queued by the merged
		// flags on the next poll.
		REQPollingLookUpDAO reqPollingLookupDAO = new REQPollingLookUpDAO (null);
		REQPollingDTO reqPollingDTO = reqPollingLookupDAO.Read (null, false);
		if (null != reqPollingDTO)
			{
			reqPollingDTO.ElogAvailabilityFlag = 0;
			reqPollingLookupDAO.Write (reqPollingDTO, null, false);
			}
		}

	/**
	 *  When a recorded feedback is successfully queried, we update the flag to 0.
	 */
	public static void OnFeedbackAvailabilityFlagSuccess()
		{
		// The CGM/BG feedback message request receives this flag as its argument only after
		// feedback messages count as downloaded; before that it receives 1 regardless.
		REQPollingLookUpDAO reqPollingLookupDAO = new REQPollingLookUpDAO (null);
		REQPollingDTO reqPollingDTO = reqPollingLookupDAO.Read (null, false);
		if (null != reqPollingDTO)
			{
			reqPollingDTO.FeedbackAvailabilityFlag = 0;
			reqPollingLookupDAO.Write (reqPollingDTO, null, false);
			}
		}

	/**
	 * When a recorded feedback image is successfully queried, we update the flag to 0.
	 */
	public static void OnFeedbackImageAvailabilityFlagSuccess()
		{
		// Pairs with the image attributes request, which gets this flag only once feedback images
		// count as downloaded.
		REQPollingLookUpDAO reqPollingLookupDAO = new REQPollingLookUpDAO (null);
		REQPollingDTO reqPollingDTO = reqPollingLookupDAO.Read (null, false);
		if (null != reqPollingDTO)
			{
			reqPollingDTO.FeedbackImageAvailabilityFlag = 0;
			reqPollingLookupDAO.Write (reqPollingDTO, null, false);
			}
		}

	/**
	 * When a recorded food is successfully queried, we update the set the availability flag to 0
	 * */
	public static void OnFoodAvailabilityFlagSuccess()
		{
		// Clearing FoodAvailabilityFlag keeps the food sync request from being queued again from
		// the saved 1.
		REQPollingLookUpDAO reqPollingLookUpDAO = new REQPollingLookUpDAO (null);
		REQPollingDTO reqPollingDTO =reqPollingLookUpDAO.Read (null, false);
		if (null != reqPollingDTO)
			{
			reqPollingDTO.FoodAvailabilityFlag = 0;
			reqPollingLookUpDAO.Write (reqPollingDTO, null, false);
			}
		}

	/**
	 * Clears the inspiration flag. Its next value then comes from the next polling result through
	 * mergeWithSavedPolling.
	 */
	public static void OnInspirationsAvailabilityFlagSuccess()
		{
		REQPollingLookUpDAO pollingLookUpDAO = new REQPollingLookUpDAO (null);
		REQPollingDTO reqPollingDTO = pollingLookUpDAO.Read (null, false);
		if (null != reqPollingDTO)
			{
			reqPollingDTO.InspirationAvailabiltyFlag = 0;
			pollingLookUpDAO.Write (reqPollingDTO, null, false);
			}
		}

	/**
	 * When a recorded learning library is successfully queried, we update the set the availability flag to 0
	 * */
	public static void OnLearningLibraryAvailabilityFlagSuccess()
		{
		// Learning library sync is queued while this saved flag is 1, except for the mental
		// well-being disease type, where it is never queued.
		REQPollingLookUpDAO learningLibAvailabiltyFlagDAO = new REQPollingLookUpDAO (null);
		REQPollingDTO reqPollingDTO = learningLibAvailabiltyFlagDAO.Read (null, false);
		if (null != reqPollingDTO)
			{
			reqPollingDTO.LearningLibraryAvailabilityFlag = 0;
			learningLibAvailabiltyFlagDAO.Write (reqPollingDTO, null, false);
			}
		}

	/**
	 * When a meal plan is successfully queried, we update the set the availability flag to 0
	 * */
	public static void OnMealPlanAvailabilityFlagSuccess()
		{
		// Clearing MealPlanAvailabilityFlag keeps the meal plan sync request from being queued
		// again from the saved 1.
		REQPollingLookUpDAO mealPlanAvailabilityDAO = new REQPollingLookUpDAO (null);
		REQPollingDTO reqPollingDTO = mealPlanAvailabilityDAO.Read (null, false);
		if (null != reqPollingDTO)
			{
			reqPollingDTO.MealPlanAvailabilityFlag = 0;
			mealPlanAvailabilityDAO.Write (reqPollingDTO, null, false);
			}
		}

	/**
	 * When a recorded micro challenge is successfully queried, we update the set the availability flag to 0
	 * */
	public static void OnMicroChallengeHistoryAvailabilityFlagSuccess()
		{
		// Clearing this flag stops the micro challenge history request from being fired on each
		// later pass.
		REQPollingLookUpDAO microChallengeFlagDAO = new REQPollingLookUpDAO (null);
		REQPollingDTO reqPollingDTO = microChallengeFlagDAO.Read (null, false);
		if (null != reqPollingDTO)
			{
			reqPollingDTO.MicroChallengeHistoryAvailabilityFlag = 0;
			microChallengeFlagDAO.Write (reqPollingDTO, null, false);
			}
		}

	/**
	 * Clearing this flag stops the reminder request from being re-queued on each poll.
	 */
	public static void OnReminderAvailabilityFlagSuccess()
		{
		REQPollingLookUpDAO pollingLookUpDAO = new REQPollingLookUpDAO (null);
		REQPollingDTO reqPollingDTO = pollingLookUpDAO.Read (null, false);
		if (null != reqPollingDTO)
			{
			reqPollingDTO.ReminderAvailabilityFlag = 0;
			pollingLookUpDAO.Write (reqPollingDTO, null, false);
			}
		}

	/**
	 * Clearing RewardsAvailabilityFlag stops the rewards data request from being queued from the
	 * saved 1.
	 */
	public static void OnRewardsAvailabilityFlagSuccess()
		{
		REQPollingLookUpDAO rewardsAvailabiltyFlagDAO = new REQPollingLookUpDAO (null);
		REQPollingDTO rewardsPollingDTO = rewardsAvailabiltyFlagDAO.Read (null, false);
		if (null != rewardsPollingDTO)
			{
			rewardsPollingDTO.RewardsAvailabilityFlag = 0;
			rewardsAvailabiltyFlagDAO.Write (rewardsPollingDTO, null, false);
			}
		}

	/**
	 * Only matters with feature 1125 on. Until check-in feedback messages are downloaded, the
	 * request is sent with 1 whatever this saved flag says.
	 */
	public static void OnSleepApneaCheckinFeedbackAvailabilityFlagSuccess()
		{
		REQPollingLookUpDAO reqPollingLookupDAO = new REQPollingLookUpDAO (null);
		REQPollingDTO reqPollingDTO = reqPollingLookupDAO.Read (null, false);
		if (null != reqPollingDTO)
			{
			reqPollingDTO.SleepApneaCheckinFeedbackAvailabilityFlag = 0;
			reqPollingLookupDAO.Write (reqPollingDTO, null, false);
			}
		}

	/**
	 * Check-in image counterpart of the method above, under the same feature 1125 and
	 * downloaded-or-1 rule.
	 */
	public static void OnSleepApneaCheckinFeedbackImageAvailabilityFlagSuccess()
		{
		REQPollingLookUpDAO reqPollingLookupDAO = new REQPollingLookUpDAO (null);
		REQPollingDTO reqPollingDTO = reqPollingLookupDAO.Read (null, false);
		if (null != reqPollingDTO)
			{
			reqPollingDTO.SleepApneaCheckinFeedbackImageAvailabilityFlag = 0;
			reqPollingLookupDAO.Write (reqPollingDTO, null, false);
			}
		}

	/**
	 * Resets SleepApneaEntryFeedbackAvailabilityFlag, the value passed to the PAP device usage
	 * feedback message request when feature 1129 is on.
	 */
	public static void OnSleepApneaFeedbackAvailabilityFlagSuccess()
		{
		REQPollingLookUpDAO reqPollingLookupDAO = new REQPollingLookUpDAO (null);
		REQPollingDTO reqPollingDTO = reqPollingLookupDAO.Read (null, false);
		if (null != reqPollingDTO)
			{
			reqPollingDTO.SleepApneaEntryFeedbackAvailabilityFlag = 0;
			reqPollingLookupDAO.Write (reqPollingDTO, null, false);
			}
		}

	/**
	 * Resets the entry image flag used for the PAP device usage image attributes request under
	 * feature 1129.
	 */
	public static void OnSleepApneaFeedbackImageAvailabilityFlagSuccess()
		{
		REQPollingLookUpDAO reqPollingLookupDAO = new REQPollingLookUpDAO (null);
		REQPollingDTO reqPollingDTO = reqPollingLookupDAO.Read (null, false);
		if (null != reqPollingDTO)
			{
			reqPollingDTO.SleepApneaEntryFeedbackImageAvailabilityFlag = 0;
			reqPollingLookupDAO.Write (reqPollingDTO, null, false);
			}
		}

	public static void OnSleepFeedbackImageAvailabilityFlagSuccess()
		{
		REQPollingLookUpDAO reqPollingLookupDAO = new REQPollingLookUpDAO (null);
		REQPollingDTO reqPollingDTO = reqPollingLookupDAO.Read (null, false);
		if (null != reqPollingDTO)
			{
			reqPollingDTO.SleepFeedbackAvailabilityFlag = 0;
			reqPollingLookupDAO.Write (reqPollingDTO, null, false);
			}
		}

	/**
	 * Clearing WeightElogAvailabilityFlag stops the weight elog sync from being queued from the
	 * saved 1.
	 */
	public static void OnWeightElogAvailabilityFlagSuccess()
		{
		REQPollingLookUpDAO reqPollingLookupDAO = new REQPollingLookUpDAO (null);
		REQPollingDTO reqPollingDTO = reqPollingLookupDAO.Read (null, false);
		if (null != reqPollingDTO)
			{
			reqPollingDTO.WeightElogAvailabilityFlag = 0;
			reqPollingLookupDAO.Write (reqPollingDTO, null, false);
			}
		}

	/**
	 * Passed to the weight feedback message request only after weight feedback messages count as
	 * downloaded.
	 */
	public static void OnWeightFeedbackAvailabilityFlagSuccess()
		{
		REQPollingLookUpDAO reqPollingLookupDAO = new REQPollingLookUpDAO (null);
		REQPollingDTO reqPollingDTO = reqPollingLookupDAO.Read (null, false);
		if (null != reqPollingDTO)
			{
			reqPollingDTO.WeightFeedbackAvailabilityFlag = 0;
			reqPollingLookupDAO.Write (reqPollingDTO, null, false);
			}
		}

	public static void OnWeightFeedbackImageAvailabilityFlagSuccess()
		{
		REQPollingLookUpDAO reqPollingLookupDAO = new REQPollingLookUpDAO (null);
		REQPollingDTO reqPollingDTO = reqPollingLookupDAO.Read (null, false);
		if (null != reqPollingDTO)
			{
			reqPollingDTO.WeightFeedbackImageAvailabilityFlag = 0;
			reqPollingLookupDAO.Write (reqPollingDTO, null, false);
			}
		}

	/**
	 * Resets the XML lookup availability flag and then queues the other available resource requests
	 */
	public static void OnXMLLookupAvailabilityFlagSuccess()
		{
		// Unlike the other callbacks, this one goes on to queue resource requests. When no record
		// is saved, reqPollingDTO is null and queueAvailableResourceRequests returns without
		// queuing anything.
		REQPollingLookUpDAO reqPollingLookupDAO = new REQPollingLookUpDAO (null);
		REQPollingDTO reqPollingDTO = reqPollingLookupDAO.Read (null, false);
		if (null != reqPollingDTO)
			{
			reqPollingDTO.XMLLookupAvailabilityFlag = 0;
			reqPollingLookupDAO.Write (reqPollingDTO, null, false);
			}
		// The record passed on already has XMLLookupAvailabilityFlag 0. The resources
		// FireREQProtocols held back are therefore queued here from the same saved flags.
		queueAvailableResourceRequests (reqPollingDTO);
		}

	/**
	 * Goal type 15 wins when both saved goals qualify; for example, 15 absent and 16 present gives
	 * 16. When neither qualifies, the request is still fired, with GoalType left at the DTO's
	 * default.
	 */
	private static void queueBodyCompositionGoals(IDiabetesNetRequestQueuer queuer)
		{
		PatientGoalDetailDTO savedBodyMassGoal = findSavedGoalDetails (15);
		PatientGoalDetailDTO savedBodyFatGoal = findSavedGoalDetails (16);

		BodyCompositionGoalMyProgressRequestDTO bodyCompositionGoalMyProgressRequest = new BodyCompositionGoalMyProgressRequestDTO ();

		if (null != savedBodyMassGoal)
			{
			bodyCompositionGoalMyProgressRequest.GoalType = 15;
			}
		else if (null != savedBodyFatGoal)
			{
			bodyCompositionGoalMyProgressRequest.GoalType = 16;
			}

		queuer.FireBodyCompositionMyProgressReadRequest (bodyCompositionGoalMyProgressRequest);
		}

	/**
	 * Builds today's observation time for the carb insight request from the date with its time
	 * removed, plus the user's time zone offset and zone id.
	 */
	private static void fireCarbInsightRequest()
		{
		IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory ();
		IDateTime dateTime = mobilePlatformFactory.CreateDateTime ();
		IDateTime dateTimeWithoutTime;
		DateTimeInfoDTO observationDateTimeDTO = new DateTimeInfoDTO ();

		// The calendar gets a null zone argument here, unlike the "UTC" adapter in
		// queueUsageTrackingIfDue.
		ICalendarAdapter calendar = mobilePlatformFactory.CreateCalendarAdapter (dateTime, null, 0);
		dateTimeWithoutTime = calendar.GetDateWithOutTime ();

		// The offset is taken for the truncated date rather than for the current instant.
		int iTimeZoneOffsetInMins  = PlatformFactoryLocator.GetPlatformFactory ()
				.GetTimeZoneProvider ().GetTimeZoneOffsetInMinutesForUserTimeZone (dateTimeWithoutTime);

		String olsonId = PlatformFactoryLocator.GetPlatformFactory ()
				.GetTimeZoneProvider ().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone ();

		// Minutes become milliseconds in long arithmetic. For example, an offset of -300 minutes
		// adds -300 * 60000 = -18,000,000 ms to the truncated date's milliseconds.
		observationDateTimeDTO.UnixTimeStampInMillis = dateTimeWithoutTime.GetTimeInMilliseconds () + iTimeZoneOffsetInMins * 60000L;
		observationDateTimeDTO.TimeZoneOffsetInMins = iTimeZoneOffsetInMins;
		observationDateTimeDTO.OlsonId = olsonId;

		CarbInsightRequestDTO getCarbInsightRequestDTO = new CarbInsightRequestDTO ();
		getCarbInsightRequestDTO.ObservationDateTime = observationDateTimeDTO;

		IDiabetesNetRequestQueuer queuer = (IDiabetesNetRequestQueuer) mobilePlatformFactory.GetNetworkTaskHandler ().GetNetRequestQueuer ();
		queuer.FireGetFoodCarbInsightMessageRequest (getCarbInsightRequestDTO);
		}

	/**
	 * Queues usage tracking only once a patient record exists, and then only when no upload time
	 * is stored or the stored time falls on a different UTC date from now.
	 */
	private static void queueUsageTrackingIfDue()
		{
		UsageDetailsDAO usageDetailsDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory ().getUsageDetailsDAO ();
		IPlatformFactory platformFactory = PlatformFactoryLocator.GetPlatformFactory ();
		IDateTime dateTime = platformFactory.CreateDateTime ();
		ICalendarAdapter calendarAdapter = platformFactory
				.CreateCalendarAdapter (dateTime, "UTC", 0);

		IDateTime currentDateTimeWithoutTime = calendarAdapter.GetDateWithOutTime ();

		IDateTime lastUploadedDataDateTime = null;
		IDateTime lastUploadedDateTimeWithoutTime = null;

		// A stored value of 0 means no upload has been recorded; lastUploadedDataDateTime then
		// stays null and the date comparison is skipped.
		long time = usageDetailsDAO.ReadFlag_SyncDateTime ();
		if (time == 0)
			{
			lastUploadedDataDateTime = null;
			}
		else
			{
			lastUploadedDataDateTime = platformFactory.CreateDateTime (usageDetailsDAO.ReadFlag_SyncDateTime ());
			}
		if (null != lastUploadedDataDateTime)
			{
			// Reusing the adapter replaces its date-time, which is why the current date was
			// truncated first.
			calendarAdapter.SetDateTime (lastUploadedDataDateTime);
			lastUploadedDateTimeWithoutTime = calendarAdapter.GetDateWithOutTime ();
			}

		/* Tracking fires only once the patient record has been received */
		DiabetesQueryEnricher diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory ().GetDiabetesQueryEnricher ();

		if (diabetesQueryEnricher.GetPatient () != null)
			{
			// For example, with the last upload at 23:50 UTC and now 00:10 UTC the next day, the
			// truncated dates differ and the request is queued. Two times on the same UTC date
			// compare equal and nothing is queued.
			if (lastUploadedDataDateTime == null || currentDateTimeWithoutTime.Compare (lastUploadedDateTimeWithoutTime) == false)
				{
				/* If this is the first time, or the day has changed since the last upload,
				 * queue a request to upload the usage data */

				INetworkTaskHandler networkTaskHandler = MobilePlatformFactoryLocator.GetMobilePlatformFactory ().GetNetworkTaskHandler ();
				networkTaskHandler.GetNetRequestQueuer ().QueueUsageTrackingRequest ();
				}
			}
		}

	/**
	 * First tries the saved goal for this type with second argument 1 and returns it as is.
	 * Otherwise it tries argument 2, which is returned only if its ModifiedDateTimeInMillis is
	 * less than a day old, and returns null when neither qualifies.
	 */
	private static PatientGoalDetailDTO findSavedGoalDetails(int goalType)
		{
		DiabetesQueryEnricher diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory ().GetDiabetesQueryEnricher ();
		PatientGoalDetailDTO savedGoalDetail = diabetesQueryEnricher.GetSavedGoalDetails (goalType, 1);
		if (null != savedGoalDetail)
			{
			return savedGoalDetail;
			}
		savedGoalDetail = diabetesQueryEnricher.GetSavedGoalDetails (goalType, 2);
		// For example, with the goal modified at T and now T plus 23 hours, isOlderThanOneDay is
		// false and the detail is returned. At T plus 24 hours or later the method returns null.
		if (null != savedGoalDetail && false == isOlderThanOneDay (savedGoalDetail.ModifiedDateTimeInMillis))
			{
			return savedGoalDetail;
			}

		return null;
		}

	/**
	 * Queues requests in a fixed order from the saved flags, most of them only when their flag is
	 * 1. Several feedback message requests are instead queued on every pass, with a flag value as
	 * their argument. A null record returns before anything is queued.
	 */
	private static void queueAvailableResourceRequests(REQPollingDTO polledDTO)
		{
		if (null == polledDTO)
			{
			return;
			}

		IDiabetesNetRequestQueuer queuer = (IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator.GetMobilePlatformFactory ()
				.GetNetworkTaskHandler ().GetNetRequestQueuer ();
		// The home task list is queued first
		queuer.QueueHomeTaskListRequest ();
		// Learning library resource attribute requests come from the timestamps in the same record
		// and are queued right after the home task list.
		queueLatestResourceTimestamps (polledDTO);
		// Skipped when AppSupportResource.IsDiseaseTypeMentalWellBeing() is true, even with the
		// flag at 1.
		if (1 == polledDTO.LearningLibraryAvailabilityFlag && false == AppSupportResource.IsDiseaseTypeMentalWellBeing ())
			{
			queuer.QueueLearningLibrarySyncRequest ();
			}

		if (1 == polledDTO.FoodAvailabilityFlag)
			{
			queuer.QueueMyFoodSyncRequest ();
			}

		if (1 == polledDTO.MealPlanAvailabilityFlag)
			{
			queuer.QueueMealPlanSyncRequest ();
			}
		// Reminders are queued after the home task list request
		if (1 == polledDTO.ReminderAvailabilityFlag)
			{
			queuer.QueueReminderRequest ();
			}

		if (1 == polledDTO.RewardsAvailabilityFlag)
			{
			queuer.QueueGetRewardsDataRequest ();
			}

		// The downloaded checks are read up front. For each feedback kind below, a "not yet
		// downloaded" result replaces the polled flag with 1.
		boolean isCgmBgFeedbackMsgsDownloaded = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory ().GetDiabetesQueryEnricher ()
				.IsFeedbackMessageDataDownloaded ();
		boolean isCgmBgFeedbackImagesDownloaded = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory ().GetDiabetesQueryEnricher ()
				.IsFeedbackImagesDataDownloaded ();

		boolean isBpFeedbackMsgsDownloaded = BPQueuryEnricherFactoryLocator.GetBPQueryEnricherFactory ().GetBPQueryEnricher ().IsBPFeedbackMessageDataDownloaded ();
		BPQueuryEnricherFactoryLocator.GetBPQueryEnricherFactory ().GetBPQueryEnricher ().IsBpFeedbackImagesDataDownloaded ();

		boolean isWeightFeedbackMsgsDownloaded = WeightQueuryEnricherFactoryLocator.GetWeightQueryEnricherFactory ().GetWeightQueryEnricher ()
				.IsWeightFeedbackMessageDataDownloaded ();
		WeightQueuryEnricherFactoryLocator.GetWeightQueryEnricherFactory ().GetWeightQueryEnricher ()
				.IsWeightFeedbackImagesDataDownloaded ();

		boolean isActivityFeedbackMsgsDownloaded = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory ()
				.GetDiabetesQueryEnricher ().IsActivityFeedbackMessageDataDownloaded ();
		DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory ().GetDiabetesQueryEnricher ()
				.IsActivityFeedbackImagesDataDownloaded ();

		boolean isSleepCheckinFeedbackMsgsDownloaded = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory ()
				.GetDiabetesQueryEnricher ().IsSleepApneaCheckinFeedbackMessageDataDownloaded ();
		boolean isSleepCkeckinFeedbackImgsDownloaded = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory ().GetDiabetesQueryEnricher ()
				.IsSleepApneaCheckinFeedbackImagesDataDownloaded ();

		boolean isSleepFeedbackMsgsDownloaded = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory ().GetDiabetesQueryEnricher ()
				.IsSleepApneaFeedbackMessageDataDownloaded ();
		boolean isSleepFeedbackImgsDownloaded = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory ().GetDiabetesQueryEnricher ()
				.IsSleepApneaFeedbackImagesDataDownloaded ();

		int applicationType = MobilePlatformFactoryLocator.GetMobilePlatformFactory ().GetApplicationType ();
		// CGM/BG feedback requests are queued only for application types 1 and 2, or for type 7
		// when either disease-type check holds, and in every case only with feature 1028 on.
		if ((applicationType == 1
				|| applicationType == 2
				|| (applicationType == 7 &&
						(AppSupportResource.IsDiseaseType2DiabetesOrCombination () || AppSupportResource.IsDiseaseDIPOrCombination ())))
				&& true == AppSupportResource.isFeatureEnabled (1028))
			{

			int availabilityFlag = 0;
			int feedbackImageAvailabilityFlag = 0;
			// For example, if messages are not yet downloaded the argument is 1 whatever
			// FeedbackAvailabilityFlag holds; once they are downloaded, a saved 0 passes 0.
			availabilityFlag = isCgmBgFeedbackMsgsDownloaded ? polledDTO.FeedbackAvailabilityFlag : 1;
			feedbackImageAvailabilityFlag = isCgmBgFeedbackImagesDownloaded ? polledDTO.FeedbackImageAvailabilityFlag : 1;

			queuer.QueueFeedbackMessageRequest (availabilityFlag);
			queuer.QueueFeedbackImageAttributesRequest (feedbackImageAvailabilityFlag);
			}

		// BP, weight and activity feedback messages: not yet downloaded forces 1, as above.
		queuer.QueueBPFeedbackMessageRequest (isBpFeedbackMsgsDownloaded ? polledDTO.BPFeedbackAvailabilityFlag : 1);
		queuer.QueueWeightFeedbackMessageRequest (isWeightFeedbackMsgsDownloaded ? polledDTO.WeightFeedbackAvailabilityFlag : 1);
		queuer.QueueActivityFeedbackMessageRequest (isActivityFeedbackMsgsDownloaded ? polledDTO.ActivityFeedbackAvailabilityFlag : 1);

		if (1 == polledDTO.MicroChallengeHistoryAvailabilityFlag)
			{
			queuer.FireGetMicroChallengeHistoryDetailsRequest ();
			}

		// Feature 1125 gates the sleep apnea check-in pair, and feature 1129 gates the entry pair
		// below; both use the same downloaded-or-1 rule.
		if (AppSupportResource.isFeatureEnabled (1125))
			{
			int sleepCheckinAvailabilityFlag = isSleepCheckinFeedbackMsgsDownloaded ? polledDTO.SleepApneaCheckinFeedbackAvailabilityFlag : 1;
			int sleepCheckinImgsAvailabityFlag = isSleepCkeckinFeedbackImgsDownloaded ? polledDTO.SleepApneaCheckinFeedbackImageAvailabilityFlag : 1;
			queuer.QueueSleepApneaCheckinFeedbackMessageRequest (sleepCheckinAvailabilityFlag);
			queuer.QueueSleepApneaCheckinFeedbackImageAttributesRequest (sleepCheckinImgsAvailabityFlag);
			}

		if (AppSupportResource.isFeatureEnabled (1129))
			{
			int sleepFeedbackAvailabilityFlag = isSleepFeedbackMsgsDownloaded ? polledDTO.SleepApneaEntryFeedbackAvailabilityFlag : 1;
			int sleepFeedbackImgsAvailabilityFlag = isSleepFeedbackImgsDownloaded ? polledDTO.SleepApneaEntryFeedbackImageAvailabilityFlag : 1;
			queuer.QueueSleepApneaPapDeviceUsageFeedbackMessageRequest (sleepFeedbackAvailabilityFlag);
			queuer.QueueSleepApneaPapDeviceUsageFeedbackImageAttributesRequest (sleepFeedbackImgsAvailabilityFlag);
			}

		// The three elog syncs below are each queued only for a flag of exactly 1.
		if (1 == polledDTO.ElogAvailabilityFlag)
			{
			queuer.QueueElogSyncRequest ();
			}

		if (1 == polledDTO.BPElogAvailabilityFlag)
			{
			queuer.QueueBPElogSyncRequest ();
			}

		if (1 == polledDTO.WeightElogAvailabilityFlag)
			{
			queuer.QueueWeightElogSyncRequest ();
			}

		// A CGM flag of 1 queues the CGM/BG sync and three CGM message requests together.
		// OnCGMBGAvailabilityFlagSuccess clears the one flag shared by all four.
		if (1 == polledDTO.CGMAvailabilityFlag)
			{
			queuer.QueueCGMBGSyncRequest (false);
			queuer.FireCgmFeedbackMessagesRequest ();
			queuer.FireCgmFoodCoachingMessagesRequest ();
			queuer.FireCgmActivityCoachingMessagesRequest (null);
			}

		if (1 == polledDTO.InspirationAvailabiltyFlag)
			{
			queuer.QueueInspirationResourceListRequest ();
			}

		if (1 == polledDTO.AppRatingAvailabilityFlag)
			{
			queuer.QueueAppRatingEntryListRequest ();
			}

		// Body composition progress is requested only for a flag of 1; queueBodyCompositionGoals
		// then picks the goal type.
		if (1 == polledDTO.BodyCompositionGoalsAvailabilityFlag)
			{
			queueBodyCompositionGoals (queuer);
			}

		}

	/**
	 * Compares against the mobile platform's current time. The boundary is inclusive, so exactly
	 * one day after millis already counts as older.
	 */
	private static boolean isOlderThanOneDay(long millis)
		{
		// 86400000 ms = one day
		return MobilePlatformFactoryLocator.GetMobilePlatformFactory ().CreateDateTime ().GetTimeInMilliseconds ()
				>= millis + 86400000L;
		}

	/**
	 * Merges a polled result into the single saved record and saves it, returning the record that
	 * FireREQProtocols acts on. With no saved record, the polled one is written and returned
	 * unchanged; with no polled one, the saved record is returned without a write.
	 */
	private static REQPollingDTO mergeWithSavedPolling(REQPollingDTO polledDTO)
		{
		REQPollingLookUpDAO reqPollingLookUpDAO = new REQPollingLookUpDAO (null);
		REQPollingDTO pollflags = reqPollingLookUpDAO.Read (null, false);
		if (null == pollflags)
			{
			reqPollingLookUpDAO.Write (polledDTO, null, false);
			return polledDTO;
			}

		if (null == polledDTO)
			{
			return pollflags;
			}

		// Each availability flag is sticky: a saved nonzero value is kept, and only a saved 0
		// takes the polled value. For example, saved 1 and polled 0 stays 1 until the matching
		// callback clears it, while saved 0 and polled 1 becomes 1.
		if (0 == pollflags.ElogAvailabilityFlag)
			{
			pollflags.ElogAvailabilityFlag = polledDTO.ElogAvailabilityFlag;
			}

		if (0 == pollflags.CGMAvailabilityFlag)
			{
			pollflags.CGMAvailabilityFlag = polledDTO.CGMAvailabilityFlag;
			}

		if (0 == pollflags.FeedbackAvailabilityFlag)
			{
			pollflags.FeedbackAvailabilityFlag = polledDTO.FeedbackAvailabilityFlag;
			}

		if (0 == pollflags.FeedbackImageAvailabilityFlag)
			{
			pollflags.FeedbackImageAvailabilityFlag = polledDTO.FeedbackImageAvailabilityFlag;
			}

		if (0 == pollflags.BPFeedbackImageAvailabilityFlag)
			{
			pollflags.BPFeedbackImageAvailabilityFlag = polledDTO.BPFeedbackImageAvailabilityFlag;
			}

		if (0 == pollflags.WeightFeedbackImageAvailabilityFlag)
			{
			pollflags.WeightFeedbackImageAvailabilityFlag = polledDTO.WeightFeedbackImageAvailabilityFlag;
			}

		if (0 == pollflags.ActivityFeedbackImageAvailabilityFlag)
			{
			pollflags.ActivityFeedbackImageAvailabilityFlag = polledDTO.ActivityFeedbackImageAvailabilityFlag;
			}

		if (0 == pollflags.FoodAvailabilityFlag)
			{
			pollflags.FoodAvailabilityFlag = polledDTO.FoodAvailabilityFlag;
			}

		if (0 == pollflags.BPElogAvailabilityFlag)
			{
			pollflags.BPElogAvailabilityFlag = polledDTO.BPElogAvailabilityFlag;
			}

		if (0 == pollflags.BPFeedbackAvailabilityFlag)
			{
			pollflags.BPFeedbackAvailabilityFlag = polledDTO.BPFeedbackAvailabilityFlag;
			}

		if (0 == pollflags.WeightElogAvailabilityFlag)
			{
			pollflags.WeightElogAvailabilityFlag = polledDTO.WeightElogAvailabilityFlag;
			}

		if (0 == pollflags.WeightFeedbackAvailabilityFlag)
			{
			pollflags.WeightFeedbackAvailabilityFlag = polledDTO.WeightFeedbackAvailabilityFlag;
			}

		if (0 == pollflags.ActivityFeedbackAvailabilityFlag)
			{
			pollflags.ActivityFeedbackAvailabilityFlag = polledDTO.ActivityFeedbackAvailabilityFlag;
			}

		if (0 == pollflags.SleepFeedbackAvailabilityFlag)
			{
			pollflags.SleepFeedbackAvailabilityFlag = polledDTO.SleepFeedbackAvailabilityFlag;
			}

		if (0 == pollflags.MicroChallengeHistoryAvailabilityFlag)
			{
			pollflags.MicroChallengeHistoryAvailabilityFlag = polledDTO.MicroChallengeHistoryAvailabilityFlag;
			}

		if (0 == pollflags.SleepApneaCheckinFeedbackAvailabilityFlag)
			{
			pollflags.SleepApneaCheckinFeedbackAvailabilityFlag = polledDTO.SleepApneaCheckinFeedbackAvailabilityFlag;
			}

		if (0 == pollflags.SleepApneaCheckinFeedbackImageAvailabilityFlag)
			{
			pollflags.SleepApneaCheckinFeedbackImageAvailabilityFlag = polledDTO.SleepApneaCheckinFeedbackImageAvailabilityFlag;
			}

		if (0 == pollflags.SleepApneaEntryFeedbackAvailabilityFlag)
			{
			pollflags.SleepApneaEntryFeedbackAvailabilityFlag = polledDTO.SleepApneaEntryFeedbackAvailabilityFlag;
			}

		if (0 == pollflags.SleepApneaEntryFeedbackImageAvailabilityFlag)
			{
			pollflags.SleepApneaEntryFeedbackImageAvailabilityFlag = polledDTO.SleepApneaEntryFeedbackImageAvailabilityFlag;
			}

		// Timestamps follow a different rule from flags: the polled value replaces the saved one
		// only when it is newer than the last learning library sync time.
		long lastLearningLibraryResourcesUpdateTimestamp = DataAccessObjectFactoryLocator.getDataAccessObjectFactory ()
				.getLearningLibraryResourcesDAO ().ReadFlag_SyncDateTime ();

		// For example, with the last sync at 5000, a polled video timestamp of 7000 replaces the
		// saved value, while a polled 4000 leaves it untouched.
		if (polledDTO.LatestVideoTimestamp > lastLearningLibraryResourcesUpdateTimestamp)
			{
			pollflags.LatestVideoTimestamp = polledDTO.LatestVideoTimestamp;
			}

		if (polledDTO.LatestLivingWithDiabetesTimestamp > lastLearningLibraryResourcesUpdateTimestamp)
			{
			pollflags.LatestLivingWithDiabetesTimestamp = polledDTO.LatestLivingWithDiabetesTimestamp;
			}

		if (polledDTO.LatestRecipeTimestamp > lastLearningLibraryResourcesUpdateTimestamp)
			{
			pollflags.LatestRecipeTimestamp = polledDTO.LatestRecipeTimestamp;
			}

		if (polledDTO.LatestArticleTimestamp > lastLearningLibraryResourcesUpdateTimestamp)
			{
			pollflags.LatestArticleTimestamp = polledDTO.LatestArticleTimestamp;
			}

		if (polledDTO.LatestExerciseVideoTimestamp > lastLearningLibraryResourcesUpdateTimestamp)
			{
			pollflags.LatestExerciseVideoTimestamp = polledDTO.LatestExerciseVideoTimestamp;
			}

		if (0 == pollflags.LearningLibraryAvailabilityFlag)
			{
			pollflags.LearningLibraryAvailabilityFlag = polledDTO.LearningLibraryAvailabilityFlag;
			}

		if (0 == pollflags.ExerciseVideoAvailabilityFlag)
			{
			pollflags.ExerciseVideoAvailabilityFlag = polledDTO.ExerciseVideoAvailabilityFlag;
			}

		if (0 == pollflags.ObservationEntryAvailabilityFlag)
			{
			pollflags.ObservationEntryAvailabilityFlag = polledDTO.ObservationEntryAvailabilityFlag;
			}

		if (0 == pollflags.ReminderAvailabilityFlag)
			{
			pollflags.ReminderAvailabilityFlag = polledDTO.ReminderAvailabilityFlag;
			}

		if (0 == pollflags.TaskAvailabilityFlag)
			{
			pollflags.TaskAvailabilityFlag = polledDTO.TaskAvailabilityFlag;
			}

		if (0 == pollflags.XMLLookupAvailabilityFlag)
			{
			pollflags.XMLLookupAvailabilityFlag = polledDTO.XMLLookupAvailabilityFlag;
			}

		if (0 == pollflags.MealPlanAvailabilityFlag)
			{
			pollflags.MealPlanAvailabilityFlag = polledDTO.MealPlanAvailabilityFlag;
			}

		if (0 == pollflags.InspirationAvailabiltyFlag)
			{
			pollflags.InspirationAvailabiltyFlag = polledDTO.InspirationAvailabiltyFlag;
			}
		if (0 == pollflags.RewardsAvailabilityFlag)
			{
			pollflags.RewardsAvailabilityFlag = polledDTO.RewardsAvailabilityFlag;
			}
		if (0 == pollflags.AppRatingAvailabilityFlag)
			{
			pollflags.AppRatingAvailabilityFlag = polledDTO.AppRatingAvailabilityFlag;
			}
		if (0 == pollflags.BodyCompositionGoalsAvailabilityFlag)
			{
			pollflags.BodyCompositionGoalsAvailabilityFlag = polledDTO.BodyCompositionGoalsAvailabilityFlag;
			}

		// Saved only on the full merge path. These merged flags drive
		// queueAvailableResourceRequests and are later cleared one at a time by the callbacks.
		reqPollingLookUpDAO.Write (pollflags, null, false);

		return pollflags;

		}

	/**
	 * Adds one entry per learning library content type whose latest timestamp in the record is
	 * newer than the last learning library sync. A single resource attributes request then carries
	 * all the entries.
	 */
	private static void queueLatestResourceTimestamps(REQPollingDTO polledDTO)
		{
		long dataSavedInMobileVideoTimestamp = polledDTO.LatestVideoTimestamp;
		long dataSavedInMobileLivingWithDiabetesTimestamp = polledDTO.LatestLivingWithDiabetesTimestamp;
		long dataSavedInMobileRecipeTimestamp = polledDTO.LatestRecipeTimestamp;
		long dataSavedInMobileArticleTimestamp = polledDTO.LatestArticleTimestamp;
		long dataSavedInMobileExerciseVideoTimestamp = polledDTO.LatestExerciseVideoTimestamp;

		long lastLearningLibraryResourcesUpdateTimestamp = DataAccessObjectFactoryLocator.getDataAccessObjectFactory ()
				.getLearningLibraryResourcesDAO ().ReadFlag_SyncDateTime ();

		IWDObjectList latestResourcesModifiedDateTimeList = PlatformFactoryLocator.GetPlatformFactory ().CreateWDObjectList ();
		if (dataSavedInMobileLivingWithDiabetesTimestamp > lastLearningLibraryResourcesUpdateTimestamp)
			{
			LatestResourceModifiedTimeStampDTO livingWithDiabetesFlgDTO = new LatestResourceModifiedTimeStampDTO ();
			// Each entry carries the last sync time, not the newer content timestamp, as
			// LastSyncDateTime.
			livingWithDiabetesFlgDTO.LastSyncDateTime = lastLearningLibraryResourcesUpdateTimestamp;
			livingWithDiabetesFlgDTO.ContentType = 2;
			latestResourcesModifiedDateTimeList.AddItem (livingWithDiabetesFlgDTO);
			}

		if (dataSavedInMobileVideoTimestamp > lastLearningLibraryResourcesUpdateTimestamp)
			{
			LatestResourceModifiedTimeStampDTO videoFlgDTO = new LatestResourceModifiedTimeStampDTO ();
			videoFlgDTO.LastSyncDateTime = lastLearningLibraryResourcesUpdateTimestamp;
			videoFlgDTO.ContentType = 3;
			latestResourcesModifiedDateTimeList.AddItem (videoFlgDTO);
			}

		if (dataSavedInMobileRecipeTimestamp > lastLearningLibraryResourcesUpdateTimestamp)
			{
			// For example, with the last sync at 1000, a recipe timestamp of 1500 adds an entry
			// with ContentType 4 and LastSyncDateTime 1000, while an article timestamp of 900 adds
			// no entry.
			LatestResourceModifiedTimeStampDTO recipeFlgDTO = new LatestResourceModifiedTimeStampDTO ();
			recipeFlgDTO.LastSyncDateTime = lastLearningLibraryResourcesUpdateTimestamp;
			recipeFlgDTO.ContentType = 4;
			latestResourcesModifiedDateTimeList.AddItem (recipeFlgDTO);
			}

		if (dataSavedInMobileArticleTimestamp > lastLearningLibraryResourcesUpdateTimestamp)
			{
			LatestResourceModifiedTimeStampDTO articleFlgDTO = new LatestResourceModifiedTimeStampDTO ();
			articleFlgDTO.LastSyncDateTime = lastLearningLibraryResourcesUpdateTimestamp;
			articleFlgDTO.ContentType = 7;
			latestResourcesModifiedDateTimeList.AddItem (articleFlgDTO);
			}

		if (dataSavedInMobileExerciseVideoTimestamp > lastLearningLibraryResourcesUpdateTimestamp)
			{
			LatestResourceModifiedTimeStampDTO exerciseVideoFlgDTO = new LatestResourceModifiedTimeStampDTO ();
			exerciseVideoFlgDTO.LastSyncDateTime = lastLearningLibraryResourcesUpdateTimestamp;
			exerciseVideoFlgDTO.ContentType = 10;
			latestResourcesModifiedDateTimeList.AddItem (exerciseVideoFlgDTO);
			}

		IDiabetesNetRequestQueuer queuer = (IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator.GetMobilePlatformFactory ()
				.GetNetworkTaskHandler ().GetNetRequestQueuer ();

		// An empty list means no content type is newer than the last sync, so no attributes
		// request is queued.
		if (latestResourcesModifiedDateTimeList.Count () > 0)
			{
			SyncResourceAttributesRequestDTO LatestResourceModifiedTimeStampDto = new SyncResourceAttributesRequestDTO ();
			LatestResourceModifiedTimeStampDto.LatestResourceModifiedTimeStampList = latestResourcesModifiedDateTimeList;

			queuer.QueueGetResourcesAttributesRequest (LatestResourceModifiedTimeStampDto);
			}
		}
	}
