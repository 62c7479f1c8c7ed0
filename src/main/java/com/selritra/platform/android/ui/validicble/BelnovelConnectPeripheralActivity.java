/*
 * Connects one Bluetooth peripheral by letting BelnovelConnectPeripheralController drive the
 * screen through the view methods below: it shows each pairing instruction, switches to the
 * pairing layout, starts the SDK read in PairPeripheral and, on success, reaches
 * NavigateToDataSyncingScreen. onCreate reads the peripheral and flags from the intent, resolves
 * the DeviceDTO and binds the widgets, and only then creates and registers the controller. Pairing
 * results and the no-meter dialog result arrive through callbacks and are passed to the
 * controller. OnDestroy unregisters the controller and sets it to null, and the back,
 * dialog-result and pairing handlers check for that null before using it.
 */
package com.selritra.platform.android.ui.validicble;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnovel.mobile.ble.BelnovelBluetoothException;
import com.belnovel.mobile.ble.BluetoothPeripheral;
import com.belnovel.mobile.ble.BluetoothPeripheralController;
import com.belnovel.mobile.ble.BluetoothPeripheralControllerListener;
import com.belnovel.mobile.record.Record;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ImageLoader;
import com.selritra.android.core.ViewUtils;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.BelnovelConnectPeripheralController;
import com.selritra.mobile.diabetes.controllers.BelnovelPeripheralListController;
import com.selritra.mobile.diabetes.controllers.BelnovelPeripheralSyncController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.ResizedImageDownloadUrl;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.BGMeterLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.DeviceDTO;
import com.selritra.mobile.diabetes.views.IBelnovelConnectPeripheralView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.onetouchbluetooth.OneTouchManagerUtil;
import com.selritra.platform.android.util.PermissionsUtils;
import com.selritra.platform.android.util.WebUtils;

import java.util.List;

/**
 * Connects the peripheral picked in BelnovelPeripheralsListActivity: its pairing instructions one
 * screen at a time, then a pairing screen while the SDK finds the device, pairs with it and reads
 * it once. A paired peripheral then goes to the data syncing screen of BelnovelPeripheralSyncHandler.
 * The device's texts come from the list screen's controller (its selected DeviceDTO).
 */
public class BelnovelConnectPeripheralActivity extends DsmActivity implements IBelnovelConnectPeripheralView {

    /**
     * Used both as the log tag and as the name GetClassName returns.
     */
    public static final String TAG = "BelnovelConnectPeripheralActivity";

    /**
     * Registered with the application under the controller's TAG in onCreate, then removed and set
     * to null in OnDestroy, which is why callbacks that can come late test it first.
     */
    private BelnovelConnectPeripheralController mController;
    private NavigationBar mNavigationBar;
    private View mInstructionLayout;
    private TextView mInstructionTextView;
    private Button mContinueButton;
    private View mPairingLayout;
    private ProgressBar mPairingSpinner;
    private ImageView mPeripheralImageView;
    private ProgressBar mImageProgressBar;

    /**
     * Read from the intent, used for the pairing read, then handed to the sync handler.
     */
    private BluetoothPeripheral mPeripheral;
    /**
     * One SDK controller per screen: it does the pairing read, and the same instance then goes to
     * the sync handler.
     */
    private BluetoothPeripheralController mPeripheralController;
    private DeviceDTO mDevice;
    /**
     * 0 when the intent carries no category; onPaired stores a meter lookup only for category 1.
     */
    private int mCategoryType;
    /**
     * This flag and mFromLogbook are only forwarded to the sync handler.
     */
    private boolean mFromDrawerMenu;
    private String mFromLogbook;

