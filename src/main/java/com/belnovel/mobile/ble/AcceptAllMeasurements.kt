/*
 * Weight measurement filter that accepts every reading, letting all of them through.
 */
package com.belnovel.mobile.ble

internal class AcceptAllMeasurements : (BLEStandard.WeightService.Measurement) -> Boolean {
    override fun invoke(reading: BLEStandard.WeightService.Measurement): Boolean {
        return true
    }
}
