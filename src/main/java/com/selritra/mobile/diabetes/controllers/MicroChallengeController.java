/*
 * Drives a micro challenge screen with three tabs (active, explore and completed). It reads
 * challenges and the patient through the query enricher, hands the resulting lists and view models
 * to the view, and logs an analytics event for most user actions. Tapping a task of the active
 * challenge either follows the task's resource link or, when the task has no link, dispatches on
 * its navigation ID to another screen; some of these branches mark the task done through
 * completeTask. A challenge completes either when every task is finished or when its end date has
 * passed. Completion updates the local history record, queues an update request, and stores
 * flag-manager values that ShowChallengeCompletedCongratulationMessage later reads to show a
 * one-time popup. Listeners are registered in OnCreate, which the constructor calls, and removed
 * in OnDestroy; OnViewLoaded must run before any task click because it sets the navigation bar
 * fields that task clicks use.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.domain.diabetes.rewards.model.RewardsRuleModel;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntList;
import com.selritra.framework.IIntWDObjectListDictionary;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.ITimeZoneProvider;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.daos.MicroChallengeHistoryDAO;
import com.selritra.mobile.diabetes.sync.dtos.AudioResourceDTO;
import com.selritra.mobile.diabetes.sync.dtos.ChallengesDTO;
import com.selritra.mobile.diabetes.sync.dtos.HelpVideoLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengeHistoryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengeHistoryTasksDTO;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengeTaskRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengeUpdateRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ResourcesResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.VideoDTO;
import com.selritra.mobile.diabetes.viewmodel.challenges.MicroChallengeDetailsViewModel;
import com.selritra.mobile.diabetes.viewmodel.challenges.MicroChallengeTaskViewModel;
import com.selritra.mobile.diabetes.views.IMicroChallengeView;
import com.selritra.mobile.diabetes.views.INavigationBar;

/**
 * Serves as the presenter for IMicroChallengeView and also as its own notification listener, so
 * OnNotificationEvent receives every ID that registerNotifications adds.
 */
public class MicroChallengeController extends Presenter implements INotificationListener {

    // region variables and constants

    public static final String TAG = "MicroChallengeController";

    /**
     * These are the navigation IDs matched in handleTaskClicked, and some are reused there as
     * plain arguments. The literals 01 to 07 are octal, but each digit is below 8, so they equal
     * their decimal values. A literal such as 08 or 09 would not compile.
     */
    private static final int NUMBER_ONE = 01;
    private static final int NUMBER_TWO= 02;
    private static final int NUMBER_THREE= 03;
    private static final int NUMBER_FOUR= 04;
    private static final int NUMBER_FIVE= 05;
    private static final int NUMBER_SIX= 06;
    private static final int NUMBER_SEVEN= 07;
    private static final int NUMBER_EIGHT= 8;
    /**
     * Meal windows are in minutes since midnight, so 360 is 6 × 60. getCurrentMealSlot treats both
     * ends of each window as inside the window.
     */
    public static final int BREAKFAST_SCHEDULE_LOWER_LIMIT = 360; //   06:00
    public static final int BREAKFAST_SCHEDULE_UPPER_LIMIT = 600; //   10:00
    private static final int NUMBER_NINE= 9;
    private static final int NUMBER_TEN= 10;
    public static final int DINNER_SCHEDULE_LOWER_LIMIT = 1020; //   17:00
    public static final int DINNER_SCHEDULE_UPPER_LIMIT =  1200;//   20:00
    private static final int NUMBER_ELEVEN= 11;
    private static final int NUMBER_TWELVE= 12;
    private static final int NUMBER_THIRTEEN= 13;
    private static final int NUMBER_FOURTEEN= 14;
    private static final int NUMBER_FIFTEEN= 15;
    private static final int NUMBER_SIXTEEN= 16;
    /**
     * These are the values expected in launchSource. Only LAUNCH_FROM_HOME makes the stop, dismiss
     * and agree paths navigate back. LAUNCH_FROM_RESOURCES only selects a different analytics
     * event name when a challenge is stopped.
     */
    public static final int LAUNCH_FROM_HOME = 1;
    public static final int LAUNCH_FROM_RESOURCES = 2;
    public static final int LUNCH_SCHEDULE_LOWER_LIMIT = 660; //   11:00
    public static final int LUNCH_SCHEDULE_UPPER_LIMIT = 900; //   15:00
    /**
     * These are the tab positions that OnTabSelected switches on. OnViewLoaded picks between
     * ACTIVE and EXPLORE when the view first loads.
     */
    public static final int SCREEN_TYPE_ACTIVE = 0 ;
    public static final int SCREEN_TYPE_EXPLORE = 1 ;
    public static final int SCREEN_TYPE_COMPLETED = 2 ;
    private final IMicroChallengeView view;
    private final int launchSource;
    private IStringService stringService;

    private INavigationBar navigationBar;
    private INotificationCenter notificationCenter;
    private NavigationBarController navigationBarController;

    /**
     * May be null; every use is guarded. Its suggested list is reset whenever a challenge is
     * stopped, completed, or has its completion popup shown.
     */
    private final BaseController parentController;
    private DataAccessObjectFactory dataAccessObjectFactory;
    private DiabetesQueryEnricher queryEnricher;
    private IDiabetesNetRequestQueuer netRequestQueuer;
    /**
     * Set only by loadActiveChallenges when an active challenge exists. The stop, dialog and task
     * handlers dereference it, so they rely on the active tab having been loaded first.
     */
    private MicroChallengeDetailsViewModel detailsViewModel;
    /**
     * True when the patient's intro value equals 2. Read only by OnBackPressed, to decide whether
     * to log the back event.
     */
    private boolean introSelected;
    /**
     * Remembers the last filter ID so that loadExploreChallenges can reapply it on every visit to
     * the explore tab. It starts at 0.
     */
    private int challengeFilter = 0;
    PatientLookUpDTO patient;
    private String dialogTitle ;
    /**
     * Set by the congratulation dialog's agree button. OnViewUpdate then returns to the previous
     * screen when the controller was launched from home.
     */
    private boolean dialogAgreed;
    /**
     * Replaced by the audio list of each resources response that onAudioDetailsReceived handles.
     */
    private IWDObjectList audioResources;
    /**
     * Written by parseAudioId and compared by onAudioDetailsReceived. It keeps its previous value
     * when a link does not split into exactly three parts.
     */
    private String audioId;
    /**
     * Set by OnChallengeTaskItemClicked before the click is handled, so that the later audio
     * response can be matched back to the tapped task.
     */
    private int selectedTaskId;
    // endregion

