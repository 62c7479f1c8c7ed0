/*
 * Requests one glucose record by index and decodes the 16-byte reply into a BloodGlucoseRecord.
 * The index is sent low byte first after two fixed bytes. The reply is sliced into fixed fields
 * whose enum codes are clamped before the builder assembles the record. How the comment byte is
 * read depends on the deviceType set on the base class, so setDeviceType must be called before
 * parseRecord for Reflect meters to be handled.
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
import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.devicesync.model.BloodGlucoseRecord;
import com.fenvevik.devicesync.model.BloodGlucoseRecordBuilder;
import com.fenvevik.devicesync.model.BloodGlucoseValue;

import java.util.Arrays;

import util.ByteUtils;
import util.ClockValidator;

public class EnhancedGlucoseRecordCommand extends BleCommand {
    private final int recordIndex;

    public EnhancedGlucoseRecordCommand(int recordIndex) {
        this.recordIndex = recordIndex;
        // For example, recordIndex 513 is sent as 0x01, 0x02, and bits above the second byte are
        // dropped.
        setData(new byte[]{4, (byte) 0xB3, (byte) recordIndex, (byte) (recordIndex >> 8)}, false);
    }

    @Nullable
    public BloodGlucoseRecord parseRecord(byte[] data) {
        BloodGlucoseRecord record = null;

        // Only a reply of exactly 16 bytes is decoded. A null reply or any other length returns
        // null.
        if (data != null && data.length == 16) {
            byte[] sequenceNumberField = Arrays.copyOfRange(data, 0, 2);
            int sequenceNumber = ByteUtils.bytesToInt(sequenceNumberField);

            byte[] testTypeField = Arrays.copyOfRange(data, 2, 3);
            int testType = ByteUtils.bytesToInt(testTypeField);
            // Unknown test type and meal tag codes fall back to the constant at ordinal 0.
            if(testType >= BloodGlucoseTestType.values().length) {
                testType = 0;
            }

            byte[] testCounterField = Arrays.copyOfRange(data, 3, 5);
            int testCounter = ByteUtils.bytesToInt(testCounterField);

            byte[] timestampField = Arrays.copyOfRange(data, 5, 9);
            int date = ByteUtils.bytesToInt(timestampField);

            byte[] glucoseValueField = Arrays.copyOfRange(data, 9, 11);
            int value = ByteUtils.bytesToInt(glucoseValueField);

            byte[] mealTagField = Arrays.copyOfRange(data, 11, 12);
            int mealTag = ByteUtils.bytesToInt(mealTagField);
            if(mealTag >= MealTag.values().length) {
                mealTag = 0;
            }

            byte[] commentField = Arrays.copyOfRange(data, 12, 13);
            int comment = ByteUtils.bytesToInt(commentField);

            byte[] batteryLevelField = Arrays.copyOfRange(data, 13, 15);
            int batteryLevel = ByteUtils.bytesToInt(batteryLevelField);

            byte[] corruptionField = Arrays.copyOfRange(data, 15, 16);
            int corruption = ByteUtils.bytesToInt(corruptionField);
            // An unknown corruption code is treated as CORRUPT.
            if(corruption >= MeterCorruptionStatus.values().length) {
                corruption = MeterCorruptionStatus.CORRUPT.ordinal();
            }

            byte eventTag = 0;
            BloodGlucoseCommentType commentType = BloodGlucoseCommentType.NO_COMMENT;

            // Reflect meters send an event tag in the comment field
            if(deviceType == OneTouchDeviceType.VERIO_REFLECT || deviceType == OneTouchDeviceType.ULTRA_PLUS_REFLECT) {
                // For these meters the comment stays NO_COMMENT and the whole byte becomes the
                // event tag, even if it lies outside the comment enum.
                eventTag = (byte) comment;
            }
            else {
                // For other meters, including an unset deviceType, the byte maps to a comment only
                // when it is in range, otherwise NO_COMMENT. The event tag stays 0.
                if(comment < BloodGlucoseCommentType.values().length) {
                    commentType = BloodGlucoseCommentType.values()[comment];
                }
            }

            // Only CORRUPT marks the record corrupted, so ERROR records are not flagged, and the
            // device error is fixed to NO_ERROR. The test counter comes from the reply, not from
            // the requested index.
            record = new BloodGlucoseRecordBuilder()
                    .setDate(ClockValidator.toMillis(date))
                    .setValue(new BloodGlucoseValue(value))
                    .setTestType(BloodGlucoseTestType.values()[testType])
                    .setMealTag(MealTag.values()[mealTag])
                    .setBatteryLevel(batteryLevel)
                    .setCorrupted(MeterCorruptionStatus.values()[corruption] == MeterCorruptionStatus.CORRUPT)
                    .setComment(commentType)
                    .setEventTag(eventTag)
                    .setBatteryLevel(batteryLevel)
                    .setDeviceError(BloodGlucoseDeviceError.NO_ERROR)
                    .setTestCounter(testCounter)
                    .build();
        }
        return record;
    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.READ_ENHANCED_GLUCOSE_RECORD;
    }
}
