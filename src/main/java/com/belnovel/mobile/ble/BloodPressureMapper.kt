/*
 * Converts a parsed blood pressure measurement into a BloodPressureMeasurement by copying
 * systolic, diastolic, pulse rate, mean arterial pressure and raw data; a missing timestamp stays
 * null.
 */
package com.belnovel.mobile.ble

internal object BloodPressureMapper :
    (BLEStandard.BloodPressureService.Measurement) -> BloodPressureMeasurement {
    override fun invoke(measurement: BLEStandard.BloodPressureService.Measurement): BloodPressureMeasurement {
        return BloodPressureMeasurement(
            measurement.systolic,
            measurement.diastolic,
            measurement.pulseRate,
            measurement.meanArterialPressure,
            measurement.data,
            measurement.timestamp?.toInstant()
        )
    }
}
