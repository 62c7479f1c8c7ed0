/*
 * Runs a blood-pressure meter pairing screen that switches between an intro layout and a list of
 * scanned devices. onCreate reads the image path from the intent, builds the scan helper and the
 * controller, registers the controller with the application and calls OnViewLoaded. The
 * view-interface methods here then show views, check Bluetooth, start and stop scans and run a
 * timer, while scan events arriving through the IOmronScanCallback methods are passed to the
 * controller. loadingBar, searchingText and resultsAdapter are assigned only when the device list
 * layout is shown, so the list-related methods depend on ShowDiscoverDevicesView having run first.
 */
package com.selritra.platform.android.ui.omronbpbluetooth;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.belnovel.mobile.ble.BluetoothPeripheralController;
import com.selritra.android.core.DsmActivity;
import com.selritra.android.core.ImageLoader;
import com.selritra.android.core.ViewUtils;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.controllers.ConnectToOmronBPMeterController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.res.ResizedImageDownloadUrl;
import com.selritra.mobile.diabetes.sync.NetRequestTypes;
import com.selritra.mobile.diabetes.sync.dtos.BPMeterLookUpDTO;
import com.selritra.mobile.diabetes.views.IConnectToOmronBPMeterView;
import com.selritra.platform.android.R;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.meallogger.ListItemClickListener;
import com.selritra.platform.android.ui.onetouchbluetooth.OneTouchManagerUtil;
import com.selritra.platform.android.util.AccessibilityHandler;
import com.selritra.platform.android.util.PermissionsUtils;
import com.selritra.platform.android.util.UIUtils;

import jp.co.dorvaren.ble.enumerate.OHQCompletionReason;

/**
 * This page will act as the landing page for Omron meter pairing. This screen will switch between the 'Intro' view
 * and the 'Scanned Device List' view as steps in the pairing flow.
 */
