package com.belnovel.mobile.ble

import android.bluetooth.BluetoothGattCharacteristic
import com.polidea.rxandroidble2.NotificationSetupMode
import com.polidea.rxandroidble2.RxBleConnection
import com.belnovel.common.BelnovelLog
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.math.BigDecimal
import java.nio.ByteBuffer
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.UUID

/**
 * Helper class for welch allyn issc pairing commands
 */
object WelchAllynHelper{
    private const val WELCH_ALLYN_COMMAND_RANDOM_NUMBER: Byte = 0xA1.toByte()
    const val WELCH_ALLYN_COMMAND_PASSWORD: Byte = 0xA0.toByte()
    const val WELCH_ALLYN_COMMAND_DISCONNECT: Byte = 0x22
    private const val WELCH_ALLYN_COMMAND_VERIFY: Byte = 0x20
    private const val WELCH_ALLYN_COMMAND_SET_DATE_TIME: Byte = 0x02


    internal val WELCH_ALLYN_PAIRING_CHARACTERISTIC_READ: UUID = UUID.fromString("00008A82-0000-1000-8000-00805F9B34FB")
    internal val WELCH_ALLYN_PAIRING_CHARACTERISTIC_WRITE: UUID = UUID.fromString("00008A81-0000-1000-8000-00805F9B34FB")
    internal val WELCH_ALLYN_BATTERY_CHARACTERISTIC: UUID = UUID.fromString("00008A22-0000-1000-8000-00805F9B34FB")

    // Welch Allyn pairing values
    const val WELCH_ALLYN_PAIRING_COMMAND_BYTE_OFFSET = 0
    const val WELCH_ALLYN_PAIRING_COMMAND_BYTE_LEN = 1
    const val WELCH_ALLYN_PAIRING_DATA_BYTE_OFFSET = 1
    const val WELCH_ALLYN_PAIRING_DATA_BYTE_LEN = 4
    const val WELCH_ALLYN_PAIRING_RESPONSE_BYTE_LEN = WELCH_ALLYN_PAIRING_COMMAND_BYTE_LEN + WELCH_ALLYN_PAIRING_DATA_BYTE_LEN

    // Baseline for device time offsets
    private const val WELCH_ALLYN_TIME_OFFSET_BASELINE_MONTH = Calendar.JANUARY
    private const val WELCH_ALLYN_TIME_OFFSET_BASELINE_DAY = 1
    private const val WELCH_ALLYN_TIME_OFFSET_BASELINE_YEAR = 2010
    private const val TIME_UNIT_MS_PER_SEC = 1000L
    /**
     * Converts a device timestamp counted in seconds from local midnight on 1 January 2010 (the
     * calendar uses the default time zone). For example, 86400 gives midnight on 2 January 2010.
     * Any fraction is dropped by toLong. Zero is treated as an unset timestamp and throws.
     */
    private fun getDateFrom2010Offset(decimal: BigDecimal): Date {
        if(BigDecimal.ZERO == decimal){
            throw IllegalStateException("tried to convert uninitialized measurement date")
        }
        val cal = GregorianCalendar(WELCH_ALLYN_TIME_OFFSET_BASELINE_YEAR, WELCH_ALLYN_TIME_OFFSET_BASELINE_MONTH, WELCH_ALLYN_TIME_OFFSET_BASELINE_DAY)
        val millisSinceBase = decimal.toLong() * TIME_UNIT_MS_PER_SEC
        return Date(cal.time.time + millisSinceBase)
    }

    private const val WELCH_ALLYN_READING_SYSTOLIC_OFFSET = 1
    private const val WELCH_ALLYN_READING_DIASTOLIC_OFFSET = 3
    private const val WELCH_ALLYN_READING_HEART_RATE_OFFSET = 11
    private const val WELCH_ALLYN_READING_TIMESTAMP_FOR_BP_OFFSET = 7
    private const val WELCH_ALLYN_READING_TIMESTAMP_FOR_WEIGHT_OFFSET = 5
    private const val WELCH_ALLYN_READING_WEIGHT_OFFSET = 1

    /**
     * Generates the TIME_OFFSET command for the STANDARD issc command
     * @return ByteArray TIME_OFFSET command
     */
    private fun getTimeOffset(): ByteArray {
        val baselineCal = GregorianCalendar(WELCH_ALLYN_TIME_OFFSET_BASELINE_YEAR, WELCH_ALLYN_TIME_OFFSET_BASELINE_MONTH, WELCH_ALLYN_TIME_OFFSET_BASELINE_DAY)
        val startTime = baselineCal.time
        val now = Date()
        // Whole seconds from the 2010 baseline to now. toInt keeps only the low 32 bits.
        val diff = (now.time - startTime.time) / TIME_UNIT_MS_PER_SEC
        // ByteBuffer writes big-endian, so the result below reverses it to little-endian. For
        // example, 0x01020304 is sent as 02 04 03 02 01.
        val intBuffer = ByteBuffer.allocate(4).putInt(diff.toInt()).array()
        return byteArrayOf(0x02, intBuffer[3], intBuffer[2], intBuffer[1], intBuffer[0])
    }

