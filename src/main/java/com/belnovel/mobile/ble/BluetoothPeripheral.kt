package com.belnovel.mobile.ble

import com.belnovel.common.BelnovelLog
import com.belnovel.mobile.Peripheral
import com.google.gson.annotations.SerializedName
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * A peripheral model the SDK can read, as listed in the asset json/bluetooth.json. Two
 * peripherals are equal when their ids are, and they sort by id.
 */
class BluetoothPeripheral(
    override val peripheralID: Int = 0,
    val manufacturer: String = "",
    val model: String = "",
    val type: Peripheral.PeripheralType = Peripheral.PeripheralType.GlucoseMeter,
    /** The characteristic the peripheral sends its readings on. */
    val characteristic: UUID = UUID(0, 0),
    /** Part of a service UUID the peripheral advertises, e.g. "1808". */
    val broadcastingServiceUUID: String = "",
    /** Advertised names the peripheral may have. */
    private val nameRegex: String = ".*",
    /** Seconds a read may take. */
    val readingTimeoutInterval: Int = 60,
    /** Seconds a scan for the peripheral may take. */
    val connectionTimeoutInterval: Int = 30,
    @SerializedName("requiresPairing")
    private val pairingRequired: Boolean = false,
    /** Whether the phone must bond with the device before it is paired. */
    val requiresOSPairing: Boolean = false,
    /** Disabled peripherals are only offered when the licence enables them. */
    val isDisabled: Boolean = false
) : Peripheral(), Comparable<BluetoothPeripheral> {

    /** The full UUID when broadcastingServiceUUID is a 4-hex short form or a full UUID. */
    val broadcastingService: UUID?
        get() = try {
            if (broadcastingServiceUUID.isEmpty()) null else CompatBluetoothUuid.getUUIDfromString(broadcastingServiceUUID)
        } catch (e: IllegalArgumentException) {
            null
        }

    fun requiresPairing(): Boolean = pairingRequired

    /** The label the app shows and matches on. */
    fun getPeripheralType(): String = when (type) {
        PeripheralType.GlucoseMeter -> "Glucose Meter"
        PeripheralType.BloodPressure -> "Blood Pressure Monitor"
        PeripheralType.WeightScale -> "Weight Scale"
        PeripheralType.Thermometer -> "Thermometer"
        PeripheralType.PulseOximeter -> "Pulse Oximeter"
        PeripheralType.HeartRate -> "Heart Rate Monitor"
    }

    /** A null name never matches. */
    fun matchesRegexPattern(name: String?): Boolean = name != null && Regex(nameRegex).matches(name)

    /**
     * Data the SDK keeps for one device of this peripheral (passwords, consent codes, keys),
     * held for the life of the process.
     */
    fun getSessionData(address: String): ConcurrentHashMap<Any, Any>? = sessionData["$peripheralID/$address"]

    /** The map is copied; a map holding null keys or values is rejected by the copy. */
    fun setSessionData(address: String, data: ConcurrentHashMap<*, *>) {
        sessionData["$peripheralID/$address"] = ConcurrentHashMap<Any, Any>(data)
    }

    override fun compareTo(other: BluetoothPeripheral): Int = peripheralID.compareTo(other.peripheralID)

    override fun equals(other: Any?): Boolean = other is BluetoothPeripheral && other.peripheralID == peripheralID

    override fun hashCode(): Int = peripheralID

    override fun toString(): String = "BluetoothPeripheral($peripheralID $manufacturer $model)"

    companion object {
        private val sessionData = ConcurrentHashMap<String, ConcurrentHashMap<Any, Any>>()

        /**
         * The peripherals the licence allows. Without a valid licence, or before the Bluetooth
         * component is built, the list is empty: every peripheral is refused.
         */
        @JvmStatic
        fun getSupportedPeripherals(): List<BluetoothPeripheral> = try {
            BelnovelBluetoothInitializer.bluetoothComponent.supportedPeripherals
        } catch (e: Exception) {
            BelnovelLog.e(e, "No supported peripherals: the license could not be verified")
            emptyList()
        }

        /** The supported peripheral with this id, or null. */
        @JvmStatic
        fun getPeripheralForID(peripheralID: Int): BluetoothPeripheral? =
            getSupportedPeripherals().firstOrNull { it.peripheralID == peripheralID }
    }
}
