package com.selritra.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.platform.android.ui.goal.CaloriesAndMacrosGoalCreationActivity;
import com.selritra.platform.android.ui.goal.ChooseAGoalActivity;
import com.selritra.platform.android.ui.goal.GoalIntroActivity;
import com.selritra.platform.android.ui.goal.GoalSettingSuccessActivity;
import com.selritra.platform.android.ui.journey.guidedjourney.MyJourneyWeekDetailActivity;
import com.selritra.platform.android.ui.journey.resjourneys.MyJourneyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import portal.PortalServer;

/**
 * A calories and macros goal created on the phone, reached from home as a user does: a journey
 * week's goal task (category 12, goal 5) opens the goal's intro and its creation steps, where the
 * user gives height, weight and activity, an eating pattern and a daily calorie count of their own
 * (an out-of-range one refused); the goal is sent, kept by the portal, stored, summed up and the
 * week's task shown done.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MacrosGoalJobsTest {

	private static final String USER = "mia@example.org";
	private static final String PASSWORD = "Secret-1";
	private static final String PIN = "3579";
	private static final long DAY = 24L * 60 * 60 * 1000;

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
	public void aCaloriesAndMacrosGoalCreatedFromAJourneyWeekIsSentAndStored() throws Exception {
		// The goal's steps as the operator put them: intro, the user's measures, the eating
		// pattern, the suggested calories, an own calorie count, the macros and the reminders.
		portal.putLookup("GoalDetailsList", "[{GoalType:5, GoalStepList:["
				+ "{GoalStepID:1, StepType:1, StepTitle:'Calories and macros', StepHeaderContent:'Eat for your goal', StepDescription:'Find your daily calories.'},"
				+ "{GoalStepID:2, StepType:2, StepTitle:'About you', QuestionAnswerList:["
				+ "{QuestionID:1, DisplayOrder:1, QuestionContent:'How tall are you?', AnswerDTOList:["
				+ "{AnswerID:1, DisplayOrder:1, InputType:20, AnswerDescription:'Feet', AnswerOptionsList:" + options("4", "5", "6") + "},"
				+ "{AnswerID:2, DisplayOrder:2, InputType:20, AnswerDescription:'Inches', AnswerOptionsList:" + options("0", "4", "8") + "}]},"
				+ "{QuestionID:2, DisplayOrder:2, QuestionContent:'What do you weigh?', AnswerDTOList:[{AnswerID:1, DisplayOrder:1, InputType:12, AnswerDescription:'Pounds', AnswerOptionsList:[]}]},"
				+ "{QuestionID:3, DisplayOrder:3, QuestionContent:'How active are you?', AnswerDTOList:[{AnswerID:1, DisplayOrder:1, InputType:20,"
				+ " AnswerDescription:'Activity', AnswerOptionsList:" + options("Not very active", "A little active") + "}]},"
				+ "{QuestionID:8, DisplayOrder:4, QuestionContent:'How many days a week will you log your food?', AnswerDTOList:[{AnswerID:1, DisplayOrder:1,"
				+ " InputType:20, AnswerDescription:'Days a week', AnswerOptionsList:" + options("1 day a week", "2 days a week", "3 days a week") + "}]}]},"
				+ "{GoalStepID:3, StepType:12, StepTitle:'Eating pattern', QuestionAnswerList:[]},"
				+ "{GoalStepID:4, StepType:8, StepTitle:'Daily calories', QuestionAnswerList:[]},"
				+ "{GoalStepID:5, StepType:11, StepTitle:'Your own calories', QuestionAnswerList:[{QuestionID:6, DisplayOrder:1,"
				+ " QuestionContent:'How many calories a day?', AnswerDTOList:[{AnswerID:1, DisplayOrder:1, InputType:11, AnswerDescription:'Calories', AnswerOptionsList:[]}]}]},"
				+ "{GoalStepID:7, StepType:9, StepTitle:'Your macros', QuestionAnswerList:[]},"
				+ "{GoalStepID:8, StepType:3, StepTitle:'Reminders', StepHeaderContent:'When shall we remind you?'}]}]");
		// The goal's plan: four weeks.
		portal.putGoalPlan(5, 4, 1);
		portal.user(USER).patient.addProperty("FirstName", "Mia");
		portal.journeys().put(portal.user(USER), "{JourneyMapTitle:'Eating well', JourneyMapDescription:'Small changes.',"
				+ " JourneyType:2, JourneyWeekStartDate:" + (System.currentTimeMillis() - 2 * DAY) + ","
				+ " JourneyCardColor:'#027095', JourneyCardTextColor:'#FFFFFF', JourneyImage:'journey.png', Weeks:["
				+ "{JourneyWeekID:'1', JourneyTitle:'Your plate', JourneyDescription:'Set your calories.', JourneyThumbnail:'week1.png',"
				+ " JourneyWeeklyWorkouts:'workout1.png', JourneyTaskDetailsDTOList:[{JourneyTaskID:11, TaskCategoryType:12,"
				+ " TaskCategoryTitle:'Set a calories goal', LibraryItemId:'5', TaskImage:'goal.png', TaskStatus:1}]}]}");
		flow.launchToHome(PIN);
		flow.await(() -> flow.viewWithText("Eating well") != null);
		flow.clickText("Eating well");
		flow.next(MyJourneyActivity.class);
		flow.await(() -> flow.viewWithText("Your plate") != null);
		flow.clickText("Your plate");
		Activity week = flow.next(MyJourneyWeekDetailActivity.class);
		flow.await(() -> flow.viewWithText("Set a calories goal") != null);
		flow.clickText("Set a calories goal");
		Activity intro = flow.next(GoalIntroActivity.class);
		flow.capture(intro);
		flow.click(intro.findViewById(R.id.goal_intro_next_button));
		Activity create = flow.next(CaloriesAndMacrosGoalCreationActivity.class);
		flow.idle();
		View next = create.findViewById(R.id.set_weightGoal_nextButton);

		// 5 ft 8 in, 220 lb, not very active, food logged 3 days a week.
		pick(create, "0,0", 1);
		pick(create, "0,1", 2);
		answer(create, "1,0", "220");
		pick(create, "2,0", 0);
		pick(create, "3,0", 2);
		flow.capture(create);
		assertTrue(next.isEnabled());
		flow.click(next);
		// The eating pattern: low carb.
		flow.await(() -> flow.viewWithText(create.getString(R.string.low_carb)) != null);
		flow.capture(create);
		flow.clickText(create.getString(R.string.low_carb));
		flow.click(next);
		// The suggested calories, and the user's own count instead.
		flow.capture(create);
		flow.click(create.findViewById(R.id.choose_my_own_daily_calories));
		answer(create, "0,0", "900");
		flow.capture(create);
		TextView calories = field(create, "0,0").findViewById(R.id.error_view_for_editext);
		assertEquals(create.getString(R.string.MSG_ERROR_INVALID_CALORIE), calories.getText().toString());
		assertTrue(calories.isShown());
		assertTrue(!next.isEnabled());
		answer(create, "0,0", "1500");
		assertTrue(next.isEnabled());
		flow.click(next);
		// The macros of 1500 calories in the low carb pattern, then the reminders, then save.
		flow.capture(create);
		String carbs = ((TextView) create.findViewById(R.id.macros_carbs_percentage_text_view)).getText().toString();
		String fat = ((TextView) create.findViewById(R.id.macros_fats_percentage_text_view)).getText().toString();
		flow.click(next);
		flow.capture(create);
		flow.click(next);
		Activity success = flow.next(GoalSettingSuccessActivity.class);
		flow.idle();
		flow.capture(success);
		// The summary of the goal stored: the user's calories and the macros shown.
		String youWill = ((TextView) success.findViewById(R.id.goal_setting_success_you_will_text_view)).getText().toString();
		assertTrue(youWill, youWill.contains("(3 Days) for 4 "));
		String summary = ((TextView) success.findViewById(R.id.goal_setting_success_summary_text_view)).getText().toString();
		assertTrue(summary, summary.contains("1500 calories a day") && summary.contains("(" + carbs.replace("%", " percent)")));

		// Sent and kept by the portal: the calories and the low carb split shown, fewer carbs than fat.
		List<JsonObject> goals = portal.goals(USER);
		assertEquals(1, goals.size());
		JsonObject details = goals.get(0).getAsJsonObject("CaloriesAndMacrosGoalDetails");
		assertEquals(5, goals.get(0).get("GoalType").getAsInt());
		assertEquals(details.toString(), 1500, details.get("Calories").getAsInt());
		assertEquals(carbs, details.get("SuggestedCarbohydratesInPercentage").getAsInt() + "%");
		assertEquals(fat, details.get("SuggestedFatInPercentage").getAsInt() + "%");
		assertTrue(details.toString(), details.get("SuggestedCarbohydratesInPercentage").getAsInt() < details.get("SuggestedFatInPercentage").getAsInt());
		// Stored on the phone as the active goal of its type.
		flow.await(() -> saved() != null);
		assertEquals(1500, (int) saved().CaloriesAndMacrosGoalDetails.Calories);

		// OK offers the related goals; not now leads back to the week, where the goal task is done.
		flow.click(success.findViewById(R.id.goal_setting_success_ok_button));
		Activity related = flow.next(ChooseAGoalActivity.class);
		flow.capture(related);
		flow.click(related.findViewById(R.id.choose_a_goal_not_rightNow_button));
		flow.await(() -> flow.current == week && flow.viewWithText(week.getString(R.string.completed)) != null);
		flow.capture(week);
	}

	private static PatientGoalDetailDTO saved() {
		return DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetSavedGoalDetails(5, 1);
	}

	/** The answer view tagged "question,answer" of the step on screen. */
	private static View field(Activity screen, String tag) {
		List<Fragment> fragments = ((FragmentActivity) screen).getSupportFragmentManager().getFragments();
		for (int i = fragments.size() - 1; i >= 0; i--) {
			Fragment step = fragments.get(i);
			if (!step.isHidden() && step.getView() != null && step.getView().findViewWithTag(tag) != null) {
				return step.getView().findViewWithTag(tag);
			}
		}
		throw new AssertionError("No answer " + tag);
	}

	/** The options of a picker answer, in order. */
	private static String options(String... contents) {
		StringBuilder list = new StringBuilder("[");
		for (int i = 0; i < contents.length; i++) {
			list.append(i > 0 ? "," : "").append("{AnswerOptionsID:").append(i + 1).append(", DisplayOrder:").append(i + 1)
					.append(", AnswerOptionValue:'").append(i + 1).append("', AnswerOptionContent:'").append(contents[i]).append("'}");
		}
		return list.append("]").toString();
	}

	/** Picks a row of a picker answer, as the user taps it. */
	private void pick(Activity screen, String tag, int row) {
		AutoCompleteTextView picker = field(screen, tag).findViewById(R.id.drop_down_view_label);
		flow.click(picker);
		picker.getOnItemClickListener().onItemClick(null, null, row, row);
		flow.idle();
	}

	/** Types an answer as a user does: the field focused, then its text. */
	private void answer(Activity screen, String tag, String text) {
		EditText edit = field(screen, tag).findViewById(R.id.edittext_for_field);
		edit.requestFocus();
		flow.type(edit, text);
	}
}
