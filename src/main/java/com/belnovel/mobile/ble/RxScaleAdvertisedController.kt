/*
 * Reads body weight from a scale's BLE advertisements instead of a connection. isValid accepts a
 * scan only when the configured manufacturer's data is at least nine bytes long and its settled
 * bit matches the config. parseScan then passes that data to weightKgReadingFromData, which
 * decodes it with the config's xor value and unit cases. parseScan does no null check, so it
 * depends on isValid having passed first.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleDevice
import com.polidea.rxandroidble2.scan.ScanRecord
import com.belnovel.mobile.record.Unit
import java.math.BigDecimal
import kotlin.experimental.xor

internal class RxScaleAdvertisedController(
    peripheralScanner: RxBlePeripheralScanner,
    device: RxBleDevice,
    peripheral: BluetoothPeripheral,
    val config : RxAdvertisedReadingController.ScaleConfig)
    : RxAdvertisedReadingController<BodyWeightMeasurement>(peripheralScanner, device, peripheral){

    companion object {
        private const val VALID_DATA_LENGTH = 9

        private const val MEASUREMENT_OFFSET_BYTE1 = 7
        private const val MEASUREMENT_OFFSET_BYTE2 = 8

        private const val UNITS_OFFSET = 6
        private fun checkScanRecord(record: ScanRecord, config: RxAdvertisedReadingController.ScaleConfig) =
            record.manufacturerSpecificData != null
                    && record.manufacturerSpecificData.get(config.manufacturerId) != null
                    && record.manufacturerSpecificData.get(config.manufacturerId).size >= VALID_DATA_LENGTH
                    && record.manufacturerSpecificData.get(config.manufacturerId)[UNITS_OFFSET].toInt() and 0x01 == config.settledBitValue

        internal fun weightKgReadingFromData(bytes: ByteArray, config: RxAdvertisedReadingController.ScaleConfig): BodyWeightMeasurement {

            // The xor is applied in place, so rawData holds the decoded bytes, and a second call
            // on the same array would undo the decoding.
            bytes[MEASUREMENT_OFFSET_BYTE1] = bytes[MEASUREMENT_OFFSET_BYTE1] xor config.xorValue.toByte()
            bytes[MEASUREMENT_OFFSET_BYTE2] =  bytes[MEASUREMENT_OFFSET_BYTE2] xor config.xorValue.toByte()

            // Each byte is read as two decimal digits, one per nibble: decoded bytes 0x12 and 0x34
            // give dataOne 1200 and dataTwo 34.
            val dataOne: Double =
                ((bytes[MEASUREMENT_OFFSET_BYTE1].toInt() and 0xF0 shr 4)*1000 + (0xF and bytes[MEASUREMENT_OFFSET_BYTE1].toInt())*100).toDouble()
            val dataTwo: Double =
                ((bytes[MEASUREMENT_OFFSET_BYTE2].toInt() and 0xF0 shr 4)*10 + (0xF and bytes[MEASUREMENT_OFFSET_BYTE2].toInt())).toDouble()

            // The unit selector is byte 6 masked with UNITS_OFFSET (6, binary 110), so only the
            // values 0, 2, 4 or 6 can match a config case.
            return when (UNITS_OFFSET and bytes[UNITS_OFFSET].toInt()){
                // Kilograms and pounds move the decimal point one place, so 1200 + 34 gives 123.4.
                config.kilogramsCase -> BodyWeightMeasurement(BigDecimal(dataOne + dataTwo).movePointLeft(1), rawData = bytes)
                config.poundsCase -> BodyWeightMeasurement(BigDecimal(dataOne + dataTwo).movePointLeft(1), Unit.Weight.Pounds, rawData = bytes)
                // Stones are dataOne/100 plus dataTwo/14 with no rounding, so 1200 and 34 give
                // about 14.43.
                config.stonesCase -> BodyWeightMeasurement(BigDecimal(dataOne/100 + dataTwo/14) , Unit.Weight.Stones, rawData = bytes)
                else -> throw UnsupportedOperationException("Unknown Scale Config")
            }
        }
    }

    override fun parseScan(scanResult: PeripheralScanResult): BodyWeightMeasurement{
        return parseRecord(scanResult.scanRecord.manufacturerSpecificData.get(config.manufacturerId))
    }

    override fun isValid(result: PeripheralScanResult): Boolean = checkScanRecord(result.scanRecord, config)

    override fun  parseRecord(bytes: ByteArray): BodyWeightMeasurement{
        return weightKgReadingFromData(bytes, config)
    }

}
