/*
 * Turns a finished controller exchange into SDK records. The result type bundles the device,
 * peripheral, parsed measurements and connection metadata, and the toRecord extension dispatches
 * on the concrete measurement class. Each branch creates a Diabetes, Biometrics or Weight record
 * for the peripheral and copies the measured values onto it. Every branch except heart rate also
 * copies two device-information entries from the metadata as source strings and derives an
 * activity ID from the metadata identifier, so the metadata passed in must come from the same
 * connection as the measurement.
 */
package com.belnovel.mobile.ble

import com.polidea.rxandroidble2.RxBleDevice
import com.belnovel.mobile.record.Biometrics
import com.belnovel.mobile.record.Diabetes
import com.belnovel.mobile.record.Record
import com.belnovel.mobile.record.Weight
import java.time.Instant
import java.time.ZoneId
import java.util.Date
import java.util.TimeZone

/**
 * Type to communicate the results of a controller connection to a Bluetooth peripheral that successfully transmitted a reading (or series of readings)
 */
data class BluetoothControllerResult<M> (val bluetoothDevice : RxBleDevice, val bluetoothPeripheral : BluetoothPeripheral, val measurements : List<M>, val metadata : BluetoothControllerMetadata) {
}

/**
 * Extension to convert measurements into a format the mobile sdk can log
 */
