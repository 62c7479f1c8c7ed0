package com.selritra.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.CustomInputView;
import com.selritra.platform.android.ui.learninglibrary.RecipeActivity;
import com.selritra.platform.android.ui.learninglibrary.RecipesGroupListActivity;
import com.selritra.platform.android.ui.meallogger.AddMealActivity;
import com.selritra.platform.android.ui.meallogger.FoodDiaryActivity;
import com.selritra.platform.android.ui.meallogger.FoodServingSelectionActivity;
import com.selritra.platform.android.ui.meallogger.MealDetailsActivity;
import com.selritra.platform.android.ui.meallogger.NumberOfFoodServingsPicker;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanEntryDTO;
import com.selritra.platform.android.ui.mealplanner.MealPlanEntryActivity;
import com.selritra.platform.android.ui.mealplanner.MealPlanFoodSearchActivity;
import com.selritra.platform.android.ui.mealplanner.MealPlanWeeklyDetailsActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import portal.PortalServer;
import standin.FoodSearchServer;

/**
 * The food diary, meal logging, the meal planner and recipes, reached from home as a user reaches
 * them, against the portal stand-in and the food search stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FoodJobsTest {

	private static final String USER = "robin@example.org";
	private static final String PASSWORD = "Secret-3";
	private static final String PIN = "4680";

	private PortalServer portal;
	/** The food database: the app takes the device's TLS setting when it is created, before each test. */
	private static FoodSearchServer foods;
	private LaunchFlow flow;

	@Before
	public void setUp() throws Exception {
		portal = PortalServer.start();
		portal.createUser(USER, PASSWORD);
		portal.meals().useFoodDatabase(foods::issueToken);
		// The access details the food diary reads (its photo recognition address: no photo is taken here).
		portal.putLookup("AccessDetails", "{CalorimamaUrl:'" + portal.url() + "/foodrecognition?token=',CaloriemamaToken:'t'}");
		// The care team's carb range for breakfast (1), lunch (3) and dinner (5).
		for (int meal : new int[] {1, 3, 5}) {
			portal.meals().putCarbTarget(portal.user(USER), meal, 30, 60);
		}
		flow = new LaunchFlow(portal, null);
		flow.userName = USER;
		flow.password = PASSWORD;
	}

	@After
	public void tearDown() {
		flow.close();
		portal.stop();
	}

	@BeforeClass
	public static void startFoodDatabase() throws Exception {
		foods = FoodSearchServer.start();
	}

	@AfterClass
	public static void stopFoodDatabase() {
		foods.stop();
	}

	@Test
	public void mealsFromTheFoodDatabaseAndFromRecentFoodsAreLoggedStoredShownAndSent() throws Exception {
		foods.putFood("3001", "Apple", "Per 1 medium - Calories: 95kcal | Carbs: 25.13g", serving("1 medium", 1, 95, 25.13, 0.31, 0.47, 2),
				serving("100 g", 100, 52, 13.81, 0.17, 0.26, 1));
		foods.putFood("3002", "Apple Pie", "Per 1 slice - Calories: 296kcal | Carbs: 42.5g", serving("1 slice", 1, 296, 42.5, 13.75, 2.4, 252));
		// The note categories the entry screens offer (the meal details' notes among them).
		portal.putLookup("CommentCategoryList", "[{CommentCategoryId:1,CommentCategoryDescription:'Food',CommentList:[{CommentId:11,CommentLocaleDisplayName:'Big meal'}]},"
				+ "{CommentCategoryId:2,CommentCategoryDescription:'Schedule',CommentList:[{CommentId:21,CommentLocaleDisplayName:'Travel'}]}]");
		portal.putLookup("ElogCommentCategoryMappingList", "[{ElogEntryType:1,CommaSeparatedCommentCategoryIds:'1,2'},{ElogEntryType:2,CommaSeparatedCommentCategoryIds:'1,2'},"
				+ "{ElogEntryType:3,CommaSeparatedCommentCategoryIds:'1,2'},{ElogEntryType:4,CommaSeparatedCommentCategoryIds:'1,2'},{ElogEntryType:5,CommaSeparatedCommentCategoryIds:'1,2'}]");
		flow.launchToHome(PIN);
		Activity diary = flow.openEntry("Food");
		assertTrue(diary instanceof FoodDiaryActivity);
		flow.capture(diary);
		// The fruits row's serving-size link reads its label.
		assertTrue(flow.viewWithText(diary.getString(R.string.FoodDiaryView_label_fruit)) != null);

		logMeal(diary, "Breakfast", "apple", "Apple", 2, false);
		logMeal(diary, "Lunch", "pie", "Apple Pie", 1, true);
		// Dinner from the foods logged recently: a tap adds one, Done goes on to the meal's details.
		flow.click(mealRow(diary, "Dinner").findViewById(R.id.food_diary_add_a_meal_button_layout));
		Activity add = flow.next(AddMealActivity.class);
		flow.click(((ViewGroup) ((TabLayout) add.findViewById(R.id.add_meal_tab_layout)).getChildAt(0)).getChildAt(0));
		RecyclerView recent = add.findViewById(R.id.recent_meal_recycler_view);
		for (int i = 0; i < 100 && recent.getChildCount() == 0; i++) {
			flow.idle();
		}
		flow.capture(add);
		flow.clickText("Apple Pie");
		flow.click(add.findViewById(R.id.navigationbar_button_for_rightsideaction));
		Activity details = flow.next(MealDetailsActivity.class);
		flow.capture(details);
		flow.click(details.findViewById(R.id.navigationbar_button_for_rightsideaction));
		assertSame(diary, flow.current == diary ? diary : flow.next());

		// Stored, shown in the diary and sent, each meal with its food and servings.
		assertEquals(3, DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getElogFoodItemDAO().GetAllRecords().Count());
		flow.capture(diary);
		assertEquals("50", totalShown(diary, "Breakfast"));
		assertEquals("43", totalShown(diary, "Lunch"));
		assertEquals("43", totalShown(diary, "Dinner"));
		List<String> ids = portal.user(USER).bloodGlucose.ids();
		assertEquals(3, ids.size());
		Map<Integer, JsonObject> sent = new HashMap<>();
		for (String id : ids) {
			JsonObject carbs = JsonParser.parseString(portal.user(USER).bloodGlucose.get(id)).getAsJsonObject().getAsJsonObject("ECarbs");
			JsonObject food = carbs.getAsJsonArray("ElogFoodItemList").get(0).getAsJsonObject();
			sent.put(food.get("ActivityTypeId").getAsInt(), food);
			assertEquals(food.get("ActivityTypeId").getAsInt(), carbs.get("ActivityTypeId").getAsInt());
		}
		assertEquals("Apple", sent.get(1).get("FoodName").getAsString());
		assertEquals(2.0, sent.get(1).get("ServingsConsumed").getAsDouble(), 0);
		assertEquals("1 medium", sent.get(1).get("ServingType").getAsString());
		assertEquals("Apple Pie", sent.get(3).get("FoodName").getAsString());
		assertEquals(1.0, sent.get(3).get("ServingsConsumed").getAsDouble(), 0);
		assertEquals("Apple Pie", sent.get(5).get("FoodName").getAsString());
		// The foods were looked up in the food database by name, then by id.
		assertTrue(foods.requests.toString(), foods.requests.stream().anyMatch(query -> query.contains("search_expression=pie")));
		assertTrue(foods.requests.toString(), foods.requests.stream().anyMatch(query -> query.contains("method=food.get.v2")
				&& query.contains("food_id=3002")));
	}

	@Test
	public void recipesPutOnThePortalAreListedInTheirGroupsAndOpenFromResources() throws Exception {
		portal.meals().putRecipe("2", "Breakfast", "{ItemId:'501',Title:'Oat porridge',Calories:'210',Carbohydrate:'36',"
				+ "Ingredients:'1 cup oats, 2 cups milk',Instructions:'Simmer the oats in the milk for 5 minutes.',RecipeServes:'2'}");
		portal.meals().putRecipe("2", "Breakfast", "{ItemId:'502',Title:'Veggie omelette',Calories:'180',Carbohydrate:'4',"
				+ "Ingredients:'2 eggs, 1 pepper',Instructions:'Whisk the eggs, add the pepper and fry.',RecipeServes:'1'}");
		portal.meals().putRecipe("13", "Lunch", "{ItemId:'601',Title:'Lentil soup',Calories:'250',Carbohydrate:'40',"
				+ "Ingredients:'1 cup lentils, 1 onion',Instructions:'Boil the lentils with the onion for 20 minutes.',RecipeServes:'4'}");
		flow.launchToHome(PIN);
		flow.openTab("Resources");
		flow.capture(flow.current);
		flow.clickText(flow.current.getString(R.string.LearningLibrary_search_Healthy_Recipes_Title));
		Activity recipes = flow.next(RecipesGroupListActivity.class);
		flow.capture(recipes);
		assertTrue(flow.viewWithText("Breakfast") != null);
		assertTrue(flow.viewWithText("Lunch") != null);
		assertTrue(flow.viewWithText("Veggie omelette") != null);
		// Each recipe shows its carbs from the recipe record the portal sent with it.
		assertTrue(flow.viewWithText("Carbs: 4") != null);
		// Favoured from its row in the list, then no longer, a recipe is stored so.
		for (int status : new int[] {1, 0}) {
			flow.click(recipeHeart("Veggie omelette"));
			assertEquals(status, DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRecipeDAO().GetRecord("502").FavoriteStatus);
			// The list drawn again shows the heart of that status.
			assertEquals(status == 1 ? R.drawable.fav_recipes_heart_1 : R.drawable.group_8_copy, org.robolectric.Shadows.shadowOf(
					recipeHeart("Veggie omelette").getDrawable()).getCreatedFromResId());
		}
		// The search box finds the recipes by name on the portal; its clear icon brings the groups back.
		flow.click(recipes.findViewById(R.id.llFindEdit));
		flow.type(recipes.findViewById(R.id.search_recipe_edittext), "soup");
		flow.click(recipes.findViewById(R.id.recipe_search_image));
		flow.await(() -> flow.viewWithText("Lentil soup") != null && flow.viewWithText("Oat porridge") == null);
		flow.capture(recipes);
		flow.click(recipes.findViewById(R.id.clear_icon));
		assertTrue(flow.viewWithText("Oat porridge") != null);
		// See all of a group shows that group alone.
		flow.click(seeAllOf(recipes, "Lunch"));
		assertTrue(flow.viewWithText("Oat porridge") == null);
		flow.clickText("Lentil soup");
		Activity recipe = flow.next(RecipeActivity.class);
		flow.capture(recipe);
		assertEquals("Lentil soup", ((TextView) recipe.findViewById(R.id.learning_library_recipeitem_textview_for_recipename)).getText().toString());
		assertTrue(flow.viewWithText("250") != null);
		// Favoured, the recipe is stored and sent so.
		View favourite = recipe.findViewById(R.id.recipe_imageView_for_fav_icon);
		flow.click(favourite);
		assertTrue(favourite.isSelected());
		flow.await(() -> portal.user(USER).postedTo("service/api/portallearninglibrary/updateresourceattribute").stream()
				.map(body -> JsonParser.parseString(body).getAsJsonObject())
				.anyMatch(body -> body.get("ResourceId").getAsString().equals("601") && body.get("IsFavorite").getAsInt() == 1));
		assertEquals(1, DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getRecipeDAO().GetRecord("601").FavoriteStatus);
	}

	/** The See all link of the recipe group with the title. */
	private static View seeAllOf(Activity recipes, String group) {
		RecyclerView groups = recipes.findViewById(R.id.recipe_group_list_view);
		for (int i = 0; i < groups.getChildCount(); i++) {
			if (group.contentEquals(((TextView) groups.getChildAt(i).findViewById(R.id.group_type_text)).getText())) {
				return groups.getChildAt(i).findViewById(R.id.see_all_text);
			}
		}
		throw new AssertionError("No group " + group);
	}

	@Test
	public void foodsPlannedFromTheFoodDiaryAreStoredShownInTheDaysMealsAndSent() throws Exception {
		foods.putFood("3001", "Apple", "Per 1 medium - Calories: 95kcal | Carbs: 25.13g", serving("1 medium", 1, 95, 25.13, 0.31, 0.47, 2));
		foods.putFood("3002", "Apple Pie", "Per 1 slice - Calories: 296kcal | Carbs: 42.5g", serving("1 slice", 1, 296, 42.5, 13.75, 2.4, 252));
		// The planner opens once the learning library holds content (a recipe here).
		portal.meals().putRecipe("2", "Breakfast", "{ItemId:'501',Title:'Oat porridge',Calories:'210',Carbohydrate:'36',"
				+ "Ingredients:'1 cup oats, 2 cups milk',Instructions:'Simmer the oats in the milk for 5 minutes.',RecipeServes:'2'}");
		flow.launchToHome(PIN);
		Activity diary = flow.openEntry("Food");
		flow.capture(diary);
		flow.click(diary.findViewById(R.id.meal_planner_entry));
		Activity weeks = flow.next(MealPlanWeeklyDetailsActivity.class);
		flow.capture(weeks);
		android.app.Dialog intro = flow.awaitDialog(null);
		flow.click(intro.findViewById(R.id.button_create_mealplan));
		flow.capture(weeks);
		flow.click(weeks.findViewById(R.id.create_button));
		Activity entry = flow.next(MealPlanEntryActivity.class);
		android.app.Dialog overlay = flow.closePlannerIntro(intro);
		flow.capture(entry);
		planFood(entry, overlay, "Breakfast", "apple", "Apple");
		planFood(entry, ShadowDialog.getLatestDialog(), "Lunch", "pie", "Apple Pie");
		flow.capture(entry);

		// Stored, shown in the day's meals and sent, one week's plan with both foods.
		MealPlanEntryDTO stored = (MealPlanEntryDTO) DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMealPlanEntryDAO().GetAllRecords().GetItem(0);
		assertEquals(2, stored.MealPlanDayItemList.Count());
		assertTrue(flow.viewWithText("Apple") != null);
		assertTrue(flow.viewWithText("Apple Pie") != null);
		List<JsonObject> sent = portal.meals().plans.entries(portal.user(USER));
		assertEquals(1, sent.size());
		assertEquals(stored.EntryId, sent.get(0).get("EntryId").getAsString());
		assertEquals(2, sent.get(0).getAsJsonArray("MealPlanDayItemList").size());
		assertEquals("Apple Pie", portal.meals().plans.food(portal.user(USER), "3002").get("FoodName").getAsString());
		// Back in the weeks, the planned week is listed with its plan.
		flow.click(((NavigationBar) entry.findViewById(R.id.global_app_header)).mLeftAction);
		assertSame(weeks, flow.current == weeks ? weeks : flow.next());
		flow.idle();
		flow.capture(weeks);
		assertTrue(flow.viewWithText(weeks.getString(R.string.View_meal_plan)) != null);
	}

	/** Taps the meal's add button in the plan, searches the food database and picks the food; the plan comes back. */
	private void planFood(Activity entry, android.app.Dialog before, String meal, String query, String food) throws Exception {
		RecyclerView meals = entry.findViewById(R.id.recyclerview_dailywise_meal_list);
		View row = null;
		for (int i = 0; i < meals.getChildCount(); i++) {
			if (meal.contentEquals(((TextView) meals.getChildAt(i).findViewById(R.id.meal_type_textview)).getText())) {
				row = meals.getChildAt(i);
			}
		}
		flow.click(row.findViewById(R.id.layout_for_add_food));
		android.app.Dialog options = flow.awaitDialog(before);
		flow.click(options.findViewById(R.id.searchDatabase));
		Activity search = flow.next(MealPlanFoodSearchActivity.class);
		flow.click(((ViewGroup) ((TabLayout) search.findViewById(R.id.meal_planner_tab_layout)).getChildAt(0)).getChildAt(1));
		assertTrue(flow.viewWithText(search.getString(R.string.LBL_SCAN_BARCODE)) != null);
		AutoCompleteTextView searchBar = search.findViewById(R.id.add_meal_search_autocomplete_textview);
		flow.type(searchBar, query);
		searchBar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		RecyclerView results = search.findViewById(R.id.add_meal_search_result_list);
		for (int i = 0; i < 100 && (results.getChildCount() == 0 || !results.isShown()); i++) {
			flow.idle();
		}
		flow.capture(search);
		flow.clickText(food);
		assertSame(entry, flow.current == entry ? entry : flow.next());
	}

	/**
	 * Taps the meal's add button in the diary, searches the food database, picks the food and the
	 * number of servings (first trying none, which the app refuses with its message, when asked)
	 * and saves the meal; the diary comes back.
	 */
	private void logMeal(Activity diary, String meal, String search, String food, int servings, boolean tryNone) throws Exception {
		flow.click(mealRow(diary, meal).findViewById(R.id.food_diary_add_a_meal_button_layout));
		Activity add = flow.next(AddMealActivity.class);
		TabLayout tabs = add.findViewById(R.id.add_meal_tab_layout);
		flow.click(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
		AutoCompleteTextView searchBar = add.findViewById(R.id.add_meal_search_autocomplete_textview);
		flow.type(searchBar, search);
		searchBar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		RecyclerView results = add.findViewById(R.id.add_meal_search_result_list);
		for (int i = 0; i < 100 && (results.getChildCount() == 0 || !results.isShown()); i++) {
			flow.idle();
		}
		flow.capture(add);
		flow.clickText(food);
		Activity serving = flow.next(FoodServingSelectionActivity.class);
		assertEquals(food, ((TextView) serving.findViewById(R.id.food_name_label)).getText().toString());
		if (tryNone) {
			flow.click(serving.findViewById(R.id.right_button));
			Activity message = flow.next();
			flow.capture(message);
			assertTrue(flow.viewWithText(serving.getString(R.string.Serving_Selectnio_Invalid_quantity_LBL)) != null);
			flow.clickText(serving.getString(R.string.global_label_OK));
			assertSame(serving, flow.current == serving ? serving : flow.next());
		}
		flow.click(((CustomInputView) serving.findViewById(R.id.number_of_servings_value_spinner)).getInputView());
		Activity picker = flow.next(NumberOfFoodServingsPicker.class);
		flow.capture(picker);
		((NumberPicker) picker.findViewById(R.id.months_and_days_picker)).setValue(servings);
		flow.click(picker.findViewById(R.id.done_label));
		flow.capture(serving);
		flow.click(serving.findViewById(R.id.right_button));
		Activity details = flow.next(MealDetailsActivity.class);
		flow.capture(details);
		flow.click(details.findViewById(R.id.navigationbar_button_for_rightsideaction));
		assertSame(diary, flow.current == diary ? diary : flow.next());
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

	/** The total a meal's row shows (its carbs). */
	private static String totalShown(Activity diary, String meal) {
		return ((TextView) mealRow(diary, meal).findViewById(R.id.food_diary_add_a_meal_item_view_total_grams)).getText().toString();
	}

	/** A serving of a food as the food database gives it. */
	private static JsonObject serving(String description, double units, double calories, double carbs, double fat,
			double protein, double sodium) {
		JsonObject serving = new JsonObject();
		serving.addProperty("measurement_description", description);
		serving.addProperty("number_of_units", units);
		serving.addProperty("calories", calories);
		serving.addProperty("carbohydrate", carbs);
		serving.addProperty("fat", fat);
		serving.addProperty("protein", protein);
		serving.addProperty("sodium", sodium);
		return serving;
	}

	/** The favourite heart on the recipe list's row of that recipe. */
	private android.widget.ImageView recipeHeart(String recipe) {
		View row = flow.viewWithText(recipe);
		while (row.findViewById(R.id.recipe_fav_image) == null) {
			row = (View) row.getParent();
		}
		return row.findViewById(R.id.recipe_fav_image);
	}
}
