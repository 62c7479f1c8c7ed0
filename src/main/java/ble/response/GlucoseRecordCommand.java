/*
 * Requests one glucose record by index and decodes the reply into a BloodGlucoseRecord. The reply
 * needs at least 10 bytes of fixed fields, and an optional eleventh byte carries a device error
 * code. Enum codes outside their range are replaced by defaults before the builder assembles the
 * record.
 */
package ble.response;

import androidx.annotation.Nullable;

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

import java.util.Arrays;

import util.ByteUtils;
import util.ClockValidator;

public class GlucoseRecordCommand extends BleCommand {
    private final int recordIndex;

    public GlucoseRecordCommand(int recordIndex) {
        this.recordIndex = recordIndex;
        // The index goes out low byte first, then high byte, so recordIndex 258 is sent as 0x02,
        // 0x01. The index is also kept for parseRecord.
        setData(new byte[]{4, 0x31, (byte) recordIndex, (byte) (recordIndex >> 8)}, false);
    }

    @Nullable
    public BloodGlucoseRecord parseRecord(byte[] data) {
        BloodGlucoseRecord record = null;
        // A null reply or one shorter than 10 bytes gives null, and bytes after the eleventh are
        // ignored.
        if (data != null && data.length >= 10) {
            final byte[] dateField = Arrays.copyOfRange(data, 0, 4);
            final int date = ByteUtils.bytesToInt(dateField);

            final byte[] valueField = Arrays.copyOfRange(data, 4, 6);
            final int value = ByteUtils.bytesToInt(valueField);

            final byte[] testTypeField = Arrays.copyOfRange(data, 6, 7);
            int testType = ByteUtils.bytesToInt(testTypeField);
            // Unknown test type and meal tag codes fall back to ordinal 0, and an unknown
            // corruption code falls back to CORRUPT.
            if(testType >= BloodGlucoseTestType.values().length) {
                testType = 0;
            }

            final byte[] mealTagField = Arrays.copyOfRange(data, 7, 8);
            int mealTag = ByteUtils.bytesToInt(mealTagField);
            if(mealTag >= MealTag.values().length) {
                mealTag = 0;
            }

            final byte[] commentField = Arrays.copyOfRange(data, 8, 9);
            // The raw comment byte becomes the event tag unchanged, while the comment itself falls
            // back to NO_COMMENT when out of range.
            final int comment = ByteUtils.bytesToInt(commentField);

            final byte[] corruptedCodeField = Arrays.copyOfRange(data, 9, 10);
            int corruptionCode = ByteUtils.bytesToInt(corruptedCodeField);
            if(corruptionCode >= MeterCorruptionStatus.values().length) {
                corruptionCode = MeterCorruptionStatus.CORRUPT.ordinal();
            }
            final MeterCorruptionStatus meterCorruptionStatus = MeterCorruptionStatus.values()[corruptionCode];

            // A 10-byte reply has no error byte, so errorCode stays 0 and the error is the
            // constant at ordinal 0.
            int errorCode = 0;
            if (data.length >= 11) {
                final byte[] deviceErrorField = Arrays.copyOfRange(data, 10, 11);
                errorCode = ByteUtils.bytesToInt(deviceErrorField);
            }
            BloodGlucoseDeviceError deviceError;
            // The test is errorCode < length written another way, so any code at or beyond the
            // enum's size becomes NO_ERROR.
            if (errorCode + 1 <= BloodGlucoseDeviceError.values().length) {
                deviceError = BloodGlucoseDeviceError.values()[errorCode];
            } else {
                deviceError = BloodGlucoseDeviceError.NO_ERROR;
            }

            // The record index is used as the test counter.
            record = new BloodGlucoseRecordBuilder()
                    .setDate(ClockValidator.toMillis(date))
                    .setValue(new BloodGlucoseValue(value))
                    .setTestType(BloodGlucoseTestType.values()[testType])
                    .setMealTag(MealTag.values()[mealTag])
                    .setComment(comment < BloodGlucoseCommentType.values().length ? BloodGlucoseCommentType.values()[comment] : BloodGlucoseCommentType.NO_COMMENT)
                    .setCorrupted(meterCorruptionStatus == MeterCorruptionStatus.CORRUPT)
                    .setDeviceError(deviceError)
                    .setTestCounter(recordIndex)
                    .setEventTag((byte) comment)
                    .build();
        }
        return record;
    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.READ_GLUCOSE_RECORD;
    }
}
