/*
 * Collects a meter's answers as each arrives; every setter returns the builder, so answers can be
 * set in any order. build() takes a snapshot into an immutable OneTouchDeviceInfo.
 */
package com.fenvevik.devicesync.model;

import com.fenvevik.devicesync.enumeration.BloodGlucoseTargetType;
import com.fenvevik.devicesync.enumeration.UnitOfMeasure;

import java.util.HashMap;

/**
 * Collects the answers of DeviceInfoOperation's commands as they arrive.
 */
public final class OneTouchDeviceInfoBuilder {
    /**
     * Null until setClock; passing null later clears an earlier clock.
     */
    private Long mClock;
    private UnitOfMeasure mUnitOfMeasure;
    /**
     * One entry per target type: setting a type again replaces its value, e.g. HIGH set to 180 and
     * then 200 keeps 200.
     */
    private final HashMap<BloodGlucoseTargetType, Integer> mTargets = new HashMap<>();
    private int mGlucoseRecordCount;
    private boolean mReflectInBasicMode;
    private boolean mVerioVueMealTag;
    /**
     * Start empty so the built info holds no null version unless a setter passes null.
     */
    private String mSoftwareVersion = "";
    private String mBleVersion = "";

    public OneTouchDeviceInfoBuilder setClock(Long clock) {
        mClock = clock;
        return this;
    }

    public OneTouchDeviceInfoBuilder setUnitOfMeasure(UnitOfMeasure unitOfMeasure) {
        mUnitOfMeasure = unitOfMeasure;
        return this;
    }

    public OneTouchDeviceInfoBuilder setBloodGlucoseTargetType(BloodGlucoseTargetType type, int value) {
        mTargets.put(type, value);
        return this;
    }

    public OneTouchDeviceInfoBuilder setGlucoseRecordCount(int count) {
        mGlucoseRecordCount = count;
        return this;
    }

    public OneTouchDeviceInfoBuilder setReflectInBasicMode(boolean basicMode) {
        mReflectInBasicMode = basicMode;
        return this;
    }

    public OneTouchDeviceInfoBuilder setVerioVueMealTag(boolean mealTag) {
        mVerioVueMealTag = mealTag;
        return this;
    }

    public OneTouchDeviceInfoBuilder setSoftwareVersion(String softwareVersion) {
        mSoftwareVersion = softwareVersion;
        return this;
    }

    public OneTouchDeviceInfoBuilder setBleVersion(String bleVersion) {
        mBleVersion = bleVersion;
        return this;
    }

    public OneTouchDeviceInfo build() {
        // The targets map is copied so later setBloodGlucoseTargetType calls do not change an info
        // already built; the other fields are values or immutable strings.
        return new OneTouchDeviceInfo(mClock, mUnitOfMeasure, new HashMap<>(mTargets), mGlucoseRecordCount,
                mReflectInBasicMode, mVerioVueMealTag, mSoftwareVersion, mBleVersion);
    }
}
