/*
 * Wraps an RxBleClient to scan for known peripherals and converts raw scan results into
 * PeripheralScanResult values. The foreground, device and background scans all follow
 * observeScanState and switchMap to a new stream on each state change, so a scan restarts when
 * Bluetooth becomes ready and is cancelled when it drops. Filtering and matching are delegated to
 * PeripheralScanHelper. The caller-supplied lastSeenTimes map is updated only by scanInForeground,
 * keyed by MAC address.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.RxBleClient.State.BLUETOOTH_NOT_AVAILABLE
import com.polidea.rxandroidble2.RxBleClient.State.BLUETOOTH_NOT_ENABLED
import com.polidea.rxandroidble2.RxBleClient.State.LOCATION_PERMISSION_NOT_GRANTED
import com.polidea.rxandroidble2.RxBleClient.State.LOCATION_SERVICES_NOT_ENABLED
import com.polidea.rxandroidble2.RxBleClient.State.READY
import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.scan.ScanFilter
import com.polidea.rxandroidble2.scan.ScanResult
import com.polidea.rxandroidble2.scan.ScanSettings
import com.belnovel.common.BelnovelLog
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Encapsulates scan logic in a class utilizing the RxBle wrapper.
 */
class RxBlePeripheralScanner(
    private val client: RxBleClient,
    private val lastSeenTimes: MutableMap<String, Long>
) {
    /**
     * Uses balanced mode with the library's default callback type, unlike the companion settings,
     * which request all matches.
     */
    fun createScanObservable(peripherals: Collection<BluetoothPeripheral>): Observable<PeripheralScanResult> {
        val defaultSettings =
            ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_BALANCED).build()
        return createScanObservable(defaultSettings, peripherals)
    }

    fun createScanObservable(
        scanSettings: ScanSettings,
        peripherals: Collection<BluetoothPeripheral>
    ): Observable<PeripheralScanResult> {
        // The filters narrow the platform scan, but each result is still matched again against
        // peripherals below.
        val filters = PeripheralScanHelper.createFilters(peripherals)

        return client.scanBleDevices(
            scanSettings,
            *filters.toTypedArray()
        ).filter { scanResult ->
            return@filter PeripheralScanHelper.mapToPeripheralResult(
                scanResult,
                peripherals
            ) != null
        }.map { scanResult ->
            return@map PeripheralScanHelper.mapToPeripheralResult(scanResult, peripherals)!!
        }.doOnNext { scanResult: PeripheralScanResult ->
            BelnovelLog.i("Processed Scan result for peripheral")
            BelnovelLog.d("$scanResult")
        }
    }

    /**
     * Emits the current client state followed by its distinct changes. The stream never completes
     * on its own.
     */
    fun observeScanState(): Observable<RxBleClient.State> {
        // Merging with never keeps the stream open even if the state-change source completes.
        // startWith supplies the current state immediately, and distinctUntilChanged drops it if
        // the first change repeats it.
        return client.observeStateChanges()
            .mergeWith(Observable.never())
            .startWith(client.state)
            .distinctUntilChanged()
    }

    fun scanForDevice(
        bluetoothDevice: RxBleDevice,
        peripheral: BluetoothPeripheral
    ): Observable<PeripheralScanResult> {
        // Only advertisements from this device's MAC address pass the filter.
        val scanFilter = ScanFilter.Builder().setDeviceAddress(bluetoothDevice.macAddress).build()
        // Any error state ends the stream with an error, and every other state, READY included,
        // starts a low-latency scan. The platform timestamp in nanoseconds is divided by 1,000,000
        // to give milliseconds, so 5,000,000,000 ns becomes 5,000 ms.
        return observeScanState()
            .switchMap { state ->
                when (state) {
                    RxBleClient.State.BLUETOOTH_NOT_AVAILABLE -> Observable.error<ScanResult>(
                        BelnovelBluetoothException(
                            BluetoothError.BluetoothTurnedOff
                        )
                    )
                    RxBleClient.State.BLUETOOTH_NOT_ENABLED -> Observable.error<ScanResult>(
                        BelnovelBluetoothException(
                            BluetoothError.BluetoothTurnedOff
                        )
                    )
                    RxBleClient.State.LOCATION_PERMISSION_NOT_GRANTED -> Observable.error<ScanResult>(
                        BelnovelBluetoothException(
                            BluetoothError.InvalidPermissions
                        )
                    )
                    RxBleClient.State.LOCATION_SERVICES_NOT_ENABLED -> Observable.error<ScanResult>(
                        BelnovelBluetoothException(
                            BluetoothError.LocationIsOff
                        )
                    )
                    else -> client.scanBleDevices(foregroundScanSettings, scanFilter)
                }
            }
            .map { bluetoothResult: ScanResult ->
                PeripheralScanResult(
                    peripheral,
                    bluetoothResult.bleDevice,
                    bluetoothResult.scanRecord,
                    bluetoothResult.callbackType,
                    bluetoothResult.timestampNanos / 1_000_000
                )
            }
            .doOnNext { scanResult: PeripheralScanResult ->
                BelnovelLog.i("Processed Scan result for peripheral")
                BelnovelLog.d("$scanResult")
            }
    }

    /**
     * scans in the background and filters for [peripherals]
     */
    fun scanInBackground(peripherals: Collection<BluetoothPeripheral>): Observable<PeripheralScanResult> =
        observeScanState().switchMap { scanState ->
            when (scanState) {
                // Only a missing Bluetooth adapter fails the stream, carrying the raw state.
                // Disabled Bluetooth or location problems wait silently on never until the state
                // changes, and READY starts a balanced scan.
                RxBleClient.State.BLUETOOTH_NOT_AVAILABLE -> Observable.error(
                    BluetoothStateException(
                        scanState
                    )
                )
                RxBleClient.State.READY -> createScanObservable(
                    backgroundScanSettings,
                    peripherals
                )
                else -> Observable.never()
            }
        }

    /**
     * Scans for and filters by a single [BluetoothPeripheral].
     */
    fun scanInForeground(peripheral: BluetoothPeripheral): Observable<PeripheralScanResult> =
        observeScanState().switchMap { scanState ->
            when (scanState) {
                BLUETOOTH_NOT_AVAILABLE -> Observable.error(BelnovelBluetoothException(BluetoothError.BluetoothTurnedOff))
                BLUETOOTH_NOT_ENABLED -> Observable.error(BelnovelBluetoothException(BluetoothError.BluetoothTurnedOff))
                LOCATION_PERMISSION_NOT_GRANTED -> Observable.error(BelnovelBluetoothException(BluetoothError.InvalidPermissions))
                LOCATION_SERVICES_NOT_ENABLED -> Observable.error(BelnovelBluetoothException(BluetoothError.LocationIsOff))
                // Each result records its scan time under the device MAC in lastSeenTimes. The
                // timeout, in seconds taken from the peripheral, errors the stream if the first
                // result or any later one takes longer than that, including while waiting in a
                // non-error state.
                READY -> createScanObservable(
                    foregroundScanSettings,
                    setOf(peripheral)
                )
            }
        }.doOnNext { result ->
            lastSeenTimes[result.device.macAddress] = result.scanTime
        }.timeout(peripheral.connectionTimeoutInterval.toLong(), TimeUnit.SECONDS)

    companion object {
        // Low latency with every matching advertisement reported, used by scanForDevice and
        // scanInForeground.
        private val foregroundScanSettings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
            .build()
        // Balanced mode with all matches, used only by scanInBackground.
        private val backgroundScanSettings = ScanSettings.Builder()
            .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
            .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
            .build()
    }
}
