/*
 * Checks two licence refusals. With no licence present, building the Bluetooth component fails,
 * the supported peripheral list is empty, and a read through BluetoothPeripheralController ends
 * with InvalidLicense. A licence manager given a hand-built token whose third part is not a
 * signature made with the key reports no valid token and will not hand out its payload.
 */
package com.belnovel.mobile.ble;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Base64;

import com.belnovel.mobile.auth.BelnovelLicenseManager;
import com.belnovel.mobile.auth.JWebToken;
import com.belnovel.mobile.auth.LicenseManager;
import com.belnovel.mobile.auth.PackageAccessException;
import com.belnovel.mobile.auth.PublicKeyKt;
import com.belnovel.mobile.ble.standin.StandInBleClient;
import com.belnovel.mobile.record.Record;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.security.SignatureException;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

// A plain Application: the SDK is started by each test, not by the app.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LicenceCheckTest {

	@Test
	public void withoutLicenceEveryPeripheralIsRefused() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		try {
			// With no licence to load, init must throw; reaching the next line means it did not.
			BelnovelBluetoothInitializer.init(context, new StandInBleClient());
			fail("the Bluetooth component was built without a licence");
		} catch (Exception e) {
			assertTrue(e instanceof PackageAccessException);
			assertEquals("Failed to load license", e.getMessage());
		}
		// Even after the failed init, the supported list can be queried and is empty.
		assertTrue(BluetoothPeripheral.getSupportedPeripherals().isEmpty());

		CountDownLatch done = new CountDownLatch(1);
		AtomicReference<BelnovelBluetoothException> failure = new AtomicReference<>();
		new BluetoothPeripheralController().readFromPeripheral(BleTestSupport.catalogue(context, 4), new BluetoothPeripheralControllerListener() {
			@Override
			public void onPeripheralDiscovered(BluetoothPeripheralController c, BluetoothPeripheral p, BluetoothDevice d) {
			}

			@Override
			public boolean onSuccess(BluetoothPeripheralController c, BluetoothPeripheral p, BluetoothDevice d, List<Record> records) {
				// A success also opens the latch, so the test does not sit out the full 60
				// seconds; the error check below then fails because no failure was stored.
				done.countDown();
				return false;
			}

			@Override
			public void onFail(BluetoothPeripheralController c, BluetoothPeripheral p, BluetoothDevice d, BelnovelBluetoothException e) {
				failure.set(e);
				done.countDown();
			}
		});
		assertTrue(done.await(60, TimeUnit.SECONDS));
		assertEquals(BluetoothError.InvalidLicense, failure.get().getError());
	}

	@Test
	public void aTokenWithoutAValidSignatureIsRefused() throws Exception {
		// Header, payload and signature are each base64url-encoded and joined by dots, as a JWT
		// is; the third part is just the bytes of plain text.
		String token = part("{\"alg\":\"RS256\"}") + "." + part("{\"vbt\":{\"p\":{\"51\":{\"enabled\":true}}}}") + "." + part("forged");
		LicenseManager manager = new BelnovelLicenseManager(RuntimeEnvironment.getApplication(),
				new JWebToken(token, PublicKeyKt.getPublicKey()));
		assertFalse(manager.getHasValidToken());
		try {
			// The payload is only given out for a verified token, so this call must throw
			// SignatureException.
			manager.getTokenPayload();
			fail("the payload of a forged token was trusted");
		} catch (SignatureException expected) {
		}
	}

	private static String part(String text) {
		// URL-safe alphabet, a single line and no trailing '=' padding, the form each JWT segment
		// takes.
		return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
	}
}
