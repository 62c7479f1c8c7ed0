/*
 * Runs a blood-pressure meter sync for Omron devices by sitting between the Android screens and
 * OmronBPMeterSyncController. Each constructor stores the new handler in a static slot, then
 * initiateView builds an OmronManagerUtil and the controller and calls OnViewLoaded. The
 * controller drives the screen through the view methods (Show..., ConnectingMeter,
 * StopMeterDataPull), while OmronManagerUtil reports through the session callbacks
 * (OnConnectionStateChanged, OnDataReceived, OnSessionComplete), which are passed on to the
 * controller. In launch modes 1001 and 1004 progress appears in the nested SyncActivity, which
 * finds the handler through getStaticObject and publishes its views in static fields; in other
 * modes messages go to OnHomeSync. Teardown destroys the controller first and then calls
 * OnDestroy.
 */
package com.selritra.platform.android.ui.omronbpbluetooth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.ImageLoader;
import com.selritra.android.core.ViewUtils;
import com.selritra.domain.bloodpressure.elog.BPElogEntry;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.bloodpressure.controller.BPEntryController;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.OmronBPMeterSyncController;
import com.selritra.mobile.diabetes.res.ResizedImageDownloadUrl;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.BPMeterLookUpDTO;
import com.selritra.mobile.diabetes.views.IOmronBPMeterSyncView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.firebase.analytics.DsmAnalyticsUtils;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.OnHomeSync;
import com.selritra.platform.android.ui.elog.BPEntryActivity;
import com.selritra.platform.android.ui.onetouchbluetooth.CircleProgressView;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.PreferenceUtils;

/**
 * This class work as a broker between android and selritra platform controller for omron
 */

public class OmronBPMeterSyncHandler implements IOmronBPMeterSyncView, IOmronSessionCallback {

    private static final String TAG = "OmronBPMeterSyncHandler";
    private static final String MESSAGE_EXTRA = "MESSAGE";
    private static final String LAYOUT_ID_EXTRA = "LAYOUT_ID";
    private final Activity activity;
    private final int launchMode;
    private String meterIdentifier;
    private BPMeterLookUpDTO lookUpDTO;
    /**
     * Set to true by OnDataReceived and not reset anywhere in this class; once true, a failed
     * session is no longer passed to the controller.
     */
    private boolean dataReceived;
    /**
     * Counts the cancelConnect calls that reached OmronManagerUtil; OnSessionComplete ignores
     * failures once this is above 1.
     */
    private int cancelCount;
    /**
     * Last layout requested through showView2, so asking for the same layout twice does nothing
     * the second time.
     */
    private int currentLayoutId = 0;
    private OmronManagerUtil omronManagerUtil;
    /**
     * Filled by ShowBPElogScreen just before BPEntryActivity starts, and cleared in OnDestroy; it
     * is public and static, so any class can read it.
     */
    public static BPElogEntry sLatestSyncedElogEntry;
    private OnHomeSync onHomeSync;
    private SyncActivity syncActivity;
    /**
     * Holds the most recently constructed handler; each constructor overwrites it, and
     * SyncActivity reaches the handler only through this field.
     */
    private static OmronBPMeterSyncHandler instance;
    private OmronBPMeterSyncController omronBPMeterSyncController;
    private DsmApplication dsmApplication;

    /**
     * Only this constructor sets dsmApplication, so with the home-screen constructor
     * updateSyncStatus never removes a controller. initiateView runs last because the controller
     * is built from launchMode, lookUpDTO and meterIdentifier.
     */
    public OmronBPMeterSyncHandler(Activity activity, int launchMode, BPMeterLookUpDTO lookUpDTO,String meterIdentifier) {
        dsmApplication = DsmApplication.getInstance();
        instance = this;
        this.activity = activity;
        this.launchMode = launchMode;
        this.lookUpDTO = lookUpDTO;
        this.meterIdentifier = meterIdentifier;
        initiateView();
    }

    /**
     * Constructor to create this while HomeScreen
     */
    public OmronBPMeterSyncHandler(Activity activity, int launchMode, OnHomeSync onHomeSync) {
        // lookUpDTO and meterIdentifier stay null here, and the controller is created with those
        // nulls.
        instance = this;
        this.activity = activity;
        this.launchMode = launchMode;
        this.onHomeSync = onHomeSync;
        RemoteLogger.i(TAG, "Syncing with paired devices - Omron");
        initiateView();
    }

    /**
     * Return static instance of this object to be used to SyncActivity
     *
     * @return OmronBPMeterSyncHandler object
     */
    public static OmronBPMeterSyncHandler getStaticObject() {
        return instance;
    }

