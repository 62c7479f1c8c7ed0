/*
 * Lists the reasons a Bluetooth request can fail, each with the message BelnovelBluetoothException
 * uses when it is given no detailedError.
 */
package com.belnovel.mobile.ble

/**
 * Why a Bluetooth request failed.
 */
enum class BluetoothError(val message: String) {
    BluetoothTurnedOff("Bluetooth is turned off"),
    Cancelled("The request was cancelled"),
    /**
     * BluetoothPeripheralController reports any failure that is not already a
     * BelnovelBluetoothException under this error, keeping the original as the cause.
     */
    CommunicationFailure("Communication with the peripheral failed"),
    ConnectionFailure("Could not connect to the peripheral"),
    ConnectionTimeout("The connection to the peripheral timed out"),
    InvalidLicense("The license does not allow this peripheral"),
    InvalidPermissions("Bluetooth permissions have not been granted"),
    InvalidUserStoredData("The data stored for this peripheral is not valid"),
    LocationIsOff("Location services are turned off"),
    NoReading("The peripheral sent no reading"),
    NoUser("No user session has been started"),
    PairingFailure("Pairing with the peripheral failed")
}
