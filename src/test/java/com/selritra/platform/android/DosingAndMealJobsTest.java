package com.selritra.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selritra.mobile.diabetes.controllers.MedScheduleController;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.DoseDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.platform.android.ui.customcomponents.CustomSpinnerView;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.elog.CalculatorActivity;
import com.selritra.platform.android.ui.elog.EditMedicationActivity;
import com.selritra.platform.android.ui.elog.ElogEntryActivity;
import com.selritra.platform.android.ui.elog.IOBDetailsActivity;
import com.selritra.platform.android.ui.elog.InsulinCalculatorQuizActivity;
import com.selritra.platform.android.ui.elog.InsulinEntryActivity;
import com.selritra.platform.android.ui.elog.InsulinEntryVideoDialog;
import com.selritra.platform.android.ui.elog.MedDayActivity;
import com.selritra.platform.android.ui.elog.MedRecordActivity;
import com.selritra.platform.android.ui.elog.MedScheduleActivity;
import com.selritra.platform.android.ui.elog.MedScheduleGroupView;
import com.selritra.platform.android.ui.elog.MedicationManagedListActivity;
import com.selritra.platform.android.ui.feedback.MultiBranchMessageDialog;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.medicationresources.MedicationResourcesActivity;
import com.selritra.platform.android.ui.vimeo.VimeoPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import portal.PortalServer;

