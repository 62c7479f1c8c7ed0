/*
 * Requests a batch of glucose records starting at a given index and decodes the reply into
 * BloodGlucoseRecord objects. The reply is a run of fixed 14-byte records. Each one is sliced into
 * fields, its out-of-range enum codes are clamped, and BloodGlucoseRecordBuilder assembles the
 * result. Records flagged as an error with a zero value are dropped, so the list can be shorter
 * than the number of blocks.
 */
package ble.response;

import ble.command.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.enumeration.BloodGlucoseCommentType;
import com.fenvevik.devicesync.enumeration.BloodGlucoseDeviceError;
import com.fenvevik.devicesync.enumeration.BloodGlucoseTestType;
import com.fenvevik.devicesync.enumeration.MealTag;
import com.fenvevik.devicesync.enumeration.MeterCorruptionStatus;
import com.fenvevik.devicesync.model.BloodGlucoseRecord;
import com.fenvevik.devicesync.model.BloodGlucoseRecordBuilder;
import com.fenvevik.devicesync.model.BloodGlucoseValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import util.ByteUtils;
import util.ClockValidator;

public class BulkGlucoseRecordCommand extends BleCommand {
    private int recordIndex;

    public BulkGlucoseRecordCommand(int requestedIndex, int currentIndex) {
        recordIndex = requestedIndex;
        // The requested index goes out low byte first, then high byte, and the current index keeps
        // only its low byte. For example, requestedIndex 300 gives 0x2C, 0x01, and currentIndex
        // 260 is sent as 4.
        setData(new byte[]{4, (byte) 0xB4, (byte) requestedIndex, (byte) (requestedIndex >> 8), (byte) currentIndex}, false);
    }

    public List<BloodGlucoseRecord> parseRecords(byte[] data) {
        final List<BloodGlucoseRecord> records = new ArrayList<>();

        // Anything but a non-empty multiple of 14 bytes yields an empty list, such as a null or
        // 20-byte reply. A 28-byte reply yields up to two records.
        if (data != null && data.length >= 14 && data.length % 14 == 0) {
            byte[] temp = new byte[14];

            for (int i = 0; i < data.length; i += 14) {
                System.arraycopy(data, i, temp, 0, temp.length);

                int testCounter = ByteUtils.bytesToInt(Arrays.copyOfRange(temp, 0, 2));

                byte[] dateField = Arrays.copyOfRange(temp, 2, 6);
                int date = ByteUtils.bytesToInt(dateField);

                byte[] valueField = Arrays.copyOfRange(temp, 6, 8);
                int value = ByteUtils.bytesToInt(valueField);

                int testTypeVal = ByteUtils.bytesToInt(Arrays.copyOfRange(temp, 8, 9));
                int mealTagVal = ByteUtils.bytesToInt(Arrays.copyOfRange(temp, 9, 10));
                int commentVal = ByteUtils.bytesToInt(Arrays.copyOfRange(temp, 10, 11));
                // Unknown test type and meal tag codes fall back to the constant at ordinal 0
                // instead of indexing past the enum.
                if(testTypeVal >= BloodGlucoseTestType.values().length) {
                    testTypeVal = 0;
                }
                if(mealTagVal >= MealTag.values().length) {
                    mealTagVal = 0;
                }

                // The raw comment byte is kept as the event tag before clamping, so a code outside
                // the comment enum still survives there.
                byte eventTag = (byte) commentVal;
                if(commentVal >= BloodGlucoseCommentType.values().length) {
                    commentVal =  0;
                }

                final int batteryLevel = ByteUtils.bytesToInt(Arrays.copyOfRange(temp, 11, 13));

                byte[] corruptedCodeField = Arrays.copyOfRange(temp, 13, 14);
                int corruptionCode = ByteUtils.bytesToInt(corruptedCodeField);
                // An unknown corruption code is treated as CORRUPT.
                if(corruptionCode >= MeterCorruptionStatus.values().length) {
                    corruptionCode = MeterCorruptionStatus.CORRUPT.ordinal();
                }
                final MeterCorruptionStatus meterCorruptionStatus = MeterCorruptionStatus.values()[corruptionCode];

                // A record is skipped only when both conditions hold. An ERROR record with a
                // nonzero value is kept and marked corrupted.
                boolean ignoreRecord = meterCorruptionStatus == MeterCorruptionStatus.ERROR && value == 0;
                if (!ignoreRecord) {
                    // Anything other than NOT_CORRUPT counts as corrupted here. The device error
                    // is fixed to NO_ERROR because no byte of the 14-byte layout carries an error
                    // code.
                    final BloodGlucoseRecord record = new BloodGlucoseRecordBuilder()
                            .setDate(ClockValidator.toMillis(date))
                            .setValue(new BloodGlucoseValue(value))
                            .setTestType(BloodGlucoseTestType.values()[testTypeVal])
                            .setMealTag(MealTag.values()[mealTagVal])
                            .setComment(BloodGlucoseCommentType.values()[commentVal])
                            .setEventTag(eventTag)
                            .setCorrupted(meterCorruptionStatus != MeterCorruptionStatus.NOT_CORRUPT)
                            .setDeviceError(BloodGlucoseDeviceError.NO_ERROR)
                            .setTestCounter(testCounter)
                            .setBatteryLevel(batteryLevel)
                            .build();
                    records.add(record);
                }
            }
        }
        return records;
    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.READ_BULK_GLUCOSE_RECORD;
    }
}
