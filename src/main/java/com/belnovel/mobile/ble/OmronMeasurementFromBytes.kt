/*
 * Wraps raw notification bytes in the standard blood pressure Measurement type, whose constructor
 * does the parsing.
 */
package com.belnovel.mobile.ble

internal object OmronMeasurementFromBytes : (ByteArray) -> BLEStandard.BloodPressureService.Measurement {
  override fun invoke(reading: ByteArray): BLEStandard.BloodPressureService.Measurement =
    BLEStandard.BloodPressureService.Measurement(reading)
}
