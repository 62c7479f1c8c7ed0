/*
 * Builds a weight service measurement from raw bytes by calling its constructor.
 */
package com.belnovel.mobile.ble

internal object WeightScaleMeasurementParser : (ByteArray) -> BLEStandard.WeightService.Measurement {

    override fun invoke(buffer: ByteArray): BLEStandard.WeightService.Measurement =
        BLEStandard.WeightService.Measurement(buffer)

}
