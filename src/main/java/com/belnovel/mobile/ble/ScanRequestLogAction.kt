/*
 * Logs the peripheral ID when a scan request completes. The request must be a ScanRequest because
 * it is cast on every run.
 */
package com.belnovel.mobile.ble

import com.belnovel.common.BelnovelLog
import io.reactivex.functions.Action

internal class ScanRequestLogAction(private val request: BluetoothRequest<*>): Action {
    override fun run() {
        BelnovelLog.d("ScanRequest completed for request.peripheral: ${(request as ScanRequest).peripheral.peripheralID}")
    }
}
