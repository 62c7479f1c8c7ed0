/*
 * Reads a meter's settings and identity over Bluetooth and assembles them into one device-info
 * object. createCommands picks the command list from the device type. The base DeviceOperation
 * runs those commands and hands each raw response to handleBytesResult. That method parses the
 * response through the command that produced it and records the value on a shared builder.
 * buildResult then turns whatever the builder has collected into the result.
 */
package app.command;

import android.content.Context;

import androidx.annotation.NonNull;

import ble.command.BleCommand;
import ble.response.BleRevisionCommand;
import ble.response.FirmwareRevisionCommand;
import ble.response.MealTagStatusCommand;
import ble.response.MeterToolStatusCommand;
import ble.response.RealTimeClockCommand;
import ble.response.RecordCounterCommand;
import ble.response.SetClockCommand;
import ble.response.TargetRangeCommand;
import ble.response.UnitOfMeasureCommand;
import com.fenvevik.devicesync.strings.StringType;
import com.fenvevik.devicesync.logging.LoggingService;
import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.enumeration.BloodGlucoseTargetType;
import com.fenvevik.devicesync.enumeration.UnitOfMeasure;
import com.fenvevik.devicesync.model.HiddenCompletionListener;
import com.fenvevik.devicesync.model.OneTouchDevice;
import com.fenvevik.devicesync.model.OneTouchDeviceInfo;
import com.fenvevik.devicesync.model.OneTouchDeviceInfoBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Executes the read bluetooth commands to get information about the device
 */
public final class DeviceInfoOperation extends DeviceOperation<OneTouchDeviceInfo> {
    /**
     * Accumulates parsed values across all responses of one run; buildResult reads it once the
     * commands finish.
     */
    private final OneTouchDeviceInfoBuilder infoBuilder = new OneTouchDeviceInfoBuilder();
    /**
     * When true, the meter clock is written from the phone's current time before any of the reads
     * are queued.
     */
    private final boolean includeClock;

    /**
     * None of the commands here produce string results, so this hook does nothing.
     */
    @Override
    void handleStringResult(String value, BleCommandType type) {
        // empty
    }

    @Override
    void handleBytesResult(byte[] value, BleCommand command) {
        BleCommandType type = command.getCommandType();

        // The command type selects both the cast and the builder setter. Types without a case
        // here, such as the clock write, are ignored.
        switch (type) {
            case READ_REAL_TIME_CLOCK:
                RealTimeClockCommand clockCommand = (RealTimeClockCommand) command;
                Long clock = clockCommand.parseTime(value);
                infoBuilder.setClock(clock);
                break;
            case READ_UNIT_OF_MEASURE:
                UnitOfMeasureCommand unitOfMeasureCommand = (UnitOfMeasureCommand) command;
                UnitOfMeasure unitOfMeasure = unitOfMeasureCommand.parseUnitOfMeasure(value);
                infoBuilder.setUnitOfMeasure(unitOfMeasure);
                break;
            case READ_TARGET_RANGE:
                TargetRangeCommand targetRangeCommand = (TargetRangeCommand) command;
                // The target type comes from the command, not the response, so every target-range
                // read sets its own slot even though they all share this case.
                int targetVal = targetRangeCommand.parseValue(value).getRawValue();
                infoBuilder.setBloodGlucoseTargetType(targetRangeCommand.getTargetType(), targetVal);
                break;
            case READ_GLUCOSE_RECORD_COUNTER:
                RecordCounterCommand recordCommand = (RecordCounterCommand) command;
                int counter = recordCommand.parseCounter(value);
                infoBuilder.setGlucoseRecordCount(counter);
                break;
            case READ_METER_TOOL_STATUS:
                int status = ((MeterToolStatusCommand) command).parseStatus(value);
                // A status of 1 means enabled; any other value is stored as false.
                infoBuilder.setReflectInBasicMode(status == 1 ? true : false);
                break;
            case READ_MEAL_TAG_STATUS:
                status = ((MealTagStatusCommand) command).parseStatus(value);
                infoBuilder.setVerioVueMealTag(status == 1 ? true : false);
                break;
            case READ_FIRMWARE_REVISION:
                FirmwareRevisionCommand fwRevisionCommand = (FirmwareRevisionCommand) command;
                String softwareVersion = fwRevisionCommand.parseFirmwareRevision(value);
                infoBuilder.setSoftwareVersion(softwareVersion);
                break;
            case READ_BLE_REVISION:
                BleRevisionCommand bleRevisionCommand = (BleRevisionCommand) command;
                String bleVersion = bleRevisionCommand.parseBleRevision(value);
                infoBuilder.setBleVersion(bleVersion);
                break;
        }
    }

