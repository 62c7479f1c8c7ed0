/*
 * Presenter for the home screen that wires its view to the local database, the notification center
 * and the event bus. OnCreate gathers its collaborators and subscribes to the database-open event.
 * Notification listeners are registered only once that database task has completed, either found
 * already done in OnViewLoaded or reported through OnEvent. Sync-result notifications are turned
 * into rule notifications for recent steps, weight and exercise data. Loading and updating the
 * view refresh the header image, rewards, profile picture, task list and footer. OnDestroy
 * unregisters the listeners and clears the view and collaborators, so it is the last call in the
 * lifecycle.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.core.observationmodel.Observation;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.Exercise;
import com.selritra.domain.diabetes.elog.Steps;
import com.selritra.domain.diabetes.rewards.RewardsUIDataProvider;
import com.selritra.domain.diabetes.rewards.model.RewardsUIDataModel;
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IIntList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IStringWDObjectDictionary;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.asynctask.IAsyncTask;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.eventbus.DomainEvent;
import com.selritra.mobile.core.eventbus.IEventSubscriber;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.sync.NetResponseProcessingCompletedEvent;
import com.selritra.mobile.core.sync.daos.FlagManagerLookUpDAO;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.DtoToDomainObjectConverter;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.PatientLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.UserConsentLookUpDAO;
import com.selritra.mobile.diabetes.sync.dtos.BGMeterLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELOGEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELOGSyncSuccessDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELogWeightEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogWeightSyncSuccessDTO;
import com.selritra.mobile.diabetes.sync.dtos.ExerciseEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientAccountLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.StepDTO;
import com.selritra.mobile.diabetes.sync.dtos.SyncUpdatesResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.UserConsentLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.UserConsentRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightEntryDTO;
import com.selritra.mobile.diabetes.viewmodel.BpWeeklyGoalModel;
import com.selritra.mobile.diabetes.viewmodel.HFWeeklyGoalModel;
import com.selritra.mobile.diabetes.views.IHomeView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.mobile.weight.sync.WeightQueuryEnricherFactoryLocator;

public class HomeController extends Presenter implements INotificationListener, IEventSubscriber {

    public static final String TAG = "HomeController";
    /**
     * These three meter-sync flags are static and shared across instances; isAnySyncFlowGoingOn
     * reads them, and no code in this class assigns them.
     */
    public static boolean isOTRSyncGoingOn;
    public static boolean isOmronCuffSyncGoingOn;
    public static boolean isBelnovelSyncGoingOn;
    public HomeTaskListController mHomeTaskListController;
    public INavigationBar mNavigationBar;
    public static boolean isAnyMeterPaired;
    public static boolean isBottomNavBarApplicable;
    private static final int SYNC_REQUEST_CODE = 102;
    private static final int DISABLED_STATE = 0;
    /**
     * Flag value that makes showNewDeviceDialogIfNeeded show the dialog; the flag defaults to 2
     * and is reset to 2 after it is read.
     */
    private static final int ENABLED_STATE = 1;
    private IHomeView homeView;
    private INotificationCenter notificationCenter;
    private DiabetesQueryEnricher diabetesQueryEnricher;
    private FlagManagerLookUpDAO flagManagerLookUpDAO;
    private NavigationBarController navigationBarController;
    private DataAccessObjectFactory dataAccessObjectFactory;
    /**
     * Looked up by name from the async task cache in OnCreate; OnViewLoaded checks IsCompleted on
     * it so the listeners still get registered when the database opened before the view loaded.
     */
    private IAsyncTask openDatabaseAsyncTask;
    /**
     * Read once in OnCreate and used as the key when loadProfilePicture reads the patient record.
     */
    private String mobileSKey;
    private PatientLookUpDAO patientLookUpDAO;
    /**
     * Set by updateRewardPoints; showRewardsAnimationIfEarned only runs when this and the provider
     * are non-null, so the rewards section must have been shown first.
     */
    private RewardsUIDataModel rewardsUIDataModel;
    private RewardsUIDataProvider rewardsUIDataProvider;
    private IStringService stringService;
    private PatientAccountLookUpDTO patientAccountLookUpDTO;
    private boolean isSkippingHeader;
    /**
     * Caches the last expanded header image chosen by GetCollapsingToolBarHeaderImageName.
     */
    private String collapsingToolBarHeaderImageName;

    /**
     * Calls OnCreate directly, so every collaborator is set up by the time construction returns.
     */
    public HomeController(IHomeView homeView) {
        super(homeView);
        this.homeView = homeView;
        OnCreate();
    }

    /**
     * Maps reward tier levels 1 to 5 to icon resource names, for example level 3 gives the
     * platinum icon; any other value, including 0, gives an empty string.
     */
    private String getRewardsIconForTier(int currentLevel) {
        String rewardIcon = "";
        switch (currentLevel) {
            case 1:
                rewardIcon = "rewards_home_icon_silver";
                break;
            case 2:
                rewardIcon = "rewards_home_icon_gold";
                break;
            case 3:
                rewardIcon = "rewards_home_icon_platinum";
                break;
            case 4:
                rewardIcon = "rewards_home_icon_diamond";
                break;
            case 5:
                rewardIcon = "rewards_home_icon_elite";
                break;
            default:
                break;
        }
        return rewardIcon;
    }

    private boolean isEligible() {
        return true;
    }

    /**
     * Handles notification 20; OnViewUpdate calls the task list controller directly instead.
     */
    private void refreshTaskList() {
        mHomeTaskListController.RefreshTaskList();
    }

    /**
     * Notification listeners are registered only here, so notifications 20, 31, 83, 92 and 342
     * reach this presenter only after the database-open task has completed.
     */
    private void onDatabaseOpened() {
        RegisterNotifications();
        homeView.DispatchRefreshElogCacheEvent();
    }

    /**
     * Handles notification 342 and acts only on a NetResponseProcessingCompletedEvent. An eLog
     * sync posts one exercise notification for each entry that has an exercise. If any entry
     * carries steps, the stored steps in the window are reposted. A weight sync reposts the stored
     * weights in the window if any entry is non-null. The shared index starts at 0 and only one
     * branch runs per call.
     */
    private void handleSyncResponse(IWDObject processedResultDTO) {
        int index = 0;
        IDateTime endTime;
        boolean shouldFire = false;
        IDateTime currentDateTime = mMobilePlatformFactory.CreateDateTime();
        // Range covers the last seven days, up to today 23:59:59
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory
                .CreateCalendarAdapter(currentDateTime, "UTC", 0);
        // Both adapters work in UTC; setting hours, minutes, seconds and milliseconds makes
        // endTime exactly 23:59:59.000 today.
        calendarAdapter.SetMinutes(59);
        calendarAdapter.SetSeconds(59);
        calendarAdapter.SetMilliSeconds(0);
        calendarAdapter.SetHoursIn24HrFormat(23);
        endTime = calendarAdapter.GetDateTime();

        ICalendarAdapter startTimeCalendarAdapter = mMobilePlatformFactory
                .CreateCalendarAdapter(currentDateTime, "UTC", 0);
        // Going back six days and dropping the time part gives the start of day six days ago, so
        // today counts as the seventh day. For example, on the 10th the window runs from the 4th
        // at 00:00 to the 10th at 23:59:59.
        startTimeCalendarAdapter.AddDaysOfMonth(-6);
        IDateTime stepsStartTime = startTimeCalendarAdapter.GetDateWithOutTime();
        if (processedResultDTO instanceof NetResponseProcessingCompletedEvent) {
            NetResponseProcessingCompletedEvent event = (NetResponseProcessingCompletedEvent)
                    processedResultDTO;
            DataObject dataObject = event.getProcessedResultDTO();
            if (dataObject instanceof ELOGSyncSuccessDTO) {
                IWDObjectList eEntryList = ((ELOGSyncSuccessDTO) event.getProcessedResultDTO())
                        .EEntry;
                if (eEntryList != null) {
                    // shouldFire only records whether any entry had steps, so steps are reposted
                    // at most once per batch and not once per entry.
                    for (; index < eEntryList.Count(); index++) {
                        ELOGEntryDTO eLOGEntryDTO = (ELOGEntryDTO) eEntryList.GetItem(index);
                        if (eLOGEntryDTO.EStep != null) {
                            shouldFire = true;
                        }
                        ExerciseEntryDTO exerciseEntryDTO = eLOGEntryDTO.EExercise;
                        if (exerciseEntryDTO != null) {
                            postExerciseNotification(exerciseEntryDTO);
                        }
                    }
                    if (shouldFire) {
                        // Steps are reloaded from the step DAO for the whole window, not taken
                        // from the response. Every stored step record in the last seven days is
                        // posted again, including ones this sync did not bring.
                        postStepNotifications(stepsStartTime, endTime);
                    }
                }
            } else if (dataObject instanceof ElogWeightSyncSuccessDTO) {
                IWDObjectList eLogWeightEntryList =
                        ((ElogWeightSyncSuccessDTO) event.getProcessedResultDTO()).
                                ELogWeightEntryList;
                if (eLogWeightEntryList != null) {
                    // Any non-null element is enough to set shouldFire; the entries are not used
                    // further, because postWeightNotifications rereads stored weights for the same
                    // window used for steps.
                    for (; index < eLogWeightEntryList.Count(); index++) {
                        ELogWeightEntryDTO elogWeightEntryDTO =
                                (ELogWeightEntryDTO) eLogWeightEntryList.GetItem(index);
                        if (elogWeightEntryDTO != null) {
                            shouldFire = true;
                        }
                    }
                    if (shouldFire) {
                        postWeightNotifications(stepsStartTime, endTime);
                    }
                }
            }
        }
    }

    /**
     * Converts the exercise DTO to a domain Exercise and wraps it in an eLog entry keyed by the
     * DTO's entry id. It then posts notification 334 with rule list [4] under Rules_List and the
     * entry under Elog_Data. This class never registers for 334, so other listeners consume it.
     */
    private void postExerciseNotification(ExerciseEntryDTO exerciseEntryDTO) {
        Exercise exercise = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                .GetDtoToDomainObjectConverter().ConvertToExcercise(exerciseEntryDTO);
        DiabetesElogEntry diabetesElogEntry = new DiabetesElogEntry(exerciseEntryDTO.EntryId);
        diabetesElogEntry.SetExercise(exercise);
        IIntList rulesIdList = mMobilePlatformFactory.CreateIntList();
        rulesIdList.AddItem(4);

        IStringWDObjectDictionary inputParam =
                mMobilePlatformFactory.CreateStringWDObjectDictionary();
        inputParam.AddItem("Rules_List", rulesIdList);
        inputParam.AddItem("Elog_Data", diabetesElogEntry);
        mMobilePlatformFactory.GetNotificationCenter()
                .PostNotification(334, inputParam);
    }

    /**
     * Posts one notification 334 per stored step record in the window, each with its own
     * dictionary and rule list [18, 19]. For example, seven daily records give seven posts. A null
     * list from the DAO posts nothing.
     */
    private void postStepNotifications(IDateTime stepDataStartTime, IDateTime endTime) {

        DtoToDomainObjectConverter diabetesDtoToDomainObjectConverter = DiabetesQueuryEnricherFactoryLocator
                .GetDiabetesQueryEnricherFactory().GetDtoToDomainObjectConverter();

        IWDObjectList stepEntryList = dataAccessObjectFactory.getStepDAO()
                .GetStepsEntryListBetweenDateTimesQueryDTO(stepDataStartTime, endTime);
        if (stepEntryList != null) {
            // The converter is fetched once before the loop and reused for every record.
            for (int loop = 0; loop < stepEntryList.Count(); loop++) {

                StepDTO stepDTO = (StepDTO) stepEntryList.GetItem(loop);
                Steps steps = diabetesDtoToDomainObjectConverter.ConvertToStepModel(stepDTO);
                IStringWDObjectDictionary inputParam =
                        mMobilePlatformFactory.CreateStringWDObjectDictionary();

                IIntList rulesIdList = mMobilePlatformFactory.CreateIntList();
                rulesIdList.AddItem(18);
                rulesIdList.AddItem(19);
                inputParam.AddItem("Elog_Data", steps);
                inputParam.AddItem("Rules_List", rulesIdList);
                mMobilePlatformFactory.GetNotificationCenter()
                        .PostNotification(334, inputParam);
            }
        }
    }

    /**
     * Same pattern as postStepNotifications, but for weight, with rule list [20, 21]. Null DTOs,
     * failed conversions and entries without a weight observation are skipped before the
     * source-type check.
     */
    private void postWeightNotifications(IDateTime weightDataStartTime, IDateTime endTime) {
        IWDObjectList weightEntryList = dataAccessObjectFactory.getWeightEntryDAO()
                .GetWeightEntryListBetweenDateTimesQueryDTO(weightDataStartTime, endTime);
        if (weightEntryList != null) {
            WeightEntryDTO weightEntryDTO;
            for (int loop = 0; loop < weightEntryList.Count(); loop++) {
                weightEntryDTO = (WeightEntryDTO) weightEntryList.GetItem(loop);
                if (weightEntryDTO != null) {
                    // Weight conversion comes from the weight enricher factory, not the diabetes
                    // one used for steps and exercise.
                    WeightElogEntry weightElogEntry = WeightQueuryEnricherFactoryLocator
                            .GetWeightQueryEnricherFactory().GetWeightDtoToDomainObjectConverter()
                            .ConvertToWeightEntry(weightEntryDTO);
                    Observation observation;
                    if (weightElogEntry != null) {
                        observation = weightElogEntry.GetWeight();
                    } else {
                        observation = null;
                    }
                    // Source types 1 and 2 are skipped
                    if (observation != null && observation.GetSourceType() != 1
                            && observation.GetSourceType() != 2) {
                        IStringWDObjectDictionary inputParam =
                                mMobilePlatformFactory.CreateStringWDObjectDictionary();

                        IIntList rulesIdList = mMobilePlatformFactory.CreateIntList();
                        rulesIdList.AddItem(20);
                        rulesIdList.AddItem(21);
                        inputParam.AddItem("Elog_Data", weightElogEntry);
                        inputParam.AddItem("Rules_List", rulesIdList);
                        mMobilePlatformFactory.GetNotificationCenter()
                                .PostNotification(334, inputParam);
                    }
                }
            }
        }
    }

    private void noOp() {
    }

    /**
     * Returns true when any of the three static sync flags is set and logs only in that case; with
     * all three false it returns without logging.
     */
    public static boolean isAnySyncFlowGoingOn() {
        if (!isOTRSyncGoingOn && !isBelnovelSyncGoingOn && !isOmronCuffSyncGoingOn) {
            return false;
        }
        RemoteLogger.i(TAG, "Data sync in progress from meter..");
        return true;
    }

    /**
     * Events are ignored while destroying or before the view has loaded. If the open-database
     * event arrives before loading, OnViewLoaded's IsCompleted check registers the listeners
     * instead.
     */
    @Override
    public void OnEvent(DomainEvent domainEvent) {
        if (!mIsDestroying && mIsViewLoaded) {
            if (stringService.IsEqual(domainEvent.GetEventId(),
                    "OpenDatabaseAsyncTaskCompletedEvent")) {
                onDatabaseOpened();
            }
        }
    }

    /**
     * Reads every stored meter and returns true at the first one whose name contains "OneTouch"; a
     * null or empty list gives false. stringService is set in OnCreate, so this needs OnCreate to
     * have run.
     */
    public boolean IsOTRMeterPaired() {
        IWDObjectList bgMeterEntryListDTO = DataAccessObjectFactoryLocator
                .getDataAccessObjectFactory().getBGMeterListLookUpDAO().Read(null, false);
        if (bgMeterEntryListDTO != null && bgMeterEntryListDTO.Count() > 0) {
            BGMeterLookUpDTO bgMeterLookUpDTO;

            for (int loop = 0; loop < bgMeterEntryListDTO.Count(); loop++) {
                bgMeterLookUpDTO = (BGMeterLookUpDTO) bgMeterEntryListDTO.GetItem(loop);
                if (stringService
                        .IsContains(bgMeterLookUpDTO.Name, "OneTouch")) {
                    return true;
                }
            }
        }
        return false;
    }

    public BaseController GetBaseController() {
        return homeView.GetBaseController();
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    /**
     * Picks the header by hour of day: 6 to 9 morning, 10 to 14 mid-day, 15 to 17 sunset, anything
     * else night. For example, 9 gives morning, 18 gives night and 5 gives night. The four ranges
     * cover every int, so the field is always assigned before it is returned.
     */
    public String GetCollapsingToolBarHeaderImageName() {
        IDateTime currentDateTime = this.mMobilePlatformFactory.CreateDateTime();
        // Unlike handleSyncResponse, this adapter is created with a null time zone instead of UTC.
        ICalendarAdapter calendarAdapter = this.mMobilePlatformFactory
                .CreateCalendarAdapter(currentDateTime, null, 0);
        // Besides returning the expanded image name, each branch pushes both the expanded and
        // collapsed images to the view.
        int hours = calendarAdapter.GetTimeOfTheDay();
        if (hours >= 6 && hours < 10) {
            this.collapsingToolBarHeaderImageName = "morning_home_header";
            homeView.UpdateCollapsingToolbarHeaderImage("morning_home_header",
                    "morning_home_header_collapsed");
        } else if (hours >= 10 &&
                hours < 15) {
            this.collapsingToolBarHeaderImageName = "mid_day_home_header";
            homeView.UpdateCollapsingToolbarHeaderImage("mid_day_home_header",
                    "mid_day_home_header_collapsed");
        } else if (hours >= 15 &&
                hours < 18) {
            this.collapsingToolBarHeaderImageName = "sunset_home_header";
            homeView.UpdateCollapsingToolbarHeaderImage("sunset_home_header",
                    "sunset_home_header_collapsed");
        } else if (hours >= 18 || hours < 6) {
            this.collapsingToolBarHeaderImageName = "night_home_header";
            homeView.UpdateCollapsingToolbarHeaderImage("night_home_header",
                    "night_home_header_collapsed");
        }
        return this.collapsingToolBarHeaderImageName;
    }

    public void NavigateToTrackerBrowser(String urlEndPointId) {
        homeView.ShowDiseaseTrackerBrowser(urlEndPointId);
    }

    public void OnClickOFPregnancyWeek44POPUP() {
        mHomeTaskListController.OnPregnancyWeek42OR44CardClick();
    }

    /**
     * super.OnCreate runs first and then the collaborators are looked up. Only the event-bus
     * subscription happens here; notification listeners wait for the database. mobileSKey and the
     * patient account DTO are read once and kept for the presenter's lifetime.
     */
    @Override
    public void OnCreate() {
        super.OnCreate();
        mHomeTaskListController = new HomeTaskListController(homeView);
        diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator
                .GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        dataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        flagManagerLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getFlagManagerLookUpDAO();
        openDatabaseAsyncTask = mMobilePlatformFactory.GetAsynTaskCache()
                .GetAsyncTask("OpenDatabaseAsyncTask");
        mMobilePlatformFactory.GetEventBus()
                .Subscribe("OpenDatabaseAsyncTaskCompletedEvent", this);
        this.stringService = mMobilePlatformFactory.CreateStringService();
        DataAccessObjectFactory daoFactory =
                DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        mobileSKey = daoFactory.getSecurityInformationLookUpDAO().GetMobileSKey();
        this.patientLookUpDAO = daoFactory.getPatientLookUpDAO();
        this.patientAccountLookUpDTO = DiabetesQueuryEnricherFactoryLocator
                .GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
                .GetPatientAccountLookUpDTO();
        // Marks this presenter as a singleton through the Presenter base class.
        SetSingleton(true);
    }

    /**
     * Listeners are removed before notificationCenter is cleared, because UnRegisterNotifications
     * dereferences it. The task list controller is destroyed before its reference is dropped, and
     * super.OnDestroy runs last.
     */
    @Override
    public void OnDestroy() {
        UnRegisterNotifications();
        mHomeTaskListController.OnDestroy();
        mHomeTaskListController = null;
        mNavigationBar = null;
        navigationBarController = null;
        homeView = null;
        notificationCenter = null;
        flagManagerLookUpDAO = null;
        diabetesQueryEnricher = null;
        openDatabaseAsyncTask = null;
        super.OnDestroy();
    }

    public void OnNotNowButtonClick() {
        homeView.NavigateToHomeScreen();
    }

    /**
     * Dispatches only the notification ids registered in RegisterNotifications and does nothing
     * while the presenter is destroying. Any other id falls through to the empty default.
     */
    @Override
    public void OnNotificationEvent(int id, IWDObject inputParam) {
        if (!mIsDestroying) {
            switch (id) {
                case 20:
                    refreshTaskList();
                    break;
                case 31:
                    // Notification 31 rechecks the new-device flag and resets the header logo.
                    showNewDeviceDialogIfNeeded();
                    setHeaderLogo();
                    break;
                case 83:
                    homeView.DispatchRefreshElogCacheEvent();
                    break;
                case 92: {
                    // The payload for 92 is cast directly, so it must be a SyncUpdatesResponseDTO.
                    // A survey is offered only while the home view is in the foreground and no
                    // product refill is pending.
                    SyncUpdatesResponseDTO syncUpdatesResponseDTO = (SyncUpdatesResponseDTO) inputParam;
                    if (homeView.IsHomeViewInForeground() && syncUpdatesResponseDTO.ProductRefill == null) {
                        RemoteLogger.i(TAG, "Survey is shown..");
                        GetBaseController().ShowSurveyIfAvailable();
                    }
                    break;
                }
                case 342:
                    handleSyncResponse(inputParam);
                    break;
                default:
                    break;
            }
        }
    }

    public void OnProfileIconClicked() {
        homeView.LaunchEditProfileView();
        RemoteLogger.i(TAG, "User clicked Profile Icon to Launch EditProfileView");
        AnalyticsUtil.logEditProfile();
    }

    /**
     * mNavigationBar is set in OnViewUpdate, so this needs OnViewUpdate to have run first.
     */
    public void OnRequestRxButtonClick() {
        RemoteLogger.i(TAG, "User clicked on RequestRxButton NavigateToOTCToRxUpgrade");
        AnalyticsUtil.logInsulinCalculatorEvent("All_BOIN_INSCAL_Request");
        mNavigationBar.NavigateToOTCToRxUpgradeView();
    }

    public void OnRewardsIconClicked() {
        RemoteLogger.i(TAG, "User clicked Rewards Icon to Launch LaunchRewardsSummaryView");
        homeView.LaunchRewardsSummaryView();
    }

    /**
     * Sets the Ask-an-Expert consent to 1 in the local record first and then queues the same value
     * to the server. The record read with a null key must exist, because its field is set without
     * a null check.
     */
    public void OnUserConsentAgreeButtonClick() {
        DataAccessObjectFactory daoFactory =
                DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        UserConsentLookUpDAO userConsentDao = daoFactory.getUserConsentLookUpDAO();
        UserConsentLookUpDTO userConsentLookUpDTO = userConsentDao.Read(null, false);
        userConsentLookUpDTO.AskAnExpert = 1;
        userConsentDao.Write(userConsentLookUpDTO, null, false);
        UserConsentRequestDTO userConsentRequestDTO = new UserConsentRequestDTO();
        userConsentRequestDTO.AskAnExpert = 1;
        // The shared network queuer is cast to the diabetes-specific interface to reach the
        // consent request.
        IDiabetesNetRequestQueuer diabetesNTHQueuer =
                (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler()
                        .GetNetRequestQueuer();
        diabetesNTHQueuer.FireSaveUserConsentRequest(userConsentRequestDTO);
    }

    public void OnUserConsentCancelButtonClick() {
        homeView.NavigateToHomeScreen();
    }

    /**
     * If the database task already finished, listeners are registered now; otherwise OnEvent does
     * it later. In special app mode, rewards are skipped and only the header image is computed;
     * otherwise the rewards section is shown and the header image is not set here.
     */
    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        if (openDatabaseAsyncTask != null && openDatabaseAsyncTask.IsCompleted()) {
            onDatabaseOpened();
        }
        homeView.SetTitle(GetString("LBL_HOME"));
        boolean shouldSkipAllHomeScreenItems = isSpecialAppMode();
        if (!shouldSkipAllHomeScreenItems) {
            showRewardsSection();
        } else {
            GetCollapsingToolBarHeaderImageName();
        }
        showNewDeviceDialogIfNeeded();
        setFooterText();
    }

    /**
     * Gets the navigation bar lazily from the view and takes its presenter. It adds that presenter
     * as a component the first time, and on later updates makes this presenter its parent again.
     * The shared controller is also handed to AppLinkController on every update.
     */
    public void OnViewUpdate() {
        if (mIsDestroying) {
            return;
        }
        if (mNavigationBar == null) {
            mNavigationBar = homeView.GetNavigationBar();
        }
        navigationBarController = (NavigationBarController) mNavigationBar
                .GetPresenter();
        AppLinkController
                .setNavigationController(navigationBarController);
        if (!IsComponentControllerAlreadyAdded(navigationBarController)) {
            AddToComponentControllerList(navigationBarController);
        } else {
            navigationBarController.SetParentPresenter(this);
        }
        setHeaderLogo();
        mHomeTaskListController.RefreshTaskList();
        // The weekly goal models are replaced with fresh instances only when they already exist,
        // so a null model stays null.
        if (HomeTaskListController.sBpWeeklyGoalModel != null) {
            HomeTaskListController.sBpWeeklyGoalModel = new BpWeeklyGoalModel();
        }
        if (HomeTaskListController.sHFWeeklyGoalModel != null) {
            HomeTaskListController.sHFWeeklyGoalModel = new HFWeeklyGoalModel();
        }
        RefreshHomeHeader();
        setFooterText();
    }

    /**
     * The order matters: showRewardsSection creates the provider and model that
     * showRewardsAnimationIfEarned requires to be non-null. In special app mode nothing in the
     * header is refreshed.
     */
    public void RefreshHomeHeader() {
        boolean shouldSkipAllHomeScreenItems = isSpecialAppMode();
        if (!shouldSkipAllHomeScreenItems) {
            loadProfilePicture();
            showRewardsSection();
            showRewardsAnimationIfEarned();
        }
    }

    /**
     * The rewards and micro-challenge subscribers start here. UnRegisterNotifications undoes these
     * calls and also removes the reminder subscriber and the database-open event subscription from
     * OnCreate.
     */
    public void RegisterNotifications() {
        mMobilePlatformFactory.GetRewardsEventSubscriber().SubscribeEvents();
        mMobilePlatformFactory.GetMicroChallengeEventSubscriber().SubscribeEvents();
        notificationCenter.RegisterNotificationListener(31, this);
        notificationCenter.RegisterNotificationListener(20, this);
        notificationCenter.RegisterNotificationListener(83, this);
        notificationCenter.RegisterNotificationListener(92, this);
        notificationCenter.RegisterNotificationListener(342, this);
    }

    public void UnRegisterNotifications() {
        mMobilePlatformFactory.GetReminderEventSubscriber().UnSubscribeEvents();
        mMobilePlatformFactory.GetRewardsEventSubscriber().UnSubscribeEvents();
        mMobilePlatformFactory.GetMicroChallengeEventSubscriber().UnSubscribeEvents();
        mMobilePlatformFactory.GetEventBus()
                .Unsubscribe("OpenDatabaseAsyncTaskCompletedEvent", this);
        notificationCenter.UnRegisterNotificationListener(31, this);
        notificationCenter.UnRegisterNotificationListener(20, this);
        notificationCenter.UnRegisterNotificationListener(83, this);
        notificationCenter.UnRegisterNotificationListener(92, this);
        notificationCenter.UnRegisterNotificationListener(342, this);
    }

    /**
     * Package-private, so it can only be called from within this package.
     */
    void showShealthConnectionFailure(String meterName, Object inputParam) {
        homeView.ShowShealthConnectionFailureDialog(meterName, inputParam);
    }

    /**
     * Reads the patient record by mobileSKey and decodes its Base64 profile picture into bytes for
     * the view. Nothing is shown when the record or picture is missing.
     */
    private void loadProfilePicture() {
        PatientLookUpDTO patientLookUpDTO = patientLookUpDAO.Read(mobileSKey, true);
        if (patientLookUpDTO != null && patientLookUpDTO.Base64EncodedProfilePicture != null) {
            byte[] byteArray = mMobilePlatformFactory.CreateFormatDataType()
                    .DecodeBase64EncodedString(patientLookUpDTO.Base64EncodedProfilePicture);
            homeView.SetProfilePicture(byteArray);
        }
    }

    /**
     * Caches the fetched model in rewardsUIDataModel, which showRewardsAnimationIfEarned then
     * checks for null. It sends lifetime points, the tier icon and the tier's minimum and maximum
     * points to the view.
     */
    private void updateRewardPoints() {
        if (rewardsUIDataProvider != null) {
            rewardsUIDataModel = rewardsUIDataProvider.GetUIData();
            String rewardIcon = getRewardsIconForTier(rewardsUIDataModel.getCurrentPointTierLevelId());
            long currentLevelMinTierPoint = rewardsUIDataModel.getCurrentLevelMinTierPoint();
            long currentLevelMaxTierPoint = rewardsUIDataModel.getCurrentLevelMaxTierPoint();
            homeView.UpdateRewardPoints(rewardsUIDataModel.getLifeTimePoints(),
                    rewardIcon, currentLevelMinTierPoint, currentLevelMaxTierPoint);
        }
    }

    /**
     * Runs only when feature 1083 is enabled and the application type is neither 1 nor 7, the same
     * gate as showRewardsSection. It compares current lifetime points with the points stored the
     * last time the animation ran.
     */
    private void showRewardsAnimationIfEarned() {
        if (AppSupportResource.isFeatureEnabled(1083)
                && MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 1
                && MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 7) {
            if (rewardsUIDataProvider != null && rewardsUIDataModel != null) {
                RewardsUIDataModel uiDataModel = rewardsUIDataProvider.GetUIData();
                FlagManagerLookUpDTO flagManagerLookUpDTO = flagManagerLookUpDAO.Read(null, false);
                long lifetimePoints = uiDataModel.getLifeTimePoints();
                // Points stored at the last shown animation
                long newLifetime = flagManagerLookUpDTO.GetLong(
                        "FLAG_IS_STORING_REWARD_POINTS", 0L);
                // For example, stored 120 and current 150 animate from 120 to 150 with a gain of
                // 30, then store 150, so the same gain does not animate again. With no stored
                // value the default of 0 animates any positive total.
                if (lifetimePoints > newLifetime) {
                    String rewardIcon = getRewardsIconForTier(uiDataModel
                            .getCurrentPointTierLevelId());
                    long currentLevelMinTierPoint = uiDataModel.getCurrentLevelMinTierPoint();
                    long currentLevelMaxTierPoint = uiDataModel.getCurrentLevelMaxTierPoint();

                    homeView.ShowRewardsAnimation(newLifetime, lifetimePoints,
                            lifetimePoints - newLifetime, rewardIcon, currentLevelMinTierPoint,
                            currentLevelMaxTierPoint);
                    flagManagerLookUpDTO.PutLong("FLAG_IS_STORING_REWARD_POINTS", lifetimePoints);
                }
            }
        }
    }

    /**
     * A new provider is created on every call when the gate passes; otherwise the section is
     * hidden and the existing provider is left as it was.
     */
    private void showRewardsSection() {
        if (AppSupportResource.isFeatureEnabled(1083)
                && MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 1
                && MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() != 7) {
            rewardsUIDataProvider = new RewardsUIDataProvider(0L);
            homeView.ShowHideRewardsSection(true);
            updateRewardPoints();
        } else {
            homeView.ShowHideRewardsSection(false);
        }
    }

    /**
     * The dialog shows only when the flag equals ENABLED_STATE and a base controller exists. The
     * flag is reset to 2 before the meter check, so it is consumed even when CheckMeterConnected
     * returns 0 and no dialog appears.
     */
    private void showNewDeviceDialogIfNeeded() {
        final FlagManagerLookUpDTO flagManagerDTO = DataAccessObjectFactoryLocator
                .getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);
        int state = flagManagerDTO.GetInt("Flag_NEW_DEVICE_DETECT_DIALOG_TO_BE_SHOWN", 2);
        if (state == ENABLED_STATE && GetBaseController() != null) {
            flagManagerDTO.PutInt("Flag_NEW_DEVICE_DETECT_DIALOG_TO_BE_SHOWN", 2);
            if (GetBaseController().CheckMeterConnected() != 0) {
                homeView.ShowToDetectNewDeviceAlertDialog(
                        GetString("SHOW_TO_DETECT_NEW_DEVICE_TITLE"),
                        GetString("SHOW_TO_DETECT_NEW_DEVICE_MESSAGE"),
                        GetString("global_label_NOT_NOW"),
                        GetString("LBL_CONNECTIONS_AND_DEVICES"));
            }
        }
    }

    private void setHeaderLogo() {
        homeView.SetHeaderLogo("logo_bluestar");
    }

    /**
     * A selected country of CA, matched case-insensitively, takes precedence over language.
     * Otherwise language "en" gives the US English label and any other language gives the US
     * Spanish label. The language defaults to "en" when no value is stored.
     */
    private void setFooterText() {
        FlagManagerLookUpDTO flagManagerLookUpDTO = flagManagerLookUpDAO.Read(null, false);
        String countryCode = flagManagerLookUpDTO.GetString("Flag_SELECTED_COUNTRY_CODE", null);
        String languageCode = flagManagerLookUpDTO.GetString("Flag_APPICATION_LANGUAGE_CODE", "en");
        String copyRightText;
        if (stringService.CompareToIgnoreCase(countryCode, "CA") == 0) {
            copyRightText = diabetesQueryEnricher
                    .GetCopyRightText(GetString("global_copy_right_label_CA"));
        } else if (stringService.IsEqual(languageCode, "en")) {
            copyRightText = diabetesQueryEnricher.GetCopyRightText
                    (GetString("global_copy_right_label_US_EN"));
        } else {
            copyRightText = diabetesQueryEnricher
                    .GetCopyRightText(GetString("global_copy_right_label_US_ES"));
        }
        homeView.SetFooter(copyRightText);
    }

    /**
     * True when the application type is 6 or the base controller's menu type is 1; callers then
     * skip the rewards and profile header items.
     */
    private boolean isSpecialAppMode() {
        return mMobilePlatformFactory.GetApplicationType() == 6
                || BaseController.GetMenuType() == 1;
    }
}
