/*
 * Base reader for devices that report over four notification channels. It enables all four, starts
 * pairing through the first and takes records from the fourth, leaving the second and third
 * enabled but unread. Pairing writes a fixed request and requires channel 1's first reply to match
 * CRYPTO_CHECK exactly, otherwise the stream fails with ChoiceMMedCryptoFailedException. Channel 4
 * bytes pass through the isValidBytes, parseRecord and isValidRecord hooks, and only the first
 * record that passes, within the peripheral's timeout, is returned.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.belnovel.common.ByteUtil
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.Arrays
import java.util.concurrent.TimeUnit

abstract class RxChoiceMMedReadingController<R : Measurement>(device: RxBleDevice, peripheral: BluetoothPeripheral) :
    RxBleReadingController<R>(
        device,
        peripheral
    ) {
    override fun handleConnection(connection: RxBleConnection): Observable<R> {
        // zip fires once, only after all four setups succeed, so the pairing write never goes out
        // before every channel is listening; flatMap then flattens the merged channel-4 data and
        // pairing Completable.
        val notifyCharacteristics = Observable.zip(
            connection.setupNotification(CompatBluetoothUuid.getUUIDfrom16BitCode(Companion.channel1UUID)),
            connection.setupNotification(CompatBluetoothUuid.getUUIDfrom16BitCode(Companion.channel2UUID)),
            connection.setupNotification(CompatBluetoothUuid.getUUIDfrom16BitCode(Companion.channel3UUID)),
            connection.setupNotification(CompatBluetoothUuid.getUUIDfrom16BitCode(Companion.channel4UUID))
        ) { result1, result2, result3, result4 ->
            result4.mergeWith(
                doPair(
                    connection,
                    result1
                )
            )
        }.flatMap { o -> o }

        // The timeout runs on the filtered stream, so it counts until a record passes
        // isValidRecord, and take(1) returns just that record.
        return notifyCharacteristics.filter(this::isValidBytes).map(this::parseRecord)
            .filter(this::isValidRecord)
            .timeout(bluetoothPeripheral.readingTimeoutInterval.toInt().toLong(), TimeUnit.SECONDS)
            .take(1)
    }

    companion object {
        private const val WRITE_UUID = "CD20"
        private const val channel1UUID = "CD01"
        private const val channel2UUID = "CD02"
        private const val channel3UUID = "CD03"
        private const val channel4UUID = "CD04"
        private val PAIRING_VALUE = byteArrayOf(
            0xAA.toByte(), 0x55.toByte(), 0x04.toByte(), 0xB1.toByte(), 0x00.toByte(),
            0x00.toByte(), 0xB5.toByte()
        )

        internal val CRYPTO_CHECK = ByteUtil.hexStringToByteArray("55AA03B100B4")

        private fun doPair(
            connection: RxBleConnection,
            cryptoObservable: Observable<ByteArray>
        ): Completable {
            // The write is merged into channel 1's stream so its reply is caught; take(1) checks
            // only the first reply, then completes, which lets channel-4 data alone continue.
            return cryptoObservable.mergeWith(
                connection.writeCharacteristic(
                    CompatBluetoothUuid.getUUIDfrom16BitCode(Companion.WRITE_UUID),
                    PAIRING_VALUE
                ).ignoreElement()
            ).map { b: ByteArray -> this.checkCrypto(b) }
                .take(1).ignoreElements()
        }

        /**
         * Throwing inside map becomes onError, which ends the merged reading stream.
         */
        private fun checkCrypto(bytes: ByteArray): ByteArray {
            if (!Arrays.equals(CRYPTO_CHECK, bytes)) {
                throw ChoiceMMedCryptoFailedException("Unexpected Crypto value", bytes)
            }
            return bytes
        }
    }
}
