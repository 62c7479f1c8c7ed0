/*
 * Provides shared helpers for SIG Bluetooth devices: a deterministic activity ID for records,
 * notification or indication setup on a characteristic, and syncing the device clock. The activity
 * ID is the SHA-256 hex digest of the serial number joined to Base64 of the payload and an
 * optional timestamp, so equal inputs give an equal ID.
 */
package com.belnovel.mobile.ble

import android.bluetooth.BluetoothGattCharacteristic
import android.util.Base64
import com.polidea.rxandroidble2.NotificationSetupMode
import com.polidea.rxandroidble2.RxBleConnection
import com.belnovel.common.ByteUtil
import com.belnovel.mobile.record.Record
import io.reactivex.Observable
import io.reactivex.Single
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.time.Instant
import java.util.Date
import java.util.UUID

@Throws(NoSuchAlgorithmException::class)
fun Record.setDeterministicActivityId(
    serialNumber: String,
    bytes: ByteArray,
    instant: Instant? = null
) {
    // With an instant, the encoded time bytes are appended to the payload before Base64, so
    // identical payloads taken at different times get different IDs. The elvis fallback applies
    // only if encoding returns null.
    val activityIdTemp = if (instant != null) {
        val timeBytes = BLEStandard.DateTime.get(Date.from(instant))
        Base64.encodeToString(bytes + timeBytes, Base64.NO_WRAP)
            ?: Base64.encodeToString(bytes, Base64.NO_WRAP)
    } else {
        Base64.encodeToString(bytes, Base64.NO_WRAP)
    }
    // The hashed input is "serial:base64" in UTF-8, for example "SN1:AAEC" for the bytes 0, 1, 2
    // with no time.
    activityID = ByteUtil.bytesToHexString(
        MessageDigest.getInstance("sha256")
            .digest(("$serialNumber:$activityIdTemp").toByteArray(Charsets.UTF_8))
    )
}

internal fun setupCharacteristic(
    connection: RxBleConnection,
    uuid: UUID,
    mode: NotificationSetupMode = NotificationSetupMode.DEFAULT
): Observable<Observable<ByteArray>> {
    return connection.getCharacteristic(uuid)
        .flatMapObservable {
            // Notify is chosen over indicate when both are set. A characteristic with neither
            // property emits an error instead of a stream.
            when {
                it.properties and BluetoothGattCharacteristic.PROPERTY_NOTIFY != 0 -> {
                    connection.setupNotification(it, mode)
                }
                it.properties and BluetoothGattCharacteristic.PROPERTY_INDICATE != 0 -> {
                    connection.setupIndication(it, mode)
                }
                else -> Observable.error(Throwable("Characteristic does not have valid properties"))
            }
        }
}

internal fun writeSIGTime(connection: RxBleConnection): Single<ByteArray> {
    // Services are discovered first to pick the write: the Current Time service, then Date Time.
    // If neither is writable, nothing is written and the locally built current-time bytes are
    // returned.
    return connection.discoverServices().flatMap {
        if (BluetoothController.canWriteSIGCurrentTime(it)) {
            BluetoothController.writeSIGCurrentTime(connection)
        } else if (BluetoothController.canWriteSIGDateTime(it)) {
            BluetoothController.writeSIGDateTime(connection, Date())
        } else {
            Single.just(BLEStandard.CurrentTimeService.getCurrentTime())
        }
    }
}
