package com.selritra.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.selritra.mobile.core.sync.manualdtos.FlagManagerLookUpDTO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.platform.android.reminder.WeeklyChallengeBGEntryReminderReceiver;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.SplashActivity;
import com.selritra.platform.android.ui.customcomponents.CustomSpinnerView;
import com.selritra.platform.android.ui.elog.ElogEntryActivity;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.settings.NotificationSettingActivity;
import com.selritra.platform.android.ui.settings.PinEntryActivity;
import com.selritra.platform.android.ui.weeklyChallenge.WeeklyChallengeCarouselActivity;
import com.selritra.platform.android.ui.weeklyChallenge.WeeklyChallengeReminderScheduleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowContextImpl;

import java.util.List;

import portal.PortalServer;

/**
 * The weekly challenge's reminder, reached from home as a user does: a BG reading that starts the
 * challenge's glucose pair asks for the reminder's schedule, which the phone keeps and the alarm
 * rings as a notification that opens the app; the notification settings show the reminder on, and
 * switching it off there cancels the alarm.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeeklyReminderJobsTest {

	private static final String USER = "wren@example.org";
	private static final String PASSWORD = "Secret-1";
	private static final String PIN = "1357";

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
	public void tearDown() {
		flow.close();
		portal.stop();
	}

	@Test
	public void aReadingOfTheChallengesPairAsksForItsReminderWhichRingsAndOpensTheApp() throws Exception {
		// The care team's challenge is one glucose pair (any meal) in the week.
		HomeActivity home = startChallenge("{ReadingType:41,Count:1,IsPaired:1,IsMealRequired:2,IsSleepRequired:2}");

		// A reading (the first of the pair) asks when to remind the user of the second.
		ElogEntryActivity entry = (ElogEntryActivity) flow.openEntry(home.getString(R.string.global_label_BG));
		flow.type(entry.findViewById(R.id.elog_edittext_for_bginput), "112");
		flow.click(((NavigationBar) entry.findViewById(R.id.global_app_header)).mRightButton);
		Activity schedule = nextScreen(WeeklyChallengeReminderScheduleActivity.class);
		flow.capture(schedule);
		String activity = string("WeeklyChallenge_ANY_POST_MEAL_BG");
		assertTrue(((TextView) schedule.findViewById(R.id.carbs_entry_description_view)).getText().toString().contains(activity));
		TextView remind = schedule.findViewById(R.id.completion_message_view_button);
		assertEquals(string("WEEKLY_CHALLENGE_REMIND_ME_TO_FINISH_MY_BG_PAIR"), remind.getText().toString());
		flow.awaitPortal(() -> portal.weeklyChallengeNotificationsCancelled(USER) > 0);
		assertTrue("the portal stops its own notifications", portal.weeklyChallengeNotificationsCancelled(USER) > 0);
		ShadowAlarmManager alarms = deviceAlarms(schedule);
		flow.click(remind);
		awaitScreen(home);

		// The phone keeps the schedule and sets the alarm 90 minutes after the reading.
		FlagManagerLookUpDTO flags = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);
		assertEquals(41, flags.GetInt("Flag_WEEKLY_CHALLENGE_REMINDER_ACTIVITY_TYPE_ID", 0));
		assertEquals(activity, flags.GetString("Flag_WEEKLY_CHALLENGE_REMINDER_ACTIVITY", ""));
		ShadowAlarmManager.ScheduledAlarm alarm = reminderAlarm(alarms);
		assertNotNull("the reminder's alarm is set", alarm);
		assertEquals(flags.GetLong("Flag_WEEKLY_CHALLENGE_REMINDER_DATE_TIME", 0L), alarm.triggerAtTime);
		assertEquals(System.currentTimeMillis() + 90 * 60000L, alarm.triggerAtTime, 5 * 60000L);
		assertEquals("an exact alarm, not one the system may defer", 0L, alarm.getWindowLengthMs());

		// The notification settings show the weekly challenge reminder on.
		Activity settings = openNotificationSettings();
		flow.capture(settings);
		assertTrue(((CompoundButton) settings.findViewById(R.id.notification_setting_switch_for_weeklyChallengeReminderStatusChange)).isChecked());

		// Back home, then the user leaves the app.
		for (int i = 0; i < 5 && flow.current != home; i++) {
			flow.current.onBackPressed();
			flow.idle();
		}
		flow.leaveApp();

		// With the app in the background the alarm rings as a notification, which opens the app.
		alarms.fireAlarm(alarm);
		flow.idle();
		List<Notification> posted = shadowOf((NotificationManager) flow.app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals(1, posted.size());
		assertEquals(string("WeeklyChallengeReminder_MESSAGE").replace("$ACTIVITY", activity + " " + string("WeeklyChallenge_ANY_BG")),
				String.valueOf(posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
		posted.get(0).contentIntent.send();
		Activity opened = flow.next();
		assertTrue(opened instanceof SplashActivity);
		assertTrue(opened.getIntent().getBooleanExtra("isWeeklyChallengeReminder", false));
		// After the PIN the app opens a new glucose entry, for the pair's second reading.
		Activity pinEntry = flow.next(PinEntryActivity.class);
		flow.type(LaunchFlow.pinInput(pinEntry).findViewById(R.id.pininput_edittext_for_enterpin), PIN);
		nextScreen(ElogEntryActivity.class);
	}

	@Test
	public void aReadingThatLeavesAGoalNotStartedOffersItsReminderAtTomorrowsMealTime() throws Exception {
		// The care team keeps the user's meal times (breakfast from 7:00, lunch 11:30, dinner 17:00)
		// and sets one fasting reading and one reading at any time in the week.
		portal.meals().putMealSchedule(portal.user(USER), 1, 420, 600);
		portal.meals().putMealSchedule(portal.user(USER), 3, 690, 840);
		portal.meals().putMealSchedule(portal.user(USER), 5, 1020, 1200);
		HomeActivity home = startChallenge("{ReadingType:14,Count:1,IsPaired:0,IsMealRequired:2,IsSleepRequired:2},"
				+ "{ReadingType:44,Count:1,IsPaired:0,IsMealRequired:2,IsSleepRequired:2}");

		// A fasting reading meets the first goal; the other is not started, so its reminder is offered.
		ElogEntryActivity entry = (ElogEntryActivity) flow.openEntry(home.getString(R.string.global_label_BG));
		CustomSpinnerView readingType = entry.findViewById(R.id.elog_activity_view_spinner);
		readingType.GetSpinnerView().setSelection(1);
		flow.idle();
		flow.type(entry.findViewById(R.id.elog_edittext_for_bginput), "112");
		flow.click(((NavigationBar) entry.findViewById(R.id.global_app_header)).mRightButton);
		Activity schedule = nextScreen(WeeklyChallengeReminderScheduleActivity.class);
		flow.capture(schedule);
		TextView remind = schedule.findViewById(R.id.completion_message_view_button);
		assertEquals(string("WEEKLY_CHALLENGE_REMIND_ME_TO_ENTER_NEXT_BG"), remind.getText().toString());
		ShadowAlarmManager alarms = deviceAlarms(schedule);
		flow.click(remind);
		awaitScreen(home);

		// The reminder is for the reading at any time, tomorrow at the start of breakfast on the portal.
		java.util.Calendar tomorrow = java.util.Calendar.getInstance();
		tomorrow.add(java.util.Calendar.DAY_OF_MONTH, 1);
		tomorrow.set(java.util.Calendar.HOUR_OF_DAY, 7);
		tomorrow.set(java.util.Calendar.MINUTE, 0);
		tomorrow.set(java.util.Calendar.SECOND, 0);
		tomorrow.set(java.util.Calendar.MILLISECOND, 0);
		FlagManagerLookUpDTO flags = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false);
		assertEquals(44, flags.GetInt("Flag_WEEKLY_CHALLENGE_REMINDER_ACTIVITY_TYPE_ID", 0));
		assertEquals(tomorrow.getTimeInMillis(), flags.GetLong("Flag_WEEKLY_CHALLENGE_REMINDER_DATE_TIME", 0L));
		ShadowAlarmManager.ScheduledAlarm alarm = reminderAlarm(alarms);
		assertNotNull("the reminder's alarm is set", alarm);
		assertEquals(tomorrow.getTimeInMillis(), alarm.triggerAtTime);

		// The user switches the weekly challenge reminder off in the notification settings: the alarm goes.
		CompoundButton reminderSwitch = openNotificationSettings().findViewById(R.id.notification_setting_switch_for_weeklyChallengeReminderStatusChange);
		flow.click(reminderSwitch);
		flow.awaitPortal(() -> reminderAlarm(alarms) == null);
		assertNull("the reminder's alarm is cancelled", reminderAlarm(alarms));
	}

	/**
	 * The user allows the app's alarms and keeps the portal's weekly challenge reminders on; the
	 * care team's challenge (its BG goals, BGChallengeDTO as JSON) is committed from its carousel
	 * and followed from home's card.
	 */
	private HomeActivity startChallenge(String bgChallenges) throws Exception {
		ShadowAlarmManager.setCanScheduleExactAlarms(true);
		portal.user(USER).patient.addProperty("DiseaseCombinationID", 1);
		portal.user(USER).patient.addProperty("BgUomID", 1);
		portal.user(USER).patient.addProperty("PatientWeeklyChallengeSettingsFlag", 1);
		portal.putLookup("BloodGlucoseTargetsDetails", EntryJobsTest.bgTargets());
		portal.putLookup("BGValidationRangeList", "[{Type:1,UpperLimit:600,LowerLimit:20}]");
		portal.putLookup("CommentCategoryList", "[{CommentCategoryId:1,CommentCategoryDescription:'Food',CommentList:[{CommentId:11,CommentLocaleDisplayName:'Big meal'}]}]");
		portal.putLookup("ElogCommentCategoryMappingList", "[{ElogEntryType:1,CommaSeparatedCommentCategoryIds:'1'}]");
		portal.putLookup("RatingFeatureList", "[{RateUsIntervalInDays:30,NoThanksIntervalInDays:90,AppRatingFeatureList:[]}]");
		portal.putLookup("ObservationTargetList", "[{ObservationID:6,TargetItemList:[{ID:1,DisplayName:'A1c below 7%'}]},"
				+ "{ObservationID:9,TargetItemList:[{ID:1,DisplayName:'Below 130/80'}]}]");
		portal.putLookup("UnitsDTOList", "[{ObservationId:1,UomList:[{UomId:1,UomDisplayText:'mg/dL'}]},"
				+ "{ObservationId:20,UomList:[{UomId:3,UomDisplayText:'in'}]},{ObservationId:32,UomList:[{UomId:5,UomDisplayText:'lbs'}]}]");
		portal.putFeedbackMessage("msg_9_0", "Your reading is very high", "<html><body>Check again in 3 hours.</body></html>");
		portal.setWeeklyChallenge(USER, "{Duration:7,Description:'One pair a week',Challenge:{CarbChallenge:0,MedChallenge:0,"
				+ "ExerciseChallenge:0,SleepChallenge:0,BGChallengeDescription:'Check before and after a meal',"
				+ "BGChallengeList:[" + bgChallenges + "]}}");
		portal.excludeFeature(1029);
		portal.excludeFeature(1042);
		portal.excludeFeature(1102);
		portal.putHomeTask(USER, "{\"TaskID\":\"63\",\"TaskType\":63,\"SubTaskType\":0,\"Title\":\"Weekly challenge\",\"Priority\":1}");
		HomeActivity home = flow.launchToHome(PIN);

		// The challenge is committed from its carousel and followed from home's card.
		flow.clickText(string("global_label_LEARN_MORE"));
		flow.next();
		flow.clickText(string("global_label_LEARN_MORE"));
		Activity carousel = flow.next(WeeklyChallengeCarouselActivity.class);
		flow.click(carousel.findViewById(R.id.weekly_challenge_button_for_committ_challenge));
		flow.next();
		flow.clickText(string("global_label_CLOSE"));
		awaitScreen(home);
		flow.openTab("Logbook");
		flow.openTab("Home");
		return home;
	}

	/** Opens the notification settings from the More tab's settings. */
	private Activity openNotificationSettings() throws Exception {
		flow.openTab(string("LBL_MORE"));
		flow.clickText(flow.viewWithText(string("settings_label_SETTINGS")) != null ? string("settings_label_SETTINGS") : string("settings_label_MORE_SETTINGS"));
		flow.next();
		flow.clickText(string("settings_label_NOTIFICATIONS"));
		return flow.next(NotificationSettingActivity.class);
	}

	/**
	 * The phone's alarms, as the screen sets them and any screen cancels them. On a phone every
	 * context's AlarmManager reaches the one alarm service; Robolectric gives each context its own,
	 * so the screen's context is handed the application's.
	 */
	private ShadowAlarmManager deviceAlarms(Activity screen) {
		AlarmManager alarmManager = (AlarmManager) flow.app.getSystemService(Context.ALARM_SERVICE);
		Context base = screen;
		while (base instanceof ContextWrapper) {
			base = ((ContextWrapper) base).getBaseContext();
		}
		((ShadowContextImpl) Shadow.extract(base)).setSystemService(Context.ALARM_SERVICE, alarmManager);
		return shadowOf(alarmManager);
	}

	/** The alarm set for the weekly challenge reminder's receiver, or null. */
	private static ShadowAlarmManager.ScheduledAlarm reminderAlarm(ShadowAlarmManager alarms) {
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			Intent intent = shadowOf(alarm.operation).getSavedIntent();
			if (intent.getComponent() != null
					&& WeeklyChallengeBGEntryReminderReceiver.class.getName().equals(intent.getComponent().getClassName())) {
				return alarm;
			}
		}
		return null;
	}

	/** Follows the app's screens until one of the type shows. */
	private <T extends Activity> T nextScreen(Class<T> type) throws Exception {
		Activity screen = flow.next();
		for (int i = 0; i < 5 && !type.isInstance(screen); i++) {
			screen = flow.next();
		}
		assertTrue("Expected " + type.getSimpleName() + " but the app showed " + screen, type.isInstance(screen));
		return type.cast(screen);
	}

	private void awaitScreen(Activity screen) throws Exception {
		while (flow.current != screen) {
			flow.next();
		}
	}

	private String string(String name) {
		return flow.app.getString(flow.app.getResources().getIdentifier(name, "string", flow.app.getPackageName()));
	}
}
