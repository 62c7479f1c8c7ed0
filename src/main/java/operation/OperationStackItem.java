package operation;

import android.content.Context;

import com.fenvevik.devicesync.model.CompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

/**
 * A request waiting on the device manager's stack, with the listener its outcome goes to.
 * @param <T> the result type of the request
 */
public abstract class OperationStackItem<T> {
    private final Context context;
    private final OneTouchDevice device;
    private final CompletionListener<T> listener;
    private OperationState state = OperationState.PENDING;

    protected OperationStackItem(Context context, OneTouchDevice device, CompletionListener<T> listener) {
        this.context = context;
        this.device = device;
        this.listener = listener;
    }

    public abstract OperationType getOperationType();

    public Context getContext() {
        return context;
    }

    public OneTouchDevice getDevice() {
        return device;
    }

    public CompletionListener<T> getListener() {
        return listener;
    }

    public OperationState getState() {
        return state;
    }

    public void setState(OperationState state) {
        this.state = state;
    }
}
