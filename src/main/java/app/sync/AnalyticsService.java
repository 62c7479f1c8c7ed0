/*
 * Turns app activity into analytics events, stores them on the device and drives their upload to
 * the server. Each public send method checks the tracking permissions, fills a payload, wraps it
 * with buildEvent and passes the records to SyncWorker, which saves them on a background thread.
 * The shared callbacks chain the rest of the cycle. A saved batch holding a blood glucose record
 * triggers scheduleUpload, which stamps EVENT_UPLOAD_TIME and loads stored events. A non-empty
 * load is sent through ServerSyncService, a successful upload deletes events older than the stamp,
 * and the deletion stamps the time again.
 */
package app.sync;

import android.content.Context;
import android.os.Build;

import analytics.AnalyticsCallback;
import analytics.AnalyticsEventRecord;

import api.UploadCallback;

import com.google.gson.Gson;
import com.fenvevik.devicesync.analytics.enums.AnalyticsEventLabel;
import com.fenvevik.devicesync.analytics.enums.AnalyticsTrackingFlag;
import com.fenvevik.devicesync.enumeration.BloodGlucoseTargetType;
import com.fenvevik.devicesync.licensecheck.LicenseChecker;
import com.fenvevik.devicesync.model.BloodGlucoseRecord;
import com.fenvevik.devicesync.network.model.AnalyticsPayload;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import util.AnalyticsFlags;
import util.AnalyticsValueMapper;
import util.ConnectionTimer;
import util.Prefs;

import org.threeten.bp.Instant;

public class AnalyticsService extends BaseSyncService {

    /**
     * Context from the first getInstance call; both callbacks read it only when they fire.
     */
    private final Context context2;
    /**
     * Every SyncWorker call made here shares this callback, which links save, load and delete into
     * one upload cycle.
     */
    private final AnalyticsCallback syncCallback;
    /**
     * Given to ServerSyncService so that only a successful upload leads to deleting stored events.
     */
    private final UploadCallback uploadCallback;
    private static AnalyticsService instance;
    /**
     * Scratch payload that each send method replaces with a new object before filling it; nothing
     * in it carries over between calls.
     */
    private AnalyticsPayload eventModel;

    private AnalyticsService(Context context) {
        super(context);
        // Both callbacks are created before context2 is assigned; this works because they read
        // context2 only when invoked, after the constructor has finished.
        uploadCallback = new UploadCallback() {
            @Override
            public void onUploadSuccess() {
                // Reads the instant last written by scheduleUpload or onEventsDeleted and removes
                // stored events older than it.
                long eventUploadTime = Prefs.getLong(context2, "EVENT_UPLOAD_TIME");
                SyncWorker.deleteEventsBefore
                        (context2, Instant.ofEpochMilli(eventUploadTime), syncCallback);
            }
        };
        syncCallback = new AnalyticsCallback() {
            @Override
            public void onEventsSaved(List<AnalyticsEventRecord> list) {
                // An AtomicBoolean is used because the lambda below cannot reassign a local
                // variable.
                AtomicBoolean isEligibleForSync = new AtomicBoolean(false);
                list.forEach(record -> {
                    // Only a batch holding a blood glucose record starts an upload, and
                    // sendDeviceAndAppInfo produces only DEVICE_INFO and APP_INFO records, so its
                    // own save does not restart the chain.
                    if (record.getLabel().equals(AnalyticsEventLabel.BG_RECORD_INFO.toString())) {
                        isEligibleForSync.set(true);
                    }
                });
                // Either full or limited tracking permission is enough here.
                if (isEligibleForSync.get() && (AnalyticsFlags.isTrackingAllowed() || AnalyticsFlags.isLimitedTrackingAllowed())) {
                    scheduleUpload();
                    sendDeviceAndAppInfo();
                }
            }

            @Override
            public void onEventsDeleted() {
                // Stamps the time of this deletion so the next successful upload deletes only
                // events stored before it.
                Prefs.putLong(context2, "EVENT_UPLOAD_TIME", Instant.now().toEpochMilli());
            }

            @Override
            public void onEventsLoaded(List<AnalyticsEventRecord> list) {
                // An empty load makes no network request.
                if (list.size() > 0) {
                    ServerSyncService.getInstance(context2).sendEvents(list, uploadCallback);
                }
            }

        };
        context2 = context;
    }

