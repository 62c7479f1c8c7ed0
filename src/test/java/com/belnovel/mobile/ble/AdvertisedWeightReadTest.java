/*
 * Reads a weight from an advertising scale through the advertised-reading controller, run to its
 * end with BleTestSupport. A peer sends manufacturer data built from the config for catalogue
 * entry 16 and switches to a settled reading half a second into the scan. The test then checks the
 * single measurement, its conversion to a Weight record and the metadata identifier.
 */
package com.belnovel.mobile.ble;

import android.app.Application;
import android.content.Context;

import com.belnovel.mobile.ble.standin.AdvertisingScalePeer;
import com.belnovel.mobile.ble.standin.StandInBleClient;
import com.belnovel.mobile.record.Weight;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

// A plain Application: the SDK is started by each test, not by the app.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdvertisedWeightReadTest {

	private static final String MAC = "AA:BB:CC:00:00:03";

	@Test
	public void theFirstSettledAdvertisementGivesTheWeight() throws Throwable {
		Context context = RuntimeEnvironment.getApplication();
		BluetoothPeripheral peripheral = BleTestSupport.catalogue(context, 16);
		RxAdvertisedReadingController.ScaleConfig config = RxScaleAdvertisedConfigFactory.getScaleConfig(16);
		// Manufacturer id and XOR value come from the same config the controller is given, so the
		// peer's data is what the controller expects to decode; the first reading shown is marked
		// unsettled.
		AdvertisingScalePeer scale = new AdvertisingScalePeer(MAC, "Scale", config.getManufacturerId(), config.getXorValue())
				.show(720, 0, false);
		StandInBleClient client = new StandInBleClient().addPeer(scale);
		// The weight settles half a second into the scan; unsettled readings are not taken.
		ScheduledExecutorService later = Executors.newSingleThreadScheduledExecutor();
		later.schedule(() -> scale.show(725, 0, true), 500, TimeUnit.MILLISECONDS);

		BluetoothControllerResult<BodyWeightMeasurement> result = BleTestSupport.run(new RxScaleAdvertisedController(
				new RxBlePeripheralScanner(client, new HashMap<>()), client.getBleDevice(MAC), peripheral, config));
		// Stops the scheduler thread once the run has ended; the scheduled change has run by then,
		// since the result holds the settled weight.
		later.shutdown();

		assertEquals(1, result.getMeasurements().size());
		BodyWeightMeasurement measurement = result.getMeasurements().get(0);
		// The peer's 725 reads back as 72.5, a tenth of the shown number; the unsettled 720 is not
		// taken.
		assertEquals(72.5, measurement.getWeight().doubleValue(), 0.001);
		assertNull(measurement.getUnit());
		Weight record = (Weight) BluetoothControllerResultKt.toRecord(measurement, result.getBluetoothDevice(), peripheral, result.getMetadata());
		assertEquals(72.5, record.getWeight().doubleValue(), 0.001);
		// The identifier is the MAC lowercased with its colons removed.
		assertEquals("aabbcc000003", result.getMetadata().getIdentifier());
	}
}
