package com.belnovel.mobile.ble

import android.content.Context
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.Completable

/**
 * TrueMetrix meters take their clock through the custom command characteristic when paired.
 */
internal class TrueMetrixPairingController(device: RxBleDevice, peripheral: BluetoothPeripheral) :
    RxBluetoothSIGPairingController<Measurement>(device, peripheral) {
    override fun RxBleConnection.initialize(): Completable = requestAndSendTrueMetrixTime(this)
}

/**
 * ReliOn meters take their clock through the custom time-sync characteristic.
 */
internal class RxReliOnGlucosePairingController(device: RxBleDevice, peripheral: BluetoothPeripheral) :
    RxBluetoothSIGPairingController<Measurement>(device, peripheral) {
    override fun RxBleConnection.updateTime(): Completable = setTime(this)
}

/**
 * Agamatrix meters are authorised with the licence asset and their settings read before pairing;
 * their clock is written to the custom time characteristic.
 */
internal class RxBleAgamatrixPairingController @JvmOverloads constructor(
    private val context: Context,
    device: RxBleDevice,
    peripheral: BluetoothPeripheral,
    private val licenseFilename: String = "agamatrix.license"
) : RxBluetoothSIGPairingController<Measurement>(device, peripheral) {

    override fun RxBleConnection.initialize(): Completable =
        handleAuthorization(context, this, licenseFilename).andThen(readSettings(this).ignoreElement())

    override fun RxBleConnection.updateTime(): Completable = writeCustomTime(this)
}
