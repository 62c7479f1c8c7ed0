/*
 * Lists the supported Bluetooth peripherals for one device category and sends the user to the
 * matching connect screen. onCreate empties the passive peripheral set, enables Bluetooth and
 * loads the supported peripherals, then builds and registers a BelnovelPeripheralListController
 * before inflating the layout, because the adapter and the final OnViewLoaded call both need that
 * controller. The controller receives this activity and reaches it through the view methods here:
 * filling the list, showing or hiding a progress dialog, checking Bluetooth and starting a
 * session. onResume calls OnViewUpdate each time, and onDestroy unregisters the controller and
 * drops view references.
 */
package com.selritra.platform.android.ui.validicble;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.AppInitializer;

import com.belnovel.common.BelnovelLog;
import com.belnovel.mobile.Peripheral;
import com.belnovel.mobile.Session;
import com.belnovel.mobile.User;
import com.belnovel.mobile.BelnovelMobile;
import com.belnovel.mobile.ble.BluetoothPeripheral;
import com.belnovel.mobile.ble.BluetoothPeripheralController;
import com.belnovel.mobile.ble.PassiveBluetoothManager;
import com.belnovel.mobile.ble.BelnovelBluetoothInitializer;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.NavigationBarController;
import com.selritra.mobile.diabetes.controllers.BelnovelPeripheralListController;
import com.selritra.mobile.diabetes.sync.dtos.DeviceDTO;
import com.selritra.mobile.diabetes.views.IBelnovelPeripheralsListView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.omronbpbluetooth.ConnectToOmronBPMeterActivity;
import com.selritra.platform.android.ui.onetouchbluetooth.ConnectToOneTouchActivity;
import com.selritra.platform.android.util.PermissionsUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The view methods below are reached through the controller built in loadController, which is
 * handed this activity as its view.
 */
public class BelnovelPeripheralsListActivity extends DsmActivity implements IBelnovelPeripheralsListView
{
    /** The Constant TAG. */
    public static final String TAG = "BelnovelPeripheralsListActivity";
    /**
     * Extra keys for the Intents this screen starts; CATEGORY_TYPE, FROM_DRAWER_MENU and
     * FROM_LOGBOOK are also read from the incoming Intent in loadController, so senders must use
     * the same keys.
     */
    public static final String IS_PAIRING = "isPairing";
    public static final String CATEGORY_TYPE = "CATEGORY_TYPE";
    public static final String PERIPHERAL = "peripheral";
    public static final String IMAGE_URL = "IMAGE_URL";
    public static final String OTR_METER_NAME = "OTR_METER_NAME";
    public static final String OTR_METER_MODEL = "OTR_METER_MODEL";
    public static final String FROM_DRAWER_MENU = "FROM_DRAWER_MENU";
    public static final String FROM_LOGBOOK = "FROM_LOGBOOK";

    /**
     * Filled once in onCreate from BluetoothPeripheral.getSupportedPeripherals and searched by ID
     * in NavigateToConnectPeripheralView; set to null in OnDestroy.
     */
    private List<Peripheral> peripherals = new ArrayList<>();
    private RecyclerView availablePeripheralList;
    private BelnovelPeripheralListAdapter peripheralListAdapter;
    private RelativeLayout availablePeripheralListLayout;
    private BelnovelPeripheralListController controller;
    private NavigationBar navigationBar;

    /**
     * Read from the CATEGORY_TYPE extra with default 0; 1 and 2 pick the meters and monitors
     * headers, and any other value, 0 included, picks the scale header. Values 1, 2 and 3 also
     * select the analytics event in onBackPressed.
     */
    private int categoryType;

    private TextView headerTextView;
    private TextView disclaimerText;
    private boolean fromDrawerMenu;
    /**
     * Stays null when the FROM_LOGBOOK extra is absent; onBackPressed treats null and "LOGBOOK"
     * (any case) differently.
     */
    private String fromLogbook;
    private boolean fromSyncError;
    private LinearLayout treatmentLayout;
    private ConstraintLayout indicationSafetyLayout;

