/*
 * Reads INR measurements from a CoaguChek meter over BLE with RxAndroidBle. On connection it reads
 * the highest record index, subscribes to reading notifications and status indications, and then
 * writes each index from the stored anchor up to that maximum, one for each Idle status. Each
 * 60-byte record is decrypted with AES/CFB8 using the user's hex key, checked against a RIPEMD128
 * digest and parsed into an INRMeasurement with a corrected timestamp. Afterwards the anchor is
 * saved for the device and a config byte is written; a bad key or digest clears the stored key.
 */
package com.belnovel.mobile.ble

import androidx.annotation.VisibleForTesting
import com.polidea.rxandroidble2.NotificationSetupMode
import com.polidea.rxandroidble2.RxBleConnection
import com.polidea.rxandroidble2.RxBleDevice
import com.belnovel.common.ByteUtil
import com.belnovel.common.BelnovelLog
import io.reactivex.Observable
import java.math.BigDecimal
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Security
import java.time.Clock
import java.time.Instant
import java.util.Arrays
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.spongycastle.jce.provider.BouncyCastleProvider

/**
 * The key is used only by parseRecord, and the clock supplies "now" when record timestamps are
 * corrected.
 */
internal
class CoaguChekReadingController(
    device: RxBleDevice,
    peripheral: BluetoothPeripheral,
    private val encryptionKey: String,
    private val clock: Clock = Clock.systemDefaultZone()
) : RxBleReadingController<INRMeasurement>(device, peripheral) {

    companion object {
        /**
         * decryptBytes needs a RIPEMD128 digest, so when no provider supplies one, SpongyCastle is
         * registered unless a provider named "SC" already exists. A failed registration is only
         * logged, and the later getInstance then throws, which decryptBytes maps to NoReading.
         */
        init {
            try {
                BelnovelLog.d("Checking RIPEMD128 implementation")
                MessageDigest.getInstance("RIPEMD128")
                BelnovelLog.d("RIPEMD128 implementation confirmed")
            } catch (ex: NoSuchAlgorithmException) {
                BelnovelLog.d("Missing RIPEMD128 implementation")
                BelnovelLog.v("Validating SpongyCastle Provider")
                if (Security.getProvider("SC") == null) {
                    BelnovelLog.d("Adding SpongyCastle Provider")
                    try {
                        Security.addProvider(BouncyCastleProvider())
                        BelnovelLog.d("SpongyCastle provider added")
                    } catch (ex: Exception) {
                        BelnovelLog.e(ex)
                        BelnovelLog.w("Failed to add SpongyCastle provider")
                    }
                } else {
                    BelnovelLog.d("SpongyCastle Provider validated")
                }
            }
        }

        internal val COAG_SERVICE_UUID: UUID =
            UUID.fromString("1DBDFF00-5179-DAA5-9A99-1DE5BF78A36E")
        internal val COAG_READING_UUID: UUID =
            UUID.fromString("1DBDFF01-5179-DAA5-9A99-1DE5BF78A36E")
        internal val COAG_INDEX_UUID: UUID =
            UUID.fromString("1DBDFF02-5179-DAA5-9A99-1DE5BF78A36E")
        internal val COAG_STATUS_UUID: UUID =
            UUID.fromString("1DBDFF03-5179-DAA5-9A99-1DE5BF78A36E")
        internal val COAG_CONFIG_UUID: UUID =
            UUID.fromString("1DBDFF04-5179-DAA5-9A99-1DE5BF78A36E")

        /**
         * The first 44 bytes are ciphertext and the last 16 act as both the IV and the expected
         * RIPEMD128 digest of the plaintext. A wrong length gives NoReading, while a bad key
         * length, a rejected key or a digest mismatch gives InvalidUserStoredData.
         */
        private fun decryptBytes(encrypted: ByteArray, key: String): ByteArray {
            if (encrypted.size != 60)
                throw BelnovelBluetoothException(BluetoothError.NoReading, "Invalid payload length")
            val encryptedPayload = encrypted.take(encrypted.size - 16).toByteArray()
            val iv = encrypted.takeLast(16).toByteArray()
            try {
                val ivParameterSpec = IvParameterSpec(iv)
                // Separators such as dashes or spaces are dropped, so a key entered in grouped
                // form still counts as 32 characters.
                val filteredKey = key.filter { it.isLetterOrDigit() }.toString()
                // The key must be 32 hex characters (128 bits)
                if (filteredKey.length != 32)
                    throw BelnovelBluetoothException(
                        BluetoothError.InvalidUserStoredData,
                        "Invalid encryption key"
                    )
                val secret =
                    SecretKeySpec(
                        ByteUtil.hexStringToByteArray(
                            filteredKey
                        ), "AES"
                    )
                // CFB8 without padding keeps the length, so the 44 ciphertext bytes become 44
                // plaintext bytes and the digest covers the whole record.
                val decryptCipher = Cipher.getInstance("AES/CFB8/NoPadding")
                decryptCipher.init(Cipher.DECRYPT_MODE, secret, ivParameterSpec)
                val md = MessageDigest.getInstance("RIPEMD128")
                val decryptedData = decryptCipher.doFinal(encryptedPayload)
                // Under CFB a wrong key still decrypts without error, so this comparison is what
                // detects it.
                if (!Arrays.equals(
                        md.digest(decryptedData.copyOfRange(0, 44)),
                        encrypted.copyOfRange(44, 60)
                    )
                )
                    throw BelnovelBluetoothException(
                        BluetoothError.InvalidUserStoredData,
                        "Invalid encryption key"
                    )
                return decryptedData
            } catch (ex: NoSuchAlgorithmException) {
                throw BelnovelBluetoothException(BluetoothError.NoReading, cause = ex)
            } catch (ex: InvalidKeyException) {
                throw BelnovelBluetoothException(
                    BluetoothError.InvalidUserStoredData,
                    "Invalid encryption key",
                    ex
                )
            }
        }

        private
        /**
         * The first two bytes are read as a little-endian short and used as the highest record
         * index; for example, bytes 0x0A 0x00 give 10.
         */
        fun getCoagIndex(connection: RxBleConnection): Observable<Short> =
            BluetoothController.setupCharacteristic(connection, COAG_INDEX_UUID).map {
                ByteBuffer
                    .wrap(it)
                    .order(ByteOrder.LITTLE_ENDIAN)
                    .short
            }

        private
        /**
         * Three consecutive notification payloads are grouped and passed to flatten, so each item
         * stands for one record.
         */
        fun observeReadings(connection: RxBleConnection): Observable<Observable<ByteArray>> =
            connection.setupNotification(COAG_READING_UUID).map { it.buffer(3).map(::flatten) }

        private
        enum class CoaguChekStatus {
            NoCode, ReadingData, Idle, SendingData, Done, Error, InvalidIndex, BondingSuccess
        }

        private
        /**
         * The first byte is taken as the ordinal, so 2 means Idle; a byte outside 0..7 makes the
         * array lookup throw.
         */
        fun observeStatus(connection: RxBleConnection): Observable<Observable<CoaguChekStatus>> =
            connection
                .setupIndication(COAG_STATUS_UUID, NotificationSetupMode.QUICK_SETUP)
                .map { o -> o.map { CoaguChekStatus.values()[it[0].toInt()] } }

        private
        /**
         * zip pairs the Nth index with the Nth Idle status, so each index write waits for the
         * device to be idle. The write completables emit nothing, so only readings pass the merge,
         * and take(range) ends after one reading per index. For example, anchor 5 and maximum 9
         * give a range of 5.
         */
        fun requestReadings(
            connection: RxBleConnection,
            startingIndex: Int,
            endingIndex: Short,
            readings: Observable<ByteArray>,
            status: Observable<CoaguChekStatus>
        ): Observable<ByteArray> {
            val range = (endingIndex - startingIndex + 1)
            return readings.mergeWith(
                Observable.zip(
                    Observable.range(startingIndex, range),
                    status.filter { it == CoaguChekStatus.Idle },
                    { i, s -> i }
                ).flatMapCompletable { i ->
                    connection.writeCharacteristic(
                        COAG_INDEX_UUID,
                        ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(i.toShort())
                            .array()
                    ).ignoreElement()
                }
            ).take(range.toLong()).doOnSubscribe {
                    BelnovelLog.i("Requesting $range readings from $startingIndex to ${endingIndex.toInt()}")
                }
        }

        @VisibleForTesting
        internal fun asCoaguChekMeasurement(
            value: ByteArray,
            clock: Clock = Clock.systemDefaultZone()
        ): INRMeasurement {
            // The fields are little-endian: seconds since 2001 at offset 4, the INR in tenths at
            // byte 19, an int at 24, and, unless that int is 1, another 2001-based seconds value
            // at 28.
            val buffer = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN)
            val timestamp = buffer.getInt(4)
            val testType = buffer.getInt(8)
            val inr = buffer.get(19).toLong()
            val setting = buffer.getInt(24)
            val settingTime = if (setting == 1) null else buffer.getInt(28)
            // Seconds between 1970-01-01 and 2001-01-01 (UTC)
            val epochDiff = 978307200
            val originString = (timestamp + epochDiff).toLong()
            val origin = Instant.ofEpochSecond(originString)
            // When a time is stored at offset 28, the shift is now minus that time, both as Unix
            // seconds. Otherwise it is the zone's current UTC offset, for example 3600 for UTC+1.
            val diff =
                if (settingTime != null) clock.instant().epochSecond - (settingTime + epochDiff).toLong() else clock.zone.rules.getOffset(
                    clock.instant()
                ).totalSeconds.toLong()
            // An inr byte of 25 becomes 2.5.
            return INRMeasurement(
                BigDecimal.valueOf(inr).movePointLeft(1),
                value,
                origin.plusSeconds(diff))
        }

        @VisibleForTesting
        internal fun decryptCoaguChekMeasurement(
            value: ByteArray,
            key: String,
            clock: Clock = Clock.systemDefaultZone()
        ): INRMeasurement = asCoaguChekMeasurement(decryptBytes(value, key), clock)
    }

    override
    fun parseRecord(bytes: ByteArray) =
        decryptCoaguChekMeasurement(bytes, encryptionKey, clock)

    override
    /**
     * The three set-up streams are zipped, so requests begin only after all three are ready. A
     * maximum index of 0 skips the requests, and the anchor is updated only after every requested
     * reading has arrived. The config write of 0x01 follows in either case.
     */
    fun handleConnection(connection: RxBleConnection): Observable<INRMeasurement> {
        val dataObservable =
            Observable.zip(
                getCoagIndex(connection),
                observeReadings(connection),
                observeStatus(connection)
            ) { maxIndex, readings, status ->
                val observable = if (maxIndex.toInt() == 0) {
                    Observable.empty<ByteArray>()
                } else {
                    // A stored anchor of 0 or less is raised to 1.
                    val anchor = Math.max(
                        1,
                        BLESharedPrefsManager.getAnchorForDevice(bluetoothDevice.macAddress)
                    )
                    BelnovelLog.i("Anchor: $anchor")
                    requestReadings(
                        connection,
                        anchor,
                        maxIndex,
                        readings,
                        status
                    ).doOnComplete {
                        BLESharedPrefsManager.saveAnchorForDevice(
                            bluetoothDevice.macAddress,
                            maxIndex.toInt().toShort()
                        )
                    }
                }
                observable.concatWith(
                    connection.writeCharacteristic(
                        COAG_CONFIG_UUID,
                        byteArrayOf(0x1)
                    ).ignoreElement()
                )
            }
        // Records are decrypted as they arrive. An InvalidUserStoredData error removes this
        // device's stored encryption key before the error propagates.
        return dataObservable.completeOnChildCompletion().flatMap { it }.map(::parseRecord)
            .doOnError { e ->
                if (e is BelnovelBluetoothException && e.error == BluetoothError.InvalidUserStoredData) {
                    // Clear stored user data
                    bluetoothPeripheral.storePeripheralDataForDevice(
                        bluetoothDevice.macAddress,
                        "UserDefinedEncryptionKey",
                        null
                    )
                }
            }

    }
}
