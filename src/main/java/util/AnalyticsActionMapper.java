/*
 * Maps an analytics label to an event action, then that action to a category, so a caller passes
 * getAction's result to getCategory; both switches end in a default, so every label yields some
 * action and every action a category.
 */
package util;

import com.fenvevik.devicesync.analytics.enums.AnalyticsEventAction;
import com.fenvevik.devicesync.analytics.enums.AnalyticsEventCategory;
import com.fenvevik.devicesync.analytics.enums.AnalyticsEventLabel;

/**
 * The action and category each analytics label is posted under.
 */
public final class AnalyticsActionMapper {
    private AnalyticsActionMapper() {
    }

    /**
     * A null label throws a NullPointerException, as switching on a null enum does.
     */
    public static AnalyticsEventAction getAction(AnalyticsEventLabel label) {
        switch (label) {
            case APP_INFO:
                return AnalyticsEventAction.APP_INFO_ACTION;
            case DEVICE_INFO:
            case DEVICE_TIME_ZONE:
            case FIRMWARE_VERSION:
                return AnalyticsEventAction.DEVICE_INFO_ACTION;
            case METER_TYPE:
                return AnalyticsEventAction.METER_PAIRED;
            case ERROR:
                return AnalyticsEventAction.METER_ERROR;
            case METER_CONNECTION_TIME:
            case METER_DISCONNECTION_TIME:
                return AnalyticsEventAction.METER_CONNECTION;
            case BLUETOOTH_MANAGER_STATE:
                return AnalyticsEventAction.METER_STATE;
            case BG_RECORD_INFO:
                return AnalyticsEventAction.BG_RECORD_READ;
            // All seven target-range labels share one action, so the action alone cannot tell them
            // apart.
            case TARGET_RANGES:
            case TARGET_RANGE_LOW:
            case TARGET_RANGE_HIGH:
            case BEFORE_MEAL_LOW:
            case BEFORE_MEAL_HIGH:
            case AFTER_MEAL_LOW:
            case AFTER_MEAL_HIGH:
                return AnalyticsEventAction.TARGET_RANGE_UPDATED;
            case OTR_ACCOUNT_CONNECT_CONTROL_TRANSFER:
            case OTR_ACCOUNT_CONNECT_TIME:
            case OTR_ACCOUNT_SKIP_TIME:
            case OTR_ACCOUNT_LAUNCHED_TIME:
            case OTR_ACCOUNT_CONNECTIVITY_ERROR:
            case OTR_ACCOUNT_DISCONNECTED_TIME:
                return AnalyticsEventAction.ACCOUNT_ACTIVITY;
            case SERVER_SYNC_TIME:
                return AnalyticsEventAction.SERVER_SYNCED;
            // A tap, a success and a first-time success are posted under the same action as the
            // sync itself.
            case SYNC_TO_OTR_CLOUD:
            case SYNC_NOW_SUCCESSFUL:
            case SYNC_NOW_TAP:
            case FIRST_TIME_SYNC_SUCCESSFUL:
                return AnalyticsEventAction.SYNCED_TO_OTR_CLOUD;
            case SYNC_TO_OTR_CLOUD_FAIL:
                return AnalyticsEventAction.SYNCED_TO_OTR_CLOUD_FAILED;
            case INSULIN_RECORD:
                return AnalyticsEventAction.INSULIN_RECORD_SYNCED;
            case LOCAL_STORAGE:
                return AnalyticsEventAction.LOCAL_STORAGE;
            case PARTNER_INFO:
                return AnalyticsEventAction.PARTNER_INITIALISED;
            // Any label not named above, including one added later, falls back to SCREEN_TIMING
            // and so to category APP.
            default:
                return AnalyticsEventAction.SCREEN_TIMING;
        }
    }

    /**
     * Takes the action, not the label: for example TARGET_RANGE_LOW gives TARGET_RANGE_UPDATED,
     * which lands in METER, while SYNC_NOW_TAP gives SYNCED_TO_OTR_CLOUD and lands in SYNC.
     */
    public static AnalyticsEventCategory getCategory(AnalyticsEventAction action) {
        switch (action) {
            case APP_INFO_ACTION:
            case SCREEN_TIMING:
            case PARTNER_INITIALISED:
                return AnalyticsEventCategory.APP;
            case ACCOUNT_ACTIVITY:
                return AnalyticsEventCategory.ACCOUNT;
            case SERVER_SYNCED:
            case SYNCED_TO_OTR_CLOUD:
            case SYNCED_TO_OTR_CLOUD_FAILED:
            case INSULIN_RECORD_SYNCED:
            case LOCAL_STORAGE:
                return AnalyticsEventCategory.SYNC;
            // Catches every meter action not listed above, such as DEVICE_INFO_ACTION,
            // METER_PAIRED, METER_ERROR, METER_STATE and TARGET_RANGE_UPDATED; a newly added
            // action also ends up here.
            default:
                return AnalyticsEventCategory.METER;
        }
    }
}
