/*
 * Parses a weight reading from a raw packet as kilograms and supplies metadata whose identifier is
 * the device MAC address with its colons removed and lowercased.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.belnovel.mobile.record.Unit
import io.reactivex.Single

class ChoiceMMedScaleReadingController : RxChoiceMMedReadingController<BodyWeightMeasurement> {
    constructor(device : RxBleDevice, peripheral : BluetoothPeripheral) : super(device, peripheral)

    override fun parseRecord(bytes: ByteArray): BodyWeightMeasurement {
        // movePointLeft(1) divides by ten, so a field value of 725 becomes 72.5 kg.
        val weight = BLEStandard.Util.readBigDecimalFromCharacteristic(bytes, 18, 5).movePointLeft(1)

        return BodyWeightMeasurement(weight, Unit.Weight.Kilograms, rawData = bytes)
    }

    override fun getDeviceMetadata(connection: RxBleConnection): Single<BluetoothControllerMetadata> {

        return BluetoothController.readDeviceInfo(connection).map { information ->
            BluetoothControllerMetadata(this.bluetoothDevice.macAddress.replace(":", "").lowercase(), information)
        }

    }
}
