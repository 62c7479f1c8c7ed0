/*
 * Turns values from the peripheral's configured characteristic into typed measurements.
 * handleConnection finds that characteristic and sets it up through BluetoothController, drops
 * byte arrays rejected by isValidBytes and passes the rest to parseRecord. Subclasses supply the
 * parsing and may tighten the byte check.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.Observable
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

abstract class RxBleReadingController<R : Measurement>(
        bluetoothDevice: RxBleDevice,
        bluetoothPeripheral: BluetoothPeripheral) : RxBleController<R>(bluetoothDevice, bluetoothPeripheral) {

    override fun handleConnection(connection: RxBleConnection): Observable<R> {
        return BluetoothController.findRxCharacteristic(connection, bluetoothPeripheral.characteristic)
                .flatMapObservable { BluetoothController.setupCharacteristic(connection, it) }
                .filter { isValidBytes(it) }
                .map { parseRecord(it) }
    }

    @Throws(IOException::class, InvalidAlgorithmParameterException::class, BadPaddingException::class,
            IllegalBlockSizeException::class, NoSuchPaddingException::class)
    /**
     * The base version always throws UnsupportedOperationException, so a subclass must override it
     * before handleConnection is used; any exception thrown here ends the measurement stream with
     * that error.
     */
    open fun parseRecord(bytes: ByteArray): R {
        return throw UnsupportedOperationException()
    }

    open fun isValidRecord(record: @UnsafeVariance R): Boolean {
        return true
    }

    open fun isValidBytes(bytes: ByteArray): Boolean {
        // Rejects only zero-length arrays, so parseRecord never receives an empty payload unless a
        // subclass overrides this check.
        return 0 != bytes.size
    }
}
