package com.fenvevik.devicesync.model;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fenvevik.devicesync.enumeration.BloodGlucoseTargetType;
import com.fenvevik.devicesync.enumeration.BloodGlucoseTestType;
import com.fenvevik.devicesync.enumeration.OneTouchError;

/**
 * The <code>OneTouchBaseOperation</code> class allows to send operations to the meter.
 */
public class OneTouchBaseOperation {

    /**
     * The only state kept. Every request is handed to the manager together with this device.
     */
    protected OneTouchDevice mOneTouchDevice;

    OneTouchBaseOperation(OneTouchDevice oneTouchDevice) {
        mOneTouchDevice = oneTouchDevice;
    }

    /**
     * Retrieves the blood glucose records from the meter.
     *
     * @param numberOfRecords the maximum amount of records to receive, may be null
     * @param type The desired type of test record to request. null can be used in case of all records.
     * @param listener         is used to be notified about the request fulfilled.
     */
    @com.fasterxml.jackson.annotation.JsonIgnore
    public void getBloodGlucoseRecords(@NonNull Context context,
                                       @Nullable Integer numberOfRecords,
                                       @Nullable BloodGlucoseTestType type,
                                       @NonNull CompletionListener<BloodGlucoseRecordResponse> listener) {
        // The manager singleton is built from the first context ever passed, and later contexts do
        // not replace it.
        final OneTouchDeviceManager manager = OneTouchDeviceManager.getInstance(context);
        // A null count or a null type is passed on unchanged. A null type asks for all records.
        manager.onGlucoseRecordsRequested(mOneTouchDevice, context, numberOfRecords, type, listener);
    }

    /**
     * Reads the information available in the device.
     *
     * @param listener is used to be notified about the request fulfilled.
     */
    @com.fasterxml.jackson.annotation.JsonIgnore
    public void getDeviceInfo(@NonNull Context context,
                              @NonNull CompletionListener<OneTouchDeviceInfo> listener) {
        final OneTouchDeviceManager manager = OneTouchDeviceManager.getInstance(context);
        manager.onDeviceInfoRequested(mOneTouchDevice, context, listener);
    }

    /**
     * Configures the blood glucose targets values in the meter's memory.
     *
     * @param targetType is the type of blood glucose target that will be set
     * @param targetValue is the new value of the blood glucose target
     */
    @com.fasterxml.jackson.annotation.JsonIgnore
    public void setBloodGlucoseTarget(@NonNull Context context,
                                      @NonNull BloodGlucoseTargetType targetType,
                                      @NonNull Integer targetValue,
                                      @NonNull CompletionListener<Integer> completionListener) {
        final OneTouchDeviceManager manager = OneTouchDeviceManager.getInstance(context);
        manager.onWriteTargetRangeRequested(mOneTouchDevice, context, targetType, targetValue, completionListener);
    }

    /**
     * Writes the given time into the device's memory.
     *
     * @param listener is the listener notified when the process is done.
     */
    @JsonIgnore
    public void setClock(@NonNull Context context,
                         @NonNull Long time,
                         @NonNull CompletionListener<Void> listener) {
        final OneTouchDeviceManager manager = OneTouchDeviceManager.getInstance(context);
        manager.onWriteClockRequested(mOneTouchDevice, context, time, listener);

    }

    /**
     * Write the status of the meal tagging in the device's memory.
     * Only Select Plus 2 and Vue meters support this operation.
     */
    @JsonIgnore
    public void setMealTaggingStatus(@NonNull Context context,
                                     @NonNull Integer state,
                                     @NonNull CompletionListener<Integer> listener) {

        // Only Select Plus 2 and Vue types reach the manager. Any other type fails at once through
        // the listener, on the calling thread, and no request is sent.
        if (!mOneTouchDevice.getType().isSelectPlus2Meter() && !mOneTouchDevice.getType().isVueMeter()) {
            listener.onFailure(OneTouchError.OPERATION_NOT_SUPPORTED_BY_DEVICE
                    .setReason(OneTouchOperation.class.getSimpleName() +
                            " failed writing the meter's first time setup parameter to non reflect meter"));
        } else {
            final OneTouchDeviceManager manager = OneTouchDeviceManager.getInstance(context);
            manager.onWriteMealTag(mOneTouchDevice, context, state, listener);
        }
    }
}
