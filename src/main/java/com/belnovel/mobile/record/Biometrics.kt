/*
 * A Record subtype holding nullable vital-sign fields; temperature is set only through a
 * unit-aware setter.
 */
package com.belnovel.mobile.record

import com.belnovel.mobile.ble.BluetoothPeripheral
import java.math.BigDecimal

/**
 * Blood pressure, pulse, SpO2, temperature (Celsius) and INR readings.
 */
class Biometrics(peripheral: BluetoothPeripheral?) : Record(peripheral) {

    var systolic: BigDecimal? = null
    var diastolic: BigDecimal? = null
    var restingHeartrate: BigDecimal? = null
    var meanArterialPressure: BigDecimal? = null
    var spo2: BigDecimal? = null
    var inr: BigDecimal? = null
    var maxHeartRate: BigDecimal? = null
    var minHeartRate: BigDecimal? = null
    var medianHeartRate: BigDecimal? = null
    var temperature: BigDecimal? = null
        /**
         * The setter is private, so callers go through setTemperatureWithUnit.
         */
        private set

    fun setTemperatureWithUnit(value: BigDecimal, unit: Unit.Temperature) {
        // The when covers every Temperature value, so a new unit fails to compile until it gets a
        // conversion branch.
        temperature = when (unit) {
            Unit.Temperature.Celsius -> value
        }
    }
}
