/*
 * Fluent setters fill fields, each returning the builder, and build() passes them all to a new
 * BloodGlucoseRecord. The builder is never reset, so build() can be called again and every field
 * not set again keeps its earlier value.
 */
package com.fenvevik.devicesync.model;

import com.fenvevik.devicesync.enumeration.BloodGlucoseCommentType;
import com.fenvevik.devicesync.enumeration.BloodGlucoseDeviceError;
import com.fenvevik.devicesync.enumeration.BloodGlucoseTestType;
import com.fenvevik.devicesync.enumeration.MealTag;

/**
 * Builds a BloodGlucoseRecord from the fields of a meter record. The test counter becomes the
 * record's anchor.
 */
public final class BloodGlucoseRecordBuilder {
    /**
     * A field never set keeps its Java default: 0 for numbers, null for objects, and false for
     * mCorrupted, so a record built without setCorrupted counts as not corrupted.
     */
    private long mDate;
    private BloodGlucoseValue mValue;
    private BloodGlucoseTestType mTestType;
    private MealTag mMealTag;
    private BloodGlucoseCommentType mComment;
    private byte mEventTag;
    private boolean mCorrupted;
    private BloodGlucoseDeviceError mDeviceError;
    /**
     * Stored as given, with no range check; a negative counter passes through to the record.
     */
    private int mTestCounter;
    private int mBatteryLevel;

    public BloodGlucoseRecordBuilder setDate(long date) {
        mDate = date;
        return this;
    }

    public BloodGlucoseRecordBuilder setValue(BloodGlucoseValue value) {
        mValue = value;
        return this;
    }

    public BloodGlucoseRecordBuilder setTestType(BloodGlucoseTestType testType) {
        mTestType = testType;
        return this;
    }

    public BloodGlucoseRecordBuilder setMealTag(MealTag mealTag) {
        mMealTag = mealTag;
        return this;
    }

    public BloodGlucoseRecordBuilder setComment(BloodGlucoseCommentType comment) {
        mComment = comment;
        return this;
    }

    public BloodGlucoseRecordBuilder setEventTag(byte eventTag) {
        mEventTag = eventTag;
        return this;
    }

    public BloodGlucoseRecordBuilder setCorrupted(boolean corrupted) {
        mCorrupted = corrupted;
        return this;
    }

    public BloodGlucoseRecordBuilder setDeviceError(BloodGlucoseDeviceError deviceError) {
        mDeviceError = deviceError;
        return this;
    }

    public BloodGlucoseRecordBuilder setTestCounter(int testCounter) {
        mTestCounter = testCounter;
        return this;
    }

    public BloodGlucoseRecordBuilder setBatteryLevel(int batteryLevel) {
        mBatteryLevel = batteryLevel;
        return this;
    }

    public BloodGlucoseRecord build() {
        // The constructor takes value before date, and battery level before device error, an order
        // unlike the setters'; a change to either side must keep the arguments matched by type and
        // meaning, since the two ints and the two enums of the same kind would not be caught if
        // swapped.
        return new BloodGlucoseRecord(mValue, mDate, mTestType, mMealTag, mComment, mBatteryLevel,
                mDeviceError, mCorrupted, mTestCounter, mEventTag);
    }
}
