/*
 * Base activity that every screen extends to share its startup, lifecycle and permission handling.
 * During attach and creation it pins the font scale, applies the locale and theme, and registers
 * itself with DsmApplication as the current activity. If the async task that opens the database
 * has not completed, it relaunches the application, either in onCreate or once in onStart.
 * Runtime, overlay and exact-alarm permission requests each store a listener in a field and report
 * back through it. That report comes from the permission result callback, the app-settings result
 * launcher, or onResume once the user returns from a settings screen. A static loading dialog and
 * a static time-zone flag are shared across all instances.
 */
package com.selritra.android.core;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;

import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.asynctask.IAsyncTask;
import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.util.ThemingUtil;
import com.selritra.platform.android.R;
import com.selritra.platform.android.firebase.analytics.DsmAnalyticsUtils;
import com.selritra.platform.android.util.PermissionsUtils;
import com.selritra.platform.android.util.UIUtils;

import java.util.Objects;

/**
 * Subclasses get all lifecycle behaviour below only if their overrides call through to super.
 */
public abstract class DsmActivity extends AppCompatActivity {

    /**
     * Serves both as the intent extra a caller can set to false to skip the database check and as
     * the saved-state key written in onSaveInstanceState.
     */
    public static String BOOL_EXTRA_DO_SQL_CHECK = "BOOL_EXTRA_DO_SQL_CHECK";

    /**
     * Static, so a change seen anywhere reaches whichever activity starts next. onStart reads it,
     * and ShowTimeZoneChangedAlertDialog clears it once the dialog is shown.
     */
    public static boolean mIsTimeZoneChanged;
    /**
     * Static, so at most one loading dialog is tracked app-wide; createProgressDialog dismisses
     * the previous one before showing a new one.
     */
    public static ProgressDialog sLoadingDialog;
    /**
     * Matched in onRequestPermissionsResult so only results of requests made by this class reach
     * mListener.
     */
    private static final int REQUEST_CODE_PERMISSION = 4113;
    private static final String TAG = DsmActivity.class.getSimpleName();
    /**
     * Set by requestPermissions and read later by the dialog handlers, the settings result
     * callback and onRequestPermissionsResult; a newer request overwrites the previous one.
     */
    private String[] mPermissions;
    private PermissionListener mListener;
    private AlarmPermissionListener mAlarmListener;
    private OverLayPermissionListener mOverLayListener;

    protected DsmApplication mDsmApplication;
    protected boolean mIsSqlEnvironmentLost;
    /**
     * True when onCreate either relaunched the app or was told to skip the check, which stops
     * onStart from checking again; it stays false after a check that found the database ready.
     */
    private boolean mIsSqlEnvironmentCheckHappenedInOnCreate;
    protected MutableLiveData<String> screenName = new MutableLiveData<>();

    /**
     * postValue may be called from any thread and delivers to observers on the main thread; the
     * analytics call passes a null screen class.
     */
    public void setCurrentScreen(String screenName) {
        this.screenName.postValue(screenName);
        setCurrentScreen(screenName, null);
    }

    public void setCurrentScreen(final String screenName, final String screenClass) {
        getAnalyticsInstance().setCurrentScreen(this, screenName, screenClass);
    }

