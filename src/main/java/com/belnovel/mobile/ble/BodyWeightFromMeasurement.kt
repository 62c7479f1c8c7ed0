/*
 * Converts a weight-service reading into a BodyWeightMeasurement with the same unit, bytes and
 * timestamp.
 */
package com.belnovel.mobile.ble

internal class BodyWeightFromMeasurement : (BLEStandard.WeightService.Measurement) -> BodyWeightMeasurement {
    override fun invoke(reading: BLEStandard.WeightService.Measurement): BodyWeightMeasurement {
        // movePointLeft(1) divides by ten, e.g. an unscaled 705 becomes 70.5.
        return BodyWeightMeasurement(reading.unscaledWeight.movePointLeft(1), reading.unit, rawData = reading.data, timestamp = reading.timestamp?.toInstant())
    }
}