    /**
     * XORs the first four password bytes with the first four random-number bytes, behind the
     * verify command byte. The result is 5 bytes, matching WELCH_ALLYN_PAIRING_RESPONSE_BYTE_LEN.
     * Both arrays need at least 4 bytes, or indexing throws.
     */
    internal fun createVerificationCode(password: ByteArray, rNumber: ByteArray): ByteArray {
        return byteArrayOf(
                WELCH_ALLYN_COMMAND_VERIFY,
                (password[0].toInt().xor(rNumber[0].toInt())).toByte(),
                (password[1].toInt().xor(rNumber[1].toInt())).toByte(),
                (password[2].toInt().xor(rNumber[2].toInt())).toByte(),
                (password[3].toInt().xor(rNumber[3].toInt())).toByte()
        )
    }

    /**
     * Extract the previously cached password from the session data cache
     * @param welchAllynPeripheral Base class representation of peripheral used to cache password for reuse on reconnect
     * @param theDevice Key of the device whose session data holds the password
     * @return Byte array containing the password issued during pairing
     */
    internal fun getPasswordFromSessionData(welchAllynPeripheral: BluetoothPeripheral, theDevice: String) : ByteArray?{
        val storedValues = welchAllynPeripheral.getSessionData(theDevice)
        // Returns null when there is no session data or no "password" entry. A non-ByteArray value
        // under that key fails the cast.
        return storedValues?.get("password") as ByteArray?
    }
    /**
     * Extract the random number from the pairing responses
     * @param observable Stream of byte arrays that likely contain the random number
     * @return Single containing the random number
     */
    internal fun getRandomNumber(observable: Observable<ByteArray>) : Single<ByteArray> {
        // Reads byte 0 of every response, so an empty array throws here. Only the first
        // random-number response is used. The Single errors if the stream completes before one
        // arrives.
        val rNumber = observable
                .filter { it[WELCH_ALLYN_PAIRING_COMMAND_BYTE_OFFSET] == WELCH_ALLYN_COMMAND_RANDOM_NUMBER }
                .map { it.copyOfRange(1, it.size)} // eliminate the random number command byte
                .doOnNext{
                    BelnovelLog.i("Got random number")
                    BelnovelLog.d(it)}
                .firstOrError()
        return rNumber
    }
    /**
     * Parse a blood pressure notification from a byte array and return the results in a structured object
     * @param bytes Raw notification bytes
     * @return BloodPressureMeasurement containing values read from the notification
     */
    internal fun parseBloodPressure(bytes: ByteArray) : BloodPressureMeasurement {
        // Layout: systolic at bytes 1-2, diastolic at 3-4, timestamp at 7-10, heart rate at 11-12.
        // A zero timestamp makes getDateFrom2010Offset throw.
        val systolic = BLEStandard.Util.readBigDecimalFromCharacteristic(bytes, BluetoothGattCharacteristic.FORMAT_UINT16, WELCH_ALLYN_READING_SYSTOLIC_OFFSET)
        val diastolic = BLEStandard.Util.readBigDecimalFromCharacteristic(bytes, BluetoothGattCharacteristic.FORMAT_UINT16, WELCH_ALLYN_READING_DIASTOLIC_OFFSET)
        val heartRate = BLEStandard.Util.readBigDecimalFromCharacteristic(bytes, BluetoothGattCharacteristic.FORMAT_UINT16, WELCH_ALLYN_READING_HEART_RATE_OFFSET)
        val date = BLEStandard.Util.readBigDecimalFromCharacteristic(bytes, BluetoothGattCharacteristic.FORMAT_UINT32, WELCH_ALLYN_READING_TIMESTAMP_FOR_BP_OFFSET)
        val instant = getDateFrom2010Offset(date).toInstant()
        return BloodPressureMeasurement(systolic, diastolic, heartRate, null, bytes, instant)
    }

    internal fun parseWeight(bytes: ByteArray) : BodyWeightMeasurement {
         // Weight is a float at byte 1 and the timestamp a UINT32 at byte 5, unlike the blood
         // pressure layout.
         val weight = BLEStandard.Util.readBigDecimalFromCharacteristic(bytes, BluetoothGattCharacteristic.FORMAT_FLOAT, WELCH_ALLYN_READING_WEIGHT_OFFSET, false)
        val date = BLEStandard.Util.readBigDecimalFromCharacteristic(bytes, BluetoothGattCharacteristic.FORMAT_UINT32, WELCH_ALLYN_READING_TIMESTAMP_FOR_WEIGHT_OFFSET, false)
        val instant = getDateFrom2010Offset(date).toInstant()
        return BodyWeightMeasurement(weight, null, null, null, bytes, instant)
    }
    /**
     * Sets up a connection to receive battery indications
     * @param connection Connection to the device
     * @return Observable emitting the indication stream
     */
    internal fun registerForBattery(connection: RxBleConnection): Observable<Observable<ByteArray>> {
        return connection.setupIndication(WELCH_ALLYN_BATTERY_CHARACTERISTIC)
    }

    internal fun registerForPairing(connection: RxBleConnection)  : Observable<Observable<ByteArray>> {
        // QUICK_SETUP emits the indication Observable without waiting for the descriptor write, so
        // responses sent right after setup are not lost.
        val d =  connection.setupIndication(
                WELCH_ALLYN_PAIRING_CHARACTERISTIC_READ, NotificationSetupMode.QUICK_SETUP
        )
        return d
    }

    internal fun writeTime(connection: RxBleConnection) : Completable {
        val d = connection.writeCharacteristic(WELCH_ALLYN_PAIRING_CHARACTERISTIC_WRITE, getTimeOffset()) // Sets Relative-4-byte Offset
                .ignoreElement()
        return d
    }

}
