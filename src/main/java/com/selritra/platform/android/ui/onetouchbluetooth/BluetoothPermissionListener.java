/*
 * Bridges a DsmActivity permission result to a RunTimePermissionListener: when permission is
 * granted it first initializes the shared BLE device manager with the application context and then
 * notifies the listener; a denial does nothing.
 */
package com.selritra.platform.android.ui.onetouchbluetooth;

import android.content.Context;

import com.selritra.android.core.DsmActivity;
import com.selritra.platform.android.util.RunTimePermissionListener;

import jp.co.dorvaren.ble.OHQDeviceManager;

class BluetoothPermissionListener implements DsmActivity.PermissionListener {

    final Context context;
    final RunTimePermissionListener listener;

    BluetoothPermissionListener(Context context, RunTimePermissionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onPermissionGranted() {
        OHQDeviceManager.init(context.getApplicationContext());
        listener.onPermissionGranted();
    }

    @Override
    public void onPermissionDenied() {
    }
}
