package com.belnovel.mobile.ble

/**
 * Identifier and device information of a Bluetooth controller.
 */
data class BluetoothControllerMetadata(
    val identifier: String,
    val deviceInformation: Map<String, String>
)
