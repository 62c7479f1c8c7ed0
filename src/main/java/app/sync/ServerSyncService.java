/*
 * Converts stored analytics records into EventRequest objects and posts them to the server in a
 * single asynchronous call. sendEvents maps each record's label to an action and category and
 * rebuilds its payload from the stored JSON. It then appends one SERVER_SYNC_TIME entry and hands
 * the list to enqueueUpload, which reports back through the UploadCallback only when the response
 * is successful. Only one instance exists, created on the first getInstance call.
 */
package app.sync;

import android.content.Context;

import analytics.AnalyticsEventRecord;

import api.LicenseApi;
import api.UploadCallback;

import com.google.gson.Gson;
import com.fenvevik.devicesync.analytics.enums.AnalyticsEventAction;
import com.fenvevik.devicesync.analytics.enums.AnalyticsEventCategory;
import com.fenvevik.devicesync.analytics.enums.AnalyticsEventLabel;
import com.fenvevik.devicesync.network.model.AnalyticsPayload;
import com.fenvevik.devicesync.network.model.EventRequest;

import java.util.ArrayList;
import java.util.List;

import util.AnalyticsActionMapper;
import util.ConnectionTimer;
import util.DeviceInfoProvider;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ServerSyncService extends BaseSyncService {

    /**
     * Used for the device id in each request and for the network check before posting.
     */
    private Context context;
    private static ServerSyncService instance;

    private ServerSyncService(Context context) {
        super(context);
        this.context = context;
    }

    public static ServerSyncService getInstance(Context context) {
        if (instance == null) {
            instance = new ServerSyncService(context);
        }
        return instance;
    }

    void sendEvents(List<AnalyticsEventRecord> eventList, UploadCallback uploadCallback) {
        AnalyticsEventCategory eventCategory;
        List<EventRequest> eventRequestList = new ArrayList<>();
        for (AnalyticsEventRecord analyticsEventRecord : eventList) {
            // The stored label must equal a constant name, or valueOf throws and the whole batch
            // is abandoned.
            AnalyticsEventLabel eventLabel = AnalyticsEventLabel.
                    valueOf(analyticsEventRecord.getLabel());
            AnalyticsEventAction eventAction = AnalyticsActionMapper.getAction
                    (AnalyticsEventLabel.valueOf(analyticsEventRecord.getLabel()));
            eventCategory = AnalyticsActionMapper.getCategory(eventAction);
            AnalyticsPayload eventModel;
            // Device and app info are sent as their raw JSON with double quotes swapped for single ones
            if (eventAction.equals(AnalyticsEventAction.DEVICE_INFO_ACTION) || eventAction.equals(AnalyticsEventAction.APP_INFO_ACTION)) {
                eventModel = new AnalyticsPayload();
                // Example: {"os":"Android"} is sent as the string {'os':'Android'}; null event
                // data becomes the text "null".
                String eventDataTrimmed = String.valueOf(analyticsEventRecord.getEventData()).replaceAll("\"", "'");
                eventModel.setValue(eventDataTrimmed);
            } else {
                // Every other action gets its stored JSON read back into a payload object.
                eventModel = new Gson().fromJson(analyticsEventRecord.getEventData(), AnalyticsPayload.class);
            }
            // Gson reads numbers back as Double
            if (eventAction.equals(AnalyticsEventAction.TARGET_RANGE_UPDATED)) {
                if (eventModel.getValue() instanceof Double) {
                    // A stored target of 120 comes back as 120.0 and is sent as 120; intValue
                    // drops any fraction, so 99.9 would become 99.
                    int targetValue = ((Double) eventModel.getValue()).intValue();
                    eventModel.setValue(targetValue);
                }
            }
            EventRequest eventRequest = new EventRequest();
            eventRequest.setDeviceId(DeviceInfoProvider.getDeviceId(context));
            // The timestamp is when the record was generated, not when it is sent.
            eventRequest.setTimestamp(ConnectionTimer.formatInstant(analyticsEventRecord.getGenerationTime()));
            eventRequest.setAction(eventAction.getEventActionString());
            eventRequest.setCategory(eventCategory.getEventCategoryString());
            eventRequest.setLabel(eventLabel.getEventLabelString());
            // For these actions the value is turned into a string with double quotes swapped for
            // single ones; a null value becomes "null".
            if (eventAction.equals(AnalyticsEventAction.PARTNER_INITIALISED) || eventAction.equals(AnalyticsEventAction.INSULIN_RECORD_SYNCED) || eventAction.equals(AnalyticsEventAction.SYNCED_TO_OTR_CLOUD) || eventAction.equals(AnalyticsEventAction.LOCAL_STORAGE) || eventAction.equals(AnalyticsEventAction.SYNCED_TO_OTR_CLOUD_FAILED)) {
                eventModel.setValue(String.valueOf(eventModel.getValue()).replaceAll("\"", "'"));
            }
            eventRequest.setPayload(eventModel);
            eventRequestList.add(eventRequest);
        }
        // Exactly one sync-time entry is added per batch, after all stored records.
        eventRequestList.add(buildSyncRecord());
        enqueueUpload(eventRequestList, uploadCallback);
    }

    /**
     * Both the value and the request timestamp come from the current time, read by two separate
     * calls.
     */
    private EventRequest buildSyncRecord() {
        AnalyticsEventLabel eventLabel = AnalyticsEventLabel.SERVER_SYNC_TIME;
        AnalyticsEventAction eventAction = AnalyticsActionMapper.getAction(eventLabel);
        AnalyticsEventCategory eventCategory = AnalyticsActionMapper.getCategory(eventAction);
        AnalyticsPayload eventModel = new AnalyticsPayload();
        eventModel.setValue(ConnectionTimer.getCurrentTimestamp());
        EventRequest eventRequest = new EventRequest();
        eventRequest.setDeviceId(DeviceInfoProvider.getDeviceId(context));
        eventRequest.setTimestamp(ConnectionTimer.getCurrentTimestamp());
        eventRequest.setAction(eventAction.getEventActionString());
        eventRequest.setCategory(eventCategory.getEventCategoryString());
        eventRequest.setLabel(eventLabel.getEventLabelString());
        eventRequest.setPayload(eventModel);
        return eventRequest;
    }

    private void enqueueUpload(List<EventRequest> eventList, UploadCallback uploadCallback) {
        // Without a usable network nothing is sent and the callback never fires, so no stored
        // events are deleted.
        if (BaseSyncService.isNetworkAvailable(context)) {
            LicenseApi.getInstance().postEvents(getHeaders(), eventList).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    // Only a 2xx response counts; anything else leaves the stored events in place.
                    if (response.isSuccessful()) {
                        uploadCallback.onUploadSuccess();
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    // A transport failure is only logged; the callback is not called.
                    t.printStackTrace();
                }
            });
        }
    }

}
