/*
 * Downloads blood glucose records from a meter and returns them with the anchor to resume from
 * next time. The command list is planned from an earlier counter result, the saved start anchor
 * and the device type. The plan is one of four: a single latest read, bulk reads in chunks,
 * per-index reads of the whole memory, or per-anchor reads of only the new tests. Responses are
 * parsed and filtered into the shared records list, which is finally sorted so the highest anchor
 * sets the returned anchor.
 */
package app.command;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ble.command.BleCommand;
import ble.response.BulkGlucoseRecordCommand;
import ble.response.EnhancedGlucoseRecordCommand;
import ble.response.GlucoseRecordCommand;
import ble.response.SetClockCommand;
import com.fenvevik.devicesync.strings.StringType;
import com.fenvevik.devicesync.logging.LoggingService;
import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.enumeration.BloodGlucoseTestType;
import com.fenvevik.devicesync.model.BloodGlucoseRecord;
import com.fenvevik.devicesync.model.BloodGlucoseRecordResponse;
import com.fenvevik.devicesync.model.HiddenCompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Executes the read glucose record bluetooth commands
 */
public final class GlucoseRecordsOperation extends DeviceOperation<BloodGlucoseRecordResponse> {
    private final List<BloodGlucoseRecord> records = new ArrayList<>();
    private final GlucoseCounterOperation.GlucoseCounterResult counters;
    /**
     * Sorts in descending anchor order, so buildResult finds the newest record at index 0.
     */
    private final Comparator<BloodGlucoseRecord> comparator = new Comparator<BloodGlucoseRecord>() {
        // highest anchor first
        @Override
        public int compare(BloodGlucoseRecord r1, BloodGlucoseRecord r2) {
            return r2.getAnchor() - r1.getAnchor();
        }
    };
    private final boolean syncClock;
    private final boolean latestOnly;
    private final @Nullable BloodGlucoseTestType testType;
    @Nullable
    private final Integer startAnchor;
    private final OneTouchDevice oneTouchDevice;
    private final int defaultStart;
    /**
     * Rebuilt by prepareOperations in the constructor and again on every createCommands call.
     */
    private BleCommand[] operations;

    @Override
    void handleStringResult(String value, BleCommandType type) {
        // empty
    }

    @Override
    void handleBytesResult(byte[] value, BleCommand command) {
        List<BloodGlucoseRecord> newRecords = new ArrayList<>();
        BleCommandType type = command.getCommandType();

        switch (type) {
            case READ_ENHANCED_GLUCOSE_RECORD:
                EnhancedGlucoseRecordCommand enhancedRecordCommand = (EnhancedGlucoseRecordCommand) command;
                BloodGlucoseRecord parsedRecord = enhancedRecordCommand.parseRecord(value);
                newRecords.add(parsedRecord);
                break;
            case READ_GLUCOSE_RECORD:
                GlucoseRecordCommand recordCommand = (GlucoseRecordCommand) command;
                parsedRecord = recordCommand.parseRecord(value);
                newRecords.add(parsedRecord);
                break;
            case READ_BULK_GLUCOSE_RECORD:
                BulkGlucoseRecordCommand bulkCommand = (BulkGlucoseRecordCommand) command;
                newRecords.addAll(bulkCommand.parseRecords(value));
                break;
        }

        // Drops null or corrupted records, records of another test type when a filter is set, and
        // records with a negative value.
        for (int i = 0; i < newRecords.size(); ++i) {
            BloodGlucoseRecord record = newRecords.get(i);

            if (record != null && !record.isCorrupted() &&
                    (testType == null || record.getTestType() == testType) &&
                    !hasNegativeValue(record)) {
                records.add(record);
            }
        }
    }

    @Override
    BleCommand[] createCommands() {
        // Clearing first means a repeated run starts from an empty list instead of appending
        // duplicates.
        records.clear();
        prepareOperations();
        return operations;
    }

    public GlucoseRecordsOperation(@NonNull Context context, HiddenCompletionListener<BloodGlucoseRecordResponse> listener,
                                   OneTouchDevice device, GlucoseCounterOperation.GlucoseCounterResult counters,
                                   @Nullable Integer startAnchor, @Nullable BloodGlucoseTestType testType, boolean syncClock,
                                   boolean latestOnly, int startAddress) {
        super(context, listener, device);

        LoggingService.getInstance().log(context, StringType.GLUCOSE_RECORDS_OPERATION_STARTED.get());

        this.counters = counters;
        this.startAnchor = startAnchor;
        this.testType = testType;
        this.syncClock = syncClock;
        this.oneTouchDevice = device;
        this.latestOnly = latestOnly;
        this.defaultStart = startAddress;

        prepareOperations();
    }

    private boolean hasNegativeValue(BloodGlucoseRecord record) {
        return record.getValue() < 0;
    }

    private void prepareOperations() {
        List<BleCommand> commands = new ArrayList<>();

        if (syncClock) {
            commands.add(new SetClockCommand(Calendar.getInstance().getTimeInMillis()));
        }

        if (latestOnly) {
            commands.add(new EnhancedGlucoseRecordCommand(749));
        } else if (oneTouchDevice.getType().isReflectMeter() || oneTouchDevice.getType().isVueMeter()) {
            // Starts after the saved anchor. Without one it uses startAddress, unless that is -1,
            // in which case it falls back to 1.
            int next = startAnchor != null ? startAnchor + 1 : defaultStart != -1 ? defaultStart : 1;
            // Example: anchor 40 and test counter 75 give next 41 and delta 35, read as chunks
            // (41,17), (58,17) and (75,1). With the counter at or below the anchor, no command is
            // added.
            int delta = counters.getTestCounter() - next + 1;
            while (delta > 0) {
                int toRead = delta <= 17 ? delta : 17;
                BulkGlucoseRecordCommand bulkCommand = new BulkGlucoseRecordCommand(next, toRead);
                commands.add(bulkCommand);
                delta -= toRead;
                next += toRead;
            }
        } else {
            // The whole memory is read by index when there is no anchor, when 500 or more tests
            // have been taken since the anchor, or when the counter is below it. For example,
            // anchor 100 with counter 600 reads everything, while anchor 100 with counter 103
            // reads only anchors 101 to 103.
            if (startAnchor == null || (counters.getTestCounter() - startAnchor) >= 500 ||
                    counters.getTestCounter() < startAnchor) {
                // Indices run from recordCounter - 1 down to 0.
                for (int i = counters.getRecordCounter() - 1; i >= 0; --i) {
                    commands.add(new EnhancedGlucoseRecordCommand(i));
                }
            } else {
                for (int i = startAnchor + 1; i <= counters.getTestCounter(); ++i) {
                    commands.add(new GlucoseRecordCommand(i));
                }
            }
        }

        operations = commands.toArray(new BleCommand[commands.size()]);
    }

    @Override
    BloodGlucoseRecordResponse buildResult() {
        // With no kept records, the test counter becomes the returned anchor.
        int anchor = counters.getTestCounter();
        if (!records.isEmpty()) {
            Collections.sort(records, comparator);
            anchor = records.get(0).getAnchor();
        }

        return new BloodGlucoseRecordResponse(records, anchor);
    }
}
