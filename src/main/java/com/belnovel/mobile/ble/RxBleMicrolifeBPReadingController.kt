/*
 * Syncs a Microlife blood pressure meter over BLE and turns its stored records into
 * BloodPressureMeasurement values. handleConnection calls getNewRecordsAndSyncTime, which builds a
 * command carrying the phone's local time with generateCommand and writes it while sendCommand
 * collects notification packets. flatten then joins those packets and parseMeasurements reads
 * them. Parsing skips records already seen, using a per-device anchor kept in
 * BLESharedPrefsManager, and the new record count is saved after a successful parse. Records whose
 * date cannot be built are dropped, and the rest are converted using the system time zone.
 */
package com.belnovel.mobile.ble

import android.util.Base64
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.belnovel.mobile.record.Biometrics
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.math.BigDecimal
import java.nio.ByteBuffer
import java.time.DateTimeException
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * This controller handles reading from the Microlife blood pressure meters on Android.
 */
class RxBleMicrolifeBPReadingController(device: RxBleDevice,
                                        peripheral: BluetoothPeripheral) :
        RxBleReadingController<BloodPressureMeasurement>(device, peripheral) {

  /**
   * Framing, sending and parsing are stateless functions; only the per-device anchor persists
   * between syncs.
   */
  companion object {
    val ACK_CHAR_UUID: UUID = CompatBluetoothUuid.getUUIDfrom16BitCode("FFF2")
    val COMMAND_WRITE_UUID: UUID = CompatBluetoothUuid.getUUIDfrom16BitCode("FFF2")

    const val COMMAND_GET_RECORDS_SYNC_TIME: Byte = 0x00
    const val COMMAND_CLEAR_RECORDS: Byte = 0x03
    const val COMMAND_READ_USER: Byte = 0x05
    const val COMMAND_WRITE_USER: Byte = 0x06
    private const val COMMAND_DISCONNECT: Byte = 0x04

    /**
     * The anchor is read before parsing and overwritten only in doOnSuccess, so a failed send or
     * parse keeps the old anchor for the next sync.
     */
    private fun getNewRecordsAndSyncTime(device: RxBleDevice,
                                         connection: RxBleConnection,
                                         peripheral: BluetoothPeripheral
    ): Single<MicrolifeResponse> {
      // Each time field goes out as one byte in the order year, month, day, hour, minute, second,
      // with the year sent as its offset from 2000.
      val now = LocalDateTime.now()

      return sendCommand(connection, peripheral,
              generateCommand(COMMAND_GET_RECORDS_SYNC_TIME, byteArrayOf(
                      (now.year - 2000).toByte(),
                      now.monthValue.toByte(),
                      now.dayOfMonth.toByte(),
                      now.hour.toByte(),
                      now.minute.toByte(),
                      now.second.toByte()
              ))
      )
              .map { bytes -> parseMeasurements(flatten(bytes), BLESharedPrefsManager.getAnchorForDevice(device.macAddress)) }
              .doOnSuccess { BLESharedPrefsManager.saveAnchorForDevice(device.macAddress, it.dataIndex.numHistoryMeasurements) }
    }

    /**
     * Notifications are set up before the write so that no reply is missed. toList completes only
     * when the stream ends, and it ends only through the timeout: two seconds without a packet
     * switch to an empty stream merged with the disconnect write. The list therefore holds every
     * packet received until then, in order.
     */
    private fun sendCommand(connection: RxBleConnection, peripheral: BluetoothPeripheral, commandBytes: ByteArray): Single<List<ByteArray>> {
      return connection.setupNotification(peripheral.characteristic)
              .flatMapSingle { notificationObservable ->
                notificationObservable.timeout(2, TimeUnit.SECONDS, Observable.empty<ByteArray>().mergeWith(sendDisconnect(connection)))
                        .mergeWith(connection.writeCharacteristic(COMMAND_WRITE_UUID, commandBytes)
                                .ignoreElement())
                        .toList()
              }
              .firstOrError()
    }

    /**
     * Write errors are turned into a dummy item, so the returned Completable still completes and
     * ends the collected stream even if the disconnect write fails.
     */
    private fun sendDisconnect(connection: RxBleConnection): Completable {
      return connection.writeCharacteristic(COMMAND_WRITE_UUID, generateCommand(COMMAND_DISCONNECT, byteArrayOf()))
              .onErrorReturnItem(byteArrayOf(0x04))
              .ignoreElement()
    }

    /**
     * Concatenates the packets in arrival order into one array sized to their total length.
     */
    fun flatten(inputArray: List<ByteArray>): ByteArray {
      val buffer = ByteBuffer.allocate(inputArray.sumBy { it.size })

      inputArray.forEach { buffer.put(it) }

      return buffer.array()
    }

    /**
     * Frame layout: 0x4D, 0xFF, a big-endian two-byte length equal to data size plus 2, the
     * command byte, the data, then a checksum. For example, the sync command with 6 data bytes
     * produces a 12-byte frame with length field 8. The checksum is the low 8 bits of the summed
     * signed bytes.
     */
    fun generateCommand(commandNum: Byte, data: ByteArray): ByteArray {
      val buffer = ByteBuffer.allocate(data.size + 6)
              .put(0x4D.toByte())
              .put(0xFF.toByte())
              .putShort((data.size + 2).toShort())
              .put(commandNum)
              .put(data)

      // The last byte of the buffer holds the checksum of all bytes before it
      return buffer
              .put(buffer.array().sum().toByte())
              .array()
    }

    /**
     * Response layout: bytes 0–4 are the header, bytes 5–11 the data index, records of 7 bytes
     * each from offset 33, and the final byte the checksum.
     */
    fun parseMeasurements(bytes: ByteArray, anchor: Int): MicrolifeResponse {
      val headerBytes = bytes.copyOfRange(0, 5)
      val dataIndex = DataIndex(bytes.copyOfRange(5, 12))
      // The anchor counts records already read, so anchor 2 starts at 33 + 14 = 47.
      var index = 33 + (anchor * 7)
      // An anchor past the stored records means the meter's memory was cleared, so read from the start.
      if (index > bytes.size - 1) index = 33

      val measurementData = mutableListOf<MeasurementData>()
      // The loop stops with one byte left, which is then read as the checksum.
      while (index < bytes.size - 1) {
        measurementData.add(MeasurementData(bytes.copyOfRange(index, index + 7)))
        index += 7
      }
      val checksum = bytes[index]

      return MicrolifeResponse(headerBytes, dataIndex, measurementData, checksum)
    }

    /**
     * Builds a key from the local date-time to the minute plus systolic, diastolic and resting
     * heart rate, then Base64-encodes it without line wraps or padding. The same reading in the
     * same time zone always gives the same ID.
     */
    fun setActivityId(biometrics: Biometrics) {

      val base = LocalDateTime.ofInstant(biometrics.timestamp.toInstant(), ZoneId.systemDefault()).run {
        String.format("%d-%d-%d-%d-%d-%s:%s:%s",
                year,
                monthValue,
                dayOfMonth,
                hour,
                minute,
                biometrics.systolic,
                biometrics.diastolic,
                biometrics.restingHeartrate)
      }

      biometrics.activityID = Base64.encodeToString(base.toByteArray(charset("UTF-8")), Base64.NO_WRAP or Base64.NO_PADDING)
              .replace("=", "")
    }
  }

  /**
   * The disconnect is merged after the records are emitted. Records flagged invalid during parsing
   * are filtered out before conversion.
   */
  override fun handleConnection(connection: RxBleConnection): Observable<BloodPressureMeasurement> {
    return getNewRecordsAndSyncTime(bluetoothDevice, connection, bluetoothPeripheral)
            .flatMapObservable {
              Observable.fromIterable(it.measurementData)
                      .mergeWith(sendDisconnect(connection))
            }
            .filter { it.valid }
            .map {
              // Mean arterial pressure is not read from this meter, so it is passed as null. The
              // meter's local time is read in the system default zone.
              BloodPressureMeasurement(BigDecimal.valueOf(it.systolic.toLong()), BigDecimal.valueOf(it.diastolic.toLong()),
                      BigDecimal.valueOf(it.pulse.toLong()), null, it.bytes, it.localDateTime?.atZone(ZoneId.systemDefault())?.toInstant())
            }
  }

  /**
   * Records arrive only through handleConnection, so this single-record path always throws.
   */
  override fun parseRecord(bytes: ByteArray): BloodPressureMeasurement {
    throw UnsupportedOperationException()
  }

  /**
   * equals and hashCode are overridden so that headerBytes is compared by content; the generated
   * data class versions compare arrays by reference.
   */
  data class MicrolifeResponse(
          val headerBytes: ByteArray,
          val dataIndex: DataIndex,
          val measurementData: List<MeasurementData>,
          val checksum: Byte) {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as MicrolifeResponse

      if (!headerBytes.contentEquals(other.headerBytes)) return false
      if (dataIndex != other.dataIndex) return false
      if (measurementData != other.measurementData) return false
      return checksum == other.checksum
    }

    override fun hashCode(): Int {
      var result = headerBytes.contentHashCode()
      result = 31 * result + dataIndex.hashCode()
      result = 31 * result + measurementData.hashCode()
      result = 31 * result + checksum
      return result
    }
  }

  /**
   * Takes the 7 bytes at offsets 5–11. numHistoryMeasurements is the byte at overall offset 7, a
   * signed Byte, and it is saved as the next anchor.
   */
  class DataIndex(bytes: ByteArray) {

    val numHistoryMeasurements = bytes[2]
    private val userNumber = bytes[3]
    private val mamState = bytes[4]
  }

  /**
   * One 7-byte record. Bytes 0–2 hold the pressures and pulse; bytes 3–6 pack the time fields and
   * the flags.
   */
  data class MeasurementData(val bytes: ByteArray) {

    var valid: Boolean = true
    val systolic: Int
    val diastolic: Int
    val pulse: Int
    var localDateTime: LocalDateTime? = null
    var mam: Boolean = false
    var arr: Boolean = false

    init {
      ByteBuffer.wrap(bytes).run {
        // Masking with 0xFF reads each value as 0–255 rather than a signed byte.
        systolic = get().toInt() and 0xFF
        diastolic = get().toInt() and 0xFF
        pulse = get().toInt() and 0xFF
      }

      // The top two bits of byte 4 form the high pair and those of byte 3 the low pair. For
      // example, 0x85 and 0x4C give (2 shl 2) or 1 = 9.
      val mins = bytes[4].toInt().shr(6) and 0x3 shl 2 or (bytes[3].toInt().shr(6) and 0x3)
      val secs = bytes[5].toInt() and 0xFF
      val hours = bytes[3].toInt() and 0x1F
      val day = bytes[4].toInt() and 0x1F
      val year = (bytes[6].toInt() and 0x1F) + 2000

      // An out-of-range field makes LocalDateTime.of throw. The record then keeps a null
      // localDateTime and valid = false, so handleConnection drops it.
      try {
        localDateTime = LocalDateTime.of(year, mins, hours, day, secs, 0)
      } catch (e: DateTimeException) {
        valid = false
      }

      // Flags are kept in the top bits of the year byte
      mam = bytes[6].toInt().shr(7) and 0x1 != 0
      // Bit 7 of byte 6 sets mam and bit 6 sets arr; the year uses only bits 0–4.
      arr = bytes[6].toInt().shr(6) and 0x1 != 0
    }

    /**
     * Compares bytes by content and includes the derived fields; valid and localDateTime can
     * differ only if the bytes differ.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as MeasurementData

      if (!bytes.contentEquals(other.bytes)) return false
      if (systolic != other.systolic) return false
      if (diastolic != other.diastolic) return false
      if (pulse != other.pulse) return false
      if (mam != other.mam) return false
      if (arr != other.arr) return false
      if (localDateTime != other.localDateTime) return false
      return valid == other.valid
    }

    override fun hashCode(): Int {
      var result = bytes.contentHashCode()
      result = 31 * result + systolic
      result = 31 * result + diastolic
      result = 31 * result + pulse
      result = 31 * result + mam.hashCode()
      result = 31 * result + arr.hashCode()
      result = 31 * result + (localDateTime?.hashCode() ?: 0)
      result = 31 * result + valid.hashCode()
      return result
    }
  }
}
