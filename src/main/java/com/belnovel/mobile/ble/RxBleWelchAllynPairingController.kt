/*
 * Pairs with a Welch Allyn device and sets its clock, emitting no measurements. doPairing enables
 * indications, collects a password and a random number from them while writing an account ID, and
 * writes a verification code built from those values. The password is saved as peripheral session
 * data under the device MAC address. After pairing, the time is written, then a disconnect
 * command, and the stream completes empty; the whole sequence must finish within the peripheral's
 * readingTimeoutInterval seconds.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.belnovel.common.BelnovelLog
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

internal class RxBleWelchAllynPairingController(
        rxBluetoothDevice: RxBleDevice,
        bluetoothPeripheral: BluetoothPeripheral
) : RxBluetoothSIGPairingController<Measurement>(rxBluetoothDevice, bluetoothPeripheral) {

    override fun handleConnection(
            connection: RxBleConnection
    ): Observable<Measurement> {
        // The timeout has no fallback, so if pairing, the time write or the disconnect write
        // stalls past the interval, the stream fails with a TimeoutException rather than
        // completing.
        return doPairing(bluetoothDevice, connection, bluetoothPeripheral)
                .flatMapCompletable { WelchAllynHelper.writeTime(connection) }
                .andThen(writeDisconnect(connection))
                .andThen(Observable.empty<Measurement>())
                .timeout(bluetoothPeripheral.readingTimeoutInterval.toLong(), TimeUnit.SECONDS)
    }

    private companion object {

        private fun doPairing(
                device: RxBleDevice,
                connection: RxBleConnection,
                peripheral: BluetoothPeripheral
        ): Single<ByteArray> {
            // firstOrError keeps only the first verification write result and then disposes the
            // indication setup, so any later setup emission is ignored.
            return setupIndications(connection, peripheral)
                    .flatMapSingle {
                        getVerificationCode(device, connection, peripheral, it)
                                .flatMap {
                                    connection.writeCharacteristic(
                                            WelchAllynHelper.WELCH_ALLYN_PAIRING_CHARACTERISTIC_WRITE,
                                            it)
                                }
                    }
                    .firstOrError()
        }

        private fun getPassword(
                indications: Observable<ByteArray>,
                peripheral: BluetoothPeripheral,
                device: RxBleDevice
        ): Single<ByteArray> {
            // Keeps only indications whose first byte equals -0x60 and strips that byte; for a
            // five-byte indication, the last four bytes become the password.
            return indications
                    .filter { (-0x60).toByte() == it[0] }
                    .map { it.copyOfRange(1, it.size) }
                    .doOnNext {
                        // A new map is built for each password, so earlier session entries for
                        // this MAC address are replaced, not merged.
                        val data = ConcurrentHashMap<String, Any>()
                        data["password"] = it
                        peripheral.setSessionData(device.macAddress, data)
                    }
                    .doOnNext {
                        BelnovelLog.i("Got Password")
                    }
                    .firstOrError()
        }

        private fun getVerificationCode(
                device: RxBleDevice,
                connection: RxBleConnection,
                peripheral: BluetoothPeripheral,
                indications: Observable<ByteArray>
        ): Single<ByteArray> {
            // zip subscribes its sources in order, so the password and random-number listeners are
            // attached before the account-ID write is sent. The write result is discarded, but zip
            // still waits for it, and an error from any of the three sources fails verification.
            return Single.zip(
                    getPassword(indications, peripheral, device),
                    WelchAllynHelper.getRandomNumber(indications),
                    writeAccountID(connection),
                    Function3<ByteArray, ByteArray, ByteArray, ByteArray>
                    { password, randomNumber, _ -> WelchAllynHelper.createVerificationCode(password, randomNumber) })
        }

        private fun setupIndications(
                connection: RxBleConnection, peripheral: BluetoothPeripheral
        ): Observable<Observable<ByteArray>> {
            // The indication stream passed on comes from registerForPairing. The value from
            // setupIndication on the peripheral characteristic is discarded; that subscription
            // only keeps those indications enabled.
            return Observable.zip(
                    WelchAllynHelper.registerForPairing(connection),
                    connection.setupIndication(peripheral.characteristic),
                    BiFunction<Observable<ByteArray>, Any, Observable<ByteArray>> { indications, _ ->
                        indications
                    }
            )
        }

        /**
         * The fixed five-byte account ID is written to the same pairing characteristic that later
         * receives the verification code.
         */
        private fun writeAccountID(connection: RxBleConnection): Single<ByteArray> {
            return connection
                    .writeCharacteristic(
                            WelchAllynHelper.WELCH_ALLYN_PAIRING_CHARACTERISTIC_WRITE,
                            byteArrayOf(0x21, 0xba.toByte(), 0x43, 0xdc.toByte(), 0x65)
                    )
        }

        private fun writeDisconnect(connection: RxBleConnection): Completable {
            val disconnectCommand = byteArrayOf(0x22)
            return connection
                    .writeCharacteristic(
                            WelchAllynHelper.WELCH_ALLYN_PAIRING_CHARACTERISTIC_WRITE,
                            disconnectCommand
                    )
                    .ignoreElement()
                    .onErrorComplete()
        }
    }
}
