/*
 * Connects to a peripheral by enabling battery notifications, time notifications and the
 * peripheral's measurement indication. It then turns the indicated bytes into measurements using
 * the supplied parser and transformer.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.belnovel.common.BelnovelLog
import io.reactivex.Observable

class RxBleOmronController<M : BLEStandard.Measurement, R : Measurement>(
    device: RxBleDevice,
    peripheral: BluetoothPeripheral,
    private val parser: (ByteArray) -> M,
    private val transformer: (M) -> R
) : RxBleController<R>(device, peripheral) {

    /**
     * The time correction from updateTime runs alongside the indications. Each measurement is
     * parsed, dropped unless isValid, then transformed.
     */
    override fun handleConnection(connection: RxBleConnection): Observable<R> =
        Observable.combineLatest(
            connection.registerBattery().onErrorReturn {
                // A battery setup failure is only logged and replaced by a one-item stream, so
                // combineLatest still gets a value from all three sources and can emit.
                BelnovelLog.w(it.message)
                Observable.just(byteArrayOf())
            },
            connection.registerTime(),
            connection.setupIndication(bluetoothPeripheral.characteristic)
        ) { _, time, indication ->
            indication.mergeWith(connection.updateTime(time))
        }
            .completeOnChildCompletion()
            .flatMap { it }
            .map(parser)
            .filter(BLEStandard.Measurement::isValid)
            .map(transformer)
}