/**
 * Insulin dosing (a recorded dose, the calculator with its video and quiz gate) and medication
 * doses, reached from home's entry menu; the medication list with its edit and reminder schedule,
 * reached from the More tab; as a user reaches them, against the portal stand-in with a
 * prescription the care provider entered there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DosingAndMealJobsTest {

	private static final String USER = "sam@example.org";
	private static final String PASSWORD = "Secret-2";
	private static final String PIN = "2580";

	/** The MedFrequency of the next prescription: daily. */
	private String frequency = "\"FrequencyId\":1,\"Expression\":\"1\"";
	/** The amounts of each dose of the next prescription: a fixed one. */
	private String amounts = "\"FixedAmount\":1";
	/** The MedClassId of the next medication (6089: an insulin counted for insulin on board). */
	private int medicationClass = 1;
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
	public void insulinDoseRecordedForBreakfastIsCheckedStoredAndSent() throws Exception {
		prescribe(201, "Humalog", "100", "units/mL", "S", 1);
		prescribe(202, "Novolog", "100", "units/mL", "S", 1);
		flow.launchToHome(PIN);
		Activity entry = flow.openEntry("Insulin");
		assertTrue(entry instanceof InsulinEntryActivity);
		// Two insulins: none is chosen yet; the name picker lists them and the user picks Humalog.
		TextView insulin = entry.findViewById(R.id.insulin_entry_insulin_name_picker);
		assertEquals(entry.getString(R.string.InsulinEntryView_Select_Insulin_LBL), insulin.getText().toString());
		flow.click(insulin);
		ListView names = entry.findViewById(R.id.content_insulin_entry_list_view);
		int humalog = 0;
		while (!"Humalog".equals(names.getAdapter().getItem(humalog))) {
			humalog++;
		}
		View row = names.getChildAt(humalog);
		assertTrue(LaunchFlow.inWindow(row));
		names.performItemClick(row, humalog, humalog);
		flow.idle();
		assertEquals("Humalog", insulin.getText().toString());
		View doseOption = entry.findViewById(R.id.insulin_entry_record_dose_option_layout);
		check(doseOption.findViewById(R.id.insulin_entry_radio_option_2).findViewById(R.id.radio_button));
		View mealOption = entry.findViewById(R.id.insulin_entry_meal_option_layout);
		check(mealOption.findViewById(R.id.insulin_entry_radio_option_1).findViewById(R.id.radio_button));
		flow.click(entry.findViewById(R.id.insulin_entry_continue_button));
		flow.capture(entry);
		assertEquals("Humalog", ((TextView) entry.findViewById(R.id.insulin_entry_med_dose_name)).getText().toString());

		// A dose above the cap gets the code's own message and is not saved.
		View doseEntry = entry.findViewById(R.id.insulin_entry_dose_entry_layout);
		flow.type(doseEntry.findViewById(R.id.insulin_entry_edit_text), "400");
		flow.click(entry.findViewById(R.id.insulin_entry_continue_button));
		TextView error = doseEntry.findViewById(R.id.insulin_entry_dose_error_label);
		assertTrue(error.isShown());
		assertEquals(entry.getString(R.string.CALCULATOR_Waring_Cap_Message).replace("$maxDose", "300"), error.getText().toString());
		assertTrue(portal.user(USER).bloodGlucose.ids().isEmpty());

		flow.type(doseEntry.findViewById(R.id.insulin_entry_edit_text), "4");
		flow.click(entry.findViewById(R.id.insulin_entry_continue_button));
		assertTrue(flow.next() instanceof HomeActivity);
		JsonObject sent = onlyMedAdministrationSent();
		assertEquals(201, sent.get("MedicationId").getAsInt());
		assertEquals(4.0, sent.get("Value").getAsDouble(), 0);
		assertEquals(1, sent.get("ScheduledSlot").getAsInt());
		MedEntryDTO stored = (MedEntryDTO) DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMedEntryDAO()
				.GetAllRecords().GetItem(0);
		assertEquals(4.0, stored.Value, 0);

		// Within two hours of it, a bolus user of the mental well-being programme (shown plain
		// alerts) records another dose: the alert names its three choices; the third goes back.
		PatientLookUpDTO patient = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
		patient.ProductMode = 1;
		patient.IsIDCQuizResponded = 1;
		patient.DiseaseCombinationID = 13;
		DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().SavePatient(patient);
		entry = insulinFor(R.id.insulin_entry_radio_option_2);
		flow.next(PopUpDialog.class);
		AlertDialog alert = (AlertDialog) flow.awaitDialog(null);
		TextView third = alert.getButton(DialogInterface.BUTTON_NEUTRAL);
		assertEquals(entry.getString(R.string.global_label_cancel), third.getText().toString());
		flow.click(third);
		assertSame(entry, flow.current == entry ? entry : flow.next());
		assertTrue(entry.findViewById(R.id.insulin_entry_continue_button).isShown());
	}

	@Test
	public void medicationDosesRecordedInTwoSlotsAreSavedAndSent() throws Exception {
		prescribe(101, "Semaglutide", "2", "mg", "", 1, 3);
		// The doses the medication comes in (the portal's lookup data).
		portal.putLookup("MedDoseDetailsList", "[{\"MedicationId\":101,\"MedDoseList\":["
				+ "{\"MedDoseAmount\":0.5,\"MedDosageFormId\":1,\"MedDoseDisplayDescription\":\"0.5 mg pen\"},"
				+ "{\"MedDoseAmount\":1,\"MedDosageFormId\":1,\"MedDoseDisplayDescription\":\"1.0 mg pen\"}]}]");
		flow.launchToHome(PIN);
		Activity day = flow.openEntry("Meds");
		assertTrue(day instanceof MedDayActivity);
		// The day's arrows: back to yesterday, then forward to today (next is off on today).
		TextView shown = day.findViewById(R.id.dateText);
		View next = day.findViewById(R.id.nextDateArrowIcon);
		SimpleDateFormat format = new SimpleDateFormat(day.getString(R.string.NEW_ENTRY_SCREENS_DATE_FORMAT));
		Calendar date = Calendar.getInstance();
		String today = format.format(date.getTime());
		assertEquals(today, shown.getText().toString());
		assertFalse(next.isEnabled());
		flow.click(day.findViewById(R.id.previousDateArrowIcon));
		date.add(Calendar.DAY_OF_YEAR, -1);
		assertEquals(format.format(date.getTime()), shown.getText().toString());
		assertTrue(next.isEnabled());
		flow.click(next);
		assertEquals(today, shown.getText().toString());
		assertFalse(next.isEnabled());
		for (int slot : new int[] {R.id.morningMainLayout, R.id.eveningMainLayout}) {
			flow.click(day.findViewById(slot).findViewById(R.id.addIcon));
			Activity record = flow.next(MedRecordActivity.class);
			assertEquals("Semaglutide", ((TextView) record.findViewById(R.id.med_name)).getText().toString());
			// The user picks the first dose, 0.5 mg pen; the spinner reports it on its next layout.
			CustomSpinnerView doses = record.findViewById(R.id.select_dose_spinner);
			doses.GetSpinnerView().setSelection(1);
			for (int i = 0; i < 100 && doses.getSelectedSpinnerValue() == null; i++) {
				flow.idle();
			}
			assertEquals("0.5 mg pen", doses.getSelectedSpinnerValue());
			flow.click(record.findViewById(R.id.navigationbar_button_for_rightsideaction));
			// The record screen closes and the day comes back (at once, or through the system).
			assertSame(day, flow.current == day ? day : flow.next());
		}
		flow.capture(day);
		for (int slot : new int[] {R.id.morningMainLayout, R.id.eveningMainLayout}) {
			View row = ((ViewGroup) day.findViewById(slot).findViewById(R.id.ll)).getChildAt(0);
			assertEquals("Semaglutide", ((TextView) row.findViewById(R.id.med_name)).getText().toString());
			assertTrue(((CompoundButton) row.findViewById(R.id.med_checkbox)).isChecked());
		}
		flow.click(day.findViewById(R.id.navigationbar_button_for_rightsideaction));
		// Two doses within three days: the code's own warning; the doses are logged on OK.
		AlertDialog warning = (AlertDialog) flow.awaitDialog(null);
		assertEquals("Your dose data is logged. Do not take 2 doses within 3 days (72 hours) of each other. Please contact your healthcare provider.",
				((TextView) warning.findViewById(android.R.id.message)).getText().toString());
		flow.click(warning.getButton(DialogInterface.BUTTON_POSITIVE));
		// The confirmed entry closes the day; home comes back (at once, or through the system).
		assertTrue((flow.current instanceof HomeActivity ? flow.current : flow.next()) instanceof HomeActivity);
		List<String> ids = portal.user(USER).bloodGlucose.ids();
		assertEquals(1, ids.size());
		JsonArray sent = JsonParser.parseString(portal.user(USER).bloodGlucose.get(ids.get(0))).getAsJsonObject()
				.getAsJsonArray("EMedAdminstration");
		assertEquals(2, sent.size());
		for (int i = 0; i < 2; i++) {
			JsonObject administration = sent.get(i).getAsJsonObject();
			assertEquals(101, administration.get("MedicationId").getAsInt());
			assertEquals(0.5, administration.get("Value").getAsDouble(), 0);
			assertEquals(i == 0 ? 1 : 3, administration.get("AdminSlot").getAsInt());
		}
		assertEquals(2, DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMedEntryDAO().GetAllRecords().Count());
	}

	@Test
	public void medicationMovedToDinnerFromItsEditIsSavedAndRemindedOf() throws Exception {
		// Taken once a week, at breakfast (the edit screen schedules a weekly medication).
		frequency = "\"FrequencyId\":2,\"Expression\":\"1,2\"";
		prescribe(101, "Semaglutide", "2", "mg", "", 1);
		// The schedule's help video in the portal's library.
		portal.learning().put("VideoList", "{VideoId:'HELP_VIDEO_G_SETUP_MED_SCHEDULE', Title:'Your schedule', Url:'https://vimeo.com/76979871', Duration:'1:00', Type:1}");
		flow.launchToHome(PIN);
		flow.openTab(flow.current.getString(R.string.LBL_MORE));
		flow.idle();
		flow.clickText(flow.current.getString(R.string.global_label_MEDICATION));
		Activity meds = flow.next();
		flow.capture(meds);
		flow.clickText(meds.getString(R.string.MedicationList_LBL_MEDICATION_LIST));
		Activity list = flow.next(MedicationManagedListActivity.class);
		flow.capture(list);
		assertEquals("Semaglutide", ((TextView) list.findViewById(R.id.medication_list_group_row_textview_for_medname)).getText().toString());
		flow.click(list.findViewById(R.id.medication_list_group_row_imageview_for_medicationedit));
		EditMedicationActivity edit = flow.next(EditMedicationActivity.class);
		flow.capture(edit);

		// Moved to dinner and saved: the portal keeps it, the schedule comes up.
		flow.click(edit.findViewById(R.id.dinner_container));
		flow.click(((NavigationBar) edit.findViewById(R.id.global_app_header)).mRightButton);
		MedScheduleActivity schedule = flow.next(MedScheduleActivity.class);
		flow.capture(schedule);
		JsonObject dose = heldDose(101);
		assertEquals(3, dose.get("ScheduledSlot").getAsInt());

		// The schedule shows the evening slot it is taken in; its reminder switched on and saved.
		MedScheduleGroupView dinner = (MedScheduleGroupView) ((ViewGroup) schedule.findViewById(R.id.med_schedule_list)).getChildAt(0);
		assertEquals("Evening", ((TextView) dinner.findViewById(R.id.med_schedule_item_meal_type_textView)).getText().toString());
		// The device lets the app set exact alarms (reminders ask for it).
		ShadowAlarmManager.setCanScheduleExactAlarms(true);
		check(dinner.mSwitchForReminder);
		flow.capture(schedule);
		flow.click(((NavigationBar) schedule.findViewById(R.id.global_app_header)).mRightButton);
		for (int i = 0; i < 100 && !schedule.isFinishing(); i++) {
			flow.idle();
		}
		assertTrue(schedule.isFinishing());
		assertEquals(1, heldDose(101).get("IsReminderOn").getAsInt());
		DoseDTO stored = (DoseDTO) DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getDoseDAO().GetRecordList("rx-101").GetItem(0);
		assertEquals(3, stored.ScheduledSlot);
		assertEquals(1, stored.IsReminderOn);

		// The reminder sync brings the portal's reminder of it: an alarm at the slot's time.
		ShadowAlarmManager alarms = shadowOf((AlarmManager) flow.app.getSystemService(Context.ALARM_SERVICE));
		for (int i = 0; i < 100 && alarms.peekNextScheduledAlarm() == null; i++) {
			flow.idle();
		}
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertNotNull("the medication reminder's alarm is set", alarm);
		// Taken on Mondays, in the evening slot (6:00 PM on the schedule).
		assertEquals("6:00 PM", ((TextView) dinner.findViewById(R.id.med_schedule_item_meal_time_textView)).getText().toString());
		Calendar time = Calendar.getInstance();
		time.setTimeInMillis(alarm.triggerAtTime);
		assertEquals(Calendar.MONDAY, time.get(Calendar.DAY_OF_WEEK));
		assertEquals(18 * 60, time.get(Calendar.HOUR_OF_DAY) * 60 + time.get(Calendar.MINUTE));

		// Switched off from the Medication screen's schedule and saved: the next reminder sync drops it.
		flow.next(MedicationManagedListActivity.class).onBackPressed();
		assertSame(meds, flow.next());
		flow.clickText(meds.getString(R.string.MedicationList_LBL_MED_SCHEDULE));
		schedule = flow.next(MedScheduleActivity.class);
		dinner = (MedScheduleGroupView) ((ViewGroup) schedule.findViewById(R.id.med_schedule_list)).getChildAt(0);
		// Its medication video link plays the schedule's help video.
		((MedScheduleController) schedule.GetPresenter()).OnMedVideoLinkClick();
		Activity player = flow.next(VimeoPlayerActivity.class);
		assertEquals("76979871", player.getIntent().getStringExtra("url"));
		player.finish();
		assertSame(schedule, flow.next());
		flow.click(dinner.mSwitchForReminder);
		flow.click(((NavigationBar) schedule.findViewById(R.id.global_app_header)).mRightButton);
		for (int i = 0; i < 100 && !alarms.getScheduledAlarms().isEmpty(); i++) {
			flow.idle();
		}
		assertEquals(0, heldDose(101).get("IsReminderOn").getAsInt());
		assertTrue(alarms.getScheduledAlarms().isEmpty());
	}

	@Test
	public void weeklyMedicationWithNoDaySetOpensItsEditWithTheDayToPick() throws Exception {
		// Taken once a week, its day not set yet.
		frequency = "\"FrequencyId\":2,\"Expression\":\"1,0\"";
		prescribe(101, "Semaglutide", "2", "mg", "", 1);
		flow.launchToHome(PIN);
		flow.openTab(flow.current.getString(R.string.LBL_MORE));
		flow.idle();
		flow.clickText(flow.current.getString(R.string.global_label_MEDICATION));
		Activity meds = flow.next();
		flow.clickText(meds.getString(R.string.MedicationList_LBL_MEDICATION_LIST));
		Activity list = flow.next(MedicationManagedListActivity.class);
		flow.click(list.findViewById(R.id.medication_list_group_row_imageview_for_medicationedit));
		EditMedicationActivity edit = flow.next(EditMedicationActivity.class);
		CustomSpinnerView day = edit.findViewById(R.id.med_duration_custom_date_spinner);
		assertEquals(0, day.GetSpinnerView().getSelectedItemPosition());
	}

	@Test
	public void insulinCalculatorRecommendsTheDoseFromBgCarbsAndInsulinOnBoard() throws Exception {
		// A bolus user whose insulin on board counts and who passed the calculator quiz; breakfast
		// doses of 1 unit per 10 g carbs and 1 unit per 50 mg/dL above a 120 mg/dL target (from 150).
		portal.user(USER).patient.addProperty("ProductMode", 1);
		portal.user(USER).patient.addProperty("IsIOBEnabled", 1);
		portal.user(USER).patient.addProperty("IsIDCQuizResponded", 1);
		portal.user(USER).patient.addProperty("PrescribedDIA", 4);
		portal.user(USER).patient.addProperty("BgUomID", 1);
		amounts = "\"FixedAmount\":0,\"ICR\":{\"MedDose\":1,\"CarbValue\":10,\"CRUDOperation\":\"U\"},"
				+ "\"MedCorrectionFactor\":{\"MedDose\":1,\"BGCorrection\":50,\"BGThreshold\":150,\"BGTarget\":120}";
		medicationClass = 6089;
		prescribe(301, "Novolog", "100", "units/mL", "S", 1);
		// The BG ranges the portal accepts: readings (1), correction thresholds (2), corrections (3).
		portal.putLookup("BloodGlucoseTargetsDetails", EntryJobsTest.bgTargets());
		// The comments a BG entry may carry.
		portal.putLookup("CommentCategoryList", "[{CommentCategoryId:1,CommentCategoryDescription:'Schedule',CommentList:[{CommentId:11,"
				+ "CommentLocaleDisplayName:'Travel'}]}]");
		portal.putLookup("ElogCommentCategoryMappingList", "[{ElogEntryType:1,CommaSeparatedCommentCategoryIds:'1'}]");
		portal.putLookup("BGValidationRangeList", "[{Type:1,UpperLimit:600,LowerLimit:20},{Type:2,UpperLimit:400,LowerLimit:70},"
				+ "{Type:3,UpperLimit:300,LowerLimit:10}]");
		flow.launchToHome(PIN);

		// Calculating the dose: first the insulin still on board (none in the last 4 hours).
		Activity entry = insulinFor(R.id.insulin_entry_radio_option_1);
		Activity iob = flow.next(IOBDetailsActivity.class);
		flow.capture(iob);
		assertEquals(iob.getString(R.string.MedPrescriptionInsulinView_FOR_DOSE_AND_UOM).replace("$DOSE", "0"),
				((TextView) iob.findViewById(R.id.content_iob_details_total_iob_value)).getText().toString());
		flow.click(iob.findViewById(R.id.content_iob_details_continue_button));
		CalculatorActivity calculator = flow.next(CalculatorActivity.class);

		// The BG measured now, entered from the calculator; no carbs this time.
		flow.click(calculator.findViewById(R.id.medication_dose_calculator_bg_value_layout).findViewById(R.id.insulin_entry_plus_icon));
		ElogEntryActivity bg = flow.next(ElogEntryActivity.class);
		flow.type(bg.findViewById(R.id.elog_edittext_for_bginput), "270");
		flow.click(((NavigationBar) bg.findViewById(R.id.global_app_header)).mRightButton);
		// The reading's feedback (the portal has no message for it) is closed.
		Activity feedback = flow.next(MultiBranchMessageDialog.class);
		View close = feedback.findViewById(R.id.alert_dialog_close_button);
		flow.click(close.isShown() ? close : feedback.findViewById(R.id.btn_alert_ok));
		// The entry closes and the calculator comes back.
		for (Activity back = flow.current; back != calculator; ) {
			back = flow.next();
		}
		flow.click(calculator.findViewById(R.id.medication_dose_calculator_carbs_value_layout).findViewById(R.id.insulin_entry_plus_icon));
		check(calculator.findViewById(R.id.not_eating_carbs));
		flow.click(calculator.findViewById(R.id.ok_button));
		flow.click(calculator.findViewById(R.id.medication_dose_calculator_calculate_button));
		flow.capture(calculator);
		// (270 - 120) / 50 x 1 = 3 units of correction, 0 for carbs, none on board: 3 units.
		assertEquals("3", doseRow(calculator, R.id.medication_dose_calculator_cf_layout));
		assertEquals("0", doseRow(calculator, R.id.medication_dose_calculator_icr_layout));
		assertEquals("0", doseRow(calculator, R.id.medication_dose_calculator_iob_layout));
		assertEquals("3", doseRow(calculator, R.id.medication_dose_calculator_recommended_dose_layout));
		flow.click(calculator.findViewById(R.id.medication_dose_calculator_continue_button));
		assertSame(entry, flow.current == entry ? entry : flow.next());
		flow.capture(entry);
		flow.click(entry.findViewById(R.id.insulin_entry_continue_button));
		assertTrue((flow.current instanceof HomeActivity ? flow.current : flow.next()) instanceof HomeActivity);
		List<String> ids = portal.user(USER).bloodGlucose.ids();
		JsonArray sent = JsonParser.parseString(portal.user(USER).bloodGlucose.get(ids.get(ids.size() - 1))).getAsJsonObject()
				.getAsJsonArray("EMedAdminstration");
		JsonObject calculated = sent.get(sent.size() - 1).getAsJsonObject();
		assertEquals(3.0, calculated.get("Value").getAsDouble(), 0);
		assertEquals(270, calculated.get("CalculatorBloodGlucose").getAsDouble(), 0);
	}

	@Test
	public void calculatorVideoAndQuizComeBeforeTheCalculatorAndThePassIsSent() throws Exception {
		// A bolus user who has not answered the quiz, with a dose the calculator can work out.
		portal.user(USER).patient.addProperty("ProductMode", 1);
		amounts = "\"FixedAmount\":0,\"ICR\":{\"MedDose\":1,\"CarbValue\":10,\"CRUDOperation\":\"U\"}";
		prescribe(301, "Novolog", "100", "units/mL", "S", 1);
		// The calculator's introductory video (help video category 8) and the quiz, on the portal.
		portal.putLookup("HelpVideoList", "[{VideoID:'v8', CategoryID:8, DisplayOrder:1}]");
		portal.learning().put("VideoList", "{VideoId:'v8', Title:'Using the calculator', Url:'https://vimeo.com/76979871', Duration:'2:00', Type:1}");
		portal.medications().putQuizQuestion("{QuestionID:12, DisplayOrder:1, Question:'When is the calculator used?', CorrectAnswerID:46,"
				+ " AnswerList:[{AnswerID:45, Answer:'After a dose'}, {AnswerID:46, Answer:'Before a dose'}]}");
		portal.medications().putQuizQuestion("{QuestionID:13, DisplayOrder:2, Question:'What does insulin on board lower?', CorrectAnswerID:47,"
				+ " AnswerList:[{AnswerID:47, Answer:'The recommended dose'}, {AnswerID:48, Answer:'The BG target'}]}");
		flow.launchToHome(PIN);

		Activity entry = flow.openEntry("Insulin");
		InsulinEntryVideoDialog video = flow.next(InsulinEntryVideoDialog.class);
		flow.capture(video);
		View continueButton = video.findViewById(R.id.insulin_entry_video_continue_button);
		assertTrue(!continueButton.isEnabled());
		flow.click(video.findViewById(R.id.insulin_entry_video_thumbnail_layout));
		Activity player = flow.next();
		player.finish();
		assertSame(video, flow.next());
		assertTrue(continueButton.isEnabled());
		flow.click(continueButton);

		InsulinCalculatorQuizActivity quiz = flow.next(InsulinCalculatorQuizActivity.class);
		for (String answer : new String[] {"Before a dose", "The recommended dose"}) {
			flow.idle();
			flow.capture(quiz);
			flow.clickText(answer);
			flow.click(((NavigationBar) quiz.findViewById(R.id.global_app_header)).mRightButton);
		}
		Activity passed = flow.next(PopUpDialog.class);
		flow.capture(passed);
		JsonObject sent = JsonParser.parseString(portal.user(USER).postedTo("meshservice/api/elogmesh/saveidcquizanswers").get(0)).getAsJsonObject();
		assertEquals("12:46,13:47", sent.get("IDCQuizAnswers").getAsString());
		assertEquals(1, sent.get("IsIDCQuizCompleted").getAsInt());
		flow.click(passed.findViewById(R.id.btn_alert_ok));
		// Passed: the insulin entry offers calculating the dose.
		Activity options = flow.current instanceof InsulinEntryActivity ? flow.current : flow.next(InsulinEntryActivity.class);
		flow.idle();
		flow.capture(options);
		assertTrue(options.findViewById(R.id.insulin_entry_record_dose_option_layout).findViewById(R.id.insulin_entry_radio_option_1).isShown());
	}

	@Test
	public void medicationResourceCardTappedOpensTheMedicationsWebsite() throws Exception {
		prescribe(888888, "Zepbound", "2.5", "mg", "", 1);
		// The resources open once the portal holds a learning library.
		portal.learning().put("LearningLibraryList", "{LibraryItemId:'500', ContentType:1, Title:'Articles', DisplayOrder:1}");
		flow.launchToHome(PIN);
		flow.openTab("Resources");
		flow.await(() -> flow.current.findViewById(R.id.learninglibrary_listview_for_learninglibraryitemlist) != null);
		// The user scrolls the resources down to the medication row.
		RecyclerView menu = flow.current.findViewById(R.id.learninglibrary_listview_for_learninglibraryitemlist);
		String title = flow.current.getString(R.string.medication_resources);
		for (int i = 0; flow.viewWithText(title) == null && i < menu.getAdapter().getItemCount(); i++) {
			menu.scrollToPosition(i);
			flow.idle();
		}
		flow.capture(flow.current);
		flow.clickText(title);
		MedicationResourcesActivity resources = flow.next(MedicationResourcesActivity.class);
		String website = resources.getString(R.string.medicine_website_Title).replace("$MEDICINE", "Zepbound");
		flow.await(() -> flow.viewWithText(website) != null);
		flow.capture(resources);
		// The card, not only its link, opens what it stands for in the browser.
		flow.clickText(website);
		Intent opened = shadowOf(flow.app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("https://zepbound.partner.example/", opened.getDataString());
	}

	@Test
	public void medCheckInCardFromThePortalShowsOnHomeAndItsTipsOpen() throws Exception {
		prescribe(888888, "Zepbound", "2.5", "mg", "", 1);
		// The check-in card with its side-effect tips, as the portal sends it after a dose.
		portal.putHomeTask(USER, "{TaskID:'157',TaskType:157,SubTaskType:0,Title:'Your medication',Priority:1,"
				+ "MedCheckInDetails:{MedCheckInType:1,MedNameID:888888,MessageKey:'A2',HomeCarouselCheckInTitle:'Check in',"
				+ "HomeCarouselCheckInMessageContent:'How are you feeling on your dose?'},"
				+ "JourneyDetailsList:[{JourneyWeekID:'1',JourneyType:1,JourneyTitle:'Tips for $ObesityMed side effects',"
				+ "JourneyColor:'027095',JourneyTextColor:'ffffff',JourneyImagePath:'tips.png',JourneyCardType:3,JourneyStatus:1,"
				+ "ExternalLink:'https://tips.partner.example/side-effects',MedNameId:888888,"
				+ "JourneyDetailsDateTimeInfo:{UnixTimeStampInMillis:" + System.currentTimeMillis() + ",OlsonId:'UTC',TimeZoneOffsetInMins:0}}]}");
		HomeActivity home = flow.launchToHome(PIN);
		flow.capture(home);
		assertTrue(flow.viewWithText("How are you feeling on your dose?") != null);
		flow.clickText("Tips for Zepbound side effects");
		Intent opened = shadowOf(flow.app).getNextStartedActivity();
		assertEquals("https://tips.partner.example/side-effects", opened.getDataString());
	}

	/** Opens the insulin entry from home, picks the dose option and breakfast and continues. */
	private Activity insulinFor(int doseOptionId) throws Exception {
		Activity entry = flow.openEntry("Insulin");
		check(entry.findViewById(R.id.insulin_entry_record_dose_option_layout).findViewById(doseOptionId).findViewById(R.id.radio_button));
		View mealOption = entry.findViewById(R.id.insulin_entry_meal_option_layout);
		check(mealOption.findViewById(R.id.insulin_entry_radio_option_1).findViewById(R.id.radio_button));
		flow.click(entry.findViewById(R.id.insulin_entry_continue_button));
		return entry;
	}

	/** The amount a row of the calculator's dose breakup shows. */
	private static String doseRow(Activity calculator, int row) {
		return ((TextView) calculator.findViewById(row).findViewById(R.id.insulin_entry_edit_text)).getText().toString();
	}

	/** The first dose of the prescription of the medication as the portal holds it. */
	private JsonObject heldDose(int medId) {
		JsonObject sync = portal.user(USER).prescriptions.held();
		for (com.google.gson.JsonElement prescription : sync.getAsJsonArray("MedicationPrescriptionList")) {
			if (prescription.getAsJsonObject().get("MedId").getAsInt() == medId) {
				return prescription.getAsJsonObject().getAsJsonArray("DoseList").get(0).getAsJsonObject();
			}
		}
		throw new AssertionError("No prescription of " + medId);
	}

	/** The one med administration the portal holds. */
	private JsonObject onlyMedAdministrationSent() {
		List<String> ids = portal.user(USER).bloodGlucose.ids();
		assertEquals(1, ids.size());
		JsonArray administrations = JsonParser.parseString(portal.user(USER).bloodGlucose.get(ids.get(0))).getAsJsonObject()
				.getAsJsonArray("EMedAdminstration");
		assertEquals(1, administrations.size());
		return administrations.get(0).getAsJsonObject();
	}

	/** Taps a radio button or switch (it checks itself; it has no click listener of its own). */
	private void check(View radio) {
		flow.click(radio);
		assertTrue(((CompoundButton) radio).isChecked());
	}

	/** The care provider prescribes a medication on the portal, a fixed dose in each given slot. */
	private void prescribe(int medId, String name, String strength, String unit, String insulinType, int... slots) {
		String guid = "rx-" + medId;
		StringBuilder doses = new StringBuilder();
		for (int slot : slots) {
			doses.append(doses.length() == 0 ? "" : ",").append("{\"PrescriptionGuid\":\"").append(guid)
					.append("\",\"ScheduledSlot\":").append(slot).append(",\"LabelId\":").append(slot)
					.append(",").append(amounts).append(",\"PrescriptionAdminTimeInMins\":").append(360 + 240 * slot).append("}");
		}
		portal.user(USER).prescriptions.prescribe(
				"{\"MedId\":" + medId + ",\"MedNameID\":" + medId + ",\"MedName\":\"" + name + "\",\"MedStrength\":\"" + strength
						+ "\",\"MedStrengthUOM\":\"" + unit + "\",\"DoseUOM\":\"" + unit + "\",\"MedCategoryId\":1,\"MedClassId\":" + medicationClass + ",\"InsulinType\":\"" + insulinType
						+ "\",\"MaxSingleDose\":100,\"MaxDailyDose\":300,\"DIA\":4}",
				"{\"PrescriptionGuid\":\"" + guid + "\",\"PrescriptionId\":" + medId + ",\"MedName\":\"" + name + "\",\"MedStrength\":\""
						+ strength + "\",\"MedCategoryId\":1,\"PrescriptionStatus\":1,\"MedDosageFormId\":1,\"ValidationStatus\":1,\"StartDate\":"
						+ (System.currentTimeMillis() - 86400000L) + ",\"DoseList\":[" + doses + "],\"MedFrequency\":{" + frequency
						+ ",\"PrescriptionGuid\":\"" + guid + "\"}}");
	}
}
