/*
 * Bridges the Rx and callback styles of the Bluetooth layer into coroutines, and supplies a global
 * Rx error handler. pairWithOS subscribes to a bond stream and resumes the coroutine on its first
 * success or error. suspend wraps a BluetoothOperationDriver in a one-shot listener in the same
 * way. In both, cancelling the coroutine stops the work underneath, either by disposing the
 * subscription or by calling cancelOperation.
 */
package com.belnovel.mobile.ble

import android.bluetooth.BluetoothDevice
import android.content.Context
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException
import com.belnovel.common.BelnovelLog
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * A default error handler that handles any uncaught error thrown while processing Rx Observables.
 */
internal val errorHandler: Consumer<in Throwable> = Consumer {
    // The cause is tested before the wrapper type, so an UndeliverableException caused by a
    // disconnection is logged only at debug level.
    if (it.cause is BleDisconnectedException){
        BelnovelLog.d("An unexpected device disconnection occurred: ${(it.cause as BleDisconnectedException).message}")
    } else if (it is UndeliverableException) {
        BelnovelLog.d("An error was not deliverable: ${it.message}")
        BelnovelLog.e(it)
    } else if (it is CompositeException) {
        // Each inner exception of a composite is logged separately.
        it.exceptions.forEach { e: Throwable -> BelnovelLog.e(e, "Uncaught error.") }
    } else { BelnovelLog.w(it,"Uncaught error.") }
}

internal suspend fun BluetoothDevice.pairWithOS(context: Context, timeout: Long = 1L){
    return suspendCancellableCoroutine { continuation ->
        val subscription = createRxBond(context, timeout).subscribe({
            continuation.resume(Unit)
        }, {
            continuation.resumeWithException(it)
        })

        // Disposing on cancellation stops the bond stream once no coroutine is waiting for its
        // result.
        continuation.invokeOnCancellation {
            if(!subscription.isDisposed){ subscription.dispose() }
        }
    }
}

internal suspend fun <R> BluetoothOperationDriver<R>.suspend(): R {
    return suspendCancellableCoroutine { continuation ->
        val listener = object : BluetoothOperationListener<R> {
            override fun onSuccess(bluetoothController: BluetoothOperationDriver<R>, records: R) {
                continuation.resume(records)
            }

            override fun onFail(bluetoothController: BluetoothOperationDriver<R>, bluetoothErrorCode: Throwable) {
                continuation.resumeWithException(bluetoothErrorCode)
            }
        }

        continuation.invokeOnCancellation {
            cancelOperation()
        }

        try{
            // A synchronous throw from performOperation is reported as a CommunicationFailure that
            // keeps the original throwable as its cause.
            performOperation(listener)
        } catch (t: Throwable){
            continuation.resumeWithException(BelnovelBluetoothException(BluetoothError.CommunicationFailure, cause = t))
        }
    }
}
