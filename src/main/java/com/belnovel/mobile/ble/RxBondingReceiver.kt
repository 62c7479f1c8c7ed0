/*
 * Turns ACTION_BOND_STATE_CHANGED broadcasts for one device into completion or failure of a
 * CompletableEmitter.
 */
package com.belnovel.mobile.ble

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import io.reactivex.CompletableEmitter

/**
 * Completes the emitter when device becomes bonded, and fails it with PairingFailure when its
 * bonding ends unbonded.
 */
class RxBondingReceiver(private val device: BluetoothDevice, private val emitter: CompletableEmitter) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != BluetoothDevice.ACTION_BOND_STATE_CHANGED) return
        val changed: BluetoothDevice? = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
        // Broadcasts for other devices, or those without a device extra, are ignored.
        if (changed?.address != device.address) return
        // A missing state extra reads as ERROR, which matches no branch; BOND_BONDING is ignored
        // too, so only a final state ends the emitter.
        when (intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)) {
            BluetoothDevice.BOND_BONDED -> emitter.onComplete()
            BluetoothDevice.BOND_NONE -> emitter.tryOnError(BelnovelBluetoothException(BluetoothError.PairingFailure))
        }
    }
}
