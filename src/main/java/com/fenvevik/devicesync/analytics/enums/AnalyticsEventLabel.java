package com.fenvevik.devicesync.analytics.enums;

import java.util.Locale;

/**
 * What an analytics event is about. The enum name is stored with the event; the label string is
 * what the server receives.
 */
public enum AnalyticsEventLabel {
    METER_TYPE,
    ERROR,
    SERVER_SYNC_TIME,
    CONNECTION_SCREEN_LAUNCH_TIME,
    DONE_CLICKED_TIME,
    METER_PAIR_CONTROL_TRANSFER,
    OTR_ACCOUNT_CONNECT_CONTROL_TRANSFER,
    OTR_ACCOUNT_CONNECT_TIME,
    OTR_ACCOUNT_SKIP_TIME,
    METER_PAIRING_SKIP_TIME,
    OTR_ACCOUNT_LAUNCHED_TIME,
    OTR_ACCOUNT_CONNECTIVITY_ERROR,
    OTR_ACCOUNT_DISCONNECTED_TIME,
    UNPAIR_METER_TIME,
    SYNC_NOW_SUCCESSFUL,
    SYNC_NOW_TAP,
    SYNC_TO_OTR_CLOUD,
    FIRST_TIME_SYNC_SUCCESSFUL,
    LOCAL_STORAGE,
    PARTNER_INFO,
    INSULIN_RECORD,
    SYNC_TO_OTR_CLOUD_FAIL,
    METER_CONNECTION_TIME,
    METER_DISCONNECTION_TIME,
    TARGET_RANGES,
    TARGET_RANGE_LOW,
    TARGET_RANGE_HIGH,
    BEFORE_MEAL_LOW,
    BEFORE_MEAL_HIGH,
    AFTER_MEAL_LOW,
    AFTER_MEAL_HIGH,
    DEVICE_INFO,
    BG_RECORD_INFO,
    APP_INFO,
    BLUETOOTH_MANAGER_STATE,
    FIRMWARE_VERSION,
    DEVICE_TIME_ZONE;

    /**
     * The name in words, "METER_TYPE" giving "Meter Type".
     */
    public String getEventLabelString() {
        StringBuilder sb = new StringBuilder();
        for (String word : name().split("_")) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(word.charAt(0)).append(word.substring(1).toLowerCase(Locale.ROOT));
        }
        return sb.toString();
    }
}
