package com.selritra.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanDayItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealPlanEntryDTO;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.learninglibrary.RecipeActivity;
import com.selritra.platform.android.ui.learninglibrary.RecipesGroupListActivity;
import com.selritra.platform.android.ui.mealplanner.MealPlanEntryActivity;
import com.selritra.platform.android.ui.mealplanner.MealPlanGroceryActivity;
import com.selritra.platform.android.ui.mealplanner.MealPlanWeeklyDetailsActivity;
import com.selritra.platform.android.ui.mealplanner.MealPlannerAddIngredientsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

import portal.PortalGrocery;
import portal.PortalServer;

/**
 * The meal planner's grocery list, reached from home as a user reaches it, against the portal
 * stand-in and its grocery service.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GroceryJobsTest {

	private static final String USER = "sam@example.org";
	private static final String PASSWORD = "Secret-4";
	private static final String PIN = "1357";

	private PortalServer portal;
	private LaunchFlow flow;

	@Before
	public void setUp() throws Exception {
		portal = PortalServer.start();
		portal.createUser(USER, PASSWORD);
		// The access details the food diary reads (its photo recognition address: no photo is taken here).
		portal.putLookup("AccessDetails", "{CalorimamaUrl:'" + portal.url() + "/foodrecognition?token=',CaloriemamaToken:'t'}");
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
	public void aRecipePlannedForBreakfastMakesTheGroceryListWhereItemsAreCheckedAddedAndSent() throws Exception {
		portal.meals().putRecipe("2", "Breakfast", "{ItemId:'501',Title:'Oat porridge',Calories:'210',Carbohydrate:'36',"
				+ "Ingredients:'1 cup oats, 2 cups milk',FormattedIngredient:'1 cup oats;2 cup milk;',"
				+ "Instructions:'Simmer the oats in the milk for 5 minutes.',RecipeServes:'2'}");
		// The recipe filters the planner picks the meal's type from.
		portal.putLookup("RecipeFilterCategoryDTOList", "[{FilterCategoryName:'Meal type',FilterTypeList:["
				+ "{DisplayName:'Breakfast',Value:'breakfast'},{DisplayName:'Lunch',Value:'lunch'}]}]");
		// The care team's carb ranges (else the food diary first asks the user for them).
		for (int meal : new int[] {1, 3, 5}) {
			portal.meals().putCarbTarget(portal.user(USER), meal, 30, 60);
		}
		portal.grocery().putIngredient("Grains", "oats");
		portal.grocery().putIngredient("Dairy", "milk");
		portal.grocery().putIngredient("Dairy", "eggs");
		flow.launchToHome(PIN);
		Activity diary = flow.openEntry("Food");
		flow.click(diary.findViewById(R.id.meal_planner_entry));
		Activity weeks = flow.next(MealPlanWeeklyDetailsActivity.class);
		android.app.Dialog intro = flow.awaitDialog(null);
		flow.click(intro.findViewById(R.id.button_create_mealplan));
		flow.click(weeks.findViewById(R.id.create_button));
		Activity entry = flow.next(MealPlanEntryActivity.class);
		android.app.Dialog overlay = flow.closePlannerIntro(intro);

		// A recipe into the plan: the meal's add button, Choose a recipe, the recipe, Add to meal plan.
		RecyclerView meals = entry.findViewById(R.id.recyclerview_dailywise_meal_list);
		flow.click(meals.getChildAt(0).findViewById(R.id.layout_for_add_food));
		android.app.Dialog options = flow.awaitDialog(overlay);
		flow.click(options.findViewById(R.id.chooseRecipe));
		Activity recipes = flow.next(RecipesGroupListActivity.class);
		flow.capture(recipes);
		flow.clickText("Oat porridge");
		Activity recipe = flow.next(RecipeActivity.class);
		flow.capture(recipe);
		flow.clickText(recipe.getString(R.string.ADD_TO_MEAL_PLAN));
		flow.capture(recipe);
		flow.click(((NavigationBar) recipe.findViewById(R.id.global_app_header)).mBackButton);
		assertSame(recipes, flow.current == recipes ? recipes : flow.next());
		flow.clickText(recipes.getString(R.string.LBL_BACK));
		assertSame(entry, flow.current == entry ? entry : flow.next());
		flow.idle();
		flow.capture(entry);
		MealPlanEntryDTO stored = (MealPlanEntryDTO) DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMealPlanEntryDAO().GetAllRecords().GetItem(0);
		MealPlanDayItemDTO planned = (MealPlanDayItemDTO) stored.MealPlanDayItemList.GetItem(0);
		assertEquals("501", planned.MealTypeItemId);
		assertEquals(1, planned.MealEntryType);
		List<JsonObject> sentPlans = portal.meals().plans.entries(portal.user(USER));
		assertEquals("501", sentPlans.get(sentPlans.size() - 1).getAsJsonArray("MealPlanDayItemList").get(0).getAsJsonObject().get("MealTypeItemId").getAsString());
		// The planned recipe's row opens the recipe.
		flow.clickText("Oat porridge");
		recipe = flow.next(RecipeActivity.class);
		assertEquals("Oat porridge", ((TextView) recipe.findViewById(R.id.learning_library_recipeitem_textview_for_recipename)).getText().toString());
		flow.click(((NavigationBar) recipe.findViewById(R.id.global_app_header)).mBackButton);
		assertSame(entry, flow.current == entry ? entry : flow.next());
		// A long press on the row only asks to delete it (the recipe does not open too); No keeps it.
		View row = flow.viewWithText("Oat porridge");
		while (!row.isLongClickable()) {
			row = (View) row.getParent();
		}
		long down = SystemClock.uptimeMillis();
		row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
		flow.next(PopUpDialog.class);
		assertNull(shadowOf(flow.app).peekNextStartedActivity());
		flow.clickText(entry.getString(R.string.global_label_NO));
		assertSame(entry, flow.current == entry ? entry : flow.next());

		// The grocery list from the plan's recipe, sorted into the portal's categories.
		flow.click(entry.findViewById(R.id.button_view_grocery_list));
		Activity grocery = flow.next(MealPlanGroceryActivity.class);
		flow.await(() -> flow.viewWithText("milk") != null);
		flow.capture(grocery);
		assertTrue(flow.viewWithText("Dairy") != null);
		assertEquals("1", quantityOf("oats").getText().toString());
		// The list can be shared: its share icon is on and shows so.
		NavigationBar groceryBar = grocery.findViewById(R.id.global_app_header);
		assertTrue(groceryBar.mRightButtonImage.isEnabled());
		assertEquals(R.drawable.grocery_list_share_icon, shadowOf(groceryBar.mRightButtonImage.getDrawable()).getCreatedFromResId());
		// Milk checked, three cups of oats, then two ingredients added (Done stays off while the
		// name is empty); the portal knows no saffron, which the list shows apart.
		flow.click(rowOf("milk").findViewById(R.id.chechbox_grocery_item_selection_view));
		flow.type(quantityOf("oats"), "3");
		addIngredient(grocery, "eggs");
		addIngredient(grocery, "saffron");
		flow.capture(grocery);
		assertTrue(((CheckBox) rowOf("milk").findViewById(R.id.chechbox_grocery_item_selection_view)).isChecked());
		assertEquals("3", quantityOf("oats").getText().toString());
		assertTrue(flow.viewWithText(grocery.getString(R.string.Unable_To_Add_Product)) != null);
		assertTrue(flow.viewWithText("saffron") != null);

		// Sent: the list the portal holds for the plan, milk checked, eggs added by the user.
		PortalGrocery.Grocery sent = portal.grocery().groceries(portal.user(USER)).get(0);
		assertEquals(1, sent.items.get("milk").get("IsSelected").getAsInt());
		assertEquals(2, sent.items.get("milk").get("Quantity").getAsInt());
		assertEquals(0, sent.items.get("oats").get("IsSelected").getAsInt());
		assertEquals(3, sent.items.get("oats").get("Quantity").getAsInt());
		assertEquals(List.of("eggs", "saffron"), sent.customNames);
		assertEquals(3, sent.items.size());

		// Back in the planner's weeks, the week's grocery list comes again from the portal as it was left.
		grocery.onBackPressed();
		assertSame(entry, flow.current == entry ? entry : flow.next());
		flow.click(((NavigationBar) entry.findViewById(R.id.global_app_header)).mLeftAction);
		assertSame(weeks, flow.current == weeks ? weeks : flow.next());
		flow.idle();
		flow.clickText(weeks.getString(R.string.View_grocery_list));
		Activity again = flow.next(MealPlanGroceryActivity.class);
		flow.await(() -> flow.viewWithText("eggs") != null);
		flow.capture(again);
		assertTrue(((CheckBox) rowOf("milk").findViewById(R.id.chechbox_grocery_item_selection_view)).isChecked());
		assertEquals("3", quantityOf("oats").getText().toString());
		assertEquals(1, portal.grocery().groceries(portal.user(USER)).size());
	}

	/** Taps the list's add button, types the ingredient's name and taps Done; the list comes back with it. */
	private void addIngredient(Activity grocery, String name) throws Exception {
		flow.click(grocery.findViewById(R.id.fab_button));
		Activity add = flow.next(MealPlannerAddIngredientsActivity.class);
		NavigationBar bar = add.findViewById(R.id.global_app_header);
		assertFalse(bar.mRightButton.isEnabled());
		flow.type(add.findViewById(R.id.name_your_ingredients_edit_text_view), name);
		flow.capture(add);
		assertTrue(bar.mRightButton.isEnabled());
		flow.click(bar.mRightButton);
		assertSame(grocery, flow.current == grocery ? grocery : flow.next());
		flow.await(() -> flow.viewWithText(name) != null);
	}

	/** The grocery item row that shows the name. */
	private View rowOf(String name) {
		View row = flow.viewWithText(name);
		while (row.getId() != R.id.mealplanner_grocery_rl) {
			row = (View) row.getParent();
		}
		return row;
	}

	/** The quantity field of the grocery item row that shows the name. */
	private EditText quantityOf(String name) {
		return rowOf(name).findViewById(R.id.grocery_item_quantity_editetxt);
	}
}
