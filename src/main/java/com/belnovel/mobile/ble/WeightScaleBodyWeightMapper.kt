/*
 * Converts a parsed weight service measurement into a body weight measurement, copying it field by
 * field.
 */
package com.belnovel.mobile.ble

internal object WeightScaleBodyWeightMapper : (BLEStandard.WeightService.Measurement) -> BodyWeightMeasurement {

    /**
     * Weight is taken from scaledWeight; a missing timestamp gives a null one.
     */
    override fun invoke(measurement: BLEStandard.WeightService.Measurement): BodyWeightMeasurement =
        BodyWeightMeasurement(
            weight = measurement.scaledWeight,
            unit = measurement.unit,
            height = measurement.height,
            bmi = measurement.bmi,
            rawData = measurement.data,
            timestamp = measurement.timestamp?.toInstant()
        )

}
