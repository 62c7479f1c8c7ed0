/*
 * Runs the screen that scans for and pairs a Bluetooth blood pressure meter. The intro view leads
 * to a Bluetooth check. Once Bluetooth is on, OnBluetoothStatusUpdate starts the scan and its
 * timer and sets scanning. Each discovered device is added to meterList unless its serial number
 * is already listed, and the list is redrawn. When the timer fires, scanning stops, and an empty
 * list brings up a not-found dialog whose retry returns to the intro view. Picking a listed meter
 * stops the scan and passes it, with the launch mode given at construction, to the sync flow.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.framework.IStringList;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.analytics.AnalyticsUtil;
import com.selritra.mobile.core.mvp.Presenter;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.BPMeterLookUpDTO;
import com.selritra.mobile.diabetes.views.IConnectToOmronBPMeterView;

public class ConnectToOmronBPMeterController extends Presenter {
	/**
	 * These modes are passed unchanged to LaunchMeterSyncFlow; this class never branches on them.
	 */
	public static final int LAUNCH_MODE_SETTINGS = 1001;
	public static final int LAUNCH_MODE_BP_ELOG_ENTRY = 1002;
	public static final int LAUNCH_MODE_OTHER = 1003;
	public static final int LAUNCH_MODE_SYNC_WITH_MONITOR = 1004;

	public static final String TAG = "ConnectToOmronBPMeterController"; //$NON-NLS-1$

	private IConnectToOmronBPMeterView view;

	private IWDObjectList meterList;

	/**
	 * True from the start of a scan until the timer fires or Cancel is pressed. Cancel reads it to
	 * decide whether the scan timer still needs stopping.
	 */
	private boolean scanning;

	private IStringService stringService;

	private final int launchMode;

	public ConnectToOmronBPMeterController(final IConnectToOmronBPMeterView view, int launchMode) {
		super(view);
		this.view = view;
		this.launchMode = launchMode;
		this.OnCreate();
	}

	private void showMeterNotFoundDialog() {
		String title = this.GetString("Blood_Pressure_Meter_Not_Found_Dialog_Title"); //$NON-NLS-1$
		String msg = this.GetString("Blood_Pressure_Meter_Not_Found_Dialog_Message"); //$NON-NLS-1$

		IStringList buttonNames = mMobilePlatformFactory.CreateStringList();
		buttonNames.AddItem(this.GetString("global_label_TRY_AGAIN")); //$NON-NLS-1$
		buttonNames.AddItem(this.GetString("LBL_CANCEL")); //$NON-NLS-1$

		IDialogAttributes attributes = mMobilePlatformFactory.CreateDialogAttributes(title, msg, buttonNames);
		this.view.ShowScanStatusWithMessage(attributes);
	}

	/**
	 * Linear search by serial number using the string service's equality. A device reported again
	 * by later scan callbacks is not added twice.
	 */
	private boolean isMeterListed(String serialNumber) {
		for (int i = 0; i < this.meterList.Count(); i++) {
			BPMeterLookUpDTO dto = (BPMeterLookUpDTO) this.meterList.GetItem(i);
			if (this.stringService.IsEqual(dto.SerialNumber, serialNumber)) {
				return true;
			}
		}

		return false;
	}

	@Override
	public String GetClassName() {
		return TAG;
	}
	public void OnBluetoothStatusUpdate(final boolean isEnabled) {

		if (!isEnabled)
			this.view.ShowPhoneBluetoothTurnOnOption();
		else {
			// initiate scanning
			this.view.InitiateScan();
			this.view.StartTimerForMeterScanning();
			this.scanning = true;
			this.view.ShowDiscoverDevicesView();

		}
	}

	public void OnCancelButtonClick() {

		AnalyticsUtil.logBPMeterEvents("All_EVOL7000_Connect_Back1"); //$NON-NLS-1$

		if (this.scanning) {
			this.scanning = false;
			this.view.StopTimerForMeterScanning();
		}

		this.view.NavigateToPreviousView();
	}

	@Override
	public void OnCreate() {
		super.OnCreate();

		this.stringService = mMobilePlatformFactory.CreateStringService();
		this.meterList = mMobilePlatformFactory.CreateWDObjectList();
		BaseController baseController = this.view.GetBaseController();
		// Sets the shared HomeController flag when any of the three meter kinds is already paired.
		// Nothing in this class ever resets it to false.
		if(this.view.IsOTRMeterPaired() ||
				baseController.IsBelnovelMeterPaired() || baseController.IsOmronEvolvMeterPaired())
			HomeController.isAnyMeterPaired=true;

	}

	@Override
	public void OnDestroy() {
		super.OnDestroy();

		this.view = null;
		this.stringService = null;
		this.meterList = null;
	}

	public void OnDiscoveredDevice(final BPMeterLookUpDTO meterDTO) {

		if (isMeterListed(meterDTO.SerialNumber))
			return;

		this.meterList.AddItem(meterDTO);
		this.view.ShowScannedDeviceScreen(this.meterList);
		this.view.HideScanStatusLabel();
	}

	public void OnPairMeterButtonClick(final int index) {

		this.view.StopScan();

		// The index is a position in meterList, in the order last passed to
		// ShowScannedDeviceScreen.
		BPMeterLookUpDTO dto = (BPMeterLookUpDTO) this.meterList.GetItem(index);

				// The analytics event is chosen by model-name substring. Names containing "Evolv"
				// log one event and "HEM-9200T" another; any other name logs nothing.
				if (dto != null && !this.stringService.IsNullOrEmpty(dto.Name)) {
					if (this.stringService.IsContains(dto.Name, "Evolv")) {
						AnalyticsUtil.OmronBPMonitorOmronEVOLVBP7000PairButtonClick();
					} else if (this.stringService.IsContains(dto.Name, "HEM-9200T")) {
						AnalyticsUtil.OmronBPMonitorOmronHM9200TPairButtonClick();
					}
				}

		this.view.LaunchMeterSyncFlow(dto, launchMode);
	}

	public void OnPairNowButtonClick() {

		AnalyticsUtil.logBPMeterEvents("All_EVOL7000_Connect_Continue1"); //$NON-NLS-1$
		this.view.CheckForPhoneBluetoothStatus();
	}

	public void OnScanFailedDialogCancelButtonClick() {
		AnalyticsUtil.OmronBPMonitorHEM9200TCancelButtonClick();
		this.view.NavigateToPreviousView();
	}

	public void OnScanFailedDialogRetryButtonClick() {
		this.view.ShowPairMeterIntroView();
	}

	public void OnTimerIntervalFired() {
		// stop scanning and the scan timer
		this.view.StopScan();
		this.view.StopTimerForMeterScanning();
		this.scanning = false;

		// now if no device is found then show the Meter not found dialog
		if (this.meterList.Count() == 0) {
			this.view.HideScanStatusLabel();
			this.showMeterNotFoundDialog();
		}
	}

	@Override
	public void OnViewLoaded() {
		this.view.ShowPairMeterIntroView();
	}
}
