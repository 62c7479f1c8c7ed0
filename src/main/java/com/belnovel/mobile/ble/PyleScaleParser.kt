package com.belnovel.mobile.ble

import java.math.RoundingMode

/**
 * Reads the weight from offset 18, scaled down by one decimal place.
 */
internal object PyleScaleParser : (ByteArray) -> BodyWeightMeasurement {
    override fun invoke(bytes: ByteArray): BodyWeightMeasurement {
        // The packet must hold at least 22 bytes, since four are read starting at offset 18.
        val mantissa = BLEStandard.Util.readBigDecimalFromCharacteristic(bytes, 18, 4, true)
        // A raw value of 1234 becomes 123.4.
        val weight = mantissa.movePointLeft(1).setScale(1, RoundingMode.HALF_UP)
        return BodyWeightMeasurement(weight = weight, rawData = bytes)
    }
}
