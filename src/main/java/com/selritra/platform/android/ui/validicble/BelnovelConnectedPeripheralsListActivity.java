/*
 * Lists the peripherals already connected for one category, lets the user delete one or start
 * connecting another, and manages Bluetooth permission and power. onCreate reads the intent extras
 * and builds a BelnovelPeripheralConnectedListController, registered with the application under a
 * fixed name. It then binds the views and hands control to the controller, which calls back
 * through the view methods to show the list, an empty message or a header with a clickable link.
 * VerifyThePermission, TurnOnBluetooth and activityLauncher form a loop that finishes the activity
 * when permission is denied or Bluetooth stays off. onDestroy unregisters the controller and drops
 * view references.
 */
package com.selritra.platform.android.ui.validicble;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnovel.mobile.Peripheral;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BelnovelPeripheralConnectedListController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.BGMeterLookUpDTO;
import com.selritra.mobile.diabetes.views.IBelnovelPeripheralConnectedListView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.LatoTextView;
import com.selritra.platform.android.ui.customcomponents.TypefaceCache;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.onetouchbluetooth.OneTouchManagerUtil;
import com.selritra.platform.android.ui.settings.NotificationSettingActivity;
import com.selritra.platform.android.util.CustomTypefaceSpan;
import com.selritra.platform.android.util.PermissionsUtils;
import com.selritra.platform.android.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class BelnovelConnectedPeripheralsListActivity   extends DsmActivity implements IBelnovelPeripheralConnectedListView {
    private static final String LOG_TAG   = "BelnovelConnectedPeripheralsList";
    private RecyclerView recyclerView;
    private RelativeLayout listLayout;
    private BelnovelPeripheralConnectedListAdapter adapter;

    private OneTouchManagerUtil oneTouchManager;
    /**
     * Intent extra keys, read in loadController and written by
     * NavigateToAvailablePeripheralListView for the next screen.
     */
    public static final String CATEGORY_TYPE = "CATEGORY_TYPE";
    public static final String FROM_DRAWER_MENU       = "FROM_DRAWER_MENU";
    public static final String FROM_LOGBOOK     = "FROM_LOGBOOK";
    /**
     * Set from the FROM_SYNC_ERROR extra; for application type 6 it makes onBackPressed step back
     * twice, but only when no earlier branch matches.
     */
    private boolean fromSyncError;

    /**
     * Defaults to 0 when the launching intent has no CATEGORY_TYPE extra; it is passed to the
     * controller and to the adapter on each list update.
     */
    private int      categoryType;
    private boolean fromDrawerMenu;
    private String fromLogbook;
    private List<Peripheral> peripherals = new ArrayList<Peripheral>();
    private RelativeLayout placeholderLayout;


    private NavigationBar navigationBar;
    private BelnovelPeripheralConnectedListController controller;
    private TextView noDeviceText;
    private Button   addDeviceButton;
    private LatoTextView glucoseHeaderText;

    private void initOneTouchManager() {
        oneTouchManager  = new OneTouchManagerUtil(this);
    }

    /**
     * The dialog passes no meter, so the controller must already hold the one to delete.
     */
    private void onDeleteConfirmed(DialogInterface dialogInterface, int i) {
        controller.OnDeleteConfirmationDialogOKButtonClick();
    }

    private void onBackButtonClicked(View view) {
        onBackPressed();
    }

    private void onConnectNewMeterClicked(View view) {
        controller.OnConnectNewMeterButtonClick();
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, an instance of the target already in the task is brought
     * forward and every activity above it is finished.
     */
    private void startActivityClearTop(Class className){
        Intent intent=new Intent(this,className);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void DeleteOTRMeter(BGMeterLookUpDTO bgMeterLookUpDto) {
        // Unpairs by serial number alone; no other field of the lookup record is used here.
        oneTouchManager.unpairDevice(bgMeterLookUpDto.SerialNumber);
    }


    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public IWDObjectList GetMCKPairedDevicesList() {
        // Comes from a static call, so it doesn't depend on the oneTouchManager instance created
        // in onCreate.
        return OneTouchManagerUtil.getPairedDeviceList();
    }

    @Override
    public Presenter GetPresenter() {
        return controller;
    }

    @Override
    public void NavigateToAvailablePeripheralListView(int categoryType) {
        Intent peripheralListIntent = new Intent(this, BelnovelPeripheralsListActivity.class);
        peripheralListIntent.putExtra(CATEGORY_TYPE, categoryType);
        // The next screen always gets FROM_DRAWER_MENU as true when opened from here, whatever
        // this screen was launched with.
        peripheralListIntent.putExtra(FROM_DRAWER_MENU, true);
        startActivity(peripheralListIntent);
    }

    @Override
    public void OnDestroy() {
        if (mDsmApplication == null) {
            return;
        }
        ViewUtils.UnbindReferences(listLayout);
        listLayout = null;
        // This name must match the one passed to registerController in loadController, or the
        // controller stays registered.
        mDsmApplication.removeController("BelnovelPeripheralConnectedListController");
        controller = null;

        if(navigationBar != null) {
            navigationBar.OnDestroy();
        }

        oneTouchManager   = null;
        recyclerView=null;
        peripherals=null;
    }

    @Override
    public void SetNavigationBarTitle(String title) {
        navigationBar.setTitle(title);
    }

    @Override
    public void ShowConnectedPeripheralList(IWDObjectList connectedPeripheralsList) {
        // This method and ShowEmptyListView toggle the same two views, so after either call
        // exactly one of the list and the empty text is visible.
        recyclerView.setVisibility(View.VISIBLE);
        noDeviceText.setVisibility(View.GONE);
        adapter.updateConnectedPeripheralList(connectedPeripheralsList, categoryType);
    }

    @Override
    public void ShowDeleteConfirmationDialog(IDialogAttributes dialogAttributes) {
        // Button titles are read by position: item 0 labels confirm and item 1 labels cancel, so
        // the list needs at least two entries. Because the dialog isn't cancelable, back or an
        // outside tap won't close it, and one of the buttons must be pressed.
        AlertDialog deviceDeleteConfirmationDialog = new AlertDialog.Builder(BelnovelConnectedPeripheralsListActivity.this)
                .setCancelable(false)
                .setTitle(dialogAttributes.getTitle())
                .setMessage(dialogAttributes.getMessage())
                .setPositiveButton((dialogAttributes.getOptionButtonTitles().GetItem(0)), (dialogInterface, i) -> BelnovelConnectedPeripheralsListActivity.this.onDeleteConfirmed(dialogInterface, i))
                .setNegativeButton((dialogAttributes.getOptionButtonTitles().GetItem(1)), (dialogInterface, i) -> dialogInterface.dismiss())
                .create();

        deviceDeleteConfirmationDialog.show();
        // getButton returns null until the dialog has been shown, which is why the coloring comes
        // after show().
        TextView positiveButton = (TextView) deviceDeleteConfirmationDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        TextView negativeButton = (TextView) deviceDeleteConfirmationDialog.getButton(DialogInterface.BUTTON_NEGATIVE);

        // Both buttons get the same color, taken from the theme entry named primaryThemeColor.
        int primaryThemeColor = UIUtils.getThemeColorInInt(this, "primaryThemeColor", R.attr.primaryThemeColor);

        if (positiveButton != null) {
            positiveButton.setTextColor(primaryThemeColor);
        }
        if (negativeButton != null) {
            negativeButton.setTextColor(primaryThemeColor);
        }
    }

    @Override
    public void ShowEmptyListView(String emptyMessage) {
        recyclerView.setVisibility(View.GONE);
        noDeviceText.setVisibility(View.VISIBLE);
        noDeviceText.setText(emptyMessage);
    }
    @Override
    public void ShowNotificationsView() {
        startActivity(new Intent(DsmApplication.getContext(), NotificationSettingActivity.class));
    }

    @Override
    public void ShowPumpUserGlucoseMeterScreen(String sourceText, int index, int destIndex ) {
        // Replaces the whole list area with a single header: the list, the empty text and the add
        // button are all hidden.
        noDeviceText.setVisibility(View.GONE);
        glucoseHeaderText.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        addDeviceButton.setVisibility(View.GONE);
        glucoseHeaderText.setMovementMethod(LinkMovementMethod.getInstance());

        SpannableString spannable = new SpannableString(sourceText);
        // A tap on the marked range goes to the controller's preference handler, and
        // updateDrawState keeps the range underlined.
        ClickableSpan clickableSpan = new ClickableSpan()
        {
            public void onClick(@NonNull View view)
            {
                controller.OnMyPreferenceClick();
            }
            public void updateDrawState(TextPaint paint)
            {
                paint.setUnderlineText(true);
            }
        };

        CustomTypefaceSpan typeFaceSpan = new CustomTypefaceSpan(TypefaceCache.get(getAssets(), 6) );
        // The range runs from index up to destIndex, with the end excluded. For "Set it in My
        // Preferences" with index 10 and destIndex 24, only "My Preferences" gets the typeface,
        // the tap target and the ActiveTextStyle look.
        spannable.setSpan(typeFaceSpan, index, destIndex, 0);
        spannable.setSpan(clickableSpan, index, destIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new TextAppearanceSpan(this,R.style.ActiveTextStyle), index, destIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        glucoseHeaderText.setText(spannable);
        glucoseHeaderText.setClickable(true);
        // LinkMovementMethod routes taps to the ClickableSpan; without it the span is drawn but
        // onClick never runs.
        glucoseHeaderText.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Asks the system to enable Bluetooth only if it is off and, on Android 12 and later,
     * BLUETOOTH_CONNECT is granted.
     * Otherwise nothing happens. The outcome arrives in activityLauncher.
     */
    public void TurnOnBluetooth()
    {
        boolean turnedOn = PermissionsUtils.IsBluetoothTurnedOn();
        if (!turnedOn  ) {
            // before Android 12, or when the bluetooth connect permission is granted
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(this
                    , Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED)
            {
                // Launching through activityLauncher sends the user's answer to its callback,
                // which finishes the screen if Bluetooth is still off.
                Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                activityLauncher.launch(enableIntent);
            }
        }
    }

    @Override
    public void VerifyThePermission() {
        // When the permissions are missing, they are requested with a caption suited to the
        // platform; once they are held, the flow goes straight to the Bluetooth check.
        if (!PermissionsUtils.checkSelfPermissionForBluetoothscanAndConnect(this)) {
            String caption = "";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                caption = getString(R.string.app_needs_bluetooth_scan_connect_permission);
            } else {
                // The location caption carries a $PRODUCT placeholder, which is filled with the
                // application name.
                caption = getString(R.string.app_needs_location_permission).replace("$PRODUCT",
                   getString(R.string.global_label_APPLICATION_NAME));
            }

            String[] permissions = new String[0];

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Android 12 and later use the set returned by PermissionsUtils; older versions
                // need fine location plus BLUETOOTH and BLUETOOTH_ADMIN.
                permissions = PermissionsUtils.bluetoothScanPermission();
            } else {
             permissions = new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.BLUETOOTH,
                        Manifest.permission.BLUETOOTH_ADMIN};
            }
            requestPermissions(permissions, caption, new DsmActivity.PermissionListener() {
                @Override
                public void onPermissionDenied() {
                    // Refusing the permissions closes this screen.
                    finish();
                }

                @Override
                public void onPermissionGranted() {
                    if (!PermissionsUtils.IsBluetoothTurnedOn()) {
                        TurnOnBluetooth();
                    }
                }
            });

        } else {
            if (!PermissionsUtils.IsBluetoothTurnedOn()) {
                TurnOnBluetooth();
            }
        }

    }


    /**
     * Registered in a field initializer so it exists before the activity starts, as
     * registerForActivityResult requires. The result code is ignored, and the adapter state
     * decides: with Bluetooth on, VerifyThePermission runs again and rechecks the permissions;
     * with it still off, the activity finishes.
     */
    ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {

                    if(PermissionsUtils.IsBluetoothTurnedOn()) {
                        VerifyThePermission();
                    } else {
                        finish();
                    }
                }
             });
    public void loaddata() {

        // The controller must exist before loadUI, which hands it to the adapter and ends by
        // calling OnViewLoaded.
        loadController();
        loadUI();
    }

    private void loadController() {
        categoryType = getIntent().getIntExtra(CATEGORY_TYPE, 0);
        fromDrawerMenu      = getIntent().getBooleanExtra(FROM_DRAWER_MENU, false);
        fromLogbook   = getIntent().getStringExtra(FROM_LOGBOOK);
        // This extra is read by a literal key, not by a constant of this class.
        fromSyncError   = getIntent().getBooleanExtra("FROM_SYNC_ERROR", false);
        controller = new BelnovelPeripheralConnectedListController(this, categoryType);
        mDsmApplication.registerController("BelnovelPeripheralConnectedListController", controller);
    }

    private void loadUI() {
        setContentView(R.layout.activity_belnovel_connected_peripherals_list);
        navigationBar = (NavigationBar) findViewById(R.id.global_app_header);

        navigationBar.mBackButton.setVisibility(View.VISIBLE);

        navigationBar.mBackButton.setTextColor(getColor(R.color.primary_text_color));
        navigationBar.mBackButton.setOnClickListener(this::onBackButtonClicked);

        listLayout = findViewById(R.id.belnovel_connected_peripheral_list_relative_layout);
        recyclerView = findViewById(R.id.connected_devices_list);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BelnovelPeripheralConnectedListAdapter(this, controller);
        recyclerView.setAdapter(adapter);

        addDeviceButton = findViewById(R.id.add_device_button);
        addDeviceButton.setOnClickListener(this::onConnectNewMeterClicked);

        glucoseHeaderText = findViewById(R.id.glucose_header_text);
        noDeviceText = findViewById(R.id.no_device_connected_text);
        // Called last so every view the controller's callbacks touch, such as noDeviceText,
        // glucoseHeaderText and addDeviceButton, is already bound.
        controller.OnViewLoaded();
    }

    @Override
    public void setButtonTitle(String value) {
        addDeviceButton.setText(value);
    }

    /**
     * These special routes apply only to application type 6. LOGBOOK (compared case-insensitively)
     * together with the drawer flag steps back towards the logbook. Having neither goes home. A
     * sync error steps back twice. Everything else falls through to the default back behavior.
     */
    @Override
    public void onBackPressed(){
        // Branches are tried in order and the first match wins, so the logbook-with-drawer case
        // and the null-logbook-without-drawer case both take precedence over fromSyncError. Each
        // branch checks the application type on its own, so any type other than 6 always gets the
        // default back behavior.
        if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType()==6&& fromLogbook!= null && (fromLogbook.equalsIgnoreCase("LOGBOOK")) && fromDrawerMenu== true) {
            super.onBackPressed();
        }
        else if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType()==6&&fromLogbook==null&&fromDrawerMenu==false) {
            startActivityClearTop(HomeActivity.class);
        }
        else if(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType()==6&&fromSyncError==true) {
            super.onBackPressed();
            super.onBackPressed();
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the base activity reports a lost SQL environment, the screen closes before any
        // controller or view is created, and controller stays null for onResume.
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }

        initOneTouchManager();
        loaddata();
    }


     @Override
    protected void onDestroy() {
        // This activity's own cleanup runs before the framework's onDestroy.
        OnDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {

        super.onResume();
        // controller is null when onCreate returned early and after OnDestroy has run.
        if(controller != null) {
            controller.OnViewUpdate();
        }
    }

}
