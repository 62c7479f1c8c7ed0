/*
 * Writes one blood glucose target to the meter. The constructor stores the target type and value.
 * setDeviceType builds an eight-byte write packet holding the settings address for that target and
 * model, followed by the value, so no packet exists until it runs. The address table matches the
 * read command's except that Flex models have no case of their own.
 */
package ble.response;

import ble.command.BleCommand;

import com.fenvevik.devicesync.enumeration.BleCommandType;
import com.fenvevik.devicesync.enumeration.BloodGlucoseTargetType;
import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;

import util.ByteUtils;

public class WriteTargetRangeCommand extends BleCommand {
    private final BloodGlucoseTargetType targetType;
    private final int targetValue;

    /**
     * Returns the reply decoded as a plain int, without wrapping it in a BloodGlucoseValue.
     */
    public int parseValue(byte[] response) {
        return ByteUtils.bytesToInt(response);
    }

    @Override
    public void setDeviceType(OneTouchDeviceType deviceType) {
        super.setDeviceType(deviceType);
        byte not_being_used = 0;
        byte target_address = 0;
        byte[] packet = new byte[8];
        packet[0] = 3;
        packet[1] = 10;
        packet[2] = 1;
        // The placeholder at index 3 is overwritten with the chosen address once the switch has
        // run.
        packet[3] = not_being_used;
        // The value is written least significant byte first, so 180 becomes 0xB4, 0, 0, 0 and 300
        // becomes 0x2C, 0x01, 0, 0.
        packet[4] = (byte) (targetValue & 0xFF);
        packet[5] = (byte) ((targetValue >> 8) & 0xFF);
        packet[6] = (byte) ((targetValue >> 16) & 0xFF);
        packet[7] = (byte) ((targetValue >> 24) & 0xFF);
        // A null target type, or a null device type for HIGH and LOW, throws NullPointerException
        // from the enum switch.
        switch (targetType) {
            case HIGH:
                switch (deviceType) {
                    case VERIO_VUE:
                    case SELECT_PLUS2:
                    case SELECT_PLUS_FLEX:
                        target_address = 10;
                        break;
                    case VERIO_REFLECT:
                    case ULTRA_PLUS_REFLECT:
                        target_address = 12;
                        break;
                    // Flex models land here and get 8, or 7 for LOW, the same addresses the read
                    // command gives them.
                    default:
                        target_address = 8;
                        break;
                }
                break;
            case LOW:
                switch (deviceType) {
                    case VERIO_VUE:
                    case SELECT_PLUS2:
                    case SELECT_PLUS_FLEX:
                        target_address = 9;
                        break;
                    case VERIO_REFLECT:
                    case ULTRA_PLUS_REFLECT:
                        target_address = 11;
                        break;
                    default:
                        target_address = 7;
                        break;
                }
                break;
            // For the meal-based targets only VERIO_VUE and SELECT_PLUS2 get their own addresses;
            // all other models use 13 to 16.
            case AFTER_MEAL_HIGH:
                if (deviceType == OneTouchDeviceType.VERIO_VUE || deviceType == OneTouchDeviceType.SELECT_PLUS2) {
                    target_address = 10;
                } else {
                    target_address = 16;
                }
                break;
            case AFTER_MEAL_LOW:
                if (deviceType == OneTouchDeviceType.VERIO_VUE) {
                    target_address = 12;
                } else if (deviceType == OneTouchDeviceType.SELECT_PLUS2) {
                    target_address = 11;
                } else {
                    target_address = 15;
                }
                break;
            case BEFORE_MEAL_HIGH:
                if (deviceType == OneTouchDeviceType.VERIO_VUE) {
                    target_address = 11;
                } else if (deviceType == OneTouchDeviceType.SELECT_PLUS2) {
                    target_address = 12;
                } else {
                    target_address = 14;
                }
                break;
            case BEFORE_MEAL_LOW:
                if (deviceType == OneTouchDeviceType.VERIO_VUE || deviceType == OneTouchDeviceType.SELECT_PLUS2) {
                    target_address = 9;
                } else {
                    target_address = 13;
                }
                break;
        }
        packet[3] = target_address;
        // The flex flag is passed as true for every device type.
        setData(packet, true);
    }

    public WriteTargetRangeCommand(BloodGlucoseTargetType targetType, int targetValue) {
        this.targetType = targetType;
        this.targetValue = targetValue;
    }

    @Override
    public BleCommandType getCommandType() {
        return BleCommandType.WRITE_TARGET_RANGE;
    }
}
