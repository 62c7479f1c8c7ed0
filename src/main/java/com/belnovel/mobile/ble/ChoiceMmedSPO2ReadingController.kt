/*
 * Turns raw SPO2 record bytes from a connected device into oxygen saturation measurements, rejects
 * readings whose pulse or SPO2 is not positive, and builds device metadata keyed by the MAC
 * address.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.belnovel.mobile.ble.BLEStandard.Util.readBigDecimalFromCharacteristic
import io.reactivex.Single
import java.math.BigDecimal

class ChoiceMmedSPO2ReadingController(device: RxBleDevice, peripheral: BluetoothPeripheral):
    RxChoiceMMedReadingController<OxygenSaturationMeasurement>(device, peripheral) {

    //SPO2 Specific Valid Record
    override fun isValidRecord(record: OxygenSaturationMeasurement): Boolean {
        // Pulse is checked for null first so the comparison never runs on null, and readings of
        // zero count as invalid.
        return record.pulse != null && record.pulse > BigDecimal.ZERO && record.spo2 > BigDecimal.ZERO
    }

    //Reading SPO2 Specific Record
    override fun parseRecord(bytes: ByteArray): OxygenSaturationMeasurement {
        //17 is the UINT8 format, 3 is the offset of spo2 and 4 the offset of pulse
        val spo2 = readBigDecimalFromCharacteristic(bytes, 17, 3)
        val pulse = readBigDecimalFromCharacteristic(bytes, 17, 4)
        // The raw bytes travel along with the parsed values.
        return OxygenSaturationMeasurement(spo2, pulse, bytes)
    }

    override fun getDeviceMetadata(connection: RxBleConnection): Single<BluetoothControllerMetadata> {
        return BluetoothController.readDeviceInfo(connection).map {
            // Colons are stripped and letters lowercased, so "A1:B2" becomes "a1b2".
            val id = bluetoothDevice.macAddress.replace(":","").lowercase()
            BluetoothControllerMetadata(id, it)
        }
    }
}
