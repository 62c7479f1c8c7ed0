/*
 * Connects to the Samsung Health data store, asks the user for read access to weight, sleep, daily
 * step and exercise data, then reads those records plus food intake and food info, passing every
 * cursor row to the SHealthController. A single shared instance comes from getInstance.
 * onStartCommand must run first so the controllers exist; ConnectToSHealthService then opens the
 * connection and sets the flag DAO that RequestUserPermissions and ReadStepsFromSHealth rely on.
 * Reads are asynchronous: each Read method builds a ReadRequest and hands the resulting cursor to
 * a matching listener field, which closes it in a finally block and, for most data types, has the
 * controller record a new last-sync time. The checkSHealthAvailability flag, read at connect time,
 * sends connection callbacks and errors to the activity tracker controller instead and turns off
 * the permission notifications.
 */
package com.selritra.platform.android.ui.home;

import android.database.Cursor;

import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;
import com.samsung.android.sdk.healthdata.HealthDataResolver;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthPermissionManager;
import com.samsung.android.sdk.healthdata.HealthResultHolder;
import com.selritra.android.core.DsmApplication;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.service.DiabetesElogEntryService;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.sync.daos.FlagManagerLookUpDAO;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.controllers.ExternalActivityTrackerIntegrationController;
import com.selritra.mobile.diabetes.controllers.HomeController;
import com.selritra.mobile.diabetes.controllers.SHealthController;
import com.selritra.mobile.diabetes.controllers.SHealthFoodIntakeController;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.IDiabetesNetRequestQueuer;
import com.selritra.mobile.diabetes.sync.daos.ELOGEntryDAO;
import com.selritra.mobile.diabetes.sync.dtos.StepDTO;
import com.selritra.mobile.diabetes.views.ISHealthView;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * This class will start request service to update the all the SHealth related sources
 */

public class SHealthIntentService implements ISHealthView {

    /**
     * Log tag used for every RemoteLogger call except the read-failure messages, which pass the
     * class name literally.
     */
    private static final String TAG = "SHealthIntentService";

    /**
     * The four read-permission keys built by initPermissionKeys. The same set is used both to
     * query already acquired permissions and to request missing ones, so a key added here is
     * covered by both.
     */
    private final Set<HealthPermissionManager.PermissionKey> permissionKeys;
    private final DsmApplication application;

    /**
     * Null until ConnectToSHealthService finds Samsung Health available, and set back to null by
     * OnDestroy. Every permission and read method builds its manager or resolver from this field,
     * so they need a completed connect first.
     */
    private HealthDataStore healthDataStore;

    private SHealthController sHealthController;
    private HomeController homeController;
    private ExternalActivityTrackerIntegrationController activityTrackerController;

    /**
     * Kept as fields so notifyPermissionStatus can look up each data type's grant in the result
     * map by the same key objects that were requested.
     */
    private HealthPermissionManager.PermissionKey weightPermissionKey, sleepPermissionKey, stepPermissionKey, exercisePermissionKey;

    /**
     * Loaded from the flag store on each connect. When true, connection success and failure go to
     * the activity tracker controller, and notifyPermissionStatus returns without notifying the
     * SHealth controller.
     */
    private boolean checkSHealthAvailability;
    private FlagManagerLookUpDAO flagManagerLookUpDAO;

    /**
     * Lets RequestUserPermissions act only once. It is cleared after the first pass, and because
     * it is public and static it stays cleared for the whole process unless other code sets it
     * again.
     */
    public static boolean isFirstCall = true;

    /**
     * Lazily created shared instance. The application given on later getInstance calls is ignored
     * once this exists.
     */
    private static SHealthIntentService instance = null;

    private SHealthIntentService(DsmApplication application) {
        this.application = application;
        permissionKeys = new HashSet<>();
    }

