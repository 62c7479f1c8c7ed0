/*
 * Assembles the app's Bluetooth component. It loads the peripheral catalog from a bundled JSON
 * asset and lazily wires up the scanners, the request executor and the background delegate. The
 * foreground and background scanners share one map of last-seen scan times. Supported peripherals
 * are worked out from the catalog plus overrides in the license token. Construction installs a
 * process-wide RxJava error handler and routes RxAndroidBle logging into BelnovelLog. It also
 * registers a session listener that resets background scanning and clears stored BLE data when a
 * session stops.
 */
package com.belnovel.mobile.ble

import android.content.Context
import com.polidea.rxandroidble2.LogConstants
import com.polidea.rxandroidble2.LogOptions
import com.polidea.rxandroidble2.RxBleClient
import com.polidea.rxandroidble2.internal.RxBleLog
import com.belnovel.common.GsonUtil
import com.belnovel.common.BelnovelLog
import com.belnovel.mobile.Session
import com.belnovel.mobile.User
import com.belnovel.mobile.auth.LicenseManager
import com.belnovel.mobile.record.Record
import io.reactivex.plugins.RxJavaPlugins

internal class RxBluetoothModule(
    internal val context: Context,
    internal val bluetoothClient: RxBleClient,
    internal val session: Session = Session.getInstance(context),
    private val licenseManager: LicenseManager = LicenseManager.getInstance(context)
) : BluetoothComponent {

    /**
     * The asset is read and parsed once, on first access, and the reader is closed by use. A
     * missing file or malformed JSON surfaces at that first access.
     */
    private val peripherals by lazy {
        val json = context.applicationContext.assets.open("json/bluetooth.json")
            .reader().use { it.readText() }
        GsonUtil.getInstance().fromJson(json, Array<BluetoothPeripheral>::class.java).toList()
    }

    /**
     * The same map instance goes to both scanners, so a time recorded by one is visible to the
     * other.
     */
    private val lastSeenScanTimes: MutableMap<String, Long> = mutableMapOf()

    internal val peripheralScanner: RxBlePeripheralScanner by lazy {
        RxBlePeripheralScanner(
            bluetoothClient, lastSeenScanTimes
        )
    }

    private val backgroundScanner by lazy {
        BackgroundPeripheralScanner(
            context
        )
    }

    /**
     * This wraps the foreground peripheralScanner rather than building a second one.
     */
    private val backgroundPeripheralScanner: RxBackgroundPeripheralScanner by lazy {
        RxBackgroundPeripheralScanner(
            bluetoothClient,
            peripheralScanner,
            backgroundScanner,
            lastSeenScanTimes
        )
    }

    internal val requestExecutor: RequestExecutor by lazy {
        // The executor receives the module itself and reaches the client and peripherals through
        // it.
        RxBluetoothRequestExecutor(this)
    }

    internal val backgroundDelegate: BackgroundBluetoothDelegate by lazy {
        BackgroundBluetoothDelegate(backgroundPeripheralScanner)
    }

    /**
     * This is recomputed on every read from the current token payload, so a license change applies
     * without rebuilding the module. Example: catalog ids 1 (enabled) and 2 (disabled), with "vbt"
     * holding "p" of {"2":{"enabled":true}}, gives [1, 2]. A key "x" is skipped because
     * toIntOrNull returns null. A missing "enabled" reads as false. An override naming enabled
     * peripheral 1 adds nothing, because only disabled peripherals are searched, so no duplicates
     * appear.
     */
    internal val supportedPeripherals: List<BluetoothPeripheral>
        get() {
            val defaultSupportedPeripherals =
                peripherals.filter { !it.isDisabled } // Everything not disabled is enabled
            val disabledPeripherals = peripherals.filter { it.isDisabled }

            val vbtPayload = licenseManager.tokenPayload
            if (vbtPayload.has("vbt")) {
                val vbtObj = vbtPayload.getJSONObject("vbt")

                val overridesPeripherals =
                    ArrayList<BluetoothPeripheral>()// Disabled peripherals enabled by the overrides
                if (vbtObj.has("p")) {
                    // With org.json, getJSONObject throws if "p" or an entry is not a JSON object,
                    // and that exception escapes this getter.
                    val overrides = vbtObj.getJSONObject("p")
                    for (key in overrides.keys()) {
                        val pId = key.toIntOrNull()
                        if (pId != null) {
                            val peripheralObj = overrides.getJSONObject(key)
                            val enabled =
                                peripheralObj.optBoolean("enabled")
                            val peripheral = disabledPeripherals.find { it.peripheralID == pId }
                            if (peripheral != null && enabled) {
                                overridesPeripherals.add(peripheral)
                            }
                        }
                    }
                }
                // Override matches come after the defaults, in the token's key order.
                return defaultSupportedPeripherals + overridesPeripherals
            } else {
                return defaultSupportedPeripherals // There are no overrides, return the default list of peripherals
            }
        }

    // BluetoothComponent is a Java interface, whose getters a Kotlin property cannot override.
    override fun getBluetoothClient() = bluetoothClient
    override fun getRequestExecutor() = requestExecutor
    override fun getBackgroundDelegate() = backgroundDelegate
    override fun getSupportedPeripherals() = supportedPeripherals

    init {
        // The RxJava handler is global to the process, so each construction of this module
        // replaces whatever handler was set before.
        RxJavaPlugins.setErrorHandler(errorHandler)
        RxBleLog.updateLogOptions(
            LogOptions.Builder().setLogLevel(LogConstants.VERBOSE)
                .setLogger { level, tag, msg ->
                    // to avoid "RxBle#"
                    BelnovelLog.setNextTag(tag.removePrefix("RxBle#"))
                    // Log levels other than these five are dropped silently.
                    when (level) {
                        LogConstants.VERBOSE -> {
                            BelnovelLog.v(msg)
                        }
                        LogConstants.DEBUG -> {
                            BelnovelLog.d(msg)
                        }
                        LogConstants.INFO -> {
                            BelnovelLog.i(msg)
                        }
                        LogConstants.WARN -> {
                            BelnovelLog.w(msg)
                        }
                        LogConstants.ERROR -> {
                            BelnovelLog.e(msg)
                        }
                    }
                }
                .setShouldLogAttributeValues(true)
                .setUuidsLogSetting(LogConstants.VERBOSE)
                .setMacAddressLogSetting(LogConstants.DEBUG)
                .build()
        )

        // Registered once at construction. Starting a session needs no action, so only the stop
        // callback does work.
        session.addSessionConnectionListener(object : Session.SessionConnectionListener {
            override fun onSessionStarted(user: User) {
            }

            override fun onSessionStopped(user: User, queued: List<Record>?) {
                // On stop, update the background scan
                backgroundDelegate.onPeripheralsChanged(emptySet())

                // Clear stored BLE data
                BLESharedPrefsManager.clear()
            }
        })
    }
}
