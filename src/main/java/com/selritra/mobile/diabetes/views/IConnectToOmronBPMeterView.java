/*
 * Covers BP meter discovery: checking phone Bluetooth, starting and stopping a scan and a scan
 * timer, showing status, pair-intro and discovered-device screens, and launching meter sync for a
 * chosen BPMeterLookUpDTO with a launch mode.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.controllers.BaseController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.sync.dtos.BPMeterLookUpDTO;

/**
 * View of ConnectToOmronBPMeterController.
 */
public interface IConnectToOmronBPMeterView extends IView {
	void CheckForPhoneBluetoothStatus();
	/**
	 * Hands a BaseController back from the view.
	 */
	BaseController GetBaseController();
	void HideScanStatusLabel();
	void InitiateScan();
	boolean IsOTRMeterPaired();
	void LaunchMeterSyncFlow(BPMeterLookUpDTO bpDevice, int launchMode);
	void NavigateToPreviousView();
	void ShowDiscoverDevicesView();
	void ShowPairMeterIntroView();
	void ShowPhoneBluetoothTurnOnOption();
	void ShowScanStatusWithMessage(IDialogAttributes dialogAttributes);
	void ShowScannedDeviceScreen(IWDObjectList bpMeters);
	/**
	 * The timer calls are separate from InitiateScan and StopScan, and nothing in this interface
	 * ties them together.
	 */
	void StartTimerForMeterScanning();
	void StopScan();
	void StopTimerForMeterScanning();
}
