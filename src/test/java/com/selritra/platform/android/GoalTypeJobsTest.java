package com.selritra.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.highsoft.highcharts.common.hichartsclasses.HIArea;
import com.highsoft.highcharts.core.HIChartView;

import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.behavioralhealth.ratingscale.BHMoodRatingScaleActivity;
import com.selritra.platform.android.ui.behavioralhealth.ratingscale.BHRTFBMessageActivity;
import com.selritra.platform.android.ui.customcomponents.CustomInputView;
import com.selritra.platform.android.ui.goal.BodyCompositionEntryActivity;
import com.selritra.platform.android.ui.goal.BodyCompositionGaolMyProgressActivity;
import com.selritra.platform.android.ui.goal.CaloriesAndMacrosGoalsDetailsActivity;
import com.selritra.platform.android.ui.goal.LoseWeightGoalDetailsActivity;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.learninglibrary.ResourceGoalActivity;
import com.selritra.platform.android.ui.meallogger.AddMealActivity;
import com.selritra.platform.android.ui.meallogger.FoodServingSelectionActivity;
import com.selritra.platform.android.ui.meallogger.MealDetailsActivity;
import com.selritra.platform.android.ui.meallogger.NumberOfFoodServingsPicker;
import com.selritra.platform.android.ui.weeklyChallenge.DPPWeeklyGoalActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import portal.PortalServer;
import standin.FoodSearchServer;

