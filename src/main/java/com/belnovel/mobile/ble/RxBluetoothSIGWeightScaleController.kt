package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleDevice

/**
 * Reads Weight Measurements (2A9D) from peripheral.characteristic.
 */
open class RxBluetoothSIGWeightScaleController(device: RxBleDevice, peripheral: BluetoothPeripheral) :
    RxSimpleSIGReadingController<BLEStandard.WeightService.Measurement, BodyWeightMeasurement>(
        device, peripheral, WeightScaleMeasurementParser, WeightScaleMeasurementValidator, WeightScaleBodyWeightMapper
    )
