/*
 * Drives the app under Robolectric through the goal, challenge and health-information screens as a
 * user would. LaunchFlow launches the app, taps, types and waits, and a PortalServer is started
 * fresh for each test. Each test first seeds the portal with lookups, patient fields or goal
 * plans, then calls launchToHome with the PIN. It walks screens with flow.next, which hands back
 * the activity that came to the front, and checks what the portal recorded as well as what the
 * screens show. tapRow and find locate the clickable view behind a shown text, awaitScreen
 * advances the flow until a given activity is current, and string resolves a string resource by
 * its name. setUp must create the portal user before LaunchFlow is given the same credentials.
 */
package com.selritra.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.CustomInputView;
import com.selritra.platform.android.ui.customcomponents.CustomSpinnerView;
import com.selritra.platform.android.ui.goal.ChooseAGoalActivity;
import com.selritra.platform.android.ui.goal.GoalIntroActivity;
import com.selritra.platform.android.ui.goal.GoalSetUpActivity;
import com.selritra.platform.android.ui.goal.GoalSettingSuccessActivity;
import com.selritra.platform.android.ui.goal.LoseWeightGoalDetailsActivity;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.mhi.MhiClinicalResultActivity;
import com.selritra.platform.android.ui.mhi.MhiClinicalResultEntryActivity;
import com.selritra.platform.android.ui.mhi.MhiClinicalResultHistoryActivity;
import com.selritra.platform.android.ui.mhi.MhiLifeStyleActivity;
import com.selritra.platform.android.ui.mhi.MhiWeightAndHeightEntryActivity;
import com.selritra.platform.android.ui.mhi.MhiWeightAndHeightHistoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import portal.PortalServer;

