package com.fenvevik.devicesync.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.fenvevik.devicesync.enumeration.BloodGlucoseCommentType;
import com.fenvevik.devicesync.enumeration.BloodGlucoseDeviceError;
import com.fenvevik.devicesync.enumeration.BloodGlucoseRecordError;
import com.fenvevik.devicesync.enumeration.BloodGlucoseTestType;
import com.fenvevik.devicesync.enumeration.EventTag;
import com.fenvevik.devicesync.enumeration.MealTag;

import java.util.ArrayList;

/**
 * Blood glucose record read from the meters.
 */
public class BloodGlucoseRecord implements Parcelable {

    private final BloodGlucoseValue mValue;
    private final long mDate;
    private final BloodGlucoseTestType mTestType;
    private final MealTag mMealTag;
    private final BloodGlucoseCommentType mComment;
    private final int mBatteryLevel;
    private final BloodGlucoseDeviceError mDeviceError;
    private final boolean mIsCorrupted;
    private final int mAnchor;
    private final java.util.ArrayList<EventTag> mEventTags;

    /** Parcelable logic methods**/
    public static final Creator<BloodGlucoseRecord> CREATOR =
            new Creator<BloodGlucoseRecord>() {
                @Override
                public BloodGlucoseRecord createFromParcel(Parcel source) {
                    return new BloodGlucoseRecord(source);
                }

                @Override
                public BloodGlucoseRecord[] newArray(int size) {
                    return new BloodGlucoseRecord[size];
                }
            };

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering either side shifts
     * every later read onto the wrong field.
     */
    private BloodGlucoseRecord(Parcel parcel) {
        /* parcelable read implementation */
        mValue = parcel.readParcelable(BloodGlucoseValue.class.getClassLoader());
        mDate = parcel.readLong();
        int testType = parcel.readInt();
        // Enums travel as ordinals, so reordering or inserting constants in these enums changes
        // what a stored parcel decodes to. An out-of-range ordinal throws
        // ArrayIndexOutOfBoundsException.
        mTestType = BloodGlucoseTestType.values()[testType];
        int mealTag = parcel.readInt();
        mMealTag = MealTag.values()[mealTag];
        int comment = parcel.readInt();
        mComment = BloodGlucoseCommentType.values()[comment];
        mBatteryLevel = parcel.readInt();
        mDeviceError = BloodGlucoseDeviceError.values()[parcel.readInt()];
        // The boolean travels as one byte, and any nonzero byte reads as true.
        mIsCorrupted = parcel.readByte() != 0;
        mAnchor = parcel.readInt();
        // Event tags travel packed into a single byte and are rebuilt into a new list here.
        mEventTags = EventTag.eventList(parcel.readByte());
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order must match the parcel constructor field for field.
        parcel.writeParcelable(mValue, flags);
        parcel.writeLong(mDate);
        parcel.writeInt(mTestType.ordinal());
        parcel.writeInt(mMealTag.ordinal());
        parcel.writeInt(mComment.ordinal());
        parcel.writeInt(mBatteryLevel);
        parcel.writeInt(mDeviceError.ordinal());
        parcel.writeByte((byte) (mIsCorrupted ? 1 : 0));
        parcel.writeInt(mAnchor);
        parcel.writeByte(EventTag.getEventTagFromList(mEventTags));
    }

    @Override
    public int describeContents() {
        return 0;
    }
    /** Parcelable logic methods ends**/

    /* package*/
    /**
     * Non-public constructor
     */
    BloodGlucoseRecord(BloodGlucoseValue value,
                       long date,
                       BloodGlucoseTestType testType,
                       MealTag mealTag,
                       BloodGlucoseCommentType comment,
                       int battery,
                       BloodGlucoseDeviceError deviceError,
                       boolean dataCorrupted,
                       int anchor,
                       byte eventTags) {
        mValue = value;
        mDate = date;
        mTestType = testType;
        mMealTag = mealTag;
        mComment = comment;
        mBatteryLevel = battery;
        mDeviceError = deviceError;
        mIsCorrupted = dataCorrupted;
        mAnchor = anchor;
        // The packed tag byte is expanded into a list once, at construction.
        mEventTags = EventTag.eventList(eventTags);
    }

    /** Get methods */

    /**
     * Get the anchor
     * @return the value of the anchor
     */
    public int getAnchor() {
        return mAnchor;
    }

    /**
     * Get the battery level
     * @return the battery level
     */
    public int getBatteryLevel() {
        return mBatteryLevel;
    }

    /**
     * Get the comment
     * @return the comment of the record
     */
    public BloodGlucoseCommentType getComment() {
        return mComment;
    }

    /**
     * Get the date
     * @return the date of the record
     */
    public long getDate() {
        return mDate;
    }

    /**
     * Get the error
     * @return the error found in the record
     */
    @NonNull
    public BloodGlucoseRecordError getError() {
        // Errors reported by the device take precedence over the range checks. The range checks
        // skip the -1 that getValue returns on a data error. For example, 15 gives LOW_GLUCOSE,
        // 601 gives HIGH_GLUCOSE, and 20 or 600 give NO_ERROR.
        if (mDeviceError == BloodGlucoseDeviceError.HIGH_GLUCOSE) {
            return BloodGlucoseRecordError.HIGH_GLUCOSE;
        } else if (mDeviceError == BloodGlucoseDeviceError.LOW_GLUCOSE) {
            return BloodGlucoseRecordError.LOW_GLUCOSE;
        } else if (getValue() > -1
                   && getValue() < BloodGlucoseValue.MINIMUM_VALUE) {
            return BloodGlucoseRecordError.LOW_GLUCOSE;
        } else if (getValue() > -1
                   && getValue() > BloodGlucoseValue.MAXIMUM_VALUE) {
            return BloodGlucoseRecordError.HIGH_GLUCOSE;
        } else {
            return BloodGlucoseRecordError.NO_ERROR;
        }
    }

    /**
     * Get event tags
     * @return the event tags of the record
     */
    public java.util.ArrayList<EventTag> getEventTags() {
        // Returns the record's own list, so changes made by a caller are seen by this record.
        return mEventTags;
    }

    /**
     * Get event tags as string
     * @return the event tags of the record
     */
    public String getEventTagsAsString() {
        return EventTag.eventListAsString(mEventTags);
    }

    /**
     * Get the meal tag
     * @return the meal tag of the record
     */
    public MealTag getMealTag() {
        return mMealTag;
    }

    /**
     * Get the test type
     * @return the test type of the record
     */
    public BloodGlucoseTestType getTestType() {
        return mTestType;
    }

    /**
     * Get the blood glucose value
     * @return the blood glucose value of the record, or -1 if the device reported a data error
     */
    @Nullable
    public int getValue() {
        // A data error hides the stored value behind -1. A null device error falls through to the
        // raw value.
        if (mDeviceError != null
                && mDeviceError.hasDataError()) {
            return -1;
        } else {
            return mValue.getRawValue();
        }
    }

    /**
     * Returns if the current record has a corrupted value.
     * @return Whether the record was corrupted
     */
    @VisibleForTesting
    public boolean isCorrupted() {
        return mIsCorrupted;
    }
}
