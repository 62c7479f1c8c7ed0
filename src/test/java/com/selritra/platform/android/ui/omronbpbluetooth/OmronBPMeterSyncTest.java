/*
 * Drives one blood pressure sync from a paired monitor end to end under Robolectric, then checks
 * what was stored. startSignedIn opens the app database and stores a signed-in patient. The test
 * grants Bluetooth permissions, builds a meter record through OmronManagerUtil and hands it to
 * OmronBPMeterSyncHandler, which starts its SyncActivity and opens a GATT connection. The test
 * then plays the monitor through the shadow GATT: it exposes the Blood Pressure service, connects,
 * delivers one encoded measurement and disconnects, running the main looper after each step.
 */
package com.selritra.platform.android.ui.omronbpbluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Intent;

import com.selritra.android.core.DsmApplication;
import com.selritra.android.core.database.StorageTestSupport;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.diabetes.asynctasks.OpenDatabaseAsyncTask;
import com.selritra.mobile.diabetes.controllers.ConnectToOmronBPMeterController;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.BPMeterLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELogBPEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.framework.IWDObjectList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

import jp.co.dorvaren.ble.OHQDeviceManager;
import jp.co.dorvaren.ble.enumerate.OHQDeviceInfoKey;

/**
 * Syncing a paired BP monitor: the sync handler connects through the OHQ manager, takes the
 * monitor's stored reading and the app saves it as a BP e-log entry.
 */
@RunWith(RobolectricTestRunner.class)
public class OmronBPMeterSyncTest {
	private static final String ADDRESS = "00:11:22:33:AA:BB";
	/**
	 * Bluetooth SIG Blood Pressure service (0x1810), Blood Pressure Measurement characteristic
	 * (0x2A35) and Client Characteristic Configuration descriptor (0x2902), in the base UUID form.
	 */
	private static final UUID BP_SERVICE = UUID.fromString("00001810-0000-1000-8000-00805f9b34fb");
	private static final UUID BP_MEASUREMENT = UUID.fromString("00002a35-0000-1000-8000-00805f9b34fb");
	private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	@After
	public void tearDown() {
		// Closes the SQLite connection that startSignedIn opened; JUnit runs this after each test,
		// whether it passed or failed.
		DataStoreFactoryLocator.GetDataStoreFactory().GetSQLiteConnector().CloseSQLiteDatabase();
	}

	/** The app's own start has run; the database is opened as the launch opens it, with a patient signed in. */
	private static void startSignedIn() {
		// Waits until the application's startup has created the SQLite connector and its network
		// task handler thread has stopped loading, so the open below does not run alongside it.
		StorageTestSupport.await(() -> DataStoreFactoryLocator.GetDataStoreFactory().GetSQLiteConnector() != null
				&& !DsmApplication.getInstance().isNetworkTaskHandlerThreadLoading());
		OpenDatabaseAsyncTask openDatabase = new OpenDatabaseAsyncTask(null, 2, "dsm.db");
		// The task is registered in the async task cache before Execute, and IsCompleted is then
		// polled until the open finishes.
		MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAsynTaskCache().AddAsyncTask(openDatabase);
		openDatabase.Execute();
		StorageTestSupport.await(openDatabase::IsCompleted);
		PatientLookUpDTO patient = new PatientLookUpDTO();
		patient.PatientId = 4711;
		// Stores a patient lookup with id 4711, written with the mobile key from the security
		// information DAO.
		DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientLookUpDAO().Write(patient,
				DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSecurityInformationLookUpDAO().GetMobileSKey(), true);
	}

	/** A Blood Pressure Measurement indication: mmHg, time stamp and pulse present. */
	private static byte[] measurement(Calendar at, int systolic, int diastolic, int pulse) {
		int year = at.get(Calendar.YEAR);
		// Flags 0x06 select mmHg with time stamp and pulse present. Systolic, diastolic, mean
		// arterial pressure (fixed at 97, about (128 + 2 × 82) / 3) and pulse are written low byte
		// first with a zero high byte, so each value must be 0 to 255. The month gets 1 added
		// because Calendar.MONTH starts at 0.
		return new byte[]{0x06, (byte) systolic, 0, (byte) diastolic, 0, 97, 0,
				(byte) year, (byte) (year >> 8), (byte) (at.get(Calendar.MONTH) + 1), (byte) at.get(Calendar.DAY_OF_MONTH),
				(byte) at.get(Calendar.HOUR_OF_DAY), (byte) at.get(Calendar.MINUTE), (byte) at.get(Calendar.SECOND),
				(byte) pulse, 0};
	}

