package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleDevice

/**
 * Reads PLX measurements from peripheral.characteristic.
 */
internal class RxBluetoothSIGPulseOxController(device: RxBleDevice, peripheral: BluetoothPeripheral) :
    RxSimpleSIGReadingController<BLEStandard.PulseOximeter.Measurement, OxygenSaturationMeasurement>(
        device, peripheral, PulseOxParser, PulseOxValidityCheck, PulseOxMapper
    )
