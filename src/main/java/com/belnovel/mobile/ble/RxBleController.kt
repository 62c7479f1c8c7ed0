/*
 * Base controller that connects to one BLE device, collects measurements from a subclass and
 * reports them through a listener. performOperation subscribes to prepareRxDevice on a new thread
 * and keeps the Disposable, and operationInProgress and cancelOperation both depend on whether it
 * is disposed. prepareRxDevice connects and discovers services, then pairs the device metadata
 * with the full list of readings from handleConnection to form one result.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException
import com.belnovel.common.BelnovelLog
import com.belnovel.mobile.auth.PackageAccessException
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

abstract class RxBleController<R : Measurement>(private val device: RxBleDevice, override val bluetoothPeripheral: BluetoothPeripheral): BluetoothOperationDriver<BluetoothControllerResult<R>> {

    /**
     * It is read when prepareRxDevice builds its chain, so a subclass must set it before
     * performOperation for it to change the retry delay.
     */
    protected var retryDelayMs: Long = 250

    /**
     * It is null until the first operation. A finished operation leaves it disposed, because
     * RxJava lambda observers mark themselves disposed after success or error.
     */
    private var subscription: Disposable? = null

    override val bluetoothDevice: RxBleDevice
        get() = device

    override fun cancelOperation() {
        if (operationInProgress()) {
            // Disposing drops the pending result, so a cancelled operation calls neither onSuccess
            // nor onFail on the listener.
            subscription!!.dispose()
        }
    }

    open fun getDeviceMetadata(connection: RxBleConnection): Single<BluetoothControllerMetadata> {
        return BluetoothController.readDeviceInfo(connection)
            .map {
                // A device-info map without "2A25" makes the !! throw, which fails the metadata
                // Single and with it the whole operation.
                val serialNumber = it["2A25"]!! as String
                return@map BluetoothControllerMetadata(serialNumber, it)
            }
    }

    abstract fun handleConnection(connection: RxBleConnection): Observable<R>

    override fun operationInProgress(): Boolean {
        subscription?.let {
            return !it.isDisposed
        }
        return false
    }

    @Throws(PackageAccessException::class)
    override fun performOperation(listener: BluetoothOperationListener<BluetoothControllerResult<R>>) {
        // A call made while an operation is running fails at once; the running one goes on.
        if (!operationInProgress()) {
            val me = this
            subscription = prepareRxDevice(bluetoothDevice)
                .subscribeOn(Schedulers.newThread()) // Do this work in background
                .subscribe({
                    BelnovelLog.i("Collected %d readings from device: %s", it.measurements.size, it.bluetoothDevice.macAddress)
                    listener.onSuccess(me, it)
                }, {
                    BelnovelLog.e(it)
                    listener.onFail(me, it)
                })
        } else {
            listener.onFail(this, BelnovelBluetoothException(BluetoothError.CommunicationFailure, "An operation is already in progress"))
        }
    }

    open fun prepareRxDevice(device: RxBleDevice): Observable<BluetoothControllerResult<R>> {
        return BluetoothController.connectRxGatt(device, false)
            .flatMapSingle { connection ->
                connection.discoverServices()
                    .flatMap {
                        getDeviceMetadata(connection)
                            .zipWith(
                                handleConnection(connection)
                                    .onErrorResumeNext(Function<Throwable, ObservableSource<R>> {
                                        // A disconnect while reading ends the stream normally, so
                                        // readings already received are still reported; if there
                                        // are none, the result holds an empty list.
                                        when (it) {
                                            is BleDisconnectedException -> Observable.empty()
                                            else -> Observable.error(it)
                                        }
                                    })
                                    .toList(),
                                BiFunction<BluetoothControllerMetadata, List<R>, BluetoothControllerResult<R>> { data, results ->
                                    BluetoothControllerResult(
                                        bluetoothDevice,
                                        bluetoothPeripheral,
                                        results.sortedByDescending{ result -> result.timestamp },
                                        data
                                    )
                                }
                            )
                    }
            }
            .retryWhen(RetryWithDelay(1, retryDelayMs))
            .take(1)
            .timeout(bluetoothPeripheral.readingTimeoutInterval.toLong(), TimeUnit.SECONDS)
    }
}
