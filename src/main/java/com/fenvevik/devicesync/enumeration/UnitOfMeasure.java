package com.fenvevik.devicesync.enumeration;

/**
 * The meter's unit; the meter's code is the ordinal.
 */
public enum UnitOfMeasure {
    MGDL,
    MMOLL
}
