/*
 * Builds and drives the home screen's card list: it reads stored home tasks, turns each one into a
 * display card according to its task type, sorts the cards into groups and hands the groups to the
 * home view. RefreshTaskList is the central path. It recomputes the medication time window,
 * releases the recheck timer and clears every group; it then adds the recheck and CGM cards, and
 * loadHomeTasks passes each stored task through buildCard, which fills in text, icon, buttons and
 * goal progress or hands off to a helper builder, all ending in addTaskToGroup. User taps arrive
 * through OnPositiveButtonClick, OnHomeTaskDismiss and OnInvitationCardClick, and events arrive
 * through OnNotificationEvent; most of these delete the stored task, queue a status update through
 * the net request queuer and refresh. The controller also supplies latest-entry summaries as
 * LogBookItem objects, registers its listeners on construction and must be released through
 * OnDestroy.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.bloodpressure.elog.BPElogEntry;
import com.selritra.domain.bloodpressure.elog.datareader.BPDataReaderFactoryLocator;
import com.selritra.domain.bloodpressure.elog.datareader.IBPElogDataReader;
import com.selritra.domain.core.medication.MedPrescription;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.domain.diabetes.elog.datareader.IDiabetesElogDataReader;
import com.selritra.domain.diabetes.elog.service.DiabetesElogEntryService;
import com.selritra.domain.diabetes.medication.DiabetesDose;
import com.selritra.domain.weight.elog.Weight;
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.domain.weight.elog.datareader.IWeightElogDataReader;
import com.selritra.domain.weight.elog.datareader.WeightDataReaderFactoryLocator;
import com.selritra.domain.weight.elog.feedback.WeightGoal;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntList;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.ITimeZoneProvider;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.services.UpgradeAppService;
import com.selritra.mobile.core.services.UsageTracker;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.HomeScreenTaskDAO;
import com.selritra.mobile.diabetes.sync.daos.LearningLibraryDAO;
import com.selritra.mobile.diabetes.sync.daos.MedEntryDAO;
import com.selritra.mobile.diabetes.sync.daos.WeightGoalEntryLookUpDAO;
import com.selritra.mobile.diabetes.sync.dtos.BPEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.BgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.CalorieGoalLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.CarbsEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ContactLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ExerciseEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskDTO;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealScheduleLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientCarbTargetLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatternDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatternResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.PsychoSocialSurveyAnswerRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PsychoSocialSurveyRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.PsychoSocialSurveyResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.PsychoSocialSurveySaveRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepDTO;
import com.selritra.mobile.diabetes.sync.dtos.VideoDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightGoalEntryLookUpDTO;
import com.selritra.mobile.diabetes.util.LogbookUtils;
import com.selritra.mobile.diabetes.viewmodel.BpWeeklyGoalModel;
import com.selritra.mobile.diabetes.viewmodel.DPPWeeklyGoalModel;
import com.selritra.mobile.diabetes.viewmodel.ElogCache;
import com.selritra.mobile.diabetes.viewmodel.HFWeeklyGoalModel;
import com.selritra.mobile.diabetes.viewmodel.HomeTaskGroupModel;
import com.selritra.mobile.diabetes.viewmodel.LogBookItem;
import com.selritra.mobile.diabetes.viewmodel.NonMedEntryReadingTypeList;
import com.selritra.mobile.diabetes.viewmodel.WeeklyChallengeModel;
import com.selritra.mobile.diabetes.viewmodel.fooddiary.FoodDiaryItem;
import com.selritra.mobile.diabetes.viewmodel.fooddiary.FoodDiaryModel;
import com.selritra.mobile.diabetes.views.IHomeRecheckView;
import com.selritra.mobile.diabetes.views.IHomeView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.mobile.weight.sync.WeightQueryEnricher;
import com.selritra.mobile.weight.sync.WeightQueuryEnricherFactoryLocator;
import com.selritra.mobile.weight.viewmodel.WeightTrackingModel;

/**
 * Implements INotificationListener, so the notification center calls OnNotificationEvent for each
 * id registered in registerListeners or registered on demand by the card builders; GetClassName
 * returns TAG.
 */
public class HomeTaskListController implements INotificationListener {

    /**
     * Used as the remote log tag and as the listener's class name.
     */
    public static final String TAG = "HomeTaskListController";
    /**
     * 86,400,000 ms. The int product fits well inside int range. updateTimeWindow and
     * GetCarbsCardData use it to step exactly one day forward.
     */
    private static final int MILLIS_PER_DAY = 1000 * 60 * 60 * 24;
    private static final String PROFILE_CODE = "A2";
    /**
     * Request code passed to ShowPopupDialog with the no-network popup that OnPositiveButtonClick
     * shows for task type 82.
     */
    public static final int ERROR_NO_NETWORK = 212;
    /**
     * Request code passed to ShowPopupDialog by ShowYourDueDateHasPassedDialog.
     */
    public static final int REQUEST_CODE_FACTOID_WEEK44_POPUP = 44;
    /**
     * Set to true by OnSleepCardClick when it fires the pattern list request; it is static, so
     * every controller instance shares it.
     */
    public static boolean mFetchingPatternListFromHome = false;
    public static boolean mShouldRefreshGraphCard = false;
    /**
     * Raised to true when notification 418 arrives; this class sets it but does not read it.
     */
    public static boolean mShouldRefreshCGMHomeCard = false;
    /**
     * Set by ShowYourDueDateHasPassedDialog and reset by OnDestroy; while it is true, buildCard
     * returns null for task type 165, so the dialog and its card are not produced again.
     */
    public static boolean mIsWeek44PopUpShown = false;

    /**
     * Created lazily by buildCard for task type 64 and set back to null by OnDestroy.
     */
    public static WeeklyChallengeModel sWeeklyChallengeModel;
    /**
     * Static weekly goal models. buildCard case 86 creates at most one of them per call, choosing
     * the first one whose model is still null and whose feature flag is on.
     */
    public static BpWeeklyGoalModel sBpWeeklyGoalModel = null;
    public static HFWeeklyGoalModel sHFWeeklyGoalModel = null;
    /**
     * Also created by initialize when the application type is 6.
     */
    public static DPPWeeklyGoalModel sDPPWeeklyGoalModel = null;
    /**
     * Ordered list of HomeTaskGroupModel objects handed to the view. addTaskToGroup appends a
     * group when that group's first card arrives, and RefreshTaskList empties the list before each
     * rebuild.
     */
    private IWDObjectList taskGroups;
    /**
     * End of the medication window set by updateTimeWindow; hasMedAdministration only counts
     * administrations between windowStart and this time.
     */
    private IDateTime windowEnd;
    /**
     * Category groups used only when the application type is 6, filled by addTaskToGroup according
     * to CardCategoryID 1 to 7. Each group stays null until a card of its category arrives, and
     * OnHomeTaskDismiss reads these groups by group index.
     */
    private HomeTaskGroupModel notificationGroup;
    private HomeTaskGroupModel weekGroup;
    private HomeTaskGroupModel customizingGroup;
    private HomeTaskGroupModel mealPlanGroup;
    private HomeTaskGroupModel medicationGroup;
    private HomeTaskGroupModel catchUpGroup;
    private HomeTaskGroupModel miscGroup;
    /**
     * Single group that holds every card when the application type is not 6.
     */
    private HomeTaskGroupModel generalGroup;
    /**
     * Survey type chosen in OnPositiveButtonClick before the questions are requested; it is passed
     * to the survey view when notification 283 returns.
     */
    private int selectedSurveyType = 0;
    private INotificationCenter notificationCenter;
    private DiabetesQueryEnricher queryEnricher;
    private IMobilePlatformFactory platformFactory;
    private ElogCache elogCache;
    private IDiabetesNetRequestQueuer netRequestQueuer;
    private IHomeView view;
    private IHomeRecheckView recheckView;
    private IStringService stringService;
    /**
     * Response stored by notification 283 and returned by GetPsychoSocialSurveyResponseDTO; it is
     * null until that notification arrives.
     */
    private PsychoSocialSurveyResponseDTO surveyResponse;

    /**
     * Start of the medication window, written by updateTimeWindow on each refresh.
     */
    private IDateTime windowStart;
    private IFormatDataType formatDataType;
    private IResourceProvider resourceProvider;
    /**
     * Set to true by addRecheckTask when it adds the recheck card.
     */
    private boolean recheckCardAdded = false;
    /**
     * Values that buildCard stores in GoalStatusValue for the food (109) and activity (110) cards;
     * every other card keeps 0.
     */
    public static final int GOAL_COMPLETED = 1;
    public static final int GOAL_IN_PROGRESS = 2;
    public static final int GOAL_OUT_OF_TARGET = 3;

    /**
     * The view is stored before initialize runs. Because initialize registers this instance with
     * the notification center, each controller should be paired with a call to OnDestroy.
     */
    public HomeTaskListController(IHomeView homeTaskListActivity) {
        this.view = homeTaskListActivity;
        initialize();
    }