    /**
     * Initialization.
     *
     * @param parentController -- Its suggested micro challenges list is reset when a challenge is stopped or completed.
     */

    public MicroChallengeController(IMicroChallengeView view, int launchSource,BaseController parentController) {
        super(view);
        this.view = view;
        this.launchSource = launchSource;
        this.parentController = parentController;
        // OnCreate runs at the end of construction, after the fields are assigned, so services are
        // created and notification listeners are registered as soon as the object exists.
        OnCreate();
    }

    // region private methods

    private void ShowErrorDialog() {

        String dialogBody = GetString(StringResource.MSG_SERVER_ERROR);
        IStringList buttonTextList = mMobilePlatformFactory.CreateStringList();
        String okButtonText = mResourceProvider.GetString("global_label_OK");
        buttonTextList.AddItem(okButtonText);

        // Shows a dialog with a single OK button and dialog type 2. The title is a single space.
        IDialogAttributes attributes = mMobilePlatformFactory.CreateDialogAttributes(" ", dialogBody, buttonTextList);
        attributes.SetDialogType(2);
        view.ShowDialog(attributes);
    }

    private void ShowNetworkErrorDialog() {
        String dialogBody = GetString("global_message_NO_NETWORK");
        IStringList buttonTextList = mMobilePlatformFactory.CreateStringList();
        buttonTextList.AddItem(GetString("global_label_RETRY"));
        buttonTextList.AddItem(GetString("LBL_CANCEL"));

        // Offers Retry and Cancel buttons. What each button does is handled by whoever receives
        // the dialog result, not by this method.
        IDialogAttributes attributes = mMobilePlatformFactory.CreateDialogAttributes("", dialogBody, buttonTextList);
        view.ShowDialog(attributes);
    }

    private void UnRegisterNotifications() {
        // Must list the same IDs as registerNotifications, so that OnDestroy removes every
        // listener this instance added.
        notificationCenter.UnRegisterNotificationListener(448, this);
        notificationCenter.UnRegisterNotificationListener(449, this);
        notificationCenter.UnRegisterNotificationListener(450, this);
        notificationCenter.UnRegisterNotificationListener(395, this);
        notificationCenter.UnRegisterNotificationListener(380, this);
    }

    /**
     * Check if the active challenge has reached its end date and mark it completed if so.
     */
    private boolean completeExpiredChallenge(){
        IDateTime currentDateTime = mMobilePlatformFactory.CreateDateTime();
        IWDObjectList activeChallengeList = queryEnricher.GetActiveChallengeList();
        boolean challengeCompleted = false;
        // Reads item 0 without checking, so the caller must ensure the list is not empty.
        // loadActiveChallenges checks Count() before calling this method.
        MicroChallengeHistoryDTO activeChallengeHistoryDto = (MicroChallengeHistoryDTO)activeChallengeList.GetItem(0);
        IDateTime challengeEndDate = mMobilePlatformFactory.CreateDateTime(activeChallengeHistoryDto.EndDate);
        // The stored end date is interpreted through the challenge's own saved time zone offset
        // before it is compared with the current time.
        IDateTime challengeEndDateTime = mMobilePlatformFactory.CreateCalendarAdapter(challengeEndDate, "",
                activeChallengeHistoryDto.TimeZoneOffsetInMins).GetDateTime();
        // The comparison uses >=, so a challenge counts as expired at the exact millisecond of its
        // end date.
        if(currentDateTime.GetTimeInMilliseconds()>=challengeEndDateTime.GetTimeInMilliseconds()){
            challengeCompleted =true;
        }
        if(challengeCompleted){

            MicroChallengeHistoryDAO microChallengeHistoryDAO = dataAccessObjectFactory.getMicroChallengeHistoryDAO();
            MicroChallengeHistoryDTO microChallengeHistoryDTO = microChallengeHistoryDAO.GetRecord(activeChallengeHistoryDto.MicroChallengeEntryID);
            // The history record is re-read by entry ID, set to status 2 and saved locally before
            // SendCompletedChallengeStatusToServer stores the popup flags and queues the server
            // update.
            microChallengeHistoryDTO.ChallengeStatus = 2;
            microChallengeHistoryDAO.UpdateRecord(microChallengeHistoryDTO);
            SendCompletedChallengeStatusToServer(microChallengeHistoryDTO); // Send Completed Challenge Status To Server
        }
        return challengeCompleted ;
    }

    private int getCurrentMealSlot() {
        IDateTime currentDateTime = mMobilePlatformFactory.CreateDateTime();
        // Example: at 07:30 this gives 450 minutes, which falls in the breakfast window 360 to
        // 600, so the slot is 1. At 16:00 it gives 960 minutes, which is in no window, so the
        // default slot 12 is kept. At 10:00 it gives 600 minutes, which is still slot 1.
        int currentTimeInMins = mMobilePlatformFactory.CreateCalendarAdapter(currentDateTime, null, 0).GetMinsOfTheDay();
        // Slot 12 is returned whenever the time lies outside all three windows. The windows do not
        // overlap, so at most one of the following ifs replaces it.
        int mealSlot = 12;

        if (currentTimeInMins >= BREAKFAST_SCHEDULE_LOWER_LIMIT && currentTimeInMins <= BREAKFAST_SCHEDULE_UPPER_LIMIT) {
            mealSlot = 1;
        }
        if (currentTimeInMins >= LUNCH_SCHEDULE_LOWER_LIMIT && currentTimeInMins <= LUNCH_SCHEDULE_UPPER_LIMIT) {
            mealSlot = 3;
        }
        if (currentTimeInMins >= DINNER_SCHEDULE_LOWER_LIMIT && currentTimeInMins <= DINNER_SCHEDULE_UPPER_LIMIT) {
            mealSlot = 5;
        }
        return mealSlot;
    }

