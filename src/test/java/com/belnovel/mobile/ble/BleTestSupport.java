/*
 * Shared helpers for the Bluetooth tests. One loads a peripheral from the catalogue bundled in the
 * app's assets. The other turns a callback-based BluetoothOperationDriver into a blocking call
 * that returns its result or throws its failure.
 */
package com.belnovel.mobile.ble;

import android.content.Context;

import com.belnovel.common.GsonUtil;

import java.io.InputStreamReader;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertTrue;

/** Test helpers: the catalogue as the app ships it, and a controller run to its end. */
final class BleTestSupport {

	private BleTestSupport() {
	}

	static BluetoothPeripheral catalogue(Context context, int peripheralID) throws Exception {
		// Parses the whole asset array with Gson and returns the first entry with the given ID;
		// try-with-resources closes the reader either way.
		try (InputStreamReader reader = new InputStreamReader(context.getAssets().open("json/bluetooth.json"))) {
			for (BluetoothPeripheral p : GsonUtil.getInstance().fromJson(reader, BluetoothPeripheral[].class)) {
				if (p.getPeripheralID() == peripheralID) {
					return p;
				}
			}
		}
		// An AssertionError makes a missing ID fail the test the way an assertion would.
		throw new AssertionError("No peripheral " + peripheralID + " in the catalogue");
	}

	/** Runs the driver and returns its result; its failure is thrown. */
	static <R> R run(BluetoothOperationDriver<R> driver) throws Throwable {
		CountDownLatch done = new CountDownLatch(1);
		AtomicReference<R> result = new AtomicReference<>();
		AtomicReference<Throwable> error = new AtomicReference<>();
		driver.performOperation(new BluetoothOperationListener<R>() {
			@Override
			public void onSuccess(BluetoothOperationDriver<R> controller, R records) {
				result.set(records);
				done.countDown();
			}

			@Override
			public void onFail(BluetoothOperationDriver<R> controller, Throwable e) {
				error.set(e);
				done.countDown();
			}
		});
		// The driver must call one of the two callbacks within 60 seconds; only the first call
		// opens the latch.
		assertTrue("the operation did not end", done.await(60, TimeUnit.SECONDS));
		// A failure is rethrown as it is, so tests can catch the driver's own exception type; if
		// both callbacks have run, the error wins.
		if (error.get() != null) {
			throw error.get();
		}
		return result.get();
	}
}
