/*
 * Adapts the standard Bluetooth glucose controller to TrueMetrix meters. Connection setup becomes
 * a time exchange. Measurement notifications are joined with a TrueMetrix event characteristic so
 * that each reading can carry its meter event. Triggering asks the meter for records from the
 * anchor stored for this device.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class TrueMetrixReadingController(
    bluetoothDevice: RxBleDevice,
    bluetoothPeripheral: BluetoothPeripheral
) : RxBluetoothSIGBloodGlucoseController(bluetoothDevice, bluetoothPeripheral) {

    /**
     * Replaces the parent's setup with the TrueMetrix time request.
     */
    override fun RxBleConnection.initialize(): Completable =
        requestAndSendTrueMetrixTime(this)

    /**
     * zipWith pairs the first measurement stream with the first event stream. Each stream is
     * collected whole by toList, so readings are emitted only after both streams complete.
     */
    override fun registerForMeasurements(connection: RxBleConnection): Observable<Observable<BLEStandard.Glucose.GlucoseReading>> =
        super.registerForMeasurements(connection).zipWith(
            connection.setupNotification(TRUE_METRIX_EVENT_CHARACTERISTIC).map { it.map(::TrueMetrixEvent) },
            { measurementNotifications, eventNotifications ->
                // Attach each TrueMetrix event to the reading with the same sequence number
                Single.zip(measurementNotifications.toList(), eventNotifications.toList(),
                    { measurementList, eventList ->
                        val measurementMap = mutableMapOf<Int, BLEStandard.Glucose.GlucoseReading>()
                        // A later reading with the same sequence number replaces the earlier one.
                        // The events map below works the same way.
                        measurementList.forEach { measurementMap[it.sequenceNumber] = it }

                        val trueMeterEventMap = mutableMapOf<Int, TrueMetrixEvent>()
                        eventList.forEach { trueMeterEventMap[it.sequenceNumber] = it }

                        val result = mutableListOf<BLEStandard.Glucose.GlucoseReading>()
                        // A reading with no matching event, or with a null context, passes through
                        // unchanged. For example, readings 3 and 4 with an event for 4 only:
                        // reading 4 gets the event and both are emitted.
                        measurementMap.forEach { (seqNum, reading) ->
                            trueMeterEventMap[seqNum]?.let { event ->
                                reading.context?.event = event.glucoseEvent
                            }
                            result.add(reading)
                        }
                        // The map keeps insertion order, so readings are emitted in the order
                        // their sequence numbers first arrived.
                        measurementMap
                    }).flatMapObservable { Observable.fromIterable(it.values) }
            })

    override fun RxBleConnection.triggerMeasurement(): Completable {
        // The anchor is looked up by the device MAC address.
        var startingSequenceId: Int = BLESharedPrefsManager.getAnchorForDevice(bluetoothDevice.macAddress)
        // No stored anchor yet: request records from the first sequence number
        if (startingSequenceId == 0) startingSequenceId = 1
        // 2A52 is the standard Record Access Control Point. An anchor of 57 requests records 57
        // and up. The write response is discarded.
        return writeCharacteristic(
            CompatBluetoothUuid.getUUIDfrom16BitCode("2A52"),
            BLEStandard.Glucose.RecordAccessControlPoint.getRecordsGreaterThanOrEqualCommand(startingSequenceId)
        ).ignoreElement()
    }
}
