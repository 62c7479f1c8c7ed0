/*
 * Immutable result of reading a meter: its clock, unit, the glucose targets keyed by target type,
 * record count, two mode flags and two version strings. The package-private constructor leaves
 * OneTouchDeviceInfoBuilder in this package as the way to make one.
 */
package com.fenvevik.devicesync.model;

import androidx.annotation.Nullable;

import com.fenvevik.devicesync.enumeration.BloodGlucoseTargetType;
import com.fenvevik.devicesync.enumeration.UnitOfMeasure;

import java.util.HashMap;

/**
 * What DeviceInfoOperation read from a meter. Built by OneTouchDeviceInfoBuilder.
 */
public final class OneTouchDeviceInfo {
    /**
     * Boxed so it can be null, which is the case when the builder's setClock was never called.
     */
    private final Long mClock;
    private final UnitOfMeasure mUnitOfMeasure;
    /**
     * The builder hands in a fresh copy of its map, but getBloodGlucoseTargets returns this map
     * itself, so a caller who changes it changes this object; target types never set are absent,
     * not zero.
     */
    private final HashMap<BloodGlucoseTargetType, Integer> mBloodGlucoseTargets;
    private final int mGlucoseRecordCount;
    private final boolean mReflectInBasicMode;
    private final boolean mVerioVueMealTag;
    /**
     * Empty strings, not null, when the builder never set them.
     */
    private final String mSoftwareVersion;
    private final String mBleVersion;

    /**
     * Parameter order must match the builder's build() call; the two booleans sit side by side and
     * would not be caught if swapped.
     */
    OneTouchDeviceInfo(Long clock, UnitOfMeasure unitOfMeasure, HashMap<BloodGlucoseTargetType, Integer> targets,
                       int glucoseRecordCount, boolean reflectInBasicMode, boolean verioVueMealTag,
                       String softwareVersion, String bleVersion) {
        mClock = clock;
        mUnitOfMeasure = unitOfMeasure;
        mBloodGlucoseTargets = targets;
        mGlucoseRecordCount = glucoseRecordCount;
        mReflectInBasicMode = reflectInBasicMode;
        mVerioVueMealTag = verioVueMealTag;
        mSoftwareVersion = softwareVersion;
        mBleVersion = bleVersion;
    }

    @Nullable
    public Long getClock() {
        return mClock;
    }

    public UnitOfMeasure getUnitOfMeasure() {
        return mUnitOfMeasure;
    }

    public HashMap<BloodGlucoseTargetType, Integer> getBloodGlucoseTargets() {
        return mBloodGlucoseTargets;
    }

    public int getGlucoseRecordCount() {
        return mGlucoseRecordCount;
    }

    public boolean isReflectInBasicMode() {
        return mReflectInBasicMode;
    }

    public boolean isVerioVueMealTag() {
        return mVerioVueMealTag;
    }

    public String getSoftwareVersion() {
        return mSoftwareVersion;
    }

    public String getBleVersion() {
        return mBleVersion;
    }
}
