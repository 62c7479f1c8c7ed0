package com.selritra.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.location.LocationManager;

import com.fenvevik.devicesync.model.OneTouchDeviceManager;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.BPMeterLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.BelnovelCredentialResponseDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELogBPEntryDTO;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.onetouchbluetooth.OneTouchManagerUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.UUID;

import api.LicenseApi;
import portal.PortalServer;
import standin.LicenseServer;

/**
 * The device screens as the app reaches them from home: the BLE peripherals, the glucose meter
 * and the BP monitor pairing screens (with the feedback on the monitor's newest reading), home's
 * meter sync, and the meter maker's account sign-in page from its home card.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class DeviceJobsTest {

	private static final String USER = "dana@example.org";
	private static final String PASSWORD = "Secret-2";
	private static final String PIN = "2468";
	private static final UUID BP_SERVICE = UUID.fromString("00001810-0000-1000-8000-00805f9b34fb");
	private static final UUID BP_MEASUREMENT = UUID.fromString("00002a35-0000-1000-8000-00805f9b34fb");
	private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	private PortalServer portal;
	private LicenseServer licenseServer;
	private LaunchFlow flow;

	@Before
	public void setUp() throws Exception {
		portal = PortalServer.start();
		portal.createUser(USER, PASSWORD);
		// The devices the operator offers, as the lookup sync reads them.
		portal.putLookup("DeviceCategoryDTOList", "[{\"CategoryType\":1,\"DeviceList\":["
				+ "{\"DeviceID\":1,\"PeriPheralID\":1,\"Name\":\"OneTouch\",\"Model\":\"Verio Flex\",\"Description\":\"Glucose meter\"},"
				+ "{\"DeviceID\":2,\"PeriPheralID\":4,\"Name\":\"Roche\",\"Model\":\"Guide\",\"Description\":\"Glucose meter\"}]},"
				+ "{\"CategoryType\":2,\"DeviceList\":["
				+ "{\"DeviceID\":3,\"PeriPheralID\":24,\"Name\":\"Omron\",\"Model\":\"Evolv\u00ae BP7000\",\"Description\":\"BP monitor\"}]}]");
		// A new process: the meter SDK's device manager is made anew, with this device's Bluetooth
		// adapter (the tests share one JVM).
		java.lang.reflect.Field manager = OneTouchDeviceManager.class.getDeclaredField("sSingleton");
		manager.setAccessible(true);
		manager.set(null, null);
		java.lang.reflect.Field shared = OneTouchManagerUtil.class.getDeclaredField("deviceManager");
		shared.setAccessible(true);
		shared.set(null, OneTouchDeviceManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication()));
		// The glucose meter SDK's licence server, which refuses every licence.
		licenseServer = new LicenseServer();
		System.setProperty(LicenseApi.BASE_URL_SETTING, licenseServer.url());
		flow = new LaunchFlow(portal, null);
		flow.userName = USER;
		flow.password = PASSWORD;
	}

	@After
	public void tearDown() {
		flow.close();
		System.clearProperty(LicenseApi.BASE_URL_SETTING);
		licenseServer.stop();
		portal.stop();
	}

	/** Reaches home with Bluetooth and location on, then opens the connections and devices screen. */
	private HomeActivity openConnections() throws Exception {
		HomeActivity home = flow.launchToHome(PIN);
		// The phone: Bluetooth LE, Bluetooth and location on.
		shadowOf(flow.app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		shadowOf((LocationManager) flow.app.getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		flow.openMoreTab(home);
		String connections = flow.app.getString(R.string.LBL_CONNECTIONS_AND_DEVICES);
		flow.clickText(flow.viewWithText(connections) != null ? connections : flow.app.getString(R.string.settings_label_MORE_CONNECTION));
		flow.next();
		return home;
	}

	/** From connections and devices: the category's paired list, then its available devices. */
	private void openAvailableDevices(int categoryLabel) throws Exception {
		flow.clickText(flow.app.getString(categoryLabel));
		flow.next();
		flow.click(flow.current.findViewById(R.id.add_device_button));
		flow.next();
	}

	/** A device advertising the name and the 16-bit service, as the scanner sees it. */
	private static ScanResult advertisement(BluetoothDevice device, String name, int service) {
		shadowOf(device).setName(name);
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		data.write(new byte[]{2, 0x01, 0x06, 3, 0x03, (byte) service, (byte) (service >> 8)}, 0, 7);
		byte[] text = name.getBytes(StandardCharsets.US_ASCII);
		data.write(text.length + 1);
		data.write(0x09);
		data.write(text, 0, text.length);
		return new ScanResult(device, ScanRecord.parseFromBytes(data.toByteArray()), -50, System.nanoTime());
	}

	@Test
	public void blePeripheralStopsAtTheLicenceRefusal() throws Exception {
		openConnections();
		openAvailableDevices(R.string.settings_label_BLOOD_GLUCOSE_METER_SETTINGS);
		flow.capture(flow.current);
		// The app fetches the peripherals SDK's account from the portal and starts the SDK with
		// it; no licence ships, so the SDK refuses to start.
		Throwable refusal = null;
		try {
			flow.clickText("Roche Guide");
			for (int i = 0; i < 40; i++) {
				flow.idle();
			}
		} catch (RuntimeException e) {
			refusal = e;
		}
		assertNotNull("the SDK started without a licence", refusal);
		assertEquals("Failed to load license", refusal.getCause().getMessage());
		BelnovelCredentialResponseDTO credential = (BelnovelCredentialResponseDTO) DataAccessObjectFactoryLocator
				.getDataAccessObjectFactory().getBelnovelCredentialResponseDAO().GetAllRecords().GetItem(0);
		assertEquals(portal.user(USER).patient.get("PatientId").getAsString(), credential.userId);
		IWDObjectList readings = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBgEntryDAO().GetAllRecords();
		assertTrue(readings == null || readings.Count() == 0);
		assertTrue(portal.user(USER).bloodGlucose.ids().isEmpty());
	}

	@Test
	public void glucoseMeterPairingStopsAtTheLicenceRefusal() throws Exception {
		openConnections();
		openAvailableDevices(R.string.settings_label_BLOOD_GLUCOSE_METER_SETTINGS);
		flow.clickText("OneTouch Verio Flex");
		Activity connect = flow.next();
		// The meter's instructions: turn it on, then turn on its Bluetooth.
		flow.click(connect.findViewById(R.id.guidelines_to_enable_meter_bluetooth_button));
		// A meter advertises nearby when the app starts its scan.
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
				advertisement(adapter.getRemoteDevice("00:11:22:33:44:55"), "OneTouch VerioFlex 1A2B3C", 0x180A));
		flow.click(connect.findViewById(R.id.guidelines_to_enable_meter_bluetooth_button));
		flow.capture(connect);
		// The licence server refuses the SDK, which drops the meter it sees; the scan ends empty.
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(51));
		flow.next(PopUpDialog.class);
		assertNotNull(flow.viewWithText(flow.app.getString(R.string.NO_METER_FOUND_LBL)));
		assertFalse(licenseServer.getLicenseRequests().isEmpty());
		assertFalse(OneTouchManagerUtil.isAnyMeterPaired());
		IWDObjectList meters = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getBGMeterListLookUpDAO().Read(null, false);
		assertTrue(meters == null || meters.Count() == 0);
	}

	@Test
	public void bpMonitorPairsAndItsReadingsAreStoredAndSent() throws Exception {
		// A person with type 2 diabetes: the logbook's cards follow the conditions the clinic enrolled.
		portal.user(USER).patient.addProperty("DiseaseCombinationID", 1);
		// The clinic's BP targets and its message for high readings.
		portal.putLookup("BloodPressureTargetsDetails", "{TargetSegmentID:1,BloodPressureTypeList:[{BloodPressureTypeId:1,BloodPressureSlabs:["
				+ "{CategoryId:1,BPLowerLimit:20,BPUpperLimit:89},{CategoryId:2,BPLowerLimit:90,BPUpperLimit:119},{CategoryId:3,BPLowerLimit:120,"
				+ "BPUpperLimit:139},{CategoryId:4,BPLowerLimit:140,BPUpperLimit:179},{CategoryId:5,BPLowerLimit:180,BPUpperLimit:300}]},"
				+ "{BloodPressureTypeId:2,BloodPressureSlabs:[{CategoryId:1,BPLowerLimit:20,BPUpperLimit:59},{CategoryId:2,BPLowerLimit:60,"
				+ "BPUpperLimit:79},{CategoryId:3,BPLowerLimit:80,BPUpperLimit:89},{CategoryId:4,BPLowerLimit:90,BPUpperLimit:119},"
				+ "{CategoryId:5,BPLowerLimit:120,BPUpperLimit:200}]}]}");
		portal.putEntryFeedbackMessage("BP", "msg_1_4", "Your blood pressure is high",
				"<html><body>Check it again tomorrow morning.</body></html>");
		portal.putLookup("HeartRateTargetList", "[{ID:1,MinimumRate:0,MaximumRate:59},{ID:2,MinimumRate:60,MaximumRate:100},"
				+ "{ID:3,MinimumRate:101,MaximumRate:250}]");
		// The comments an entry may carry.
		portal.putLookup("CommentCategoryList", "[{CommentCategoryId:1,CommentCategoryDescription:'Schedule',CommentList:[{CommentId:11,"
				+ "CommentLocaleDisplayName:'Travel'}]}]");
		portal.putLookup("ElogCommentCategoryMappingList", "[{ElogEntryType:1,CommaSeparatedCommentCategoryIds:'1'},"
				+ "{ElogEntryType:2,CommaSeparatedCommentCategoryIds:'1'}]");
		openConnections();
		openAvailableDevices(R.string.Blood_Pressure_Moniter_LBL);
		flow.clickText("Omron: Evolv\u00ae BP7000");
		Activity connect = flow.next();
		flow.capture(connect);
		// The monitor advertises nearby when the app starts its scan.
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		BluetoothDevice monitor = adapter.getRemoteDevice("00:11:22:33:AA:BB");
		shadowOf(adapter.getBluetoothLeScanner()).addScanResult(advertisement(monitor, "BLEsmart_0000", 0x1810));
		flow.click(connect.findViewById(R.id.pair_omron_meter_intro_view_pair_now_button));
		flow.capture(connect);
		flow.clickText("Omron: Evolv BP7000");
		Activity sync = flow.next();
		// The monitor connects, sends its two stored readings and disconnects.
		BluetoothGatt gatt = shadowOf(monitor).getBluetoothGatts().get(0);
		BluetoothGattService service = new BluetoothGattService(BP_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(BP_MEASUREMENT,
				BluetoothGattCharacteristic.PROPERTY_INDICATE, 0);
		characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
		service.addCharacteristic(characteristic);
		shadowOf(gatt).addDiscoverableService(service);
		shadowOf(gatt).notifyConnection(monitor.getAddress());
		flow.idle();
		// Both taken earlier today, whatever the hour the test runs; the newer one within the last
		// two hours, the only age the sync screen's OK opens (OmronBPMeterSyncController.OnDataReceived).
		Calendar first = Calendar.getInstance();
		int sinceMidnight = first.get(Calendar.HOUR_OF_DAY) * 3600 + first.get(Calendar.MINUTE) * 60 + first.get(Calendar.SECOND);
		first.set(Calendar.MILLISECOND, 0);
		Calendar second = (Calendar) first.clone();
		first.add(Calendar.SECOND, -sinceMidnight * 2 / 3);
		second.add(Calendar.SECOND, -Math.min(sinceMidnight / 3, 3600));
		characteristic.setValue(measurement(first, 128, 82, 70));
		shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic);
		characteristic.setValue(measurement(second, 165, 101, 88));
		shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, characteristic);
		flow.idle();
		shadowOf(gatt).notifyDisconnection(monitor.getAddress());
		flow.idle();
		flow.capture(sync);

		// Shown: the import message; stored: the monitor and two BP entries; sent: both entries.
		assertNotNull(flow.viewWithText(flow.app.getString(R.string.Meter_Sync_DATA_IMPORT_SUCCESS)
				.replace("$bgcount", "2").replace("$s", "s")));
		BPMeterLookUpDTO paired = (BPMeterLookUpDTO) DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
				.getBPMeterListLookUpDAO().Read(null, false).GetItem(0);
		assertEquals(monitor.getAddress(), paired.SerialNumber);
		IWDObjectList saved = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getELogBPEntryDAO().GetAllRecords();
		assertEquals(2, saved.Count());
		java.util.Set<Integer> systolic = new java.util.HashSet<>();
		for (int i = 0; i < saved.Count(); i++) {
			systolic.add(((ELogBPEntryDTO) saved.GetItem(i)).BPEntry.SystolicValue);
		}
		assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(128, 165)), systolic);
		for (int i = 0; i < 100 && portal.user(USER).bloodPressure.ids().size() < 2; i++) {
			flow.idle();
		}
		assertEquals(2, portal.user(USER).bloodPressure.ids().size());
		assertEquals(monitor.getAddress(), portal.bpMeters(USER).get(0).get("SerialNumber").getAsString());
		String sent = portal.user(USER).bloodPressure.get(portal.user(USER).bloodPressure.ids().get(0));
		assertTrue(sent, sent.contains("\"SystolicValue\":165") || sent.contains("\"SystolicValue\":128"));

		// OK opens the newest reading; saving it brings the clinic's feedback for it.
		flow.click(sync.findViewById(R.id.importing_data_from_meter_view_ok_button));
		Activity entry = flow.next();
		flow.capture(entry);
		assertEquals("165", ((android.widget.TextView) entry.findViewById(R.id.systolic_bp_edittext)).getText().toString());
		flow.click(((com.selritra.platform.android.ui.NavigationBar) entry.findViewById(R.id.bp_global_app_header)).mRightButton);
		Activity feedback = flow.next();
		flow.capture(feedback);
		com.selritra.platform.android.ui.customcomponents.DialogAttributes shown = feedback.getIntent().getParcelableExtra("DialogAttributes");
		assertEquals("Your blood pressure is high", shown.getTitle());
		assertTrue(shown.getMessage(), shown.getMessage().contains("Check it again tomorrow morning."));
		android.view.View close = feedback.findViewById(R.id.alert_dialog_close_button);
		flow.click(close.isShown() ? close : feedback.findViewById(R.id.btn_alert_ok));

		// The monitor's list comes back.
		assertTrue(String.valueOf(flow.next()), flow.current instanceof com.selritra.platform.android.ui.validicble.BelnovelConnectedPeripheralsListActivity);

		// Back home, the logbook lists both readings of today.
		while (!(flow.current instanceof HomeActivity)) {
			flow.current.onBackPressed();
			flow.idle();
		}
		flow.openTab(flow.app.getString(R.string.LBL_LOGBOOK));
		flow.idle();
		flow.capture(flow.current);
		java.util.List<String> rows = new java.util.ArrayList<>();
		LaunchFlow.texts(flow.current.findViewById(R.id.home_and_logbook_listview_for_eloglist), R.id.logbook_bp_systolic_value_textview, rows);
		assertEquals(java.util.List.of("165", "128"), rows);
	}

	@Test
	public void bpMonitorSyncLeftBeforeTheMonitorConnects() throws Exception {
		openConnections();
		openAvailableDevices(R.string.Blood_Pressure_Moniter_LBL);
		flow.clickText("Omron: Evolv\u00ae BP7000");
		Activity connect = flow.next();
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		BluetoothDevice monitor = adapter.getRemoteDevice("00:11:22:33:AA:BB");
		shadowOf(adapter.getBluetoothLeScanner()).addScanResult(advertisement(monitor, "BLEsmart_0000", 0x1810));
		flow.click(connect.findViewById(R.id.pair_omron_meter_intro_view_pair_now_button));
		flow.clickText("Omron: Evolv BP7000");
		Activity sync = flow.next();
		// The user goes back from the sync screen; only then the monitor connects and disconnects.
		flow.click(((com.selritra.platform.android.ui.NavigationBar) sync.findViewById(R.id.global_app_header)).mBackButton);
		BluetoothGatt gatt = shadowOf(monitor).getBluetoothGatts().get(0);
		shadowOf(gatt).notifyConnection(monitor.getAddress());
		flow.idle();
		shadowOf(gatt).notifyDisconnection(monitor.getAddress());
		flow.idle();
		assertTrue(sync.isFinishing());
	}

	@Test
	public void homeMeterSyncWithNoMeterPaired() throws Exception {
		HomeActivity home = flow.launchToHome(PIN);
		// The user turns Bluetooth on while home shows; home's meter sync runs 30 s later.
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		flow.app.sendBroadcast(new android.content.Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
				.putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
		flow.idle();
		assertFalse(home.mIsBackgroundSyncing);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(31));
		flow.idle();
		flow.capture(home);
		// It ran, found no paired meter and showed nothing: no sync message, home stays.
		assertTrue(home.mIsBackgroundSyncing);
		assertFalse(home.mHomeMeterSyncTextView.isShown());
		assertTrue(flow.current instanceof HomeActivity);
		assertTrue(portal.user(USER).bloodPressure.ids().isEmpty());
	}

	@Test
	public void oneTouchRevealCardOpensTheSignInPageTheAppBuilds() throws Exception {
		// The care team asks the user to connect the meter maker's account.
		portal.putHomeTask(USER, "{\"TaskID\":\"52\",\"TaskType\":52,\"SubTaskType\":0,\"Title\":\"Connect your meter account\","
				+ "\"Content\":\"From your care team.\",\"Description\":\"From your care team.\",\"IsTaskDismissible\":1,\"Priority\":1,"
				+ "\"GeneratedDateTime\":{\"OlsonId\":\"UTC\",\"TimeZoneOffsetInMins\":0,\"UnixTimeStampInMillis\":" + System.currentTimeMillis() + "}}");
		HomeActivity home = flow.launchToHome(PIN);
		flow.capture(home);
		assertTrue(flow.viewWithText("Connect your meter account").getHeight() > 0);
		flow.clickText("Connect your meter account");
		Activity signIn = flow.next();
		flow.capture(signIn);

		// The page goes through the portal, with the app's token and its own address to come back to.
		android.webkit.WebView page = signIn.findViewById(R.id.activity_jnj_oauth_web_view);
		android.net.Uri url = android.net.Uri.parse(shadowOf(page).getLastLoadedUrl());
		assertTrue(url.toString(), url.toString().startsWith(portal.url()));
		assertTrue(url.toString(), url.getPath().endsWith("/Service/api/OTRIntegration/RedirectToOTR"));
		assertEquals("wdbluestar://jnjoauthresponse", url.getQueryParameter("redirecturl"));
		assertEquals(DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSecurityInformationLookUpDAO().ReadAccessToken(),
				url.getQueryParameter("bluestarauthcode"));

		// The account service sends the page back connected: the app keeps it and closes the page.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "wdbluestar://jnjoauthresponse?connected_status=true");
		flow.idle();
		assertTrue(signIn.isFinishing());
		assertEquals(1, com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
				.GetDiabetesQueryEnricher().GetPatient().ConnectedToOTR);
	}

	/** A Blood Pressure Measurement indication: mmHg, time stamp and pulse present. */
	private static byte[] measurement(Calendar at, int systolic, int diastolic, int pulse) {
		int year = at.get(Calendar.YEAR);
		return new byte[]{0x06, (byte) systolic, 0, (byte) diastolic, 0, 97, 0,
				(byte) year, (byte) (year >> 8), (byte) (at.get(Calendar.MONTH) + 1), (byte) at.get(Calendar.DAY_OF_MONTH),
				(byte) at.get(Calendar.HOUR_OF_DAY), (byte) at.get(Calendar.MINUTE), (byte) at.get(Calendar.SECOND),
				(byte) pulse, 0};
	}
}
