/*
 * Blood glucose controller that keeps the SIG reading flow but sets the meter's clock through
 * setTime.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.Completable

internal class RxReliOnGlucoseReadingController(device: RxBleDevice,
    peripheral: BluetoothPeripheral
) : RxBluetoothSIGBloodGlucoseController(device, peripheral){

    override fun RxBleConnection.updateTime(): Completable = setTime(this)
}
