package com.selritra.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.SeekBar;
import android.widget.TextView;

import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.meallogger.CalorieGoalActivity;
import com.selritra.platform.android.ui.meallogger.FoodDiaryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import portal.PortalServer;

/**
 * The calorie goal asked for when the food diary first opens for a user at risk of diabetes, reached
 * from home as a user reaches it, against the portal stand-in. (The recheck timer dialog has no test:
 * nothing in the app starts it, see the README.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecheckAndCalorieJobsTest {

	private static final String USER = "kim@example.org";
	private static final String PASSWORD = "Secret-7";
	private static final String PIN = "2468";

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
	public void aCalorieGoalIsAskedForWhenTheFoodDiaryFirstOpensAndIsStoredAndSent() throws Exception {
		// At risk of diabetes: the food diary follows calories, not carb ranges.
		portal.user(USER).patient.addProperty("DiseaseCombinationID", 5);
		// The access details the food diary reads (its photo recognition address: no photo is taken here).
		portal.putLookup("AccessDetails", "{CalorimamaUrl:'" + portal.url() + "/foodrecognition?token=',CaloriemamaToken:'t'}");
		HomeActivity home = flow.launchToHome(PIN);
		Activity diary = flow.openEntry("Food");
		assertTrue(diary instanceof FoodDiaryActivity);
		CalorieGoalActivity goal = flow.next(CalorieGoalActivity.class);
		// The goal proposed for a user with no weight logged, and the reason given for it.
		assertEquals("1,200", ((TextView) goal.findViewById(R.id.selected_calorie_value)).getText().toString());
		assertTrue(((TextView) goal.findViewById(R.id.calorie_goal_description_text)).getText().toString().contains("1200"));

		((SeekBar) goal.findViewById(R.id.seekbar)).setProgress(1500);
		flow.idle();
		assertEquals("1,500", ((TextView) goal.findViewById(R.id.selected_calorie_value)).getText().toString());
		flow.capture(goal);
		flow.click(goal.findViewById(R.id.calorie_goal_set_button));
		flow.await(() -> flow.current == diary);

		// Stored, and sent to the portal.
		assertEquals(1500, DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getCalorieGoalLookUpDAO().Read(null, false).CalorieGoal, 0);
		flow.await(() -> portal.meals().calorieGoal(portal.user(USER)) != null);
		assertEquals(1500, portal.meals().calorieGoal(portal.user(USER)).get("CalorieGoal").getAsInt());

		// Asked once: the diary opened again goes straight to the day's meals.
		diary.onBackPressed();
		flow.await(() -> flow.current == home);
		Activity again = flow.openEntry("Food");
		assertTrue(again instanceof FoodDiaryActivity);
		flow.idle();
		assertSame(again, flow.current);
	}
}
