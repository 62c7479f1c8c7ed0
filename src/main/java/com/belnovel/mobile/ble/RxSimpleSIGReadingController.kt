/*
 * Reading controller for SIG devices whose measurements arrive as notifications on a single
 * characteristic. Each notification is parsed with inParser, and the predicate, parser and
 * measurementFilter are passed on to the base class.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.NotificationSetupMode
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.belnovel.common.BelnovelLog
import io.reactivex.Observable

open class RxSimpleSIGReadingController<IN : BLEStandard.Measurement, T : Measurement> (
    bluetoothDevice: RxBleDevice,
    bluetoothPeripheral: BluetoothPeripheral,
    protected val inParser: (ByteArray) -> IN,
    predicate: (IN) -> Boolean = { it.isValid() },
    parser: (IN) -> T,
    measurementFilter: (T) -> Boolean = {true}
) : RxBluetoothSIGReadingController<IN, T>(bluetoothDevice, bluetoothPeripheral, predicate, parser, measurementFilter) {
    override fun registerForMeasurements(connection: RxBleConnection): Observable<Observable<IN>> {
        val measurementCharacteristic = bluetoothPeripheral.characteristic
        return setupCharacteristic(connection, measurementCharacteristic,
            NotificationSetupMode.QUICK_SETUP)
            .map { it.flatMap { data ->
                    val record = try{inParser(data)}catch (e: Exception){BelnovelLog.w("Failed to parse record"); null }
                    if(record == null) Observable.empty() else Observable.just(record)
                }
            }
    }

}
