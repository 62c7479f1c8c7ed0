/*
 * Record error values mirroring the three constants of BloodGlucoseDeviceError.
 */
package com.fenvevik.devicesync.enumeration;

public enum BloodGlucoseRecordError {
    NO_ERROR,
    HIGH_GLUCOSE,
    LOW_GLUCOSE
}