    private MicroChallengeDetailsViewModel createChallengeDetailsModel(IWDObjectList activeChallengeList) {
        // Only the first active challenge is turned into a view model. Its category and challenge
        // IDs look up the challenge definition, and that definition is merged with the history
        // record.
        MicroChallengeHistoryDTO microChallengeHistoryDTO = (MicroChallengeHistoryDTO) activeChallengeList.GetItem(0);
        ChallengesDTO challengesDTO = queryEnricher.GetMicroChallengesDetailDTO(microChallengeHistoryDTO.CategoryID, microChallengeHistoryDTO.ChallengeID);
        return queryEnricher.ConvertChallengeTransactionDtoToModel(challengesDTO, microChallengeHistoryDTO,false);
    }

    private DateTimeInfoDTO createDateTimeInfo() {
        IDateTime dateTime = mMobilePlatformFactory.CreateDateTime();
        // The millisecond timestamp is taken from a UTC calendar adapter. The offset and zone ID
        // come from the user's time zone, so the server receives both the instant and the local
        // zone.
        IDateTime dateTimeAtUTC = mMobilePlatformFactory.CreateCalendarAdapter(dateTime, "UTC", 0).GetDateTime();
        long unixTimeStampInMillis = dateTimeAtUTC.GetTimeInMilliseconds();
        ITimeZoneProvider tzProvider = mMobilePlatformFactory.GetTimeZoneProvider();
        int timeZoneOffsetInMins = tzProvider.GetTimeZoneOffsetInMinutesForUserTimeZone(dateTime);
        String olsonId = tzProvider.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();

        DateTimeInfoDTO dateTimeInfoDTO = new DateTimeInfoDTO();
        dateTimeInfoDTO.UnixTimeStampInMillis = unixTimeStampInMillis;
        dateTimeInfoDTO.TimeZoneOffsetInMins = timeZoneOffsetInMins;
        dateTimeInfoDTO.OlsonId = olsonId;

        return dateTimeInfoDTO;

    }

    private void handleTaskClicked(MicroChallengeTaskViewModel taskViewModel) {
        // A task with a resource link is routed by the content of that link. A task without a link
        // falls through to the navigation-ID switch below.
        if (!stringService.IsNullOrEmpty(taskViewModel.ResourcesLink)) {
            // Links containing "89" play the first help video and complete the task immediately.
            if (stringService.IsContains(taskViewModel.ResourcesLink, "89")) {
                showHelpVideo();
                String microChallengeEntryID = detailsViewModel.MicroChallengeEntryID;
                completeTask(taskViewModel.TaskID, microChallengeEntryID);
            } else if (stringService.IsContains(taskViewModel.ResourcesLink, "audiodetails")) {
                String appDomainUrlPortal = NetRequestTypes.STATICCONTENT_URL;
                // The $APP_DOMAIN_URLPortal placeholder is replaced with the static-content URL
                // before audioId is parsed. Task completion for this branch waits for
                // onAudioDetailsReceived, which matches audioId and selectedTaskId against the
                // fetched resources.
                String audioLink = stringService.ReplaceAll(taskViewModel.ResourcesLink, "$APP_DOMAIN_URLPortal", appDomainUrlPortal);
                parseAudioId(audioLink);
                netRequestQueuer.BHFetchResourceTabList();
                view.ShowLoadingView(GetString("bh_loading_message_text"));
            }
            else if (AppLinkController.IsNavigatingToInternalView(stringService.ReplaceAll(taskViewModel.ResourcesLink, "$APP_DOMAIN_URLPortal", NetRequestTypes.STATICCONTENT_URL))){

                // Complete mc task if app link is recognized.
                String microChallengeEntryID = detailsViewModel.MicroChallengeEntryID;
                completeTask(taskViewModel.TaskID, microChallengeEntryID);
            }

        } else {
            // Each case opens a screen; no case completes the task. An ID outside 1 to 16 opens
            // nothing, but the analytics event below is still logged.
            switch (taskViewModel.NavigationID) {
                case NUMBER_ONE://"Enter Meal"
                {
                    // Cases 1, 4 and 8 all open the add-meal view for the current meal slot. The
                    // second argument differs by case: 4, 3 and 5 respectively.
                    int currentMealSlot = getCurrentMealSlot();
                    navigationBarController.ShowAddMealView(currentMealSlot, NUMBER_FOUR);
                    break;
                }
                case NUMBER_TWO://"Enter Medication"
                {
                    navigationBar.ShowMedicationViewWithDateTime(null);
                    break;
                }
                case NUMBER_THREE://"Enter Medication Schedule"
                {
                    boolean createFlag = false;
                    // The med-reminder flag is stored before navigating, so it is already set when
                    // the schedule view opens.
                    dataAccessObjectFactory.getFlagManagerLookUpDAO().Read(null, createFlag).PutBoolean("Flag_Is_Med_Reminder_Launched", true);
                    navigationBarController.ShowMedScheduleView();
                    break;
                }
                case NUMBER_FOUR:
                {
                    int currentMealSlot = getCurrentMealSlot();
                    navigationBarController.ShowAddMealView(currentMealSlot, NUMBER_THREE);
                    break;
                }
                case NUMBER_FIVE://"Gather Recipes"
                    navigationBarController.NavigateToRecipeListView(NUMBER_THREE);
                    break;
                case NUMBER_SIX://"Track Sleep"
                {
                    String eventStartDateTime = null;
                    boolean createEntryEvent = false;
                    String logEventID = null;
                    navigationBar.NavigateToSleepView(null, createEntryEvent, null);
                    break;
                }
                case NUMBER_SEVEN://"Plan a Week's Meal"
                {
                    navigationBar.NavigateToMealPlanWeeklyDetailsView();
                    break;
                }
                case NUMBER_EIGHT:
                {
                    int currentMealSlot = getCurrentMealSlot();
                    navigationBarController.ShowAddMealView(currentMealSlot, NUMBER_FIVE);
                    break;
                }
                case NUMBER_NINE:
                {
                    // Cases 9 and 12 share OnMoodAnxietyItemClick and differ only in the item
                    // value, 1 or 2.
                    int moodAnxiousTrackerItem = 01;
                    navigationBarController.OnMoodAnxietyItemClick(moodAnxiousTrackerItem);
                    break;
                }
                case NUMBER_TEN: //"Enter Exercise"
                {
                    boolean isFromChooseYourPatternPage = false;
                    navigationBarController.ShowExerciseView(isFromChooseYourPatternPage);
                    break;
                }
                case NUMBER_ELEVEN://"Choose Your Pattern"
                    navigationBarController.NavigateToChoosePatternView();
                    break;
                case NUMBER_TWELVE:
                {
                    int moodHappyTrackerItem = 02;
                    navigationBarController.OnMoodAnxietyItemClick(moodHappyTrackerItem);
                    break;
                }
                case NUMBER_THIRTEEN: //"Enter Weight Entry"
                {
                    navigationBarController.OnWeightEntryItemClick();
                    break;
                }
                case NUMBER_FOURTEEN:  //"Review Food Log"
                {
                    navigationBarController.ShowFoodDiaryView();
                    break;
                }
                case NUMBER_FIFTEEN: //"Review Action Plan"
                    navigationBarController.NavigateToActionPlanView();
                    break;
                case NUMBER_SIXTEEN: //"Sync Device"
                {
                    navigationBarController.ShowAppsAndDeviceView(3);
                    break;
                }

            }
        }
        // Example: for an event name of "Log Meal" the template becomes "Home_CHL_Log Meal", and
        // then spaces become underscores, giving "Home_CHL_Log_Meal". Unlike the other event names
        // in this class, spaces here are replaced with "_" rather than removed.
        String eventName = stringService.ReplaceAll("Home_CHL_$Value", "$Value", taskViewModel.AnalyticsEventName);
        eventName = stringService.ReplaceAll(eventName, " ", "_");
        AnalyticsUtil.logMicroChallengeClickEvents(eventName, "ACTIVE_MICRO_CHALLENGE");
    }

