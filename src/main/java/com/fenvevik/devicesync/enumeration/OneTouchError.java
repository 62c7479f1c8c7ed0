package com.fenvevik.devicesync.enumeration;

/**
 * Errors reported to the listeners. setReason keeps the detail of the latest failure on the
 * constant and returns it, so a caller can pass it on in one expression.
 */
public enum OneTouchError {
    BLUETOOTH_NOT_SUPPORTED,
    BLUETOOTH_OFF,
    DEVICE_NOT_PAIRED,
    FAILED_TO_CONNECT,
    INSUFFICIENT_POWER,
    INVALID_PARAMETER,
    LOCATION_SERVICE_NOT_ENABLED,
    NO_ERROR,
    OPERATION_FAILED,
    OPERATION_NOT_SUPPORTED_BY_DEVICE,
    OPERATION_TIMED_OUT;

    private String mReason;

    public OneTouchError setReason(String reason) {
        mReason = reason;
        return this;
    }

    public String getReason() {
        return mReason;
    }
}
