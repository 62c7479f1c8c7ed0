package com.belnovel.mobile.ble

import androidx.annotation.RestrictTo
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.Observable

/**
 * A [RxBleReadingController] that emits the first valid notified measurement
 *
 * @param device The Rx BLE device
 * @param peripheral The bluetooth peripheral
 * @param predicate A [Function1] type that is used to determine if the notified bytes are valid
 * @param parser A [Function1] type that is used to parse the correct bytes regarding reading
 * type
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal open class PyleController<T : Measurement>(
        device: RxBleDevice,
        peripheral: BluetoothPeripheral,
        private val predicate: (ByteArray) -> Boolean,
        private val parser: (ByteArray) -> T)
    : RxBleReadingController<T>(device, peripheral) {

    override fun handleConnection(connection: RxBleConnection): Observable<T> {
        // Notification setup emits an Observable of Observables, so flatMap unwraps it. Packets
        // failing the predicate are skipped, and the stream completes after the first parsed
        // measurement.
        return BluetoothController.setupRxNotificationCompat(connection, bluetoothPeripheral.characteristic)
                .flatMap { it }
                .filter { isValidBytes(it) }
                .map { parseRecord(it) }
                .take(1)
    }

    override fun isValidBytes(bytes: ByteArray): Boolean = predicate(bytes)
    override fun parseRecord(bytes: ByteArray): T = parser(bytes)
}
