// Stand-in for a weight scale with a consent-code User Control Point (a device stand-in).
package com.belnovel.mobile.ble.standin;

import android.bluetooth.BluetoothGattCharacteristic;

import com.belnovel.mobile.ble.CompatBluetoothUuid;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for a weight scale with a consent-code User Control Point (a device stand-in). It
 * answers only the bytes the pairing code sends to 2A9F: "register new user" 01 codeLo codeHi gets
 * 20 01 01 index (the next free index, from 1), "consent" 02 index codeLo codeHi gets 20 02 01 when
 * the code is that user's, else 20 02 05 (user not authorised).
 */
public class UserControlScalePeer extends StandInPeer {

	private static final UUID USER_CONTROL_POINT = CompatBluetoothUuid.getUUIDfrom16BitCode("2A9F");

	private final Map<Integer, Integer> mConsentCodes = new HashMap<>();

	public UserControlScalePeer(String macAddress, String name, String serial) {
		super(macAddress, name);
		addService("181D", "2A9D", BluetoothGattCharacteristic.PROPERTY_INDICATE);
		addService("181C", "2A9F", BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_INDICATE);
		addService("1805", "2A2B", BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE);
		addDeviceInformation("Scale Co", "SC-1", serial);
	}

	/** The consent code registered for each user index. */
	public synchronized Map<Integer, Integer> getConsentCodes() {
		return new HashMap<>(mConsentCodes);
	}

	@Override
	protected synchronized void onWrite(UUID uuid, byte[] value) {
		if (!USER_CONTROL_POINT.equals(uuid)) {
			return;
		}
		if (value[0] == 0x01 && value.length == 3) {
			int index = mConsentCodes.size() + 1;
			mConsentCodes.put(index, (value[1] & 0xFF) | ((value[2] & 0xFF) << 8));
			send("2A9F", new byte[]{0x20, 0x01, 0x01, (byte) index});
		} else if (value[0] == 0x02 && value.length == 4) {
			Integer code = mConsentCodes.get((int) value[1]);
			boolean valid = code != null && code == ((value[2] & 0xFF) | ((value[3] & 0xFF) << 8));
			send("2A9F", new byte[]{0x20, 0x02, (byte) (valid ? 0x01 : 0x05)});
		}
	}
}