    /**
     * Notifies that the completed challenge rewards rule should be checked.
     */
    private void postRewardsRulesNotification() {
        IIntList rewardsList = mMobilePlatformFactory.CreateIntList();
        // Asks rewards rule 29 to be evaluated by posting notification 334 with a "Rules_List"
        // entry. showHelpVideo posts the same notification with rule 6.
        rewardsList.AddItem(29);

        IStringWDObjectDictionary rewardsInfo = mMobilePlatformFactory.CreateStringWDObjectDictionary();
        rewardsInfo.AddItem("Rules_List", rewardsList);
        INotificationCenter notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        notificationCenter.PostNotification(334, rewardsInfo);

    }

    private void loadActiveChallenges() {
        IWDObjectList activeChallengeList = queryEnricher.GetActiveChallengeList();
        // The || short-circuits, so completeExpiredChallenge, which reads item 0, runs only when
        // the list is not empty. If the challenge has expired it is completed as a side effect,
        // and the tab shows its empty state.
        if (activeChallengeList.Count() == 0 || completeExpiredChallenge()) {
            view.ShowHideEmptyMessageForActiveScreen(true);
        } else {
            view.ShowHideEmptyMessageForActiveScreen(false);
            // This is the only place detailsViewModel is assigned. OnTabSelected then calls
            // ShowChallengeCompletedCongratulationMessage, which picks up the flags that an expiry
            // in this method has just stored.
            detailsViewModel = createChallengeDetailsModel(activeChallengeList);
            view.ShowActiveChallengeDetails(detailsViewModel);

            String eventName = "RESO_Challenges_Active";
            AnalyticsUtil.logResourcesChallengesClickEvents(eventName, "ACTIVE_MICRO_CHALLENGE");
        }
    }

    private void loadCompletedChallenges() {
        // An empty dictionary shows the empty message and logs no analytics event.
        IIntWDObjectListDictionary listDictionary = queryEnricher.GetCompletedChallengeList();
        if (listDictionary.Count() == 0) {
            view.ShowHideEmptyMessageForCompletedScreen(true);
        } else {
            view.ShowHideEmptyMessageForCompletedScreen(false);
            view.ShowCompletedChallengesList(listDictionary);
            String eventName = "RESO_CHL_Completed";
            AnalyticsUtil.logResourcesChallengesClickEvents(eventName, "CHALLENGES");
        }
    }

    private void loadExploreChallenges() {
        // The baseline entry card is shown whenever the patient's baseline flag is anything other
        // than 1.
        boolean isBaselineDataNotAvailable = (queryEnricher.GetPatient().IsGoalBaselineDataAvialable != 1);
        view.ShowHideBaselineDatEntryCard(isBaselineDataNotAvailable);

        IWDObjectList microChallengeTopicList = queryEnricher.GetMicroChallengeTopicList();
        view.ShowTopicCategoryList(microChallengeTopicList);
        // Reapplies the stored filter, which also refreshes the challenge list. On a first visit
        // the filter is 0.
        OnChallengeFilterSelected(challengeFilter); // retain previous filter selection

        String eventName = "RESO_CHL_Explore";
        AnalyticsUtil.logResourcesChallengesClickEvents(eventName, "CHALLENGES");
    }

    private void parseAudioId(String audioLink) {
        // Example: a link ending in "#a|b|c" gives "a|b|c" after "#", which splits into three
        // parts, so audioId becomes "c". The link must contain a "#", otherwise GetItem(1) has no
        // element to read.
        IStringList stringList = stringService.SplitString(audioLink, "#");
        String id = stringList.GetItem(1);
        stringService.SplitString(id, "/");
        IStringList parts = null;
        int applicationId = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationId();
        // The bar separator is passed unescaped when the application ID is 1, and escaped as "\\|"
        // otherwise.
        if(applicationId == 1)
        parts = stringService.SplitString(id, "|");
        else {
            parts = stringService.SplitString(id, "\\|");
        }
        if (parts.Count() == 3) {
            audioId = parts.GetItem(2);
        }
    }

