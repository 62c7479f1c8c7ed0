package com.fenvevik.devicesync.enumeration;

/**
 * The error byte of a record. Looked up by the meter's code, so the ordinal is that code.
 */
public enum BloodGlucoseDeviceError {
    NO_ERROR,
    HIGH_GLUCOSE,
    LOW_GLUCOSE;

    /**
     * A high or low reading is outside what the meter can measure, so its value is not a reading.
     */
    public boolean hasDataError() {
        return this != NO_ERROR;
    }
}
