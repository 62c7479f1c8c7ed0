/*
 * Listens for notification 451 and treats each payload as a TaskDetails that can mark tasks of the
 * current active challenge as done. The active challenge is the first record the DAO returns for
 * challenge status 1. For each task that matches, the task's status is set to 2, the challenge is
 * saved, and a task request is queued. When every task has reached status 2 and the challenge has
 * not, a completion path runs: it stores flags, queues a challenge update, and posts notification
 * 334 with a rules list. SubscribeEvents must be called before any events arrive. The isSubscribed
 * flag stops registering or unregistering from happening twice.
 */
package com.selritra.mobile.diabetes.eventsubscribers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntList;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.ITimeZoneProvider;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.daos.MicroChallengeHistoryDAO;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengeHistoryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengeHistoryTasksDTO;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengeTaskRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengeUpdateRequestDTO;

public class MicroChallengeEventSubscriber implements INotificationListener {

	/**
	 * This is the event payload. Its public fields are filled in by whoever posts the event. A
	 * null dateTime skips the date-range check, and a NavigationID of 0 never matches on
	 * navigation.
	 */
	public static class TaskDetails implements IWDObject {

		public static final String TAG = "TaskDetails";

		@Override
		public String GetClassName() {
			return TAG;
		}

		public String ResourcesLink;
		public int NavigationID;
		/**
		 * When true, matching uses a substring test on the link and never reaches the segment
		 * comparison.
		 */
		public boolean isAudioTask;

		public IDateTime dateTime;
	}

	public static final String TAG = "MicroChallengeEventSubscriber";
	
	private final IMobilePlatformFactory platformFactory;
	private final INotificationCenter notificationCenter;
	private final IDiabetesNetRequestQueuer netRequestQueuer;
	/**
	 * Starts false. It makes repeated subscribe or unsubscribe calls do nothing.
	 */
	private boolean isSubscribed;
	private final DataAccessObjectFactory dataAccessObjectFactory;
	private final IStringService stringService;

	/**
	 * All collaborators are resolved through the locators here, so the locators must already be
	 * set up. The queuer is cast to the diabetes type, and any other type throws
	 * ClassCastException.
	 */
	public MicroChallengeEventSubscriber() {
		this.platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		this.notificationCenter = platformFactory.GetNotificationCenter();
		this.netRequestQueuer = (IDiabetesNetRequestQueuer) platformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
		this.dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
		this.stringService = platformFactory.CreateStringService();
	}

	/**
	 * Builds the timestamp stamped on outgoing requests. It holds UTC milliseconds read through a
	 * calendar adapter, plus the user's offset in minutes and the zone id. All three come from a
	 * single current-time object, so they describe the same moment.
	 */
	private DateTimeInfoDTO buildDateTimeInfo() {
        IDateTime currentDTObj = platformFactory.CreateDateTime();

        long dateTimeInMillisUTC = platformFactory.CreateCalendarAdapter(currentDTObj, "UTC", 0).GetDateTime().GetTimeInMilliseconds();

        DateTimeInfoDTO dateTimeDTO = new DateTimeInfoDTO();
        
        final ITimeZoneProvider tzp = platformFactory.GetTimeZoneProvider(); 

        int timeZoneOffset = tzp.GetTimeZoneOffsetInMinutesForUserTimeZone(currentDTObj);
        String olsenID = tzp.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();

        dateTimeDTO.UnixTimeStampInMillis = dateTimeInMillisUTC;
        dateTimeDTO.TimeZoneOffsetInMins = timeZoneOffset;
        dateTimeDTO.OlsonId = olsenID;

        return dateTimeDTO;
    }

	/** 
	 Returns the third "|"-separated segment of the part after "#" in the resources link, or an empty string
	 */
	private String extractChallengeSegment(final String resourcesLink) {
		// Swaps the domain placeholder for the static content URL, then keeps the text after the
		// first '#'.
		final String link = stringService.ReplaceAll(resourcesLink,
				"$APP_DOMAIN_URLPortal", NetRequestTypes.STATICCONTENT_URL);
		IStringList temp = stringService.SplitString(link, "#");
		String challengePath = temp.GetItem(1);

		stringService.SplitString(challengePath, "/");

		IStringList challengeSegments;
		final IMobilePlatformFactory mpf = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
		// The separator passed to the split depends on the application id: a plain '|' for id 1,
		// and the escaped '\\|' for every other id.
		int appName = mpf.GetApplicationId();
		if (appName == 1)
			challengeSegments = stringService.SplitString(challengePath, "|");
		else
			challengeSegments = stringService.SplitString(challengePath, "\\|");

		// Only a path with exactly three segments yields a value. For example, 'a|b|c' gives 'c',
		// while 'a|b' or 'a|b|c|d' give an empty string.
		if (challengeSegments.Count() == 3)
			return challengeSegments.GetItem(2);
		else
			return "";
	}

