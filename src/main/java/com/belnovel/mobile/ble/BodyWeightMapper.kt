/*
 * Converts a parsed weight-service measurement into a BodyWeightMeasurement by copying its fields
 * in order.
 */
package com.belnovel.mobile.ble

internal object BodyWeightMapper : Function1<BLEStandard.WeightService.Measurement, BodyWeightMeasurement> {
    /**
     * A null timestamp stays null rather than being replaced.
     */
    override fun invoke(measurement: BLEStandard.WeightService.Measurement): BodyWeightMeasurement = measurement.run {
        BodyWeightMeasurement(
            scaledWeight,
            unit,
            scaledHeight,
            bmi,
            data,
            timestamp?.toInstant()
        )
    }
}
