package ble.response;

import ble.command.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;

import util.ByteUtils;

/**
 * Reads the number of the meter's latest test, which only grows.
 */
public class TestCounterCommand extends BleCommand {
    public TestCounterCommand() {
        setData(new byte[]{4, 0x27, 1}, false);
    }

    public int parseCounter(byte[] data) {
        return ByteUtils.bytesToInt(data);
    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.READ_TEST_COUNTER;
    }
}