    /**
     * Both parameters are unused; the signature only matches the positive-button listener in
     * enableLocation.
     */
    private void openLocationSettings(DialogInterface dial, int n) {
        startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }

    private void onBackClicked(View v) {
        onBackPressed();
        return;
    }

    private void onSafetyWarningClicked(View v) {
        // The navigation bar's presenter is attached on first use, so the cast below has a
        // presenter to work on even if nothing attached it before this click.
        if (this.navigationBar.GetPresenter() == null) {
            this.navigationBar.attachToController();
        }
        ((NavigationBarController)this.navigationBar.GetPresenter()).OnIndicationsAndSafetyWarningClick();
        return;
    }

    /**
     * Method to start a activity (@theNewActivity), clearing the activities above it.
     *
     * @param theNewActivity Instance of Activity class
     */
    private void startActivityClearTop(final Class theNewActivity)
    {
        final Intent intent = new Intent(this, theNewActivity);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void loadController()
    {
        // Defaults when extras are missing: category 0, not from the drawer, no logbook value and
        // no sync error. The sync-error key is a literal, not one of the constants above.
        categoryType = getIntent().getIntExtra(CATEGORY_TYPE, 0);
        fromDrawerMenu = getIntent().getBooleanExtra(FROM_DRAWER_MENU, false);
        fromLogbook = getIntent().getStringExtra(FROM_LOGBOOK);
        fromSyncError = getIntent().getBooleanExtra("FROM_SYNC_ERROR", false);
        // Relies on a BaseController already registered in the application under this name.
        BaseController baseController = (BaseController) mDsmApplication.getController("BaseController");
        controller = new BelnovelPeripheralListController(this, baseController, categoryType);
        // Registered under the same name that OnDestroy removes, so the pair must stay in step.
        mDsmApplication.registerController("BelnovelPeripheralListController", controller);
    }

    /**
     * Method to initialize the UIComponents.
     */
    private void loadUI()
    {
        final Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.global_navigation_bar_background_color));
        // The window's status bar is tinted before the content view is set.
        setContentView(R.layout.activity_belnovel_peripheral_list);

        // Initialize Navigation Bar
        navigationBar = findViewById(R.id.global_app_header);
        navigationBar.mBackButton.setVisibility(View.VISIBLE);
        navigationBar.mBackButton.setTextColor(getColor(R.color.primary_text_color));
        // The back button shares onBackPressed, so its category analytics and app-type navigation
        // rules apply here too.
        navigationBar.mBackButton.setOnClickListener(v -> onBackClicked(v));

        // Initialize Relative layout
        availablePeripheralListLayout = (RelativeLayout) findViewById(R.id.belnovel_available_peripheral_list_relative_layout);
        // Get a handle to the RecyclerView.
        availablePeripheralList = (RecyclerView) findViewById(R.id.belnovel_available_peripheral_list_recycler_view);
        // Declares that item changes don't alter the RecyclerView's own size, letting it skip
        // relayout of itself.
        availablePeripheralList.setHasFixedSize(true);
        // Create an adapter and supply the data to be displayed.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        availablePeripheralList.setLayoutManager(linearLayoutManager);
        // The adapter takes the controller, which is why onCreate runs loadController before
        // loadUI.
        peripheralListAdapter = new BelnovelPeripheralListAdapter(this, controller);
        // Connect the adapter with the RecyclerView.
        availablePeripheralList.setAdapter(peripheralListAdapter);
        disclaimerText = (TextView) findViewById(R.id.disclaimer_text);
        // Initialize Header Text View
        headerTextView = (TextView) findViewById(R.id.belnovel_peripheral_list_item_header_text_view);
        treatmentLayout = findViewById(R.id.zepbound_injection_treatment_layout);
        indicationSafetyLayout = findViewById(R.id.indication_safety_holder_layout);
        indicationSafetyLayout.setOnClickListener(view -> onSafetyWarningClicked(view));


