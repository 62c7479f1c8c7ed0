/*
 * Adapts the SIG blood glucose controller to this meter. Connection setup runs the authorization
 * handshake and then reads the settings, discarding their values, and clock updates go through
 * writeCustomTime.
 */
package com.belnovel.mobile.ble

import android.content.Context
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.Completable

class RxBleAgamatrixReadingController(
    val context: Context,
    device: RxBleDevice,
    peripheral: BluetoothPeripheral,
    private val licenseFilename: String = "agamatrix.license"
): RxBluetoothSIGBloodGlucoseController(device, peripheral) {

    override fun RxBleConnection.initialize(): Completable {
        return handleAuthorization(context, this, licenseFilename)
            .andThen(readSettings(this).ignoreElement())
    }

    override fun RxBleConnection.updateTime(): Completable {
        return writeCustomTime(this)
    }
}
