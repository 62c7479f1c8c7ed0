package com.selritra.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import androidx.health.connect.client.HealthConnectDevice;
import androidx.health.connect.client.records.ExerciseSessionRecord;
import androidx.health.connect.client.records.SleepSessionRecord;
import androidx.health.connect.client.records.StepsRecord;
import androidx.health.connect.client.records.WeightRecord;
import androidx.health.connect.client.records.metadata.DataOrigin;
import androidx.health.connect.client.records.metadata.Metadata;
import androidx.health.connect.client.units.Mass;
import com.google.firebase.messaging.FirebaseMessaging;
import com.samsung.android.sdk.healthdata.SamsungHealthDevice;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.platform.android.firebase.messaging.FcmMessagingService;
import com.selritra.platform.android.reminder.ActionNotificationIntentService;
import com.selritra.platform.android.reminder.MedReminderNotificationDialog;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.home.SHealthIntentService;
import com.selritra.platform.android.ui.home.SHealthValidator;
import com.selritra.platform.android.ui.recheck.WakeUpApplication;
import com.selritra.platform.android.ui.widget.RxWidget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import portal.PortalServer;

/**
 * The app's background jobs from home: a reminder the care team set rings as a dialog, moves with
 * the time zone and becomes a system notification once the app is closed, whose button records the
 * dose; a recheck wakes the app the user left with its notification; the push token is
 * registered with the portal and a push shows its banner; the home-screen widget shows the latest
 * entries.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BackgroundJobsTest {

	private static final String USER = "pat@example.org";
	private static final String PASSWORD = "Secret-1";
	private static final String PIN = "1357";

	/** A device with Google Play services installed and up to date. */
	@Implements(GoogleApiAvailability.class)
	public static class ShadowPlayServices {
		@Implementation
		protected int isGooglePlayServicesAvailable(Context context) {
			return ConnectionResult.SUCCESS;
		}

		@Implementation
		protected int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
			return ConnectionResult.SUCCESS;
		}
	}

	private final TimeZone deviceTimeZone = TimeZone.getDefault();
	private PortalServer portal;
	private LaunchFlow flow;

	@Before
	public void setUp() throws Exception {
		portal = PortalServer.start();
		portal.createUser(USER, PASSWORD);
		flow = new LaunchFlow(portal, null);
		flow.userName = USER;
		flow.password = PASSWORD;
	}

	@After
	public void tearDown() throws Exception {
		TimeZone.setDefault(deviceTimeZone);
		HealthConnectDevice.remove();
		SamsungHealthDevice.remove();
		// The next test is a new process: the app's Samsung Health singletons end with this one.
		for (Class<?> type : new Class<?>[] {SHealthValidator.class, SHealthIntentService.class}) {
			java.lang.reflect.Field instance = type.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		}
		SHealthIntentService.isFirstCall = true;
		flow.close();
		portal.stop();
	}

	@Test
	@Config(shadows = ShadowPlayServices.class, instrumentedPackages = "com.google.android.gms.common")
	public void thePushTokenReachesThePortalAndAPushShowsItsBanner() throws Exception {
		// FCM hands the app's messaging service the device's token once it is made.
		Robolectric.buildService(FcmMessagingService.class, new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN))
				.create().startCommand(0, 1);
		String token = FirebaseMessaging.getInstance().getToken().getResult();

		flow.launchToHome(PIN);
		String path = "meshservice/api/pushnotification/registerdevice";
		for (int i = 0; i < 100 && portal.user(USER).postedTo(path).isEmpty(); i++) {
			flow.idle();
		}
		assertTrue(portal.user(USER).postedTo(path).toString(), portal.user(USER).postedTo(path).get(0).contains(token));
		flow.idle();
		assertEquals(token, DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO()
				.Read(null, false).GetString("Flag_PUSH_NOTIFICATION_DEVICE_TOKEN", null));

		// A "log your weight" push (type 43) while the app is open.
		Intent message = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
				.putExtra("Type", "43").putExtra("Title", "Weigh-in day").putExtra("Message", "Time to log your weight");
		Robolectric.buildService(FcmMessagingService.class, message).create().startCommand(0, 2);
		flow.awaitPortal(() -> {
			View shown = flow.viewWithText("Time to log your weight");
			return shown != null && shown.getWidth() > 0;
		});
		View banner = flow.viewWithText("Time to log your weight");
		flow.capture(flow.current);
		assertNotNull(banner);
		assertTrue(banner.getWidth() > 0 && banner.getHeight() > 0);
	}

	@Test
	public void aReminderFromThePortalRingsAndIsSetForTheNextDay() throws Exception {
		// The user allowed the app's alarms; the care team set a daily 8:00 medication reminder,
		// for a daily breakfast dose of a long-acting medication.
		ShadowAlarmManager.setCanScheduleExactAlarms(true);
		portal.user(USER).prescriptions.prescribe("{\"MedId\":101,\"MedNameID\":101,\"MedName\":\"Semaglutide\",\"MedStrength\":\"2\","
				+ "\"MedStrengthUOM\":\"mg\",\"DoseUOM\":\"mg\",\"MedCategoryId\":1,\"InsulinType\":\"\",\"MaxSingleDose\":100,\"MaxDailyDose\":300,\"DIA\":4}",
				"{\"PrescriptionGuid\":\"rx-101\",\"PrescriptionId\":101,\"MedName\":\"Semaglutide\",\"MedStrength\":\"2\",\"MedCategoryId\":1,"
				+ "\"PrescriptionStatus\":1,\"MedDosageFormId\":1,\"ValidationStatus\":1,\"StartDate\":" + (System.currentTimeMillis() - 86400000L)
				+ ",\"DoseList\":[{\"PrescriptionGuid\":\"rx-101\",\"ScheduledSlot\":1,\"LabelId\":1,\"FixedAmount\":1,\"PrescriptionAdminTimeInMins\":480}],"
				+ "\"MedFrequency\":{\"FrequencyId\":1,\"Expression\":\"1\",\"PrescriptionGuid\":\"rx-101\"}}");
		portal.reminders().put(portal.user(USER), "{\"ReminderId\":\"r-1\",\"Type\":1,\"Title\":\"Medication reminder\","
				+ "\"Frequency\":{\"FrequencyId\":1,\"ReminderId\":\"r-1\"},\"ReminderEventList\":[{\"EventTimeInMinutes\":480,"
				+ "\"EventSlotId\":1,\"ReminderId\":\"r-1\"}],\"StartDate\":" + (System.currentTimeMillis() - 86400000L)
				+ ",\"EndDate\":0,\"Status\":1}");
		flow.launchToHome(PIN);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) flow.app.getSystemService(Context.ALARM_SERVICE));
		for (int i = 0; i < 100 && alarms.peekNextScheduledAlarm() == null; i++) {
			flow.idle();
		}
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertNotNull("the reminder's alarm is set", alarm);
		Calendar time = Calendar.getInstance();
		time.setTimeInMillis(alarm.triggerAtTime);
		assertEquals(8 * 60, time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE));

		// The alarm goes off while the app is open: the reminder's dialog, and the next day's alarm.
		alarms.fireAlarm(alarm);
		MedReminderNotificationDialog dialog = flow.next(MedReminderNotificationDialog.class);
		DialogAttributes attributes = dialog.getIntent().getParcelableExtra("DialogAttributes");
		assertEquals(dialog.getString(R.string.MedicationReminder_DIALOG_BREAKFAST_MSG), attributes.getMessage());
		ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
		assertNotNull("the next day's alarm is set", next);
		assertEquals(alarm.triggerAtTime + 86400000L, next.triggerAtTime, 3600000L);

		// The user closes it and travels: the device's time zone changes, the app says so and sets
		// the reminder for 8:00 where the user is now.
		flow.click(dialog.findViewById(R.id.btn_alert_no));
		TimeZone.setDefault(TimeZone.getTimeZone(TimeZone.getDefault().getRawOffset() == 9 * 3600000 ? "America/New_York" : "Asia/Tokyo"));
		Dialog before = ShadowDialog.getLatestDialog();
		flow.app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
		flow.awaitDialog(before);
		for (int i = 0; i < 100 && alarms.peekNextScheduledAlarm().triggerAtTime == next.triggerAtTime; i++) {
			flow.idle();
		}
		next = alarms.peekNextScheduledAlarm();
		time = Calendar.getInstance();
		time.setTimeInMillis(next.triggerAtTime);
		assertEquals(8 * 60, time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE));

		// With the app closed, the next one is a system notification.
		flow.close();
		alarms.fireAlarm(next);
		flow.idle();
		List<Notification> posted = shadowOf((NotificationManager) flow.app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals(1, posted.size());
		assertEquals(flow.app.getString(R.string.MedicationReminder_DIALOG_BREAKFAST_MSG),
				String.valueOf(posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));

		// Its button says the user took the slot's medications: the app records the dose, sends
		// it to the portal and clears its notifications, without opening.
		posted.get(0).actions[0].actionIntent.send();
		flow.idle();
		Intent service = shadowOf(flow.app).getNextStartedService();
		assertEquals(ActionNotificationIntentService.class.getName(), service.getComponent().getClassName());
		ActionNotificationIntentService action = Robolectric.buildService(ActionNotificationIntentService.class, service).create().startCommand(0, 1).get();
		for (int i = 0; i < 100 && portal.user(USER).bloodGlucose.ids().isEmpty(); i++) {
			flow.idle();
		}
		assertEquals(1, portal.user(USER).bloodGlucose.ids().size());
		com.google.gson.JsonObject dose = com.google.gson.JsonParser.parseString(portal.user(USER).bloodGlucose
				.get(portal.user(USER).bloodGlucose.ids().get(0))).getAsJsonObject().getAsJsonArray("EMedAdminstration").get(0).getAsJsonObject();
		assertEquals(101, dose.get("MedicationId").getAsInt());
		assertEquals(1, dose.get("AdminSlot").getAsInt());
		assertEquals(1, DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMedEntryDAO().GetAllRecords().Count());
		assertTrue(shadowOf((NotificationManager) flow.app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());
		// Started as a foreground service, it went to the foreground (else the system ends the app).
		assertNotNull(shadowOf(action).getLastForegroundNotification());
	}

	@Test
	public void theRecheckOfAHighReadingWakesTheAppWithItsNotification() throws Exception {
		// Half an hour ago the user (whose home has the recheck card: disease combination 1)
		// logged a very high reading on another device and chose to recheck it in an hour.
		ShadowAlarmManager.setCanScheduleExactAlarms(true);
		portal.user(USER).patient.addProperty("DiseaseCombinationID", 1);
		portal.putLookup("BloodGlucoseTargetsDetails", EntryJobsTest.bgTargets());
		portal.putLookup("BGValidationRangeList", "[{Type:1,UpperLimit:600,LowerLimit:20}]");
		long observed = System.currentTimeMillis() - 30 * 60000L;
		portal.user(USER).bloodGlucose.put("{EntryId:'bg-1',UnixTimeStampInMillis:" + observed + ",EBG:{ActivityTypeId:1,BgCode:0,"
				+ "CreatedBy:'1001',EntrySourceId:1,PatientId:1001,ObservationStatus:1,BGValue:300,ActualBGValue:300,UOM:1,EntryDateTime:"
				+ observed + ",ObservationDateTime:{UnixTimeStampInMillis:" + observed + ",TimeZoneOffsetInMins:0,OlsonId:'Etc/UTC',"
				+ "CRUDOperation:'U'},MeterType:0,IsFeedbackShown:1,BGRecheckStartTime:" + observed + ",BGRecheckDuration:3600,"
				+ "AfterMealTimeSlot:0,ExternalEntryID:'xbg-1',CRUDOperation:'U'},CRUDOperation:'U'}");
		HomeActivity home = flow.launchToHome(PIN);

		// Home counts down to the recheck and sets the alarm that wakes the app then (through the
		// app's own context).
		ShadowAlarmManager alarms = shadowOf((AlarmManager) com.selritra.android.core.DsmApplication.getContext()
				.getSystemService(Context.ALARM_SERVICE));
		for (int i = 0; i < 100 && alarms.peekNextScheduledAlarm() == null; i++) {
			flow.idle();
		}
		flow.capture(home);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertNotNull("the recheck's alarm is set", alarm);
		assertEquals(observed + 3600000L, alarm.triggerAtTime, 5000L);
		assertEquals(WakeUpApplication.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		// The user leaves the app; at the recheck time the alarm posts the recheck notification.
		flow.leaveApp();
		alarms.fireAlarm(alarm);
		flow.idle();
		List<Notification> posted = shadowOf((NotificationManager) flow.app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals(1, posted.size());
		assertEquals(flow.app.getString(R.string.RecheckReminder_DIALOG_TITLE),
				String.valueOf(posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE)));
	}

	@Test
	public void theWidgetShowsTheLatestEntries() throws Exception {
		long now = System.currentTimeMillis();
		String when = "\"ObservationDateTime\":{\"UnixTimeStampInMillis\":" + now + ",\"OlsonId\":\"UTC\",\"TimeZoneOffsetInMins\":0}";
		// Readings the user logged on another device.
		portal.user(USER).bloodPressure.put("{\"EntryId\":\"bp-1\",\"UnixTimeStampInMillis\":" + now + ",\"CRUDOperation\":\"C\","
				+ "\"BPEntry\":{\"EntryId\":\"bp-1\",\"SystolicValue\":128,\"DiastolicValue\":82,\"ObservationStatus\":1," + when + "}}");
		portal.user(USER).patient.addProperty("WeightUomID", 13);
		portal.user(USER).weight.put("{\"EntryId\":\"w-1\",\"UnixTimeStampInMillis\":" + now + ",\"CRUDOperation\":\"C\","
				+ "\"WeightEntry\":{\"EntryId\":\"w-1\",\"Weight\":180.5,\"ObservationStatus\":1," + when + "}}");
		flow.launchToHome(PIN);

		// The user places the widget on the home screen.
		ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(flow.app));
		int widgetId = widgets.createWidget(RxWidget.class, R.layout.rx_widget);
		flow.idle();
		View widget = widgets.getViewFor(widgetId);
		assertEquals("128/82", ((TextView) widget.findViewById(R.id.bp_value)).getText().toString());
		assertEquals("180.5" + flow.app.getString(R.string.MhiLifeStyleView_LBL_LBS),
				((TextView) widget.findViewById(R.id.weight_value)).getText().toString());
		assertEquals(flow.app.getString(R.string.global_label_BG), ((TextView) widget.findViewById(R.id.bg_value)).getText().toString());
	}

	/** From home: More, Connections and devices, Apps and devices; returns its list once the portal's trackers are in. */
	private androidx.recyclerview.widget.RecyclerView openAppsAndDevices(int rows) throws Exception {
		HomeActivity home = flow.launchToHome(PIN);
		flow.openMoreTab(home);
		flow.clickText(flow.app.getString(R.string.LBL_CONNECTIONS_AND_DEVICES));
		flow.next();
		flow.clickText(flow.app.getString(R.string.apps_and_devices_LBL));
		Activity screen = flow.next();
		androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.apps_and_devices_listView_for_devices_list);
		for (int i = 0; i < 100 && list.getChildCount() < rows; i++) {
			flow.idle();
		}
		return list;
	}

	@Test
	public void healthConnectRecordsBecomeEntriesAndReachThePortal() throws Exception {
		// The phone has Health Connect, holding what the fitness app wrote on the day of eleven
		// hours ago (up to ten o'clock, so all of it is past).
		HealthConnectDevice.install();
		DataOrigin fitness = new DataOrigin("com.google.android.apps.fitness");
		java.time.Instant day = java.time.LocalDateTime.now().minusHours(11).toLocalDate()
				.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant();
		HealthConnectDevice.insert(new SleepSessionRecord(day.plusSeconds(1800), day.plusSeconds(6 * 3600), new Metadata("n-1", fitness)));
		// The night goes on in two more sessions, each starting where the one before ends.
		HealthConnectDevice.insert(new SleepSessionRecord(day.plusSeconds(6 * 3600), day.plusSeconds(6 * 3600 + 1200), new Metadata("n-2", fitness)));
		HealthConnectDevice.insert(new SleepSessionRecord(day.plusSeconds(6 * 3600 + 1200), day.plusSeconds(6 * 3600 + 2400), new Metadata("n-3", fitness)));
		HealthConnectDevice.insert(new StepsRecord(day.plusSeconds(7 * 3600), day.plusSeconds(8 * 3600), 2500, new Metadata("s-1", fitness)));
		HealthConnectDevice.insert(new StepsRecord(day.plusSeconds(9 * 3600), day.plusSeconds(10 * 3600), 1800, new Metadata("s-2", fitness)));
		HealthConnectDevice.insert(new ExerciseSessionRecord(day.plusSeconds(7 * 3600), day.plusSeconds(7 * 3600 + 1800), 79, new Metadata("e-1", fitness)));
		HealthConnectDevice.insert(new WeightRecord(day.plusSeconds(6 * 3600), new Mass(80.0), new Metadata("w-1", fitness)));
		// The portal's app-rating prompt settings, which the app reads after a connect.
		portal.putLookup("RatingFeatureList", "[{RateUsIntervalInDays:30,NoThanksIntervalInDays:90,"
				+ "AppRatingFeatureList:[{FeatureID:'5',Name:'Connect tracker'}]}]");

		// Apps and devices, Health Connect, Connect.
		androidx.recyclerview.widget.RecyclerView list = openAppsAndDevices(1);
		flow.click(list.getChildAt(0).findViewById(R.id.app_and_devices_list_item));
		Activity connect = flow.next();
		flow.capture(connect);
		flow.click(connect.findViewById(R.id.apps_and_devices_button_for_connect));
		Activity integration = flow.next();

		// Health Connect's permission screen: the user allows all that the app asks.
		org.robolectric.shadows.ShadowActivity.IntentForResult ask = null;
		for (int i = 0; i < 50 && ask == null; i++) {
			flow.idle();
			ask = shadowOf(integration).getNextStartedActivityForResult();
		}
		String[] asked = ask.intent.getStringArrayExtra("androidx.health.EXTRA_PERMISSIONS");
		assertEquals(4, asked.length);
		HealthConnectDevice.grant(java.util.Arrays.asList(asked));
		shadowOf(integration).receiveResult(ask.intent, Activity.RESULT_OK, new Intent().putExtra("androidx.health.EXTRA_PERMISSIONS", asked));

		// The portal makes Health Connect the user's tracker; the app says it is connected.
		TextView status = integration.findViewById(R.id.apps_and_devices_textView_for_login_status);
		for (int i = 0; i < 100 && status.getText().length() == 0; i++) {
			flow.idle();
		}
		flow.capture(integration);
		assertEquals(40, portal.user(USER).patient.get("ExternalActivityTrackerType").getAsInt());
		assertTrue(status.getText().toString(), status.getText().toString().contains(flow.app.getString(R.string.LBL_HEALTH_CONNECT)));
		View ok = integration.findViewById(R.id.apps_and_devices_relativelayout_for_button);
		assertTrue(ok.isShown() && ok.getWidth() > 0);

		// OK starts the app's Health Connect import, which the system runs.
		flow.click(ok);
		Intent service = null;
		for (int i = 0; i < 50 && service == null; i++) {
			flow.idle();
			service = shadowOf(flow.app).getNextStartedService();
		}
		Robolectric.buildService(com.selritra.platform.android.ui.externalactivitytracker.HealthConnectService.class, service)
				.create().startCommand(0, 1);
		for (int i = 0; i < 100 && (portal.user(USER).weight.ids().isEmpty() || portal.user(USER).bloodGlucose.ids().size() < 4); i++) {
			flow.idle();
		}
		StringBuilder entries = new StringBuilder();
		for (String id : portal.user(USER).bloodGlucose.ids()) {
			entries.append(portal.user(USER).bloodGlucose.get(id)).append('\n');
		}
		assertTrue(entries.toString(), entries.indexOf("\"NumberOfSteps\":2500") > 0 && entries.indexOf("\"NumberOfSteps\":1800") > 0);
		assertTrue(entries.toString(), entries.indexOf("\"ExerciseDuration\":30") > 0);
		// The three sessions of the night make one entry.
		assertNotNull(DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSleepDAO().GetSleepEntryByHealthConnectMetaDataIdForSourceTypeQueryDTO("n-1", 40));
		assertEquals(null, DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSleepDAO().GetSleepEntryByHealthConnectMetaDataIdForSourceTypeQueryDTO("n-3", 40));
		assertEquals(1, portal.user(USER).weight.ids().size());
		com.google.gson.JsonObject weight = com.google.gson.JsonParser.parseString(portal.user(USER).weight.get(portal.user(USER).weight.ids().get(0)))
				.getAsJsonObject().getAsJsonObject("WeightEntry");
		assertEquals(176.37, weight.get("Weight").getAsDouble(), 0.01);
		assertEquals(40, weight.get("EntrySourceId").getAsInt());
		// The app keeps Health Connect's changes tokens, so its next import reads only what changed.
		assertNotNull(DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false)
				.GetString("Flag_HC_STEP_CHANGES_TOKEN", null));
	}

	@Test
	public void samsungHealthRowsBecomeEntriesAndReachThePortal() throws Exception {
		// The phone has Samsung Health: two days of steps (and a count another source wrote), a
		// walk, a night's sleep and a weight.
		SamsungHealthDevice.install();
		long now = System.currentTimeMillis();
		long offset = TimeZone.getDefault().getOffset(now);
		long day = java.time.LocalDate.now().atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli();
		SamsungHealthDevice.insert("com.samsung.shealth.step_daily_trend", row("datauuid", "s-1", "count", 2500, "calorie", 90f,
				"distance", 1800f, "day_time", day, "source_type", -2));
		SamsungHealthDevice.insert("com.samsung.shealth.step_daily_trend", row("datauuid", "s-2", "count", 1800, "calorie", 70f,
				"distance", 1300f, "day_time", day - 86400000L, "source_type", -2));
		SamsungHealthDevice.insert("com.samsung.shealth.step_daily_trend", row("datauuid", "s-3", "count", 9999, "calorie", 1f,
				"distance", 1f, "day_time", day, "source_type", 0));
		SamsungHealthDevice.insert("com.samsung.health.exercise", row("datauuid", "e-1", "exercise_type", 1001, "duration", 30 * 60000L,
				"calorie", 150f, "distance", 2000f, "start_time", now - 7200000L, "end_time", now - 5400000L, "time_offset", offset));
		SamsungHealthDevice.insert("com.samsung.health.sleep", row("datauuid", "n-1", "start_time", now - 36000000L,
				"end_time", now - 10800000L, "create_time", now - 10000000L, "time_offset", offset));
		SamsungHealthDevice.insert("com.samsung.health.weight", row("datauuid", "w-1", "weight", 80.0, "height", 0.0,
				"start_time", now - 3600000L, "time_offset", offset));
		// The care team asks for no app rating prompt.
		portal.excludeFeature(1054);

		// Apps and devices, Samsung Health, Connect.
		androidx.recyclerview.widget.RecyclerView list = openAppsAndDevices(2);
		flow.capture(flow.current);
		flow.click(list.getChildAt(1).findViewById(R.id.app_and_devices_list_item));
		Activity connect = flow.next();
		flow.capture(connect);
		flow.click(connect.findViewById(R.id.apps_and_devices_button_for_connect));
		Activity integration = flow.next();

		// Samsung Health's permission screen: the user allows all that the app asks.
		for (int i = 0; i < 100 && SamsungHealthDevice.askedDataTypes().isEmpty(); i++) {
			flow.idle();
		}
		List<String> asked = SamsungHealthDevice.askedDataTypes();
		assertEquals(asked.toString(), 4, asked.size());
		SamsungHealthDevice.allow(asked);

		// The portal makes Samsung Health the user's tracker; the app says it is connected.
		Activity connected = flow.next(com.selritra.platform.android.ui.customcomponents.PopUpDialog.class);
		flow.capture(connected);
		assertEquals(6, portal.user(USER).patient.get("ExternalActivityTrackerType").getAsInt());
		assertTrue(((DialogAttributes) connected.getIntent().getParcelableExtra("DialogAttributes")).getMessage().startsWith("You are connected to"));

		// OK: the app reads the rows it may read and sends them as entries.
		flow.click(connected.findViewById(R.id.btn_alert_ok));
		for (int i = 0; i < 100 && (portal.healthInfoWeights(USER).isEmpty() || portal.user(USER).bloodGlucose.ids().size() < 4); i++) {
			flow.idle();
		}
		StringBuilder entries = new StringBuilder();
		for (String id : portal.user(USER).bloodGlucose.ids()) {
			entries.append(portal.user(USER).bloodGlucose.get(id)).append('\n');
		}
		assertTrue(entries.toString(), entries.indexOf("\"NumberOfSteps\":2500") > 0 && entries.indexOf("\"NumberOfSteps\":1800") > 0);
		assertTrue(entries.toString(), entries.indexOf("9999") < 0 && entries.indexOf("\"ExerciseDuration\":30") > 0);
		assertEquals(4, portal.user(USER).bloodGlucose.ids().size());
		assertEquals(1, portal.healthInfoWeights(USER).size());
		assertEquals(176.37, portal.healthInfoWeights(USER).get(0).get("WeightInLbs").getAsDouble(), 0.01);
		assertEquals(6, portal.healthInfoWeights(USER).get(0).get("EntrySourceId").getAsInt());
	}

	/** A Samsung Health row from property, value pairs. */
	private static android.content.ContentValues row(Object... pairs) {
		android.content.ContentValues row = new android.content.ContentValues();
		for (int i = 0; i < pairs.length; i += 2) {
			Object value = pairs[i + 1];
			if (value instanceof String) {
				row.put((String) pairs[i], (String) value);
			} else if (value instanceof Integer) {
				row.put((String) pairs[i], (Integer) value);
			} else if (value instanceof Long) {
				row.put((String) pairs[i], (Long) value);
			} else if (value instanceof Float) {
				row.put((String) pairs[i], (Float) value);
			} else {
				row.put((String) pairs[i], (Double) value);
			}
		}
		return row;
	}

	@Test
	public void appsAndDevicesListsThePortalsTrackersAndHealthConnect() throws Exception {
		// The portal offers two trackers through its partner platform.
		portal.trackers().offer(26, "StepBand", "Step band", "step_band.png");
		portal.trackers().offer(27, "SleepRing", "Sleep ring", "sleep_ring.png");
		androidx.recyclerview.widget.RecyclerView list = openAppsAndDevices(3);
		flow.capture(flow.current);
		// Health Connect first, then the portal's trackers with their logos from the portal.
		assertEquals(3, list.getAdapter().getItemCount());
		View healthConnect = list.getChildAt(0).findViewById(R.id.app_and_devices_list_item);
		assertTrue(healthConnect.getWidth() > 0 && healthConnect.getHeight() > 0);

		// This phone has no Health Connect: the app says it is not supported.
		flow.click(healthConnect);
		flow.idle();
		assertEquals(flow.app.getString(R.string.not_supported_description), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPortalTrackerConnectsThroughItsConnectPage() throws Exception {
		portal.trackers().offer(26, "StepBand", "Step band", "step_band.png");
		// The care team asks for no app rating prompt (that feature reads the portal's rating intervals).
		portal.excludeFeature(1054);
		androidx.recyclerview.widget.RecyclerView list = openAppsAndDevices(2);
		flow.click(list.getChildAt(1).findViewById(R.id.app_and_devices_list_item));
		Activity connect = flow.next();
		flow.capture(connect);
		// Connect: the portal hands out the partner's page, the browser opens it and comes back.
		flow.click(connect.findViewById(R.id.apps_and_devices_button_for_connect));
		Activity connected = flow.next();
		flow.await(() -> connected.findViewById(R.id.apps_and_devices_login_status_view_for_itself).isShown());
		flow.capture(connected);
		assertEquals("You are connected to Step band.",
				((TextView) connected.findViewById(R.id.apps_and_devices_textView_for_login_status)).getText().toString());
		// The portal holds the tracker as the user's; the phone keeps it too.
		assertEquals(26, portal.user(USER).patient.get("ExternalActivityTrackerType").getAsInt());
		assertEquals(26, com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
				.GetDiabetesQueryEnricher().GetPatient().ExternalActivityTrackerType);

		// OK: the list shows the tracker connected, with its disconnect button.
		flow.click(connected.findViewById(R.id.apps_and_devices_relativelayout_for_button));
		Activity apps = flow.next();
		list = apps.findViewById(R.id.apps_and_devices_listView_for_devices_list);
		flow.idle();
		flow.capture(apps);
		assertTrue(list.getChildAt(1).findViewById(R.id.app_and_device_list_disconnect_button).isShown());
	}
}