    /**
     * currentLayoutId is updated before SyncActivity exists. A second request for the same layout
     * while the activity is still starting is dropped. The first request starts the activity and
     * passes the layout and message as extras; later requests go straight to the running activity.
     */
    private void showView2(int layoutId, String message) {
        if (currentLayoutId == layoutId) {
            return;
        }

        currentLayoutId = layoutId;
        if (syncActivity == null) {
            Intent intent = new Intent(activity, SyncActivity.class);
            intent.putExtra(LAYOUT_ID_EXTRA, layoutId);
            intent.putExtra(MESSAGE_EXTRA, message);
            activity.startActivity(intent);
        } else {
            syncActivity.showView(layoutId, message);
        }
    }

    /**
     * Does nothing once omronManagerUtil is null, for example after OnDestroy, so a delayed cancel
     * that fires after teardown is not counted.
     */
    private void cancelConnect(String omronDeviceName) {
        if (omronManagerUtil != null) {
            cancelCount++;
            omronManagerUtil.cancelConnectSession(omronDeviceName);
        }
    }

    @Override
    public void CheckForPhoneBluetoothStatus() {
        // No Bluetooth state is read here; true is reported to the controller and, if present, to
        // the home screen.
        this.omronBPMeterSyncController.OnBluetoothStatusUpdate(true);

        if (onHomeSync != null) {
            onHomeSync.isBluetoothPermissionGranted(true);
        }

    }

    @Override
    public BPEntryController GetBpEntryController() {
        // The controller is fetched by name from the application's controller registry.
        return (BPEntryController) DsmApplication.getInstance().getController("BPEntryController");
    }

    @Override
    public String GetClassName() {
        return null;
    }

    @Override
    public Presenter GetPresenter() {
        return null;
    }

    @Override
	public void NavigateToPreviousView() {
		// The controller is destroyed and cleared before OnDestroy runs, so session callbacks that
		// arrive later find it null.
		omronBPMeterSyncController.OnDestroy();
		omronBPMeterSyncController = null;
		OnDestroy();
	}

    @Override
    public void OnConnectionStateChanged(boolean isConnected) {
        // Only a change to connected is acted on; a disconnect is ignored here.
        if (isConnected) {
            logPairingEvent(true);
            if (omronBPMeterSyncController != null) {
                omronBPMeterSyncController.OnMeterConnected();
            }
        }
    }

    @Override
    public void OnDataReceived(IWDObjectList iwdObjectList) {
        dataReceived = true;
        if (omronBPMeterSyncController != null) {
            this.omronBPMeterSyncController.OnDataReceived(iwdObjectList);
        }
    }

    @Override
    public void OnDestroy() {
        // The home screen is told that sync finished before its reference is dropped. SyncActivity
        // is finished only in launch modes 1001 and 1004.
        if (onHomeSync != null) onHomeSync.onBgSyncComplete();
        omronManagerUtil = null;
        onHomeSync = null;
        if (syncActivity != null && (launchMode == 1001 || launchMode == 1004)) {
            syncActivity.finish();
            syncActivity = null;
        }
        if (sLatestSyncedElogEntry != null) {
            sLatestSyncedElogEntry = null;
        }
    }

    @Override
    public void OnSessionComplete(boolean failed) {
        // A failure is always logged to analytics, but it reaches the controller only if data
        // never arrived and cancelCount is 0 or 1. For example, after two cancelConnect calls
        // cancelCount is 2, so the failure stops here.
        if (failed) {
            logPairingEvent(false);

            if (cancelCount > 1 || dataReceived) {
                return;
            }
            // A null controller here means teardown already ran; an analytics event records this
            // instead of forwarding the result.
            if (omronBPMeterSyncController == null) {
                logControllerNullEvent();
                return;
            }
            RemoteLogger.i(TAG, "Omron device sync failed");
            this.omronBPMeterSyncController.OnSessionFailed();
        } else {
            RemoteLogger.i(TAG, "Omron device sync succeed");
            if (omronBPMeterSyncController == null) {
                logControllerNullEvent();
                return;
            }
            this.omronBPMeterSyncController.OnSessionSuccess();
        }

    }

    @Override
    public void ShowBPElogScreen(BPElogEntry bpElogEntry) {
        // A null entry is ignored. Otherwise the entry is stored in the static field before
        // BPEntryActivity starts, so it is available once that screen opens.
        if (bpElogEntry == null) return;
        sLatestSyncedElogEntry = bpElogEntry;
        Intent intent = new Intent(activity, BPEntryActivity.class);
        intent.putExtra("IS_EDIT_REQUIRED", true);
        intent.putExtra("IS_NEW_ENTRY", false);
        intent.putExtra("LAUNCH_MODE", launchMode);
        activity.startActivity(intent);
    }

