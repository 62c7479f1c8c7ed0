package com.belnovel.mobile.ble

/**
 * Establish the factory function
 * for Pyle BP Measurement characteristics
 */
internal object PyleBPMeasurementFactory : (ByteArray) -> BLEStandard.BloodPressureService.Measurement {
    /**
     * Wraps the raw bytes unchanged, with no length or content checks.
     */
    override fun invoke(bytes: ByteArray): BLEStandard.BloodPressureService.Measurement {
        return BLEStandard.BloodPressureService.Measurement(bytes)
    }
}
