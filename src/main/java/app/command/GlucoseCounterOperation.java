/*
 * Reads the meter's record counter and test counter in one run and returns them together.
 * createCommands queues the two reads, and handleBytesResult stores each parsed value in its own
 * field. buildResult then copies both into an immutable result.
 */
package app.command;

import android.content.Context;

import androidx.annotation.NonNull;

import ble.command.BleCommand;
import ble.response.RecordCounterCommand;
import ble.response.TestCounterCommand;
import com.fenvevik.devicesync.strings.StringType;
import com.fenvevik.devicesync.logging.LoggingService;
import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.model.HiddenCompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

/**
 * Executes the read record counter and read test counter bluetooth commands
 */
public final class GlucoseCounterOperation extends DeviceOperation<GlucoseCounterOperation.GlucoseCounterResult> {
    /**
     * Both counters stay 0 if their response never arrives.
     */
    private int recordCounter;
    private int testCounter;

    @Override
    void handleStringResult(String value, BleCommandType type) {
        // empty
    }

    @Override
    void handleBytesResult(byte[] value, BleCommand command) {
        BleCommandType type = command.getCommandType();

        // Other command types are ignored.
        switch (type) {
            case READ_GLUCOSE_RECORD_COUNTER:
                recordCounter = ((RecordCounterCommand) command).parseCounter(value);
                break;
            case READ_TEST_COUNTER:
                testCounter = ((TestCounterCommand) command).parseCounter(value);
                break;
        }
    }

    @Override
    BleCommand[] createCommands() {
        BleCommand[] result = {
                new RecordCounterCommand(),
                new TestCounterCommand()
        };

        return result;
    }

    public GlucoseCounterOperation(@NonNull Context context, HiddenCompletionListener<GlucoseCounterResult> listener,
                                   OneTouchDevice device) {
        super(context, listener, device);

        LoggingService.getInstance().log(context, StringType.GLUCOSE_COUNTER_OPERATION_STARTED.get());
    }

    @Override
    GlucoseCounterResult buildResult() {
        return new GlucoseCounterResult(recordCounter, testCounter);
    }

    /**
     * Holds the two counters; GlucoseRecordsOperation uses them to decide which records to
     * request.
     */
    public static final class GlucoseCounterResult {
        private final int recordCounter;
        private final int testCounter;

        GlucoseCounterResult(int recordCounter, int testCounter) {
            this.recordCounter = recordCounter;
            this.testCounter = testCounter;
        }

        public int getRecordCounter() {
            return recordCounter;
        }

        public int getTestCounter() {
            return testCounter;
        }
    }
}