    public static void IsTimeZoneChanged(boolean bool){
        mIsTimeZoneChanged = bool;
    }
    /**
     * Set when the exact-alarm settings screen is opened so onResume knows to re-check the
     * permission when the user comes back.
     */
    private boolean IsAlarmBroadcastCalled = false;
    /**
     * Same role as the alarm flag, for the display-over-other-apps settings screen.
     */
    private boolean IsOverlayCalled = false;
    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * activity is started. The result code from the settings screen is ignored; every permission
     * in mPermissions is re-checked instead.
     */
    ActivityResultLauncher<Intent> activityResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    final String[] permissions = mPermissions;
                    boolean allGranted = true;
                    // A single missing permission makes the result denied, for example two
                    // permissions with only one granted.
                    for (String permission : permissions) {
                        allGranted = allGranted && ContextCompat.checkSelfPermission(DsmActivity.this, permission)
                                == PackageManager.PERMISSION_GRANTED;
                    }
                    if (allGranted) {
                        mListener.onPermissionGranted();
                    } else {
                        mListener.onPermissionDenied();
                        Toast.makeText(getApplicationContext(), getString(R.string.permissions_denied), Toast.LENGTH_SHORT).show();
                    }
                }
            });

    private SharedPreferences getDefaultPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    private void denyOverlayPermission(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
        mOverLayListener.onPermissionDenied();
    }

    private void openOverlaySettings(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
        IsOverlayCalled = true;
        // The package URI opens this app's own overlay settings page rather than the general list.
        startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).setData(Uri.parse("package:" + getPackageName())));
    }

    private void openAlarmSettings(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
        startActivity(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM).setData(Uri.parse("package:" + getPackageName())));
        IsAlarmBroadcastCalled = true;
    }

    private void denyAlarmPermission(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
        mAlarmListener.onPermissionDenied();
    }

    private void enableSecureWindow() {
        // FLAG_SECURE blocks screenshots and blanks the window in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    private void disableSecureWindow() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * Positive button of the rationale dialog: asks the system again for the same permissions.
     */
    private void retryPermissionRequest(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
        ActivityCompat.requestPermissions(DsmActivity.this, mPermissions, REQUEST_CODE_PERMISSION);
    }

    private void denyRequestedPermission(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
        mListener.onPermissionDenied();
    }

    private void openAppSettings(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        // Launched through activityResult so that returning from the settings page re-checks the
        // permissions and calls mListener.
        activityResult.launch(intent);
        Toast.makeText(
                getApplicationContext(),
                getString(R.string.global_msg_GoTo_Permission_Turn_On),
                Toast.LENGTH_LONG
        ).show();
    }

    private void denyPermissionSettings(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
        mListener.onPermissionDenied();
    }

    private void initActivity() {
        // No more action bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Get application context in order to get handle of current activity
        mDsmApplication = DsmApplication.getInstance();
        // Set current activity
        mDsmApplication.setCurrentActivity(this);
    }

    private void applyEdgeToEdgeUi() {
        Window window = getWindow();
        if(window == null)
            return;

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // A light status bar draws dark icons so they stay visible on a light background.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void ShowTimeZoneChangedAlertDialog(){
        // Does nothing unless a time-zone change is pending, and never builds a dialog for an
        // activity that is finishing.
        if(!mIsTimeZoneChanged || isFinishing()){
            return;
        }
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
        alertBuilder.setTitle(getResources().getString(R.string.global_lable_time_zone_changed));
        alertBuilder.setMessage(getResources().getString(R.string.time_zone_changed_popup_content));
        alertBuilder.setPositiveButton((getResources().getString(R.string.LBL_I_Understand)), (dialogInterface, which) -> {
            dialogInterface.dismiss();
        });
        alertBuilder.show();
        // Cleared only after the dialog is shown, so the prompt appears once per change.
        mIsTimeZoneChanged = false;

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        Configuration overrideConfiguration = new Configuration(newBase.getResources().getConfiguration());
        // Forcing a font scale of 1.0 makes the system font-size setting not resize text in these
        // screens.
        overrideConfiguration.fontScale = 1.0f;
        Context configurationContext = newBase.createConfigurationContext(overrideConfiguration);
        applyOverrideConfiguration(overrideConfiguration);
        // LocaleHelper wraps the font-pinned context, so both overrides apply to the resources
        // this activity uses.
        super.attachBaseContext(LocaleHelper.onAttach(configurationContext));
    }

    public void canDrawOverlays(OverLayPermissionListener listener) {
        mOverLayListener = listener;
        // Only API 30 (R) and later are checked; on older versions the listener is granted at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Settings.canDrawOverlays(this)) {
                mOverLayListener.onPermissionGranted();
            } else {
                WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
                WindowManager.LayoutParams overlayWindowParams = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                        PixelFormat.TRANSLUCENT
                );

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Need Permission");
                builder.setMessage(getString(R.string.app_needs_display_over_other_apps_permission));
                builder.setPositiveButton(getString(R.string.LBL_GRANT), (dialogInterface, which) -> openOverlaySettings(dialogInterface, which));
                builder.setNegativeButton(getString(R.string.LBL_CANCEL), (dialogInterface, which) -> denyOverlayPermission(dialogInterface, which));
                // Not cancelable, so the user must pick a button and the listener always gets a
                // result or a trip to settings.
                builder.setCancelable(false);
                AlertDialog alert = builder.create();
                alert.show();
                // Buttons exist only after show(), so they are looked up and tinted with the theme
                // colour here; the null checks cover a missing button.
                TextView positiveButton = (TextView) alert.getButton(AlertDialog.BUTTON_POSITIVE);
                TextView negativeButton = (TextView) alert.getButton(AlertDialog.BUTTON_NEGATIVE);
                int color = UIUtils.getThemeColorInInt(DsmActivity.this, "primaryThemeColor", R.attr.primaryThemeColor);
                if (positiveButton != null) {
                    positiveButton.setTextColor(color);
                }
                if (negativeButton != null) {
                    negativeButton.setTextColor(color);
                }
            }
        } else {
            mOverLayListener.onPermissionGranted();
        }
    }

    public void canScheduleExactAlarms(AlarmPermissionListener listener) {
        mAlarmListener = listener;
        // Exact-alarm permission exists from API 31 (S); below that the listener is granted
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AlarmManager alarmManager = (AlarmManager) DsmApplication.getContext().getSystemService(Context.ALARM_SERVICE);
            if (alarmManager.canScheduleExactAlarms()) {
                mAlarmListener.onPermissionGranted();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.global_lbl_Need_Permission));
                builder.setMessage(getString(R.string.global_lbl_Need_alarm_Permission));
                // Grant opens the system exact-alarm page; the outcome is then reported from
                // onResume, not from this dialog.
                builder.setPositiveButton(getString(R.string.LBL_GRANT), (dialogInterface, which) -> openAlarmSettings(dialogInterface, which));
                builder.setNegativeButton(getString(R.string.LBL_CANCEL), (dialogInterface, which) -> denyAlarmPermission(dialogInterface, which));
                builder.setCancelable(false);
                AlertDialog alert = builder.create();
                alert.show();
                TextView positiveButton = (TextView) alert.getButton(AlertDialog.BUTTON_POSITIVE);
                TextView negativeButton = (TextView) alert.getButton(AlertDialog.BUTTON_NEGATIVE);
                int color = UIUtils.getThemeColorInInt(DsmActivity.this, "primaryThemeColor", R.attr.primaryThemeColor);
                if (positiveButton != null) {
                    positiveButton.setTextColor(color);
                }
                if (negativeButton != null) {
                    negativeButton.setTextColor(color);
                }
            }
        } else {
            mAlarmListener.onPermissionGranted();
        }

    }

    public void createProgressDialog(final String message) {
        // Only one loading dialog is tracked, so any dialog already showing is closed before the
        // new one is built.
        dismissProgressDialog();
        try {
            sLoadingDialog = new ProgressDialog(this, R.style.ProgressDialogStyleForPrimary);
            sLoadingDialog.setMessage(message);
            sLoadingDialog.setCancelable(false);
            sLoadingDialog.setIndeterminate(true);
            sLoadingDialog.show();
            ProgressBar progressBar = sLoadingDialog.findViewById(android.R.id.progress);
            // Tints the spinner with the theme's loading-indicator colour; any failure during
            // creation or tinting is caught and the static reference is set to null.
            progressBar.getIndeterminateDrawable().setTint(UIUtils.getThemeColorInInt(DsmActivity.this, "primaryLoadingIndicatorColor", R.attr.primaryLoadingIndicatorColor));
        } catch (Exception ex) {
            sLoadingDialog = null;
        }
    }

    /**
     * To hide progressbar dialog.
     */
    public void dismissProgressDialog() {
        try {
            // dismiss can throw IllegalArgumentException when the dialog's window is no longer
            // attached; that case is swallowed and the reference is cleared regardless.
            if (null != sLoadingDialog && sLoadingDialog.isShowing()) {
                sLoadingDialog.dismiss();
            }
        } catch (IllegalArgumentException illegalExcpetion) {
            // ignored; the reference is cleared below
        } finally {
            sLoadingDialog = null;
        }
    }

    public DsmAnalyticsUtils getAnalyticsInstance() {
        return DsmAnalyticsUtils.getInstance(this);
    }

    public String getStringFromResource(String strResName) {
        // Resolves a string by its resource name through the platform resource provider rather
        // than by a generated id.
        return MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetString(strResName);
    }

    /*
    Fail-safe check: an activity may be loaded without database initialization
    or without an opened database instance. When this returns true, callers
    relaunch the application so everything is initialized from the start.
     */
    public boolean isSqlEnvironmentLost() {

        final IAsyncTask openDatabaseTask = MobilePlatformFactoryLocator.
                GetMobilePlatformFactory().GetAsynTaskCache().GetAsyncTask("OpenDatabaseAsyncTask");

        // Lost when the task was never cached (null) or has not finished; for example, a screen
        // restored by the system before the database task ran gets true.
        mIsSqlEnvironmentLost = openDatabaseTask == null || !openDatabaseTask.IsCompleted();

        //no-sonar
        System.out.println(this.getClass().getSimpleName() + " -> isSqlEnvironmentLost ? " + mIsSqlEnvironmentLost);
        return mIsSqlEnvironmentLost;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleHelper.onAttach(getApplicationContext());
        initActivity();

        // Defaults to true when the launching intent does not set the extra.
        boolean doSQLCheck = getIntent().getBooleanExtra(BOOL_EXTRA_DO_SQL_CHECK, true);
        if(savedInstanceState != null){
            // restored instance: use the saved flag
            doSQLCheck = savedInstanceState.getBoolean(BOOL_EXTRA_DO_SQL_CHECK);
        }

        //no-sonar
        System.out.println("debug: DsmActivity: doSqlCheck: " + this.getClass().getSimpleName() + " -> " + doSQLCheck);

        if(doSQLCheck) {
            // After a relaunch is requested, the flag stops onStart from repeating the check.
            if (isSqlEnvironmentLost()) {
                mIsSqlEnvironmentCheckHappenedInOnCreate = true;
                mDsmApplication.relaunchApplication();
            }
        }else{
            //SQL environment check skipped, but do not do multiple time in pause/resume cycle
            mIsSqlEnvironmentCheckHappenedInOnCreate = true;
        }

        // Applies the style chosen by ThemingUtil over the activity theme; forcing it to true lets
        // its attributes replace existing ones.
        getTheme().applyStyle(ThemingUtil.GetStyle(), true);
    }

    @Override
    protected void onPause() {
        // Marks the window secure while the app is backgrounded; onResume clears it again.
        runOnUiThread(this::enableSecureWindow);
        // Foreground state is lowered here and raised in onResume, so the application sees the app
        // as backgrounded between activities only briefly.
        mDsmApplication.setApplicationRunningInForeground(false);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // Starts false, so an empty result array (an interrupted request) counts as denied.
            boolean allGranted = false;
            for (int result : grantResults) {
                // Each result overwrites the flag and the loop stops at the first denial, so the
                // flag ends true only if every result was granted.
                allGranted = result == PackageManager.PERMISSION_GRANTED;

                if (!allGranted) {
                    break;
                }
            }
            for (String permission : permissions) {
                // When partial photo access is part of the request, the outcome is decided again
                // from current state: either user-selected access or full image access counts as
                // granted, overriding the per-result loop.
                if (Objects.equals(permission, android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)) {
                    allGranted = checkSelfPermission(android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED;
                    allGranted = allGranted || (checkSelfPermission(android.Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED);
                }
            }
            if (allGranted) {
                mListener.onPermissionGranted();
            } else {
                mListener.onPermissionDenied();
                Toast.makeText(getApplicationContext(), getString(R.string.permissions_denied), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onResume() {
        // Edge-to-edge flags are reapplied on every resume, before secure mode is turned off.
        applyEdgeToEdgeUi();
        // Leaving secure-window mode.
        runOnUiThread(this::disableSecureWindow);
        ((NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE)).cancelAll();
        // Locale and current-activity registration are refreshed because another activity may have
        // changed them while this one was in the background.
        LocaleHelper.onAttach(getApplicationContext());
        mDsmApplication.setApplicationRunningInForeground(true);
        mDsmApplication.setCurrentActivity(this);
        // Set only when the user was sent to the exact-alarm settings page; the permission is
        // re-read now that they are back.
        if (IsAlarmBroadcastCalled) {
            if (mAlarmListener != null) {
                if (PermissionsUtils.hasScheduleExactAlarmsPermission(DsmApplication.getContext())) {
                    mAlarmListener.onPermissionGranted();
                } else {
                    mAlarmListener.onPermissionDenied();
                }
                // Flag and listener are cleared so the result is delivered only once.
                IsAlarmBroadcastCalled = false;
                mAlarmListener = null;
            }
        }
        // Same pattern for the overlay settings page: re-check, report once, then clear.
        if (IsOverlayCalled) {
            if (mOverLayListener != null) {
                if (PermissionsUtils.hasDisplayOverOtherAppsPermission(DsmApplication.getContext())) {
                    mOverLayListener.onPermissionGranted();
                } else {
                    mOverLayListener.onPermissionDenied();
                }
                IsOverlayCalled = false;
                mOverLayListener = null;
            }
        }

        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        System.out.println(this + " onSaveInstanceState ..");
        // Always true, so a recreated instance re-runs the database check in onCreate.
        outState.putBoolean(BOOL_EXTRA_DO_SQL_CHECK, true);
        super.onSaveInstanceState(outState);
    }

    //========================================================================
    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs many times; check the SQL environment here only if onCreate did not
        if(!mIsSqlEnvironmentCheckHappenedInOnCreate) {
            // Runs only when onCreate neither relaunched nor skipped the check, so an activity
            // that passed the check in onCreate checks again on every start.
            if (isSqlEnvironmentLost()) {
                mDsmApplication.relaunchApplication();
            }
        }

        // If the base controller's view is loaded the dialog is shown now; otherwise the need to
        // show it is stored in the flag manager record for later.
        if (mIsTimeZoneChanged) {
            if (mDsmApplication.getController("BaseController") != null && mDsmApplication.getController("BaseController").IsViewLoaded())
                ShowTimeZoneChangedAlertDialog();
            else {
                // Reads the flag manager record; a null result leaves the pending change stored
                // only in the static flag.
                FlagManagerLookUpDTO _flagManagerLookUpDTO = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);
                if(_flagManagerLookUpDTO != null) {
                    _flagManagerLookUpDTO.PutBoolean("Flag_TIME_ZONE_CHANGED_DIALOG_TO_BE_SHOWN", true);
                }
            }
        }
    }

    /**
     * Grants at once when every permission is already held. Otherwise it shows a rationale dialog,
     * a go-to-settings dialog, or the system request, and the outcome reaches listener through the
     * matching callback.
     */
    public void requestPermissions(String[] permissions, String message, PermissionListener listener) {
        mPermissions = permissions;
        mListener = listener;
        boolean permissionsDenied = false;
        boolean permissionsRationale = false;
        // Both flags are OR-ed across all permissions, so one ungranted permission or one needing
        // a rationale decides the branch.
        for (String permission : mPermissions) {
            permissionsDenied = permissionsDenied ||
                    ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED;

            permissionsRationale = permissionsRationale ||
                    ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        }

        if (permissionsDenied) {
            String header;
            // The title wording depends on whether one or several permissions are requested.
            if (mPermissions.length == 1)
                header = getString(R.string.global_lbl_Need_Permission);
            else
                header = getString(R.string.global_lbl_Need_Multiple_Permission);
            // The system asks for a rationale after an earlier denial, so the message is shown
            // before asking again.
            if (permissionsRationale) {
                // Show why permission is needed in rationale.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(header);
                builder.setMessage(message);
                builder.setPositiveButton(getString(R.string.LBL_GRANT), (dialogInterface, which) -> retryPermissionRequest(dialogInterface, which));
                builder.setNegativeButton(getString(R.string.LBL_CANCEL), (dialogInterface, which) -> denyRequestedPermission(dialogInterface, which));
                builder.setCancelable(false);
                AlertDialog alert = builder.create();
                alert.show();
                TextView positiveButton = (TextView) alert.getButton(AlertDialog.BUTTON_POSITIVE);
                TextView negativeButton = (TextView) alert.getButton(AlertDialog.BUTTON_NEGATIVE);
                int color = UIUtils.getThemeColorInInt(DsmActivity.this, "primaryThemeColor", R.attr.primaryThemeColor);
                if (positiveButton != null) {
                    positiveButton.setTextColor(color);
                }
                if (negativeButton != null) {
                    negativeButton.setTextColor(color);
                }
            } else if (getDefaultPreferences().getBoolean(mPermissions[0], false)) {
                // Go to settings because user choose "Never Ask Again" for permission.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(header);
                builder.setMessage(message);
                // No rationale but an earlier request recorded for the first permission is taken
                // to mean the system will not ask again, so the user is sent to app settings.
                builder.setPositiveButton(getString(R.string.LBL_GRANT), (dialogInterface, which) -> openAppSettings(dialogInterface, which));
                builder.setNegativeButton(getString(R.string.LBL_CANCEL), (dialogInterface, which) -> denyPermissionSettings(dialogInterface, which));
                builder.setCancelable(false);
                AlertDialog alert = builder.create();
                alert.show();
                TextView positiveButton = (TextView) alert.getButton(AlertDialog.BUTTON_POSITIVE);
                TextView negativeButton = (TextView) alert.getButton(AlertDialog.BUTTON_NEGATIVE);
                int color = UIUtils.getThemeColorInInt(DsmActivity.this, "primaryThemeColor", R.attr.primaryThemeColor);
                if (positiveButton != null) {
                    positiveButton.setTextColor(color);
                }
                if (negativeButton != null) {
                    negativeButton.setTextColor(color);
                }
            } else ActivityCompat.requestPermissions(this, mPermissions, REQUEST_CODE_PERMISSION); // No explanation needed; request the permission.

            // Records under the first permission's name that a request was made, whichever branch
            // ran; this is the preference the settings branch reads next time.
            getDefaultPreferences().edit().putBoolean(mPermissions[0], true).apply();
        } else
            mListener.onPermissionGranted();
    }

    /**
     * Callback for requestPermissions; exactly one of the two methods is called per completed
     * request.
     */
    public interface PermissionListener {

        void onPermissionGranted();

        void onPermissionDenied();
    }

    /**
     * Callback for canScheduleExactAlarms, called either immediately or from onResume after the
     * settings page.
     */
    public interface AlarmPermissionListener {

        void onPermissionGranted();

        void onPermissionDenied();
    }

    /**
     * Callback for canDrawOverlays, with the same immediate-or-onResume delivery as the alarm
     * listener.
     */
    public interface OverLayPermissionListener {

        void onPermissionGranted();

        void onPermissionDenied();
    }
}
