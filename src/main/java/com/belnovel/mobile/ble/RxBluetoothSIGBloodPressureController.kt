package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleDevice

/**
 * Reads Blood Pressure Measurements (2A35) from peripheral.characteristic.
 */
internal class RxBluetoothSIGBloodPressureController(device: RxBleDevice, peripheral: BluetoothPeripheral) :
    RxSimpleSIGReadingController<BLEStandard.BloodPressureService.Measurement, BloodPressureMeasurement>(
        device, peripheral, BloodPressureParser, BloodPressureValidityCheck, BloodPressureMapper
    )
