package com.selritra.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.widget.TimePicker;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.sync.INetRequestQueueHandler;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.ReminderDTO;
import com.selritra.mobile.diabetes.sync.dtos.ReminderEventDTO;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.behavioralhealth.actionplan.BHCurrentActionPlanActivity;
import com.selritra.platform.android.ui.behavioralhealth.patterns.BHPatternDetailActivity;
import com.selritra.platform.android.ui.behavioralhealth.patterns.BHPatternsListActivity;
import com.selritra.platform.android.ui.behavioralhealth.settings.BHRemindersActivity;
import com.selritra.platform.android.ui.behavioralhealth.strategy.BHStrategyDetailActivity;
import com.selritra.platform.android.ui.behavioralhealth.strategy.BHStrategyListActivity;
import com.selritra.platform.android.ui.elog.DurationPicker;
import com.selritra.platform.android.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;

import portal.PortalServer;

/**
 * The behavioural health reminder set on the phone: with an action plan in progress, More's
 * reminders take a time; it is sent to the portal, held there, stored on the phone and rings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BhReminderJobsTest {

	private static final String USER = "ria@example.org";
	private static final String PASSWORD = "Secret-3";
	private static final String PIN = "1357";
	private static final String SAVE = "service/api/reminder/savereminders";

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
	public void aReminderForTheActionPlanIsSetSentHeldStoredAndScheduled() throws Exception {
		ShadowAlarmManager.setCanScheduleExactAlarms(true);
		portal.user(USER).patient.addProperty("DiseaseCombinationID", 13);
		portal.user(USER).patient.addProperty("FirstName", "Ria");
		portal.behavioralHealth().putPattern("{PatternID:'4', Title:'Worry', Description:'Worry keeps coming back.',"
				+ " StrategyList:[{StrategyID:'7', Title:'Problem solving', Description:'Break a problem into steps.'}]}");
		portal.behavioralHealth().putActionPlan("{ActionPlanID:'7', Title:'Problem solving', ActionStepList:[{StepID:'1', ActionPlanID:'7',"
				+ " Title:'Name the problem', ButtonText:'Continue', PageList:["
				+ "{PageNumber:'1', PageType:1, Title:'Name the problem', Message:'Write down what worries you.', ProgressPercentage:100,"
				+ " PositiveFlow:{NextPageNumber:'999', Text:'Done', IsStepCompleted:'1'}, NegativeFlow:{NextPageNumber:'1000', Text:'Back', IsStepCompleted:'0'}}]}]}");
		flow.launchToHome(PIN);

		// The plan is started from its pattern and strategy.
		flow.openTab(flow.app.getString(R.string.LBL_ACTION_PLAN));
		flow.click(flow.current.findViewById(R.id.bh_home_discover_layout));
		flow.next(BHPatternsListActivity.class);
		flow.clickText("Worry");
		flow.click(flow.next(BHPatternDetailActivity.class).findViewById(R.id.bh_pattern_detail_select_buttton));
		flow.next(BHStrategyListActivity.class);
		flow.clickText("Problem solving");
		flow.click(flow.next(BHStrategyDetailActivity.class).findViewById(R.id.bh_pattern_detail_select_buttton));
		awaitHome();
		int saved = portal.user(USER).postedTo(SAVE).size();

		// More, Reminders (starting the plan turned its reminder on): 8:15 PM picked, Save.
		BHRemindersActivity screen = pick(20, 15);
		assertEquals("8:15 PM", ((android.widget.TextView) screen.findViewById(R.id.bh_reminder_value)).getText().toString());
		flow.capture(screen);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) flow.app.getSystemService(Context.ALARM_SERVICE));
		long clicked = System.currentTimeMillis();
		flow.click(((NavigationBar) screen.findViewById(R.id.global_app_header)).mRightButton);

		// Sent and held by the portal, which gives it back on the reminder sync.
		flow.await(() -> portal.user(USER).postedTo(SAVE).size() > saved);
		JsonObject reminder = lastSent();
		assertEquals(7, reminder.get("Type").getAsInt());
		assertEquals(20 * 60 + 15, reminder.getAsJsonArray("ReminderEventList").get(0).getAsJsonObject().get("EventTimeInMinutes").getAsInt());
		assertEquals(0, reminder.get("TimeDifferenceInMinutesToShowReminder").getAsInt());
		String id = reminder.get("ReminderId").getAsString();
		// Stored on the phone with its time, and its alarm set for the next 8:15 PM.
		flow.await(() -> stored(id) != null && ((ReminderEventDTO) stored(id).ReminderEventList.GetItem(0)).EventTimeInMinutes == 20 * 60 + 15);
		awaitAlarm(alarms, clicked, 20, 15);
		assertTrue(screen.isFinishing() || screen.isDestroyed());

		// Picked again at a time already gone today (the minute before now): the stored reminder
		// is changed and sent, and its alarm moves to that time tomorrow.
		awaitHome();
		Calendar now = Calendar.getInstance();
		int minutes = Math.max(1, now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE) - 1);
		int resaved = portal.user(USER).postedTo(SAVE).size();
		screen = pick(minutes / 60, minutes % 60);
		long reclicked = System.currentTimeMillis();
		flow.click(((NavigationBar) screen.findViewById(R.id.global_app_header)).mRightButton);
		flow.await(() -> portal.user(USER).postedTo(SAVE).size() > resaved);
		assertEquals(id, lastSent().get("ReminderId").getAsString());
		assertEquals(minutes, lastSent().getAsJsonArray("ReminderEventList").get(0).getAsJsonObject().get("EventTimeInMinutes").getAsInt());
		flow.await(() -> ((ReminderEventDTO) stored(id).ReminderEventList.GetItem(0)).EventTimeInMinutes == minutes);
		awaitAlarm(alarms, reclicked, minutes / 60, minutes % 60);

		// The plan's step finished (Done on its last page): its weekly and its monthly check-in
		// (slots 7002 and 7003) ring at 9:00, a week and thirty days on.
		awaitHome();
		java.time.LocalDate today = java.time.LocalDate.now();
		flow.openTab(flow.app.getString(R.string.LBL_ACTION_PLAN));
		flow.click(flow.current.findViewById(R.id.bh_home_active_action_plan_layout));
		flow.next(BHCurrentActionPlanActivity.class);
		// Done once the reminder work of the step before is over, as a user finds the screen
		// settled: no reminder read or save out in the app's queue, and what came back handled. A
		// read coming back after Done sets the monthly check-in off while the weekly one's save
		// still waits, and the queue drops the monthly save as the same request.
		INetRequestQueueHandler queue = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetNetworkTaskHandler().GetNetRequestQueueHandler();
		flow.await(() -> !queue.IsRequestProcessing("SyncRequestDTO", "Reminder") && !queue.IsRequestProcessing("ReminderRequestDTO", "ReminderRequestDTO"));
		flow.idle();
		flow.clickText("Done");
		flow.await(() -> checkIn(alarms, 7002) != 0 && checkIn(alarms, 7003) != 0);
		assertEquals(today.plusDays(7).atTime(9, 0).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli(), checkIn(alarms, 7002));
		assertEquals(today.plusDays(30).atTime(9, 0).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli(), checkIn(alarms, 7003));
	}

	/** When the alarm of the plan's check-in (type 8) with the slot is set to ring, or 0. */
	private static long checkIn(ShadowAlarmManager alarms, int slot) {
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			android.content.Intent intent = alarm.operation == null ? null : shadowOf(alarm.operation).getSavedIntent();
			if (intent != null && intent.getIntExtra("TYPE", 0) == 8 && intent.getIntExtra("REMINDER_SLOT_ID", 0) == slot) {
				return alarm.triggerAtTime;
			}
		}
		return 0;
	}

	/** More, Reminders: the plan's reminder is on; the time is picked and set, not yet saved. */
	private BHRemindersActivity pick(int hour, int minute) throws Exception {
		flow.openMoreTab((HomeActivity) flow.current);
		flow.clickText(flow.app.getString(R.string.settings_label_REMINDERS));
		BHRemindersActivity screen = flow.next(BHRemindersActivity.class);
		flow.idle();
		assertTrue(((android.widget.CompoundButton) screen.findViewById(R.id.bh_reminder_toggle_status)).isChecked());
		flow.click(screen.findViewById(R.id.bh_reminder_value));
		DurationPicker picker = flow.next(DurationPicker.class);
		TimePicker time = picker.findViewById(R.id.duration_picker_view_time_picker);
		time.setHour(hour);
		time.setMinute(minute);
		flow.capture(picker);
		flow.click(picker.findViewById(R.id.duration_picker_view_button_set));
		flow.idle();
		assertTrue(picker.isFinishing() || picker.isDestroyed());
		return screen;
	}

	/** The reminder last sent to the portal. */
	private JsonObject lastSent() {
		List<String> sent = portal.user(USER).postedTo(SAVE);
		return JsonParser.parseString(sent.get(sent.size() - 1)).getAsJsonObject().getAsJsonArray("ReminderList").get(0).getAsJsonObject();
	}

	/** Waits for the next alarm to be set for hour:minute's next occurrence after the save (or after now, should it pass meanwhile). */
	private void awaitAlarm(ShadowAlarmManager alarms, long saved, int hour, int minute) throws Exception {
		flow.await(() -> alarms.peekNextScheduledAlarm() != null && (alarms.peekNextScheduledAlarm().triggerAtTime == next(saved, hour, minute)
				|| alarms.peekNextScheduledAlarm().triggerAtTime == next(System.currentTimeMillis(), hour, minute)));
	}

	/** The first hour:minute after the moment, in the time zone the app runs in. */
	private static long next(long moment, int hour, int minute) {
		Calendar time = Calendar.getInstance();
		time.setTimeInMillis(moment);
		time.set(Calendar.HOUR_OF_DAY, hour);
		time.set(Calendar.MINUTE, minute);
		time.set(Calendar.SECOND, 0);
		time.set(Calendar.MILLISECOND, 0);
		if (time.getTimeInMillis() <= moment) {
			time.add(Calendar.DATE, 1);
		}
		return time.getTimeInMillis();
	}

	/** The type-7 reminder with the id the phone holds, or null. */
	private static ReminderDTO stored(String id) {
		IWDObjectList list = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getReminderDAO().GetReminderListForReminderIdQueryDTO(7);
		for (int i = 0; list != null && i < list.Count(); i++) {
			ReminderDTO reminder = (ReminderDTO) list.GetItem(i);
			if (id.equals(reminder.ReminderId)) {
				return reminder;
			}
		}
		return null;
	}

	private void awaitHome() throws Exception {
		flow.idle();
		while (!(flow.current instanceof HomeActivity)) {
			flow.next();
		}
	}
}
