package com.fenvevik.devicesync.enumeration;

/**
 * The meal tag of a record. Looked up by the meter's code, so the ordinal is that code.
 */
public enum MealTag {
    NO_MEAL_TAG,
    BEFORE_MEAL,
    AFTER_MEAL
}
