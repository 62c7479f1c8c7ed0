/*
 * Presenter for the navigation bar: it turns menu taps and platform notifications into calls on
 * the INavigationBar view, and that view does the actual screen changes and dialogs. The
 * constructor runs OnCreate, which looks up the query enricher, the platform factory and the
 * notification center, then subscribes to a fixed set of notification ids and to the
 * database-opened event. OnDestroy removes those subscriptions and drops the references. Reminder
 * notifications arrive in OnNotificationEvent, are read from a string list into shared fields such
 * as reminderMessage, and are shown as dialogs whose id and button order let OnDialogButtonClick
 * send a Record tap to the matching entry screen. Several entry points first check that synced
 * data is present and show a "configuring" dialog instead of navigating when it is not.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.service.DiabetesElogEntryService;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.bloodpressure.sync.BPQueuryEnricherFactoryLocator;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.asynctask.IAsyncTask;
import com.selritra.mobile.core.eventbus.DomainEvent;
import com.selritra.mobile.core.eventbus.IEventSubscriber;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.notification.INotificationCenter;
import com.selritra.mobile.core.notification.INotificationListener;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueryEnricher;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.AudioResourceDTO;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskDTO;
import com.selritra.mobile.diabetes.sync.dtos.LearningLibraryDTO;
import com.selritra.mobile.diabetes.sync.dtos.NotificationDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientAccountLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PsychoSocialSurveyResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.VideoDTO;
import com.selritra.mobile.diabetes.views.INavigationBar;

public class NavigationBarController extends Presenter implements
        INotificationListener, IEventSubscriber {

    /**
     * Index of the Record button in the goal-reminder dialogs. Every show...GoalReminder method
     * adds the Record label first and Close second, so index 0 is Record and index 1 is Close.
     * Reordering those AddItem calls would silently change what this constant matches.
     */
    public static final int DIALOG_BUTTON_INDEX_REMINDER_GOAL_RECORD = 0;
    /**
     * Dialog ids stamped on reminder dialogs through setDialogId and switched on in
     * OnDialogButtonClick. A new goal reminder needs an id here, a show method that sets it and a
     * case there, or its Record button does nothing.
     */
    public static final int DIALOG_ID_REMINDER_GOAL_WEIGHT = 1;
    public static final int DIALOG_ID_REMINDER_GOAL_CALORIES_AND_MACROS = 2;
    public static final int DIALOG_ID_REMINDER_GOAL_BG = 3;
    public static final int DIALOG_ID_REMINDER_GOAL_BP = 4;
    public static final int DIALOG_ID_REMINDER_GOAL_FOOD_AND_DRINK = 5;
    public static final int DIALOG_ID_REMINDER_GOAL_ACTIVITY = 6;
    public static final int DIALOG_ID_REMINDER_GOAL_WEAR_A_PAP_DEVICE = 7;
    public static final int DIALOG_ID_REMINDER_GOAL_SLEEP_DEVICE = 9;
    public static final int DIALOG_ID_REMINDER_GOAL_ANXIETY_DEVICE = 10;
    public static final int DIALOG_ID_REMINDER_GOAL_MOOD_DEVICE = 11;
    public static final int DIALOG_ID_REMINDER_GOAL_MEAL_PLAN = 12;

    /**
     * These three ids are dialog ids only. They are separate from the view-type argument passed
     * when Record is tapped: waist dialog 13 opens type 15, fat and muscle 14 opens type 14, and
     * pants 15 opens type 16. Those are the same values the NavigateTo...Entry methods pass.
     */
    public static final int DIALOG_ID_REMINDER_GOAL_WAIST_CURCUMFERENCE = 13;
    public static final int DIALOG_ID_REMINDER_GOAL_FAT_MUSCLE_MASS = 14;
    public static final int DIALOG_ID_REMINDER_GOAL_HOW_MY_PANTS_FIT = 15;

    /**
     * Used as the RemoteLogger tag for every log line in this class and returned by GetClassName.
     */
    public static final String TAG = "NavigationBarController";

    /**
     * View this presenter drives. It is set in the constructor and replaced by SetView, so it can
     * change after construction. A few entry points check it for null before use; most call it
     * directly.
     */
    private INavigationBar navigationBar;
    /**
     * Located in OnCreate and set to null in OnDestroy. createElogEntry,
     * LaunchHumanAPIFlowToImportMed and ShowVideoViewBasedOnId read it, so they assume the
     * presenter has not been destroyed.
     */
    private DiabetesQueryEnricher diabetesQueryEnricher;
    private PatientAccountLookUpDTO patientAccountLookUp;
    /**
     * Held from OnCreate until OnDestroy. UnRegisterNotifications uses its null state to decide
     * whether there is anything to unsubscribe.
     */
    private INotificationCenter notificationCenter;
    /**
     * Last entry built by showElogEntry and returned by GetDiabetesElogEntry. It stays null until
     * a smart-check BG tap has gone through, and methods that take an elogEntry parameter shadow
     * it without changing it.
     */
    DiabetesElogEntry elogEntry;
    /**
     * With logBookIdentifier, a value that other screens store and read through the getters and
     * setters below. This class does not branch on either one itself.
     */
    private boolean isFromLogBook = false;
    /**
     * Queue of NotificationDTO items delivered by notification 146. notificationIndex is its
     * cursor, moved forward one item per notification 147.
     */
    private IWDObjectList notificationList;
    private int notificationIndex;
    private String logBookIdentifier;
    /**
     * Set to true when notification 175 arrives. Within this class it goes back to false only
     * through setmIsLanguageChanged.
     */
    public boolean mIsLanguageChanged;

    /**
     * Shared scratch state for reminders. OnNotificationEvent writes these fields before calling a
     * show method, and the show methods and record handlers read them afterwards. Each new
     * reminder overwrites the previous reminder's values.
     */
    private String reminderMessage;
    /**
     * Parsed from item 2 of a medication reminder (notification 33) and 0 until one arrives.
     * OnMedicationReminderRecordButtonClick passes it as the dosage argument, and createElogEntry
     * stamps it on the new entry.
     */
    private int activityTypeId;
    /**
     * Time in milliseconds captured by OnSmartCheckEnterBGButtonClick and turned back into an
     * IDateTime by createElogEntry.
     */
    private long observationTime;

    /**
     * Logs the click first, then returns quietly if no view is attached.
     */
    public void OnDiscoverItemClick() {
        RemoteLogger.i(TAG, "User clicked OnDiscoverItem ShowDiscoverView");
        if (navigationBar == null) {
            return;
        }

        navigationBar.ShowDiscoverView();
    }

    /**
     * Mirror of RegisterNotifications: it removes the same 28 notification ids and the event-bus
     * subscription. The whole body is skipped when notificationCenter is null, which is the state
     * after OnDestroy, so a second call does nothing.
     */
    public void UnRegisterNotifications() {
        if (notificationCenter != null) {
            // The event bus is reached through the platform factory, so the factory is looked up
            // again if the field is empty rather than dereferencing null.
            if (mMobilePlatformFactory == null) {
                mMobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
            }
            mMobilePlatformFactory.GetEventBus().Unsubscribe("OpenDatabaseAsyncTaskCompletedEvent", this);

            notificationCenter.UnRegisterNotificationListener(175, this);
            notificationCenter.UnRegisterNotificationListener(35, this);
            notificationCenter.UnRegisterNotificationListener(33, this);
            notificationCenter.UnRegisterNotificationListener(34, this);
            notificationCenter.UnRegisterNotificationListener(36, this);
            notificationCenter.UnRegisterNotificationListener(37, this);
            notificationCenter.UnRegisterNotificationListener(38, this);
            notificationCenter.UnRegisterNotificationListener(39, this);
            notificationCenter.UnRegisterNotificationListener(40, this);
            notificationCenter.UnRegisterNotificationListener(41, this);
            notificationCenter.UnRegisterNotificationListener(42, this);
            notificationCenter.UnRegisterNotificationListener(46, this);
            notificationCenter.UnRegisterNotificationListener(43, this);
            notificationCenter.UnRegisterNotificationListener(44, this);
            notificationCenter.UnRegisterNotificationListener(45, this);
            notificationCenter.UnRegisterNotificationListener(47, this);
            notificationCenter.UnRegisterNotificationListener(48, this);
            notificationCenter.UnRegisterNotificationListener(49, this);
            notificationCenter.UnRegisterNotificationListener(87, this);
            notificationCenter.UnRegisterNotificationListener(146, this);
            notificationCenter.UnRegisterNotificationListener(147, this);
            notificationCenter.UnRegisterNotificationListener(200, this);
            notificationCenter.UnRegisterNotificationListener(201, this);
            notificationCenter.UnRegisterNotificationListener(202, this);
            notificationCenter.UnRegisterNotificationListener(203, this);

            notificationCenter.UnRegisterNotificationListener(10012, this);
            notificationCenter.UnRegisterNotificationListener(10013, this);
            notificationCenter.UnRegisterNotificationListener(10014, this);
        }
    }

    /**
     * Subscribes to 28 notification ids and to the database-opened event. Precondition:
     * notificationCenter and mMobilePlatformFactory are both set, which OnCreate does just before
     * calling this. Each id added here should also be removed in UnRegisterNotifications, and it
     * needs a case in OnNotificationEvent to have any effect. Ids 200 to 203 match no case in that
     * switch.
     */
    public void RegisterNotifications() {
        notificationCenter.RegisterNotificationListener(175, this);
        notificationCenter.RegisterNotificationListener(35, this);
        notificationCenter.RegisterNotificationListener(33, this);
        notificationCenter.RegisterNotificationListener(34, this);
        notificationCenter.RegisterNotificationListener(36, this);
        notificationCenter.RegisterNotificationListener(37, this);
        notificationCenter.RegisterNotificationListener(38, this);
        notificationCenter.RegisterNotificationListener(39, this);
        notificationCenter.RegisterNotificationListener(40, this);
        notificationCenter.RegisterNotificationListener(41, this);
        notificationCenter.RegisterNotificationListener(42, this);
        notificationCenter.RegisterNotificationListener(46, this);
        notificationCenter.RegisterNotificationListener(43, this);
        notificationCenter.RegisterNotificationListener(44, this);
        notificationCenter.RegisterNotificationListener(45, this);
        notificationCenter.RegisterNotificationListener(47, this);
        notificationCenter.RegisterNotificationListener(48, this);
        notificationCenter.RegisterNotificationListener(49, this);
        notificationCenter.RegisterNotificationListener(87, this);
        notificationCenter.RegisterNotificationListener(146, this);
        notificationCenter.RegisterNotificationListener(147, this);

        notificationCenter.RegisterNotificationListener(200, this);
        notificationCenter.RegisterNotificationListener(201, this);
        notificationCenter.RegisterNotificationListener(202, this);
        notificationCenter.RegisterNotificationListener(203, this);
        // Delivers the completion event to OnEvent, which refreshes the badge when the database
        // finishes opening after the view has already loaded.
        mMobilePlatformFactory.GetEventBus().Subscribe("OpenDatabaseAsyncTaskCompletedEvent",
                this);

        notificationCenter.RegisterNotificationListener(10012, this);
        notificationCenter.RegisterNotificationListener(10013, this);
        notificationCenter.RegisterNotificationListener(10014, this);
    }

    /**
     * Delegates to the parent presenter's task list controller. The cast only works while the
     * parent set through SetParentPresenter is a HomeController: another type throws
     * ClassCastException, and no parent leads to a NullPointerException on the field access.
     */
    public PsychoSocialSurveyResponseDTO GetPsychoSocialSurveyResponseDTO() {
        return ((HomeController) mParentPresenter).mHomeTaskListController
                .GetPsychoSocialSurveyResponseDTO();
    }

    public void OnWeightGoalEntryItemClick() {
        RemoteLogger.i(TAG, "User clicked OnWeightGoalEntryItem NavigateToWeightGoalSettingView");
        navigationBar.NavigateToWeightGoalSettingView();
    }

    public void OnWeightTrackingRemindersItemClick() {
        RemoteLogger.i(TAG, "User clicked OnWeightTrackingRemindersItem NavigateToWeightTrackingRemindersView");
        navigationBar.NavigateToWeightTrackingRemindersView();
    }

    /**
     * Opens a blank log entry when any one of three conditions holds: the application type is 6,
     * the feedback message data has been downloaded, or AppSupportResource reports an
     * at-risk-of-diabetes disease or combination. Otherwise the configuring dialog is shown.
     * Example: type 3, no downloaded feedback data and another disease setting gets the dialog.
     */
    public void OnAddEntryItemClick() {
        // This local enricher shadows the field and is fetched fresh from the locator on each
        // call.
        DiabetesQueryEnricher diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator
                .GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        boolean isFeedbackMessageDownloaded = diabetesQueryEnricher
                .IsFeedbackMessageDataDownloaded();
        int appType = mMobilePlatformFactory.GetApplicationType();
        if (appType == 6
                || isFeedbackMessageDownloaded
                || AppSupportResource.IsDiseaseAtRiskOfDiabetesOrCombination()) {
            navigationBar.ShowElogEntryView(null, false, true, null);
            RemoteLogger.i(TAG, "Navigate To ElogEntryActivity screen");
        } else {
            ShowDataNotAvailableDialog(GetString("MSG_APP_CONFIGURING"));
        }
    }

    /**
     * Stricter than OnAddEntryItemClick: only the downloaded-feedback check applies, so
     * application type 6 or an at-risk disease does not bypass it. The given entry and processing
     * time go to the view unchanged.
     */
    public void OnAddEntryItemClickWithElogEntry(DiabetesElogEntry elogEntry, IDateTime dataProcessingDateTime) {
        DiabetesQueryEnricher diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator
                .GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        boolean isFeedbackMessageDownloaded = diabetesQueryEnricher
                .IsFeedbackMessageDataDownloaded();
        if (isFeedbackMessageDownloaded) {
            navigationBar.ShowElogEntryView(elogEntry, false, true, dataProcessingDateTime);
        } else {
            ShowDataNotAvailableDialog(GetString("MSG_APP_CONFIGURING"));
        }
    }

    public DiabetesElogEntry GetDiabetesElogEntry() {
        return elogEntry;
    }

    /**
     * Back behaves exactly like a Home tap, including its log line.
     */
    public void OnBackButtonClick() {
        OnHomeItemClick();
    }

    public void OnHomeItemClick() {
        RemoteLogger.i(TAG, "User clicked OnHomeItem");
        navigationBar.ShowHomeView();
    }


    /**
     * Reuses activityTypeId from the most recent medication reminder as the dosage argument, with
     * no time and isFromReminder set to true. If no medication reminder has arrived yet, it passes
     * 0.
     */
    public void OnMedicationReminderRecordButtonClick() {
        RemoteLogger.i(TAG, "User clicked OnMedicationReminderRecordButton ShowRecordMedicationView");
        NavigateToRecordMedicationView(null, this.activityTypeId, true);
    }

    public void OnMedicationItemClick() {
        RemoteLogger.i(TAG, "User clicked OnMedicationItem");
        navigationBar.ShowMedicationsView(1);
    }

    public void NavigateToActionPlanView() {
        navigationBar.ShowActionPlanScreen();
    }

    public void ShowActionPlanViewFromReminder() {
        RemoteLogger.i(TAG, "User clicked ShowActionPlanViewFromReminder");
        navigationBar.ShowActionPlanViewFromBHReminder();
    }

    public void OnAddImageClick() {
        RemoteLogger.i(TAG, "User clicked OnAddImage ShowProfilePictureEditView");
        navigationBar.ShowProfilePictureEditView();
    }

    public void OnCommunityItemClick() {
        RemoteLogger.i(TAG, "User clicked OnCommunityItem NavigateToCommunityView");
        navigationBar.NavigateToCommunityView();
    }

    public void OnCGMConnectEntryItemClick() {
        RemoteLogger.i(TAG, "User clicked OnCGMConnectEntryItem NavigateToCgmConnectView");
        navigationBar.NavigateToCgmConnectView();
    }

    public void OnConnectionDevicesItemClick() {
        RemoteLogger.i(TAG, "User clicked OnConnectionDevicesItem ShowConnectionDevicesListView");
        navigationBar.ShowConnectionDevicesListView();
    }

    /**
     * The analytics event is logged before the null check, so the click is counted even when no
     * view is attached.
     */
    public void OnSettingsItemClick() {
        RemoteLogger.i(TAG, "User clicked OnSettingsItem ShowSettingsListView");
        AnalyticsUtil.logOnClickOfSettings();
        if (navigationBar == null) {
            return;
        }
        navigationBar.ShowSettingsListView();
    }

    /**
     * Reads the type straight from the locator, independently of the mMobilePlatformFactory field.
     */
    public int GetApplicationType() {
        return MobilePlatformFactoryLocator
                .GetMobilePlatformFactory()
                .GetApplicationType();
    }

    /**
     * Clears the local repositories through the cleaner first, then picks the login screen by
     * application type: type 6 opens ShowDppStarLoginView and any other type opens ShowLoginView.
     */
    public void OnLogOutItemClick() {
        DataAccessObjectFactoryLocator
                .getDataAccessObjectFactory()
                .getRepositoriesCleaner()
                .CleanRepositoriesOnForgotPin();

        // A fresh factory from the locator is used here rather than the field.
        IMobilePlatformFactory mobilePlaformFactory = MobilePlatformFactoryLocator
                .GetMobilePlatformFactory();
        int appType = mobilePlaformFactory.GetApplicationType();
        if (appType == 6) {
            RemoteLogger.i(TAG, "User clicked OnLogOutItemClick navigate ShowDppStarLoginView");
            navigationBar.ShowDppStarLoginView();
        } else {
            RemoteLogger.i(TAG, "User clicked OnLogOutItemClick navigate ShowLoginView");
            navigationBar.ShowLoginView();
        }
    }

    public void OnMealPlanEntryViewViewClick() {
        RemoteLogger.i(TAG, "User clicked OnMealPlanEntryViewView NavigateToMealPlanWeeklyDetailsView");
        navigationBar.NavigateToMealPlanWeeklyDetailsView();
    }

    public void OnThisWeekItemClick() {
        RemoteLogger.i(TAG, "User clicked OnThisWeekItem NavigateToWeeklyStatusView");
        navigationBar.NavigateToWeeklyStatusView();
    }

    public void OnToWeeklyChallengeStartViewClick() {
        RemoteLogger.i(TAG, "User clicked OnToWeeklyChallengeStartView NavigateToWeeklyChallengeStartView");
        navigationBar.NavigateToWeeklyChallengeStartView();
    }

    public void OnRewardsClicked() {
        RemoteLogger.i(TAG, "User clicked OnRewards LaunchRewardsSummaryView");
        navigationBar.LaunchRewardsSummaryView();
    }

    public void OnJournalEntryItemClick() {
        RemoteLogger.i(TAG, "User clicked OnJournalEntryItem NavigateToJournalView");
        navigationBar.LaunchJournalView();
    }

    /**
     * No-argument form reached through OnWeightReminderRecordButtonClick. It tolerates a missing
     * view, unlike the IDateTime overload below.
     */
    public void OnWeightEntryItemClick() {
        RemoteLogger.i(TAG, "User clicked OnWeightEntryItem NavigateToWeightEntryView");
        if (navigationBar != null) {
            navigationBar.NavigateToWeightEntryView(null, false, true, null);
        }
    }

    /**
     * Also logs a weight-card analytics event and forwards entryTime to the view. It assumes
     * navigationBar is set.
     */
    public void OnWeightEntryItemClick(IDateTime entryTime) {
        RemoteLogger.i(TAG, "User clicked OnWeightEntryItem NavigateToWeightEntryView");
        AnalyticsUtil.logWeightCardClick();
        navigationBar.NavigateToWeightEntryView(null, false, true, entryTime);
    }

    /**
     * Blocks BP entry with the configuring dialog only when all of these hold: BP feedback data
     * has not been downloaded, feature 1116 is enabled, and the disease setting matches none of
     * the three DIP/IP combination checks. Example: missing feedback data with feature 1116 turned
     * off still navigates, because the second condition fails. A BP goal reminder's Record button
     * also comes through here.
     */
    public void OnBPEntryItemClick() {

        boolean isFeedbackDataDownloaded = BPQueuryEnricherFactoryLocator.GetBPQueryEnricherFactory()
                .GetBPQueryEnricher().IsBPFeedbackMessageDataDownloaded();
        if (!isFeedbackDataDownloaded
                && AppSupportResource.isFeatureEnabled(1116)
                && !AppSupportResource.IsDiseaseDIPOrCombination()
                && !AppSupportResource.IsDiseaseIPOrCombination()
                && !AppSupportResource.IsDiseaseDIP_IPOrCombination()) {
            ShowDataNotAvailableDialog(GetString("MSG_APP_CONFIGURING"));
            return;
        }
        RemoteLogger.i(TAG, "User clicked OnBPEntryItem NavigateToBPEntryView");
        // The entry view is only opened when a view is attached; the click has already been logged
        // either way.
        if (navigationBar != null) {
            navigationBar.NavigateToBPEntryView(null, false, true, null);
        }
    }

    public void OnActivityItemClick(DiabetesElogEntry elogEntry, boolean isReadOnly, IDateTime processedDateTime) {
        RemoteLogger.i(TAG, "User clicked OnActivityItem ShowExerciseEntryView");
        navigationBar.ShowExerciseEntryView(elogEntry, isReadOnly, processedDateTime);
    }

    /**
     * Checks the learning library table before navigating. A null or empty result is treated as
     * data not yet available, and the configuring dialog is shown instead.
     */
    public void OnLearningLibraryItemClick(String selectedSessionName) {
        RemoteLogger.i(TAG, "User clicked OnLearningLibraryIte");
        IWDObjectList objectList = DataAccessObjectFactoryLocator
                .getDataAccessObjectFactory().getLearningLibraryDAO().GetAllRecords();
        if (objectList == null || objectList.Count() <= 0) {
            ShowDataNotAvailableDialog(GetString("MSG_APP_CONFIGURING"));
        } else {
            navigationBar.ShowLearningLibraryView(selectedSessionName);
        }
    }

    public void OnHealthInfoItemClickWithIndex(int sectionIndex,
                                               int resourceIndex) {
        RemoteLogger.i(TAG, "User clicked OnHealthInfoItemWithIndex");
        navigationBar.ShowMhiViewWithIndex(sectionIndex, resourceIndex);
    }

    public void OnLogBookItemClick() {
        RemoteLogger.i(TAG, "User clicked OnLogBookItem");
        navigationBar.ShowLogBookView();
    }

    /**
     * Same effect as OnLogBookItemClick, with one extra log line before it.
     */
    public void DispatchLogBookItemClick() {
        RemoteLogger.i(TAG, "User clicked OnDispatchLogBookItem");
        OnLogBookItemClick();
    }

    public void OnHelpItemClick() {
        RemoteLogger.i(TAG, "User clicked OnHelpItem ShowHelpView");
        if (navigationBar == null) {
            return;
        }

        navigationBar.ShowHelpView();
    }

    public boolean GetIsFromLogBookStatus() {
        return isFromLogBook;
    }

    public void SetIsFromLogBookStatus(boolean isFrom) {
        isFromLogBook = isFrom;
    }

    public void SetLogBookIdentifier(String identifier) {
        logBookIdentifier = identifier;
    }

    public String GetLogBookIdentifier() {
        return logBookIdentifier;
    }

    /**
     * Construction has side effects: OnCreate runs immediately, registering this presenter as a
     * notification and event listener. The instance stays subscribed until OnDestroy runs.
     */
    public NavigationBarController(INavigationBar view) {
        super(view);
        navigationBar = view;
        OnCreate();
    }

    /**
     * Only defers to the base class. The parent set here is the one
     * GetPsychoSocialSurveyResponseDTO casts to HomeController.
     */
    @Override
    public void SetParentPresenter(Presenter parentPresenter) {
        super.SetParentPresenter(parentPresenter);
    }

    /**
     * Keeps the typed navigationBar field in step with the base view. A view that is not an
     * INavigationBar throws ClassCastException here.
     */
    @Override
    public void SetView(IView view) {
        super.SetView(view);
        navigationBar = (INavigationBar) view;
    }

    /**
     * Order matters: notificationCenter and mMobilePlatformFactory must be assigned before
     * RegisterNotifications, because it dereferences both. The enricher is located first so later
     * methods can read the patient and flags from it.
     */
    @Override
    public void OnCreate() {
        super.OnCreate();

        diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator
                .GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
        patientAccountLookUp = diabetesQueryEnricher
                .GetPatientAccountLookUpDTO();

        mMobilePlatformFactory = MobilePlatformFactoryLocator
                .GetMobilePlatformFactory();
        notificationCenter = mMobilePlatformFactory.GetNotificationCenter();
        RegisterNotifications();
        SetSingleton(true);
    }

    /**
     * Refreshes the badge now if the database-opening task has already finished. If the task is
     * missing or still running, the refresh waits for the completion event handled in OnEvent.
     */
    @Override
    public void OnViewLoaded() {
        super.OnViewLoaded();
        IAsyncTask openDatabase = mMobilePlatformFactory.GetAsynTaskCache()
                .GetAsyncTask("OpenDatabaseAsyncTask");
        // Both checks are needed: the cache can return null when no such task has been started.
        if (openDatabase != null && openDatabase.IsCompleted()) {
            refreshNotificationBadge();
        }
    }

    /**
     * Unsubscribes before clearing notificationCenter, because UnRegisterNotifications does
     * nothing once that field is null. The base OnDestroy runs last, after this class's own
     * cleanup.
     */
    @Override
    public void OnDestroy() {
        UnRegisterNotifications();
        diabetesQueryEnricher = null;
        notificationCenter = null;
        super.OnDestroy();
    }

    @Override
    public String GetClassName() {
        return TAG;
    }


    /**
     * Dispatches reminder and navigation notifications to the matching show or navigate method.
     * Most reminder payloads are IStringList values with the title at item 0 and the message at
     * item 1. Any other payload type makes the cast throw ClassCastException.
     */
    @Override
    public void OnNotificationEvent(int notificationId, IWDObject notificationObject) {
        // mIsDestroying comes from the Presenter base class; once it is true, every notification
        // is dropped.
        if (mIsDestroying) {
            return;
        }
        switch (notificationId) {
            case 175: {
                RemoteLogger.i(TAG, "OnNotificationEvent: Language has been Changed");
                // Only records the change; callers read it through ismIsLanguageChanged.
                mIsLanguageChanged = true;
            }
            break;
            case 35: {
                // The weight reminder reads only the message; showWeightReminder supplies a fixed
                // title.
                reminderMessage = ((IStringList) notificationObject).GetItem(1);
                showWeightReminder();
                break;
            }
            // Medication reminder: item 1 is the message and item 2 is parsed as an integer into
            // activityTypeId, which the Record button passes on later. Item 0 is not read.
            case 33: {
                IStringList reminderData = (IStringList) notificationObject;
                IStringService stringService = mMobilePlatformFactory
                        .CreateStringService();
                reminderMessage = reminderData.GetItem(1);
                activityTypeId = stringService.ParseInt(reminderData.GetItem(2));
                showMedicationReminder();
                break;
            }
            case 34: {
                reminderMessage = ((IStringList) notificationObject).GetItem(1);
                showAppointmentReminder();
                break;
            }
            case 36: {
                reminderMessage = ((IStringList) notificationObject).GetItem(1);
                showBgReminder();
                break;
            }
            case 37: {
                // The recheck reminder carries its message at item 0, not item 1, and leaves
                // reminderMessage unchanged.
                showRecheckReminder(((IStringList) notificationObject).GetItem(0));
                break;
            }
            case 38: {
                // Goal reminders share one pattern: store item 1 as reminderMessage, then show a
                // Record/Close dialog with item 0 as the title and a dialog id that
                // OnDialogButtonClick recognises.
                final IStringList reminderData = (IStringList) notificationObject;
                reminderMessage = reminderData.GetItem(1);
                showWeightGoalReminder(reminderData.GetItem(0), reminderMessage);
                break;
            }
            case 40: {
                final IStringList reminderData = (IStringList) notificationObject;
                reminderMessage = reminderData.GetItem(1);
                showBgGoalReminder(reminderData.GetItem(0), reminderMessage);
                break;
            }
            case 41: {
                final IStringList reminderData = (IStringList) notificationObject;
                reminderMessage = reminderData.GetItem(1);
                showBpGoalReminder(reminderData.GetItem(0), reminderMessage);
                break;
            }
            // Ids 39 and 42 produce the same calories-and-macros dialog, so their Record taps lead
            // to the same food diary.
            case 39:
            case 42: {
                final IStringList reminderData = (IStringList) notificationObject;
                reminderMessage = reminderData.GetItem(1);
                showCaloriesAndMacrosGoalReminder(reminderData.GetItem(0), reminderMessage);
                break;
            }
            case 43: {
                final IStringList reminderData = (IStringList) notificationObject;
                reminderMessage = reminderData.GetItem(1);
                showActivityGoalReminder(reminderData.GetItem(0), reminderMessage);
                break;
            }
            case 44: {
                final IStringList reminderData = (IStringList) notificationObject;
                reminderMessage = reminderData.GetItem(1);
                showPapGoalReminder(reminderData.GetItem(0), reminderMessage);
                break;
            }
            case 45: {
                final IStringList reminderData = (IStringList) notificationObject;
                reminderMessage = reminderData.GetItem(1);
                showSleepGoalReminder(reminderData.GetItem(0), reminderMessage);
                break;
            }
            case 46: {
                final IStringList reminderData = (IStringList) notificationObject;
                reminderMessage = reminderData.GetItem(1);
                showMealPlanGoalReminder(reminderData.GetItem(0), reminderMessage);
                break;
            }
            case 47: {
                final IStringList reminderData = (IStringList) notificationObject;
                reminderMessage = reminderData.GetItem(1);
                showAnxietyDeviceGoalReminder(reminderData.GetItem(0), reminderMessage);
                break;
            }
            case 48: {
                final IStringList reminderData = (IStringList) notificationObject;
                reminderMessage = reminderData.GetItem(1);
                showMoodDeviceGoalReminder(reminderData.GetItem(0), reminderMessage);
                break;
            }
            case 49: {
                // Passes the whole list through. The dialog uses items 0 and 1 directly, and
                // reminderMessage is left as it was.
                showBHReminder((IStringList) notificationObject);
                break;
            }
            // Starts a new notification queue: the list replaces any earlier one, the cursor
            // resets to 0, the home view is shown and the first item is handled at once.
            // handleNotifications reads item 0 right away, so the list is expected to be
            // non-empty.
            case 146: {
                notificationList = (IWDObjectList) notificationObject;
                notificationIndex = 0;
                navigationBar.ShowHomeView();
                handleNotifications();
                break;
            }
            // Advances to the next queued item and handles it while the cursor stays in range.
            // Example with 3 items: 146 handles index 0, two 147 events handle indexes 1 and 2,
            // and a third moves the cursor to 3 and does nothing. Later 147 events keep
            // incrementing the cursor until a new 146 resets it.
            case 147: {
                if (notificationList != null) {
                    notificationIndex++;
                    if (notificationIndex < notificationList.Count()) {
                        handleNotifications();
                    }
                }
                break;
            }
            case 87: {
                // The payload is not read; the view shows its own confirmation dialog.
                navigationBar.ShowProductFillConfirmationDialog();
            }
            break;
            case 10012: {
                // Body-composition goal reminders use the same item layout as the other goal
                // reminders, with title at 0 and message at 1.
                final IStringList reminderData = (IStringList) notificationObject;
                reminderMessage = reminderData.GetItem(1);
                showWaistCircumferenceGoalReminder(reminderData.GetItem(0), reminderMessage);
            }
            break;
            case 10013: {
                final IStringList reminderData = (IStringList) notificationObject;
                reminderMessage = reminderData.GetItem(1);
                showFatMuscleMassGoalReminder(reminderData.GetItem(0), reminderMessage);
            }
            break;
            case 10014: {
                final IStringList reminderData = (IStringList) notificationObject;
                reminderMessage = reminderData.GetItem(1);
                showHowMyPantsFitGoalReminder(reminderData.GetItem(0), reminderMessage);
            }
            break;
        }
    }

    /**
     * Routes a dialog button tap by the id that was set with setDialogId. Only button index 0, the
     * Record button, does anything; Close and unknown dialog ids fall through with no effect.
     * Several ids share a target: calories, meal plan and food-and-drink open the food diary, and
     * PAP and sleep open the sleep view.
     */
    public void OnDialogButtonClick(int dialogId, int buttonIndex) {
        switch (dialogId) {
            case DIALOG_ID_REMINDER_GOAL_WEIGHT: {
                if (buttonIndex == DIALOG_BUTTON_INDEX_REMINDER_GOAL_RECORD) {
                    OnWeightReminderRecordButtonClick();
                }
            }
            break;
            case DIALOG_ID_REMINDER_GOAL_CALORIES_AND_MACROS:
            case DIALOG_ID_REMINDER_GOAL_MEAL_PLAN:
            case DIALOG_ID_REMINDER_GOAL_FOOD_AND_DRINK: {
                if (buttonIndex == DIALOG_BUTTON_INDEX_REMINDER_GOAL_RECORD) {
                    ShowFoodDiaryView();
                }

            }
            break;
            case DIALOG_ID_REMINDER_GOAL_BG: {
                if (buttonIndex == DIALOG_BUTTON_INDEX_REMINDER_GOAL_RECORD) {
                    OnBgReminderRecordButtonClick();
                }
            }
            break;
            case DIALOG_ID_REMINDER_GOAL_BP: {
                if (buttonIndex == DIALOG_BUTTON_INDEX_REMINDER_GOAL_RECORD) {
                    // Goes through the same BP data check as a direct BP tap, so the configuring
                    // dialog can appear instead of the entry screen.
                    OnBPEntryItemClick();
                }
            }
            break;
            case DIALOG_ID_REMINDER_GOAL_ACTIVITY: {
                if (buttonIndex == DIALOG_BUTTON_INDEX_REMINDER_GOAL_RECORD) {
                    ShowExerciseView(false);
                }
            }
            break;
            case DIALOG_ID_REMINDER_GOAL_WEAR_A_PAP_DEVICE:
            case DIALOG_ID_REMINDER_GOAL_SLEEP_DEVICE: {
                if (buttonIndex == DIALOG_BUTTON_INDEX_REMINDER_GOAL_RECORD) {
                    NavigateToSleepView(false);
                }
            }
            break;
            case DIALOG_ID_REMINDER_GOAL_ANXIETY_DEVICE: {
                if (buttonIndex == DIALOG_BUTTON_INDEX_REMINDER_GOAL_RECORD) {
                    // The mood/anxiety type argument is 2 from the anxiety dialog and 1 from the
                    // mood dialog below.
                    OnMoodAnxietyItemClick(2);
                }
            }
            break;
            case DIALOG_ID_REMINDER_GOAL_MOOD_DEVICE: {
                if (buttonIndex == DIALOG_BUTTON_INDEX_REMINDER_GOAL_RECORD) {
                    OnMoodAnxietyItemClick(1);
                }
            }
            break;
            // The view-type arguments in this case and the next two match those used by
            // NavigateToBodyFatAndMuscleEntry, NavigateToWaistCircumferenceEntry and
            // NavigateToHowMyPantFitEntry, not the dialog ids.
            case DIALOG_ID_REMINDER_GOAL_FAT_MUSCLE_MASS: {
                if (buttonIndex == DIALOG_BUTTON_INDEX_REMINDER_GOAL_RECORD) {
                    navigateToBodyFatAndMuscle(14);
                }
            }
            break;
            case DIALOG_ID_REMINDER_GOAL_WAIST_CURCUMFERENCE: {
                if (buttonIndex == DIALOG_BUTTON_INDEX_REMINDER_GOAL_RECORD) {
                    navigateToWaistCircumference(15);
                }
            }
            break;
            case DIALOG_ID_REMINDER_GOAL_HOW_MY_PANTS_FIT: {
                if (buttonIndex == DIALOG_BUTTON_INDEX_REMINDER_GOAL_RECORD) {
                    navigateToHowMyPantsFit(16);
                }
            }
            break;
        }

    }

    /**
     * A BG reminder's Record tap goes through OnAddEntryItemClick, so it is subject to the same
     * configuring check.
     */
    public void OnBgReminderRecordButtonClick() {
        RemoteLogger.i(
                TAG,
                "User clicked OnBgReminderRecordButton OnAddEntryItemClick");
        OnAddEntryItemClick();

    }

    /**
     * Same check and the same blank entry as OnAddEntryItemClick.
     */
    public void OnRecheckReminderRecheckNowButtonClick() {
        OnAddEntryItemClick();
    }

    /**
     * Shared by OnViewLoaded and OnEvent. It is skipped when no view is attached, because the
     * badge belongs to the view.
     */
    private void refreshNotificationBadge() {

        if (navigationBar == null) {
            return;
        }
        ShowOrHideGnbNotificationCount();
    }

    public void OnWeightReminderRecordButtonClick() {
        RemoteLogger.i(TAG, "User clicked OnWeightReminderRecordButton");
        OnWeightEntryItemClick();
    }

    /**
     * Calls HideBadgeCount; this method has no branch that shows a count.
     */
    public void ShowOrHideGnbNotificationCount() {
        navigationBar.HideBadgeCount();
    }

    /**
     * Builds a single-OK dialog with an empty title and the given message, alignment 1 and dialog
     * type 2. The reminder dialogs use alignment 2 and set no dialog type. Every configuring check
     * in this class reports through here.
     */
    public void ShowDataNotAvailableDialog(String message) {
        IStringList stringList = mMobilePlatformFactory.CreateStringList();
        stringList.AddItem(GetString("global_label_OK"));
        IMobilePlatformFactory mobilPlatformFactory = MobilePlatformFactoryLocator
                .GetMobilePlatformFactory();

        IDialogAttributes dialogAttributes = mobilPlatformFactory
                .CreateDialogAttributes("", message, stringList);
        dialogAttributes.setTextAlignment(1);
        dialogAttributes.SetDialogType(2);
        navigationBar.ShowDataNotAvailableDialog(dialogAttributes);
    }

    /**
     * Hides both the drawer icon and the badge; nothing in this class shows the drawer icon again.
     */
    public void OnDrawerIconAndBadgeForceHideRequest() {
        navigationBar.HideDrawerIcon();
        navigationBar.HideBadgeCount();
    }

    /**
     * Event-bus callback for the subscription made in RegisterNotifications. Only the
     * database-opened event is acted on, by refreshing the badge, and nothing happens during
     * destruction.
     */
    @Override
    public void OnEvent(DomainEvent event) {
        if (mIsDestroying) {
            return;
        }
        IStringService stringSvc = mMobilePlatformFactory
                .CreateStringService();
        if (stringSvc.IsEqual(event.GetEventId(),
                "OpenDatabaseAsyncTaskCompletedEvent")) {
            refreshNotificationBadge();
        }
    }

    private DiabetesElogEntry createElogEntry() {
        // Create ElogEntry
        IDateTime observationDateTime = mMobilePlatformFactory
                .CreateDateTime(observationTime);
        // Builds an entry for the current time zone at observationTime, for the patient the
        // enricher returns, passing 1 as the service's third argument unchanged. If
        // OnSmartCheckEnterBGButtonClick has not set observationTime, the field's default of 0 is
        // used.
        DiabetesElogEntry diabetesElogEntry = DiabetesElogEntryService.CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime(
                observationDateTime, diabetesQueryEnricher.GetPatient().PatientId,
                1);
        // Stamps the activity type from the most recent medication reminder, or 0 if none has
        // arrived.
        diabetesElogEntry
                .SetActivityTypeId(activityTypeId);
        return diabetesElogEntry;
    }

    /**
     * Stores the new entry in elogEntry before opening it, so GetDiabetesElogEntry returns the
     * same object the view was given.
     */
    private void showElogEntry() {
        RemoteLogger.i(TAG, "User clicked ShowElogEntryView");
        elogEntry = createElogEntry();
        navigationBar.ShowElogEntryView(elogEntry, false, true, null);
    }

    /**
     * The show...GoalReminder methods below are alike: a two-button list with Record first and
     * Close second, the caller's title and message, a distinct dialog id, and alignment 2.
     * OnDialogButtonClick relies on the button order and the id, so changing either one breaks the
     * Record routing for that reminder.
     */
    private void showPapGoalReminder(String title, String message) {
        RemoteLogger.i(TAG, "Get NotificationEvent: ShowPAPGoalReminderDialog");
        IStringList stringList = mMobilePlatformFactory.CreateStringList();
        stringList.AddItem(GetString("global_label_RECORD"));
        stringList.AddItem(GetString("global_label_CLOSE"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory
                .CreateDialogAttributes(title, message, stringList);
        dialogAttributes.setDialogId(DIALOG_ID_REMINDER_GOAL_WEAR_A_PAP_DEVICE);
        dialogAttributes.setTextAlignment(2);
        navigationBar.ShowDialog(dialogAttributes);
    }

    private void showSleepGoalReminder(String title, String message) {
        RemoteLogger.i(TAG, "Get NotificationEvent: ShowSleepGoalReminderDialog");
        IStringList stringList = mMobilePlatformFactory.CreateStringList();
        stringList.AddItem(GetString("global_label_RECORD"));
        stringList.AddItem(GetString("global_label_CLOSE"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory
                .CreateDialogAttributes(title, message, stringList);
        dialogAttributes.setDialogId(DIALOG_ID_REMINDER_GOAL_SLEEP_DEVICE);
        dialogAttributes.setTextAlignment(2);
        navigationBar.ShowDialog(dialogAttributes);
    }

    private void showMoodDeviceGoalReminder(String title, String message) {
        RemoteLogger.i(TAG, "Get NotificationEvent: ShowMoodGoalReminderDialog");
        IStringList stringList = mMobilePlatformFactory.CreateStringList();
        stringList.AddItem(GetString("global_label_RECORD"));
        stringList.AddItem(GetString("global_label_CLOSE"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory
                .CreateDialogAttributes(title, message, stringList);
        dialogAttributes.setDialogId(DIALOG_ID_REMINDER_GOAL_MOOD_DEVICE);
        dialogAttributes.setTextAlignment(2);
        navigationBar.ShowDialog(dialogAttributes);
    }

    private void showAnxietyDeviceGoalReminder(
            String title, String message) {
        // Logs the same message as the mood reminder but stamps the anxiety dialog id, so its
        // Record tap opens mood/anxiety type 2.
        RemoteLogger.i(TAG, "Get NotificationEvent: ShowMoodGoalReminderDialog");
        IStringList stringList = mMobilePlatformFactory.CreateStringList();
        stringList.AddItem(GetString("global_label_RECORD"));
        stringList.AddItem(GetString("global_label_CLOSE"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory
                .CreateDialogAttributes(title, message, stringList);
        dialogAttributes.setDialogId(DIALOG_ID_REMINDER_GOAL_ANXIETY_DEVICE);
        dialogAttributes.setTextAlignment(2);
        navigationBar.ShowDialog(dialogAttributes);
    }

    private void showMealPlanGoalReminder(String title, String message) {
        RemoteLogger.i(TAG, "Get NotificationEvent: ShowMealPlanGoalReminderDialog");
        IStringList stringList = mMobilePlatformFactory.CreateStringList();
        stringList.AddItem(GetString("global_label_RECORD"));
        stringList.AddItem(GetString("global_label_CLOSE"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory
                .CreateDialogAttributes(title, message, stringList);
        dialogAttributes.setDialogId(DIALOG_ID_REMINDER_GOAL_MEAL_PLAN);
        dialogAttributes.setTextAlignment(2);
        navigationBar.ShowDialog(dialogAttributes);
    }

    private void showFatMuscleMassGoalReminder(String title, String message) {
        // The three body-composition reminders share one log message and differ only in the dialog
        // id they set.
        RemoteLogger.i(TAG, "Get NotificationEvent: ShowBodyCompositionReminderDialog");
        IStringList stringList = mMobilePlatformFactory.CreateStringList();
        stringList.AddItem(GetString("global_label_RECORD"));
        stringList.AddItem(GetString("global_label_CLOSE"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory
                .CreateDialogAttributes(title, message, stringList);
        dialogAttributes.setDialogId(DIALOG_ID_REMINDER_GOAL_FAT_MUSCLE_MASS);
        dialogAttributes.setTextAlignment(2);
        navigationBar.ShowDialog(dialogAttributes);
    }

    private void showWaistCircumferenceGoalReminder(String title, String message) {
        RemoteLogger.i(TAG, "Get NotificationEvent: ShowBodyCompositionReminderDialog");
        IStringList stringList = mMobilePlatformFactory.CreateStringList();
        stringList.AddItem(GetString("global_label_RECORD"));
        stringList.AddItem(GetString("global_label_CLOSE"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory
                .CreateDialogAttributes(title, message, stringList);
        dialogAttributes.setDialogId(DIALOG_ID_REMINDER_GOAL_WAIST_CURCUMFERENCE);
        dialogAttributes.setTextAlignment(2);
        navigationBar.ShowDialog(dialogAttributes);
    }

    private void showHowMyPantsFitGoalReminder(String title, String message) {
        RemoteLogger.i(TAG, "Get NotificationEvent: ShowBodyCompositionReminderDialog");
        IStringList stringList = mMobilePlatformFactory.CreateStringList();
        stringList.AddItem(GetString("global_label_RECORD"));
        stringList.AddItem(GetString("global_label_CLOSE"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory
                .CreateDialogAttributes(title, message, stringList);
        dialogAttributes.setDialogId(DIALOG_ID_REMINDER_GOAL_HOW_MY_PANTS_FIT);
        dialogAttributes.setTextAlignment(2);
        navigationBar.ShowDialog(dialogAttributes);
    }

    /**
     * Reached from notification 38. It differs from showWeightReminder, which sets no dialog id
     * and uses a dedicated view method.
     */
    private void showWeightGoalReminder(String title, String message) {
        RemoteLogger.i(TAG, "Get NotificationEvent: ShowWeightGoalReminderDialog");
        IStringList stringList = mMobilePlatformFactory.CreateStringList();
        stringList.AddItem(GetString("global_label_RECORD"));
        stringList.AddItem(GetString("global_label_CLOSE"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory
                .CreateDialogAttributes(title, message, stringList);
        dialogAttributes.setDialogId(DIALOG_ID_REMINDER_GOAL_WEIGHT);
        dialogAttributes.setTextAlignment(2);
        navigationBar.ShowDialog(dialogAttributes);
    }

    private void showBpGoalReminder(String title, String message) {
        RemoteLogger.i(TAG, "Get NotificationEvent: ShowBpGoalReminderDialog");
        IStringList stringList = mMobilePlatformFactory.CreateStringList();
        stringList.AddItem(GetString("global_label_RECORD"));
        stringList.AddItem(GetString("global_label_CLOSE"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory
                .CreateDialogAttributes(title, message, stringList);
        dialogAttributes.setDialogId(DIALOG_ID_REMINDER_GOAL_BP);
        dialogAttributes.setTextAlignment(2);
        navigationBar.ShowDialog(dialogAttributes);
    }

    private void showBgGoalReminder(String title, String message) {
        RemoteLogger.i(TAG, "Get NotificationEvent: ShowBgGoalReminderDialog");
        IStringList stringList = mMobilePlatformFactory.CreateStringList();
        stringList.AddItem(GetString("global_label_RECORD"));
        stringList.AddItem(GetString("global_label_CLOSE"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory
                .CreateDialogAttributes(title, message, stringList);
        dialogAttributes.setDialogId(DIALOG_ID_REMINDER_GOAL_BG);
        dialogAttributes.setTextAlignment(2);
        navigationBar.ShowDialog(dialogAttributes);
    }

    private void showCaloriesAndMacrosGoalReminder(String title, String message) {
        RemoteLogger.i(TAG, "Get NotificationEvent: ShowCaloriesAndMacrosGoalReminderDialog");
        IStringList stringList = mMobilePlatformFactory.CreateStringList();
        stringList.AddItem(GetString("global_label_RECORD"));
        stringList.AddItem(GetString("global_label_CLOSE"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory
                .CreateDialogAttributes(title, message, stringList);
        dialogAttributes.setDialogId(DIALOG_ID_REMINDER_GOAL_CALORIES_AND_MACROS);
        dialogAttributes.setTextAlignment(2);
        navigationBar.ShowDialog(dialogAttributes);
    }

    private void showActivityGoalReminder(String title, String message) {
        RemoteLogger.i(TAG, "Get NotificationEvent: ShowActivityGoalReminderDialog");
        IStringList stringList = mMobilePlatformFactory.CreateStringList();
        stringList.AddItem(GetString("global_label_RECORD"));
        stringList.AddItem(GetString("global_label_CLOSE"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory
                .CreateDialogAttributes(title, message, stringList);
        dialogAttributes.setDialogId(DIALOG_ID_REMINDER_GOAL_ACTIVITY);
        dialogAttributes.setTextAlignment(2);
        navigationBar.ShowDialog(dialogAttributes);
    }

    /**
     * Notification 35 path: the title is fixed text and the message is read from reminderMessage,
     * so that field must be set first. No dialog id is set, and the dialog goes to
     * ShowWeightReminderDialog rather than ShowDialog.
     */
    private void showWeightReminder() {
        RemoteLogger.i(TAG, "Get NotificationEvent: ShowWeightReminderDialog");
        IStringList stringList = mMobilePlatformFactory.CreateStringList();
        stringList.AddItem(GetString("global_label_RECORD"));
        stringList.AddItem(GetString("global_label_CLOSE"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory
                .CreateDialogAttributes(
                        GetString("WeightGoalReminderView_REMINDER_TITLE"),
                        reminderMessage, stringList);
        dialogAttributes.setTextAlignment(2);
        navigationBar.ShowWeightReminderDialog(dialogAttributes);
    }

    /**
     * Thin wrappers used by OnDialogButtonClick; the int is a view type chosen by the caller.
     */
    private void navigateToBodyFatAndMuscle(int type) {
        navigationBar.NavigateToBodyFatAndMuscleView(type);
    }

    private void navigateToHowMyPantsFit(int type) {
        navigationBar.NavigateToHowMyPantsFitView(type);
    }

    private void navigateToWaistCircumference(int type) {
        navigationBar.NavigateToWaistCircumferenceView(type);
    }

    /**
     * Same shape as showWeightReminder but with a BG title and the view's dedicated BG reminder
     * dialog.
     */
    private void showBgReminder() {
        RemoteLogger.i(TAG, "Get NotificationEvent: ShowBgReminderDialog");
        IStringList stringList = mMobilePlatformFactory.CreateStringList();
        stringList.AddItem(GetString("global_label_RECORD"));
        stringList.AddItem(GetString("global_label_CLOSE"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory
                .CreateDialogAttributes(
                        GetString("BasalTitration_BG_Reminder_Title"),
                        reminderMessage, stringList);
        dialogAttributes.setTextAlignment(2);
        navigationBar.ShowBgReminderDialog(dialogAttributes);
    }

    /**
     * Buttons are Enter BG then Cancel, and no alignment or dialog id is set. The message
     * parameter is shown, not reminderMessage.
     */
    private void showRecheckReminder(String message) {
        RemoteLogger.i(TAG, "Get NotificationEvent: ShowRecheckReminderDialog");
        IStringList stringList = mMobilePlatformFactory.CreateStringList();
        stringList.AddItem(GetString("global_label_Enter_BG"));
        stringList.AddItem(GetString("LBL_CANCEL"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory
                .CreateDialogAttributes(
                        GetString("RecheckReminder_DIALOG_TITLE"),
                        message, stringList);
        navigationBar.ShowRecheckReminderDialog(dialogAttributes);
    }

    /**
     * Uses reminderMessage from notification 33. activityTypeId was set at the same time and is
     * read by OnMedicationReminderRecordButtonClick.
     */
    private void showMedicationReminder() {
        RemoteLogger.i(TAG, "Get NotificationEvent: ShowMedicationReminderDialog");
        IStringList stringList = mMobilePlatformFactory.CreateStringList();
        stringList.AddItem(GetString("global_label_RECORD"));
        stringList.AddItem(GetString("global_label_CLOSE"));
        IDialogAttributes dialogAttributes = mMobilePlatformFactory
                .CreateDialogAttributes(
                        GetString("MedicationReminder_DIALOG_TITLE"),
                        reminderMessage, stringList);
        dialogAttributes.setTextAlignment(2);
        navigationBar.ShowMedicationReminderDialog(dialogAttributes);
    }

    /**
     * Single OK button with a fixed appointment label as the title, built through the locator's
     * factory rather than the field.
     */
    private void showAppointmentReminder() {
        RemoteLogger.i(TAG, "Get NotificationEvent: ShowAppointmentReminderDialog");
        IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator
                .GetMobilePlatformFactory();
        IStringList stringList = mobilePlatformFactory.CreateStringList();
        stringList.AddItem(GetString("global_label_OK"));
        IDialogAttributes dialogAttributes = mobilePlatformFactory
                .CreateDialogAttributes(
                        GetString("MhiLifeStyleView_APPOINTMENT_LABEL"),
                        reminderMessage, stringList);
        navigationBar.ShowAppointmentReminderDialog(dialogAttributes);
    }

    /**
     * Title and message come straight from the notification list, with only an OK button.
     */
    private void showBHReminder(IStringList reminderData) {
        IMobilePlatformFactory mobilePlatformFactory = MobilePlatformFactoryLocator
                .GetMobilePlatformFactory();
        IStringList stringList = mobilePlatformFactory.CreateStringList();
        stringList.AddItem(GetString("global_label_OK"));
        IDialogAttributes dialogAttributes = mobilePlatformFactory
                .CreateDialogAttributes(reminderData.GetItem(0),
                        reminderData.GetItem(1), stringList);
        navigationBar.ShowBHReminderDialog(dialogAttributes);
    }

    /**
     * Captures the current time in milliseconds, then builds and opens a new entry stamped with
     * it. Order matters: observationTime must be set before showElogEntry reads it through
     * createElogEntry.
     */
    public void OnSmartCheckEnterBGButtonClick() {
        observationTime = mMobilePlatformFactory.CreateDateTime().GetTimeInMilliseconds();
        showElogEntry();
    }

    public void ShowProgramSelectionView() {

    }

    /**
     * Acts on the queue item at notificationIndex by its Type: 2 and 3 both open the connect view
     * with argument 2, 1 only logs, and other types are ignored. Precondition: notificationList
     * holds a NotificationDTO at notificationIndex; the 147 path checks the range before calling.
     */
    public void handleNotifications() {
        NotificationDTO notificationDTO = (NotificationDTO) notificationList
                .GetItem(notificationIndex);
        switch (notificationDTO.Type) {
            case 1:
                RemoteLogger.i(TAG, "User NavigateToRegistrationView");
                break;
            case 2:
                RemoteLogger.i(TAG, "User NavigateToConnectToOneTouchView");
                navigationBar.NavigateToConnectToOneTouchView(2);
                break;
            case 3:
                RemoteLogger.i(TAG, "User NavigateToConnectToOneTouchView");
                navigationBar.NavigateToConnectToOneTouchView(2);
                break;

            default:
                break;
        }
    }

    public void ShowAddMealView(int mealType, int mealSubType) {
        RemoteLogger.i(TAG, "User clicked ShowFoodDiaryView NavigateToFoodDiaryView");
        navigationBar.NavigateToAddMealView(mealType, mealSubType);
    }

    public void ShowFoodDiaryView() {
        RemoteLogger.i(TAG, "User clicked ShowFoodDiaryView NavigateToFoodDiaryView");
        navigationBar.NavigateToFoodDiaryView();
    }

    public void ShowFoodDiaryViewWithElogEntry(DiabetesElogEntry elogEntry, IDateTime date) {
        navigationBar.NavigateToFoodDiaryView(elogEntry, false, true, date);
    }

    public void showResourceScreen() {
        navigationBar.NavigateToResourceView();
    }

    public void ShowCustomerItemClick() {
        navigationBar.ShowCustomerHomeScreenView();
    }

    public void OnMoodAnxietyItemClick(int mheaTypeId) {
        navigationBar.LaunchMoodAnxietyRatingView(mheaTypeId);
    }

    public void NavigateToCompleteRegistrationFlow() {
        navigationBar.NavigateToRegCompletionView();
    }

    /**
     * Same configuring check as the learning library methods, but against the learn category map
     * table.
     */
    public void showLearnScreen() {
        IWDObjectList objectList = DataAccessObjectFactoryLocator
                .getDataAccessObjectFactory().getLearnCategoryMapDAO().GetAllRecords();

        if (objectList == null || objectList.Count() <= 0) {
            ShowDataNotAvailableDialog(GetString("MSG_APP_CONFIGURING"));
        } else {
            navigationBar.ShowLearnScreen();
        }
    }

    public void ShowMedicationListView(int mhea_type_id) {
        RemoteLogger.i(TAG, "User clicked ShowMedicationListView NavigateToMedicationListView");
        navigationBar.NavigateToMedicationListView(mhea_type_id);
    }

    public void ShowMedScheduleView() {
        RemoteLogger.i(TAG, "User clicked ShowMedScheduleView");
        navigationBar.ShowMedScheduleView();
    }

    public void ShowTellUsAboutMedicationView(HomeScreenTaskDTO taskDTO) {
        navigationBar.ShowTellAboutMedicationView(taskDTO);
    }

    /**
     * Logs and forwards all three values unchanged. The no-argument form below passes null, 0 and
     * false without logging.
     */
    public void NavigateToRecordMedicationView(IDateTime time,
                                               int dosageOfMedication, boolean isFromReminder) {
        RemoteLogger.i(TAG, "User clicked ShowRecordMedicationView");
        navigationBar.NavigateToRecordMedicationView(time, dosageOfMedication, isFromReminder);
    }

    public void NavigateToRecordMedicationView() {
        navigationBar.NavigateToRecordMedicationView(null, 0, false);
    }

    public void OnInsulinEntryItemClick(int entryMode) {
        RemoteLogger.i(TAG, "User clicked OnInsulinEntryItemClick NavigateToInsulinEntryView");
        navigationBar.NavigateToInsulinEntryView(entryMode, null, null);
    }

    public void NavigateToOTCToRxUpgradeView() {
        navigationBar.NavigateToOTCToRxUpgradeView();
    }

    /**
     * Uses the enricher's import flag: when import is available it opens the review view,
     * otherwise it launches the connect view. It needs diabetesQueryEnricher, so it cannot run
     * after OnDestroy.
     */
    public void LaunchHumanAPIFlowToImportMed() {
        if (diabetesQueryEnricher.IsImportMedAvailable()) {
            RemoteLogger.i(TAG, "User clicked NavigateTo ReviewMed");
            navigationBar.NavigateToReviewMedView();
        } else {
            RemoteLogger.i(TAG,
                    "User clicked navigate for import medication from HumanAPI ");
            navigationBar.LaunchHumanAPIConnectView();

        }
    }

    /**
     * lessonData must be non-null, since its Title is read for the log line. Each DisplayOrder has
     * 1 subtracted before it reaches the view.
     */
    public void NavigateToLearnView(LearningLibraryDTO lessonData) {
        RemoteLogger.i(TAG, "User has clicked Learn list items of " + lessonData.Title);

        LearningLibraryDTO lessonParent = DataAccessObjectFactoryLocator
                .getDataAccessObjectFactory().getLearningLibraryDAO()
                .GetRecord(lessonData.ParentID);

        // For this disease type the first position is fixed at 1 and only the lesson's own order
        // varies. Example: lesson DisplayOrder 4 gives (1, 3).
        if (AppSupportResource.IsDiseaseTypeAtRiskOfDiabetesAndHighBloodPressure()) {

            navigationBar.NavigateToLearnView(1L, lessonData.DisplayOrder - 1L);
        } else {
            // Otherwise the first position comes from the parent record. Example: parent
            // DisplayOrder 2 and lesson DisplayOrder 4 give (1, 3).
            navigationBar.NavigateToLearnView(lessonParent.DisplayOrder - 1L,
                    lessonData.DisplayOrder - 1L);
        }
    }

    public void NavigateToLessonView(String lessonData, int categoryColor) {
        RemoteLogger.i(TAG, "User NavigateToLessonView");
        navigationBar.NavigateToLessonView(lessonData, categoryColor);
    }

    public void NavigateToMeditationAudioView(AudioResourceDTO audioResource) {
        navigationBar.ShowMeditationAudioView(audioResource);
    }

    public void OnActionPlanTabClick() {
        navigationBar.NavigateToActionPlanTab();
    }

    /**
     * Navigation happens first, then the survey analytics event is logged with fixed event and
     * screen names.
     */
    public void OnAddSleepApneaCheckInEntryItemClick() {
        navigationBar.NavigateToSleepApneaCheckInEntryView();
        AnalyticsUtil.logSurveyEvent("Home_Survey_SA_GetStarted","HOME_SCREEN");

    }


    public void OnSiriShortcutItemClick() {
        RemoteLogger
                .i(TAG,
                        "User clicked OnSiriShortcutItem NavigateToSiriShortcutListView");
        navigationBar.NavigateToSiriShortcutListView();
    }

    /**
     * Same check and outcome as OnLearningLibraryItemClick, with learnItem passed on as the
     * selection.
     */
    public void ShowLearningLibraryView(String learnItem) {
        RemoteLogger
                .i(TAG, "User clicked ShowLearningLibraryView");

        IWDObjectList objectList = DataAccessObjectFactoryLocator
                .getDataAccessObjectFactory().getLearningLibraryDAO().GetAllRecords();
        if (objectList == null || objectList.Count() <= 0) {
            ShowDataNotAvailableDialog(GetString("MSG_APP_CONFIGURING"));
        } else {
            navigationBar.ShowLearningLibraryView(learnItem);
        }
    }

    public void ShowExerciseView(boolean isFromReminder) {
        RemoteLogger.i(TAG, "User clicked ShowExerciseView");
        navigationBar.ShowExerciseEntryView(null, isFromReminder, null);
    }

    public void ShowExerciseViewWithElogEntry(DiabetesElogEntry elogEntry, IDateTime date) {
        navigationBar.ShowExerciseEntryView(elogEntry, false, date);
    }

    public void NavigateToAppropriateMeterList(
            int customerDictatedMeterConnectionTypeId) {
        navigationBar.NavigateToAppropriateMeterList(customerDictatedMeterConnectionTypeId);
    }

    public void NavigateToChoosePatternView() {
        navigationBar.ShowChoosePatternView();
    }

    /**
     * The 14, 16 and 15 view types in these three methods match the values OnDialogButtonClick
     * uses for the body-composition reminders, so both paths open the same view variant.
     */
    public void NavigateToBodyFatAndMuscleEntry() {
        navigationBar.NavigateToBodyFatAndMuscleView(14);
    }

    public void NavigateToHowMyPantFitEntry() {
        navigationBar.NavigateToHowMyPantsFitView(16);
    }

    public void NavigateToWaistCircumferenceEntry() {
        navigationBar.NavigateToWaistCircumferenceView(15);
    }

    public void NavigateToWebView(String url) {
        navigationBar.NavigateToWebView(url);
    }

    /**
     * Picks one of two fixed safety-information pages depending on an AppSupportResource user
     * check and opens it through NavigateToWebView.
     */
    public void OnIndicationsAndSafetyWarningClick() {
        if (AppSupportResource.IsMounjaroUser()) {
            navigationBar.NavigateToWebView("https://medication-one.example/?section=isi");
        } else {
            navigationBar.NavigateToWebView("https://medication-two.example/?section=isi");
        }
    }


    public void ShowBaselineDataView() {
        navigationBar.NavigateToBaselineDataView(0);
    }


    /**
     * Unlike ShowDataNotAvailableDialog, this dialog has a fixed title and message, alignment 2
     * and no dialog type, and it goes to the view's lesson-specific dialog method.
     */
    public void ShowLessonDataNotAvailableDialog() {
        IStringList stringList = mMobilePlatformFactory.CreateStringList();
        stringList.AddItem(GetString("global_label_OK"));
        IMobilePlatformFactory mobilePlaformFactory = MobilePlatformFactoryLocator
                .GetMobilePlatformFactory();
        IDialogAttributes dialogAttributes = mobilePlaformFactory
                .CreateDialogAttributes(GetString("MSG_WE_ARE_SORRY"), GetString("MSG_LESSON_UNAVAILABLE"),
                        stringList);

        dialogAttributes.setTextAlignment(2);
        navigationBar.ShowLessonNotAvailableDialog(dialogAttributes);
    }

    public boolean ismIsLanguageChanged() {
        return mIsLanguageChanged;
    }

    public void setmIsLanguageChanged(boolean mIsLanguageChanged) {
        this.mIsLanguageChanged = mIsLanguageChanged;
    }

    public void ShowMicroChallengesView(int type) {
        navigationBar.ShowMicroChallengesScreen(type);
    }

    public void ShowJourneys(int type) {
        navigationBar.NavigateToJourneysScreen(type);

    }

    public void ShowAppsAndDeviceView(int type) {
        navigationBar.ShowAppsAndDeviceView(type);
    }

    /**
     * Maps the key to a player id through AppSupportResource. Concatenating with an empty string
     * turns that id into the String the view expects, whatever type it is.
     */
    public void ShowVideoView(String videoKey) {
        navigationBar.ShowVideoView("" + AppSupportResource.GetVimeoPlayerId(videoKey));
    }

    /**
     * Looks the video up by id in the enricher and uses its Url as the lookup key. An unknown id
     * shows nothing and gives the user no dialog.
     */
    public void ShowVideoViewBasedOnId(String videoId) {
        RemoteLogger.i(TAG, "User clicked ShowVideoViewBasedOnId");
        VideoDTO videoDTO = diabetesQueryEnricher.getVideoDTOForId(videoId);
        if (videoDTO != null) {
            navigationBar.ShowVideoView("" + AppSupportResource.GetVimeoPlayerId(videoDTO.Url));
        }
    }

    public void NavigateToRecipeListView() {
        RemoteLogger.i(TAG, "User NavigateToRecipeListView ");
        navigationBar.NavigateToRecipeListView();
    }

    public void NavigateToRecipeListView(int recipeType) {
        RemoteLogger.i(TAG, "User NavigateToRecipeListView ");
        navigationBar.NavigateToRecipeListView(recipeType);
    }

    public void NavigateToSleepView(boolean isFromReminder) {
        RemoteLogger.i(TAG, "User clicked NavigateToSleepView NavigateToSleepView");
        navigationBar.NavigateToSleepView(null, isFromReminder, null);
    }

    /**
     * Opens the same profile picture editor as OnAddImageClick.
     */
    public void OnProfileItemClick() {
        RemoteLogger.i(TAG, "User clicked OnConnectionDevicesItem ShowConnectionDevicesListView");
        navigationBar.ShowProfilePictureEditView();
    }

    /**
     * Forwards the caller's entry, flag and time unchanged, while NavigateToSleepView above passes
     * null for both the entry and the time.
     */
    public void NavigateToSleepViewWithElogEntry(DiabetesElogEntry elogEntry, boolean isEntryModeEditable, IDateTime processedDateTime) {
        RemoteLogger.i(TAG, "User clicked NavigateToSleepViewWithElogEntry NavigateToSleepView");
        navigationBar.NavigateToSleepView(elogEntry, isEntryModeEditable, processedDateTime);
    }
}