fun <M : Measurement> M.toRecord(device : RxBleDevice, peripheral : BluetoothPeripheral, metadata : BluetoothControllerMetadata) : Record {
    // A Measurement subtype without a branch here falls to else and throws
    // UnsupportedOperationException, so each new measurement class needs its own branch.
    return when (this) {
        is BloodGlucoseMeasurement -> {
            Diabetes(peripheral) .apply {
                setBloodGlucoseWithUnit(this@toRecord.glucose, this@toRecord.unit)
                this@toRecord.relationshipToMeal?.let { mealRelationship = it }
                this@toRecord.outOfRange?.let { outOfRange = it }
                this@toRecord.event?.let { event = it }
                // The ID joins the metadata identifier and the sequence number with a hyphen, e.g.
                // identifier "abc" and sequence 7 give "abc-7", so the same stored reading sent
                // again yields the same ID.
                hashedActivityId = String.format("%s-%s", metadata.identifier, this@toRecord.sequenceNumber)
                // Keeps a second ID in extras under the deprecated key. It is built the same way
                // but from the device MAC instead of the metadata identifier, then hashed.
                extras["deprecated_activity_ids"] = arrayOf(Record.getHashedString(String.format("%s-%s", device.macAddress, this@toRecord.sequenceNumber)))
                // The cast to String? yields null when the key is absent but throws
                // ClassCastException if the entry holds a value of another type.
                originalSource = metadata.deviceInformation["2A29"] as String?
                sourcePeripheral = metadata.deviceInformation["2A24"] as String?
                setTimestamp(Date.from(this@toRecord.timestamp))
            }
        }
        is BloodPressureMeasurement -> {
            Biometrics(peripheral).apply {
                systolic = this@toRecord.systolic
                diastolic = this@toRecord.diastolic
                restingHeartrate = this@toRecord.restingHeartRate
                meanArterialPressure = this@toRecord.meanArterialPressure
                originalSource = metadata.deviceInformation["2A29"] as String?
                sourcePeripheral = metadata.deviceInformation["2A24"] as String?

               this@toRecord.timestamp?.run {
                   // With both a timestamp and a UTC offset, the record's time zone is built from
                   // that fixed offset; without an offset, the single-argument setTimestamp is
                   // used.
                   this@toRecord.utcOffset?.let { offset ->
                       setTimestamp(Date.from(this@toRecord.timestamp), TimeZone.getTimeZone(ZoneId.ofOffset("", offset)))
                   } ?: setTimestamp(Date.from(this@toRecord.timestamp))

                   // A timed reading gets an ID from the identifier and raw bytes only, while the
                   // untimed fallback below also passes Instant.now(), so its ID depends on when
                   // the conversion runs.
                   this@apply.setDeterministicActivityId(metadata.identifier, this@toRecord.rawData)
               } ?: also {
                    this@apply.setDeterministicActivityId(metadata.identifier, this@toRecord.rawData, Instant.now())
                }

                // Peripheral ID 35 additionally goes through
                // RxBleMicrolifeBPReadingController.setActivityId, which runs after the ID steps
                // above.
                if (peripheral.peripheralID == 35) {
                    RxBleMicrolifeBPReadingController.setActivityId(this@apply)
                }
            }
        }
        is BodyTemperatureMeasurement -> {
            Biometrics(peripheral).apply {
                setTemperatureWithUnit(this@toRecord.temperature, this@toRecord.unit)
                originalSource = metadata.deviceInformation["2A29"] as String?
                sourcePeripheral = metadata.deviceInformation["2A24"] as String?
                this@toRecord.timestamp?.run {
                    this@toRecord.utcOffset?.let { offset ->
                        setTimestamp(Date.from(this@toRecord.timestamp), TimeZone.getTimeZone(ZoneId.ofOffset("", offset)))
                    } ?: setTimestamp(Date.from(this@toRecord.timestamp))

                    this@apply.setDeterministicActivityId(metadata.identifier, this@toRecord.rawData)
                } ?: also {
                    this@apply.setDeterministicActivityId(metadata.identifier, this@toRecord.rawData, Instant.now())
                }
            }
        }
        is BodyWeightMeasurement -> {
            Weight(peripheral).apply {
                setWeightWithUnit(this@toRecord.weight, this@toRecord.unit)
                bmi = this@toRecord.bmi
                height = this@toRecord.height
                originalSource = metadata.deviceInformation["2A29"] as String?
                sourcePeripheral = metadata.deviceInformation["2A24"] as String?
                this@toRecord.timestamp?.run {
                    this@toRecord.utcOffset?.let { offset ->
                        setTimestamp(Date.from(this@toRecord.timestamp), TimeZone.getTimeZone(ZoneId.ofOffset("", offset)))
                    } ?: setTimestamp(Date.from(this@toRecord.timestamp))

                    this@apply.setDeterministicActivityId(metadata.identifier, this@toRecord.rawData)
                } ?: also {
                    this@apply.setDeterministicActivityId(metadata.identifier, this@toRecord.rawData, Instant.now())
                }
            }
        }
        is OxygenSaturationMeasurement -> {
            Biometrics(peripheral).apply {
                spo2 = this@toRecord.spo2
                restingHeartrate = this@toRecord.pulse
                // The plethysmogram is written to extras only when present; otherwise no key is
                // added.
                this@toRecord.plethysmogram?.let { plethysmogram ->
                    extras["plethysmogram"] = plethysmogram
                }
                originalSource = metadata.deviceInformation["2A29"] as String?
                sourcePeripheral = metadata.deviceInformation["2A24"] as String?

                this@toRecord.timestamp?.run {
                    this@toRecord.utcOffset?.let { offset ->
                        setTimestamp(Date.from(this@toRecord.timestamp), TimeZone.getTimeZone(ZoneId.ofOffset("", offset)))
                    } ?: setTimestamp(Date.from(this@toRecord.timestamp))

                    this@apply.setDeterministicActivityId(metadata.identifier, this@toRecord.rawData)
                } ?: also {
                    this@apply.setDeterministicActivityId(metadata.identifier, this@toRecord.rawData, Instant.now())
                }
            }
        }
        is HeartRateMeasurement -> {
            Biometrics(peripheral).apply {
                // Merges the main sample with the additional ones and sorts them by value, so min,
                // max and median all come from one batch. The median takes the element at size/2:
                // values 60, 70, 80 and 90 give index 2, i.e. 80, the upper of the two middle
                // values, and a single sample gives that sample.
                val summarizedBatch = (this@toRecord.additionalSamples + this@toRecord.sample).sortedBy { it.value }
                val medianHeartRate = summarizedBatch[summarizedBatch.size / 2].value
                val maxHeartRate = summarizedBatch.maxOf { it.value }
                val minHeartRate = summarizedBatch.minOf { it.value }

                // Resting heart rate is the main sample alone, not a batch statistic; this branch
                // sets no timestamp, source fields or activity ID.
                restingHeartrate = this@toRecord.sample.value
                this.maxHeartRate = maxHeartRate
                this.minHeartRate = minHeartRate
                this.medianHeartRate = medianHeartRate
            }
        }
        is INRMeasurement -> {
            Biometrics(peripheral).apply {
                inr = this@toRecord.inr
                // Unlike the other timed branches, the INR time is set with the UTC zone directly.
                setTimestamp(Date.from(this@toRecord.timestamp), TimeZone.getTimeZone("UTC"))
                originalSource = metadata.deviceInformation["2A29"] as String?
                sourcePeripheral = metadata.deviceInformation["2A24"] as String?
                this.setDeterministicActivityId(metadata.identifier, this@toRecord.rawData)
            }
        }
        else -> throw UnsupportedOperationException()
    }
}