    /**
     * Creates the instance on the first call only. Every later call returns that same object no
     * matter which application is passed.
     */
    public static SHealthIntentService getInstance(DsmApplication application) {
        if (instance == null) {
            instance = new SHealthIntentService(application);
        }
        return instance;
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void ConnectToSHealthService() {
        // The DAO is stored in a field because RequestUserPermissions, ReadStepsFromSHealth and
        // onPermissionsGranted read it later. Calling any of them before this method leaves it
        // null.
        flagManagerLookUpDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO();
        // A missing flag defaults to false, which routes callbacks to the SHealth controller.
        checkSHealthAvailability = flagManagerLookUpDAO.Read(null, false)
                .GetBoolean("FLAG_IS_THIS_TO_CHECK_SHEALTH_AVAILABILITY", false);

        // Nothing is connected when the validator reports Samsung Health unavailable. In that case
        // healthDataStore keeps its previous value, which may be null.
        SHealthValidator sHealthValidator = SHealthValidator.getInstance(DsmApplication.getContext());
        if (sHealthValidator.IsSHealthAvailable()) {
            // Reconnecting first drops any earlier connection so that the old store does not keep
            // a live service link once its reference is replaced.
            if (healthDataStore != null) {
                healthDataStore.disconnectService();
            }
            // The store must be created before connectService. The keys are built here so they are
            // ready before any connection callback asks for permissions.
            initDataStore();
            initPermissionKeys();
            // Asynchronous: the outcome arrives later in connectionListener's onConnected or
            // onConnectionFailed.
            healthDataStore.connectService();
        }
    }

    private void initDataStore() {
        healthDataStore = new HealthDataStore(DsmApplication.getContext(), connectionListener);
    }

    /**
     * Receives the result of connectService. On success the SHealth controller is told only when
     * the availability check is off and the controller exists; otherwise the activity tracker
     * controller is told that Samsung Health can be reached.
     */
    private final HealthDataStore.ConnectionListener connectionListener = new HealthDataStore.ConnectionListener() {
        @Override
        public void onConnected() {
            if (!checkSHealthAvailability && sHealthController != null) {
                sHealthController.OnSHealthServiceConnected();
            } else {
                activityTrackerController.ConnectionToSHealthAvailable();
            }
        }

        @Override
        public void onConnectionFailed(HealthConnectionErrorResult errorResult) {
            // Turns the error code into a user message and shows it through the controller
            // selected by checkSHealthAvailability.
            showConnectionError(errorResult);
        }

        @Override
        public void onDisconnected() {
        }
    };

    @Override
    public Presenter GetPresenter() {
        return sHealthController;
    }

    /**
     * Request user permissions in SHealth
     */
    @Override
    public void RequestUserPermissions() {
        // The current grant state is fetched for all four keys before the flag is read, so the map
        // is ready if the stored flag says permission was already granted.
        HealthPermissionManager permissionManager = new HealthPermissionManager(healthDataStore);
        Map<HealthPermissionManager.PermissionKey, Boolean> resultMap = permissionManager.isPermissionAcquired(permissionKeys);
        try {
            // Set to true by onPermissionsGranted. False means the permission dialog has not been
            // completed with at least one grant, so the request is shown again.
            boolean flag = flagManagerLookUpDAO.Read(null, false).GetBoolean("Flag_IS_PERMISSION_GRANTED_FOR_SHEALTH", false);
            // First call example: flag false leads to requestPermissions and the dialog; flag true
            // skips the dialog and reports the four grants from resultMap straight to the
            // controller. Any later call does nothing.
            if (isFirstCall) {
                if (!flag) {
                    requestPermissions();
                } else {
                    notifyPermissionStatus(resultMap);
                }
                // Cleared only when no exception occurred before this line. An exception from the
                // flag read leaves the next call free to try again.
                isFirstCall = false;
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Read cursor from SHealth
     */
    @Override
    public void ReadWeightHeightFromSHealth(long lastSyncTime) {
        // Passing a null handler to the resolver. The weight listener then gets the cursor when
        // the read completes.
        HealthDataResolver resolver = new HealthDataResolver(healthDataStore, null);

        // Only records after lastSyncTime are returned, so the caller's stored sync time makes the
        // read incremental. Height comes from the same weight records.
        HealthDataResolver.ReadRequest request = new HealthDataResolver.ReadRequest.Builder()
                .setDataType("com.samsung.health.weight")
                .setProperties(new String[]{"weight", "height", "start_time", "time_offset", "datauuid"})
                .setTimeAfter(lastSyncTime)
                .build();
        try {
            // A failure while submitting the request is only logged, so no listener runs and the
            // weight last-sync time stays unchanged.
            resolver.read(request).setResultListener(weightHeightReadListener);
        } catch (Exception e) {
            e.printStackTrace();
            RemoteLogger.e("SHealthIntentService", "Failed to get Weight and Height." + e.getMessage());
        }
    }

    @Override
    public void ReadStepsFromSHealth(long lastSyncTime) {
        // A stored step sync time of 0 marks the first step pull, which triggers the local
        // clean-up below before Samsung Health is queried.
        FlagManagerLookUpDTO lookUpDTO = flagManagerLookUpDAO.Read(null, false);
        long shealthStepLastSyncDateTime = lookUpDTO.GetLong("Flag_SHEALTH_STEPS_LASTSYNC_DATE_TIME", 0L);

        // First-pull example: no previous provider, current time mid-afternoon. The window starts
        // at midnight 30 days before today and ends at the current UTC time. With a previous
        // provider present, it starts at today's midnight.
        if (shealthStepLastSyncDateTime == 0) {
            ICalendarAdapter calendarAdapter = PlatformFactoryLocator
                    .GetPlatformFactory()
                    .CreateCalendarAdapter(null, null, 0);

            IDateTime utcCurrentDateTime = calendarAdapter.GetDateTime();
            ICalendarAdapter calAdapterForSubtract = PlatformFactoryLocator
                    .GetPlatformFactory()
                    .CreateCalendarAdapter(calendarAdapter.GetDateWithOutTime(), null, 0);
            // A nonzero value keeps the start at today's midnight, so only today's local step
            // entries are examined.
            int previousProviderFlag = lookUpDTO.GetInt("FLAG_IS_PREVIOUS_PROVIDER_PRESENT", 0);
            if (previousProviderFlag == 0) {
                // Initially Subtracting a month for first time pull.
                calAdapterForSubtract.AddDaysOfYear(-30);
            }
            // Midnight of the chosen start day, used as the lower bound of the local step query.
            IDateTime initSyncDateAdjToMidNightInUTC = calAdapterForSubtract.GetDateWithOutTime();

            ELOGEntryDAO elogEntryDAO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getELOGEntryDAO();

            // Loads local step entries of source type 6 inside the window. A null list skips the
            // clean-up, and the Samsung Health read still goes ahead.
            IWDObjectList stepsList = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getStepDAO()
                    .GetStepsEntryListBetweenDateTimesForSourceTypeQueryDTO(initSyncDateAdjToMidNightInUTC,
                    utcCurrentDateTime, 6);
            if (stepsList != null) {
                for (int i = 0; i < stepsList.Count(); i++) {
                    StepDTO stepDTO = (StepDTO) stepsList.GetItem(i);
                    try {
                        // When the service returns an entry for this step's id, the local row is
                        // deleted and that entry is queued for the server. Ids the service cannot
                        // find throw DomainObjectNotFoundException, which skips just that step.
                        DiabetesElogEntry entry = DiabetesElogEntryService.GetDeletedEntryForElogEntryId(stepDTO.EntryId);
                        if (entry != null) {
                            elogEntryDAO.DeleteELOGEntryByIdAndPublish(stepDTO.EntryId, false);
                            IDiabetesNetRequestQueuer netRequestQueuer = (IDiabetesNetRequestQueuer) MobilePlatformFactoryLocator
                                    .GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueuer();
                            netRequestQueuer.SendElogEntryToServer(entry);
                        }
                    } catch (DomainObjectNotFoundException ignored) {
                        // If the entry doesn't exist skip them.
                    }
                }
            }
        }

        // This part runs on every call, first pull or not.
        HealthDataResolver resolver = new HealthDataResolver(healthDataStore, null);

        // Only daily-trend rows whose source_type equals -2 are read. The and() wraps that single
        // condition.
        HealthDataResolver.Filter filter = HealthDataResolver.Filter.and(
                HealthDataResolver.Filter.eq("source_type", -2)
        );

        // day_time is fetched rather than a start time; stepsReadListener shifts it by the user's
        // time zone before passing it on.
        HealthDataResolver.ReadRequest request = new HealthDataResolver.ReadRequest.Builder()
                .setDataType("com.samsung.shealth.step_daily_trend")
                .setProperties(new String[]{"datauuid", "count", "calorie", "distance", "day_time"})
                .setFilter(filter)
                .setTimeAfter(lastSyncTime)
                .build();

        try {
            // Submission failures are logged only, so the step last-sync time does not move.
            resolver.read(request).setResultListener(stepsReadListener);
        } catch (Exception e) {
            e.printStackTrace();
            RemoteLogger.e("SHealthIntentService", "Failed to get Steps." + e.getMessage());
        }

    }

    @Override
    public void ReadSleepFromSHealth(long lastSyncTime) {
        // Same pattern as the weight read: a bounded, asynchronous read whose rows arrive in
        // sleepReadListener.
        HealthDataResolver resolver = new HealthDataResolver(healthDataStore, null);

        HealthDataResolver.ReadRequest request = new HealthDataResolver.ReadRequest.Builder()
                .setDataType("com.samsung.health.sleep")
                .setProperties(new String[]{"start_time", "end_time", "create_time", "time_offset", "datauuid"})
                .setTimeAfter(lastSyncTime)
                .build();
        try {
            resolver.read(request).setResultListener(sleepReadListener);
        } catch (Exception e) {
            e.printStackTrace();
            RemoteLogger.e("SHealthIntentService", "Failed to get Sleep." + e.getMessage());
        }
    }

    @Override
    public void ReadFoodInfoFromSHealth(String dataUuid) {
        HealthDataResolver resolver = new HealthDataResolver(healthDataStore, null);

        // Matches exactly one food info record by its id. The request has no time bound, unlike
        // the other reads.
        HealthDataResolver.Filter filter = HealthDataResolver.Filter.eq("datauuid", dataUuid);

        HealthDataResolver.ReadRequest request = new HealthDataResolver.ReadRequest.Builder()
                .setDataType("com.samsung.health.food_info")
                .setProperties(new String[]{"name", "calorie", "metric_serving_amount",
                        "total_fat", "carbohydrate", "dietary_fiber",
                        "protein", "sodium", "serving_description",
                        "default_number_of_serving_unit", "datauuid"})
                .setFilter(filter)
                .build();
        try {
            // Results go to foodInfoReadListener, which records the food-info last-sync time after
            // passing the rows on.
            resolver.read(request).setResultListener(foodInfoReadListener);
        } catch (Exception e) {
            e.printStackTrace();
            RemoteLogger.e("SHealthIntentService", "Failed to get FoodInfo." + e.getMessage());
        }
    }

    @Override
    public void ReadFoodIntakeFromSHealth(long lastSyncTime) {
        HealthDataResolver resolver = new HealthDataResolver(healthDataStore, null);

        // Reads every meal after lastSyncTime. meal_type is converted by toMealTypeCode in the
        // listener, and food_info_id links each row to its food info record.
        HealthDataResolver.ReadRequest request = new HealthDataResolver.ReadRequest.Builder()
                .setDataType("com.samsung.health.food_intake")
                .setProperties(new String[]{"food_info_id", "amount", "unit", "name", "meal_type", "start_time", "time_offset", "datauuid"})
                .setTimeAfter(lastSyncTime)
                .build();
        try {
            resolver.read(request).setResultListener(foodIntakeReadListener);
        } catch (Exception e) {
            e.printStackTrace();
            RemoteLogger.e("SHealthIntentService", "Failed to get FoodIntake." + e.getMessage());
        }
    }

    @Override
    public void ReadExerciseFromSHealth(long lastSyncTime) {
        HealthDataResolver resolver = new HealthDataResolver(healthDataStore, null);
        // Exercise rows carry end_time and duration but no start time. exerciseReadListener
        // forwards both, and the controller receives them as given.
        HealthDataResolver.ReadRequest request = new HealthDataResolver.ReadRequest.Builder()
                .setDataType("com.samsung.health.exercise")
                .setProperties(new String[]{"distance", "exercise_type", "duration", "calorie", "end_time", "time_offset", "datauuid"})
                .setTimeAfter(lastSyncTime)
                .build();

        try {
            // A failed submission is only logged, and the exercise last-sync time stays as it was.
            resolver.read(request).setResultListener(exerciseReadListener);
        } catch (Exception e) {
            e.printStackTrace();
            RemoteLogger.e("SHealthIntentService", "Failed to get Exercise." + e.getMessage());
        }
    }

    /**
     * Builds read-only keys for the four data types whose grants are reported. Food intake and
     * food info are not among them, so they are read without a key in this set.
     */
    private void initPermissionKeys() {
        weightPermissionKey = new HealthPermissionManager.PermissionKey("com.samsung.health.weight", HealthPermissionManager.PermissionType.READ);
        sleepPermissionKey = new HealthPermissionManager.PermissionKey("com.samsung.health.sleep", HealthPermissionManager.PermissionType.READ);
        stepPermissionKey = new HealthPermissionManager.PermissionKey("com.samsung.shealth.step_daily_trend", HealthPermissionManager.PermissionType.READ);
        exercisePermissionKey = new HealthPermissionManager.PermissionKey("com.samsung.health.exercise", HealthPermissionManager.PermissionType.READ);

        permissionKeys.add(weightPermissionKey);
        permissionKeys.add(sleepPermissionKey);
        permissionKeys.add(stepPermissionKey);
        permissionKeys.add(exercisePermissionKey);
    }

    /**
     * Handles the result of the permission dialog. A single granted type counts as success; only a
     * result with no grant at all leads to the failure paths.
     */
    private final HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult> permissionResultListener =
            new HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult>() {
                @Override
                public void onResult(HealthPermissionManager.PermissionResult result) {
                    Map<HealthPermissionManager.PermissionKey, Boolean> resultMap = result.getResultMap();

                    // Example: weight TRUE and the other three FALSE still takes this branch, and
                    // notifyPermissionStatus later informs the controller about weight only.
                    if (resultMap.containsValue(Boolean.TRUE)) {
                        if (activityTrackerController != null) {
                            // With an activity tracker controller present, the grant is stored and
                            // reported only after that controller's sync status request runs the
                            // callback.
                            activityTrackerController.FireSHealthSyncStatusRequest(() -> onPermissionsGranted(resultMap));
                        } else if (DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
                                .GetDiabetesQueryEnricher().GetPatient().ExternalActivityTrackerType
                                == 6) {
                            // Without that controller, a patient whose ExternalActivityTrackerType
                            // is 6 has the grant handled right away. For any other value nothing
                            // happens.
                            onPermissionsGranted(resultMap);
                        }
                    } else {
                        // Nothing was granted, so either the tracker failure dialog or the home
                        // screen's disconnect confirmation is shown.
                        if (activityTrackerController != null) {
                            activityTrackerController.ShowActivityTrackerFailureDialog();
                        } else {
                            homeController.GetBaseController().ShowDisconnectSHealthConfirmationDialog();
                        }
                    }
                }
            };

    /**
     * Saving the flag first makes the next first-call RequestUserPermissions report grants from
     * the current state instead of showing the dialog again.
     */
    private void onPermissionsGranted(Map<HealthPermissionManager.PermissionKey, Boolean> resultMap) {
        flagManagerLookUpDAO.Read(null, false).PutBoolean("Flag_IS_PERMISSION_GRANTED_FOR_SHEALTH", true);
        notifyPermissionStatus(resultMap);
    }

    /**
     * Reports each of the four types separately: granted types trigger the controller's matching
     * read callback, and the rest are only logged.
     */
    private void notifyPermissionStatus(Map<HealthPermissionManager.PermissionKey, Boolean> resultMap) {
        // With the availability check on, the SHealth controller is not notified at all.
        if (checkSHealthAvailability) return;

        // A key missing from the map yields null, which is not TRUE, so it ends in the log branch
        // like a denied permission.
        if (resultMap.get(weightPermissionKey) == Boolean.TRUE) {
            sHealthController.OnReadWeightHeightPermissionAcquired();
        } else {
            RemoteLogger.i(TAG, "There is no permission to read Weight");
        }

        if (resultMap.get(sleepPermissionKey) == Boolean.TRUE) {
            sHealthController.OnReadSleepPermissionAcquired();
        } else {
            RemoteLogger.i(TAG, "There is no permission to read Sleep");
        }

        if (resultMap.get(stepPermissionKey) == Boolean.TRUE) {
            sHealthController.OnReadStepsPermissionAcquired();
        } else {
            RemoteLogger.i(TAG, "There is no permission to read Food Steps");
        }

        if (resultMap.get(exercisePermissionKey) == Boolean.TRUE) {
            sHealthController.OnReadExercisePermissionAcquired();
        } else {
            RemoteLogger.i(TAG, "There is no permission to read Exercise");
        }
    }

    // Requesting with all necessary permissions for shealth.
    private void requestPermissions() {
        // Shows the Samsung Health permission dialog for all four keys. The answer arrives in
        // permissionResultListener, and a failure to start it is only logged.
        HealthPermissionManager pmsManager = new HealthPermissionManager(healthDataStore);
        try {
            pmsManager.requestPermissions(permissionKeys).setResultListener(permissionResultListener);
        } catch (Exception e) {
            e.printStackTrace();
            RemoteLogger.e(TAG, "Permission setting fails." + e.getMessage());
        }
    }

    /**
     * Chooses a user-facing message from the connection error and sends it, with the error itself,
     * to the controller in charge.
     */
    private void showConnectionError(HealthConnectionErrorResult error) {
        RemoteLogger.i(TAG, "Error code: " + error.getErrorCode());
        String message;

        // The specific messages are used only when the error has a resolution. For example, code 4
        // with a resolution gives the upgrade message, while code 4 without one gives the generic
        // unavailable message.
        if (error.hasResolution()) {
            switch (error.getErrorCode()) {
                case 2:
                    message = "Please install SHealth";
                    break;
                case 4:
                    message = "Please upgrade SHealth";
                    break;
                case 6:
                    message = "Please enable SHealth";
                    break;
                case 9:
                    message = "Please agree with SHealth policy";
                    break;
                default:
                    message = "Please make SHealth available";
                    break;
            }
        } else {
            message = "Connection to SHealth is not available";
        }

        // Uses the same routing flag as onConnected, so the failure dialog comes from the same
        // controller that would have handled success.
        if (checkSHealthAvailability) {
            activityTrackerController.ShowConnectionFailureDialog(message, error);
        } else {
            sHealthController.ShowConnectionFailureDialog(message, error);
        }
    }

    /**
     * Listener for WeightHeight reading from SHealth
     */

    private final HealthResultHolder.ResultListener<HealthDataResolver.ReadResult> weightHeightReadListener =
            new HealthResultHolder.ResultListener<HealthDataResolver.ReadResult>() {
                @Override
                public void onResult(HealthDataResolver.ReadResult result) {
                    // Each row produces a weight callback. Height goes to the controller only when
                    // it is nonzero.
                    Cursor cursor = result.getResultCursor();
                    try {
                        if (cursor == null) {
                            RemoteLogger.i(TAG, "Null cursor for Weight and Height.");
                            return;
                        }

                        while (cursor.moveToNext()) {
                            double shealthWeight = cursor.getDouble(cursor.getColumnIndex("weight"));
                            double shealthHeight = cursor.getDouble(cursor.getColumnIndex("height"));
                            long shealthStartTime = cursor.getLong(cursor.getColumnIndex("start_time"));
                            long shealthTimeOffset = cursor.getLong(cursor.getColumnIndex("time_offset"));
                            String datauuid = cursor.getString(cursor.getColumnIndex("datauuid"));

                            sHealthController.OnWeightFetch(shealthWeight, shealthStartTime, shealthTimeOffset, datauuid);

                            // A height of 0 is treated as absent and skipped, while the weight
                            // from the same row is still passed on.
                            if (shealthHeight != 0) {
                                sHealthController.OnHeightFetch(shealthHeight, shealthStartTime, shealthTimeOffset, datauuid);
                            }
                        }
                        // Runs even when the cursor has no rows. It is skipped only when the
                        // cursor is null, because that path returns early.
                        sHealthController.UpdateLastSyncDateTimeForWeightAndHeight();
                        sHealthController.FireWeightHeightRequest();
                    } finally {
                        // The finally block closes the cursor even on the early return or when a
                        // controller callback throws.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            };

    /**
     * Listener for reading Sleep from SHealth
     */

    private final HealthResultHolder.ResultListener<HealthDataResolver.ReadResult> sleepReadListener =
            new HealthResultHolder.ResultListener<HealthDataResolver.ReadResult>() {
                @Override
                public void onResult(HealthDataResolver.ReadResult result) {
                    Cursor cursor = result.getResultCursor();
                    try {
                        if (cursor == null) {
                            RemoteLogger.i(TAG, "Null cursor for Sleep.");
                            return;
                        }

                        // Passes each sleep session's start, end, offset and creation time through
                        // unchanged. Any conversion is left to the controller.
                        while (cursor.moveToNext()) {
                            long shealthStartTime = cursor.getLong(cursor.getColumnIndex("start_time"));
                            long shealthEndTime = cursor.getLong(cursor.getColumnIndex("end_time"));
                            long shealthTimeOffset = cursor.getLong(cursor.getColumnIndex("time_offset"));
                            long shealthCreateTime = cursor.getLong(cursor.getColumnIndex("create_time"));
                            String datauuid = cursor.getString(cursor.getColumnIndex("datauuid"));

                            sHealthController.OnSleepFetch(shealthStartTime, shealthEndTime, shealthTimeOffset, shealthCreateTime, datauuid);
                        }
                        // Reached only with a non-null cursor, so a null cursor leaves the sleep
                        // sync time where it was.
                        sHealthController.UpdateLastSyncDateTimeForSleep();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            };

    /**
     * Listener for reading steps info from SHealth
     */

    private final HealthResultHolder.ResultListener<HealthDataResolver.ReadResult> stepsReadListener =
            new HealthResultHolder.ResultListener<HealthDataResolver.ReadResult>() {
                @Override
                public void onResult(HealthDataResolver.ReadResult result) {
                    Cursor cursor = result.getResultCursor();
                    try {
                        if (cursor == null) {
                            RemoteLogger.i(TAG, "Null cursor for Steps.");
                            return;
                        }

                        // The offset is computed once, for the current moment, and applied to
                        // every row. Rows from days with a different daylight-saving offset get
                        // the same shift.
                        IDateTime currentDate = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime();
                        long timeZoneOffsetInMinutes = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider()
                                .GetTimeZoneOffsetInMinutesForUserTimeZone(currentDate);
                        // Converts minutes to milliseconds. For example, 330 minutes gives
                        // 19,800,000 ms.
                        long timeOffset = timeZoneOffsetInMinutes * 60000;

                        while (cursor.moveToNext()) {
                            String datauuid = cursor.getString(cursor.getColumnIndex("datauuid"));
                            int shealthStepCount = cursor.getInt(cursor.getColumnIndex("count"));
                            float shealthCalorie = cursor.getFloat(cursor.getColumnIndex("calorie"));
                            float shealthDistance = cursor.getFloat(cursor.getColumnIndex("distance"));
                            long shealthdayTime = cursor.getLong(cursor.getColumnIndex("day_time"));
                            // Subtracting the user's offset. With 330 minutes, a day_time of
                            // 86,400,000 becomes 66,600,000.
                            shealthdayTime = shealthdayTime - timeOffset;

                            // The same millisecond offset is also passed as the time offset
                            // argument, and the next argument is fixed at 0.
                            sHealthController.OnStepsFetch(shealthStepCount, shealthCalorie, shealthDistance, timeOffset, 0, shealthdayTime, datauuid);
                        }
                        sHealthController.UpdateLastSyncDateTimeForSteps();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }
            };

    /**
     * Listener for reading Food Intake info from SHealth
     */

    private final HealthResultHolder.ResultListener<HealthDataResolver.ReadResult> foodIntakeReadListener =
            new HealthResultHolder.ResultListener<HealthDataResolver.ReadResult>() {
                @Override
                public void onResult(HealthDataResolver.ReadResult result) {
                    Cursor cursor = null;
                    try {
                        // The shared counter is reset before every read, even one that yields a
                        // null cursor, so it only ever counts the current batch.
                        SHealthFoodIntakeController.sFoodIntakeItemToBeSynced = 0;
                        cursor = result.getResultCursor();
                        if (cursor == null) {
                            RemoteLogger.i(TAG, "Null cursor for FoodIntake.");
                            return;
                        }

                        while (cursor.moveToNext()) {
                            String food_info_id = cursor.getString(cursor.getColumnIndex("food_info_id"));
                            double shealthAmount = cursor.getDouble(cursor.getColumnIndex("amount"));
                            String shealthUnit = cursor.getString(cursor.getColumnIndex("unit"));
                            String shealthName = cursor.getString(cursor.getColumnIndex("name"));
                            int shealthMealType = toMealTypeCode(cursor.getInt(cursor.getColumnIndex("meal_type")));
                            long shealthStartTime = cursor.getLong(cursor.getColumnIndex("start_time"));
                            long shealthTimeOffset = cursor.getLong(cursor.getColumnIndex("time_offset"));
                            String datauuid = cursor.getString(cursor.getColumnIndex("datauuid"));

                            // Rows with a null or blank name are skipped completely. For example,
                            // names "Rice", "  " and null add 1 to the counter and create one
                            // model.
                            if (shealthName != null && shealthName.trim().length() > 0) {
                                SHealthFoodIntakeController.sFoodIntakeItemToBeSynced++;
                                // Hands the row's food_info_id to the controller before the intake
                                // model is built from the same row.
                                sHealthController.OnReadFoodInfoPermissionAcquired(food_info_id);
                                sHealthController.CreateFoodIntakeModel(food_info_id, shealthAmount, shealthUnit, shealthName,
                                        shealthMealType, shealthStartTime, shealthTimeOffset, datauuid);
                            }
                        }
                    } finally {
                        // The cursor is assigned inside the try block, so the null check also
                        // covers a failure in getResultCursor.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                }
            };

    /**
     * Listener for reading Food Info from SHealth
     */

    private final HealthResultHolder.ResultListener<HealthDataResolver.ReadResult> foodInfoReadListener =
            new HealthResultHolder.ResultListener<HealthDataResolver.ReadResult>() {
                @Override
                public void onResult(HealthDataResolver.ReadResult result) {
                    Cursor cursor = result.getResultCursor();
                    try {
                        if (cursor == null) {
                            RemoteLogger.i(TAG, "Null cursor for FoodInfo.");
                            return;
                        }

                        // Normally a single row, because ReadFoodInfoFromSHealth filters by one
                        // datauuid. Every row found is still forwarded.
                        while (cursor.moveToNext()) {
                            String shealthName = cursor.getString(cursor.getColumnIndex("name"));
                            double shealthCalorie = cursor.getDouble(cursor.getColumnIndex("calorie"));
                            double shealthMetricServingAmount = cursor.getDouble(cursor.getColumnIndex("metric_serving_amount"));
                            double shealthTotalFat = cursor.getDouble(cursor.getColumnIndex("total_fat"));
                            double shealthCarbohydrate = cursor.getDouble(cursor.getColumnIndex("carbohydrate"));
                            double shealthDietaryFiber = cursor.getDouble(cursor.getColumnIndex("dietary_fiber"));
                            double shealthProtein = cursor.getDouble(cursor.getColumnIndex("protein"));
                            double shealthSodium = cursor.getDouble(cursor.getColumnIndex("sodium"));
                            String shealthServingDescription = cursor.getString(cursor.getColumnIndex("serving_description"));
                            double shealthDefaultNumberOfServing = cursor.getDouble(cursor.getColumnIndex("default_number_of_serving_unit"));
                            String datauuid = cursor.getString(cursor.getColumnIndex("datauuid"));

                            sHealthController.OnFoodInfoFetch(
                                    shealthName, shealthCalorie, shealthMetricServingAmount, shealthTotalFat, shealthCarbohydrate,
                                    shealthDietaryFiber, shealthProtein, shealthSodium, datauuid, shealthServingDescription, shealthDefaultNumberOfServing);
                        }
                        // Runs once per food info read, so several intake items produce several
                        // updates of the food-info sync time.
                        sHealthController.UpdateLastSyncDateTimeForFoodInfo();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                }
            };

    /**
     * Listener for reading Exercise info from SHealth
     */

    private final HealthResultHolder.ResultListener<HealthDataResolver.ReadResult> exerciseReadListener =
            new HealthResultHolder.ResultListener<HealthDataResolver.ReadResult>() {
                @Override
                public void onResult(HealthDataResolver.ReadResult result) {
                    Cursor cursor = result.getResultCursor();
                    try {
                        if (cursor == null) {
                            RemoteLogger.i(TAG, "Null cursor for Exercise.");
                            return;
                        }

                        // Each exercise row goes to the controller with its end time first. The
                        // order of the arguments differs from the column order of the request.
                        while (cursor.moveToNext()) {
                            float shealthDistance = cursor.getFloat(cursor.getColumnIndex("distance"));
                            int shealthExerciseType = cursor.getInt(cursor.getColumnIndex("exercise_type"));
                            long shealthDuration = cursor.getLong(cursor.getColumnIndex("duration"));
                            float shealthCalorie = cursor.getFloat(cursor.getColumnIndex("calorie"));
                            long shealthEnfTime = cursor.getLong(cursor.getColumnIndex("end_time"));
                            long shealthTimeOffset = cursor.getLong(cursor.getColumnIndex("time_offset"));
                            String datauuid = cursor.getString(cursor.getColumnIndex("datauuid"));

                            sHealthController.OnExerciseFetch(shealthEnfTime, shealthTimeOffset,
                                    datauuid, shealthDuration, shealthExerciseType, shealthCalorie, shealthDistance);
                        }
                        // As with the other listeners, skipped only when the cursor is null.
                        sHealthController.UpdateLastSyncDateTimeForExercise();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                }

            };

    // Maps an SHealth meal type to the app's meal type code.
    private int toMealTypeCode(int shealthMealType) {
        // Example: 100002 gives 3; 100004, 100005 and 100006 all give 12; any unlisted value, such
        // as 0, gives 0.
        switch (shealthMealType) {
            case 100001:
                return 1;
            case 100002:
                return 3;
            case 100003:
                return 5;
            case 100004:
            case 100005:
            case 100006:
                return 12;
            default:
                return 0;
        }
    }

    /**
     * Must run before anything that reads sHealthController. The home and tracker controllers come
     * from the application's registry and may be null if they were not registered.
     */
    private void initControllers() {
        homeController = (HomeController) application.getController("HomeController");
        activityTrackerController =
                (ExternalActivityTrackerIntegrationController) application.getController("ExternalActivityTrackerIntegrationController");
        // A fresh SHealth controller is created on every call and registered in place of any
        // earlier one, so repeated onStartCommand calls replace the presenter.
        sHealthController = new SHealthController(this, homeController);
        application.registerController("SHealthController", sHealthController);
    }

    @Override
    public void OnDestroy() {
        // Clearing the field makes the next ConnectToSHealthService build a new store instead of
        // reusing one that is already disconnected.
        if (healthDataStore != null) {
            healthDataStore.disconnectService();
            healthDataStore = null;
        }
        // Assumes onStartCommand has already created the controller.
        sHealthController.OnDestroy();
    }

    public void onStartCommand() {
        // The controllers are built before OnServiceStarted so that the controller's start-up work
        // can reach this view and its presenter.
        initControllers();
        sHealthController.OnServiceStarted();
        RemoteLogger.i(TAG, "onStartCommand: ");
    }

}
