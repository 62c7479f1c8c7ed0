package com.belnovel.mobile.ble

import com.belnovel.mobile.record.Diabetes
import com.belnovel.mobile.record.Unit
import java.math.BigDecimal
import java.time.Instant

/**
 * Represents a blood glucose measurement reading
 *
 * @property unit the glucose unit
 * @property relationshipToMeal the relationship this reading was taken in relation to a meal. [Diabetes.MealRelationship]
 * @property event If this measurement was taken during an event. [Diabetes.Event]
 * @property outOfRange if this measurement was out of normal value range, else null. [Diabetes.OutOfRange]
 */
class BloodGlucoseMeasurement(
    val sequenceNumber: Int,
    val glucose: BigDecimal,
    val unit: Unit.Glucose,
    timestamp: Instant,
    rawData: ByteArray,
    val relationshipToMeal: Diabetes.MealRelationship? = null,
    val event: Diabetes.Event? = null,
    val outOfRange: Diabetes.OutOfRange? = null
) : Measurement(rawData, timestamp)
