/*
 * Turns a Pyle blood pressure measurement into a BloodPressureMeasurement by reading fixed offsets
 * in its raw bytes.
 */
package com.belnovel.mobile.ble

import android.bluetooth.BluetoothGattCharacteristic

/**
 * A Mapper specific to the Pyle BP Monitor.
 */
internal object PyleBPMeasurementMapper : (BLEStandard.BloodPressureService.Measurement) -> BloodPressureMeasurement {
    override fun invoke(measurement: BLEStandard.BloodPressureService.Measurement): BloodPressureMeasurement {
        // Values are read as 16-bit unsigned at offsets 1, 3 and 7. Bytes 0, 5 and 6 are not read
        // here.
        val systolic = BLEStandard.Util.readBigDecimalFromCharacteristic(measurement.data, BluetoothGattCharacteristic.FORMAT_UINT16, 1, true)
        val diastolic = BLEStandard.Util.readBigDecimalFromCharacteristic(measurement.data, BluetoothGattCharacteristic.FORMAT_UINT16, 3, true)
        val pulse = BLEStandard.Util.readBigDecimalFromCharacteristic(measurement.data, BluetoothGattCharacteristic.FORMAT_UINT16, 7, true)

        // The fourth argument is passed as null. The raw bytes are kept, and the timestamp is
        // converted only when present.
        return BloodPressureMeasurement(systolic, diastolic, pulse, null, measurement.data, measurement.timestamp?.toInstant())
    }
}
