package com.belnovel.mobile.record

import com.belnovel.mobile.ble.BluetoothPeripheral
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * A blood glucose reading, held in mg/dL.
 */
class Diabetes(peripheral: BluetoothPeripheral?) : Record(peripheral) {

    enum class MealRelationship { PREPRANDIAL, POSTPRANDIAL, FASTING, CASUAL, BEDTIME }

    enum class OutOfRange { HIGH, LOW }

    enum class Event { EXERCISE, SICK, MEDICATION, OTHER, NONE }

    private var bloodGlucose: BigDecimal? = null

    var mealRelationship: MealRelationship? = null
    var outOfRange: OutOfRange? = null
    var event: Event? = null

    /**
     * Setting this stores the hash of the text as the activity id.
     */
    var hashedActivityId: String? = null
        set(value) {
            field = value
            activityID = value?.let { getHashedString(it) }
        }

    /**
     * mmol/L is converted to mg/dL (x 18.0182, one decimal).
     */
    fun setBloodGlucoseWithUnit(value: BigDecimal, unit: Unit.Glucose) {
        bloodGlucose = when (unit) {
            Unit.Glucose.MgPerDL -> value
            Unit.Glucose.MmolPerL -> value.multiply(MG_PER_MMOL).setScale(1, RoundingMode.HALF_UP)
        }
    }

    /** The reading in mg/dL, or null before one is set. */
    fun getBloodGlucose(): BigDecimal? = bloodGlucose

    private companion object {
        val MG_PER_MMOL = BigDecimal("18.0182")
    }
}
