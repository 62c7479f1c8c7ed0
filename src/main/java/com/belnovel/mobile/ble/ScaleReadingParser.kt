/*
 * Builds a WeightService Measurement directly from the raw bytes of a scale reading.
 */
package com.belnovel.mobile.ble

internal object ScaleReadingParser : (ByteArray) -> BLEStandard.WeightService.Measurement {
    override fun invoke(reading: ByteArray): BLEStandard.WeightService.Measurement = BLEStandard.WeightService.Measurement(reading)
}
