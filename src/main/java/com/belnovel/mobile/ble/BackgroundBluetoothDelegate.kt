/*
 * Turns raw background BLE scan results into peripheral results and decides which ones pass. The
 * scan filters are built from two state flows, passive peripherals and monitored device addresses,
 * and both start from BLESharedPrefsManager. Each change to either flow restarts the background
 * scan with the new filter list. A result passes only if no foreground scan is running and none
 * has stopped within the last 5000 ms, if its device has no request in progress, and if its last
 * completed request is more than 15 seconds old. Callers must pair onRequestStart with
 * onRequestComplete for these checks to hold.
 */
package com.belnovel.mobile.ble

import android.bluetooth.le.ScanFilter
import android.os.Handler
import android.os.Looper
import java.time.Instant
import java.util.NoSuchElementException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

class BackgroundBluetoothDelegate internal constructor(
    internal val backgroundScanner: RxBackgroundPeripheralScanner
) {

    private val _peripherals = MutableStateFlow(BLESharedPrefsManager.getPassivePeripherals())
    private val backgroundDevices = MutableStateFlow(BLESharedPrefsManager.getMonitoredDevices())

    /**
     * Each peripheral's filter is built through PeripheralScanHelper and turned into a native
     * ScanFilter, then one address-only filter is added per monitored device; for example, 2
     * peripherals and 3 addresses give 5 filters.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val scanFilters = combine(
        _peripherals.map { peripherals ->
            return@map peripherals.map { peripheral ->
                with(PeripheralScanHelper) {
                    peripheral.toScanFilterBuilder().build().toNative()
                }
            }
        },
        backgroundDevices
    ) { filters, devices ->
        filters + devices.map { ScanFilter.Builder().setDeviceAddress(it).build() }
    }

    fun onPeripheralsChanged(peripherals: Set<BluetoothPeripheral>) {
        // The set is stored before the flow is updated, so a later load of the prefs gives the
        // same set the flow now holds.
        BLESharedPrefsManager.setPassivePeripherals(peripherals)
        _peripherals.value = peripherals
    }

    /**
     * This starts true, so background results pass until the first foreground scan begins.
     */
    private val isBackground = AtomicBoolean(true)
    private val handler = Handler(Looper.getMainLooper())

    fun onForegroundScanStart() {
        // Clears any pending resume posted by onForegroundScanStop, so an earlier stop cannot
        // switch back to background while this scan runs.
        handler.removeCallbacksAndMessages(null)
        isBackground.compareAndSet(true, false)
    }

    fun onForegroundScanStop() {
        // Foreground scanning takes effect at once, but background results resume only 5000 ms
        // after it stops, unless another foreground scan starts before then.
        handler.postDelayed({
            isBackground.compareAndSet(false, true)
        }, 5000)
    }

    /**
     * Addresses that have a request in progress; scan results for them are dropped.
     */
    private val currentDevices = mutableSetOf<String>()
    /**
     * Completion time for each address in epoch milliseconds, used for the 15-second wait.
     */
    private val lastReadAttemptTimes = mutableMapOf<String, Long>()

    fun onRequestStart (address: String) {
        currentDevices.add(address)
    }

    fun onRequestComplete (address: String, time: Long = System.currentTimeMillis()) {
        currentDevices.remove(address)
        lastReadAttemptTimes[address] = time
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun scanResults(): Flow<PeripheralScanResult> = scanFilters.flatMapLatest { filters ->
        callbackFlow {
            // Subscribing starts scanInBackground with the current filters; when the filters
            // change, flatMapLatest closes this flow and awaitClose disposes the subscription.
            val disposable = backgroundScanner
                .backgroundScanResults()
                    .doOnSubscribe {
                        backgroundScanner.scanInBackground(filters)
                    }
                    .subscribe({
                        // send suspends, so each result is sent from a coroutine in the producer
                        // scope.
                        launch {
                            send(it)
                        }
                    }, { })
            awaitClose { disposable.dispose() }
        }
    }.mapNotNull { scanResult ->
        PeripheralScanHelper.mapToPeripheralResult(scanResult, getPeripherals())
    }.filter { peripheralResult ->
        if (peripheralResult.peripheral.peripheralID != 39) {
            return@filter true
        } else {
            // Only pass results whose service data carries the paired user index
            val sessionData = peripheralResult.peripheral.getSessionData(peripheralResult.device.macAddress) ?: return@filter false
            val userIndex = sessionData["pairedUserIndex"] as Int? ?: return@filter false

            // A result is dropped if the session data, the user index or the service data for this
            // 16-bit UUID is missing.
            val serviceData = peripheralResult.scanRecord
                .getServiceData(CompatBluetoothUuid.getParcelUUIDfrom16BitCode("181D"))
                ?: return@filter false

            // For example, with pairedUserIndex 2 the result passes if any byte of the service
            // data equals 2.
            return@filter serviceData.any { it == userIndex.toByte() }
        }

    }.filter {
        isBackground.get()
    }.filter {
        // This check and the next drop a device while its request runs and until 15 s after it
        // completes; an address with no completion counts as time 0 and passes.
        !currentDevices.contains(it.device.macAddress)
    }.filter { scanResult ->
        (lastReadAttemptTimes[scanResult.device.macAddress] ?: 0L).let { Instant.ofEpochMilli(it) }.isBefore(Instant.now().minusSeconds(15))
    }

    fun getMonitoredDevices(): Map<String, BluetoothPeripheral> {
        // Only known devices whose address is being monitored are returned; monitored addresses
        // that are not among the known devices are left out.
        return BLESharedPrefsManager.getKnownDevices().filter {
            backgroundDevices.value.contains(it.key)
        }
    }

    @Throws(BelnovelBluetoothException::class)
    fun onBackgroundMonitorRequest(request: MonitorDeviceRequest) {

        if (request.enable) {
            // Enabling needs a known device; otherwise the method throws with Cancelled and
            // nothing is changed.
            val known = BLESharedPrefsManager.getKnownDevices().containsKey(request.device.address)
            if (known) {
                BLESharedPrefsManager.addMonitoredDevice(request.device.address)
                backgroundDevices.value += request.device.address
            } else {
                throw BelnovelBluetoothException(
                    BluetoothError.Cancelled,
                    cause = NoSuchElementException("Device not associated with a BluetoothPeripheral. Please pair or read from the device first")
                )
            }
        } else {
            BLESharedPrefsManager.removeMonitoredDevice(request.device.address)
            // The address is always removed from the prefs, but it is removed from the in-memory
            // set only when the device is still known.
            val known = BLESharedPrefsManager.getKnownDevices()[request.device.address] != null
            if (known) {
                backgroundDevices.value -= request.device.address
            }
        }
    }

    /**
     * Returns the current value, which the mapping step reads for each scan result.
     */
    fun getPeripherals(): Set<BluetoothPeripheral> = _peripherals.value

}
