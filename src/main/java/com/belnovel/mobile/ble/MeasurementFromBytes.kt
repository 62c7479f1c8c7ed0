/*
 * Function object that parses raw bytes into a weight-service measurement.
 */
package com.belnovel.mobile.ble

internal class MeasurementFromBytes : (ByteArray) -> BLEStandard.WeightService.Measurement {
    override fun invoke(data: ByteArray): BLEStandard.WeightService.Measurement = BLEStandard.WeightService.Measurement(data)
}