    @Override
    BleCommand[] createCommands() {
        List<BleCommand> commands = new ArrayList<>();

        // The clock write is queued first, so it precedes the real-time clock read that follows.
        if (includeClock) {
            commands.add(new SetClockCommand(Calendar.getInstance().getTimeInMillis()));
        }

        // These six reads are queued for every meter type.
        commands.add(new RealTimeClockCommand());
        commands.add(new UnitOfMeasureCommand());
        commands.add(new TargetRangeCommand(BloodGlucoseTargetType.HIGH));
        commands.add(new TargetRangeCommand(BloodGlucoseTargetType.LOW));
        commands.add(new RecordCounterCommand());
        commands.add(new FirmwareRevisionCommand());

        // Flex meters skip the BLE revision read, so the BLE version setter is never called for
        // them.
        if (!device.getType().isFlexMeter()) {
            commands.add(new BleRevisionCommand());
        }

        // Vue and Select Plus 2 meters add the four meal-related target ranges and the meal tag
        // status. Reflect meters add the same four ranges in a different order, plus the meter
        // tool status.
        if (device.getType().isVueMeter()) {
            commands.add(new TargetRangeCommand(BloodGlucoseTargetType.BEFORE_MEAL_HIGH));
            commands.add(new TargetRangeCommand(BloodGlucoseTargetType.AFTER_MEAL_LOW));
            commands.add(new TargetRangeCommand(BloodGlucoseTargetType.AFTER_MEAL_HIGH));
            commands.add(new TargetRangeCommand(BloodGlucoseTargetType.BEFORE_MEAL_LOW));
            commands.add(new MealTagStatusCommand());
        }

        if (device.getType().isReflectMeter()) {
            commands.add(new TargetRangeCommand(BloodGlucoseTargetType.BEFORE_MEAL_HIGH));
            commands.add(new TargetRangeCommand(BloodGlucoseTargetType.BEFORE_MEAL_LOW));
            commands.add(new TargetRangeCommand(BloodGlucoseTargetType.AFTER_MEAL_HIGH));
            commands.add(new TargetRangeCommand(BloodGlucoseTargetType.AFTER_MEAL_LOW));
            commands.add(new MeterToolStatusCommand());
        }

        if(device.getType().isSelectPlus2Meter()){
            commands.add(new TargetRangeCommand(BloodGlucoseTargetType.BEFORE_MEAL_HIGH));
            commands.add(new TargetRangeCommand(BloodGlucoseTargetType.AFTER_MEAL_LOW));
            commands.add(new TargetRangeCommand(BloodGlucoseTargetType.AFTER_MEAL_HIGH));
            commands.add(new TargetRangeCommand(BloodGlucoseTargetType.BEFORE_MEAL_LOW));
            commands.add(new MealTagStatusCommand());
        }

        // The order of this array is the order in which the commands are handed to the base
        // operation.
        return commands.toArray(new BleCommand[commands.size()]);
    }

    public DeviceInfoOperation(@NonNull Context context, HiddenCompletionListener<OneTouchDeviceInfo> listener,
                               OneTouchDevice device, boolean includeClock) {
        super(context, listener, device);

        LoggingService.getInstance().log(context, StringType.DEVICE_INFO_OPERATION_STARTED.get());

        this.includeClock = includeClock;
    }

    @Override
    OneTouchDeviceInfo buildResult() {
        return infoBuilder.build();
    }
}
