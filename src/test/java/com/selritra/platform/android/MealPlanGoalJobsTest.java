package com.selritra.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanGoalItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientGoalDetailDTO;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.CustomInputView;
import com.selritra.platform.android.ui.elog.DateTimePicker;
import com.selritra.platform.android.ui.goal.GoalIntroActivity;
import com.selritra.platform.android.ui.goal.GoalSetUpActivity;
import com.selritra.platform.android.ui.goal.GoalSettingSuccessActivity;
import com.selritra.platform.android.ui.goal.LoseWeightGoalDetailsActivity;
import com.selritra.platform.android.ui.goal.MealPlanGoalPreviewMealsActivity;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.journey.guidedjourney.MyJourneyWeekDetailActivity;
import com.selritra.platform.android.ui.journey.resjourneys.MyJourneyActivity;
import com.selritra.platform.android.ui.learninglibrary.RecipesGroupListActivity;
import com.selritra.platform.android.ui.meallogger.FoodServingSelectionActivity;
import com.selritra.platform.android.ui.meallogger.NumberOfFoodServingsPicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import portal.PortalServer;

/**
 * The meal plan goal, reached from home as a user does: a journey week's goal task (goal 11) opens
 * its intro and set-up steps, where the user picks the Mediterranean plan, sees its three days of
 * meals made of the recipes the portal holds and moves the first day (onto another day's date it
 * is refused); the goal is sent, kept by the portal and stored, and the success screen's preview
 * and home's card of the goal show the planned meals. A meal replaced from the recipe list and a
 * meal's servings changed while planning are sent and stored, and shown in the preview that the
 * goal's details (opened from home's card) lead to.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MealPlanGoalJobsTest {

	private static final String USER = "noa@example.org";
	private static final String PASSWORD = "Secret-1";
	private static final String PIN = "4680";
	private static final long DAY = 24L * 60 * 60 * 1000;
	/** The Mediterranean plan's recipes, by day, breakfast, lunch and dinner (the controller's defaults). */
	private static final String[][] RECIPES = {{"173", "Greek yogurt bowl"}, {"348", "Lentil salad"}, {"230", "Baked cod"},
			{"238", "Fig toast"}, {"249", "Chickpea wrap"}, {"402", "Shrimp orzo"},
			{"444", "Olive omelette"}, {"155", "Tuna nicoise"}, {"310", "Chicken souvlaki"}};

	private PortalServer portal;
	private LaunchFlow flow;
	/** The journey week the goal was set up from. */
	private Activity week;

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
	public void aMealPlanGoalFromAJourneyWeekIsPlannedSentStoredAndPreviewed() throws Exception {
		Activity setUp = openSetUp();
		View next = setUp.findViewById(R.id.set_weightGoal_nextButton);

		// The plans offered; Next waits for a choice, then the Mediterranean plan is picked.
		flow.capture(setUp);
		assertTrue(!next.isEnabled());
		RecyclerView plans = setUp.findViewById(R.id.mealplan_radiobutton_items);
		View mediterranean = plans.getChildAt(0).findViewById(R.id.meal_plan_radio_button_selector);
		flow.click(mediterranean);
		assertTrue(next.isEnabled());
		flow.click(next);
		flow.idle();

		// Three days from tomorrow, each of three meals made of the portal's recipes.
		flow.await(() -> dayRow(setUp, 0) != null);
		flow.capture(setUp);
		assertEquals(List.of(RECIPES[0][1], RECIPES[1][1], RECIPES[2][1]), meals(setUp, 0));
		RecyclerView days = setUp.findViewById(R.id.mealplan_day_itemView);
		days.scrollToPosition(2);
		flow.await(() -> dayRow(setUp, 2) != null);
		flow.capture(setUp);
		assertEquals(List.of(RECIPES[6][1], RECIPES[7][1], RECIPES[8][1]), meals(setUp, 2));
		days.scrollToPosition(0);
		flow.await(() -> dayRow(setUp, 0) != null);
		// Day 1 moved with the date picker: onto day 2's date it is refused, then five days from now.
		TextView day1 = dayRow(setUp, 0).findViewById(R.id.mealplan_goal_day_date_text_view);
		String before = day1.getText().toString();
		Calendar moved = Calendar.getInstance();
		moved.add(Calendar.DATE, 2);
		pickDate(day1, moved);
		android.app.Dialog refused = flow.awaitDialog(null);
		flow.capture(setUp);
		assertEquals(setUp.getString(R.string.mealplan_goal_date_selected_description),
				((TextView) refused.findViewById(android.R.id.message)).getText().toString());
		flow.click(((androidx.appcompat.app.AlertDialog) refused).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
		assertEquals(before, ((TextView) dayRow(setUp, 0).findViewById(R.id.mealplan_goal_day_date_text_view)).getText().toString());
		moved.add(Calendar.DATE, 3);
		pickDate(dayRow(setUp, 0).findViewById(R.id.mealplan_goal_day_date_text_view), moved);
		flow.capture(setUp);
		String after = ((TextView) dayRow(setUp, 0).findViewById(R.id.mealplan_goal_day_date_text_view)).getText().toString();
		assertTrue(before + " -> " + after, !before.equals(after));

		// The reminders, then save.
		flow.click(next);
		flow.idle();
		flow.capture(setUp);
		flow.click(next);
		Activity success = flow.next(GoalSettingSuccessActivity.class);
		flow.idle();
		flow.capture(success);

		// The portal keeps the Mediterranean plan's nine meals, day 1 on the date picked.
		List<JsonObject> goals = portal.goals(USER);
		assertEquals(1, goals.size());
		assertEquals(11, goals.get(0).get("GoalType").getAsInt());
		assertEquals(1, goals.get(0).getAsJsonObject("MealPlanGoalDetails").get("MealType").getAsInt());
		JsonArray sent = goals.get(0).getAsJsonArray("MealPlanGoalItemDTOList");
		assertEquals(9, sent.size());
		Calendar day = Calendar.getInstance();
		for (int i = 0; i < sent.size(); i++) {
			JsonObject meal = sent.get(i).getAsJsonObject();
			if (meal.get("DayNumber").getAsInt() == 1) {
				day.setTimeInMillis(meal.get("MealPlanDayDateTimeInMillis").getAsLong());
				assertEquals(moved.get(Calendar.DAY_OF_YEAR), day.get(Calendar.DAY_OF_YEAR));
			}
		}
		// Stored on the phone as the active meal plan goal.
		flow.await(() -> saved() != null && saved().MealPlanGoalItemDTOList != null);
		assertEquals(9, saved().MealPlanGoalItemDTOList.Count());
		assertEquals("173", ((MealPlanGoalItemDTO) saved().MealPlanGoalItemDTOList.GetItem(0)).LearningLibraryContentId);

		// The success screen's preview shows the meals planned, the first day on its new date.
		View preview = success.findViewById(R.id.goal_setting_success_preview_meals_text_view);
		assertTrue(preview.isShown());
		flow.click(preview);
		Activity meals = flow.next(MealPlanGoalPreviewMealsActivity.class);
		flow.idle();
		flow.capture(meals);
		assertTrue(flow.viewWithText(after) != null);
		assertTrue(flow.viewWithText(RECIPES[0][1]) != null);
		assertTrue(flow.viewWithText(RECIPES[5][1]) != null);

		// Back through the success screen and the journey week, home's card of the goal opens the same preview.
		flow.click(((NavigationBar) meals.findViewById(R.id.global_app_header)).mBackButton);
		flow.await(() -> flow.current == success);
		backHome(success);
		flow.click(flow.current.findViewById(R.id.preview_meals));
		meals = flow.next(MealPlanGoalPreviewMealsActivity.class);
		flow.idle();
		flow.capture(meals);
		assertTrue(flow.viewWithText(after) != null);
		assertTrue(flow.viewWithText(RECIPES[0][1]) != null);
	}

	@Test
	public void aMealReplacedAndServingsChangedWhilePlanningAreSentStoredAndShownFromTheGoalsDetails() throws Exception {
		portal.meals().putRecipe("2", "Mediterranean", "{ItemId:'520',Title:'Herb frittata',Calories:'280',Carbohydrate:'9',"
				+ "Ingredients:'',Instructions:'',RecipeServes:'1'}");
		portal.putLookup("RecipeFilterCategoryDTOList", "[{FilterCategoryName:'Diet',FilterTypeList:["
				+ "{DisplayName:'Mediterranean',Description:'Plants and fish',Value:'mediterranean'}]}]");
		Activity setUp = openSetUp();
		RecyclerView plans = setUp.findViewById(R.id.mealplan_radiobutton_items);
		flow.click(plans.getChildAt(0).findViewById(R.id.meal_plan_radio_button_selector));
		View next = setUp.findViewById(R.id.set_weightGoal_nextButton);
		flow.click(next);
		flow.await(() -> dayRow(setUp, 0) != null);

		// Day 1's lunch replaced: confirmed, then another recipe added from the list of recipes.
		flow.click(meal(setUp, 0, 1).findViewById(R.id.mealplan_goal_meal_replace_icon));
		android.app.Dialog replace = flow.awaitDialog(null);
		flow.capture(setUp);
		flow.click(((androidx.appcompat.app.AlertDialog) replace).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
		Activity recipes = flow.next(RecipesGroupListActivity.class);
		flow.await(() -> flow.viewWithText("Herb frittata") != null);
		flow.capture(recipes);
		View frittata = flow.viewWithText("Herb frittata");
		while (!(frittata.getParent() instanceof RecyclerView)) {
			frittata = (View) frittata.getParent();
		}
		flow.click(frittata.findViewById(R.id.recipe_add_item_image));
		flow.await(() -> flow.current == setUp);
		flow.idle();

		// Day 1's breakfast for two.
		flow.click(meal(setUp, 0, 0).findViewById(R.id.mealplan_goal_meal_serving_text_view));
		Activity serving = flow.next(FoodServingSelectionActivity.class);
		flow.click(((CustomInputView) serving.findViewById(R.id.number_of_servings_value_spinner)).getInputView());
		Activity picker = flow.next(NumberOfFoodServingsPicker.class);
		((NumberPicker) picker.findViewById(R.id.months_and_days_picker)).setValue(2);
		flow.click(picker.findViewById(R.id.done_label));
		flow.capture(serving);
		flow.click(serving.findViewById(R.id.right_button));
		flow.await(() -> flow.current == setUp);
		flow.idle();
		flow.capture(setUp);
		assertEquals(List.of(RECIPES[0][1], "Herb frittata", RECIPES[2][1]), meals(setUp, 0));
		assertEquals("2.0", ((TextView) meal(setUp, 0, 0).findViewById(R.id.mealplan_goal_meal_serving_text_view)).getText().toString());

		flow.click(next);
		flow.idle();
		flow.click(next);
		Activity success = flow.next(GoalSettingSuccessActivity.class);
		flow.idle();

		// Sent and stored with the new lunch and breakfast's servings.
		JsonArray sent = portal.goals(USER).get(0).getAsJsonArray("MealPlanGoalItemDTOList");
		List<String> day1 = new ArrayList<>();
		for (int i = 0; i < sent.size(); i++) {
			JsonObject meal = sent.get(i).getAsJsonObject();
			if (meal.get("DayNumber").getAsInt() == 1) {
				day1.add(meal.get("ActivityType").getAsInt() + ":" + meal.get("LearningLibraryContentId").getAsString()
						+ "x" + meal.get("MealServingSize").getAsDouble());
			}
		}
		assertEquals(List.of("1:173x2.0", "3:520x1.0", "5:230x1.0"), day1);
		flow.await(() -> saved() != null && saved().MealPlanGoalItemDTOList != null);
		List<String> stored = new ArrayList<>();
		for (int i = 0; i < saved().MealPlanGoalItemDTOList.Count(); i++) {
			MealPlanGoalItemDTO meal = (MealPlanGoalItemDTO) saved().MealPlanGoalItemDTOList.GetItem(i);
			if (meal.DayNumber == 1) {
				stored.add(meal.ActivityType + ":" + meal.LearningLibraryContentId + "x" + meal.MealServingSize);
			}
		}
		assertEquals(day1, stored);

		// Home's card opens the goal's details, whose meal plan opens the preview: the plan as changed, no longer editable.
		backHome(success);
		View card = flow.current.findViewById(R.id.mealplan_goal_data_layout);
		assertTrue(card.isShown() && card.getHeight() > 0);
		flow.click(card);
		Activity details = flow.next(LoseWeightGoalDetailsActivity.class);
		flow.idle();
		flow.capture(details);
		// Turned, the details keep the meal plan, which still opens the preview.
		details = flow.rotate();
		assertEquals("Mediterranean", ((TextView) details.findViewById(R.id.mealplan_item)).getText().toString());
		View plan = details.findViewById(R.id.goal_summary_practice_habits_layout);
		assertTrue(plan.isShown() && plan.getHeight() > 0);
		flow.click(plan);
		Activity meals = flow.next(MealPlanGoalPreviewMealsActivity.class);
		flow.idle();
		flow.capture(meals);
		// The device turned: the preview is built again with the same plan.
		meals = flow.rotate();
		assertEquals(List.of(RECIPES[0][1], "Herb frittata", RECIPES[2][1]), meals(meals, 0));
		assertEquals("2.0", ((TextView) meal(meals, 0, 0).findViewById(R.id.mealplan_goal_meal_serving_text_view)).getText().toString());
		assertTrue(!meal(meals, 0, 1).findViewById(R.id.mealplan_goal_meal_replace_icon).isShown());
	}

	/**
	 * Puts the goal's steps, the Mediterranean plan's recipes and a journey week with the goal's
	 * task on the portal, then goes from home through the week and the goal's intro to its set-up.
	 */
	private Activity openSetUp() throws Exception {
		ShadowAlarmManager.setCanScheduleExactAlarms(true);
		portal.putLookup("GoalDetailsList", "[{GoalType:11, GoalStepList:["
				+ "{GoalStepID:1, StepType:1, StepTitle:'Try a meal plan', StepHeaderContent:'Three days of meals', StepDescription:'Plan three days of healthy meals.'},"
				+ "{GoalStepID:2, StepType:6, StepTitle:'Your plan', StepHeaderContent:'Pick a meal plan', QuestionAnswerList:[]},"
				+ "{GoalStepID:3, StepType:7, StepTitle:'Your meals', StepHeaderContent:'Your meals', StepDescription:'Tap a date to move its day.', QuestionAnswerList:[]},"
				+ "{GoalStepID:4, StepType:3, StepTitle:'Reminders', StepHeaderContent:'When shall we remind you?'}]}]");
		portal.putGoalPlan(11, 1, 1);
		for (int i = 0; i < RECIPES.length; i++) {
			portal.meals().putRecipe("2", "Mediterranean", "{ItemId:'" + RECIPES[i][0] + "',Title:'" + RECIPES[i][1] + "',Calories:'"
					+ (300 + i * 10) + "',Carbohydrate:'" + (20 + i) + "g',Ingredients:'',Instructions:'',RecipeServes:'1'}");
		}
		portal.putHomeTask(USER, "{TaskID:'goal-1',TaskType:148,SubTaskType:0,Title:'My goals',Priority:1}");
		portal.user(USER).patient.addProperty("FirstName", "Noa");
		portal.journeys().put(portal.user(USER), "{JourneyMapTitle:'Eating well', JourneyMapDescription:'Small changes.',"
				+ " JourneyType:2, JourneyWeekStartDate:" + (System.currentTimeMillis() - 2 * DAY) + ","
				+ " JourneyCardColor:'#027095', JourneyCardTextColor:'#FFFFFF', JourneyImage:'journey.png', Weeks:["
				+ "{JourneyWeekID:'1', JourneyTitle:'Your plate', JourneyDescription:'Plan your meals.', JourneyThumbnail:'week1.png',"
				+ " JourneyWeeklyWorkouts:'workout1.png', JourneyTaskDetailsDTOList:[{JourneyTaskID:11, TaskCategoryType:12,"
				+ " TaskCategoryTitle:'Try a meal plan', LibraryItemId:'11', TaskImage:'goal.png', TaskStatus:1}]}]}");
		flow.launchToHome(PIN);
		flow.await(() -> flow.viewWithText("Eating well") != null);
		flow.clickText("Eating well");
		flow.next(MyJourneyActivity.class);
		flow.await(() -> flow.viewWithText("Your plate") != null);
		flow.clickText("Your plate");
		week = flow.next(MyJourneyWeekDetailActivity.class);
		flow.await(() -> flow.viewWithText("Try a meal plan") != null);
		flow.clickText("Try a meal plan");
		Activity intro = flow.next(GoalIntroActivity.class);
		flow.capture(intro);
		flow.click(intro.findViewById(R.id.goal_intro_next_button));
		Activity setUp = flow.next(GoalSetUpActivity.class);
		flow.idle();
		return setUp;
	}

	/** From the success screen back through the journey week to home, where the goal's card shows. */
	private void backHome(Activity success) throws Exception {
		flow.click(success.findViewById(R.id.goal_setting_success_ok_button));
		flow.await(() -> flow.current == week);
		for (int i = 0; i < 3 && !(flow.current instanceof HomeActivity); i++) {
			flow.current.onBackPressed();
			flow.idle();
		}
		flow.await(() -> flow.current instanceof HomeActivity && flow.current.findViewById(R.id.preview_meals) != null
				&& flow.current.findViewById(R.id.preview_meals).isShown());
		flow.capture(flow.current);
	}

	private static PatientGoalDetailDTO saved() {
		return DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetSavedGoalDetails(11, 1);
	}

	/** Taps a day's date and picks the day in the date picker. */
	private void pickDate(View date, Calendar day) throws Exception {
		Activity setUp = flow.current;
		flow.click(date);
		Activity picker = flow.next(DateTimePicker.class);
		((DatePicker) picker.findViewById(R.id.spinner_mode_date_picker)).updateDate(day.get(Calendar.YEAR),
				day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		flow.click(picker.findViewById(R.id.btn_alert_ok));
		flow.await(() -> flow.current == setUp);
		flow.idle();
	}

	/** The row of a day of the plan on screen. */
	private static View dayRow(Activity screen, int day) {
		return ((RecyclerView) screen.findViewById(R.id.mealplan_day_itemView)).getLayoutManager().findViewByPosition(day);
	}

	/** A meal (0 breakfast, 1 lunch, 2 dinner) of a day of the plan on screen. */
	private static View meal(Activity screen, int day, int meal) {
		return ((android.view.ViewGroup) dayRow(screen, day).findViewById(R.id.mealplan_goal_day_meals_layout)).getChildAt(meal);
	}

	/** The recipe titles of a day's meals. */
	private static List<String> meals(Activity screen, int day) {
		List<String> titles = new ArrayList<>();
		LaunchFlow.texts(dayRow(screen, day), R.id.mealplan_goal_meal_title_text_view, titles);
		return titles;
	}
}
