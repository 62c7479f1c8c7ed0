package com.belnovel.mobile.ble

import java.math.BigDecimal
import java.time.Instant

/**
 * Represents a blood pressure measurement reading
 */
class BloodPressureMeasurement(
    val systolic: BigDecimal,
    val diastolic: BigDecimal,
    val restingHeartRate: BigDecimal,
    val meanArterialPressure: BigDecimal? = null,
    rawData: ByteArray,
    instant: Instant? = null
) : Measurement(rawData, instant)
