/*
 * Builds the read request for the meter's stored-record count. TestCounterCommand sends the same
 * command byte 0x27 with 1 instead of 0 to read the test counter.
 */
package ble.response;

import ble.command.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;

import util.ByteUtils;

/**
 * Reads how many records the meter holds.
 */
public class RecordCounterCommand extends BleCommand {
    public RecordCounterCommand() {
        setData(new byte[]{4, 0x27, 0}, false);
    }

    public int parseCounter(byte[] data) {
        return ByteUtils.bytesToInt(data);
    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.READ_GLUCOSE_RECORD_COUNTER;
    }
}
