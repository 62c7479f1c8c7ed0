package util;

import android.content.Context;

import java.util.UUID;

/**
 * The id analytics events are posted under: made once per install and kept in Prefs.
 */
public final class DeviceInfoProvider {
    private static final String KEY_DEVICE_ID = "DEVICE_ID";

    private DeviceInfoProvider() {
    }

    public static synchronized String getDeviceId(Context context) {
        String deviceId = Prefs.getString(context, KEY_DEVICE_ID);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            Prefs.putString(context, KEY_DEVICE_ID, deviceId);
        }
        return deviceId;
    }
}
