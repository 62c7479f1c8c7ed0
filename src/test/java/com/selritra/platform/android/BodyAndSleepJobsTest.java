package com.selritra.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selritra.platform.android.reminder.ReminderNotificationDialog;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.CustomInputView;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.feedback.SleepApneaChecInSequenceMessageDialog;
import com.selritra.platform.android.ui.goal.BodyCompositionEntryActivity;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.sleepApneaCheckIn.SleepApneaCheckInActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

import portal.PortalServer;

/**
 * Body composition entries and the sleep apnea check-in, reached as a user does: waist
 * circumference, body fat and pants fit entries from the reminders the care team set, and the
 * check-in from its home card, answered, sent and its feedback shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BodyAndSleepJobsTest {

	private static final String USER = "noor@example.org";
	private static final String PASSWORD = "Secret-1";
	private static final String PIN = "8642";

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
	public void bodyCompositionEntriesFromTheirRemindersAreSavedAndSent() throws Exception {
		// The user allowed the app's alarms; the care team set weekly reminders: waist circumference
		// at 8:00, body fat and muscle at 9:00 and pants fit at 10:00.
		ShadowAlarmManager.setCanScheduleExactAlarms(true);
		portal.reminders().put(portal.user(USER), reminder("r-waist", 22, 480));
		portal.reminders().put(portal.user(USER), reminder("r-fat", 21, 540));
		portal.reminders().put(portal.user(USER), reminder("r-pants", 23, 600));
		HomeActivity home = flow.launchToHome(PIN);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) flow.app.getSystemService(Context.ALARM_SERVICE));
		flow.await(() -> alarms.getScheduledAlarms().size() >= 3);

		// The waist reminder rings: its dialog's Record opens the waist circumference entry.
		BodyCompositionEntryActivity entry = record(alarms, 8);
		NavigationBar bar = entry.findViewById(R.id.global_app_header);
		CustomInputView value = entry.findViewById(R.id.observation_value);
		assertTrue(value.isShown() && value.getHeight() > 0);
		flow.type(value.getInputView(), "0");
		flow.capture(entry);
		assertEquals(string("MhiLifeStyleView_BODY_COMPOSITION_INCHES_VALIDATION"),
				((TextView) value.findViewById(R.id.input_error_text)).getText().toString());
		assertFalse(bar.mRightButton.isEnabled());
		flow.type(value.getInputView(), "36");
		save(entry);

		// The body fat and muscle reminder: the entry asks which, the user picks body fat.
		entry = record(alarms, 9);
		flow.capture(entry);
		View bodyFat = entry.findViewById(R.id.body_fat_view);
		assertTrue(bodyFat.isShown() && bodyFat.getHeight() > 0);
		flow.click(bodyFat);
		flow.type(((CustomInputView) entry.findViewById(R.id.observation_value)).getInputView(), "28");
		save(entry);

		// The pants fit reminder: the user slides the rating to 3 of 5.
		entry = record(alarms, 10);
		android.widget.SeekBar slider = entry.findViewById(R.id.pants_fit_seekBar);
		assertTrue(slider.isShown() && slider.getWidth() > 0);
		int x = slider.getPaddingLeft() + (slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight()) * 3 / 5;
		long now = SystemClock.uptimeMillis();
		slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, slider.getPaddingLeft(), 1, 0));
		slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, 1, 0));
		slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, 1, 0));
		flow.idle();
		assertEquals("3", ((TextView) entry.findViewById(R.id.tvSliderNumber)).getText().toString());
		save(entry);

		// The portal keeps each measure under its observation (inches, percent), and the rating.
		List<JsonObject> waist = portal.bodyComposition().records(portal.user(USER), 75);
		assertEquals(1, waist.size());
		assertEquals("36", waist.get(0).get("Value").getAsString());
		assertEquals(10, waist.get(0).get("UomId").getAsInt());
		List<JsonObject> fat = portal.bodyComposition().records(portal.user(USER), 79);
		assertEquals(1, fat.size());
		assertEquals("28", fat.get(0).get("Value").getAsString());
		assertEquals(4, fat.get(0).get("UomId").getAsInt());
		assertEquals(2, portal.user(USER).postedTo("service/api/mobilehealthinfo/savehealthinfo").size());
		assertEquals("3", portal.bodyComposition().pantsFits(portal.user(USER)).get(0).get("PantsFitLength").getAsString());
		assertEquals(home, flow.current);
	}

	@Test
	public void aWaistReminderKeptWithNoEndDateIsSet() throws Exception {
		// The care team's weekly waist circumference reminder at 8:00, kept with no end date (0).
		ShadowAlarmManager.setCanScheduleExactAlarms(true);
		portal.reminders().put(portal.user(USER), reminder("r-waist", 22, 480).replaceFirst("\"EndDate\":[0-9]+", "\"EndDate\":0"));
		flow.launchToHome(PIN);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) flow.app.getSystemService(Context.ALARM_SERVICE));
		flow.await(() -> alarms.peekNextScheduledAlarm() != null);
		java.util.Calendar at = java.util.Calendar.getInstance();
		at.setTimeInMillis(alarms.peekNextScheduledAlarm().triggerAtTime);
		assertEquals(8, at.get(java.util.Calendar.HOUR_OF_DAY));
	}

	@Test
	public void theSleepApneaCheckInFromItsHomeCardIsAnsweredSentAndItsFeedbackShown() throws Exception {
		// The check-in's three questions and the clinic's message for two symptoms.
		StringBuilder questions = new StringBuilder("{questionAnswerList:[");
		String[] asked = {"Do you wake up tired?", "Do you have morning headaches?", "Are you sleepy during the day?"};
		for (int q = 1; q <= asked.length; q++) {
			questions.append(q > 1 ? "," : "").append("{QuestionID:").append(q).append(",DisplayOrder:").append(q)
					.append(",QuestionContent:'").append(asked[q - 1]).append("',AnswerDTOList:[{AnswerID:").append(q)
					.append(",AnswerOptionsList:[{AnswerOptionsID:1,AnswerOptionContent:'<b>Most days</b><br />5 or more a week'},")
					.append("{AnswerOptionsID:2,AnswerOptionContent:'<b>Some days</b><br />1 to 4 a week'},")
					.append("{AnswerOptionsID:3,AnswerOptionContent:'<b>No days</b>'}]}]}");
		}
		portal.putLookup("SleepApneaCheckInQuestionAnswers", questions.append("]}").toString());
		portal.putEntryFeedbackMessage("Sleep", "msg_8_2_2", "Two symptoms",
				"<html><body>$Symptom1 and $symptom2 can come with sleep apnea.</body></html>");
		portal.user(USER).patient.addProperty("FirstName", "Noor");
		portal.putHomeTask(USER, "{TaskID:'155', TaskType:155, SubTaskType:0, Title:'Sleep apnea check-in', Priority:1}");
		flow.launchToHome(PIN);
		flow.clickText("Sleep apnea check-in");
		SleepApneaCheckInActivity checkIn = flow.next(SleepApneaCheckInActivity.class);
		flow.idle();
		RecyclerView list = checkIn.findViewById(R.id.hf_symptom_tracker_recycler_view);
		View save = ((NavigationBar) checkIn.findViewById(R.id.global_app_header)).mRightButton;

		// Most days, some days, no days: saving waits for the last answer.
		tap(row(list, 1).findViewById(R.id.choice_one_radio_btn));
		tap(row(list, 2).findViewById(R.id.choice_two_radio_btn));
		flow.capture(checkIn);
		assertFalse(save.isEnabled());
		View noDays = row(list, 3).findViewById(R.id.choice_three_radio_btn);
		assertTrue(noDays.isShown() && noDays.getHeight() > 0);
		tap(noDays);
		flow.capture(checkIn);
		assertTrue(save.isEnabled());
		flow.click(save);

		// The clinic's message for the two symptoms, and the answers sent.
		SleepApneaChecInSequenceMessageDialog message = flow.next(SleepApneaChecInSequenceMessageDialog.class);
		flow.capture(message);
		DialogAttributes attributes = message.getIntent().getParcelableExtra("DialogAttributes");
		assertEquals("Two symptoms", attributes.getTitle());
		assertTrue(attributes.getMessage(), attributes.getMessage().contains(string("SYMPTOM_NONREFRESHING_SLEEP_START_WITH_UPPERCASE")
				+ " and " + string("SYMPTOM_MORNING_HEADACHES") + " can come"));
		View close = message.findViewById(R.id.alert_dialog_close_button);
		flow.click(close.isShown() ? close : message.findViewById(R.id.btn_alert_ok));
		assertTrue((flow.current instanceof HomeActivity ? flow.current : flow.next()) instanceof HomeActivity);
		flow.await(() -> !portal.user(USER).postedTo("meshservice/api/symptomtracker/savesleepapneacheckindetails").isEmpty());
		JsonObject sent = JsonParser.parseString(portal.user(USER)
				.postedTo("meshservice/api/symptomtracker/savesleepapneacheckindetails").get(0)).getAsJsonObject();
		assertEquals(3, sent.getAsJsonArray("SleepApneaQuestionnaireList").size());
		assertEquals(3, sent.getAsJsonArray("SleepApneaQuestionnaireList").get(2).getAsJsonObject().get("AnswerID").getAsInt());
	}

	/** Rings the reminder alarm of the hour and taps Record on its dialog; returns the entry it opens. */
	private BodyCompositionEntryActivity record(ShadowAlarmManager alarms, int hour) throws Exception {
		ShadowAlarmManager.ScheduledAlarm ringing = null;
		java.util.Calendar time = java.util.Calendar.getInstance();
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			time.setTimeInMillis(alarm.triggerAtTime);
			if (time.get(java.util.Calendar.HOUR_OF_DAY) == hour && (ringing == null || alarm.triggerAtTime < ringing.triggerAtTime)) {
				ringing = alarm;
			}
		}
		alarms.fireAlarm(ringing);
		ReminderNotificationDialog dialog = flow.next(ReminderNotificationDialog.class);
		flow.capture(dialog);
		flow.click(dialog.findViewById(R.id.btn_alert_yes));
		BodyCompositionEntryActivity entry = flow.next(BodyCompositionEntryActivity.class);
		flow.idle();
		return entry;
	}

	/** Taps Save and waits until the entry, sent, closes and home is back. */
	private void save(Activity entry) throws Exception {
		View save = ((NavigationBar) entry.findViewById(R.id.global_app_header)).mRightButton;
		assertTrue(save.isEnabled());
		flow.capture(entry);
		flow.click(save);
		flow.await(() -> entry.isDestroyed() && flow.current instanceof HomeActivity
				&& com.selritra.android.core.DsmApplication.getInstance().isApplicationRunningInForeground());
	}

	/** The list's row of the question (the header is row 0), scrolled into view. */
	private View row(RecyclerView list, int question) {
		list.scrollToPosition(question);
		flow.idle();
		return list.findViewHolderForAdapterPosition(question).itemView;
	}

	/** A touch on the view, as a finger's down and up. */
	private void tap(View view) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		flow.idle();
	}

	/** A weekly goal reminder of the type at the minute of the day, for the next four weeks. */
	private static String reminder(String id, int type, int minutes) {
		return "{\"ReminderId\":\"" + id + "\",\"Type\":" + type + ",\"Frequency\":{\"FrequencyId\":2,\"ReminderId\":\""
				+ id + "\"},\"ReminderEventList\":[{\"EventTimeInMinutes\":" + minutes + ",\"EventSlotId\":1,\"ReminderId\":\"" + id
				+ "\"}],\"StartDate\":" + (System.currentTimeMillis() - 86400000L) + ",\"EndDate\":" + (System.currentTimeMillis() + 28 * 86400000L)
				+ ",\"Status\":1}";
	}

	private String string(String name) {
		return flow.app.getString(flow.app.getResources().getIdentifier(name, "string", flow.app.getPackageName()));
	}
}
