package com.fenvevik.devicesync.model;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvevik.devicesync.analytics.enums.AnalyticsEventLabel;
import com.fenvevik.devicesync.enumeration.OneTouchError;
import com.fenvevik.devicesync.enumeration.UnitOfMeasure;

import java.util.TimeZone;

import app.sync.AnalyticsService;
import util.AnalyticsValueMapper;
import util.Prefs;

/**
 * Wraps the public completion listener to grab internal callbacks and execute other commands that
 * should be done post-op completion.
 * @param <T> The return type of the operation
 */
public final class HiddenCompletionListener<T> implements CompletionListenerInterface<T> {
    /**
     * Receives every callback, after any analytics or preference work done here.
     */
    private final CompletionListener<T> mPublicListener;

    /**
     * Set only by the two-argument constructor and stays null with the one-argument one.
     */
    private Context mContext;

    /**
     * This constructor is only used in the context where we don't have to do post-processing when operation is
     * successful.
     * @param publicListener the public listener, who should be called post-processing.
     */
    /* package*/ HiddenCompletionListener(@NonNull final CompletionListener<T> publicListener) {
        mPublicListener = publicListener;
    }

    @Override
    public void onSuccess(@NonNull OneTouchDevice device) {
        mPublicListener.onSuccess(device);
    }

    /**
     * This constructor is only used in the context where we want to do post-processing when operation is
     * successful, for the context.
     * @param publicListener the public listener, who should be called post-processing.
     */
    /* package*/ HiddenCompletionListener(
            @NonNull final CompletionListener<T> publicListener, Context context) {
        mPublicListener = publicListener;
        mContext = context;
    }

    /**
     * When the operation is successful, log the result and call the success callback.
     * @param device the device for which the operation succeeded
     * @param result the result value after operation execution
     */
    @Override
    public void onSuccess(@NonNull OneTouchDevice device, @NonNull T result) {
        // Post-processing, for listeners built with a context, runs before the public listener is
        // told of success.
        if (mContext != null) logBgEvent(result);

        mPublicListener.onSuccess(device, result);
    }

    /**
     * Log a particular event for further analysis and investigation
     */
    private void logBgEvent(T result) {
        // Dispatch is by the runtime type of the result. Any other type, or null, is passed on
        // without logging.
        if (result instanceof BloodGlucoseRecordResponse) {
            BloodGlucoseRecordResponse record = (BloodGlucoseRecordResponse) result;
            AnalyticsService.getInstance(mContext)
                    .sendBloodGlucoseRecords(record
                            .getBloodGlucoseRecords(), AnalyticsEventLabel.BG_RECORD_INFO);

        } else if (result instanceof OneTouchDeviceInfo) {
            final OneTouchDeviceInfo deviceInfoRecord = (OneTouchDeviceInfo) result;

            AnalyticsService.getInstance(mContext).sendTargetRanges(deviceInfoRecord.getBloodGlucoseTargets(), AnalyticsEventLabel.TARGET_RANGES);
            AnalyticsService
                    .getInstance(mContext)
                    .sendEvent(AnalyticsEventLabel.FIRMWARE_VERSION, deviceInfoRecord.getSoftwareVersion());
            AnalyticsService
                    .getInstance(mContext)
                    .sendEvent(AnalyticsEventLabel.DEVICE_TIME_ZONE, TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT));
            // Any unit other than MMOLL is saved as "mg/dL".
            Prefs.putString(mContext, "UNIT_OF_MEASURE", deviceInfoRecord.getUnitOfMeasure() == UnitOfMeasure.MMOLL ? "mmol/L" : "mg/dL");
        } else if(result instanceof Integer) {
            // Of the operations built with a context, only TargetRangeOperation returns an Integer.
            AnalyticsService.getInstance(mContext).sendTargetRange((Integer) result);
        }
    }

    /**
     * Partial results go straight to the public listener with no analytics.
     */
    public void onFailButRetrievedSomeRecords(@NonNull OneTouchError error,
                                              @NonNull OneTouchDevice device,
                                              @Nullable T value) {
        mPublicListener.onFailButRetrievedSomeRecords(error, device, value);
    }

    @Override
    public void onFailure(@NonNull OneTouchError error) {
        // The error is logged before the caller sees it.
        AnalyticsService.getInstance(mContext).sendEvent(AnalyticsEventLabel.ERROR, AnalyticsValueMapper.getErrorValue(error));
        mPublicListener.onFailure(error);
    }

}
