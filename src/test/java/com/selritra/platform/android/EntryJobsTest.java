package com.selritra.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.elog.ElogEntryActivity;
import com.selritra.platform.android.ui.feedback.MultiBranchMessageDialog;
import com.selritra.platform.android.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import portal.PortalServer;

/**
 * Log entries from home's entry menu with the clinic's feedback: blood glucose readings saved,
 * sent and answered with the feedback message the portal holds, an out-of-range reading, the
 * logbook's day list, blood pressure readings with their feedback, and weights.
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
		portal.putLookup("ElogCommentCategoryMappingList", "[{ElogEntryType:1,CommaSeparatedCommentCategoryIds:'1,2,3,4'},{ElogEntryType:2,CommaSeparatedCommentCategoryIds:'1,2,3,4'}]");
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
		portal.user(USER).bloodGlucose.put(reading("a1", now - 20 * 60000L, 14, 118));
		portal.user(USER).bloodGlucose.put(reading("a2", now - 10 * 60000L, 1, 187));
		HomeActivity home = flow.launchToHome(PIN);

		flow.openTab(home.getString(R.string.LBL_LOGBOOK));
		flow.capture(flow.current);
		View list = flow.current.findViewById(R.id.home_and_logbook_listview_for_eloglist);
		List<String> shown = new ArrayList<>();
		texts(list, R.id.home_and_logbook_textview_for_bgvaluelabel, shown);
		// Today's readings, the newest first.
		assertEquals(List.of("187", "118"), shown);
	}

	private static void texts(View view, int id, List<String> found) {
		if (view.getId() == id && view.isShown()) {
			found.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), id, found);
			}
		}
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
