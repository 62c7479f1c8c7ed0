package com.belnovel.mobile.ble

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.util.concurrent.TimeoutException

internal object TimeoutErrorMapper: Function<Throwable, SingleSource<out Any>> {
    override fun apply(t: Throwable): SingleSource<out Any> {
        val err: BelnovelBluetoothException = when {
            // Existing Belnovel errors pass through unchanged. Timeouts become ConnectionTimeout
            // and everything else becomes CommunicationFailure, with the original kept as the
            // cause.
            t is BelnovelBluetoothException -> t
            t is TimeoutException -> BelnovelBluetoothException(BluetoothError.ConnectionTimeout, cause = t)
            else -> BelnovelBluetoothException(BluetoothError.CommunicationFailure, cause = t)
        }
        return Single.error(err)
    }
}
