/*
 * Four analytics event categories, each holding the fixed text that getEventCategoryString
 * returns.
 */
package com.fenvevik.devicesync.analytics.enums;

public enum AnalyticsEventCategory {
    APP("App"),
    METER("Meter"),
    ACCOUNT("Account"),
    SYNC("Sync");

    private final String mCategory;

    AnalyticsEventCategory(String category) {
        mCategory = category;
    }

    public String getEventCategoryString() {
        return mCategory;
    }
}
