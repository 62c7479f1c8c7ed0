package com.belnovel.mobile.ble;

import android.os.ParcelUuid;

import java.util.UUID;

/**
 * Builds full UUIDs from the SIG short forms on the Bluetooth base UUID
 * 0000xxxx-0000-1000-8000-00805F9B34FB.
 */
public final class CompatBluetoothUuid {

	private static final String BASE_SUFFIX = "-0000-1000-8000-00805F9B34FB";

	private CompatBluetoothUuid() {
	}

	/** "2A18" gives 00002A18-0000-1000-8000-00805F9B34FB. */
	public static UUID getUUIDfrom16BitCode(String code) {
		return UUID.fromString("0000" + code + BASE_SUFFIX);
	}

	/**
	 * Takes a full UUID, a 4-hex short form ("2902", "A624") or an 8-hex 32-bit form.
	 */
	public static UUID getUUIDfromString(String uuid) {
		String s = uuid.trim();
		if (s.length() == 4) {
			return getUUIDfrom16BitCode(s);
		}
		if (s.length() == 8) {
			return UUID.fromString(s + BASE_SUFFIX);
		}
		return UUID.fromString(s);
	}

	public static ParcelUuid getParcelUUIDfrom16BitCode(String code) {
		return new ParcelUuid(getUUIDfrom16BitCode(code));
	}
}
