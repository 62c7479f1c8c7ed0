package com.belnovel.mobile.ble

/**
 * Accepts packets whose first byte is 0xCF.
 */
internal object PyleScalePredicate : (ByteArray) -> Boolean {
    override fun invoke(byteArray: ByteArray): Boolean {
        // The mask turns the signed byte into 0..255 so it can match 0xcf. An empty array throws
        // instead of returning false.
        return ((byteArray[0].toInt() and 0xff) == 0xcf)
    }
}
