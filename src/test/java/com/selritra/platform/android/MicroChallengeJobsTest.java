/*
 * Drives the app under Robolectric through a LaunchFlow against a PortalServer, both made fresh
 * for each test, to follow micro challenges from the home screen's card. Each test first puts the
 * challenge catalogue, the linked article and the user's patient flags on the portal, then calls
 * launchToHome, then taps through the screens. It checks the portal's received challenge records,
 * the local history records and the screens the app shows next. The flow's current activity and
 * the portal's stored records are the state the steps share. awaitScreen and awaitPortal keep the
 * steps in order, since saves reach the portal asynchronously.
 */
package com.selritra.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.MicroChallengeHistoryDTO;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.learninglibrary.LivingWithDiabetesActivity;
import com.selritra.platform.android.ui.microchallenges.ChallengeJoinActivity;
import com.selritra.platform.android.ui.microchallenges.MicroChallengeActivity;
import com.selritra.platform.android.ui.microchallenges.MicroChallengeCompletedPreviewActivity;
import com.selritra.platform.android.ui.weight.WeightEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import portal.PortalServer;

/**
 * The running micro challenge followed from home: its screen opened from the home card, its tasks
 * done from the screen (a weight entry and an article), and the completed challenge's preview.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MicroChallengeJobsTest {

	/**
	 * The portal account made in setUp; launchToHome logs in with it and sets PIN as the app's
	 * PIN.
	 */
	private static final String USER = "mica@example.org";
	private static final String PASSWORD = "Secret-1";
	private static final String PIN = "1357";

	/**
	 * Both fields are rebuilt before every test, so no challenge record or screen carries over
	 * between tests.
	 */
	private PortalServer portal;
	private LaunchFlow flow;

	@Before
	public void setUp() throws Exception {
		// The portal must run and hold the user before the LaunchFlow is built on it; the
		// credentials are set on the flow before any launch reads them.
		portal = PortalServer.start();
		portal.createUser(USER, PASSWORD);
		flow = new LaunchFlow(portal, null);
		flow.userName = USER;
		flow.password = PASSWORD;
	}

	@After
	public void tearDown() {
		// The flow is closed while the portal it talks to is still running.
		flow.close();
		portal.stop();
	}

	@Test
	public void theRunningChallengesTasksAreDoneFromItsScreenAndItsCompletedPreviewShown() throws Exception {
		// One category holding one challenge of two tasks, 111 and 112. Task 112's ResourcesLink
		// ends in 503, the LibraryItemId put at the next line. That item's ContentId 'w1' names
		// the article put after it, so the reading task opens that article.
		portal.putLookup("MicroChallengesDetailsList", "[{ID:1,CategoryID:1,CategoryName:'Move more',DisplayOrder:1,ChallengesList:["
				+ "{ChallengeID:11,Title:'Weigh and read',ShortDescription:'Weigh and read for a week',Description:'Weigh in and read.',"
				+ "ChallengeDisplayOrder:1,GlobalDisplayOrder:1,ChallengesImageName:'challenge.png',FooterTitle:'Why it helps',"
				+ "FooterDescription:'Small steps add up.',MicroChallengeTasksList:["
				+ "{TaskID:111,Title:'Log your weight',Description:'Before breakfast',NavigationID:13,AnalyticsEventName:'Enter Weight'},"
				+ "{TaskID:112,Title:'Read about travel',Description:'Five minutes',NavigationID:0,AnalyticsEventName:'Read Travel',"
				+ "ResourcesLink:'$APP_DOMAIN_URLPortal/?LaunchInternal=true#/resources/1|2|503'}]}]}]");
		portal.learning().put("LearningLibraryList", "{LibraryItemId:'503', ContentType:2, ContentId:'w1', Title:'Travelling with diabetes'}");
		portal.learning().put("LivingWithDiabetesList", "{LivingWithDiabetesId:'w1', Title:'Travelling with diabetes',"
				+ " Content:'<p>Pack twice the supplies you need.</p>', Disclaimer:'For information only.'}");
		portal.user(USER).patient.addProperty("IsGoalBaselineDataAvialable", 1);
		portal.putHomeTask(USER, "{\"TaskID\":\"challenges-1\",\"TaskType\":154,\"SubTaskType\":0,\"Title\":\"Challenges\",\"Priority\":1}");
		HomeActivity home = flow.launchToHome(PIN);

		// The challenge is tapped on home's card and joined on its join screen, which hands
		// control back to home.
		flow.clickText("Weigh and read");
		flow.click(flow.next(ChallengeJoinActivity.class).findViewById(R.id.join_challenge_button));
		awaitScreen(home);
		// Home's card now shows the running challenge, and opens it.
		flow.openTab("Logbook");
		flow.openTab("Home");
		flow.capture(home);
		flow.clickText("Weigh and read");
		MicroChallengeActivity screen = flow.next(MicroChallengeActivity.class);
		flow.idle();
		flow.capture(screen);
		assertEquals("Weigh and read", ((TextView) screen.findViewById(R.id.challenge_title)).getText().toString());
		// Both tasks' titles are listed on the running screen.
		assertNotNull(flow.viewWithText("Read about travel"));

		// The weight task leads to a weight entry, whose saving marks the task done.
		flow.clickText("Log your weight");
		Activity entry = flow.next(WeightEntryActivity.class);
		flow.type(entry.findViewById(R.id.elog_edittext_for_weightinput), "182");
		flow.click(((NavigationBar) entry.findViewById(R.id.global_app_header)).mRightButton);
		awaitScreen(screen);
		// Saving the weight reaches the portal later, so the test polls until task 111 shows in
		// the first record's DoneTasks. With one of the two tasks done, the status read next is 1.
		flow.awaitPortal(() -> portal.microChallenges(USER).get(0).getAsJsonObject("DoneTasks").has("111"));
		assertEquals(1, portal.microChallenges(USER).get(0).get("ChallengeStatus").getAsInt());
		flow.capture(screen);
		// The list marks the weight task done, the reading task not yet.
		androidx.recyclerview.widget.RecyclerView tasks = screen.findViewById(R.id.recyclerview_for_task_list);
		// Rows follow the catalogue's task order: row 0 is the weight task (done, icon enabled)
		// and row 1 the reading task (not done, icon disabled).
		assertTrue(tasks.getChildAt(0).findViewById(R.id.icon_challenge).isEnabled());
		assertFalse(tasks.getChildAt(1).findViewById(R.id.icon_challenge).isEnabled());

		// The reading task opens the article and, as the last task, completes the challenge.
		flow.clickText("Read about travel");
		LivingWithDiabetesActivity article = flow.next(LivingWithDiabetesActivity.class);
		// Opening the article and going back is enough to count the reading task; being the last
		// open task, the challenge's status turns to 2.
		flow.click(((NavigationBar) article.findViewById(R.id.global_app_header)).mBackButton);
		awaitScreen(screen);
		flow.awaitPortal(() -> portal.microChallenges(USER).get(0).get("ChallengeStatus").getAsInt() == 2);
		List<JsonObject> sent = portal.microChallenges(USER);
		assertEquals(2, sent.get(0).get("ChallengeStatus").getAsInt());
		assertTrue(sent.get(0).getAsJsonObject("DoneTasks").has("112"));
		// The local history record is found by the MicroChallengeEntryID the portal received, so
		// the local and sent records share one id and both hold status 2.
		MicroChallengeHistoryDTO stored = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMicroChallengeHistoryDAO()
				.GetRecord(sent.get(0).get("MicroChallengeEntryID").getAsString());
		assertEquals(2, stored.ChallengeStatus);

		// The congratulations offer the details: the completed challenge's preview.
		TextView congratulations = (TextView) flow.awaitWindowView(R.id.title_text, null);
		assertEquals("Congratulations! You completed the Weigh and read challenge.", congratulations.getText().toString());
		flow.click(flow.awaitWindowView(R.id.details_button, null));
		Activity preview = flow.next(MicroChallengeCompletedPreviewActivity.class);
		flow.idle();
		flow.capture(preview);
		assertEquals("Weigh and read", ((TextView) preview.findViewById(R.id.challenge_title)).getText().toString());
		// A completed challenge's days-left field shows the completed label instead of a count.
		// Both task titles are still listed below it.
		assertEquals(flow.app.getString(R.string.completed_label), ((TextView) preview.findViewById(R.id.days_left)).getText().toString());
		assertNotNull(flow.viewWithText("Log your weight"));
		assertNotNull(flow.viewWithText("Read about travel"));
	}

	@Test
	public void theIntroIsSeenAnotherChallengeJoinedFromExploreAndTheCompletedOneOpened() throws Exception {
		portal.putLookup("MicroChallengesDetailsList", "[{ID:1,CategoryID:1,CategoryName:'Move more',DisplayOrder:1,ChallengesList:["
				+ "{ChallengeID:11,Title:'Read and learn',ShortDescription:'One article',Description:'Read.',ChallengeDisplayOrder:1,"
				+ "GlobalDisplayOrder:1,ChallengesImageName:'challenge.png',MicroChallengeTasksList:[{TaskID:111,Title:'Read about travel',"
				+ "Description:'Five minutes',NavigationID:0,AnalyticsEventName:'Read Travel',"
				+ "ResourcesLink:'$APP_DOMAIN_URLPortal/?LaunchInternal=true#/resources/1|2|503'}]},"
				+ "{ChallengeID:12,Title:'Weigh daily',ShortDescription:'Weigh each morning',Description:'Weigh in.',ChallengeDisplayOrder:2,"
				+ "GlobalDisplayOrder:2,ChallengesImageName:'challenge.png',MicroChallengeTasksList:[{TaskID:121,Title:'Log your weight',"
				+ "Description:'Before breakfast',NavigationID:13,AnalyticsEventName:'Enter Weight'}]},"
				+ "{ChallengeID:13,Title:'Walk more',ShortDescription:'Walk after lunch',Description:'Walk.',ChallengeDisplayOrder:3,"
				+ "GlobalDisplayOrder:3,ChallengesImageName:'challenge.png',MicroChallengeTasksList:[]}]}]");
		portal.learning().put("LearningLibraryList", "{LibraryItemId:'503', ContentType:2, ContentId:'w1', Title:'Travelling with diabetes'}");
		portal.learning().put("LivingWithDiabetesList", "{LivingWithDiabetesId:'w1', Title:'Travelling with diabetes',"
				+ " Content:'<p>Pack twice the supplies you need.</p>', Disclaimer:'For information only.'}");
		portal.user(USER).patient.addProperty("IsGoalBaselineDataAvialable", 1);
		// The intro flag starts at 2 here. After Continue the test waits for 1 on the portal and
		// then checks 1 in the app's local patient as well.
		portal.user(USER).patient.addProperty("MicroChallengeIntroSlecetedDateTime", 2);
		portal.putHomeTask(USER, "{\"TaskID\":\"challenges-1\",\"TaskType\":154,\"SubTaskType\":0,\"Title\":\"Challenges\",\"Priority\":1}");
		HomeActivity home = flow.launchToHome(PIN);

		// One challenge joined and completed from home's card; its screen first shows the intro.
		flow.clickText("Read and learn");
		flow.click(flow.next(ChallengeJoinActivity.class).findViewById(R.id.join_challenge_button));
		awaitScreen(home);
		flow.openTab("Logbook");
		flow.openTab("Home");
		flow.clickText("Read and learn");
		MicroChallengeActivity screen = flow.next(MicroChallengeActivity.class);
		flow.idle();
		flow.capture(screen);
		// Because of that flag, the first opening of the running screen shows the intro view.
		assertTrue(screen.findViewById(R.id.intro_screen_view).isShown());
		flow.click(screen.findViewById(R.id.continue_button));
		flow.awaitPortal(() -> portal.user(USER).patient.get("MicroChallengeIntroSlecetedDateTime").getAsInt() == 1);
		assertEquals(1, portal.user(USER).patient.get("MicroChallengeIntroSlecetedDateTime").getAsInt());
		assertEquals(1, com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
				.GetDiabetesQueryEnricher().GetPatient().MicroChallengeIntroSlecetedDateTime);
		flow.clickText("Read about travel");
		LivingWithDiabetesActivity article = flow.next(LivingWithDiabetesActivity.class);
		flow.click(((NavigationBar) article.findViewById(R.id.global_app_header)).mBackButton);
		awaitScreen(screen);
		flow.awaitPortal(() -> portal.microChallenges(USER).get(0).get("ChallengeStatus").getAsInt() == 2);
		// The completion dialog is dismissed instead of opening details, which returns to home.
		flow.click(flow.awaitWindowView(R.id.dismiss, null));
		awaitScreen(home);

		// Home's See all opens the screen on Explore, with no intro now; another challenge is joined there.
		flow.openTab("Logbook");
		flow.openTab("Home");
		flow.capture(home);
		// See all opens the challenge screen on Explore. The intro view is no longer shown,
		// because the flag was set to 1 by the Continue tap.
		flow.clickText(flow.app.getString(R.string.ACD_for_see_all));
		MicroChallengeActivity challenges = flow.next(MicroChallengeActivity.class);
		flow.idle();
		flow.capture(challenges);
		assertFalse(challenges.findViewById(R.id.intro_screen_view).isShown());
		// Explore lists the portal's challenges but the running one: the completed one too.
		assertEquals(List.of("Read and learn", "Weigh daily", "Walk more"), exploreTitles(challenges));
		flow.clickText("Weigh daily");
		flow.click(flow.next(ChallengeJoinActivity.class).findViewById(R.id.join_challenge_button));
		awaitScreen(challenges);
		// The join is appended as a second portal record, so the new challenge is read at index 1.
		// It is sent and stored locally with status 1.
		flow.awaitPortal(() -> portal.microChallenges(USER).size() == 2);
		flow.idle();
		assertEquals(List.of("Read and learn", "Walk more"), exploreTitles(challenges));
		JsonObject joined = portal.microChallenges(USER).get(1);
		assertEquals(12, joined.get("ChallengeID").getAsInt());
		assertEquals(1, joined.get("ChallengeStatus").getAsInt());
		assertEquals(1, DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMicroChallengeHistoryDAO()
				.GetRecord(joined.get("MicroChallengeEntryID").getAsString()).ChallengeStatus);

		// The Completed tab lists the completed challenge (its dates under its year), which opens its preview.
		flow.click(((com.google.android.material.tabs.TabLayout) challenges.findViewById(R.id.tab_layout)).getTabAt(2).view);
		flow.idle();
		flow.capture(challenges);
		// findViewById returns the first completed title; its parent row is tapped to open that
		// challenge's preview.
		flow.click((android.view.View) challenges.findViewById(R.id.completed_list_item_title).getParent());
		Activity preview = flow.next(MicroChallengeCompletedPreviewActivity.class);
		flow.idle();
		flow.capture(preview);
		assertEquals("Read and learn", ((TextView) preview.findViewById(R.id.challenge_title)).getText().toString());
		assertNotNull(flow.viewWithText("Read about travel"));
	}

	/** The challenge titles the Explore tab lists, in order. */
	private static List<String> exploreTitles(Activity screen) {
		// A fresh list on each call, so the before and after snapshots of Explore stay separate.
		List<String> titles = new java.util.ArrayList<>();
		LaunchFlow.texts(screen.findViewById(R.id.challenge_list_view), R.id.title_text_view, titles);
		return titles;
	}

	/**
	 * Steps through each screen the flow starts until the given activity instance is current
	 * again, returning at once if it already is. The check is by identity, so another instance of
	 * the same class does not end the wait.
	 */
	private void awaitScreen(Activity screen) throws Exception {
		while (flow.current != screen) {
			flow.next();
		}
	}
}
