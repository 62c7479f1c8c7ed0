/*
 * Queues a clock write; the listener is typed Void, so success carries no value.
 */
package operation;

import android.content.Context;

import com.fenvevik.devicesync.model.CompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

public class WriteClockStackItem extends OperationStackItem<Void> {
    /**
     * Boxed and unchecked here, so null or a time outside the meter's range reaches whoever reads
     * getClockTime.
     */
    private final Long clockTime;

    public WriteClockStackItem(Context context, OneTouchDevice device, CompletionListener<Void> listener, Long clockTime) {
        super(context, device, listener);
        this.clockTime = clockTime;
    }

    @Override
    public OperationType getOperationType() {
        return OperationType.WRITING_CLOCK;
    }

    public Long getClockTime() {
        return clockTime;
    }
}
