/*
 * Keeps one background scan running while the set of passive peripherals is non-empty, and turns
 * each scan result into a read. setPassivePeripherals hands the set to the Bluetooth component's
 * background delegate, then starts or cancels the single collecting coroutine. read suspends on a
 * ReadRequest for each result and reports discovery, then success or failure, to the listener,
 * which is shared between the caller's thread and the Bluetooth dispatcher.
 */
package com.belnovel.mobile.ble

import android.bluetooth.BluetoothDevice
import android.content.Context
import com.belnovel.common.BelnovelLog
import com.belnovel.mobile.record.Record
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Reads the passive peripherals whenever one of them is seen by the background scan, and reports
 * each read to the listener.
 */
class PassiveBluetoothManager private constructor(context: Context) {

    interface BluetoothListener {
        fun onBackgroundScanStart(peripherals: Set<BluetoothPeripheral>)
        fun onBackgroundScanStop()
        fun onFail(peripheral: BluetoothPeripheral, device: BluetoothDevice, error: BluetoothError)
        fun onPeripheralDiscovered(peripheral: BluetoothPeripheral, device: BluetoothDevice)
        fun onSuccess(peripheral: BluetoothPeripheral, device: BluetoothDevice, records: List<Record>)
    }

    private val context: Context = context.applicationContext ?: context
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + BluetoothDispatchers.bluetooth)
    private var scanJob: Job? = null

    @Volatile
    private var listener: BluetoothListener? = null

    fun setBluetoothListener(listener: BluetoothListener?) {
        this.listener = listener
    }

    /**
     * An empty set stops the background scan. Without a Bluetooth component (no valid licence)
     * nothing is scanned.
     */
    @Synchronized
    fun setPassivePeripherals(peripherals: Set<BluetoothPeripheral>) {
        // Reading bluetoothComponent before it is initialised throws
        // UninitializedPropertyAccessException; the call then logs and returns without touching
        // the delegate or the scan.
        val delegate = try {
            BelnovelBluetoothInitializer.bluetoothComponent.backgroundDelegate
        } catch (e: UninitializedPropertyAccessException) {
            BelnovelLog.w("Passive peripherals ignored: Bluetooth is not initialized")
            return
        }
        delegate.onPeripheralsChanged(peripherals)
        // An empty set cancels the collecting coroutine and clears scanJob, so a later non-empty
        // set launches a fresh one.
        if (peripherals.isEmpty()) {
            scanJob?.cancel()
            scanJob = null
            listener?.onBackgroundScanStop()
            return
        }
        // Only one collector runs: later non-empty sets update the delegate but reuse the running
        // coroutine, while the start callback still fires on every such call.
        if (scanJob == null) {
            scanJob = scope.launch {
                delegate.scanResults().collect { result -> read(result) }
            }
        }
        listener?.onBackgroundScanStart(peripherals)
    }

    private suspend fun read(result: PeripheralScanResult) {
        val device = result.device.bluetoothDevice
        // Discovery is reported before the read; the outcome comes later, since enqueue suspends
        // until the read ends.
        listener?.onPeripheralDiscovered(result.peripheral, device)
        try {
            val read = ReadRequest(device, result.peripheral, CompatScanRecord.parseFromBytes(result.scanRecord.bytes)).enqueue()
            listener?.onSuccess(result.peripheral, device, read.gatheredRecords)
        } catch (e: BelnovelBluetoothException) {
            listener?.onFail(result.peripheral, device, e.error)
        }
    }

    companion object {
        @Volatile
        private var instance: PassiveBluetoothManager? = null

        @JvmStatic
        fun getInstance(context: Context): PassiveBluetoothManager =
            instance ?: synchronized(this) { instance ?: PassiveBluetoothManager(context).also { instance = it } }
    }
}
