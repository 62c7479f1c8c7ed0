/*
 * Requests the firmware revision with a fixed three-byte packet, which differs from the BLE
 * revision request only in its last byte, and converts the reply to a string.
 */
package ble.response;

import ble.command.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;

import util.ByteUtils;

public class FirmwareRevisionCommand extends BleCommand {
    public FirmwareRevisionCommand() {
        setData(new byte[]{4, 0, 0}, false);
    }

    public String parseFirmwareRevision(byte[] data) {
        String revision = ByteUtils.bytesToString(data);
        // Null or empty conversion results map to the empty string.
        return revision != null && revision.length() >= 1 ? revision : "";
    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.READ_FIRMWARE_REVISION;
    }
}
