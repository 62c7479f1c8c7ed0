/*
 * Action constants for analytics events, each carrying the fixed text reported for it.
 */
package com.fenvevik.devicesync.analytics.enums;

/**
 * The action an event reports, as mapped from its label by AnalyticsActionMapper.
 */
public enum AnalyticsEventAction {
    APP_INFO_ACTION("App Info"),
    DEVICE_INFO_ACTION("Device Info"),
    METER_PAIRED("Meter Paired"),
    METER_ERROR("Meter Error"),
    METER_CONNECTION("Meter Connection"),
    METER_STATE("Meter State"),
    BG_RECORD_READ("BG Record Read"),
    TARGET_RANGE_UPDATED("Target Range Updated"),
    SCREEN_TIMING("Screen Timing"),
    ACCOUNT_ACTIVITY("Account Activity"),
    SERVER_SYNCED("Server Synced"),
    SYNCED_TO_OTR_CLOUD("Synced To Cloud"),
    SYNCED_TO_OTR_CLOUD_FAILED("Sync To Cloud Failed"),
    INSULIN_RECORD_SYNCED("Insulin Record Synced"),
    LOCAL_STORAGE("Local Storage"),
    PARTNER_INITIALISED("Partner Initialised");

    private final String mAction;

    AnalyticsEventAction(String action) {
        mAction = action;
    }

    /**
     * Returns the text given at construction, which can differ from the name: SYNCED_TO_OTR_CLOUD
     * gives "Synced To Cloud", so use this rather than name() for the reported value.
     */
    public String getEventActionString() {
        return mAction;
    }
}
