/*
 * Narrows the SIG weight-scale reading stream for this scale. It reads the user index and consent
 * code saved in the peripheral's session data for the device's MAC address, then runs a consent
 * check alongside the parent controller's measurements. The check enables indications on 2A9F,
 * writes a four-byte request holding the index and code, and completes only if the first
 * indication equals a fixed three-byte reply, failing the merged stream otherwise. Records flow
 * until one stamped within the last ten seconds arrives, and each record leaves with bmi and
 * height cleared.
 */
package com.belnovel.mobile.ble

import android.util.Pair
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Predicate
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Arrays

class RxBuererScaleReadingController(device: RxBleDevice, peripheral: BluetoothPeripheral) : RxBluetoothSIGWeightScaleController(device, peripheral) {
    override fun handleConnection(connection: RxBleConnection): Observable<BodyWeightMeasurement> {
        val rawValues = super.handleConnection(connection)

        val weightIndex : Int
        val consentCode : Int
        // Both values come from the same lookup, so a missing pairing throws here, before any
        // stream is returned, rather than as an Rx error.
        run {
            weightIndex = getLastUserConsent(
                bluetoothPeripheral,
                bluetoothDevice.macAddress
            ).first
            consentCode = getLastUserConsent(
                bluetoothPeripheral,
                bluetoothDevice.macAddress
            ).second
        }

        // Merging a Completable means a failed consent check errors the whole stream, while its
        // success only ends its own branch; takeUntil still emits the matching record, and records
        // with a null timestamp never stop the stream.
        return rawValues.mergeWith(validateUserCode(connection,
            weightIndex,
            consentCode))
            // Stop once a measurement from the last 10 seconds arrives
            .takeUntil(Predicate { record ->
                record.timestamp?.isAfter(Instant.now().minus(10, ChronoUnit.SECONDS)) ?: false
            }).map {
                it.apply {
                    bmi = null
                    height = null
                }
            }
    }

    private companion object {
        /**
         * The session map must hold "pairedUserIndex" as an Int and a "consentCodes" map with an
         * entry for that index, both positive; a null session or non-positive value throws
         * RuntimeException, and a missing map or entry fails on the casts or !!.
         */
        private fun getLastUserConsent(peripheral: BluetoothPeripheral, macAddress: String) : Pair<Int,Int> {
            val scaleData = peripheral.getSessionData(macAddress)
            scaleData?.let { sessionData ->
                val lastPairedIndex = sessionData["pairedUserIndex"] as Int
                val consentCode = (sessionData["consentCodes"] as Map<Int, Int>?)!![lastPairedIndex]!!
                if(lastPairedIndex > 0 && consentCode > 0)
                    return Pair(lastPairedIndex, consentCode)
            }
            throw RuntimeException("Missing Previous paired consent")
        }

        private fun validateUserCode(connection: RxBleConnection, weightIndex: Int, consentCode: Int): Completable {
            // Indications are enabled before the write, because the write runs inside flatMap only
            // once notifySource exists, so the reply cannot be missed; for index 1 and code 1234
            // the request is 02 01 D2 04, as only the short is little-endian.
            return connection.setupIndication(CompatBluetoothUuid.getUUIDfrom16BitCode("2A9F"))
                .flatMap { notifySource ->
                    notifySource.mergeWith(
                        connection.writeCharacteristic(
                            CompatBluetoothUuid.getUUIDfrom16BitCode("2A9f"),
                            ByteBuffer.allocate(4)
                                .order(ByteOrder.LITTLE_ENDIAN)
                                .put(0x02)
                                .put(weightIndex.toByte())
                                .putShort(consentCode.toShort())
                                .array()
                        )
                            .ignoreElement())
                }
                .flatMapSingle { result ->
                    if(Arrays.equals(result, byteArrayOf(0x20, 0x02, 0x01))) {
                        // The pair is dropped by ignoreElement, so only success matters;
                        // firstOrError also fails if the indication stream ends with no reply.
                        Single.just(Pair(weightIndex, consentCode))
                    } else {
                        Single.error(RuntimeException("Invalid Consent Code"))
                    }
                }.firstOrError().ignoreElement()
        }
    }
}
