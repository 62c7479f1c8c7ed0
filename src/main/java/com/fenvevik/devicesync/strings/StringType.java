/*
 * Each constant carries one fixed string, read through get(); callers format the ones holding %s,
 * %d or %04x placeholders.
 */
package com.fenvevik.devicesync.strings;

/**
 * Log texts, name patterns and library names of the SDK. Texts with placeholders are used with
 * String.format.
 */
public enum StringType {
    BLUETOOTH_SERVICE_ERROR("Bluetooth service error: %s"),
    CLOCK_OPERATION_STARTED("Clock operation started"),
    COMMAND_STARTED("Command started: %s"),
    COMMAND_SUCCEEDED("Command succeeded"),
    CONNECTED_TO("Connected to %s"),
    DEVICE_INFO_OPERATION_STARTED("Device info operation started"),
    /**
     * %d needs an integer argument; a string here would make String.format throw.
     */
    DISCOVERED_CHARACTERISTICS("Discovered %d characteristics"),
    DISCOVERED_SERVICES("Discovered %d services"),
    GLUCOSE_COUNTER_OPERATION_STARTED("Glucose counter operation started"),
    GLUCOSE_RECORDS_OPERATION_STARTED("Glucose records operation started"),
    /**
     * These two are names of native libraries, not log text.
     */
    LICENSE_NATIVE_LIBRARY("devicesync-license"),
    LOGGING_NATIVE_LIBRARY("devicesync-logging"),
    MCK_LICENSE_ERROR("License error: %s"),
    /**
     * A regular expression: OneTouch at the very start, then anything.
     */
    ONE_TOUCH("^OneTouch.*"),
    OPERATION_COMPLETE("Operation complete"),
    OPERATION_FAILED("Operation failed: %s"),
    SCANNING_FOR_DEVICES("Scanning for devices"),
    SENT_ACK_AND_FAILED("Sent acknowledgement of %s and failed"),
    SENT_ACK_AND_SUCCEEDED("Sent acknowledgement of %s and succeeded"),
    SENT_ACK_AND_WAITING("Sent acknowledgement of %s and waiting"),
    SENT_PACKET("Sent packet, expecting acknowledgement %s"),
    /**
     * %04x writes a number as at least four lowercase hex digits into the standard Bluetooth base
     * UUID, e.g. 0x1234 gives 00001234-0000-1000-8000-00805f9b34fb; a value above 0xffff gives
     * more digits and a malformed UUID.
     */
    SERVICE_UUID("0000%04x-0000-1000-8000-00805f9b34fb"),
    TARGET_RANGE_OPERATION_STARTED("Target range operation started"),
    VALUE_UPDATED("Value updated: %s");

    private final String mValue;

    StringType(String value) {
        mValue = value;
    }

    public String get() {
        return mValue;
    }
}
