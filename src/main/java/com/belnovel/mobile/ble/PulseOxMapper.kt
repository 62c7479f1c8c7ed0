/*
 * Converts a parsed pulse oximeter measurement into an OxygenSaturationMeasurement with
 * saturation, pulse and raw data; a missing timestamp becomes a null instant.
 */
package com.belnovel.mobile.ble

internal object PulseOxMapper :
    (BLEStandard.PulseOximeter.Measurement) -> OxygenSaturationMeasurement {
    override fun invoke(value: BLEStandard.PulseOximeter.Measurement): OxygenSaturationMeasurement {
        return OxygenSaturationMeasurement(
            value.measurement,
            value.pulse,
            value.data,
            value.timestamp?.toInstant()
        )
    }

}