    private void onAudioDetailsReceived(IWDObject response) {
        // Finds the tapped task by selectedTaskId. If no task matches, the audio still opens but
        // no task is completed.
        IWDObjectList tasks = detailsViewModel.MicroChallengeTasksList;
        MicroChallengeTaskViewModel selectedTask = null;
        for (int i = 0; i < tasks.Count(); i++) {
            MicroChallengeTaskViewModel task = (MicroChallengeTaskViewModel) tasks.GetItem(i);
            if (task.TaskID == selectedTaskId) {
                selectedTask = task;
                break;
            }
        }
        ResourcesResponseDTO responseDTO = (ResourcesResponseDTO) response;
        audioResources = responseDTO.AudioDetails;
        // Only the first resource whose ID equals audioId is used: its task is completed, then the
        // meditation audio view opens. If nothing matches, no navigation happens.
        for (int j = 0; j < audioResources.Count(); j++) {
            AudioResourceDTO audioResourceDTO = (AudioResourceDTO) audioResources.GetItem(j);
            if (stringService.IsEqual(audioResourceDTO.ID, audioId)) {
                if (selectedTask != null) {
                    completeTask(selectedTask.TaskID, detailsViewModel.MicroChallengeEntryID);
                }
                navigationBarController.NavigateToMeditationAudioView(audioResourceDTO);
                break;
            }
        }
    }

    private void registerNotifications() {
        // These are the IDs dispatched by OnNotificationEvent. 380 has no case there, so it only
        // hides the loading view.
        notificationCenter.RegisterNotificationListener(448, this);
        notificationCenter.RegisterNotificationListener(449, this);
        notificationCenter.RegisterNotificationListener(450, this);
        notificationCenter.RegisterNotificationListener(395, this);
        notificationCenter.RegisterNotificationListener(380, this);


    }

    private void completeTask(int taskId, String microChallengeEntryID) {

        // The request carries the current time so that the server records when the task was done.
        // It is only sent if the local record has a task list.
        MicroChallengeTaskRequestDTO microChallengeTaskRequestDTO = new MicroChallengeTaskRequestDTO();
        microChallengeTaskRequestDTO.TaskID = taskId;
        microChallengeTaskRequestDTO.MicroChallengeEntryID = microChallengeEntryID;
        microChallengeTaskRequestDTO.EntryDateTime = createDateTimeInfo();

        // update the challenge record with the completed task.
        MicroChallengeHistoryDAO microChallengeHistoryDAO = dataAccessObjectFactory.getMicroChallengeHistoryDAO();
        // The task list is read from the stored history record, not from detailsViewModel, so the
        // count below reflects tasks that were already saved as completed.
        MicroChallengeHistoryDTO microChallengeHistoryDTO = microChallengeHistoryDAO.GetRecord(microChallengeEntryID);
        IWDObjectList tasksList = microChallengeHistoryDTO.TasksList;
        if (tasksList != null) {
            int completedTasks = 0;
            // Marks the matching task as status 2 and counts every task with status 2. Example:
            // with three tasks, two already done, completing the third gives 3 == 3, so the
            // challenge completes. An empty task list gives 0 == 0 and also counts as complete.
            for (int i = 0; i < tasksList.Count(); i++) {
                MicroChallengeHistoryTasksDTO tasksDTO = (MicroChallengeHistoryTasksDTO) tasksList.GetItem(i);
                if (tasksDTO.TaskID == taskId) {
                    tasksDTO.Status = 2;
                }
                if (tasksDTO.Status == 2) {
                    completedTasks++;
                }
            }
            //All tasks completed means challenge is completed, call update api to mark challenege completed.
            if(completedTasks == tasksList.Count()) {
                // The completion request and the popup flags are written first, then the rewards
                // check is posted, and the challenge status is set on the same DTO so that the
                // single UpdateRecord below saves both task and challenge status.
                SendCompletedChallengeStatusToServer(microChallengeHistoryDTO);
                postRewardsRulesNotification();
                microChallengeHistoryDTO.ChallengeStatus = 2;
            }

            // Saves locally before queuing the task request. When tasksList is null, neither the
            // save nor the request happens.
            microChallengeHistoryDAO.UpdateRecord(microChallengeHistoryDTO);
            netRequestQueuer.FireCreateTaskRequest(microChallengeTaskRequestDTO);
        }
    }

    private void showHelpVideo() {
        int HELP_VIDEO_PATIENT_REGISTER_CATEGORY_ID = 3;
        // Only the first video in category 3 is used, and nothing happens when the list is null or
        // empty.
        IWDObjectList helpVideoLookUpList = queryEnricher.GetHelpVideoListForCategoryId(HELP_VIDEO_PATIENT_REGISTER_CATEGORY_ID);
        if (helpVideoLookUpList != null && helpVideoLookUpList.Count() != 0) {
            HelpVideoLookUpDTO helpVideoLookUpDTO = (HelpVideoLookUpDTO) helpVideoLookUpList.GetItem(0);
            VideoDTO videoDTO = queryEnricher.getVideoDTOForId(helpVideoLookUpDTO.VideoID);
            markVideoRead(videoDTO);
            // The view receives the base file name. Example: a URL ending in "clips/intro.mp4"
            // gives "intro.mp4", then "intro" after splitting at the dot.
            IStringList urlParts = stringService.SplitString(videoDTO.Url, "/");
            String fileName = urlParts.GetItem(urlParts.Count() - 1);
            IStringList split = stringService.SplitString(fileName, "\\.");
            navigationBarController.ShowVideoView(split.GetItem(0));

            //check help video reward rule
            IIntList rewardsList = mMobilePlatformFactory.CreateIntList();
            rewardsList.AddItem(6);

            IStringWDObjectDictionary rewardsInfo = mMobilePlatformFactory.CreateStringWDObjectDictionary();
            rewardsInfo.AddItem("Rules_List", rewardsList);
            INotificationCenter notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
            notificationCenter.PostNotification(334, rewardsInfo);

        }

    }

