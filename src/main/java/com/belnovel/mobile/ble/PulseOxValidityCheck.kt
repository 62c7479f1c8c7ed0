/*
 * Passes through the parsed pulse oximeter measurement's own isValid flag unchanged.
 */
package com.belnovel.mobile.ble

internal object PulseOxValidityCheck : (BLEStandard.PulseOximeter.Measurement) -> Boolean {
    override fun invoke(value: BLEStandard.PulseOximeter.Measurement): Boolean {
        return value.isValid
    }

}
