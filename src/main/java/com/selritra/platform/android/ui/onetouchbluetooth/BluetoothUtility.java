/*
 * Bluetooth and location helpers for screens. Static methods show a dialog asking the user to turn
 * Bluetooth on, requesting scan and connect permissions on Android 12 and later or enabling the
 * adapter directly on older versions, and pair or unpair devices by reflection on BluetoothDevice.
 * Instance methods keep the default adapter and the host activity to check Bluetooth and GPS state
 * and prompt to enable them. A successful enable request is reported through
 * OnBluetoothInteractionListener once the host forwards its activity result. onDestory nulls these
 * references, so instance methods must not be used after it.
 */
package com.selritra.platform.android.ui.onetouchbluetooth;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.belnovel.mobile.ble.BluetoothPeripheralController;
import com.selritra.android.core.DsmActivity;
import com.selritra.framework.IResourceProvider;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.analytics.RemoteLogger;
import com.selritra.platform.android.R;
import com.selritra.platform.android.util.RunTimePermissionListener;

import java.lang.reflect.Method;
import java.util.Set;

public class BluetoothUtility {

    /**
     * Request code that enableBluetooth sends and onActivityResult matches; the host activity must
     * forward its results for the listener to fire.
     */
    public final static int REQUEST_ENABLE_BT = 1001;

    private static final String LOG_TAG = "BluetoothUtility";
    private BluetoothAdapter bluetoothAdapter;
    private Activity activity;
    private OnBluetoothInteractionListener listener;

    public BluetoothUtility(OnBluetoothInteractionListener listener, Context context) {
        this.listener = listener;
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
        // Null on devices without Bluetooth; isBluetoothEnabled treats that as off.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    public static void RequestBluetoothPermission(final Context context,
                                                  RunTimePermissionListener listener) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // The cast runs before the adapter check, so even the no-Bluetooth toast path needs a
        // DsmActivity.
        DsmActivity activity = (DsmActivity) context;
        if (bluetoothAdapter == null) {
            Toast.makeText(context, R.string.device_does_not_support_bluetooth,
                    Toast.LENGTH_SHORT).show();
        } else {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            // set title
            alertDialogBuilder.setTitle(activity.getStringFromResource(
                    context.getString(R.string.turn_on_your_bluetooth)));

            // set dialog message
            alertDialogBuilder.setMessage(activity.getStringFromResource(
                    context.getString(R.string.you_can_always_add_your_entries_manually_but_if)))
                    .setPositiveButton(activity.getStringFromResource(
                            context.getString(R.string.turnOn)), (dialog, id) -> {
                        dialog.dismiss();
                        // From Android 12 (API 31), BLUETOOTH_CONNECT and BLUETOOTH_SCAN are
                        // runtime permissions. If they are granted, BluetoothPermissionListener
                        // initializes the device manager and calls the listener. Older versions
                        // skip permissions and enable the adapter directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            String permissionMessage = activity.getStringFromResource(
                                    "app_needs_bluetooth_scan_connect_permission");
                            String[] permissions = {Manifest.permission.BLUETOOTH_CONNECT,
                                    Manifest.permission.BLUETOOTH_SCAN};
                            activity.requestPermissions(permissions, permissionMessage,
                                    new BluetoothPermissionListener(context, listener));
                        } else {
                            // ON button action
                            BluetoothPeripheralController.enableBluetooth();
                        }
                    });
            // Not now only dismisses the dialog; the listener is never called on this path.
            alertDialogBuilder.setNegativeButton(context.getString(R.string.global_label_NOT_NOW),
                    (dialog, id) -> dialog.dismiss());

            // create alert dialog
            AlertDialog alertDialog = alertDialogBuilder.create();

            // show it
            alertDialog.show();
        }
    }

    /**
     * Its parameters match a dialog click listener so it can serve as the Settings button action;
     * both are ignored.
     */
    private void openLocationSettings(DialogInterface dialogInterface, int id) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        activity.startActivity(intent);
    }

    public static void pairDevice(BluetoothDevice device) {
        try {
            RemoteLogger.d(LOG_TAG, "pairDevice, Start Pairing.");
            // createBond only starts bonding and returns at once, so the "finished" log means the
            // call returned, not that pairing completed. Any exception is logged and not rethrown.
            Method m = device.getClass().getMethod("createBond", (Class[]) null);
            m.invoke(device, (Object[]) null);
            RemoteLogger.d(LOG_TAG, "pairDevice Pairing finished.");
        } catch (Exception e) {
            RemoteLogger.e(LOG_TAG, "pairDevice Exception: " + e.getMessage());
        }
    }

    public static void unpairDevice(String deviceAddress) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
        for (BluetoothDevice device : pairedDevices) {
            // Exact string match on the address; failures from removeBond are silently ignored.
            if (device.getAddress().equals(deviceAddress)) {
                try {
                    Method m = device.getClass().getMethod("removeBond", (Class[]) null);
                    m.invoke(device, (Object[]) null);
                } catch (Exception e) {
                }
            }
        }
    }

    public boolean IsLocationOn() {
        LocationManager locationManager = (LocationManager)
                activity.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider counts, so network-only location is reported as off.
        return (locationManager != null && locationManager.isProviderEnabled(
                LocationManager.GPS_PROVIDER));
    }

    public void enableBluetooth() {
        // Returns early only when Bluetooth is already on. Otherwise, including when there is no
        // adapter, it launches the system enable request, whose result returns with
        // REQUEST_ENABLE_BT.
        if (!(bluetoothAdapter == null || !bluetoothAdapter.isEnabled())) return;
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        activity.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
    }

    public void enableLocation() {
        IResourceProvider mResourceProvider =
                MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider();
        // Texts are looked up by key from the framework resource provider at runtime.
        String description = mResourceProvider.GetString("RestaurantFinderView_MSG_GEO_09");
        // Not cancelable, so the user must choose Settings, which opens the location settings
        // screen, or Cancel, which does nothing.
        AlertDialog alertDialog = new AlertDialog.Builder(activity).setCancelable(false)
                .setTitle(activity.getString(R.string.global_lbl_Turn_OnLocation))
                .setMessage(description)
                .setPositiveButton(
                        mResourceProvider.GetString("settings_label_SETTINGS"),
                        (dialogInterface, i) -> openLocationSettings(dialogInterface, i)
                )
                .setNegativeButton(
                        mResourceProvider.GetString("LBL_CANCEL"),
                        (dialogInterface, i) -> {})
                .show();
    }

    public boolean isBluetoothEnabled() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * Needs the adapter kept by the constructor, so it must not be called after onDestory nulls
     * it. Addresses are compared as exact strings against the bonded set.
     */
    public boolean isDevicePaired(String deviceAddress) {
        BluetoothAdapter adapter = bluetoothAdapter;
        Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
        for (BluetoothDevice device : pairedDevices) {
            if (device.getAddress().equals(deviceAddress)) {
                return true;
            }
        }
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an accepted enable request for this request code reaches the listener; a refusal or
        // another request code is ignored.
        if (resultCode != Activity.RESULT_OK || requestCode != REQUEST_ENABLE_BT) return;
        listener.onBluetoothEnabled();
    }

    /**
     * Drops the adapter, listener and activity so this helper no longer holds the screen; later
     * instance calls would hit null.
     */
    public void onDestory() {
        bluetoothAdapter = null;
        listener = null;
        activity = null;
    }

    public interface OnBluetoothInteractionListener {
        void onBluetoothEnabled();
    }
}