    /**
     * Removes the first in-memory card of the given type, scanning the groups in display order,
     * and deletes its stored row with subtype -1, meaning by an id equal to the type written as
     * text. Returns whether a card was found. It does not refresh the view, and no stored row is
     * deleted when no card of that type is currently on screen.
     */
    private boolean removeTaskByType(int taskType) {
        for (int i = 0; i < taskGroups.Count(); i++) {
            HomeTaskGroupModel model = (HomeTaskGroupModel) taskGroups.GetItem(i);
            // A group whose task list was never created is treated as empty.
            for (int j = 0; j < (model.mTaskList == null ? 0 : model.mTaskList.Count()); j++) {
                HomeScreenTaskDTO dto = (HomeScreenTaskDTO) model.mTaskList.GetItem(j);
                if (dto.TaskType == taskType) {
                    model.mTaskList.Remove(j);
                    // Deleting by type relies on the stored task id being the type number as text,
                    // which is the rule replaceTaskType keeps when it rewrites TaskID.
                    deleteTask(dto.TaskType, -1);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs only when a recheck view is attached and the first card of the first group is the
     * recheck card (type 0). It stops the timer and detaches both the timer controller and this
     * controller from the card view that the refresh is about to discard. It assumes taskGroups
     * still holds the previous list, and does nothing when its first group has no card left.
     */
    private void clearRecheckTimer() {
        if (recheckView != null) {
            //if recheck card is at top
            IWDObjectList taskItemList = ((HomeTaskGroupModel) taskGroups.GetItem(0)).mTaskList;
            if (taskItemList.Count() > 0 && ((HomeScreenTaskDTO) taskItemList.GetItem(0)).TaskType == 0) {
                HomeRecheckTimerController controller = (HomeRecheckTimerController) recheckView.GetPresenter();
                controller.StopCurrentTimerIfAny();
                // After these two calls, a later timer tick cannot reach the discarded card;
                // OnAddRecheckCardComplete binds a new view once the card is rebuilt.
                controller.SetView(null);
                SetHomeRecheckView(null);
            }
        }
    }

    /**
     * Builds a save request that holds one answer, with survey id 9, answer ids "0" and a response
     * time at the start of the current day, and fires it at once through the queuer taken from the
     * network task handler.
     */
    private void submitPsychoSocialSurveyAnswer() {
        PsychoSocialSurveySaveRequestDTO psychoSocialSurveySaveRequestDTO = new PsychoSocialSurveySaveRequestDTO();
        psychoSocialSurveySaveRequestDTO.PsychoSocialSurveyAnswersList = platformFactory.CreateWDObjectList();
        PsychoSocialSurveyAnswerRequestDTO psychoSocialSurveyAnswerRequestDTO = new PsychoSocialSurveyAnswerRequestDTO();
        psychoSocialSurveyAnswerRequestDTO.SurveyID = 9;
        // createDateTimeInfo gives midnight of today, together with the user's time zone offset
        // and zone id.
        psychoSocialSurveyAnswerRequestDTO.ResponseDateTime = createDateTimeInfo();
        psychoSocialSurveyAnswerRequestDTO.AnswerIDs = String.valueOf(0);
        psychoSocialSurveySaveRequestDTO.PsychoSocialSurveyAnswersList.AddItem(psychoSocialSurveyAnswerRequestDTO);
        IDiabetesNetRequestQueuer requestQueuer = (IDiabetesNetRequestQueuer) platformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
        requestQueuer.FireSavePsychosocialSurveyRequest(psychoSocialSurveySaveRequestDTO);
    }

    /**
     * Stamps the current time as the viewed time on the card's own DTO, then queues a minimal
     * copy. The copy carries only task id, type, subtype, notified time and viewed time, so
     * display fields such as title and options are not sent.
     */
    private void reportTaskViewed(HomeScreenTaskDTO homeScreenTaskDTO) {
        homeScreenTaskDTO.UserViewedDateTimeInMillis = platformFactory.CreateDateTime().GetTimeInMilliseconds();

        HomeScreenTaskDTO taskReported = new HomeScreenTaskDTO();
        taskReported.TaskID = homeScreenTaskDTO.TaskID;
        taskReported.TaskType = homeScreenTaskDTO.TaskType;
        taskReported.SubTaskType = homeScreenTaskDTO.SubTaskType;
        taskReported.NotifiedDateInMillis = homeScreenTaskDTO.NotifiedDateInMillis;
        taskReported.UserViewedDateTimeInMillis = homeScreenTaskDTO.UserViewedDateTimeInMillis;

        HomeScreenTaskRequestDTO requestDTO = new HomeScreenTaskRequestDTO();
        IWDObjectList homeTaskList = platformFactory.CreateWDObjectList();
        homeTaskList.AddItem(taskReported);
        requestDTO.HomeScreenNotificationList = homeTaskList;

        netRequestQueuer.QueueHomeTaskViewedRequest(requestDTO);
    }

    /**
     * Queues one task status update, with the dismiss option placed in StatusId; this class passes
     * 3 or 5. Callers that have no id or message id pass empty strings.
     */
    private void queueTaskUpdate(int taskType, int subTaskType,
                                 int dismissOptionId, String taskId, String messageId) {
        HomeScreenTaskRequestDTO homeScreenTaskRequestDTO = new HomeScreenTaskRequestDTO();
        IWDObjectList updatePersistableRequestList = platformFactory.CreateWDObjectList();

        HomeScreenTaskDTO updatePersistableRequestDTO = new HomeScreenTaskDTO();
        updatePersistableRequestDTO.TaskType = taskType;
        updatePersistableRequestDTO.StatusId = dismissOptionId;
        updatePersistableRequestDTO.TaskID = taskId;

        updatePersistableRequestDTO.MessageId = messageId;
        // A subtype of -1 leaves the DTO's default subtype in place.
        if (subTaskType != -1) {
            updatePersistableRequestDTO.SubTaskType = subTaskType;
        }

        updatePersistableRequestList.AddItem(updatePersistableRequestDTO);
        homeScreenTaskRequestDTO.HomeScreenNotificationList = updatePersistableRequestList;
        netRequestQueuer.QueueHomeTaskUpdatePersistableRequest(homeScreenTaskRequestDTO);
    }

    /**
     * Shows the no-network message with a single OK button through the base view's
     * data-not-available dialog, using dialog type 2; showNoNetworkDialog shows the same text
     * through the home view instead.
     */
    private void showNoNetworkUnavailableDialog() {
        //Build Dialog Message
        String noNetworkMessage = GetString("global_message_NO_NETWORK");

        IStringList stringList = platformFactory.CreateStringList();
        stringList.AddItem(GetString("global_label_OK"));

        IDialogAttributes dialogAttributes = platformFactory.CreateDialogAttributes("", noNetworkMessage,
                stringList);
        dialogAttributes.SetDialogType(2);

        view.GetBaseView().ShowDataNotAvailableDialog(dialogAttributes);
    }

    /**
     * Logs the server error key remotely, then shows the message with Retry and Cancel buttons in
     * that order, using text alignment 2.
     */
    private void showServerErrorDialog() {
        String userErrorMsg;
        RemoteLogger.e(TAG, "Show Server ErrorDialog:" + StringResource.MSG_SERVER_ERROR);
        userErrorMsg = GetString(StringResource.MSG_SERVER_ERROR);
        IStringList list = platformFactory.CreateStringList();
        list.AddItem(GetString("global_label_RETRY"));
        list.AddItem(GetString("LBL_CANCEL"));
        IDialogAttributes attributes = platformFactory.CreateDialogAttributes("", userErrorMsg, list);
        attributes.setTextAlignment(2);
        view.GetBaseView().ShowDataNotAvailableDialog(attributes);
    }

    /**
     * Mirrors registerListeners, and also drops 139, 140, 143 and 24, which are registered on
     * demand elsewhere, and the conditional ids 437, 440, 459 and 460 registered by buildCard.
     */
    private void unregisterListeners() {
        notificationCenter.UnRegisterNotificationListener(544, this);
        notificationCenter.UnRegisterNotificationListener(138, this);
        notificationCenter.UnRegisterNotificationListener(428, this);
        notificationCenter.UnRegisterNotificationListener(139, this);
        notificationCenter.UnRegisterNotificationListener(140, this);
        notificationCenter.UnRegisterNotificationListener(143, this);
        notificationCenter.UnRegisterNotificationListener(163, this);
        notificationCenter.UnRegisterNotificationListener(188, this);
        notificationCenter.UnRegisterNotificationListener(195, this);
        notificationCenter.UnRegisterNotificationListener(136, this);
        notificationCenter.UnRegisterNotificationListener(147, this);
        notificationCenter.UnRegisterNotificationListener(161, this);
        notificationCenter.UnRegisterNotificationListener(160, this);
        notificationCenter.UnRegisterNotificationListener(171, this);
        notificationCenter.UnRegisterNotificationListener(211, this);
        notificationCenter.UnRegisterNotificationListener(216, this);
        notificationCenter.UnRegisterNotificationListener(224, this);
        notificationCenter.UnRegisterNotificationListener(225, this);
        notificationCenter.UnRegisterNotificationListener(217, this);
        notificationCenter.UnRegisterNotificationListener(222, this);
        notificationCenter.UnRegisterNotificationListener(223, this);
        notificationCenter.UnRegisterNotificationListener(226, this);
        notificationCenter.UnRegisterNotificationListener(227, this);
        notificationCenter.UnRegisterNotificationListener(283, this);
        notificationCenter.UnRegisterNotificationListener(285, this);
        notificationCenter.UnRegisterNotificationListener(284, this);
        notificationCenter.UnRegisterNotificationListener(289, this);
        notificationCenter.UnRegisterNotificationListener(290, this);
        notificationCenter.UnRegisterNotificationListener(291, this);
        notificationCenter.UnRegisterNotificationListener(292, this);
        notificationCenter.UnRegisterNotificationListener(469, this);
        notificationCenter.UnRegisterNotificationListener(293, this);
        notificationCenter.UnRegisterNotificationListener(296, this);
        notificationCenter.UnRegisterNotificationListener(300, this);
        notificationCenter.UnRegisterNotificationListener(304, this);
        notificationCenter.UnRegisterNotificationListener(305, this);
        notificationCenter.UnRegisterNotificationListener(313, this);
        notificationCenter.UnRegisterNotificationListener(366, this);
        notificationCenter.UnRegisterNotificationListener(418, this);
        notificationCenter.UnRegisterNotificationListener(463, this);
        notificationCenter.UnRegisterNotificationListener(472, this);
        notificationCenter.UnRegisterNotificationListener(24, this);
        notificationCenter.UnRegisterNotificationListener(572, this);
        notificationCenter.UnRegisterNotificationListener(573, this);
        notificationCenter.UnRegisterNotificationListener(574, this);
        notificationCenter.UnRegisterNotificationListener(437, this);
        notificationCenter.UnRegisterNotificationListener(440, this);
        notificationCenter.UnRegisterNotificationListener(459, this);
        notificationCenter.UnRegisterNotificationListener(460, this);
    }

    /**
     * Turns the on-screen card of type replaceTaskType into type taskType and sets TaskID to the
     * new type as text. In one transaction it then updates the stored record and deletes the row
     * stored under the old type's id, and finally rebuilds the list. Example: replaceTaskType(76,
     * 77) leaves a stored task with type 77 and id "77", and no row "76". Nothing happens when no
     * card of the old type is currently in taskGroups, even if a stored row exists.
     */
    private void replaceTaskType(int replaceTaskType, int taskType) {
        HomeScreenTaskDTO homeScreenTaskDTO = findTaskByType(replaceTaskType);
        if (homeScreenTaskDTO != null) {
            RemoteLogger.i(TAG, "Update And Save TaskItems");
            homeScreenTaskDTO.TaskType = taskType;
            IStringService stringService = platformFactory.CreateStringService();
            homeScreenTaskDTO.TaskID = stringService.GetStringValueOfInt(taskType);
            HomeScreenTaskDAO homeScreenTaskDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getHomeScreenTaskDAO();
            // Both writes share one transaction, so adopting the new id and removing the old id
            // are committed together.
            homeScreenTaskDAO.StartTransaction();
            homeScreenTaskDAO.UpdateRecord(homeScreenTaskDTO);
            homeScreenTaskDAO.DeleteHomeScreenTaskById(stringService.GetStringValueOfInt(replaceTaskType));
            homeScreenTaskDAO.CommitTransaction();
            RefreshTaskList();

        }
    }

    /**
     * Unlike replaceTaskType, this looks the task up in storage by the old type's id, so it works
     * even when that card is not on screen. It also sets ScreenType to 1; loadHomeTasks skips only
     * ScreenType 2, so the renamed card is shown after the refresh.
     */
    private void replaceWeeklyChallengeTask(int replaceTaskType, int taskType) {
        HomeScreenTaskDAO homeScreenTaskDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getHomeScreenTaskDAO();
        // The lookup by id relies on stored task ids being the type number as text.
        HomeScreenTaskDTO homeScreenTaskDTO = homeScreenTaskDAO.GetRecord(replaceTaskType + "");
        if (homeScreenTaskDTO != null) {
            RemoteLogger.i(TAG, "Update And Save Weekly Challenge TaskItem");
            homeScreenTaskDTO.TaskType = taskType;
            IStringService stringService = platformFactory.CreateStringService();
            homeScreenTaskDTO.TaskID = stringService.GetStringValueOfInt(taskType);
            homeScreenTaskDTO.ScreenType = 1;
            homeScreenTaskDAO.StartTransaction();
            homeScreenTaskDAO.UpdateRecord(homeScreenTaskDTO);
            homeScreenTaskDAO.DeleteHomeScreenTaskById(stringService.GetStringValueOfInt(replaceTaskType));
            homeScreenTaskDAO.CommitTransaction();
            RefreshTaskList();
        }
    }

    /**
     * Turns one stored task into a card according to its TaskType and returns the card, or returns
     * null when the card is skipped or when the case adds it to a group itself. Most cases set a
     * title, description, icon and one button label, then fall through to the common tail, which
     * copies these onto the DTO and adds it. Cases 20 and 24 return the DTO untouched so
     * loadHomeTasks can finish it. Types without a case go through default, which shows the
     * content as it is.
     */
    private HomeScreenTaskDTO buildCard(HomeScreenTaskDTO homeScreenTaskDTO) {
        String cardTitle = null, cardDescription = null;
        IStringList stringList = platformFactory.CreateStringList();
        // Default icon for the cases that set none, such as 96 and 97.
        String iconName = "strips_subscription_home_card_icon";

        int taskType = homeScreenTaskDTO.TaskType;

        // These goal fields keep their zero or null values except on the food (109) and activity
        // (110) cards.
        int goalStatus = 0;
        String enteredValue = null;
        String remainingValue = null;
        float goalPercentage = 0;
        int foodValue = 0;

        switch (taskType) {

            case 1:
                // The generic medication card is hidden only when all three categories have an
                // active prescription, while types 11, 12 and 13 are each hidden when their own
                // category has one.
                if (hasPrescriptionInCategory(1) &&
                        hasPrescriptionInCategory(2) &&
                        hasPrescriptionInCategory(3)) {
                    return null;
                }
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("global_label_GET_STARTED"));
                iconName = "home_med_icon";
                break;
            case 11:
                if (hasPrescriptionInCategory(1)) {
                    return null;
                }
                cardDescription = homeScreenTaskDTO.Content;
                cardTitle = homeScreenTaskDTO.Title;
                stringList.AddItem(GetString("global_label_enter"));
                iconName = "home_prescription_med_icon";
                break;
            case 12:
                if (hasPrescriptionInCategory(2)) {
                    return null;
                }
                stringList.AddItem(GetString("global_label_enter"));
                cardDescription = homeScreenTaskDTO.Content;
                cardTitle = homeScreenTaskDTO.Title;
                iconName = "home_prescription_med_icon";
                break;
            case 13:
                if (hasPrescriptionInCategory(3)) {
                    return null;
                }
                stringList.AddItem(GetString("global_label_enter"));
                cardDescription = homeScreenTaskDTO.Content;
                cardTitle = homeScreenTaskDTO.Title;
                iconName = "home_prescription_med_icon";
                break;
            case 14: {
                // Uses the device's current minute of the day to find the matching time slots;
                // buildMedicationTask then decides for each slot whether a card is due.
                IDateTime currentTime = platformFactory.CreateDateTime();
                ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(currentTime, null, 0);
                int currentTimeInMins = calendarAdapter.GetMinsOfTheDay();
                IIntList activityTypes = new NonMedEntryReadingTypeList().GetActivityTypeForTime(currentTimeInMins);
                if (activityTypes != null) {
                    // the latest matching slot of the day wins
                    for (int index = activityTypes.Count() - 1; index >= 0; index--) {
                        HomeScreenTaskDTO medicationTask = buildMedicationTask(homeScreenTaskDTO, activityTypes.GetItem(index));
                        if (medicationTask != null) {
                            addTaskToGroup(medicationTask);
                            break;
                        }
                    }
                }
                // Always returns null. A qualifying medication card is added inside the loop, and
                // no card is added when no slot qualifies.
                return null;
            }
            case 19:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("global_label_GET_STARTED"));
                iconName = "calendar_icon";
                break;
            case 20:
            case 24:
                return homeScreenTaskDTO;
            case 25:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("global_label_GET_STARTED"));
                iconName = "icon_weekly_report_summary";
                break;
            case 26:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("global_label_GET_STARTED"));
                iconName = "home_med_icon";
                break;
            case 28: {
                // Case 28 puts the enriched content into Description and normalises ImageCategory
                // by lower-casing it and removing every "touchpoint/". Example: "Touchpoint/Foot"
                // becomes "foot".
                homeScreenTaskDTO.Description = queryEnricher.GetUpdatedInterventionMessageContent(homeScreenTaskDTO.Content);
                IStringService stringService = platformFactory.CreateStringService();
                String lowerCaseOfString = stringService.GetLowerCaseOfString(homeScreenTaskDTO.ImageCategory);
                homeScreenTaskDTO.ImageCategory = stringService.ReplaceAll(lowerCaseOfString, "touchpoint/", "");
                addTaskToGroup(homeScreenTaskDTO);
                return null;
            }
            case 31:
            case 32:
            case 37:
                homeScreenTaskDTO.Description = queryEnricher.GetUpdatedInterventionMessageContent(
                        homeScreenTaskDTO.Content);
                // Only type 32 gets its "$CUSTOMER_CARE_NUMBER" placeholder replaced, and only
                // when customer support details exist; otherwise the placeholder stays in the
                // text.
                if (homeScreenTaskDTO.TaskType == 32) {
                    IStringService service = platformFactory.CreateStringService();
                    ContactLookUpDTO lookUpDTO = queryEnricher.ReadCustomerSupportDetails();
                    if (lookUpDTO != null) {
                        homeScreenTaskDTO.Description = service.ReplaceAll(homeScreenTaskDTO.Description,
                                "$CUSTOMER_CARE_NUMBER", lookUpDTO.ContactNumber);
                    }
                }
                switch (homeScreenTaskDTO.TaskType) {
                    case 31:
                        stringList.AddItem(GetString("home_task_view_REFILL_NOW"));
                        homeScreenTaskDTO.IconName = "icon_prescription_refill";
                        break;
                    case 32:
                        homeScreenTaskDTO.IconName = "icon_prescription_refill";
                        break;
                    case 37:
                        // Type 37 replaces the enriched text with the raw content.
                        homeScreenTaskDTO.Description = homeScreenTaskDTO.Content;
                        homeScreenTaskDTO.IconName = "icon_pap";
                        break;
                }
                // Only type 31 has a button label; types 32 and 37 get an empty options list.
                homeScreenTaskDTO.OptionsList = stringList;
                addTaskToGroup(homeScreenTaskDTO);
                return null;
            case 38:
                homeScreenTaskDTO.Description = homeScreenTaskDTO.Content;
                homeScreenTaskDTO.IconName = "icon_system_notification";
                addTaskToGroup(homeScreenTaskDTO);
                return null;
            case 42:
                homeScreenTaskDTO.Description = homeScreenTaskDTO.Content;
                homeScreenTaskDTO.IconName = "icon_trainer";
                addTaskToGroup(homeScreenTaskDTO);
                return null;
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 78:
            case 79:
            case 80:
            case 127: {
                // the card is shown only when its chart has data
                LogbookChartListController controller = new LogbookChartListController(null, taskType, 2, 0, -1);
                if (controller.IsDataAvailableForCarouselChart()) {
                    addTaskToGroup(homeScreenTaskDTO);
                }
                return null;
            }
            case 51:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("global_label_GET_STARTED"));
                iconName = "meter_pair_icon";
                break;
            case 52:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                iconName = "connect_to_otr_icon";
                break;
            case 53:
                // Type 53 never produces a card.
                return null;
            case 64:
                // The model is created once and reused. Title and description stay null for this
                // card because cardTitle and cardDescription are never set.
                if (sWeeklyChallengeModel == null) {
                    sWeeklyChallengeModel = new WeeklyChallengeModel();
                }
                iconName = null;
                break;
            case 68:
                addBgTask();
                return null;
            case 73:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("global_label_GET_STARTED"));
                iconName = "upgrade_icon_rx";
                break;
            case 75:
                addBpTask();
                return null;
            case 81:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("home_task_view_REVIEW_NOW"));
                iconName = "imported_med_review_icon";
                break;
            case 84: {
                // Shown only when feature 1036 is on, the day chart has at least one entry and the
                // patient has a connected CGM; the patient lookup is expected to exist.
                PatientLookUpDTO patient = queryEnricher.GetPatient();
                LogbookDayChartController logbookDayChartController = new LogbookDayChartController(null, 2);
                if (AppSupportResource.isFeatureEnabled(1036)
                        && logbookDayChartController.hasAnyEntries(false)
                        && patient.IsCGMConnected == 1) {
                    addTaskToGroup(homeScreenTaskDTO);
                }
                return null;
            }
            case 86:
                // The first model that is still null and whose feature is on gets created, so a
                // later call can fill the next one. Title and description stay null for this card.
                if (sBpWeeklyGoalModel == null && AppSupportResource.isFeatureEnabled(1029)) {
                    sBpWeeklyGoalModel = new BpWeeklyGoalModel();
                } else if (sHFWeeklyGoalModel == null && AppSupportResource.isFeatureEnabled(1042)) {
                    sHFWeeklyGoalModel = new HFWeeklyGoalModel();
                } else if (sDPPWeeklyGoalModel == null && AppSupportResource.isFeatureEnabled(1102)) {
                    sDPPWeeklyGoalModel = new DPPWeeklyGoalModel();
                }
                iconName = null;
                break;
            case 88:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("global_label_GET_STARTED"));
                iconName = "home_pair_bp_monitor_icon";
                break;
            case 89:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("home_task_view_UPDATE_NOW"));
                iconName = "a1c_missing_icon";
                break;
            case 91:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("home_task_view_RECORD_NOW"));
                iconName = "weight_home_card_daily_icon";
                break;
            case 92:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("global_label_GET_STARTED"));
                iconName = "home_pair_bg_meter_icon";
                break;
            case 93:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("global_label_GET_STARTED"));
                iconName = "home_pair_weight_scale_icon";
                break;
            case 96: {
                cardTitle = homeScreenTaskDTO.Title;
                // The next shipment date is cut to its day in UTC and formatted in UTC with the
                // pattern read from resource key "MMM_d", then put in place of "$DATE". Content is
                // overwritten with the result, so the DTO no longer holds the placeholder.
                IDateTime date = platformFactory.CreateDateTime(homeScreenTaskDTO.NextTestStripShipmentDateInMillis);
                ICalendarAdapter adapter = platformFactory.CreateCalendarAdapter(date, "UTC", 0);
                IDateTime date1 = adapter.GetDateWithOutTime();
                String stripHomeCardDate = formatDataType.FormatDateTime(date1, GetString("MMM_d"), "UTC", 0);
                cardDescription = stringService.ReplaceAll(homeScreenTaskDTO.Content, "$DATE", stripHomeCardDate);
                homeScreenTaskDTO.Content = cardDescription;
                stringList.AddItem(GetString("modify_subscription"));
                break;
            }
            case 97:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("string_restart_subscription_link_text"));
                break;
            case 99:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("global_label_GET_STARTED"));
                iconName = "home_survey_medication";
                break;
            case 100:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("global_label_GET_STARTED"));
                iconName = "home_survey_sdh";
                break;
            case 101:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("global_label_GET_STARTED"));
                iconName = "home_survey_diabetes";
                break;
            case 102:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("global_label_GET_STARTED"));
                iconName = "home_survey_depression";
                break;
            case 103:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("global_label_GET_STARTED"));
                iconName = "home_survey_sleep";
                break;
            case 105:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("home_task_view_REVIEW_NOW"));
                iconName = "imported_lab_review_icon";
                break;
            case 108:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                iconName = "home_card_grad_cap_image";
                break;
            case 109: {
                cardTitle = GetString("HOME_SCREEN_FOOD_TITLE");
                // When there is no calorie goal lookup or the goal is 0, the goal fields keep
                // their defaults and foodValue keeps today's total.
                CalorieGoalLookUpDTO calorieGoalLookUpDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                        .getCalorieGoalLookUpDAO().Read(null, false);
                DPPWeeklyGoalModel dppWeeklyGoalModel = new DPPWeeklyGoalModel();
                foodValue = dppWeeklyGoalModel.GetTotalCaloriesForToday();
                iconName = "home_card_food_image";

                if (calorieGoalLookUpDTO != null) {
                    double calorieGoal = calorieGoalLookUpDTO.CalorieGoal;

                    if (calorieGoal != 0) {
                        enteredValue = stringService.ReplaceAll(GetString("HOME_SCREEN_FOOD_ENTERED_VALUE"), "$Calories",
                                stringService.GetStringValueOfInt(foodValue));

                        // The multiplication is done in int before the float division. Example:
                        // 1500 calories against a goal of 2000 gives 75.0, the in-progress status
                        // and 500 remaining.
                        goalPercentage = (float) (foodValue * 100) / (float) calorieGoal;

                        if (foodValue < calorieGoal) {
                            goalStatus = GOAL_IN_PROGRESS;
                            int remainingCaloriesValue = (int) (calorieGoal - foodValue);
                            // A small non-zero share is raised to 1 so that some progress shows;
                            // 10 calories against 2000 gives 0.5, which becomes 1.
                            if (goalPercentage > 0 && goalPercentage < 1) {
                                goalPercentage = 1;
                            }
                            remainingValue = stringService.ReplaceAll(GetString("HOME_SCREEN_REMAINING_FOOD_DETAIL_TEXT"), "$RemainingCalorieValue",
                                    stringService.GetStringValueOfInt(remainingCaloriesValue));

                        } else if (foodValue > calorieGoal) {
                            // Example: 2300 calories against 2000 gives the out-of-target status,
                            // 300 over and a percentage of 115.
                            goalStatus = GOAL_OUT_OF_TARGET;
                            int remainingCaloriesValue = (int) (foodValue - calorieGoal);
                            remainingValue = stringService.ReplaceAll(GetString("HOME_SCREEN_FOOD_OVER_GOAL_TEXT"), "$RemainingCalorieValue",
                                    stringService.GetStringValueOfInt(remainingCaloriesValue));
                        } else if (foodValue == calorieGoal) {
                            goalStatus = GOAL_COMPLETED;
                            // An exact match always yields 0 remaining.
                            int remainingCaloriesValue = (int) (foodValue - calorieGoal);
                            remainingValue = stringService.ReplaceAll(GetString("HOME_SCREEN_REMAINING_FOOD_DETAIL_TEXT"), "$RemainingCalorieValue",
                                    stringService.GetStringValueOfInt(remainingCaloriesValue));
                        }
                        // the raw calorie total is kept only when no calorie goal is set
                        foodValue = 0;
                    }
                }
                break;
            }
            case 110: {
                cardTitle = GetString("HOME_SCREEN_ACTIVITY_TITLE");
                String activityEnteredText = GetString("HOME_SCREEN_ACTIVITY_ENTERED_VALUE");
                // Each DPPWeeklyGoalModel is built fresh, and the duration and the percentage
                // below come from two separate instances.
                int activityDurationForWeek = new DPPWeeklyGoalModel().activityDurationForWeek;
                enteredValue = stringService.ReplaceAll(activityEnteredText, "$ActivityDuration",
                        stringService.GetStringValueOfInt(activityDurationForWeek));
                // weekly activity goal of 150 minutes
                if (activityDurationForWeek < 150) {
                    String remainingActivityText = GetString("HOME_SCREEN_REMAINING__ACTIVITY_TEXT");
                    // Example: 90 minutes this week gives 60 remaining and the in-progress status;
                    // 150 or more shows the goal-met text instead.
                    remainingValue = stringService.ReplaceAll(remainingActivityText, "$RemainingActivityDuration",
                            stringService.GetStringValueOfInt(150 - activityDurationForWeek));
                    goalStatus = GOAL_IN_PROGRESS;
                } else {
                    remainingValue = GetString("HOME_SCREEN_GOAL_MET_TEXT");
                    goalStatus = GOAL_COMPLETED;
                }
                goalPercentage = new DPPWeeklyGoalModel().totalActivityPercentage;
                iconName = "home_card_activity_image";
                break;
            }
            case 118:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("global_label_GET_STARTED"));
                iconName = "home_task_meal_plan_icon";
                break;
            case 125:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("global_label_LEARN_MORE"));
                iconName = "covid_1";
                break;
            case 126:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("global_label_LEARN_MORE"));
                iconName = "covid_2";
                break;
            case 128:
                // Types 128 and 138 use the task's image URL as the icon name.
                iconName = homeScreenTaskDTO.ImageUrl;
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                break;
            case 129:
            case 130:
            case 131:
            case 132:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                iconName = "pregnancy_factoid_completion";
                break;
            case 133:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(homeScreenTaskDTO.ActionText);
                iconName = "home_card_due_date_passed_background";
                break;
            case 138:
                iconName = homeScreenTaskDTO.ImageUrl;
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(homeScreenTaskDTO.ActionText);
                break;
            case 139:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("global_label_LEARN_MORE"));
                iconName = "bh_invitation_card1";
                break;
            case 140:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("global_label_LEARN_MORE"));
                iconName = "bh_invitation_card2";
                break;
            case 141:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("global_label_LEARN_MORE"));
                iconName = "bh_invitation_card3";
                break;
            case 142:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("global_label_LEARN_MORE"));
                iconName = "bh_meditation_card";
                break;
            case 145:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("global_label_GET_STARTED"));
                iconName = "bh_invitation_card3";
                break;
            case 146:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("global_label_ADD_NOW"));
                // Listener 437 stays registered until notification 437 arrives or OnDestroy runs;
                // building this card again registers it again.
                notificationCenter.RegisterNotificationListener(437, this);
                iconName = "home_card_set_your_baseline";
                break;
            case 147:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("global_label_GET_STARTED"));
                // Listener 440 is removed when notification 440 arrives, and that notification
                // also removes card 147.
                notificationCenter.RegisterNotificationListener(440, this);
                iconName = "home_card_goal";
                break;
            case 150:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("global_label_GET_STARTED"));
                // Listener 459 is removed when notification 459 arrives, and that notification
                // also removes card 150.
                notificationCenter.RegisterNotificationListener(459, this);
                iconName = "home_card_import_medication";
                break;
            case 151:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("global_label_GET_STARTED"));
                // Notification 460 removes this listener and card 151.
                notificationCenter.RegisterNotificationListener(460, this);
                iconName = "home_card_connect_devices";
                break;
            case 152:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("global_label_GET_STARTED"));
                iconName = "home_card_healthy_eating";
                break;
            case 155:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("global_label_GET_STARTED"));
                iconName = "home_card_sleep_apnea_checkin";
                break;
            case 156:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("global_label_GET_STARTED"));
                iconName = "home_card_sleep_apnea_survey";
                break;
            case 159: {
                cardDescription = GetString("enter_today_meal_bg");
                // Title and description come from fixed resource keys, not from the stored task.
                cardTitle = GetString("LBL_BLOOD_GLUCOSE");
                queryEnricher.GetPatient();
                NonMedEntryReadingTypeList nonMedEntryReadingTypeList = new NonMedEntryReadingTypeList();
                IDateTime currentTime = platformFactory.CreateDateTime();
                ITimeZoneProvider timeZoneProvider = platformFactory.GetTimeZoneProvider();
                int offsetInMins = timeZoneProvider.GetTimeZoneOffsetInMinutesForUserTimeZone(currentTime);
                String olsonId = timeZoneProvider.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
                nonMedEntryReadingTypeList.GetActivityTypeForTheTime(platformFactory.CreateCalendarAdapter(currentTime,
                        olsonId, offsetInMins).GetMinsOfTheDay());
                iconName = "elog_menu_bg_icon";
                break;
            }
            case 163:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("home_task_view_ADD_DUE_DATE"));
                iconName = "home_card_lets_get_started_background";
                break;
            case 165:
                // On the first build the dialog is shown and the card is still added, without an
                // icon; once the flag is set, later builds return null.
                if (mIsWeek44PopUpShown) {
                    return null;
                }
                ShowYourDueDateHasPassedDialog(homeScreenTaskDTO.Title, homeScreenTaskDTO.Content);
                iconName = null;
                break;
            case 170: {
                // The card appears only when no medication administration exists in the last three
                // days including today; a null list counts as none.
                IWDObjectList medAdminList = queryEnricher.GetMedAdminForLastXDaysIncludingToday(3);
                if (medAdminList != null && medAdminList.Count() != 0) {
                    return null;
                }
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("global_label_GET_STARTED"));
                iconName = "home_card_dose_day_reminder";
                break;
            }
            case 171: {
                //Check if weight for last 7 days exist
                IWDObjectList lastWeightList = WeightQueuryEnricherFactoryLocator.GetWeightQueryEnricherFactory()
                        .GetWeightQueryEnricher().GetWeightListForLastXDaysIncludingToday(7);
                // Any weight entry in those days hides the reminder; a null list counts as none.
                if (lastWeightList != null && lastWeightList.Count() != 0) {
                    return null;
                }
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("log_weight"));
                iconName = "home_card_logging_weight_reminder";
                break;
            }
            case 173:
                // The icon depends on a user-type check in AppSupportResource; types 173 and 176
                // share this rule.
                if (AppSupportResource.IsZepboundUser()) {
                    iconName = "home_card_dose_escalation";
                } else {
                    iconName = "home_card_mounjaro_dose_escalation";
                }
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("global_label_LEARN_MORE"));
                break;
            case 174:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("global_label_LEARN_MORE"));
                iconName = "home_card_vial";
                break;
            case 175:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("global_label_EXPLORE_NOW"));
                // Type 175 shares listener 460 with type 151, and OnNotificationEvent removes card
                // 151 when that notification arrives.
                notificationCenter.RegisterNotificationListener(460, this);
                iconName = "home_card_resources";
                break;
            case 176:
                if (AppSupportResource.IsZepboundUser()) {
                    iconName = "home_card_savings";
                } else {
                    iconName = "mounjaro_savings_home_card_icon";
                }
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("global_label_LEARN_MORE"));
                break;
            case 177:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("global_label_SEE_HOW"));
                iconName = "home_card_start_kit";
                break;
            case 178:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("global_label__I_HAVE_MY_MEDICATION"));
                iconName = "home_card_unlock_feature";
                break;
            case 179:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("global_label_CHAT_NOW"));
                iconName = "home_card_chatbot";
                break;
            case 184:
            case 185:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("share_now"));
                iconName = "onboarding_caremark_survey_icon";
                break;
            case 186:
                cardTitle = homeScreenTaskDTO.Title;
                cardDescription = homeScreenTaskDTO.Content;
                stringList.AddItem(GetString("global_label_LEARN_MORE"));
                iconName = "cvs_impact_survey_icon";
                break;

            default:
                // Unlisted types keep their stored title and show the raw content, with no icon or
                // buttons set here.
                homeScreenTaskDTO.Description = homeScreenTaskDTO.Content;
                addTaskToGroup(homeScreenTaskDTO);
                return null;
        }

        // Common tail for the cases that break out of the switch. Null labels overwrite any title
        // or content already on the DTO, so each of these cases has to set everything it wants
        // shown.
        homeScreenTaskDTO.Title = cardTitle;
        homeScreenTaskDTO.Description = cardDescription;
        homeScreenTaskDTO.IconName = iconName;
        homeScreenTaskDTO.OptionsList = stringList;
        homeScreenTaskDTO.EnteredValue = enteredValue;
        homeScreenTaskDTO.GoalStatusValue = goalStatus;
        homeScreenTaskDTO.ProgressValue = goalPercentage;
        homeScreenTaskDTO.RemainingGoalValue = remainingValue;
        homeScreenTaskDTO.FoodNutritionValue = foodValue;
        addTaskToGroup(homeScreenTaskDTO);
        return homeScreenTaskDTO;
    }


    /**
     * Marks the weight goal as reached. It first turns card 76 into 77, which also refreshes the
     * list, then writes status 1 into the stored weight-goal lookup for application type 6 or an
     * at-risk profile, and status 2 otherwise. The lookup record is expected to exist.
     */
    private void updateWeightGoalStatus(){
        replaceTaskType(76, 77);
        WeightGoalEntryLookUpDAO weightGoalEntryLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getWeightGoalEntryLookUpDAO();
        WeightGoalEntryLookUpDTO weightGoalEntryLookUpDTO = weightGoalEntryLookUpDAO.Read(null, false);
        if (platformFactory.GetApplicationType() == 6 || AppSupportResource.IsDiseaseAtRiskOfDiabetesOrCombination())
            weightGoalEntryLookUpDTO.Status = 1;
        else
            weightGoalEntryLookUpDTO.Status = 2;
        weightGoalEntryLookUpDAO.Write(weightGoalEntryLookUpDTO, null, false);
    }

    /**
     * Builds the window that hasMedAdministration uses. The local date is printed and parsed back
     * in UTC, so dateOnly is UTC midnight of the device's calendar day. The window runs from 13
     * hours before that midnight to 11 hours after the next one, 48 hours in all. Example: local
     * date 5 March gives 4 March 11:00 UTC to 6 March 11:00 UTC.
     */
    private void updateTimeWindow() {
        IDateTime localTime = platformFactory.CreateDateTime();
        IFormatDataType formatDataType = platformFactory.CreateFormatDataType();
        String formattedDate = formatDataType.FormatDateTime(localTime, "dd MMM yyyy", null, 0);
        IDateTime parsedDate = formatDataType.FormatStringToDateTime(formattedDate, "dd MMM yyyy", "UTC", 0);
        ICalendarAdapter calendarAdapter = platformFactory.CreateCalendarAdapter(parsedDate, "UTC", 0);
        IDateTime dateOnly = calendarAdapter.GetDateWithOutTime();
        IDateTime nextDate = platformFactory.CreateDateTime(dateOnly.GetTimeInMilliseconds() + MILLIS_PER_DAY);
        // 13 * 3600 * 1000 is 46,800,000 ms and 11 hours is 39,600,000 ms, both well inside int
        // range.
        windowStart = platformFactory.CreateDateTime(dateOnly.GetTimeInMilliseconds() - 13 * 3600 * 1000);
        windowEnd = platformFactory.CreateDateTime(nextDate.GetTimeInMilliseconds() + 11 * 3600 * 1000);
    }

    /**
     * Deletes the stored task by type and subtype, or, when the subtype is -1, by an id equal to
     * the type as text. Returns what the DAO reports, so false means no row was removed. In-memory
     * groups and the view are not touched.
     */
    private boolean deleteTask(int taskType, int subType) {
        HomeScreenTaskDAO homeScreenTaskDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getHomeScreenTaskDAO();
        boolean taskRemoved = false;
        if (subType != -1) {
            taskRemoved = homeScreenTaskDAO.DeleteHomeScreenTaskByIdQueryDTO(taskType, subType);
        } else {
            taskRemoved = homeScreenTaskDAO.DeleteHomeScreenTaskById(taskType + "");
        }
        return taskRemoved;
    }

    /**
     * Tries the delete a second time when the first attempt reports nothing removed, and refreshes
     * only when one of the two attempts removed a row.
     */
    private void deleteTaskAndRefresh(int taskType, int subType) {
        boolean taskRemoved = deleteTask(taskType, subType);
        if (!taskRemoved) {
            taskRemoved = deleteTask(taskType, subType);
        }
        if (taskRemoved) {
            RefreshTaskList();
        }
    }

    /**
     * Deletes by the task's own TaskID rather than by type. Only when a row was removed does it
     * queue the update with the task's MessageId and refresh.
     */
    private void dismissTask(HomeScreenTaskDTO homeScreenTaskDTO, int dismissType) {
        HomeScreenTaskDAO homeScreenTaskDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getHomeScreenTaskDAO();
        boolean taskRemoved = homeScreenTaskDAO.DeleteHomeScreenTaskById(homeScreenTaskDTO.TaskID);
        if (taskRemoved) {
            queueTaskUpdate(homeScreenTaskDTO.TaskType, homeScreenTaskDTO.SubTaskType, dismissType, homeScreenTaskDTO.TaskID, homeScreenTaskDTO.MessageId);
            RefreshTaskList();
        }
    }

    /**
     * Unlike queueTaskIfDeleted, this queues the update and refreshes even when no stored row was
     * removed.
     */
    private void removeAndQueueTask(int taskType, int subTaskType, int dismissType) {
        deleteTask(taskType, subTaskType);
        queueTaskUpdate(taskType, subTaskType, dismissType, "", "");
        RefreshTaskList();
    }

    /**
     * Deletes the stored task and, only when a row was removed, queues an update with empty id and
     * message id and then refreshes. A second call for the same task finds nothing and sends
     * nothing.
     */
    private void queueTaskIfDeleted(int taskType, int subTaskType, int dismissType) {
        boolean taskRemoved = deleteTask(taskType, subTaskType);
        if (taskRemoved) {
            queueTaskUpdate(taskType, subTaskType, dismissType, "", "");
            RefreshTaskList();
        }
    }

    /**
     * Clears a fixed set of eleven task types, each with subtype 0. It deletes them locally one by
     * one, reports all of them to the server in a single update request, and refreshes. Because 0
     * is not -1, each local delete matches by type and subtype rather than by id.
     */
    private void deleteTasksAfterCgmConnected() {
        RemoteLogger.i(TAG,"delete Tasks After CGM Connected Successfully");
        HomeScreenTaskRequestDTO updatePersistableRequestReportCGM = new HomeScreenTaskRequestDTO();
        IWDObjectList taskCGMList = platformFactory.CreateWDObjectList();

        HomeScreenTaskDTO homeScreenTaskDTO1 = createTaskDto(83, 0);
        HomeScreenTaskDTO homeScreenTaskDTO2 = createTaskDto(84, 0);
        HomeScreenTaskDTO homeScreenTaskDTO3 = createTaskDto(63, 0);
        HomeScreenTaskDTO homeScreenTaskDTO4 = createTaskDto(64, 0);
        HomeScreenTaskDTO homeScreenTaskDTO5 = createTaskDto(65, 0);
        HomeScreenTaskDTO homeScreenTaskDTO6 = createTaskDto(67, 0);
        HomeScreenTaskDTO homeScreenTaskDTO7 = createTaskDto(59, 0);
        HomeScreenTaskDTO homeScreenTaskDTO8 = createTaskDto(61, 0);
        HomeScreenTaskDTO homeScreenTaskDTO9 = createTaskDto(60, 0);
        HomeScreenTaskDTO homeScreenTaskDTO10 = createTaskDto(66, 0);
        HomeScreenTaskDTO homeScreenTaskDTO11 = createTaskDto(62, 0);

        taskCGMList.AddItem(homeScreenTaskDTO1);
        taskCGMList.AddItem(homeScreenTaskDTO2);
        taskCGMList.AddItem(homeScreenTaskDTO3);
        taskCGMList.AddItem(homeScreenTaskDTO4);
        taskCGMList.AddItem(homeScreenTaskDTO5);
        taskCGMList.AddItem(homeScreenTaskDTO6);
        taskCGMList.AddItem(homeScreenTaskDTO7);
        taskCGMList.AddItem(homeScreenTaskDTO8);
        taskCGMList.AddItem(homeScreenTaskDTO9);
        taskCGMList.AddItem(homeScreenTaskDTO10);
        taskCGMList.AddItem(homeScreenTaskDTO11);

        updatePersistableRequestReportCGM.HomeScreenNotificationList = taskCGMList;

        // The local delete results are ignored, so every type is reported whether or not it was
        // stored.
        for (int i = 0; i < taskCGMList.Count(); i++) {
            HomeScreenTaskDTO homeScreenTaskDTO = (HomeScreenTaskDTO) taskCGMList.GetItem(i);
            deleteTask(homeScreenTaskDTO.TaskType, homeScreenTaskDTO.SubTaskType);
        }
        updatePersistableRequestReportCGM.HomeScreenNotificationList = taskCGMList;
        netRequestQueuer.QueueHomeTaskUpdatePersistableRequest(updatePersistableRequestReportCGM);
        RefreshTaskList();
    }

    /**
     * Maps a time-slot id to a dose slot. When a dose is scheduled today in that slot and none was
     * recorded inside the current window, it rewrites the given DTO as a take-medication card and
     * returns it; otherwise it returns null and leaves the DTO unchanged. Slots 1 or 2 map to dose
     * slot 1 (subtype 15), 3 or 4 to 2 (16), 5 or 6 to 3 (17), and 7 to 4 (18). TaskReferenceId
     * carries the dose slot to OnPositiveButtonClick case 14.
     */
    private HomeScreenTaskDTO buildMedicationTask(HomeScreenTaskDTO homeScreenTaskDTO, int subTaskTypeId) {
        switch (subTaskTypeId) {
            case 1:
            case 2:
                if (hasScheduledDose(1) &&
                        !hasMedAdministration(1)) {
                    homeScreenTaskDTO.TaskType = 14;
                    homeScreenTaskDTO.SubTaskType = 15;
                    homeScreenTaskDTO.Title = GetString("TASK_TYPE_TAKE_BREAKFAST_MEDICATION_TITLE");
                    homeScreenTaskDTO.Description = GetString("TASK_TYPE_TAKE_MEDICATION_DESC");
                    homeScreenTaskDTO.IconName = "home_prescription_med_icon";
                    homeScreenTaskDTO.TaskReferenceId = 1;
                    IStringList optionsList = platformFactory.CreateStringList();
                    optionsList.AddItem(GetString("global_label_YES"));
                    homeScreenTaskDTO.OptionsList = optionsList;
                    return homeScreenTaskDTO;
                }
                break;
            case 3:
            case 4:
                if (hasScheduledDose(2) &&
                        !hasMedAdministration(2)) {
                    homeScreenTaskDTO.TaskType = 14;
                    homeScreenTaskDTO.SubTaskType = 16;
                    homeScreenTaskDTO.Title = GetString("TASK_TYPE_TAKE_LUNCH_MEDICATION_TITLE");
                    homeScreenTaskDTO.Description = GetString("TASK_TYPE_TAKE_MEDICATION_DESC");
                    homeScreenTaskDTO.IconName = "home_prescription_med_icon";
                    homeScreenTaskDTO.TaskReferenceId = 2;
                    IStringList optionsList = platformFactory.CreateStringList();
                    optionsList.AddItem(GetString("global_label_YES"));
                    homeScreenTaskDTO.OptionsList = optionsList;
                    return homeScreenTaskDTO;
                }
                break;
            case 5:
            case 6:
                if (hasScheduledDose(3) &&
                        !hasMedAdministration(3)) {
                    homeScreenTaskDTO.TaskType = 14;
                    homeScreenTaskDTO.SubTaskType = 17;
                    homeScreenTaskDTO.Title = GetString("TASK_TYPE_TAKE_DINNER_MEDICATION_TITLE");
                    homeScreenTaskDTO.Description = GetString("TASK_TYPE_TAKE_MEDICATION_DESC");
                    homeScreenTaskDTO.IconName = "home_prescription_med_icon";
                    homeScreenTaskDTO.TaskReferenceId = 3;
                    IStringList optionsList = platformFactory.CreateStringList();
                    optionsList.AddItem(GetString("global_label_YES"));
                    homeScreenTaskDTO.OptionsList = optionsList;
                    return homeScreenTaskDTO;
                }
                break;
            case 7:
                if (hasScheduledDose(4) &&
                        !hasMedAdministration(4)) {
                    homeScreenTaskDTO.TaskType = 14;
                    homeScreenTaskDTO.SubTaskType = 18;
                    homeScreenTaskDTO.Title = GetString("TASK_TYPE_TAKE_BEDTIME_MEDICATION_TITLE");
                    homeScreenTaskDTO.Description = GetString("TASK_TYPE_TAKE_MEDICATION_DESC");
                    homeScreenTaskDTO.IconName = "home_prescription_med_icon";
                    homeScreenTaskDTO.TaskReferenceId = 4;
                    IStringList optionsList = platformFactory.CreateStringList();
                    optionsList.AddItem(GetString("global_label_YES"));
                    homeScreenTaskDTO.OptionsList = optionsList;
                    return homeScreenTaskDTO;
                }
                break;
            default:
        }
        return null;
    }

    /**
     * Scans the stored tasks in priority order and returns the first one whose non-empty MessageId
     * equals the given id. Returns null when none match or storage is empty. A task without a
     * MessageId never matches, even an empty search string.
     */
    private HomeScreenTaskDTO findTaskByMessageId(String messageId) {
        HomeScreenTaskDAO homeScreenTaskDAO = DataAccessObjectFactoryLocator
                .getDataAccessObjectFactory().getHomeScreenTaskDAO();
        IWDObjectList taskList = homeScreenTaskDAO.GetHomeTaskListByPriorityQueryDTO();
        if ((taskList == null) || (0 == taskList.Count()))
            return null;

        for (int i = 0; i < taskList.Count(); i++) {
            HomeScreenTaskDTO homeScreenTaskDTO = (HomeScreenTaskDTO) taskList.GetItem(i);
            if (!stringService.IsNullOrEmpty(homeScreenTaskDTO.MessageId)) {
                if (stringService.IsEqual(homeScreenTaskDTO.MessageId, messageId))
                    return homeScreenTaskDTO;
            }
        }
        return null;
    }

    /**
     * Builds a bare DTO carrying only type and subtype, for update requests; the subtype is stored
     * whatever its value, -1 included.
     */
    private HomeScreenTaskDTO createTaskDto(int taskType, int subTaskType) {
        HomeScreenTaskDTO homeScreenTaskDTO = new HomeScreenTaskDTO();
        homeScreenTaskDTO.TaskType = taskType;
        if (subTaskType != -1) {
            homeScreenTaskDTO.SubTaskType = subTaskType;
        }
        homeScreenTaskDTO.SubTaskType = subTaskType;
        return homeScreenTaskDTO;
    }

    /**
     * Returns the first on-screen card of the type, searching the groups in display order, or null
     * when none matches, including when the groups are empty.
     */
    private HomeScreenTaskDTO findTaskByType(int taskType) {
        for (int i = 0; i < taskGroups.Count(); i++) {
            HomeTaskGroupModel model = (HomeTaskGroupModel) taskGroups.GetItem(i);

            for (int j = 0; j < (model.mTaskList == null ? 0 : model.mTaskList.Count()); j++) {
                HomeScreenTaskDTO dto = (HomeScreenTaskDTO) model.mTaskList.GetItem(j);
                if (dto.TaskType == taskType) {
                    return dto;
                }
            }
        }
        return null;
    }

    /**
     * True when the DAO returns any list of administrations between windowStart and windowEnd, for
     * one slot or, with -1, for all slots. Requires updateTimeWindow to have run first;
     * RefreshTaskList calls it before loading tasks.
     */
    private boolean hasMedAdministration(int subTaskTypeId) {
        MedEntryDAO medEntryDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMedEntryDAO();
        if (subTaskTypeId == -1) {
            return medEntryDAO.RetrieveMedAdministrationListBetweenQueryDTO(windowStart, windowEnd) != null;
        }
        return medEntryDAO.RetrieveMedAdministrationListForAdminSlotBetweenDateTimesQueryDTO(subTaskTypeId, windowStart, windowEnd) != null;
    }

    /**
     * Looks through the active and on-hold prescriptions. A prescription counts only if its
     * frequency schedules it today and one of its doses sits in the requested slot; frequency type
     * 10 also checks today against the start and discontinued dates. A null prescription list
     * means false.
     */
    private boolean hasScheduledDose(int subTaskTypeId) {
        boolean hasScheduledDose = false;
        IEntityList medPrescriptionList = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                .GetDiabetesQueryEnricher().RetrieveAllMedPrescriptionActiveAndOnHold();
        if (medPrescriptionList == null) {
            return hasScheduledDose;
        }

        // With -1, the mere existence of the prescription list answers true.
        if (subTaskTypeId == -1) {
            return true;
        }

        for (int prescriptionIndex = 0; prescriptionIndex < medPrescriptionList.Count(); prescriptionIndex++) {
            MedPrescription medPrescription = (MedPrescription) medPrescriptionList.GetItem(prescriptionIndex);
            if (medPrescription.GetFrequency().GetType() > 0 && medPrescription.GetFrequency().GetType() == 10) {
                hasScheduledDose = medPrescription.GetFrequency().IsScheduledOn(platformFactory.CreateDateTime(), medPrescription.GetStartDate(), medPrescription.GetDisContinuedDate());
            } else {
                hasScheduledDose = medPrescription.GetFrequency().IsScheduledOn(platformFactory.CreateDateTime());
            }
            IEntityList diabetesDoseList = medPrescription.GetDoseList();
            for (int doseIndex = 0; doseIndex < diabetesDoseList.Count(); doseIndex++) {
                DiabetesDose diabetesDose = (DiabetesDose) diabetesDoseList.GetItem(doseIndex);
                // hasScheduledDose is recomputed for each prescription, so a dose matches only
                // together with its own prescription's schedule.
                if (diabetesDose.GetScheduleSlotId() == subTaskTypeId && hasScheduledDose) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A non-null DAO result means at least one active prescription exists in the category.
     */
    private boolean hasPrescriptionInCategory(int categoryId) {
        return DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPrescriptionDAO()
                .RetrieveActivePrescriptionListByMedCategoryIdQueryDTO(categoryId) != null;
    }

    /**
     * Adds a bare type 70 card with no title or options; OnPositiveButtonClick case 70 handles its
     * tap.
     */
    private void addActivityTask() {
        HomeScreenTaskDTO homeScreenTaskDTO = new HomeScreenTaskDTO();
        homeScreenTaskDTO.TaskType = 70;
        addTaskToGroup(homeScreenTaskDTO);
    }

    /**
     * Returns the index of the first group that holds a card of the type, or -1 when the groups
     * are null or no card matches.
     */
    private int findGroupIndexByType(int taskType) {
        if (taskGroups == null) {
            return -1;
        }

        for (int i = 0; i < taskGroups.Count(); i++) {
            HomeTaskGroupModel homeTaskGroupModel = (HomeTaskGroupModel) taskGroups.GetItem(i);
            for (int j = 0; j < (homeTaskGroupModel.mTaskList == null ? 0 : homeTaskGroupModel.mTaskList.Count()); j++) {
                HomeScreenTaskDTO task = (HomeScreenTaskDTO) homeTaskGroupModel.mTaskList.GetItem(j);
                if (task.TaskType == taskType) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Adds a bare type 68 card only when feature 1028 is on, with IsTaskDismissible set to 2;
     * buildCard case 68 uses this card in place of the stored task.
     */
    private void addBgTask() {
        if (AppSupportResource.isFeatureEnabled(1028)) {
            HomeScreenTaskDTO homeScreenTaskDTO = new HomeScreenTaskDTO();
            homeScreenTaskDTO.TaskType = 68;
            homeScreenTaskDTO.IsTaskDismissible = 2;
            addTaskToGroup(homeScreenTaskDTO);
        }
    }

    /**
     * Only action value 1 removes the type 50 card; any other value is ignored.
     */
    private void removeTaskAfterAction(int action) {
        if (action != 1) {
            return;
        }
        removeTaskByType(50);
    }


    /**
     * Adds a bare type 75 card only when feature 1001 is on; buildCard case 75 uses this card in
     * place of the stored task.
     */
    private void addBpTask() {
        if (AppSupportResource.isFeatureEnabled(1001)) {
            HomeScreenTaskDTO homeScreenTaskDTO = new HomeScreenTaskDTO();
            homeScreenTaskDTO.TaskType = 75;
            addTaskToGroup(homeScreenTaskDTO);
        }

    }

    /**
     * Shows the no-network message with one OK button through the home view's own no-network
     * dialog.
     */
    private void showNoNetworkDialog() {
        String noNetworkMessage = GetString("global_message_NO_NETWORK");

        IStringList stringList = platformFactory.CreateStringList();
        stringList.AddItem(GetString("global_label_OK"));

        IDialogAttributes dialogAttributes = platformFactory.CreateDialogAttributes("", noNetworkMessage,
                stringList);
        view.ShowNoNetworkDialog(dialogAttributes);
    }

    /**
     * Adds card 1014, with IsTaskDismissible set to 2, only for a patient with a connected CGM
     * whose device id is 2 or 3; the patient lookup is expected to exist.
     */
    private void addCgmTask() {
        PatientLookUpDTO patientLookUpDTO = queryEnricher.GetPatient();
        if (patientLookUpDTO.IsCGMConnected == 1) {
            if (patientLookUpDTO.CGMDeviceId == 2 || patientLookUpDTO.CGMDeviceId == 3) {
                HomeScreenTaskDTO homeScreenTaskDTO = new HomeScreenTaskDTO();
                homeScreenTaskDTO.TaskType = 1014;
                homeScreenTaskDTO.IsTaskDismissible = 2;
                addTaskToGroup(homeScreenTaskDTO);
            }
        }
    }

    /**
     * Hands the groups to the view, then hides the loading indicator that RefreshTaskList showed
     * at its start.
     */
    private void showTaskList() {
        view.ShowTaskList(taskGroups);
        view.HideLoadingIndicator();
    }

    /**
     * Delegates to addBgTask, so the same feature flag applies.
     */
    private void addBgTaskFallback() {
        addBgTask();
    }

    /**
     * Finishes a type 24 card returned by buildCard. The icon and button follow the subtype, the
     * description is the raw content, and the card is added. Registering 139 on every call
     * restores the listener that loadHomeTasks removed before building. Subtypes 1, 11 and 20 keep
     * the video icon, subtype 22 has no button, and unknown subtypes get neither icon nor button.
     */
    private HomeScreenTaskDTO configureSubTask(HomeScreenTaskDTO task) {
        int subtaskType = task.SubTaskType;
        String iconName = "video_icon";
        IStringList optionsList = platformFactory.CreateStringList();
        notificationCenter.RegisterNotificationListener(139, this);
        switch (subtaskType) {
            case 1:
            case 11:
                optionsList.AddItem(GetString("global_label_LEARN_MORE"));
                break;
            case 2:
            case 18:
                optionsList.AddItem(GetString("global_label_GET_STARTED"));
                iconName = "carbohydrates_icon";
                break;
            case 4:
                optionsList.AddItem(GetString("global_label_GET_STARTED"));
                iconName = "calendar_icon";
                break;
            case 5:
                optionsList.AddItem(GetString("global_label_GET_STARTED"));
                // Unregistered first so that building this card again does not add a second
                // registration of 143.
                notificationCenter.UnRegisterNotificationListener(143, this);
                notificationCenter.RegisterNotificationListener(143, this);
                iconName = "have_question_icon";
                break;
            case 6:
            case 10:
            case 19:
                optionsList.AddItem(GetString("global_label_LEARN_MORE"));
                iconName = "book_icon";
                break;
            case 9:
                optionsList.AddItem(GetString("global_label_GET_STARTED"));
                iconName = "sync_icon";
                break;
            case 12:
                optionsList.AddItem(GetString("global_label_VIEW"));
                iconName = "inner_chef_v27";
                break;
            case 13:
                optionsList.AddItem(GetString("global_label_GET_STARTED"));
                iconName = "human_icon_import";
                break;
            case 14:
                optionsList.AddItem(GetString("global_label_GET_STARTED"));
                iconName = "elog_menu_bp_icon";
                break;
            case 15:
            case 16:
            case 21:
                optionsList.AddItem(GetString("global_label_GET_STARTED"));
                iconName = "weight_home_task_icon";
                break;
            case 17:
                optionsList.AddItem(GetString("global_label_GET_STARTED"));
                iconName = "two_way_chat_home_task_icon";
                break;
            case 20:
                optionsList.AddItem(GetString("global_label_WATCH_NOW"));
                break;
            case 22:
                iconName = "home_task_meal_plan_icon";
                break;
            default:
                iconName = null;
                break;
        }
        task.Description = task.Content;
        task.IconName = iconName;
        task.OptionsList = optionsList;
        addTaskToGroup(task);
        return task;
    }

    /**
     * Adds a bare type 69 card; OnPositiveButtonClick opens the food diary for it.
     */
    private void addFoodTask() {
        HomeScreenTaskDTO homeScreenTaskDTO = new HomeScreenTaskDTO();
        homeScreenTaskDTO.TaskType = 69;
        addTaskToGroup(homeScreenTaskDTO);
    }

    /**
     * Finishes a type 20 card returned by buildCard. Subtypes 1 to 4 get the record-now button, 5
     * the get-started button, and 6 to 10 the update-now button with the overdue icon; any other
     * subtype gets a fixed icon and no button. It registers 140 again after loadHomeTasks removed
     * it.
     */
    private HomeScreenTaskDTO configureA1cTask(HomeScreenTaskDTO task) {
        IStringList optionsList = platformFactory.CreateStringList();
        notificationCenter.RegisterNotificationListener(140, this);

        switch (task.SubTaskType) {
            case 1:
            case 2:
            case 3:
            case 4:
                task.IconName = "a1c_missing_icon";
                optionsList.AddItem(GetString("home_task_view_RECORD_NOW"));
                break;
            case 5:
                task.IconName = "a1c_missing_icon";
                optionsList.AddItem(GetString("global_label_GET_STARTED"));
                break;
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                task.IconName = "a1c_overdue_icon";
                optionsList.AddItem(GetString("home_task_view_UPDATE_NOW"));
                break;
            default:
                task.IconName = "add_mhi_icon_v27";
                break;
        }

        task.Description = task.Content;
        task.OptionsList = optionsList;
        addTaskToGroup(task);
        return task;
    }

    /**
     * Adds the recheck card (type 0) only when the last entry is not still processing and timer
     * attributes exist for the last BG entry. RefreshTaskList calls this before loading stored
     * tasks, so in the general group the recheck card comes first, which is where
     * clearRecheckTimer looks for it.
     */
    private void addRecheckTask() {
        // no recheck card while a CGM is connected
        if (!elogCache.IsLastEntryProcessing()
                && queryEnricher.GetPatient().IsCGMConnected != 1
                && HomeRecheckTimerController.LoadRecheckTimerAttributesFor(
                        elogCache.LoadLastBloodGlucoseEntry()) != null) {
            HomeScreenTaskDTO recheckTask = new HomeScreenTaskDTO();
            recheckTask.TaskType = 0;
            recheckTask.IsTaskDismissible = 2;
            addTaskToGroup(recheckTask);
            recheckCardAdded = true;
        }
    }

    /**
     * Adds a bare type 71 card only when feature 54 is on.
     */
    private void addSleepTask() {
        if (AppSupportResource.isFeatureEnabled(54)) {
            HomeScreenTaskDTO homeScreenTaskDTO = new HomeScreenTaskDTO();
            homeScreenTaskDTO.TaskType = 71;
            addTaskToGroup(homeScreenTaskDTO);
        }
    }

    /**
     * Handles notification 376. It stops listening for 376 and 377, starts waiting for 24 and
     * queues the pre-login request; when notification 24 arrives, OnNotificationEvent opens
     * program selection.
     */
    private void registerPreLoginListeners() {
        notificationCenter.RegisterNotificationListener(24, this);
        notificationCenter.UnRegisterNotificationListener(376, this);
        notificationCenter.UnRegisterNotificationListener(377, this);
        IDiabetesNetRequestQueuer requestQueuer = (IDiabetesNetRequestQueuer) platformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
        requestQueuer.QueuePreLoginRequest();
    }

    /**
     * Drops type 154 cards from the list to build when the patient has neither active nor
     * suggested micro challenges; both lists are expected to be non-null.
     */
    private void removeMicroChallengeTask(IWDObjectList homeScreenTaskList) {
        IWDObjectList activeChallengelist = queryEnricher.GetActiveChallengeList();
        IWDObjectList SuggestedChallengelist = queryEnricher.GetSuggestedMicroChallengesListForHome();
        if (activeChallengelist.Count() == 0 && SuggestedChallengelist.Count() == 0) {
            for (int k = 0; k < homeScreenTaskList.Count(); k++) {
                HomeScreenTaskDTO homeScreenTaskDTO = (HomeScreenTaskDTO) homeScreenTaskList.GetItem(k);
                if (homeScreenTaskDTO.TaskType == 154) {
                    homeScreenTaskList.Remove(k);
                }
            }
        }
    }

    /**
     * Returns the BP entry with the given id, or null when the reader throws
     * DomainObjectNotFoundException; other exceptions propagate.
     */
    private BPElogEntry loadBpEntry(String entryId) {
        IBPElogDataReader bpElogDataReader = BPDataReaderFactoryLocator.GetBPDataReaderFactory().GetBPElogDataReader();
        BPElogEntry oldEntry = null;
        try {
            oldEntry = bpElogDataReader.GetEntryForId(entryId);
        } catch (DomainObjectNotFoundException dbfe) {

        }
        return oldEntry;
    }

    /**
     * On a 12-hour device, a pattern that contains no "a" gets " a" appended and "HH:mm" replaced
     * by "h:mm". Example: "MMM d, HH:mm" becomes "MMM d, h:mm a". The time is then formatted in
     * the given zone id and offset.
     */
    private String formatDisplayDate(long timeInMillis, String olsonId, int gmtOffset, String formatId) {
        if (!platformFactory.IsDeviceTimeFormatIs24Hours()
                && !stringService.IsContains(formatId, "a"))
            formatId = stringService.ReplaceAll(formatId+" "+"a", "HH:mm","h:mm");
        IDateTime date = platformFactory.CreateDateTime(timeInMillis);
        return formatDataType.FormatDateTime(date, formatId, olsonId, gmtOffset);
    }

    /**
     * Captures midnight of the current day, together with the user's time zone offset at that
     * moment and the zone's id.
     */
    private DateTimeInfoDTO createDateTimeInfo() {
        DateTimeInfoDTO dateTimeInfoDTO = new DateTimeInfoDTO();
        IDateTime calendarDate = platformFactory.CreateDateTime();
        ICalendarAdapter calendar = platformFactory.CreateCalendarAdapter(calendarDate,
                null, 0);
        calendarDate = calendar.GetDateWithOutTime();
        int offsetInMins = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(calendarDate);
        String olsonId = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();

        dateTimeInfoDTO.UnixTimeStampInMillis = calendarDate.GetTimeInMilliseconds();
        dateTimeInfoDTO.OlsonId = olsonId;
        dateTimeInfoDTO.TimeZoneOffsetInMins = offsetInMins;
        return dateTimeInfoDTO;
    }

    /**
     * Returns the diabetes e-log entry with the given id, or null when the reader throws
     * DomainObjectNotFoundException.
     */
    private DiabetesElogEntry loadDiabetesEntry(String entryId) {
        IDiabetesElogDataReader diabetesElogDataReader = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory().GetDiabetesElogDataReader();
        DiabetesElogEntry oldEntry = null;
        try {
            oldEntry = diabetesElogDataReader.GetEntryForId(entryId);
        } catch (DomainObjectNotFoundException dbfe) {

        }
        return oldEntry;
    }

    /**
     * 11, 12 and 13 take "th" before the last-digit rule is applied. Examples: 1 gives "st", 12
     * gives "th", 22 gives "nd" and 23 gives "rd".
     */
    private String ordinalSuffix(int date) {
        if (date >= 11 && date <= 13) {
            return "th";
        }
        switch (date % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    /**
     * Shows a wait overlay and fires the question request. Notification 283, 284 or 285 later
     * hides the overlay and opens either the survey view or an error dialog.
     */
    private void requestPsychoSocialSurvey(int surveySelectedType) {
        view.ShowProgressOverLay(GetString("global_label_PLEASE_WAIT"));
        PsychoSocialSurveyRequestDTO psychoSocialSurveyRequestDTO = new PsychoSocialSurveyRequestDTO();
        psychoSocialSurveyRequestDTO.SurveyType = surveySelectedType;
        IDiabetesNetRequestQueuer requestQueuer = (IDiabetesNetRequestQueuer) platformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
        requestQueuer.FireGetPsychosocialSurveyQuestionsRequest(psychoSocialSurveyRequestDTO);
    }

    /**
     * Returns the weight e-log entry with the given id, or null when the reader throws
     * DomainObjectNotFoundException.
     */
    private WeightElogEntry loadWeightEntry(String entryId) {
        IWeightElogDataReader weightElogDataReader = WeightDataReaderFactoryLocator.GetWeightDataReaderFactory().GetWeightElogDataReader();
        WeightElogEntry oldEntry = null;
        try {
            oldEntry = weightElogDataReader.GetEntryForId(entryId);
        } catch (DomainObjectNotFoundException dbfe) {

        }
        return oldEntry;
    }

    /**
     * Sets up the shared services. The notification center must be set before registerListeners
     * runs here; the DAO factory, query enricher and queuer become available afterwards. It also
     * sets the first-launch flag to false unless the upgrade status is 1, and creates the weekly
     * goal model for application type 6.
     */
    private void initialize() {
        platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        notificationCenter = platformFactory.GetNotificationCenter();
        taskGroups = platformFactory.CreateWDObjectList();
        stringService = platformFactory.CreateStringService();
        formatDataType = platformFactory.CreateFormatDataType();
        resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        registerListeners();
        queryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        notificationCenter = platformFactory.GetNotificationCenter();
        elogCache = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getElogCache();
        netRequestQueuer = (IDiabetesNetRequestQueuer) platformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();

        FlagManagerLookUpDTO flagManagerLookUpDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getFlagManagerLookUpDAO().Read(null, false);
        // PutBoolean changes the flag on the lookup object read just above.
        if (UpgradeAppService.GetAppUpgradeStatus() != 1) {
            flagManagerLookUpDTO.PutBoolean("Flag_APP_LAUNCHED_FOR_FIRST_TIME", false);
        }

        if (platformFactory.GetApplicationType() == 6) {
            sDPPWeeklyGoalModel = new DPPWeeklyGoalModel();
        }

    }


    /**
     * Error dialog for a failed disease change, with a title, the server error message and a
     * single Close button.
     */
    private void showChangeDiseaseError() {
        String title = GetString("global_label_ERROR");
        String message;
        message = GetString(StringResource.MSG_SERVER_ERROR);
        IStringList list = platformFactory.CreateStringList();
        list.AddItem(GetString("LBL_CLOSE"));
        IDialogAttributes attributes = platformFactory.CreateDialogAttributes(title, message, list);
        view.ShowChangeDiseaseErrorDialog(attributes);
    }

    /**
     * Opens the generic detail view with the card's title, description and image category, then
     * logs the tap.
     */
    private void showTaskDetail(HomeScreenTaskDTO homeScreenTaskDTO) {
        view.ShowDetailView(homeScreenTaskDTO.Title, homeScreenTaskDTO.Description, homeScreenTaskDTO.ImageCategory);
        RemoteLogger.i(TAG, "User has click On Generic Task Item: " + homeScreenTaskDTO.Title + " Desc:" + homeScreenTaskDTO.Description);

    }


    /**
     * Clears the retest reminder on the last BG entry and stores that entry back through the query
     * enricher; the view is told to remove its reminder even when no BG entry exists.
     */
    private void resetBgReminderOnMedicationChange() {
        BloodGlucose bgEntry = elogCache.LoadLastBloodGlucoseEntry();
        if (bgEntry != null) {
            bgEntry.SetBgRetest(null);
            queryEnricher.ConvertAndUpdateLatestBG(bgEntry);
        }
        view.OnMedicationChangeRemoveExistingBGReminder();
    }

    /**
     * Does nothing for a null URL. Otherwise it posts notification 334 with a "Rules_List" holding
     * rule 6, then passes the video id to the view: the last path segment, cut at its first dot.
     * Example: a URL ending in "/media/clip123.mp4" gives "clip123".
     */
    private void playVideoTask(String url) {
        if (url != null) {
            IIntList ruleIds = platformFactory.CreateIntList();
            ruleIds.AddItem(6);
            IStringWDObjectDictionary dictionary = platformFactory.CreateStringWDObjectDictionary();
            dictionary.AddItem("Rules_List", ruleIds);
            platformFactory.GetNotificationCenter().PostNotification(334, dictionary);
            IStringList videoUrlArray = stringService.SplitString(url, "/");
            String videoIdWithExt = videoUrlArray.GetItem(videoUrlArray.Count() - 1);
            IStringList storedVideoIdArray = stringService.SplitString(videoIdWithExt, "\\.");
            view.ShowVideoView(storedVideoIdArray.GetItem(0));
            RemoteLogger.i(TAG, "User has clicked VideoTask List Item navigate on VimeoPlayerActivity");
        }
    }

    /**
     * Puts a card in its group. For application type 6 the group follows CardCategoryID; for every
     * other type all cards go to the general group. Groups are created lazily and appended to
     * taskGroups when their first card arrives, so the order of groups follows the order in which
     * categories first appear.
     */
    private void addTaskToGroup(HomeScreenTaskDTO homeScreenTaskDTO) {
        if (platformFactory.GetApplicationType() == 6) {
            // A card whose CardCategoryID is outside 1 to 7 is not added for this application
            // type.
            switch (homeScreenTaskDTO.CardCategoryID) {
                case 1:
                    if (notificationGroup == null) {
                        notificationGroup = new HomeTaskGroupModel();
                        taskGroups.AddItem(notificationGroup);
                    }
                    if (notificationGroup.mTaskList == null) {
                        notificationGroup.mTaskList = platformFactory.CreateWDObjectList();
                    }
                    notificationGroup.mTitle = GetString("HOME_SCREEN_NOTIFICATION_TITLE");
                    notificationGroup.mTaskList.AddItem(homeScreenTaskDTO);
                    break;
                case 2:
                    if (weekGroup == null) {
                        weekGroup = new HomeTaskGroupModel();
                        taskGroups.AddItem(weekGroup);
                    }
                    if (weekGroup.mTaskList == null) {
                        weekGroup.mTaskList = platformFactory.CreateWDObjectList();
                    }
                    weekGroup.mTitle = GetString("HOME_SCREEN_WEEK_TITLE");
                    // The week title is rebuilt for every card added, with "$Percentage" replaced
                    // by the current week progress; 40 becomes "40%".
                    weekGroup.mTitle = stringService.ReplaceAll(weekGroup.mTitle, "$Percentage",
                            stringService.GetStringValueOfInt(new DPPWeeklyGoalModel().totalWeekProgressPercentage) + "%");
                    weekGroup.mTaskList.AddItem(homeScreenTaskDTO);
                    break;
                case 3:
                    if (customizingGroup == null) {
                        customizingGroup = new HomeTaskGroupModel();
                        taskGroups.AddItem(customizingGroup);
                    }
                    if (customizingGroup.mTaskList == null) {
                        customizingGroup.mTaskList = platformFactory.CreateWDObjectList();
                    }
                    customizingGroup.mTitle = GetString("HOME_SCREEN_CUSTOMIZING_TITLE");
                    customizingGroup.mTaskList.AddItem(homeScreenTaskDTO);
                    break;
                case 4:
                    if (mealPlanGroup == null) {
                        mealPlanGroup = new HomeTaskGroupModel();
                        taskGroups.AddItem(mealPlanGroup);
                    }
                    if (mealPlanGroup.mTaskList == null) {
                        mealPlanGroup.mTaskList = platformFactory.CreateWDObjectList();
                    }
                    mealPlanGroup.mTitle = GetString("HOME_SCREEN_MEAL_PLAN_TITLE");
                    mealPlanGroup.mTaskList.AddItem(homeScreenTaskDTO);
                    break;
                case 5:
                    if (medicationGroup == null) {
                        medicationGroup = new HomeTaskGroupModel();
                        taskGroups.AddItem(medicationGroup);
                    }
                    if (medicationGroup.mTaskList == null) {
                        medicationGroup.mTaskList = platformFactory.CreateWDObjectList();
                    }
                    medicationGroup.mTitle = GetString("HOME_SCREEN_MEDICATION_REMINDER_TITLE");
                    medicationGroup.mTaskList.AddItem(homeScreenTaskDTO);
                    break;
                case 6:
                    if (catchUpGroup == null) {
                        catchUpGroup = new HomeTaskGroupModel();
                        taskGroups.AddItem(catchUpGroup);
                    }
                    if (catchUpGroup.mTaskList == null) {
                        catchUpGroup.mTaskList = platformFactory.CreateWDObjectList();
                    }
                    catchUpGroup.mTitle = GetString("HOME_SCREEN_CATCH_UP_TITLE");
                    catchUpGroup.mTaskList.AddItem(homeScreenTaskDTO);
                    break;
                case 7:
                    if (miscGroup == null) {
                        miscGroup = new HomeTaskGroupModel();
                        taskGroups.AddItem(miscGroup);
                    }
                    if (miscGroup.mTaskList == null) {
                        miscGroup.mTaskList = platformFactory.CreateWDObjectList();
                    }
                    // The misc group is given no title.
                    miscGroup.mTaskList.AddItem(homeScreenTaskDTO);
                    break;
            }
            return;
        }
        if (generalGroup == null) {
            generalGroup = new HomeTaskGroupModel();
            taskGroups.AddItem(generalGroup);
        }
        if (generalGroup.mTaskList == null) {
            generalGroup.mTaskList = platformFactory.CreateWDObjectList();
        }
        generalGroup.mTaskList.AddItem(homeScreenTaskDTO);

    }

    /**
     * Reads the stored tasks in priority order, filters them and builds a card for each one. Tasks
     * with ScreenType 2 are left out, and micro challenge cards are dropped when no challenge
     * exists. Listeners 139 and 140 are removed before building, so configureSubTask and
     * configureA1cTask register them again only if such a card is still present. With no stored
     * tasks the method returns before any of this and leaves those listeners as they were.
     */
    private void loadHomeTasks() {
        HomeScreenTaskDAO homeScreenTaskDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getHomeScreenTaskDAO();
        IWDObjectList taskList = homeScreenTaskDAO.GetHomeTaskListByPriorityQueryDTO();
        if ((taskList == null) || (0 == taskList.Count()))
            return;
        IWDObjectList homeScreenTaskList = platformFactory.CreateWDObjectList();

        boolean hasTask180 = false, hasTask181 = false, hasTask182 = false, hasTask183 = false;

        for (int i = 0; i < taskList.Count(); i++) {
            HomeScreenTaskDTO homeScreenTaskDTO = (HomeScreenTaskDTO) taskList.GetItem(i);

            // This loop only records whether types 180 to 183 are present; the removal happens
            // after it.
            if (platformFactory.GetApplicationId() == 1 && AppSupportResource.IsMounjaroUser()) {
                int taskType = homeScreenTaskDTO.TaskType;
                if (taskType == 181)
                    hasTask181 = true;
                if (taskType == 180)
                    hasTask180 = true;
                if (taskType == 183)
                    hasTask183 = true;
                if (taskType == 182)
                    hasTask182 = true;
            }
            if (homeScreenTaskDTO.ScreenType != 2) {
                homeScreenTaskList.AddItem(homeScreenTaskDTO);
            }
        }

        // when both cards of a pair are present, the second one is dropped
        if (platformFactory.GetApplicationId() == 1) {
            for (int i = 0; i < taskList.Count(); i++) {
                HomeScreenTaskDTO homeScreenTaskDTO = (HomeScreenTaskDTO) taskList.GetItem(i);

                if (hasTask180 && hasTask181
                        && AppSupportResource.IsMounjaroUser()
                        && homeScreenTaskDTO.TaskType == 181) {
                    // Removal is by object from the filtered list: 181 goes when 180 is present,
                    // and 183 when 182 is present.
                    homeScreenTaskList.Remove(homeScreenTaskDTO);
                }
                if (hasTask182 && hasTask183
                        && AppSupportResource.IsMounjaroUser()
                        && homeScreenTaskDTO.TaskType == 183) {
                    homeScreenTaskList.Remove(homeScreenTaskDTO);
                }
            }
        }

        removeMicroChallengeTask(homeScreenTaskList);

        notificationCenter.UnRegisterNotificationListener(139, this);
        notificationCenter.UnRegisterNotificationListener(140, this);

        for (int i = 0; i < homeScreenTaskList.Count(); i++) {
            HomeScreenTaskDTO homeScreenTaskDTO = (HomeScreenTaskDTO) homeScreenTaskList.GetItem(i);

            HomeScreenTaskDTO taskDTO = buildCard(homeScreenTaskDTO);
            // Only types 20 and 24 come back from buildCard without having been added; every other
            // non-null return has already been added to its group.
            if (taskDTO != null && taskDTO.TaskType == 24) {
                configureSubTask(taskDTO);
            } else if (taskDTO != null && taskDTO.TaskType == 20) {
                configureA1cTask(taskDTO);
            }
        }
    }

    /**
     * Applies the removal rule for a task named in a notification. Types 1, 6 and 26 are deleted
     * and reported with dismiss option 3 when a row existed. For 19, 20 and 24 the subtype chooses
     * between that, a delete with one retry, or a silent delete. Every other type is deleted
     * silently. Each path refreshes only when something was removed.
     */
    private void handleTaskAction(int taskType, int subTaskType) {
        switch (taskType) {
            case 1:
            case 6:
            case 26:
                queueTaskIfDeleted(taskType, subTaskType, 3);
                break;
            case 19:
            case 20:
            case 24:
                switch (subTaskType) {
                    case 5:
                    case 8:
                    case 9:
                    case 13:
                    case 17:
                    case 22:
                    case 23:
                        queueTaskIfDeleted(taskType, subTaskType, 3);
                        break;
                    case 1:
                    case 6:
                    case 14:
                    case 15:
                    case 16:
                    case 20:
                        deleteTaskAndRefresh(taskType, subTaskType);
                        break;
                    default:
                        if (deleteTask(taskType, subTaskType)) {
                            RefreshTaskList();
                        }
                }
                break;
            default:
                if (deleteTask(taskType, subTaskType)) {
                    RefreshTaskList();
                }
        }
    }

    /**
     * Registers the fixed listener set; the card builders add 139, 140, 143, 437, 440, 459 and 460
     * on demand, and registerPreLoginListeners adds 24. unregisterListeners mirrors this list, so
     * a new id must be added to both methods.
     */
    private void registerListeners() {
        notificationCenter.RegisterNotificationListener(544, this);
        notificationCenter.RegisterNotificationListener(138, this);
        notificationCenter.RegisterNotificationListener(428, this);
        notificationCenter.RegisterNotificationListener(163, this);
        notificationCenter.RegisterNotificationListener(188, this);
        notificationCenter.RegisterNotificationListener(195, this);
        notificationCenter.RegisterNotificationListener(136, this);
        notificationCenter.RegisterNotificationListener(147, this);
        notificationCenter.RegisterNotificationListener(161, this);
        notificationCenter.RegisterNotificationListener(160, this);
        notificationCenter.RegisterNotificationListener(171, this);
        notificationCenter.RegisterNotificationListener(211, this);
        notificationCenter.RegisterNotificationListener(216, this);
        notificationCenter.RegisterNotificationListener(224, this);
        notificationCenter.RegisterNotificationListener(225, this);
        notificationCenter.RegisterNotificationListener(217, this);
        notificationCenter.RegisterNotificationListener(222, this);
        notificationCenter.RegisterNotificationListener(223, this);
        notificationCenter.RegisterNotificationListener(226, this);
        notificationCenter.RegisterNotificationListener(227, this);
        notificationCenter.RegisterNotificationListener(283, this);
        notificationCenter.RegisterNotificationListener(285, this);
        notificationCenter.RegisterNotificationListener(284, this);
        notificationCenter.RegisterNotificationListener(289, this);
        notificationCenter.RegisterNotificationListener(290, this);
        notificationCenter.RegisterNotificationListener(291, this);
        notificationCenter.RegisterNotificationListener(292, this);
        notificationCenter.RegisterNotificationListener(469, this);
        notificationCenter.RegisterNotificationListener(293, this);
        notificationCenter.RegisterNotificationListener(296, this);
        notificationCenter.RegisterNotificationListener(300, this);
        notificationCenter.RegisterNotificationListener(304, this);
        notificationCenter.RegisterNotificationListener(305, this);
        notificationCenter.RegisterNotificationListener(313, this);
        notificationCenter.RegisterNotificationListener(366, this);
        notificationCenter.RegisterNotificationListener(418, this);
        notificationCenter.RegisterNotificationListener(463, this);
        notificationCenter.RegisterNotificationListener(472, this);
        notificationCenter.RegisterNotificationListener(572, this);
        notificationCenter.RegisterNotificationListener(573, this);
        notificationCenter.RegisterNotificationListener(574, this);
    }

    @Override
    public String GetClassName() {
        return TAG;
    }


    /**
     * Runs when the recheck timer ends. It closes any open recheck entry view, removes the type 0
     * card and its stored row, and shows the current groups again without reloading the stored
     * tasks.
     */
    public void DispatchRecheckTimerFinish() {
        view.GetBaseView().CloseRecheckElogEntryViewIfAlreadyDisplayed();
        removeTaskByType(0);
        view.ShowTaskList(taskGroups);
    }

    /**
     * Routes each notification id. A handful are handled on their own: 544, 428, 376, 23, 10, 377,
     * 24, 163, 283, 285 and 284. Every other id first removes the task named in its data or
     * refreshes the whole list, then runs an id-specific step in the second switch, which
     * therefore works on freshly rebuilt groups.
     */
    @Override
    public void OnNotificationEvent(int notificationId, IWDObject data) {
        if (notificationId == 544) {
            resetBgReminderOnMedicationChange();
        } else if (notificationId == 428) {
            view.HideProgressOverLay();
            IWDObjectList patternList = platformFactory.CreateWDObjectList();
            PatternResponseDTO patternResponseDTO = (PatternResponseDTO) data;
            // A null response leaves the overlay hidden and shows nothing; a non-null response
            // must hold at least one pattern, because its first item is shown.
            if (patternResponseDTO == null) {
                return;
            }
            IWDObjectList addedPatternList = patternResponseDTO.PatternList;
            for (int i = 0; i < addedPatternList.Count(); i++) {
                patternList.AddItem(addedPatternList.GetItem(i));
            }
            PatternDTO dto = (PatternDTO) patternResponseDTO.PatternList.GetItem(0);
            view.ShowPatternDetails(dto);
        } else if (notificationId == 376) {
            registerPreLoginListeners();
        } else if (notificationId == 23
                || notificationId == 10
                || notificationId == 377) {
            // Failure path for the disease change: it drops every pre-login listener, 24 included,
            // and shows the error dialog.
            notificationCenter.UnRegisterNotificationListener(376, this);
            notificationCenter.UnRegisterNotificationListener(377, this);
            notificationCenter.UnRegisterNotificationListener(23, this);
            notificationCenter.UnRegisterNotificationListener(10, this);
            notificationCenter.UnRegisterNotificationListener(24, this);
            view.HideProgressOverLay();
            showChangeDiseaseError();
        } else if (notificationId == 24) {
            // Success path: stops waiting and opens program selection through the navigation bar's
            // controller.
            notificationCenter.UnRegisterNotificationListener(23, this);
            notificationCenter.UnRegisterNotificationListener(10, this);
            notificationCenter.UnRegisterNotificationListener(24, this);
            NavigationBarController navigationBarController = (NavigationBarController) view.GetNavigationBar().GetPresenter();
            view.HideProgressOverLay();
            navigationBarController.ShowProgramSelectionView();
        } else if ((notificationId == 163) && (data != null)) {
            // The data is a string list whose first item is a message id. The stored task is
            // deleted without a refresh, so its card stays on screen until the next rebuild.
            HomeScreenTaskDTO dismissTask = findTaskByMessageId(((IStringList) data).GetItem(0));
            if (dismissTask != null)
                deleteTask(dismissTask.TaskType, dismissTask.SubTaskType);
        } else if (notificationId == 283) {
            view.HideProgressOverLay();
            surveyResponse = (PsychoSocialSurveyResponseDTO) data;
            // The survey list is expected to be non-null; when it is empty, the overlay closes and
            // no view opens.
            if (surveyResponse.PsychoSocialSurveysList.Count() > 0) {
                RemoteLogger.i(TAG, "Screen Navigate To PsychosocialSurvey View");
                view.NavigateToPsychosocialSurveyView(selectedSurveyType);
            }
        } else if (notificationId == 285) {
            view.HideProgressOverLay();
            showNoNetworkDialog();
        } else if (notificationId == 284) {
            view.HideProgressOverLay();
            showServerErrorDialog();
        } else {
            // Notification 472 carries an int list rather than strings, so it takes the refresh
            // path. For other ids the first string is the task type and an optional second string
            // the subtype. Example: ["24", "5"] calls handleTaskAction(24, 5), which deletes and
            // reports the card with dismiss option 3.
            if (data != null && notificationId != 472) {
                IStringList taskData = (IStringList) data;
                IStringService stringService = platformFactory.CreateStringService();
                int taskType = stringService.ParseInt(taskData.GetItem(0));
                int subTaskType = -1;
                if (taskData.Count() == 2) {
                    subTaskType = stringService.ParseInt(taskData.GetItem(1));
                }
                handleTaskAction(taskType, subTaskType);
            } else {
                // With no data, only a full rebuild happens before the id-specific step.
                RefreshTaskList();
            }
            switch (notificationId) {
                case 160:
                    replaceTaskType(60, 59);
                    break;
                case 161:
                    replaceWeeklyChallengeTask(63, 64);
                    break;
                case 216:
                    removeTaskByType(88);
                    break;
                case 217:
                    removeTaskByType(89);
                    break;
                case 304:
                    replaceTaskType(112, 113);
                    break;
                case 305:
                    replaceTaskType(112, 114);
                    break;
                case 459:
                    // The listeners for 459, 460, 437 and 440 are registered by buildCard when
                    // their card is built. They are removed here, after the notification
                    // arrives, and by unregisterListeners.
                    notificationCenter.UnRegisterNotificationListener(459, this);
                    removeTaskByType(150);
                    break;
                case 460:
                    notificationCenter.UnRegisterNotificationListener(460, this);
                    removeTaskByType(151);
                    break;
                case 136:
                    RefreshTaskList();
                    break;
                case 147: {
                    IStringList actionData = (IStringList) data;
                    if (actionData != null) {
                        // The first item is the action value; only 1 removes card 50.
                        removeTaskAfterAction(stringService.ParseInt(actionData.GetItem(0)));
                    }
                    break;
                }
                case 171:
                    queueTaskIfDeleted(73, 0, 3);
                    break;
                case 188:
                case 195:
                    removeTaskByType(76);
                    break;
                case 211:
                    deleteTasksAfterCgmConnected();
                    break;
                case 286:
                    notificationCenter.PostNotification(574, null);
                    break;
                case 296:
                    replaceTaskType(107, 111);
                    break;
                case 300:
                    removeTaskByType(111);
                    break;
                case 313:
                    replaceTaskType(112, 114);
                    buildCard(DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getHomeScreenTaskDAO()
                            .GetRecord("114"));
                    break;
                case 366:
                    deleteTask(108, -1);
                    RefreshTaskList();
                    break;
                case 418:
                    mShouldRefreshCGMHomeCard = true;
                    break;
                case 437:
                    notificationCenter.UnRegisterNotificationListener(437, this);
                    removeTaskByType(146);
                    break;
                case 440:
                    notificationCenter.UnRegisterNotificationListener(440, this);
                    removeTaskByType(147);
                    break;
                case 463:
                    removeTaskByType(155);
                    break;
                case 469:
                    queueTaskIfDeleted(156, 0, 3);
                    break;
                case 472:
                    // Only a first value of 3 removes card 158.
                    if (((IIntList) data).GetItem(0) == 3) {
                        removeTaskByType(158);
                    }
                    break;
                case 222:
                    removeTaskByType(91);
                    break;
                case 223:
                    removeTaskByType(21);
                    break;
                case 224:
                    removeTaskByType(92);
                    break;
                case 225:
                    removeTaskByType(93);
                    break;
                case 226:
                    removeTaskByType(51);
                    break;
                case 227:
                    removeTaskByType(52);
                    break;
                case 289:
                    queueTaskIfDeleted(99, 0, 3);
                    break;
                case 290:
                    queueTaskIfDeleted(100, 0, 3);
                    break;
                case 291:
                    queueTaskIfDeleted(101, 0, 3);
                    break;
                case 292:
                    queueTaskIfDeleted(102, 0, 3);
                    break;
                case 293:
                    queueTaskIfDeleted(103, 0, 3);
                    break;
                case 572:
                    queueTaskIfDeleted(184, 0, 3);
                    break;
                case 573:
                    queueTaskIfDeleted(185, 0, 3);
                    break;
                case 574:
                    queueTaskIfDeleted(186, 0, 3);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Unregisters every listener this class may hold, then drops its references. No other method
     * may be called afterwards, because platformFactory, view and taskGroups are null. Of the
     * static state, it resets the weekly challenge model, the BP weekly goal model and the week-44
     * flag.
     */
    public void OnDestroy() {
        unregisterListeners();
        platformFactory = null;
        view = null;
        taskGroups = null;
        notificationGroup = null;
        weekGroup = null;
        customizingGroup = null;
        mealPlanGroup = null;
        medicationGroup = null;
        catchUpGroup = null;
        miscGroup = null;
        stringService = null;
        sWeeklyChallengeModel = null;
        sBpWeeklyGoalModel = null;
        mIsWeek44PopUpShown = false;
    }

    /**
     * Returns the message unchanged once OnDestroy has cleared stringService. Otherwise it
     * replaces the listed numeric entities with their characters, for example "&#8217;" with a
     * right single quotation mark.
     */
    public String FindAndReplaceHtmlEncodedEntityToUnicode(String message) {
        if (stringService == null) {
            return message;
        }

        // "&#38;" is decoded last so an encoded ampersand is not decoded twice. For example,
        // "&#38;#39;" ends as the literal text "&#39;" rather than an apostrophe.
        message = stringService.ReplaceAll(message, "&#8220;", "\u201C");
        message = stringService.ReplaceAll(message, "&#8230;", "\u2026");
        message = stringService.ReplaceAll(message, "&#8221;", "\u201D");
        message = stringService.ReplaceAll(message, "&#8212;", "\u2014");
        message = stringService.ReplaceAll(message, "&#8216;", "\u2018");
        message = stringService.ReplaceAll(message, "&#8217;", "\u2019");
        message = stringService.ReplaceAll(message, "&#39;", "'");
        message = stringService.ReplaceAll(message, "&#38;", "&");

        return message;
    }

    /**
     * Null until notification 283 has stored a response.
     */
    public PsychoSocialSurveyResponseDTO GetPsychoSocialSurveyResponseDTO() {
        return surveyResponse;
    }

    /**
     * Summarises the latest sleep entry. The display date comes from its start time in the
     * observation's zone, the duration is in whole minutes, and the linked diabetes e-log entry is
     * attached, or null if not found. Example: 23:00 to 06:30 gives 450 minutes. Returns null when
     * there is no sleep entry.
     */
    public LogBookItem GetSleepCardData() {
        SleepDTO sleepDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().
                getSleepDAO().GetLatestSleepEntryQueryDTO();
        if (sleepDTO == null) {
            return null;
        }

        LogBookItem cardData = new LogBookItem();
        // For country "DE" on a 24-hour device, the date gets the suffix " Uhr"; every other case
        // uses the same pattern without it.
        if (stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE")) {
            if (platformFactory.IsDeviceTimeFormatIs24Hours()) {
                cardData.displayDate = formatDisplayDate(sleepDTO.StartDateTimeInMillis, sleepDTO.ObservationDateTime.OlsonId, sleepDTO.ObservationDateTime.TimeZoneOffsetInMins, GetString("DATE_MMM_d_EEE_h_mm_a_"));
                cardData.displayDate = cardData.displayDate + " Uhr";
            } else {
                cardData.displayDate = formatDisplayDate(sleepDTO.StartDateTimeInMillis, sleepDTO.ObservationDateTime.OlsonId, sleepDTO.ObservationDateTime.TimeZoneOffsetInMins, GetString("DATE_MMM_d_EEE_h_mm_a_"));
            }
        } else {
            cardData.displayDate = formatDisplayDate(sleepDTO.StartDateTimeInMillis, sleepDTO.ObservationDateTime.OlsonId, sleepDTO.ObservationDateTime.TimeZoneOffsetInMins, GetString("DATE_MMM_d_EEE_h_mm_a_"));
        }

        // The millisecond difference is converted to int and then divided into minutes, dropping
        // any partial minute.
        cardData.sleepDurationInMins = (int) (sleepDTO.EndDateTimeInMillis - sleepDTO.StartDateTimeInMillis) / 1000 / 60;
        cardData.taggedDMElogEntry = loadDiabetesEntry(sleepDTO.EntryId);

        return cardData;
    }

    /**
     * Same as GetSleepCardData, but it picks the latest sleep entry through the observation-status
     * query.
     */
    public LogBookItem GetSleepCardDataForWidget() {
        SleepDTO sleepDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().
                getSleepDAO().GetLatestSleepEntryByObservationStatusQueryDTO();
        if (sleepDTO == null) {
            return null;
        }

        LogBookItem cardData = new LogBookItem();
        if (stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE")) {
            if (platformFactory.IsDeviceTimeFormatIs24Hours()) {
                cardData.displayDate = formatDisplayDate(sleepDTO.StartDateTimeInMillis, sleepDTO.ObservationDateTime.OlsonId, sleepDTO.ObservationDateTime.TimeZoneOffsetInMins, GetString("DATE_MMM_d_EEE_h_mm_a_"));
                cardData.displayDate = cardData.displayDate + " Uhr";
            } else {
                cardData.displayDate = formatDisplayDate(sleepDTO.StartDateTimeInMillis, sleepDTO.ObservationDateTime.OlsonId, sleepDTO.ObservationDateTime.TimeZoneOffsetInMins, GetString("DATE_MMM_d_EEE_h_mm_a_"));
            }
        } else {
            cardData.displayDate = formatDisplayDate(sleepDTO.StartDateTimeInMillis, sleepDTO.ObservationDateTime.OlsonId, sleepDTO.ObservationDateTime.TimeZoneOffsetInMins, GetString("DATE_MMM_d_EEE_h_mm_a_"));
        }

        cardData.sleepDurationInMins = (int) (sleepDTO.EndDateTimeInMillis - sleepDTO.StartDateTimeInMillis) / 1000 / 60;
        cardData.taggedDMElogEntry = loadDiabetesEntry(sleepDTO.EntryId);

        return cardData;
    }

    /**
     * Resolves a string resource through the platform resource provider; it needs platformFactory,
     * so it cannot be used after OnDestroy.
     */
    protected String GetString(String key) {
        return platformFactory.GetResourceProvider().GetString(key);
    }

    /**
     * Latest weight entry, with the date formatted in its observation zone, the " Uhr" rule for
     * "DE" and the linked weight e-log entry; null when there are no weight entries.
     */
    public LogBookItem GetWeightCardData() {
        WeightEntryDTO weightEntryDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getWeightEntryDAO().GetWeightEntryWithLatestObservationDateTimeQueryDTO();
        if (weightEntryDTO == null) return null;
        LogBookItem cardData = new LogBookItem();
        if (stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE")) {
            if (platformFactory.IsDeviceTimeFormatIs24Hours()) {
                cardData.displayDate = formatDisplayDate(weightEntryDTO.ObservationDateTime.UnixTimeStampInMillis, weightEntryDTO.ObservationDateTime.OlsonId, weightEntryDTO.ObservationDateTime.TimeZoneOffsetInMins, GetString("DATE_MMM_d_EEE_h_mm_a_"));
                cardData.displayDate = cardData.displayDate + " Uhr";
            } else {
                cardData.displayDate = formatDisplayDate(weightEntryDTO.ObservationDateTime.UnixTimeStampInMillis, weightEntryDTO.ObservationDateTime.OlsonId, weightEntryDTO.ObservationDateTime.TimeZoneOffsetInMins, GetString("DATE_MMM_d_EEE_h_mm_a_"));
            }
        } else {
            cardData.displayDate = formatDisplayDate(weightEntryDTO.ObservationDateTime.UnixTimeStampInMillis, weightEntryDTO.ObservationDateTime.OlsonId, weightEntryDTO.ObservationDateTime.TimeZoneOffsetInMins, GetString("DATE_MMM_d_EEE_h_mm_a_"));
        }
        cardData.taggedWeightElogEntry = loadWeightEntry(weightEntryDTO.EntryId);
        return cardData;
    }

    /**
     * Returns the weight tracking model and, as a side effect, marks the weight goal as done once
     * the latest weight meets it. When no model exists but a completed goal does, it swaps the
     * weight goal card for type 77.
     */
    public WeightTrackingModel GetWeightTrackingModel() {
        WeightQueryEnricher weightQueryEnricher = WeightQueuryEnricherFactoryLocator.GetWeightQueryEnricherFactory()
                .GetWeightQueryEnricher();
        WeightTrackingModel weightTrackingModel = weightQueryEnricher.GetWeightTrackingModel();
        if (weightTrackingModel != null) {
            WeightGoal activeGoal = weightQueryEnricher.GetActiveWeightGoal(0L);
            Weight latestWeight = weightQueryEnricher.GetWeightWithLatestObservationDateTime(0L);
            double currentWeight;
            if (latestWeight == null) {
                // With no weight entries, the goal's start weight is used as the current weight.
                currentWeight = activeGoal.GetStartWeight();
            } else {
                currentWeight = latestWeight.GetWeight();
            }
            // Goal type 1 is reached at or below the target and type 3 at or above it. Example:
            // type 1 with target 80 and a latest weight of 79.5 marks the goal done; the model is
            // returned either way.
            if (activeGoal.GetGoalType() == 1 && currentWeight <= activeGoal.GetTargetWeight()) {
                updateWeightGoalStatus();
                return weightTrackingModel;
            }
            if (activeGoal.GetGoalType() == 3 && currentWeight >= activeGoal.GetTargetWeight()) {
                updateWeightGoalStatus();
                return weightTrackingModel;
            }
        } else if (weightQueryEnricher.GetCompletedWeightGoal() != null) {
            if (AppSupportResource.IsLifeStyleEnabled()) {
                replaceTaskType(106, 77);
                return weightTrackingModel;
            }
            replaceTaskType(76, 77);
        }
        return weightTrackingModel;
    }

    /**
     * Binds a newly built recheck card. It records the view, attaches it to the card's timer
     * controller, pushes the timer attributes for the last BG entry, and registers the controller
     * with the home presenter.
     */
    public void OnAddRecheckCardComplete(IHomeRecheckView homeRecheckView) {
        SetHomeRecheckView(homeRecheckView);
        HomeRecheckTimerController controller = (HomeRecheckTimerController) homeRecheckView.GetPresenter();
        controller.SetView(homeRecheckView);
        controller.UpdateCardWith(HomeRecheckTimerController.LoadRecheckTimerAttributesFor(elogCache.LoadLastBloodGlucoseEntry()));
        // Prevents the same timer controller from being added twice when the card is rebuilt.
        if (!view.GetPresenter().IsComponentControllerAlreadyAdded(controller)) {
            view.GetPresenter().AddToComponentControllerList(controller);
        }
    }

    /**
     * Delegates the CGM card tap to the navigation bar's controller.
     */
    public void OnCGMEntryItemClick() {
        RemoteLogger.i(TAG, "On CGMEntry Item Click");
        ((NavigationBarController) view.GetNavigationBar().GetPresenter()).OnCGMConnectEntryItemClick();
    }

    /**
     * Dismisses the card at a position within a group. Group index 0 means the first group in
     * display order, and indexes 1 to 7 name the category groups used for application type 6. Type
     * 143 is never dismissed. Type 38 is removed by its own TaskID and reported with its
     * MessageId; every other type is removed by type and subtype and reported with dismiss option
     * 5 only when a stored row was removed.
     */
    public void OnHomeTaskDismiss(int position, int groupIndex) {
        HomeScreenTaskDTO homeScreenTaskDTO;
        switch (groupIndex) {
            case 0: {
                // The pregnancy card types log an analytics event before they are removed.
                homeScreenTaskDTO = (HomeScreenTaskDTO) ((HomeTaskGroupModel) taskGroups.GetItem(0)).mTaskList.GetItem(position);
                int taskType = homeScreenTaskDTO.TaskType;
                if (taskType == 128) {
                    AnalyticsUtil.logHomePregFactoIdDelete();
                } else if (taskType == 129 || taskType == 130 || taskType == 131 || taskType == 132) {
                    AnalyticsUtil.logHomePregMedAlertDelete();
                }
                break;
            }
            case 1:
                // Indexes 1 to 7 map to the groups that addTaskToGroup builds for application type
                // 6; the group must exist for the index passed.
                homeScreenTaskDTO = (HomeScreenTaskDTO) notificationGroup.mTaskList.GetItem(position);
                break;
            case 2:
                homeScreenTaskDTO = (HomeScreenTaskDTO) weekGroup.mTaskList.GetItem(position);
                break;
            case 3:
                homeScreenTaskDTO = (HomeScreenTaskDTO) customizingGroup.mTaskList.GetItem(position);
                break;
            case 4:
                homeScreenTaskDTO = (HomeScreenTaskDTO) mealPlanGroup.mTaskList.GetItem(position);
                break;
            case 5:
                homeScreenTaskDTO = (HomeScreenTaskDTO) medicationGroup.mTaskList.GetItem(position);
                break;
            case 6:
                homeScreenTaskDTO = (HomeScreenTaskDTO) catchUpGroup.mTaskList.GetItem(position);
                break;
            case 7:
                homeScreenTaskDTO = (HomeScreenTaskDTO) miscGroup.mTaskList.GetItem(position);
                break;
            default:
                homeScreenTaskDTO = null;
                break;
        }
        if (homeScreenTaskDTO != null) {
            int taskType = homeScreenTaskDTO.TaskType;
            if (taskType != 143) {
                if (taskType == 38) {
                    dismissTask(homeScreenTaskDTO, 5);
                    return;
                }
                queueTaskIfDeleted(taskType, homeScreenTaskDTO.SubTaskType, 5);
            }
        }
    }

    /**
     * Latest BG entry excluding source 18. The result holds the formatted date, activity label and
     * id, the value converted by AppSupportResource for the entry's code, the linked e-log entry
     * and the unit label. OnPositiveButtonClick case 68 uses it to choose between editing and
     * adding.
     */
    public LogBookItem GetNonCgmBgCardData() {

        BgEntryDTO bgEntryDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getBgEntryDAO().GetLatestBGEntryExceptEntrySourceIdQueryDTO(18); // excludes CGM entries
        if (bgEntryDTO == null) return null;
        LogBookItem cardData = new LogBookItem();
        if (stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE")) {
            if (platformFactory.IsDeviceTimeFormatIs24Hours()) {
                cardData.displayDate = formatDisplayDate(bgEntryDTO.ObservationDateTime.UnixTimeStampInMillis, bgEntryDTO.ObservationDateTime.OlsonId, bgEntryDTO.ObservationDateTime.TimeZoneOffsetInMins, GetString("MMM_d_EEE_h_mm_a_DATE"));
                cardData.displayDate = cardData.displayDate + " Uhr";
            } else {
                cardData.displayDate = formatDisplayDate(bgEntryDTO.ObservationDateTime.UnixTimeStampInMillis, bgEntryDTO.ObservationDateTime.OlsonId, bgEntryDTO.ObservationDateTime.TimeZoneOffsetInMins, GetString("MMM_d_EEE_h_mm_a_DATE"));
            }
        } else {
            cardData.displayDate = formatDisplayDate(bgEntryDTO.ObservationDateTime.UnixTimeStampInMillis, bgEntryDTO.ObservationDateTime.OlsonId, bgEntryDTO.ObservationDateTime.TimeZoneOffsetInMins, GetString("MMM_d_EEE_h_mm_a_DATE"));
        }
        cardData.activityTypeLabel = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().
                getActivityTypeDAO().GetActivityTypeLabel(bgEntryDTO.ActivityTypeId);
        cardData.activityTypeId = bgEntryDTO.ActivityTypeId;
        cardData.bgValue = AppSupportResource.GetBloodGlucose(bgEntryDTO.BGValue, (short) bgEntryDTO.BgCode);
        cardData.taggedDMElogEntry = loadDiabetesEntry(bgEntryDTO.EntryId);
        cardData.bgUnitLabel = AppSupportResource.GetBgUnit();
        return cardData;
    }

    /**
     * Same as GetNonCgmBgCardData, but it takes the latest entry from any source and never appends
     * the " Uhr" suffix.
     */
    public LogBookItem GetBgCardData() {

        BgEntryDTO bgEntryDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getBgEntryDAO().GetLatestBGEntryQueryDTO();
        if (bgEntryDTO == null) return null;
        LogBookItem cardData = new LogBookItem();
        cardData.displayDate = formatDisplayDate(bgEntryDTO.ObservationDateTime.UnixTimeStampInMillis, bgEntryDTO.ObservationDateTime.OlsonId, bgEntryDTO.ObservationDateTime.TimeZoneOffsetInMins, GetString("MMM_d_EEE_h_mm_a_DATE"));
        cardData.activityTypeLabel = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().
                getActivityTypeDAO().GetActivityTypeLabel(bgEntryDTO.ActivityTypeId);
        cardData.activityTypeId = bgEntryDTO.ActivityTypeId;
        cardData.bgValue = AppSupportResource.GetBloodGlucose(bgEntryDTO.BGValue, (short) bgEntryDTO.BgCode);
        cardData.taggedDMElogEntry = loadDiabetesEntry(bgEntryDTO.EntryId);
        cardData.bgUnitLabel = AppSupportResource.GetBgUnit();
        return cardData;
    }

    /**
     * Latest exercise entry, with the formatted date, the exercise type label from the converted
     * domain object, the duration text and the linked e-log entry; null when there are no exercise
     * entries.
     */
    public LogBookItem GetActivityCardData() {

        ExerciseEntryDTO exerciseEntryDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getExerciseEntryDAO().GetLatestExerciseEntryQueryDTO();
        if (exerciseEntryDTO == null) return null;
        LogBookItem cardData = new LogBookItem();
        if (stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE")) {
            if (platformFactory.IsDeviceTimeFormatIs24Hours()) {
                cardData.displayDate = formatDisplayDate(exerciseEntryDTO.ObservationDateTime.UnixTimeStampInMillis, exerciseEntryDTO.ObservationDateTime.OlsonId, exerciseEntryDTO.ObservationDateTime.TimeZoneOffsetInMins, GetString("DATE_MMM_d_EEE_h_mm_a_"));
                cardData.displayDate = cardData.displayDate + " Uhr";
            } else {
                cardData.displayDate = formatDisplayDate(exerciseEntryDTO.ObservationDateTime.UnixTimeStampInMillis, exerciseEntryDTO.ObservationDateTime.OlsonId, exerciseEntryDTO.ObservationDateTime.TimeZoneOffsetInMins, GetString("DATE_MMM_d_EEE_h_mm_a_"));
            }
        } else {
            cardData.displayDate = formatDisplayDate(exerciseEntryDTO.ObservationDateTime.UnixTimeStampInMillis, exerciseEntryDTO.ObservationDateTime.OlsonId, exerciseEntryDTO.ObservationDateTime.TimeZoneOffsetInMins, GetString("DATE_MMM_d_EEE_h_mm_a_"));
        }
        cardData.activityTypeLabel = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                .GetDtoToDomainObjectConverter().ConvertToExcercise(exerciseEntryDTO).GetExerciseTypeLabel();
        // ExerciseDuration is split into hours and minutes; 135 becomes "2 <hours> 15 <mins>",
        // using the short labels from resources.
        IMutableString buffer = platformFactory.CreateMutableString();
        buffer.AppendInt(exerciseEntryDTO.ExerciseDuration / 60); // Hours
        buffer.AppendString(" ");
        buffer.AppendString(GetString("global_label_HOURS_SHORT"));
        buffer.AppendString(" ");
        buffer.AppendInt(exerciseEntryDTO.ExerciseDuration % 60); // Mins
        buffer.AppendString(" ");
        buffer.AppendString(GetString("global_label_MINS_SHORT"));
        cardData.exerciseInfo = buffer.ReturnString();
        cardData.taggedDMElogEntry = loadDiabetesEntry(exerciseEntryDTO.EntryId);
        return cardData;
    }


    /**
     * Latest carbs entry of any date, with the date formatted under the " Uhr" rule for "DE" and
     * the linked e-log entry.
     */
    public LogBookItem GetCarbsCardDataForWidget() {
        CarbsEntryDTO carbsEntryDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getCarbsEntryDAO().GetLatestCarbEntryQueryDTO();
        if (carbsEntryDTO == null) return null;
        LogBookItem cardData = new LogBookItem();
        if (stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE")) {
            if (platformFactory.IsDeviceTimeFormatIs24Hours()) {
                cardData.displayDate = formatDisplayDate(carbsEntryDTO.ObservationDateTime.UnixTimeStampInMillis, carbsEntryDTO.ObservationDateTime.OlsonId, carbsEntryDTO.ObservationDateTime.TimeZoneOffsetInMins, GetString("DATE_MMM_d_EEE_h_mm_a_"));
                cardData.displayDate = cardData.displayDate + " Uhr";
            } else {
                cardData.displayDate = formatDisplayDate(carbsEntryDTO.ObservationDateTime.UnixTimeStampInMillis, carbsEntryDTO.ObservationDateTime.OlsonId, carbsEntryDTO.ObservationDateTime.TimeZoneOffsetInMins, GetString("DATE_MMM_d_EEE_h_mm_a_"));
            }
        } else {
            cardData.displayDate = formatDisplayDate(carbsEntryDTO.ObservationDateTime.UnixTimeStampInMillis, carbsEntryDTO.ObservationDateTime.OlsonId, carbsEntryDTO.ObservationDateTime.TimeZoneOffsetInMins, GetString("DATE_MMM_d_EEE_h_mm_a_"));
        }
        cardData.taggedDMElogEntry = loadDiabetesEntry(carbsEntryDTO.EntryId);
        return cardData;
    }

    /**
     * Finds the latest carbs entry for today, or yesterday if today has none, using the meal
     * schedules, then builds a food diary card with date, carb target and meal label.
     */
    public LogBookItem GetCarbsCardData() {
        /*Gets the breakfast, lunch and dinner schedules used when querying
        for the latest carbs entry of the day.*/
        IWDObjectList mealScheduleLookupDTOList = DataAccessObjectFactoryLocator
                .getDataAccessObjectFactory().getMealScheduleListLookUpDAO().Read(null, false);
        MealScheduleLookUpDTO morningSchedule = null;
        MealScheduleLookUpDTO afternoonSchedule = null;
        MealScheduleLookUpDTO eveningSchedule = null;

        // Keeps the schedules whose reading type is 1, 3 or 5; any that is missing stays null and
        // is passed to the query as null. The lookup list is expected to be non-null.
        for (int i = 0; i < mealScheduleLookupDTOList.Count(); i++) {
            switch (((MealScheduleLookUpDTO) mealScheduleLookupDTOList.GetItem(i)).ReadingTypeId) {
                case 1:
                    morningSchedule = (MealScheduleLookUpDTO) mealScheduleLookupDTOList.GetItem(i);
                    break;
                case 3:
                    afternoonSchedule = (MealScheduleLookUpDTO) mealScheduleLookupDTOList.GetItem(i);
                    break;
                case 5:
                    eveningSchedule = (MealScheduleLookUpDTO) mealScheduleLookupDTOList.GetItem(i);
                    break;
                default:
                    break;
            }
        }

        CarbsEntryDTO carbsEntryDTOForTheDay = null;

        // if there is no carbs entry for today show yesterday's carbs
        for (int i = 0; i < 2; i++) {

            // Pass 0 checks today and pass 1 the day before. A UTC calendar gets today's local
            // year, month and day minus the pass number, is cut to midnight, and the query covers
            // the following 24 hours.
            IDateTime todaysDate = platformFactory.CreateDateTime();

            ICalendarAdapter todaysAdapter = platformFactory.CreateCalendarAdapter(todaysDate
                    , null, 0);
            ICalendarAdapter yesterdayAdapter = platformFactory.CreateCalendarAdapter(null
                    , "UTC", 0);
            yesterdayAdapter.SetMonth(todaysAdapter.GetMonth());
            yesterdayAdapter.SetDayOfMonth(todaysAdapter.GetDayOfMonth() - i);
            yesterdayAdapter.SetYear(todaysAdapter.GetYear());

            IDateTime startTime = yesterdayAdapter.GetDateWithOutTime();
            IDateTime endTime = platformFactory.CreateDateTime(startTime.GetTimeInMilliseconds() +
                    MILLIS_PER_DAY);

            carbsEntryDTOForTheDay = queryEnricher.GetLatestCarbsEntryDTO(startTime, endTime, morningSchedule, afternoonSchedule, eveningSchedule);
            if (carbsEntryDTOForTheDay != null)
                break;
        }

        // When neither day has an entry, it falls back to the latest carbs entry of any date.
        CarbsEntryDTO carbsEntryDTO = (carbsEntryDTOForTheDay == null) ?
                DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                        .getCarbsEntryDAO().GetLatestCarbEntryQueryDTO() : carbsEntryDTOForTheDay;
        if (carbsEntryDTO == null)
            return null;

        LogBookItem cardData = new LogBookItem();
        // Uses a fixed date-only pattern rather than a resource key.
        cardData.displayDate = formatDisplayDate(carbsEntryDTO.ObservationDateTime.
                UnixTimeStampInMillis, carbsEntryDTO.ObservationDateTime.OlsonId,
                carbsEntryDTO.ObservationDateTime.TimeZoneOffsetInMins, "MMM d, EEE");

        IWDObjectList patientCarbTargetLookUpDTOs = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getPatientCarbTargetListLookUpDAO().Read(null, false);
        // The carb target is looked up by the entry's activity type and paired with the linked
        // e-log entry in a FoodDiaryItem.
        PatientCarbTargetLookUpDTO patientCarbTargetLookUpDTO = FoodDiaryModel.getPatientCarbTargetLookUpDTO(carbsEntryDTO.ActivityTypeId, patientCarbTargetLookUpDTOs);
        cardData.foodDiaryItem = new FoodDiaryItem(loadDiabetesEntry(carbsEntryDTO.EntryId), patientCarbTargetLookUpDTO);

        // Types 1, 3, 5 and 12 get the breakfast, lunch, dinner and snack labels; any other type
        // leaves the label null.
        switch (carbsEntryDTO.ActivityTypeId) {
            case 1:
                cardData.activityTypeLabel = resourceProvider.GetString("LBL_BREAKFAST");
                break;
            case 3:
                cardData.activityTypeLabel = resourceProvider.GetString("LBL_LUNCH");
                break;
            case 5:
                cardData.activityTypeLabel = resourceProvider.GetString("LBL_DINNER");
                break;
            case 12:
                cardData.activityTypeLabel = resourceProvider.GetString("LBL_RT_SNACK");
                break;
            default:
        }

        return cardData;
    }


    /**
     * Latest BP entry, with the formatted date, the readings as text, a heart-rate flag and the
     * linked BP e-log entry; null when there are no BP entries.
     */
    public LogBookItem GetBpCardData() {
        BPEntryDTO bpEntryDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBPEntryDAO().GetLatestBPEntryQueryDTO();
        if (bpEntryDTO == null)
            return null;
        LogBookItem cardData = new LogBookItem();


        if (stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE")) {
            if (platformFactory.IsDeviceTimeFormatIs24Hours()) {
                cardData.displayDate = formatDisplayDate(bpEntryDTO.ObservationDateTime.UnixTimeStampInMillis, bpEntryDTO.ObservationDateTime.OlsonId, bpEntryDTO.ObservationDateTime.TimeZoneOffsetInMins, GetString("DATE_MMM_d_EEE_h_mm_a_"));
                cardData.displayDate = cardData.displayDate + " Uhr";
            } else {
                cardData.displayDate = formatDisplayDate(bpEntryDTO.ObservationDateTime.UnixTimeStampInMillis, bpEntryDTO.ObservationDateTime.OlsonId, bpEntryDTO.ObservationDateTime.TimeZoneOffsetInMins, GetString("DATE_MMM_d_EEE_h_mm_a_"));
            }
        } else {
            cardData.displayDate = formatDisplayDate(bpEntryDTO.ObservationDateTime.UnixTimeStampInMillis, bpEntryDTO.ObservationDateTime.OlsonId, bpEntryDTO.ObservationDateTime.TimeZoneOffsetInMins, GetString("DATE_MMM_d_EEE_h_mm_a_"));
        }


        int bpHR = (bpEntryDTO.HeartRateValue);
        // The heart rate text is set even when it is 0; isHeartRateAvailable is true only for a
        // positive value.
        cardData.isHeartRateAvailable = bpHR > 0 ? true : false;

        cardData.heartRate = stringService.GetStringValueOfInt(bpHR);
        int bpSystolic = (bpEntryDTO.SystolicValue);
        // A non-positive systolic or diastolic value shows as "---". Example: systolic 0 and
        // diastolic 80 give "---" and "80".
        cardData.systolic = bpSystolic > 0 ? stringService.GetStringValueOfInt(bpSystolic) : "---";
        int bpDiastolic = (bpEntryDTO.DiastolicValue);
        cardData.diastolic = bpDiastolic > 0 ? stringService.GetStringValueOfInt(bpDiastolic) : "---";

        cardData.taggedBPElogEntry = loadBpEntry(bpEntryDTO.EntryId);
        return cardData;
    }

    /**
     * Opens the medical history screen for pregnancy cards.
     */
    public void OnPregnancyCardClick() {
        view.ShowMhiMedicalHistoryScreen();
    }

    /**
     * Only shows the wait overlay; no request is fired here.
     */
    public void OnPregnancyWeek42OR44CardClick() {
        view.ShowProgressOverLay(GetString("global_label_PLEASE_WAIT"));
    }

    /**
     * Picks the first entry, from the list of entries sharing the latest observation time, whose
     * medication is short-acting, and returns it with its formatted date and converted
     * administration; null when none qualifies.
     */
    public LogBookItem GetInsulinCardData() {
        IWDObjectList medEntryDTOWithLatestObservationDateTime = DataAccessObjectFactoryLocator
                .getDataAccessObjectFactory().getMedEntryDAO().GetMedEntryListWithLatestObservationDateTimeQueryDTO();

        MedEntryDTO medEntryDto = null;
        if (medEntryDTOWithLatestObservationDateTime != null) {

            for (int i = 0; i < medEntryDTOWithLatestObservationDateTime.Count(); i++) {
                medEntryDto = (MedEntryDTO) medEntryDTOWithLatestObservationDateTime.GetItem(i);

                // Stops at the first short-acting medication; a non-matching entry is cleared, so
                // a list without one yields null.
                if (queryEnricher.RetrieveMedication(medEntryDto.MedicationId).IsShortActingMedication()) {
                    break;
                } else {
                    medEntryDto = null;
                }
            }
        }

        if (medEntryDto == null)
            return null;

        LogBookItem cardData = new LogBookItem();
        if (stringService.IsEqual(AppSupportResource.GetCountryCode(), "DE")) {
            if (platformFactory.IsDeviceTimeFormatIs24Hours()) {
                cardData.displayDate = formatDisplayDate(medEntryDto.ObservationDateTime.UnixTimeStampInMillis, medEntryDto.ObservationDateTime.OlsonId, medEntryDto.ObservationDateTime.TimeZoneOffsetInMins, GetString("DATE_MMM_d_EEE_h_mm_a_"));
                cardData.displayDate = cardData.displayDate + " Uhr";
            } else {
                cardData.displayDate = formatDisplayDate(medEntryDto.ObservationDateTime.UnixTimeStampInMillis, medEntryDto.ObservationDateTime.OlsonId, medEntryDto.ObservationDateTime.TimeZoneOffsetInMins, GetString("DATE_MMM_d_EEE_h_mm_a_"));
            }
        } else {
            cardData.displayDate = formatDisplayDate(medEntryDto.ObservationDateTime.UnixTimeStampInMillis, medEntryDto.ObservationDateTime.OlsonId, medEntryDto.ObservationDateTime.TimeZoneOffsetInMins, GetString("DATE_MMM_d_EEE_h_mm_a_"));
        }
        cardData.taggedMedAdministration = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().
                GetDtoToDomainObjectConverter().ConvertToMedicationAdministration(medEntryDto);

        return cardData;
    }

    /**
     * With a network connection, it shows a wait overlay, fires the pattern list request and sets
     * mFetchingPatternListFromHome; notification 428 later hides the overlay and shows the first
     * pattern. Without a connection it shows the no-network dialog.
     */
    public void OnSleepCardClick() {
        if (platformFactory.isNetworkConnected()) {
            view.ShowProgressOverLay(GetString("please_wait"));
            IDiabetesNetRequestQueuer sRequestQueuer = (IDiabetesNetRequestQueuer) platformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
            sRequestQueuer.FireBHPatternsListRequest();
            mFetchingPatternListFromHome = true;
        } else {
            showNoNetworkDialog();
        }
    }

    /**
     * Delegates the This Week card tap to the navigation bar's controller.
     */
    public void OnThisWeekItemClick() {
        RemoteLogger.i(TAG, "On This Week Item Click");
        ((NavigationBarController) view.GetNavigationBar().GetPresenter()).OnThisWeekItemClick();
    }

    /**
     * Resets the log-book status and identifier on the navigation bar's controller before opening
     * weight entry.
     */
    public void OnWeightEntryItemClick() {
        RemoteLogger.i(TAG, "On DPPHome Weight Card Click");
        AnalyticsUtil.logDPPHomeWeightCardClick();
        ((NavigationBarController) view.GetNavigationBar().GetPresenter()).SetIsFromLogBookStatus(false);
        ((NavigationBarController) view.GetNavigationBar().GetPresenter()).SetLogBookIdentifier(null);
        ((NavigationBarController) view.GetNavigationBar().GetPresenter()).OnWeightEntryItemClick();
    }

    /**
     * Delegates to the navigation bar's controller to open weight goal entry.
     */
    public void OnWeightGoalEntryItemClick() {
        RemoteLogger.i(TAG, "On Weight Goal Entry ItemClick");
        ((NavigationBarController) view.GetNavigationBar().GetPresenter()).OnWeightGoalEntryItemClick();
    }

    /**
     * Handles an invitation card tap, and needs a network connection. Type 173 opens a web page,
     * type 142 reports the tap and opens behavioral health resources, and the remaining types are
     * removed, reported and lead to the pattern chooser.
     */
    public void OnInvitationCardClick(int taskType, int subTaskType, int dismissOptionId, String taskId) {

        if (platformFactory.isNetworkConnected()) {

            if (taskType == 173) {
                NavigationBarController controller = (NavigationBarController) view.GetNavigationBar().GetPresenter();
                String url = null;
                if (AppSupportResource.IsZepboundUser()) {
                    url = "https://brand-a.example/sleep-apnea/how-to-use";
                } else if (AppSupportResource.IsMounjaroUser()) {
                    url = "https://brand-b.example/how-to-use-product";
                }
                PatientLookUpDTO patientLookUpDTO = queryEnricher.GetPatient();

                // Disease combination 15 overrides the URL picked by user type.
                if (patientLookUpDTO.DiseaseCombinationID == 15) {
                    url = "https://brand-a.example/how-to-use?section=find-your-dose";
                }

                controller.NavigateToWebView(url);
            } else if (taskType == 142) {
                AnalyticsUtil.logHomeInvitationCardView("4");
                // Type 142 reports the tap without deleting the stored task, so the card remains.
                queueTaskUpdate(taskType, subTaskType, dismissOptionId, taskId, "");
                view.NavigateToBHResourceScreen();

            } else {
                // The other invitation cards are reported only when a stored row was removed; the
                // pattern chooser opens either way.
                if (deleteTask(taskType, subTaskType)) {
                    queueTaskUpdate(taskType, subTaskType, dismissOptionId, taskId, "");
                }
                view.ShowChoosePatternView();
                if (taskType == 139) {
                    AnalyticsUtil.logHomeInvitationCardView("1");

                } else if (taskType == 140) {
                    AnalyticsUtil.logHomeInvitationCardView("2");

                } else if (taskType == 141) {
                    AnalyticsUtil.logHomeInvitationCardView("3");
                }
            }
        } else {
            showNoNetworkDialog();
        }
    }

    /**
     * Opens the medication screen for medication alert cards.
     */
    public void OnMedAlertCardClick() {
        view.ShowMedicationScreen();
    }

    /**
     * Handles the main button on a card: it reports or removes the card, then navigates according
     * to TaskType and, for some types, SubTaskType. The navigation bar's controller and view are
     * fetched first, so the view must be attached.
     */
    public void OnPositiveButtonClick(HomeScreenTaskDTO homeScreenTaskDTO) {
        int taskType = homeScreenTaskDTO.TaskType;
        int subTaskType = homeScreenTaskDTO.SubTaskType;
        int taskReferenceId = homeScreenTaskDTO.TaskReferenceId;
        NavigationBarController controller = (NavigationBarController) view.GetNavigationBar().GetPresenter();
        INavigationBar navigationBar = (INavigationBar) controller.GetView();
        // Type 152 is removed and reported with dismiss option 5 when tapped; every other type is
        // only reported as viewed and keeps its card.
        if (taskType == 152) {
            queueTaskIfDeleted(taskType, subTaskType, 5);
        } else {
            reportTaskViewed(homeScreenTaskDTO);
        }
        LearningLibraryDAO learningLibraryDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getLearningLibraryDAO();
        switch (taskType) {
            case 0:
                ((HomeRecheckTimerController) recheckView.GetPresenter()).OnRecheckViewClick();
                break;
            case 1:
            case 11:
            case 12:
            case 13:
                controller.ShowMedicationListView(3);
                break;
            case 2:
            case 18:
            case 22:
            case 69:
                AnalyticsUtil.logHomeFoodAddEntry();
                controller.ShowFoodDiaryView();
                break;
            case 14:
                AnalyticsUtil.logHomeMedAddEntry();
                // TaskReferenceId holds the dose slot that buildMedicationTask set.
                controller.NavigateToRecordMedicationView(null, taskReferenceId, false);
                break;
            case 116:
                controller.NavigateToRecordMedicationView(null, taskReferenceId, false);
                break;
            case 19:
                controller.OnHealthInfoItemClickWithIndex(5, subTaskType);
                break;
            case 20: {
                FlagManagerLookUpDTO flagManagerLookUpDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                        .getFlagManagerLookUpDAO().Read(null, false);
                switch (subTaskType) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        // Subtypes 1 to 4 and 6 to 9 open health info index 2, and subtypes 5 and
                        // 10 open index 3, each after setting FLAG_CLEAR_BACK_STACK; other
                        // subtypes do nothing.
                        flagManagerLookUpDTO.PutBoolean("FLAG_CLEAR_BACK_STACK", true);
                        controller.OnHealthInfoItemClickWithIndex(2, subTaskType);
                        break;
                    case 5:
                    case 10:
                        flagManagerLookUpDTO.PutBoolean("FLAG_CLEAR_BACK_STACK", true);
                        controller.OnHealthInfoItemClickWithIndex(3, subTaskType);
                        break;
                    default:
                        break;
                }
                break;
            }
            case 21:
                controller.OnAddEntryItemClick();
                break;
            case 23:
            case 110:
                controller.ShowExerciseView(false);
                break;
            case 24:
                switch (subTaskType) {
                    case 1:
                        controller.ShowLearningLibraryView("274");
                        break;
                    case 4:
                        controller.ShowMedScheduleView();
                        break;
                    case 6:
                        controller.ShowLearningLibraryView("37");
                        break;
                    case 9:
                        controller.ShowAppsAndDeviceView(3);
                        break;
                    case 10:
                        controller.ShowLearningLibraryView("36");
                        break;
                    case 11:
                        controller.ShowLearningLibraryView("61");
                        break;
                    case 12:
                        controller.ShowLearningLibraryView("1");
                        break;
                    case 13:
                        controller.ShowAppsAndDeviceView(5);
                        break;
                    case 14:
                        controller.OnBPEntryItemClick();
                        break;
                    case 15:
                        controller.OnWeightEntryItemClick();
                        break;
                    case 16:
                        controller.OnWeightGoalEntryItemClick();
                        break;
                    case 19:
                        controller.ShowLearningLibraryView("185");
                        break;
                    case 20:
                        controller.ShowLearningLibraryView("91");
                        break;
                    case 21:
                        controller.OnWeightTrackingRemindersItemClick();
                        break;
                    default:
                        break;
                }
                break;
            case 26:
                controller.ShowMedicationListView(3);
                // Type 26 also removes itself through handleTaskAction, reported with dismiss
                // option 3 when a row existed.
                handleTaskAction(taskType, subTaskType);
                break;
            case 29: {
                UsageTracker.TrackUsageFor(44, 1);
                VideoDTO videoDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                        .getVideoDAO().GetRecord(homeScreenTaskDTO.VideoId);
                // The video is marked as read and its status is sent before playback starts.
                videoDTO.ReadUnreadStatus = 1;
                queryEnricher.UpdateAndSendVideoStatusToServer(videoDTO);
                playVideoTask(queryEnricher.getVideoDTOForId(homeScreenTaskDTO.VideoId).Url);
                break;
            }
            case 31:
                view.ShowProductRefillDialog();
                break;
            case 37:
                view.ShowPapInfoView();
                break;
            case 42:
                view.ShowRequestTrainerView();
                break;
            case 76:
            case 77:
            case 84:
            case 86:
            case 96:
            case 97:
            case 112:
            case 113:
            case 114:
            case 122:
            case 123:
            case 124:
            case 1014:
                // These types only send the viewed report above.
                break;
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 58:
            case 59:
            case 60:
            case 61:
            case 62:
            case 63:
            case 64:
            case 65:
            case 67:
            case 78:
            case 79:
            case 80:
            case 107:
            case 108:
            case 111:
            case 127:
                // These types log a recipes-view event and do nothing else.
                AnalyticsUtil.logHomeRecipesView();
                break;
            case 51:
                view.GetBaseView().NavigateToConnectToOneTouchView(1);
                break;
            case 52:
                view.ShowConnectToOTRAccountScreen();
                break;
            case 68: {
                LogBookItem cardData = GetNonCgmBgCardData();
                // An existing entry from a source other than 18 opens in edit mode; otherwise a
                // new entry starts with no e-log entry set.
                if (cardData != null) {
                    AnalyticsUtil.logHomeBGEditEntry();
                    view.GetBaseController().SetDiabetesElogEntry(cardData.taggedDMElogEntry);
                    navigationBar.ShowElogEntryView(cardData.taggedDMElogEntry, true, false, null);
                    break;
                }
                AnalyticsUtil.logHomeBGAddEntry();
                view.GetBaseController().SetDiabetesElogEntry(null);
                controller.OnAddEntryItemClick();
                break;
            }
            case 70: {
                AnalyticsUtil.logHomeACTAddEntry();
                LogBookItem cardData = LogbookUtils.GetActivityCardData();
                if (cardData != null) {
                    // With an existing activity entry, the editor opens only when the entry's
                    // source type is editable; otherwise nothing opens.
                    if (AppSupportResource.IsRecordEditable(cardData.taggedDMElogEntry.GetSourceType())) {
                        view.GetBaseController().SetDiabetesElogEntry(cardData.taggedDMElogEntry);
                        navigationBar.ShowExerciseEntryView(cardData.taggedDMElogEntry, true, null);
                    }
                    break;
                }
                view.GetBaseController().SetDiabetesElogEntry(null);
                controller.OnActivityItemClick(null, false, null);
                break;
            }
            case 71: {
                LogBookItem cardData = GetSleepCardData();
                if (cardData != null) {
                    if (AppSupportResource.IsRecordEditable(cardData.taggedDMElogEntry.GetSourceType())) {
                        view.GetBaseController().SetDiabetesElogEntry(cardData.taggedDMElogEntry);
                        ((INavigationBar) controller.GetView()).NavigateToSleepView(cardData.taggedDMElogEntry, true, null);
                    }
                    break;
                }
                view.GetBaseController().SetDiabetesElogEntry(null);
                controller.NavigateToSleepView(false);
                break;
            }
            case 73:
                AnalyticsUtil.logHomeInsCalHCPActivateNow();
                ShowInsulinCalculatorDialog();
                break;
            case 75: {
                LogBookItem cardData = LogbookUtils.GetBpCardData();
                if (cardData != null) {
                    view.GetBaseController().SetBPElogEntry(cardData.taggedBPElogEntry);
                    navigationBar.NavigateToBPEntryView(cardData.taggedBPElogEntry, true, false, null);
                    break;
                }
                view.GetBaseController().SetBPElogEntry(null);
                controller.OnBPEntryItemClick();
                break;
            }
            case 81:
                view.GetBaseController().ShowImportedMedicationReview();
                break;
            case 82: {
                // Connectivity is checked through the view, and the no-network popup is shown with
                // request code ERROR_NO_NETWORK.
                if (!view.isNetworkAvailable()) {
                    String noNetworkMessage = GetString("global_message_NO_NETWORK");
                    IStringList stringList = platformFactory.CreateStringList();
                    stringList.AddItem(GetString("global_label_OK"));
                    IDialogAttributes dialogAttributes = platformFactory.CreateDialogAttributes("", noNetworkMessage, stringList);
                    dialogAttributes.setTextAlignment(2);
                    dialogAttributes.SetDialogType(2);
                    view.ShowPopupDialog(dialogAttributes, ERROR_NO_NETWORK);
                    break;
                }
                VideoDTO videoDTO = queryEnricher.getVideoDTOForId(homeScreenTaskDTO.VideoId);
                if (videoDTO != null && videoDTO.Url != null) {
                    playVideoTask(videoDTO.Url);
                    // The video card is removed after playback starts, and only when the video has
                    // a URL.
                    queueTaskIfDeleted(82, 0, 3);
                }
                break;
            }
            case 88:
                view.NavigateToAppropiateMeterList(2);
                break;
            case 89:
                AnalyticsUtil.logBloodPressureCardClick();
                controller.OnBPEntryItemClick();
                break;
            case 91:
            case 106:
                controller.OnWeightEntryItemClick();
                break;
            case 92:
                AnalyticsUtil.logHomeBGMConnectView();
                view.NavigateToAppropiateMeterList(1);
                break;
            case 93:
                view.NavigateToAppropiateMeterList(3);
                break;
            case 99:
                AnalyticsUtil.logSurveyEvent("Home_Survey_MedADH_Get_Started", "HOME_SCREEN");
                // selectedSurveyType is set before the request, so notification 283 opens the
                // matching survey.
                selectedSurveyType = 1;
                requestPsychoSocialSurvey(1);
                break;
            case 100:
                AnalyticsUtil.logSurveyEvent("Home_Survey_SDOH_Get_Started", "HOME_SCREEN");
                selectedSurveyType = 2;
                requestPsychoSocialSurvey(2);
                break;
            case 101:
                AnalyticsUtil.logSurveyEvent("Home_Survey_DD_Get_Started", "HOME_SCREEN");
                selectedSurveyType = 3;
                requestPsychoSocialSurvey(3);
                break;
            case 102:
                AnalyticsUtil.logSurveyEvent("Home_Survey_DEP_Get_Started", "HOME_SCREEN");
                selectedSurveyType = 4;
                requestPsychoSocialSurvey(4);
                break;
            case 103:
                AnalyticsUtil.logSurveyEvent("Home_Survey_Sleep_Get_Started", "HOME_SCREEN");
                selectedSurveyType = 5;
                requestPsychoSocialSurvey(5);
                break;
            case 109:
            case 152:
                controller.ShowFoodDiaryView();
                break;
            case 115: {
                IDateTime currentTime = platformFactory.CreateDateTime();
                // Starts a new diabetes e-log entry at the current time with activity type 7 and
                // opens the entry view as a new entry.
                DiabetesElogEntry entry = DiabetesElogEntryService.CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime(currentTime,
                        queryEnricher.GetPatient().PatientId, 1);
                entry.SetActivityTypeId(7);
                view.GetBaseController().SetDiabetesElogEntry(entry);
                navigationBar.ShowElogEntryView(entry, false, true, currentTime);
                break;
            }
            case 118:
                navigationBar.NavigateToMealPlanWeeklyDetailsView();
                break;
            case 125:
            case 126:
                ((HomeController) view.GetPresenter()).NavigateToTrackerBrowser(homeScreenTaskDTO.TargetUrl);
                break;
            case 133:
                AnalyticsUtil.logHomePregDueDateUpdateNow();
                OnPregnancyWeek42OR44CardClick();
                break;
            case 135: {
                IDateTime currentTime = platformFactory.CreateDateTime();
                DiabetesElogEntry entry = DiabetesElogEntryService.CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime(currentTime,
                        queryEnricher.GetPatient().PatientId, 1);
                // Same as case 115, but with activity type 14.
                entry.SetActivityTypeId(14);
                view.GetBaseController().SetDiabetesElogEntry(entry);
                navigationBar.ShowElogEntryView(entry, false, true, currentTime);
                break;
            }
            case 138: {
                AnalyticsUtil.logHome_IP_EDU_link();
                PatientLookUpDTO patient = queryEnricher.GetPatient();
                LearningLibraryDTO learningLibraryDTO = null;
                if (learningLibraryDAO != null) {
                    int isInsulinPumpEnabled = patient.IsInsulinPumpEnabled;
                    // With a pump and pregnancy details, the pump-plus-pregnancy id is used; with
                    // a pump alone, the pump id; without a pump, no record is read.
                    if (isInsulinPumpEnabled == 1 && patient.PregnancyDetails != null) {
                        learningLibraryDTO = learningLibraryDAO.GetRecord(homeScreenTaskDTO.LearningLibIDIPIP);
                    } else if (isInsulinPumpEnabled == 1) {
                        learningLibraryDTO = learningLibraryDAO.GetRecord(homeScreenTaskDTO.LearningLibIDIP);
                    }
                    if (learningLibraryDTO != null) {
                        int contentType = learningLibraryDTO.ContentType;
                        // Content type 2, 7 or 8 chooses the destination, and any record found
                        // dismisses the card with option 5.
                        if (contentType == 2) {
                            navigationBar.NavigateToLivingWithDiabetesView(learningLibraryDTO.ContentId);
                        } else if (contentType == 7) {
                            navigationBar.NavigateToArticlesView(learningLibraryDTO.ContentId);
                        } else if (contentType == 8) {
                            navigationBar.NavigateToLessonView(learningLibraryDTO.LibraryItemId, 3);
                        }
                        dismissTask(homeScreenTaskDTO, 5);
                        break;
                    }
                    // When no record is found, the card opens the meal plan only if both ids equal
                    // "11111".
                    if (stringService.IsEqual(homeScreenTaskDTO.LearningLibIDIP, "11111")
                            && stringService.IsEqual(homeScreenTaskDTO.LearningLibIDIPIP, "11111")) {
                        navigationBar.NavigateToMealPlanWeeklyDetailsView();
                        dismissTask(homeScreenTaskDTO, 5);
                    }
                }
                break;
            }
            case 146:
                controller.ShowBaselineDataView();
                break;
            case 147:
                if (view.GetBaseView() != null) {
                    AnalyticsUtil.logSetAGoalCardClick();
                    view.GetBaseView().NavigateToGoalIntroView();
                }
                break;
            case 150:
                controller.LaunchHumanAPIFlowToImportMed();
                break;
            case 151:
                AnalyticsUtil.logHomeSyncDeviceGetStartedClick();
                controller.OnConnectionDevicesItemClick();
                break;
            case 155:
                controller.OnAddSleepApneaCheckInEntryItemClick();
                break;
            case 156:
                AnalyticsUtil.logSurveyEvent("Home_Survey_PAP_Get_Started", "HOME_SCREEN");
                selectedSurveyType = 6;
                requestPsychoSocialSurvey(6);
                break;
            case 159:
                navigationBar.ShowElogEntryView(null, false, true, null);
                break;
            case 160:
                AnalyticsUtil.homeGlucagonLearnmoreCardClick();
                if (learningLibraryDAO != null) {
                    LearningLibraryDTO learningLibraryDTO = learningLibraryDAO.GetRecord("30534");
                    // Navigates and dismisses only when record "30534" exists and has a library
                    // item id.
                    if (learningLibraryDTO != null && learningLibraryDTO.LibraryItemId != null) {
                        navigationBar.NavigateToLivingWithDiabetesView(learningLibraryDTO.ContentId);
                        dismissTask(homeScreenTaskDTO, 5);
                    }
                }
                break;
            case 163:
                AnalyticsUtil.logHomeFactoIdDueDate();
                break;
            case 170:
                AnalyticsUtil.logHomeDoseDayGetStartedClick();
                controller.NavigateToRecordMedicationView();
                break;
            case 171:
                AnalyticsUtil.logHomeWLLogWeightClick();
                controller.OnWeightEntryItemClick();
                break;
            case 173: {
                AnalyticsUtil.logHomeDosingLearnMoreClick();
                // Same URL choice as OnInvitationCardClick makes for type 173, but without the
                // network check.
                String url = AppSupportResource.IsZepboundUser()
                        ? "https://brand-a.example/sleep-apnea/how-to-use"
                        : "https://brand-b.example/how-to-use-product";
                controller.NavigateToWebView(queryEnricher.GetPatient().DiseaseCombinationID == 15
                        ? "https://brand-a.example/how-to-use?section=find-your-dose"
                        : url);
                break;
            }
            case 174:
                AnalyticsUtil.logHomeVialLearnMoreClick();
                controller.NavigateToWebView("https://pharmacy.example/pharmacy/product-a");
                break;
            case 175:
                AnalyticsUtil.logHomeMedResourcesExploreNowClick();
                view.GetNavigationBar().NavigateToMediactionResourcesView();
                break;
            case 176:
                AnalyticsUtil.logHomeSavingsLearnMoreClick();
                controller.NavigateToWebView(AppSupportResource.IsZepboundUser()
                        ? "https://brand-a.example/coverage-savings"
                        : "https://brand-b.example/savings-resources");
                break;
            case 177:
                AnalyticsUtil.logHomeDigitalKitSeeHowClick();
                controller.NavigateToWebView(AppSupportResource.IsZepboundUser()
                        ? "https://start.example/product-a-indication"
                        : "https://brand-b.example/savings-resources#resources-to-support-you");
                break;
            case 178:
                AnalyticsUtil.logHomeUnlockCardClick();
                controller.NavigateToCompleteRegistrationFlow();
                break;
            case 179:
                AnalyticsUtil.logHomeChatbotChatNowClick();
                controller.NavigateToWebView(AppSupportResource.IsZepboundUser()
                        ? "https://brand-a.example/?chatbot=open"
                        : "https://brand-b.example/?chatbot=open");
                break;
            case 184:
                AnalyticsUtil.logSurveyShareNowNavigation();
                selectedSurveyType = 7;
                requestPsychoSocialSurvey(7);
                break;
            case 185:
                AnalyticsUtil.logCsShareNowNavigation();
                selectedSurveyType = 8;
                requestPsychoSocialSurvey(8);
                break;
            case 186:
                AnalyticsUtil.logSurCsImpactLearnMoreNavigation();
                // Survey type 9 is stored, but this card opens the target URL in the tracker
                // browser instead of requesting questions.
                selectedSurveyType = 9;
                ((HomeController) view.GetPresenter()).NavigateToTrackerBrowser(homeScreenTaskDTO.TargetUrl);
                break;
            default:
                // Types without a case show the generic detail view.
                showTaskDetail(homeScreenTaskDTO);
                break;
        }
    }

    /**
     * Rebuilds the whole card list from storage and shows it. Every delete, replace and update
     * path in this class ends here.
     */
    public void RefreshTaskList() {
        RemoteLogger.i(TAG, "RefreshTaskList");
        view.ShowLoadingIndicator();
        updateTimeWindow();
        // Must run before RemoveAll, because it inspects the first group of the old list.
        clearRecheckTimer();
        taskGroups.RemoveAll();
        // All group lists are emptied when notificationGroup exists; the references are then
        // cleared so that addTaskToGroup creates new groups.
        if (notificationGroup != null) {
            notificationGroup.mTaskList.RemoveAll();
            if (weekGroup != null) {
                weekGroup.mTaskList.RemoveAll();
            }
            if (customizingGroup != null) {
                customizingGroup.mTaskList.RemoveAll();
            }
            if (mealPlanGroup != null) {
                mealPlanGroup.mTaskList.RemoveAll();
            }
            if (medicationGroup != null) {
                medicationGroup.mTaskList.RemoveAll();
            }
            if (catchUpGroup != null) {
                catchUpGroup.mTaskList.RemoveAll();
            }
            if (miscGroup != null) {
                miscGroup.mTaskList.RemoveAll();
            }
            if (generalGroup != null) {
                generalGroup.mTaskList.RemoveAll();
            }
        }
        notificationGroup = null;
        weekGroup = null;
        customizingGroup = null;
        mealPlanGroup = null;
        medicationGroup = null;
        catchUpGroup = null;
        miscGroup = null;
        generalGroup = null;
        // The recheck card, added only for users who pass the user-type check, comes first and the
        // CGM card second, ahead of the stored tasks; in the general group these two lead the
        // list.
        if (AppSupportResource.IsMounjaroUser()) {
            addRecheckTask();
        }
        addCgmTask();
        loadHomeTasks();
        showTaskList();
    }

    /**
     * Stores the recheck card view; OnPositiveButtonClick case 0 uses it, and clearRecheckTimer
     * sets it back to null.
     */
    public void SetHomeRecheckView(IHomeRecheckView homeRecheckView) {
        this.recheckView = homeRecheckView;
    }

    /**
     * Builds the insulin calculator dialog. The content is read with its trademark form,
     * "$PRODUCTTRADEMARK" is replaced by the application name, and the result is shown as HTML
     * with two buttons and text alignment 2.
     */
    public void ShowInsulinCalculatorDialog() {
        IResourceProvider provider = platformFactory.GetResourceProvider();
        String title = GetString("OTC_TO_RX_INSULIN_CALCULATOR_DIALOG_TITLE");
        String content = provider.GetStringWithTrademark("OTC_TO_RX_INSULIN_CALCULATOR_DIALOG_CONTENT");
        String message = stringService.ReplaceAll(content, "$PRODUCTTRADEMARK", GetString("global_label_APPLICATION_NAME"));
        IStringList list = platformFactory.CreateStringList();
        list.AddItem(GetString("OTC_TO_RX_INSULIN_CALCULATOR_DIALOG_BUTTON_TITLE_ONE"));
        list.AddItem(GetString("OTC_TO_RX_INSULIN_CALCULATOR_DIALOG_BUTTON_TITLE_TWO"));
        IDialogAttributes attributes = platformFactory.CreateDialogAttributes(title, message, list);
        attributes.setTextAlignment(2);
        attributes.setContentTypeToHtml(true);
        view.ShowInsulinCalculatorDialog(attributes);
    }

    /**
     * Raises the static flag before showing the dialog, so buildCard case 165 does not show it
     * again. The title comes from the task, the message from a fixed resource, and the logo image
     * name is itself read from resources.
     */
    public void ShowYourDueDateHasPassedDialog(String title, String content) {
        mIsWeek44PopUpShown = true;
        String message = GetString("dialog_message_your_due_date_has_passed");
        IStringList list = platformFactory.CreateStringList();
        list.AddItem(GetString("home_task_view_UPDATE_NOW"));
        IDialogAttributes attributes = platformFactory.CreateDialogAttributes(title, message, list);
        attributes.SetLogoImageName(GetString("icon_exclamation"));
        attributes.SetDialogType(3);
        attributes.setContentTypeToHtml(true);
        view.ShowPopupDialog(attributes, REQUEST_CODE_FACTOID_WEEK44_POPUP);
    }

    /**
     * Writes the given task to storage inside a transaction, then rebuilds the list so the change
     * shows.
     */
    public void UpdateTaskItem(HomeScreenTaskDTO homeScreenTaskDTO) {
        DataAccessObjectFactory dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        dataAccessObjectFactory.getHomeScreenTaskDAO().StartTransaction();
        dataAccessObjectFactory.getHomeScreenTaskDAO().UpdateRecord(homeScreenTaskDTO);
        dataAccessObjectFactory.getHomeScreenTaskDAO().CommitTransaction();
        RefreshTaskList();
    }

    /**
     * Uses the same source filter as GetNonCgmBgCardData but returns the raw DTO; null when no
     * entry matches.
     */
    public BgEntryDTO getLatestBGEntry() {
        return DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBgEntryDAO()
                .GetLatestBGEntryExceptEntrySourceIdQueryDTO(18);
    }
}
