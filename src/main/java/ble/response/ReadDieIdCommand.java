package ble.response;

import ble.command.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;

import util.ByteUtils;

/**
 * Reads the meter's 8-byte die id, which seeds the premium-mode unlock that follows it.
 */
public class ReadDieIdCommand extends BleCommand {
    public ReadDieIdCommand() {
        setData(new byte[]{4, 0x12}, false);
    }

    public String parseDieId(byte[] data) {
        return ByteUtils.toHex(data);
    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.READ_DIE_ID;
    }
}
