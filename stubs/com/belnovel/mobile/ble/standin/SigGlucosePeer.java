// Stand-in for a glucose meter of the Bluetooth SIG Glucose profile (a device stand-in).
package com.belnovel.mobile.ble.standin;

import android.bluetooth.BluetoothGattCharacteristic;

import com.belnovel.mobile.ble.CompatBluetoothUuid;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for a glucose meter of the Bluetooth SIG Glucose profile (a device stand-in). It keeps
 * its records and answers the Record Access Control Point (2A52): for "report stored records" it
 * notifies each selected record on 2A18 (and its meal on 2A34), then indicates 06 00 01 01, or
 * 06 00 01 06 when none is selected; "number of records" gets 05 00 countLo countHi. Other op
 * codes or operators get 06 00 op 02/04. The clock (2A2B) is writable. After dropLinkAfter(n) it
 * drops the link once n records of a report are sent, before the RACP answer.
 */
public class SigGlucosePeer extends StandInPeer {

	private static final UUID RACP = CompatBluetoothUuid.getUUIDfrom16BitCode("2A52");
	private static final UUID CURRENT_TIME = CompatBluetoothUuid.getUUIDfrom16BitCode("2A2B");

	private static final class GlucoseRecord {
		final int sequenceNumber;
		final int mgPerDl;
		final Date date;
		final int meal;

		GlucoseRecord(int sequenceNumber, int mgPerDl, Date date, int meal) {
			this.sequenceNumber = sequenceNumber;
			this.mgPerDl = mgPerDl;
			this.date = date;
			this.meal = meal;
		}
	}

	private final List<GlucoseRecord> mRecords = new ArrayList<>();
	private byte[] mClock;
	private int mDropAfter = -1;

	public SigGlucosePeer(String macAddress, String name, String serial) {
		super(macAddress, name);
		int notify = BluetoothGattCharacteristic.PROPERTY_NOTIFY;
		addService("1808", "2A18", notify, "2A34", notify,
				"2A52", BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_INDICATE);
		addService("1805", "2A2B", BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE);
		addDeviceInformation("Glucose Co", "GM-1", serial);
	}

	/** meal: 0 none, 1 preprandial, 2 postprandial, 3 fasting, 4 casual, 5 bedtime. */
	public synchronized SigGlucosePeer addRecord(int sequenceNumber, int mgPerDl, Date date, int meal) {
		mRecords.add(new GlucoseRecord(sequenceNumber, mgPerDl, date, meal));
		return this;
	}

	public synchronized SigGlucosePeer dropLinkAfter(int records) {
		mDropAfter = records;
		return this;
	}

	/** The last value the app wrote to the clock, or null. */
	public synchronized byte[] getClock() {
		return mClock;
	}

	@Override
	protected synchronized void onWrite(UUID uuid, byte[] value) {
		if (CURRENT_TIME.equals(uuid)) {
			mClock = value;
		} else if (RACP.equals(uuid)) {
			answerRacp(value);
		}
	}

	private void answerRacp(byte[] command) {
		int opCode = command[0] & 0xFF;
		int operator = command.length > 1 ? command[1] & 0xFF : 0;
		if (opCode == 0x04 && operator == 0x01) {
			send("2A52", new byte[]{0x05, 0x00, (byte) mRecords.size(), (byte) (mRecords.size() >> 8)});
			return;
		}
		if (opCode != 0x01) {
			send("2A52", new byte[]{0x06, 0x00, (byte) opCode, 0x02});
			return;
		}
		List<GlucoseRecord> selected = new ArrayList<>();
		if (operator == 0x01) {
			selected.addAll(mRecords);
		} else if (operator == 0x06 && !mRecords.isEmpty()) {
			selected.add(mRecords.get(mRecords.size() - 1));
		} else if (operator == 0x03 && command.length >= 5 && command[2] == 0x01) {
			int from = (command[3] & 0xFF) | ((command[4] & 0xFF) << 8);
			for (GlucoseRecord r : mRecords) {
				if (r.sequenceNumber >= from) {
					selected.add(r);
				}
			}
		} else if (operator != 0x06) {
			send("2A52", new byte[]{0x06, 0x00, 0x01, 0x04});
			return;
		}
		for (GlucoseRecord r : selected) {
			if (selected.indexOf(r) == mDropAfter) {
				disconnect();
				return;
			}
			int flags = 0x02 | (r.meal != 0 ? 0x10 : 0);
			// concentration in kg/L: mg/dL x 10^-5
			send("2A18", concat(new byte[]{(byte) flags, (byte) r.sequenceNumber, (byte) (r.sequenceNumber >> 8)},
					dateTime(r.date), sfloat(r.mgPerDl, -5), new byte[]{0x11}));
			if (r.meal != 0) {
				send("2A34", new byte[]{0x02, (byte) r.sequenceNumber, (byte) (r.sequenceNumber >> 8), (byte) r.meal});
			}
		}
		send("2A52", new byte[]{0x06, 0x00, 0x01, (byte) (selected.isEmpty() ? 0x06 : 0x01)});
	}
}
