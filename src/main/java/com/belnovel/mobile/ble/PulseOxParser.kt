/*
 * Builds a pulse oximeter measurement object straight from raw characteristic bytes, with no
 * checks here.
 */
package com.belnovel.mobile.ble

internal object PulseOxParser : (ByteArray) -> BLEStandard.PulseOximeter.Measurement {
    override fun invoke(value: ByteArray): BLEStandard.PulseOximeter.Measurement {
        return BLEStandard.PulseOximeter.Measurement(value)
    }
}
