/*
 * Turns platform background scan results, which arrive as Intents, into an Rx stream.
 * onBackgroundScanResult unpacks each intent into a relay. scanInBackground publishes a filter
 * list. backgroundScanResults reacts to each new list by waiting for a usable Bluetooth state,
 * starting the background scan and then relaying results. Each emitted result also stores its
 * timestamp in milliseconds in the shared lastScanTimes map.
 */
package com.belnovel.mobile.ble

import android.bluetooth.le.ScanFilter
import android.content.Intent
import androidx.annotation.RestrictTo
import androidx.annotation.RestrictTo.Scope
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.scan.ScanResult
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

@RestrictTo(Scope.LIBRARY_GROUP)
internal class RxBackgroundPeripheralScanner(
        private val rxBleClient: RxBleClient,
        private val peripheralScanner: RxBlePeripheralScanner,
        private val backgroundPeripheralScanner: BackgroundPeripheralScanner,
        private val lastScanTimes: MutableMap<String, Long>) {

    /**
     * This PublishSubject keeps nothing, so results that arrive while no one subscribes to
     * backgroundScanResults are lost.
     */
    private val scanResultPublishRelay = PublishSubject.create<ScanResult>()
    /**
     * This BehaviorSubject replays the latest filter list, so a later subscriber still starts a
     * scan with it.
     */
    private val scanFilterRelay = BehaviorSubject.create<List<ScanFilter>>()

    internal fun onBackgroundScanResult(intent: Intent) {
        rxBleClient.backgroundScanner.onScanResultReceived(intent).forEach { scanResultPublishRelay.onNext(it) }
    }

    internal fun scanInBackground(filters: List<ScanFilter>) {
        scanFilterRelay.onNext(filters)
    }

    internal fun backgroundScanResults(): Observable<ScanResult> {
        // switchMap drops the previous inner stream when new filters arrive. The filter waits for
        // the first state whose enum ordinal comes after BLUETOOTH_NOT_ENABLED. The millisecond
        // value is the nanosecond timestamp divided by 1,000,000, so 5,000,000,000 ns becomes
        // 5000.
        return scanFilterRelay.switchMap { filters ->
            peripheralScanner.observeScanState()
                    .filter { it.ordinal > RxBleClient.State.BLUETOOTH_NOT_ENABLED.ordinal }
                    .take(1)
                    .doOnNext { backgroundPeripheralScanner.startScan(filters) }
                    .flatMap {
                        scanResultPublishRelay
                    }
        }.doOnNext { lastScanTimes[it.bleDevice.macAddress] = it.timestampNanos / 1_000_000 }
    }
}