/**
 * The jobs of goals, challenges, rewards and health records, reached from home as a user does:
 * a goal set up from the home goal card, tracked there by the entries that follow and shown in its
 * details, an activity goal chosen from the same card, and weight
 * records and clinical results of my health information (More, health information).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoalJobsTest {

	/**
	 * Account credentials: setUp creates the portal user with them and hands them to LaunchFlow,
	 * so both sides must agree.
	 */
	private static final String USER = "gil@example.org";
	private static final String PASSWORD = "Secret-1";
	/**
	 * Passed to launchToHome in every test.
	 */
	private static final String PIN = "1357";

	/**
	 * A new server per test, so records posted in one test never reach the next; stopped in
	 * tearDown.
	 */
	private PortalServer portal;
	/**
	 * Holds the app under test; flow.current is the activity in front and flow.app the application
	 * whose resources string() reads.
	 */
	private LaunchFlow flow;

	@Before
	public void setUp() throws Exception {
		// The server must be running and the user created before LaunchFlow exists, because the
		// flow is handed the portal at construction.
		portal = PortalServer.start();
		portal.createUser(USER, PASSWORD);
		flow = new LaunchFlow(portal, null);
		flow.userName = USER;
		flow.password = PASSWORD;
	}

	@After
	public void tearDown() {
		// The app side is closed before its server is stopped.
		flow.close();
		portal.stop();
	}

	/**
	 * Two weights and two heights are entered from More, health information, lifestyle; checks the
	 * portal's records, the history order and the lifestyle card.
	 */
	@Test
	public void weightAndHeightRecordsOfHealthInformationAreSavedListedAndSent() throws Exception {
		// Unit ids are put on the patient record before launch, so the app reads them when it
		// loads the patient; the assertions below expect pound values and feet-and-inch pickers.
		portal.user(USER).patient.addProperty("WeightUomID", 13);
		portal.user(USER).patient.addProperty("HeightUomID", 10);
		// Seeds the two lifestyle observations, weight and height, with their labels and tips; the
		// lifestyle screen lists the rows tapped below by these labels.
		portal.putLifeStyleObservation("WeightList", 3, "Weight", "Weigh yourself at the same time of day.");
		portal.putLifeStyleObservation("HeightList", 4, "Height", "Measure without shoes.");
		HomeActivity home = flow.launchToHome(PIN);
		flow.openMoreTab(home);
		flow.clickText(string("mhi_label_HEALTHINFO"));
		// No class is named because the health information screen itself is not checked; the flow
		// just moves to whatever came up.
		flow.next();
		tapRow(string("mhi_label_LIFESTYLE"));
		Activity lifeStyle = flow.next(MhiLifeStyleActivity.class);
		tapRow(string("MhiLifeStyleView_Weight"));
		Activity history = flow.next(MhiWeightAndHeightHistoryActivity.class);

		// Each record starts from the history screen's add link, which opens a fresh entry screen.
		flow.click(history.findViewById(R.id.textview_for_add));
		Activity entry = flow.next(MhiWeightAndHeightEntryActivity.class);
		CustomInputView weight = entry.findViewById(R.id.clinical_result_weight_observation_value);
		View save = entry.findViewById(R.id.navigationbar_button_for_rightsideaction);
		// An out-of-range weight: the input shows the range message, and save stays disabled, so
		// nothing is posted for it.
		flow.type(weight.getInputView(), "9999");
		flow.capture(entry);
		assertEquals(string("MhiLifeStyleView_WEIGH_RANGE_VALIDATION_LBS"),
				((TextView) weight.findViewById(R.id.input_error_text)).getText().toString());
		assertFalse(save.isEnabled());
		// A valid value replaces it and clears the block on save; saving returns to the history
		// screen, which awaitScreen waits for.
		flow.type(weight.getInputView(), "182.5");
		flow.click(save);
		awaitScreen(history);

		// The entry screen is found again after each save because a new activity instance opens
		// each time.
		flow.click(history.findViewById(R.id.textview_for_add));
		entry = flow.next(MhiWeightAndHeightEntryActivity.class);
		weight = entry.findViewById(R.id.clinical_result_weight_observation_value);
		flow.type(weight.getInputView(), "179");
		flow.click(entry.findViewById(R.id.navigationbar_button_for_rightsideaction));
		awaitScreen(history);
		flow.capture(history);

		// The portal keeps both records, newest first, and the history lists them in that order.
		List<JsonObject> kept = portal.healthInfoWeights(USER);
		// Newest first: 179 was entered after 182.5, so it is record 0.
		assertEquals(2, kept.size());
		assertEquals(179.0, kept.get(0).get("WeightInLbs").getAsDouble(), 0);
		assertEquals(182.5, kept.get(1).get("WeightInLbs").getAsDouble(), 0);
		// Exactly one save post per kept record, which shows the rejected 9999 was never sent.
		assertEquals(2, portal.user(USER).postedTo("service/api/mobilehealthinfo/savehealthinfo").size());
		// Rows 1 and 2 because row 0 is the list's header; only the prefix is compared.
		assertTrue(rowText(history, 1).startsWith("179.0"));
		assertTrue(rowText(history, 2).startsWith("182.5"));

		// Back on the lifestyle screen the weight card shows the newest and the one before.
		flow.click(((NavigationBar) history.findViewById(R.id.global_app_header)).mBackButton);
		// The back button returns to the same lifestyle activity instance captured earlier, so its
		// cards can be read from that reference.
		awaitScreen(lifeStyle);
		flow.capture(lifeStyle);
		assertTrue(((TextView) lifeStyle.findViewById(R.id.mhi_card_view_most_recent_item_value)).getText().toString().startsWith("179.0"));
		assertTrue(((TextView) lifeStyle.findViewById(R.id.mhi_card_view_previous_item_value)).getText().toString().startsWith("182.5"));

		// Two heights, picked in feet and inches.
		tapRow(string("MhiLifeStyleView_Height"));
		// The height row opens the same history activity class, now for heights.
		history = flow.next(MhiWeightAndHeightHistoryActivity.class);
		// Entered 5 ft 10 then 5 ft 9, i.e. 70 then 69 inches; newest first, so the portal's
		// record 0 is 69 and record 1 is 70.
		for (String inches : new String[] {"10", "9"}) {
			flow.click(history.findViewById(R.id.textview_for_add));
			entry = flow.next(MhiWeightAndHeightEntryActivity.class);
			// Both spinners are set by their item text through pick, which fails the test if the
			// text is not offered.
			pick(entry.findViewById(R.id.lifestyle_height_listitem_spinner_for_ft), "5");
			pick(entry.findViewById(R.id.lifestyle_height_listitem_spinner_for_in), inches);
			flow.click(entry.findViewById(R.id.navigationbar_button_for_rightsideaction));
			awaitScreen(history);
		}
		flow.capture(history);
		kept = portal.healthInfoHeights(USER);
		assertEquals(2, kept.size());
		assertEquals(69.0, kept.get(0).get("HeightInInches").getAsDouble(), 0);
		assertEquals(70.0, kept.get(1).get("HeightInInches").getAsDouble(), 0);
		// The spaces around the inch value keep a match on " 9 " from hitting another number that
		// merely contains 9.
		assertTrue(rowText(history, 1).contains(" 9 "));
		assertTrue(rowText(history, 2).contains(" 10 "));
	}

	/**
	 * Two A1C results are entered with range checking, then a UACR result in a chosen unit; checks
	 * the portal's history, the list and the results card.
	 */
	@Test
	public void clinicalResultsOfHealthInformationAreSavedListedAndSent() throws Exception {
		// Clinical results show for the care team's first disease combination.
		portal.user(USER).patient.addProperty("DiseaseCombinationID", 1);
		// A1C: range 3 to 20 and a single unit. Its ObservationId 6 is the id the history is read
		// back by below.
		portal.putHealthInfoObservation(2, "{ObservationId:6,DisplayName:'A1C',Description:'Your average blood glucose of the last"
				+ " three months.',Disclaimer:'Ask your care team what your results mean.',MinRange:3,MaxRange:20,UomList:[{UomId:1,UomDisplayText:'%'}],PairedItemUomList:[]}");
		// UACR: two units, 32 and 33, so the entry screen offers a unit choice.
		portal.putHealthInfoObservation(2, "{ObservationId:31,DisplayName:'UACR',Description:'Albumin in your urine.',Disclaimer:'Ask your care team.',"
				+ "MinRange:0,MaxRange:5000,UomList:[{UomId:32,UomDisplayText:'mcg/mg'},{UomId:33,UomDisplayText:'mg/g'}],PairedItemUomList:[]}");
		HomeActivity home = flow.launchToHome(PIN);
		flow.openMoreTab(home);
		flow.clickText(string("mhi_label_HEALTHINFO"));
		flow.next();
		tapRow(string("mhi_label_CLINICALRESULTS"));
		Activity results = flow.next(MhiClinicalResultActivity.class);
		flow.capture(results);
		// tapRow clicks the clickable row holding the text, not the screen title that may show the
		// same name.
		tapRow("A1C");
		Activity history = flow.next(MhiClinicalResultHistoryActivity.class);
		flow.capture(history);

		flow.click(history.findViewById(R.id.textview_for_add));
		Activity entry = flow.next(MhiClinicalResultEntryActivity.class);
		CustomInputView value = entry.findViewById(R.id.clinical_result_observation_value_input_view1);
		View save = entry.findViewById(R.id.navigationbar_button_for_rightsideaction);
		// 25 is above the seeded MaxRange of 20, so the message is built from the seeded bounds 3
		// and 20 and save stays disabled.
		flow.type(value.getInputView(), "25");
		flow.capture(entry);
		assertEquals("Please enter a value between 3 and 20.", ((TextView) value.findViewById(R.id.input_error_text)).getText().toString());
		assertFalse(save.isEnabled());
		flow.type(value.getInputView(), "7.1");
		flow.click(save);
		awaitScreen(history);

		flow.click(history.findViewById(R.id.textview_for_add));
		entry = flow.next(MhiClinicalResultEntryActivity.class);
		value = entry.findViewById(R.id.clinical_result_observation_value_input_view1);
		flow.type(value.getInputView(), "6.5");
		flow.click(entry.findViewById(R.id.navigationbar_button_for_rightsideaction));
		awaitScreen(history);
		flow.capture(history);

		// The portal keeps both results, newest first, and the history lists both.
		List<JsonObject> kept = portal.healthInfoHistory(USER, 6);
		// Kept newest first: 6.5, entered last, is record 0.
		assertEquals(2, kept.size());
		assertEquals("6.5", kept.get(0).get("Value").getAsString());
		assertEquals("7.1", kept.get(1).get("Value").getAsString());
		assertEquals(2, portal.user(USER).postedTo("service/api/mobilehealthinfo/savehealthinfo").size());
		// Collects the value of every row that shows one, in list order; rows without a shown
		// value view, such as a header, are skipped.
		List<String> listed = new java.util.ArrayList<>();
		ListView rows = history.findViewById(R.id.ll_preventive_health_list);
		for (int i = 0; i < rows.getChildCount(); i++) {
			TextView shown = rows.getChildAt(i).findViewById(R.id.clinical_result_value);
			if (shown != null && shown.isShown()) {
				listed.add(shown.getText().toString());
			}
		}
		// The list shows the same newest-first order as the portal.
		assertEquals(List.of("6.5", "7.1"), listed);

		// Back on the clinical results the A1C card shows the newest and the one before.
		flow.click(((NavigationBar) history.findViewById(R.id.global_app_header)).mBackButton);
		// Back on the clinical results screen, its A1C card is read for the two latest values.
		awaitScreen(results);
		flow.capture(results);
		assertTrue(((TextView) results.findViewById(R.id.mhi_card_view_most_recent_item_value)).getText().toString().startsWith("6.5"));
		assertTrue(((TextView) results.findViewById(R.id.mhi_card_view_previous_item_value)).getText().toString().startsWith("7.1"));

		// A result with two units: the one the user picks is the one sent.
		tapRow("UACR");
		history = flow.next(MhiClinicalResultHistoryActivity.class);
		flow.click(history.findViewById(R.id.textview_for_add));
		entry = flow.next(MhiClinicalResultEntryActivity.class);
		// The second unit's radio button; its label must match the UomDisplayText seeded for UomId
		// 33.
		TextView mgPerG = entry.findViewById(R.id.radio_btn_mg_gm);
		assertEquals("mg/g", mgPerG.getText().toString());
		flow.click(mgPerG);
		flow.type(((CustomInputView) entry.findViewById(R.id.clinical_result_observation_value_input_view1)).getInputView(), "30");
		flow.capture(entry);
		flow.click(entry.findViewById(R.id.navigationbar_button_for_rightsideaction));
		awaitScreen(history);
		// The unit picked, mg/g, is sent as its seeded id, 33, on the newest UACR record.
		assertEquals(33, portal.healthInfoHistory(USER, 31).get(0).get("SelectedUOMId").getAsInt());
	}

	/**
	 * A blood pressure goal is set up from the home goal card; checks the goal the portal made,
	 * the home card's count as readings follow, the details screen and stopping the goal.
	 */
	@Test
	public void aGoalSetUpFromTheHomeCardIsStoredSentAndTracked() throws Exception {
		// Goal type 3 has steps 31, 32 and 33, linked by NextGoalStepID. Step 32 asks one question
		// whose three options carry the values 1, 2 and 3, shown as day counts.
		portal.putLookup("GoalDetailsList", "[{GoalType:3, GoalStepList:["
				+ "{GoalStepID:31, NextGoalStepID:32, StepType:1, StepTitle:'Blood pressure goal',"
				+ " StepHeaderContent:'Lower your blood pressure', StepDescription:'Log your pressure every day.'},"
				+ "{GoalStepID:32, NextGoalStepID:33, StepType:2, StepTitle:'How often', QuestionAnswerList:[{QuestionID:8,"
				+ " DisplayOrder:1, QuestionContent:'How many days a week will you check your blood pressure?', AnswerDTOList:"
				+ "[{AnswerID:1, DisplayOrder:1, InputType:20, AnswerDescription:'Days a week', AnswerOptionsList:["
				+ "{AnswerOptionsID:1, DisplayOrder:1, AnswerOptionValue:'1', AnswerOptionContent:'1 day a week'},"
				+ "{AnswerOptionsID:2, DisplayOrder:2, AnswerOptionValue:'2', AnswerOptionContent:'2 days a week'},"
				+ "{AnswerOptionsID:3, DisplayOrder:3, AnswerOptionValue:'3', AnswerOptionContent:'3 days a week'}]}]}]},"
				+ "{GoalStepID:33, StepType:3, StepTitle:'Reminders', StepHeaderContent:'When shall we remind you?'}]}]");
		// The portal's plan for goal type 3, with the two suggestions it offers.
		portal.putGoalPlan(3, 4, 1, "Cut down on salt", "Walk 30 minutes a day");
		// A home task so that home shows the goal card whose Choose a goal text is tapped below.
		portal.putHomeTask(USER, "{\"TaskID\":\"goal-1\",\"TaskType\":148,\"SubTaskType\":0,\"Title\":\"My goals\",\"Priority\":1}");
		// The clinic's BP targets and the feedback of the readings that follow.
		portal.putLookup("BloodPressureTargetsDetails", "{TargetSegmentID:1,BloodPressureTypeList:["
				+ "{BloodPressureTypeId:1,BloodPressureSlabs:[{CategoryId:1,BPLowerLimit:20,BPUpperLimit:89},{CategoryId:2,BPLowerLimit:90,BPUpperLimit:300}]},"
				+ "{BloodPressureTypeId:2,BloodPressureSlabs:[{CategoryId:1,BPLowerLimit:20,BPUpperLimit:59},{CategoryId:2,BPLowerLimit:60,BPUpperLimit:200}]}]}");
		portal.putEntryFeedbackMessage("BP", "msg_1_1", "Your blood pressure is in range", "<html><body>Keep it up.</body></html>");
		// The notes the entry screen offers.
		portal.putLookup("CommentCategoryList", "[{CommentCategoryId:1,CommentCategoryDescription:'Schedule',"
				+ "CommentList:[{CommentId:11,CommentLocaleDisplayName:'Travel'}]}]");
		portal.putLookup("ElogCommentCategoryMappingList", "[{ElogEntryType:2,CommaSeparatedCommentCategoryIds:'1'}]");
		portal.putLookup("ObservationTargetList", "[{ObservationID:9,TargetItemList:[{ID:1,DisplayName:'Below 130/80'}]}]");
		// launchToHome returns the home activity; all portal seeding is done before this call.
		HomeActivity home = flow.launchToHome(PIN);
		flow.capture(home);
		flow.clickText(string("Choose_a_Goal"));
		Activity choose = flow.next(ChooseAGoalActivity.class);
		flow.capture(choose);
		flow.click(choose.findViewById(R.id.bp_button));
		flow.click(choose.findViewById(R.id.choose_a_goal_next_button));
		Activity intro = flow.next(GoalIntroActivity.class);
		flow.capture(intro);
		flow.click(intro.findViewById(R.id.goal_intro_next_button));
		Activity setUp = flow.next(GoalSetUpActivity.class);
		flow.idle();
		flow.capture(setUp);
		// The answer of the first question (tagged "question,answer") is a picker of days.
		android.widget.AutoCompleteTextView days = setUp.getWindow().getDecorView().findViewWithTag("0,0")
				.findViewById(R.id.drop_down_view_label);
		View next = setUp.findViewById(R.id.set_weightGoal_nextButton);
		// Next stays disabled until the question is answered.
		assertFalse(next.isEnabled());
		flow.click(days);
		// The user taps the third row of the picker.
		days.getOnItemClickListener().onItemClick(null, null, 2, 2);
		// Lets the selection reach the screen before it is checked.
		flow.idle();
		flow.capture(setUp);
		// Row index 2 is the third option, so the label is its text.
		assertEquals("3 days a week", days.getText().toString());
		// Next is tapped twice before the success screen opens; the first tap follows the answer.
		flow.click(next);
		flow.capture(setUp);
		flow.click(next);
		Activity success = flow.next(GoalSettingSuccessActivity.class);
		flow.capture(success);

		// The portal made the goal from the answer and the plan; the phone keeps what it answered.
		List<JsonObject> goals = portal.goals(USER);
		// One goal of type 3, with the picked option's value 3 as its weekly frequency; one save
		// post reached the portal.
		assertEquals(1, goals.size());
		assertEquals(3, goals.get(0).get("GoalType").getAsInt());
		JsonObject frequency = goals.get(0).getAsJsonObject("GoalFrequency");
		assertEquals(3, frequency.get("WeeklyFrequency").getAsInt());
		assertEquals(1, portal.user(USER).postedTo("meshservice/api/goal/savebpgoaldetails").size());
		// 3 days a week over 4 weeks is the frequency and length the success text reports.
		assertTrue(((TextView) success.findViewById(R.id.goal_setting_success_you_will_text_view)).getText().toString()
				.contains("3 days a week for 4 weeks"));

		// OK after a blood pressure goal opens the goal chooser again, this time for a related
		// goal; not right now goes on, and flow.current is then home.
		flow.click(success.findViewById(R.id.goal_setting_success_ok_button));
		Activity related = flow.next(ChooseAGoalActivity.class);
		flow.capture(related);
		flow.click(related.findViewById(R.id.choose_a_goal_not_rightNow_button));
		flow.next();
		flow.capture(flow.current);
		// Home tracks the goal: no entry yet of 3 days a week for 4 weeks.
		TextView total = flow.current.findViewById(R.id.goal_homecard_total_check_value_tv);
		// 3 days a week for 4 weeks is 12 days to do, none done yet: 0/12.
		assertEquals("0/12", total.getText().toString());

		// Two readings on one day: the card counts one of the twelve days done.
		enterBloodPressure("118", "76");
		flow.capture(flow.current);
		// The first reading makes one day done: 1/12.
		assertEquals("1/12", ((TextView) flow.current.findViewById(R.id.goal_homecard_total_check_value_tv)).getText().toString());
		enterBloodPressure("116", "74");
		flow.capture(flow.current);
		// Both readings reach the portal, but the count stays at 1/12 because both are on the same
		// day.
		assertEquals(2, portal.user(USER).bloodPressure.ids().size());
		assertEquals("1/12", ((TextView) flow.current.findViewById(R.id.goal_homecard_total_check_value_tv)).getText().toString());

		// Tapping the card opens the goal's details: what the user will do and the days done so far.
		Activity tracking = flow.current;
		// The card is tapped through the text of its count.
		flow.clickText("1/12");
		// The details screen is this activity class even for a blood pressure goal.
		Activity details = flow.next(LoseWeightGoalDetailsActivity.class);
		flow.idle();
		flow.capture(details);
		TextView done = details.findViewById(R.id.total_entries_textview);
		TextView youWill = details.findViewById(R.id.you_will_value);
		assertEquals("1/12", done.getText().toString());
		// Being shown with a non-zero size proves the views are laid out on screen, not only
		// filled with text.
		assertTrue(done.isShown() && done.getWidth() > 0);
		assertEquals("Check your blood pressure 3 days a week for 4 weeks.", youWill.getText().toString());
		assertTrue(youWill.isShown() && youWill.getHeight() > 0);
		((android.widget.ScrollView) details.findViewById(R.id.scrollView)).fullScroll(View.FOCUS_DOWN);
		flow.idle();
		flow.capture(details);

		// Stopping the goal there: the portal and the phone keep it as stopped, and home goes back.
		flow.click(details.findViewById(R.id.bt_stop_goal));
		// null means any dialog; the stop confirmation is a dialog, not a new activity.
		android.app.Dialog confirm = flow.awaitDialog(null);
		flow.click(((androidx.appcompat.app.AlertDialog) confirm).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
		// Stopping returns to the same home activity instance as before the details were opened.
		awaitScreen(tracking);
		// The portal's record of the goal now carries status 3.
		assertEquals(3, portal.goals(USER).get(0).get("GoalStatus").getAsInt());
		// The phone's saved goal for type 3 is gone once the goal is stopped.
		assertEquals(null, com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetSavedGoalDetails(3, 1));
	}

	/**
	 * An activity goal is chosen from the same card; checks the portal's goal, the success text,
	 * the phone's saved goal and the return to home.
	 */
	@Test
	public void anActivityGoalChosenFromTheHomeCardIsStoredAndSent() throws Exception {
		// Goal type 9 has the same step chain as the BP goal, but its two options carry the values
		// 4 and 5.
		portal.putLookup("GoalDetailsList", "[{GoalType:9, GoalStepList:["
				+ "{GoalStepID:91, NextGoalStepID:92, StepType:1, StepTitle:'Activity goal',"
				+ " StepHeaderContent:'Be more active', StepDescription:'Move a little more each week.'},"
				+ "{GoalStepID:92, NextGoalStepID:93, StepType:2, StepTitle:'How often', QuestionAnswerList:[{QuestionID:8,"
				+ " DisplayOrder:1, QuestionContent:'How many days a week will you be active?', AnswerDTOList:"
				+ "[{AnswerID:1, DisplayOrder:1, InputType:20, AnswerDescription:'Days a week', AnswerOptionsList:["
				+ "{AnswerOptionsID:1, DisplayOrder:1, AnswerOptionValue:'4', AnswerOptionContent:'4 days a week'},"
				+ "{AnswerOptionsID:2, DisplayOrder:2, AnswerOptionValue:'5', AnswerOptionContent:'5 days a week'}]}]}]},"
				+ "{GoalStepID:93, StepType:3, StepTitle:'Reminders', StepHeaderContent:'When shall we remind you?'}]}]");
		portal.putGoalPlan(9, 8, 1, "Take the stairs", "Walk after dinner");
		// Sets 30 minutes for the type 9 plan, which the success text below repeats.
		portal.putGoalPlanMinutes(9, 30);
		portal.putHomeTask(USER, "{\"TaskID\":\"goal-1\",\"TaskType\":148,\"SubTaskType\":0,\"Title\":\"My goals\",\"Priority\":1}");
		flow.launchToHome(PIN);
		flow.clickText(string("Choose_a_Goal"));
		Activity choose = flow.next(ChooseAGoalActivity.class);
		flow.click(choose.findViewById(R.id.activity_goal_button));
		flow.click(choose.findViewById(R.id.choose_a_goal_next_button));
		Activity intro = flow.next(GoalIntroActivity.class);
		flow.capture(intro);
		flow.click(intro.findViewById(R.id.goal_intro_next_button));
		Activity setUp = flow.next(GoalSetUpActivity.class);
		flow.idle();
		android.widget.AutoCompleteTextView days = setUp.getWindow().getDecorView().findViewWithTag("0,0")
				.findViewById(R.id.drop_down_view_label);
		flow.click(days);
		// Row index 1 is the second option, 5 days a week, sent as value 5.
		days.getOnItemClickListener().onItemClick(null, null, 1, 1);
		flow.idle();
		flow.capture(setUp);
		View next = setUp.findViewById(R.id.set_weightGoal_nextButton);
		flow.click(next);
		// Two taps of Next, as in the blood pressure goal, reach the success screen.
		flow.click(next);
		Activity success = flow.next(GoalSettingSuccessActivity.class);
		flow.capture(success);

		// Sent as an activity goal of 5 days a week; the phone keeps it as its active activity goal.
		List<JsonObject> goals = portal.goals(USER);
		assertEquals(1, goals.size());
		assertEquals(9, goals.get(0).get("GoalType").getAsInt());
		assertEquals(5, goals.get(0).getAsJsonObject("GoalFrequency").get("WeeklyFrequency").getAsInt());
		assertEquals(1, portal.user(USER).postedTo("meshservice/api/goal/saveactivitygoaldetails").size());
		assertEquals("Be active for 30 minutes a day, 5 days a week, for 8 weeks.",
				((TextView) success.findViewById(R.id.goal_setting_success_you_will_text_view)).getText().toString());
		// The phone's saved type 9 goal carries the same GoalGuid the portal gave the goal, so the
		// two are linked.
		assertEquals(goals.get(0).get("GoalGuid").getAsString(), com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator
				.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetSavedGoalDetails(9, 1).GoalGuid);

		// No related goal follows an activity goal: OK goes home, where the activity goal's card shows.
		flow.click(success.findViewById(R.id.goal_setting_success_ok_button));
		// Unlike the blood pressure goal, OK does not lead to a chooser; the next screen must be
		// home.
		flow.next();
		flow.capture(flow.current);
		assertTrue(flow.current instanceof HomeActivity);
		assertTrue(flow.viewWithText(string("activity_goal_homecard_title")) != null);
	}

	/** Enters a reading from home's entry menu and closes the feedback that follows. */
	private void enterBloodPressure(String systolic, String diastolic) throws Exception {
		// The screen to come back to is kept before the entry screen opens.
		Activity home = flow.current;
		Activity entry = flow.openEntry(string("global_label_BP"));
		// The introduction is tapped past only when it shows, so the helper works whether or not
		// the entry screen opens with it.
		View introduction = entry.findViewById(R.id.bp_introduction_entry_continue_button);
		if (introduction.isShown()) {
			flow.click(introduction);
		}
		flow.type(entry.findViewById(R.id.systolic_bp_edittext), systolic);
		flow.type(entry.findViewById(R.id.diastolic_bp_edittext), diastolic);
		// Saves with the header's right button; a feedback screen follows.
		flow.click(((NavigationBar) entry.findViewById(R.id.bp_global_app_header)).mRightButton);
		Activity feedback = flow.next();
		View close = feedback.findViewById(R.id.alert_dialog_close_button);
		// Whichever of the two close buttons the feedback screen shows is tapped.
		flow.click(close.isShown() ? close : feedback.findViewById(R.id.btn_alert_ok));
		// The reading counts only once the app is back on the screen the helper began on.
		awaitScreen(home);
	}

	/** Picks the item with the text from a spinner's list, as the user does. */
	private void pick(CustomSpinnerView view, String text) {
		Spinner spinner = view.GetSpinnerView();
		for (int i = 0; i < spinner.getCount(); i++) {
			// Items are compared by their string form, so items that are not strings match on
			// their text.
			if (text.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
				// Selecting and then idling lets the spinner's listener run before the next step
				// reads the screen.
				spinner.setSelection(i);
				flow.idle();
				return;
			}
		}
		throw new AssertionError("No " + text + " to pick");
	}

	/** The value a row of a history list shows (row 0 is the list's header). */
	private static String rowText(Activity history, int row) {
		ListView rows = history.findViewById(R.id.ll_preventive_health_list);
		// getChildAt counts only the rows laid out on screen, so row must be one that is showing.
		return ((TextView) rows.getChildAt(row).findViewById(R.id.textview_for_value)).getText().toString();
	}

	/** Lets the app run until the screen is back in front. */
	private void awaitScreen(Activity screen) throws Exception {
		// At most five steps forward; if the screen is still not in front, the assertion fails and
		// shows which activity is.
		for (int i = 0; i < 5 && flow.current != screen; i++) {
			flow.next();
		}
		assertEquals(screen, flow.current);
	}

	private String string(String name) {
		// getIdentifier returns 0 for an unknown name, and getString then throws, so a wrong name
		// fails loudly instead of returning empty text.
		return flow.app.getString(flow.app.getResources().getIdentifier(name, "string", flow.app.getPackageName()));
	}

	/** Taps the row that shows the text (the screen's title may show it too). */
	private void tapRow(String text) {
		// The search starts at the decor view of the activity in front, so dialogs and other
		// screens are not searched.
		View view = find(flow.current.getWindow().getDecorView(), text);
		if (view == null) {
			throw new AssertionError("Nothing to tap shows " + text + " on " + flow.current);
		}
		flow.click(view);
	}

	/** The shown clickable view that holds a text view with the text, or null. */
	private static View find(View view, String text) {
		// Only a shown text view whose text equals the given text exactly counts as a match.
		if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
			// Walks up from the match to the first clickable view, itself included; the walk stops
			// at the root, whose parent is not a View.
			for (View tap = view; tap != null; tap = tap.getParent() instanceof View ? (View) tap.getParent() : null) {
				if (tap.isClickable()) {
					return tap;
				}
			}
		}
		// Depth first in child order, so the first clickable match in layout order wins, and a
		// match with no clickable ancestor is passed over.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		// Null when nothing shown and clickable holds the text; tapRow turns that into a failure
		// naming the screen.
		return null;
	}
}
