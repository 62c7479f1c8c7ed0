package com.selritra.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.widget.AutoCompleteTextView;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.GoalReminderDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.platform.android.reminder.ReminderNotificationDialog;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.elog.BPEntryActivity;
import com.selritra.platform.android.ui.elog.DateTimePicker;
import com.selritra.platform.android.ui.goal.ChooseAGoalActivity;
import com.selritra.platform.android.ui.goal.GoalIntroActivity;
import com.selritra.platform.android.ui.goal.GoalSetUpActivity;
import com.selritra.platform.android.ui.goal.GoalSettingSuccessActivity;
import com.selritra.platform.android.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import portal.PortalServer;

/**
 * The reminders step of a goal set up from the home goal card: the user picks the reminder days
 * and a time, saves the goal; the reminders go to the portal with the goal, are stored with it on
 * the phone, come back as the goal's reminders on the reminder sync and their alarm is set.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoalReminderJobsTest {

	private static final String USER = "rae@example.org";
	private static final String PASSWORD = "Secret-1";
	private static final String PIN = "2468";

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
	public void remindersPickedInAGoalSetUpAreSentStoredAndScheduled() throws Exception {
		ShadowAlarmManager.setCanScheduleExactAlarms(true);
		Activity setUp = openRemindersStep();
		flow.idle();

		// The reminders step: three days on from Sunday at the default 9:00 AM.
		TextView monday = setUp.findViewById(R.id.monday_time_textView);
		flow.capture(setUp);
		assertEquals("3 days a week", text(setUp, R.id.frequency_days_textView));
		assertEquals("9:00 AM", monday.getText().toString());
		assertTrue(monday.getWidth() > 0 && monday.isShown());
		// Sunday off, Thursday on, and Monday at 7:30 PM.
		toggle(setUp.findViewById(R.id.sunday_reminder_switch));
		toggle(setUp.findViewById(R.id.thrusday_reminder_switch));
		flow.click(monday);
		Activity picker = flow.next(DateTimePicker.class);
		TimePicker time = picker.findViewById(R.id.spinner_mode_time_picker);
		time.setHour(19);
		time.setMinute(30);
		flow.click(picker.findViewById(R.id.btn_alert_ok));
		flow.await(() -> flow.current == setUp);
		flow.idle();
		flow.capture(setUp);
		assertEquals("7:30 PM", monday.getText().toString());
		assertEquals("", text(setUp, R.id.sunday_time_textView));
		assertEquals("9:00 AM", text(setUp, R.id.thrusday_time_textview));
		assertEquals("3 days a week", text(setUp, R.id.frequency_days_textView));
		ShadowAlarmManager alarms = shadowOf((AlarmManager) flow.app.getSystemService(Context.ALARM_SERVICE));
		flow.click(setUp.findViewById(R.id.set_weightGoal_nextButton));
		Activity success = flow.next(GoalSettingSuccessActivity.class);

		// Sent with the goal: Monday (2) at 19:30, Tuesday (3) and Thursday (5) at 9:00.
		Map<Integer, Integer> expected = Map.of(2, 19 * 60 + 30, 3, 540, 5, 540);
		List<JsonObject> goals = portal.goals(USER);
		assertEquals(1, goals.size());
		Map<Integer, Integer> sent = new TreeMap<>();
		JsonArray list = goals.get(0).getAsJsonArray("GoalReminderList");
		for (int i = 0; i < list.size(); i++) {
			sent.put(list.get(i).getAsJsonObject().get("dayOfWeek").getAsInt(), list.get(i).getAsJsonObject().get("reminderTimeInMinutes").getAsInt());
		}
		assertEquals(expected, sent);
		// Stored on the phone with the goal.
		flow.await(() -> stored() != null && stored().GoalReminderList != null && stored().GoalReminderList.Count() == 3);
		Map<Integer, Integer> kept = new TreeMap<>();
		for (int i = 0; i < 3; i++) {
			GoalReminderDTO reminder = (GoalReminderDTO) stored().GoalReminderList.GetItem(i);
			kept.put(reminder.dayOfWeek, reminder.reminderTimeInMinutes);
		}
		assertEquals(expected, kept);

		// Back on the reminder sync as BP goal reminders (type 12), and the next one's alarm is set.
		flow.await(() -> bpGoalReminders() != null && bpGoalReminders().Count() == 3);
		flow.await(() -> alarms.peekNextScheduledAlarm() != null);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertNotNull(alarm);
		Calendar at = Calendar.getInstance();
		at.setTimeInMillis(alarm.triggerAtTime);
		assertEquals(expected.get(at.get(Calendar.DAY_OF_WEEK)), (Integer) (at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE)));

		// Back home, the alarm rings: the BP goal reminder, whose Record opens a BP entry.
		flow.click(success.findViewById(R.id.goal_setting_success_ok_button));
		flow.click(flow.next(ChooseAGoalActivity.class).findViewById(R.id.choose_a_goal_not_rightNow_button));
		flow.next(HomeActivity.class);
		flow.idle();
		alarms.fireAlarm(alarm);
		ReminderNotificationDialog ringing = flow.next(ReminderNotificationDialog.class);
		flow.capture(ringing);
		DialogAttributes attributes = ringing.getIntent().getParcelableExtra("DialogAttributes");
		assertEquals(flow.app.getString(R.string.reminder_bp_goal_title), attributes.getTitle());
		assertEquals(flow.app.getString(R.string.reminder_bp_goal_message), attributes.getMessage());
		flow.click(ringing.findViewById(R.id.btn_alert_yes));
		flow.next(BPEntryActivity.class);
	}

	@Test
	public void withoutTheAlarmPermissionTheGoalIsSavedWithNoReminders() throws Exception {
		// The device does not allow the app's exact alarms; the step asks, and the user cancels.
		ShadowAlarmManager.setCanScheduleExactAlarms(false);
		Dialog before = ShadowDialog.getLatestDialog();
		Activity setUp = openRemindersStep();
		AlertDialog ask = (AlertDialog) flow.awaitDialog(before);
		assertEquals(flow.app.getString(R.string.global_lbl_Need_alarm_Permission),
				((TextView) ask.findViewById(android.R.id.message)).getText().toString());
		flow.click(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
		flow.capture(setUp);
		assertFalse(((CompoundButton) setUp.findViewById(R.id.reminder_switch)).isChecked());
		assertFalse(((CompoundButton) setUp.findViewById(R.id.sunday_reminder_switch)).isChecked());
		assertEquals("", text(setUp, R.id.frequency_days_textView));
		flow.click(setUp.findViewById(R.id.set_weightGoal_nextButton));
		flow.next(GoalSettingSuccessActivity.class);

		// The goal is sent and stored with no reminders.
		assertEquals(0, portal.goals(USER).get(0).getAsJsonArray("GoalReminderList").size());
		flow.await(() -> stored() != null);
		assertTrue(stored().GoalReminderList == null || stored().GoalReminderList.Count() == 0);
	}

	@Test
	public void aGoalReminderKeptSinceWeeksAgoIsSetForItsNextDay() throws Exception {
		// A BP goal's weekly reminder at 9:00 that the portal has kept since its first day, twenty days ago (tomorrow's weekday).
		ShadowAlarmManager.setCanScheduleExactAlarms(true);
		long start = java.time.LocalDate.now().minusDays(20).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli();
		portal.reminders().put(portal.user(USER), "{\"ReminderId\":\"g-1\",\"Type\":12,\"Frequency\":{\"FrequencyId\":2,\"ReminderId\":\"g-1\"},"
				+ "\"ReminderEventList\":[{\"EventTimeInMinutes\":540,\"EventSlotId\":1,\"ReminderId\":\"g-1\"}],\"StartDate\":" + start + ",\"Status\":1}");
		flow.launchToHome(PIN);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) flow.app.getSystemService(Context.ALARM_SERVICE));
		long tomorrow = java.time.LocalDate.now().plusDays(1).atTime(9, 0).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
		flow.await(() -> alarms.peekNextScheduledAlarm() != null);
		assertEquals(tomorrow, alarms.peekNextScheduledAlarm().triggerAtTime);
	}

	/**
	 * Sets up a BP goal from the home goal card as GoalJobsTest does (3 days a week) and goes on
	 * to its reminders step; gives the set-up screen.
	 */
	private Activity openRemindersStep() throws Exception {
		portal.putLookup("GoalDetailsList", "[{GoalType:3, GoalStepList:["
				+ "{GoalStepID:31, NextGoalStepID:32, StepType:1, StepTitle:'Blood pressure goal',"
				+ " StepHeaderContent:'Lower your blood pressure', StepDescription:'Log your pressure every day.'},"
				+ "{GoalStepID:32, NextGoalStepID:33, StepType:2, StepTitle:'How often', QuestionAnswerList:[{QuestionID:8,"
				+ " DisplayOrder:1, QuestionContent:'How many days a week will you check your blood pressure?', AnswerDTOList:"
				+ "[{AnswerID:1, DisplayOrder:1, InputType:20, AnswerDescription:'Days a week', AnswerOptionsList:["
				+ "{AnswerOptionsID:1, DisplayOrder:1, AnswerOptionValue:'1', AnswerOptionContent:'1 day a week'},"
				+ "{AnswerOptionsID:2, DisplayOrder:2, AnswerOptionValue:'2', AnswerOptionContent:'2 days a week'},"
				+ "{AnswerOptionsID:3, DisplayOrder:3, AnswerOptionValue:'3', AnswerOptionContent:'3 days a week'}]}]}]},"
				+ "{GoalStepID:33, StepType:3, StepTitle:'Reminders', StepHeaderContent:'When shall we remind you?',"
				+ " StepDescription:'We will remind you to check your blood pressure.'}]}]");
		portal.putGoalPlan(3, 4, 1, "Cut down on salt");
		// The clinic's BP feedback, which the BP entry waits for.
		portal.putEntryFeedbackMessage("BP", "msg_1_1", "Your blood pressure is in range", "<html><body>Keep it up.</body></html>");
		// The notes the entry screen offers.
		portal.putLookup("CommentCategoryList", "[{CommentCategoryId:1,CommentCategoryDescription:'Schedule',"
				+ "CommentList:[{CommentId:11,CommentLocaleDisplayName:'Travel'}]}]");
		portal.putLookup("ElogCommentCategoryMappingList", "[{ElogEntryType:2,CommaSeparatedCommentCategoryIds:'1'}]");
		portal.putLookup("ObservationTargetList", "[{ObservationID:9,TargetItemList:[{ID:1,DisplayName:'Below 130/80'}]}]");
		portal.putHomeTask(USER, "{\"TaskID\":\"goal-1\",\"TaskType\":148,\"SubTaskType\":0,\"Title\":\"My goals\",\"Priority\":1}");
		flow.launchToHome(PIN);
		flow.clickText(flow.app.getString(R.string.Choose_a_Goal));
		Activity choose = flow.next(ChooseAGoalActivity.class);
		flow.click(choose.findViewById(R.id.bp_button));
		flow.click(choose.findViewById(R.id.choose_a_goal_next_button));
		Activity intro = flow.next(GoalIntroActivity.class);
		flow.click(intro.findViewById(R.id.goal_intro_next_button));
		Activity setUp = flow.next(GoalSetUpActivity.class);
		flow.idle();
		// 3 days a week, as GoalJobsTest picks it.
		AutoCompleteTextView days = setUp.getWindow().getDecorView().findViewWithTag("0,0").findViewById(R.id.drop_down_view_label);
		flow.click(days);
		days.getOnItemClickListener().onItemClick(null, null, 2, 2);
		flow.idle();
		flow.click(setUp.findViewById(R.id.set_weightGoal_nextButton));
		return setUp;
	}

	/** Taps a day's switch, scrolled into view as the user does: it has no click listener of its own. */
	private void toggle(CompoundButton day) {
		boolean was = day.isChecked();
		day.requestRectangleOnScreen(new Rect(0, 0, day.getWidth(), day.getHeight()), true);
		flow.click(day);
		assertTrue(day.isShown() && day.isChecked() != was);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static PatientGoalDetailDTO stored() {
		return DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientGoalDetailDAO().GetLatestGoalDetailsQueryDTO(3, 1);
	}

	private static IWDObjectList bpGoalReminders() {
		return DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getReminderDAO().GetReminderListForReminderIdQueryDTO(12);
	}
}
