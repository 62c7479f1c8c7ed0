/*
 * Sets a glucose meter's clock over BLE. setTime reads the software revision and uses it to pick
 * the V1 or V2 time-sync characteristic. It then enables notifications on that characteristic and
 * writes the payload built by getTime. It completes when the device sends its first notification
 * back.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleConnection
import com.belnovel.common.ByteUtil
import io.reactivex.Completable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.UUID

internal const val SOFTWARE_REVISION_CHARACTERISTIC = "00002A28-0000-1000-8000-00805F9B34FB"
internal const val TIME_SYNC_CHARACTERISTIC_WRITE_V1 = "0000FFF1-0000-1000-8000-00805F9B34FB"
internal const val TIME_SYNC_CHARACTERISTIC_WRITE_V2 = "C4DEA3BC-5A9D-11E9-8647-D663BD873D93"

internal const val CUSTOM_SERVICE_V1 = "0000FFF0-0000-1000-8000-00805F9B34FB"
internal const val CUSTOM_SERVICE_V2 = "C4DEA010-5A9D-11E9-8647-D663BD873D93"

private const val CUSTOM_SERVICE_WRITE_OP_CODE = 0xC0.toByte()
private const val CUSTOM_SERVICE_WRITE_OPERATOR = 0x03.toByte()
private const val CUSTOM_SERVICE_WRITE_OPERAND = 0x01.toByte()
private const val CUSTOM_SERVICE_WRITE_NULL = 0x00.toByte()

/**
 * Builds the 10-byte time-sync payload: four fixed header bytes, then the year (little-endian
 * 16 bits), month, day, hour and minute in local time.
 */
private fun getTime() : ByteArray {

    // Fields come from the phone's default time zone, and seconds are not sent.
    val time = ZonedDateTime.now(ZoneId.systemDefault())
    return ByteBuffer.allocate(10)
        .order(ByteOrder.LITTLE_ENDIAN)
        .put(CUSTOM_SERVICE_WRITE_OP_CODE)
        .put(CUSTOM_SERVICE_WRITE_OPERATOR)
        .put(CUSTOM_SERVICE_WRITE_OPERAND)
        .put(CUSTOM_SERVICE_WRITE_NULL)
        .putShort(time.year.toShort())
        .put(time.monthValue.toByte())
        .put(time.dayOfMonth.toByte())
        .put(time.hour.toByte())
        .put(time.minute.toByte())
        .array()
}
internal fun setTime(connection: RxBleConnection) : Completable =
    connection.readCharacteristic(UUID.fromString(SOFTWARE_REVISION_CHARACTERISTIC))
        .flatMap {
            // Only the first three characters are parsed, so "1.4.2" gives 1.4 and selects V1,
            // while "2.0" selects V2. A shorter string or a non-numeric prefix throws, and Rx
            // turns that into an error of the returned Completable.
            val softwareRevision = ByteUtil.bytesToString(it).substring(0, 3)
            val characteristicId = if(softwareRevision.toFloat() < 1.5f){
                TIME_SYNC_CHARACTERISTIC_WRITE_V1
            }else{
                TIME_SYNC_CHARACTERISTIC_WRITE_V2
            }

            // Notifications are set up before the write is merged in, so the reply cannot arrive
            // before anything listens. The write emits no items, so firstOrError completes on the
            // first notification and discards its content.
            connection.setupNotification(UUID.fromString(characteristicId))
                        .flatMap { it.mergeWith(
                            connection.writeCharacteristic(UUID.fromString(characteristicId), getTime()).ignoreElement()
                        )}
            .firstOrError()

        }
        .ignoreElement()
