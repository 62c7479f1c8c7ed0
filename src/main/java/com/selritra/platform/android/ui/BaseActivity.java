/*
 * An abstract base activity that turns calls from a shared BaseController into Android actions:
 * popup activities, navigation, exact alarms, Bluetooth and location checks, and Health Connect
 * setup. onCreate sets the application reference and the controller before super.onCreate. It then
 * loads stored credentials and patient ids and starts a chain of permission checks: notification,
 * then exact alarm, then overlay, then the notification status report. Once setContentView is
 * called with a layout, OnViewLoaded starts repeating Handler timers on the main thread: an access
 * token request every two minutes and a CGM sync request every minute. A background meter sync
 * fires 30 seconds after it is attached and is re-armed through StartTimer once a sync ends.
 * Popups started with startActivityForResult come back through onActivityResult, and the Health
 * Connect popups come back through registered result launchers that call the controller.
 */
package com.selritra.platform.android.ui;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.ApplicationStartInfo;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.health.connect.client.HealthConnectClient;
import androidx.health.connect.client.PermissionController;
import androidx.lifecycle.MutableLiveData;
import androidx.startup.AppInitializer;

import com.auth0.android.authentication.storage.CredentialsManagerException;
import com.auth0.android.callback.Callback;
import com.auth0.android.result.Credentials;
import com.belnovel.mobile.Session;
import com.belnovel.mobile.User;
import com.belnovel.mobile.BelnovelMobile;
import com.belnovel.mobile.ble.BelnovelBluetoothInitializer;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ImageDownloadListener;
import com.selritra.android.core.ImageDownloadTask;
import com.selritra.android.core.SuperBaseActivity;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.OnboardingFlowManager;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.views.IBaseView;
import com.selritra.mobile.diabetes.views.INavigationBar;
import com.selritra.mobile.diabetes.views.IPushRegistryService;
import com.selritra.platform.android.R;
import com.selritra.platform.android.firebase.analytics.DsmAnalyticsUtils;
import com.selritra.platform.android.push.PushRegistryService;
import com.selritra.platform.android.reminder.ReminderReScheduler;
import com.selritra.platform.android.reminder.WeeklyChallengeBGEntryReminderReceiver;
import com.selritra.platform.android.ui.behavioralhealth.welcome.BHWelcomeActivity;
import com.selritra.platform.android.ui.customcomponents.CustomSnackBar;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.externalactivitytracker.HealthConnectDeltaChangeService;
import com.selritra.platform.android.ui.externalactivitytracker.HealthConnectHelper;
import com.selritra.platform.android.ui.externalactivitytracker.HealthConnectManager;
import com.selritra.platform.android.ui.externalactivitytracker.HealthConnectPermissionStateListener;
import com.selritra.platform.android.ui.externalactivitytracker.HealthConnectService;
import com.selritra.platform.android.ui.externalactivitytracker.HealthConnectServiceActions;
import com.selritra.platform.android.ui.goal.GoalIntroActivity;
import com.selritra.platform.android.ui.goal.GoalSetUpActivity;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.home.HomeElogEntryOptionDialog;
import com.selritra.platform.android.ui.home.HomeFragment;
import com.selritra.platform.android.ui.home.ImportYourMedsDialog;
import com.selritra.platform.android.ui.home.SHealthIntentService;
import com.selritra.platform.android.ui.home.SHealthValidator;
import com.selritra.platform.android.ui.hybrid.DsmHybridActivity;
import com.selritra.platform.android.ui.omronbpbluetooth.OmronBPMeterSyncHandler;
import com.selritra.platform.android.ui.onetouchbluetooth.ChoosePreferredBGUOMActivity;
import com.selritra.platform.android.ui.onetouchbluetooth.ConnectToOneTouchActivity;
import com.selritra.platform.android.ui.onetouchbluetooth.MeterDataSyncHandler;
import com.selritra.platform.android.ui.onetouchbluetooth.OneTouchManagerUtil;
import com.selritra.platform.android.ui.overlay.HomeElogMenuHelpOverlay;
import com.selritra.platform.android.ui.overlay.HomeOverlayLayout;
import com.selritra.platform.android.ui.overlay.OverlayModel;
import com.selritra.platform.android.ui.profile.AuthenticationFailureDialog;
import com.selritra.platform.android.ui.validicble.BelnovelPeripheralSyncHandler;
import com.selritra.platform.android.ui.weeklyChallenge.WeeklyChallengeReminderScheduleActivity;
import com.selritra.platform.android.ui.weeklyChallenge.WeeklyChallengeWelcomeActivity;
import com.selritra.platform.android.util.DialogMessagesUtil;
import com.selritra.platform.android.util.PermissionsUtils;
import com.selritra.platform.android.util.PreferenceUtils;
import com.selritra.platform.android.util.UIUtils;
import com.selritra.platform.android.util.WebUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import jp.co.dorvaren.ble.OHQDeviceManager;

/**
 * Subclasses share one controller, the timers and the popup plumbing. Calling setContentView with
 * a layout resource id is what attaches the swipe refresh handler and starts the timers, so a
 * subclass that sets its layout another way gets neither.
 */
public abstract class BaseActivity extends SuperBaseActivity implements IBaseView {

    private static final String LOG_TAG = "BaseActivity";
    /**
     * Request code for the system enable-Bluetooth screen. onActivityResult handles it in the same
     * case as REQUEST_LOCATION_ENABLE, asking the controller to re-check the meter, location and
     * Bluetooth state when the result is RESULT_OK.
     */
    public static final int REQUEST_ENABLE_BT = 101;

    public static final int REQUEST_LOCATION_ENABLE = 103;
    public static final int REQUEST_LOCATION_PERMISSION = 102;

    /**
     * Same value as android.view.Gravity.CENTER_VERTICAL (16). It is handed to the snackbar
     * builder so banner icons sit centred vertically.
     */
    private static final int ICON_GRAVITY_VERTICAL_CENTER = 16;

    /**
     * Created in loadController during onCreate, before super.onCreate runs. Every callback and
     * launcher below dereferences it, so none of them may run before onCreate.
     */
    private BaseController controller;
    private boolean mIsInitialized = true;
    /**
     * Set to true when the background meter sync timer fires while the current activity is not
     * HomeActivity. The controller is then told through OnTimerFired instead of a meter sync being
     * started.
     */
    public boolean sIsTimerElapsed;
    /**
     * Request codes for the medication entry popup and the import-health-data dialog. Each is
     * matched against a case in onActivityResult.
     */
    private static final int MED_ENTRY_REQUEST_CODE = 14;
    private static final int IMPORT_HEALTH_DATA_REQUEST_CODE = 15;
    /**
     * The meter sync Handler and Runnable are replaced on every AttachBackgroundMeterSyncCallbacks
     * call. RemoveMeterSyncCallbacks uses whichever pair is current.
     */
    public Handler mMeterSyncHandler;
    public Runnable mMeterSyncRunnable;
    /**
     * True from the moment the background meter timer fires until StartTimer runs after the sync.
     * The Initiate*DataSync methods use it to choose between the swipe refresh handler and a
     * standalone sync handler.
     */
    public boolean mIsBackgroundSyncing;
    /**
     * LiveData fed by ShowRateApplicatonDialog, and the next field by
     * ShowMicroChallengeCompletedDialog. Observers elsewhere show the dialogs. setValue must be
     * called on the main thread.
     */
    public MutableLiveData<IDialogAttributes> rateApplication =
        new MutableLiveData<>();
    public MutableLiveData<IDialogAttributes> mChallengeCompletedListener =
        new MutableLiveData<>();
    /**
     * Shared instance fetched in setContentView, so it is null until a layout is set. Every use is
     * guarded by a null check, and its own mIsBackgroundSyncing copy is kept in step with this
     * activity's flag.
     */
    public SwipeRefreshHandler mSwipeRefreshHandler;
    /**
     * Limits the pre-Android 12 turn-on-Bluetooth dialog to one showing per activity instance.
     * Nothing in this class sets it back to false.
     */
    public  boolean mBluetoothRequestDialogShown = false;
    /**
     * Each Handler/Runnable pair below drives one repeating or one-shot timer. OnDestroy removes
     * their pending callbacks.
     */
    private Handler mAccessTokenHandler;
    private Runnable mAccessTokenRunnable;
    private Handler mCgmSyncHandler;
    private Runnable mCgmSyncRunnable;
    private Handler mCgmPredictionHandler;
    private Runnable mCgmPredictionRunnable;
    /**
     * When true, the permission chain started in onCreate also asks for the
     * display-over-other-apps permission before reporting the notification status.
     */
    public boolean mIsVideoCallEnabled = false;

    public HomeOverlayLayout mHomeOverlayLayout;
    public HomeElogEntryOptionDialog mHomeElogEntryOptionDialog;
    public HomeElogMenuHelpOverlay mHomeElogMenuHelpOverlay;

    /**
     * Text view on homescreen. Used by overlay
     */
    public TextView mHomeMeterSyncTextView;

    /**
     * Created lazily by CreateOrGetPushRegistryService. GetPushRegistryServiceStatus reports
     * whether it exists, and OnDestroy releases it and sets it back to null.
     */
    private PushRegistryService pushRegistryService;
    /**
     * SetReminder and CancelReminder must build matching PendingIntents. They use the same
     * receiver component and this request code, and Intent matching ignores extras, so cancel
     * reaches the alarm that was set.
     */
    private static final int REMINDER_REQUEST_CODE = 4112;

    /**
     * True between onResume and onPause. The Health Connect popups return without showing while it
     * is false.
     */
    private boolean mIsActivityVisible = false;

    private View mHomeOverlayAnchorView;

