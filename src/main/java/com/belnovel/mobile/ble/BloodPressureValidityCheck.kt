/*
 * Passes through the parsed blood pressure measurement's own isValid flag, adding no checks.
 */
package com.belnovel.mobile.ble

internal object BloodPressureValidityCheck : (BLEStandard.BloodPressureService.Measurement) -> Boolean {
    override fun invoke(measurement: BLEStandard.BloodPressureService.Measurement): Boolean = measurement.isValid
}
