/*
 * Robolectric tests that log a user in against a local portal server and check two badges on home:
 * the reward points shown on More's rewards row after weight entries earn them, and the action
 * plan tab's count of completed plans with unread reports. Each test starts its own portal and
 * user in setUp, drives the screens through the shared LaunchFlow, and closes both in tearDown.
 * The helpers at the end find badge views by walking up from a labelled row to its parent, so they
 * depend on the row layouts.
 */
package com.selritra.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.behavioralhealth.completedactionplans.BHCompletedAPJournalsListActivity;
import com.selritra.platform.android.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import portal.PortalServer;

/**
 * The home's badge counts: the reward points on More's rewards row, and the action plan tab's
 * count of completed plans whose report is not yet read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BadgeJobsTest {

	private static final String USER = "nia@example.org";
	private static final String PASSWORD = "Secret-1";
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
	public void pointsEarnedByWeightEntriesShowOnMoresRewardsRowAndAreStoredAsShown() throws Exception {
		// Rule 20 gives 10 points for 2 lb less than last time and rule 21 gives 25 for 1% below
		// the first weight. Entering 200 and then 196 is 4 lb down and 2% below, so it meets both
		// rules: 10 + 25 = 35.
		portal.putLookup("RewardsRuleList", "[{RuleId:20,RuleName:'Weight down',RuleDescription:'2 lb less than last time',"
				+ "RewardPoints:10,OccuranceType:1,OccuranceLimit:1,ConsecutiveDays:0,TargetValue:'2',IsRuleApplicable:'1'},"
				+ "{RuleId:21,RuleName:'Weight loss',RuleDescription:'1% below your first weight',"
				+ "RewardPoints:25,OccuranceType:1,OccuranceLimit:1,ConsecutiveDays:0,TargetValue:'1',IsRuleApplicable:'1'}]");
		// The 35 points fall in level 1 (0 to 999).
		portal.putLookup("RewardTierLevelList", "[{LevelId:1,MinPoints:0,MaxPoints:999},{LevelId:2,MinPoints:1000,MaxPoints:2999}]");
		HomeActivity home = flow.launchToHome(PIN);
		flow.openMoreTab(home);
		flow.idle();
		// Before any entry there are no points, so the badge is hidden rather than showing 0.
		assertEquals(View.GONE, rewardsBadge().getVisibility());

		// The weight entries are started from the first tab, since the rewards row lives on More.
		openTab(home, 0);
		enterWeight(home, "200");
		enterWeight(home, "196");
		flow.openMoreTab(home);
		flow.idle();
		flow.capture(home);
		// The 35 points grew from the stored 0: the row shows them and the total is stored.
		TextView badge = rewardsBadge();
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("35", badge.getText().toString());
		assertEquals(35L, storedPoints());

		// The row shows the lifetime total on each visit; the stored total stays as shown.
		openTab(home, 0);
		// A second visit with no new entries must not add the 35 points again, either on the row
		// or in storage.
		flow.openMoreTab(home);
		flow.idle();
		assertEquals("35", rewardsBadge().getText().toString());
		assertEquals(35L, storedPoints());
	}

	/** On a phone's density: HomeActivity sizes the behavioural-health tab icons, which carry the badge, as 90 pixels. */
	@Test
	@Config(qualifiers = "xxhdpi")
	public void theActionPlanTabCountsTheCompletedPlansWhoseReportIsUnreadAndOpeningOneLowersIt() throws Exception {
		portal.user(USER).patient.addProperty("DiseaseCombinationID", 13);
		String[] titles = { "Problem solving", "Calm breathing", "Sleep routine" };
		for (int i = 0; i < titles.length; i++) {
			// Plans 7 to 9 get entry ids e0 to e2 and completion dates one day apart.
			// ShowNotification is 1 for the first two and 2 for the third, and the test expects
			// only the first two to count as unread.
			portal.behavioralHealth().putCompletedActionPlan(portal.user(USER), "{ActionPlanID:'" + (7 + i) + "', PatternID:'4',"
					+ " ActionPlanEntryID:'e" + i + "', Title:'" + titles[i] + "', Image:'', CompletedDate:" + (1700000000000L + i * 86400000L)
					+ ", Status:2, ShowNotification:" + (i == 2 ? 2 : 1) + "}");
		}
		HomeActivity home = flow.launchToHome(PIN);
		flow.idle();
		flow.capture(home);
		// Two of the three reports are unread: the action plan tab shows 2.
		BadgeDrawable badge = tabBadge(home);
		assertTrue(badge.isVisible());
		assertEquals(2, badge.getNumber());

		flow.openTab(flow.app.getString(R.string.LBL_ACTION_PLAN));
		flow.idle();
		flow.capture(flow.current);
		assertEquals(View.VISIBLE, unreadMark("Problem solving").getVisibility());
		assertEquals(View.INVISIBLE, unreadMark("Sleep routine").getVisibility());
		// Opening a report marks it read on the portal; back on the tab, the count and the row follow.
		flow.clickText("Problem solving");
		Activity report = flow.next(BHCompletedAPJournalsListActivity.class);
		flow.capture(report);
		// The first status post carries e0, the entry id of "Problem solving", which identifies
		// the report just opened.
		assertEquals("e0", JsonParser.parseString(portal.user(USER).postedTo(
				"meshservice/api/behaviouralhealth/savecompletedactionplannotificationstatus").get(0)).getAsJsonObject().get("ActionPlanEntryID").getAsString());
		flow.click(((NavigationBar) report.findViewById(R.id.global_app_header)).mBackButton);
		// Back may pass through other screens, so next() is called until home is the current
		// activity again.
		while (flow.current != home) {
			flow.next();
		}
		flow.idle();
		flow.capture(home);
		assertEquals(View.INVISIBLE, unreadMark("Problem solving").getVisibility());
		// The BadgeDrawable taken before the report was opened is the same object, now showing 1.
		assertTrue(badge.isVisible());
		assertEquals(1, badge.getNumber());
	}

	/** The unread mark of the completed plan's row. */
	private View unreadMark(String title) {
		// The title text sits two levels below the row, so the unread icon is looked up from the
		// title's grandparent.
		return ((View) flow.viewWithText(title).getParent().getParent()).findViewById(R.id.bh_completed_ap_notification_icon);
	}

	/**
	 * Types the pounds into the weight entry screen, saves it with the header's right button, and
	 * returns once home is current.
	 */
	private void enterWeight(HomeActivity home, String pounds) throws Exception {
		Activity entry = flow.openEntry(flow.app.getString(R.string.MhiLifeStyleView_Weight));
		flow.type(entry.findViewById(R.id.elog_edittext_for_weightinput), pounds);
		flow.click(((NavigationBar) entry.findViewById(R.id.global_app_header)).mRightButton);
		while (flow.current != home) {
			flow.next();
		}
	}

	private void openTab(HomeActivity home, int index) {
		// Selects the tab by position, passing its menu title to LaunchFlow.openTab.
		flow.openTab(((BottomNavigationView) home.findViewById(R.id.navigationView)).getMenu().getItem(index).getTitle().toString());
		flow.idle();
	}

	private long storedPoints() {
		// Reads the stored points total; returns 0 when none has been stored yet.
		return DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false)
				.GetLong("FLAG_IS_STORING_REWARD_POINTS", 0L);
	}

	/** The badge of More's rewards row. */
	private TextView rewardsBadge() {
		View name = flow.viewWithText(flow.app.getString(R.string.rewards_summary_screen_nav_title));
		// The badge is a sibling of the rewards label, inside the same parent row.
		return ((View) name.getParent()).findViewById(R.id.tvBadge);
	}

	private static BadgeDrawable tabBadge(HomeActivity home) {
		BottomNavigationView tabs = home.findViewById(R.id.navigationView);
		// Reads the badge of the third bottom-navigation item, which the test treats as the action
		// plan tab.
		return tabs.getBadge(tabs.getMenu().getItem(2).getItemId());
	}
}
