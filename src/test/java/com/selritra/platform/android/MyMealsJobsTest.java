package com.selritra.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.FoodItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanDayItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanEntryDTO;
import com.selritra.platform.android.ui.customcomponents.CustomInputView;
import com.selritra.platform.android.ui.meallogger.AddMealActivity;
import com.selritra.platform.android.ui.meallogger.CustomFoodEntryActivity;
import com.selritra.platform.android.ui.meallogger.FoodServingSelectionActivity;
import com.selritra.platform.android.ui.meallogger.MealDetailsActivity;
import com.selritra.platform.android.ui.meallogger.NumberOfFoodServingsPicker;
import com.selritra.platform.android.ui.meallogger.ScanMealActivity;
import com.selritra.platform.android.ui.mealplanner.CustomMealActivity;
import com.selritra.platform.android.ui.mealplanner.MealPlanEntryActivity;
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

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;
import portal.PortalServer;
import standin.FoodSearchServer;

/**
 * Custom foods, my meals, the barcode scan and the meal planner's own foods, reached from the food diary as a user reaches
 * them, against the portal stand-in, the food search stand-in and the barcode scanner stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyMealsJobsTest {

	private static final String USER = "kim@example.org";
	private static final String PASSWORD = "Secret-5";
	private static final String PIN = "5791";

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
		// The note categories the meal details offer.
		portal.putLookup("CommentCategoryList", "[{CommentCategoryId:1,CommentCategoryDescription:'Food',CommentList:[{CommentId:11,CommentLocaleDisplayName:'Big meal'}]}]");
		portal.putLookup("ElogCommentCategoryMappingList", "[{ElogEntryType:1,CommaSeparatedCommentCategoryIds:'1'},{ElogEntryType:2,CommaSeparatedCommentCategoryIds:'1'},"
				+ "{ElogEntryType:3,CommaSeparatedCommentCategoryIds:'1'},{ElogEntryType:4,CommaSeparatedCommentCategoryIds:'1'},{ElogEntryType:5,CommaSeparatedCommentCategoryIds:'1'}]");
		// The care team's carb range for breakfast (1) and lunch (3).
		for (int meal : new int[] {1, 3}) {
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
	public void aFoodTheUserMakesUpIsSavedLoggedSentAndListedInRecentFoods() throws Exception {
		// The serving kinds a food the user makes up comes in.
		portal.putLookup("CustomFoodServingTypeList", "[{ServingTypeName:'serving',ServingTypeDisplayName:'Serving',DisplayOrder:1},"
				+ "{ServingTypeName:'cup',ServingTypeDisplayName:'Cup',DisplayOrder:2}]");
		flow.launchToHome(PIN);
		Activity diary = flow.openEntry("Food");
		Activity add = openAddMeal(diary, "Breakfast");
		search(add, "granola", null);
		flow.click(add.findViewById(R.id.add_meal_search_add_this_food));
		Activity entry = flow.next(CustomFoodEntryActivity.class);
		TextView name = entry.findViewById(R.id.custom_food_entry_view_header_textview);
		assertEquals("granola", name.getText().toString());
		// No name: the app's own message.
		flow.type(name, "");
		flow.type(field(entry, R.id.custom_food_entry_view_for_carbs), "29");
		flow.type(field(entry, R.id.custom_food_entry_view_for_calories), "190");
		flow.type(field(entry, R.id.custom_food_entry_view_for_fat), "7");
		// Protein typed with its unit is not a number: its range message, not the fat's 7.
		flow.type(field(entry, R.id.custom_food_entry_view_for_protein), "5g");
		flow.click(entry.findViewById(R.id.navigationbar_button_for_rightsideaction));
		flow.capture(entry);
		assertTrue(flow.viewWithText(entry.getString(R.string.CustomFoodEntry_NAME_ERROR)) != null);
		assertTrue(entry.findViewById(R.id.custom_food_entry_view_for_protein).findViewById(R.id.custom_food_entry_item_view_error_text_view).isShown());
		flow.type(field(entry, R.id.custom_food_entry_view_for_protein), "5");
		flow.type(name, "Granola bar");
		flow.click(entry.findViewById(R.id.navigationbar_button_for_rightsideaction));
		logServings(diary, flow.next(FoodServingSelectionActivity.class), 2);

		// Stored as the user's food, logged and sent, the food and the meal.
		IWDObjectList stored = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFoodItemDAO().GetAllRecords();
		assertEquals(1, stored.Count());
		assertEquals("Granola bar", ((FoodItemDTO) stored.GetItem(0)).FoodName);
		List<JsonObject> sentFoods = portal.meals().myMeals.customFoods(portal.user(USER));
		assertEquals(1, sentFoods.size());
		assertEquals("Granola bar", sentFoods.get(0).get("FoodName").getAsString());
		assertEquals(29.0, sentFoods.get(0).get("Carbs").getAsDouble(), 0);
		assertEquals(190.0, sentFoods.get(0).get("Calories").getAsDouble(), 0);
		flow.capture(diary);
		assertEquals("58", totalShown(diary, "Breakfast"));

		// Listed in the recent foods for the next meal, and logged from there.
		add = openAddMeal(diary, "Lunch");
		flow.click(((ViewGroup) ((TabLayout) add.findViewById(R.id.add_meal_tab_layout)).getChildAt(0)).getChildAt(0));
		RecyclerView recent = add.findViewById(R.id.recent_meal_recycler_view);
		for (int i = 0; i < 100 && recent.getChildCount() == 0; i++) {
			flow.idle();
		}
		flow.capture(add);
		flow.clickText("Granola bar");
		flow.click(add.findViewById(R.id.navigationbar_button_for_rightsideaction));
		saveMealDetails(diary);
		assertEquals("58", totalShown(diary, "Lunch"));
		List<JsonObject> meals = sentMeals();
		assertEquals(2, meals.size());
		for (JsonObject meal : meals) {
			JsonObject food = meal.getAsJsonArray("ElogFoodItemList").get(0).getAsJsonObject();
			assertEquals("Granola bar", food.get("FoodName").getAsString());
			assertEquals(2.0, food.get("ServingsConsumed").getAsDouble(), 0);
		}
	}

	@Test
	public void aMealOfTwoFoodsIsSavedAsMyMealAndLoggedAgainFromMyMeals() throws Exception {
		foods.putFood("3001", "Apple", "Per 1 medium - Calories: 95kcal | Carbs: 25.13g", serving("1 medium", 1, 95, 25.13, 0.31, 0.47, 2));
		foods.putFood("3002", "Apple Pie", "Per 1 slice - Calories: 296kcal | Carbs: 42.5g", serving("1 slice", 1, 296, 42.5, 13.75, 2.4, 252));
		flow.launchToHome(PIN);
		Activity diary = flow.openEntry("Food");
		Activity add = openAddMeal(diary, "Breakfast");
		search(add, "apple", "Apple");
		flow.clickText("Apple");
		Activity details = pickServings(flow.next(FoodServingSelectionActivity.class), 1);
		// A second food for the same meal.
		flow.click(details.findViewById(R.id.food_details_add_another_food_label));
		add = flow.next(AddMealActivity.class);
		search(add, "pie", "Apple Pie");
		flow.clickText("Apple Pie");
		details = pickServings(flow.next(FoodServingSelectionActivity.class), 1);
		// Starred as one of my meals, then saved.
		flow.click(details.findViewById(R.id.food_details_mymeal_fav_image));
		flow.capture(details);
		flow.click(details.findViewById(R.id.navigationbar_button_for_rightsideaction));
		assertSame(diary, flow.current == diary ? diary : flow.next());

		MealDTO stored = (MealDTO) DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMealDAO().GetAllRecords().GetItem(0);
		assertEquals(2, stored.MealItemList.Count());
		List<JsonObject> sent = portal.meals().myMeals.meals(portal.user(USER));
		assertEquals(1, sent.size());
		assertEquals(stored.MealId, sent.get(0).get("MealId").getAsString());
		assertEquals(2, sent.get(0).getAsJsonArray("MealItemList").size());

		// Logged again for lunch from my meals: both foods.
		add = openAddMeal(diary, "Lunch");
		flow.click(((ViewGroup) ((TabLayout) add.findViewById(R.id.add_meal_tab_layout)).getChildAt(0)).getChildAt(2));
		flow.capture(add);
		flow.clickText(stored.Name);
		flow.click(add.findViewById(R.id.navigationbar_button_for_rightsideaction));
		saveMealDetails(diary);
		flow.capture(diary);
		assertEquals(totalShown(diary, "Breakfast"), totalShown(diary, "Lunch"));
		assertEquals("68", totalShown(diary, "Lunch"));
		List<JsonObject> meals = sentMeals();
		assertEquals(2, meals.size());
		for (JsonObject meal : meals) {
			JsonArray logged = meal.getAsJsonArray("ElogFoodItemList");
			assertEquals(2, logged.size());
		}
	}

	@Test
	public void aScannedBarcodeIsLookedUpInTheFoodDatabaseAndTheFoodLogged() throws Exception {
		foods.putFood("3003", "Oat Crunch Cereal", "Per 1 cup - Calories: 210kcal | Carbs: 44g", serving("1 cup", 1, 210, 44, 2.5, 5, 190));
		foods.putBarcode("5012345678900", "3003");
		flow.launchToHome(PIN);
		Activity diary = flow.openEntry("Food");
		Activity add = openAddMeal(diary, "Breakfast");
		flow.click(((ViewGroup) ((TabLayout) add.findViewById(R.id.add_meal_tab_layout)).getChildAt(0)).getChildAt(1));
		flow.clickText(add.getString(R.string.LBL_SCAN_BARCODE));
		Activity scan = flow.next(ScanMealActivity.class);
		flow.capture(scan);

		// A barcode the database does not know: the app says so and offers another scan.
		assertTrue(ZXingScannerView.present("4006381333931"));
		View noResult = scan.findViewById(R.id.add_meal_scan_no_result_view);
		flow.await(noResult::isShown);
		flow.capture(scan);
		flow.click(scan.findViewById(R.id.add_meal_scan_again_label));
		assertTrue(ZXingScannerView.present("5012345678900"));
		View found = scan.findViewById(R.id.add_meal_scan_food_details_view);
		flow.await(found::isShown);
		flow.capture(scan);
		assertEquals("Oat Crunch Cereal", ((TextView) scan.findViewById(R.id.scan_food_info_foodname)).getText().toString());
		flow.click(scan.findViewById(R.id.navigationbar_button_for_rightsideaction));
		logServings(diary, flow.next(FoodServingSelectionActivity.class), 1);

		// Stored, shown and sent as a scanned food.
		ElogFoodItemDTO stored = (ElogFoodItemDTO) DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getElogFoodItemDAO().GetAllRecords().GetItem(0);
		assertEquals("Oat Crunch Cereal", stored.FoodName);
		assertEquals("44", totalShown(diary, "Breakfast"));
		JsonObject food = sentMeals().get(0).getAsJsonArray("ElogFoodItemList").get(0).getAsJsonObject();
		assertEquals("Oat Crunch Cereal", food.get("FoodName").getAsString());
		assertEquals("3003", food.get("FoodId").getAsString());
		assertTrue(foods.requests.toString(), foods.requests.stream().anyMatch(query -> query.contains("method=food.find_id_for_barcode")
				&& query.contains("barcode=5012345678900")));
	}

	@Test
	public void foodsTheUserNamesAreAddedToTheWeeksMealPlanStoredShownAndSent() throws Exception {
		// The planner opens once the learning library holds content (a recipe here).
		portal.meals().putRecipe("2", "Breakfast", "{ItemId:'501',Title:'Oat porridge',Calories:'210',Carbohydrate:'36',"
				+ "Ingredients:'1 cup oats, 2 cups milk',Instructions:'Simmer the oats in the milk for 5 minutes.',RecipeServes:'2'}");
		flow.launchToHome(PIN);
		Activity diary = flow.openEntry("Food");
		flow.click(diary.findViewById(R.id.meal_planner_entry));
		Activity weeks = flow.next(MealPlanWeeklyDetailsActivity.class);
		android.app.Dialog intro = flow.awaitDialog(null);
		flow.click(intro.findViewById(R.id.button_create_mealplan));
		flow.click(weeks.findViewById(R.id.create_button));
		Activity entry = flow.next(MealPlanEntryActivity.class);
		android.app.Dialog overlay = flow.closePlannerIntro(intro);
		addOwnFood(entry, overlay, "Breakfast", "Porridge with honey");
		addOwnFood(entry, ShadowDialog.getLatestDialog(), "Lunch", "Grandma's stew");
		flow.capture(entry);

		// Stored, shown in the day's meals and sent: the week's plan with both foods.
		MealPlanEntryDTO stored = (MealPlanEntryDTO) DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMealPlanEntryDAO().GetAllRecords().GetItem(0);
		assertEquals(2, stored.MealPlanDayItemList.Count());
		assertTrue(flow.viewWithText("Porridge with honey") != null);
		assertTrue(flow.viewWithText("Grandma's stew") != null);
		List<JsonObject> sent = portal.meals().plans.entries(portal.user(USER));
		assertEquals(stored.EntryId, sent.get(sent.size() - 1).get("EntryId").getAsString());
		assertEquals(2, sent.get(sent.size() - 1).getAsJsonArray("MealPlanDayItemList").size());
		String foodId = ((MealPlanDayItemDTO) stored.MealPlanDayItemList.GetItem(1)).MealTypeItemId;
		assertEquals("Grandma's stew", portal.meals().plans.food(portal.user(USER), foodId).get("FoodName").getAsString());
	}

	/** Taps the meal's add button in the plan, Add my own food, and types the food; the plan comes back. */
	private void addOwnFood(Activity entry, android.app.Dialog before, String meal, String food) throws Exception {
		RecyclerView meals = entry.findViewById(R.id.recyclerview_dailywise_meal_list);
		View row = null;
		for (int i = 0; i < meals.getChildCount(); i++) {
			if (meal.contentEquals(((TextView) meals.getChildAt(i).findViewById(R.id.meal_type_textview)).getText())) {
				row = meals.getChildAt(i);
			}
		}
		flow.click(row.findViewById(R.id.layout_for_add_food));
		android.app.Dialog options = flow.awaitDialog(before);
		flow.click(options.findViewById(R.id.addOwnFood));
		Activity own = flow.next(CustomMealActivity.class);
		View done = own.findViewById(R.id.navigationbar_button_for_rightsideaction);
		// Nothing typed: Done stays off.
		assertFalse(done.isEnabled());
		flow.type(((CustomInputView) own.findViewById(R.id.meal_entry_edit_text)).getInputView(), food);
		flow.capture(own);
		flow.click(done);
		assertSame(entry, flow.current == entry ? entry : flow.next());
		flow.idle();
	}

	/** Taps the meal's add button in the diary; returns the add meal screen. */
	private AddMealActivity openAddMeal(Activity diary, String meal) throws Exception {
		flow.click(mealRow(diary, meal).findViewById(R.id.food_diary_add_a_meal_button_layout));
		return flow.next(AddMealActivity.class);
	}

	/** Searches the food database from the add meal screen's search tab until it shows the food (or, for none, that nothing was found). */
	private void search(Activity add, String text, String food) throws Exception {
		flow.click(((ViewGroup) ((TabLayout) add.findViewById(R.id.add_meal_tab_layout)).getChildAt(0)).getChildAt(1));
		AutoCompleteTextView searchBar = add.findViewById(R.id.add_meal_search_autocomplete_textview);
		flow.type(searchBar, text);
		searchBar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		View noResult = add.findViewById(R.id.add_meal_search_no_result_body);
		for (int i = 0; i < 100 && (food == null ? !noResult.isShown() : flow.viewWithText(food) == null); i++) {
			flow.idle();
		}
		flow.capture(add);
	}

	/** Picks the number of servings and saves them; returns the meal's details. */
	private Activity pickServings(Activity serving, int servings) throws Exception {
		flow.click(((CustomInputView) serving.findViewById(R.id.number_of_servings_value_spinner)).getInputView());
		Activity picker = flow.next(NumberOfFoodServingsPicker.class);
		flow.capture(picker);
		((NumberPicker) picker.findViewById(R.id.months_and_days_picker)).setValue(servings);
		flow.click(picker.findViewById(R.id.done_label));
		flow.capture(serving);
		flow.click(serving.findViewById(R.id.right_button));
		Activity details = flow.next(MealDetailsActivity.class);
		flow.capture(details);
		return details;
	}

	/** Picks the servings, saves the meal on its details and comes back to the diary. */
	private void logServings(Activity diary, Activity serving, int servings) throws Exception {
		pickServings(serving, servings);
		flow.click(flow.current.findViewById(R.id.navigationbar_button_for_rightsideaction));
		assertSame(diary, flow.current == diary ? diary : flow.next());
	}

	/** Saves the meal on the details screen that comes up and comes back to the diary. */
	private void saveMealDetails(Activity diary) throws Exception {
		Activity details = flow.next(MealDetailsActivity.class);
		flow.capture(details);
		flow.click(details.findViewById(R.id.navigationbar_button_for_rightsideaction));
		assertSame(diary, flow.current == diary ? diary : flow.next());
	}

	/** The meals (carb entries) sent to the portal. */
	private List<JsonObject> sentMeals() {
		List<JsonObject> meals = new ArrayList<>();
		for (String id : portal.user(USER).bloodGlucose.ids()) {
			meals.add(JsonParser.parseString(portal.user(USER).bloodGlucose.get(id)).getAsJsonObject().getAsJsonObject("ECarbs"));
		}
		return meals;
	}

	/** The edit field of a custom food row. */
	private static View field(Activity entry, int row) {
		return entry.findViewById(row).findViewById(R.id.custom_food_entry_item_view_edit_text);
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
}
