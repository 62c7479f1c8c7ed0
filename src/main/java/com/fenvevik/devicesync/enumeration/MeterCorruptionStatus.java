package com.fenvevik.devicesync.enumeration;

/**
 * The corruption byte of a record. Looked up by the meter's code, so the ordinal is that code.
 */
public enum MeterCorruptionStatus {
    NOT_CORRUPT,
    CORRUPT,
    ERROR
}
