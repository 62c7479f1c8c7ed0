/*
 * Extension helpers that enable battery and current-time notifications and correct the
 * peripheral's clock when its reported time is ten minutes or more away from the phone's.
 * Unparsable time data is treated as the epoch, so it always triggers a write.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.NotificationSetupMode
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.exceptions.BleGattException
import com.belnovel.common.BelnovelLog
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Calendar

internal fun RxBleConnection.registerBattery(): Observable<Observable<ByteArray>> = setupNotification(
    CompatBluetoothUuid.getUUIDfrom16BitCode("2A19")
)

internal fun RxBleConnection.registerTime(): Observable<Observable<ByteArray>> = setupNotification(
    CompatBluetoothUuid.getUUIDfrom16BitCode("2A2B"), NotificationSetupMode.QUICK_SETUP
)

/**
 * takeUntil stops consuming notifications after the first in-window time but still passes that
 * value through, and the flatMap completes for it without writing.
 */
internal fun RxBleConnection.updateTime(observable: Observable<ByteArray>): Completable =
    observable
        .map { value: ByteArray -> BLEStandard.DateTime.parseOrNull(0, value)?.toInstant() ?: Instant.EPOCH }
        .takeUntil { it.isAfter(Instant.now().minus(10, ChronoUnit.MINUTES)) && it.isBefore(Instant.now().plus(10, ChronoUnit.MINUTES)) }
        .flatMapCompletable { if (it.isBefore(Instant.now().minus(10, ChronoUnit.MINUTES)) || it.isAfter(Instant.now().plus(10, ChronoUnit.MINUTES))) writeTime(this) else Completable.complete() }

private fun writeTime(connection: RxBleConnection): Completable {
    val time = BLEStandard.CurrentTimeService.getCurrentTime().copyOf(10)
    Calendar.getInstance().also { calendar: Calendar ->
        val day = ((calendar[Calendar.DAY_OF_WEEK] - 1)).let { if (it == 0) 7 else it }.toByte()
        time[7] = day
        // Milliseconds in 1/256 second units, for example 600 ms becomes 153.
        time[8] = (calendar[Calendar.MILLISECOND] * 256 / 1000).toByte()
        time[9] = 1 //adjustment reason is manual
    }
    return connection.writeCharacteristic(
        CompatBluetoothUuid.getParcelUUIDfrom16BitCode("2A2B").uuid,
        time
    ).onErrorResumeNext { throwable ->
        if (throwable !is BleGattException || throwable.status != 128) Single.error(throwable)
        else Single.just(time).also { BelnovelLog.w("Could not update time on the peripheral") }
    }.ignoreElement()
}
