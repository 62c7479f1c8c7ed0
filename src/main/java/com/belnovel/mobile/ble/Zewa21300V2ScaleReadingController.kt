/*
 * Reads stored weight records from a scale. After login and initialization over the ack and
 * control channels, it synchronizes the records delivered by the base reader and parses each one
 * into a weight, timestamp and zone. Reading stops at the first recent record or when the device
 * disconnects.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.NotificationSetupMode
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException
import com.belnovel.common.BelnovelLog
import io.reactivex.Observable
import java.math.BigDecimal
import java.nio.ByteBuffer
import java.time.Instant

class Zewa21300V2ScaleReadingController(
    device: RxBleDevice,
    peripheral: BluetoothPeripheral
) : RxBleReadingController<BodyWeightMeasurement>(device, peripheral) {

    override fun parseRecord(bytes: ByteArray): BodyWeightMeasurement {
        val bf = ByteBuffer.wrap(bytes)

        bf.get()    //process type
        bf.get()    // command type

        bf.short    // #ref
        bf.short    // serial num

        bf.int      // weight ref
        // Read big-endian, which is ByteBuffer's default, from offset 10 after ten skipped bytes.
        // For example, 0x1D4C is 7500, which movePointLeft(2) turns into 75.00.
        val weight = bf.short // Weight*100
        // Seconds since the Unix epoch, read from offsets 12 to 15; the zone byte follows at
        // offset 16.
        val time = bf.int
        val zone = bf.get()
        val value = BigDecimal.valueOf(weight.toLong()).movePointLeft(2)
        val timestamp = Instant.ofEpochSecond(time.toLong())
        return BodyWeightMeasurement(value,
            timestamp = timestamp,
            zone = zone.toZewaTimeZoneOffset(),
            rawData = bytes)
    }

    override fun handleConnection(connection: RxBleConnection): Observable<BodyWeightMeasurement> {
        val ack = connection.setupNotification(ACK_UUID)
        val control =
            connection.setupNotification(CONTROL_NOTIFICATION_UUID, NotificationSetupMode.QUICK_SETUP)

        // takeUntil below passes on the first record stamped within the last ten seconds and then
        // ends the stream. A record from three seconds ago ends it, while older stored records
        // pass through.
        return Observable.zip(ack, control) { ack, control ->
                val login = handleLogin(connection, ack, control, 0)
                val initialize = handleInitialization(connection, ack, control)
                val super_conn = super.handleConnection(connection)

                val sync = synchronizeMeasurements(connection, ack, super_conn, 1)

                // Login and initialization run together; synchronization starts only after both
                // complete.
                login.mergeWith(initialize).andThen(sync)
            }
            .completeOnChildCompletion()
            .doOnComplete {
                BelnovelLog.i("completed")
            }
            .flatMap { it }
            .takeUntil { Instant.now().minusSeconds(10).isBefore(it.timestamp) }
            .onErrorResumeNext { ex: Throwable ->
                if (ex is BleDisconnectedException) {
                    // A disconnect ends the reading as a normal completion rather than an error.
                    Observable.empty()
                } else {
                    Observable.error(ex)
                }
            }

    }

    override fun isValidBytes(bytes: ByteArray): Boolean {
        // Bytes 2 and 3, the field that parseRecord skips as #ref, must be 0x48 and then 0x02.
        return super.isValidBytes(bytes) && bytes.copyOfRange(
            2,
            4
        ).contentEquals(byteArrayOf(0x48, 0x02))
    }
}
