package com.selritra.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.home.WeeklyChallengeActivity;
import com.selritra.platform.android.ui.microchallenges.ChallengeJoinActivity;
import com.selritra.platform.android.ui.rewards.HowToEarnRewardPointsFragment;
import com.selritra.platform.android.ui.rewards.RewardsSummaryActivity;
import com.selritra.platform.android.ui.weeklyChallenge.WeeklyChallengeCarouselActivity;
import com.selritra.platform.android.ui.weeklyChallenge.WeeklyChallengeWelcomeActivity;
import com.selritra.platform.android.ui.weight.WeightEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import portal.PortalServer;

/**
 * The jobs of challenges and rewards, reached from home as a user does: the reward points that
 * weight entries earn, shown on the rewards screen (More, rewards) and sent to the portal; a micro
 * challenge joined from its home card and completed by an entry; the weekly challenge started from
 * its home card (welcome screen, carousel) and followed from home's progress card.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChallengeJobsTest {

	private static final String USER = "cora@example.org";
	private static final String PASSWORD = "Secret-1";
	private static final String PIN = "1357";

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
	public void weightEntriesEarnRewardPointsThatTheRewardsScreenShowsAndThePortalKeeps() throws Exception {
		// The care team's rules: 10 points for 2 lb less than the last weight, 25 for 1% below the first.
		portal.putLookup("RewardsRuleList", "[{RuleId:20,RuleName:'Weight down',RuleDescription:'2 lb less than last time',"
				+ "RewardPoints:10,OccuranceType:1,OccuranceLimit:1,ConsecutiveDays:0,TargetValue:'2',IsRuleApplicable:'1'},"
				+ "{RuleId:21,RuleName:'Weight loss',RuleDescription:'1% below your first weight',"
				+ "RewardPoints:25,OccuranceType:1,OccuranceLimit:1,ConsecutiveDays:0,TargetValue:'1',IsRuleApplicable:'1'}]");
		portal.putLookup("RewardTierLevelList", "[{LevelId:1,MinPoints:0,MaxPoints:999},{LevelId:2,MinPoints:1000,MaxPoints:2999},"
				+ "{LevelId:3,MinPoints:3000,MaxPoints:5999},{LevelId:4,MinPoints:6000,MaxPoints:9999},{LevelId:5,MinPoints:10000,MaxPoints:99999}]");
		HomeActivity home = flow.launchToHome(PIN);

		enterWeight(home, "200");
		enterWeight(home, "196");
		flow.awaitPortal(() -> portal.rewardPoints(USER).size() >= 2);

		// The portal keeps the two rewards of the second entry; the first earned none.
		List<Integer> rules = new ArrayList<>();
		for (JsonObject point : portal.rewardPoints(USER)) {
			rules.add(point.get("RuleID").getAsInt() * 100 + point.get("RewardPoints").getAsInt());
		}
		assertEquals(List.of(2010, 2125), rules);

		flow.openMoreTab(home);
		flow.clickText(string("rewards_summary_screen_nav_title"));
		Activity rewards = flow.next(RewardsSummaryActivity.class);
		flow.capture(rewards);
		assertEquals("35", ((TextView) rewards.findViewById(R.id.total_points_tv)).getText().toString());
		assertTrue(((TextView) rewards.findViewById(R.id.today_earned_points_tv)).getText().toString().contains("35"));
		// Its link opens how to earn more points, a sheet that only its close icon closes.
		flow.click(rewards.findViewById(R.id.tv_home_do_i_earn_more_points));
		androidx.fragment.app.FragmentManager fragments = ((androidx.fragment.app.FragmentActivity) rewards).getSupportFragmentManager();
		HowToEarnRewardPointsFragment sheet = (HowToEarnRewardPointsFragment) fragments.findFragmentByTag(HowToEarnRewardPointsFragment.TAG);
		flow.click(sheet.requireDialog().findViewById(R.id.img_close));
		assertTrue(fragments.findFragmentByTag(HowToEarnRewardPointsFragment.TAG) == null);
	}

	@Test
	public void aMicroChallengeJoinedFromTheHomeCardIsSentAndAWeightEntryCompletesIt() throws Exception {
		portal.putLookup("MicroChallengesDetailsList", "[{ID:1,CategoryID:1,CategoryName:'Move more',DisplayOrder:1,ChallengesList:["
				+ challenge(11, "Weigh in daily", "[{TaskID:111,Title:'Log your weight',Description:'Before breakfast',NavigationID:13}]") + ","
				+ challenge(12, "Take the stairs", "[{TaskID:121,Title:'Skip the lift',Description:'Once a day',NavigationID:0}]") + ","
				+ challenge(13, "Stretch at noon", "[{TaskID:131,Title:'Stretch 5 minutes',Description:'At lunch',NavigationID:0}]") + "]}]");
		portal.user(USER).patient.addProperty("IsGoalBaselineDataAvialable", 1);
		portal.putHomeTask(USER, "{\"TaskID\":\"challenges-1\",\"TaskType\":154,\"SubTaskType\":0,\"Title\":\"Challenges\",\"Priority\":1}");
		HomeActivity home = flow.launchToHome(PIN);
		flow.capture(home);

		flow.clickText("Weigh in daily");
		Activity join = flow.next(ChallengeJoinActivity.class);
		flow.capture(join);
		assertEquals("Weigh in daily", ((TextView) join.findViewById(R.id.challenge_title)).getText().toString());
		flow.click(join.findViewById(R.id.join_challenge_button));
		awaitScreen(home);
		flow.awaitPortal(() -> portal.microChallenges(USER).size() == 1);
		List<JsonObject> joined = portal.microChallenges(USER);
		assertEquals(11, joined.get(0).get("ChallengeID").getAsInt());
		assertEquals(1, joined.get(0).get("ChallengeStatus").getAsInt());

		// Its one task is to log a weight: the entry completes the task and with it the challenge.
		enterWeight(home, "180");
		flow.awaitPortal(() -> portal.microChallenges(USER).get(0).get("ChallengeStatus").getAsInt() == 2);
		joined = portal.microChallenges(USER);
		assertTrue(joined.get(0).getAsJsonObject("DoneTasks").has("111"));
		assertEquals(2, joined.get(0).get("ChallengeStatus").getAsInt());
	}

	@Test
	public void aWeeklyChallengeCommittedFromItsCarouselIsStartedOnThePortalAndFollowedFromHome() throws Exception {
		portal.setWeeklyChallenge(USER, "{Duration:7,Description:'One week of small steps',Challenge:{CarbChallenge:1,"
				+ "MedChallenge:0,ExerciseChallenge:1,SleepChallenge:0,BGChallengeDescription:'Check before and after one meal',"
				+ "BGChallengeList:[]}}");
		// The care team's weekly challenge, not a BP, heart failure or DPP weekly goal, follows the start.
		portal.excludeFeature(1029);
		portal.excludeFeature(1042);
		portal.excludeFeature(1102);
		portal.putHomeTask(USER, "{\"TaskID\":\"63\",\"TaskType\":63,\"SubTaskType\":0,\"Title\":\"Weekly challenge\",\"Priority\":1}");
		HomeActivity home = flow.launchToHome(PIN);
		flow.capture(home);

		flow.clickText(string("global_label_LEARN_MORE"));
		flow.capture(flow.next(WeeklyChallengeWelcomeActivity.class));
		flow.clickText(string("global_label_LEARN_MORE"));
		Activity carousel = flow.next(WeeklyChallengeCarouselActivity.class);
		flow.capture(carousel);
		// Skip, shown on the last page, leads home with no challenge started; the card still offers it.
		androidx.viewpager.widget.ViewPager pages = carousel.findViewById(R.id.weekly_challenge_viewpager_for_carousel);
		pages.setCurrentItem(pages.getAdapter().getCount() - 1);
		flow.idle();
		flow.click(carousel.findViewById(R.id.skip_text));
		awaitScreen(home);
		assertEquals(0, portal.weeklyChallenges(USER).size());
		// The skip is counted as a skip, not as a commit.
		assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.startsWith("Onboarding_WCH_Skip ")));
		assertFalse(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.startsWith("Onboarding_WCH_Commit ")));
		flow.clickText(string("global_label_LEARN_MORE"));
		flow.next(WeeklyChallengeWelcomeActivity.class);
		flow.clickText(string("global_label_LEARN_MORE"));
		carousel = flow.next(WeeklyChallengeCarouselActivity.class);
		flow.click(carousel.findViewById(R.id.weekly_challenge_button_for_committ_challenge));
		Activity dialog = flow.next();
		flow.capture(dialog);
		DialogAttributes shown = dialog.getIntent().getParcelableExtra("DialogAttributes");
		assertEquals(string("WEEKLY_CHALLENGE_DIALOG_TITLE"), shown.getMessage());
		// Closing the message closes the challenge's screens.
		flow.clickText(string("global_label_CLOSE"));
		awaitScreen(home);

		// The portal started the care team's challenge; the phone keeps the one it answered.
		List<JsonObject> started = portal.weeklyChallenges(USER);
		assertEquals(1, started.size());
		assertEquals(1, started.get(0).getAsJsonObject("Challenge").getAsJsonObject("Challenge").get("CarbChallenge").getAsInt());
		assertEquals(1, DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getWeeklyChallengeListLookUpDAO()
				.Read(null, false).Count());

		// Home's card now follows the week's progress and opens its details.
		flow.openTab("Logbook");
		flow.openTab("Home");
		flow.capture(home);
		flow.click(home.findViewById(R.id.view_more_button_text));
		Activity week = flow.next(WeeklyChallengeActivity.class);
		flow.capture(week);
		// The challenge's carb and activity parts show; it has no sleep part.
		assertTrue(((TextView) week.findViewById(R.id.meals_record_header)).getText().length() > 0);
		assertTrue(((TextView) week.findViewById(R.id.activity_sleep_header)).getText().length() > 0);
		assertEquals(0, ((TextView) week.findViewById(R.id.sleep_tracking_header)).getText().length());
	}

	@Test
	public void aMedsOnlyWeeklyChallengeForAPersonWithoutAPrescriptionIsFollowedFromHome() throws Exception {
		// Medication segment 3 and no prescription: the meds days count for nothing in the week's share.
		portal.user(USER).patient.addProperty("MRSegment", 3);
		portal.setWeeklyChallenge(USER, "{Duration:7,Description:'Your medicines',Challenge:{CarbChallenge:0,"
				+ "MedChallenge:7,ExerciseChallenge:0,SleepChallenge:0,BGChallengeList:[]}}");
		portal.excludeFeature(1029);
		portal.excludeFeature(1042);
		portal.excludeFeature(1102);
		portal.putHomeTask(USER, "{\"TaskID\":\"63\",\"TaskType\":63,\"SubTaskType\":0,\"Title\":\"Weekly challenge\",\"Priority\":1}");
		HomeActivity home = flow.launchToHome(PIN);
		flow.clickText(string("global_label_LEARN_MORE"));
		flow.next(WeeklyChallengeWelcomeActivity.class);
		flow.clickText(string("global_label_LEARN_MORE"));
		flow.click(flow.next(WeeklyChallengeCarouselActivity.class).findViewById(R.id.weekly_challenge_button_for_committ_challenge));
		flow.next();
		flow.clickText(string("global_label_CLOSE"));
		awaitScreen(home);
		flow.openTab("Logbook");
		flow.openTab("Home");
		flow.click(home.findViewById(R.id.view_more_button_text));
		Activity week = flow.next(WeeklyChallengeActivity.class);
		flow.capture(week);
		assertEquals("0%", ((TextView) week.findViewById(R.id.weekly_challenge_completion_progress_text)).getText().toString());
	}

	/** A micro challenge of the portal's list (ChallengesDTO) with its tasks. */
	private static String challenge(int id, String title, String tasks) {
		return "{ChallengeID:" + id + ",Title:'" + title + "',ShortDescription:'" + title + " for a week',Description:'"
				+ title + " every day for a week.',ChallengeDisplayOrder:" + id + ",GlobalDisplayOrder:" + id
				+ ",ChallengesImageName:'challenge.png',FooterTitle:'Why it helps',FooterDescription:'Small steps add up.',"
				+ "MicroChallengeTasksList:" + tasks + "}";
	}

	/** Opens the weight entry from the entry menu, types the weight and saves it. */
	private void enterWeight(HomeActivity home, String pounds) throws Exception {
		Activity entry = flow.openEntry(string("MhiLifeStyleView_Weight"));
		assertTrue(entry instanceof WeightEntryActivity);
		flow.type(entry.findViewById(R.id.elog_edittext_for_weightinput), pounds);
		flow.capture(entry);
		flow.click(((NavigationBar) entry.findViewById(R.id.global_app_header)).mRightButton);
		awaitScreen(home);
	}

	private void awaitScreen(Activity screen) throws Exception {
		while (flow.current != screen) {
			flow.next();
		}
	}

	private String string(String name) {
		return flow.app.getString(flow.app.getResources().getIdentifier(name, "string", flow.app.getPackageName()));
	}
}
