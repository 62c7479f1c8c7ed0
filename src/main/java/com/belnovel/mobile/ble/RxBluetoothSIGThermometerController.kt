/*
 * Reads a single body temperature measurement per connection from a health thermometer.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.Observable

/**
 * The predicate lets every reading through; the default transformer copies temperature, unit and
 * raw data, and a missing timestamp gives a null date.
 */
open class RxBluetoothSIGThermometerController(
    bluetoothDevice: RxBleDevice,
    bluetoothPeripheral: BluetoothPeripheral,
    transformer: (BLEStandard.HealthThermometer.Measurement) -> BodyTemperatureMeasurement = {
        BodyTemperatureMeasurement(
            temperature = it.temperature,
            unit = it.temperatureUnit,
            data = it.data,
            date = it.timestamp?.toInstant()
        )
    }
) : RxSimpleSIGReadingController<BLEStandard.HealthThermometer.Measurement, BodyTemperatureMeasurement>(
    bluetoothDevice = bluetoothDevice,
    bluetoothPeripheral = bluetoothPeripheral,
    inParser = BLEStandard.HealthThermometer::Measurement,
    predicate = { true },
    parser = transformer
) {

    // take(1) completes after the first measurement and unsubscribes upstream, so no further
    // readings from this connection are delivered.
    override fun handleConnection(connection: RxBleConnection): Observable<BodyTemperatureMeasurement> {
        // Completes after the first temperature reading
        return super.handleConnection(connection).take(1)
    }

}
