/*
 * Requests the meter clock with a fixed packet and converts a four-byte reply into milliseconds
 * through ClockValidator.toMillis.
 */
package ble.response;

import androidx.annotation.NonNull;

import ble.command.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;

import java.util.Calendar;

import util.ByteUtils;
import util.ClockValidator;

public class RealTimeClockCommand extends BleCommand {
    public RealTimeClockCommand() {
        setData(new byte[]{4, 0x20, 2}, false);
    }

    @NonNull
    public Long parseTime(byte[] payload) {
        final long date;

        // A reply of any other length gives the value of a cleared Calendar, the start of the
        // epoch in the default time zone, rather than the current time.
        if (hasTimestamp(payload)) {
            int result = ByteUtils.bytesToInt(payload);
            date = ClockValidator.toMillis(result);
        } else {
            final Calendar cal = Calendar.getInstance();
            cal.clear();
            date = cal.getTimeInMillis();
        }

        return date;
    }

    public boolean hasTimestamp(byte[] payload) {
        // A null payload throws here.
        return payload.length == 4;
    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.READ_REAL_TIME_CLOCK;
    }
}
