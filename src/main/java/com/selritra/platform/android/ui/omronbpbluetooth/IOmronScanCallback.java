package com.selritra.platform.android.ui.omronbpbluetooth;

import com.selritra.mobile.diabetes.sync.dtos.BPMeterLookUpDTO;

import jp.co.dorvaren.ble.enumerate.OHQCompletionReason;

/**
 * Receives the results of an Omron device scan from OmronManagerUtil.
 */
public interface IOmronScanCallback
{
    void OnDiscoveredDevice(BPMeterLookUpDTO bpDevice);

    void OnScanSessionComplete(OHQCompletionReason reason);

    void blueToothStatus(boolean isBluetoothTurnedOn);
}
