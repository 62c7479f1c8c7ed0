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
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.ReminderDTO;
import com.selritra.platform.android.ui.NavigationBar;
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

		// More, Reminders: 8:15 PM picked, Save.
		flow.openMoreTab((HomeActivity) flow.current);
		flow.clickText(flow.app.getString(R.string.settings_label_REMINDERS));
		BHRemindersActivity screen = flow.next(BHRemindersActivity.class);
		flow.idle();
		// Starting the plan turned its reminder on.
		assertTrue(((android.widget.CompoundButton) screen.findViewById(R.id.bh_reminder_toggle_status)).isChecked());
		flow.click(screen.findViewById(R.id.bh_reminder_value));
		DurationPicker picker = flow.next(DurationPicker.class);
		TimePicker time = picker.findViewById(R.id.duration_picker_view_time_picker);
		time.setHour(20);
		time.setMinute(15);
		flow.capture(picker);
		flow.click(picker.findViewById(R.id.duration_picker_view_button_set));
		flow.idle();
		assertTrue(picker.isFinishing() || picker.isDestroyed());
		assertEquals("8:15 PM", ((android.widget.TextView) screen.findViewById(R.id.bh_reminder_value)).getText().toString());
		flow.capture(screen);
		ShadowAlarmManager alarms = shadowOf((AlarmManager) flow.app.getSystemService(Context.ALARM_SERVICE));
		int scheduled = alarms.getScheduledAlarms().size();
		flow.click(((NavigationBar) screen.findViewById(R.id.global_app_header)).mRightButton);

		// Sent and held by the portal, which gives it back on the reminder sync.
		flow.await(() -> portal.user(USER).postedTo(SAVE).size() > saved);
		List<String> sent = portal.user(USER).postedTo(SAVE);
		JsonObject reminder = JsonParser.parseString(sent.get(sent.size() - 1)).getAsJsonObject().getAsJsonArray("ReminderList").get(0).getAsJsonObject();
		assertEquals(7, reminder.get("Type").getAsInt());
		assertEquals(20 * 60 + 15, reminder.get("TimeDifferenceInMinutesToShowReminder").getAsInt());
		String id = reminder.get("ReminderId").getAsString();
		// Stored on the phone with its time, and its alarm set.
		flow.await(() -> stored(id) != null && stored(id).TimeDifferenceInMinutesToShowReminder == 20 * 60 + 15);
		flow.await(() -> alarms.getScheduledAlarms().size() > scheduled);
		assertTrue(screen.isFinishing() || screen.isDestroyed());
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