/**
 * The other goal types, reached from home as a user does: the DPP weekly goal from home's weekly
 * progress card, followed from the week's entries; a calories and macros goal and a waist
 * circumference goal the care team set on the portal, from Resources, Goals: the first tracked from
 * a meal logged, the second from the measures entered at its weekly checks; a mood goal rated from
 * its home card.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoalTypeJobsTest {

	private static final String USER = "ines@example.org";
	private static final String PASSWORD = "Secret-1";
	private static final String PIN = "2468";

	private PortalServer portal;
	private LaunchFlow flow;

	/** The food database: the app takes the device's TLS setting when it is created, before each test. */
	private static FoodSearchServer foods;

	@BeforeClass
	public static void startFoodDatabase() throws Exception {
		foods = FoodSearchServer.start();
	}

	@AfterClass
	public static void stopFoodDatabase() {
		foods.stop();
	}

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
	public void theDppWeeklyGoalFromHomesProgressCardFollowsTheWeeksEntries() throws Exception {
		// The care team's weekly goal is the DPP one, not the BP or heart failure one.
		portal.excludeFeature(1029);
		portal.excludeFeature(1042);
		portal.putHomeTask(USER, "{\"TaskID\":\"86\",\"TaskType\":86,\"SubTaskType\":0,\"Title\":\"Weekly goal\",\"Priority\":1}");
		HomeActivity home = flow.launchToHome(PIN);

		// A weight and an hour of activity this week.
		Activity entry = flow.openEntry(string("MhiLifeStyleView_Weight"));
		flow.type(entry.findViewById(R.id.elog_edittext_for_weightinput), "201.4");
		flow.click(((NavigationBar) entry.findViewById(R.id.global_app_header)).mRightButton);
		awaitScreen(home);
		enterActivity(home, 60);
		flow.openTab("Logbook");
		flow.openTab("Home");
		flow.capture(home);

		flow.click(home.findViewById(R.id.view_more_button_text));
		Activity week = flow.next(DPPWeeklyGoalActivity.class);
		flow.idle();
		flow.capture(week);
		((android.widget.ScrollView) week.findViewById(R.id.weekly_goal_recycler_view).getParent().getParent()).fullScroll(View.FOCUS_DOWN);
		flow.idle();
		flow.capture(week);
		// Food, exercise and weight: no meal yet, 60 of the week's 150 minutes, the week's weight done.
		List<String> complete = new ArrayList<>();
		LaunchFlow.texts(week.findViewById(R.id.weekly_goal_recycler_view), R.id.goal_complete_text, complete);
		assertEquals(List.of("0 complete", "40 complete", "100 complete"), complete);
		assertEquals("35%", ((TextView) week.findViewById(R.id.goal_value)).getText().toString());
		// Today's cell of the weight row shows the weight.
		List<String> days = new ArrayList<>();
		LaunchFlow.texts(week.findViewById(R.id.weekly_goal_recycler_view), R.id.week_day_button, days);
		assertTrue(days.toString(), days.contains("201.4"));
		// Both entries reached the portal (the activity with the elog entries).
		assertEquals(1, portal.user(USER).weight.ids().size());
		assertEquals(1, portal.user(USER).bloodGlucose.ids().size());
	}

	@Test
	public void theDppWeeklyGoalsCourseRowCountsACourseCompletedUnderTheSecondTopic() throws Exception {
		portal.excludeFeature(1029);
		portal.excludeFeature(1042);
		portal.putHomeTask(USER, "{\"TaskID\":\"86\",\"TaskType\":86,\"SubTaskType\":0,\"Title\":\"Weekly goal\",\"Priority\":1}");
		// The curriculum's two topics: the first one's course not started, the second one's completed.
		portal.learning().put("LearningLibraryList", "{LibraryItemId:'700', ParentID:'392', ContentType:1, Title:'Know your numbers', DisplayOrder:1}");
		portal.learning().put("LearningLibraryList", "{LibraryItemId:'710', ParentID:'700', ContentType:1, Title:'Blood glucose basics', DisplayOrder:1}");
		portal.learning().put("LearningLibraryList", "{LibraryItemId:'800', ParentID:'392', ContentType:1, Title:'Moving more', DisplayOrder:2}");
		portal.learning().put("LearningLibraryList", "{LibraryItemId:'810', ParentID:'800', ContentType:1, Title:'Walking', DisplayOrder:1, CurriculumStatus:4}");
		HomeActivity home = flow.launchToHome(PIN);
		flow.click(home.findViewById(R.id.view_more_button_text));
		Activity week = flow.next(DPPWeeklyGoalActivity.class);
		flow.capture(week);
		assertEquals(week.getString(R.string.total_week_goal_complete_value, 100),
				((TextView) week.findViewById(R.id.course_goal_complete_text)).getText().toString());
	}

	@Test
	public void aCaloriesAndMacrosGoalOfTheCareTeamIsShownInTheActiveGoalsAndTrackedFromAMealLogged() throws Exception {
		portal.putGoal(USER, "{GoalType:5,GoalFrequency:{DurationInWeeks:4,DailyFrequency:1,WeeklyFrequency:7},"
				+ "CaloriesAndMacrosGoalDetails:{Calories:1800,SuggestedCarbohydratesInGrams:200,SuggestedProteinInGrams:90,"
				+ "SuggestedFatInGrams:60,SuggestedCarbohydratesInPercentage:45,SuggestedProteinInPercentage:20,"
				+ "SuggestedFatInPercentage:30,IsCaloriesAvailable:1,IsProtiensAvailable:1,IsCarbohydratesAvailable:1,IsFatAvailable:1}}");
		// The Resources tab opens once the library holds something.
		portal.learning().put("LearningLibraryList", "{LibraryItemId:'500', ContentType:1, Title:'Articles', DisplayOrder:1}");
		portal.meals().useFoodDatabase(foods::issueToken);
		// The care team's carb range for lunch (3).
		portal.meals().putCarbTarget(portal.user(USER), 3, 30, 60);
		// The note categories the meal's details offer.
		portal.putLookup("CommentCategoryList", "[{CommentCategoryId:1,CommentCategoryDescription:'Food',CommentList:[{CommentId:11,CommentLocaleDisplayName:'Big meal'}]}]");
		portal.putLookup("ElogCommentCategoryMappingList", "[{ElogEntryType:1,CommaSeparatedCommentCategoryIds:'1'},{ElogEntryType:2,CommaSeparatedCommentCategoryIds:'1'},"
				+ "{ElogEntryType:3,CommaSeparatedCommentCategoryIds:'1'},{ElogEntryType:4,CommaSeparatedCommentCategoryIds:'1'},{ElogEntryType:5,CommaSeparatedCommentCategoryIds:'1'}]");
		portal.putLookup("AccessDetails", "{CalorimamaUrl:'" + portal.url() + "/foodrecognition?token=',CaloriemamaToken:'t'}");
		JsonObject serving = new JsonObject();
		for (String[] value : new String[][] {{"measurement_description", "1 bowl"}, {"number_of_units", "1"}, {"calories", "450"},
				{"carbohydrate", "60"}, {"fat", "12"}, {"protein", "25"}, {"sodium", "300"}}) {
			serving.addProperty(value[0], value[1]);
		}
		foods.putFood("4001", "Chicken rice bowl", "Per 1 bowl - Calories: 450kcal | Carbs: 60g", serving);
		HomeActivity home = flow.launchToHome(PIN);

		// A lunch logged from the food database.
		Activity diary = flow.openEntry("Food");
		flow.click(mealRow(diary, "Lunch").findViewById(R.id.food_diary_add_a_meal_button_layout));
		Activity add = flow.next(AddMealActivity.class);
		flow.click(((ViewGroup) ((TabLayout) add.findViewById(R.id.add_meal_tab_layout)).getChildAt(0)).getChildAt(1));
		AutoCompleteTextView search = add.findViewById(R.id.add_meal_search_autocomplete_textview);
		flow.type(search, "rice");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		flow.await(() -> flow.viewWithText("Chicken rice bowl") != null);
		flow.clickText("Chicken rice bowl");
		Activity servings = flow.next(FoodServingSelectionActivity.class);
		flow.click(((CustomInputView) servings.findViewById(R.id.number_of_servings_value_spinner)).getInputView());
		Activity picker = flow.next(NumberOfFoodServingsPicker.class);
		((NumberPicker) picker.findViewById(R.id.months_and_days_picker)).setValue(1);
		flow.click(picker.findViewById(R.id.done_label));
		flow.click(servings.findViewById(R.id.right_button));
		Activity details = flow.next(MealDetailsActivity.class);
		flow.click(details.findViewById(R.id.navigationbar_button_for_rightsideaction));
		awaitScreen(diary);
		flow.click(((NavigationBar) diary.findViewById(R.id.global_app_header)).mBackButton);
		awaitScreen(home);
		openGoalsFromResources();
		Activity goals = flow.next(ResourceGoalActivity.class);
		flow.idle();
		flow.capture(goals);
		flow.clickText(string("Goal_Calories_And_Macros"));
		Activity goal = flow.next(CaloriesAndMacrosGoalsDetailsActivity.class);
		flow.idle();
		flow.capture(goal);
		// The details tell the day's calories and the macros of the goal the portal sent.
		assertTrue(flow.viewWithText("1800 calories a day") != null);
		assertTrue(flow.viewWithText("200 grams of carbs (45 percent)") != null);
		assertTrue(flow.viewWithText("60 grams of fat (30 percent)") != null);
		// Its highlights follow the lunch the portal was sent: 450 of the day's calories, its carbs and protein.
		flow.clickText("Highlights");
		flow.idle();
		flow.capture(goal);
		List<String> shown = new ArrayList<>();
		allTexts(goal.getWindow().getDecorView(), shown);
		assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.startsWith("450 calories a day so far")));
		assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.contains("You ate 60 grams of carbs")
				&& text.contains("You ate 25 grams of protein")));
		assertEquals(1, portal.user(USER).bloodGlucose.ids().size());
		// Stop goal, below the charts, is scrolled into the window.
		View stop = goal.findViewById(R.id.bt_stop_goal);
		((android.widget.ScrollView) goal.findViewById(R.id.scrollView)).scrollTo(0, stop.getTop());
		flow.idle();
		flow.capture(goal);
		assertTrue(LaunchFlow.inWindow(stop));
	}

	@Test
	public void aCaloriesAndMacrosGoalWithNoMealsAfterItsFirstWeekShowsTheLaterNoDataHighlights() throws Exception {
		// The care team's goal started ten days ago; no meal has been logged since.
		portal.putGoal(USER, "{GoalType:5,StartDateTimeInMillis:" + (System.currentTimeMillis() - 10 * 24 * 60 * 60 * 1000L)
				+ ",StartDateTimeOlsonId:'UTC',GoalFrequency:{DurationInWeeks:4,DailyFrequency:1,WeeklyFrequency:7},"
				+ "CaloriesAndMacrosGoalDetails:{Calories:1800,SuggestedCarbohydratesInGrams:200,SuggestedProteinInGrams:90,"
				+ "SuggestedFatInGrams:60,SuggestedCarbohydratesInPercentage:45,SuggestedProteinInPercentage:20,"
				+ "SuggestedFatInPercentage:30,IsCaloriesAvailable:1,IsProtiensAvailable:1,IsCarbohydratesAvailable:1,IsFatAvailable:1}}");
		portal.learning().put("LearningLibraryList", "{LibraryItemId:'500', ContentType:1, Title:'Articles', DisplayOrder:1}");
		flow.launchToHome(PIN);
		openGoalsFromResources();
		flow.next(ResourceGoalActivity.class);
		flow.idle();
		flow.clickText(string("Goal_Calories_And_Macros"));
		Activity goal = flow.next(CaloriesAndMacrosGoalsDetailsActivity.class);
		// Turned, the screen keeps its details and highlights.
		goal = flow.rotate();
		assertTrue(flow.viewWithText("1800 calories a day") != null);
		flow.clickText("Highlights");
		flow.idle();
		flow.capture(goal);
		List<String> shown = new ArrayList<>();
		allTexts(goal.getWindow().getDecorView(), shown);
		assertTrue(shown.toString(), shown.contains(string("highlights2_no_data")));
	}

	@Test
	public void aWaistCircumferenceGoalOfTheCareTeamIsFollowedFromItsWeeklyChecks() throws Exception {
		portal.putGoal(USER, "{GoalType:15,GoalFrequency:{DurationInWeeks:4,DailyFrequency:1,WeeklyFrequency:1},"
				+ "BodyCompositionGoalDetails:{WaistCircumference:34}}");
		portal.learning().put("LearningLibraryList", "{LibraryItemId:'500', ContentType:1, Title:'Articles', DisplayOrder:1}");
		flow.launchToHome(PIN);
		openGoalsFromResources();
		Activity goals = flow.next(ResourceGoalActivity.class);
		flow.idle();
		flow.clickText(string("goal_type_measure_waist_circumference"));
		Activity progress = flow.next(BodyCompositionGaolMyProgressActivity.class);
		flow.idle();
		flow.capture(progress);

		// This week's check takes a measure: one out of range first, then 36 inches.
		RecyclerView checks = progress.findViewById(R.id.rvMyProgress);
		((android.widget.ScrollView) checks.getParent().getParent()).fullScroll(View.FOCUS_DOWN);
		flow.idle();
		flow.capture(progress);
		flow.click(checks.getChildAt(0).findViewById(R.id.ivAddResult));
		Activity entry = flow.next(BodyCompositionEntryActivity.class);
		CustomInputView waist = entry.findViewById(R.id.observation_value);
		View save = ((NavigationBar) entry.findViewById(R.id.global_app_header)).mRightButton;
		flow.type(waist.getInputView(), "0");
		flow.capture(entry);
		assertEquals(string("MhiLifeStyleView_BODY_COMPOSITION_INCHES_VALIDATION"),
				((TextView) waist.findViewById(R.id.input_error_text)).getText().toString());
		assertTrue(!save.isEnabled());
		flow.type(waist.getInputView(), "36");
		flow.capture(entry);
		flow.click(save);
		awaitScreen(progress);
		flow.idle();
		flow.capture(progress);

		// Sent as a waist circumference record; the week's check shows it.
		List<JsonObject> kept = portal.bodyComposition().records(portal.user(USER), 75);
		assertEquals(1, kept.size());
		assertEquals("36", kept.get(0).get("Value").getAsString());
		List<String> values = new ArrayList<>();
		LaunchFlow.texts(checks, R.id.tvRecordValue, values);
		assertEquals(List.of("36"), values);
		// Turned, the screen still shows the goal's details.
		progress = flow.rotate();
		assertTrue(((TextView) progress.findViewById(R.id.you_will_value)).getText().toString().startsWith("Measure your waist"));
	}

	@Test
	public void aPantsFitGoalsChartTicksAreItsOneToFiveScale() throws Exception {
		portal.putGoal(USER, "{GoalType:16,GoalFrequency:{DurationInWeeks:4,DailyFrequency:1,WeeklyFrequency:1},"
				+ "BodyCompositionGoalDetails:{PantsFitLength:3}}");
		portal.learning().put("LearningLibraryList", "{LibraryItemId:'500', ContentType:1, Title:'Articles', DisplayOrder:1}");
		flow.launchToHome(PIN);
		openGoalsFromResources();
		flow.next(ResourceGoalActivity.class);
		flow.idle();
		flow.clickText(string("goal_type_how_pants_fit"));
		Activity progress = flow.next(BodyCompositionGaolMyProgressActivity.class);
		flow.idle();
		flow.capture(progress);
		// The chart model the screen holds for the goal's weekly checks.
		java.lang.reflect.Field field = BodyCompositionGaolMyProgressActivity.class.getDeclaredField("goalDetails");
		field.setAccessible(true);
		com.selritra.framework.IIntList ticks = ((com.selritra.mobile.diabetes.viewmodel.goal.GoalDetailsModel) field.get(progress))
				.bodyCompositionGoalChartDetailModel.mYAxisTickList;
		List<Integer> values = new ArrayList<>();
		for (int i = 0; i < ticks.Count(); i++) {
			values.add(ticks.GetItem(i));
		}
		assertEquals(List.of(1, 2, 3, 4, 5), values);
	}

	@Test
	public void aWeightGoalOnTrackShowsItsOnTrackMessage() throws Exception {
		// The care team's weight goal started fifteen days ago; the program has the weight loss
		// prediction (feature 1133), whose score puts the user on track.
		portal.putGoal(USER, "{GoalType:4,StartDateTimeInMillis:" + (System.currentTimeMillis() - 15 * 24 * 60 * 60 * 1000L)
				+ ",StartDateTimeOlsonId:'UTC',GoalFrequency:{DurationInWeeks:12,DailyFrequency:1,WeeklyFrequency:7},"
				+ "WeightGoalDetails:{StartGoalWeightInPounds:220,TargetGoalWeightInPounds:209}}");
		portal.user(USER).allowedFeatureTypes.add(1133);
		portal.putHomeTask(USER, "{TaskID:'148',TaskType:148,SubTaskType:0,Title:'My goals',Priority:1,WeightLossPredictionScore:60}");
		portal.learning().put("LearningLibraryList", "{LibraryItemId:'500', ContentType:1, Title:'Articles', DisplayOrder:1}");
		flow.launchToHome(PIN);
		openGoalsFromResources();
		flow.next(ResourceGoalActivity.class);
		flow.idle();
		flow.clickText(string("Goal_Loose_Weight"));
		Activity details = flow.next(LoseWeightGoalDetailsActivity.class);
		flow.idle();
		flow.capture(details);
		TextView track = details.findViewById(R.id.track_message_view);
		assertEquals(string("on_track"), track.getText().toString());
		assertTrue(track.isShown());
	}

	@Test
	public void aYearLongWeightGoalsOnTrackChartStartsFromTodaysPointOnTheYearsPath() throws Exception {
		// At risk of diabetes and high blood pressure: the care team's weight goal lasts 52 weeks,
		// from a baseline of 220 lb towards 209 lb, and started 44 days ago (a check-in day).
		long start = System.currentTimeMillis() - 44 * 24 * 60 * 60 * 1000L;
		portal.user(USER).patient.addProperty("DiseaseCombinationID", 5);
		portal.user(USER).patient.addProperty("WeightUomID", 13);
		portal.user(USER).weight.put("{EntryId:'w-1',UnixTimeStampInMillis:" + start + ",CRUDOperation:'C',WeightEntry:{EntryId:'w-1',"
				+ "Weight:220,ObservationStatus:1,IsBaselineWeight:1,ObservationDateTime:{UnixTimeStampInMillis:" + start + ",OlsonId:'UTC'}}}");
		portal.putGoal(USER, "{GoalType:4,StartDateTimeInMillis:" + start + ",StartDateTimeOlsonId:'UTC',GoalFrequency:{DurationInWeeks:52,"
				+ "DailyFrequency:1,WeeklyFrequency:7},WeightGoalDetails:{StartGoalWeightInPounds:220,TargetGoalWeightInPounds:209}}");
		portal.user(USER).allowedFeatureTypes.add(1133);
		portal.putHomeTask(USER, "{TaskID:'148',TaskType:148,SubTaskType:0,Title:'My goals',Priority:1,WeightLossPredictionScore:60}");
		portal.learning().put("LearningLibraryList", "{LibraryItemId:'500', ContentType:1, Title:'Articles', DisplayOrder:1}");
		flow.launchToHome(PIN);
		openGoalsFromResources();
		flow.next(ResourceGoalActivity.class);
		flow.idle();
		flow.clickText(string("Goal_Loose_Weight"));
		Activity details = flow.next(LoseWeightGoalDetailsActivity.class);
		flow.idle();
		flow.capture(details);
		// The on-track area starts today where the year's path is: 11 lb over 364 days, 44 days in.
		Object today = null;
		for (Object series : ((HIChartView) details.findViewById(R.id.lose_weight_goal_details_graph)).getOptions().getSeries()) {
			if (series instanceof HIArea) {
				today = ((List<?>) ((HIArea) series).getParams().get("data")).get(0);
			}
		}
		assertEquals(220 - 44 * 11 / 364.0, ((Number) ((List<?>) today).get(1)).doubleValue(), 0.1);
	}

	@Test
	public void aTwelveWeekSleepGoalsChartShowsANightOnItsOwnDay() throws Exception {
		// The care team's twelve-week sleep goal started forty days ago; an 8-hour night, woken at
		// noon five days ago, reached the portal from another device.
		long day = 24 * 60 * 60 * 1000L;
		long today = System.currentTimeMillis() / day * day;
		portal.putGoal(USER, "{GoalType:12,StartDateTimeInMillis:" + (today - 40 * day) + ",StartDateTimeOlsonId:'UTC',"
				+ "GoalFrequency:{DurationInWeeks:12,DailyFrequency:1,WeeklyFrequency:7},SleepGoalDetails:{HashSeparatedHabitList:''}}");
		long woke = today - 5 * day + day / 2;
		portal.user(USER).bloodGlucose.put("{EntryId:'s1',UnixTimeStampInMillis:" + woke + ",ESleep:{CreatedBy:'1001',EntrySourceId:1,"
				+ "PatientId:1001,StartDateTimeInMillis:" + (woke - day / 3) + ",EndDateTimeInMillis:" + woke + ",ObservationDateTime:"
				+ "{UnixTimeStampInMillis:" + woke + ",TimeZoneOffsetInMins:0,OlsonId:'Etc/UTC',CRUDOperation:'U'},SleepRating:7,"
				+ "PAPUsage:-1,ObservationStatus:1,CRUDOperation:'U'},CRUDOperation:'U'}");
		portal.learning().put("LearningLibraryList", "{LibraryItemId:'500', ContentType:1, Title:'Articles', DisplayOrder:1}");
		flow.launchToHome(PIN);
		openGoalsFromResources();
		flow.next(ResourceGoalActivity.class);
		flow.idle();
		flow.clickText(string("get_better_sleep"));
		Activity details = flow.next(LoseWeightGoalDetailsActivity.class);
		flow.idle();
		flow.capture(details);
		// The duration chart: a bar for each of the goal's 84 days, the night's 8 hours on day 36.
		java.lang.reflect.Field field = LoseWeightGoalDetailsActivity.class.getDeclaredField("goalDetailsModel");
		field.setAccessible(true);
		com.selritra.mobile.diabetes.viewmodel.goal.CaloriesAndMacroLineChartModel chart =
				((com.selritra.mobile.diabetes.viewmodel.goal.GoalDetailsModel) field.get(details)).papUsageChartModel;
		assertEquals(84, chart.mPapDataPoints.Count());
		assertEquals(8.0, ((com.selritra.mobile.diabetes.viewmodel.graphs.LogbookXAndYPointsModel) chart.mPapDataPoints.GetItem(35)).y, 0);
	}

	@Test
	public void aMoodGoalRatedFromItsHomeCardNamesItsWeekArrows() throws Exception {
		portal.putGoal(USER, "{GoalType:8,GoalFrequency:{DurationInWeeks:4,DailyFrequency:1,WeeklyFrequency:7}}");
		portal.putHomeTask(USER, "{TaskID:'148',TaskType:148,SubTaskType:0,Title:'My goals',Priority:1}");
		portal.behavioralHealth().putFeedback(1, 0, 10, "Mood noted", "Keep it up.");
		HomeActivity home = flow.launchToHome(PIN);
		// The user has seen the mood rating's introduction before; the card's link opens the rating.
		com.selritra.platform.android.util.PreferenceUtils.setBHRatingScaleIntroPref("{'1':true}");
		flow.click(home.findViewById(R.id.check_bg_bp_tv));
		Activity rating = flow.next(BHMoodRatingScaleActivity.class);
		((android.widget.SeekBar) rating.findViewById(R.id.bh_rating_mood_seekbar)).setProgress(7);
		flow.click(((NavigationBar) rating.findViewById(R.id.global_app_header)).mRightButton);
		flow.click(((NavigationBar) flow.next(BHRTFBMessageActivity.class).findViewById(R.id.global_app_header)).mRightButton);
		awaitScreen(home);
		flow.openTab("Logbook");
		flow.openTab("Home");
		flow.capture(home);
		// In the goal's first week the card moves on to the next week only, and says so.
		View next = home.findViewById(R.id.next_arrow_iv);
		assertTrue(next.isShown() && next.isEnabled());
		assertEquals(string("ACD_for_Next_Week"), next.getContentDescription().toString());
	}

	@Test
	public void anEightWeekActivityGoalsChartShowsAWalkOnItsOwnDay() throws Exception {
		// The care team's eight-week activity goal started forty days ago; a 45-minute walk five
		// days ago reached the portal from another device.
		long day = 24 * 60 * 60 * 1000L;
		long today = System.currentTimeMillis() / day * day;
		portal.putGoal(USER, "{GoalType:9,StartDateTimeInMillis:" + (today - 40 * day) + ",StartDateTimeOlsonId:'UTC',GoalFrequency:"
				+ "{DurationInWeeks:8,DailyFrequency:1,WeeklyFrequency:5,DailyFrequencyInMinutes:30},ActivityGoalDetails:{HashSeparatedHabitList:''}}");
		long walk = today - 5 * day + day / 2;
		portal.user(USER).bloodGlucose.put("{EntryId:'a1',UnixTimeStampInMillis:" + walk + ",EExercise:{EntryId:'a1',CreatedBy:'1001',"
				+ "EntrySourceId:1,PatientId:1001,ExerciseType:1,ExerciseDuration:45,ObservationStatus:1,ObservationDateTime:{UnixTimeStampInMillis:"
				+ walk + ",TimeZoneOffsetInMins:0,OlsonId:'Etc/UTC',CRUDOperation:'U'},CRUDOperation:'U'},CRUDOperation:'U'}");
		portal.learning().put("LearningLibraryList", "{LibraryItemId:'500', ContentType:1, Title:'Articles', DisplayOrder:1}");
		flow.launchToHome(PIN);
		openGoalsFromResources();
		flow.next(ResourceGoalActivity.class);
		flow.idle();
		flow.clickText(string("Be_More_Active_And_Fit"));
		Activity details = flow.next(CaloriesAndMacrosGoalsDetailsActivity.class);
		flow.idle();
		flow.capture(details);
		// The minutes chart: a bar for each of the goal's 56 days, the walk's 45 minutes on day 36.
		Object controller = ((CaloriesAndMacrosGoalsDetailsActivity) details).GetPresenter();
		java.lang.reflect.Field field = controller.getClass().getDeclaredField("goalDetailsModel");
		field.setAccessible(true);
		com.selritra.framework.IIntList minutes = ((com.selritra.mobile.diabetes.viewmodel.goal.GoalDetailsModel) field.get(controller))
				.activityChartModel.mDataPoints;
		assertEquals(56, minutes.Count());
		assertEquals(45, minutes.GetItem(35));
	}

	/** Adds the texts of the shown text views under the view, in order. */
	private static void allTexts(View view, List<String> found) {
		if (view instanceof TextView && view.isShown()) {
			found.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				allTexts(((ViewGroup) view).getChildAt(i), found);
			}
		}
	}

	/** The diary's row of a meal, by the title it shows. */
	private static View mealRow(Activity diary, String meal) {
		RecyclerView list = diary.findViewById(R.id.food_diary_day_view_list);
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView title = list.getChildAt(i).findViewById(R.id.food_diary_add_a_meal_item_view_food_type_textview);
			if (title != null && meal.contentEquals(title.getText())) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("The diary has no " + meal);
	}

	/** Opens the Resources tab and, below its other groups, the goals. */
	private void openGoalsFromResources() throws Exception {
		flow.openTab("Resources");
		RecyclerView list = flow.current.findViewById(R.id.learninglibrary_listview_for_learninglibraryitemlist);
		list.scrollToPosition(list.getAdapter().getItemCount() - 1);
		flow.idle();
		flow.capture(flow.current);
		flow.clickText(string("GLOBAL_LABEL_GOALS"));
	}

	/** Enters an activity of the first type with its duration from home's entry menu. */
	private void enterActivity(HomeActivity home, int minutes) throws Exception {
		Activity entry = flow.openEntry(string("global_label_ACTIVITY"));
		flow.click(((RecyclerView) entry.findViewById(R.id.elog_exercise_type_list)).getChildAt(0));
		flow.click(entry.findViewById(R.id.elog_duration_label).findViewById(R.id.custom_input_field));
		Activity picker = flow.next();
		android.widget.TimePicker time = picker.findViewById(R.id.duration_picker_view_time_picker);
		time.setHour(minutes / 60);
		time.setMinute(minutes % 60);
		flow.click(picker.findViewById(R.id.duration_picker_view_button_set));
		flow.click(((NavigationBar) entry.findViewById(R.id.global_app_header)).mRightButton);
		awaitScreen(home);
	}

	private void awaitScreen(Activity screen) throws Exception {
		for (int i = 0; i < 5 && flow.current != screen; i++) {
			flow.next();
		}
		assertEquals(screen, flow.current);
	}

	private String string(String name) {
		return flow.app.getString(flow.app.getResources().getIdentifier(name, "string", flow.app.getPackageName()));
	}
}
