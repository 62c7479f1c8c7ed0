/*
 * Builds a blood pressure measurement object straight from raw characteristic bytes.
 */
package com.belnovel.mobile.ble

internal object BloodPressureParser : (ByteArray) -> BLEStandard.BloodPressureService.Measurement {
    override fun invoke(bytes: ByteArray) = BLEStandard.BloodPressureService.Measurement(bytes)
}