	/**
	 * Posts notification 334 with a dictionary whose 'Rules_List' entry is a one-item int list
	 * holding 29. It is sent after a challenge completes.
	 */
	private void postRulesListNotification() {
        IIntList intList = platformFactory.CreateIntList();
        intList.AddItem(29);

        IStringWDObjectDictionary  strWDObjDict = platformFactory.CreateStringWDObjectDictionary();
        strWDObjDict.AddItem("Rules_List", intList);

        INotificationCenter notificationCenter = platformFactory .GetNotificationCenter();
        notificationCenter.PostNotification(334, strWDObjDict);
    }

	/**
	 * Marks taskId as done on the in-memory challenge and counts completed tasks in the same pass.
	 * If the challenge has no task list, nothing is saved or queued. Example: with three tasks,
	 * two already at status 2, completing the third brings the count to 3. That equals the list
	 * size and triggers the completion path.
	 */
	private void updateTaskStatus(int taskId, MicroChallengeHistoryDTO challenge) {
        MicroChallengeTaskRequestDTO taskRequestDto = new MicroChallengeTaskRequestDTO();
        taskRequestDto.TaskID = taskId; // TaskId gets completed
        taskRequestDto.MicroChallengeEntryID = challenge.MicroChallengeEntryID;
        taskRequestDto.EntryDateTime = buildDateTimeInfo();

        IWDObjectList tasksList = challenge.TasksList;
        if (tasksList != null) {
            MicroChallengeHistoryTasksDTO task;
            int completedTasks = 0;
            for (int index = 0; index < tasksList.Count(); index++) {
                task = (MicroChallengeHistoryTasksDTO) tasksList.GetItem(index);

                if (task.TaskID == taskId) {
                    task.Status = 2;
                }
                if (task.Status == 2) {
                    ++completedTasks;
                }
            }

            // The status test stops the completion from being sent twice. Setting the status to 2
            // before UpdateRecord means the saved record holds it.
            if (completedTasks == tasksList.Count() && challenge.ChallengeStatus != 2) {
                SendCompletedChallengeStatusToServer(challenge.MicroChallengeEntryID, challenge.CategoryID, challenge.ChallengeID);
                challenge.ChallengeStatus = 2;
            }
            // The challenge is saved locally before the task request is queued.
            dataAccessObjectFactory.getMicroChallengeHistoryDAO().UpdateRecord(challenge);
            this.netRequestQueuer.FireCreateTaskRequest(taskRequestDto);
        }
    }

	/**
	 * Matching rules, tried in order: the links are equal; the navigation ids are equal and
	 * non-zero; for audio tasks, the task link contains the event link, and otherwise there is no
	 * match; for all other tasks, both links must be non-empty and the event link must equal the
	 * third segment of the task link.
	 */
	private boolean isTaskMatch(MicroChallengeHistoryTasksDTO task, TaskDetails taskDetails) {
        if ( stringService.IsEqual(task.ResourcesLink, taskDetails.ResourcesLink)) {
            return true;
        } else if ((task.NavigationID == taskDetails.NavigationID) && (taskDetails.NavigationID != 0)) {
            return true;
        }

        // audio tasks
        if((taskDetails.isAudioTask) && (stringService.IsContains(task.ResourcesLink,taskDetails.ResourcesLink))) {
            return true;
        }
        else if(taskDetails.isAudioTask) {
            return false;
        }

        // Keeps null or empty links away from segment extraction.
        if (stringService.IsNullOrEmpty(task.ResourcesLink) || stringService.IsNullOrEmpty(taskDetails.ResourcesLink)) {
            return false;
        }

        return  stringService.IsEqual(extractChallengeSegment(task.ResourcesLink),taskDetails.ResourcesLink);

    }

