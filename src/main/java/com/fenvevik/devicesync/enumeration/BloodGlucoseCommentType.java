package com.fenvevik.devicesync.enumeration;

/**
 * The comment of a record. Looked up by the meter's code, so the ordinal is that code.
 */
public enum BloodGlucoseCommentType {
    NO_COMMENT,
    NOT_ENOUGH_FOOD,
    TOO_MUCH_FOOD,
    MILD_EXERCISE,
    HARD_EXERCISE,
    MEDICATION,
    STRESS,
    ILLNESS,
    FEEL_HYPO,
    MENSES,
    VACATION,
    OTHER
}
