/*
 * Runs the setup steps for this meter over an RxAndroidBle connection: an authorization handshake,
 * a read of three settings characteristics and a custom time write. In the handshake,
 * handleAuthorization may run resetAuthorization first and then runs updateAuthorization, which
 * loads a hex license line from the app's assets and writes its bytes to the device. Nothing
 * reaches the device until the caller subscribes, and any failed read or write fails the chain.
 */
package com.belnovel.mobile.ble

import android.content.Context
import com.polidea.rxandroidble2.RxBleConnection
import com.belnovel.common.ByteUtil
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function3
import java.io.BufferedReader
import java.io.InputStreamReader
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.UUID

val AUTH_CONTROL_CHAR_UUID: UUID = UUID.fromString("5d90e5d2-e240-4503-a824-19b1eeab6b87")
val AUTH_FEATURE_CHAR_UUID: UUID = UUID.fromString("ca312059-b749-466d-9fc2-3b23f03bd3c4")
val AUTH_DATA_UUID: UUID = UUID.fromString("521cd437-67bb-4acc-9ff8-d2d39c5ca158")
val CUSTOM_TIME_CHAR_UUID: UUID = UUID.fromString("5ec7ec13-0479-47fc-9d97-01e17afb4642")
val CUSTOM_SETTINGS_DATE_UUID: UUID = UUID.fromString("783f700c-8152-4ea2-9a80-3cbd51c50a40")
val CUSTOM_SETTINGS_TIME_UUID: UUID = UUID.fromString("c909a031-f513-4e21-8c2d-817c9fc2e46b")
val CUSTOM_SETTINGS_UNIT_UUID: UUID = UUID.fromString("9a14aa21-3907-456a-a43d-3387de01a02a")

internal fun handleAuthorization(context: Context, connection: RxBleConnection , licenseFilename: String): Completable {
    return connection.readCharacteristic(AUTH_FEATURE_CHAR_UUID)
        .flatMapCompletable {
            // Only bit 0 of the first byte counts: 0x03 masks to 0x01 and runs the reset, while
            // 0x02 masks to 0 and skips it.
            val authFlag = it[0].toInt() and 0x01
            if (authFlag != 0x01) {
                Completable.complete()
            } else {
                resetAuthorization(connection)
            }
        }
        .andThen(updateAuthorization(context, connection, licenseFilename))
}

internal fun readSettings(connection: RxBleConnection): Single<AgamatrixSettings> {
    // A failed read of any of the three fails the zip, and the three values go to
    // AgamatrixSettings as read.
    return Single.zip(
        connection.readCharacteristic(CUSTOM_SETTINGS_DATE_UUID),
        connection.readCharacteristic(CUSTOM_SETTINGS_TIME_UUID),
        connection.readCharacteristic(CUSTOM_SETTINGS_UNIT_UUID),
        Function3 { dateSetting, timeSetting, unitSetting ->
            AgamatrixSettings(dateSetting, timeSetting, unitSetting)
        }
    )
}

internal fun writeCustomTime(connection: RxBleConnection): Completable {
    val timeWrite = ZonedDateTime.now(ZoneId.of("GMT"))
    // The value is 9 bytes, little-endian: a 2-byte year, one byte each for month, day, hour,
    // minute and second, then a 2-byte offset in minutes. The fields use the GMT clock but the
    // offset uses the default zone, so +02:00 gives 7200 / 60 = 120, written 0x78 0x00.
    val bbuf = ByteBuffer.allocate(9)
        .order(ByteOrder.LITTLE_ENDIAN)
        .putShort(timeWrite.year.toShort())
        .put(timeWrite.monthValue.toByte())
        .put(timeWrite.dayOfMonth.toByte())
        .put(timeWrite.hour.toByte())
        .put(timeWrite.minute.toByte())
        .put(timeWrite.second.toByte())
        .putShort((ZonedDateTime.now().offset.totalSeconds/60).toShort())
    val bytes = bbuf.array()
    return connection.writeCharacteristic(CUSTOM_TIME_CHAR_UUID, bytes)
        .ignoreElement()
}

private fun readLicense(context: Context, licenseFilename: String): Single<ByteArray> {
    return Single.create {
        try {
            val stream = context.assets.open(licenseFilename)
            // Only the first line is used, and closing the reader closes the asset stream too.
            val line = BufferedReader(InputStreamReader(stream, StandardCharsets.UTF_8)).use {
                it.readLine()
            }
            it.onSuccess(ByteUtil.hexStringToByteArray(line))
        } catch (t: Throwable) {
            it.onError(t)
        }
    }
}

private fun resetAuthorization(connection: RxBleConnection): Completable {
    return connection.readCharacteristic(AUTH_CONTROL_CHAR_UUID)
        .flatMapCompletable {
            // Here the write happens when bit 0 is clear: 0x00 or 0x02 writes one zero byte, and
            // 0x01 completes without writing.
            val authControl = it[0].toInt() and 0x01
            if (authControl != 0x00) {
                Completable.complete()
            } else {
                connection.writeCharacteristic(AUTH_CONTROL_CHAR_UUID, byteArrayOf(0))
                    .ignoreElement()
            }
        }
}

private fun updateAuthorization(context: Context, connection: RxBleConnection, licenseFilename: String): Completable {
    return readLicense(context, licenseFilename)
        .flatMap {
            return@flatMap connection.writeCharacteristic(
                AUTH_DATA_UUID,
                it
            )
        }
        .ignoreElement()
}
