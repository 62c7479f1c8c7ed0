/*
 * Drives a meter-pairing flow as the view half of a presenter pair. The activity builds a
 * ConnectToOneTouchController and a scan manager in onCreate, and hands user taps, permission
 * results and scan and pairing callbacks to the controller. The controller answers by calling the
 * Show… methods, each of which swaps in a whole new layout or updates the current one. Some
 * methods use view fields that only an earlier screen method binds, so the controller must call
 * them in order. A successful pairing can hand off to a meter data sync and close the activity.
 */
package com.selritra.platform.android.ui.onetouchbluetooth;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.customviews.CirclePageIndicator;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.ConnectToOneTouchController;
import com.selritra.mobile.diabetes.controllers.HomeController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.BGMeterLookUpDTO;
import com.selritra.mobile.diabetes.views.IConnectToOneTouchView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.firebase.analytics.DsmAnalyticsUtils;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.meallogger.ListItemClickListener;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.PermissionsUtils;
import com.selritra.platform.android.util.PreferenceUtils;
import com.selritra.platform.android.util.UIUtils;

/**
 * Serves as the controller's view and also as the Bluetooth utility's interaction listener, so the
 * adapter-enable and location steps report back here.
 */
public class ConnectToOneTouchActivity extends DsmActivity implements IConnectToOneTouchView, BluetoothUtility.OnBluetoothInteractionListener {

    /**
     * Intent extra key for the launch mode. loadController reads it with a default of 0, and the
     * controller exposes it as mLaunchMode, which onBackPressed checks.
     */
    public static final String LAUNCH_MODE = "LAUNCH_MODE";

    /**
     * Created in loadController and registered with the application by name. OnDestroy drops this
     * reference, but only ShowPreviousAcitivty removes the registration.
     */
    private ConnectToOneTouchController controller;
    /**
     * Read from intent extras in onCreate. Each screen's navigation title is meterName + " " +
     * meterModel, and the controller also receives meterModel.
     */
    private String meterModel;
    private String meterName;
    /**
     * Passed unchanged to the controller with each pairing success.
     */
    private String imageUrl;
    /**
     * The view fields below point into whichever layout was last set. backButton and skipButton
     * are bound only by the select-meter and choose-screen layouts. turnOnMeterText, loadingBar,
     * meterList and meterAdapter are bound only by ShowLoadingScreen.
     */
    private TextView backButton;
    private TextView skipButton;
    private TextView turnOnMeterText;
    private ImageView loadingBar;
    private RecyclerView meterList;
    private ConnectToOneTouchAdapter meterAdapter;
    /**
     * Created in loadController with this activity as both context and listener, and released in
     * OnDestroy.
     */
    private BluetoothUtility bluetoothUtility;
    /**
     * Runs scanning and pairing. Its results arrive through the delegate built in onCreate.
     */
    private OneTouchManagerUtil oneTouchManager;
    private NavigationBar navigationBar;

