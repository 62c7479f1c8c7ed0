package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleDevice

/**
 * A&D scales: weight records in the SIG layout with the weight in tenths, every record kept.
 */
internal class ADScaleReadingController(device: RxBleDevice, peripheral: BluetoothPeripheral) :
    RxSimpleSIGReadingController<BLEStandard.WeightService.Measurement, BodyWeightMeasurement>(
        device, peripheral, MeasurementFromBytes(), AcceptAllMeasurements(), BodyWeightFromMeasurement()
    )
