/*
 * Defines the screen side of syncing with a blood pressure meter: connection status text, stopping
 * the data pull, bluetooth checks, success or failure images, a status dialog and passing a
 * BPElogEntry to the entry screen. GetBpEntryController is the only member that returns a value.
 */
package com.selritra.mobile.diabetes.views;

import com.selritra.domain.bloodpressure.elog.BPElogEntry;
import com.selritra.mobile.bloodpressure.controller.BPEntryController;
import com.selritra.mobile.core.mvp.IView;

public interface IOmronBPMeterSyncView extends IView {
    BPEntryController GetBpEntryController();

    void ConnectingMeter(String omronBpConnectingAttempt);

    void StopMeterDataPull();

    void ShowInitiateSyncView(String meterName);

    void ShowSuccessImage();

    void ShowFailureImage();

    void NavigateToPreviousView();

    void ShowBPElogScreen(BPElogEntry entry);

    /**
     * Two Strings, title then header, precede the success flag.
     */
    void ShowDataSyncStatusDialog(String title, String header, boolean isBpSyncSuccessFull);

    void CheckForPhoneBluetoothStatus();

    void ShowPhoneBluetoothTurnOnOption();
}
