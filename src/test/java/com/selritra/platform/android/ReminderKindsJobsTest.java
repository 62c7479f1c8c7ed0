package com.selritra.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.view.View;

import com.selritra.platform.android.reminder.AppointmentNotificationDialog;
import com.selritra.platform.android.reminder.WeightReminderNotificationDialog;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

import portal.PortalServer;

/**
 * The reminder kinds the care team sets besides medication and body composition, each ringing
 * while the app is open: weight (its Record opens the weight entry, saved and sent), an
 * appointment (OK only) and a behavioural health reminder (back home).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReminderKindsJobsTest {

	private static final String USER = "ria@example.org";
	private static final String PASSWORD = "Secret-3";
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
	public void weightAppointmentAndMoodRemindersRingAndLeadWhereTheirButtonsSay() throws Exception {
		// The user allowed the app's alarms; the care team set weekly reminders: weight at 8:00,
		// an appointment at 9:00 and a behavioural health check at 10:00, the weekly ones on
		// tomorrow's weekday.
		ShadowAlarmManager.setCanScheduleExactAlarms(true);
		java.time.LocalDate today = java.time.LocalDate.now();
		portal.reminders().put(portal.user(USER), reminder("r-weight", 4, 480, "Weigh yourself"));
		// The appointment is tomorrow at 9:00: its day as the portal keeps it (midnight, UTC) and a one-time reminder.
		long tomorrow = java.time.LocalDate.now().plusDays(1).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli();
		portal.reminders().put(portal.user(USER), reminder("r-visit", 3, 540, "Clinic visit")
				.replace("\"FrequencyId\":2", "\"FrequencyId\":5").replaceFirst("\"StartDate\":[0-9]+", "\"StartDate\":" + tomorrow));
		portal.reminders().put(portal.user(USER), reminder("r-mood", 8, 600, "How is your mood?"));
		flow.launchToHome(PIN);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) flow.app.getSystemService(Context.ALARM_SERVICE));
		flow.await(() -> alarms.getScheduledAlarms().size() >= 3);
		// The weekly ones, started on that weekday last week, ring tomorrow.
		assertEquals(at(today.plusDays(1), 8), alarmOf(alarms, 4));
		assertEquals(at(today.plusDays(1), 10), alarmOf(alarms, 8));

		// The weight reminder: its dialog's Record opens the weight entry; the weight is saved and sent.
		ring(alarms, 8);
		WeightReminderNotificationDialog weight = flow.next(WeightReminderNotificationDialog.class);
		assertEquals(flow.app.getString(R.string.WeightGoalReminderView_REMINDER_TITLE), attributes(weight).getTitle());
		flow.capture(weight);
		flow.click(weight.findViewById(R.id.btn_alert_yes));
		Activity entry = flow.next();
		flow.type(entry.findViewById(R.id.elog_edittext_for_weightinput), "182");
		flow.capture(entry);
		flow.click(((NavigationBar) entry.findViewById(R.id.global_app_header)).mRightButton);
		flow.await(() -> entry.isDestroyed() && flow.current instanceof HomeActivity
				&& com.selritra.android.core.DsmApplication.getInstance().isApplicationRunningInForeground() && !portal.user(USER).weight.ids().isEmpty());
		String sent = portal.user(USER).weight.get(portal.user(USER).weight.ids().get(0));
		assertTrue(sent, sent.contains("\"Weight\":182"));

		// The appointment reminder: one OK, which only closes it.
		ring(alarms, 9);
		AppointmentNotificationDialog visit = flow.next(AppointmentNotificationDialog.class);
		assertEquals(flow.app.getString(R.string.MhiLifeStyleView_APPOINTMENT_LABEL), attributes(visit).getTitle());
		String day = new java.text.SimpleDateFormat("MM/dd/yyyy").format(new java.util.Date(System.currentTimeMillis() + 86400000L));
		assertTrue(attributes(visit).getMessage(), attributes(visit).getMessage().contains(day) && attributes(visit).getMessage().contains("9:00"));
		flow.capture(visit);
		View ok = visit.findViewById(R.id.btn_alert_ok);
		assertTrue(ok.isShown() && ok.getHeight() > 0);
		flow.click(ok);
		flow.idle();
		assertTrue(visit.isFinishing() || visit.isDestroyed());

		// The behavioural health reminder shows in home's window with its own title; OK opens the
		// action plan tab on a fresh home.
		ring(alarms, 10);
		androidx.appcompat.app.AlertDialog mood = (androidx.appcompat.app.AlertDialog) flow.awaitDialog(null);
		assertEquals("How is your mood?", ((android.widget.TextView) mood.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
		flow.capture(flow.current);
		View moodOk = mood.getButton(android.content.DialogInterface.BUTTON_POSITIVE);
		assertTrue(moodOk.isShown() && moodOk.getHeight() > 0);
		flow.click(moodOk);
		HomeActivity fresh = flow.next(HomeActivity.class);
		flow.idle();
		flow.capture(fresh);
		assertTrue(fresh.getSupportFragmentManager().findFragmentByTag("BHActionPlanFragment") != null);
	}

	/** Fires the earliest alarm set for the hour. */
	private void ring(ShadowAlarmManager alarms, int hour) {
		ShadowAlarmManager.ScheduledAlarm ringing = null;
		java.util.Calendar time = java.util.Calendar.getInstance();
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			time.setTimeInMillis(alarm.triggerAtTime);
			if (time.get(java.util.Calendar.HOUR_OF_DAY) == hour && (ringing == null || alarm.triggerAtTime < ringing.triggerAtTime)) {
				ringing = alarm;
			}
		}
		alarms.fireAlarm(ringing);
	}

	/** When the alarm of the reminder type is set to ring, or 0. */
	private static long alarmOf(ShadowAlarmManager alarms, int type) {
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			if (alarm.operation != null && shadowOf(alarm.operation).getSavedIntent().getIntExtra("TYPE", 0) == type) {
				return alarm.triggerAtTime;
			}
		}
		return 0;
	}

	/** The hour of the day, in the time zone the app runs in. */
	private static long at(java.time.LocalDate day, int hour) {
		return day.atTime(hour, 0).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
	}

	private static DialogAttributes attributes(PopUpDialog dialog) {
		return dialog.getIntent().getParcelableExtra("DialogAttributes");
	}

	/** A weekly reminder of the type at the minute of the day, started six days ago (on tomorrow's weekday, midnight as the portal keeps it), for the next four weeks. */
	private static String reminder(String id, int type, int minutes, String title) {
		return "{\"ReminderId\":\"" + id + "\",\"Type\":" + type + ",\"Title\":\"" + title + "\",\"Frequency\":{\"FrequencyId\":2,\"ReminderId\":\""
				+ id + "\"},\"ReminderEventList\":[{\"EventTimeInMinutes\":" + minutes + ",\"EventSlotId\":1,\"ReminderId\":\"" + id
				+ "\"}],\"StartDate\":" + java.time.LocalDate.now().minusDays(6).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli() + ",\"EndDate\":" + (System.currentTimeMillis() + 28 * 86400000L)
				+ ",\"Status\":1}";
	}
}
