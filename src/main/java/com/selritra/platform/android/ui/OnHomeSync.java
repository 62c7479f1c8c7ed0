package com.selritra.platform.android.ui;

/**
 * Lets a meter sync handler report to the home screen: status messages, the Bluetooth permission
 * result and the end of a sync.
 */
public interface OnHomeSync
{
    void ShowHomeScreenSyncMessages(String message);

    void isBluetoothPermissionGranted(boolean isBTPermissionGranted);

    void onBgSyncComplete();
}
