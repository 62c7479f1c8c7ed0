/*
 * Names the six glucose target limits: overall, before-meal and after-meal, each with a high and a
 * low.
 */
package com.fenvevik.devicesync.enumeration;

public enum BloodGlucoseTargetType {
    HIGH,
    LOW,
    BEFORE_MEAL_HIGH,
    BEFORE_MEAL_LOW,
    AFTER_MEAL_HIGH,
    AFTER_MEAL_LOW
}
