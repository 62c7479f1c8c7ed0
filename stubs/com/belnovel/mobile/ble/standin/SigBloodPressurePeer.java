// Stand-in for a blood pressure monitor of the Bluetooth SIG profile (a device stand-in).
package com.belnovel.mobile.ble.standin;

import android.bluetooth.BluetoothGattCharacteristic;

import com.belnovel.mobile.ble.CompatBluetoothUuid;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for a blood pressure monitor of the Bluetooth SIG profile (a device stand-in). Once
 * the app listens to Blood Pressure Measurement (2A35) indications, it indicates each stored
 * measurement (mmHg, with time stamp and pulse) and then disconnects, as such monitors do.
 */
public class SigBloodPressurePeer extends StandInPeer {

	private static final UUID MEASUREMENT = CompatBluetoothUuid.getUUIDfrom16BitCode("2A35");

	private final List<int[]> mMeasurements = new ArrayList<>();
	private final List<Date> mDates = new ArrayList<>();

	public SigBloodPressurePeer(String macAddress, String name, String serial) {
		super(macAddress, name);
		addService("1810", "2A35", BluetoothGattCharacteristic.PROPERTY_INDICATE);
		addService("1805", "2A2B", BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE);
		addDeviceInformation("Pressure Co", "BP-1", serial);
	}

	public synchronized SigBloodPressurePeer addMeasurement(int systolic, int diastolic, int pulse, Date date) {
		mMeasurements.add(new int[]{systolic, diastolic, pulse});
		mDates.add(date);
		return this;
	}

	@Override
	protected synchronized void onSubscribed(UUID uuid) {
		if (!MEASUREMENT.equals(uuid)) {
			return;
		}
		for (int i = 0; i < mMeasurements.size(); i++) {
			int[] m = mMeasurements.get(i);
			int meanArterial = Math.round((m[0] + 2 * m[1]) / 3f);
			send("2A35", concat(new byte[]{0x06}, sfloat(m[0], 0), sfloat(m[1], 0), sfloat(meanArterial, 0),
					dateTime(mDates.get(i)), sfloat(m[2], 0)));
		}
		disconnect();
	}
}