public class ConnectToOmronBPMeterActivity extends DsmActivity
		implements IConnectToOmronBPMeterView, IOmronScanCallback
{
	/**
	 * Created in loadController and stays null when onCreate finishes early, which is why
	 * onDestroy checks it.
	 */
	private OmronManagerUtil omronManager;

	/**
	 * Set once in loadController and registered with the application under
	 * "ConnectToOmronBPMeterController"; OnDestroy removes it under the same key.
	 */
	private ConnectToOmronBPMeterController controller;

	/**
	 * Rotating scan indicator from the device list layout. Only ShowDiscoverDevicesView assigns
	 * it, so HideScanStatusLabel and the timer's onFinish need that layout to be shown first.
	 */
	private ImageView loadingBar;

	/**
	 * Created by StartTimerForMeterScanning and cancelled by StopTimerForMeterScanning.
	 */
	private CountDownTimer scanTimer;

	// Launch mode
	public static final String LAUNCH_MODE = "LAUNCH_MODE";

	// The adapter that adapts the discovered bp device list.
	private OmronBPMeterResultsAdapter resultsAdapter;

	// Device image relative url
	private String imageUrl;

	/**
	 * Stays null until the device list layout is shown, which is why StopScan checks it.
	 */
	private TextView searchingText;

	/**
	 * Receives the result of the pop-up dialog launched by ShowScanStatusWithMessage. It is
	 * registered during field initialisation because the activity result API requires registration
	 * before the activity starts.
	 */
	ActivityResultLauncher<Intent> scanResultLauncher = registerForActivityResult(
			new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
				@Override
				public void onActivityResult(ActivityResult result) {
					// The dialog ran as a separate activity, so this screen is marked as the
					// application's current activity again before the controller reacts.
					mDsmApplication.setCurrentActivity(ConnectToOmronBPMeterActivity.this);
					// RESULT_OK means retry; any other code, including the RESULT_CANCELED a back
					// press gives, is treated as cancel.
					if (result.getResultCode() == Activity.RESULT_OK) {
						getController().OnScanFailedDialogRetryButtonClick();
					} else {
						getController().OnScanFailedDialogCancelButtonClick();
					}
				}
			});

	private ConnectToOmronBPMeterController getController()
	{
		return controller;
	}

	private void loadController()
	{
		// The helper receives this activity both as its context and as the scan callback whose
		// OnDiscoveredDevice, OnScanSessionComplete and blueToothStatus methods are defined below.
		omronManager = new OmronManagerUtil(this, this);
		// Launch mode is 0 when the intent carries no LAUNCH_MODE extra.
		ConnectToOmronBPMeterController localController = new ConnectToOmronBPMeterController(this,
				getIntent().getIntExtra(LAUNCH_MODE, 0));
		this.controller = localController;
		// Registered under the same key that OnDestroy removes; GetBaseController reads a
		// different key, "BaseController".
		mDsmApplication.registerController("ConnectToOmronBPMeterController", localController);
	}

	/**
	 * Back click handler for header - List view
	 */
	private void onHeaderBackClicked(View v)
	{
		// The back buttons on the list view and the intro view send the same cancel event to the
		// controller.
		getController().OnCancelButtonClick();
	}

	private void loadMeterImage(IMutableString resizedImageUrl, ImageView deviceImageView, ProgressBar progressBar,
			int width)
	{
		// Appends the measured view width to the full image URL and loads the result into the
		// view. The callback hides the progress bar only on success; on error the bar stays as it
		// was.
		ImageLoader.load(this, deviceImageView, ResizedImageDownloadUrl.GetUrl(width, resizedImageUrl.ReturnString()),
				new MeterImageLoadCallback(this, progressBar));
	}

	private void onIntroBackClicked(View v)
	{
		getController().OnCancelButtonClick();
	}

	private void loadIntroImage(IMutableString resizedImageUrl, ImageView deviceImageView, ProgressBar progressBar,
			int width)
	{
		// Same as loadMeterImage but uses the intro view's callback class.
		ImageLoader.load(this, deviceImageView, ResizedImageDownloadUrl.GetUrl(width, resizedImageUrl.ReturnString()),
				new IntroImageLoadCallback(this, progressBar));
	}

	/**
	 * The floating button and the footer button send the same pair-now event;
	 * ShowPairMeterIntroView shows only one of them, chosen by application type.
	 */
	private void onFloatingButtonClicked(View v)
	{
		getController().OnPairNowButtonClick();
	}

	private void onPairNowClicked(View v)
	{
		getController().OnPairNowButtonClick();
	}

	/**
	 * Reports to the controller through OnBluetoothStatusUpdate: false at once when Bluetooth is
	 * off, true at once when the permissions are already held, and otherwise true only after the
	 * user grants the request. A denial sends no update.
	 */
	@Override
	public void CheckForPhoneBluetoothStatus()
	{
		/*
		 * First, Bluetooth should be on. If bluetooth not turned on, just notify the controller immediately.
		 * This will alert the user that Bluetooth needs to be turned on.
		 */
		if (!IsBluetoothOn())
		{
			getController().OnBluetoothStatusUpdate(false);
			return;
		}

		/*
		 * Next, check we have appropriate permissions to use meter.
		 * If permission check already passes, just notify the controller immediately.
		 */
		if (PermissionsUtils.checkSelfPermissionForBluetoothscanAndConnect(this))
		{
			getController().OnBluetoothStatusUpdate(true);
			return;
		}

		/*
		 * If Bluetooth is on and we don't have permissions, the user has to accept the dialog box to proceed.
		 */
		String[] permissions;
		String rationale;
		// On Android 12 (API S) and later the runtime Bluetooth scan and connect permissions
		// replace location, so that branch asks only for them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			rationale = getString(R.string.app_needs_bluetooth_scan_connect_permission);
			permissions = PermissionsUtils.bluetoothScanPermission();
		} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
			rationale = getString(R.string.app_needs_location_permission).replace("$PRODUCT",
					getString(R.string.global_label_APPLICATION_NAME));
			permissions =
					new String[] { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH,
							Manifest.permission.BLUETOOTH_ADMIN };
		} else {
			rationale = getString(R.string.app_needs_location_permission).replace("$PRODUCT",
					getString(R.string.global_label_APPLICATION_NAME));
			permissions =
					new String[] { Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH,
							Manifest.permission.BLUETOOTH_ADMIN };
		}

		requestPermissions(permissions, rationale, new PermissionListener() {
			@Override
			public void onPermissionGranted() {
				getController().OnBluetoothStatusUpdate(true);
			}

			@Override
			public void onPermissionDenied() {

			}
		});
	}

	@Override
	public BaseController GetBaseController()
	{
		// Looks up the shared controller stored in the application under "BaseController"; the
		// cast throws ClassCastException if another type is stored there.
		return (BaseController) mDsmApplication.getController("BaseController");
	}

	@Override
	public String GetClassName()
	{
		// Uses the runtime class, so a subclass reports its own simple name.
		return this.getClass().getSimpleName();
	}

	@Override
	public Presenter GetPresenter()
	{
		// The pairing controller also serves as this view's presenter.
		return getController();
	}

	@Override
	public void HideScanStatusLabel()
	{
		// Stops the endless rotation started by startLoadingAnimation before hiding the view.
		loadingBar.clearAnimation();
		loadingBar.setVisibility(View.GONE);
	}

	@Override
	public void InitiateScan()
	{
		// Scanning is handed to the helper; results return through the IOmronScanCallback methods
		// below.
		omronManager.startDevicesScan();
	}

	/**
	 * Check if bluetooth is on.
	 */
	public boolean IsBluetoothOn()
	{
		// Reads the adapter state from the system BluetoothManager on every call instead of
		// caching it.
		return ((BluetoothManager) this.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().isEnabled();
	}

	@Override
	public boolean IsOTRMeterPaired()
	{
		// Answers from OneTouchManagerUtil's pairing state, not from this screen's scan results.
		return OneTouchManagerUtil.isAnyMeterPaired();
	}

	@Override
	public void LaunchMeterSyncFlow(BPMeterLookUpDTO bpDevice, int launchMode)
	{
		// The sync handler is constructed and not kept, so it receives everything it needs here
		// (device, launch mode and image path) before this activity finishes.
		new OmronBPMeterSyncHandler(this, launchMode, bpDevice, imageUrl);
		finish();
	}

	@Override
	public void NavigateToPreviousView()
	{
		// the easiest way to go to previous view is just to finish this activity.
		finish();
	}

	@Override
	public void OnDestroy()
	{
		// A controller callback, separate from the Android onDestroy lifecycle method below; it
		// unregisters the controller under the key used in loadController.
		mDsmApplication.removeController("ConnectToOmronBPMeterController");
	}

	@Override
	public void OnDiscoveredDevice(BPMeterLookUpDTO bpDevice)
	{
		// Every discovered device is passed on unfiltered; the controller builds the list that
		// ShowScannedDeviceScreen later receives.
		getController().OnDiscoveredDevice(bpDevice);
	}

	@Override
	public void OnScanSessionComplete(@NonNull OHQCompletionReason reason) {
		// Every completion reason is handled the same way: the searching label is changed and the
		// helper's scan is stopped.
		StopScan();
	}

	@Override
	public void ShowDiscoverDevicesView()
	{
		// Replacing the content view discards the intro layout, so each view is looked up again
		// here and the list-related fields are assigned only from this point.
		setContentView(R.layout.omron_scanned_bp_meter_list);

		/*
		  Navigation Bar - Header
		 */
		NavigationBar navigationBar = findViewById(R.id.global_app_header);
		navigationBar.mNavigationBarViewSeperator.setVisibility(View.GONE);
		navigationBar.mNavigationBarViewSeperator.setBackgroundColor
				(UIUtils.getThemeColorInInt(this,
						"primaryThemeColor",
						R.attr.primaryThemeColor));

		// Application type 3 gets the default title color and a separate back-button color; every
		// other type uses the primary text color for both.
		if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 3)
		{
			navigationBar.mGnbTitle.setTextColor(getColor(R.color.global_default_text_color));
			navigationBar.mBackButton.setTextColor(ContextCompat.getColor(this, R.color.food_diary_navigation_bar_back_button_color));
		}
		else
		{
			navigationBar.mGnbTitle.setTextColor(getColor(R.color.primary_text_color));
			navigationBar.mBackButton.setTextColor(ContextCompat.getColor(this, R.color.primary_text_color));
		}

		/*
		  Navigation Header
		 */
		int titleWidth = (int) getResources().getDimension(R.dimen.global_header_title_width);
		int margin = (int) getResources().getDimension(R.dimen.global_default_margin_8px);
		int fontSize = (int) getResources().getDimension(R.dimen.textSize_15_sp_36);
		RelativeLayout.LayoutParams headerParms =
				new RelativeLayout.LayoutParams(titleWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		headerParms.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		headerParms.setMarginStart(margin);
		headerParms.setMarginEnd(margin);
		// A centred, single-line title with end ellipsis truncates long titles within the fixed
		// width instead of wrapping.
		navigationBar.mGnbTitle.setGravity(Gravity.CENTER);
		navigationBar.mGnbTitle.setEllipsize(TextUtils.TruncateAt.END);
		navigationBar.mGnbTitle.setMaxLines(1);
		navigationBar.mGnbTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		navigationBar.mGnbTitle.setLayoutParams(headerParms);
		navigationBar.setTitle("Omron Evolv BP7000");
		navigationBar.mBackButton.setVisibility(View.VISIBLE);
		navigationBar.mBackButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		navigationBar.mBackButton.setOnClickListener(v -> onHeaderBackClicked(v));

		// Searching text view
		searchingText = findViewById(R.id.omron_scanned_bp_meter_searching_text_view);

		// Meter image view
		ImageView deviceImageView = findViewById(R.id.omron_scanned_bp_meter_list_meter_image_view);
		ProgressBar progressBar = findViewById(R.id.progress_bar);
		// The image loads only when the intent supplied a non-empty path; the full URL is the
		// download base followed by that relative path.
		if (!MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService().IsNullOrEmpty(imageUrl))
		{
			IMutableString resizedImageUrl = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
			resizedImageUrl.AppendString(NetRequestTypes.BELNOVEL_IMAGE_FILE_DOWNLOAD_URL).AppendString(imageUrl);

			// Load the image after calculating the width of the image view.
			ViewUtils.getViewWidth(deviceImageView,
					width -> loadMeterImage(resizedImageUrl, deviceImageView, progressBar, width));
		}

		// progress indicator
		loadingBar = findViewById(R.id.omron_scanned_bp_meter_list_view_loading_bar);
		// The spinner is visible and rotating as soon as the list appears; HideScanStatusLabel or
		// the timer's onFinish stops it.
		loadingBar.setVisibility(View.VISIBLE);
		startLoadingAnimation(loadingBar);

		// Recycler view to show the list of scanned devices
		RecyclerView scannBpDevices =
				findViewById(R.id.omron_scanned_bp_meter_list_view_recycler_view_for_scanned_meter_list);

		scannBpDevices.setLayoutManager(new LinearLayoutManager(this));
		// Long clicks are not consumed (false is returned). A tap passes the row position to the
		// controller as the meter to pair, so positions must match the list passed to
		// ShowScannedDeviceScreen.
		resultsAdapter = new OmronBPMeterResultsAdapter(this, new ListItemClickListener() {
			@Override
			public boolean onListItemLongClick(int position)
			{
				return false;
			}

			@Override
			public void onListItemClick(int position)
			{
				getController().OnPairMeterButtonClick(position);
			}
		});
		scannBpDevices.setAdapter(resultsAdapter);

		//UX - Accessibility.
		AccessibilityHandler.SetImportantForAccessibility(navigationBar.mRightButton,
				View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		AccessibilityHandler.SetImportantForAccessibility(progressBar,
				View.IMPORTANT_FOR_ACCESSIBILITY_NO);
		AccessibilityHandler.setForceFocusViewWithInterval(searchingText, 100);
	}

	/**
	 * Shows the intro view of the Omron meter pairing flow.
	 */
	@SuppressLint("RestrictedApi")
	@Override
	public void ShowPairMeterIntroView()
	{
		// Only this view recolours the status bar. ShowDiscoverDevicesView does not reset it, and
		// setContentView leaves window colours alone, so the colour stays after switching to the
		// list.
		getWindow().setStatusBarColor(ContextCompat.getColor(this,
				R.color.global_registration_navigation_bar_color));
		setContentView(R.layout.pair_omron_meter_intro_view);
		/*
		  Navigation Bar - Header
		 */
		NavigationBar navigationBar = findViewById(R.id.global_app_header);
		navigationBar.mNavigationBarViewSeperator.setVisibility(View.GONE);
		navigationBar.mNavigationBarViewSeperator.setBackgroundColor
				(UIUtils.getThemeColorInInt(this,
						"primaryThemeColor",
						R.attr.primaryThemeColor));

		// Unlike the list view, the back button here gets neither a font-size override nor a
		// colour chosen by application type.
		int backButtonTextColor = ContextCompat.getColor(getApplicationContext(), R.color.primary_text_color);
		navigationBar.mBackButton.setTextColor(backButtonTextColor);
		navigationBar.mToolbar.setBackgroundColor(getColor(R.color.global_dark_background_text_color));
		navigationBar.mGnbTitle.setTextColor(getColor(R.color.primary_text_color));

		/*
		  Navigation Header
		 */
		int titleWidth = (int) getResources().getDimension(R.dimen.global_header_title_width);
		int margin = (int) getResources().getDimension(R.dimen.global_default_margin_8px);
		int fontSize = (int) getResources().getDimension(R.dimen.textSize_15_sp_36);
		RelativeLayout.LayoutParams headerParms =
				new RelativeLayout.LayoutParams(titleWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		headerParms.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		headerParms.setMarginStart(margin);
		headerParms.setMarginEnd(margin);
		navigationBar.mGnbTitle.setGravity(Gravity.CENTER);
		navigationBar.mGnbTitle.setEllipsize(TextUtils.TruncateAt.END);
		navigationBar.mGnbTitle.setMaxLines(1);
		navigationBar.mGnbTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
		navigationBar.mGnbTitle.setLayoutParams(headerParms);
		navigationBar.setTitle("Omron Evolv BP7000");

		navigationBar.mBackButton.setVisibility(View.VISIBLE);
		navigationBar.mBackButton.setOnClickListener(v -> onIntroBackClicked(v));

		// Meter image view
		ImageView deviceImageView = findViewById(R.id.pair_omron_meter_intro_meter_image_view);
		ProgressBar progressBar = findViewById(R.id.progress_bar);
		if (!MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService().IsNullOrEmpty(imageUrl))
		{
			IMutableString resizedImageUrl = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
			resizedImageUrl.AppendString(NetRequestTypes.BELNOVEL_IMAGE_FILE_DOWNLOAD_URL).AppendString(imageUrl);

			// Load the image after calculating the width of the image view.
			ViewUtils.getViewWidth(deviceImageView,
					width -> loadIntroImage(resizedImageUrl, deviceImageView, progressBar, width));
		}

		// The pair now text-view
		Button pairNowTextView = findViewById(R.id.pair_omron_meter_intro_view_pair_now_button);
		FloatingActionButton connectToMeterButton =
				findViewById(R.id.connect_to_omron_floating_action_button);

		// Application type 6 shows the floating button instead of the footer button; other types show only the
		// footer button.
		if (MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetApplicationType() == 6)
		{
			pairNowTextView.setVisibility(View.GONE);
		}
		else
		{
			connectToMeterButton.setVisibility(View.GONE);
		}

		// Both listeners are attached whichever button is visible; a button set to GONE cannot be
		// tapped.
		connectToMeterButton.setOnClickListener(v -> onFloatingButtonClicked(v));
		pairNowTextView.setOnClickListener(v -> onPairNowClicked(v));

		//UX - Accessibility.
		AccessibilityHandler.SetImportantForAccessibility(navigationBar.mRightButton,
				View.IMPORTANT_FOR_ACCESSIBILITY_NO);
	}

	@Override
	public void ShowPhoneBluetoothTurnOnOption()
	{
		// Shows a non-cancelable notice whose single OK button only dismisses it; nothing is
		// reported to the controller.
		new AlertDialog.Builder(this).setCancelable(false)
				.setTitle(getString(R.string.something_went_wrong))
				.setMessage(getString(R.string.bluetooth_supported))
				.setPositiveButton(getString(R.string.ok_label),
						(DialogInterface dialog, int id) -> dialog.cancel()).create().show();
	}

	@Override
	public void ShowScanStatusWithMessage(IDialogAttributes dialogAttributes)
	{
		// The attributes object must also implement Parcelable for this cast; scanResultLauncher
		// turns the dialog's result into retry or cancel.
		Intent scanFailedDialogIntent = new Intent(ConnectToOmronBPMeterActivity.this, PopUpDialog.class);
		scanFailedDialogIntent.putExtra("DialogAttributes", (Parcelable) dialogAttributes);
		scanResultLauncher.launch(scanFailedDialogIntent);
	}

	@Override
	public void ShowScannedDeviceScreen(IWDObjectList bpMeters)
	{
		// Replaces the adapter's whole list; resultsAdapter exists only after
		// ShowDiscoverDevicesView.
		resultsAdapter.updateData(bpMeters);
	}

	@Override
	public void StartTimerForMeterScanning()
	{
		// Runs 10,000 ms with 1,000 ms ticks that are ignored. Only onFinish acts: after 10 s it
		// tells the controller and stops the spinner. Cancelling the timer prevents onFinish from
		// running.
		scanTimer = new CountDownTimer(10_000, 1000) {
			@Override
			public void onTick(long l)
			{

			}

			@Override
			public void onFinish()
			{
				getController().OnTimerIntervalFired();
				loadingBar.clearAnimation();
				loadingBar.setVisibility(View.GONE);
			}
		}.start();
	}

	@Override
	public void StopScan()
	{
		// searchingText is null when this runs before the list layout is shown, for example from
		// onStop while the intro is visible.
		if(searchingText != null) {
			searchingText.setText(getResources().getString(R.string.bluetooth_DETECTED_MONITORS));
		}
		omronManager.stopDevicesScan();
	}

	@Override
	public void StopTimerForMeterScanning()
	{
		scanTimer.cancel();
	}

	/**
	 * Notify the controller that the bluetooth status of the phone has changed.
	 */
	@Override
	public void blueToothStatus(boolean isBluetoothTurnedOn)
	{
		// Passes the reported state straight to the same controller entry point that
		// CheckForPhoneBluetoothStatus uses.
		getController().OnBluetoothStatusUpdate(isBluetoothTurnedOn);
	}

	/**
	 * Scanner loading animation
	 */
	void startLoadingAnimation(ImageView mLoadingBar)
	{
		// Loads the rotate_forever animation resource again on each call.
		Animation rotateAnimation =
				AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_forever);
		mLoadingBar.startAnimation(rotateAnimation);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// When this flag is set the activity finishes before anything else, so no controller or
		// scan helper is created.
		if (mIsSqlEnvironmentLost)
		{
			finish();
			return;
		}

		// The intent carries the image url
		Intent intent = getIntent();
		// A relative image path; when it is null or empty, neither view loads a meter image.
		imageUrl = intent.getStringExtra("IMAGE_URL");

		BluetoothPeripheralController.enableBluetooth();

		// Create the controller.
		loadController();

		// Must follow loadController, because getController returns the field that loadController
		// sets.
		getController().OnViewLoaded();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// Leaving the foreground always stops scanning and relabels the searching text if it
		// exists.
		StopScan();
	}

	@Override
	protected void onDestroy()
	{
		// omronManager is null when onCreate finished early.
		if (omronManager != null)
			omronManager.releaseStateMonitor();
		super.onDestroy();
	}
}