    // RESULT_OK is the first button (try again), anything else cancel.
    private final ActivityResultLauncher<Intent> mNoMeterFoundLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                // The dialog can close after OnDestroy has cleared the controller; its result is
                // then dropped.
                if (mController == null) {
                    return;
                }
                if (result.getResultCode() == RESULT_OK) {
                    mController.OnPairingFailedDialogTryAgainButtonClick();
                } else {
                    mController.OnPairingFailedDialogCancelButtonClick();
                }
            });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen closes before reading extras or building views, so mController stays null and
        // OnDestroy returns at once.
        if (mIsSqlEnvironmentLost) {
            finish();
            return;
        }
        // getSelectedDevice reads this peripheral when the list controller has no selected device.
        mPeripheral = (BluetoothPeripheral) getIntent().getSerializableExtra(BelnovelPeripheralsListActivity.PERIPHERAL);
        // Defaults to false and is only passed on to the controller.
        boolean isPairing = getIntent().getBooleanExtra(BelnovelPeripheralsListActivity.IS_PAIRING, false);
        mCategoryType = getIntent().getIntExtra(BelnovelPeripheralsListActivity.CATEGORY_TYPE, 0);
        mFromDrawerMenu = getIntent().getBooleanExtra(BelnovelPeripheralsListActivity.FROM_DRAWER_MENU, false);
        mFromLogbook = getIntent().getStringExtra(BelnovelPeripheralsListActivity.FROM_LOGBOOK);
        // Resolved before loadView, which reads its Name, Model and Image for the title and
        // picture.
        mDevice = getSelectedDevice();
        mPeripheralController = new BluetoothPeripheralController();

        setContentView(R.layout.activity_belnovel_connect_peripheral);
        loadView();
        // Created after loadView, so any view method the controller calls from OnViewLoaded finds
        // its widgets already bound.
        mController = new BelnovelConnectPeripheralController(this, isPairing, mCategoryType, mDevice);
        // Other code can fetch the controller from the application under this key; OnDestroy
        // removes the same key.
        mDsmApplication.registerController(BelnovelConnectPeripheralController.TAG, mController);
        mController.OnViewLoaded();
        // The controller learns whether Bluetooth is on now; this screen passes it only this once.
        mController.OnBluetoothStatusUpdate(PermissionsUtils.IsBluetoothTurnedOn());
    }

    /**
     * The list screen's controller stays registered while this screen is on top of it.
     */
    private DeviceDTO getSelectedDevice() {
        // Looked up by its string name; if it is gone the result is null and the peripheral's own
        // fields fill the device.
        BelnovelPeripheralListController listController =
                (BelnovelPeripheralListController) mDsmApplication.getController("BelnovelPeripheralListController");
        DeviceDTO device = listController != null ? listController.GetSelectedDeviceDTO() : null;
        if (device == null) {
            // Without the list's selection the peripheral's own names stand in for the device.
            device = new DeviceDTO();
            device.PeriPheralID = mPeripheral.getPeripheralID();
            device.Name = mPeripheral.getManufacturer();
            device.Model = mPeripheral.getModel();
            // Image stays null here, so loadView hides the image spinner instead of loading a
            // picture.
            device.PairingInstructions = "";
        }
        return device;
    }

    private void loadView() {
        mNavigationBar = findViewById(R.id.global_app_header);
        mNavigationBar.SetToolBarAndStatusBarColor(this);
        // Name and model with one space between, e.g. Name "Meter" and Model "A2" give the title
        // "Meter A2".
        mNavigationBar.setTitle(mDevice.Name + " " + mDevice.Model);
        mNavigationBar.mBackButton.setVisibility(View.VISIBLE);
        // The header back button goes through onBackPressed, so it steps back through the
        // instructions just as the system back key does.
        mNavigationBar.mBackButton.setOnClickListener(v -> onBackPressed());

        mInstructionLayout = findViewById(R.id.belnovel_connect_peripheral_instruction_layout);
        mInstructionTextView = findViewById(R.id.belnovel_connect_peripheral_instruction_text_view);
        mContinueButton = findViewById(R.id.belnovel_connect_peripheral_continue_button);
        mPairingLayout = findViewById(R.id.belnovel_connect_peripheral_pairing_layout);
        mPairingSpinner = findViewById(R.id.pairing_indeterminate_spinner);
        mPeripheralImageView = findViewById(R.id.belnovel_connect_peripheral_meter_image_view);
        mImageProgressBar = findViewById(R.id.belnovel_connect_peripheral_image_progress_bar);
        // Clicks go only to the controller; the screen changes only when the controller calls one
        // of the view methods below.
        mContinueButton.setOnClickListener(v -> mController.OnContinueButtonClick());

        // Image is a file name joined to the download base URL; the view's width is read once it
        // is measured, and the image is requested at that width, with the progress bar given to
        // the load callback.
        if (mDevice.Image != null && !mDevice.Image.isEmpty()) {
            String fullUrl = NetRequestTypes.BELNOVEL_IMAGE_FILE_DOWNLOAD_URL + mDevice.Image;
            ViewUtils.getViewWidth(mPeripheralImageView, width -> ImageLoader.load(this, mPeripheralImageView,
                    ResizedImageDownloadUrl.GetUrl(width, fullUrl), new HideProgressCallback(this, mImageProgressBar)));
        } else {
            // With no image nothing else would hide the spinner, so it is hidden at once.
            mImageProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The controller steps back through the instructions; from the first one it leaves.
        if (mController != null && mController.mScreenNumber != 0) {
            mController.OnBackButtonClick();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public BaseController GetBaseController() {
        // Fetched from the application by name on every call rather than kept by this screen.
        return (BaseController) mDsmApplication.getController("BaseController");
    }

    @Override
    public void NavigateToPreviousView() {
        // No result is set, so the caller sees this screen only as closed.
        finish();
    }

    @Override
    public void ShowNoMeterFoundDialog(IDialogAttributes dialog) {
        // Only the spinner is hidden; the pairing layout stays behind the dialog, whose choice
        // returns through mNoMeterFoundLauncher.
        mPairingSpinner.setVisibility(View.GONE);
        Intent intent = new Intent(this, PopUpDialog.class);
        intent.putExtra(DsmActivity.BOOL_EXTRA_DO_SQL_CHECK, false);
        // The controller's attributes must be the DialogAttributes implementation; any other
        // implementation fails this cast.
        intent.putExtra("DialogAttributes", (DialogAttributes) dialog);
        mNoMeterFoundLauncher.launch(intent);
    }

    @Override
    public boolean IsOTRMeterPaired() {
        // Answered by OneTouchManagerUtil, not by mPeripheralController.
        return OneTouchManagerUtil.isAnyMeterPaired();
    }

    @Override
    public void ShowPhoneBluetoothTurnOnOption() {
        // A static SDK call; nothing here waits for its outcome.
        BluetoothPeripheralController.enableBluetooth();
    }

    /**
     * Hands the peripheral to the sync handler in settings mode, which reads it, stores a new
     * monitor or scale and shows the import; this screen then leaves the back stack.
     */
    @Override
    public void NavigateToDataSyncingScreen() {
        RemoteLogger.i(TAG, "Navigate to data syncing of " + mDevice.Model);
        // The handler gets the same SDK controller and peripheral used for pairing, with the
        // settings launch mode and the device's reading instructions and image; it is not kept in
        // a field.
        BelnovelPeripheralSyncHandler syncHandler = new BelnovelPeripheralSyncHandler(this,
                BelnovelPeripheralSyncController.LAUNCH_MODE_SETTINGS, null, mDevice.ReadingInstructions,
                mPeripheralController, mPeripheral, mCategoryType, null, mDevice.Image, mFromDrawerMenu, mDevice);
        syncHandler.SetIsFromDrawer(mFromDrawerMenu);
        syncHandler.SetLogbookIdentifier(mFromLogbook);
        // The screen finishes right after building the handler, so everything the handler needs
        // must come through its constructor and the two setters above.
        finish();
    }

    @Override
    public void ShowPairingScreen() {
        // Swaps the instruction layout for the pairing layout; ShowNoMeterFoundDialog later hides
        // only the spinner.
        mInstructionLayout.setVisibility(View.GONE);
        mPairingLayout.setVisibility(View.VISIBLE);
        mPairingSpinner.setVisibility(View.VISIBLE);
    }

    /**
     * A first read finds the device and pairs with it when the peripheral needs pairing; its end
     * is the pairing result, reported on the main thread.
     */
    @Override
    public void PairPeripheral() {
        // Discovery is only logged; success and failure each post to the main looper, because
        // onPaired and the controller update views.
        mPeripheralController.readFromPeripheral(mPeripheral, new BluetoothPeripheralControllerListener() {
            @Override
            public void onPeripheralDiscovered(@NonNull BluetoothPeripheralController controller, @NonNull BluetoothPeripheral peripheral, @Nullable BluetoothDevice device) {
                RemoteLogger.i(TAG, "Peripheral discovered for pairing: " + peripheral.getModel());
            }

            @Override
            public boolean onSuccess(@NonNull BluetoothPeripheralController controller, @NonNull BluetoothPeripheral peripheral, @Nullable BluetoothDevice device, @NonNull List<Record> records) {
                // With no BluetoothDevice the peripheral's model is used as the address, which
                // onPaired stores as MeterId.
                String address = device != null ? device.getAddress() : peripheral.getModel();
                new Handler(Looper.getMainLooper()).post(() -> onPaired(peripheral, address));
                return false;
            }

            @Override
            public void onFail(@NonNull BluetoothPeripheralController controller, @NonNull BluetoothPeripheral peripheral, @Nullable BluetoothDevice device, @NonNull BelnovelBluetoothException exception) {
                RemoteLogger.i(TAG, "Pairing failed: " + exception.getMessage());
                new Handler(Looper.getMainLooper()).post(() -> {
                    // The screen may have been destroyed while the read ran, leaving no controller
                    // to tell.
                    if (mController != null) {
                        mController.OnPairingFailed();
                    }
                });
            }
        });
    }

    private void onPaired(BluetoothPeripheral peripheral, String address) {
        // A pairing that completes after destroy is ignored.
        if (mController == null) {
            return;
        }
        // A glucose meter is stored here; the sync handler stores monitors and scales itself.
        if (mCategoryType == 1) {
            BGMeterLookUpDTO bgMeterLookUpDTO = new BGMeterLookUpDTO();
            bgMeterLookUpDTO.Name = mDevice.Name;
            bgMeterLookUpDTO.ModelId = peripheral.getModel();
            bgMeterLookUpDTO.MakeId = peripheral.getManufacturer();
            bgMeterLookUpDTO.PeriPheralID = peripheral.getPeripheralID();
            // The model fills both ModelId and SerialNumber; MeterId is the address passed in from
            // onSuccess.
            bgMeterLookUpDTO.SerialNumber = peripheral.getModel();
            bgMeterLookUpDTO.MeterId = address;
            bgMeterLookUpDTO.Image = mDevice.Image;
            // Handed over before OnPairingSuccess, so the controller already holds the lookup when
            // told of success.
            mController.CreateBGMeterLookUpDTO(bgMeterLookUpDTO);
        }
        mController.OnPairingSuccess();
    }

    /**
     * instructions is the label of the continue button (NEXT or CONTINUE).
     */
    @Override
    public void ShowPairingInstructionScreen(String categoryTitle, String instructions) {
        mPairingLayout.setVisibility(View.GONE);
        mInstructionLayout.setVisibility(View.VISIBLE);
        // categoryTitle is rendered as HTML; null shows empty text.
        mInstructionTextView.setText(WebUtils.fromHtml(categoryTitle == null ? "" : categoryTitle));
        mContinueButton.setText(instructions);
    }

    @Override
    public Presenter GetPresenter() {
        return mController;
    }

    @Override
    public String GetClassName() {
        return TAG;
    }

    @Override
    public void OnDestroy() {
        // Also returns early when onCreate stopped before creating the controller, or when this
        // has already run, since mController is then null.
        if (mDsmApplication == null || mController == null) {
            return;
        }
        mDsmApplication.removeController(BelnovelConnectPeripheralController.TAG);
        mController = null;
        ViewUtils.UnbindReferences(mPeripheralImageView);
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs before the superclass tears down the activity.
        OnDestroy();
        super.onDestroy();
    }
}