    /**
     * Created lazily on the first call; contexts passed in later calls are ignored.
     */
    public static AnalyticsService getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsService(context);
        }
        return instance;
    }

    /**
     * Records one target value, labelled by the target type stored under BG_TARGET_RANGE. For
     * example, a stored AFTER_MEAL_LOW with range 70 gives an AFTER_MEAL_LOW event whose value is
     * 70. Only full tracking permission allows this; limited tracking does not.
     */
    public void sendTargetRange(int range) {
        if (AnalyticsFlags.isTrackingAllowed()) {
            AnalyticsEventLabel label;
            List<AnalyticsEventRecord> data = new ArrayList<>();
            String targetRangeGeneric = Prefs.getString(context2, "BG_TARGET_RANGE");
            eventModel = new AnalyticsPayload();
            eventModel.setValue(range);
            // Enum.valueOf needs the stored string to equal a constant name exactly, otherwise it
            // throws IllegalArgumentException.
            switch (BloodGlucoseTargetType.valueOf(targetRangeGeneric)) {
                case HIGH:
                    label = AnalyticsEventLabel.TARGET_RANGE_HIGH;
                    break;
                case LOW:
                    label = AnalyticsEventLabel.TARGET_RANGE_LOW;
                    break;
                case BEFORE_MEAL_HIGH:
                    label = AnalyticsEventLabel.BEFORE_MEAL_HIGH;
                    break;
                case BEFORE_MEAL_LOW:
                    label = AnalyticsEventLabel.BEFORE_MEAL_LOW;
                    break;
                case AFTER_MEAL_HIGH:
                    label = AnalyticsEventLabel.AFTER_MEAL_HIGH;
                    break;
                case AFTER_MEAL_LOW:
                    label = AnalyticsEventLabel.AFTER_MEAL_LOW;
                    break;
                default:
                    label = null;
            }
            // The label must also be enabled by the stored tracking flag; see isTrackingEnabled.
            if (isTrackingEnabled(label)) {
                AnalyticsEventRecord targetRangeRecord = buildEvent
                        (eventModel, label);
                data.add(targetRangeRecord);
                dispatchEvents(data);
            }
        }
    }

    /**
     * Packs all target ranges into a single event under the caller's label. Each map entry fills
     * its matching payload field, and any type missing from the map leaves that field unset. Only
     * full tracking permission allows this.
     */
    public void sendTargetRanges(HashMap<BloodGlucoseTargetType, Integer> targetRanges, AnalyticsEventLabel label) {
        if (AnalyticsFlags.isTrackingAllowed()) {
            if (isTrackingEnabled(label)) {
                List<AnalyticsEventRecord> data = new ArrayList<>();
                eventModel = new AnalyticsPayload();
                for (Map.Entry<BloodGlucoseTargetType, Integer> entry : targetRanges.entrySet()) {
                    switch (entry.getKey()) {
                        case HIGH:
                            eventModel.setTargetHigh(entry.getValue());
                            break;
                        case LOW:
                            eventModel.setTargetLow(entry.getValue());
                            break;
                        case BEFORE_MEAL_HIGH:
                            eventModel.setBeforeMealHigh(entry.getValue());
                            break;
                        case BEFORE_MEAL_LOW:
                            eventModel.setBeforeMealLow(entry.getValue());
                            break;
                        case AFTER_MEAL_HIGH:
                            eventModel.setAfterMealHigh(entry.getValue());
                            break;
                        case AFTER_MEAL_LOW:
                            eventModel.setAfterMealLow(entry.getValue());
                            break;
                    }
                }
                // One record is built however many entries the map has; an empty map gives a
                // record with no target fields.
                AnalyticsEventRecord targetRangeRecord = buildEvent
                        (eventModel, label);
                data.add(targetRangeRecord);
                dispatchEvents(data);
            }
        }
    }

    /**
     * Unlike the target-range methods, limited tracking is enough here, but
     * LicenseChecker.checkLicense must also pass.
     */
    public void sendEvent(AnalyticsEventLabel label, String value) {
        if ((AnalyticsFlags.isTrackingAllowed() || AnalyticsFlags.isLimitedTrackingAllowed()) && LicenseChecker.checkLicense(context2)) {
            if (isTrackingEnabled(label)) {
                List<AnalyticsEventRecord> data = new ArrayList<>();
                eventModel = new AnalyticsPayload();
                // Error text gets a fixed prefix, so "timeout" is stored as "Meter Communication
                // Error: timeout".
                if (label.equals(AnalyticsEventLabel.ERROR)) {
                    value = "Meter Communication Error: " + value;
                }
                eventModel.setValue(value);
                AnalyticsEventRecord eventRecord = buildEvent
                        (eventModel, label);
                data.add(eventRecord);
                dispatchEvents(data);
            }
        }
    }

    /**
     * Sends up to two records in one batch, and each is included only when its label is enabled.
     * Under isTrackingEnabled, DEVICE_INFO needs HIGH_BANDWIDTH, HIGH_BANDWIDTH_BLOOD_GLUCOSE or
     * DEBUG, and APP_INFO needs LOW_BANDWIDTH or DEBUG, so both records appear together only under
     * DEBUG.
     */
    public void sendDeviceAndAppInfo() {
        List<AnalyticsEventRecord> data = new ArrayList<>();
        if (AnalyticsFlags.isTrackingAllowed() || AnalyticsFlags.isLimitedTrackingAllowed()) {
            if (LicenseChecker.checkLicense(context2)) {
                AnalyticsEventLabel deviceInfoEventLabel = AnalyticsEventLabel.DEVICE_INFO;
                if (isTrackingEnabled
                        (deviceInfoEventLabel)) {
                    eventModel = new AnalyticsPayload();
                    String deviceName = Build.MODEL;
                    eventModel.setDeviceName(deviceName);
                    String os = "Android";
                    eventModel.setOs(os);
                    String deviceOSVersion = Build.VERSION.RELEASE;
                    eventModel.setOsVersion(deviceOSVersion);
                    AnalyticsEventRecord deviceInfoRecord = buildEvent
                            (eventModel, deviceInfoEventLabel);
                    data.add(deviceInfoRecord);
                }
                AnalyticsEventLabel appInfoEventLabel = AnalyticsEventLabel.APP_INFO;
                if (isTrackingEnabled(appInfoEventLabel)) {
                    // The package name and the user-visible label come from the application
                    // context and the PackageManager.
                    String bundleId = context2.getApplicationContext().getPackageName();
                    String appName = context2.getApplicationContext().getApplicationInfo().loadLabel(context2.getPackageManager()).toString();
                    eventModel = new AnalyticsPayload();
                    eventModel.setAppVersion("4.7");
                    eventModel.setBundleId(bundleId);
                    eventModel.setAppName(appName);
                    AnalyticsEventRecord appInfoEventRecord = buildEvent(eventModel, appInfoEventLabel);
                    data.add(appInfoEventRecord);
                }
                // Dispatched even when neither label is enabled, in which case the list is empty.
                dispatchEvents(data);
            }
        }
    }

    /**
     * Records each blood glucose reading newer than the stored LAST_BG_RECORD_DATE as its own
     * event. If none qualifies, it starts an upload cycle directly instead.
     */
    public void sendBloodGlucoseRecords(List<BloodGlucoseRecord> bloodGlucoseRecords, AnalyticsEventLabel label) {
        List<AnalyticsEventRecord> data = new ArrayList<>();
        // Without any tracking permission it returns at once, so no upload is scheduled either.
        if (!AnalyticsFlags.isTrackingAllowed() && !AnalyticsFlags.isLimitedTrackingAllowed()) {
            return;
        }
        if (isTrackingEnabled(label)) {
            String bgUnit = Prefs.getString(context2, "UNIT_OF_MEASURE");
            // Sorts the caller's list in place, oldest first, so the watermark only moves forward.
            // Example: stored 1000, dates 1200, 900, 1100 become 900, 1100, 1200. 900 is skipped,
            // 1100 and 1200 are recorded, and the watermark ends at 1200. Unsorted, 1200 would
            // come first and 1100 would then be skipped.
            bloodGlucoseRecords.sort(Comparator.comparing(AnalyticsService::toInstant));
            // Only records newer than the last one sent are recorded
            for (BloodGlucoseRecord bloodGlucoseRecord : bloodGlucoseRecords) {
                if (bloodGlucoseRecord.getDate() > Prefs.getLong(context2,
                        "LAST_BG_RECORD_DATE")) {
                    // The watermark advances for each record as it is built, before the batch is
                    // dispatched.
                    Prefs.putLong(context2, "LAST_BG_RECORD_DATE",
                            bloodGlucoseRecord.getDate());
                    eventModel = new AnalyticsPayload();
                    eventModel.setGlucoseValue(bloodGlucoseRecord.getValue());
                    eventModel.setDate(ConnectionTimer.formatEpochMillis(bloodGlucoseRecord.getDate()));
                    eventModel.setTestType(AnalyticsValueMapper.mapTestType(bloodGlucoseRecord.getTestType()));
                    eventModel.setMealTag(AnalyticsValueMapper.mapMealTag(bloodGlucoseRecord.getMealTag()));
                    eventModel.setComment(AnalyticsValueMapper.mapComment(bloodGlucoseRecord.getComment()));
                    eventModel.setBatteryLevel(bloodGlucoseRecord.getBatteryLevel());
                    eventModel.setError(AnalyticsValueMapper.mapError(bloodGlucoseRecord.getError()));
                    eventModel.setEventTags(AnalyticsValueMapper.mapEventTags(bloodGlucoseRecord.getEventTags()));
                    // Falls back to mg/dL when no unit has been stored.
                    String bgUnitPayload = bgUnit != null ? bgUnit : "mg/dL";
                    eventModel.setUnit(bgUnitPayload);
                    AnalyticsEventRecord bloodGlucoseEventRecord = buildEvent
                            (eventModel, label);
                    data.add(bloodGlucoseEventRecord);
                }
            }
        }
        // Saving a non-empty batch of BG_RECORD_INFO records leads to onEventsSaved, which starts
        // the upload. With nothing new, that never fires, so the upload and the device and app
        // info are started here.
        if (data.size() > 0) {
            dispatchEvents(data);
        } else {
            scheduleUpload();
            sendDeviceAndAppInfo();
        }
    }

    /**
     * Stores the current instant as EVENT_UPLOAD_TIME and then asks SyncWorker for the stored
     * events at that instant; the result arrives in onEventsLoaded.
     */
    public void scheduleUpload() {
        Instant instant = Instant.now();
        Prefs.putLong(context2, "EVENT_UPLOAD_TIME",
                instant.toEpochMilli());
        SyncWorker.loadEventsSince(context2, instant, syncCallback);
    }

    /**
     * Sort key for sendBloodGlucoseRecords; comparing these instants gives the same order as
     * comparing the epoch milliseconds.
     */
    private static Instant toInstant(BloodGlucoseRecord record) {
        return Instant.ofEpochMilli(record.getDate());
    }

    /**
     * The label is stored as its toString form, which ServerSyncService parses back with valueOf
     * and onEventsSaved compares. toString must therefore return the constant name. The payload is
     * stored as Gson JSON, and the generation time later becomes the request timestamp.
     */
    private AnalyticsEventRecord buildEvent(AnalyticsPayload eventModel, AnalyticsEventLabel label) {
        AnalyticsEventRecord eventRecord = new AnalyticsEventRecord();
        eventRecord.setId(0);
        eventRecord.setGenerationTime(Instant.now());
        eventRecord.setLabel(label.toString());
        eventRecord.setEventData(new Gson().toJson(eventModel));
        return eventRecord;
    }

    /**
     * A null flag turns off the master switch but leaves the previously stored flag string in
     * place. Enum.valueOf rejects unknown names with IllegalArgumentException before anything is
     * written.
     */
    public void setTrackingFlag(String trackingFlag) {
        if (trackingFlag != null) {
            Prefs.putString(context2, "ANALYTICS_TRACKING_FLAG",
                    AnalyticsTrackingFlag.valueOf(trackingFlag).toString());
            Prefs.putBoolean
                    (context2, "IS_ANALYTICS_FLAG_ENABLED", true);
        } else {
            Prefs.putBoolean
                    (context2, "IS_ANALYTICS_FLAG_ENABLED", false);
        }
    }

    /**
     * The save runs on a background thread; syncCallback.onEventsSaved follows only if the
     * repository reports success.
     */
    private void dispatchEvents(List<AnalyticsEventRecord> eventList) {
        SyncWorker.uploadEvents(context2, eventList,
                syncCallback);
    }

}
