/*
 * Reads a standard glucose meter peer through the glucose controller and through the request
 * executor. The tests cover a read from the saved anchor, a link that drops mid read, a meter with
 * no records, and a second read begun while the first is still running. BLESharedPrefsManager
 * keeps the anchor per MAC and needs the app context set first, so each test sets it before saving
 * or reading an anchor. Every test uses its own MAC, so an anchor saved by one does not steer
 * another.
 */
package com.belnovel.mobile.ble;

import android.app.Application;
import android.content.Context;

import com.belnovel.mobile.Session;
import com.belnovel.mobile.auth.BelnovelLicenseManager;
import com.belnovel.mobile.auth.JWebToken;
import com.belnovel.mobile.auth.PublicKeyKt;
import com.belnovel.mobile.ble.standin.SigGlucosePeer;
import com.belnovel.mobile.ble.standin.StandInBleClient;
import com.belnovel.mobile.record.Diabetes;
import com.belnovel.mobile.record.Record;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

// A plain Application: the SDK is started by each test, not by the app.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SigGlucoseReadTest {

	private static final String MAC = "AA:BB:CC:00:00:01";

	@Test
	public void storedRecordsFromTheAnchorOnBecomeGlucoseRecords() throws Throwable {
		Context context = RuntimeEnvironment.getApplication();
		BLESharedPrefsManagerKt.setAppContext(context);
		Date first = new Date(1700000000000L);
		Date second = new Date(1700003600000L);
		Date third = new Date(1700007200000L);
		// Each record is a sequence number, value, time and a last argument; records 2 and 3 reach
		// the app below, with last arguments 2 and 0.
		SigGlucosePeer meter = new SigGlucosePeer(MAC, "meter", "SN-42")
				.addRecord(1, 95, first, 1)
				.addRecord(2, 140, second, 2)
				.addRecord(3, 181, third, 0);
		StandInBleClient client = new StandInBleClient().addPeer(meter);
		BluetoothPeripheral peripheral = BleTestSupport.catalogue(context, 1);
		// With anchor 2 the controller asks for records from sequence 2 on, so record 1 is left
		// out.
		BLESharedPrefsManager.INSTANCE.saveAnchorForDevice(MAC, 2);

		BluetoothControllerResult<BloodGlucoseMeasurement> result =
				BleTestSupport.run(new RxBluetoothSIGBloodGlucoseController(client.getBleDevice(MAC), peripheral));

		List<Diabetes> records = new ArrayList<>();
		for (BloodGlucoseMeasurement m : result.getMeasurements()) {
			records.add((Diabetes) BluetoothControllerResultKt.toRecord(m, result.getBluetoothDevice(), peripheral, result.getMetadata()));
		}
		// Sorting by time keeps the checks independent of the order the measurements arrive in.
		records.sort((a, b) -> a.getTimestamp().compareTo(b.getTimestamp()));
		assertEquals(2, records.size());
		assertEquals(140.0, records.get(0).getBloodGlucose().doubleValue(), 0.001);
		assertEquals(181.0, records.get(1).getBloodGlucose().doubleValue(), 0.001);
		assertEquals(second, records.get(0).getTimestamp());
		assertEquals(third, records.get(1).getTimestamp());
		// The record with last argument 2 becomes POSTPRANDIAL, and the one with 0 has no meal
		// relationship.
		assertEquals(Diabetes.MealRelationship.POSTPRANDIAL, records.get(0).getMealRelationship());
		assertNull(records.get(1).getMealRelationship());
		// The activity ID is the hash of the serial, a dash and the sequence number: SN-42 and 2
		// here.
		assertEquals(Record.getHashedString("SN-42-2"), records.get(0).getActivityID());
		assertEquals("Glucose Co", records.get(0).getOriginalSource());

		// The meter was asked for records >= 2, its clock was set, and the anchor moved to 3.
		assertTrue(meter.getWrites().stream().anyMatch(w -> Arrays.equals(w, new byte[]{1, 3, 1, 2, 0})));
		// The clock the controller wrote is 10 bytes, the Current Time layout.
		assertEquals(10, meter.getClock().length);
		assertEquals(3, BLESharedPrefsManager.INSTANCE.getAnchorForDevice(MAC));
	}

	@Test
	public void aDisconnectMidReadEndsItWithTheRecordsGatheredSoFar() throws Throwable {
		Context context = RuntimeEnvironment.getApplication();
		BLESharedPrefsManagerKt.setAppContext(context);
		String mac = "AA:BB:CC:00:00:05";
		SigGlucosePeer meter = new SigGlucosePeer(mac, "meter", "SN-43")
				.addRecord(5, 95, new Date(1700000000000L), 0)
				.addRecord(6, 140, new Date(1700003600000L), 0)
				.dropLinkAfter(1);
		StandInBleClient client = new StandInBleClient().addPeer(meter);
		// Anchor 5 makes the read start at record 5.
		BLESharedPrefsManager.INSTANCE.saveAnchorForDevice(mac, 5);

		BluetoothControllerResult<BloodGlucoseMeasurement> result = BleTestSupport.run(
				new RxBluetoothSIGBloodGlucoseController(client.getBleDevice(mac), BleTestSupport.catalogue(context, 1)));

		// The link dropped after record 5, before the meter's RACP answer: the read still succeeds with it.
		assertEquals(1, result.getMeasurements().size());
		assertEquals(95.0, ((Diabetes) BluetoothControllerResultKt.toRecord(result.getMeasurements().get(0), result.getBluetoothDevice(),
				BleTestSupport.catalogue(context, 1), result.getMetadata())).getBloodGlucose().doubleValue(), 0.001);
		// The anchor stays at 5 after the dropped read.
		assertEquals(5, BLESharedPrefsManager.INSTANCE.getAnchorForDevice(mac));
	}

	@Test
	public void aReadOfAMeterWithNoRecordsStartsBeforeItFails() throws Throwable {
		Context context = RuntimeEnvironment.getApplication();
		BLESharedPrefsManagerKt.setAppContext(context);
		String mac = "AA:BB:CC:00:00:06";
		StandInBleClient client = new StandInBleClient().addPeer(new SigGlucosePeer(mac, "meter", "SN-44"));
		// The module as the SDK builds it; a read asks nothing of its licence, which has no valid token here.
		RxBluetoothModule module = new RxBluetoothModule(context, client, Session.getInstance(context),
				new BelnovelLicenseManager(context, new JWebToken("e30.e30.e30", PublicKeyKt.getPublicKey())));
		// ReadRequest takes the platform BluetoothDevice from the client's wrapper, together with
		// catalogue entry 1.
		ReadRequest request = new ReadRequest(client.getBleDevice(mac).getBluetoothDevice(), BleTestSupport.catalogue(context, 1));
		List<String> notices = new ArrayList<>();
		request.setOnStart(() -> notices.add("start"));
		// The cast assumes the completion error is a BelnovelBluetoothException, as the NoReading
		// one is.
		request.setOnCompleted(error -> notices.add("completed " + ((BelnovelBluetoothException) error).getError()));

		try {
			// runBlocking drives the suspending enqueue from Java: the lambda passes its
			// continuation on, and the exception the request ends with is thrown out of
			// runBlocking.
			BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> module.getRequestExecutor().enqueue(request, continuation));
			fail("a meter with no records gave a reading");
		} catch (Exception e) {
			assertEquals(BluetoothError.NoReading, ((BelnovelBluetoothException) e).getError());
		}
		// The read started, then ended without a reading: both notices, in that order.
		assertEquals(Arrays.asList("start", "completed NoReading"), notices);
	}

	@Test
	public void aSecondReadWhileTheMeterIsBeingReadFailsAndTheFirstGoesOn() throws Throwable {
		Context context = RuntimeEnvironment.getApplication();
		BLESharedPrefsManagerKt.setAppContext(context);
		String mac = "AA:BB:CC:00:00:07";
		StandInBleClient client = new StandInBleClient().addPeer(
				new SigGlucosePeer(mac, "meter", "SN-45").addRecord(1, 120, new Date(1700000000000L), 0));
		RxBluetoothSIGBloodGlucoseController controller =
				new RxBluetoothSIGBloodGlucoseController(client.getBleDevice(mac), BleTestSupport.catalogue(context, 1));
		CountDownLatch firstRead = new CountDownLatch(1);
		// Starts the first read without waiting for it; its onFail is empty, so a failed first
		// read shows only as the latch below timing out.
		controller.performOperation(new BluetoothOperationListener<BluetoothControllerResult<BloodGlucoseMeasurement>>() {
			@Override
			public void onSuccess(BluetoothOperationDriver<BluetoothControllerResult<BloodGlucoseMeasurement>> c,
					BluetoothControllerResult<BloodGlucoseMeasurement> records) {
				firstRead.countDown();
			}

			@Override
			public void onFail(BluetoothOperationDriver<BluetoothControllerResult<BloodGlucoseMeasurement>> c, Throwable e) {
			}
		});

		// The second read is answered at once instead of never.
		try {
			// Runs the same controller again while the first read is still in progress.
			BleTestSupport.run(controller);
			fail("a second read of a meter being read gave a reading");
		} catch (BelnovelBluetoothException e) {
			assertEquals(BluetoothError.CommunicationFailure, e.getError());
		}
		// Waits up to 60 seconds for the first read's success.
		assertTrue("the first read did not end with its reading", firstRead.await(60, TimeUnit.SECONDS));
	}
}
