/*
 * Turns pulse oximeter notifications into oxygen saturation readings. Frames must start with byte
 * -127, and readings with SpO2 above 100 or a pulse of 255 are dropped. Each connection yields at
 * most the last valid reading seen within 15 seconds.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import io.reactivex.Observable
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

internal class RxZewaPulseOxReadingController(
  device: RxBleDevice, peripheral: BluetoothPeripheral
) : RxBleReadingController<OxygenSaturationMeasurement>(device, peripheral) {

  override fun isValidBytes(bytes: ByteArray): Boolean {
    return bytes.isNotEmpty() && bytes[0] == (-127).toByte()
  }

  override fun isValidRecord(record: OxygenSaturationMeasurement): Boolean {
    return record.spo2.toInt() <= 100 && record.pulse != BigDecimal.valueOf(255)
  }

  /**
   * Masking turns a raw 0xFF into 255 rather than -1. The frame needs at least four bytes or
   * indexing throws.
   */
  override fun parseRecord(bytes: ByteArray): OxygenSaturationMeasurement {
    // SpO2 and pulse are unsigned bytes
    val spO2 = BigDecimal.valueOf((bytes[2].toInt() and 0xFF).toLong())
    val pulse = BigDecimal.valueOf((bytes[1].toInt() and 0xFF).toLong())

    val batteryLevel = BigDecimal.valueOf(
      bytes[3].toLong()
    )
    return OxygenSaturationMeasurement(spO2, pulse, bytes)
  }

  override fun handleConnection(connection: RxBleConnection): Observable<OxygenSaturationMeasurement> {
    // take ends the stream after 15 seconds, and takeLast then emits only the final reading, or
    // nothing if none arrived.
    return super.handleConnection(connection).take(15, TimeUnit.SECONDS).takeLast(1)
  }
}
