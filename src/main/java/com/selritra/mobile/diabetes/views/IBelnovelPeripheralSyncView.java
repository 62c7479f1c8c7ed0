/*
 * Declares the contract for a view that syncs readings from peripherals and shows the resulting
 * entries, extending IView. Three of its methods return controllers, one each for diabetes, blood
 * pressure and weight entries; the rest are void commands. Entry screens open with one domain
 * entry object per kind: DiabetesElogEntry, BPElogEntry and WeightElogEntry.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.domain.bloodpressure.elog.BPElogEntry;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.framework.IIntList;
import com.selritra.mobile.bloodpressure.controller.BPEntryController;
import com.selritra.mobile.core.mvp.IView;
import com.selritra.mobile.diabetes.controllers.ElogEntryController;
import com.selritra.mobile.diabetes.feedback.IDialogAttributes;
import com.selritra.mobile.weight.controller.WeightEntryController;

public interface IBelnovelPeripheralSyncView extends IView{
	void ShowAlertPopup(IDialogAttributes dialog);
	void ShowElogScreen(DiabetesElogEntry diabetesElogEntry);
    void ShowBPElogScreen(BPElogEntry elogEntry);
    ElogEntryController GetElogEntryController();
	BPEntryController GetBPElogEntryController();
	WeightEntryController GetWeightEntryController();
	void ShowWeightElogScreen(WeightElogEntry weightElogEntry);
	void ShowDataSynStatusDialog(String dataSyncStatusMessage);
	void StopMeterDataPull();
	void ReadPeripheral();
	void SyncFailedNavigateToPreviousView();
	/**
	 * Receives all paired meters as one IIntList of int values in a single call, not one call per
	 * meter.
	 */
	void AddMetersAndStartBackgroundSync(IIntList listOfPairedMeters);
    void NavigateToPreviousView();
	void InitiateOmronBPSync(int categoryType);
	void SetPassivePeripheralsToNull();
    void UpdateCategoryType(int categoryType);
	/**
	 * The failure status arrives as a plain string, unlike ShowAlertPopup and
	 * ShowNeedsHelpMessageView, which take an IDialogAttributes.
	 */
	void ShowDeviceDetectionFailureDialog(String deviceStatus);
	void ShowSuccessImage();
	void ShowFailureImage();
	void ShowInitiateSyncView(String deviceName);
	void ShowNeedsHelpMessageView(IDialogAttributes dialog);

}
