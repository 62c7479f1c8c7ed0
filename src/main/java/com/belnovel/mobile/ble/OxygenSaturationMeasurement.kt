package com.belnovel.mobile.ble

import java.math.BigDecimal
import java.time.Instant

/**
 * Oxygen Saturation BLE Measurement
 */
class OxygenSaturationMeasurement(val spo2: BigDecimal, val pulse: BigDecimal?, rawData: ByteArray, instant: Instant? = null, val plethysmogram: BigDecimal? = null) : Measurement(rawData, instant)