        // Called only after every view field is assigned, so a call back into
        // ShowAvailablePeripheralList finds the header, disclaimer and layouts ready.
        controller.OnViewLoaded();
    }

    /**
     * Checks that location is on and the Bluetooth permissions are granted, then reports the Bluetooth status
     */
    @Override
    public void CheckForPhoneBluetoothStatus() {
        // Location is checked first; when it is off the user only gets the enable dialog and no
        // Bluetooth status is reported.
        if( IsLocationOn() ){
            if( PermissionsUtils.checkSelfPermissionForBluetoothscanAndConnect(this)){
                controller.OnBluetoothStatusUpdate(true);
            }else{
                String message;
                String [] permissions;
                // Android 12 (S) and later ask for the scan/connect permissions; older versions
                // ask for fine location plus the legacy BLUETOOTH and BLUETOOTH_ADMIN permissions.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                    message = getString(R.string.app_needs_bluetooth_scan_connect_permission);
                    permissions = PermissionsUtils.bluetoothScanPermission();
                }else{
                    // The $PRODUCT placeholder in the message is replaced by the application name.
                    message = getString(R.string.app_needs_location_permission).replace("$PRODUCT", getString(R.string.global_label_APPLICATION_NAME));
                    permissions = new String[] {Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.BLUETOOTH,Manifest.permission.BLUETOOTH_ADMIN};
                }
                requestPermissions(permissions, message, new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // After a fresh grant the status is reported only if the Bluetooth radio
                        // is on; if it is off, or the request is denied, nothing is reported.
                        if(PermissionsUtils.IsBluetoothTurnedOn()) {
                            controller.OnBluetoothStatusUpdate(true);
                        }
                    }
                    @Override
                    public void onPermissionDenied() {
                    }
                });
            }
        }else {
            enableLocation();
        }
    }

    @Override
    public String GetClassName()
    {
        return this.getClass().getSimpleName();
    }

    @Override
    public Presenter GetPresenter()
    {
        return controller;
    }

    @Override
    public void HideLoadingView()
    {
        dismissProgressDialog();
    }

    /**
     * Method to check gps location is enabled.
     *
     * @return {@code true} if the GPS location is enabled.
     */
    public boolean IsLocationOn()
    {
        // Only the GPS provider counts, so a device with network-only location is treated as off;
        // a null manager also gives false.
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER))
        {
            return true;
        }
        return false;
    }

    /**
     * Navigates to the connect peripheral view
     */
    @Override
    public void NavigateToConnectPeripheralView(int id, DeviceDTO stride){
        RemoteLogger.i(TAG, "User clicked Navigate To Connect Belnovel Peripheral");

        // The ID must belong to one of the peripherals loaded in onCreate; the first match is cast
        // to BluetoothPeripheral and passed along with its pairing requirement.
        BluetoothPeripheral  currentPeripheral = null;
        for(Peripheral peripheral: peripherals ){
            if(peripheral.getPeripheralID() == id){
                currentPeripheral = (BluetoothPeripheral) peripheral;
                break;
            }
        }
        Intent intent = new Intent(this, BelnovelConnectPeripheralActivity.class);
        intent.putExtra(PERIPHERAL, currentPeripheral);
        intent.putExtra(IS_PAIRING, currentPeripheral.requiresPairing());
        // Category and origin flags are forwarded unchanged from the incoming Intent.
        intent.putExtra(CATEGORY_TYPE, categoryType);
        intent.putExtra(FROM_DRAWER_MENU, fromDrawerMenu);
        intent.putExtra(FROM_LOGBOOK, fromLogbook);
        startActivity(intent);

    }

    @Override
    public void NavigateToConnectToOmronBPMeterView(int categoryType, String imageUrl) {
        RemoteLogger.i(TAG, "User clicked Navigate To Connect To Omron BPMeter");
        Intent intent = new Intent(this, ConnectToOmronBPMeterActivity.class);
        // The Omron screen receives the category under "LAUNCH_MODE" rather than CATEGORY_TYPE.
        intent.putExtra("LAUNCH_MODE", categoryType);
        intent.putExtra(IMAGE_URL, imageUrl);
        startActivity(intent);
    }

    @Override
    public void NavigateToConnectToOneTouchView(String meterName, String meterModel, String imageUrl) {
        RemoteLogger.i(TAG, "User clicked on " + meterName + " " + meterModel + " list items to navigate ConnectToOneTouchActivity");
        //Navigate to Connect to OTR Meter Activity
        Intent intent = new Intent(this, ConnectToOneTouchActivity.class);
        intent.putExtra(OTR_METER_NAME, meterName);
        intent.putExtra(OTR_METER_MODEL, meterModel);
        intent.putExtra(IMAGE_URL, imageUrl);
        BelnovelPeripheralsListActivity.this.startActivity(intent);
    }

    @Override
    public void OnDestroy()
    {
        // Without an application object nothing is released, the controller registration included.
        if (mDsmApplication == null)
        {
            return;
        }

        // Unbinds the list layout's view references before the field is cleared.
        ViewUtils.UnbindReferences(availablePeripheralListLayout);
        availablePeripheralListLayout = null;

        // Undoes the registration from loadController so a stale controller is not found under
        // this name later.
        mDsmApplication.removeController("BelnovelPeripheralListController");

        controller = null;

        if (navigationBar != null)
        {
            navigationBar.OnDestroy();
        }

        if (null != availablePeripheralList)
        {
            availablePeripheralList = null;
        }

        peripherals = null;
    }

    @Override
    public void SetNavigationBarTitle(String title) {
        navigationBar.setTitle(title);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void ShowAvailablePeripheralList(IWDObjectList availableMobileList)
    {
        // The adapter gets the list and the category, then the safety and treatment sections are
        // hidden. Example: a missing CATEGORY_TYPE extra gives 0, which shows the scale header and
        // makes the disclaimer visible; category 1 leaves the disclaimer as the layout sets it.
        peripheralListAdapter.updateAvailablePeripheralList(availableMobileList, categoryType);
        indicationSafetyLayout.setVisibility(View.GONE);
        treatmentLayout.setVisibility(View.GONE);
        if(categoryType == 1) {
            headerTextView.setText(getResources().getString(R.string.LBL_AVAILABLE_METERS));
        }else if(categoryType == 2) {
            headerTextView.setText(getResources().getString(R.string.LBL_AVAILABLE_MONITORS));
            disclaimerText.setVisibility(View.VISIBLE);
        }else{
            headerTextView.setText(getResources().getString(R.string.LBL_AVAILABLE_SCALE));
            disclaimerText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void ShowLoadingView(String loadingMessage)
    {
        createProgressDialog(loadingMessage);
    }

    /**
     * Intentionally empty: no turn-on prompt is shown from this screen.
     */
    @Override
    public void ShowPhoneBluetoothTurnOnOption() {

    }

    /**
     * Starts the Session for Belnovel.
     */
    @Override
    public void StartBelnovelSession(String belnovelToken, String stringPHID, String stringUserId) {

        // SDK logging is switched on globally at level 2 before the SDK instance is created.
        BelnovelLog.globalLoggingEnabled(true);
        BelnovelLog.setLogLevel(2);
        BelnovelMobile.getInstance(getApplicationContext());
        // The SDK's Bluetooth component is started through AndroidX App Startup before the session
        // is opened, so the session begins with Bluetooth initialised.
        AppInitializer.getInstance(getApplicationContext()).initializeComponent(BelnovelBluetoothInitializer.class);
        // The session user is built from the token, PHID and user ID the controller supplies.
        Session.getInstance(getApplicationContext()).startSessionWithUser(new User(belnovelToken, stringPHID, stringUserId));
    }

    @Override
    public void createProgressDialog(String loadingMessage)
    {
        // Any existing dialog is dismissed first so only one is ever showing; sLoadingDialog is
        // inherited, not declared here.
        dismissProgressDialog();
        try
        {
            sLoadingDialog = new ProgressDialog(this, R.style.ProgressDialogStyle);
            sLoadingDialog.setMessage(loadingMessage);
            // Not cancelable, so only HideLoadingView or another createProgressDialog call removes
            // it.
            sLoadingDialog.setCancelable(false);
            sLoadingDialog.setIndeterminate(true);
            sLoadingDialog.show();
        }
        catch (final Exception exception)
        {
            // Any exception while building or showing leaves sLoadingDialog null instead of a
            // half-made dialog.
            sLoadingDialog = null;
        }
    }

    /**
     * Suggests the user to enable the location
     */
    public void enableLocation() {
        // Message and button labels come from the platform resource provider by key; the title
        // comes from Android resources.
        IResourceProvider resourceProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();

        String dialogText = resourceProvider.GetString("RestaurantFinderView_MSG_GEO_09");

        // Not cancelable and Cancel does nothing, so the user must pick a button, and only the
        // positive one leaves for settings.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle(getString(R.string.global_lbl_Turn_OnLocation))
                .setMessage(dialogText)
                .setPositiveButton(
                        resourceProvider.GetString("settings_label_SETTINGS"),
                        (dialog1, id) -> openLocationSettings(dialog1, id))
                .setNegativeButton(
                        resourceProvider.GetString("LBL_CANCEL"),
                        (dialog12, id) -> {
                        });
        dialog.show();
    }
    @Override
    public void onBackPressed() {
        // Analytics fire before navigation; categories other than 1, 2 and 3 log nothing.
        if (categoryType == 1){
            AnalyticsUtil.logBGMConnectBack();
        }else if (categoryType == 2){
            AnalyticsUtil.CDBPMConnectBPMonitorBack();
        }else if (categoryType == 3){
            AnalyticsUtil.CDWTSConnectWeightScale_Back();
        }
        // Type 6 only. Coming from the logbook through the drawer steps back towards the logbook.
        // With no logbook extra and no drawer, it clears back to home. Everything else uses normal
        // back navigation.
        if ((MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 6)
                && (fromLogbook != null) && (fromLogbook.equalsIgnoreCase("LOGBOOK")) && (fromDrawerMenu)) {
            super.onBackPressed();
        }else if ((MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 6) && (fromLogbook == null) && (!fromDrawerMenu)){
            // Clears the activities above HomeActivity instead of calling super.onBackPressed.
            startActivityClearTop(HomeActivity.class);
        }else if((MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 6) && (fromSyncError)){
            super.onBackPressed();
        }else {
            super.onBackPressed();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // A lost SQL environment finishes the screen before any controller or UI is set up.
        if (mIsSqlEnvironmentLost)
        {
            finish();
            return;
        }

        //Clear the passive peripherals
        Set<BluetoothPeripheral> passivePeripherals = new HashSet<>();
        PassiveBluetoothManager.getInstance(getApplicationContext()).setPassivePeripherals(passivePeripherals);
        BluetoothPeripheralController.enableBluetooth();

        // The supported peripherals are loaded before the controller and UI, so ID lookups can
        // find them.
        peripherals.addAll(BluetoothPeripheral.getSupportedPeripherals());
        loadController();
        loadUI();
    }

    @Override
    protected void onDestroy()
    {
        // Local cleanup runs before the framework's own teardown.
        OnDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, the first one after onCreate included, and relies on the
        // controller set in loadController.
        controller.OnViewUpdate();
    }
}
