/*
 * One analytics event: the sending device, a timestamp, its action, category and label, and an
 * AnalyticsPayload nested as an object. Fields have setters only; Gson takes the JSON keys from
 * the field names by default, so renaming a field changes the posted key.
 */
package com.fenvevik.devicesync.network.model;

/**
 * One event as posted to the analytics endpoint (Gson).
 */
public class EventRequest {
    private String deviceId;
    private String timestamp;
    private String action;
    private String category;
    private String label;
    private AnalyticsPayload payload;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPayload(AnalyticsPayload payload) {
        this.payload = payload;
    }
}