    @Override
    public void ShowDataSyncStatusDialog(String message, String omronDeviceName, boolean isOmronAppInstalled) {
        // View updates must run on the main thread, so the status change is posted through
        // runOnUiThread. Other launch modes show only the message on the home screen.
        if (launchMode == 1001 || launchMode == 1004) {
            if (activity != null) {
                activity.runOnUiThread(() -> updateSyncStatus(isOmronAppInstalled, message));
            }

        } else {
            if (onHomeSync != null) onHomeSync.ShowHomeScreenSyncMessages(message);
        }
    }

    @Override
    public void ShowFailureImage() {
        if (launchMode == 1001 || launchMode == 1004) {
            // This uses SyncActivity's static views, so it does nothing before initViews has run.
            activity.runOnUiThread(() -> {
                if (SyncActivity.mProgressImageView != null) SyncActivity.mProgressImageView.showErrorImage(true);
            });
        }
    }

    @Override
    public void ShowInitiateSyncView(String status) {
        if (launchMode == 1001 || launchMode == 1004) {
            // Requests the importing layout; showView2 either starts SyncActivity or updates the
            // one already open.
            showView2(R.layout.importing_data_from_meter_sync_view, status);
        } else {
            //otherwise show the status on the home screen
            if (onHomeSync != null) onHomeSync.ShowHomeScreenSyncMessages(status);
        }
    }

    @Override
    public void ShowPhoneBluetoothTurnOnOption() {

    }

    @Override
    public void ShowSuccessImage() {
        if (launchMode == 1001 || launchMode == 1004) {
            // Unlike ShowFailureImage, this reads mProgressImageView without a null check, so
            // SyncActivity must have run initViews before this is called.
            activity.runOnUiThread(() -> SyncActivity.mProgressImageView.showCheckmark(true));
        }
    }

    @Override
    public void StopMeterDataPull() {
        // Teardown is posted to the main thread, because it can finish SyncActivity.
        activity.runOnUiThread(() -> releaseResources());
    }

    @Override
    public void ConnectingMeter(String belnovelOmronDeviceEntry) {
        // If the session cannot start, this is treated as a failed session: it is logged and,
        // under the rules in OnSessionComplete, may reach the controller.
        if (omronManagerUtil != null) {
            try {
                omronManagerUtil.startConnectSession(belnovelOmronDeviceEntry);
            } catch (Exception e) {
                RemoteLogger.i(TAG, "Omron connect session could not start: " + e);
                OnSessionComplete(true);
            }
        }
        // In modes 1002, 1003 and 1004, a cancel is scheduled 30 * 1000 = 30000 ms later on the
        // Looper of the calling thread. Mode 1001 gets no timeout.
        if (launchMode == 1003 || launchMode == 1002 || launchMode == 1004) {
            new Handler().postDelayed(
                    () -> cancelConnect(belnovelOmronDeviceEntry), 30 * 1000);
        }
    }