    private void showStopChallengeConfirmation() {
        String title = GetString("stop_challenge_confirmation_title");
        String text = GetString("stop_challenge_confirmation_description");
        // Puts the active challenge's title into the $VALUE placeholder, so detailsViewModel must
        // already be set.
        String description = stringService.ReplaceAll(text, "$VALUE", detailsViewModel.Title);
        IStringList buttonArray = mMobilePlatformFactory.CreateStringList();
        String stopChallengeText = GetString("stop_challenge");
        buttonArray.AddItem(stopChallengeText);
        String cancelText = GetString("LBL_CANCEL");
        buttonArray.AddItem(cancelText);

        IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(title, description, buttonArray);
        view.ShowStopChallengeConfirmationPopup(dialogAttributes);
    }

    private void markChallengeStopped() {

        MicroChallengeHistoryDAO microChallengeHistoryDAO = dataAccessObjectFactory.getMicroChallengeHistoryDAO();
        // Only the local record changes here, to status 3. OnStopChallengeConfirmed sends the
        // matching request with the same status.
        MicroChallengeHistoryDTO microChallengeHistoryDTO = microChallengeHistoryDAO.GetRecord(detailsViewModel.MicroChallengeEntryID);
        microChallengeHistoryDTO.ChallengeStatus = 3;
        microChallengeHistoryDAO.UpdateRecord(microChallengeHistoryDTO);

    }


    private void markVideoRead(VideoDTO videoDTO) {
        // Skips videos that already have status 1, so watching a video again sends no second
        // update.
        if (videoDTO.ReadUnreadStatus != 1) {
            videoDTO.ReadUnreadStatus = 1;
            queryEnricher.UpdateAndSendVideoStatusToServer(videoDTO);
        }
    }

    // endregion

    //region base overriden methods
    @Override
    public String GetClassName() {
        return TAG;
    }
    // endregion

    // region public methods

    public void BaseLineEntryCardClicked() {
        // Logs the event before the view navigates away to the baseline entry screen.
        String eventName = "RESO_CHL_Explore_GetStarted";
        AnalyticsUtil.logResourcesChallengesClickEvents(eventName, "CHALLENGES");
        view.NavigateToBaseLineEntryScreen();
    }

    public void OnBackPressed() {
        if (introSelected) {
            String eventName = "RESO_Challenges_Back";
            AnalyticsUtil.logResourcesChallengesClickEvents(eventName, "Resources");
        }
        if (detailsViewModel != null) {
            // Example: a title of "My Walk" gives "Home_CHL_My Walk_Back", and then removing
            // spaces gives "Home_CHL_MyWalk_Back".
            String eventName = stringService.ReplaceAll("Home_CHL_$Value_Back", "$Value", detailsViewModel.Title);
            eventName = stringService.ReplaceAll(eventName, " ", "");
            AnalyticsUtil.logMicroChallengeClickEvents(eventName, "ACTIVE_MICRO_CHALLENGE");
        }
        view.NavigateToPreviousScreen();
    }

    public void OnChallengeFilterSelected(int id) {
        // The filter is stored before querying, so the explore tab can restore it on later visits.
        challengeFilter = id;
        IWDObjectList filteredMicroChallengesList = queryEnricher.GetFilteredMicroChallengesList(id);
        view.ShowChallengeList(filteredMicroChallengesList);
    }

    public void OnChallengeItemCLicked(int categoryID, int challengeID) {
        view.NavigateToJoinChallengeScreen(categoryID, challengeID, 2);
    }

    public void OnChallengeTaskItemClicked(int taskID) {
        // selectedTaskId is stored before the lookup so the audio branch can find the task later.
        // An ID that is not in the list changes only this field.
        selectedTaskId = taskID;
        IWDObjectList tasks = detailsViewModel.MicroChallengeTasksList;
        for (int i = 0; i < tasks.Count(); i++) {
            MicroChallengeTaskViewModel task = (MicroChallengeTaskViewModel) tasks.GetItem(i);
            if (task.TaskID == taskID) {
                handleTaskClicked(task);
                break;
            }
        }
    }

    public void OnCompletedChallengeItemClicked(String entryID) {
        view.NavigateToCompletedChallengePreviewScreen(entryID);
    }

    @Override
    public void OnCreate() {
        super.OnCreate();
        // Every service the handlers use is obtained here, before registerNotifications, so no
        // notification can reach the handlers before the services exist.
        stringService = mMobilePlatformFactory.CreateStringService();
        audioResources= mMobilePlatformFactory.CreateWDObjectList();

        notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        netRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
        registerNotifications();
    }

    @Override
    public void OnDestroy() {
        super.OnDestroy();
        // notificationCenter is nulled after unregistering, so a second OnDestroy call skips
        // unregistering.
        if (notificationCenter != null)
        {
            UnRegisterNotifications();
        }
        notificationCenter = null;
    }

    public void OnIntroScreenContinueButtonClicked() {
        String eventName = "RESO_Challenge_Continue";
        AnalyticsUtil.logResourcesChallengesClickEvents(eventName, "CHALLENGES");
        PatientLookUpDTO patientLookUpDTO = queryEnricher.GetPatient();
        // Storing 1 makes OnViewLoaded's == 2 test false on later loads of the saved patient. The
        // server is notified, and the intro is hidden immediately.
        patientLookUpDTO.MicroChallengeIntroSlecetedDateTime = 1;
        queryEnricher.SavePatient(patientLookUpDTO);
        netRequestQueuer.FireSaveMicroChallengeIntroDateTimeRequest();
        view.ShowHideIntroChallengeScreen(false);
    }

    public void OnMicroChallengeDialogAgreeButtonClicked() {
        // Remembered so that OnViewUpdate can return to home after the preview screen.
        dialogAgreed = true;
        String eventName = stringService.ReplaceAll("Home_CHL_$Value_Details", "$Value", detailsViewModel.Title);
        eventName = stringService.ReplaceAll(eventName, " ", "");
        AnalyticsUtil.logMicroChallengeClickEvents(eventName, "HOME_SCREEN");

        boolean createFlag = false;
        FlagManagerLookUpDTO flagManagerLookUpDTO = dataAccessObjectFactory.getFlagManagerLookUpDAO().Read(null, createFlag);
        // An empty or missing entry ID skips the preview. The flag is cleared afterwards in either
        // case, so the preview opens at most once per completion.
        String entryId = flagManagerLookUpDTO.GetString("Flag_COMPLETED_ENRTY_CHALLENEG_ID", "");

        if (!stringService.IsNullOrEmpty(entryId)) {
            view.NavigateToCompletedChallengePreviewScreen(entryId);
        }
        flagManagerLookUpDTO.PutString("Flag_COMPLETED_ENRTY_CHALLENEG_ID", "");
    }

