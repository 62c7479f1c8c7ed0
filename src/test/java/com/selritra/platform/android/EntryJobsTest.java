package com.selritra.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.elog.DateTimePicker;
import com.selritra.platform.android.ui.elog.ElogEntryActivity;
import com.selritra.platform.android.ui.feedback.MultiBranchMessageDialog;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.weight.WeightGoalSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import portal.PortalServer;

/**
 * Log entries from home's entry menu with the clinic's feedback: blood glucose readings saved,
 * sent and answered with the feedback message the portal holds, an out-of-range
 * reading, the logbook's day list, its day chart, date slider and averages, blood pressure readings with their feedback, weights, a weight
 * goal set from the care team's card and the weight feedback it brings, activities and a night's
 * sleep.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EntryJobsTest {

	private static final String USER = "lee@example.org";
	private static final String PASSWORD = "Secret-2";
	private static final String PIN = "2468";
	/** The feedback message the app's rules pick for a very high reading before breakfast. */
	private static final String VERY_HIGH_FASTING = "msg_9_0";

	private PortalServer portal;
	private LaunchFlow flow;

	@Before
	public void setUp() throws Exception {
		portal = PortalServer.start();
		portal.createUser(USER, PASSWORD);
		// A person with type 2 diabetes, whose clinic gives blood glucose feedback.
		portal.user(USER).patient.addProperty("DiseaseCombinationID", 1);
		portal.user(USER).patient.addProperty("BgUomID", 1);
		// What the clinic's operator keeps on the portal: targets, valid range, note topics,
		// rating prompts and the feedback messages.
		portal.putLookup("BloodGlucoseTargetsDetails", bgTargets());
		portal.putLookup("BGValidationRangeList", "[{Type:1,UpperLimit:600,LowerLimit:20}]");
		portal.putLookup("CommentCategoryList", "[{CommentCategoryId:1,CommentCategoryDescription:'Food',CommentList:[{CommentId:11,CommentLocaleDisplayName:'Big meal'}]},"
				+ "{CommentCategoryId:2,CommentCategoryDescription:'Schedule',CommentList:[{CommentId:21,CommentLocaleDisplayName:'Travel'}]},"
				+ "{CommentCategoryId:3,CommentCategoryDescription:'Activity',CommentList:[{CommentId:31,CommentLocaleDisplayName:'Walked'}]},"
				+ "{CommentCategoryId:4,CommentCategoryDescription:'Medication',CommentList:[{CommentId:41,CommentLocaleDisplayName:'Missed a dose'}]}]");
		portal.putLookup("ElogCommentCategoryMappingList", "[{ElogEntryType:1,CommaSeparatedCommentCategoryIds:'1,2,3,4'},{ElogEntryType:2,CommaSeparatedCommentCategoryIds:'1,2,3,4'},{ElogEntryType:4,CommaSeparatedCommentCategoryIds:'1,2,3'}]");
		portal.putLookup("RatingFeatureList", "[{RateUsIntervalInDays:30,NoThanksIntervalInDays:90,AppRatingFeatureList:[{FeatureID:'7',Name:'BG entry',UsedCount:3,SnoozedDurationInDays:7}]}]");
		portal.putFeedbackMessage(VERY_HIGH_FASTING, "Your reading is very high",
				"<html><body>Drink water and check again in 3 hours.</body></html>",
				"OPT_9_0_1", "Remind me in 3 hours", "OPT_9_0_2", "No reminder");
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
	public void bloodGlucoseReadingsAreSavedSentAndAVeryHighOneGetsTheClinicFeedback() throws Exception {
		HomeActivity home = flow.launchToHome(PIN);

		ElogEntryActivity entry = (ElogEntryActivity) flow.openEntry(home.getString(R.string.global_label_BG));
		flow.type(entry.findViewById(R.id.elog_edittext_for_bginput), "132");
		flow.click(((NavigationBar) entry.findViewById(R.id.global_app_header)).mRightButton);
		assertTrue(flow.next() instanceof HomeActivity);

		entry = (ElogEntryActivity) flow.openEntry(home.getString(R.string.global_label_BG));
		flow.type(entry.findViewById(R.id.elog_edittext_for_bginput), "300");
		flow.click(((NavigationBar) entry.findViewById(R.id.global_app_header)).mRightButton);
		MultiBranchMessageDialog feedback = flow.next(MultiBranchMessageDialog.class);
		DialogAttributes shown = feedback.getIntent().getParcelableExtra("DialogAttributes");
		assertEquals("Your reading is very high", shown.getTitle());
		assertTrue(shown.getMessage(), shown.getMessage().contains("Drink water and check again in 3 hours."));
		TextView remind = feedback.findViewById(R.id.btn_alert_yes);
		assertEquals("Remind me in 3 hours", remind.getText().toString());
		flow.click(remind);
		assertTrue(flow.next() instanceof HomeActivity);

		// Both readings went to the portal; the very high one with the 3-hour recheck the user chose.
		List<String> sent = new ArrayList<>();
		for (String id : portal.user(USER).bloodGlucose.ids()) {
			String reading = portal.user(USER).bloodGlucose.get(id);
			sent.add(field(reading, "BGValue") + " recheck " + field(reading, "BGRecheckDuration"));
		}
		assertEquals(List.of("132.0 recheck 0", "300.0 recheck 10800"), sent);
	}

	@Test
	public void theLogbookShowsTodaysReadingsFromTheSync() throws Exception {
		// Two readings the user made today on another device, kept on the portal.
		long now = System.currentTimeMillis();
		portal.user(USER).bloodGlucose.put(reading("a1", now - 2 * 60000L, 14, 118));
		portal.user(USER).bloodGlucose.put(reading("a2", now - 60000L, 1, 187));
		HomeActivity home = flow.launchToHome(PIN);

		flow.openTab(home.getString(R.string.LBL_LOGBOOK));
		flow.capture(flow.current);
		View list = flow.current.findViewById(R.id.home_and_logbook_listview_for_eloglist);
		List<String> shown = new ArrayList<>();
		LaunchFlow.texts(list, R.id.home_and_logbook_textview_for_bgvaluelabel, shown);
		// Today's readings, the newest first.
		assertEquals(List.of("187", "118"), shown);
	}

	@Test
	public void theLogbookChartsTheDayAndTheDateSliderMovesToAnotherDay() throws Exception {
		// The clinic's chart buckets, and a short-acting insulin prescribed: the logbook charts each day.
		portal.putLookup("ChartBucket", "{BucketList:[{Type:1,Name:'Low',Color:'#E53935',IdList:[1,2,3],LowerLimit:0,UpperLimit:80},"
				+ "{Type:1,Name:'In Target',Color:'#43A047',IdList:[4,5],LowerLimit:81,UpperLimit:180},"
				+ "{Type:1,Name:'High',Color:'#FB8C00',IdList:[6,7,8],LowerLimit:181,UpperLimit:600}]}");
		portal.putLookup("YAxisLabels", "{NonCGMLabels:['0','100','200','300','400'],CGMLabels:['0','100','200','300','400'],CGMInTargetList:['70','180']}");
		portal.user(USER).prescriptions.prescribe("{MedId:201,MedNameID:201,MedName:'Humalog',MedStrength:'100',MedStrengthUOM:'units/mL',"
				+ "DoseUOM:'units/mL',MedCategoryId:1,MedClassId:1,InsulinType:'S',MaxSingleDose:100,MaxDailyDose:300,DIA:4}",
				"{PrescriptionGuid:'rx-201',PrescriptionId:201,MedName:'Humalog',MedStrength:'100',MedCategoryId:1,PrescriptionStatus:1,"
				+ "MedDosageFormId:1,ValidationStatus:1,StartDate:" + (System.currentTimeMillis() - 3 * 86400000L) + ",DoseList:["
				+ "{PrescriptionGuid:'rx-201',ScheduledSlot:1,LabelId:1,FixedAmount:1,PrescriptionAdminTimeInMins:600}],"
				+ "MedFrequency:{FrequencyId:1,Expression:'1',PrescriptionGuid:'rx-201'}}");
		// Readings made on another device: two today, two the day before.
		long now = System.currentTimeMillis();
		portal.user(USER).bloodGlucose.put(reading("d1", now - 2 * 60000L, 14, 118));
		portal.user(USER).bloodGlucose.put(reading("d2", now - 60000L, 1, 187));
		portal.user(USER).bloodGlucose.put(reading("d3", now - 86400000L - 60000L, 14, 64));
		portal.user(USER).bloodGlucose.put(reading("d4", now - 86400000L, 1, 150));
		HomeActivity home = flow.launchToHome(PIN);

		flow.openTab(home.getString(R.string.LBL_LOGBOOK));
		flow.capture(flow.current);
		assertEquals("[118.0] [] [187.0] []", dayChart());

		// The day before, from the date slider (a week back first when today starts the week).
		java.util.Calendar before = java.util.Calendar.getInstance();
		before.setTimeInMillis(now - 86400000L);
		if (before.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SATURDAY) {
			androidx.viewpager.widget.ViewPager weeks = flow.current.findViewById(R.id.global_dateslider_viewpager_for_itself);
			weeks.setCurrentItem(weeks.getCurrentItem() - 1);
			flow.idle();
		}
		for (View day : all(flow.current.getWindow().getDecorView(), DAY_CELLS[before.get(java.util.Calendar.DAY_OF_WEEK) - 1])) {
			TextView date = day.findViewById(R.id.global_dateslider_textview_for_date_label);
			if (date.getText().toString().equals(String.valueOf(before.get(java.util.Calendar.DAY_OF_MONTH)))) {
				flow.click(day);
				break;
			}
		}
		flow.capture(flow.current);
		List<String> shown = new ArrayList<>();
		LaunchFlow.texts(flow.current.findViewById(R.id.home_and_logbook_listview_for_eloglist), R.id.home_and_logbook_textview_for_bgvaluelabel, shown);
		assertEquals(List.of("150", "64"), shown);
		// By the clinic's slabs 150 (131-180) is above the in-target section, plotted with the highs.
		assertEquals("[] [64.0] [150.0] []", dayChart());

		// The averages, from the overview's time-in-range card.
		flow.click(((NavigationBar) flow.current.findViewById(R.id.global_app_header)).mButtonOverview);
		for (View info : all(flow.current.getWindow().getDecorView(), R.id.img_info)) {
			if (info.isShown()) {
				flow.click(info);
				break;
			}
		}
		Activity averages = flow.next(com.selritra.platform.android.ui.logbook.LogbookBgAverageActivity.class);
		// The user scrolls down to the list.
		((android.widget.ScrollView) averages.findViewById(R.id.logbook_bgaverage_listview_for_bgaveragelist).getParent().getParent()).fullScroll(View.FOCUS_DOWN);
		flow.idle();
		flow.capture(averages);
		// A row per reading type (average, count): fasting 118 and 64, before breakfast 187 and 150, the others empty.
		List<String> rows = new ArrayList<>();
		for (View row : all(averages.findViewById(R.id.logbook_bgaverage_listview_for_bgaveragelist), R.id.logbook_averagelist_item_textview_for_bgaverage)) {
			rows.add(((TextView) row).getText() + " " + ((TextView) ((View) row.getParent()).findViewById(R.id.logbook_averagelist_item_textview_for_total_bgs)).getText());
		}
		assertEquals(List.of("91 2", "169 2", "--- 0"), rows.subList(1, 4));
	}

	/** The date slider's day cells, Sunday first. */
	private static final int[] DAY_CELLS = {R.id.global_dateslider_relativelayout_for_sunday_pageitem,
			R.id.global_dateslider_relativelayout_for_monday_pageitem, R.id.global_dateslider_relativelayout_for_tuesday_pageitem,
			R.id.global_dateslider_relativelayout_for_wednesday_pageitem, R.id.global_dateslider_relativelayout_for_thursday_pageitem,
			R.id.global_dateslider_relativelayout_for_friday_pageitem, R.id.global_dateslider_relativelayout_for_saturday_pageitem};

	/** The BG values of the logbook day chart's series (in target, low, high, very high), as the chart view holds them. */
	private String dayChart() {
		List<String> values = new ArrayList<>();
		View chart = all(flow.current.getWindow().getDecorView(), View.NO_ID, com.selritra.platform.android.ui.logbook.LogbookDayChartLayout.class).get(0);
		assertTrue(chart.isShown());
		com.highsoft.highcharts.core.HIChartView bg = (com.highsoft.highcharts.core.HIChartView)
				all(chart, View.NO_ID, com.highsoft.highcharts.core.HIChartView.class).get(0);
		for (Object series : bg.getOptions().getSeries()) {
			List<Object> ys = new ArrayList<>();
			for (Object point : (List<?>) ((com.highsoft.highcharts.common.hichartsclasses.HISeries) series).getParams().get("data")) {
				ys.add(((java.util.Map<?, ?>) point).get("y"));
			}
			values.add(ys.toString());
		}
		return String.join(" ", values);
	}

	/** The views under a view with the id (any id for NO_ID) and of the type, in drawing order. */
	private static List<View> all(View view, int id, Class<?> type) {
		List<View> found = new ArrayList<>();
		if ((id == View.NO_ID || view.getId() == id) && type.isInstance(view)) {
			found.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				found.addAll(all(((ViewGroup) view).getChildAt(i), id, type));
			}
		}
		return found;
	}

	private static List<View> all(View view, int id) {
		return all(view, id, View.class);
	}

	/** A blood glucose entry as the app sends it (ELOGEntryDTO), observed at the given time. */
	private static String reading(String entryId, long observed, int readingType, int value) {
		return "{EntryId:'" + entryId + "',UnixTimeStampInMillis:" + observed + ",EBG:{ActivityTypeId:" + readingType
				+ ",BgCode:0,CreatedBy:'1001',EntrySourceId:1,PatientId:1001,ObservationStatus:1,BGValue:" + value
				+ ",ActualBGValue:" + value + ",UOM:1,EntryDateTime:" + observed + ",ObservationDateTime:{UnixTimeStampInMillis:"
				+ observed + ",TimeZoneOffsetInMins:0,OlsonId:'Etc/UTC',CRUDOperation:'U'},MeterType:0,IsFeedbackShown:1,"
				+ "AfterMealTimeSlot:0,ExternalEntryID:'x" + entryId + "',CRUDOperation:'U'},CRUDOperation:'U'}";
	}

	@Test
	public void aReadingOutsideTheValidRangeShowsTheRangeMessage() throws Exception {
		HomeActivity home = flow.launchToHome(PIN);

		ElogEntryActivity entry = (ElogEntryActivity) flow.openEntry(home.getString(R.string.global_label_BG));
		flow.type(entry.findViewById(R.id.elog_edittext_for_bginput), "900");
		flow.click(((NavigationBar) entry.findViewById(R.id.global_app_header)).mRightButton);

		TextView error = entry.findViewById(R.id.tv_weight_entry_error_message);
		assertEquals("Please enter a blood glucose value between 20 and 600.", error.getText().toString());
		assertTrue(error.isShown());
		flow.capture(entry);
		assertEquals(0, portal.user(USER).bloodGlucose.ids().size());
	}

	/** The range message shown, the user leaves the app and comes back: the screen still offers to log a past reading now. */
	@Test
	public void aPastReadingLeftAfterTheRangeMessageIsOfferedTheCurrentTimeOnReturn() throws Exception {
		HomeActivity home = flow.launchToHome(PIN);
		ElogEntryActivity entry = (ElogEntryActivity) flow.openEntry(home.getString(R.string.global_label_BG));
		// The reading is dated yesterday, then given a value out of range.
		flow.click(entry.findViewById(R.id.elog_header_date_view_date_textview).findViewById(R.id.custom_input_field));
		Activity picker = flow.next(DateTimePicker.class);
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DAY_OF_MONTH, -1);
		((DatePicker) picker.findViewById(R.id.spinner_mode_date_picker)).updateDate(yesterday.get(Calendar.YEAR),
				yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
		flow.click(picker.findViewById(R.id.btn_alert_ok));
		flow.await(() -> flow.current == entry);
		flow.type(entry.findViewById(R.id.elog_edittext_for_bginput), "900");
		flow.click(((NavigationBar) entry.findViewById(R.id.global_app_header)).mRightButton);

		// The first return comes back to the message; the next one asks about the time.
		for (int i = 0; i < 2; i++) {
			flow.leaveApp();
			flow.returnToApp();
		}
		DialogAttributes asked = flow.next(PopUpDialog.class).getIntent().getParcelableExtra("DialogAttributes");
		assertTrue(asked.getMessage(), asked.getMessage().startsWith("This entry will be added on "
				+ new SimpleDateFormat("MMM d", Locale.getDefault()).format(yesterday.getTime()) + " at "));
	}

	@Test
	public void bloodPressureReadingsAreSavedSentAndAnsweredWithTheClinicFeedback() throws Exception {
		// The clinic's BP targets and its messages for the zones they give.
		portal.putLookup("BloodPressureTargetsDetails", "{TargetSegmentID:1,BloodPressureTypeList:["
				+ "{BloodPressureTypeId:1,BloodPressureSlabs:" + slabs(20, 90, 120, 140, 180, 300) + "},"
				+ "{BloodPressureTypeId:2,BloodPressureSlabs:" + slabs(20, 60, 80, 90, 120, 200) + "}]}");
		portal.putLookup("ObservationTargetList", "[{ObservationID:9,TargetItemList:[{ID:1,DisplayName:'Systolic below 130'},{ID:2,DisplayName:'Below 130/80'}]}]");
		portal.putEntryFeedbackMessage("BP", "msg_1_1", "Your blood pressure is in range",
				"<html><body>Keep up your routine.</body></html>");
		portal.putEntryFeedbackMessage("BP", "msg_1_4", "Your blood pressure is high",
				"<html><body>Check it again tomorrow morning.</body></html>");
		HomeActivity home = flow.launchToHome(PIN);

		assertEquals("Your blood pressure is in range: Keep up your routine.", enterBloodPressure(home, "118", "76"));
		assertEquals("Your blood pressure is high: Check it again tomorrow morning.", enterBloodPressure(home, "150", "95"));

		List<String> sent = new ArrayList<>();
		for (String id : portal.user(USER).bloodPressure.ids()) {
			String entry = portal.user(USER).bloodPressure.get(id);
			sent.add(field(entry, "SystolicValue") + "/" + field(entry, "DiastolicValue"));
		}
		assertEquals(List.of("118/76", "150/95"), sent);
	}

	/** Note topics the operator maps to BP entries only: the glucose entry screen still opens. */
	@Test
	public void theGlucoseEntryOpensWithNoNoteTopicsMappedToIt() throws Exception {
		portal.putLookup("ElogCommentCategoryMappingList", "[{ElogEntryType:2,CommaSeparatedCommentCategoryIds:'1,2,3,4'}]");
		HomeActivity home = flow.launchToHome(PIN);
		assertTrue(flow.openEntry(home.getString(R.string.global_label_BG)) instanceof ElogEntryActivity);
	}

	/** Enters a reading on the BP screen from the entry menu; returns the feedback shown (title: text), closed. */
	private String enterBloodPressure(HomeActivity home, String systolic, String diastolic) throws Exception {
		Activity entry = flow.openEntry(home.getString(R.string.global_label_BP));
		View introduction = entry.findViewById(R.id.bp_introduction_entry_continue_button);
		if (introduction.isShown()) {
			flow.click(introduction);
		}
		flow.type(entry.findViewById(R.id.systolic_bp_edittext), systolic);
		flow.type(entry.findViewById(R.id.diastolic_bp_edittext), diastolic);
		flow.capture(entry);
		flow.click(((NavigationBar) entry.findViewById(R.id.bp_global_app_header)).mRightButton);
		return closeFeedback(flow.next());
	}

	/** The feedback dialog's title and text (without the footer the app adds); closes it and checks that home is back. */
	private String closeFeedback(Activity dialog) throws Exception {
		DialogAttributes shown = dialog.getIntent().getParcelableExtra("DialogAttributes");
		View close = dialog.findViewById(R.id.alert_dialog_close_button);
		flow.click(close.isShown() ? close : dialog.findViewById(R.id.btn_alert_ok));
		assertTrue((flow.current instanceof HomeActivity ? flow.current : flow.next()) instanceof HomeActivity);
		return shown.getTitle() + ": " + shown.getMessage().replaceAll("<[^>]*>", " ").trim().split("  ")[0];
	}

	@Test
	public void weightEntriesAreSavedAndSentWithNoFeedbackWithoutAGoal() throws Exception {
		HomeActivity home = flow.launchToHome(PIN);

		for (String weight : new String[] {"180", "178"}) {
			Activity entry = flow.openEntry(home.getString(R.string.MhiLifeStyleView_Weight));
			flow.type(entry.findViewById(R.id.elog_edittext_for_weightinput), weight);
			flow.capture(entry);
			flow.click(((NavigationBar) entry.findViewById(R.id.global_app_header)).mRightButton);
			// Weight feedback needs a weight goal: without one the app goes straight home.
			assertTrue((flow.current instanceof HomeActivity ? flow.current : flow.next()) instanceof HomeActivity);
		}
		List<String> sent = new ArrayList<>();
		for (String id : portal.user(USER).weight.ids()) {
			sent.add(field(portal.user(USER).weight.get(id), "Weight"));
		}
		assertEquals(List.of("180.0", "178.0"), sent);
	}

	@Test
	public void aWeightGoalSetFromTheCareTeamsCardBringsTheClinicsFeedbackOnTheNextWeight() throws Exception {
		// A person whose weight feedback follows the weight goal set in the app; pounds and centimetres.
		portal.user(USER).patient.addProperty("DiseaseCombinationID", 2);
		portal.user(USER).patient.addProperty("WeightUomID", 13);
		portal.user(USER).patient.addProperty("HeightUomID", 18);
		// The device lets the app set exact alarms (the goal's screen asks before each step).
		ShadowAlarmManager.setCanScheduleExactAlarms(true);
		// The clinic's message for a weight gone down towards a lose goal, still above it and within 5% of it.
		portal.putEntryFeedbackMessage("Weight", "msg_1_2_1_2", "You are losing weight", "<html><body>Keep going towards your goal.</body></html>");
		// The care team's card asking the person to set a weight goal.
		portal.putHomeTask(USER, "{TaskID:'24',TaskType:24,SubTaskType:16,Title:'Set your weight goal',Content:'From your care team.',"
				+ "Description:'From your care team.',IsTaskDismissible:1,Priority:1,GeneratedDateTime:" + System.currentTimeMillis() + "}");
		HomeActivity home = flow.launchToHome(PIN);

		flow.capture(home);
		flow.clickText("Set your weight goal");
		Activity goal = flow.next(WeightGoalSettingActivity.class);
		awaitLoaded();
		typeAsUser(goal.findViewById(R.id.weight_goal_setting_current_weight_edit_text), "200");
		typeAsUser(goal.findViewById(R.id.weight_goal_setting_current_height_cm_value), "170");
		View action = goal.findViewById(R.id.weight_goal_setting_action_button);
		flow.click(action);
		awaitLoaded();
		flow.capture(goal);
		assertEquals("31.4", ((TextView) goal.findViewById(R.id.weight_goal_setting_bmi_value_label)).getText().toString());
		// Above the healthy range: the app proposes losing 5% and the user sets that goal.
		flow.click(action);
		awaitLoaded();
		flow.capture(goal);
		assertEquals("10.0", ((TextView) goal.findViewById(R.id.weight_goal_setting_target_weight_edit_text)).getText().toString());
		flow.click(action);
		awaitLoaded();
		flow.capture(goal);
		flow.click(((NavigationBar) goal.findViewById(R.id.global_app_header)).mRightButton);
		assertTrue((flow.current instanceof HomeActivity ? flow.current : flow.next()) instanceof HomeActivity);
		assertEquals("190.0 1", portal.weightGoal(USER).get("TargetWeight").getAsDouble() + " " + portal.weightGoal(USER).get("Status").getAsInt());

		Activity entry = flow.openEntry(home.getString(R.string.MhiLifeStyleView_Weight));
		flow.type(entry.findViewById(R.id.elog_edittext_for_weightinput), "196");
		flow.click(((NavigationBar) entry.findViewById(R.id.global_app_header)).mRightButton);
		assertEquals("You are losing weight: Keep going towards your goal.", closeFeedback(flow.next()));
		List<String> sent = new ArrayList<>();
		for (String id : portal.user(USER).weight.ids()) {
			sent.add(field(portal.user(USER).weight.get(id), "Weight"));
		}
		assertEquals(List.of("200.0", "196.0"), sent);
	}

	/** Waits, as the user does, until the screen's loading indicator (a portal request) is gone. */
	private void awaitLoaded() {
		for (int i = 0; i < 100 && org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
				&& org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing(); i++) {
			flow.idle();
		}
	}

	/** Touches the field, as the screens that report only the user's own edits wait for, and types the text. */
	private void typeAsUser(View field, String text) {
		long now = android.os.SystemClock.uptimeMillis();
		field.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
		field.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
		flow.type(field, text);
	}

	@Test
	public void activitiesAreSavedAndSentAndOneWithoutADurationGetsTheScreensMessage() throws Exception {
		HomeActivity home = flow.launchToHome(PIN);

		// Bicycling picked but no duration: the screen says so and keeps the entry.
		Activity entry = flow.openEntry(home.getString(R.string.global_label_ACTIVITY));
		RecyclerView types = entry.findViewById(R.id.elog_exercise_type_list);
		flow.click(types.getChildAt(0));
		flow.click(((NavigationBar) entry.findViewById(R.id.global_app_header)).mRightButton);
		assertTrue(flow.viewWithText(home.getString(R.string.EXERCISE_TYPE_NEEDED_ERROR)) != null);
		flow.capture(entry);
		enterActivity(entry, 0, 45);

		enterActivity(flow.openEntry(home.getString(R.string.global_label_ACTIVITY)), 1, 90);

		List<String> sent = new ArrayList<>();
		for (String id : portal.user(USER).bloodGlucose.ids()) {
			JsonObject exercise = JsonParser.parseString(portal.user(USER).bloodGlucose.get(id)).getAsJsonObject().getAsJsonObject("EExercise");
			sent.add(exercise.get("ExerciseType").getAsInt() + " for " + exercise.get("ExerciseDuration").getAsInt() + " min");
		}
		assertEquals(List.of("103 for 45 min", "108 for 90 min"), sent);
	}

	/** Picks the activity type of the row and the duration (through the duration picker), saves, and checks that home is back. */
	private void enterActivity(Activity entry, int row, int minutes) throws Exception {
		flow.click(((RecyclerView) entry.findViewById(R.id.elog_exercise_type_list)).getChildAt(row));
		flow.click(entry.findViewById(R.id.elog_duration_label).findViewById(R.id.custom_input_field));
		Activity picker = flow.next();
		android.widget.TimePicker time = picker.findViewById(R.id.duration_picker_view_time_picker);
		time.setHour(minutes / 60);
		time.setMinute(minutes % 60);
		flow.capture(picker);
		flow.click(picker.findViewById(R.id.duration_picker_view_button_set));
		flow.capture(entry);
		flow.click(((NavigationBar) entry.findViewById(R.id.global_app_header)).mRightButton);
		assertTrue((flow.current instanceof HomeActivity ? flow.current : flow.next()) instanceof HomeActivity);
	}

	@Test
	public void aNightsSleepIsSavedAndSentWithItsRatingAndNotesAndAnOverlappingOneIsRefused() throws Exception {
		HomeActivity home = flow.launchToHome(PIN);

		Activity entry = flow.openEntry(home.getString(R.string.global_label_SLEEP));
		((SeekBar) entry.findViewById(R.id.sleep_rating_seekbar)).setProgress(7);
		flow.type(entry.findViewById(R.id.sleep_rating_notes), "Woke up once");
		flow.capture(entry);
		flow.click(((NavigationBar) entry.findViewById(R.id.global_app_header)).mRightButton);
		assertTrue((flow.current instanceof HomeActivity ? flow.current : flow.next()) instanceof HomeActivity);

		// The same night again: the app refuses a sleep that overlaps one already logged.
		entry = flow.openEntry(home.getString(R.string.global_label_SLEEP));
		flow.click(((NavigationBar) entry.findViewById(R.id.global_app_header)).mRightButton);
		android.app.Dialog refused = flow.awaitDialog(null);
		assertEquals(home.getString(R.string.SLEEP_VIEW_OVERLAP_DURATION_ERROR_MSG),
				((TextView) refused.findViewById(android.R.id.message)).getText().toString());

		assertEquals(1, portal.user(USER).bloodGlucose.ids().size());
		JsonObject sleep = JsonParser.parseString(portal.user(USER).bloodGlucose.get(portal.user(USER).bloodGlucose.ids().get(0)))
				.getAsJsonObject().getAsJsonObject("ESleep");
		assertEquals(7, sleep.get("SleepRating").getAsInt());
		assertEquals("Woke up once", sleep.get("Notes").getAsString());
		assertTrue(sleep.toString(), sleep.get("EndDateTimeInMillis").getAsLong() > sleep.get("StartDateTimeInMillis").getAsLong());
	}

	/** BloodPressureSlabDTOs: section n from limits[n-1] to one below limits[n] (the last to limits[5]). */
	private static String slabs(int... limits) {
		StringBuilder slabs = new StringBuilder("[");
		for (int section = 1; section < limits.length; section++) {
			slabs.append(section > 1 ? "," : "").append("{CategoryId:").append(section).append(",BPLowerLimit:")
					.append(limits[section - 1]).append(",BPUpperLimit:")
					.append(section == limits.length - 1 ? limits[section] : limits[section] - 1).append("}");
		}
		return slabs.append("]").toString();
	}

	private static String field(String json, String name) {
		return json.replaceAll(".*\"" + name + "\":([0-9.]+).*", "$1");
	}

	/** The clinic's targets: the same slabs (mg/dL) for every reading type the app offers. */
	static String bgTargets() {
		double[] limits = {0, 54, 70, 80, 130, 180, 250, 400, 600};
		StringBuilder types = new StringBuilder();
		for (int type : new int[] {14, 1, 2, 3, 4, 5, 6, 7, 8, 9, 12, 31}) {
			types.append(types.length() > 0 ? "," : "").append("{ReadingTypeId:").append(type).append(",BGSlabs:[");
			for (int section = 1; section <= 8; section++) {
				types.append(section > 1 ? "," : "").append("{SectionId:").append(section)
						.append(",CarbIndicator:'N',AfterMealTimeSlot:0,BGRecheckFlag:").append(section <= 2 ? 1 : 0)
						.append(",BGLowerLimit:").append(limits[section - 1] + (section > 1 ? 1 : 0))
						.append(",BGUpperLimit:").append(limits[section]).append("}");
			}
			types.append("]}");
		}
		return "{ExerciseMinutes:30,ExerciseMininimumBG:100,ExerciseMaxmumBG:250,TargetSegmentID:1,BGReadingTypes:[" + types + "]}";
	}
}