    /**
     * Removes the named controller only when the Omron app is installed and dsmApplication was set
     * by the first constructor.
     */
    private void updateSyncStatus(boolean isOmronAppInstalled, String message) {
        // When the Omron app is installed, the BelnovelPeripheralListController is dropped from the
        // application.
        if (isOmronAppInstalled && dsmApplication != null)
            dsmApplication.removeController("BelnovelPeripheralListController");
        // The static views are null until SyncActivity has run initViews; in that case there is
        // nothing to update.
        if (SyncActivity.mMeterSyncedStatus == null) return;
        else {
            // Any failure while updating the static views surfaces as a RuntimeException.
            try {
                // Shows the final message, stops the progress animation and reveals the OK and
                // back controls, so the user can leave the screen.
                SyncActivity.mMeterSyncedStatus.setText(message);
                SyncActivity.mProgressImageView.stop();
                SyncActivity.mOkButton.setVisibility(View.VISIBLE);
                SyncActivity.getNavigationBar().mBackButton.setVisibility(View.VISIBLE);
                SyncActivity.getNavigationBar().mBackButton.setTextColor(ContextCompat.getColor(activity, R.color.food_diary_navigation_bar_back_button_color));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Same order as NavigateToPreviousView, but the controller is checked for null, so calling
     * this twice does not fail.
     */
    private void releaseResources() {
        if (omronBPMeterSyncController != null) {
            omronBPMeterSyncController.OnDestroy();
            omronBPMeterSyncController = null;
        }
        OnDestroy();
    }


    /**
     * Records in analytics that the controller was already gone when a session result arrived.
     */
    private void logControllerNullEvent() {
        String strEvent = "Connections_And_Devices" + ":BP_Monitor_Pair mOmronBPMeterSyncController became null in onsession complete";
        Bundle bundle = new Bundle();
        bundle.putString("action", "click");
        bundle.putString("label", strEvent);
        DsmAnalyticsUtils.getInstance(this.activity).logEvent("add_item", bundle);
    }


    private void logPairingEvent(boolean success) {
        DsmAnalyticsUtils analyticsUtils = DsmAnalyticsUtils.getInstance(DsmApplication.getContext());
        // The user property is set if either external id is present; the other one may be null.
        if (PreferenceUtils.getExternalAccountid() != null || PreferenceUtils.getExternalUserid() != null) {
            analyticsUtils.setUserProperty(PreferenceUtils.getExternalAccountid(), PreferenceUtils.getExternalUserid());
        }
        String strEvent = "Connections_And_Devices" + ":BG_Meter_Pair";
        Bundle bundle = new Bundle();
        // The success flag decides both the label suffix and the event name that is logged.
        if (success) {
            strEvent = strEvent + "_Success";
            bundle.putString("action", "click");
            bundle.putString("label", strEvent);
            analyticsUtils.logEvent("Connection&Setting_BGMETER_Pair_Sucess", bundle);
        } else {
            strEvent = strEvent + "_Failed";
            bundle.putString("action", "click");
            bundle.putString("label", strEvent);
            analyticsUtils.logEvent("Connection&Setting_BGMETER_Pair_Failed", bundle);
        }
    }

    private void createController() {

        // The handler passes itself as the view, so the controller calls back into the Show... and
        // ConnectingMeter methods above.
        omronBPMeterSyncController = new OmronBPMeterSyncController(this, launchMode, lookUpDTO, meterIdentifier);
    }

    public OmronBPMeterSyncController getmOmronBPMeterSyncController() {
        return omronBPMeterSyncController;
    }


    /**
     * omronManagerUtil is created first so it is already set when OnViewLoaded runs;
     * ConnectingMeter does nothing while it is null. Exceptions are only logged, so if creation
     * fails partway the controller may stay null.
     */
    public void initiateView() {
        try {
            omronManagerUtil = new OmronManagerUtil(activity, this);
            createController();
            this.omronBPMeterSyncController.OnViewLoaded();
        } catch (Exception e) {
            RemoteLogger.i(TAG, "Omron sync setup failed: " + e);
        }
    }

    /**
     * Its views are kept in static fields so the handler can update them; each initViews call
     * replaces them.
     */
    public static class SyncActivity extends DsmActivity {
        private static NavigationBar mNavigationBar;
        public static ProgressBar progressBar;
        private ImageView imageView;

        static NavigationBar getNavigationBar() {
            return mNavigationBar;
        }

        public static CircleProgressView mProgressImageView;
        public static TextView mOkButton;
        public static ImageView mTitleImageView;
        public static TextView mMeterSyncedStatus;

        /**
         * Tells the controller that the user acknowledged, when it exists, and finishes the
         * activity in every case.
         */
        private void onBackButtonClick(View view) {
            if (OmronBPMeterSyncHandler.getStaticObject() != null && OmronBPMeterSyncHandler.getStaticObject().getmOmronBPMeterSyncController() != null) {
                OmronBPMeterSyncHandler.getStaticObject().getmOmronBPMeterSyncController().OnOKButtonClick();
            }
            finish();
        }

        /**
         * Unlike the back button, this finishes the activity only when a handler and controller
         * still exist.
         */
        private void onOkButtonClick(View view) {
            if (OmronBPMeterSyncHandler.getStaticObject() != null && OmronBPMeterSyncHandler.getStaticObject().getmOmronBPMeterSyncController() != null) {
                OmronBPMeterSyncHandler.getStaticObject().getmOmronBPMeterSyncController().OnOKButtonClick();
                finish();
            }
        }


        /**
         * Only the importing layout builds views; any other id, including the default 0, is
         * ignored.
         */
        public void showView(int layoutId, String message) {
            if (layoutId == R.layout.importing_data_from_meter_sync_view) {
                initViews(message);
            }

        }

        /**
         * The image URL is rewritten for the measured width, and the handler's activity is used as
         * the loading context.
         */
        private void loadTitleImage(IMutableString url, int width) {
            String imageUrl = ResizedImageDownloadUrl.GetUrl(width, url.ReturnString());
            ImageLoader.load(OmronBPMeterSyncHandler.getStaticObject().activity, mTitleImageView, imageUrl,
                    new ImageLoadCallback(this));
        }

        private void initViews(String message) {
            SyncActivity syncActivity = this;
            setContentView(R.layout.activity_belnovel_sync);


            mNavigationBar = (NavigationBar) findViewById(R.id.global_app_header);
            mNavigationBar.setTitle("Omron Evolv BP7000");
            mNavigationBar.mBackButton.setVisibility(View.VISIBLE);
            mNavigationBar.mBackButton.setOnClickListener(view -> onBackButtonClick(view));
            mOkButton = (TextView) findViewById(R.id.importing_data_from_meter_view_ok_button);
            mOkButton.setOnClickListener(view -> onOkButtonClick(view));
            mOkButton.setVisibility(View.GONE);
            mTitleImageView = (ImageView) findViewById(R.id.belnovel_connect_peripheral_meter_image_view);
            progressBar = (ProgressBar) findViewById(R.id.progress_bar);
            // With a meter identifier, the image is fetched once the view width is known; without
            // one, the spinner is hidden and a bundled icon is shown.
            if (!MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService().IsNullOrEmpty(getStaticObject().meterIdentifier)) {
                IMutableString title_image_url = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
                // The image URL is BELNOVEL_IMAGE_FILE_DOWNLOAD_URL followed by meterIdentifier.
                // The spinner stays visible until ImageLoadCallback.onSuccess hides it.
                title_image_url.AppendString(NetRequestTypes.BELNOVEL_IMAGE_FILE_DOWNLOAD_URL).AppendString(getStaticObject().meterIdentifier);
                ViewUtils.getViewWidth(mTitleImageView, (width) -> syncActivity.loadTitleImage(title_image_url, width));
            } else {
                progressBar.setVisibility(View.GONE);
                mTitleImageView.setImageResource(R.drawable.generic_bp_monitor_sync_icon);
            }
            mMeterSyncedStatus = (TextView) findViewById(R.id.meter_sync_info);
            mMeterSyncedStatus.setText((getResources().getString(R.string.Blood_Pressure_Meter_Data_Sync_View_Info_Label)));
            mProgressImageView = (CircleProgressView) findViewById(R.id.cpv_circle_progress);
            mProgressImageView.mTitleTextView.setText(message);
            mProgressImageView.start();
            // The navigation bar's right button is excluded from accessibility services.
            AccessibilityHandler.SetImportantForAccessibility(mNavigationBar.mRightButton, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }


        @Override
        public void onBackPressed() {
            // Back does nothing while the back button is hidden, or when there is no controller,
            // because super.onBackPressed is never called.
            if (mNavigationBar.mBackButton.getVisibility() != View.GONE) {
                if (OmronBPMeterSyncHandler.getStaticObject() != null && OmronBPMeterSyncHandler.getStaticObject().getmOmronBPMeterSyncController() != null) {
                    OmronBPMeterSyncHandler.getStaticObject().getmOmronBPMeterSyncController().OnOKButtonClick();
                    finish();
                }
            }
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // With no handler there is nothing to show, so the activity closes at once.
            if (OmronBPMeterSyncHandler.getStaticObject() == null) {
                finish();
                return;
            }
            // Registers this activity so showView2 and OnDestroy reach it instead of starting or
            // leaving a different one.
            OmronBPMeterSyncHandler.getStaticObject().syncActivity = this;
            // Rebuilds the manager and controller if teardown had already cleared the controller.
            if (OmronBPMeterSyncHandler.getStaticObject().getmOmronBPMeterSyncController() == null) {
                OmronBPMeterSyncHandler.getStaticObject().initiateView();
            }
            int layoutId = getIntent().getIntExtra(LAYOUT_ID_EXTRA, 0);
            showView(layoutId, getIntent().getStringExtra(MESSAGE_EXTRA));

        }

        @Override
        protected void onDestroy() {
            OmronBPMeterSyncHandler handler = OmronBPMeterSyncHandler.getStaticObject();
            // Unregisters only if this is still the registered activity, so a newer SyncActivity
            // stays linked to the handler.
            if (handler != null && handler.syncActivity == this) {
                handler.syncActivity = null;
            }
            if (mDsmApplication == null) {
                return;
            }
            if (mNavigationBar != null)
                mNavigationBar.OnDestroy();
            super.onDestroy();
        }


    }
}
