/*
 * Connects to a SIG device only to pair it. After the overridable initialize step, the controller
 * subscribes to the peripheral's characteristic and writes the device time, then completes without
 * emitting any measurement.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.Completable
import io.reactivex.Observable

open class RxBluetoothSIGPairingController<M : Measurement>(
    device: RxBleDevice,
    peripheral: BluetoothPeripheral,
) :
    RxBleController<M>(device, peripheral) {

    /**
     * take(1) completes once the subscription is set up, not on the first data. mergeWith runs the
     * time write concurrently, and both must finish.
     */
    override fun handleConnection(connection: RxBleConnection): Observable<M> {
        val notify =
            connection.initialize().andThen(setupCharacteristic(connection, bluetoothPeripheral.characteristic).take(1)
                .ignoreElements().mergeWith(connection.updateTime()))
        return notify.andThen(Observable.empty())
    }


    open fun RxBleConnection.initialize(): Completable {
        return Completable.complete()
    }

    open fun RxBleConnection.updateTime(): Completable {
        return writeSIGTime(this).ignoreElement()
    }
}
