/*
 * A mutable bag of optional event fields: target limits, device and app identity, and one glucose
 * reading's details. Numbers are boxed so an unset one stays null rather than 0.
 */
package com.fenvevik.devicesync.network.model;

/**
 * The data of one analytics event, stored as JSON and posted to the server. Unset fields are left
 * out of the JSON.
 */
public class AnalyticsPayload {
    /**
     * Declared as Object so a value of any type fits; it is the only field with a getter, the
     * others are write-only and reach the JSON through the serializer reading the fields.
     */
    private Object value;
    /**
     * Six target limits: high and low overall, before a meal and after a meal.
     */
    private Integer targetHigh;
    private Integer targetLow;
    private Integer beforeMealHigh;
    private Integer beforeMealLow;
    private Integer afterMealHigh;
    private Integer afterMealLow;
    /**
     * Device, OS and app identity, all as text.
     */
    private String deviceName;
    private String os;
    private String osVersion;
    private String appVersion;
    private String bundleId;
    private String appName;
    /**
     * The reading itself is a whole number; its unit is the separate text field at the end.
     */
    private Integer glucoseValue;
    /**
     * Date, test type, meal tag, comment, error and event tags are all text, so callers convert
     * enums and times to strings before setting them.
     */
    private String date;
    private String testType;
    private String mealTag;
    private String comment;
    /**
     * Boxed like the targets, so a payload without a battery level leaves it out rather than
     * sending 0.
     */
    private Integer batteryLevel;
    private String error;
    private String eventTags;
    private String unit;

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setTargetHigh(Integer targetHigh) {
        this.targetHigh = targetHigh;
    }

    public void setTargetLow(Integer targetLow) {
        this.targetLow = targetLow;
    }

    public void setBeforeMealHigh(Integer beforeMealHigh) {
        this.beforeMealHigh = beforeMealHigh;
    }

    public void setBeforeMealLow(Integer beforeMealLow) {
        this.beforeMealLow = beforeMealLow;
    }

    public void setAfterMealHigh(Integer afterMealHigh) {
        this.afterMealHigh = afterMealHigh;
    }

    public void setAfterMealLow(Integer afterMealLow) {
        this.afterMealLow = afterMealLow;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setGlucoseValue(Integer glucoseValue) {
        this.glucoseValue = glucoseValue;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTestType(String testType) {
        this.testType = testType;
    }

    public void setMealTag(String mealTag) {
        this.mealTag = mealTag;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setBatteryLevel(Integer batteryLevel) {
        this.batteryLevel = batteryLevel;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setEventTags(String eventTags) {
        this.eventTags = eventTags;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
