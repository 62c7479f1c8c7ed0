/*
 * Reports whether a parsed weight measurement is valid by delegating to its isValid().
 */
package com.belnovel.mobile.ble

internal object WeightScaleMeasurementValidator : (BLEStandard.WeightService.Measurement) -> Boolean {

    override fun invoke(measurement: BLEStandard.WeightService.Measurement): Boolean =
        measurement.isValid()

}
