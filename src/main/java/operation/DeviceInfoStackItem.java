/*
 * Queues a meter-info read that adds no fields to the base stack item; its READING_INFO type is
 * all that marks it apart, and its listener receives the device-info result.
 */
package operation;

import android.content.Context;

import com.fenvevik.devicesync.model.CompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;
import com.fenvevik.devicesync.model.OneTouchDeviceInfo;

public class DeviceInfoStackItem extends OperationStackItem<OneTouchDeviceInfo> {
    public DeviceInfoStackItem(Context context, OneTouchDevice device, CompletionListener<OneTouchDeviceInfo> listener) {
        super(context, device, listener);
    }

    @Override
    public OperationType getOperationType() {
        return OperationType.READING_INFO;
    }
}
