/*
 * Reads one Celsius body temperature from frames whose first unsigned byte is 170. Metadata comes
 * from the peripheral and MAC address without any reads over the connection.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.belnovel.mobile.record.Unit
import io.reactivex.Observable
import io.reactivex.Single
import java.math.BigDecimal

internal class RxZewaThermometerReadingController(
  device: RxBleDevice,
  peripheral: BluetoothPeripheral
) : RxBleReadingController<BodyTemperatureMeasurement>(device, peripheral) {

  override fun isValidBytes(bytes: ByteArray): Boolean {
    val code = bytes[0].toInt().and(0xFF)
    return code == 170
  }

  override fun parseRecord(bytes: ByteArray): BodyTemperatureMeasurement {
    // Bytes 2 and 3 form a big-endian unsigned count of hundredths: 0x0E, 0x6A gives 3690, so
    // 36.9. Going through toString keeps the BigDecimal at 36.9 instead of the double's binary
    // expansion.
    val reading = ((bytes[2].toInt().and(0xFF) shl 8) + bytes[3].toInt().and(0xFF)) / 100.0
    return BodyTemperatureMeasurement(BigDecimal(reading.toString()), Unit.Temperature.Celsius, bytes, null)
  }

  override fun getDeviceMetadata(connection: RxBleConnection): Single<BluetoothControllerMetadata> {
    val identifiers = mapOf(
      "2A29" to bluetoothPeripheral.manufacturer,
      "2A24" to bluetoothPeripheral.model
    )
    return Single.just(
      BluetoothControllerMetadata(
        identifier = bluetoothDevice.macAddress.replace(":", "").lowercase(),
        deviceInformation = identifiers
      )
    )
  }

  override fun handleConnection(connection: RxBleConnection): Observable<BodyTemperatureMeasurement> {
    return super.handleConnection(connection).take(1L)
  }
}
