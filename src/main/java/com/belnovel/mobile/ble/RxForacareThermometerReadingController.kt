/*
 * Thermometer reader built on the SIG thermometer controller, whose converter lambda turns each
 * parsed standard measurement into a BodyTemperatureMeasurement. Readings come from indications on
 * the peripheral's characteristic, parsed by inParser. Once that stream completes, a fixed command
 * is written to a custom characteristic, and a failed write is ignored. Metadata pairs standard
 * device info with a serial number assembled from two request/reply exchanges on the same custom
 * characteristic.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.Observable
import io.reactivex.Single
import java.util.UUID

class RxForacareThermometerReadingController(device: RxBleDevice, peripheral: BluetoothPeripheral) :
    RxBluetoothSIGThermometerController(device, peripheral, {m: BLEStandard.HealthThermometer.Measurement -> BodyTemperatureMeasurement(m.temperature, m.temperatureUnit, m.data)}) {
    override fun handleConnection(connection: RxBleConnection): Observable<BodyTemperatureMeasurement> {
        val measurementData = super.handleConnection(connection)

        // concatWith sends the command only after the readings complete, so an error from super
        // skips it; onErrorReturnItem lets a failed write still complete the stream.
        return measurementData.concatWith(
            connection.writeCharacteristic(customCharacteristic, disconnectCommand)
                .onErrorReturnItem(ByteArray(0))
                .ignoreElement()
        )
    }

    override fun getDeviceMetadata(connection: RxBleConnection): Single<BluetoothControllerMetadata> {
        // Both reads must succeed, since zipWith fails the Single if either does.
        return BluetoothController.readDeviceInfo(connection).zipWith(
            connection.readForacareSerialNumber()
        ) { deviceInfo , serialNumber -> BluetoothControllerMetadata(serialNumber, deviceInfo) }
    }

    override fun registerForMeasurements(connection: RxBleConnection): Observable<Observable<BLEStandard.HealthThermometer.Measurement>> {
        val peripheral = bluetoothPeripheral
        // The outer stream emits one inner stream once indications are enabled; a parse result of
        // another type fails the cast and errors that inner stream.
        return connection.setupIndication(peripheral.characteristic)
            .map { notificationObservable ->
                notificationObservable.map { bytes ->
                    inParser(bytes) as BLEStandard.HealthThermometer.Measurement
                }
            }
    }

    private companion object {

        private val customCharacteristic = UUID.fromString("00001524-1212-efde-1523-785feabcd123")
        private val disconnectCommand = byteArrayOf(0x51.toByte(), 0x50.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0xA3.toByte(), 0x44.toByte() )
        private val READ_SERIAL_NUMBER0 = byteArrayOf( 0x51.toByte(), 0x28.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0xA3.toByte(), 0x1C.toByte() )
        private val READ_SERIAL_NUMBER1 = byteArrayOf( 0x51.toByte(), 0x27.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0x00.toByte(), 0xA3.toByte(), 0x1B.toByte() )

        /**
         * Notifications are enabled before the two requests are written in order, and the first
         * two notifications are taken as replies 0 and 1. Each half is bytes 5, 4, 3, 2 as
         * uppercase hex, so a reply ending 12 34 56 78 gives "78563412" and the serial has 16
         * characters; a reply under six bytes throws.
         */
        fun RxBleConnection.readForacareSerialNumber(): Single<String> {
            return setupNotification(customCharacteristic)
                .flatMap { notificationObservable ->
                    notificationObservable
                        .mergeWith(writeCharacteristic(customCharacteristic, READ_SERIAL_NUMBER0).ignoreElement()
                            .andThen(writeCharacteristic(customCharacteristic, READ_SERIAL_NUMBER1).ignoreElement()))
                }.take(2).toList().map {
                    val partialSN0 = it[0]
                    val partialSN1 = it[1]
                    StringBuilder().append(String.format("%02X%02X%02X%02X", partialSN0[5], partialSN0[4], partialSN0[3], partialSN0[2])).append(String.format("%02X%02X%02X%02X", partialSN1[5], partialSN1[4], partialSN1[3], partialSN1[2])).toString()
                }
        }

        private const val DATA_BYTE0_INDEX = 2
        private const val DATA_BYTE1_INDEX = 3
        private const val DATA_BYTE2_INDEX = 4
        private const val DATA_BYTE3_INDEX = 5
    }
}
