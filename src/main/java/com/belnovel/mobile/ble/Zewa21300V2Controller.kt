/*
 * Runs a scale's BLE pairing and sync protocol. Commands go to the control characteristic through
 * sendCommand, and each one succeeds only when the next ack notification reads 00 01 01. For steps
 * the device starts, the code waits for a control notification whose byte 3 holds an event code,
 * writes 00 01 01 to the ack characteristic, and only then sends the reply command. Every function
 * returns a cold Rx type, so nothing is written until it is subscribed; callers pass in the ack
 * and control notification streams that all steps share. Time zones travel as one byte counting
 * quarter hours from -12:00.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleConnection
import io.reactivex.Completable
import io.reactivex.Observable
import java.nio.ByteBuffer
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.UUID

private val WRITE_CONTROL_UUID: UUID = CompatBluetoothUuid.getUUIDfromString("A624")
private val WRITE_ACK_UUID: UUID = CompatBluetoothUuid.getUUIDfromString("A622")
internal val CONTROL_NOTIFICATION_UUID: UUID = CompatBluetoothUuid.getUUIDfrom16BitCode("A621")
internal val ACK_UUID: UUID = CompatBluetoothUuid.getUUIDfromString("A625")

private fun handleCommandWithControlAck(
    connection: RxBleConnection,
    ackObservable: Observable<ByteArray>,
    commandCode: Short,
    bytes: ByteArray,
    controlNotification: Observable<ByteArray>,
    controlEventCode: Byte
): Completable {
    // The order matters: the ack write and the command are subscribed only after a notification
    // with the matching event code arrives, and only the first match is used.
    val commandResult = controlNotification.filter { it[3] == controlEventCode }
        .take(1).ignoreElements().andThen(
            connection.writeCharacteristic(WRITE_ACK_UUID, byteArrayOf(0x00, 0x01, 0x01))
                .ignoreElement().andThen(sendCommand(connection, ackObservable, commandCode, bytes))
        )
    return commandResult
}

internal fun handleInitialization(
    connection: RxBleConnection,
    ackObservable: Observable<ByteArray>,
    controlNotification: Observable<ByteArray>
): Completable {
    val offset = OffsetDateTime.now().offset.toZewaByte()
    // The 6-byte payload is 0x18, the epoch seconds as a big-endian int (ByteBuffer's default
    // order), then the zone byte.
    val bytes = ByteBuffer.allocate(6).put(0x18.toByte()).putInt(Instant.now().epochSecond.toInt())
        .put(offset).array()
    return handleCommandWithControlAck(
        connection,
        ackObservable,
        0x000A,
        bytes,
        controlNotification,
        0x09.toByte()
    )
}

internal fun handleLogin(
    connection: RxBleConnection,
    ackObservable: Observable<ByteArray>,
    controlNotification: Observable<ByteArray>,
    passKey: Byte
): Completable {
    // The event notification must hold at least 11 bytes, because index 10 is read; a shorter one
    // throws when indexed.
    val loginResult = controlNotification.filter { it[3] == 0x07.toByte() }.take(1)
        .flatMapCompletable {
            val personId = it[10]
            val serialNumber = it.copyOfRange(4, 10)
            // The 9 bytes are 0x01, the 6-byte serial taken from bytes 4 to 9, passKey, then 0x02,
            // which exactly fills the buffer.
            val requestData = ByteBuffer.allocate(9).put(0x01).put(serialNumber)
                .put(passKey).put(0x02).array()
            connection.writeCharacteristic(WRITE_ACK_UUID, byteArrayOf(0x00, 0x01, 0x01))
                .ignoreElement()
                .andThen(
                    sendCommand(
                        connection,
                        ackObservable,
                        0x0008,
                        requestData
                    )
                )
        }
    return loginResult
}

internal fun registerDevice(
    connection: RxBleConnection,
    ackObservable: Observable<ByteArray>,
    controlNotification: Observable<ByteArray>,
    serialNumber: ByteArray
): Completable {
    // serialNumber must be 6 bytes to fill the 7-byte buffer with the trailing 0x02; a longer
    // array throws BufferOverflowException.
    val bytes : ByteArray = ByteBuffer.allocate(7).put(serialNumber).put(0x02).array()
    return sendCommand(connection, ackObservable, 0x0001, bytes)
        .mergeWith(
            controlNotification.filter { it[3] == 0x02.toByte() }.take(1)
                .flatMapCompletable {
                    // Registration is accepted only when the whole event equals 10 03 00 02 01;
                    // any other payload fails with PairingFailure before the ack is written.
                    if (it.contentEquals(byteArrayOf(0x10, 0x03, 0x00, 0x02, 0x01)))
                        Completable.complete()
                    else
                        Completable.error(
                            BelnovelBluetoothException(
                                BluetoothError.PairingFailure,
                                "Device Registration failed"
                            )
                        )
                }
                .andThen(
                    connection.writeCharacteristic(WRITE_ACK_UUID, byteArrayOf(0x00, 0x01, 0x01))
                        .ignoreElement()
                ))
}

private fun sendCommand(
    connection: RxBleConnection,
    ackNotification: Observable<ByteArray>,
    commandCode: Short,
    bytes: ByteArray
): Completable {
    // The frame is 0x10, a length byte covering the command code plus payload, the big-endian
    // command code, then the payload. For example, a 7-byte payload gives a length byte of 9 and
    // an 11-byte frame.
    val theEnd = ByteBuffer.allocate(bytes.size + 4)
        .put(0x10)
        .put((bytes.size + 2).toByte())
        .putShort(commandCode)
        .put(bytes)
    // Only the first ack after subscription is judged, and it must match 00 01 01 exactly or the
    // command fails with CommunicationFailure.
    val ackStream = ackNotification.take(1)
        .flatMapCompletable {
            if (it.contentEquals(byteArrayOf(0x00, 0x01, 0x01)))
                Completable.complete()
            else Completable.error(
                BelnovelBluetoothException(
                    BluetoothError.CommunicationFailure,
                    "Command failed"
                )
            )
        }
    val writeSuccess = connection.writeCharacteristic(WRITE_CONTROL_UUID, theEnd.array())
        .ignoreElement()
    // mergeWith subscribes to the ack stream before the write starts, so listening is already
    // active when the frame goes out; the result completes only after both the write and the ack
    // check complete.
    return ackStream.mergeWith(writeSuccess)
}

private fun setUtc(
    connection: RxBleConnection,
    ackObservable: Observable<ByteArray>
): Completable {
    val offset = OffsetDateTime.now().offset.toZewaByte()
    val bytes : ByteArray = ByteBuffer.allocate(8)
        .put(0x04)
        .putInt(Instant.now().epochSecond.toInt())
        .put(offset)
        .array()
    return sendCommand(connection, ackObservable, 0x1002, bytes)
}

internal fun bindUser(
    connection: RxBleConnection,
    ackObservable: Observable<ByteArray>,
    controlNotification: Observable<ByteArray>,
    userIndex: Int
): Completable {
    val userBindResult = sendCommand(
        connection,
        ackObservable,
        0x0003,
        byteArrayOf(userIndex.toByte(), 0x01)
    ).mergeWith(
        controlNotification.filter { it[3] == 0x04.toByte() }.take(1)
            .ignoreElements().andThen(
                connection.writeCharacteristic(WRITE_ACK_UUID, byteArrayOf(0x00, 0x01, 0x01))
                    .ignoreElement()
            )
    )
    return userBindResult
}

internal fun synchronizeMeasurements(
    connection: RxBleConnection,
    ackObservable: Observable<ByteArray>,
    weightObservable: Observable<BodyWeightMeasurement>,
    userIndex: Int
): Observable<BodyWeightMeasurement> {
    // The 0x4801 request runs alongside the weight stream, and an ack write is merged in for each
    // measurement passed on. The result ends only when weightObservable completes, and it fails if
    // the command fails.
    val notifications = weightObservable.mergeWith(
        sendCommand(
            connection,
            ackObservable,
            0x4801,
            byteArrayOf(userIndex.toByte(), 0x01)
        )
    ).flatMap {
        Observable.just(it)
            .mergeWith(
                connection.writeCharacteristic(WRITE_ACK_UUID, byteArrayOf(0x00, 0x01, 0x01))
                    .ignoreElement()
            )
    }
    return notifications
}



fun ZoneOffset.toZewaByte(): Byte {
    // Converts the offset to quarter hours counted from -12:00. For example, +02:00 is 7200 s, and
    // (7200 + 43200) / 900 = 56; UTC gives 48.
    return ((totalSeconds -  ZoneOffset.of("-12:00").totalSeconds) / 900).toByte()
}

fun Byte.toZewaTimeZoneOffset() : ZoneOffset{
    // This is the inverse of toZewaByte: 56 becomes -43200 + 50400 = 7200 s, which is +02:00.
    return ZoneOffset.ofTotalSeconds(ZoneOffset.of("-12:00").totalSeconds + (900 * this))
}
