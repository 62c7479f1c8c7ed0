/*
 * Factories for the Rx callbacks of a foreground scan: filtering, logging, pausing and resuming
 * background results, mapping timeouts, and bridging the resulting scan result into a suspended
 * coroutine through its continuation.
 */
package com.belnovel.mobile.ble

import com.belnovel.common.BelnovelLog
import com.belnovel.mobile.record.Record
import io.reactivex.SingleSource
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

// The steps RxBluetoothRequestExecutor chains onto a foreground scan request.

internal val scanRecordMapper: Function<PeripheralScanResult, BluetoothScanResult> = ScanResultMapper

/**
 * The request is cast to ScanRequest, so any other BluetoothRequest fails here with
 * ClassCastException.
 */
internal fun requestFilter(request: BluetoothRequest<*>): Predicate<BluetoothScanResult> =
    ScanRequestPredicate(request as ScanRequest)

internal fun startLogger(request: BluetoothRequest<*>): Consumer<Disposable> =
    Consumer { BelnovelLog.d("ScanRequest started") }

internal fun requestLogger(request: BluetoothRequest<*>): Consumer<Disposable> =
    Consumer { BelnovelLog.d("ScanRequest for peripheral ${(request as ScanRequest).peripheral.peripheralID}") }

/** Background results pause while the foreground scan runs. */
internal fun moduleStarter(module: RxBluetoothModule): Consumer<Disposable> =
    Consumer { module.backgroundDelegate.onForegroundScanStart() }

internal fun eventLogger(request: BluetoothRequest<*>): BiConsumer<BluetoothScanResult?, Throwable?> =
    BiConsumer { result, error ->
        if (error != null) BelnovelLog.w(error, "ScanRequest failed") else BelnovelLog.d("ScanRequest found ${result?.device?.address}")
    }

/**
 * Counterpart of moduleStarter: tells the background delegate that the foreground scan has
 * stopped.
 */
internal fun moduleFinisher(module: RxBluetoothModule): Action =
    Action { module.backgroundDelegate.onForegroundScanStop() }

/**
 * The result of TimeoutErrorMapper is cast without a check to a SingleSource of
 * BluetoothScanResult.
 */
@Suppress("UNCHECKED_CAST")
internal val errorResumer: Function<Throwable, SingleSource<BluetoothScanResult>> =
    Function { TimeoutErrorMapper.apply(it) as SingleSource<BluetoothScanResult> }

internal fun requestFinisher(request: BluetoothRequest<*>): Action = ScanRequestLogAction(request)

/**
 * T is erased, so this cast never fails here; a wrong T shows up as ClassCastException where the
 * resumed caller uses the value.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> successHandler(continuation: CancellableContinuation<T>): Consumer<BluetoothScanResult> =
    Consumer { continuation.resume(it as T) }

internal fun <T> errorHandler(continuation: CancellableContinuation<T>): Consumer<Throwable> =
    Consumer { continuation.resumeWithException(it) }

/**
 * The throwable is ignored: any invocation disposes the Rx subscription.
 */
internal fun cancellationHandler(disposable: Disposable): (Throwable?) -> Unit = { disposable.dispose() }

/** Records in the order they were taken. */
internal val pairRecordComparator: Comparator<Record> = compareBy { it.timestamp }
/**
 * Same timestamp order; a record whose timestamp was never set sorts by the time it was created.
 */
internal val readRecordComparator: Comparator<Record> = compareBy { it.timestamp }