    public void OnMicroChallengeDialogDismissButtonClicked() {

        String eventName = stringService.ReplaceAll("Home_CHL_$Value_Dismiss", "$Value", detailsViewModel.Title);
        eventName = stringService.ReplaceAll(eventName, " ", "");
        AnalyticsUtil.logMicroChallengeClickEvents(eventName, "HOME_SCREEN");

        boolean createFlag = false;
        FlagManagerLookUpDTO flagManagerLookUpDTO = dataAccessObjectFactory.getFlagManagerLookUpDAO().Read(null, createFlag);
        // Clears the same entry ID flag as the agree path, so a later popup cannot open a stale
        // preview.
        flagManagerLookUpDTO.PutString("Flag_COMPLETED_ENRTY_CHALLENEG_ID", "");

        if (launchSource == LAUNCH_FROM_HOME) {
            view.NavigateToPreviousScreen();//navigate back to Home Screen
        }

    }

    @Override
    public void OnNotificationEvent(int nId, IWDObject data) {
        // Any notification, whether handled or not, hides the loading view that the audio fetch,
        // stop and completion paths show.
        view.HideLoadingView();
        switch (nId) {
            case 395:
                // The data is cast to ResourcesResponseDTO inside onAudioDetailsReceived, so this
                // ID must carry that type.
                onAudioDetailsReceived(data);
                break;
            case 448:
                view.ShowHideEmptyMessageForActiveScreen(true);
                break;
            case 449:
                ShowErrorDialog();
                break;
            case 450:
                ShowNetworkErrorDialog();
                break;
            default:
                break;
        }
    }

    public void OnStopCancelClicked() {
        String eventName = stringService.ReplaceAll("Home_CHL_$Value_Stop_Cancel", "$Value", detailsViewModel.Title);
        eventName = stringService.ReplaceAll(eventName, " ", "");
        AnalyticsUtil.logMicroChallengeClickEvents(eventName, "ACTIVE_MICRO_CHALLENGE");
    }

    public void OnStopChallengeClicked() {

        if (launchSource == LAUNCH_FROM_HOME) {
            String eventName = stringService.ReplaceAll("Home_CHL_$Value_Stop", "$Value", detailsViewModel.Title);
            eventName = stringService.ReplaceAll(eventName, " ", "");
            AnalyticsUtil.logMicroChallengeClickEvents(eventName, "ACTIVE_MICRO_CHALLENGE");

        } else if (launchSource == LAUNCH_FROM_RESOURCES) {
            String eventName = stringService.ReplaceAll("RESO_CHL_Active_$Value_Stop", "$Value", detailsViewModel.Title);
            eventName = stringService.ReplaceAll(eventName, " ", "");
            AnalyticsUtil.logMicroChallengeClickEvents(eventName, "ACTIVE_MICRO_CHALLENGE");
        }
        showStopChallengeConfirmation();
    }

    public void OnStopChallengeConfirmed() {
        String eventName = stringService.ReplaceAll("Home_CHL_$Value_Stop_Stop", "$Value", detailsViewModel.Title);
        eventName = stringService.ReplaceAll(eventName, " ", "");
        AnalyticsUtil.logMicroChallengeClickEvents(eventName, "ACTIVE_MICRO_CHALLENGE");

        // Builds the same kind of request as SendCompletedChallengeStatusToServer, but with status
        // 3 and the IDs taken from detailsViewModel.
        MicroChallengeUpdateRequestDTO microChallengeUpdateRequestDTO = new MicroChallengeUpdateRequestDTO();
        microChallengeUpdateRequestDTO.CategoryID = detailsViewModel.CategoryID;
        microChallengeUpdateRequestDTO.ChallengeID = detailsViewModel.ChallengeID;
        microChallengeUpdateRequestDTO.ChallengeStatus = 3;
        microChallengeUpdateRequestDTO.MicroChallengeEntryID = detailsViewModel.MicroChallengeEntryID;
        microChallengeUpdateRequestDTO.EntryDateTime = createDateTimeInfo();

        view.ShowLoadingView(GetString("global_label_PLEASE_WAIT"));
        // The local record is marked stopped before the request is queued, so the stored state
        // changes even before the server responds.
        markChallengeStopped();

        netRequestQueuer.FireUpdateChallengeRequest(microChallengeUpdateRequestDTO);
        if (parentController != null) {
            // Resets the parent's suggestions so a stopped challenge is not offered from there as
            // it stood before.
            parentController.ResetSuggestedMicroChallengesList();
        }

        if (launchSource == LAUNCH_FROM_HOME) {
            view.NavigateToPreviousScreen();//navigate back to Home Screen
        }
    }

