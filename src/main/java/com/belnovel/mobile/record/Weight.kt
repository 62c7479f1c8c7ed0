package com.belnovel.mobile.record

import com.belnovel.mobile.ble.BluetoothPeripheral
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * A body weight reading, held in kilograms.
 */
class Weight(peripheral: BluetoothPeripheral?) : Record(peripheral) {

    private var weight: BigDecimal? = null

    var bmi: BigDecimal? = null
    var height: BigDecimal? = null

    /**
     * A null unit means kilograms. Pounds and stones are converted to kilograms (two decimals).
     */
    fun setWeightWithUnit(value: BigDecimal, unit: Unit.Weight?) {
        weight = when (unit) {
            null, Unit.Weight.Kilograms -> value
            Unit.Weight.Pounds -> value.multiply(KG_PER_POUND).setScale(2, RoundingMode.HALF_UP)
            Unit.Weight.Stones -> value.multiply(KG_PER_STONE).setScale(2, RoundingMode.HALF_UP)
        }
    }

    /** The weight in kilograms, or null before one is set. */
    fun getWeight(): BigDecimal? = weight

    private companion object {
        val KG_PER_POUND = BigDecimal("0.45359237")
        val KG_PER_STONE = BigDecimal("6.35029318")
    }
}
