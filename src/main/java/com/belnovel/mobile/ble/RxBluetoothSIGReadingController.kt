package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.belnovel.common.BelnovelLog
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * A representative controller that handles the following pattern shared by several of the BLE standard
 * bluetooth services.
 *
 * 1. Update time. The device's time is overwritten with the time supplied by the connected client.
 *
 * 2. Register for measurements/enable notification.
 *
 * 3. Trigger & stream measurements. The trigger is merged into each measurement stream.
 *
 * Incoming values are filtered by [predicate], parsed by [parser] and the resulting measurements are
 * filtered by [measurementFilter].
 */
abstract class RxBluetoothSIGReadingController<IN, R : Measurement>(
    bluetoothDevice: RxBleDevice,
    bluetoothPeripheral: BluetoothPeripheral,
    private val predicate: (IN) -> Boolean,
    private val parser: (IN) -> R,
    private val measurementFilter: (R) -> Boolean = { true }
) : RxBleController<R>(bluetoothDevice, bluetoothPeripheral) {

    // Steps run in order: initialize, time update and registration each finish before the next
    // starts. The predicate runs on raw values before parsing, so the parser only sees accepted
    // input; measurementFilter then drops parsed results.
    override fun handleConnection(connection: RxBleConnection): Observable<R> {
        return connection.initialize()
            .andThen(connection.updateTime())
            .andThen(registerForMeasurements(connection))
            .completeOnChildCompletion()
            .flatMap {
                // The measurement stream is subscribed before the trigger runs, so a reading the
                // trigger produces is not missed; the trigger runs once for each emitted stream.
                it.mergeWith(connection.triggerMeasurement())
            }
            .filter(predicate)
            .map(parser)
            .filter(measurementFilter)
    }

    /**
     * Initialization step before anything else is executed.
     * Does nothing by default. Override if desired.
     *
     * @receiver connection that can be used for initialization, if desired.
     */
    open fun RxBleConnection.initialize(): Completable {
        return Completable.complete()
    }

    /**
     * Tries to update the connected device's time. If the update fails, the error is logged
     * and the step completes anyway.
     *
     * @receiver connection that can be used for this observable chain.
     * @return Completable stream that always completes.
     */
    open fun RxBleConnection.updateTime(): Completable {
        return writeSIGTime(this)
            .ignoreElement()
            .onErrorComplete {
                // Returning true swallows every error type, so a device that rejects the time
                // write still goes on to measurements.
                BelnovelLog.w(it.message)
                true
            }
    }

    /**
     * Registers for the device's measurements.
     *
     * @param connection that can be used for this observable chain.
     * @return Observable that emits the streams of raw values broadcast by the device.
     */
    abstract fun registerForMeasurements(connection: RxBleConnection): Observable<Observable<IN>>

    /**
     * Triggers a measurement. It is merged into each stream emitted by [registerForMeasurements].
     * Does nothing by default.
     *
     * @receiver connection that can be used for this observable chain.
     */
    open fun RxBleConnection.triggerMeasurement(): Completable {
        return Completable.complete()
    }

}
