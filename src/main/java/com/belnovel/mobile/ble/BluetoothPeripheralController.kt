/*
 * Runs one foreground read as a coroutine: the peripheral is checked against the licensed list,
 * scanned for, paired if needed and then read. Each step suspends on a request's enqueue, so the
 * steps run strictly in order, and every outcome reaches a BluetoothPeripheralControllerListener.
 * A controller keeps one job, and starting a read cancels the one before it. A companion helper
 * asks the adapter to switch Bluetooth on.
 */
package com.belnovel.mobile.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import com.belnovel.common.BelnovelLog
import com.belnovel.mobile.auth.PackageAccessException
import com.belnovel.mobile.record.Record
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

interface BluetoothPeripheralControllerListener {
    fun onPeripheralDiscovered(controller: BluetoothPeripheralController, peripheral: BluetoothPeripheral, device: BluetoothDevice?)

    fun onSuccess(controller: BluetoothPeripheralController, peripheral: BluetoothPeripheral, device: BluetoothDevice?, records: List<@JvmSuppressWildcards Record>): Boolean

    /**
     * device is null when the read failed before the scan returned one, for example on
     * InvalidLicense.
     */
    fun onFail(controller: BluetoothPeripheralController, peripheral: BluetoothPeripheral, device: BluetoothDevice?, exception: BelnovelBluetoothException)
}

/**
 * Foreground reads: scans for the peripheral, pairs with the device the first time if the
 * peripheral needs pairing, then reads its records. A new read cancels the one running.
 */
class BluetoothPeripheralController {

    private val scope = CoroutineScope(SupervisorJob() + BluetoothDispatchers.bluetooth)
    private var job: Job? = null

    /**
     * A peripheral the licence does not support fails with InvalidLicense.
     */
    fun readFromPeripheral(peripheral: BluetoothPeripheral, listener: BluetoothPeripheralControllerListener) {
        // The earlier read is cancelled and ends at its next suspension point.
        job?.cancel()
        job = scope.launch {
            var device: BluetoothDevice? = null
            try {
                // Membership uses BluetoothPeripheral.equals, so only peripheralID is compared.
                if (peripheral !in BluetoothPeripheral.getSupportedPeripherals()) {
                    throw BelnovelBluetoothException(BluetoothError.InvalidLicense,
                        cause = PackageAccessException("Peripheral ${peripheral.peripheralID} is not licensed"))
                }
                val scan = ScanRequest(peripheral).enqueue()
                device = scan.device
                listener.onPeripheralDiscovered(this@BluetoothPeripheralController, peripheral, device)
                // Pairing runs only when the peripheral needs it and this device's address is not
                // yet among the stored known devices.
                if (peripheral.requiresPairing() && !BLESharedPrefsManager.getKnownDevices().containsKey(device.address)) {
                    PairRequest(peripheral, device, scan.advertisementData).enqueue()
                }
                val read = ReadRequest(device, peripheral, scan.advertisementData).enqueue()
                listener.onSuccess(this@BluetoothPeripheralController, peripheral, device, read.gatheredRecords)
            } catch (e: CancellationException) {
                throw e
            } catch (e: BelnovelBluetoothException) {
                listener.onFail(this@BluetoothPeripheralController, peripheral, device, e)
            } catch (e: Exception) {
                listener.onFail(this@BluetoothPeripheralController, peripheral, device,
                    BelnovelBluetoothException(BluetoothError.CommunicationFailure, cause = e))
            }
        }
    }

    companion object {
        /**
         * Asks the adapter to turn Bluetooth on; without the permission it only logs.
         */
        @SuppressLint("MissingPermission")
        @JvmStatic
        fun enableBluetooth() {
            // Without the permission a SecurityException is only logged; with no adapter, or with
            // Bluetooth already on, nothing is done.
            try {
                val adapter = BluetoothAdapter.getDefaultAdapter()
                if (adapter != null && !adapter.isEnabled) {
                    @Suppress("DEPRECATION")
                    adapter.enable()
                }
            } catch (e: SecurityException) {
                BelnovelLog.w(e, "Cannot enable Bluetooth")
            }
        }
    }
}
