/*
 * Broadcast receiver that hands intents with the read_from_peripheral action to the shared
 * background scanner; intents with other actions are ignored.
 */
package com.belnovel.mobile.ble

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.polidea.rxandroidble2.exceptions.BleScanException
import com.belnovel.common.BelnovelLog

class BackgroundBluetoothScanReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == ACTION_READ) {
            try {
                BelnovelBluetoothInitializer.bluetoothComponent.backgroundDelegate.backgroundScanner.onBackgroundScanResult(
                    intent
                )
            } catch (e: BleScanException) {
                // Scan errors are logged rather than rethrown, so a failed result does not crash
                // the receiver.
                BelnovelLog.e(e)
            }
        }
    }

    companion object {
        const val ACTION_READ = "read_from_peripheral"
    }
}
