package com.belnovel.mobile.record

import com.belnovel.common.ByteUtil
import com.belnovel.mobile.ble.BluetoothPeripheral
import java.security.MessageDigest
import java.util.Date
import java.util.TimeZone

/**
 * One reading gathered from a peripheral, ready to be logged.
 */
abstract class Record(val peripheral: BluetoothPeripheral?) {

    /**
     * Identifies the reading, so the same reading read twice can be recognised.
     */
    var activityID: String? = null

    val extras: MutableMap<String, Any> = mutableMapOf()

    /** Manufacturer name the device reports (2A29). */
    var originalSource: String? = null

    /** Model number the device reports (2A24). */
    var sourcePeripheral: String? = null

    private var date: Date = Date()

    /** Zone the reading was taken in; the default zone unless the device told one. */
    var timeZone: TimeZone = TimeZone.getDefault()
        private set

    /** When the reading was taken; the time the record was made until a timestamp is set. */
    val timestamp: Date
        get() = date

    @JvmOverloads
    fun setTimestamp(date: Date, timeZone: TimeZone = TimeZone.getDefault()) {
        this.date = date
        this.timeZone = timeZone
    }

    companion object {
        /**
         * Hex SHA-256 of the UTF-8 text, 64 characters.
         */
        @JvmStatic
        fun getHashedString(text: String): String =
            ByteUtil.bytesToHexString(MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charsets.UTF_8)))
    }
}
