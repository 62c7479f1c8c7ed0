/*
 * Filter for Pyle blood pressure readings that lets every measurement through.
 */
package com.belnovel.mobile.ble

/**
 * Accept all BP Measurements
 */
internal object PyleBPMeasurementFilter : (BLEStandard.BloodPressureService.Measurement) -> Boolean {
    override fun invoke(measurement: BLEStandard.BloodPressureService.Measurement): Boolean {
        return true
    }

}
