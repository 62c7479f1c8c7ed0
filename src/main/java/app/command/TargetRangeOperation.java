/*
 * Writes one blood glucose target range to the meter and returns the value the meter reports back.
 * createCommands sends a single write built from the constructor's target type and value.
 * handleBytesResult parses the write response into value, and buildResult returns it.
 */
package app.command;

import android.content.Context;

import androidx.annotation.NonNull;

import ble.command.BleCommand;
import ble.response.WriteTargetRangeCommand;
import com.fenvevik.devicesync.strings.StringType;
import com.fenvevik.devicesync.logging.LoggingService;
import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.enumeration.BloodGlucoseTargetType;
import com.fenvevik.devicesync.model.HiddenCompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

/**
 * Executes the set target range bluetooth commands
 */
public final class TargetRangeOperation extends DeviceOperation<Integer> {
    private final BloodGlucoseTargetType targetType;
    private final Integer targetValue;
    /**
     * Stays 0 if no write response is parsed.
     */
    private int value;

    @Override
    void handleStringResult(String value, BleCommandType type) {
        // empty
    }

    @Override
    void handleBytesResult(byte[] value, BleCommand command) {
        BleCommandType type = command.getCommandType();

        // Only the write response is handled; other types are ignored.
        switch (type) {
            case WRITE_TARGET_RANGE:
                WriteTargetRangeCommand targetRangeCommand = (WriteTargetRangeCommand) command;
                this.value = targetRangeCommand.parseValue(value);
                break;
        }
    }

    @Override
    BleCommand[] createCommands() {
        BleCommand[] result = {
                new WriteTargetRangeCommand(targetType, targetValue)
        };

        return result;
    }

    public TargetRangeOperation(@NonNull Context context, HiddenCompletionListener<Integer> listener,
                                OneTouchDevice device, BloodGlucoseTargetType targetType, Integer targetValue) {
        super(context, listener, device);

        LoggingService.getInstance().log(context, StringType.TARGET_RANGE_OPERATION_STARTED.get());

        this.targetType = targetType;
        this.targetValue = targetValue;
    }

    @Override
    Integer buildResult() {
        return value;
    }
}
