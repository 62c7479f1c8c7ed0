package com.belnovel.mobile.ble

/**
 * A failed Bluetooth request; the message is detailedError when given, else the error's own.
 */
class BelnovelBluetoothException @JvmOverloads constructor(
    val error: BluetoothError,
    detailedError: String? = null,
    cause: Throwable? = null
) : Exception(detailedError ?: error.message, cause)
