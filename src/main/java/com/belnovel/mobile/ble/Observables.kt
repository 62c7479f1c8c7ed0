/*
 * Shared Rx and byte helpers for the BLE code: ending a stream of streams when one inner stream
 * completes, joining byte chunks, and mapping while dropping nulls.
 */
package com.belnovel.mobile.ble

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.nio.ByteBuffer

/**
 * Ends the outer stream as soon as any emitted inner stream completes, because that completion
 * fires the shared subject that takeUntil watches.
 */
internal fun <T> Observable<Observable<T>>.completeOnChildCompletion(): Observable<Observable<T>> {
    // One subject per call of this function, so every inner stream mapped below shares it.
    val completeSubject = PublishSubject.create<ByteArray>()
    return map {
        it.doOnComplete {
            completeSubject.onComplete()
        }
    }.takeUntil(completeSubject)
}

/**
 * Concatenates the chunks in list order into one array of their combined length; an empty list
 * gives an empty array.
 */
internal fun flatten(inputArray: List<ByteArray>): ByteArray {
    val bufferSize = inputArray.map { it.size }.sum()
    val outputBuffer = ByteBuffer.allocate(bufferSize)
    for (byte in inputArray) {
        outputBuffer.put(byte)
    }
    // The buffer was allocated to exactly the total size and filled completely, so the backing
    // array holds just the joined bytes.
    return outputBuffer.array()
}

/**
 * Drops elements whose transform returns null and emits the rest unwrapped.
 */
internal inline fun <T, S> Observable<T>.mapNotNull(crossinline transform: (T) -> S?): Observable<S> {
    return flatMap { element ->
        transform(element)?.let { Observable.just(it) }
            ?: Observable.empty()
    }
}
