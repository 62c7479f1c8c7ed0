/*
 * Pairing controller for Measurement results whose connection initialization is just the
 * resetBuffer call.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.Completable

class ADPairingController(device: RxBleDevice, peripheral: BluetoothPeripheral) : RxBluetoothSIGPairingController<Measurement>(device, peripheral) {
    override fun RxBleConnection.initialize(): Completable = resetBuffer()
}
