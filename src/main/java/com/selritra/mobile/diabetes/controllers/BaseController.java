/*
 * Runs the home-level view: it sets up platform services when built, reacts to the database
 * opening, to sync and consent events, and sends the user to entry screens based on launch flags
 * kept in the flag manager lookup. Control comes in three ways: view callbacks such as
 * OnViewLoaded and OnViewUpdate, event-bus events in OnEvent, and integer notification ids in
 * OnNotificationEvent, and each of them reads or writes the shared FlagManagerLookUpDTO. Reminder,
 * push and launch flags are used once: a handler reads its key, removes it, then navigates through
 * the navigation bar or its controller. OnViewLoaded must run before OnViewUpdate and
 * onDatabaseOpened, because it creates the static onboarding manager both use. Meter pairing
 * checks, CGM sync queuing, app rating records and splash image caching sit beside this flow and
 * go out through the network request queuer and the view.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.domain.bloodpressure.elog.BPElogEntry;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.domain.diabetes.rewards.model.RewardsRuleModel;
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.ITimeZoneProvider;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.asynctask.IAsyncTask;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.core.eventbus.DomainEvent;
import com.selritra.mobile.core.eventbus.IEventSubscriber;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.core.services.UpgradeAppService;
import com.selritra.mobile.core.sync.daos.FlagManagerLookUpDAO;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.core.sync.dtos.NetRequestDTO;
import com.selritra.mobile.core.sync.manualdaos.NetRequestDAOHelper;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.medication.MedicationAdministration;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.res.StringResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.NetResponseEventsRouter;
import com.selritra.mobile.diabetes.sync.daos.AppRatingRequestDAO;
import com.selritra.mobile.diabetes.sync.daos.BGMeterListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.BPMeterListLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.CGMBgEntryDAO;
import com.selritra.mobile.diabetes.sync.daos.PatientLookUpDAO;
import com.selritra.mobile.diabetes.sync.daos.WeightMeterListLookUpDAO;
import com.selritra.mobile.diabetes.sync.dtos.AcceptConsentRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.AppRatingRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.BGMeterLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.BPMeterLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.BgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.CGMBGSyncResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.CGMBgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ChallengesDTO;
import com.selritra.mobile.diabetes.sync.dtos.CompletedActionPlanEntityDTO;
import com.selritra.mobile.diabetes.sync.dtos.CompletedActionPlanResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELOGEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.GlucosePredictionRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.SplashImageLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.SurveyLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.SyncUpdatesResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.UnSubscribeRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.BelnovelCredentialResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.VideoDTO;
import com.selritra.mobile.diabetes.sync.dtos.WeightMeterLookUpDTO;
import com.selritra.mobile.diabetes.util.LogbookUtils;
import com.selritra.mobile.diabetes.viewmodel.LogBookItem;
import com.selritra.mobile.diabetes.viewmodel.NonMedEntryReadingTypeList;
import com.selritra.mobile.diabetes.viewmodel.WeeklyChallengeModel;
import com.selritra.mobile.diabetes.viewmodel.challenges.MicroChallengeViewModel;
import com.selritra.mobile.diabetes.views.IBaseView;
import com.selritra.mobile.diabetes.views.INavigationBar;

public class BaseController extends Presenter implements INotificationListener, IEventSubscriber {
    /**
     * Option codes for StartSHealthService. Option 1 sets the availability-check flag and starts
     * the service. Option 2 clears that flag and starts it outright. Option 3, used on launch,
     * clears the flag and starts the service only when the patient's ExternalActivityTrackerType
     * is 6.
     */
    public static final int FLAG_SHEALTH_AVAILABLE = 1;
    public static final int FLAG_START_SHEALTH_SERVICE = 2;
    public static final int FLAG_START_SHEALTH_SERVICE_ON_LAUNCH = 3;

    /**
     * Key of the app rating record that saveAppRatingRequest reads and writes. Because it is
     * static, every instance shares it, and it must be set before any rating button is handled;
     * otherwise GetRecord is asked for a null id and new records get a null FeatureID.
     */
    public static String AppRatingFeatureID;
    public static final String TAG = "BaseController";
    /**
     * Shared by every instance and replaced each time OnViewLoaded runs, including when
     * notification 563 calls it again. OnViewUpdate, onDatabaseOpened, the notification 404 branch
     * and several button handlers use it without a null check, so they rely on OnViewLoaded having
     * run first.
     */
    public static OnboardingFlowManager sOnboardingFlowManager;

    /**
     * Public static switch read by QueCGMSyncUpdateRequestIfApplicable: while it is true, a
     * patient on CGM device 1 with feature 1120 off gets no further sync queued.
     */
    public static boolean mIsCGMDataSyncing = false;

    /**
     * Name of the splash image file whose download was last started. It is set before
     * DownloadSplashImage is requested, so OnImageDownloadComplete knows what name to write the
     * bytes under.
     */
    private String mSplashImageFileName;
    private IAsyncTask mOpenDatabaseTask;
    /**
     * Starts true so the terms dialog may show once per instance. It is set false when the dialog
     * is shown, and set back to true by notification 535 before logout cleanup runs.
     */
    private boolean mIsTermsAndPrivacyPending = true;
    /**
     * Set by checkGoogleFitTracker when it fires a disconnect for tracker type 37; the
     * notification 1 branch clears it and opens the connect popup.
     */
    private boolean mIsGoogleFitConnectPending;
    /**
     * Once SetConnectToHealthConnectPopupVisible sets this, it stays true, so
     * OnConnectToHealthConnectPupUp shows nothing more for this instance.
     */
    private boolean mIsHealthConnectPopupVisible;
    private DiabetesQueryEnricher mDiabetesQueryEnricher;
    private DataAccessObjectFactory mDataAccessObjectFactory;
    private INotificationCenter mNotificationCenter;
    private IStringService mStringService;
    private NavigationBarController mNavigationBarController;
    private boolean mShouldShowRateUs;
    private String mMicroChallengeTitle;
    private WeightElogEntry mWeightElogEntry;
    private MedicationAdministration mMedAdministration;
    public boolean mIsFoodDiaryLaunchedFromWidget;
    private BPElogEntry mBPElogEntry;
    private IDateTime mObservationDateTime;

    public boolean mIsMoreDetailsPopupToBeDisplayed;
    public boolean mIsSmartPromptDisplayedForMissingBg;
    private IWDObjectList mWDObjectList;
    /**
     * Entry picked by the push-launch handler for screens 111, 333, 444 and 666 and exposed
     * through GetDiabetesElogEntry; OnDestroy clears it.
     */
    private DiabetesElogEntry mDiabetesElogEntry;
    private IFormatDataType mFormatDataType;
    private NonMedEntryReadingTypeList mNonMedEntryReadingTypeList;
    /**
     * Lazily built cache behind GetSuggestedMicroChallengesListForHome; null means the next call
     * rebuilds it.
     */
    private IWDObjectList mSuggestedMicroChallenges;
    /**
     * Set by notification 175 and used up by the next GetSuggestedMicroChallengesListForHome call,
     * which reloads titles and descriptions once.
     */
    private boolean mShouldRefreshChallenges;
    /**
     * True once stored credentials have started a session. CheckMeterPaired,
     * CheckMeterPairedForJourney and SyncFromMeterIfAvailable pick the Belnovel path only while it
     * is true; CheckMeterConnected does not look at it.
     */
    private boolean mIsBelnovelSessionStarted;
    /**
     * Guards registerEventsAndNotifications so its listeners are added once per instance. Nothing
     * in this class sets it back to false, so after UnRegisterNotifications a later call adds
     * nothing.
     */
    private boolean mIsEventsSubscribed;
    /**
     * Entry ids of blood glucose entries seen in ELOGEntryDTO events. checkWeeklyChallengeReminder
     * tests them against the weekly challenge and empties the list only after one of them matches.
     */
    private IStringList mEntryIdsList;
    private boolean mIsMeterAlertPending;

    private static FlagManagerLookUpDTO sSharedFlagDto;
    private boolean mIsUnusedFlagA;
    private boolean mIsUnusedFlagB;
    private boolean mIsUnusedFlagC;

    private boolean mIsSHealthServiceStarted;

    /**
     * All three start true and turn false when their dialog is shown, whether by a notification
     * branch or by showPendingConsentDialogs, so each consent dialog shows at most once per
     * instance.
     */
    public boolean IsAdditionalConsentShown = true;
    public boolean IsZEPCBSUpdateShown = true;
    public boolean IsMJOCBSUpdateShown = true;

    /**
     * Reads the stored menu type, but only application type 7 honours it; every other type gets 2.
     * For type 7, a stored 0, or a missing key read as 0, also becomes 2, while a stored 3 comes
     * back as 3.
     */
    public static int GetMenuType() {

        int menuType = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false).
                GetInt("Flag_SELECTED_MENU_TYPE", 0);
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 7) {
            if (menuType == 0) {
                return 2;
            }
            return menuType;
        }
        return 2;
    }

    /**
     * Counts whole calendar days between the last sync and today. Both moments are first cut to
     * midnight, then the span is turned into minutes and divided by 1440 minutes per day. Example:
     * a sync at any time two days ago gives 172,800,000 ms, which is 2,880 minutes and 2 days; a
     * sync earlier today gives 0.
     */
    public static int FindTotalDaysPassedSinceDataNotSynced(long lastSyncDateTimeInMillis) {
        IPlatformFactory factory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        long lastSyncDate = factory.CreateCalendarAdapter(factory.CreateDateTime(lastSyncDateTimeInMillis), null, 0)
                .GetDateWithOutTime().GetTimeInMilliseconds();
        long today = factory.CreateCalendarAdapter(factory.CreateDateTime(), null, 0).GetDateWithOutTime()
                .GetTimeInMilliseconds();
        // The cast to int applies to the minute count, and the division by 1440 that follows is
        // integer division, so any partial day is dropped.
        return (int) ((today - lastSyncDate) / 60000L) / 1440;
    }

    /**
     * In-place quicksort of AppRatingRequestDTO items by PromptedDateTime, ascending, over the
     * inclusive range start to end. Every item in range must be an AppRatingRequestDTO with a
     * PromptedDateTime, or the cast or the field read throws. A range with start not below end,
     * such as an empty list called with end -1, returns at once. The same list object is returned.
     */
    public IWDObjectList sort(IWDObjectList surveyList, int start, int end) {
        if (start < end) {
            int index = partitionList(surveyList, start, end);
            sort(surveyList, start, index - 1);
            sort(surveyList, index + 1, end);
        }

        return surveyList;
    }

    /**
     * Lomuto partition with the last item as pivot. Items whose timestamp is less than or equal to
     * the pivot's are swapped to the front; the pivot then goes to the slot after them, and that
     * index is returned. Example with timestamps [30, 10, 20]: the pivot is 20, 30 stays, 10 swaps
     * to index 0 giving [10, 30, 20], then the pivot swaps with index 1 giving [10, 20, 30], and 1
     * is returned.
     */
    int partitionList(IWDObjectList surveyAnswerList, int start, int end) {
        AppRatingRequestDTO pivot = (AppRatingRequestDTO) surveyAnswerList.GetItem(end);

        int tempIndex = start - 1;
        for (int i = start; i < end; i++) {
            if (((AppRatingRequestDTO) surveyAnswerList.GetItem(i)).PromptedDateTime.UnixTimeStampInMillis <= pivot.PromptedDateTime.UnixTimeStampInMillis) {
                tempIndex++; // move element to the left of pivot
                AppRatingRequestDTO tempSurveyAnswer = (AppRatingRequestDTO) surveyAnswerList.GetItem(tempIndex);
                surveyAnswerList.ReplaceItemAtIndex(surveyAnswerList.GetItem(i), tempIndex);
                surveyAnswerList.ReplaceItemAtIndex(tempSurveyAnswer, i);
            }
        }
        // The slot after the last smaller-or-equal item is where the pivot belongs. Swapping it
        // there leaves smaller or equal items on its left and larger ones on its right, which the
        // two recursive calls in sort rely on.
        tempIndex++;

        AppRatingRequestDTO tempSurveyAnswer = (AppRatingRequestDTO) surveyAnswerList.GetItem(tempIndex);
        surveyAnswerList.ReplaceItemAtIndex(surveyAnswerList.GetItem(end), tempIndex);
        surveyAnswerList.ReplaceItemAtIndex(tempSurveyAnswer, end);
        return tempIndex;
    }

    private FlagManagerLookUpDAO mFlagManagerDAO;
    public INavigationBar mNavigationBar;
    private ITimeZoneProvider mTimeZoneProvider;

    private final IBaseView mView;
    public static final int BG_SYNC_DELAY = 30000;
    /**
     * Template for the survey link; OnSurveyTakePleaseButtonClick replaces both placeholders
     * before handing the result to the view.
     */
    public static final String SURVEY_URL = "$PORTAL_URL/Portal/Survey/Survey.aspx?id=$SURVEY_ID&InApp=true";

    /**
     * mView is assigned before OnCreate, because OnCreate calls RegisterPushNotificationDeviceId
     * and checkBelnovelCredentials, and both use the view.
     */
    public BaseController(IBaseView view) {
        super(view);
        mView = view;
        // OnCreate runs inside the constructor, after mView is set, so every service field and
        // listener is in place before the caller gets the instance.
        OnCreate();
    }

    @Override
    public String GetClassName() {
        return "BaseController";
    }

    /**
     * Sets up services and listeners in a fixed order. The platform factory comes first because
     * most of the following fields come from it. mNotificationCenter must be set before
     * registerNotifications, and mFlagManagerDAO and mStringService before
     * RegisterPushNotificationDeviceId, which reads both. checkBelnovelCredentials and
     * RegisterPushNotificationDeviceId also use mView, which the constructor has already set.
     */
    @Override
    public void OnCreate() {
        super.OnCreate();

        mMobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        mDiabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        mDataAccessObjectFactory = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
        mOpenDatabaseTask = mMobilePlatformFactory.GetAsynTaskCache().GetAsyncTask("OpenDatabaseAsyncTask");
        mNotificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        mFlagManagerDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO();
        mStringService = mMobilePlatformFactory.CreateStringService();
        mWDObjectList = mMobilePlatformFactory.CreateWDObjectList();
        mTimeZoneProvider = mMobilePlatformFactory.GetTimeZoneProvider();
        mFormatDataType = mMobilePlatformFactory.CreateFormatDataType();
        mNonMedEntryReadingTypeList = new NonMedEntryReadingTypeList();
        mEntryIdsList = mMobilePlatformFactory.CreateStringList();

        SetSingleton(true);

        registerNotifications();
        RegisterPushNotificationDeviceId();
        checkBelnovelCredentials();
        // Consent ids added here are removed only by unregisterConsentNotifications, except 538,
        // which UnRegisterNotifications also removes. So when the upgrade dialog or an
        // authentication failure unregisters listeners, this group keeps arriving.
        registerConsentNotificationsTwo();
    }

    /**
     * Runs once the view is ready. The onboarding manager is created before the database check
     * because onDatabaseOpened uses it. If the open-database task has not finished yet, OnEvent
     * calls onDatabaseOpened when the OpenDatabaseAsyncTaskCompletedEvent id arrives while the
     * view is loaded. The splash check runs either way.
     */
    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();

        mNavigationBar = mView.GetNavigationBar();
        // A new manager replaces any earlier one each time this runs.
        sOnboardingFlowManager = new OnboardingFlowManager(this);
        if (mOpenDatabaseTask != null && mOpenDatabaseTask.IsCompleted()) {
            onDatabaseOpened();
        }
        downloadSplashImageIfNeeded();
    }

    /**
     * Starts a splash image download only when a lookup record exists, it gives a URL, and the
     * file for that URL is not already in the Splash folder. Otherwise nothing happens and the
     * cached image is kept.
     */
    private void downloadSplashImageIfNeeded() {
        SplashImageLookUpDTO splashImageLookUpDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                .getSplashImageLookUpDAO().Read(null, false);
        if (splashImageLookUpDTO != null) {
            IFileSystemConnector fileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();
            String imageUrl = SplashController.getImageUrl(splashImageLookUpDTO);
            if (imageUrl != null) {
                mSplashImageFileName = SplashController.getImageFileName(imageUrl);
                if (!fileSystemConnector.isFileExists("Splash", mSplashImageFileName)) {
                    mView.DownloadSplashImage(imageUrl);
                }
            }
        }
    }

    /**
     * Returns true only when the enricher exists, the database task has completed and the
     * patient's ExternalActivityTrackerType is 37. Before the database opens it returns false
     * whatever the stored patient says.
     */
    public boolean isGoogleFitConnected() {

        boolean isGoogleFitConnected = false;

        if (mDiabetesQueryEnricher != null && mOpenDatabaseTask != null &&
                mOpenDatabaseTask.IsCompleted()) {
            // Reads the patient through a fresh enricher from the locator; the field is only
            // checked for null above.
            int activityTrackerType =
                    DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().ExternalActivityTrackerType;
            if (activityTrackerType == 37) {
                isGoogleFitConnected = true;
            }
        }

        return isGoogleFitConnected;
    }

    /**
     * Called each time the view refreshes. It runs a chain of checks in which an early return ends
     * the pass: the upgrade dialog first, then pending onboarding navigation, then the
     * paired-meter onboarding step. Only after onboarding is complete do the consent dialogs,
     * launch flags, weekly challenge and tracker checks run. mNavigationBar must give a
     * NavigationBarController presenter, and sOnboardingFlowManager must already exist.
     */
    public void OnViewUpdate() {
        if (mNavigationBar == null) {
            mNavigationBar = mView.GetNavigationBar();
        }

        if (mMobilePlatformFactory == null) {
            mMobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        }
        mNavigationBarController = (NavigationBarController) mNavigationBar.GetPresenter();

        // When an upgrade is required, the dialog unregisters listeners and this pass stops, so no
        // launch flag is used up and all of them stay stored.
        if (isAppUpgradeRequired()) {
            RemoteLogger.i(TAG, "App needs to be upgraded");
            showAppUpgradeDialog();
            return;
        }

        // isLegacyFlowPending always returns false, so this check never ends the pass.
        if (mMobilePlatformFactory.GetApplicationType() == 2 &&
                isLegacyFlowPending()) {
            return;
        }

        // The static pending flag is cleared before navigating, so a second OnViewUpdate does not
        // repeat the same step.
        if (OnboardingFlowManager.sIsNavigationPending) {
            OnboardingFlowManager.sIsNavigationPending = false;
            sOnboardingFlowManager.navigateCurrentStep(true);
            return;
        }

        // Onboarding step 6 moves on only when the view reports an OTR meter paired and
        // completePairedMeter succeeds.
        if (sOnboardingFlowManager != null && sOnboardingFlowManager.GetOnboardingStatusLookUpDTO() != null &&
                sOnboardingFlowManager.GetOnboardingStatusLookUpDTO().CurrentStepId == 6
                && mView.IsOTRMeterPaired() && sOnboardingFlowManager.completePairedMeter()) {
            sOnboardingFlowManager.NavigateToNextStep();
        }

        // Everything below waits for onboarding to be complete; while it is incomplete, all launch
        // and push flags stay stored for a later pass.
        if (sOnboardingFlowManager.IsOnboardingComplete()) {

            showPendingConsentDialogs();
            // Each check reads its own key from the flag manager, removes it and navigates, so
            // each key leads to one navigation. Most of them also need mNavigationBarController,
            // set at the top of this method, and keep their key when it is null. The push, recipe
            // and entry handlers at the end need the database as well.
            if (mOpenDatabaseTask != null && mOpenDatabaseTask.IsCompleted()) {
                checkAlarmLaunch();
                checkMedicationReminderLaunch();
                handleMedicationReminderAction();
                checkWeightReminderLaunch();
                checkFoodReminderLaunch();
                checkBgReminderLaunch();
                checkBpReminderLaunch();
                checkAnxietyReminder();
                checkMoodReminderLaunch();
                checkMealPlanReminderLaunch();
                checkFoodDiaryReminderLaunch();
                checkActivityReminder();
                checkPapDeviceReminderLaunch();
                checkSleepReminderLaunch();
                checkWaistReminderLaunch();
                checkBodyFatReminderLaunch();
                checkPantFitReminderLaunch();
                // The action plan reminder applies only to application id 1.
                if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationId() == 1) {
                    checkBhStarReminder();
                }
                handlePushNotificationLaunch();
                handleElogEntrySiri();
                checkWeightSiri();
                checkRecipesSiri();
                handleCarbEntrySiri();
            }

            // Runs whether or not the database task has finished.
            checkWeeklyChallengeReminder();
            // Application id 2 also turns a type-37 tracker into a disconnect request, and shows
            // the connect popup on each pass while its stored shown-flag is true; OnNotNowClick
            // clears that flag.
            if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationId() == 2) {

                checkGoogleFitTracker();
                boolean isHealthConnectPupUpShow = isHealthConnectPopUpShown();
                if(isHealthConnectPupUpShow){
                    OnConnectToHealthConnectPupUp();
                }
            }
        }
    }

    private boolean isLegacyFlowPending() {
        return false;
    }


    /**
     * Closes the recheck view and removes both listener groups before clearing per-session fields,
     * and calls super.OnDestroy last. Listeners added by registerCGMNotifications are not removed
     * here.
     */
    @Override
    public void OnDestroy() {
        closeRecheckElogEntryView();

        UnRegisterNotifications();
        unregisterConsentNotifications();
        mSplashImageFileName = null;
        mDiabetesElogEntry = null;
        mSurveyId = null;
        super.OnDestroy();
    }

    /**
     * Runs once the database task has finished, from OnViewLoaded or OnEvent. It queues a sync
     * when the stored sync time is more than 10 seconds old, shows the upgrade dialog when needed
     * and subscribes listeners once. It then either starts onboarding and stops, or handles the
     * launch flags.
     */
    private void onDatabaseOpened() {
        RemoteLogger.i(TAG,"OnOpenSQLiteDatabaseComplete");
        FlagManagerLookUpDTO flagManagerDto = mFlagManagerDAO.Read(null, false);
        // A missing key reads as 0, so a first run always queues a sync, since now minus 0 is far
        // above 10,000 ms. QueueSyncUpdateRequest writes Flag_LASTSYNC_DATE_TIME, not this key.
        long lastSyncDateTime = flagManagerDto.GetLong("Flag_SyncUpdatesResponseDTO_SyncDateTime", 0L);
        long now = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
        // Runs when stored credentials appear. The session starts with the flag true, which
        // checkBelnovelCredentials passes as false, and the paired meter is then synced. An empty
        // or missing credential list does nothing.
        long spanInMillis = now - lastSyncDateTime;
        // Example: a stored time 8,000 ms ago skips the sync; one 12,000 ms ago queues it.
        if (spanInMillis > 10000L) {
            QueueSyncUpdateRequest();
        }
        handleUpgradeRequired();

        // Listeners are added before the onboarding check, so they are active while onboarding
        // runs too.
        registerEventsAndNotifications();
        OnboardingFlowManager sOnboardingFlowManager = BaseController.sOnboardingFlowManager;
        // An incomplete onboarding starts its flow and returns, skipping the launch flags;
        // OnViewUpdate handles them once onboarding is complete.
        if (!sOnboardingFlowManager.IsOnboardingComplete()) {
            sOnboardingFlowManager.startOnboardingFlow();
            return;
        }
        // mNavigationBarController is set only by OnViewUpdate, so when this runs first the
        // navigation-based checks keep their keys and the next OnViewUpdate handles them.
        // checkAlarmLaunch and handleMedicationReminderAction do not need that controller and act
        // here.
        checkAlarmLaunch();
        checkMedicationReminderLaunch();
        handleMedicationReminderAction();
        checkWeightReminderLaunch();
        checkFoodReminderLaunch();
        checkBgReminderLaunch();
        checkBpReminderLaunch();
        checkMealPlanReminderLaunch();
        checkAnxietyReminder();
        checkMoodReminderLaunch();
        checkFoodDiaryReminderLaunch();
        checkActivityReminder();
        checkPapDeviceReminderLaunch();
        checkSleepReminderLaunch();
        checkWaistReminderLaunch();
        checkBodyFatReminderLaunch();
        checkPantFitReminderLaunch();
        // onSyncUpdatesReceived does not read its argument, so null is accepted.
        onSyncUpdatesReceived(null);
    }

    /**
     * Adds the event-bus subscription and the listeners that UnRegisterNotifications removes
     * later. The guard flag is set first, so a second database-open, for example after
     * notification 563, adds nothing.
     */
    private void registerEventsAndNotifications() {
        if (!mIsEventsSubscribed) {
            mIsEventsSubscribed = true;
            mMobilePlatformFactory.GetEventBus().Subscribe("ELOGEntryDTO", this);
            mNotificationCenter.RegisterNotificationListener(31, this);
            mNotificationCenter.RegisterNotificationListener(175, this);
            mNotificationCenter.RegisterNotificationListener(151, this);
            mNotificationCenter.RegisterNotificationListener(4, this);
            mNotificationCenter.RegisterNotificationListener(302, this);
            mNotificationCenter.RegisterNotificationListener(303, this);
            mNotificationCenter.RegisterNotificationListener(301, this);
            mNotificationCenter.RegisterNotificationListener(14, this);
            mNotificationCenter.RegisterNotificationListener(310, this);
            mNotificationCenter.RegisterNotificationListener(340, this);
            mNotificationCenter.RegisterNotificationListener(380, this);
            mNotificationCenter.RegisterNotificationListener(368, this);
            mNotificationCenter.RegisterNotificationListener(375, this);
        }
    }

    /**
     * Called from OnCreate, so these ids are heard from construction on, even before the database
     * opens; UnRegisterNotifications, together with unregisterLaunchNotifications, removes all of
     * them.
     */
    private void registerNotifications() {
        mNotificationCenter.RegisterNotificationListener(551, this);
        mNotificationCenter.RegisterNotificationListener(396, this);
        mNotificationCenter.RegisterNotificationListener(425, this);
        mNotificationCenter.RegisterNotificationListener(243, this);
        mNotificationCenter.RegisterNotificationListener(244, this);
        mNotificationCenter.RegisterNotificationListener(246, this);
        mNotificationCenter.RegisterNotificationListener(248, this);
        mNotificationCenter.RegisterNotificationListener(249, this);
        mNotificationCenter.RegisterNotificationListener(250, this);
        mNotificationCenter.RegisterNotificationListener(129, this);
        mNotificationCenter.RegisterNotificationListener(173, this);
        mNotificationCenter.RegisterNotificationListener(405, this);
        mNotificationCenter.RegisterNotificationListener(404, this);
        mNotificationCenter.RegisterNotificationListener(520, this);
        mNotificationCenter.RegisterNotificationListener(521, this);
        mNotificationCenter.RegisterNotificationListener(556, this);
        mNotificationCenter.RegisterNotificationListener(557, this);
        mNotificationCenter.RegisterNotificationListener(559, this);
        mNotificationCenter.RegisterNotificationListener(558, this);
        mNotificationCenter.RegisterNotificationListener(561, this);
        mNotificationCenter.RegisterNotificationListener(560, this);
        mNotificationCenter.RegisterNotificationListener(576, this);
    }

    private void registerAdditionalNotifications() {
        mNotificationCenter.RegisterNotificationListener(205, this);
        mNotificationCenter.RegisterNotificationListener(23, this);
        mNotificationCenter.RegisterNotificationListener(206, this);
        mNotificationCenter.RegisterNotificationListener(75, this);
        mNotificationCenter.RegisterNotificationListener(12, this);
        mNotificationCenter.RegisterNotificationListener(76, this);
        mNotificationCenter.RegisterNotificationListener(7, this);
    }

    /**
     * Ignores events while destroying or before the view is loaded. The database event runs
     * onDatabaseOpened. An ELOGEntryDTO event that carries a blood glucose part adds its EntryId
     * to mEntryIdsList for checkWeeklyChallengeReminder; entries without EBG are ignored.
     */
    @Override
    public void OnEvent(DomainEvent event) {
        if (!mIsDestroying && mIsViewLoaded) {
            if (mStringService.IsEqual(event.GetEventId(), "OpenDatabaseAsyncTaskCompletedEvent")) {
                onDatabaseOpened();
                return;
            }

            if (mStringService.IsEqual(event.GetEventId(), "ELOGEntryDTO")) {
                BgEntryDTO bgEntryDTO = ((ELOGEntryDTO) event).EBG;
                if (bgEntryDTO != null) {
                    mEntryIdsList.AddItem(bgEntryDTO.EntryId);
                }
            }
        }
    }

    /**
     * Dispatches listener callbacks by id while the presenter is not being destroyed. The object's
     * type depends on the id: an IStringList for 4, 520 and the banner ids, and response DTOs for
     * 31, 151, 396 and 521. Ids without a case here, such as 9, 25, 129, 301, 405 and the 243 to
     * 250 group, reach default and do nothing.
     */
    @Override
    public void OnNotificationEvent(int notificationId, IWDObject object) {
        if (!mIsDestroying) {
            switch (notificationId) {
                case 1:
                    // Id 1 is heard only after registerCGMNotifications, so removing it here
                    // handles it once per disconnect request. UpdateUserDetails stores tracker
                    // type 5, which keeps checkGoogleFitTracker from firing again.
                    UpdateUserDetails();
                    unregisterCGMNotifications();
                    // A pending type-37 disconnect stores the popup shown-flag as true, so later
                    // OnViewUpdate passes on application id 2 reopen it until Not Now is pressed,
                    // and it opens now as well.
                    if (mIsGoogleFitConnectPending) {
                        mIsGoogleFitConnectPending = false;
                        setHealthConnectPopUpShown(true);
                        OnConnectToHealthConnectPupUp();
                    }
                    break;

                case 4:
                    // Timers, the recheck view and the queued CGM request are cleared before the
                    // dialog call, even when showAuthenticateFailureDialog then returns early for
                    // error code 5.
                    mView.InvalidateTimers();
                    closeRecheckElogEntryView();
                    removeCGMRequestFromQueue();
                    showAuthenticateFailureDialog((IStringList) object);
                    break;

                case 14:
                    showAppUpgradeDialog();
                    break;

                case 31:
                    onSyncUpdatesReceived((SyncUpdatesResponseDTO) object);
                    break;

                // Unlike downloadSplashImageIfNeeded, this downloads without checking whether the
                // file is already cached.
                case 151: {
                    SplashImageLookUpDTO dto = (SplashImageLookUpDTO) object;
                    String downloadUrlString = SplashController.getImageUrl(dto);

                    if (downloadUrlString != null) {
                        mSplashImageFileName = SplashController.getImageFileName(downloadUrlString);
                        mView.DownloadSplashImage(downloadUrlString);
                    }

                    break;
                }

                case 173:
                    mView.StopRefreshTableView();
                    mView.StartTimer();
                    break;

                case 175:
                    // Only marks the challenge list as stale; the reload happens in the next
                    // GetSuggestedMicroChallengesListForHome call.
                    mShouldRefreshChallenges = true;
                    break;

                case 302:
                    mIsMoreDetailsPopupToBeDisplayed = true;
                    break;

                case 303:
                case 310:
                    mIsMeterAlertPending = false;
                    break;

                case 340:
                    mView.ShowGoogleAuthPopUp();
                    break;

                // The session flag is set before CheckMeterPaired so that call and
                // SyncFromMeterIfAvailable can take the Belnovel path; CheckMeterPaired still
                // returns 101 first when the view reports an OTR meter. Only the first stored
                // credential is used. With a null view, only the flag changes.
                case 375: {
                    IWDObjectList belnovelCredentialsList =
                            DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBelnovelCredentialResponseDAO().GetAllRecords();
                    if (belnovelCredentialsList != null && belnovelCredentialsList.Count() > 0) {
                        mIsBelnovelSessionStarted = true;
                        BelnovelCredentialResponseDTO belnovelCredentialResponseDTO = (BelnovelCredentialResponseDTO) belnovelCredentialsList.GetItem(0);
                        if (mView != null) {
                            mView.StartBelnovelSession(belnovelCredentialResponseDTO.organizationId, belnovelCredentialResponseDTO.userId,
                                    belnovelCredentialResponseDTO.accessToken, true);
                            int meterPaired = CheckMeterPaired();
                            SyncFromMeterIfAvailable(meterPaired);
                        }
                    }
                    break;
                }

                // Counts the plans still to notify about: every plan except those with
                // ShowNotification equal to 2. Example: 5 plans, 2 of them with ShowNotification
                // 2, give a badge of 3. The badge is updated only for mental well-being.
                case 396: {
                    CompletedActionPlanResponseDTO completedActionPlanResponseDTO =
                            (CompletedActionPlanResponseDTO) object;
                    int unreadReports = completedActionPlanResponseDTO.CompletedActionPlans.Count();
                    for (int index = 0; index < completedActionPlanResponseDTO.CompletedActionPlans.Count(); index++) {
                        CompletedActionPlanEntityDTO completedActionPlanEntityDTO =
                                (CompletedActionPlanEntityDTO) completedActionPlanResponseDTO.CompletedActionPlans.GetItem(index);
                        if (completedActionPlanEntityDTO.ShowNotification == 2) {
                            unreadReports--;
                        }
                    }
                    if (AppSupportResource.IsDiseaseTypeMentalWellBeing()){
                        mView.UpdateBadgeCount(unreadReports);
                    }
                    break;
                }

                // Reloads onboarding data and restarts the flow when onboarding is incomplete,
                // unless the step taken is 11.
                case 404: {
                    OnboardingFlowManager onboardingFlowManager = BaseController.sOnboardingFlowManager;
                    onboardingFlowManager.LoadOnboardingDTOData();
                    if (!onboardingFlowManager.IsOnboardingComplete() && onboardingFlowManager.mStepIdTaken != 11) {
                        onboardingFlowManager.startOnboardingFlow();
                    }
                    break;
                }

                // The completed action plans fetch is queued only for mental well-being.
                case 425:
                    if (AppSupportResource.IsDiseaseTypeMentalWellBeing()) {
                        ((IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler()
                                .GetNetRequestQueuer()).BHFetchCompletedActionPlans();
                    }
                    break;

                // Item 3 of the list is the message id. It is stored so getPushNotificationMessage
                // can read and remove it. Notification 519 is posted only when the view is at
                // home, while the banner shows on any screen once a message is found.
                case 520: {
                    String messageId = ((IStringList) object).GetItem(3);
                    mFlagManagerDAO.Read(null, false).PutString("Flag_APP_LAUNCH_PUSH_NOTIFICATION_MESSAGE_ID", messageId);
                    if (mView != null) {
                        if (mView.IsAtHomeScreen()) {
                            mNotificationCenter.PostNotification(519, null);
                        }
                        String title = GetString("Glucose_Prediction");
                        String message = getPushNotificationMessage();
                        if (message != null) {
                            mView.ShowCGMNotificationBanner(title, message);
                        }
                    }
                    break;
                }

                // Starts the prediction timer with the delay from the response; when it fires,
                // OnCGMPredictionRequestTimerFired queues the prediction request.
                case 521: {
                    CGMBGSyncResponseDTO cgmBgSyncResponseDTO = (CGMBGSyncResponseDTO) object;
                    int timerVal = cgmBgSyncResponseDTO.GlucosePredictionRequestDelayInMillis;
                    mView.StartTimerForCGMPredictionRequest(timerVal);
                    break;
                }

                // Logout path: the terms dialog is allowed again, the response router is
                // unsubscribed and repositories are cleaned before the welcome view opens.
                case 535:
                    mIsTermsAndPrivacyPending = true;
                    logoutCleanup();
                    mView.NavigateToWelcomeView();
                    break;

                case 536:
                    ShowNetworkErrorDialog();
                    break;

                case 537:
                    showServerErrorDialog();
                    break;

                // Shows the terms dialog once per instance: only at home, while it is still
                // pending, when the stored updated key is true and no consent request is queued.
                // showPendingConsentDialogs applies the same rule and shares the pending flag, so
                // whichever path runs first shows it.
                case 538:
                    if (mView != null && mView.IsAtHomeScreen() && mIsTermsAndPrivacyPending && mFlagManagerDAO.Read(null, false).GetBoolean("FLAG_IS_TERMS_AND_PRIVACY_UPDATED",
                            false) && !mFlagManagerDAO.Read(null, false).GetBoolean("FLAG_IS_TERMS_AND_PRIVACY_CONSENT_REQUEST_IN_QUEUE", false)) {
                        mIsTermsAndPrivacyPending = false;
                        mView.ShowTermsAndPrivacyDialog(GetString("terms_of_use_and_privacy_statement_dialog_title"),
                                GetString("terms_of_use_and_privacy_statement_dialog_description"),
                                GetString("LBL_LOGOUT"),
                                GetString("LBL_CONTINUE"));
                    }
                    break;

                case 551:
                    mView.ShowTimezoneChangedPopup();
                    break;

                case 556:
                case 557:
                case 558:
                case 559:
                case 560:
                case 561:
                // All banner ids share one layout: item 0 is the title and item 1 the message; a
                // null message shows nothing.
                case 576: {
                    IStringList bannerData = (IStringList) object;
                    if (mView != null) {
                        String title = bannerData.GetItem(0);
                        String message = bannerData.GetItem(1);
                        if (message != null) {
                            mView.ShowInAppNotificationBanner(title, message);
                        }
                    }
                    break;
                }

                // Same rule as 538, but for additional consent. Both stored keys are set false
                // before showing, so stored state no longer offers the dialog, and the instance
                // flag blocks a repeat.
                case 562:
                    if (mView.IsAtHomeScreen() && IsAdditionalConsentShown && mFlagManagerDAO.Read(null, false).GetBoolean("FLAG_IS_ADDITIONAL_CONSENT_UPDATED",
                            false) && !mFlagManagerDAO.Read(null, false).GetBoolean("FLAG_IS_ADDITIONAL_CONSENT_REQUEST_IN_QUEUE", false)) {
                        IsAdditionalConsentShown = false;
                        mFlagManagerDAO.Read(null, false).PutBoolean("FLAG_IS_ADDITIONAL_CONSENT_UPDATED", false);
                        mFlagManagerDAO.Read(null, false).PutBoolean("FLAG_IS_ADDITIONAL_CONSENT_REQUEST_IN_QUEUE", false);
                        mView.ShowAdditionalConsentDialog(GetString("additional_consent_dialog_title"),
                                GetString("additional_consent_dialog_description"), GetString("additional_consent_btn"));
                    }
                    break;

                // Re-runs OnViewLoaded, which replaces the onboarding manager and, if the database
                // is open, runs onDatabaseOpened again; listeners are not added twice because of
                // mIsEventsSubscribed.
                case 563:
                    OnViewLoaded();
                    break;

                // 564 and 568 each check their own user type and shown-flag, so showing one update
                // dialog does not block the other; both require FLAG_IS_CONSENT_REQUEST_IN_QUEUE
                // to be false.
                case 564:
                    if (mView != null && mView.IsAtHomeScreen() && IsZEPCBSUpdateShown && AppSupportResource.IsZepboundUser() &&
                            mFlagManagerDAO.Read(null, false).GetBoolean("FLAG_IS_ZEP_CBS_CONSENT_UPDATED",
                                    false) && !mFlagManagerDAO.Read(null, false).GetBoolean("FLAG_IS_CONSENT_REQUEST_IN_QUEUE", false)) {
                        IsZEPCBSUpdateShown = false;
                        mView.ShowCBSUpdateConsentDialog(
                                GetString("CBS_update_consent_dialog_title"),
                                GetString("CBS_update_consent_dialog_description"),
                                GetString("LBL_CONTINUE"));
                    }
                    break;

                case 568:
                    if (mView != null && mView.IsAtHomeScreen() && IsMJOCBSUpdateShown && AppSupportResource.IsMounjaroUser() &&
                            mFlagManagerDAO.Read(null, false).GetBoolean("FLAG_IS_MJO_CBS_CONSENT_UPDATED",
                                    false) && !mFlagManagerDAO.Read(null, false).GetBoolean("FLAG_IS_CONSENT_REQUEST_IN_QUEUE", false)) {
                        IsMJOCBSUpdateShown = false;
                        mView.ShowCBSUpdateConsentDialog(
                                GetString("CBS_update_consent_dialog_title"),
                                GetString("CBS_update_consent_dialog_description"),
                                GetString("LBL_CONTINUE"));
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Unsubscribes the response router only when it is subscribed, then clears repositories for
     * logout. The queuer is cast to the concrete DiabetesNetRequestQueuer to reach the router.
     */
    private void logoutCleanup() {
        NetResponseEventsRouter router = ((DiabetesNetRequestQueuer) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().
                GetNetRequestQueuer()).getNetResponseEventRouter();
        if (router.IsSubscribedToNetResponseEvents()) {
            router.UnsubscribeToNetResponseEvents();
        }
        //Clearing database
        DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRepositoriesCleaner().CleanRepositoriesOnLogout();
    }

    /**
     * Only status 1 counts as an upgrade being required.
     */
    private boolean isAppUpgradeRequired() {
        return UpgradeAppService.GetAppUpgradeStatus() == 1;
    }

    private void handleUpgradeRequired() {
        if (isAppUpgradeRequired()) {
            showAppUpgradeDialog();
        }
    }

    private boolean isLastSyncToday() {
        long lastSyncDateTime = mFlagManagerDAO.Read(null, false).GetLong("Flag_SyncUpdatesResponseDTO_SyncDateTime", 0L);
        IDateTime lastSyncDate = GetDate12AMInUTC(mMobilePlatformFactory.CreateDateTime(lastSyncDateTime), null, 0);
        return GetDate12AMInUTC(mMobilePlatformFactory.CreateDateTime(), null, 0).GetDifferenceInSeconds(lastSyncDate) == 0L;
    }

    /**
     * Does nothing while destroying. Before showing the dialog it unregisters the navigation bar
     * controller's listeners and this presenter's own, so ids handled by UnRegisterNotifications
     * stop reaching it while the dialog is up. The dialog has one OK button and text alignment 2.
     */
    private void showAppUpgradeDialog() {
        if (IsDestroying()) {
            return;
        }

        if(mNavigationBarController != null) {
            mNavigationBarController.UnRegisterNotifications();
        }
        UnRegisterNotifications();

        String title = GetString("LBL_UPGRADE_AVAILABLE");
        String message = GetString("UPGRADE_APP_MSG");
        IStringList buttons = mMobilePlatformFactory.CreateStringList();
        buttons.AddItem(GetString("global_label_OK"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory.
                CreateDialogAttributes(title, message, buttons);

        dialogAttributes.setTextAlignment(2);
        mView.ShowUgradeAppDialog(dialogAttributes);
    }

    /**
     * Removes every id added by registerNotifications and registerEventsAndNotifications, the
     * event-bus subscription and id 538. The other consent ids and the 1, 9, 25 group have their
     * own removal methods. It returns at once when OnCreate has not set the notification center,
     * restores the platform factory if it is null, and unsubscribes rewards events only when
     * feature 1083 is on.
     */
    private void UnRegisterNotifications() {
        if (mNotificationCenter == null) {
            return;
        }

        unregisterLaunchNotifications();

        if (mMobilePlatformFactory == null) {
            mMobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        }

        mNotificationCenter.UnRegisterNotificationListener(551, this);
        mMobilePlatformFactory.GetEventBus().Unsubscribe("ELOGEntryDTO", this);
        mNotificationCenter.UnRegisterNotificationListener(31, this);
        mNotificationCenter.UnRegisterNotificationListener(175, this);
        mNotificationCenter.UnRegisterNotificationListener(151, this);
        mNotificationCenter.UnRegisterNotificationListener(129, this);
        mNotificationCenter.UnRegisterNotificationListener(173, this);
        mNotificationCenter.UnRegisterNotificationListener(4, this);
        mNotificationCenter.UnRegisterNotificationListener(302, this);
        mNotificationCenter.UnRegisterNotificationListener(303, this);
        mNotificationCenter.UnRegisterNotificationListener(301, this);
        mNotificationCenter.UnRegisterNotificationListener(14, this);
        mNotificationCenter.UnRegisterNotificationListener(310, this);
        mNotificationCenter.UnRegisterNotificationListener(340, this);
        mNotificationCenter.UnRegisterNotificationListener(405, this);
        mNotificationCenter.UnRegisterNotificationListener(404, this);
        if (AppSupportResource.isFeatureEnabled(1083)) {
            mMobilePlatformFactory.GetRewardsEventSubscriber().UnSubscribeEvents();
        }
        mNotificationCenter.UnRegisterNotificationListener(380, this);
        mNotificationCenter.UnRegisterNotificationListener(396, this);
        mNotificationCenter.UnRegisterNotificationListener(425, this);
        mNotificationCenter.UnRegisterNotificationListener(368, this);
        mNotificationCenter.UnRegisterNotificationListener(375, this);
        mNotificationCenter.UnRegisterNotificationListener(520, this);
        mNotificationCenter.UnRegisterNotificationListener(521, this);
        mNotificationCenter.UnRegisterNotificationListener(538, this);
        mNotificationCenter.UnRegisterNotificationListener(556, this);
        mNotificationCenter.UnRegisterNotificationListener(557, this);
        mNotificationCenter.UnRegisterNotificationListener(559, this);
        mNotificationCenter.UnRegisterNotificationListener(558, this);
        mNotificationCenter.UnRegisterNotificationListener(561, this);
        mNotificationCenter.UnRegisterNotificationListener(560, this);
        mNotificationCenter.UnRegisterNotificationListener(576, this);
    }

    /**
     * Removes the 243 to 250 group added by registerNotifications.
     */
    private void unregisterLaunchNotifications() {
        mNotificationCenter.UnRegisterNotificationListener(243, this);
        mNotificationCenter.UnRegisterNotificationListener(244, this);
        mNotificationCenter.UnRegisterNotificationListener(246, this);
        mNotificationCenter.UnRegisterNotificationListener(248, this);
        mNotificationCenter.UnRegisterNotificationListener(249, this);
        mNotificationCenter.UnRegisterNotificationListener(250, this);
    }

    /**
     * Works in two stages. First, unless a first-login navigation or a survey dialog takes over,
     * it runs the orientation check, starts SHealth and syncs connected health data. Second, an
     * if-else chain shows at most one dialog per call, in priority order: terms, MJO update, ZEP
     * update, additional consent, and otherwise the challenge congratulation. The second stage
     * runs even when the survey dialog was shown in the first.
     */
    private void showPendingConsentDialogs() {
        // The || short-circuits, so when handleJnjFirstLogin navigates, the survey is not checked
        // in this pass.
        if (!(handleJnjFirstLogin() || shouldSkipHomeDialogs() || ShowSurveyIfAvailable())) {
            if (AppSupportResource.isFeatureEnabled(1026)) {
                checkCgmOrientation();
            }
            startSHealthIfNeeded();
            SyncHealthKitDataIfConnected();

            if (mOpenDatabaseTask != null && mOpenDatabaseTask.IsCompleted()) {
                syncHealthConnectIfConnected();
            }

        }
        // Each branch needs its shown-flag still true, its updated key true and no consent request
        // queued. The flag is set false before showing, so each dialog appears once per instance.
        if (mIsTermsAndPrivacyPending && !mFlagManagerDAO.Read(null, false).GetBoolean("FLAG_IS_TERMS_AND_PRIVACY_CONSENT_REQUEST_IN_QUEUE", false)
                && mFlagManagerDAO.Read(null, false).GetBoolean("FLAG_IS_TERMS_AND_PRIVACY_UPDATED", false)) {
            mIsTermsAndPrivacyPending = false;
            mView.ShowTermsAndPrivacyDialog(GetString("terms_of_use_and_privacy_statement_dialog_title"),
                    GetString("terms_of_use_and_privacy_statement_dialog_description"),
                    GetString("LBL_LOGOUT"),
                    GetString("LBL_CONTINUE"));
        } else if (IsMJOCBSUpdateShown && AppSupportResource.IsMounjaroUser() && !mFlagManagerDAO.Read(null, false).GetBoolean("FLAG_IS_CONSENT_REQUEST_IN_QUEUE", false)
                && mFlagManagerDAO.Read(null, false).GetBoolean("FLAG_IS_MJO_CBS_CONSENT_UPDATED", false)) {
            IsMJOCBSUpdateShown = false;
            mView.ShowCBSUpdateConsentDialog(
                    GetString("CBS_update_consent_dialog_title"),
                    GetString("CBS_update_consent_dialog_description"),
                    GetString("LBL_CONTINUE"));
        } else if (IsZEPCBSUpdateShown && AppSupportResource.IsZepboundUser() && !mFlagManagerDAO.Read(null, false).GetBoolean("FLAG_IS_CONSENT_REQUEST_IN_QUEUE", false)
                && mFlagManagerDAO.Read(null, false).GetBoolean("FLAG_IS_ZEP_CBS_CONSENT_UPDATED", false)) {
            IsZEPCBSUpdateShown = false;
            mView.ShowCBSUpdateConsentDialog(
                    GetString("CBS_update_consent_dialog_title"),
                    GetString("CBS_update_consent_dialog_description"),
                    GetString("LBL_CONTINUE"));
        } else if (IsAdditionalConsentShown && !mFlagManagerDAO.Read(null, false).GetBoolean("FLAG_IS_ADDITIONAL_CONSENT_REQUEST_IN_QUEUE", false)
                && mFlagManagerDAO.Read(null, false).GetBoolean("FLAG_IS_ADDITIONAL_CONSENT_UPDATED", false)) {
            IsAdditionalConsentShown = false;
            mFlagManagerDAO.Read(null, false).PutBoolean("FLAG_IS_ADDITIONAL_CONSENT_UPDATED", false);
            mFlagManagerDAO.Read(null, false).PutBoolean("FLAG_IS_ADDITIONAL_CONSENT_REQUEST_IN_QUEUE", false);
            mView.ShowAdditionalConsentDialog(GetString("additional_consent_dialog_title"),
                    GetString("additional_consent_dialog_description"), GetString("additional_consent_btn"));
        } else  {
            ShowChallengeCompletedCongratulationMessage();
        }
    }

    private boolean shouldSkipHomeDialogs() {
        return false;
    }

    private void showHelpOverlayIfNeeded() {
        FlagManagerLookUpDTO flagDto = mFlagManagerDAO.Read(null, false);
        if (flagDto.GetBoolean("Flag_SHOULD_SHOW_HOME_HELP_OVERLAY", false)) {
            mView.ShowHelpOverlay();
            flagDto.PutBoolean("Flag_SHOULD_SHOW_HOME_HELP_OVERLAY", false);
        }
    }

    private boolean showRateUsDialogIfPending() {
        if (mShouldShowRateUs) {
            mShouldShowRateUs = false;
            ShowRateUsDialog();
            return true;
        }
        return false;
    }

    /**
     * Ids 1, 9 and 25 are listened to only while a tracker disconnect is in flight; the handler
     * for 1 removes all three.
     */
    private void registerCGMNotifications() {
        mNotificationCenter.RegisterNotificationListener(1, this);
        mNotificationCenter.RegisterNotificationListener(9, this);
        mNotificationCenter.RegisterNotificationListener(25, this);
    }

    private void unregisterCGMNotifications() {
        mNotificationCenter.UnRegisterNotificationListener(1, this);
        mNotificationCenter.UnRegisterNotificationListener(9, this);
        mNotificationCenter.UnRegisterNotificationListener(25, this);
    }

    private void unregisterConsentNotifications() {
        if (mNotificationCenter == null)
            return;
        mNotificationCenter.UnRegisterNotificationListener(535, this);
        mNotificationCenter.UnRegisterNotificationListener(536, this);
        mNotificationCenter.UnRegisterNotificationListener(537, this);
        mNotificationCenter.UnRegisterNotificationListener(562, this);
        mNotificationCenter.UnRegisterNotificationListener(563, this);
        mNotificationCenter.UnRegisterNotificationListener(564, this);
        mNotificationCenter.UnRegisterNotificationListener(568, this);
    }

    /**
     * Called from OnCreate. OnAgreeToTermsAndConditionsButtonClick and OnDestroy remove this group
     * through unregisterConsentNotifications, and 538 is also removed by UnRegisterNotifications.
     */
    private void registerConsentNotificationsTwo() {
        if (mNotificationCenter == null)
            return;
        mNotificationCenter.RegisterNotificationListener(538, this);
        mNotificationCenter.RegisterNotificationListener(535, this);
        mNotificationCenter.RegisterNotificationListener(536, this);
        mNotificationCenter.RegisterNotificationListener(537, this);
        mNotificationCenter.RegisterNotificationListener(562, this);
        mNotificationCenter.RegisterNotificationListener(563, this);
        mNotificationCenter.RegisterNotificationListener(564, this);
        mNotificationCenter.RegisterNotificationListener(568, this);
    }

    /**
     * Starts the service at most once per instance through the on-launch option, which only acts
     * for tracker type 6; the No button of the disconnect dialog resets the guard.
     */
    private void startSHealthIfNeeded() {

        if (!mIsSHealthServiceStarted) {
            StartSHealthService(FLAG_START_SHEALTH_SERVICE_ON_LAUNCH);
            mIsSHealthServiceStarted = true;
        }
    }

    /**
     * Syncs only when the application id is not 1 and the patient's tracker type is 40.
     */
    private void syncHealthConnectIfConnected() {
        if (mMobilePlatformFactory.GetApplicationId() != 1 &&
                DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
                        .GetPatient().ExternalActivityTrackerType == 40) {
            mView.SyncHealthConnectData();
        }
    }

    /**
     * With feature 1028 on, a stored first-login flag opens the connect view with 1 once and is
     * then removed. Returning true makes showPendingConsentDialogs skip the survey and sync steps
     * for this pass.
     */
    private boolean handleJnjFirstLogin() {
        // first time login for JNJ
        if (AppSupportResource.isFeatureEnabled(1028)) {
            FlagManagerLookUpDTO flagDTO = mFlagManagerDAO.Read(null, false);
            if (flagDTO.GetBoolean("Flag_IS_LOGIN_FIRST_TIME_FOR_JNJ", false)) {
                mView.NavigateToConnectToOneTouchView(1);
                flagDTO.Remove("Flag_IS_LOGIN_FIRST_TIME_FOR_JNJ");
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the survey id for the button handlers and shows a two-button dialog: take the survey,
     * then later when SurveyDismissOption is 1, otherwise no thanks. The lookup record stays until
     * a button handler deletes it, so the dialog returns on each pass until answered. Returns
     * false when no survey is stored.
     */
    public boolean ShowSurveyIfAvailable() {
        SurveyLookUpDTO surveyLookUpDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSurveyLookUpDAO()
                .Read(null, false);

        if (surveyLookUpDTO != null) {
            mSurveyId = surveyLookUpDTO.SurveyId;
            IStringList buttons = mMobilePlatformFactory.CreateStringList();
            buttons.AddItem(GetString("Survey_TAKE_SURVEY_LBL"));
            if (surveyLookUpDTO.SurveyDismissOption == 1) {
                buttons.AddItem(GetString("Survey_LATER_PLEASE_LBL"));
            } else {
                buttons.AddItem(GetString("global_label_NO_THANKS"));
            }

            IDialogAttributes attributes = mMobilePlatformFactory.CreateDialogAttributes("", surveyLookUpDTO.SurveyDescription, buttons);
            mView.ShowSurveyNotificationDialog(attributes);

            return true;
        }
        return false;
    }

    private String mSurveyId;

    /**
     * Opens a blank blood glucose entry only when feedback message data has been downloaded and
     * the navigation bar is known; otherwise it shows the still-configuring dialog.
     */
    private void handleAddNewEntry() {
        if (DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
                .IsFeedbackMessageDataDownloaded() && mNavigationBar != null) {
            showElogEntryForGlucose(null, false, true);
        } else {
            ShowDataNotAvailableDialog();
        }
    }

    public void DispatchAddNewEntryClick() {
        handleAddNewEntry();
    }

    private void closeRecheckElogEntryView() {
        mView.CloseRecheckElogEntryViewIfAlreadyDisplayed();
    }

    /**
     * With a non-null bg, the entry lookup serves only as an existence test: its result is
     * dropped, and a DomainObjectNotFoundException skips opening the view. The view always opens
     * with a null entry.
     */
    private void showElogEntryForGlucose(BloodGlucose bg, boolean isRecheckView, boolean isHandProvided) {
        closeRecheckElogEntryView();
        try {
            if (bg != null) {
                mDiabetesQueryEnricher.GetEntryForId(bg.GetEntryId());
            }
            mView.GetNavigationBar().ShowElogEntryView(null, isRecheckView, isHandProvided, null);
        } catch (DomainObjectNotFoundException e) {

        }
    }

    /**
     * Used by OnLogoutButtonClick when there is no network.
     */
    private void ShowNoNetworkDialog() {
        String title = GetString("NO_Network_Message_Title");
        String message = GetString("NO_Network_Message_Description");
        IStringList buttons = mMobilePlatformFactory.CreateStringList();
        buttons.AddItem(GetString("global_label_OK"));

        IDialogAttributes attributes = MobilePlatformFactoryLocator.GetMobilePlatformFactory().
                CreateDialogAttributes(title, message, buttons);
        mView.ShowNoNetworkDialog(attributes);
    }

    /**
     * Retry and cancel dialog for notification 536; its title is empty.
     */
    private void ShowNetworkErrorDialog() {
        String msg = GetString("global_message_NO_NETWORK");
        IStringList buttons = mMobilePlatformFactory.CreateStringList();
        buttons.AddItem(GetString("global_label_RETRY"));
        buttons.AddItem(GetString("LBL_CANCEL"));
        IDialogAttributes attributes = mMobilePlatformFactory.
                CreateDialogAttributes("", msg, buttons);
        mView.ShowDialog(attributes);
    }

    /**
     * Server error dialog with a one-space title and dialog type 2; the button label comes from
     * mResourceProvider rather than GetString.
     */
    private void showServerErrorDialog() {
        String msg = GetString(StringResource.MSG_SERVER_ERROR);
        IStringList buttons = mMobilePlatformFactory.CreateStringList();
        buttons.AddItem(mResourceProvider.GetString("global_label_OK"));
        IDialogAttributes attributes = mMobilePlatformFactory.
                CreateDialogAttributes(" ", msg, buttons);
        attributes.SetDialogType(2);
        mView.ShowDialog(attributes);
    }

    /**
     * Needs mNavigationBarController, which OnViewUpdate sets.
     */
    public void OnConnectToHealthConnect() {
        mNavigationBarController.ShowAppsAndDeviceView(3);
    }

    /**
     * Reads the patient record with the mobile security key, sets ExternalActivityTrackerType to 5
     * and writes it back with the same key and flag.
     */
    public void UpdateUserDetails() {
        String dbPassword = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSecurityInformationLookUpDAO().
                GetMobileSKey();
        PatientLookUpDAO patientLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().
                getPatientLookUpDAO();
        PatientLookUpDTO patientLookUpDTO = patientLookUpDAO.Read(dbPassword, true);
        patientLookUpDTO.ExternalActivityTrackerType = 5;
        patientLookUpDAO.Write(patientLookUpDTO, dbPassword, true);
    }

    /**
     * Sets IsCGMConnected to 2 and CGMDeviceId to 0. After this,
     * QueCGMSyncUpdateRequestIfApplicable and QueueCGMSyncUpdateRequest return without queuing
     * anything.
     */
    public void UpdateCGMConnectionStatus() {
        String dbPassword = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSecurityInformationLookUpDAO().
                GetMobileSKey();
        PatientLookUpDAO patientLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().
                getPatientLookUpDAO();
        PatientLookUpDTO patientLookUpDTO = patientLookUpDAO.Read(dbPassword, true);
        patientLookUpDTO.IsCGMConnected = 2;
        patientLookUpDTO.CGMDeviceId = 0;
        patientLookUpDAO.Write(patientLookUpDTO, dbPassword, true);
    }

    public void OnBackButtonClick() {
        showExitDialog();
    }

    private void showExitDialog() {
        String title = GetString("global_label_EXIT");
        String message = GetString("global_label_EXIT_FROM_HOME");
        IStringList buttons = mMobilePlatformFactory.CreateStringList();
        buttons.AddItem(GetString("global_label_YES"));
        buttons.AddItem(GetString("global_label_NO"));
        IDialogAttributes attributes = mMobilePlatformFactory.
                CreateDialogAttributes(title, message, buttons);
        attributes.setTextAlignment(2);
        mView.ShowExitApplicationDialog(attributes);
    }

    /**
     * For application id 1, the queued CGM request and its stored sync time are dropped before the
     * login view opens; other ids go straight to login.
     */
    public void OnAuthenitcateFailureDialogOkButtonClick() {
        if (mMobilePlatformFactory.GetApplicationId() == 1) {
            //Removing CGM BG sync request
            removeCGMRequestFromQueue();
            //Clearing Sync Date Time
            mFlagManagerDAO.Read(null, false).Remove("Flag_CGMELOGEntryDTO_SyncDateTime");
        }
        mView.ShowLoginView();
    }

    /**
     * Application id 1 removes the request by its unique id through the queue handler. Other ids
     * scan the list returned by the DAO helper, remove the first request whose
     * ContainedObjectUniqueId is CGMBG, and stop; a null or empty list does nothing.
     */
    private void removeCGMRequestFromQueue() {
        if (mMobilePlatformFactory.GetApplicationId() == 1) {
            mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueueHandler().RemoveRequestFromQueuesCacheWithObjectUniqueId(
                    "CGMBG");
        } else {
            NetRequestDAOHelper netRequestDAOHelper =
                    mDataAccessObjectFactory.getNetRequestDAOHelper();
            IWDObjectList requestList = netRequestDAOHelper.GetNetRequestList(false, 0);
            if (requestList != null && requestList.Count() > 0) {
                for (int i = 0; i < requestList.Count(); i++) {
                    NetRequestDTO netRequestDTO = (NetRequestDTO) requestList.GetItem(i);
                    if (netRequestDTO.ContainedObjectUniqueId.equals("CGMBG")) {
                        requestList.Remove(netRequestDTO);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Repositories are cleaned for exit before the application closes.
     */
    public void OnExitApplicationDialogOkButtonClick() {
        DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRepositoriesCleaner().CleanRepositoriesOnApplicationExit();
        mView.CloseApplication();
    }

    public void OnUpgradeAppDialogOKButtonClick() {
        RemoteLogger.i(TAG, "On App Upgrade Click");
        mMobilePlatformFactory.GetNetworkTaskHandler().DownloadApplicationFromStore();
        mView.CloseApplication();
    }

    /**
     * Item 0 is the error code and item 1 the message. Code 5 returns before anything else happens
     * here; any other code unregisters listeners, cleans repositories for the failure and shows a
     * type-2 error dialog with the server's message.
     */
    private void showAuthenticateFailureDialog(IStringList errorResponse) {

        String errorCode = errorResponse.GetItem(0);
        String errorMessage = errorResponse.GetItem(1);
        String title = GetString("global_label_ERROR");
        if (mStringService.ParseInt(errorCode) == 5) {
            return;
        }
        UnRegisterNotifications();
        //Cleaning repositries
        DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRepositoriesCleaner().CleanRepositoriesOnCodeFailure();
        IStringList buttons = mMobilePlatformFactory.CreateStringList();
        buttons.AddItem(GetString("global_label_OK"));
        IDialogAttributes attributes = mMobilePlatformFactory.
                CreateDialogAttributes(title, errorMessage, buttons);
        attributes.SetDialogType(2);
        mView.ShowAuthenitcateFailureDialog(attributes);
    }

    /**
     * Only reads the patient through the enricher; the response is not used.
     */
    private void onSyncUpdatesReceived(SyncUpdatesResponseDTO response) {
        mDiabetesQueryEnricher.GetPatient();
    }

    /**
     * Information dialog with one OK button and dialog type 2, shown by handleAddNewEntry before
     * feedback data is ready.
     */
    public void ShowDataNotAvailableDialog() {
        String title = GetString("LBL_INFORMATION");
        String message = GetString("MSG_APP_CONFIGURING");
        IStringList buttons = mMobilePlatformFactory.CreateStringList();
        buttons.AddItem(GetString("global_label_OK"));
        IDialogAttributes attributes = mMobilePlatformFactory.
                CreateDialogAttributes(title, message, buttons);
        attributes.SetDialogType(2);
        mView.ShowDataNotAvailableDialog(attributes);
    }

    /**
     * Yes and No go to the two handlers below.
     */
    public void ShowDisconnectSHealthConfirmationDialog() {
        String message = GetString("MSG_DISCONNECT_FROM_SHEALTH");
        IStringList buttons = mMobilePlatformFactory.CreateStringList();
        buttons.AddItem(GetString("global_label_YES"));
        buttons.AddItem(GetString("global_label_NO"));
        IDialogAttributes attributes = mMobilePlatformFactory.CreateDialogAttributes("", message, buttons);
        attributes.setTextAlignment(2);
        mView.ShowDisconnectSHealthConfirmationDialog(attributes);
    }

    /**
     * Resets the guard so the next startSHealthIfNeeded call starts the service again.
     */
    public void OnDisconnectSHealthConfirmationDialogNoButtonClick() {
        mIsSHealthServiceStarted = false;
    }

    /**
     * Listens for 1, 9 and 25 before firing the disconnect, so notification 1 is handled when it
     * arrives; type 6 also clears the stored permission flag.
     */
    public void OnDisconnectSHealthConfirmationDialogYesButtonClick() {
        registerCGMNotifications();
        DisconnectActivityTracker(6);
    }

    /**
     * Three buttons in the order rate now, later, no thanks, matching prompt status 1, 2 and 3 in
     * the click handlers below.
     */
    public void ShowRateUsDialog() {
        String title = GetString("HomeView_Rate_App_Dialog_TITLE");
        String message = GetString("HomeView_Rate_App_Dialog_msg_FIRSTIME");
        IStringList buttons = mMobilePlatformFactory.CreateStringList();
        buttons.AddItem(GetString("HomeView_Rate_App_Dialog_btn_label_RATE_NOW"));
        buttons.AddItem(GetString("LBL_LATER"));
        buttons.AddItem(GetString("global_label_NO_THANKS"));
        IDialogAttributes attributes = mMobilePlatformFactory.CreateDialogAttributes(title, message, buttons);
        mView.ShowRateApplicatonDialog(attributes);
    }

    public void OnRateNowButtonClickOfAppRatingDialog() {
        saveAppRatingRequest(1);
        mMobilePlatformFactory.GetNetworkTaskHandler().DownloadApplicationFromStore();
    }

    public void OnlaterButtonClickOfAppRatingDialog() {
        saveAppRatingRequest(2);
    }

    public void onNoThanksButtonClickOfAppRatingDialog() {
        saveAppRatingRequest(3);
    }

    // Stores the rating prompt status locally and sends it to the server
    private void saveAppRatingRequest(int promptStatus) {
        AppRatingRequestDAO appRatingRequestDAO = mDataAccessObjectFactory.getAppRatingRequestDAO();
        // Looks up the record by the static feature id. A record is created on first use and
        // updated afterwards; in both cases PromptStatus is overwritten, PromptCount goes up by
        // one, PromptedDateTime is restamped and the DTO is sent through the queuer.
        AppRatingRequestDTO appRatingRequestDTO = appRatingRequestDAO.GetRecord(AppRatingFeatureID);
        if (appRatingRequestDTO == null) {
            appRatingRequestDTO = new AppRatingRequestDTO();
            appRatingRequestDTO.FeatureID = AppRatingFeatureID;
            appRatingRequestDTO.PromptStatus = promptStatus;
            appRatingRequestDTO.PromptCount++;
            IDateTime now = mMobilePlatformFactory.CreateDateTime();
            DateTimeInfoDTO promptedDateTime = new DateTimeInfoDTO();
            // A new record is stamped at the start of today, while an update below is stamped at
            // the current time.
            IDateTime today = mMobilePlatformFactory.CreateCalendarAdapter(now, null, 0).GetDateWithOutTime();
            int timeZoneOffsetInMins = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider()
                    .GetTimeZoneOffsetInMinutesForUserTimeZone(today);
            String olsonId = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider()
                    .GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
            // The timestamp is shifted by the zone offset to local wall-clock millis. Example: an
            // offset of -300 minutes and a base of 1,000,000,000 ms give 1,000,000,000 -
            // 18,000,000 = 982,000,000. The 60000L factor widens the offset to long, so the
            // product does not overflow int.
            promptedDateTime.UnixTimeStampInMillis = today.GetTimeInMilliseconds() + timeZoneOffsetInMins * 60000L;
            promptedDateTime.TimeZoneOffsetInMins = timeZoneOffsetInMins;
            promptedDateTime.OlsonId = olsonId;
            appRatingRequestDTO.PromptedDateTime = promptedDateTime;
            appRatingRequestDAO.CreateRecord(appRatingRequestDTO);
        } else {
            appRatingRequestDTO.FeatureID = AppRatingFeatureID;
            appRatingRequestDTO.PromptStatus = promptStatus;
            appRatingRequestDTO.PromptCount++;
            IDateTime now = mMobilePlatformFactory.CreateDateTime();
            DateTimeInfoDTO promptedDateTime = new DateTimeInfoDTO();
            int timeZoneOffsetInMins = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider()
                    .GetTimeZoneOffsetInMinutesForUserTimeZone(now);
            String olsonId = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider()
                    .GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
            // Same shift as for a new record, but from the current time; sort orders records by
            // this value.
            promptedDateTime.UnixTimeStampInMillis = now.GetTimeInMilliseconds() + timeZoneOffsetInMins * 60000L;
            promptedDateTime.TimeZoneOffsetInMins = timeZoneOffsetInMins;
            promptedDateTime.OlsonId = olsonId;
            appRatingRequestDTO.PromptedDateTime = promptedDateTime;
            appRatingRequestDAO.UpdateRecord(appRatingRequestDTO);
        }
        ((IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler()
                .GetNetRequestQueuer()).FireSaveAppRatingRequest(appRatingRequestDTO);
    }

    /**
     * Stores whether the connect popup should keep showing; does nothing when mFlagManagerDAO is
     * null.
     */
    private void setHealthConnectPopUpShown(boolean healthConnectPopUpShown) {
        if (mFlagManagerDAO != null) {
            FlagManagerLookUpDTO flagDto = mFlagManagerDAO.Read(null, false);
            flagDto.PutBoolean("Flag_IS_HEALTH_CONNECT_POP_UP_SHOW", healthConnectPopUpShown);
        }
    }

    /**
     * Read by OnViewUpdate for application id 2; while it is true the popup opens on every pass.
     */
    private boolean isHealthConnectPopUpShown() {
        if (mFlagManagerDAO != null) {
            FlagManagerLookUpDTO flagDto = mFlagManagerDAO.Read(null, false);
            return flagDto.GetBoolean("Flag_IS_HEALTH_CONNECT_POP_UP_SHOW", false);
        }
        return false;
    }

    /**
     * True whenever the DAO returns a list, even an empty one; a null list or any exception gives
     * false.
     */
    public boolean IsUserHasScheduledReminder() {
        boolean isReminderExist = false;

        try {
            IWDObjectList reminders = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getReminderDAO().GetAllRecords();

            if (reminders != null) {
                isReminderExist = true;
            }
        } catch (Exception ex) {

        }

        return isReminderExist;
    }

    /**
     * Returns midnight UTC of the calendar day that dateTime falls on in the given zone: the date
     * is formatted as MM/dd/yyyy in that zone, which drops the time, then parsed back as UTC. A
     * moment late in the evening in a zone behind UTC, already the next day in UTC, still maps to
     * the zone's own day.
     */
    public IDateTime GetDate12AMInUTC(IDateTime dateTime, String timeZoneId, int timeZoneOffset) {
        IFormatDataType formatDataType = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
        return formatDataType.ConvertStringToDateTime(
                formatDataType.FormatDateTimeToString(dateTime, "MM/dd/yyyy", timeZoneId, timeZoneOffset),
                "MM/dd/yyyy", "UTC", 0);
    }

    /**
     * Builds a calendar adapter for the given zone id and offset, adds the given number of days
     * through it and returns the resulting instant in millis. The NoThanks and RateNow variants
     * below do the same.
     */
    public long GetDateTimeInMilliesForLater(long dateTimeInMillis, int timeZoneOffset, String timeZoneId, int days) {
        IDateTime dateTime = mMobilePlatformFactory.CreateDateTime(dateTimeInMillis);
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(dateTime, timeZoneId, timeZoneOffset);
        calendarAdapter.AddDaysOfYear(days);
        return calendarAdapter.GetDateTime().GetTimeInMilliseconds();
    }

    public long GetDateTimeInMilliesForNoThanks(long dateTimeInMillis, int timeZoneOffset, String timeZoneId, int days) {
        IDateTime dateTime = mMobilePlatformFactory.CreateDateTime(dateTimeInMillis);
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(dateTime, timeZoneId, timeZoneOffset);
        calendarAdapter.AddDaysOfYear(days);
        return calendarAdapter.GetDateTime().GetTimeInMilliseconds();
    }

    public long GetDateTimeInMilliesForRateNow(long dateTimeInMillis, int timeZoneOffset, String timeZoneId, int days) {
        IDateTime dateTime = mMobilePlatformFactory.CreateDateTime(dateTimeInMillis);
        ICalendarAdapter calendarAdapter = mMobilePlatformFactory.CreateCalendarAdapter(dateTime, timeZoneId, timeZoneOffset);
        calendarAdapter.AddDaysOfYear(days);
        return calendarAdapter.GetDateTime().GetTimeInMilliseconds();
    }

    public DiabetesElogEntry GetDiabetesElogEntry() {
        return mDiabetesElogEntry;
    }

    public void SetDiabetesElogEntry(DiabetesElogEntry diabetesElogEntry) {
        mDiabetesElogEntry = diabetesElogEntry;
    }

    public BPElogEntry GetBPElogEntry() {
        return mBPElogEntry;
    }

    void SetBPElogEntry(BPElogEntry BPElogEntry) {
        mBPElogEntry = BPElogEntry;
    }

    public WeightElogEntry GetWeightElogEntry() {
        return mWeightElogEntry;
    }

    void setWeightElogEntry(WeightElogEntry WeightElogEntry) {
        mWeightElogEntry = WeightElogEntry;
    }

    public void SetMedAdministration(MedicationAdministration medAdministration) {
        mMedAdministration = medAdministration;
    }

    /**
     * Builds the spoken label for the floating menu. Feature-gated labels come first: sleep,
     * weight, BP, BG, and insulin when the application type is not 2. The labels that are always
     * present follow, and anxiety comes last when mental well-being is enabled at account level.
     */
    public String GetFloatingMenuButtonAccessibilityContent() {
        IMutableString accessibilityString = mMobilePlatformFactory.CreateMutableString();
        if (AppSupportResource.isFeatureEnabled(54)) {
            accessibilityString.AppendString(GetString("global_label_SLEEP")).AppendString(", ");
        }
        if (AppSupportResource.isFeatureEnabled(1002)) {
            accessibilityString.AppendString(GetString("MhiLifeStyleView_Weight")).AppendString(", ");
        }
        if (AppSupportResource.isFeatureEnabled(1001)) {
            accessibilityString.AppendString(GetString("global_label_BP")).AppendString(", ");
        }
        if (AppSupportResource.isFeatureEnabled(1028)) {
            accessibilityString.AppendString(GetString("global_label_BG")).AppendString(" ,");
        }
        if (AppSupportResource.isFeatureEnabled(1065) &&
                mMobilePlatformFactory.GetApplicationType() != 2) {
            accessibilityString.AppendString(GetString("global_label_INSULIN")).AppendString(",");
        }
        accessibilityString.AppendString(" ").AppendString(GetString("global_label_MEDS")).AppendString(" ,");
        accessibilityString.AppendString(GetString("global_label_ACTIVITY"));
        accessibilityString.AppendString(GetString("global_label_FOOD")).AppendString(", ");
        accessibilityString.AppendString(GetString("LBL_JOURNAL")).AppendString(", ");
        accessibilityString.AppendString(GetString("mood_label")).AppendString(", ");
        if (AppSupportResource.IsMentalWellBeingEnabledAtAccountLevel()){
            accessibilityString.AppendString(GetString("anxiety_label")).AppendString(", ");
        }
        return accessibilityString.ReturnString();
    }

    public void SetObservationDateTime(IDateTime datetime) {
        mObservationDateTime = datetime;
    }

    public IDateTime GetObservationDateTime() {
        return mObservationDateTime;
    }

    public MedicationAdministration GetMedAdministration() {
        return mMedAdministration;
    }

    /**
     * Dropping the cache makes the next GetSuggestedMicroChallengesListForHome rebuild it, and the
     * stored last-displayed challenge value goes back to 0.
     */
    public void ResetSuggestedMicroChallengesList() {
        mSuggestedMicroChallenges = null;
        mDataAccessObjectFactory.getFlagManagerLookUpDAO().Read(null, false).PutInt("Flag_Last_Displayed_Home_Screen_Challenge_Value", 0);
    }

    /**
     * Builds the list once, then on every call sets each item's lock icon from the patient: locked
     * unless IsGoalBaselineDataAvialable is 1. After notification 175, titles and descriptions are
     * reloaded once. PrepareSuggestedMicroChallengesListForHome must return a list, since Count is
     * called on it.
     */
    public IWDObjectList GetSuggestedMicroChallengesListForHome() {
        if (mSuggestedMicroChallenges == null) {
            mSuggestedMicroChallenges = mDiabetesQueryEnricher.PrepareSuggestedMicroChallengesListForHome();
        }

        boolean isGoalBaselineDataAvialable = mDiabetesQueryEnricher.GetPatient().IsGoalBaselineDataAvialable == 1;

        for (int index = 0; index < mSuggestedMicroChallenges.Count(); index++) {
            MicroChallengeViewModel microChallengeViewModel =
                    (MicroChallengeViewModel) mSuggestedMicroChallenges.GetItem(index);
            microChallengeViewModel.ShowLockIconVisible = !isGoalBaselineDataAvialable;
        }

        if (mShouldRefreshChallenges) {
            refreshMicroChallenges();
            mShouldRefreshChallenges = false;
        }

        return mSuggestedMicroChallenges;
    }

    /**
     * Copies Title and ShortDescription from each challenge's detail DTO; the detail lookup must
     * find a DTO for every item's category and challenge id.
     */
    private void refreshMicroChallenges() {
        if (mSuggestedMicroChallenges != null) {
            for (int index = 0; index < mSuggestedMicroChallenges.Count(); index++) {

                MicroChallengeViewModel microChallengeViewModel =
                        (MicroChallengeViewModel) mSuggestedMicroChallenges.GetItem(index);
                //Updating the title and description from the challenge details
                ChallengesDTO challengesDTO = mDiabetesQueryEnricher.GetMicroChallengesDetailDTO(
                        microChallengeViewModel.CategoryId, microChallengeViewModel.ChallengeID);
                microChallengeViewModel.Title = challengesDTO.Title;
                microChallengeViewModel.Description = challengesDTO.ShortDescription;
            }
        }
    }

    /**
     * Queues the sync request and records the time under Flag_LASTSYNC_DATE_TIME. When the DAO is
     * null the time is not recorded, but the request is still queued.
     */
    public void QueueSyncUpdateRequest() {
        mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer().QueueSyncUpdatesRequest();
        if (mFlagManagerDAO != null) {
            FlagManagerLookUpDTO flagDto = mFlagManagerDAO.Read(null, false);
            long lastSyncDateTime = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
            flagDto.PutLong("Flag_LASTSYNC_DATE_TIME", lastSyncDateTime);
        }
    }

    /**
     * Queues a token request only when at least 600,000 ms, ten minutes, have passed since the
     * stored request time. A missing key reads as 0, so the first call always queues. This method
     * does not write that key, and does nothing when the DAO is null.
     */
    public void QueueAccessTokenRequest() {
        if (mFlagManagerDAO != null) {
            FlagManagerLookUpDTO flagManagerLookUpDTO = mFlagManagerDAO.Read(null, false);
            long lastAccessTokenRequestDateTime = flagManagerLookUpDTO.GetLong("Flag_LAST_ACCESS_TOKEN_REQUEST_DATE_TIME", 0L);
            long now = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
            long timeFromLastAccessTokenRequest = now - lastAccessTokenRequestDateTime;
            if (timeFromLastAccessTokenRequest >= 600000L) {
                mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer().QueueAccessTokenRequest();
            }
        }
    }

    /**
     * Two guards end early: CGM device 1 while a sync runs with feature 1120 off, and any patient
     * whose IsCGMConnected is not 1 or whose device is 0. Past them, a sync is queued when the
     * latest reading is old enough, and each message set whose DAO returns null is requested.
     */
    public void QueCGMSyncUpdateRequestIfApplicable() {
        PatientLookUpDTO patientLookUpDTO = mDiabetesQueryEnricher.GetPatient();
        if (patientLookUpDTO.CGMDeviceId == 1 &&
                !(AppSupportResource.isFeatureEnabled(1120)) && mIsCGMDataSyncing) {
            return;
        }

        if (patientLookUpDTO.IsCGMConnected != 1 || patientLookUpDTO.CGMDeviceId == 0) {
            return;
        }
        CGMBgEntryDAO cgmBgEntryDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getCGMBgEntryDAO();
        if (cgmBgEntryDAO != null) {
            CGMBgEntryDTO cgmBgEntryDTO = cgmBgEntryDAO.GetLatestCgmEGVEntryQueryDTO();
            // No stored reading gives 0, which always counts as old enough; a stored -1 is left
            // out of the age test.
            long lastObsDateTimeInMillies = cgmBgEntryDTO == null ? 0L :
                    cgmBgEntryDTO.ObservationDateTime.UnixTimeStampInMillis;
            long now = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime().GetTimeInMilliseconds();
            // Example: a reading from 360,000 ms ago queues a sync; one from 240,000 ms ago does
            // not.
            if (lastObsDateTimeInMillies != -1L && now - lastObsDateTimeInMillies >= 300000L) {
                QueueCGMSyncUpdateRequest();
            }

            // Feedback messages are requested only for type 2 or combination disease, or when
            // pregnancy or insulin pump details exist; food and activity coaching sets below have
            // no such condition.
            if ((AppSupportResource.IsDiseaseType2DiabetesOrCombination() || AppSupportResource.GetPatient().PregnancyDetails != null ||
                    AppSupportResource.GetPatient().InsulinPumpDetails != null) && mDataAccessObjectFactory.getCgmFeedbackMessageFragmentDAO().
                    GetAllRecords() == null) {
                ((IDiabetesNetRequestQueuer) (mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer())).FireCgmFeedbackMessagesRequest();
            }

            if (mDataAccessObjectFactory.getCgmFoodCoachingMessageResponseUnitDAO().GetAllRecords() == null) {
                ((IDiabetesNetRequestQueuer) (mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer())).FireCgmFoodCoachingMessagesRequest();
            }

            if (mDataAccessObjectFactory.getCgmActivityCoachingMessageResponseUnitDAO().GetAllRecords() == null) {
                ((IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer()).FireCgmActivityCoachingMessagesRequest(null);
            }

        }
    }

    /**
     * Fills both placeholders of SURVEY_URL, so for example id=$SURVEY_ID with id 12 becomes
     * id=12. It then opens the hybrid view, clears the id and deletes the stored survey so
     * ShowSurveyIfAvailable stops offering it.
     */
    public void OnSurveyTakePleaseButtonClick() {
        String surveyIdUrl = mStringService.ReplaceAll(SURVEY_URL, "$PORTAL_URL", mMobilePlatformFactory.GetPortalURL());
        surveyIdUrl = mStringService.ReplaceAll(surveyIdUrl, "$SURVEY_ID", mSurveyId);
        mView.ShowHybridSurveyView(surveyIdUrl, 15, 58, GetString("global_label_APPLICATION_NAME"));
        mSurveyId = null;
        DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSurveyLookUpDAO().Delete();
    }

    /**
     * Both later and no thanks delete the stored survey, so the dialog does not come back.
     */
    public void OnSurveyLaterNoThanksButtonClick() {
        mSurveyId = null;
        DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSurveyLookUpDAO().Delete();
    }

    /**
     * Application id 2 asks the view for the registry service when the stored token is null or
     * empty or the view reports its service not running; other ids ask only when the token is null
     * or empty.
     */
    public void RegisterPushNotificationDeviceId() {
        FlagManagerLookUpDTO flagManagerDto = mFlagManagerDAO.Read(null, false);
        String deviceId = flagManagerDto.GetString("Flag_PUSH_NOTIFICATION_DEVICE_TOKEN", null);
        if (mMobilePlatformFactory.GetApplicationId() == 2) {
            if (mStringService.IsNullOrEmpty(deviceId) || !mView.GetPushRegistryServiceStatus()) {
                mView.CreateOrGetPushRegistryService();
            }
        } else {
            if (mStringService.IsNullOrEmpty(deviceId)) {
                mView.CreateOrGetPushRegistryService();
            }
        }
    }


    public boolean IsBelnovelSessionStarted() {
        return mIsBelnovelSessionStarted;
    }

    public void SetBelnovelSessionStarted(boolean isBelnovelSessionStarted) {
        this.mIsBelnovelSessionStarted = isBelnovelSessionStarted;
    }

    /**
     * Shows the notifications-disabled dialog only when notifications are off and the presenter is
     * not being destroyed.
     */
    public void IsApplicationNotificationTurnedOff(boolean isNotificationsTurnedOff) {
        if (isNotificationsTurnedOff && mIsDestroying == false) {
            mView.ShowNotificationsDisabledAlertDialog(GetString("app_notification_turned_off_dialog_title"),
                    GetString("app_notification_turned_off_dialog_content"), GetString("global_label_NOT_NOW"),
                    GetString("settings_label_MORE_SETTINGS"));
        }
    }

    public void OnImportHealthDataViewConnectButtonClick() {
        mNavigationBar.LaunchHumanAPIConnectView();
    }

    public void OnImportHealthDataViewSkipButtonClick() {
        mNavigationBar.NavigateToMedicationListView(-1);
    }

    /**
     * Shows the options dialog only for disease types other than 1 and 2, with a logo image and
     * text alignment 2.
     */
    void showWeeklyChallengeDialog(boolean isFromDataSync) {
        if (mDiabetesQueryEnricher.GetPatient().DiseaseType != 1 &&
                mDiabetesQueryEnricher.GetPatient().DiseaseType != 2) {
            String title = GetString("WEEKLY_CHALLENGE_DIALOG_TITLE");
            String message = GetString("WEEKLY_CHALLENGE_DIALOG_MESSAGE");
            IStringList buttons = mMobilePlatformFactory.CreateStringList();
            if (mDiabetesQueryEnricher.GetPatient().DiseaseType == 2) {
                buttons.AddItem(GetString("WEEKLY_CHALLENGE_ADD_MEDICATION_POPUP_ADD_MEDICATION_BUTTON_TEXT"));
            } else {
                buttons.AddItem(GetString("Add_insulin_text"));
            }
            if (mDiabetesQueryEnricher.GetPatient().DiseaseType == 2) {
                buttons.AddItem(GetString("WEEKLY_CHALLENGE_ADD_MEDICATION_POPUP_SKIP_TEXT"));
            }
            IDialogAttributes attributes = mMobilePlatformFactory.
                    CreateDialogAttributes(title, message, buttons);
            attributes.setTextAlignment(2);
            attributes.SetLogoImageName("confirmation_firecracker_image");
            attributes.SetLogoToBeVisible(true);
            mView.ShowMedEntryOptionsDialogStep(attributes);
        }
    }

    /**
     * Disease types other than 1 go to the import step when feature 1009 is on; every other case
     * opens the medication list with -1.
     */
    public void OnMedEntryOptionsDialogAddMedicationButtonClick() {
        if (mDiabetesQueryEnricher.GetPatient().DiseaseType != 1) {
            if(AppSupportResource.isFeatureEnabled(1009)){
                mView.ShowImportHealthDataViewStep();
                return;
            }
        }
        mNavigationBar.NavigateToMedicationListView(-1);
    }


    /**
     * Advances onboarding only when the manager accepts the skip.
     */
    public void OnMedEntryOptionsDialogSkipButtonClick() {
        if (sOnboardingFlowManager.skipMedEntry()) {
            sOnboardingFlowManager.NavigateToNextStep();
        }
    }

    /**
     * Needs mNavigationBarController, which OnViewUpdate sets.
     */
    public void LaunchHumanAPIFlowToImportMed() {
        mNavigationBarController.LaunchHumanAPIFlowToImportMed();
    }

    /**
     * Opens the review of the medications imported from health records.
     */
    public void ShowImportedMedicationReview() {
        mNavigationBar.NavigateToReviewMedView();
    }

    /**
     * Does nothing when already at home. Otherwise it goes home (ShowHomeView for application id
     * 2, the bottom home view for others), shows the stored prediction message if one is left, and
     * posts 519.
     */
    public void OnCGMNotificationBannerClick() {
        if (!mView.IsAtHomeScreen()) {
            int appId = mMobilePlatformFactory.GetApplicationId();
            if (appId == 2) {
                mNavigationBar.ShowHomeView();
            } else {
                mNavigationBar.ShowBottomHomeScreenView();
            }
            String title = GetString("Glucose_Prediction");
            String message = getPushNotificationMessage();
            if (message != null) {
                mView.ShowCGMNotificationBanner(title, message);
            }
            mNotificationCenter.PostNotification(519, null);
        }
    }

    /**
     * Reads and removes the stored message id, so each message is returned once. Id 19 gives the
     * low alert text and 20 the high one; any other id gives an empty string, which callers still
     * show because it is not null. No stored id gives null.
     */
    private String getPushNotificationMessage() {
        FlagManagerLookUpDTO flagManagerDTO = mFlagManagerDAO.Read(null, false);
        String pushMessageId = flagManagerDTO.GetString("Flag_APP_LAUNCH_PUSH_NOTIFICATION_MESSAGE_ID", null);
        flagManagerDTO.Remove("Flag_APP_LAUNCH_PUSH_NOTIFICATION_MESSAGE_ID");
        if (pushMessageId != null) {
            String message = "";
            IPlatformFactory factory = PlatformFactoryLocator.GetPlatformFactory();
            int pushMessageIdConstant = factory.CreateStringService().ParseInt(pushMessageId);
            if (pushMessageIdConstant == 19) {
                message = GetString("PREDICTED_GLUCOSE_LOW_ALERT_MESSAGE");
            } else if (pushMessageIdConstant == 20) {
                message = GetString("PREDICTED_GLUCOSE_HIGH_ALERT_MESSAGE");
            }
            return message;
        }
        return null;
    }

    /**
     * Deletes the whole Splash folder before writing, so only the newest image remains; the file
     * name comes from the last download started.
     */
    public void OnImageDownloadComplete(byte[] imageBytes) {
        IFileSystemConnector fileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory().GetFileSystemConnector();

        String dirName = "Splash";
        fileSystemConnector.deleteFolder(dirName);
        fileSystemConnector.writeFile(dirName, mSplashImageFileName, imageBytes);
    }

    /**
     * Fires the credential request through the diabetes queuer.
     */
    private void requestBelnovelCredentials() {
        IDiabetesNetRequestQueuer diabetesNetRequestQueuer =
                (IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
        diabetesNetRequestQueuer.FireGetBelnovelCredentialRequest();
    }

    /**
     * Runs from OnCreate. Stored credentials start a session at once with the last argument false;
     * otherwise, when a Belnovel meter is paired, credentials are requested. Any exception is
     * caught and dropped, so construction goes on.
     */
    private void checkBelnovelCredentials() {
        try {
            IWDObjectList belnovelCredentialsList =
                    DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBelnovelCredentialResponseDAO().GetAllRecords();
            if (belnovelCredentialsList != null && belnovelCredentialsList.Count() > 0) {
                mIsBelnovelSessionStarted = true;
                BelnovelCredentialResponseDTO belnovelCredentialResponseDTO = (BelnovelCredentialResponseDTO) belnovelCredentialsList.GetItem(0);
                mView.StartBelnovelSession(belnovelCredentialResponseDTO.organizationId, belnovelCredentialResponseDTO.userId,
                        belnovelCredentialResponseDTO.accessToken, false);
                return;
            }

            if (IsBelnovelMeterPaired()) {
                requestBelnovelCredentials();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * True when any meter is left after filtering. BG meters count only when IsMounjaroUser is
     * true and their name lacks the tested string; BP meters count when their name lacks the
     * string that IsOmronEvolvMeterPaired looks for; every weight meter counts. Items with Status
     * 3 are left out of each list.
     */
    public boolean IsBelnovelMeterPaired() {

        if (mMobilePlatformFactory == null) {
            mMobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        }

        IWDObjectList filtereList = mMobilePlatformFactory.CreateWDObjectList();
        BGMeterListLookUpDAO bgMeterListLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBGMeterListLookUpDAO();
        BPMeterListLookUpDAO bpMeterListLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBPMeterListLookUpDAO();
        WeightMeterListLookUpDAO weightMeterListLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getWeightMeterListLookUpDAO();

        IWDObjectList bgMeterList = bgMeterListLookUpDAO.Read(null, false);
        IWDObjectList bpMeterList = bpMeterListLookUpDAO.Read(null, false);
        IWDObjectList weightMeterList = weightMeterListLookUpDAO.Read(null, false);

        if (AppSupportResource.IsMounjaroUser() && bgMeterList != null && bgMeterList.Count() > 0){

            for (int index = 0; index < bgMeterList.Count(); index++) {
                BGMeterLookUpDTO bgMeterLookUpDTO = (BGMeterLookUpDTO) bgMeterList.GetItem(index);

                if (!mStringService.IsContains(bgMeterLookUpDTO.Name, "OneTouch")
                        && bgMeterLookUpDTO.Status != 3) {
                    filtereList.AddItem(bgMeterLookUpDTO);
                }
            }
        }

        if (bpMeterList != null && bpMeterList.Count() > 0) {

            for (int index = 0; index < bpMeterList.Count(); index++) {
                BPMeterLookUpDTO bpMeterLookUpDTO = (BPMeterLookUpDTO) bpMeterList.GetItem(index);

                if (!mStringService.IsContains(bpMeterLookUpDTO.Name, "Evolv")
                        && bpMeterLookUpDTO.Status != 3) {
                    filtereList.AddItem(bpMeterLookUpDTO);
                }
            }
        }

        if (weightMeterList != null && weightMeterList.Count() > 0) {

            for (int index = 0; index < weightMeterList.Count(); index++) {
                WeightMeterLookUpDTO weightMeterLookUpDTO = (WeightMeterLookUpDTO) weightMeterList.GetItem(index);
                if (weightMeterLookUpDTO.Status != 3) {
                    filtereList.AddItem(weightMeterLookUpDTO);
                }
            }
        }

        return filtereList.Count() > 0;
    }

    /**
     * The counterpart of the BP filter in IsBelnovelMeterPaired: true when a BP meter's name
     * contains the tested string and its Status is not 3. Example: one such meter with Status 1
     * makes this true, and the same meter is left out of the other method's list.
     */
    public boolean IsOmronEvolvMeterPaired() { //Omron Bp meter
        if (mMobilePlatformFactory == null) {
            mMobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        }

        IWDObjectList meterList = mMobilePlatformFactory.CreateWDObjectList();
        BPMeterListLookUpDAO bpMeterListLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBPMeterListLookUpDAO();

        IWDObjectList bpMeterList = bpMeterListLookUpDAO.Read(null, false);


        if (bpMeterList != null && bpMeterList.Count() > 0) {

            for (int index = 0; index < bpMeterList.Count(); index++) {
                BPMeterLookUpDTO bpMeterLookUpDTO = (BPMeterLookUpDTO) bpMeterList.GetItem(index);

                if (mStringService.IsContains(bpMeterLookUpDTO.Name, "Evolv")
                        && bpMeterLookUpDTO.Status != 3) {
                    meterList.AddItem(bpMeterLookUpDTO);
                }
            }
        }

        return meterList.Count() > 0;
    }

    /**
     * For application types 1, 2, 3 and 7 it first tries the OTR sync, used only when
     * IsMounjaroUser is true, the view reports an OTR meter, a BG meter list is stored and
     * meterType is 101 or 103. Next comes the Belnovel sync when a meter is paired and the session
     * has started, then the BP monitor sync. Other types skip the OTR step. The first path that
     * matches wins; when none matches, nothing syncs.
     */
    public void SyncFromMeterIfAvailable(int meterType) {

        if (mMobilePlatformFactory.GetApplicationType() == 1 ||
                mMobilePlatformFactory.GetApplicationType() == 2 ||
                mMobilePlatformFactory.GetApplicationType() == 3 ||
                mMobilePlatformFactory.GetApplicationType() == 7) {
            IWDObjectList response = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBGMeterListLookUpDAO().Read(null, false);
            if (AppSupportResource.IsMounjaroUser() && mView.IsOTRMeterPaired() && response != null && response.Count() > 0){
                if (meterType == 103 || meterType == 101) {
                    mView.InitiateMeterDataSync(2, meterType);
                    return;
                }
            }
            if (IsBelnovelMeterPaired() && mIsBelnovelSessionStarted) {
                mView.InitiateBelnovelDataSync(meterType);
                return;
            }

            if (IsOmronEvolvMeterPaired()) {
                mView.InitiateOmronBpMonitorDataSync(meterType);
                return;
            }

            return;
        }

        if (IsBelnovelMeterPaired() && mIsBelnovelSessionStarted) {
            mView.InitiateBelnovelDataSync(meterType);
        } else if (IsOmronEvolvMeterPaired()) {
            mView.InitiateOmronBpMonitorDataSync(meterType);
        }
    }

    public void SyncPairedMeterData(int meterType) {
        SyncFromMeterIfAvailable(meterType);
    }

    public void SyncHealthKitDataIfConnected() {
        if (mMobilePlatformFactory.GetApplicationId() != 2
                && DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
                .GetPatient().ExternalActivityTrackerType == 20
                && mFlagManagerDAO.Read(null, false).GetBoolean("FLAG_IS_ELOG_SYNC_COMPLETED_START_SYNCING_APPLE_HEALTH", false)) {
            mView.SyncHealthKitData();
        }
    }

    /**
     * Acts only when some meter is paired. With Bluetooth off it requests it and stops; otherwise
     * location permission and state are only logged.
     */
    public void CheckIsMeterPairedAndLocationAndBLIsOn() {
        if (CheckMeterPaired() != 0) {
            boolean isBluetoothOn = mView.IsBluetoothOn();
            RemoteLogger.i(TAG, "isBluetoothOn : " + (isBluetoothOn ? "True" : "False"));
            if (!isBluetoothOn) {
                mView.RequestToTurnOnBluetooth();
                return;
            }
            RemoteLogger.i(TAG, "isLocationPermissionGranted : " + (mView.IsLocationPermissionGranted() ? "True" : "False"));
            RemoteLogger.i(TAG, "isLocationOn : " + (mView.IsLocationOn() ? "True" : "False"));
        }
    }

    /**
     * Returns a sync type by priority: 101 for an OTR meter, 2 for a Belnovel meter with a started
     * session, 1003 for the BP monitor, and 0 when none is paired. The notification 375 branch
     * passes the result as meterType to SyncFromMeterIfAvailable.
     */
    public int CheckMeterPaired() {

        if ( mView.IsOTRMeterPaired()) {
            return 101;
        }

        if (IsBelnovelMeterPaired() && mIsBelnovelSessionStarted) {
            return 2;
        }

        if (IsOmronEvolvMeterPaired()) {
            return 1003;
        }

        return 0;
    }

    /**
     * Same priority as CheckMeterPaired, but the OTR test asks the view for an active meter.
     */
    public int CheckMeterPairedForJourney() {

        if (mView.GetActiveOTRMeterPaired()) {
            return 101;
        }

        if (IsBelnovelMeterPaired() && mIsBelnovelSessionStarted) {
            return 2;
        }

        if (IsOmronEvolvMeterPaired()) {
            return 1003;
        }

        return 0;
    }

    /**
     * Posts notification 32; does nothing before OnCreate has set the notification center.
     */
    public void TriggerResetAlarm() {
        if (mNotificationCenter != null) {
            mNotificationCenter.PostNotification(32, null);
        }
    }

    /**
     * Only tracker type 40 is disconnected, with ids 1, 9 and 25 registered first so notification
     * 1 is handled.
     */
    public void DisconnectHealthConnectTracker() {
        int activityTrackerType =
                DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().
                        GetPatient().ExternalActivityTrackerType;
        if (activityTrackerType == 40) {
            registerCGMNotifications();
            DisconnectActivityTracker(40);
        }
    }
    /**
     * Type 6 also clears the stored permission flag before the request goes out; the request
     * carries only the type.
     */
    public void DisconnectActivityTracker(int type) {
        if (type == 6) {
            DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false).
                    PutBoolean("Flag_IS_PERMISSION_GRANTED_FOR_SHEALTH", false);
        }
        UnSubscribeRequestDTO requestDTO = new UnSubscribeRequestDTO();
        requestDTO.Type = type;
        IDiabetesNetRequestQueuer diabetesNetRequestQueuer = (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
        diabetesNetRequestQueuer.FireUnscribeExternalActivityTrackerRequest(requestDTO);
    }

    public void DisconnectCGM() {
        ((IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer()).QueueUnscribeCGMRequest();
    }

    /**
     * Unlike CheckMeterPaired, an OTR meter counts only when IsMounjaroUser is true, and a
     * Belnovel meter counts without a started session.
     */
    public int CheckMeterConnected() {

        if (AppSupportResource.IsMounjaroUser() && mView.IsOTRMeterPaired()) {
            return 101;
        }

        if (IsBelnovelMeterPaired()) {
            return 2;
        }

        if (IsOmronEvolvMeterPaired()) {
            return 1003;
        }

        return 0;
    }

    /**
     * The launch-flag handlers below share one pattern: read a boolean key, and when it is set and
     * mNavigationBarController exists, remove the key and navigate. A missing controller leaves
     * the key for a later pass. This one also logs an analytics event first.
     */
    private void checkBgReminderLaunch() {

        FlagManagerLookUpDTO dto = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);

        if (dto.GetBoolean("Flag_APP_LAUNCHED_BY_REMINDER_BG_ENTRY", false) && mNavigationBarController != null) {
            AnalyticsUtil.logbook_Push_BG_Recheck();
            dto.Remove("Flag_APP_LAUNCHED_BY_REMINDER_BG_ENTRY");
            mNavigationBarController.OnBgReminderRecordButtonClick();
        }
    }

    private void checkBpReminderLaunch() {

        FlagManagerLookUpDTO dto = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);

        if (dto.GetBoolean("Flag_APP_LAUNCHED_BY_REMINDER_BP_ENTRY", false) && mNavigationBarController != null) {
            dto.Remove("Flag_APP_LAUNCHED_BY_REMINDER_BP_ENTRY");
            mNavigationBarController.OnBPEntryItemClick();
        }
    }

    /**
     * Meal plan, food and food-and-drinks reminders all open the food diary; each has its own key,
     * so each is used up separately.
     */
    private void checkMealPlanReminderLaunch() {
        FlagManagerLookUpDAO flagManagerLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO();
        FlagManagerLookUpDTO dto = flagManagerLookUpDAO.Read(null, false);
        boolean isMealPlanReminderPresent = dto.GetBoolean("Flag_APP_LAUNCHED_BY_REMINDER_MEAL_PLAN", false);
        if (isMealPlanReminderPresent && mNavigationBarController != null) {
            dto.Remove("Flag_APP_LAUNCHED_BY_REMINDER_MEAL_PLAN");
            mNavigationBarController.ShowFoodDiaryView();
        }
    }

    private void checkFoodReminderLaunch() {
        FlagManagerLookUpDAO flagManagerLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO();
        FlagManagerLookUpDTO dto = flagManagerLookUpDAO.Read(null, false);
        boolean isFoodReminderPresent = dto.GetBoolean("Flag_APP_LAUNCHED_BY_REMINDER_FOOD_ENTRY", false);
        if (isFoodReminderPresent && mNavigationBarController != null) {
            dto.Remove("Flag_APP_LAUNCHED_BY_REMINDER_FOOD_ENTRY");
            mNavigationBarController.ShowFoodDiaryView();
        }
    }

    private void checkFoodDiaryReminderLaunch() {
        FlagManagerLookUpDAO flagManagerLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO();
        FlagManagerLookUpDTO dto = flagManagerLookUpDAO.Read(null, false);
        boolean isFoodReminderPresent = dto.GetBoolean("Flag_APP_LAUNCHED_BY_REMINDER_FOOD_AND_DRINKS_ENTRY", false);
        if (isFoodReminderPresent && mNavigationBarController != null) {
            dto.Remove("Flag_APP_LAUNCHED_BY_REMINDER_FOOD_AND_DRINKS_ENTRY");
            mNavigationBarController.ShowFoodDiaryView();
        }
    }

    private void checkSleepReminderLaunch() {
        FlagManagerLookUpDAO flagManagerLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO();
        FlagManagerLookUpDTO dto = flagManagerLookUpDAO.Read(null, false);
        boolean isSleepReminderPresent = dto.GetBoolean("Flag_APP_LAUNCHED_BY_REMINDER_SLEEP_ENTRY", false);
        if (isSleepReminderPresent && mNavigationBarController != null) {
            dto.Remove("Flag_APP_LAUNCHED_BY_REMINDER_SLEEP_ENTRY");
            mNavigationBarController.NavigateToSleepView(false);
        }
    }

    private void checkWaistReminderLaunch() {
        FlagManagerLookUpDAO flagManagerLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO();
        FlagManagerLookUpDTO dto = flagManagerLookUpDAO.Read(null, false);
        boolean isSleepReminderPresent = dto.GetBoolean("Flag_APP_LAUNCHED_BY_REMINDER_WAIST_CIRCUMFERENCE_ENTRY", false);
        if (isSleepReminderPresent && mNavigationBarController != null) {
            dto.Remove("Flag_APP_LAUNCHED_BY_REMINDER_WAIST_CIRCUMFERENCE_ENTRY");
            mNavigationBarController.NavigateToWaistCircumferenceEntry();
        }
    }

    private void checkBodyFatReminderLaunch() {
        FlagManagerLookUpDAO flagManagerLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO();
        FlagManagerLookUpDTO dto = flagManagerLookUpDAO.Read(null, false);
        boolean isSleepReminderPresent = dto.GetBoolean("Flag_APP_LAUNCHED_BY_REMINDER_BODY_FAT_AND_MUSCLE_ENTRY", false);
        if (isSleepReminderPresent && mNavigationBarController != null) {
            dto.Remove("Flag_APP_LAUNCHED_BY_REMINDER_BODY_FAT_AND_MUSCLE_ENTRY");
            mNavigationBarController.NavigateToBodyFatAndMuscleEntry();
        }
    }

    private void checkPantFitReminderLaunch() {
        FlagManagerLookUpDAO flagManagerLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO();
        FlagManagerLookUpDTO dto = flagManagerLookUpDAO.Read(null, false);
        boolean isSleepReminderPresent = dto.GetBoolean("Flag_APP_LAUNCHED_BY_REMINDER_HOW_MY_PANT_FIT_AND_ENTRY", false);
        if (isSleepReminderPresent && mNavigationBarController != null) {
            dto.Remove("Flag_APP_LAUNCHED_BY_REMINDER_HOW_MY_PANT_FIT_AND_ENTRY");
            mNavigationBarController.NavigateToHowMyPantFitEntry();
        }
    }

    /**
     * Anxiety passes 2 and the mood reminder below passes 1 to the same controller method.
     */
    private void checkAnxietyReminder() {
        FlagManagerLookUpDAO flagManagerLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO();
        FlagManagerLookUpDTO dto = flagManagerLookUpDAO.Read(null, false);
        boolean isAnxietyReminderPresent = dto.GetBoolean("Flag_APP_LAUNCHED_BY_REMINDER_ANXIETY_ENTRY", false);
        if (isAnxietyReminderPresent && mNavigationBarController != null) {
            dto.Remove("Flag_APP_LAUNCHED_BY_REMINDER_ANXIETY_ENTRY");
            mNavigationBarController.OnMoodAnxietyItemClick(2);
        }
    }

    private void checkActivityReminder() {
        FlagManagerLookUpDAO flagManagerLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO();
        FlagManagerLookUpDTO dto = flagManagerLookUpDAO.Read(null, false);
        boolean isMealPlanReminderPresent = dto.GetBoolean("Flag_APP_LAUNCHED_BY_REMINDER_ACTIVITY_ENTRY", false);
        if (isMealPlanReminderPresent && mNavigationBarController != null) {
            dto.Remove("Flag_APP_LAUNCHED_BY_REMINDER_ACTIVITY_ENTRY");
            mNavigationBarController.ShowExerciseView(false);
        }
    }

    /**
     * This reminder opens the same sleep view as the sleep reminder.
     */
    private void checkPapDeviceReminderLaunch() {
        FlagManagerLookUpDAO flagManagerLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO();
        FlagManagerLookUpDTO dto = flagManagerLookUpDAO.Read(null, false);
        boolean isMealPlanReminderPresent = dto.GetBoolean("Flag_APP_LAUNCHED_BY_REMINDER_WEAR_A_PAP_DEVICE_ENTRY", false);
        if (isMealPlanReminderPresent && mNavigationBarController != null) {
            dto.Remove("Flag_APP_LAUNCHED_BY_REMINDER_WEAR_A_PAP_DEVICE_ENTRY");
            mNavigationBarController.NavigateToSleepView(false);
        }
    }

    /**
     * Called only for application id 1, from OnViewUpdate.
     */
    private void checkBhStarReminder() {

        FlagManagerLookUpDAO flagManagerLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO();
        FlagManagerLookUpDTO dto = flagManagerLookUpDAO.Read(null, false);
        boolean isBhStarReminderPresent = dto.GetBoolean("Flag_APP_LAUNCHED_BY_BHStar_REMINDER", false);

        if (isBhStarReminderPresent && mNavigationBarController != null) {
            dto.Remove("Flag_APP_LAUNCHED_BY_BHStar_REMINDER");
            mNavigationBarController.ShowActionPlanViewFromReminder();
        }
    }

    private void checkMoodReminderLaunch() {

        FlagManagerLookUpDAO flagManagerLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO();
        FlagManagerLookUpDTO dto = flagManagerLookUpDAO.Read(null, false);
        boolean isMoodReminderPresent = dto.GetBoolean("Flag_APP_LAUNCHED_BY_REMINDER_MOOD_ENTRY", false);

        if (isMoodReminderPresent && mNavigationBarController != null) {
            dto.Remove("Flag_APP_LAUNCHED_BY_REMINDER_MOOD_ENTRY");
            mNavigationBarController.OnMoodAnxietyItemClick(1);
        }
    }

    /**
     * Same pattern with nested checks: the key stays when the controller is missing.
     */
    private void checkWeightReminderLaunch() {

        FlagManagerLookUpDTO dto = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);
        boolean isWeightReminderPresent = dto.GetBoolean("Flag_APP_LAUNCHED_BY_REMINDER_WEIGHT_ENTRY", false);
        if (isWeightReminderPresent) {
            if (mNavigationBarController != null) {
                dto.Remove("Flag_APP_LAUNCHED_BY_REMINDER_WEIGHT_ENTRY");
                mNavigationBarController.OnWeightReminderRecordButtonClick();
            }
        }
    }

    /**
     * For tracker type 37 it marks a connect as pending, listens for 1, 9 and 25 and fires a
     * disconnect. Notification 1 then stores tracker type 5 through UpdateUserDetails, so this
     * stops firing on later passes.
     */
    private void checkGoogleFitTracker() {
        int activityTrackerType =
                DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().ExternalActivityTrackerType;
        if (activityTrackerType == 37) {
            mIsGoogleFitConnectPending = true;
            registerCGMNotifications();
            DisconnectActivityTracker(37);
        }
    }

    /**
     * Needs home task record 64 and a previous static model. It notes whether the old model covers
     * any collected entry, then replaces the static model with a fresh one. When there are entries
     * and either model covers one, the reminder is cancelled; if the new model has a reminder, a
     * cancel request is queued and then either the same reminder is set again or the schedule view
     * opens. Collected ids are cleared only on that path.
     */
    private void checkWeeklyChallengeReminder() {
        HomeScreenTaskDTO homeScreenTaskDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getHomeScreenTaskDAO()
                .GetRecord("64");
        WeeklyChallengeModel previousChallengeModel = HomeTaskListController.sWeeklyChallengeModel;
        if (homeScreenTaskDTO != null && previousChallengeModel != null) {
            // Checked before the static model is replaced, so entries counted against the earlier
            // model still count.
            boolean wasBgEntryPartOfChallenge = previousChallengeModel.IsAnyBgEntryPartOfChallenge(mEntryIdsList);
            WeeklyChallengeModel challengeModel = new WeeklyChallengeModel();
            HomeTaskListController.sWeeklyChallengeModel = challengeModel;
            if (mEntryIdsList.Count() > 0 && (challengeModel.IsAnyBgEntryPartOfChallenge(mEntryIdsList) || wasBgEntryPartOfChallenge)) {
                mView.CancelReminder(1001001001);
                if (challengeModel.IsReminderAvailable()) {
                    ((IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer())
                            .QueueWeeklyChallengeCancelNotificationRequest();
                    FlagManagerLookUpDTO flagManagerLookUpDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
                            .getFlagManagerLookUpDAO().Read(null, false);
                    int reminderActivityTypeId = flagManagerLookUpDTO.GetInt("Flag_WEEKLY_CHALLENGE_REMINDER_ACTIVITY_TYPE_ID", 0);
                    long reminderDateTime = flagManagerLookUpDTO.GetLong("Flag_WEEKLY_CHALLENGE_REMINDER_DATE_TIME", 0L);
                    // Same reminder as before: reschedule it, otherwise ask the user for a new schedule
                    if (reminderActivityTypeId == challengeModel.mBgChallengeForReminder.activityTypeId
                            && reminderDateTime == challengeModel.mReminderUnixTimeStampInMillis) {
                        mView.SetReminder(1001001001, challengeModel.mReminderUnixTimeStampInMillis);
                        flagManagerLookUpDTO.PutInt("Flag_WEEKLY_CHALLENGE_REMINDER_ACTIVITY_TYPE_ID",
                                challengeModel.mBgChallengeForReminder.activityTypeId);
                        flagManagerLookUpDTO.PutLong("Flag_WEEKLY_CHALLENGE_REMINDER_DATE_TIME",
                                challengeModel.mReminderUnixTimeStampInMillis);
                    } else {
                        mView.NavigateToWeeklyChallengeReminderScheduleView();
                    }
                }
                mEntryIdsList.RemoveAll();
            }
        }
    }

    /**
     * Shows orientation for a connected CGM whose completion field is 2: device 1 uses its own
     * orientation field, devices 2 and 3 the shared one, and other devices never show it.
     */
    private void checkCgmOrientation() {
        PatientLookUpDTO patientLookUpDTO = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                .GetDiabetesQueryEnricher().GetPatient();
        if (patientLookUpDTO.CGMDeviceId != 0 && patientLookUpDTO.IsCGMConnected == 1) {
            if (patientLookUpDTO.CGMDeviceId == 1 && patientLookUpDTO.IsDexcomCGMOrientationCompleted == 2) {
                mView.ShowCGMOrientationView();
            } else if ((patientLookUpDTO.CGMDeviceId == 2 || patientLookUpDTO.CGMDeviceId == 3) && patientLookUpDTO.IsCGMOrientationCompleted == 2) {
                mView.ShowCGMOrientationView();
            }
        }
    }

    /**
     * Option 3, on launch, clears the availability-check flag and starts the service only for
     * tracker type 6. Option 2 clears the flag and starts it; option 1 sets the flag and starts
     * it. Other values do nothing.
     */
    public void StartSHealthService(int flagSHealthOption) {
        final FlagManagerLookUpDTO flagManagerDTO = mFlagManagerDAO.Read(null, false);
        switch (flagSHealthOption) {
            case FLAG_START_SHEALTH_SERVICE_ON_LAUNCH:
                flagManagerDTO.PutBoolean("FLAG_IS_THIS_TO_CHECK_SHEALTH_AVAILABILITY", false);
                if (mDiabetesQueryEnricher.GetPatient().ExternalActivityTrackerType == 6) {
                    mView.StartSHealthService();
                }
                break;

            case FLAG_START_SHEALTH_SERVICE:
                flagManagerDTO.PutBoolean("FLAG_IS_THIS_TO_CHECK_SHEALTH_AVAILABILITY", false);
                mView.StartSHealthService();
                break;

            case FLAG_SHEALTH_AVAILABLE:
                flagManagerDTO.PutBoolean("FLAG_IS_THIS_TO_CHECK_SHEALTH_AVAILABILITY", true);
                mView.StartSHealthService();
                break;

            default:
                break;
        }
    }

    /**
     * The recipe id is read before both keys are removed; a missing id is passed on as null.
     */
    private void checkRecipesSiri() {
        FlagManagerLookUpDTO flagManagerDTO = mFlagManagerDAO.Read(null, false);
        boolean isFromRecipeSiri = flagManagerDTO.GetBoolean("Flag_APP_LAUNCHED_BY_RECIPES_SIRI", false);
        String recipeId = flagManagerDTO.GetString("Flag_APP_LAUNCHED_BY_SIRI_RECIPES_ID", null);
        if (isFromRecipeSiri && mNavigationBar != null) {
            flagManagerDTO.Remove("Flag_APP_LAUNCHED_BY_RECIPES_SIRI");
            flagManagerDTO.Remove("Flag_APP_LAUNCHED_BY_SIRI_RECIPES_ID");
            //Navigate to Recipe
            mNavigationBar.NavigateToRecipeView(recipeId);
        }
    }

    private void handleCarbEntrySiri() {
        FlagManagerLookUpDTO flagManagerDTO = mFlagManagerDAO.Read(null, false);
        boolean isFromCarbSiri = flagManagerDTO.GetBoolean("Flag_APP_LAUNCHED_BY_CARB_ENTRY_SIRI", false);
        if (isFromCarbSiri && mNavigationBar != null) {
            flagManagerDTO.Remove("Flag_APP_LAUNCHED_BY_CARB_ENTRY_SIRI");
            mNavigationBarController.ShowFoodDiaryView();
        }
    }

    private void handleElogEntrySiri() {
        FlagManagerLookUpDTO flagManagerDTO = mFlagManagerDAO.Read(null, false);
        boolean isFromELOGEntrySiri = flagManagerDTO.GetBoolean("Flag_APP_LAUNCHED_BY_ELOG_ENTRY_SIRI", false);

        if (isFromELOGEntrySiri && mNavigationBar != null) {
            flagManagerDTO.Remove("Flag_APP_LAUNCHED_BY_ELOG_ENTRY_SIRI");
            mNavigationBar.ShowElogEntryView(null, false, true, null);
        }
    }

    private void checkWeightSiri() {
        FlagManagerLookUpDTO flagManagerDTO = mFlagManagerDAO.Read(null, false);
        boolean isFromWeightSiri = flagManagerDTO.GetBoolean("Flag_APP_LAUNCHED_BY_WEIGHT_ENTRY_SIRI", false);
        if (isFromWeightSiri && mNavigationBar != null) {
            flagManagerDTO.Remove("Flag_APP_LAUNCHED_BY_WEIGHT_ENTRY_SIRI");
            mNavigationBarController.OnWeightReminderRecordButtonClick();
        }
    }

    /**
     * Opens the screen stored by a push launch. A missing key reads as 0, which means none, and
     * nothing runs while an upgrade is required. Screen 21, and screen 888 without insulin
     * medication, return before the key is removed, so it stays stored. For every other id, known
     * or not, the key is removed at the end, but for application id 1 only when the navigation bar
     * exists.
     */
    private void handlePushNotificationLaunch() {
        if (!isAppUpgradeRequired()) {
            int pushNotificationScreen = mFlagManagerDAO.Read(null, false).GetInt("Flag_APP_LAUNCH_PUSH_NOTIFICATION_SCREEN_ID", 0);
            if (pushNotificationScreen != 0) {
                RemoteLogger.i(TAG, "App launched through push notification with screen id - " + pushNotificationScreen);
                // Screen 21 hands the push controller its own id and shows a loading view instead
                // of navigating.
                if (pushNotificationScreen == 21) {
                    RemoteLogger.i(TAG, "App launched through push notification and navigating to WeeklyReport Screen");
                    PushNotificationController pushNotificationController =
                            (PushNotificationController) mView.CreateOrGetPushRegistryService().GetPresenter();
                    pushNotificationController.OnPushNotificationReceived(21, null);
                    mView.ShowLoadingViewForSync(GetString("MSG_MESSAGE_CENTER_PUSH_INSIDE_APP"), 21);
                    return;
                }
                switch (pushNotificationScreen) {
                    case 3:
                        RemoteLogger.i(TAG, "App launched through push notification and navigating to ExerciseRoutineArticle Screen ");
                        mNavigationBarController.ShowLearningLibraryView("185");
                        break;
                    case 6:
                        RemoteLogger.i(TAG, "App launched through push notification and navigating to FoodDiary Screen");
                        mNavigationBarController.ShowFoodDiaryView();
                        break;
                    case 8:
                        RemoteLogger.i(TAG, "App launched through push notification and navigating to LearningLibraryCarb Screen");
                        mNavigationBarController.ShowLearningLibraryView("37");
                        break;
                    case 10:
                        RemoteLogger.i(TAG, "App launched through push notification and navigating to WeeklyChallenge Screen");
                        mNavigationBarController.OnAddEntryItemClick();
                        break;
                    case 12:
                        RemoteLogger.i(TAG, "App launched through push notification and navigating to LearningLibraryDiabetes Screen");
                        mNavigationBarController.ShowLearningLibraryView("36");
                        break;
                    case 13:
                        RemoteLogger.i(TAG, "App launched through push notification and navigating to LearningLibraryVideo Screen");
                        mNavigationBarController.ShowLearningLibraryView("61");
                        break;
                    case 14:
                        RemoteLogger.i(TAG, "App launched through push notification and navigating to RecipeList Screen");
                        mNavigationBarController.NavigateToRecipeListView();
                        break;
                    case 15:
                        RemoteLogger.i(TAG, "App launched through push notification and navigating to Home Screen");
                        mNavigationBar.ShowBottomHomeScreenView();
                        break;
                    case 16:
                        RemoteLogger.i(TAG, "App launched through push notification and navigating to WeeklyChallenge Screen");
                        mNavigationBarController.OnAddEntryItemClick();
                        break;
                    case 17:
                        RemoteLogger.i(TAG, "App launched through push notification and navigating to HumanAPI Screen");
                        showHumanApiReviewMedsDialog();
                        break;
                    case 19:
                        RemoteLogger.i(TAG, "App launched through push notification and navigating to FoodDiary Screen");
                        mNavigationBar.NavigateToFoodDiaryView();
                        break;
                    case 20:
                        RemoteLogger.i(TAG, "App launched through push notification and navigating to MedicationList Screen");
                        mNavigationBar.NavigateToMedicationListView(-1);
                        break;
                    case 26:
                        RemoteLogger.i(TAG, "App launched through push notification and navigating to BGAddEntry Screen");
                        mNavigationBar.NavigateToBPEntryView(null, false, true, null);
                        break;
                    case 28: {
                        RemoteLogger.i(TAG, "App launched through push notification and navigating to Medication Reminder Video");
                        mNavigationBar.ShowMedicationsView(2);
                        // Tries the video id first and then its _us_es variant; when neither is
                        // found, the medications view stays open without a video.
                        VideoDTO videoDTO = mDiabetesQueryEnricher.getVideoDTOForId("168");
                        if (videoDTO != null) {
                            mNavigationBar.ShowVideoView("" + AppSupportResource.GetVimeoPlayerId(videoDTO.Url));
                        } else {
                            videoDTO = mDiabetesQueryEnricher.getVideoDTOForId("168_us_es");
                            if (videoDTO != null) {
                                mNavigationBar.ShowVideoView("" + AppSupportResource.GetVimeoPlayerId(videoDTO.Url));
                            }
                        }
                        break;
                    }
                    case 29: {
                        RemoteLogger.i(TAG, "App launched through push notification and navigating to BGReminderVideo Screen");
                        mNavigationBar.ShowElogEntryView(null, false, true, null);
                        VideoDTO videoDTO = mDiabetesQueryEnricher.getVideoDTOForId("169");
                        if (videoDTO != null) {
                            mNavigationBar.ShowVideoView("" + AppSupportResource.GetVimeoPlayerId(videoDTO.Url));
                        } else {
                            videoDTO = mDiabetesQueryEnricher.getVideoDTOForId("169_us_es");
                            if (videoDTO != null) {
                                mNavigationBar.ShowVideoView("" + AppSupportResource.GetVimeoPlayerId(videoDTO.Url));
                            }
                        }
                        break;
                    }
                    case 30:
                        RemoteLogger.i(TAG, "App launched through push notification and navigating to ConnectionAndDevices Screen");
                        mNavigationBarController.OnConnectionDevicesItemClick();
                        break;
                    case 31:
                        RemoteLogger.i(TAG, "App launched through push notification and navigating to MealPlannerWeeklyDetail Screen");
                        mNavigationBar.NavigateToMealPlanWeeklyDetailsView();
                        break;
                    case 32:
                        RemoteLogger.i(TAG, "App launched through push notification and navigating to Clinicalresult Screen");
                        mNavigationBar.NavigateToClinicalResultView();
                        break;
                    case 41:
                        RemoteLogger.i(TAG, "App launched through push notification and navigating to curriculum Screen");
                        mNavigationBar.NavigateToCurriculumView("392");
                        break;
                    case 42: {
                        String title = GetString("Glucose_Prediction");
                        String message = getPushNotificationMessage();
                        if (message != null) {
                            mView.ShowCGMNotificationBanner(title, message);
                        }
                        mNotificationCenter.PostNotification(519, null);
                        // continues to the A1C clinical result view
                    }
                    case 44:
                        RemoteLogger.i(TAG, "App launched through push notification and navigating to Clinicalresult A1C Screen");
                        mNavigationBar.ShowMhiViewWithIndex(2, 6);
                        break;
                    case 45:
                        RemoteLogger.i(TAG, "App launched through push notification and navigating to Choose A Goal Screen");
                        mView.NavigateToGoalIntroView();
                        break;
                    case 46:
                        RemoteLogger.i(TAG, "App launched through push notification and navigating to Add BaselineData Screen");
                        mNavigationBar.NavigateToBaselineDataView(0);
                        break;
                    case 47:
                        RemoteLogger.i(TAG, "App launched through push notification and navigating to Add Medication Screen");
                        mNavigationBar.NavigateToRegCompletionView();
                        break;
                    case 48:
                        RemoteLogger.i(TAG, "App launched through push notification and navigating to CVS survey Screen");
                        mNavigationBar.NavigateToWebView("http://survey.example/access");
                        break;
                    case 111: {
                        // Today's entry opens for editing when there is one, otherwise a blank
                        // entry opens; the chosen entry is kept in the field, so
                        // GetDiabetesElogEntry returns it.
                        LogBookItem logBookItem = LogbookUtils.GetTodayBgEntry();
                        if(logBookItem != null){
                            RemoteLogger.i(TAG, "App launched through push notification and navigating to EditBGEntry Screen");
                            mDiabetesElogEntry = logBookItem.taggedDMElogEntry;
                            mNavigationBar.ShowElogEntryView(mDiabetesElogEntry, true, false, null);
                        }else{
                            RemoteLogger.i(TAG, "App launched through push notification and navigating to AddBGEntry Screen");
                            mNavigationBar.ShowElogEntryView(null, false, true, null);
                        }
                        break;
                    }
                    case 222: {
                        LogBookItem logBookItem = LogbookUtils.GetTodayBpEntry();
                        if(logBookItem != null){
                            RemoteLogger.i(TAG, "App launched through push notification and navigating to EditBPEntry Screen");
                            mBPElogEntry = logBookItem.taggedBPElogEntry;
                            mNavigationBar.NavigateToBPEntryView(mBPElogEntry, true, false, null);
                        }else{
                            RemoteLogger.i(TAG, "App launched through push notification and navigating to AddBPEntry Screen");
                            mNavigationBar.NavigateToBPEntryView(null, false, true, null);
                        }
                        break;
                    }
                    case 333: {
                        LogBookItem logBookItem = LogbookUtils.GetTodayExerciseEntry();
                        if(logBookItem != null){
                            RemoteLogger.i(TAG, "App launched through push notification and navigating to EditExercise Screen");
                            mDiabetesElogEntry = logBookItem.taggedDMElogEntry;
                            mNavigationBar.ShowExerciseEntryView(mDiabetesElogEntry, true, null);
                        }else{
                            RemoteLogger.i(TAG, "App launched through push notification and navigating to AddExercise Screen");
                            mNavigationBar.ShowExerciseEntryView(null, false, null);
                        }
                        break;
                    }
                    case 444: {
                        // mIsFoodDiaryLaunchedFromWidget is set before either navigation.
                        mIsFoodDiaryLaunchedFromWidget = true;
                        LogBookItem logBookItem = LogbookUtils.GetTodayCarbsEntry();
                        if(logBookItem != null){
                            RemoteLogger.i(TAG, "App launched through push notification and navigating to EditFoodDiary Screen");
                            mDiabetesElogEntry = logBookItem.taggedDMElogEntry;
                            mNavigationBar.NavigateToFoodDiaryView(mDiabetesElogEntry, true, false, null);
                        }else{
                            RemoteLogger.i(TAG, "App launched through push notification and navigating to AddFoodDiary Screen");
                            mNavigationBar.NavigateToFoodDiaryView(null, false, true, null);
                        }
                        break;
                    }
                    // Screens 43 and 555 both open today's weight entry for editing, or a blank
                    // one.
                    case 43:
                    case 555: {
                        LogBookItem logBookItem = LogbookUtils.GetTodayWeightEntry();
                        if(logBookItem != null){
                            RemoteLogger.i(TAG, "App launched through push notification and navigating to WeightEditEntry Screen");
                            mWeightElogEntry = logBookItem.taggedWeightElogEntry;
                            mNavigationBar.NavigateToWeightEntryView(mWeightElogEntry, true, false, null);
                        }else{
                            RemoteLogger.i(TAG, "App launched through push notification and navigating to WeightAddEntry Screen");
                            mNavigationBar.NavigateToWeightEntryView(null, false, true, null);
                        }
                        break;
                    }
                    case 666: {
                        LogBookItem logBookItem = LogbookUtils.GetTodaySleepEntry();
                        if(logBookItem != null){
                            RemoteLogger.i(TAG, "App launched through push notification and navigating to EditSleep Screen");
                            mDiabetesElogEntry = logBookItem.taggedDMElogEntry;
                            mNavigationBar.NavigateToSleepView(mDiabetesElogEntry, true, null);
                        }else{
                            RemoteLogger.i(TAG, "App launched through push notification and navigating to AddSleep Screen");
                            mNavigationBar.NavigateToSleepView(null, false, null);
                        }
                        break;
                    }
                    case 777:
                        RemoteLogger.i(TAG, "App launched through push notification and navigating to Medication Screen");
                        AnalyticsUtil.logPush24hMedReminderRecord();
                        mNavigationBar.ShowMedicationViewWithDateTime(null);
                        break;
                    case 888: {
                        // Without an insulin medication this returns before the key removal below.
                        if (!mDiabetesQueryEnricher.IsInsulinMedAvailable(false)) {
                            return;
                        }
                        LogBookItem logBookItem = LogbookUtils.GetTodayInsulinCardData();
                        if(logBookItem == null){
                            RemoteLogger.i(TAG, "App launched through push notification and navigating to InsulinAddEntryScreen");
                            mNavigationBar.NavigateToInsulinEntryView(0, null, null);
                        }else{
                            RemoteLogger.i(TAG, "App launched through push notification and navigating to InsulinEditScreen");
                            mMedAdministration = logBookItem.taggedMedAdministration;
                            mNavigationBar.NavigateToInsulinEntryView(0, null, mMedAdministration);
                        }
                        break;
                    }
                    default:
                        break;
                }
                // For application id 1, the key stays when the navigation bar is null, so the
                // screen is tried again on a later pass.
                if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationId() != 1) {
                    mFlagManagerDAO.Read(null, false).Remove("Flag_APP_LAUNCH_PUSH_NOTIFICATION_SCREEN_ID");
                } else {
                    if (mNavigationBar != null) {
                        mFlagManagerDAO.Read(null, false).Remove("Flag_APP_LAUNCH_PUSH_NOTIFICATION_SCREEN_ID");
                    }
                }
            }
        }
    }

    /**
     * Uses up the alarm flag and opens a new entry through handleAddNewEntry, which needs no
     * navigation bar controller.
     */
    private void checkAlarmLaunch() {

        FlagManagerLookUpDTO dto = mFlagManagerDAO.Read(null, false);

        if (dto.GetBoolean("Flag_APP_LAUNCHED_BY_ALARAM", false) == true) {
            dto.Remove("Flag_APP_LAUNCHED_BY_ALARAM");
            handleAddNewEntry();
        }
    }

    /**
     * Uses up the action flag together with its slot id and alarm time, each 0 when missing. It
     * then works out the user zone offset at that alarm time and passes all three to a
     * WatchKitController built with a null view.
     */
    private void handleMedicationReminderAction() {
        FlagManagerLookUpDTO dto = mFlagManagerDAO.Read(null, false);
        if (dto.GetBoolean("Flag_IS_MEDICATION_REMINDER_ACTION_BUTTON_CLICKED", false)) {
            int medicationSlotId = dto.GetInt("Flag_MEDICATION_REMINDER_SLOT_ID", 0);
            long medicationAlarmTime = dto.GetLong("Flag_MEDICATION_REMINDER_TIME", 0L);
            dto.Remove("Flag_MEDICATION_REMINDER_SLOT_ID");
            dto.Remove("Flag_MEDICATION_REMINDER_TIME");
            dto.Remove("Flag_IS_MEDICATION_REMINDER_ACTION_BUTTON_CLICKED");
            IDateTime slotAlarmTime = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime(medicationAlarmTime);
            int slotAlarmTimeZoneOffsetInMins = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(slotAlarmTime);

            WatchKitController watchKitController = new WatchKitController(null);
            watchKitController.PrepareNonShortActingInsulinMedListAndSaveForActivtyType(medicationSlotId, slotAlarmTime, slotAlarmTimeZoneOffsetInMins);
        }
    }

    /**
     * Needs the controller; it removes the slot key and launch flag, then navigates. At both call
     * sites it runs before handleMedicationReminderAction, which reads the same slot key and gets
     * 0 once this has removed it.
     */
    private void checkMedicationReminderLaunch() {
        FlagManagerLookUpDTO dto = mFlagManagerDAO.Read(null, false);
        boolean isMedicationRemainder = dto.GetBoolean("Flag_APP_LAUNCHED_BY_MEDICATION_REMINDER", false);
        if (isMedicationRemainder && mNavigationBarController != null) {
            int slotId = dto.GetInt("Flag_MEDICATION_REMINDER_SLOT_ID", 0);
            dto.Remove("Flag_MEDICATION_REMINDER_SLOT_ID");
            dto.Remove("Flag_APP_LAUNCHED_BY_MEDICATION_REMINDER");
            mNavigationBarController.NavigateToRecordMedicationView(null, slotId, isMedicationRemainder);
        }
    }

    /**
     * Shows the connect popup only when the navigation bar controller exists and
     * SetConnectToHealthConnectPopupVisible has not been called; Connect is the first button and
     * Not Now the second.
     */
    public void OnConnectToHealthConnectPupUp() {
        if (mNavigationBarController != null && !mIsHealthConnectPopupVisible) {
            IStringList buttons = mMobilePlatformFactory.CreateStringList();
            buttons.AddItem(GetString("Connect_to_Health_Connect_popup_Connect_Button"));
            buttons.AddItem(GetString("Connect_to_Health_Connect_popup_Not_Now_Button"));
            String title = mResourceProvider.GetString("Connect_to_Health_Connect_popup_Title");
            String message = mResourceProvider.GetString("Connect_to_Health_Connect_popup_Description");
            IDialogAttributes attributes = mMobilePlatformFactory.CreateDialogAttributes(title, message, buttons);
            attributes.setTextAlignment(2);
            attributes.setTextAlignment(1);
            attributes.SetLogoToBeVisible(true);
            attributes.SetLogoImageName("ic_health_connect_logo");
            mView.ShowConnectToHealthConnectPopup(attributes);
        }
    }

    public void SetConnectToHealthConnectPopupVisible() {
        mIsHealthConnectPopupVisible = true;
    }

    /**
     * Shows the completion dialog only when both stored ids differ from -1. The title's $VALUE
     * becomes the challenge title and the subtitle's $Value the reward points; the subtitle is
     * blanked unless the rewards flag is set. Both ids go back to -1 and the flag is removed
     * before showing, so the dialog appears once. The title is kept for the analytics event names.
     */
    public void ShowChallengeCompletedCongratulationMessage() {

        FlagManagerLookUpDTO flagManagerLookUpDTO = mFlagManagerDAO.Read(null, false);

        boolean showRewardsText = flagManagerLookUpDTO.GetBoolean("Flag_SHOW_REWARDS_TEXT_FOR_MICRO_CHALLENEG", false);
        int completedChallengeCategoryId = flagManagerLookUpDTO.GetInt("Flag_COMPLETED_CHALLENEG_CATEGORY_ID", -1);
        int completedChallengeId = flagManagerLookUpDTO.GetInt("Flag_COMPLETED_CHALLENEG_ID", -1);
        if (completedChallengeCategoryId != -1 && completedChallengeId != -1) {

            ChallengesDTO challengeDTO = mDiabetesQueryEnricher.GetMicroChallengesDetailDTO(completedChallengeCategoryId, completedChallengeId);
            RewardsRuleModel rewardsRuleModel = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory().GetRewardsDataReader().
                    GetRewardsRuleModel(0L, 29);
            IStringList buttons = mMobilePlatformFactory.CreateStringList();
            buttons.AddItem(GetString("details_text"));
            buttons.AddItem(GetString("dismiss_text"));

            mMicroChallengeTitle = GetString("challenge_congratulation_dialouge_title");
            String challengeSubTitle = GetString("challenge_congratulation_dialouge_subtitle");

            mMicroChallengeTitle = mStringService.ReplaceAll(mMicroChallengeTitle, "$VALUE", challengeDTO.Title);

            String rewardingPointsString = mStringService.GetStringValueOfInt(rewardsRuleModel.getRewardPoints());
            challengeSubTitle = mStringService.ReplaceAll(challengeSubTitle, "$Value", rewardingPointsString);

            if (showRewardsText == false) {
                challengeSubTitle = "";
            }

            IDialogAttributes attributes = mMobilePlatformFactory.CreateDialogAttributes(mMicroChallengeTitle, challengeSubTitle, buttons);
            attributes.SetLogoImageName(challengeDTO.ChallengesImageName);

            flagManagerLookUpDTO.Remove("Flag_SHOW_REWARDS_TEXT_FOR_MICRO_CHALLENEG");
            flagManagerLookUpDTO.PutInt("Flag_COMPLETED_CHALLENEG_CATEGORY_ID", -1);
            flagManagerLookUpDTO.PutInt("Flag_COMPLETED_CHALLENEG_ID", -1);
            mView.ShowMicroChallengeCompletedDialog(attributes);
        }
    }

    /**
     * Posts 215 when the view's timer fires; does nothing before the notification center exists.
     */
    public void OnTimerFired() {
        if (mNotificationCenter != null) {
            mNotificationCenter.PostNotification(215, null);
        }
    }

    /**
     * Review and not-now dialog, opened by push screen 17.
     */
    void showHumanApiReviewMedsDialog() {
        String title = GetString("HomeView_Review_Meds_Dialog_Title");
        String message = GetString("HomeView_Review_Meds_Dialog_Content");
        IStringList buttons = mMobilePlatformFactory.CreateStringList();
        buttons.AddItem(GetString("global_label_Review_Meds"));
        buttons.AddItem(GetString("global_label_NOT_NOW"));
        IDialogAttributes attributes = mMobilePlatformFactory.
                CreateDialogAttributes(title, message, buttons);
        attributes.setTextAlignment(2);
        mView.ShowHumanAPIReviewMedsNotificationDialog(attributes);
    }

    /**
     * Removes the consent listeners before navigating, so consent ids no longer reach this
     * presenter.
     */
    public void OnAgreeToTermsAndConditionsButtonClick() {
        AnalyticsUtil.logReConsentHomeContinueClick();
        unregisterConsentNotifications();
        mView.NavigateToShowTermsAndView();
    }

    public void OnReviewAdditionalConsentsClick() {
        AnalyticsUtil.logOnReviewAdditionalConsentClick();
        mView.NavigateToAdditionalConsentView(3);
    }

    public void OnReviewCBSUpdateConsentsClick() {
        AnalyticsUtil.logOnReviewAdditionalConsentClick();
        mView.NavigateToSafetyAndSummeryView(3);
    }

    /**
     * With a network it sends a re-consent update with ConsentStatus 2; without one it shows the
     * no-network dialog and sends nothing.
     */
    public void OnLogoutButtonClick() {
        if (mMobilePlatformFactory.isNetworkConnected()) {

            AnalyticsUtil.logReConsentHomeLogoutClick();
            AcceptConsentRequestDTO dto = new AcceptConsentRequestDTO();
            dto.ConsentStatus = 2;
            ((IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer()).FireUpdateReConsentRequest(dto);
        } else {
            ShowNoNetworkDialog();
        }
    }

    /**
     * Runs OnViewUpdate again now that onboarding is finished, then adds the push service
     * presenter to the component list once.
     */
    public void OnOnBoardingComplete() {
        RemoteLogger.i(TAG, "Onboarding completed!");
        OnViewUpdate();
        IView pushService = mView.CreateOrGetPushRegistryService();
        if (!IsComponentControllerAlreadyAdded(pushService.GetPresenter())) {
            AddToComponentControllerList(pushService.GetPresenter());
        }
    }

    public void OnCancelButtonClickOnSyncLoadingView(int screenId) {
        mFlagManagerDAO.Read(null, false);
    }

    /**
     * After the device check, the prediction timer is cancelled before a new CGM sync is queued;
     * notification 521 later restarts it with the delay from the response.
     */
    public void QueueCGMSyncUpdateRequest() {
        PatientLookUpDTO patientLookUpDTO = mDiabetesQueryEnricher.GetPatient();
        if (patientLookUpDTO.CGMDeviceId == 0) return; // No CGM paired
        mView.CancelTimerForCGMPrediction();
        IDiabetesNetRequestQueuer diabetesNetRequestQueuer =
                (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
        diabetesNetRequestQueuer.QueueCGMBGSyncRequest(false);
    }

    /**
     * Sends the time of the latest stored CGM reading, or 0 when there is none, with the
     * prediction request; does nothing while destroying.
     */
    public void OnCGMPredictionRequestTimerFired() {
        if (mIsDestroying) {
            return;
        }

        CGMBgEntryDAO cgmBgEntryDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getCGMBgEntryDAO();

        if (cgmBgEntryDAO != null) {
            CGMBgEntryDTO cgmBgEntryDTO = cgmBgEntryDAO.GetLatestCgmEGVEntryQueryDTO();
            long lastObsDateTimeInMillis = cgmBgEntryDTO == null ? 0L :
                    cgmBgEntryDTO.ObservationDateTime.UnixTimeStampInMillis;
            GlucosePredictionRequestDTO predictRequestDTO = new GlucosePredictionRequestDTO();
            predictRequestDTO.LatestCGMEntryObservationDateTimeInMillis = lastObsDateTimeInMillis;
            IDiabetesNetRequestQueuer diabetesNetRequestQueuer =
                    (IDiabetesNetRequestQueuer) mMobilePlatformFactory.GetNetworkTaskHandler().GetNetRequestQueuer();
            diabetesNetRequestQueuer.QueueCGMPredictionRequest(predictRequestDTO);
        }
    }

    /**
     * The analytics name holds the dialog title with spaces turned into underscores, so a title
     * Walk More gives Home_CHL_Walk_More_Dismiss. The stored completed entry id is then cleared.
     */
    public void OnMicroChallengeDialogDismissButtonClicked() {
        String eventString = mStringService.ReplaceAll("Home_CHL_$Value_Dismiss", "$Value", mMicroChallengeTitle);
        eventString = mStringService.ReplaceAll(eventString, " ", "_");
        AnalyticsUtil.logMicroChallengeClickEvents(eventString, "HOME_SCREEN");

        FlagManagerLookUpDTO flagManagerLookUpDTO = mFlagManagerDAO.Read(null, false);
        flagManagerLookUpDTO.PutString("Flag_COMPLETED_ENRTY_CHALLENEG_ID", "");
    }

    /**
     * Same naming with _Details. A non-empty stored entry id opens the preview, and the id is
     * cleared either way.
     */
    public void OnMicroChallengeDialogAgreeButtonClicked() {
        String eventString = mStringService.ReplaceAll("Home_CHL_$Value_Details", "$Value", mMicroChallengeTitle);
        eventString = mStringService.ReplaceAll(eventString, " ", "_");
        AnalyticsUtil.logMicroChallengeClickEvents(eventString, "HOME_SCREEN");


        FlagManagerLookUpDTO flagManagerLookUpDTO = mFlagManagerDAO.Read(null, false);
        String entryId = flagManagerLookUpDTO.GetString("Flag_COMPLETED_ENRTY_CHALLENEG_ID", "");
        if (mStringService.IsNullOrEmpty(entryId) == false) {
            mView.NavigateToCompletedChallengePreviewScreen(entryId);
        }
        flagManagerLookUpDTO.PutString("Flag_COMPLETED_ENRTY_CHALLENEG_ID", "");
    }

    /**
     * Moves to the next onboarding step only when the manager accepts completion.
     */
    public void OnCongratulationCompleted() {
        OnboardingFlowManager sOnboardingFlowManager = BaseController.sOnboardingFlowManager;
        if (sOnboardingFlowManager.OnCongratulationComplete()) {
            sOnboardingFlowManager.NavigateToNextStep();
        }
    }

    /**
     * Clears the stored popup flag, so OnViewUpdate stops reopening the popup.
     */
    public void OnNotNowClick() {
        setHealthConnectPopUpShown(false);
    }

}
