package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleDevice

/**
 * Omron blood pressure monitors: SIG blood pressure records after the clock check.
 */
internal fun RxBleOmronBPController(device: RxBleDevice, peripheral: BluetoothPeripheral) =
    RxBleOmronController(device, peripheral, OmronMeasurementFromBytes, OmronBloodPressureFromMeasurement)

/**
 * Omron scales: SIG weight records after the clock check.
 */
internal fun RxBleOmronScaleController(device: RxBleDevice, peripheral: BluetoothPeripheral) =
    RxBleOmronController(device, peripheral, ScaleReadingParser, BodyWeightMapper)
