/*
 * Queues a blood-glucose read whose listener receives a record response; beyond the base item it
 * carries an optional record count and test type, both fixed at construction.
 */
package operation;

import android.content.Context;

import androidx.annotation.Nullable;

import com.fenvevik.devicesync.enumeration.BloodGlucoseTestType;
import com.fenvevik.devicesync.model.BloodGlucoseRecordResponse;
import com.fenvevik.devicesync.model.CompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

public class ReadBloodGlucoseStackItem extends OperationStackItem<BloodGlucoseRecordResponse> {
    /**
     * Nullable and boxed, so a reader must check for null before unboxing; this class stores it
     * without checking its range.
     */
    @Nullable
    private final Integer recordCount;
    /**
     * May be null too; it is passed on exactly as given.
     */
    @Nullable
    private final BloodGlucoseTestType testType;

    public ReadBloodGlucoseStackItem(Context context, OneTouchDevice device, CompletionListener<BloodGlucoseRecordResponse> listener,
                                     @Nullable Integer recordCount, @Nullable BloodGlucoseTestType testType) {
        super(context, device, listener);
        this.recordCount = recordCount;
        this.testType = testType;
    }

    @Override
    public OperationType getOperationType() {
        return OperationType.READING_BLOOD_GLUCOSE;
    }

    @Nullable
    public Integer getRecordCount() {
        return recordCount;
    }

    @Nullable
    public BloodGlucoseTestType getTestType() {
        return testType;
    }
}
