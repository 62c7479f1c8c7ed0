/*
 * Builds the read request for the meter's unit of measure and maps the returned code onto
 * UnitOfMeasure by its ordinal.
 */
package ble.response;

import ble.command.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.enumeration.UnitOfMeasure;

import util.ByteUtils;

/**
 * Reads the meter's unit: 0 mg/dL, 1 mmol/L.
 */
public class UnitOfMeasureCommand extends BleCommand {
    public UnitOfMeasureCommand() {
        setData(new byte[]{4, 0x09, 0}, false);
    }

    public UnitOfMeasure parseUnitOfMeasure(byte[] data) {
        int code = ByteUtils.bytesToInt(data);
        // A code at or past the number of constants falls back to MGDL.
        return code < UnitOfMeasure.values().length ? UnitOfMeasure.values()[code] : UnitOfMeasure.MGDL;
    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.READ_UNIT_OF_MEASURE;
    }
}
