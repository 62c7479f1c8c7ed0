package com.fenvevik.devicesync.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvevik.devicesync.enumeration.UnitOfMeasure;

public final class BloodGlucoseValue implements Parcelable {
    /** Parcelable logic methods**/
    public static final Creator<BloodGlucoseValue> CREATOR = new Creator<BloodGlucoseValue>() {
        @Override
        public BloodGlucoseValue createFromParcel(Parcel in) {
            return new BloodGlucoseValue(in);
        }

        @Override
        public BloodGlucoseValue[] newArray(int size) {
            return new BloodGlucoseValue[size];
        }
    };

    private final int mRawValue;

    /**
     * Inclusive valid range in mg/dL. BloodGlucoseRecord reports values outside it as LOW or HIGH.
     */
    static final int MINIMUM_VALUE = 20;
    static final int MAXIMUM_VALUE = 600;

    /**
     * Instantiates a blood glucose value with the meter's inputted raw data.
     * @param value the raw value
     */
    public BloodGlucoseValue(int value) {
        mRawValue = value;
    }

    private BloodGlucoseValue(Parcel parcel) {
        mRawValue = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(mRawValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    /** Parcelable logic methods ends**/

    private float getMGDLValue() {
        // The raw value is treated as mg/dL and returned unchanged.
        return mRawValue;
    }

    // mg/dL to mmol/L, rounded to one decimal
    private float getMMOLValue() {
        // Multiplying by 0.555 gives ten times the mmol/L value, and rounding before dividing by
        // 10 keeps one decimal. For example, 100 becomes 55.5, then 56, then 5.6.
        return (float) Math.round(mRawValue * 0.555F) / 10;
    }

    /**
     * Returns the unprocessed inputted blood glucose value.
     * @return the raw value
     */
    public int getRawValue() {
        return mRawValue;
    }

    /**
     * Returns the converted value in the desired unit of measure
     * @param unit the unit of measure
     * @return the converted value
     */
    public float getValue(UnitOfMeasure unit) {
        // Any unit other than MMOLL, null included, yields mg/dL.
        if (unit == UnitOfMeasure.MMOLL) {
            return getMMOLValue();
        } else {
            return getMGDLValue();
        }
    }
}