    // /////////////////////////////////////////////////////////////////////////
	// Implements INotificationListener
	// /////////////////////////////////////////////////////////////////////////
	@Override
	public void OnNotificationEvent(int notificationType, IWDObject payload) {

		// The notification type is not checked, so every non-null payload received goes through
		// the same handling.
		if (payload == null)
			return;

                MicroChallengeHistoryDAO microChallengeHistoryDAO = dataAccessObjectFactory.getMicroChallengeHistoryDAO();
                // Only the first challenge returned for status 1 is examined; any others are
                // ignored.
                IWDObjectList activeMicroChallengesList = microChallengeHistoryDAO.GetRecordListBasedOnChallengeStatusQueryDTO(1);

                if (activeMicroChallengesList != null && activeMicroChallengesList.Count() > 0) {
                    final MicroChallengeHistoryDTO activeMicroChallenge = (MicroChallengeHistoryDTO) activeMicroChallengesList.GetItem(0);
                    // The payload must be a TaskDetails; any other type throws ClassCastException
                    // here.
                    final TaskDetails taskDetails = (TaskDetails) payload;
                    boolean isWithinDateRange = true;

                    IDateTime dateTimeObj = taskDetails.dateTime;
                    // Without a timestamp the event counts as in range. Otherwise the bounds are
                    // inclusive: with a start of 1000 and an end of 2000, both 1000 and 2000 are
                    // accepted but 2001 is not.
                    if (dateTimeObj != null) {
                        long actualTime = dateTimeObj.GetTimeInMilliseconds();
                        isWithinDateRange = actualTime >= activeMicroChallenge.StartDate && actualTime <= activeMicroChallenge.EndDate;
                    }

                    MicroChallengeHistoryTasksDTO task;
                    // Every matching task is updated, so a single event can complete several
                    // tasks. Each update saves the challenge and queues its own request.
                    for (int index = 0; index < activeMicroChallenge.TasksList.Count(); index++) {
                        task = (MicroChallengeHistoryTasksDTO) activeMicroChallenge.TasksList.GetItem(index);
                        if (isWithinDateRange) {
                            if (isTaskMatch(task, taskDetails)) {
                                updateTaskStatus(task.TaskID, activeMicroChallenge);
                            }
                        }
                    }
                }
    }
	
	@Override
	public String GetClassName() {
		return TAG;
	}

	// /////////////////////////////////////////////////////////////////////////
	// SubscribeEvents, UnSubscribeEvents
	// /////////////////////////////////////////////////////////////////////////
	public void SubscribeEvents() {
		// Registers for 451 only once, however often this is called.
		if (isSubscribed == false) {
			notificationCenter.RegisterNotificationListener(451, this);
			isSubscribed = true;
		}
	}

	public void UnSubscribeEvents() {
		if (isSubscribed == true) {
			notificationCenter.UnRegisterNotificationListener(451, this);
			isSubscribed = false;
		}
	}

	/**
	 * Stores the completed entry, category and challenge ids as flags. It then queues a challenge
	 * update with status 2 and a fresh timestamp, and finally posts the rules list notification.
	 */
	public void SendCompletedChallengeStatusToServer(final String entryId, final int categoryID, final int challengeID) {
        // The record returned by Read is used without a null check, so it must exist.
        FlagManagerLookUpDTO flagManagerLookupDTO = dataAccessObjectFactory.getFlagManagerLookUpDAO().Read(null, false);

        // Update Flag for new completed Challenege
        flagManagerLookupDTO.PutString("Flag_COMPLETED_ENRTY_CHALLENEG_ID", entryId);
        flagManagerLookupDTO.PutInt("Flag_COMPLETED_CHALLENEG_CATEGORY_ID", categoryID);
        flagManagerLookupDTO.PutInt("Flag_COMPLETED_CHALLENEG_ID", challengeID);

        MicroChallengeUpdateRequestDTO microChallengeUpdateRequest = new MicroChallengeUpdateRequestDTO();
        microChallengeUpdateRequest.CategoryID = categoryID;
        microChallengeUpdateRequest.ChallengeID = challengeID;
        microChallengeUpdateRequest.ChallengeStatus = 2;
        microChallengeUpdateRequest.MicroChallengeEntryID = entryId;
        microChallengeUpdateRequest.EntryDateTime = buildDateTimeInfo();

        netRequestQueuer.FireUpdateChallengeRequest(microChallengeUpdateRequest);

        postRulesListNotification();        
    }
}
