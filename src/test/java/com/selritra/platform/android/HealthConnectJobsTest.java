package com.selritra.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import androidx.health.connect.client.HealthConnectDevice;
import androidx.health.connect.client.records.ExerciseSessionRecord;
import androidx.health.connect.client.records.SleepSessionRecord;
import androidx.health.connect.client.records.StepsRecord;
import androidx.health.connect.client.records.WeightRecord;
import androidx.health.connect.client.records.metadata.DataOrigin;
import androidx.health.connect.client.records.metadata.Metadata;
import androidx.health.connect.client.units.Mass;
import androidx.recyclerview.widget.RecyclerView;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.platform.android.ui.externalactivitytracker.HealthConnectDeltaChangeService;
import com.selritra.platform.android.ui.externalactivitytracker.HealthConnectPrivacyPolicyActivity;
import com.selritra.platform.android.ui.externalactivitytracker.HealthConnectService;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.settings.AppsAndDevicesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

import java.time.Instant;
import java.util.Arrays;

import portal.PortalServer;

/**
 * Health Connect from Apps and devices: the permissions the user grants decide what is read and
 * sent; records written after the first import come through the changes tokens; Health Connect's
 * links to the app's privacy policy.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HealthConnectJobsTest {

	private static final String USER = "pat@example.org";
	private static final String PASSWORD = "Secret-1";
	private static final String PIN = "1357";
	private static final String EXTRA_PERMISSIONS = "androidx.health.EXTRA_PERMISSIONS";

	private final DataOrigin fitness = new DataOrigin("com.google.android.apps.fitness");
	/** The start of the day of eleven hours ago: its first ten hours are past. */
	private final Instant day = java.time.LocalDateTime.now().minusHours(11).toLocalDate()
			.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant();
	private PortalServer portal;
	private LaunchFlow flow;

	@Before
	public void setUp() throws Exception {
		portal = PortalServer.start();
		portal.createUser(USER, PASSWORD);
		flow = new LaunchFlow(portal, null);
		flow.userName = USER;
		flow.password = PASSWORD;
		// The portal's app-rating prompt settings, which the app reads after a connect.
		portal.putLookup("RatingFeatureList", "[{RateUsIntervalInDays:30,NoThanksIntervalInDays:90,"
				+ "AppRatingFeatureList:[{FeatureID:'5',Name:'Connect tracker'}]}]");
		// The phone has Health Connect with a night, a walk's steps, a workout and a weight.
		HealthConnectDevice.install();
		HealthConnectDevice.insert(new SleepSessionRecord(day.plusSeconds(1800), day.plusSeconds(6 * 3600), new Metadata("n-1", fitness)));
		HealthConnectDevice.insert(new StepsRecord(day.plusSeconds(7 * 3600), day.plusSeconds(8 * 3600), 2500, new Metadata("s-1", fitness)));
		HealthConnectDevice.insert(new ExerciseSessionRecord(day.plusSeconds(7 * 3600), day.plusSeconds(7 * 3600 + 1800), 79, new Metadata("e-1", fitness)));
		HealthConnectDevice.insert(new WeightRecord(day.plusSeconds(6 * 3600), new Mass(80.0), new Metadata("w-1", fitness)));
	}

	@After
	public void tearDown() throws Exception {
		HealthConnectDevice.remove();
		// The next test is a new process: the services' running marks end with this one.
		HealthConnectService.isServiceRunning = false;
		HealthConnectDeltaChangeService.isServiceRunning = false;
		flow.close();
		portal.stop();
	}

	@Test
	public void healthConnectReadsWhatTheUserAllowsAndLaterChangesThroughItsTokens() throws Exception {
		RecyclerView list = openAppsAndDevices();

		// The user allows nothing: the screen closes and no tracker is connected.
		Activity integration = openHealthConnect(list);
		Intent ask = awaitPermissionRequest(integration);
		assertEquals(4, ask.getStringArrayExtra(EXTRA_PERMISSIONS).length);
		shadowOf(integration).receiveResult(ask, Activity.RESULT_CANCELED, null);
		flow.await(() -> flow.current instanceof AppsAndDevicesActivity);
		assertFalse(portal.user(USER).patient.has("ExternalActivityTrackerType")
				&& portal.user(USER).patient.get("ExternalActivityTrackerType").getAsInt() == 40);

		// Again: this time the user allows steps and weight only.
		integration = openHealthConnect(flow.current.findViewById(R.id.apps_and_devices_listView_for_devices_list));
		ask = awaitPermissionRequest(integration);
		String[] allowed = {"android.permission.health.READ_STEPS", "android.permission.health.READ_WEIGHT"};
		HealthConnectDevice.grant(Arrays.asList(allowed));
		shadowOf(integration).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra(EXTRA_PERMISSIONS, allowed));
		Activity connected = integration;
		flow.await(() -> ((TextView) connected.findViewById(R.id.apps_and_devices_textView_for_login_status)).getText().length() > 0);
		flow.capture(integration);
		assertEquals(40, portal.user(USER).patient.get("ExternalActivityTrackerType").getAsInt());

		// OK: the import reads the steps and the weight, not the night or the workout, and starts
		// the delta updates, which find nothing new yet.
		flow.click(integration.findViewById(R.id.apps_and_devices_relativelayout_for_button));
		runService(HealthConnectService.class);
		runService(HealthConnectDeltaChangeService.class);
		flow.await(() -> !portal.user(USER).weight.ids().isEmpty() && !portal.user(USER).bloodGlucose.ids().isEmpty());
		assertEquals(1, portal.user(USER).bloodGlucose.ids().size());
		assertTrue(portal.user(USER).bloodGlucose.get(portal.user(USER).bloodGlucose.ids().get(0)).contains("\"NumberOfSteps\":2500"));
		assertEquals(1, portal.user(USER).weight.ids().size());
		DataAccessObjectFactory data = DataAccessObjectFactoryLocator.getDataAccessObjectFactory();
		assertNotNull(data.getStepDAO().GetStepsEntryByHealthConnectMetaDataIdForSourceTypeQueryDTO("s-1", 40));
		assertEquals(null, data.getSleepDAO().GetSleepEntryByHealthConnectMetaDataIdForSourceTypeQueryDTO("n-1", 40));
		String stepsToken = data.getFlagManagerLookUpDAO().Read(null, false).GetString("Flag_HC_STEP_CHANGES_TOKEN", null);

		// The fitness app writes another walk, a weight and a night.
		HealthConnectDevice.insert(new StepsRecord(day.plusSeconds(9 * 3600), day.plusSeconds(10 * 3600), 1800, new Metadata("s-2", fitness)));
		HealthConnectDevice.insert(new WeightRecord(day.plusSeconds(9 * 3600), new Mass(79.0), new Metadata("w-2", fitness)));
		HealthConnectDevice.insert(new SleepSessionRecord(day.plusSeconds(-3600), day.plusSeconds(1200), new Metadata("n-2", fitness)));
		// It also recounts the first walk.
		HealthConnectDevice.insert(new StepsRecord(day.plusSeconds(7 * 3600), day.plusSeconds(8 * 3600), 2600, new Metadata("s-1", fitness)));

		// Back home, the app asks Health Connect for what changed since its tokens: the new walk
		// and weight are stored and sent, nothing twice.
		while (!(flow.current instanceof HomeActivity)) {
			flow.current.onBackPressed();
			flow.idle();
		}
		runService(HealthConnectDeltaChangeService.class);
		flow.await(() -> portal.user(USER).weight.ids().size() == 2 && portal.user(USER).bloodGlucose.ids().size() == 2);
		StringBuilder entries = new StringBuilder();
		for (String id : portal.user(USER).bloodGlucose.ids()) {
			entries.append(portal.user(USER).bloodGlucose.get(id)).append('\n');
		}
		assertTrue(entries.toString(), entries.indexOf("\"NumberOfSteps\":1800") > 0);
		assertNotNull(data.getStepDAO().GetStepsEntryByHealthConnectMetaDataIdForSourceTypeQueryDTO("s-2", 40));
		// The recounted walk stays stored, with its new count.
		flow.await(() -> data.getStepDAO().GetStepsEntryByHealthConnectMetaDataIdForSourceTypeQueryDTO("s-1", 40) != null);
		assertEquals(2600, data.getStepDAO().GetStepsEntryByHealthConnectMetaDataIdForSourceTypeQueryDTO("s-1", 40).NumberOfSteps);
		assertNotNull(data.getWeightEntryDAO().GetWeightEntryByHealthConnectMetaDataIdAndSourceTypeQueryDTO("w-2", 40));
		assertEquals(null, data.getSleepDAO().GetSleepEntryByHealthConnectMetaDataIdForSourceTypeQueryDTO("n-2", 40));
		assertNotEquals(stepsToken, data.getFlagManagerLookUpDAO().Read(null, false).GetString("Flag_HC_STEP_CHANGES_TOKEN", null));
	}

	@Test
	public void healthConnectsPrivacyLinksOpenTheAppsPrivacyPolicy() throws Exception {
		flow.launchToHome(PIN);
		// Health Connect's permission screen and its permission usage link, as the system starts them.
		Intent rationale = new Intent("androidx.health.ACTION_SHOW_PERMISSIONS_RATIONALE");
		Intent usage = new Intent(Intent.ACTION_VIEW_PERMISSION_USAGE).addCategory("android.intent.category.HEALTH_PERMISSIONS");
		for (Intent intent : new Intent[] {rationale, usage}) {
			intent.setPackage(flow.app.getPackageName());
			ResolveInfo info = flow.app.getPackageManager().resolveActivity(intent, 0);
			assertNotNull(intent.toString(), info);
			String target = info.activityInfo.targetActivity != null ? info.activityInfo.targetActivity : info.activityInfo.name;
			assertEquals(HealthConnectPrivacyPolicyActivity.class.getName(), target);
			Activity policy = Robolectric.buildActivity(HealthConnectPrivacyPolicyActivity.class,
					intent.setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup().get();
			flow.capture(policy);
			// It opens the privacy policy in the browser and goes.
			Intent page = shadowOf(policy).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, page.getAction());
			assertEquals("https://www.healthportal.example/legal/privacy.html", page.getDataString());
			assertTrue(policy.isFinishing());
		}
	}

	/** From home: More, Connections and devices, Apps and devices; returns its list once Health Connect is in. */
	private RecyclerView openAppsAndDevices() throws Exception {
		HomeActivity home = flow.launchToHome(PIN);
		flow.openMoreTab(home);
		flow.clickText(flow.app.getString(R.string.LBL_CONNECTIONS_AND_DEVICES));
		flow.next();
		flow.clickText(flow.app.getString(R.string.apps_and_devices_LBL));
		RecyclerView list = flow.next().findViewById(R.id.apps_and_devices_listView_for_devices_list);
		flow.await(() -> list.getChildCount() > 0);
		return list;
	}

	/** Health Connect (the list's first row), then Connect; returns the screen that connects it. */
	private Activity openHealthConnect(RecyclerView list) throws Exception {
		flow.click(list.getChildAt(0).findViewById(R.id.app_and_devices_list_item));
		Activity connect = flow.next();
		flow.capture(connect);
		flow.click(connect.findViewById(R.id.apps_and_devices_button_for_connect));
		return flow.next();
	}

	/** The screen's request for Health Connect's permission screen, which comes up over the app. */
	private Intent awaitPermissionRequest(Activity integration) {
		Intent ask = null;
		for (int i = 0; i < 100 && ask == null; i++) {
			flow.idle();
			org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(integration).getNextStartedActivityForResult();
			if (started != null && "androidx.health.ACTION_REQUEST_PERMISSIONS".equals(started.intent.getAction())) {
				ask = started.intent;
			}
		}
		assertNotNull("no permission request", ask);
		// Health Connect, not the app, takes that start.
		shadowOf(flow.app).getNextStartedActivity();
		return ask;
	}

	/** Runs the service the app starts next, as the system does, until it stops itself. */
	private <T extends Service> void runService(Class<T> type) throws Exception {
		Intent[] started = new Intent[1];
		flow.await(() -> {
			Intent intent = shadowOf(flow.app).getNextStartedService();
			if (intent != null && type.getName().equals(intent.getComponent().getClassName())) {
				started[0] = intent;
			}
			return started[0] != null;
		});
		ServiceController<T> service = Robolectric.buildService(type, started[0]).create().startCommand(0, 1);
		flow.await(() -> shadowOf(service.get()).isStoppedBySelf());
		// The system destroys it after what the service had already posted to the main thread.
		flow.idle();
		service.destroy();
	}
}
