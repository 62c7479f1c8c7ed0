package com.fenvevik.devicesync.enumeration;

/**
 * The kind of test a record holds. Looked up by the meter's code, so the ordinal is that code.
 */
public enum BloodGlucoseTestType {
    BLOOD_TEST,
    CONTROL_SOLUTION_TEST
}
