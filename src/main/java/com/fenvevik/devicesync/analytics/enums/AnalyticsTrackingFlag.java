package com.fenvevik.devicesync.analytics.enums;

/**
 * The tracking level the licence server grants; BaseSyncService.isTrackingEnabled reads it.
 */
public enum AnalyticsTrackingFlag {
    DEBUG,
    HIGH_BANDWIDTH,
    HIGH_BANDWIDTH_BLOOD_GLUCOSE,
    LOW_BANDWIDTH,
    LOW_BANDWIDTH_BLOOD_GLUCOSE
}
