/*
 * Supplies the shared Bluetooth pieces: the supported peripherals, the RxBleClient, the request
 * executor and the background delegate, each declared non-null.
 */
package com.belnovel.mobile.ble;

import com.polidea.rxandroidble2.RxBleClient;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface BluetoothComponent {

    @NotNull
    List<BluetoothPeripheral> getSupportedPeripherals();

    @NotNull
    RxBleClient getBluetoothClient();

    @NotNull
    RequestExecutor getRequestExecutor();

    @NotNull
    BackgroundBluetoothDelegate getBackgroundDelegate();

}
