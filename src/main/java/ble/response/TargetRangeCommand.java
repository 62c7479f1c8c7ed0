/*
 * Reads one blood glucose target from the meter and wraps the reply as a BloodGlucoseValue. The
 * constructor only records which target to read. setDeviceType maps the target type and meter
 * model to a settings address and sends it as the last byte of a four-byte read request, so
 * getPacket stays null until setDeviceType runs.
 */
package ble.response;

import ble.command.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.enumeration.BloodGlucoseTargetType;
import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.devicesync.model.BloodGlucoseValue;

import util.ByteUtils;

public class TargetRangeCommand extends BleCommand {
    private final BloodGlucoseTargetType targetType;
    /**
     * Kept alongside the base class deviceType, and read by the address switches below.
     */
    private OneTouchDeviceType meterType;

    public BloodGlucoseValue parseValue(byte[] response) {
        return new BloodGlucoseValue(ByteUtils.bytesToInt(response));
    }

    @Override
    public void setDeviceType(OneTouchDeviceType deviceType) {
        meterType = deviceType;
        super.setDeviceType(deviceType);
        // Only the Flex models set the flex flag passed to setData; every other model sends false.
        boolean isFlex = false;
        int targetAddress = 0;
        // A null target type, or a null meter type for HIGH and LOW, throws NullPointerException
        // from the enum switch.
        switch (targetType) {
            // HIGH and LOW addresses sit one apart for each model group, with LOW below HIGH, and
            // unlisted models use 8 and 7. For example, LOW on VERIO_FLEX gives address 7 with the
            // flex flag set and sends {3, 10, 0, 7}.
            case HIGH:
                switch (meterType) {
                    case VERIO_VUE:
                    case SELECT_PLUS2:
                    case SELECT_PLUS_FLEX:
                        targetAddress = 10;
                        break;
                    case VERIO_FLEX:
                    case ULTRA_PLUS_FLEX: {
                        isFlex = true;
                        targetAddress = 8;
                        break;
                    }
                    case VERIO_REFLECT:
                    case ULTRA_PLUS_REFLECT:
                        targetAddress = 12;
                        break;
                    default:
                        targetAddress = 8;
                        break;
                }
                break;
            case LOW:
                switch (meterType) {
                    case VERIO_VUE:
                    case SELECT_PLUS2:
                    case SELECT_PLUS_FLEX:
                        targetAddress = 9;
                        break;
                    case VERIO_FLEX:
                    case ULTRA_PLUS_FLEX: {
                        isFlex = true;
                        targetAddress = 7;
                        break;
                    }
                    case VERIO_REFLECT:
                    case ULTRA_PLUS_REFLECT:
                        targetAddress = 11;
                        break;
                    default:
                        targetAddress = 7;
                        break;
                }
                break;
            // The meal-based targets only single out VERIO_VUE and SELECT_PLUS2, which order some
            // addresses differently; every other model uses 13 to 16.
            case AFTER_MEAL_HIGH:
                if (meterType == OneTouchDeviceType.VERIO_VUE || meterType == OneTouchDeviceType.SELECT_PLUS2) {
                    targetAddress = 10;
                } else {
                    targetAddress = 16;
                }
                break;
            case AFTER_MEAL_LOW:
                if (meterType == OneTouchDeviceType.VERIO_VUE) {
                    targetAddress = 12;
                } else if (meterType == OneTouchDeviceType.SELECT_PLUS2) {
                    targetAddress = 11;
                } else {
                    targetAddress = 15;
                }
                break;
            case BEFORE_MEAL_HIGH:
                if (meterType == OneTouchDeviceType.VERIO_VUE) {
                    targetAddress = 11;
                } else if (meterType == OneTouchDeviceType.SELECT_PLUS2) {
                    targetAddress = 12;
                } else {
                    targetAddress = 14;
                }
                break;
            case BEFORE_MEAL_LOW:
                if (meterType == OneTouchDeviceType.VERIO_VUE || meterType == OneTouchDeviceType.SELECT_PLUS2) {
                    targetAddress = 9;
                } else {
                    targetAddress = 13;
                }
                break;
        }
        // Each call rebuilds the packet, so changing the device type replaces any earlier request.
        setData(new byte[]{3, 10, 0, (byte) targetAddress}, isFlex);
    }

    public TargetRangeCommand(BloodGlucoseTargetType targetType) {
        this.targetType = targetType;
    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.READ_TARGET_RANGE;
    }

    public BloodGlucoseTargetType getTargetType() {
        return targetType;
    }
}
