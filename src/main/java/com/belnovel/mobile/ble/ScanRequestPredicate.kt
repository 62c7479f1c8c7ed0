/*
 * Filters scan emissions with the request's optional scan predicate and passes every item when
 * none is set. The request must be a ScanRequest.
 */
package com.belnovel.mobile.ble

import io.reactivex.functions.Predicate

internal class ScanRequestPredicate<T : Any>(private val request: BluetoothRequest<T>) : Predicate<T> {
    override fun test(it: T): Boolean {
        val scanPredicate = (request as ScanRequest).scanPredicate
        return scanPredicate?.test(it as BluetoothScanResult) ?: true
    }
}