    /**
     * Set once the user accepts the allow-permission popup. With Health Connect available, it
     * decides between checking permissions through the helper and just telling the controller
     * OnConnectToHealthConnect.
     */
    private boolean mIsHealthConnectRequested = false;
    /**
     * Set when the allow popup is actually launched, which only happens while the activity is
     * visible. showAllowHealthConnectDialog then returns early for the rest of this instance's
     * life.
     */
    private boolean mIsAllowHealthConnectPopupShown = false;

    /**
     * Connect to Health Connect popup result launcher
     */
    private final ActivityResultLauncher<Intent> mConnectHealthConnectPopupLauncher =
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            this::onConnectHealthConnectResult);

    /**
     * Created in SyncHealthConnectData. Until then the permission-result and settings-result paths
     * skip their helper calls.
     */
    private HealthConnectHelper mHealthConnectHelper;




    /**
     * Health Connect permission states listener
     */
    private final HealthConnectPermissionStateListener mHealthConnectPermissionStateListener =
        new HealthConnectPermissionStateListener() {

            @Override
            public void onCancelRequest() {
                // The user backed out of the permission request, so the controller drops the
                // Health Connect tracker connection.
                controller.DisconnectHealthConnectTracker();
            }

            @Override
            public void onPermissionGranted() {
                showHealthConnectConnectedPopup();
            }

            @Override
            public void requestPermissions() {
                // The permission set comes from the application's shared manager, and the result
                // is delivered to onHealthConnectPermissionsResult.
                HealthConnectManager healthConnectManager =
                    mDsmApplication.getHealthConnectManager();
                mHealthConnectPermissionsLauncher.launch(
                    healthConnectManager.getAppPermissionsName());
            }
        };

    //Health Connect Install Market Result Launcher
    private final ActivityResultLauncher<Intent>
        mMarketLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        this::onHealthConnectSettingsResult
    );

    //DSM common Popup Launcher
    ActivityResultLauncher<Intent> mDialogLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        result -> {
        });

    //Permission Success Popup Results

    private final ActivityResultLauncher<Intent> mPermissionSuccessPopupLauncher =
        registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            this::onPermissionSuccessResult
        );

    //Allow Permission Health Connect Result Launcher

    private final ActivityResultLauncher<Intent>
        mAllowPermissionPopupLauncher = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        this::onAllowHealthConnectResult
    );

    // Create the permissions launcher
    private final ActivityResultLauncher<Set<String>> mHealthConnectPermissionsLauncher =
        registerForActivityResult(
            PermissionController.createRequestPermissionResultContract(),
            this::onHealthConnectPermissionsResult
        );


    public BaseActivity() {
        super();
    }
    /**
     * startCgmSyncTimer - queues a CGM sync update request and repeats it every minute
     *
     */
    private void startCgmSyncTimer() {
        mCgmSyncHandler = new Handler();
        mCgmSyncRunnable = this::requestCgmSyncUpdate;
        controller.QueCGMSyncUpdateRequestIfApplicable();
        mCgmSyncHandler.postDelayed(mCgmSyncRunnable, 1 * 60 * 1000);
    }

    /**
     * The last step of the permission chain. It does nothing when the controller reports Google
     * Fit as connected; otherwise it passes the system notification state to the controller.
     */
    private void updateNotificationStatus(BaseActivity activity) {
        if (controller.isGoogleFitConnected()) {
            return;
        }
        boolean areNotificationEnabled = NotificationManagerCompat
            .from(activity)
            .areNotificationsEnabled();
        // Pass !areNotificationEnabled because method is designed with that interpretation.
        controller.IsApplicationNotificationTurnedOff(!areNotificationEnabled);
    }

    /**
     * Asks for the exact-alarm permission only when the user has a scheduled reminder and the
     * permission is missing. Either answer moves on to the overlay check, and a grant also makes
     * the controller reset its alarms so they can now be set exactly.
     */
    private void checkScheduledReminderPermission(BaseActivity activity) {
        if (controller.IsUserHasScheduledReminder() &&
            !PermissionsUtils.hasScheduleExactAlarmsPermission(activity)) {
            canScheduleExactAlarms(new DsmActivity.AlarmPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    controller.TriggerResetAlarm();
                    checkOverlayPermission(activity);
                }
                @Override
                public void onPermissionDenied() {
                    checkOverlayPermission(activity);
                }
            });
        } else {
            checkOverlayPermission(activity);
        }
    }

    /**
     * Method checks if notification permission is granted by the user or not.
     * If not granted then initiate a permission request.
     *
     * @param activity activity
     */
    private void checkNotificationPermission(BaseActivity activity) {
        // The first step of the chain started by onCreate. Whether the user grants or denies, the
        // chain moves on to the reminder check, so one refusal never stops the later checks.
        if (!PermissionsUtils.checkForNotificationPermission(activity)) {
            String message = DialogMessagesUtil.getNotificationMessage(activity);
            requestPermissions(PermissionsUtils.PERMISSION_NOTIFICATION,
                message, new DsmActivity.PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        checkScheduledReminderPermission(activity);
                    }

                    @Override
                    public void onPermissionDenied() {
                        checkScheduledReminderPermission(activity);
                    }
                });
        } else {
            checkScheduledReminderPermission(activity);
        }

    }

    /**
     * The overlay permission matters only when video calls are enabled. Every branch ends in
     * updateNotificationStatus, so the chain always finishes.
     */
    private void checkOverlayPermission(BaseActivity activity) {
        if (mIsVideoCallEnabled) {
            if (!PermissionsUtils.hasDisplayOverOtherAppsPermission(activity)) {
                canDrawOverlays(new DsmActivity.OverLayPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        updateNotificationStatus(activity);
                    }
                    @Override
                    public void onPermissionDenied() {
                        updateNotificationStatus(activity);
                    }
                });
            } else {
                updateNotificationStatus(activity);
            }
        } else {
            updateNotificationStatus(activity);
        }
    }

    /**
     * performBackgroundMeterSync
     *
     */
    private void performBackgroundMeterSync() {
        // The flag is raised before the controller is called so that the Initiate*DataSync
        // callback that follows takes the background path with a standalone sync handler.
        mIsBackgroundSyncing = true;
        if (mSwipeRefreshHandler != null) {
            mSwipeRefreshHandler.mIsBackgroundSyncing = true;
        }
        // Only HomeActivity starts a real meter sync. Anywhere else the timer just records that it
        // elapsed and tells the controller.
        if (mDsmApplication.getCurrentActivity() instanceof HomeActivity) {
            // One device is chosen in priority order: OneTouch first, then a Belnovel meter with a
            // started session, then Omron. When nothing is paired the code stays 0, and 0 is still
            // passed on.
            int deviceCode = 0;
            if (IsOTRMeterPaired()) {
                deviceCode = 101;

            } else if (controller.IsBelnovelMeterPaired() && controller.IsBelnovelSessionStarted()) {
                deviceCode = 2;

            } else if (controller.IsOmronEvolvMeterPaired()) {
                deviceCode = 1003;
            }
            controller.SyncFromMeterIfAvailable(deviceCode);
        } else {
            sIsTimerElapsed = true;
            controller.OnTimerFired();
        }
    }

    /**
     * queueAccessTokenRequest - queues an access token request and reschedules itself
     *
     */
    private void queueAccessTokenRequest() {
        // Re-posts itself 120000 ms later after each queued request. If the controller throws, the
        // exception is printed and the re-post is skipped, so the cycle stops until
        // startAccessTokenTimer runs again.
        try {
            controller.QueueAccessTokenRequest();
            mAccessTokenHandler.postDelayed(mAccessTokenRunnable,
                2 * 60 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * requestCgmSyncUpdate
     *
     */
    private void requestCgmSyncUpdate() {
        // Repeats the CGM request every 60000 ms in the same way. An exception from the controller
        // also skips the re-post here.
        try {
            controller.QueCGMSyncUpdateRequestIfApplicable();
            mCgmSyncHandler.postDelayed(mCgmSyncRunnable, 1 * 60 * 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * onCgmNotificationBannerClick
     *
     */
    private void onCgmNotificationBannerClick() {
        controller.OnCGMNotificationBannerClick();
    }

    /**
     * showHomeHelpOverlay
     *
     */
    private void showHomeHelpOverlay() {

        // Runs only when HomeFragment is the current fragment. It builds three overlay steps
        // anchored to the navigation bar button, the overlay anchor view and the meter sync text.
        // Each step carries its string and the order number passed as the third argument.
        if (mDsmApplication.getCurrentFragment() instanceof HomeFragment) {
            List<OverlayModel> list = new ArrayList<>();
            list.add(new OverlayModel(mNavigationBar.mGnbButton,
                getResources().getString(R.string.home_help_overlay_string1),
                1));

            list.add(new OverlayModel(mHomeOverlayAnchorView,
                getResources().getString(R.string.home_help_overlay_string2),
                3));

            list.add(new OverlayModel(mHomeMeterSyncTextView,
                getResources().getString(R.string.home_help_overlay_string3),
                4));

            mHomeOverlayLayout = new HomeOverlayLayout(mDsmApplication.getCurrentActivity());
            mHomeOverlayLayout.showOverlay(list);

        }
    }

    /**
     * onSyncLoadingCancelClick
     *
     * @param syncType syncType
     * @param dialog   dialog
     * @param which    which
     */
    private void onSyncLoadingCancelClick(int syncType, DialogInterface dialog, int which) {
        // The dialog is dismissed first, then the controller is told which sync type the user
        // cancelled so it can stop that sync.
        dialog.dismiss();
        controller.OnCancelButtonClickOnSyncLoadingView(syncType);
    }

    private void onCgmPredictionTimerFired() {
        controller.OnCGMPredictionRequestTimerFired();
    }

    /**
     * Continuation method for connecting to health connect
     */
    private void onAllowHealthConnectResult(final ActivityResult result) {

        // RESULT_OK means the user allowed Health Connect. Setting the requested flag before
        // ConnectToHealthConnect makes an available SDK lead to the permission check instead of
        // back to the controller.
        if (result.getResultCode() == Activity.RESULT_OK) {
            mIsHealthConnectRequested = true;
            ConnectToHealthConnect();


        } else {
            controller.DisconnectHealthConnectTracker();
        }
    }

    /**
     * Re-attaches the listener before asking the helper to re-check, so the granted or cancelled
     * outcome comes back to this activity.
     */
    private void onHealthConnectPermissionsResult(Set<String> result) {
        if (mHealthConnectHelper != null) {
            mHealthConnectHelper.setHealthConnectPermissionStateListener(
                mHealthConnectPermissionStateListener);
            mHealthConnectHelper.checkPermissionsResult();
        }
    }
    /**
     * Called when the connect to Health Connect popup is closed
     *
     * @param activityResult The result of the operation.
     */
    private void onConnectHealthConnectResult(final ActivityResult activityResult) {
        // Any result other than RESULT_OK, including backing out of the popup, counts as "not
        // now".
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            ConnectToHealthConnect();
        } else {
            controller.OnNotNowClick();
        }
    }

    /**
     * Called when the link out to the market to get and install health connect is displayed and
     * completed.
     *
     * @param activityResult The result of the operation.
     */
    private void onHealthConnectSettingsResult(ActivityResult activityResult) {
        // Builds a fresh manager here to read the availability after the market screen closes. If
        // the provider is still not available, nothing happens.
        HealthConnectManager healthConnectManager = new HealthConnectManager(this);
        if (healthConnectManager.getAvailability() == HealthConnectClient.SDK_AVAILABLE) {
            if (mIsHealthConnectRequested) {
                if (mHealthConnectHelper != null) {
                    mHealthConnectHelper.checkHealthConnectPermissions(mHealthConnectPermissionStateListener);
                }
            } else {
                controller.OnConnectToHealthConnect();
            }
        }
    }

    /**
     * Called when the Health Connect permission success popup is closed
     *
     * @param activityResult The result of the operation.
     */
    private void onPermissionSuccessResult(ActivityResult activityResult) {
        // Only a confirmed success popup reports the connection to the controller and starts the
        // first sync. Dismissing it leaves both undone.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            controller.OnConnectToHealthConnect();
            SyncHealthConnectData();
        }
    }


    /**
     * onTurnOnBluetoothClick
     *
     * @param dialog dialog
     * @param which  which
     */
    private void onTurnOnBluetoothClick(DialogInterface dialog, int which) {
        // Without a Bluetooth adapter the user gets a toast and nothing else happens. If the
        // default adapter is already on, the OHQ manager is initialised straight away. Otherwise
        // the system enable screen is opened, and its answer returns to onActivityResult under
        // REQUEST_ENABLE_BT.
        BluetoothAdapter bluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if (bluetoothAdapter == null) {
            Toast.makeText(this, getStringFromResource(getString(R.string.JNJ_REFLECT_METER_NO_BLUETOOTH_TEXT)),
                    Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            if (BluetoothAdapter.getDefaultAdapter() != null &&
                    BluetoothAdapter.getDefaultAdapter().isEnabled()) {
                OHQDeviceManager.init(getApplicationContext());
            } else {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                dialog.dismiss();
            }
        } catch (Exception e) {

        }
    }


    /**
     * logAddMedicationSkipEvent
     */
    private void logAddMedicationSkipEvent() {
        // Records an onboarding skip analytics event. When either external id is stored, the user
        // properties are set first so the event is tied to that account.
        String gaKey = "On_Boarding:Add_Medication_Skip";
        Bundle bundle = new Bundle();
        bundle.putString("action", "click");
        bundle.putString("label", gaKey);
        DsmAnalyticsUtils dsmAnalyticsUtils = DsmAnalyticsUtils.getInstance(DsmApplication.getContext());
        if (PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null) {
            dsmAnalyticsUtils.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());
        }
        getAnalyticsInstance().logEvent("OnBoarding_AddMedication_MedsAddingSkip", bundle);
    }

    /**
     * logAddNewEntrySkipEvent
     */
    private void logAddNewEntrySkipEvent() {
        // Logs under the same event name as the medication skip and differs only in its label. No
        // user properties are set here.
        String gaKey = "On_Boarding:Add_New_Entry_Skip";
        Bundle bundle = new Bundle();
        bundle.putString("action", "click");
        bundle.putString("label", gaKey);
        getAnalyticsInstance().logEvent("OnBoarding_AddMedication_MedsAddingSkip", bundle);

    }

    private void logRestaurantHelperEvent() {
        String gaKey = "Home:Restaurant_Helper";
        Bundle bundle = new Bundle();
        bundle.putString("action", "click");
        bundle.putString("label", gaKey);
        getAnalyticsInstance().logEvent(gaKey, bundle);
    }

    /**
     * openHealthConnectInstall
     */
    private void openHealthConnectInstall() {
        // Builds the market link from resource strings, adding the provider package as "id" and
        // the onboarding link as "url". The launcher reports back to
        // onHealthConnectSettingsResult.
        Uri uri = Uri.parse(getString(R.string.market_url)).buildUpon()
            .appendQueryParameter("id", getString(R.string.health_connect_package))
            .appendQueryParameter("url", getString(R.string.onboarding_url))
            .build();

        final Intent marketIntent =
            new Intent(Intent.ACTION_VIEW, uri);
        mMarketLauncher.launch(marketIntent);

    }


    /**
     * Display Health Connect connected popup
     */
    private void showHealthConnectConnectedPopup() {
        // Builds the connected popup from platform resource keys. The same placeholder token is
        // replaced with the apps-and-devices label in the description and with the Health Connect
        // label in the title, and both are then run through HTML parsing to plain text. The single
        // button is OK.
        IMobilePlatformFactory factory = MobilePlatformFactoryLocator.
            GetMobilePlatformFactory();
        IStringService stringService = factory.CreateStringService();
        IResourceProvider resourceProvider = factory.GetResourceProvider();


        String description =
            resourceProvider.GetString("HEALTH_AND_FITNESS_TRACKER_CONNECTED_SETTINGS_LBL");
        description = stringService.ReplaceAll(description,
            resourceProvider.GetString("$SELECTED_PROVIDER")
            , resourceProvider.GetString("apps_and_devices_LBL"));

        String title = resourceProvider.GetString("app_device_integrate_RESPONSE_SUCCESS");
        title = stringService.ReplaceAll(title, resourceProvider.GetString("$SELECTED_PROVIDER")
            , resourceProvider.GetString("LBL_HEALTH_CONNECT"));

        IStringList buttonList = factory.CreateStringList();
        buttonList.AddItem(resourceProvider.GetString("global_label_OK"));


        IDialogAttributes dialogAttributes =
            factory.CreateDialogAttributes(
                WebUtils.fromHtml(title).toString(),
                WebUtils.fromHtml(description).toString(), buttonList);
        dialogAttributes.setTitleAlignment(2);
        dialogAttributes.setTextAlignment(1);
        // Indicate that the logo should be shown
        dialogAttributes.SetLogoToBeVisible(true);
        dialogAttributes.SetLogoImageName("ic_health_connect_logo");

        ShowHealthConnectPermissionSuccessPopup(dialogAttributes);
    }

    /**
     * initActivity - stores the application instance and marks this activity as current
     */
    private void initActivity() {
        // Records this activity as current in the application before the controller is created,
        // because the controller is registered with that same application object.
        mDsmApplication = DsmApplication.getInstance();
        mDsmApplication.setCurrentActivity(this);
    }

    /**
     * Shows the popup asking the user to allow Health Connect permissions, once only
     */
    private void showAllowHealthConnectDialog() {
        // Shown at most once per activity instance; see mIsAllowHealthConnectPopupShown. The first
        // button is the allow button and the second the not-allow button.
        if (mIsAllowHealthConnectPopupShown) {
            return;
        }
        IMobilePlatformFactory factory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
        IStringList buttonList = factory.CreateStringList();
        buttonList.AddItem(getString(R.string.Allow_Health_Connect_Permission_Allow_Button));
        buttonList.AddItem(getString(R.string.Allow_Health_Connect_Permission_Not_Allow_Button));
        String title = getString(R.string.Allow_Health_Connect_Permission_PopUp_Title);
        String description = getString(R.string.Allow_Health_Connect_Permission_PopUp_Description);
        getString(R.string.global_label_APPLICATION_NAME);
        // "$PRODUCT" in the title is replaced with the application name; the description is used
        // as written.
        IDialogAttributes dialogAttributes = factory.CreateDialogAttributes(
            title.replace("$PRODUCT", getString(R.string.global_label_APPLICATION_NAME)),
            description, buttonList);
        dialogAttributes.setTitleAlignment(2);
        dialogAttributes.setTextAlignment(1);
        dialogAttributes.SetLogoToBeVisible(true);
        dialogAttributes.SetLogoImageName("ic_health_connect_logo");
        ShowAllowHealthConnectPermissionPopup(dialogAttributes);
    }

    /**
     * loadController - creates the base controller and registers it with the application
     */
    private void loadController() {
        // Registered under the "BaseController" key. CloseRecheckElogEntryViewIfAlreadyDisplayed
        // later uses that key to keep only this controller.
        controller = new BaseController(this);
        mDsmApplication.registerController("BaseController", controller);
    }

    /**
     * Removes any callback still pending on the old handler before creating a new one, so this
     * path never leaves two meter syncs queued. The sync fires 30000 ms later.
     */
    public void AttachBackgroundMeterSyncCallbacks() {
        RemoveMeterSyncCallbacks();
        mMeterSyncHandler = new Handler();
        mMeterSyncRunnable = this::performBackgroundMeterSync;
        mMeterSyncHandler.postDelayed(mMeterSyncRunnable,
                30000L);
    }

    @Override
    public void CancelReminder(int reminderId) {
        // Without the exact-alarm permission nothing is cancelled. The PendingIntent is rebuilt
        // with the same receiver and request code as SetReminder so that AlarmManager.cancel
        // matches the scheduled one.
        if (PermissionsUtils.hasScheduleExactAlarmsPermission(this)) {
            AlarmManager alarmManager = (AlarmManager) getApplicationContext().
                    getSystemService(Context.ALARM_SERVICE);
            Intent intent = new
                    Intent(getApplicationContext(), WeeklyChallengeBGEntryReminderReceiver.class);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(),
                    REMINDER_REQUEST_CODE, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            alarmManager.cancel(pendingIntent);
        }
    }

    @Override
    public void CancelTimerForCGMPrediction() {
        // Removes only the pending prediction callback. The handler stays so a later
        // StartTimerForCGMPredictionRequest can replace it.
        if (mCgmPredictionHandler != null) {
            mCgmPredictionHandler.removeCallbacks(mCgmPredictionRunnable);
        }
    }

    /**
     * On Android 12 and above, the OHQ manager is initialised only once both BLUETOOTH_CONNECT and
     * BLUETOOTH_SCAN are granted; otherwise both are requested with request code 1 and nothing
     * else happens now. Below Android 12 it initialises whenever a default adapter exists.
     * Exceptions from init are ignored.
     */
    public void CheckForBluestoothPermisssionAndInitOmron() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) !=
                    PackageManager.PERMISSION_GRANTED
                    ||
                    checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) !=
                            PackageManager.PERMISSION_GRANTED) {

                requestPermissions(new String[]{Manifest.permission.BLUETOOTH_CONNECT, Manifest.
                        permission.BLUETOOTH_SCAN}, 1);
            } else {
                try {
                    if (BluetoothAdapter.getDefaultAdapter() != null) {
                        OHQDeviceManager.init(getApplicationContext());
                    }
                } catch (Exception e) {
                }
            }
        } else {
            try {
                if (BluetoothAdapter.getDefaultAdapter() != null) {
                    OHQDeviceManager.init(getApplicationContext());
                }
            } catch (Exception e) {
            }
        }

    }

    @Override
    public void CloseApplication() {
        // Finishes this activity first, then asks the application to exit.
        finish();
        mDsmApplication.exitApplication();
    }

    @Override
    public void CloseRecheckElogEntryViewIfAlreadyDisplayed() {
        // Removes every registered controller except the one under "BaseController".
        mDsmApplication.removeAllBut("BaseController");
    }

    /**
     * Connects to Health Connect depending on its availability on the device
     */
    public void ConnectToHealthConnect() {
        // Maps availability to an action. If the SDK is unavailable, a "not supported" toast is
        // shown. If a provider update is needed, the market is opened. If it is available, either
        // the controller is told to connect or, once the user has allowed it, the helper checks
        // permissions. Any other value does nothing.
        if (mDsmApplication != null) {
            HealthConnectManager healthConnectManager = mDsmApplication.getHealthConnectManager();
            int hcAvailability = healthConnectManager.getAvailability();
            if (hcAvailability == HealthConnectClient.SDK_UNAVAILABLE) {
                Toast.makeText(this, getString(R.string.not_supported_description), Toast.LENGTH_LONG).show();
            } else if (hcAvailability == HealthConnectClient.SDK_UNAVAILABLE_PROVIDER_UPDATE_REQUIRED) {
                openHealthConnectInstall();
            } else if (hcAvailability == HealthConnectClient.SDK_AVAILABLE) {
                if (!mIsHealthConnectRequested) {
                    controller.OnConnectToHealthConnect();
                    return;
                }
                if (mHealthConnectHelper != null) {
                    mHealthConnectHelper.checkHealthConnectPermissions(mHealthConnectPermissionStateListener);
                }

            }
        }
    }

    @Override
    public IPushRegistryService CreateOrGetPushRegistryService() {
        // Lazily creates the service with the application context, so it does not hold on to this
        // activity.
        if (pushRegistryService == null) {
            pushRegistryService = new PushRegistryService(getApplicationContext());
        }
        return pushRegistryService;
    }

    @Override
    public void DownloadSplashImage(String imageUrl) {
        // Failures are ignored. On success the bitmap is JPEG-encoded at quality 100 and the bytes
        // are handed to the controller if one exists.
        ImageDownloadTask imageDownloadTask = new ImageDownloadTask(new ImageDownloadListener() {
            @Override
            public void onErrorResponse() {

            }

            @Override
            public void onImageDownload(Bitmap bitmap) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byte[] splashImageArr = stream.toByteArray();

                if (controller != null) {
                    controller.OnImageDownloadComplete(splashImageArr);
                }
            }
        });
        imageDownloadTask.execute(imageUrl);

    }

    @Override
    public boolean GetActiveOTRMeterPaired() {
        return OneTouchManagerUtil.isGetActiveMeterPaired();
    }


    /**
     * Returns base controller object to derived activities
     *
     * @return returns controller
     */
    public BaseController GetBaseController() {
        return controller;
    }

    /**
     * this method returns the string value of the class to be used as a tag
     *
     * @return returns class name
     */
    @Override
    public String GetClassName() {
        // Returns the "BaseActivity" tag for every subclass, since LOG_TAG is private to this
        // class.
        return LOG_TAG;
    }

    @Override
    public INavigationBar GetNavigationBar() {
        // Attaches the navigation bar to its controller the first time a presenter is missing, so
        // callers always get a bar with a presenter.
        if (mNavigationBar.GetPresenter() == null) {
            mNavigationBar.attachToController();
        }
        return mNavigationBar;
    }


    /**
     * Gets the presenter instance for this view
     *
     * @return the presenter instance
     */
    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public boolean GetPushRegistryServiceStatus() {
        return pushRegistryService != null;
    }

    /**
     * InitiateMeterDataSync
     *
     * @param deviceCode deviceCode
     * @param deviceID  deviceID
     */
    @Override
    public void InitiateMeterDataSync(int deviceCode, int deviceID) {
        // Stops the background timer before syncing. Device id 103 always goes through the swipe
        // refresh handler with background set to false. Other ids go through that handler in the
        // foreground, or through a standalone MeterDataSyncHandler during background sync. If the
        // handler is null in the foreground case, no sync starts.
        RemoveMeterSyncCallbacks();
        RemoteLogger.i(LOG_TAG, "InitiateMeterDataSync - Stopped Timer, " +
            " mIsBackgroundSyncing =" + mIsBackgroundSyncing);

        if (deviceID == 103) {
            if (mSwipeRefreshHandler != null) {
                mSwipeRefreshHandler.InitiateMeterDataSync(deviceCode, deviceID,
                    false);
            }
        } else {
            if (!mIsBackgroundSyncing) {
                if (mSwipeRefreshHandler != null) {
                    mSwipeRefreshHandler.InitiateMeterDataSync(deviceCode, deviceID,
                        mIsBackgroundSyncing);
                }
            } else {
                new MeterDataSyncHandler(this, null,
                        deviceCode, deviceID);
            }
        }
        // Only the handler's copy of the flag is cleared here. The activity's own
        // mIsBackgroundSyncing stays set until StartTimer runs.
        if (mSwipeRefreshHandler != null) {
            mSwipeRefreshHandler.mIsBackgroundSyncing = false;
        }
    }

    @Override
    public void InitiateOmronBpMonitorDataSync(int deviceCode) {
        // Without Bluetooth scan and connect permission the call does nothing. Note that the timer
        // is not stopped in that case.
        if (PermissionsUtils.checkSelfPermissionForBluetoothscanAndConnect(this)) {
            RemoveMeterSyncCallbacks();
            RemoteLogger.i(LOG_TAG, "InitiateOmronBpMonitorDataSync - Stopped Timer, " +
                " mIsBackgroundSyncing =" + mIsBackgroundSyncing);

            // Code 1002 always goes through the swipe refresh handler. Other codes use it only in
            // the foreground and with a non-null handler; otherwise a standalone
            // OmronBPMeterSyncHandler runs.
            if (deviceCode == 1002) {
                if (mSwipeRefreshHandler != null) {
                    mSwipeRefreshHandler.InitiateOmronCuffDataSync(deviceCode, false);
                }
            } else {
                if (mSwipeRefreshHandler != null && !mIsBackgroundSyncing) {
                    mSwipeRefreshHandler.InitiateOmronCuffDataSync(deviceCode, mIsBackgroundSyncing);
                } else {
                    new OmronBPMeterSyncHandler(this, deviceCode, null);
                }
            }
            if (mSwipeRefreshHandler != null) {
                mSwipeRefreshHandler.mIsBackgroundSyncing = false;
            }
        }
    }

    @Override
    public void InitiateBelnovelDataSync(int deviceCode) {
        RemoveMeterSyncCallbacks();
        RemoteLogger.i(LOG_TAG, "InitiateBelnovelDataSync - Stopped Timer, " +
            " mIsBackgroundSyncing =" + mIsBackgroundSyncing);

        // Codes 3, 4 and 5 always go through the swipe refresh handler. Other codes fall back to a
        // standalone BelnovelPeripheralSyncHandler, built with all of its optional arguments
        // empty, whenever the handler is missing or the sync is in the background.
        if (deviceCode == 3 || deviceCode == 4 ||
            deviceCode == 5) {
            if (mSwipeRefreshHandler != null) {
                mSwipeRefreshHandler.InitiateBelnovelDataSync(deviceCode, false);
            }
        } else {
            if (mSwipeRefreshHandler != null && !mIsBackgroundSyncing) {
                mSwipeRefreshHandler.InitiateBelnovelDataSync(deviceCode, mIsBackgroundSyncing);
            } else {
                new BelnovelPeripheralSyncHandler(this,  deviceCode, null,
                    null, null, null,
                        0,  null, null, false, null);
            }
        }
        if (mSwipeRefreshHandler != null) {
            mSwipeRefreshHandler.mIsBackgroundSyncing = false;
        }
    }

    @Override
    public boolean IsAtHomeScreen() {
        // Also has a side effect. When the fragment stack is not empty and HomeFragment is shown,
        // the fragment's onBackPressed is called and true is returned. With an empty stack, or any
        // other fragment, the result is false and nothing is called.
        boolean isAtHomeScreen = false;
        Fragment fragment = getSupportFragmentManager()
            .findFragmentById(R.id.fragment_layout);
        int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
        if (backStackEntryCount > 0) {
            if (fragment instanceof HomeFragment) {
                ((HomeFragment) fragment).onBackPressed();
                isAtHomeScreen = true;
            }
        }
        return isAtHomeScreen;
    }

    /**
     * IsBlueToothOn - function is used to check Bluetooth is on or not
     *
     * @return retuen Boolean Value
     */
    @Override
    public boolean IsBluetoothOn() {
        // When the required permissions are granted, it initialises OHQ before checking
        // isEnabled. The enabled state decides the result in both cases.
        BluetoothAdapter bluetoothAdapter = ((BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        boolean isBluetoothOn = false;
        // With no adapter, for example on a device without Bluetooth, the result is false straight
        // away.
        if (bluetoothAdapter == null)
            return false;
        if (PermissionsUtils.hasRequiredBluetoothPermissionForAndroid12OrAbove(this)) {
            try {
                OHQDeviceManager.init(getApplicationContext());
            } catch (Exception e) {

            }
            return bluetoothAdapter.isEnabled();
        }
        if (bluetoothAdapter.isEnabled())
            isBluetoothOn = true;
        return isBluetoothOn;
    }

    /**
     * IsLocationOn - function is used to check Location is on or not
     *
     * @return retuen Boolean Value
     */
    @Override
    public boolean IsLocationOn() {
        boolean isLocationOn = false;
        // Only the GPS provider counts. A device whose network location is on but whose GPS is off
        // reports false, as does a null manager.
        final LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

        if (locationManager != null) {
            isLocationOn = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        }

        return isLocationOn;
    }

    /**
     * IsLocationPermissionGranted - function is used to check Location Permission is granted or not
     *
     * @return retuen Boolean Value
     */
    @Override
    public boolean IsLocationPermissionGranted() {
        // Check if the ACCESS_FINE_LOCATION is Granted
        int locationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        return locationPermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * IsOTRMeterPaired
     *
     * @return Returns boolean
     */
    @Override
    public boolean IsOTRMeterPaired() {
        // True when any OneTouch meter is paired. GetActiveOTRMeterPaired instead asks about the
        // active meter.
        return OneTouchManagerUtil.isAnyMeterPaired();
    }

    /**
     * navigate to the choose preferred BG unit of measure view
     */
    @Override
    public void NavigateToChoosePreferredBGUomView() {
        // Each navigation method first switches the navigation bar to home, so returning from the
        // started screen lands on home.
        mNavigationBar.ShowHomeView();
        startActivity(new Intent(this, ChoosePreferredBGUOMActivity.class));
    }


    /**
     * navigate to one touch meter setup view
     */
    @Override
    public void NavigateToConnectToOneTouchView(int launchMode) {
        mNavigationBar.ShowHomeView();
        Intent intent = new Intent(this, ConnectToOneTouchActivity.class);
        // The launch mode travels as the "LAUNCH_MODE" extra for the started activity to read.
        intent.putExtra("LAUNCH_MODE", launchMode);
        startActivity(intent);
    }

    @Override
    public void NavigateToGoalIntroView() {
        startActivity(new Intent(this, GoalIntroActivity.class));

    }

    @Override
    public void NavigateToWeeklyChallengeReminderScheduleView() {
        // Started with the application context, unlike the Step variant below, which also
        // dismisses an open entry option dialog first.
        startActivity(new
                Intent(getApplicationContext(),
                WeeklyChallengeReminderScheduleActivity.class));
    }

    @Override
    public void NavigateToWeeklyChallengeReminderScheduleViewStep() {
        mNavigationBar.ShowHomeView();
        if (null != mHomeElogEntryOptionDialog) {
            mHomeElogEntryOptionDialog.dismiss();
        }
        startActivity(new
                Intent(this, WeeklyChallengeReminderScheduleActivity.class));
    }

    /**
     * NavigateToWelcomeScreen- function is used to navigate to Weekly challenge
     * Welcome Screen
     */
    @Override
    public void NavigateToWeeklyChallengeStartViewStep() {
        mNavigationBar.ShowHomeView();
        startActivity(new Intent(this, WeeklyChallengeWelcomeActivity.class));
    }

    /**
     * navigate to weight goal setup view
     */
    @Override
    public void NavigateToWeightGoalViewStep(int goalType, int launchMode) {
        mNavigationBar.ShowHomeView();
        Intent goalSetupIntent = new Intent(this, GoalSetUpActivity.class);
        goalSetupIntent.putExtra(GoalSetUpActivity.INT_EXTRA_GOAL_TYPE, goalType);
        goalSetupIntent.putExtra(GoalSetUpActivity.INT_EXTRA_LAUNCH_MODE, launchMode);
        startActivity(goalSetupIntent);
    }


    /**
     * Check if onboarding is completed or not
     */
    public void OnCongratulationCompleted() {
        // The onboarding state is read from the controller's static flow manager, which must
        // already exist. The controller is told that the congratulation step finished whether or
        // not onboarding is complete.
        OnboardingFlowManager onboardingFlowManager = BaseController.sOnboardingFlowManager;
        if (!onboardingFlowManager.IsOnboardingComplete()) {
            int currentStepId = onboardingFlowManager.GetOnboardingStatusLookUpDTO().CurrentStepId;
        }
        controller.OnCongratulationCompleted();
    }

    /**
     * onDestroy- function is used to clear the memory
     */
    @Override
    public void OnDestroy() {
        // Releases the push service, the access token, CGM sync and meter sync timers and the CGM
        // prediction handler. Nulling the handlers lets later null checks skip them.
        mHomeElogMenuHelpOverlay = null;
        if (pushRegistryService != null) {
            pushRegistryService.OnDestroy();
            pushRegistryService = null;
        }
        if (null != mAccessTokenHandler) {
            mAccessTokenHandler.removeCallbacks(mAccessTokenRunnable);
            mAccessTokenHandler = null;
        }
        //CGM
        if (null != mCgmPredictionHandler) {
            mCgmPredictionHandler.removeCallbacks(mCgmPredictionRunnable);
            mCgmPredictionHandler = null;
        }
        if (null != mCgmSyncHandler) {
            mCgmSyncHandler.removeCallbacks(mCgmSyncRunnable);
        }
        // Also clears the meter sync callback through the shared helper, so nothing from this
        // activity runs after destruction.
        RemoveMeterSyncCallbacks();
    }

    /**
     * delegate  to controller, on view loaded
     */
    public void OnViewLoaded() {
        // The controller is told the view has loaded before the two repeating timers start. Each
        // call makes new handlers and runnables.
        controller.OnViewLoaded();
        startAccessTokenTimer();

        startCgmSyncTimer();
    }
    /**
     * RemoveMeterSyncCallbacks
     */
    public void RemoveMeterSyncCallbacks() {
        // Only the currently stored handler and runnable are cleared. A null handler means no
        // timer was ever attached.
        if (mMeterSyncHandler != null) {
            mMeterSyncHandler.removeCallbacks(mMeterSyncRunnable);
        }
    }


    /**
     * requestToTurnOnBluetooth
     */
    @Override
    public void RequestToTurnOnBluetooth() {
        // With scan and connect permission the dialog is shown at once. Otherwise Android 12 and
        // above requests the scan permission set, older versions request fine location plus the
        // legacy Bluetooth permissions, and the dialog appears only after a grant. A denial does
        // nothing.
        if (PermissionsUtils.checkSelfPermissionForBluetoothscanAndConnect(this)) {
            showBluetoothRequestDialog();
        } else {
            String message = "";
            String[] permission = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                message = getString(R.string.app_needs_bluetooth_scan_connect_permission);
                permission = PermissionsUtils.bluetoothScanPermission();
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                message = getString(R.string.app_needs_location_permission).
                        replace("$PRODUCT", getString(R.string.global_label_APPLICATION_NAME));
                permission = new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.BLUETOOTH,
                        Manifest.permission.BLUETOOTH_ADMIN,
                };

            } else {
                message = getString(R.string.app_needs_location_permission).
                        replace("$PRODUCT", getString(R.string.global_label_APPLICATION_NAME));
                permission = new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.BLUETOOTH,
                        Manifest.permission.BLUETOOTH_ADMIN,
                };
            }
            requestPermissions(permission, message, new DsmActivity.PermissionListener() {
                @Override
                public void onPermissionDenied() {

                }

                @Override
                public void onPermissionGranted() {
                    showBluetoothRequestDialog();
                }
            });
        }
    }

    /**
     * SetReminder
     *
     * @param reminderId   reminderId
     * @param reminderTime reminderTime date and time to set the reminder
     */
    @Override
    public void SetReminder(int reminderId, long reminderTime) {
        // Create a new intent for the broadcast receiver
        if (PermissionsUtils.hasScheduleExactAlarmsPermission(this)) {
            // Each new SetReminder replaces the previous alarm, because the PendingIntent identity
            // never changes; the reminder id travels only as an extra.
            Intent intent = new Intent(getApplicationContext(), WeeklyChallengeBGEntryReminderReceiver.class);
            intent.putExtra("REMINDER_ID", reminderId);
            intent.putExtra("REMINDER_TIME", reminderTime);
            // Create a new pending intent that will trigger the broadcast receiver
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(),
                    REMINDER_REQUEST_CODE, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
            // Schedule the alarm for the notification
            AlarmManager alarmManager = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
            // reminderTime is wall-clock milliseconds since the epoch (RTC_WAKEUP).
            // FLAG_CANCEL_CURRENT drops any earlier PendingIntent so the new extras take effect.
            // setExact() delivers the alarm at the set time.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, reminderTime, pendingIntent);
        }
    }

    /**
     * Shows the allow Health Connect permission popup when the activity is visible
     *
     * @param iDialogAttributes dialog attributes
     */
    public void ShowAllowHealthConnectPermissionPopup(IDialogAttributes iDialogAttributes) {
        // Does nothing while the activity is not visible. The shown flag is set only when the
        // popup is really launched.
        if (!isActivityVisible()) {
            return;

        }
        mIsAllowHealthConnectPopupShown = true;
        DialogAttributes dialogAttributes =
            (DialogAttributes) iDialogAttributes;
        Intent intent = new Intent(getApplicationContext(), PopUpDialog.class);
        intent.putExtra("DialogAttributes", dialogAttributes);
        intent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        intent.putExtra("QuizResponse", true);
        mAllowPermissionPopupLauncher.launch(intent);
    }


    /**
     * ShowAuthenitcateFailureDialog - function is used to Show Authentication Failure Dialog
     */
    @Override
    public void ShowAuthenitcateFailureDialog(IDialogAttributes iDialogAttributes) {
        // Finishes the current and previous activities unless they are HomeActivity. The failure
        // dialog is then started with CLEAR_TOP and SINGLE_TOP, so an existing instance at the top
        // of the stack is reused.
        if (mDsmApplication.getCurrentActivity() != null && !(mDsmApplication.getCurrentActivity() instanceof
            HomeActivity)) {
            mDsmApplication.getCurrentActivity().finish();
        }
        if (!(mDsmApplication.getPreviousActivity() instanceof
            HomeActivity) && mDsmApplication.getPreviousActivity() != null) {
            mDsmApplication.getPreviousActivity().finish();
        }
        DialogAttributes dialogAttributes =
            (DialogAttributes) iDialogAttributes;
        Intent intent = new Intent(DsmApplication.getContext(), AuthenticationFailureDialog.class);
        intent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("DialogAttributes", dialogAttributes);
        startActivity(intent);
    }



    /**
     * ShowBHStarOnboardingFlow - Used to show the behavioral health welcome view
     */
    @Override
    public void ShowBHStarOnboardingFlow() {
        startActivity(new Intent(this, BHWelcomeActivity.class));
    }


    /**
     * @param contentTitle    the title of the banner
     * @param contentSubTitle the content text of the banner
     */
    @Override
    public void ShowCGMNotificationBanner(String contentTitle, String contentSubTitle) {
        // The banner attaches to whichever activity the application reports as current, and
        // tapping it calls the controller's banner click handler.
        new CustomSnackBar.SnackBarBuilder(mDsmApplication.getCurrentActivity())
            .setTitle(contentTitle)
            .setSubtitle(contentSubTitle)
            .setIcon(R.drawable.cgm_notification_circle_icon)
            .setIconGravity(ICON_GRAVITY_VERTICAL_CENTER)
            .setOnclickListener(this::onCgmNotificationBannerClick)
            .show();
    }

    /**
     * ShowCGMOrientationView -  Used to show CGMOrientationView
     */
    @Override
    public void ShowCGMOrientationView() {
        mNavigationBar.ShowHomeView();
        startActivity(new Intent(this, CGMOrientationActivity.class));
    }

    /**
     * ShowConnectToHealthConnectPopup
     *
     * @param iDialogAttributes dialogAttributes
     */
    @Override
    public void ShowConnectToHealthConnectPopup(IDialogAttributes iDialogAttributes) {
        if (!isActivityVisible()) {
            return;
        }
        // The controller is told the popup is visible before it launches, and only if the activity
        // is visible at that moment.
        controller.SetConnectToHealthConnectPopupVisible();
        DialogAttributes dialogAttributes =
            (DialogAttributes) iDialogAttributes;
        Intent intent = new Intent(getApplicationContext(), PopUpDialog.class);
        intent.putExtra("DialogAttributes", dialogAttributes);
        intent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        intent.putExtra("QuizResponse", true);
        mConnectHealthConnectPopupLauncher.launch(intent);
    }


    /**
     * ShowDataNotAvailableDialog- function is used to Show Data Not Available Dialog
     */
    @Override
    public void ShowDataNotAvailableDialog(IDialogAttributes iDialogAttributes) {
        // Started with request code 1, which onActivityResult does not handle, so the user's
        // choice is not passed on.
        DialogAttributes dialogAttributes =
            (DialogAttributes) iDialogAttributes;
        Intent intent = new Intent(DsmApplication.getContext(), PopUpDialog.class);
        intent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        intent.putExtra("DialogAttributes", dialogAttributes);
        this.startActivityForResult(intent, 1);

    }

    /**
     * ShowDialog
     *
     * @param dialogAttributes dialogAttributes
     */
    @Override
    public void ShowDialog(IDialogAttributes dialogAttributes) {
        // Goes through mDialogLauncher, whose callback ignores the result.
        DialogAttributes castedDialogAttributes = (DialogAttributes) dialogAttributes;
        Intent intent = new Intent(this, PopUpDialog.class);
        intent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        intent.putExtra("DialogAttributes", castedDialogAttributes);
        mDialogLauncher.launch(intent);
    }


    /**
     * Show a confirmation dialog asking the user to confirm when disconnecting from samsung health.
     *
     * @param dialogAttributes dialog attributes
     */
    @Override
    public void ShowDisconnectSHealthConfirmationDialog(IDialogAttributes dialogAttributes) {
        DialogAttributes castedDialogAttributes = (DialogAttributes) dialogAttributes;
        Intent intent = new Intent(DsmApplication.getContext(), PopUpDialog.class);
        intent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        intent.putExtra("DialogAttributes", castedDialogAttributes);
        // Request code 7 is handled in onActivityResult: RESULT_OK confirms the disconnect, and
        // any other result cancels it.
        this.startActivityForResult(intent, 7);
    }

    /**
     * ShowElogMenuHelpOverlayStep - function is used to show the Elog menu overlay
     *
     */
    @Override
    public void ShowElogMenuHelpOverlayStep() {
        mNavigationBar.ShowHomeView();
        // Switches to home and then runs the same completion path as OnCongratulationCompleted.
        OnCongratulationCompleted();
    }

    @Override
    public void ShowExitApplicationDialog(IDialogAttributes dialogAttributes) {
        DialogAttributes castedDialogAttributes = (DialogAttributes) dialogAttributes;
        Intent intent = new Intent(getApplicationContext(), PopUpDialog.class);
        intent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        intent.putExtra("DialogAttributes", castedDialogAttributes);
        // Request code 4 is handled in onActivityResult; only RESULT_OK reaches the controller.
        startActivityForResult(intent, 4);

    }

    @Override
    public void ShowGoogleAuthPopUp() {

    }


    /**
     * Shows the Health Connect permission success popup
     *
     * @param iDialogAttributes dialog attributes
     */
    public void ShowHealthConnectPermissionSuccessPopup(IDialogAttributes iDialogAttributes) {
        DialogAttributes dialogAttributes =
            (DialogAttributes) iDialogAttributes;
        Intent intent = new Intent(getApplicationContext(), PopUpDialog.class);
        intent.putExtra("DialogAttributes", dialogAttributes);
        intent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        intent.putExtra("QuizResponse", true);
        // Launched without the visibility check that the allow and connect popups use.
        mPermissionSuccessPopupLauncher.launch(intent);

    }

    @Override
    public void ShowHelpOverlay() {
        // The 3000 ms delay gives the home screen time to lay out the anchor views before the
        // overlay reads them. A Handler created here binds to the calling thread's Looper.
        new Handler().postDelayed(this::showHomeHelpOverlay, 3000);
    }

    /**
     * ShowHumanAPIReviewMedsNotificationDialog - function is used to show HumanAPI Review
     * Medication notification dialog
     */
    @Override
    public void ShowHumanAPIReviewMedsNotificationDialog(IDialogAttributes dialogAttributes) {

        DialogAttributes castedDialogAttributes = (DialogAttributes) dialogAttributes;
        Intent intent = new Intent(getApplicationContext(), PopUpDialog.class);
        intent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        intent.putExtra("DialogAttributes", castedDialogAttributes);
        // Request code 13: only RESULT_OK starts the import flow in onActivityResult.
        this.startActivityForResult(intent, 13);
    }

    /**
     * ShowHybridSurveyView - opens the hybrid survey view
     *
     * @param surveyUrl url of the survey
     * @param queId     que id
     * @param surveyId  survey id
     * @param quesTitle question title
     */
    @Override
    public void ShowHybridSurveyView(String surveyUrl, int queId, int surveyId, String quesTitle) {
        // The question id goes into the launch mode extra. The intent is started from the
        // application's current activity rather than from this one.
        Intent intent = new Intent(DsmApplication.getContext(), DsmHybridActivity.class);
        intent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        intent.putExtra("INTENT_EXTRA_LAUNCH_MODE", queId);
        intent.putExtra("INTENT_EXTRA_URL", surveyUrl);
        intent.putExtra("INTENT_EXTRA_TITLE", quesTitle);
        mDsmApplication.getCurrentActivity().startActivity(intent);
    }

    /**
     * ShowImportHealthDataViewStep
     */
    @Override
    public void ShowImportHealthDataViewStep() {
        Intent importYourMedsIntent = new Intent(this, ImportYourMedsDialog.class);
        // Connect and skip both come back under IMPORT_HEALTH_DATA_REQUEST_CODE.
        startActivityForResult(importYourMedsIntent, IMPORT_HEALTH_DATA_REQUEST_CODE);
    }

    /**
     * @param contentTitle    the title of the banner
     * @param contentSubTitle the content text of the banner
     */
    @Override
    public void ShowInAppNotificationBanner(String contentTitle, String contentSubTitle) {
        // Same banner builder as the CGM banner, but with the app icon, a set duration and no
        // click handler.
        new CustomSnackBar.SnackBarBuilder(mDsmApplication.getCurrentActivity())
            .setTitle(contentTitle)
            .setSubtitle(contentSubTitle)
            .setIcon(R.drawable.app_icon)
            .setIconGravity(ICON_GRAVITY_VERTICAL_CENTER)
            .setDuration(10)
            .show();
    }

    /**
     * ShowLoadingViewForSync - function is used to Show LoadingView For Sync
     *
     * @param title    title
     * @param syncType syncType
     */
    @Override
    public void ShowLoadingViewForSync(String title, int syncType) {
        // The dialog is stored in DsmActivity's static slot, so it can be reached and dismissed
        // from outside this activity. It cannot be dismissed by tapping outside; only the Cancel
        // button closes it, which stops the sync through the controller.
        DsmActivity.sLoadingDialog = new ProgressDialog(this,
            R.style.ProgressDialogStyleForPrimary);
        DsmActivity.sLoadingDialog.setMessage(title);
        DsmActivity.sLoadingDialog.setCancelable(false);
        DsmActivity.sLoadingDialog.setIndeterminate(true);
        DsmActivity.sLoadingDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", (dialog, which) ->
            onSyncLoadingCancelClick(syncType, dialog, which));
        DsmActivity.sLoadingDialog.show();
        // The progress bar and buttons exist only after show(), which is why tinting happens
        // afterwards. The theme colours are resolved by attribute name with the resource id as the
        // second lookup.
        Drawable loading = ((ProgressBar) DsmActivity.sLoadingDialog.findViewById(android.R.id.progress)).getIndeterminateDrawable();
        int colorInt = UIUtils.getThemeColorInInt(this, "primaryLoadingIndicatorColor",
            R.attr.primaryLoadingIndicatorColor);
        loading.setTint(colorInt);
        TextView btn = (TextView) DsmActivity.sLoadingDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        TextView ok = (TextView) DsmActivity.sLoadingDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        int color = UIUtils.getThemeColorInInt(this, "primaryThemeColor",
            R.attr.primaryThemeColor);
        if (ok != null) {
            ok.setTextColor(color);
        }
        if (btn != null) {
            btn.setTextColor(color);
        }
    }

    @Override
    public void ShowLoginView() {
    }
    /**
     * ShowMedEntryOptionsDialogStep - function is used to show the Add med dialog
     *
     * @param dialogAttributes dialogAttributes
     */
    @Override
    public void ShowMedEntryOptionsDialogStep(IDialogAttributes dialogAttributes) {
        mNavigationBar.ShowHomeView();
        if (null != mHomeElogEntryOptionDialog) {
            mHomeElogEntryOptionDialog.dismiss();
        }
        DialogAttributes castedDialogAttributes = (DialogAttributes) dialogAttributes;
        Intent intent = new Intent(getApplicationContext(), PopUpDialog.class);
        intent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        intent.putExtra("DialogAttributes", castedDialogAttributes);
        startActivityForResult(intent, MED_ENTRY_REQUEST_CODE);
    }

    @Override
    public void ShowMicroChallengeCompletedDialog(IDialogAttributes dialogAttributes) {
        // Nothing is shown here; observers of the LiveData react to the new value.
        mChallengeCompletedListener.setValue(dialogAttributes);
    }

    /****
     * Show No Network Dialog in case if no internet
     * @param dialogAttributes dialog attributes
     */
    @Override
    public void ShowNoNetworkDialog(IDialogAttributes dialogAttributes) {
        // Cannot be dismissed outside the button. OK logs the analytics event and then cancels the
        // dialog.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle(dialogAttributes.getTitle());
        alertDialogBuilder.setMessage(dialogAttributes.getMessage());
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("OK", (dialog, id) -> {
                AnalyticsUtil.logReConsentConnectInternetOkClick();
            dialog.cancel();
        });
        alertDialogBuilder.show();

    }

    @Override
    public void ShowRateApplicatonDialog(IDialogAttributes dialogAttributes) {
        rateApplication.setValue(dialogAttributes);
    }

    /**
     * ShowSurveyNotificationDialog - function is used to show survey notification
     * dialog
     *
     * @param dialogAttributes dialog attributes
     */
    @Override
    public void ShowSurveyNotificationDialog(IDialogAttributes dialogAttributes) {
        DialogAttributes castedDialogAttributes = (DialogAttributes) dialogAttributes;
        Intent intent = new Intent(DsmApplication.getContext(), PopUpDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        intent.putExtra("DialogAttributes", castedDialogAttributes);
        // Request code 12: RESULT_OK means the user agreed to take the survey, and any other
        // result means later or no thanks.
        this.startActivityForResult(intent, 12);
    }

    /**
     * ShowUgradeAppDialog- function is used to Show the Upgrade app Dialog
     *
     * @param dialogAttributes dialog attributes
     */
    @Override
    public void ShowUgradeAppDialog(IDialogAttributes dialogAttributes) {
        Intent intent = new Intent(getApplicationContext(), PopUpDialog.class);
        intent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // DialogAttributes must be Parcelable to go into the intent; an implementation that is not
        // would throw ClassCastException here.
        intent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
        this.startActivityForResult(intent, 8);
    }

    /**
     * StartSHealthService - Used to import Samsung Health Data
     */
    @Override
    public void StartSHealthService() {
        // Starts the import only when the SHealth validator reports availability; otherwise
        // nothing happens.
        if (SHealthValidator.getInstance(this).IsSHealthAvailable()) {
            SHealthIntentService.getInstance(mDsmApplication).onStartCommand();
        }
    }

    /**
     * startTimer
     */
    @Override
    public void StartTimer() {
        // Called once a sync finishes. Both syncing flags are cleared, and the 30-second meter
        // timer is re-armed only while the app is in the foreground, so background syncs stop
        // while it is hidden.
        RemoteLogger.i(LOG_TAG, "Started Timer After Sync Complete");
        mIsBackgroundSyncing = false;
        if (mSwipeRefreshHandler != null) {
            mSwipeRefreshHandler.mIsBackgroundSyncing = false;
        }
        if (mDsmApplication.isApplicationRunningInForeground()) {
            AttachBackgroundMeterSyncCallbacks();
        }
    }

    @Override
    public void StartTimerForCGMPredictionRequest(int duration) {
        // The duration is in milliseconds, as postDelayed expects. A new handler replaces the
        // stored one on each call.
        mCgmPredictionHandler = new Handler();
        mCgmPredictionRunnable = this::onCgmPredictionTimerFired;
        mCgmPredictionHandler.postDelayed(mCgmPredictionRunnable, duration);
    }

    @Override
    public void StartBelnovelSession(String uid, String email, String name, boolean forceStart) {
        // The SDK instance and its Bluetooth initializer are set up on every call, even when a
        // session already exists. An existing user keeps the session unless forceStart is true, in
        // which case a new session starts with the given user.
        BelnovelMobile.getInstance(getApplicationContext());
        AppInitializer appInitializer = AppInitializer.getInstance(getApplicationContext());
        appInitializer.initializeComponent(BelnovelBluetoothInitializer.class);
        if (Session.getInstance(getApplicationContext()).getUser() != null && !forceStart) {
            return;
        }
        User user = new User(uid, email, name);
        Session.getInstance(getApplicationContext()).startSessionWithUser(user);

    }

    /**
     * StopRefreshTableView
     */
    @Override
    public void StopRefreshTableView() {

    }

    @Override
    public void SyncGoogleFitData() {

    }

    /**
     * SyncHealthConnectData : reads the stored change tokens and performs the Health Connect actions
     */
    @Override
    public void SyncHealthConnectData() {
        // Reads the stored Health Connect change tokens; a missing flag gives null for that token.
        // The helper then decides whether to ask for permission, start the full service or start
        // the delta service.
        FlagManagerLookUpDTO flagManagerLookUpDTO =
            DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);
        final String exerciseSessionDataToken =
            flagManagerLookUpDTO.GetString("Flag_HC_EXERCISE_CHANGES_TOKEN",
                null);
        final String stepDataToken =
            flagManagerLookUpDTO.GetString("Flag_HC_STEP_CHANGES_TOKEN", null);
        final String sleepDataToken =
            flagManagerLookUpDTO.GetString("Flag_HC_SLEEP_CHANGES_TOKEN", null);

        final String weightDataToken =
            flagManagerLookUpDTO.GetString("Flag_HC_WEIGHT_CHANGES_TOKEN",
                null);



        // A new helper replaces the previous one on every sync, and the permission-result paths
        // use this latest instance.
        mHealthConnectHelper = new HealthConnectHelper(this);
        mHealthConnectHelper.performHealthConnectActions(exerciseSessionDataToken,
            stepDataToken, sleepDataToken,weightDataToken, new HealthConnectServiceActions() {
                @Override
                public void requestHealthConnectPermissions() {
                    showAllowHealthConnectDialog();
                }

                @Override
                public void startHealthConnectDeltaUpdates() {
                    // Each service's static running flag keeps a second foreground start from
                    // being sent while it is already running.
                    if (!HealthConnectDeltaChangeService.isServiceRunning) {
                        startForegroundService(new
                            Intent(BaseActivity.this, HealthConnectDeltaChangeService.class));
                    }
                }
                @Override
                public void startHealthConnectService() {
                    if (!HealthConnectService.isServiceRunning) {
                        startForegroundService(new
                                Intent(BaseActivity.this, HealthConnectService.class));
                    }

                }
            });

    }
    @Override
    public void SyncHealthKitData() {

    }

    @Override
    public void UpdateBadgeCount(int count) {

    }

    /**
     * clearFragmentBackStack
     */
    protected void clearFragmentBackStack() {
        // popBackStack is asynchronous, so the count does not drop while the loop runs. With 3
        // entries the loop queues 3 pops, which together empty the stack.
        try {
            FragmentManager fm = getSupportFragmentManager();
            if (fm.getBackStackEntryCount() > 0) {
                for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
                    fm.popBackStack();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isActivityVisible.
     *
     * @return true or false
     */
    public boolean isActivityVisible() {
        return mIsActivityVisible;
    }
    /**
     * onActivityResult
     *
     * @param requestCode requestcode
     * @param resultCode  result code
     * @param data        intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Maps each request code to a controller call. RESULT_OK usually means the popup's primary
        // button, and any other result means its secondary button or a dismissal. Unlisted codes,
        // such as 1, are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case IMPORT_HEALTH_DATA_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    controller.OnImportHealthDataViewConnectButtonClick();
                } else {
                    controller.OnImportHealthDataViewSkipButtonClick();
                }
                break;
            case MED_ENTRY_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    controller.OnMedEntryOptionsDialogAddMedicationButtonClick();
                } else {
                    OnboardingFlowManager onboardingFlowManager = BaseController.sOnboardingFlowManager;
                    // The skip analytics event is logged only while onboarding is incomplete and
                    // its current step id is 4. The controller is told about the skip either way.
                    if (!onboardingFlowManager.IsOnboardingComplete()
                        && onboardingFlowManager.GetOnboardingStatusLookUpDTO().CurrentStepId == 4) {
                        logAddMedicationSkipEvent();
                    }
                    controller.OnMedEntryOptionsDialogSkipButtonClick();
                }
                break;
            // Both system screens lead to the same re-check of meter pairing, location and
            // Bluetooth, and only when the user turned the feature on.
            case REQUEST_ENABLE_BT:
            case REQUEST_LOCATION_ENABLE:
                if (resultCode == RESULT_OK) {
                    controller.CheckIsMeterPairedAndLocationAndBLIsOn();
                }
                break;
            case 13:
                if (resultCode == RESULT_OK) {
                    controller.LaunchHumanAPIFlowToImportMed();
                }
                break;
            case 12:
                if (resultCode == RESULT_OK) {
                    controller.OnSurveyTakePleaseButtonClick();
                } else {
                    controller.OnSurveyLaterNoThanksButtonClick();
                }
                break;
            case 8:
                if (resultCode == RESULT_OK) {
                    controller.OnUpgradeAppDialogOKButtonClick();
                }
                break;
            case 7:
                if (resultCode == RESULT_OK) {
                    controller.OnDisconnectSHealthConfirmationDialogYesButtonClick();
                } else {
                    controller.OnDisconnectSHealthConfirmationDialogNoButtonClick();
                }
                break;
            case 4:
                if (resultCode == RESULT_OK) {
                    controller.OnExitApplicationDialogOkButtonClick();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {

        // The controller handles back presses unless it is missing or being destroyed; only then
        // does the default behaviour finish the activity.
        if (controller != null && !controller.IsDestroying()) {
            controller.OnBackButtonClick();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Night mode is forced off before anything else. initActivity and loadController run
        // before super.onCreate so that the application reference and controller already exist
        // when the superclass setup runs.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        initActivity();
        loadController();
        super.onCreate(savedInstanceState);

        // If the app was force stopped, reschedule all the pending reminders.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Asks for just the most recent process start. If the system recorded it as a force
            // stop, pending reminders are rescheduled, because a force stop removes the app's
            // alarms.
            ActivityManager activityManager = getSystemService(ActivityManager.class);
            List<ApplicationStartInfo> startInfos = activityManager != null
                    ? activityManager.getHistoricalProcessStartReasons(1) : null;
            ApplicationStartInfo startInfo = startInfos != null && !startInfos.isEmpty()
                    ? startInfos.get(0) : null;
            if (startInfo != null && startInfo.wasForceStopped()) {
                ReminderReScheduler.scheduleAllPendingReminders(this);
            }
        }

        // Loads the stored credentials asynchronously. On success they are saved both through the
        // credentials manager and by the application. A failure is not acted on.
        mDsmApplication.GetAuth0CredentialsManager().getCredentials(new Callback<Credentials, CredentialsManagerException>() {
            @Override
            public void onFailure(CredentialsManagerException error) {
                String s = error.getMessage();
            }

            @Override
            public void onSuccess(Credentials credentials) {
                mDsmApplication.GetAuth0CredentialsManager().saveCredentials(credentials);
                // Obtain expiry date, refresh and access token
                Date expires = credentials.getExpiresAt();
                String refreshToken = credentials.getRefreshToken();
                String accessToken = credentials.getAccessToken();
                mDsmApplication.SaveAuth0Credentials(credentials);
            }
        });
        // Copies the patient's external account and user ids into preferences when each is
        // present. logAddMedicationSkipEvent later reads them to set analytics user properties.
        PatientLookUpDTO patientLookUpDTO = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
        if (patientLookUpDTO != null) {
            String externalAccountID = patientLookUpDTO.ExternalAccountID;
            if (externalAccountID != null) {
                PreferenceUtils.setExternalAccountID(externalAccountID);
            }
        }
        if (patientLookUpDTO != null) {
            String externalUserID = patientLookUpDTO.ExternalUserID;
            if (externalUserID != null) {
                PreferenceUtils.setExternalUserID(externalUserID);
            }
        }
        // Starts the permission chain last, once the controller and stored ids are ready.
        checkNotificationPermission(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The superclass runs its own destruction first; then the timers and push service owned by
        // this class are released.
        OnDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsActivityVisible = false;
    }
    @RequiresApi(api = Build.VERSION_CODES.TIRAMISU)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 10 is handled. When its first permission was denied, the current
        // notification state is read again and passed to the controller.
        if (requestCode == 10) {
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                boolean areNotificationEnabled = NotificationManagerCompat
                    .from(this).areNotificationsEnabled();

                controller.IsApplicationNotificationTurnedOff(!areNotificationEnabled);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsActivityVisible = true;
        // The visibility flag is set before the controller updates the view, so popups the
        // controller asks for can be shown.
        setCurrentScreen("Base");
        controller.OnViewUpdate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Marks this activity as current again each time it comes back to the front, since another
        // activity may have taken that slot meanwhile.
        mDsmApplication.setCurrentActivity(this);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The layout is set before the swipe handler and overlay are created and before
        // OnViewLoaded starts the timers, so subclasses calling this get all of them together.
        super.setContentView(layoutResID);
        mSwipeRefreshHandler = SwipeRefreshHandler.getInstance();
        mHomeElogMenuHelpOverlay = new HomeElogMenuHelpOverlay(this);
        OnViewLoaded();
    }

    /**
     * showBluetoothRequestDialog
     */
    public void showBluetoothRequestDialog() {
        // On Android 12 and above, no dialog is shown; this goes straight to the permission check
        // and OHQ init. Below it, the turn-on dialog appears at most once per instance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            CheckForBluestoothPermisssionAndInitOmron();
        } else {
            if (!mBluetoothRequestDialogShown) {
                mBluetoothRequestDialogShown = true;

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getStringFromResource(getString(R.string.turn_on_your_bluetooth)));
                builder.setMessage(getStringFromResource(getString(
                        R.string.you_can_always_add_your_entries_manually_but_if)));
                builder.setPositiveButton(getStringFromResource(
                                getString(R.string.turnOn)),
                        this::onTurnOnBluetoothClick);
                builder.setNegativeButton(getStringFromResource(getString(R.string.global_label_NOT_NOW)),
                        (dialog, which) -> dialog.dismiss());
                AlertDialog dialog = builder.create();
                dialog.show();
                TextView yesBtn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                TextView noBtn = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                int color = UIUtils.getThemeColorInInt(this, "primaryThemeColor",
                        R.attr.primaryThemeColor);
                if (yesBtn != null) {
                    yesBtn.setTextColor(color);
                }
                if (noBtn != null) {
                    noBtn.setTextColor(color);
                }
            }
        }
    }

    /**
     * startAccessTokenTimer - function is used to start access token timer.
     *
     */
    private void startAccessTokenTimer() {
        // The first access token request is sent after 120000 ms, not at once;
        // queueAccessTokenRequest then re-posts itself every 120000 ms.
        mAccessTokenHandler = new Handler();
        mAccessTokenRunnable = this::queueAccessTokenRequest;
        mAccessTokenHandler.postDelayed(mAccessTokenRunnable,
            2 * 60 * 1000);

    }
}
