/*
 * Maps four Bluetooth broadcast actions onto calls to a single listener chosen through
 * setListener; until one is set every broadcast is dropped, and any other action is ignored.
 */
package receiver;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvevik.devicesync.listener.BondListener;

/**
 * Passes bonding and connection broadcasts on to a BondListener: a bond made, a device found or
 * connected, and a failed bond or a dropped connection as onFailure.
 */
public class BondStateReceiver extends BroadcastReceiver {
    private BondListener listener;

    public void setListener(BondListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Read before the checks; getParcelableExtra returns null when the intent carries no
        // device, and that null is then passed to the listener.
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (listener == null || intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                // ERROR is the default when an extra is absent, so a broadcast without the state
                // matches neither branch below.
                int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                int previous = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);
                if (state == BluetoothDevice.BOND_BONDED) {
                    listener.onDeviceBond(device);
                } else if (state == BluetoothDevice.BOND_NONE && previous == BluetoothDevice.BOND_BONDING) {
                    // Only a BONDING-to-NONE change counts as a failure; a bond removed after
                    // BONDED, or one still BONDING, calls nothing.
                    listener.onFailure();
                }
                break;
            case BluetoothDevice.ACTION_ACL_CONNECTED:
                listener.onDeviceConnected(device);
                break;
            // Every disconnect, of any device, is reported as a failure.
            case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                listener.onFailure();
                break;
            case BluetoothDevice.ACTION_FOUND:
                listener.onDeviceFound(device);
                break;
            default:
                break;
        }
    }
}
