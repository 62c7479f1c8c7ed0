/*
 * Builds the read request for the meter's meal-tagging flag. CountRequest writes the same setting,
 * with 1 in place of this request's 0 and the value after it.
 */
package ble.response;

import ble.command.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;

import util.ByteUtils;

/**
 * Reads whether meal tagging is on (1).
 */
public class MealTagStatusCommand extends BleCommand {
    public MealTagStatusCommand() {
        setData(new byte[]{4, 0x0F, 0}, false);
    }

    public int parseStatus(byte[] data) {
        return ByteUtils.bytesToInt(data);
    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.READ_MEAL_TAG_STATUS;
    }
}
