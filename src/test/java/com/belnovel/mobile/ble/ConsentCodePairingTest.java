/*
 * Runs the pairing controller against a scale peer that registers users, then checks the exchange
 * from both sides. It looks at the consent code the scale stored for user 1 and at the write that
 * sent that code back. It also checks the session data that catalogue entry 39 keeps under the
 * MAC.
 */
package com.belnovel.mobile.ble;

import android.app.Application;
import android.content.Context;

import com.belnovel.mobile.ble.standin.StandInBleClient;
import com.belnovel.mobile.ble.standin.UserControlScalePeer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

// A plain Application: the SDK is started by each test, not by the app.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConsentCodePairingTest {

	private static final String MAC = "AA:BB:CC:00:00:04";

	@Test
	public void pairingKeepsTheUserAndConsentCodeTheScaleAccepted() throws Throwable {
		Context context = RuntimeEnvironment.getApplication();
		UserControlScalePeer scale = new UserControlScalePeer(MAC, "BF-1", "SC-9");
		StandInBleClient client = new StandInBleClient().addPeer(scale);
		BluetoothPeripheral peripheral = BleTestSupport.catalogue(context, 39);

		BluetoothControllerResult<BodyWeightMeasurement> result =
				BleTestSupport.run(new RxBuererScalePairingController(client.getBleDevice(MAC), peripheral));

		// The scale registered user 1 with the app's code; the app had it accepted and kept it.
		assertTrue(result.getMeasurements().isEmpty());
		// The app picks the code, so the test reads it from the peer rather than fixing it; it
		// must lie between 1 and 9999.
		int code = scale.getConsentCodes().get(1);
		assertTrue(code >= 1 && code <= 9999);
		// The expected write is opcode 2, user index 1, then the code as two bytes, low byte
		// first: for 1234 that is 0xD2 then 0x04.
		assertTrue(scale.getWrites().stream().anyMatch(w -> Arrays.equals(w, new byte[]{2, 1, (byte) code, (byte) (code >> 8)})));
		Map<Object, Object> session = peripheral.getSessionData(MAC);
		assertEquals(1, session.get("pairedUserIndex"));
		// The session keeps the consent codes as a map equal to the scale's own.
		assertEquals(scale.getConsentCodes(), session.get("consentCodes"));
	}
}
