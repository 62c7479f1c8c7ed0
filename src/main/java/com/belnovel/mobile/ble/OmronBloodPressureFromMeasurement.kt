/*
 * Converts a standard Blood Pressure Service measurement into a BloodPressureMeasurement, copying
 * the readings and raw data and turning any timestamp into an Instant.
 */
package com.belnovel.mobile.ble

internal object OmronBloodPressureFromMeasurement :
  (BLEStandard.BloodPressureService.Measurement) -> BloodPressureMeasurement {
  override fun invoke(measurement: BLEStandard.BloodPressureService.Measurement): BloodPressureMeasurement =
    measurement.run {
      BloodPressureMeasurement(
        systolic,
        diastolic,
        pulseRate,
        meanArterialPressure,
        data,
        timestamp?.toInstant()
      )
    }
}