    public void OnTabSelected(int fPosition) {

        // Any position other than 0, 1 or 2 is ignored, leaving both the title and the content
        // unchanged.
        switch (fPosition) {
            case SCREEN_TYPE_ACTIVE:
                view.SetNavigationBarTitle(GetString("challenge"));
                loadActiveChallenges();
                // Runs after loadActiveChallenges so that a completion found there is announced in
                // the same call.
                ShowChallengeCompletedCongratulationMessage(); // show completed popup for later completed scenario
                break;
            case SCREEN_TYPE_EXPLORE:
                view.SetNavigationBarTitle(GetString("challenges_lbl"));
                loadExploreChallenges();
                break;
            case SCREEN_TYPE_COMPLETED:
                view.SetNavigationBarTitle(GetString("challenges_lbl"));
                loadCompletedChallenges();
                break;
        }
    }

    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        patient = queryEnricher.GetPatient();
        // The intro screen shows only when the stored value is 2.
        introSelected = (patient.MicroChallengeIntroSlecetedDateTime == 2);
        view.ShowHideIntroChallengeScreen(introSelected);
        navigationBar = view.GetNavigationBar();
        INavigationBar navigationBarTemp = view.GetNavigationBar();
        // The navigation bar's presenter is cast to NavigationBarController. handleTaskClicked and
        // onAudioDetailsReceived rely on this field being set.
        navigationBarController = (NavigationBarController) navigationBarTemp.GetPresenter();
        // Opens on explore when there is no active challenge, otherwise on active.
        int tabPosition = (queryEnricher.GetActiveChallengeList().Count() == 0) ? SCREEN_TYPE_EXPLORE : SCREEN_TYPE_ACTIVE;
        view.SetSelectedTabIndex(tabPosition);
    }

    public void OnViewUpdate() {
        // Returns home only after the agree button was pressed on a home launch. Otherwise an
        // update of the view does nothing.
        if (dialogAgreed && launchSource == LAUNCH_FROM_HOME) {
            view.NavigateToPreviousScreen();//navigate back to Home Screen
        }
    }

    public void SendCompletedChallengeStatusToServer(MicroChallengeHistoryDTO microChallengeHistoryDTO){
        boolean createFlag = false;
        // Passing false as the create flag is repeated on every read of the flag manager in this
        // class.
        FlagManagerLookUpDTO flagManagerLookUpDTO = dataAccessObjectFactory.getFlagManagerLookUpDAO().Read(null, createFlag);

        // Save challenge info so the completion popup can be shown when the user comes back to the active screen.
        flagManagerLookUpDTO.PutString("Flag_COMPLETED_ENRTY_CHALLENEG_ID", microChallengeHistoryDTO.MicroChallengeEntryID);
        // The category and challenge IDs are what ShowChallengeCompletedCongratulationMessage
        // tests against -1 to decide whether a popup is pending.
        flagManagerLookUpDTO.PutInt("Flag_COMPLETED_CHALLENEG_CATEGORY_ID", microChallengeHistoryDTO.CategoryID);
        flagManagerLookUpDTO.PutInt("Flag_COMPLETED_CHALLENEG_ID", microChallengeHistoryDTO.ChallengeID);

        MicroChallengeUpdateRequestDTO microChallengeUpdateRequestDTO = new MicroChallengeUpdateRequestDTO();
        microChallengeUpdateRequestDTO.CategoryID=microChallengeHistoryDTO.CategoryID;
        microChallengeUpdateRequestDTO.ChallengeID=microChallengeHistoryDTO.ChallengeID;
        // The request always carries status 2, whatever status the passed DTO holds.
        microChallengeUpdateRequestDTO.ChallengeStatus=2;
        microChallengeUpdateRequestDTO.MicroChallengeEntryID=microChallengeHistoryDTO.MicroChallengeEntryID;
        microChallengeUpdateRequestDTO.EntryDateTime=createDateTimeInfo();
        // The loading view stays up until the next notification arrives in OnNotificationEvent.
        view.ShowLoadingView(GetString("global_label_PLEASE_WAIT"));
        netRequestQueuer.FireUpdateChallengeRequest(microChallengeUpdateRequestDTO);
        if (parentController !=null) {
            parentController.ResetSuggestedMicroChallengesList();
        }
    }

    public void ShowChallengeCompletedCongratulationMessage() {
        boolean createFlag = false;
        FlagManagerLookUpDTO flagManagerLookUpDTO = dataAccessObjectFactory.getFlagManagerLookUpDAO().Read(null, createFlag);
        // -1 means that no completed challenge is pending. A missing rewards-text flag means the
        // points line is left out.
        boolean showRewardText = flagManagerLookUpDTO.GetBoolean("Flag_SHOW_REWARDS_TEXT_FOR_MICRO_CHALLENEG", false);
        int completedChallengeCategoryID = flagManagerLookUpDTO.GetInt("Flag_COMPLETED_CHALLENEG_CATEGORY_ID", -1);
        int completedChallengeId = flagManagerLookUpDTO.GetInt("Flag_COMPLETED_CHALLENEG_ID", -1);

        // A popup appears only when both IDs were stored by SendCompletedChallengeStatusToServer.
        // Showing it clears them, so it appears once per completion.
        if (completedChallengeCategoryID != -1 && completedChallengeId != -1){
            if (parentController !=null) {
                parentController.ResetSuggestedMicroChallengesList();
            }
            ChallengesDTO challengesDTO = queryEnricher.GetMicroChallengesDetailDTO(completedChallengeCategoryID,completedChallengeId);
            // The points shown come from rewards rule 29, the same rule that
            // postRewardsRulesNotification asks to be checked.
            RewardsRuleModel model = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory().GetRewardsDataReader().GetRewardsRuleModel(0L, 29);
            IStringList buttonTextList = mMobilePlatformFactory.CreateStringList();
            buttonTextList.AddItem(GetString("details_text"));
            buttonTextList.AddItem(GetString("dismiss_text"));
            dialogTitle = GetString("challenge_congratulation_dialouge_title");

            dialogTitle = stringService.ReplaceAll(dialogTitle, "$VALUE", challengesDTO.Title);
            String dialogContent = GetString("challenge_congratulation_dialouge_subtitle");
            String points = stringService.GetStringValueOfInt(model.getRewardPoints());
            dialogContent = stringService.ReplaceAll(dialogContent, "$Value", points);
            // Without the rewards flag the content is blank, and the dialog shows just the title,
            // the logo and the two buttons.
            if (!showRewardText) {
                dialogContent = "" ;
            }
            // Create Dialog Object
            IDialogAttributes dialogAttributes = mMobilePlatformFactory.CreateDialogAttributes(dialogTitle, dialogContent, buttonTextList);
            dialogAttributes.SetLogoImageName(challengesDTO.ChallengesImageName);

            //Reset Flag for next time access of the method
            flagManagerLookUpDTO.Remove("Flag_SHOW_REWARDS_TEXT_FOR_MICRO_CHALLENEG");
            // The entry ID flag is left in place so that the Details button can still open the
            // preview. The agree and dismiss handlers clear it.
            flagManagerLookUpDTO.PutInt("Flag_COMPLETED_CHALLENEG_CATEGORY_ID",-1);
            flagManagerLookUpDTO.PutInt("Flag_COMPLETED_CHALLENEG_ID",-1);
            view.ShowMicroChallengeCompletedDialog(dialogAttributes);


        }

    }
    // endregion
}
