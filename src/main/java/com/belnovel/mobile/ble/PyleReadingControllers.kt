package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleDevice

/**
 * Pyle blood pressure monitor: the first notified reading.
 */
internal class PyleBPReadingController(device: RxBleDevice, peripheral: BluetoothPeripheral) :
    PyleController<BloodPressureMeasurement>(
        device, peripheral,
        { PyleBPMeasurementFilter(PyleBPMeasurementFactory(it)) },
        { PyleBPMeasurementMapper(PyleBPMeasurementFactory(it)) }
    )

/**
 * Pyle scale: the first notified packet starting with 0xCF.
 */
internal class PyleScaleReadingController(device: RxBleDevice, peripheral: BluetoothPeripheral) :
    PyleController<BodyWeightMeasurement>(device, peripheral, PyleScalePredicate, PyleScaleParser)
