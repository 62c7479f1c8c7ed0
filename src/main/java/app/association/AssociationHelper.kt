/*
 * Starts companion-device association for Bluetooth LE devices whose advertised name matches the
 * pattern from StringType.ONE_TOUCH, and reports the outcome to a DeviceFoundListener.
 * associateDevice builds a filter and a request, then branches on the OS release. Before Android
 * 13 it arms a 25-second timeout on the main looper, which the found-device and failure callbacks
 * cancel, and failure text goes through mapErrorMessage. From Android 13 on, the
 * pending-association intent and the raw error text pass straight to the listener with no timeout.
 */
package app.association

import android.companion.AssociationRequest
import android.companion.BluetoothLeDeviceFilter
import android.companion.CompanionDeviceManager
import android.content.IntentSender
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.fenvevik.devicesync.strings.StringType
import com.fenvevik.devicesync.communication.cdm.DeviceFoundListener
import java.time.Duration
import java.util.regex.Pattern

class AssociationHelper private constructor() {
    companion object {
        /**
         * Single shared instance; mapErrorMessage is an extension on this type, so callers reach
         * it through instance.
         */
        val instance: AssociationHelper = AssociationHelper()

        /**
         * 25 seconds becomes 25000 ms, used only as the pre-Android 13 discovery timeout.
         */
        private val discoveryTimeoutMillis = Duration.ofSeconds(
            25L
        ).toMillis()

        // Turns the platform's failure text into the error passed to the listener
        private fun AssociationHelper.mapErrorMessage(description: CharSequence?): String {
            // A null description yields an empty error string rather than null.
            if (description == null) {
                return ""
            }
            // Lowercasing makes the prefix test case-insensitive, so "No Devices Found nearby"
            // maps to "user_rejected"; any other text is returned with its original casing.
            val normalized = description.toString().lowercase()
            return if (normalized.startsWith("no devices found")) {
                "user_rejected"
            } else {
                description.toString()
            }
        }

        @JvmStatic
        fun associateDevice(
            deviceManager: CompanionDeviceManager,
            isSingleDevice: Boolean, deviceFoundListener: DeviceFoundListener
        ) {
            val deviceFilter: BluetoothLeDeviceFilter = BluetoothLeDeviceFilter.Builder()
                .setNamePattern(Pattern.compile(StringType.ONE_TOUCH.get()))
                .build()

            val request: AssociationRequest = AssociationRequest.Builder()
                .addDeviceFilter(deviceFilter)
                .setSingleDevice(isSingleDevice)
                .build()

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                // Older releases report the found device through onDeviceFound; a timeout ends discovery
                val handler = Handler(Looper.getMainLooper())
                val timeoutCallback = object : Runnable {
                    override fun run() {
                        deviceFoundListener.onError("discovery_timeout")
                        handler.removeCallbacks(this)
                    }
                }
                val callback = object : CompanionDeviceManager.Callback() {
                    @Deprecated("Deprecated for OS 13")
                    override fun onDeviceFound(intentSender: IntentSender) {
                        deviceFoundListener.onDeviceFound(intentSender)
                        // Removing the pending timeout here and on failure keeps the listener from
                        // also receiving "discovery_timeout" after a result.
                        handler.removeCallbacks(timeoutCallback)
                    }

                    override fun onFailure(description: CharSequence?) {
                        deviceFoundListener.onError(instance.mapErrorMessage(description))
                        handler.removeCallbacks(timeoutCallback)
                    }
                }

                // The timeout is posted before associate is called, so it already covers the whole
                // discovery.
                handler.postDelayed(timeoutCallback, discoveryTimeoutMillis)
                deviceManager.associate(
                    /* request = */ request,
                    /* callback = */ callback,
                    /* handler = */ handler
                )
            } else {
                // The executor runs each callback directly on whichever thread the framework
                // delivers it on.
                deviceManager.associate(
                    request,
                    { runnable -> runnable.run() },
                    object : CompanionDeviceManager.Callback() {
                        override fun onAssociationPending(intentSender: IntentSender) {
                            deviceFoundListener.onDeviceFound(intentSender)
                        }

                        override fun onFailure(error: CharSequence?) {
                            // On this path the error text reaches the listener unmapped and may be
                            // null.
                            deviceFoundListener.onError(error)
                        }
                    }
                )
            }
        }
    }
}
