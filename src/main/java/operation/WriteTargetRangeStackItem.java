/*
 * Queues a target-range write pairing which target to set with its value; the listener is typed
 * Integer, like the meal-tag write.
 */
package operation;

import android.content.Context;

import com.fenvevik.devicesync.enumeration.BloodGlucoseTargetType;
import com.fenvevik.devicesync.model.CompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

public class WriteTargetRangeStackItem extends OperationStackItem<Integer> {
    /**
     * Both fields are set once in the constructor and never validated, so a null type or value, or
     * a value outside any range, passes through unchanged.
     */
    private final BloodGlucoseTargetType targetType;
    private final Integer targetValue;

    public WriteTargetRangeStackItem(Context context, OneTouchDevice device, CompletionListener<Integer> listener,
                                     BloodGlucoseTargetType targetType, Integer targetValue) {
        super(context, device, listener);
        this.targetType = targetType;
        this.targetValue = targetValue;
    }

    @Override
    public OperationType getOperationType() {
        return OperationType.WRITING_TARGET_RANGE;
    }

    public BloodGlucoseTargetType getTargetType() {
        return targetType;
    }

    public Integer getTargetValue() {
        return targetValue;
    }
}
