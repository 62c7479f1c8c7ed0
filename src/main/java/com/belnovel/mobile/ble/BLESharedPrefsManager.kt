package com.belnovel.mobile.ble

import android.content.Context
import android.content.SharedPreferences
import com.belnovel.common.GsonUtil
import com.google.gson.reflect.TypeToken

/**
 * The application context of the Bluetooth SDK; BelnovelBluetoothInitializer.create sets it.
 */
lateinit var appContext: Context

/**
 * What the SDK remembers about devices between runs: passive peripherals, monitored and known
 * devices, and the record anchor (the last record number read) of each device.
 */
object BLESharedPrefsManager {

    private const val PREFERENCES = "com.belnovel.mobile.ble"
    private const val KEY_PASSIVE_PERIPHERALS = "passive_peripherals"
    private const val KEY_MONITORED_DEVICES = "monitored_devices"
    private const val KEY_KNOWN_DEVICES = "known_devices"
    private const val KEY_ANCHOR_PREFIX = "anchor_"

    private val preferences: SharedPreferences
        get() = appContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    private val peripheralSetType = object : TypeToken<Set<BluetoothPeripheral>>() {}.type
    private val knownDevicesType = object : TypeToken<Map<String, BluetoothPeripheral>>() {}.type

    fun getPassivePeripherals(): Set<BluetoothPeripheral> =
        preferences.getString(KEY_PASSIVE_PERIPHERALS, null)
            ?.let { GsonUtil.getInstance().fromJson<Set<BluetoothPeripheral>>(it, peripheralSetType) } ?: emptySet()

    fun setPassivePeripherals(peripherals: Set<BluetoothPeripheral>) {
        preferences.edit().putString(KEY_PASSIVE_PERIPHERALS, GsonUtil.getInstance().toJson(peripherals)).apply()
    }

    fun getMonitoredDevices(): Set<String> = preferences.getStringSet(KEY_MONITORED_DEVICES, null)?.toSet() ?: emptySet()

    fun addMonitoredDevice(address: String) {
        preferences.edit().putStringSet(KEY_MONITORED_DEVICES, getMonitoredDevices() + address).apply()
    }

    fun removeMonitoredDevice(address: String) {
        preferences.edit().putStringSet(KEY_MONITORED_DEVICES, getMonitoredDevices() - address).apply()
    }

    fun getKnownDevices(): Map<String, BluetoothPeripheral> =
        preferences.getString(KEY_KNOWN_DEVICES, null)
            ?.let { GsonUtil.getInstance().fromJson<Map<String, BluetoothPeripheral>>(it, knownDevicesType) } ?: emptyMap()

    @Synchronized
    fun addKnownDevice(address: String, peripheral: BluetoothPeripheral) {
        preferences.edit().putString(KEY_KNOWN_DEVICES, GsonUtil.getInstance().toJson(getKnownDevices() + (address to peripheral))).apply()
    }

    /** 0 when nothing has been read from the device yet. */
    fun getAnchorForDevice(address: String): Int = preferences.getInt(KEY_ANCHOR_PREFIX + address, 0)

    fun saveAnchorForDevice(address: String, anchor: Int) {
        preferences.edit().putInt(KEY_ANCHOR_PREFIX + address, anchor).apply()
    }

    /** The record counter is an unsigned 16-bit value. */
    fun saveAnchorForDevice(address: String, anchor: Short) = saveAnchorForDevice(address, anchor.toInt() and 0xFFFF)

    /** The record counter is an unsigned 8-bit value. */
    fun saveAnchorForDevice(address: String, anchor: Byte) = saveAnchorForDevice(address, anchor.toInt() and 0xFF)

    fun clear() {
        preferences.edit().clear().apply()
    }
}
