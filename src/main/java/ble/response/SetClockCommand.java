package ble.response;

import ble.command.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;

import util.ClockValidator;

/**
 * Sets the meter's clock to the given time (epoch milliseconds), sent as meter seconds, low byte
 * first.
 */
public class SetClockCommand extends BleCommand {
    public SetClockCommand(long timeMillis) {
        int seconds = ClockValidator.toMeterSeconds(timeMillis);
        setData(new byte[]{4, 0x20, 1, (byte) seconds, (byte) (seconds >> 8), (byte) (seconds >> 16), (byte) (seconds >> 24)}, false);
    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.WRITE_REAL_TIME_CLOCK;
    }
}
