package ble.profile;

import app.command.DeviceUuids;

import com.fenvevik.devicesync.enumeration.OneTouchDeviceType;
import com.fenvevik.devicesync.model.BleDeviceType;

import java.util.Arrays;
import java.util.Collections;

/**
 * How each meter model advertises: a name token of its own (the advertised name is
 * "OneTouch &lt;token&gt; &lt;serial&gt;") and the meter service or discoverable flags.
 */
public final class DeviceProfileRegistry {
    private DeviceProfileRegistry() {
    }

    public static BleDeviceType forType(OneTouchDeviceType type) {
        return new BleDeviceType(Collections.singletonList(nameToken(type)),
                Arrays.asList(DeviceUuids.SERVICE, DeviceUuids.FLAGS));
    }

    private static String nameToken(OneTouchDeviceType type) {
        switch (type) {
            case VERIO_VUE:
                return "VerioVue";
            case SELECT_PLUS2:
                return "SelectPlus2";
            case SELECT_PLUS_FLEX:
                return "SelectPlusFlex";
            case VERIO_FLEX:
                return "VerioFlex";
            case ULTRA_PLUS_FLEX:
                return "UltraPlusFlex";
            case VERIO_REFLECT:
                return "VerioReflect";
            default:
                return "UltraPlusReflect";
        }
    }
}
