package ble.response;

import ble.command.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;

/**
 * Writes the meal-tagging status (the count given: 0 off, 1 on).
 */
public class CountRequest extends BleCommand {
    public CountRequest(int count) {
        setData(new byte[]{4, 0x0F, 1, (byte) count}, false);
    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.WRITE_MEAL_TAG_STATUS;
    }
}