	private static void idle() {
		// Runs every task queued on the main looper, so callbacks posted there have run before the
		// test goes on.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void readingFromPairedMonitorIsSavedAsBPEntry() {
		Application app = RuntimeEnvironment.getApplication();
		startSignedIn();
		shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		// On API 31 and later the manager is set up by the launch once Bluetooth is permitted.
		OHQDeviceManager.init(app);

		// The handler's connection is read from this device's shadow, so its address must match
		// the one put into found.
		BluetoothDevice monitor = adapter.getRemoteDevice(ADDRESS);

		// The pairing screen hands the monitor it found, as OmronManagerUtil describes it, to the sync handler.
		Activity pairingScreen = Robolectric.buildActivity(Activity.class).setup().get();
		Map<OHQDeviceInfoKey, Object> found = new EnumMap<>(OHQDeviceInfoKey.class);
		found.put(OHQDeviceInfoKey.AddressKey, ADDRESS);
		BPMeterLookUpDTO meter = new OmronManagerUtil(pairingScreen, (IOmronScanCallback) null).getMeterDto(found);
		// Constructing the handler is the whole trigger; the activity it starts is read back from
		// the pairing screen's shadow.
		new OmronBPMeterSyncHandler(pairingScreen, ConnectToOmronBPMeterController.LAUNCH_MODE_SETTINGS, meter, null);

		// The sync handler opens its progress screen and connects to the monitor.
		Intent progress = shadowOf(pairingScreen).getNextStartedActivity();
		assertEquals(OmronBPMeterSyncHandler.SyncActivity.class.getName(), progress.getComponent().getClassName());
		Robolectric.buildActivity(OmronBPMeterSyncHandler.SyncActivity.class, progress).setup();
		BluetoothGatt gatt = shadowOf(monitor).getBluetoothGatts().get(0);
		BluetoothGattService service = new BluetoothGattService(BP_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(BP_MEASUREMENT,
				BluetoothGattCharacteristic.PROPERTY_INDICATE, 0);
		// The descriptor lets indications be enabled on the characteristic, and the service is
		// made discoverable before the connection is reported.
		characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
		service.addCharacteristic(characteristic);
		shadowOf(gatt).addDiscoverableService(service);

		// The monitor connects, indicates its stored reading and disconnects.
		shadowOf(gatt).notifyConnection(ADDRESS);
		idle();
		Calendar takenAt = Calendar.getInstance();
		takenAt.add(Calendar.HOUR_OF_DAY, -1);
		// Milliseconds are zeroed because the measurement carries time only to the second, so the
		// exact comparison at the end can hold.
		takenAt.set(Calendar.MILLISECOND, 0);
		characteristic.setValue(measurement(takenAt, 128, 82, 70));
		// The indication is delivered by calling the GATT callback directly with the
		// characteristic holding the encoded value.
		shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic);
		idle();
		shadowOf(gatt).notifyDisconnection(ADDRESS);
		idle();

		// The entry table is read only after the disconnection has been processed; exactly one row
		// must exist for the one reading.
		IWDObjectList saved = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getELogBPEntryDAO().GetAllRecords();
		assertEquals(1, saved.Count());
		ELogBPEntryDTO entry = (ELogBPEntryDTO) saved.GetItem(0);
		assertNotNull(entry.BPEntry);
		assertEquals(128, entry.BPEntry.SystolicValue);
		assertEquals(82, entry.BPEntry.DiastolicValue);
		assertEquals(70, entry.BPEntry.HeartRateValue);
		// Equality to the millisecond checks date, time and the month offset in the encoded packet
		// all at once.
		assertEquals(takenAt.getTimeInMillis(), entry.BPEntry.ObservationDateTime.UnixTimeStampInMillis);
	}
}
