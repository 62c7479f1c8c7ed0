package com.fenvevik.devicesync.enumeration;

/**
 * The meter models the SDK talks to. The ordinal is written into parcels, so new models go last.
 */
public enum OneTouchDeviceType {
    VERIO_VUE,
    SELECT_PLUS2,
    SELECT_PLUS_FLEX,
    VERIO_FLEX,
    ULTRA_PLUS_FLEX,
    VERIO_REFLECT,
    ULTRA_PLUS_REFLECT;

    public boolean isReflectMeter() {
        return this == VERIO_REFLECT || this == ULTRA_PLUS_REFLECT;
    }

    public boolean isVueMeter() {
        return this == VERIO_VUE;
    }

    public boolean isSelectPlus2Meter() {
        return this == SELECT_PLUS2;
    }

    public boolean isFlexMeter() {
        return this == SELECT_PLUS_FLEX || this == VERIO_FLEX || this == ULTRA_PLUS_FLEX;
    }
}