    /**
     * Registered as a field initializer, so registration happens before the activity is started,
     * as the Activity Result API requires. RESULT_OK confirms the unit-of-measure change. Any
     * other code, including a back-out, which yields RESULT_CANCELED, is treated as cancel.
     */
    ActivityResultLauncher<Intent> uomChangeLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        controller.OnBGUomChangeConfirmationDialogOKButtonClick();
                    } else {
                        controller.OnBGUomChangeConfirmationDialogCancelButtonClick();
                    }
                }
            }
    );

    /**
     * Launched by ShowNoMeterFoundDialog. RESULT_OK means retry, and every other result code means
     * cancel.
     */
    ActivityResultLauncher<Intent> noMeterFoundLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        controller.OnNoMeterFoundRetryButtonClick();
                    } else {
                        controller.OnNoMeterFoundCancelButtonClick();
                    }
                }
            }
    );


    /**
     * Reports true to the controller only when the system adapter is on, bluetoothUtility also
     * says it is enabled, and the scan/connect permissions are held or later granted. An off
     * adapter reports false at once. A denied permission reports nothing at all.
     */
    @Override
    public void CheckForPhoneBluetoothStatus() {

        if (!IsBluetoothOn()) {
            controller.OnBluetoothStatusUpdate(false);
        } else {
            // Second check, through the utility, after the adapter-level check above. Both must
            // pass before permissions are considered.
            if (bluetoothUtility.isBluetoothEnabled()) {
                if (PermissionsUtils.checkSelfPermissionForBluetoothscanAndConnect(this)) {
                    controller.OnBluetoothStatusUpdate(true);
                } else {
                    // Doing to get runtime permission from user if needed.
                    String locationPermissionRequestRationale;
                    String[] locationPermissionToRequest;
                    // Android 12 (S) and later need the Bluetooth scan/connect runtime
                    // permissions. Earlier releases need fine location plus the legacy BLUETOOTH
                    // and BLUETOOTH_ADMIN permissions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        locationPermissionRequestRationale = getString(R.string.app_needs_bluetooth_scan_connect_permission);
                        locationPermissionToRequest = PermissionsUtils.bluetoothScanPermission();
                    } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        // Fills the application name into the $PRODUCT placeholder of the location
                        // rationale string.
                        locationPermissionRequestRationale = getString(R.string.app_needs_location_permission).replace("$PRODUCT", getString(R.string.global_label_APPLICATION_NAME));
                        locationPermissionToRequest = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN};
                    } else {
                        locationPermissionRequestRationale = getString(R.string.app_needs_location_permission).replace("$PRODUCT", getString(R.string.global_label_APPLICATION_NAME));
                        locationPermissionToRequest = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN};
                    }

                    // The base class's requestPermissions shows the rationale and calls back. The
                    // controller only hears about a grant.
                    requestPermissions(locationPermissionToRequest, locationPermissionRequestRationale, new PermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            controller.OnBluetoothStatusUpdate(true);
                        }

                        // On denial, no status update is sent, so the flow waits for the user's
                        // next action.
                        @Override
                        public void onPermissionDenied() {
                            /*
                             * Do nothing.
                             */
                        }
                    });
                }
            } else {
                controller.OnBluetoothStatusUpdate(false);
            }
        }
    }

    @Override
    public String GetClassName() {
        // Returns the runtime class's simple name, so a subclass would report its own name.
        return this.getClass().getSimpleName();
    }

    @Override
    public HomeController GetHomeController() {

        // Looks up the controller registered under "HomeController". The cast assumes that
        // registration holds a HomeController.
        return (HomeController) mDsmApplication.getController("HomeController");
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void HideMeterPairingBackButton() {
        backButton.setVisibility(View.GONE);
    }

    /**
     * Starts a sync only when no "MeterDataSyncController" is registered, so a sync already in
     * progress is not duplicated. The start is delayed by 1000 ms on a Handler tied to the calling
     * thread's looper.
     */
    @Override
    public void InitiateMeterDataSync(final int dateOption, final int appMode) {
        if (mDsmApplication.getController("MeterDataSyncController") == null) {
            new Handler().postDelayed(() -> startMeterDataSync(dateOption, appMode), 1000);
        }

    }

    /**
     * The constructor is expected to start the sync itself, because the new object is not stored.
     * The activity then closes.
     */
    private void startMeterDataSync(int dateOption, int appMode) {
        new MeterDataSyncHandler(this, null, dateOption, appMode);
        finish();
    }

    @Override
    public void InitiateScan() {
        oneTouchManager.startScan();
    }

    /**
     * Asks the system BluetoothManager whether the device adapter is enabled. This is separate
     * from bluetoothUtility.isBluetoothEnabled, which the callers check as well.
     */
    public boolean IsBluetoothOn() {

        BluetoothManager bluetoothManager = (BluetoothManager) this.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        return bluetoothAdapter.isEnabled();
    }

    @Override
    public boolean IsOTRMeterPaired() {

        // Answers from the scan manager's static state rather than from anything this activity
        // holds.
        return OneTouchManagerUtil.isAnyMeterPaired();
    }

    @Override
    public void NavigateToHomeScreen() {
        // Closing this activity is enough to reach the home screen, which the code assumes lies
        // beneath it on the back stack.
        finish();
    }

    @Override
    public void NavigateToSelectMeterToOrderView() {
        // Opens the meter-ordering screen and removes this one from the back stack.
        Intent onBoardingGenericHomeViewintent = new Intent(this, SelectMeterToOrderActivity.class);
        startActivity(onBoardingGenericHomeViewintent);
        this.finish();
    }

    /**
     * Logs one analytics event per pairing outcome. The label
     * "Connections_And_Devices:BG_Meter_Pair" plus "_Success" or "_Failed" goes under "label", and
     * "click" goes under "action".
     */
    private void logPairingResult(boolean isSuccess) {
        DsmAnalyticsUtils dsmAnalyticsUtils = DsmAnalyticsUtils.getInstance(DsmApplication.getContext());

        // Attaches the external account and user ids as user properties when at least one of them
        // is set. Either value may still be null when passed on.
        if (PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null) {
            dsmAnalyticsUtils.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());
        }
        String label;
        Bundle params = new Bundle();
        String pairEventPrefix = "Connections_And_Devices" + ":" + "BG_Meter_Pair";
        if (isSuccess) {
            label = pairEventPrefix + "_Success";
            params.putString("action", "click");
            params.putString("label", label);
            getAnalyticsInstance().logEvent("Connection&Setting_BGMETER_Pair_Sucess", params);
        } else {
            label = pairEventPrefix + "_Failed";
            params.putString("action", "click");
            params.putString("label", label);
            getAnalyticsInstance().logEvent("Connection&Setting_BGMETER_Pair_Failed", params);
        }
    }

    /**
     * Called from onDestroy before super.onDestroy. Cleanup runs only while the base class's
     * application reference is set, and each helper is checked for null because onCreate can
     * return early.
     */
    @Override
    public void OnDestroy() {
        if (mDsmApplication != null) {
            if (oneTouchManager != null) {
                oneTouchManager.onDestory();
            }
            if (controller != null) {
                // Clears only this activity's reference. The application-level registration from
                // loadController stays unless ShowPreviousAcitivty removed it.
                controller = null;
            }
            if (bluetoothUtility != null) {
                bluetoothUtility.onDestory();
            }
        }
    }

    /**
     * Must run after the scan manager exists and before controller.OnViewLoaded. The scan
     * delegate's callbacks dereference both controller and bluetoothUtility, which are created
     * here.
     */
    private void loadController() {
        // The onboarding step id defaults to 0 when the extra is missing.
        int currentStepId = getIntent().getIntExtra("ONBOARDING_CURRENT_STEP_ID", 0);
        controller = new ConnectToOneTouchController(this, getIntent().getIntExtra(LAUNCH_MODE, 0), meterModel, currentStepId);
        bluetoothUtility = new BluetoothUtility(this, this);
        // Registered by name so other screens, such as the meter pager adapter, can reach the same
        // controller. ShowPreviousAcitivty undoes this.
        mDsmApplication.registerController("ConnectToOneTouchController", controller);
    }

    /**
     * Works on the list layout's views, so ShowLoadingScreen must have run first. It hides the
     * list, spins the loading image and asks the scan manager to pair the device at meterIndex.
     * The outcome returns through pairingSuccess or pairingFailed.
     */
    @Override
    public void ShowConnectingMeterScreen(String meterTypeAndNumber, int meterIndex) {

        turnOnMeterText.setText(meterTypeAndNumber);
        // INVISIBLE rather than GONE keeps the header's layout intact while blocking back
        // navigation during pairing.
        navigationBar.mBackButton.setVisibility(View.INVISIBLE);

        loadingBar.setVisibility(View.VISIBLE);
        startRotatingAnimation(loadingBar);
        meterList.setVisibility(View.GONE);
        oneTouchManager.pairDeviceAtIndex(meterIndex);

    }

    /**
     * Starts the repeating rotate animation from resources on the given image.
     */
    void startRotatingAnimation(ImageView image) {
        Animation rotate = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.rotate_forever);
        image.startAnimation(rotate);
    }

    /**
     * Plays the pop-out animation from resources on the given image.
     */
    void startPopOutAnimation(ImageView image) {
        Animation rotate = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.pop_out);
        image.startAnimation(rotate);
    }

    /**
     * Also relies on the views bound by ShowLoadingScreen. When the message equals the "detected
     * meters" string, ignoring case, the spinner is stopped and hidden. Any other message keeps it
     * spinning while the list stays visible.
     */
    @Override
    public void ShowDiscoveringMeterScreen(String meterTypeAndNumber) {

        turnOnMeterText.setText(meterTypeAndNumber);
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        if (meterTypeAndNumber.equalsIgnoreCase(getResources().getString(R.string.bluetooth_DETECTED_METERS))) {
            loadingBar.clearAnimation();
            loadingBar.setVisibility(View.GONE);
        } else {
            loadingBar.setVisibility(View.VISIBLE);
            startRotatingAnimation(loadingBar);
        }
        meterList.setVisibility(View.VISIBLE);
    }

    /**
     * Started with plain startActivity, so, unlike the no-meter and unit-of-measure dialogs, no
     * result returns to the controller.
     */
    @Override
    public void ShowErrorDialog(IDialogAttributes attributes) {
        DialogAttributes popUpAttributes = (DialogAttributes) attributes;
        Intent intent = new Intent(this.getApplicationContext(), PopUpDialog.class);
        // Tells the pop-up activity to skip its database check.
        intent.putExtra(BOOL_EXTRA_DO_SQL_CHECK, false);
        intent.putExtra("DialogAttributes", popUpAttributes);
        this.startActivity(intent);
    }

    /**
     * setContentView replaces the whole layout, so the navigation bar and every view must be
     * looked up again. Views bound by earlier screens no longer belong to the shown layout.
     */
    @Override
    public void ShowGoToBluetoothScreen() {

        setContentView(R.layout.jnj_verio_reflect_go_to_bluetooth_view);
        navigationBar = (NavigationBar)findViewById(R.id.global_app_header);
        navigationBar.setTitle(meterName + " " + meterModel);
        navigationBar.mGnbTitle.setTextColor(getColor(R.color.global_default_text_color));
        navigationBar.mToolbar.setBackgroundColor(getColor(R.color.global_dark_background_text_color));
        navigationBar.mGnbTitle.setTextSize(15.0f);
        navigationBar.mBackButton.setText(R.string.LBL_BACK);
        navigationBar.mBackButton.setVisibility(View.VISIBLE);

        // On this screen, back maps to the controller's left-button action, and the main button
        // maps to the right-button action.
        navigationBar.mBackButton.setOnClickListener(view -> onGoToBluetoothBackClick(view));

        ImageView imageView = (ImageView) findViewById(R.id.jnj_verio_reflect_go_to_bluetooth_otr_plus_image_view);
        // Application type 3 shows the first logo, and every other type shows the alternative
        // logo.
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3) {
            imageView.setImageResource(R.drawable.otr_plus_logo);
        } else {
            imageView.setImageResource(R.drawable.bluestar_logo_v26);
        }

        Button goToBluetoothOptionButton = (Button) findViewById(R.id.jnj_verio_reflect_go_to_bluetooth_button);
        goToBluetoothOptionButton.setOnClickListener(view -> onGoToBluetoothActionClick(view));

        // This local variable shadows the field of the same name, so the field keeps whatever view
        // ShowLoadingScreen last bound.
        LatoTextView turnOnMeterText = (LatoTextView) findViewById(R.id.jnj_verio_reflect_go_to_bluetooth_turn_on_your_meter_text_view);

        ImageView verioReflectRingImageView = (ImageView) findViewById(R.id.guidelines_to_enable_meter_bluetooth_verio_reflect_meter_ring_image_view);

        // Clearing first makes the pop-out animation restart from its beginning even if one was
        // still running on this view.
        verioReflectRingImageView.clearAnimation();

        startPopOutAnimation(verioReflectRingImageView);

        // Moves accessibility focus to the instruction text after a 100 ms interval, so screen
        // readers start at the new screen's heading.
        AccessibilityHandler.setForceFocusViewWithInterval(turnOnMeterText, 100);
    }

    /**
     * Reuses the settings layout but fills in the supplied heading, menu name and note. The meter
     * image is looked up by drawable name through the resource provider. Focus uses a 200 ms
     * interval instead of 100.
     */
    @Override
    public void ShowGoToChooseYourLanguageScreen(String meterTypeAndNumber, String meterMenuName, String specialNote, String meterSettingMenuImageUrl) {

        setContentView(R.layout.jnj_verio_reflect_go_to_settings_view);
        navigationBar = (NavigationBar)findViewById(R.id.global_app_header);
        navigationBar.setTitle(meterName + " " + meterModel);
        navigationBar.mGnbTitle.setTextColor(getColor(R.color.global_default_text_color));
        navigationBar.mToolbar.setBackgroundColor(getColor(R.color.global_dark_background_text_color));
        navigationBar.mGnbTitle.setTextSize(15.0f);
        navigationBar.mBackButton.setText(R.string.LBL_BACK);
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        navigationBar.mBackButton.setOnClickListener(view -> onGoToLanguageBackClick(view));

        TextView turnOnMeterText = (TextView) findViewById(R.id.jnj_verio_reflect_go_to_settings_turn_on_your_meter_text_view);
        TextView mainMenuText = (TextView) findViewById(R.id.jnj_verio_reflect_go_to_settings_main_menu);
        TextView specialNoteTextView = (TextView) findViewById(R.id.description_text);
        ImageView meterImageView = (ImageView) findViewById(R.id.jnj_verio_reflect_go_to_settings_meter_image_view);
        meterImageView.setImageResource(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetResourceIdentifier(meterSettingMenuImageUrl, "drawable",
                getPackageName()));

        turnOnMeterText.setText(meterTypeAndNumber);
        mainMenuText.setText(meterMenuName);
        specialNoteTextView.setText(specialNote);

        AccessibilityHandler.setForceFocusViewWithInterval(turnOnMeterText, 200);

        ImageView imageView = (ImageView) findViewById(R.id.jnj_verio_reflect_go_to_settings_otr_plus_image_view);
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3) {
            imageView.setImageResource(R.drawable.otr_plus_logo);
        } else {
            imageView.setImageResource(R.drawable.bluestar_logo_v26);
        }

        Button goToSettingsOptionButton = (Button) findViewById(R.id.jnj_verio_reflect_go_to_settings_button);
        goToSettingsOptionButton.setOnClickListener(view -> onGoToLanguageActionClick(view));
    }

    /**
     * Same settings layout as above without the extra texts. The title's width limit is lifted so
     * the longer meter name is not clipped.
     */
    @Override
    public void ShowGoToSettingsScreen() {

        setContentView(R.layout.jnj_verio_reflect_go_to_settings_view);
        navigationBar = (NavigationBar)findViewById(R.id.global_app_header);
        navigationBar.setTitle(meterName + " " + meterModel);
        navigationBar.mGnbTitle.setTextColor(getColor(R.color.global_default_text_color));
        navigationBar.mGnbTitle.setMaxWidth(Integer.MAX_VALUE);
        navigationBar.mToolbar.setBackgroundColor(getColor(R.color.global_dark_background_text_color));
        navigationBar.mGnbTitle.setTextSize(15.0f);
        navigationBar.mBackButton.setText(R.string.LBL_BACK);
        navigationBar.mBackButton.setVisibility(View.VISIBLE);

        navigationBar.mBackButton.setOnClickListener(view -> onGoToSettingsBackClick(view));

        ImageView imageView = (ImageView) findViewById(R.id.jnj_verio_reflect_go_to_settings_otr_plus_image_view);
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3) {
            imageView.setImageResource(R.drawable.otr_plus_logo);
        } else {
            imageView.setImageResource(R.drawable.bluestar_logo_v26);
        }

        Button goToSettingsOptionButton = (Button) findViewById(R.id.jnj_verio_reflect_go_to_settings_button);
        goToSettingsOptionButton.setOnClickListener(view -> onGoToSettingsActionClick(view));

        TextView turnOnMeterText = (TextView) findViewById(R.id.jnj_verio_reflect_go_to_settings_turn_on_your_meter_text_view);

        AccessibilityHandler.setForceFocusViewWithInterval(turnOnMeterText, 100);

    }

    /**
     * Each screen has its own handler pair, but every back handler calls OnLeftBtnClick and every
     * main-action handler calls OnRightBtnClick. The controller's current screen decides what
     * these do.
     */
    private void onGoToBluetoothBackClick(View view) {

        controller.OnLeftBtnClick();
    }

    private void onGoToBluetoothActionClick(View view) {

        controller.OnRightBtnClick();
    }

    private void onGoToLanguageActionClick(View view) {

        controller.OnRightBtnClick();
    }

    private void onGoToLanguageBackClick(View view) {

        controller.OnLeftBtnClick();
    }

    private void onGoToSettingsBackClick(View view) {

        controller.OnLeftBtnClick();
    }

    private void onGoToSettingsActionClick(View view) {

        controller.OnRightBtnClick();
    }

    private void onLoadingBackClick(View view) {

        controller.OnLeftBtnClick();
    }

    private void onGuidelinesBackClick(View view) {

        controller.OnLeftBtnClick();
    }

    private void onGuidelinesActionClick(View view) {

        controller.OnRightBtnClick();
    }

    private void onSelectMeterBackClick(View view) {

        controller.OnLeftBtnClick();
    }

    /**
     * Skip is reported as a separate event, distinct from both back and action.
     */
    private void onSelectMeterSkipClick(View view) {

        controller.OnSkipButtonClick();
    }

    /**
     * The controller is notified before the analytics event is sent.
     */
    private void onSelectMeterNeedMeterClick(View view) {
        controller.OnINeedMeterButtonClick();
        sendMeterOrderAnalytics();
    }

    /**
     * The left and right pictures on the screen-choice view report separate controller events.
     */
    private void onScreenOptionLeftClick(View view) {
        controller.OnSelectTheScreenWhatYouSeeViewLeftImageOptionClick();
    }

    private void onScreenOptionRightClick(View view) {
        controller.OnSelectTheScreenWhatYouSeeViewRightImageOptionClick();
    }

    private void onScreenOptionBackClick(View view) {
        controller.OnLeftBtnClick();
    }

    private void onScreenOptionSkipClick(View view) {
        controller.OnSkipButtonClick();
    }


    /**
     * Binds turnOnMeterText, loadingBar, meterList and a fresh meterAdapter. The connecting,
     * discovering and scanned-device methods dereference these, so this screen must be shown
     * before them.
     */
    @Override
    public void ShowLoadingScreen() {

        setContentView(R.layout.discover_and_show_meter_list_view);
        navigationBar = (NavigationBar)findViewById(R.id.global_app_header);
        navigationBar.setTitle(meterName + " " + meterModel);
        navigationBar.mGnbTitle.setTextColor(getColor(R.color.global_default_text_color));
        navigationBar.mToolbar.setBackgroundColor(getColor(R.color.global_dark_background_text_color));
        navigationBar.mGnbTitle.setTextSize(15.0f);
        navigationBar.mBackButton.setText(R.string.LBL_BACK);
        navigationBar.mBackButton.setVisibility(View.VISIBLE);

        navigationBar.mBackButton.setOnClickListener(view -> onLoadingBackClick(view));

        turnOnMeterText = (TextView) findViewById(R.id.discover_and_show_meter_list_view_turn_on_your_meter_text_view);
        loadingBar = (ImageView) findViewById(R.id.discover_and_show_meter_list_view_loading_bar);
        meterList = (RecyclerView) findViewById(R.id.discover_and_show_meter_list_view_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        meterList.setLayoutManager(layoutManager);
        // A tap on row n asks the controller to pair meter n. Long clicks return false, so they
        // are not consumed.
        meterAdapter = new ConnectToOneTouchAdapter(this, new ListItemClickListener() {

            @Override
            public void onListItemClick(int position) {
                controller.OnPairMeterButtonClick(position);
            }

            @Override
            public boolean onListItemLongClick(int position) {
                return false;
            }
        });
        meterList.setAdapter(meterAdapter);

        AccessibilityHandler.setForceFocusViewWithInterval(turnOnMeterText, 100);
    }

    /**
     * Guides the user through enabling Bluetooth on the meter itself. Which ring animations show
     * depends on the controller's mScreenNumber and mCurrentMeterType, and the step text goes to
     * one of two text views. The scan device list is cleared at the end.
     */
    @Override
    public void ShowMeterBluetoothSettingScreen(String menu, String menuAccessSteps, String which_meter_type_url) {
        setContentView(R.layout.guidelines_to_enable_meter_bluetooth_view);
        navigationBar = (NavigationBar)findViewById(R.id.global_app_header);
        navigationBar.setTitle(meterName + " " + meterModel);
        navigationBar.mGnbTitle.setTextColor(getColor(R.color.global_default_text_color));
        navigationBar.mToolbar.setBackgroundColor(getColor(R.color.global_dark_background_text_color));
        navigationBar.mGnbTitle.setTextSize(15.0f);
        navigationBar.mBackButton.setText(R.string.LBL_BACK);
        navigationBar.mBackButton.setVisibility(View.VISIBLE);

        navigationBar.mBackButton.setOnClickListener(view -> onGuidelinesBackClick(view));

        ImageView imageView = (ImageView) findViewById(R.id.guidelines_to_enable_meter_bluetooth_otr_plus_image_view);
        // Three cases: application type 3 shows its logo, type 1 hides the image entirely, and any
        // other type shows the alternative logo.
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3) {
            imageView.setImageResource(R.drawable.otr_plus_logo);
        } else if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 1) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageResource(R.drawable.bluestar_logo_v26);
        }
        Button goToSettingsOptionButton = (Button) findViewById(R.id.guidelines_to_enable_meter_bluetooth_button);
        TextView menuText = (TextView) findViewById(R.id.guidelines_to_enable_meter_bluetooth_turn_on_your_meter_text_view);
        ImageView imageViewUrl = (ImageView) findViewById(R.id.guidelines_to_enable_meter_bluetooth_meter_image_view);
        TextView menuTextAccessSteps = (TextView) findViewById(R.id.guidelines_to_enable_meter_bluetooth_description_text_view);
        TextView meterGuideLinesDescription = (TextView) findViewById(R.id.guidelines_to_turn_on_meter_description_text_view);
        ImageView largeRingImageView = (ImageView) findViewById(R.id.guidelines_to_enable_meter_bluetooth_large_ring_image_view);
        ImageView smallRingImageView = (ImageView) findViewById(R.id.guidelines_to_enable_meter_bluetooth_small_ring_image_view);
        ImageView verioReflectRingImageView = (ImageView) findViewById(R.id.guidelines_to_enable_meter_bluetooth_verio_reflect_meter_ring_image_view);

        // On screen 2, meter types 1, 4 and 6 get the large ring only, and all others get the
        // third ring. The steps go into the guideline description view.
        if (controller.mScreenNumber == 2) {
            if (controller.mCurrentMeterType == 1 ||
                    controller.mCurrentMeterType == 4 ||
                    controller.mCurrentMeterType == 6) {
                largeRingImageView.setVisibility(View.VISIBLE);
                smallRingImageView.clearAnimation();
                smallRingImageView.setVisibility(View.GONE);
                verioReflectRingImageView.clearAnimation();
                verioReflectRingImageView.setVisibility(View.GONE);
                startPopOutAnimation(largeRingImageView);
            } else {
                largeRingImageView.clearAnimation();
                largeRingImageView.setVisibility(View.GONE);
                smallRingImageView.clearAnimation();
                smallRingImageView.setVisibility(View.GONE);
                verioReflectRingImageView.setVisibility(View.VISIBLE);
                startPopOutAnimation(verioReflectRingImageView);
            }

            meterGuideLinesDescription.setVisibility(View.VISIBLE);
            meterGuideLinesDescription.setText(menuAccessSteps);

        } else {
            // Off screen 2, meter types 1, 4 and 6 pulse both the large and small rings. Screen 5
            // shows only the third ring, and any other case shows no ring at all.
            if (controller.mCurrentMeterType == 1 ||
                    controller.mCurrentMeterType == 4 ||
                    controller.mCurrentMeterType == 6) {
                verioReflectRingImageView.clearAnimation();
                verioReflectRingImageView.setVisibility(View.GONE);
                largeRingImageView.setVisibility(View.VISIBLE);
                smallRingImageView.setVisibility(View.VISIBLE);
                startPopOutAnimation(largeRingImageView);
                startPopOutAnimation(smallRingImageView);
            } else if (controller.mScreenNumber == 5) {
                largeRingImageView.clearAnimation();
                largeRingImageView.setVisibility(View.GONE);
                smallRingImageView.clearAnimation();
                smallRingImageView.setVisibility(View.GONE);
                verioReflectRingImageView.setVisibility(View.VISIBLE);
                startPopOutAnimation(verioReflectRingImageView);
            } else {
                verioReflectRingImageView.clearAnimation();
                largeRingImageView.clearAnimation();
                smallRingImageView.clearAnimation();
                verioReflectRingImageView.setVisibility(View.GONE);
                largeRingImageView.setVisibility(View.GONE);
                smallRingImageView.setVisibility(View.GONE);
            }

            menuTextAccessSteps.setVisibility(View.VISIBLE);
            menuTextAccessSteps.setText(menuAccessSteps);
            // Forced accessibility focus happens only in this branch, so screen 2 keeps the
            // platform's default focus.
            AccessibilityHandler.setForceFocusViewWithInterval(menuText, 100);
        }

        menuText.setText(menu);
        imageViewUrl.setImageResource(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetResourceIdentifier(which_meter_type_url, "drawable",
                getPackageName()));

        goToSettingsOptionButton.setOnClickListener(view -> onGuidelinesActionClick(view));

        // Clears earlier scan results, so any scan after this screen starts from an empty list.
        oneTouchManager.clearScanDeviceList();
    }

    /**
     * Requires skipButton to have been bound by the select-meter or choose-screen layout.
     */
    @Override
    public void ShowMeterPairingSkipButton() {
        skipButton.setVisibility(View.VISIBLE);
    }

    /**
     * Launched through noMeterFoundLauncher, so the dialog's result code becomes either a retry or
     * a cancel on the controller.
     */
    @Override
    public void ShowNoMeterFoundDialog(IDialogAttributes attributes) {

        DialogAttributes popUpAttributes = (DialogAttributes) attributes;
        Intent intent = new Intent(this.getApplicationContext(), PopUpDialog.class);
        intent.putExtra(BOOL_EXTRA_DO_SQL_CHECK, false);
        intent.putExtra("DialogAttributes", popUpAttributes);
        noMeterFoundLauncher.launch(intent);
    }

    @Override
    public void ShowPhoneBluetoothTurnOnOption() {
        // The utility starts the enable request. Its result comes back through onActivityResult,
        // which forwards it to the utility.
        bluetoothUtility.enableBluetooth();

    }

    @Override
    public void ShowPreviousAcitivty() {

        // Unregisters the controller before finishing, so later name lookups no longer find it.
        mDsmApplication.removeController("ConnectToOneTouchController");
        this.finish();
    }

    /**
     * Called after scanning with the found devices. It hides the spinner, re-enables back and
     * hands the list to the adapter, which again depends on ShowLoadingScreen having bound these
     * views.
     */
    @Override
    public void ShowScannedDeviceScreen(IWDObjectList dataSet) {

        navigationBar.mBackButton.setVisibility(View.VISIBLE);

        loadingBar.clearAnimation();
        loadingBar.setVisibility(View.GONE);

        meterList.setVisibility(View.VISIBLE);
        meterAdapter.UpdateDataSet(dataSet);
    }

    /**
     * Shows a pager of meters built from the given list, sharing the controller with the pager
     * adapter. ineedmeter chooses between an order-a-meter button and a back button, so only one
     * of them is visible.
     */
    @Override
    public void ShowSelectMeterScreen(IWDObjectList scannedDeviceList, boolean ineedmeter) {

        setContentView(R.layout.jnj_select_meter_view);
        backButton = (TextView) findViewById(R.id.jnj_select_meter_back_button_image_view);
        backButton.setOnClickListener(view -> onSelectMeterBackClick(view));

        ImageView imageView = (ImageView) findViewById(R.id.jnj_select_meter_otr_plus_image_view);
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3) {
            imageView.setImageResource(R.drawable.otr_plus_logo);
        } else {
            imageView.setImageResource(R.drawable.bluestar_logo_v26);
        }

        skipButton = (TextView) findViewById(R.id.jnj_select_meter_skip_button_text_view);
        skipButton.setOnClickListener(view -> onSelectMeterSkipClick(view));

        ViewPager pager = (ViewPager) findViewById(R.id.jnj_select_meter_view_view_pager);
        SelectYouMeterViewPagerAdapter pagerAdapter = new SelectYouMeterViewPagerAdapter(this, scannedDeviceList, controller);
        // 150 dp converted to pixels for this screen, for example 300 px at density 2.0. It is
        // applied as a negative margin, so neighbouring pages overlap the current one.
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 150, getResources().getDisplayMetrics());
        pager.setPageMargin(-pageMargin);
        pager.setAdapter(pagerAdapter);

        CirclePageIndicator circlePageIndicator = (CirclePageIndicator) findViewById(R.id.jnj_select_meter_circlepageindicator);
        circlePageIndicator.setViewPager(pager);
        // The page indicator is hidden when the list holds exactly 2 entries, and shown for any
        // other count.
        if (scannedDeviceList.Count() == 2) {
            circlePageIndicator.setVisibility(View.GONE);
        } else {
            circlePageIndicator.setVisibility(View.VISIBLE);
        }

        Button ineedMeterButton = (Button) findViewById(R.id.need_meter_button);

        if (ineedmeter) {
            ineedMeterButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.GONE);
        } else {
            ineedMeterButton.setVisibility(View.GONE);
            backButton.setVisibility(View.VISIBLE);
        }

        ineedMeterButton.setOnClickListener(view -> onSelectMeterNeedMeterClick(view));

    }

    /**
     * Fills a two-option picker with titles, descriptions and drawables looked up by name. Tapping
     * either picture reports the left or right choice to the controller, and back and skip are
     * bound like the other pairing screens.
     */
    @Override
    public void ShowSelectScreenThatYouSeeOnYourMeterView(String screenThatYouSeeTitle, String screenOption1Name, String screenOption2Name, String screenWhatYouSeeInformationText, String screenOption1ImageName, String screenOption2ImageName) {

        setContentView(R.layout.jnj_reflect_choose_the_screen_that_you_see_view);

        TextView screenThatYouSeeTitleTextView = (TextView) findViewById(R.id.jnj_reflect_choose_the_screen_what_you_see_title_text_view);
        TextView screenOption1NameTextView = (TextView) findViewById(R.id.jnj_reflect_choose_the_screen_what_you_see_left_image_text);
        TextView screenOption2NameTextView = (TextView) findViewById(R.id.jnj_reflect_choose_the_screen_what_you_see_right_image_text);
        TextView screenWhatYouSeeInformationTextView = (TextView) findViewById(R.id.jnj_reflect_choose_the_screen_what_you_see_description_text);

        ImageView leftPicture = (ImageView) findViewById(R.id.jnj_reflect_choose_the_screen_what_you_see_left_image_view);
        ImageView rightPicture = (ImageView) findViewById(R.id.jnj_reflect_choose_the_screen_what_you_see_right_image_view);

        IResourceProvider provider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();

        leftPicture.setImageResource(provider.GetResourceIdentifier(screenOption1ImageName, "drawable", getPackageName()));
        rightPicture.setImageResource(provider.GetResourceIdentifier(screenOption2ImageName, "drawable", getPackageName()));

        leftPicture.setOnClickListener(view -> onScreenOptionLeftClick(view));
        rightPicture.setOnClickListener(view -> onScreenOptionRightClick(view));

        screenThatYouSeeTitleTextView.setText(screenThatYouSeeTitle);
        screenOption1NameTextView.setText(screenOption1Name);
        screenOption2NameTextView.setText(screenOption2Name);
        screenWhatYouSeeInformationTextView.setText(screenWhatYouSeeInformationText);

        backButton = (TextView) findViewById(R.id.jnj_reflect_choose_the_screen_what_you_see_back_button_image_view);
        backButton.setOnClickListener(view -> onScreenOptionBackClick(view));

        // Looks up the logo by the settings layout's id, so the choose-screen layout is expected
        // to contain a view with that id.
        ImageView imageView = (ImageView) findViewById(R.id.jnj_verio_reflect_go_to_settings_otr_plus_image_view);
        if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3) {
            imageView.setImageResource(R.drawable.otr_plus_logo);
        } else {
            imageView.setImageResource(R.drawable.bluestar_logo_v26);
        }
        skipButton = (TextView) findViewById(R.id.jnj_reflect_choose_the_screen_what_you_see_skip_button_text_view);
        skipButton.setOnClickListener(view -> onScreenOptionSkipClick(view));

    }

    @Override
    public void ShowUomUpdateConfirmationDialog(IDialogAttributes attributes) {
        // Launched through uomChangeLauncher, so the user's choice comes back as the confirm or
        // cancel callback on the controller.
        DialogAttributes popUpAttributes = (DialogAttributes) attributes;
        Intent intent = new Intent(this.getApplicationContext(), PopUpDialog.class);
        intent.putExtra(BOOL_EXTRA_DO_SQL_CHECK, false);
        intent.putExtra("DialogAttributes", popUpAttributes);
        uomChangeLauncher.launch(intent);

    }

    @Override
    public void StopScan() {
        // Stops the scan manager's device scan.
        oneTouchManager.stopScanForDevices();
    }

    /**
     * Results from activities started with request codes, such as the enable-Bluetooth request,
     * arrive here and go to the utility. The launchers above handle their own results separately.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        bluetoothUtility.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * In launch mode 4 the system back key has its own controller event. In every other mode it
     * acts like the on-screen back button.
     */
    @Override
    public void onBackPressed() {
        if (controller.mLaunchMode == 4) {
            controller.OnBackButtonPressed();
        } else {
            controller.OnLeftBtnClick();
        }
    }

    /**
     * Continues after the adapter is on. If location is off, the utility is asked to enable it.
     * Otherwise coarse location is requested, and only a grant reports Bluetooth as available to
     * the controller.
     */
    @Override
    public void onBluetoothEnabled() {
        if (!bluetoothUtility.IsLocationOn()) {
            bluetoothUtility.enableLocation();
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, getStringFromResource(getString(R.string.app_needs_location_permission)), new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    controller.OnBluetoothStatusUpdate(true);
                }

                @Override
                public void onPermissionDenied() {
                    /*
                     * Do nothing.
                     */
                }
            });
        }
    }

    /**
     * Set-up order matters: read the meter extras, build the scan manager with its delegate,
     * create and register the controller, then let the controller choose the first screen through
     * OnViewLoaded.
     */
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        // When the base class flags the database environment as lost, the activity closes before
        // any helper or controller is created. OnDestroy's null checks cover this case.
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }
        meterModel = getIntent().getStringExtra("OTR_METER_MODEL");
        meterName = getIntent().getStringExtra("OTR_METER_NAME");
        imageUrl = getIntent().getStringExtra("IMAGE_URL");

        // Translates scan-manager callbacks into controller events. Each callback assumes
        // loadController has already run.
        oneTouchManager = new OneTouchManagerUtil(new OneTouchManagerUtil.OneTouchScanDelegate() {
            @Override
            public void onScanCompleted() {
                controller.OnScanCompleted();

            }

            @Override
            public void scanError(String errorMessage) {

            }

            // The reported flag is not used. The status is re-read from bluetoothUtility instead.
            @Override
            public void blueToothStatus(boolean isBluetoothOn) {
                controller.OnBluetoothStatusUpdate(bluetoothUtility.isBluetoothEnabled());
            }

            @Override
            public void scannedDevice(BGMeterLookUpDTO lookupDTO) {
                controller.OnDeviceFound(lookupDTO);
            }

            // Logs the analytics outcome first, then hands the controller the device, the image
            // extra and the list position.
            @Override
            public void pairingSuccess(BGMeterLookUpDTO lookupDTO, int position) {
                logPairingResult(true);
                controller.OnPairingSuccess(lookupDTO, imageUrl, position);
            }

            @Override
            public void pairingFailed(String errorMessage) {
                logPairingResult(false);
                controller.OnPairingFailed(errorMessage);

            }
        }, this);

        loadController();
        controller.OnViewLoaded();
    }

    @Override
    protected void onDestroy() {

        // Custom cleanup runs before super.onDestroy, while the base class's fields are still set.
        OnDestroy();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls see the new extras. Values already read in onCreate and the
        // existing controller are not rebuilt.
        this.setIntent(intent);
    }

    @Override
    protected void onStart() {

        super.onStart();
    }

    /**
     * Shows a non-cancelable alert with only an OK button. The null listener means a tap just
     * dismisses it.
     */
    @Override
    public void showInformationalLogoutMessage(IDialogAttributes attributes) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(attributes.getMessage());
        alertDialogBuilder.setTitle(attributes.getTitle());
        alertDialogBuilder.setCancelable(false);

        alertDialogBuilder.setPositiveButton(getResources().getString(R.string.global_label_OK), null);

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

        // Buttons exist only after show(). The negative button is never configured, so it can be
        // null, which the checks below allow for.
        TextView positiveButton = (TextView) alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        TextView negativeButton = (TextView) alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        // Colors the buttons with the theme's primaryThemeColor attribute.
        int color = UIUtils.getThemeColorInInt(this, "primaryThemeColor", R.attr.primaryThemeColor);
        if (positiveButton != null) {
            positiveButton.setTextColor(color);
        }
        if (negativeButton != null) {
            negativeButton.setTextColor(color);
        }
    }

    /**
     * Sends "OnBoarding_MeterOrderButtonClick" with the label
     * "On_Boarding:I_need_meter_button_click". It attaches the external ids first when either one
     * is set, the same as logPairingResult.
     */
    private void sendMeterOrderAnalytics() {
        String label = "On_Boarding" + ":I_need_meter_button_click";
        Bundle params = new Bundle();
        params.putString("action", "click");
        params.putString("label", label);
        DsmAnalyticsUtils dsmAnalyticsUtils = DsmAnalyticsUtils.getInstance(this);
        if (PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null)
            dsmAnalyticsUtils.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());
        dsmAnalyticsUtils.logEvent("OnBoarding_MeterOrderButtonClick", params);
    }
}
