/*
 * Base reader for Welch Allyn devices that need verification on every connection. It combines the
 * pairing indication stream with the peripheral characteristic's indications. Readings are merged
 * with a verification write, built from the session-stored password and a device random number,
 * followed by a time write. A disconnect during this becomes
 * WelchAllynVerificationFailedException, and the resulting bytes are filtered and parsed as in the
 * parent class.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.exceptions.BleDisconnectedException
import com.belnovel.common.BelnovelLog
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

abstract class RxBleWelchAllynReadingController<R : Measurement>(
        rxBluetoothDevice: RxBleDevice,
        bluetoothPeripheral: BluetoothPeripheral
) : RxBleReadingController<R>(rxBluetoothDevice, bluetoothPeripheral) {

    override fun handleConnection(
            connection: RxBleConnection
    ): Observable<R> {
        // combineLatest calls the lambda again whenever either setup emits a new inner stream, and
        // flatMap merges every resulting stream instead of switching, so each new combination
        // starts another verification.
        return Observable.combineLatest(
                WelchAllynHelper.registerForPairing(connection),
                setupIndications(connection),
                BiFunction<Observable<ByteArray>, Observable<ByteArray>, Observable<ByteArray>>
                { indications, readings -> readings
                        .mergeWith(sendVerification(bluetoothDevice, bluetoothPeripheral, connection, indications)
                                .andThen(WelchAllynHelper.writeTime(connection)))
                        .onErrorResumeNext { error: Throwable ->
                            return@onErrorResumeNext when (error) {
                                is BleDisconnectedException -> Observable.error<ByteArray>(WelchAllynVerificationFailedException())
                                else -> Observable.error<ByteArray>(error)
                            }
                        }
                })
                .flatMap { it }
                .filter { isValidBytes(it) }
                .map { parseRecord(it) }
    }

    /**
     * Open so subclasses can supply a different indication source; the default uses the
     * peripheral's configured characteristic.
     */
    internal open fun setupIndications(connection: RxBleConnection): Observable<Observable<ByteArray>> {
        return connection.setupIndication(bluetoothPeripheral.characteristic)
    }

    private companion object {

        private fun getPasswordFromSession(
                device: RxBleDevice,
                peripheral: BluetoothPeripheral
        ): Single<ByteArray> {
            // With no stored password, verification fails at once with CommunicationFailure, which
            // ends handleConnection's stream through the merge.
            val password = WelchAllynHelper.getPasswordFromSessionData(
                    peripheral, device.macAddress)
                    ?: return Single.error(
                            BelnovelBluetoothException(BluetoothError.CommunicationFailure))

            return Single.just(password)
                    .doOnSuccess {
                        BelnovelLog.i("Password from session")
                    }
        }

        private fun sendVerification(
                device: RxBleDevice,
                peripheral: BluetoothPeripheral, connection: RxBleConnection, indications: Observable<ByteArray>
        ): Completable {
            // The password is available immediately, so the zip effectively waits for the random
            // number to arrive on the pairing indications.
            return Single.zip(getPasswordFromSession(device, peripheral),
                    WelchAllynHelper.getRandomNumber(indications),
                    BiFunction<ByteArray, ByteArray, ByteArray>
                    { password, randomNumber -> WelchAllynHelper.createVerificationCode(password, randomNumber) })
                    .flatMap {
                        // The write's returned bytes are dropped; completion only signals that the
                        // code was written, which lets writeTime run next.
                        connection.writeCharacteristic(
                                WelchAllynHelper.WELCH_ALLYN_PAIRING_CHARACTERISTIC_WRITE, it) }
                    .ignoreElement()
        }
    }
}
