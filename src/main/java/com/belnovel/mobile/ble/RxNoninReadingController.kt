/*
 * A Nonin oximeter controller that bonds during connection setup and then emits only one reading.
 */
package com.belnovel.mobile.ble

import android.content.Context
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Nonin pulse oximeters: the phone bonds with the oximeter, then takes its first valid PLX
 * measurement.
 */
internal class RxNoninReadingController(
    private val context: Context,
    device: RxBleDevice,
    peripheral: BluetoothPeripheral
) : RxSimpleSIGReadingController<BLEStandard.PulseOximeter.Measurement, OxygenSaturationMeasurement>(
    device, peripheral, PulseOxParser, PulseOxValidityCheck, PulseOxMapper
) {
    /**
     * Bonding goes through the Android BluetoothDevice behind the RxBleDevice, using the context
     * given at construction.
     */
    override fun RxBleConnection.initialize(): Completable = bluetoothDevice.bluetoothDevice.createRxBond(context)

    /**
     * take(1) completes after the first measurement the parent stream emits and disposes the rest.
     */
    override fun handleConnection(connection: RxBleConnection): Observable<OxygenSaturationMeasurement> =
        super.handleConnection(connection).take(1)
}
