/*
 * Declares the meter data sync screen contract, in which the view itself does the device work. It
 * checks Bluetooth state, lists paired meter serial numbers, reads and writes BG targets and pulls
 * BG records per serial number, then shows status images and dialogs. It also hands out its
 * HomeController and ElogEntryController, so the caller can reach those controllers through the
 * view.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.framework.IStringList;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.controllers.ElogEntryController;
import com.selritra.mobile.diabetes.controllers.HomeController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.diabetes.viewmodel.BGMeterTargetModel;

public interface IMeterDataSyncView extends IView {

	void ShowPhoneBluetoothTurnOnOption();

	void ShowPhoneBluetoothSettingScreen(String message);
	
	void ShowInitiateSyncView(String message);

	/**
	 * The meter calls that follow each take a String serialNumber to address one meter.
	 */
	IStringList GetPairedMeterSerialNumberList();
	
	void CheckForBluetoothStatus();
	
	void StopMeterDataPull();
	
	void NavigateToPreviousView();
	
	void NavigateToHomeScreen();
	
	HomeController GetHomeController();
	
	/**
	 * Despite the Get prefix this returns void, so any target read from the meter must reach the
	 * caller by another path.
	 */
	void GetBgTargetFromMeter(String serialNumber);
	
	ElogEntryController GetElogEntryController();

	void SetBgTargetToMeter(String serialNumber, BGMeterTargetModel bgMeterTargetModel);
	
	void ShowBgTargetSetDialog(IDialogAttributes dialogAttributes);
	
	void ShowElogScreen(DiabetesElogEntry entry);
	
	/**
	 * period is an int passed through unchanged; the two sync starters below take the same kind of
	 * value.
	 */
	void GetBGRecordsFor(String serialNumber, int period);
	
	void ShowSuccessImage();
	
	void ShowFailureImage();
	
	void ShowDataSynStatusDialog(String message);
	
	void ShowDeviceDetectionFailureDialog(String message);
	
	void InitiateOmronEvolvDataSync(int period);
	
	void InitiateBelnovelDataSync(int period);
}
