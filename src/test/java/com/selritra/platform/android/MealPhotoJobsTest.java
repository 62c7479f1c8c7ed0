package com.selritra.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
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
import com.selritra.mobile.diabetes.sync.dtos.PatientCarbTargetLookUpDTO;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.CustomInputView;
import com.selritra.platform.android.ui.meallogger.AddMealActivity;
import com.selritra.platform.android.ui.meallogger.CalorieMamaPhotoActivity;
import com.selritra.platform.android.ui.meallogger.CarbRangeActivity;
import com.selritra.platform.android.ui.meallogger.FoodDiaryActivity;
import com.selritra.platform.android.ui.meallogger.FoodServingSelectionActivity;
import com.selritra.platform.android.ui.meallogger.MealDetailsActivity;
import com.selritra.platform.android.ui.meallogger.NumberOfFoodServingsPicker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import portal.PortalServer;
import standin.PhotoRecognitionServer;

/**
 * The meal photo (foods recognised from a photo by the recognition service stand-in, logged into a
 * meal) and the carb range the care team sets, reached from the food diary as a user reaches them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MealPhotoJobsTest {

	private static final String USER = "sasha@example.org";
	private static final String PASSWORD = "Secret-7";
	private static final String PIN = "2580";
	/** The colour of the dish in the photo (0xRRGGBB). */
	private static final int DISH = 0xE8C840;

	private PortalServer portal;
	private PhotoRecognitionServer photos;
	private LaunchFlow flow;

	@Before
	public void setUp() throws Exception {
		portal = PortalServer.start();
		portal.createUser(USER, PASSWORD);
		photos = PhotoRecognitionServer.start();
		// The access details the food diary reads: the photo recognition address and its key.
		portal.putLookup("AccessDetails", "{CalorimamaUrl:'" + photos.url() + "',CaloriemamaToken:'" + photos.issueKey() + "'}");
		// The care team's carb range for breakfast (1) and lunch (3).
		portal.meals().putCarbTarget(portal.user(USER), 1, 30, 60);
		portal.meals().putCarbTarget(portal.user(USER), 3, 45, 75);
		flow = new LaunchFlow(portal, null);
		flow.userName = USER;
		flow.password = PASSWORD;
	}

	@After
	public void tearDown() {
		flow.close();
		portal.stop();
		photos.stop();
	}

	/**
	 * Food diary, Breakfast, the photo tab: the user picks a photo of the dish; the service
	 * recognises its foods; two of them are picked with their servings and Next logs them into
	 * the meal. Lunch: the photo kept alone under a name (an empty name refused with the app's
	 * message). Stored, each meal's photo uploaded, and sent.
	 */
	@Test
	public void foodsRecognisedInAPhotoAreLoggedIntoAMealStoredAndSent() throws Exception {
		photos.putFood(DISH, "Fruits", "cm-1", "Banana", 890, 0.23, "1 medium", 0.118);
		photos.putFood(DISH, "Fruits", "cm-2", "Pineapple", 500, 0.13, "1 cup", 0.165);
		photos.putFood(DISH, "Bread", "cm-3", "Toast", 2900, 0.55, "1 slice", 0.03);
		photos.putFood(0x2040A0, "Drinks", "cm-9", "Blueberry juice", 500, 0.12, "1 cup", 0.24);
		// The app-rating features the portal lists (a saved meal counts for feature 1).
		portal.putLookup("RatingFeatureList", "[{RateUsIntervalInDays:30,NoThanksIntervalInDays:90,AppRatingFeatureList:[{FeatureID:'1',Name:'Meal entry',UsedCount:3,SnoozedDurationInDays:7}]}]");
		// The note categories the meal details offer.
		portal.putLookup("CommentCategoryList", "[{CommentCategoryId:1,CommentCategoryDescription:'Food',CommentList:[{CommentId:11,CommentLocaleDisplayName:'Big meal'}]}]");
		portal.putLookup("ElogCommentCategoryMappingList", "[{ElogEntryType:1,CommaSeparatedCommentCategoryIds:'1'},{ElogEntryType:2,CommaSeparatedCommentCategoryIds:'1'},"
				+ "{ElogEntryType:3,CommaSeparatedCommentCategoryIds:'1'},{ElogEntryType:4,CommaSeparatedCommentCategoryIds:'1'},{ElogEntryType:5,CommaSeparatedCommentCategoryIds:'1'}]");
		flow.launchToHome(PIN);
		Activity diary = flow.openEntry("Food");
		assertTrue(diary instanceof FoodDiaryActivity);
		// A photo of the dish on the device, which the system's picker hands back.
		File photo = new File(diary.getCacheDir(), "dish.png");
		Bitmap picture = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
		picture.eraseColor(0xFF000000 | DISH);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		Activity recognised = photograph(diary, "Breakfast", photo);
		flow.capture(recognised);
		assertEquals(1, photos.photos.size());
		assertTrue(flow.viewWithText("Blueberry juice") == null);
		// The device turned: the foods stay listed to pick from.
		recognised = flow.rotate();
		pick(recognised, "Banana", 2);
		pick(recognised, "Pineapple", 1);
		flow.capture(recognised);
		flow.click(recognised.findViewById(R.id.calori_mama_photo_view_floating_action_button));
		// On the meal's details Banana is opened again and left before the service has answered.
		PausedExecutorService recognition = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(recognition);
		Activity details = flow.next(MealDetailsActivity.class);
		ListView list = details.findViewById(R.id.food_list);
		View row = flow.viewWithText("Banana");
		int photosSent = photos.photos.size();
		list.performItemClick(row, list.getPositionForView(row), 0);
		flow.click(flow.next(FoodServingSelectionActivity.class).findViewById(R.id.left_button));
		assertSame(details, flow.current == details ? details : flow.next());
		recognition.runAll();
		ShadowPausedAsyncTask.overrideExecutor(null);
		flow.idle();
		assertEquals(photosSent + 1, photos.photos.size());
		flow.click(details.findViewById(R.id.navigationbar_button_for_rightsideaction));
		assertSame(diary, flow.current == diary ? diary : flow.next());

		// Lunch: the photo kept alone under a name; with no name the app asks for one.
		Activity lunch = photograph(diary, "Lunch", photo);
		flow.click(lunch.findViewById(R.id.caloriemama_save_photo_btn));
		flow.capture(lunch);
		NavigationBar bar = lunch.findViewById(R.id.global_app_header);
		flow.click(bar.mRightButton);
		Activity message = flow.next();
		flow.capture(message);
		assertNotNull(flow.viewWithText(lunch.getString(R.string.FoodDiaryView_ADDITIONAL_CARBS_INVALID_FOODNAME_TEXT)));
		flow.clickText(lunch.getString(R.string.global_label_OK));
		assertSame(lunch, flow.current == lunch ? lunch : flow.next());
		flow.type(lunch.findViewById(R.id.caloriemama_meal_title), "Fruit bowl");
		flow.click(bar.mRightButton);
		save(diary);
		flow.capture(diary);

		// Stored with the photo, and sent with the meal.
		IWDObjectList stored = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getElogFoodItemDAO().GetAllRecords();
		assertEquals(3, stored.Count());
		for (int i = 0; i < stored.Count(); i++) {
			ElogFoodItemDTO food = (ElogFoodItemDTO) stored.GetItem(i);
			assertEquals(33, food.ExternalSourceID);
			assertNotNull(food.FoodImageId);
		}
		Map<Integer, JsonArray> sent = new HashMap<>();
		for (String id : portal.user(USER).bloodGlucose.ids()) {
			JsonObject carbs = JsonParser.parseString(portal.user(USER).bloodGlucose.get(id)).getAsJsonObject().getAsJsonObject("ECarbs");
			sent.put(carbs.get("ActivityTypeId").getAsInt(), carbs.getAsJsonArray("ElogFoodItemList"));
		}
		assertEquals(2, sent.size());
		// Each meal's photo went up once; its foods name it by the id the portal gave it.
		assertEquals(2, portal.meals().foodImages.size());
		JsonObject photoOnly = sent.get(3).get(0).getAsJsonObject();
		assertEquals("Fruit bowl", photoOnly.get("FoodName").getAsString());
		assertTrue(portal.meals().foodImages.containsKey(photoOnly.get("FoodImageId").getAsString()));
		JsonArray foods = sent.get(1);
		assertEquals(2, foods.size());
		String imageId = foods.get(0).getAsJsonObject().get("FoodImageId").getAsString();
		assertTrue(portal.meals().foodImages.containsKey(imageId));
		assertTrue(!imageId.equals(photoOnly.get("FoodImageId").getAsString()));
		for (int i = 0; i < foods.size(); i++) {
			JsonObject food = foods.get(i).getAsJsonObject();
			assertEquals(imageId, food.get("FoodImageId").getAsString());
			assertEquals(33, food.get("ExternalSourceID").getAsInt());
			boolean banana = food.get("FoodName").getAsString().equals("Banana");
			assertEquals(banana ? 2.0 : 1.0, food.get("ServingsConsumed").getAsDouble(), 0);
			// A serving's carbs and calories: carbs per gram and calories per kilogram times its weight.
			assertEquals(banana ? 27.14 : 21.45, food.get("Carbs").getAsDouble(), 0.01);
			assertEquals(banana ? 105.02 : 82.5, food.get("Calories").getAsDouble(), 0.01);
		}
		assertEquals("Pineapple", foods.get(0).getAsJsonObject().get("FoodName").getAsString().equals("Banana")
				? foods.get(1).getAsJsonObject().get("FoodName").getAsString() : foods.get(0).getAsJsonObject().get("FoodName").getAsString());
	}

	/**
	 * Food diary, Set range: the care team's ranges shown; a lunch range whose high is below its
	 * low refused with the app's message; corrected, saved, stored and sent.
	 */
	@Test
	public void theCareTeamsCarbRangeIsShownChangedStoredAndSent() throws Exception {
		flow.launchToHome(PIN);
		Activity diary = flow.openEntry("Food");
		flow.capture(diary);
		flow.click(diary.findViewById(R.id.set_ot_edit_carb_range_text));
		Activity range = flow.next(CarbRangeActivity.class);
		flow.capture(range);
		View breakfast = range.findViewById(R.id.carb_range_breakfast_view);
		View lunch = range.findViewById(R.id.carb_range_lunch_view);
		assertEquals("30", text(breakfast, R.id.carb_range_list_item_low_value));
		assertEquals("60", text(breakfast, R.id.carb_range_list_item_high_value));
		assertEquals("45", text(lunch, R.id.carb_range_list_item_low_value));
		assertEquals("75", text(lunch, R.id.carb_range_list_item_high_value));

		View save = ((NavigationBar) range.findViewById(R.id.global_app_header)).mRightButton;
		flow.type(lunch.findViewById(R.id.carb_range_list_item_high_value), "40");
		flow.click(save);
		flow.capture(range);
		assertEquals(range.getString(R.string.CarbRangeView_LOW_HIGH_VALIDATION), text(lunch, R.id.carb_range_list_view_error_textview));
		assertSame(range, flow.current);

		flow.type(lunch.findViewById(R.id.carb_range_list_item_low_value), "40");
		flow.type(lunch.findViewById(R.id.carb_range_list_item_high_value), "70");
		flow.click(save);
		assertSame(diary, flow.current == diary ? diary : flow.next());

		IWDObjectList stored = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getPatientCarbTargetListLookUpDAO().Read(null, false);
		PatientCarbTargetLookUpDTO lunchStored = null;
		for (int i = 0; i < stored.Count(); i++) {
			PatientCarbTargetLookUpDTO target = (PatientCarbTargetLookUpDTO) stored.GetItem(i);
			if (target.ActivityTypeId == 3) {
				lunchStored = target;
			}
		}
		assertEquals(40, lunchStored.LowerLimit);
		assertEquals(70, lunchStored.UpperLimit);
		flow.await(() -> portal.meals().carbTarget(portal.user(USER), 3).get("UpperLimit").getAsInt() == 70);
		assertEquals(40, portal.meals().carbTarget(portal.user(USER), 3).get("LowerLimit").getAsInt());
		assertEquals(60, portal.meals().carbTarget(portal.user(USER), 1).get("UpperLimit").getAsInt());
	}

	/**
	 * Taps the meal's add button in the diary, then the photo tab, and picks the photo in the
	 * chooser the app opens (the user allows camera and photos); returns the screen listing the
	 * foods the service recognised.
	 */
	private Activity photograph(Activity diary, String meal, File photo) throws Exception {
		flow.click(mealRow(diary, meal).findViewById(R.id.food_diary_add_a_meal_button_layout));
		Activity add = flow.next(AddMealActivity.class);
		flow.click(((ViewGroup) ((TabLayout) add.findViewById(R.id.add_meal_tab_layout)).getChildAt(0)).getChildAt(3));
		flow.await(() -> {
			Intent started = shadowOf(add.getApplication()).peekNextStartedActivity();
			return started != null && Intent.ACTION_CHOOSER.equals(started.getAction());
		});
		Intent chooser = shadowOf(add.getApplication()).getNextStartedActivity();
		shadowOf(add).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		Activity recognised = flow.next(CalorieMamaPhotoActivity.class);
		flow.await(() -> flow.viewWithText("Banana") != null);
		return recognised;
	}

	/** Saves the meal on the meal details screen that comes up; the diary comes back. */
	private void save(Activity diary) throws Exception {
		Activity details = flow.next(MealDetailsActivity.class);
		flow.capture(details);
		flow.click(details.findViewById(R.id.navigationbar_button_for_rightsideaction));
		assertSame(diary, flow.current == diary ? diary : flow.next());
	}

	/** Taps a recognised food, picks its number of servings and adds it; the photo screen comes back. */
	private void pick(Activity recognised, String food, int servings) throws Exception {
		flow.clickText(food);
		Activity serving = flow.next(FoodServingSelectionActivity.class);
		flow.capture(serving);
		flow.click(((CustomInputView) serving.findViewById(R.id.number_of_servings_value_spinner)).getInputView());
		Activity picker = flow.next(NumberOfFoodServingsPicker.class);
		((NumberPicker) picker.findViewById(R.id.months_and_days_picker)).setValue(servings);
		flow.click(picker.findViewById(R.id.done_label));
		flow.click(serving.findViewById(R.id.right_button));
		assertSame(recognised, flow.current == recognised ? recognised : flow.next());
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

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}
}
