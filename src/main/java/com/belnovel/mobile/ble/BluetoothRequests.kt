package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.scan.ScanCallbackType
import com.polidea.rxandroidble2.scan.ScanRecord
import io.reactivex.Completable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executors

/**
 * A request handed to a [RequestExecutor]; T is the result it completes with.
 */
abstract class BluetoothRequest<T> {

    fun interface OnStartListener {
        fun onStart()
    }

    fun interface OnCompletedListener {
        /** error is null on success. */
        fun onComplete(error: Throwable?)
    }

    var onStart: OnStartListener? = null
    var onCompleted: OnCompletedListener? = null
}

abstract class BluetoothResult

interface BluetoothPeripheralRequest {
    val peripheral: BluetoothPeripheral
}

interface BluetoothPeripheralResult {
    val peripheral: BluetoothPeripheral
}

fun interface BluetoothScanPredicate {
    fun test(result: BluetoothScanResult): Boolean
}

interface RequestExecutor {
    suspend fun <T : BluetoothResult> enqueue(request: BluetoothRequest<T>): T
}

/**
 * Runs one operation on one device and reports its result R to a listener.
 */
interface BluetoothOperationDriver<R> {
    val bluetoothDevice: RxBleDevice
    val bluetoothPeripheral: BluetoothPeripheral

    @Throws(com.belnovel.mobile.auth.PackageAccessException::class)
    fun performOperation(listener: BluetoothOperationListener<R>)
    fun cancelOperation()
    fun operationInProgress(): Boolean
}

interface BluetoothOperationListener<R> {
    fun onSuccess(bluetoothController: BluetoothOperationDriver<R>, records: R)
    fun onFail(bluetoothController: BluetoothOperationDriver<R>, bluetoothErrorCode: Throwable)
}

object BluetoothDispatchers {
    /** One thread, so Bluetooth requests run one after another. */
    val bluetooth: CoroutineDispatcher by lazy { Executors.newSingleThreadExecutor().asCoroutineDispatcher() }
}

class BluetoothStateException(val state: RxBleClient.State) : Exception("Bluetooth state: $state")

/**
 * A scan hit matched to the peripheral it belongs to; scanTime in milliseconds.
 */
data class PeripheralScanResult(
    val peripheral: BluetoothPeripheral,
    val device: RxBleDevice,
    val scanRecord: ScanRecord,
    val callbackType: ScanCallbackType,
    val scanTime: Long
)

class AgamatrixSettings(val dateSetting: ByteArray, val timeSetting: ByteArray, val unitSetting: ByteArray)

class ChoiceMMedCryptoFailedException(message: String, val bytes: ByteArray) : Exception(message)

class WelchAllynVerificationFailedException : Exception("Welch Allyn verification failed")

/**
 * Builds the SDK's Bluetooth peripherals by id from the supported catalogue.
 */
class BLEPeripheralBuilder : com.belnovel.mobile.PeripheralFactory.PeripheralBuilder {
    override fun build(peripheralID: Int): BluetoothPeripheral? = BluetoothPeripheral.getPeripheralForID(peripheralID)
}

/**
 * Starts the A&D pairing on a fresh service table: the services are discovered again before the
 * measurement characteristic is set up.
 */
internal fun RxBleConnection.resetBuffer(): Completable = discoverServices().ignoreElement()
