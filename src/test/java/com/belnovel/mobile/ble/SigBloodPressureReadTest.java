/*
 * Reads a blood pressure monitor in two ways. One test runs the standard blood pressure controller
 * against a peer holding one indicated measurement and checks the record built from it. The other
 * feeds a hand-built byte reply straight to parseMeasurements. It checks that every stored record
 * still comes back when the saved anchor is past what the meter now holds.
 */
package com.belnovel.mobile.ble;

import android.app.Application;
import android.content.Context;

import com.belnovel.mobile.ble.standin.SigBloodPressurePeer;
import com.belnovel.mobile.ble.standin.StandInBleClient;
import com.belnovel.mobile.record.Biometrics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;

import static org.junit.Assert.assertEquals;

// A plain Application: the SDK is started by each test, not by the app.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SigBloodPressureReadTest {

	private static final String MAC = "AA:BB:CC:00:00:02";

	@Test
	public void anIndicatedMeasurementBecomesABloodPressureRecord() throws Throwable {
		Context context = RuntimeEnvironment.getApplication();
		// The shared-preferences manager gets its context before the controller runs.
		BLESharedPrefsManagerKt.setAppContext(context);
		Date taken = new Date(1700000000000L);
		StandInBleClient client = new StandInBleClient()
				.addPeer(new SigBloodPressurePeer(MAC, "monitor", "BP-7").addMeasurement(128, 82, 67, taken));
		BluetoothPeripheral peripheral = BleTestSupport.catalogue(context, 4);

		BluetoothControllerResult<BloodPressureMeasurement> result =
				BleTestSupport.run(new RxBluetoothSIGBloodPressureController(client.getBleDevice(MAC), peripheral));

		assertEquals(1, result.getMeasurements().size());
		Biometrics record = (Biometrics) BluetoothControllerResultKt.toRecord(result.getMeasurements().get(0),
				result.getBluetoothDevice(), peripheral, result.getMetadata());
		// intValueExact throws if a value has a non-zero fraction, so each of these must come out
		// whole.
		assertEquals(128, record.getSystolic().intValueExact());
		assertEquals(82, record.getDiastolic().intValueExact());
		assertEquals(67, record.getRestingHeartrate().intValueExact());
		assertEquals(97, record.getMeanArterialPressure().intValueExact());
		assertEquals(taken, record.getTimestamp());
		// The identifier is the peer's third constructor argument, its serial.
		assertEquals("BP-7", result.getMetadata().getIdentifier());
	}

	@Test
	public void aMicrolifeMeterClearedSinceTheLastSyncGivesAllItsRecords() {
		// Header, index (2 stored records), the records from offset 33, then the checksum.
		byte[] reply = new byte[33 + 2 * 7 + 1];
		// Byte 7 holds the count of stored records.
		reply[7] = 2;
		// The first byte of each record is its systolic value; 128 needs a cast because it exceeds
		// a signed byte's 127.
		reply[33] = (byte) 128;
		reply[40] = (byte) 135;
		// The anchor saved before the meter's memory was cleared is 5.
		RxBleMicrolifeBPReadingController.MicrolifeResponse response =
				RxBleMicrolifeBPReadingController.Companion.parseMeasurements(reply, 5);
		assertEquals(2, response.getMeasurementData().size());
		assertEquals(135, response.getMeasurementData().get(1).getSystolic());
	}
}
