/*
 * Drives the app through LaunchFlow against a local portal and a food-search server to check two
 * user paths: logging two meals and reading the carbs insights with the portal's message, and
 * narrowing the recipe list with a filter from the portal's categories. Each test gets a fresh
 * portal with one user in setUp, and tearDown closes the flow before that portal stops. The food
 * server lives for the whole class. All data is put on the servers before launchToHome. logMeal
 * walks one meal from its diary row through search, servings and meal details, and serving builds
 * the food server's serving JSON.
 */
package com.selritra.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.CustomInputView;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.learninglibrary.RecipeFilterActivity;
import com.selritra.platform.android.ui.learninglibrary.RecipesGroupListActivity;
import com.selritra.platform.android.ui.meallogger.AddMealActivity;
import com.selritra.platform.android.ui.meallogger.CarbsInsightsActivity;
import com.selritra.platform.android.ui.meallogger.FoodServingSelectionActivity;
import com.selritra.platform.android.ui.meallogger.MealDetailsActivity;
import com.selritra.platform.android.ui.meallogger.NumberOfFoodServingsPicker;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import portal.PortalServer;
import standin.FoodSearchServer;

/**
 * The carbs insights of the meals logged in the food diary, and the recipe list narrowed by a filter
 * the operator's filter categories offer, reached from home as a user reaches them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InsightsAndFilterJobsTest {

	private static final String USER = "sam@example.org";
	/**
	 * The PIN launchToHome types into both fields of the PIN creation screen when the app asks for
	 * one.
	 */
	private static final String PIN = "2468";

	/**
	 * A new portal for each test, started in setUp and stopped in tearDown.
	 */
	private PortalServer portal;
	/** The food database: the app takes the device's TLS setting when it is created, before each test. */
	private static FoodSearchServer foods;
	private LaunchFlow flow;

	@BeforeClass
	public static void startFoodDatabase() throws Exception {
		foods = FoodSearchServer.start();
	}

	@AfterClass
	public static void stopFoodDatabase() {
		foods.stop();
	}

	@After
	public void tearDown() {
		// The flow closes first: close finishes every activity and ticks the looper fifty times,
		// so their work winds up while the portal still answers.
		flow.close();
		portal.stop();
	}

	@Before
	public void setUp() throws Exception {
		portal = PortalServer.start();
		portal.createUser(USER, "Secret-5");
		// No screens folder is passed, so capture saves PNGs only when the screens.dir system
		// property is set.
		flow = new LaunchFlow(portal, null);
		// The flow posts these on the hosted sign-in page; they are the account created just
		// above.
		flow.userName = USER;
		flow.password = "Secret-5";
	}

	@Test
	public void carbsInsightsListTheLoggedFoodsMostCarbsFirstWithThePortalsMessage() throws Exception {
		// Links the portal's meals to the class-wide food server through that server's issueToken.
		portal.meals().useFoodDatabase(foods::issueToken);
		// The food-recognition address in AccessDetails points at this test's portal and not at an
		// outside host.
		portal.putLookup("AccessDetails", "{CalorimamaUrl:'" + portal.url() + "/foodrecognition?token=',CaloriemamaToken:'t'}");
		// The care team's carb range for breakfast (1) and lunch (3).
		for (int meal : new int[] {1, 3}) {
			// Both meals logged below are of these two kinds, so each gets a range of 30 to 60.
			portal.meals().putCarbTarget(portal.user(USER), meal, 30, 60);
		}
		// The note categories the meal details offer.
		portal.putLookup("CommentCategoryList", "[{CommentCategoryId:1,CommentCategoryDescription:'Food',CommentList:[{CommentId:11,CommentLocaleDisplayName:'Big meal'}]}]");
		// Each of entry types 1 to 5 maps to category 1, the only category defined above.
		portal.putLookup("ElogCommentCategoryMappingList", "[{ElogEntryType:1,CommaSeparatedCommentCategoryIds:'1'},{ElogEntryType:2,CommaSeparatedCommentCategoryIds:'1'},"
				+ "{ElogEntryType:3,CommaSeparatedCommentCategoryIds:'1'},{ElogEntryType:4,CommaSeparatedCommentCategoryIds:'1'},{ElogEntryType:5,CommaSeparatedCommentCategoryIds:'1'}]");
		// The app is to replace $highcarbfood with a food name; the check at the end expects Apple
		// there.
		portal.carbInsights().putMessage(7, "Most of your carbs came from $highcarbfood.");
		// Apple has 25 g of carbs per serving, and two servings are logged below.
		foods.putFood("3001", "Apple", "Per 1 medium - Calories: 95kcal | Carbs: 25g", serving(95, 25));
		// Apple Pie has more carbs per serving (42 g) but only one serving is logged.
		foods.putFood("3002", "Apple Pie", "Per 1 slice - Calories: 296kcal | Carbs: 42g", serving(296, 42));
		// Launched only once the portal and the food server hold all the data above.
		flow.launchToHome(PIN);

		// Two meals logged, then the diary's carbs insights: today's foods, most carbs (by the servings eaten) first.
		Activity diary = flow.openEntry("Food");
		logMeal(diary, "Breakfast", "apple", "Apple", 2);
		logMeal(diary, "Lunch", "pie", "Apple Pie", 1);
		flow.capture(diary);
		// next fails with an AssertionError if the tap brings up any screen other than
		// CarbsInsightsActivity.
		flow.click(diary.findViewById(R.id.tvCarbInsights));
		Activity insights = flow.next(CarbsInsightsActivity.class);
		flow.capture(insights);
		List<String> names = new ArrayList<>();
		// Collects the shown food-name texts of the list's rows in view order.
		LaunchFlow.texts(insights.findViewById(R.id.rvCarbInsights), R.id.tvFoodName, names);
		// Apple comes first: 2 × 25 g = 50 g beats the pie's 1 × 42 g, though the pie has more
		// carbs per serving.
		assertEquals(List.of("Apple", "Apple Pie"), names);
		assertEquals(View.GONE, insights.findViewById(R.id.tvEmptyListLabel).getVisibility());
		// The portal's insight message names the food with the most carbs.
		View arrow = insights.findViewById(R.id.viCarbInsightsBottomSheetButton);
		// await keeps stepping the flow until the sheet button is enabled.
		flow.await(arrow::isEnabled);
		flow.click(arrow);
		flow.idle();
		// The message sheet is found through the fragment tag under which the activity adds it.
		androidx.fragment.app.Fragment sheet = ((androidx.fragment.app.FragmentActivity) insights).getSupportFragmentManager()
				.findFragmentByTag("CarbInsightMessageFragm");
		android.webkit.WebView message = sheet.getView().findViewById(R.id.description);
		// The WebView's shadow keeps the HTML last loaded with loadDataWithBaseURL. The
		// placeholder must already hold Apple, the food with 50 g.
		assertTrue(org.robolectric.Shadows.shadowOf(message).getLastLoadDataWithBaseURL().data.contains("Most of your carbs came from Apple."));
		// Closing the sheet and idling lets it go before tearDown closes the flow.
		flow.click(sheet.getView().findViewById(R.id.viewCarbInsightsBottomSheetClose));
		flow.idle();
	}

	@Test
	public void aFilterPickedFromTheOperatorsCategoriesNarrowsTheRecipes() throws Exception {
		// One category, Diet, with two filter types; the test picks the one shown as Vegetarian.
		portal.putLookup("RecipeFilterCategoryDTOList", "[{FilterCategoryName:'Diet',FilterTypeList:["
				+ "{DisplayName:'Vegetarian',Description:'No meat',Value:'veggie'},{DisplayName:'Soups',Description:'Bowls',Value:'soup'}]}]");
		// Two breakfast recipes and one lunch recipe. After filtering, the two Veggie titles are
		// expected to stay and Oat porridge to go.
		portal.meals().putRecipe("2", "Breakfast", "{ItemId:'501',Title:'Oat porridge',Calories:'210',Carbohydrate:'36',"
				+ "Ingredients:'1 cup oats',Instructions:'Simmer.',RecipeServes:'2'}");
		portal.meals().putRecipe("2", "Breakfast", "{ItemId:'502',Title:'Veggie omelette',Calories:'180',Carbohydrate:'4',"
				+ "Ingredients:'2 eggs',Instructions:'Fry.',RecipeServes:'1'}");
		portal.meals().putRecipe("13", "Lunch", "{ItemId:'601',Title:'Veggie lentil soup',Calories:'250',Carbohydrate:'40',"
				+ "Ingredients:'1 cup lentils',Instructions:'Boil.',RecipeServes:'4'}");
		flow.launchToHome(PIN);
		flow.openTab("Resources");
		// The row is found by the string resource's text, so the tap follows the app's own
		// wording.
		flow.clickText(flow.current.getString(R.string.LearningLibrary_search_Healthy_Recipes_Title));
		Activity recipes = flow.next(RecipesGroupListActivity.class);
		assertNotNull(flow.viewWithText("Oat porridge"));
		// The navigation bar's right button opens the filter screen.
		flow.click(((NavigationBar) recipes.findViewById(R.id.recipe_nav_bar)).mRightButton);
		Activity filter = flow.next(RecipeFilterActivity.class);
		// viewWithText finds only shown views, so Vegetarian is looked up only after Diet is
		// tapped.
		flow.clickText("Diet");
		flow.capture(filter);
		flow.clickText("Vegetarian");
		flow.capture(filter);
		// Applying brings back the recipe list. next accepts it because the filter screen was
		// current.
		flow.click(filter.findViewById(R.id.apply_healthy_filter));
		flow.next(RecipesGroupListActivity.class);
		// The list changes after the filter, so the test waits for both the lentil soup to appear
		// and the porridge to go instead of checking at once.
		flow.await(() -> flow.viewWithText("Veggie lentil soup") != null && flow.viewWithText("Oat porridge") == null);
		flow.capture(recipes);
		assertNotNull(flow.viewWithText("Veggie omelette"));
		// The chosen filter's display name shows on the list as well.
		assertNotNull(flow.viewWithText("Vegetarian"));
	}

	/** Logs the servings of the food found by the search as the meal of the diary's row. */
	private void logMeal(Activity diary, String meal, String search, String food, int servings) throws Exception {
		// Scans the day list's laid-out rows for the one whose type title reads the meal name and
		// taps its add button. With no match nothing is tapped, and the next call below fails
		// after its wait.
		RecyclerView meals = diary.findViewById(R.id.food_diary_day_view_list);
		for (int i = 0; i < meals.getChildCount(); i++) {
			android.widget.TextView title = meals.getChildAt(i).findViewById(R.id.food_diary_add_a_meal_item_view_food_type_textview);
			// Rows without a type title are skipped.
			if (title != null && meal.contentEquals(title.getText())) {
				flow.click(meals.getChildAt(i).findViewById(R.id.food_diary_add_a_meal_button_layout));
			}
		}
		Activity add = flow.next(AddMealActivity.class);
		// The TabLayout's first child is its strip of tab views, so this taps the second tab.
		flow.click(((ViewGroup) ((TabLayout) add.findViewById(R.id.add_meal_tab_layout)).getChildAt(0)).getChildAt(1));
		AutoCompleteTextView searchBar = add.findViewById(R.id.add_meal_search_autocomplete_textview);
		flow.type(searchBar, search);
		// Typing only sets the text; the search runs on the keyboard's search action.
		searchBar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// Waits until a result row reads exactly the food name.
		flow.await(() -> flow.viewWithText(food) != null);
		flow.clickText(food);
		Activity serving = flow.next(FoodServingSelectionActivity.class);
		// The servings field opens a picker screen of its own instead of taking typed text.
		flow.click(((CustomInputView) serving.findViewById(R.id.number_of_servings_value_spinner)).getInputView());
		Activity picker = flow.next(NumberOfFoodServingsPicker.class);
		((NumberPicker) picker.findViewById(R.id.months_and_days_picker)).setValue(servings);
		flow.click(picker.findViewById(R.id.done_label));
		flow.click(serving.findViewById(R.id.right_button));
		Activity details = flow.next(MealDetailsActivity.class);
		// Saves the meal from the meal details screen.
		flow.click(details.findViewById(R.id.navigationbar_button_for_rightsideaction));
		// When saving leaves another screen in front, one more next waits for the one that
		// follows, which the caller takes to be the diary.
		if (flow.current != diary) {
			flow.next();
		}
	}

	/** One serving as the food database gives it. */
	private static JsonObject serving(double calories, double carbs) {
		// Field names are those of the food server's serving entries. Each serving is one unit
		// described as "1 serving".
		JsonObject serving = new JsonObject();
		serving.addProperty("measurement_description", "1 serving");
		serving.addProperty("number_of_units", 1);
		serving.addProperty("calories", calories);
		serving.addProperty("carbohydrate", carbs);
		return serving;
	}
}
