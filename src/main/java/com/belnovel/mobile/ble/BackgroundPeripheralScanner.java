/*
 * Runs an Android BLE scan whose matches reach BackgroundBluetoothScanReceiver as broadcasts
 * through a PendingIntent instead of a callback. startScan and stopScan share the scanning flag,
 * and startScan stops any running scan first. stopScan cancels the PendingIntent on every call.
 * createPendingIntent builds a new PendingIntent on each call with the same component, action and
 * request code, so the system treats it as the one the scan was started with.
 */
package com.belnovel.mobile.ble;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;

import com.belnovel.common.BelnovelLog;

import java.util.List;

class BackgroundPeripheralScanner {

    /**
     * The request code 999 and the action must stay the same on every call, because stopScan and
     * cancel find the scan's PendingIntent by them. FLAG_MUTABLE lets the system add scan results
     * to the intent.
     */
    private static PendingIntent createPendingIntent(Context context) {
        Intent intent = new Intent(context, BackgroundBluetoothScanReceiver.class);
        intent.setAction("read_from_peripheral");
        @SuppressLint("WrongConstant") int pendingIntentFlags = PendingIntent.FLAG_MUTABLE;
        return PendingIntent.getBroadcast(context.getApplicationContext(),
                999, intent, pendingIntentFlags);
    }

    private final Context context;
    private final BluetoothAdapter bluetoothAdapter;
    private final ScanSettings scanSettings;
    /**
     * Becomes true only after a scan has actually been started, and is cleared by stopScan.
     */
    private boolean scanning = false;

    BackgroundPeripheralScanner(Context context) {
        this.context = context;
        this.bluetoothAdapter = ((BluetoothManager) context.getApplicationContext().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        this.scanSettings = new ScanSettings.Builder()
                .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
                .setMatchMode(ScanSettings.MATCH_MODE_STICKY)
                .setNumOfMatches(ScanSettings.MATCH_NUM_ONE_ADVERTISEMENT)
                .build();
    }

    /**
     * Lets the adapter and settings be injected. The adapter may be null, and both scan methods
     * handle that.
     */
    BackgroundPeripheralScanner(Context context, BluetoothAdapter bluetoothAdapter, ScanSettings scanSettings) {
        this.context = context;
        this.bluetoothAdapter = bluetoothAdapter;
        this.scanSettings = scanSettings;
    }

    @SuppressLint("MissingPermission")
    void startScan(List<ScanFilter> scanFilters) {
        if (scanning)
            stopScan();
        android.bluetooth.le.BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter != null ? bluetoothAdapter.getBluetoothLeScanner() : null;
        // A null adapter, a null scanner or an empty filter list starts nothing and leaves
        // scanning false.
        if (bluetoothLeScanner != null && !scanFilters.isEmpty()) {
            BelnovelLog.d("Starting Android passive background scanning.");
            bluetoothLeScanner.startScan(scanFilters, scanSettings, createPendingIntent(context));
            scanning = true;
        }
    }

    @SuppressLint("MissingPermission")
    void stopScan() {
        if (scanning) {
            BelnovelLog.d("Stopping Android passive background scanning.");
            android.bluetooth.le.BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter != null ? bluetoothAdapter.getBluetoothLeScanner() : null;
            if (bluetoothLeScanner != null)
                bluetoothLeScanner.stopScan(createPendingIntent(context));
            scanning = false;
        }
        // Runs even when no scan is active, so a PendingIntent left over from an earlier scan is
        // also dropped.
        createPendingIntent(context).cancel();
    }

}
