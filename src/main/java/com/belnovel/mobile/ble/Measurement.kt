package com.belnovel.mobile.ble

import com.belnovel.mobile.record.Unit
import java.math.BigDecimal
import java.time.Instant
import java.time.ZoneOffset

/**
 * A reading taken from a peripheral: its raw bytes, when the device says it was taken (null if it
 * did not say) and the device's UTC offset if it sent one.
 */
open class Measurement @JvmOverloads constructor(
    val rawData: ByteArray,
    val timestamp: Instant?,
    val utcOffset: ZoneOffset? = null
)

/**
 * A body weight; a null unit means kilograms.
 */
class BodyWeightMeasurement @JvmOverloads constructor(
    val weight: BigDecimal,
    val unit: Unit.Weight? = null,
    var height: BigDecimal? = null,
    var bmi: BigDecimal? = null,
    rawData: ByteArray,
    timestamp: Instant? = null,
    zone: ZoneOffset? = null
) : Measurement(rawData, timestamp, zone)

class BodyTemperatureMeasurement @JvmOverloads constructor(
    val temperature: BigDecimal,
    val unit: Unit.Temperature,
    data: ByteArray,
    date: Instant? = null
) : Measurement(data, date)

/**
 * A heart rate sample with the samples gathered before it.
 */
class HeartRateMeasurement(
    val sample: BLEStandard.HeartRateService.Measurement,
    val additionalSamples: List<BLEStandard.HeartRateService.Measurement>,
    rawData: ByteArray
) : Measurement(rawData, null)

class INRMeasurement(
    val inr: BigDecimal,
    rawData: ByteArray,
    timestamp: Instant
) : Measurement(rawData, timestamp)
