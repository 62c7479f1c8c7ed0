/*
 * Reads a measurement from advertisement data instead of a connection. prepareRxDevice scans for
 * the device and keeps the first result that isValid accepts. It parses that result with the
 * subclass's parseScan and wraps it in a BluetoothControllerResult holding exactly one
 * measurement. The metadata key is the MAC address with colons removed and lowercased, so
 * "AA:BB:CC:DD:EE:FF" becomes "aabbccddeeff".
 */
package com.belnovel.mobile.ble

import androidx.annotation.RestrictTo
import androidx.annotation.RestrictTo.Scope
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.Observable
import java.util.Locale

@RestrictTo(Scope.LIBRARY_GROUP)
internal abstract class RxAdvertisedReadingController<R : Measurement>(
        private val peripheralScanner: RxBlePeripheralScanner,
        device: RxBleDevice,
        peripheral: BluetoothPeripheral)
    : RxBleReadingController<R>(device, peripheral) {

    /**
     *  Parses a ScanResult into a record
     *  @param scanResult The scan result to parse
     */
    abstract fun parseScan(scanResult: PeripheralScanResult): R

    /**
     * By default every scan result is accepted, so the first one scanned is parsed unless a
     * subclass overrides this.
     */
    open fun isValid(result: PeripheralScanResult): Boolean = true

    override fun prepareRxDevice(device: RxBleDevice): Observable<BluetoothControllerResult<R>> {
        // Because take(1) comes after filter and map, scanning ends once one valid result has been
        // parsed, and an exception from parseScan ends the stream with an error.
        return this.peripheralScanner.scanForDevice(device, bluetoothPeripheral)
                .filter {
                    return@filter isValid(it)
                }
                .map { parseScan(it) }
                .take(1)
                .map { BluetoothControllerResult(
                        bluetoothDevice = this.bluetoothDevice,
                        bluetoothPeripheral = this.bluetoothPeripheral,
                        measurements = listOf(it),
                        metadata = BluetoothControllerMetadata(this.bluetoothDevice.macAddress.replace(":", "").lowercase(Locale.ROOT), emptyMap())) }
    }



    internal class ScaleConfig(
            var manufacturerId: Int,
            var xorValue: Int,
            var kilogramsCase: Int,
            var poundsCase: Int,
            var stonesCase: Int,
            var settledBitValue: Int
    )
}
