/*
 * Requests the BLE revision with a fixed three-byte packet and turns the reply bytes into a string
 * through ByteUtils.
 */
package ble.response;

import ble.command.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;

import util.ByteUtils;

public class BleRevisionCommand extends BleCommand {
    public BleRevisionCommand() {
        setData(new byte[]{4, 0, 1}, false);
    }

    public String parseBleRevision(byte[] data) {
        String revision = ByteUtils.bytesToString(data);
        // A null or empty conversion result becomes the empty string, so callers never receive
        // null.
        return revision != null && revision.length() >= 1 ? revision : "";
    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.READ_BLE_REVISION;
    }
}
