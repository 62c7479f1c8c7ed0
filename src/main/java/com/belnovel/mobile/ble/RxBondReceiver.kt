package com.belnovel.mobile.ble

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.IntentFilter
import io.reactivex.Completable

/**
 * Tries to bond this device to the system. Completes immediately if the device
 * is already bonded.
 *
 * @param context used to register for bond state changes.
 * @param maxRetryCount if it couldn't bond first try, how many additional tries?
 * @return stream that will complete when a bonding signal is received, and fail if not.
 */
fun BluetoothDevice.createRxBond(
    context: Context = appContext,
    maxRetryCount: Long = 1
): Completable {
    try {
        // Reading bondState can throw SecurityException without permission; it is reported as an
        // InvalidPermissions error instead of being thrown.
        if (bondState == BluetoothDevice.BOND_BONDED) {
            return Completable.complete()
        }
    } catch (e: SecurityException) {
        return Completable.error(BelnovelBluetoothException(BluetoothError.InvalidPermissions, cause = e))
    }
    // retry resubscribes this whole block, so the default maxRetryCount of 1 allows at most two
    // bonding attempts.
    return Completable.create { emitter ->
        if (emitter.isDisposed) {
            return@create
        }
        val receiver = RxBondingReceiver(this, emitter)
        val filter = IntentFilter()
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        // Registered before createBond so a state change broadcast right away is not missed.
        context.registerReceiver(receiver, filter)
        try {
            // false while the system is already bonding: its broadcast still ends this attempt.
            if (!createBond() && bondState == BluetoothDevice.BOND_NONE) {
                emitter.tryOnError(BelnovelBluetoothException(BluetoothError.PairingFailure))
            }
        } catch (e: SecurityException) {
            emitter.onError(BelnovelBluetoothException(BluetoothError.InvalidPermissions, cause = e))
        }
        // Each attempt unregisters its own receiver on completion, error or disposal.
        emitter.setCancellable { context.unregisterReceiver(receiver) }
    }.retry(maxRetryCount)
}
