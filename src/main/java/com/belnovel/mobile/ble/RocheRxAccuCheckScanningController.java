/*
 * Runs the base SIG pairing connection handling and drops anything it emits, then waits three
 * seconds before completing without emitting a measurement; an error from the base handling ends
 * the stream at once.
 */
package com.belnovel.mobile.ble;

import androidx.annotation.NonNull;

import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleDevice;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

final class RocheRxAccuCheckScanningController extends RxBluetoothSIGPairingController<Measurement> {

    RocheRxAccuCheckScanningController(@NonNull RxBleDevice device, @NonNull BluetoothPeripheral bluetoothPeripheral) {
        super(device, bluetoothPeripheral);
    }

    @Override
    public @NonNull Observable<Measurement> handleConnection(@NonNull RxBleConnection connection) {

        return super.handleConnection(connection).ignoreElements()
                .andThen(Observable.timer(3, TimeUnit.SECONDS).take(1).ignoreElements())
                .andThen(Observable.empty());
    }
}
