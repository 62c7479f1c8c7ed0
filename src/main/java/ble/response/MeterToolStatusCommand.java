/*
 * Builds the read request for whether the meter's tools are in basic mode (command 0x0E, sub-byte
 * 0) and turns the answer bytes into that status through ByteUtils.
 */
package ble.response;

import ble.command.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;

import util.ByteUtils;

/**
 * Reads whether a meter's tools are in basic mode (1).
 */
public class MeterToolStatusCommand extends BleCommand {
    public MeterToolStatusCommand() {
        setData(new byte[]{4, 0x0E, 0}, false);
    }

    public int parseStatus(byte[] data) {
        return ByteUtils.bytesToInt(data);
    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.READ_METER_TOOL_STATUS;
    }
}
