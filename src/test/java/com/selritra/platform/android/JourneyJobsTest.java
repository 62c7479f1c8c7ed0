/*
 * Drives the app through LaunchFlow against a local portal to check journeys end to end. The first
 * test puts a three-week journey and the library items its tasks point to on the portal. It opens
 * the journey from the home card, walks to week 2 and opens its three tasks. Then it checks the
 * app's journey tables, the video record, and the status and seen marks posted back. The second
 * test opens the active week from a medication check-in home task, then reaches a completed
 * journey through Resources and checks that its logbook task shows a dialog and posts nothing.
 * week builds each week's JSON, and viewed counts task cards marked as seen.
 */
package com.selritra.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.JourneyTaskDetailsDTO;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.journey.guidedjourney.MyJourneyWeekDetailActivity;
import com.selritra.platform.android.ui.journey.resjourneys.JourneysResActivity;
import com.selritra.platform.android.ui.journey.resjourneys.MyJourneyActivity;
import com.selritra.platform.android.ui.learninglibrary.LivingWithDiabetesActivity;
import com.selritra.platform.android.ui.medicationresources.MedicationResourcesActivity;
import com.selritra.platform.android.ui.vimeo.VimeoPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import portal.PortalServer;

/**
 * The journey jobs, reached from home as a user does: the journey the care team put on the portal
 * shows on its home card, opens on its map of weeks, a week opens with its tasks, and a task done
 * there is stored, shown and sent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JourneyJobsTest {

	private static final String USER = "jo@example.org";
	private static final String PASSWORD = "Secret-1";
	private static final String PIN = "1357";
	/**
	 * One day in milliseconds (24 × 60 × 60 × 1000 = 86,400,000), used for start dates a whole
	 * number of days before now.
	 */
	private static final long DAY = 24L * 60 * 60 * 1000;

	/**
	 * A new portal and flow for each test: setUp creates the user, and tearDown closes the flow
	 * before stopping the portal.
	 */
	private PortalServer portal;
	private LaunchFlow flow;

	@Before
	public void setUp() throws Exception {
		portal = PortalServer.start();
		portal.createUser(USER, PASSWORD);
		// No screens folder is passed, so capture saves PNGs only when the screens.dir system
		// property is set.
		flow = new LaunchFlow(portal, null);
		flow.userName = USER;
		// What the flow posts on the hosted sign-in page, the same as the account just created.
		flow.password = PASSWORD;
	}

	@After
	public void tearDown() {
		flow.close();
		portal.stop();
	}

	@Test
	public void aJourneyWeekTaskDoneFromTheHomeCardIsStoredShownAndSent() throws Exception {
		// FirstName fills $FN in each week's description: "This week, $FN: building habits."
		// becomes the "This week, Jo: building habits." asserted below.
		portal.user(USER).patient.addProperty("FirstName", "Jo");
		// A journey of three weeks that began eight days ago: the user stands in week 2, week 3 is
		// still locked.
		portal.journeys().put(portal.user(USER), "{JourneyMapTitle:'Your first weeks', JourneyMapDescription:'One step at a time.',"
				+ " JourneyType:2, JourneyWeekStartDate:" + (System.currentTimeMillis() - 8 * DAY) + ","
				+ " JourneyCardColor:'#027095', JourneyCardTextColor:'#FFFFFF', JourneyImage:'journey.png', Weeks:["
				+ week("1", "Getting started", "{JourneyTaskID:11, TaskCategoryType:19, TaskCategoryTitle:'Know your medicine', TaskImage:'meds.png', TaskStatus:2}")
				+ "," + week("2", "Building habits", "{JourneyTaskID:21, TaskCategoryType:19, TaskCategoryTitle:'Review your medication resources', TaskImage:'meds.png', TaskStatus:1},"
						+ "{JourneyTaskID:22, TaskCategoryType:1, TaskCategoryTitle:'Article', LibraryItemId:'503', TaskImage:'article.png', TaskStatus:1},"
						+ "{JourneyTaskID:23, TaskCategoryType:2, TaskCategoryTitle:'Video', LibraryItemId:'601', TaskImage:'video.png', TaskStatus:1}")
				+ "," + week("3", "Keeping on", "{JourneyTaskID:31, TaskCategoryType:19, TaskCategoryTitle:'Refill in time', TaskImage:'meds.png', TaskStatus:1}")
				+ "]}");
		// The week's article and video, from the learning library.
		portal.learning().put("LearningLibraryList", "{LibraryItemId:'500', ContentType:1, Title:'Articles', DisplayOrder:1}");
		// Item 601 is a child of item 500 with ContentId v1. This ties the week's video task,
		// whose LibraryItemId is 601, to the VideoList entry v1.
		portal.learning().put("LearningLibraryList", "{LibraryItemId:'601', ParentID:'500', ContentType:3, ContentId:'v1', Title:'Counting carbs', ImageUrl:'carbs.png'}");
		// The player page later checks for the numeric id at the end of this address.
		portal.learning().put("VideoList", "{VideoId:'v1', Title:'Counting carbs', Url:'https://vimeo.com/76979871', Duration:'3:10', Type:1}");
		// Item 503 ties the week's article task to the LivingWithDiabetesList entry w1.
		portal.learning().put("LearningLibraryList", "{LibraryItemId:'503', ParentID:'500', ContentType:2, ContentId:'w1', Title:'Travelling with diabetes', ImageUrl:'travel.png'}");
		// Content is the HTML the article screen loads; the test later looks for its sentence.
		portal.learning().put("LivingWithDiabetesList", "{LivingWithDiabetesId:'w1', Title:'Travelling with diabetes',"
				+ " Content:'<p>Pack twice the supplies you need.</p>', Disclaimer:'For information only.'}");
		// Launched only once the portal holds the journey and the library above.
		HomeActivity home = flow.launchToHome(PIN);
		// The home card shows the journey's map title once the journey has loaded.
		flow.await(() -> flow.viewWithText("Your first weeks") != null);
		flow.capture(home);

		flow.clickText("Your first weeks");
		Activity map = flow.next(MyJourneyActivity.class);
		flow.await(() -> flow.viewWithText("Building habits") != null);
		flow.capture(map);
		// The map's subheader shows JourneyMapDescription.
		assertEquals("One step at a time.", ((TextView) map.findViewById(R.id.subheader_text)).getText().toString());
		// Weeks alternate left and right; the third (left again) shows its lock.
		androidx.recyclerview.widget.RecyclerView weeks = map.findViewById(R.id.journey_list);
		// The adapter holds one row for each of the three seeded weeks.
		assertEquals(3, weeks.getAdapter().getItemCount());
		// getChildAt counts laid-out rows, so index 2 is week 3 only while all three rows are on
		// screen. Week 3 shows its lock and week 1 does not.
		assertTrue(weeks.getChildAt(2).findViewById(R.id.Week_image_lock).isShown());
		assertTrue(!weeks.getChildAt(0).findViewById(R.id.Week_image_lock).isShown());

		flow.clickText("Building habits");
		Activity week = flow.next(MyJourneyWeekDetailActivity.class);
		flow.await(() -> flow.viewWithText("Review your medication resources") != null);
		flow.capture(week);
		// The week screen's title is the week's JourneyTitle.
		assertEquals("Building habits", ((TextView) week.findViewById(R.id.title_textview)).getText().toString());
		// After "Week 2: " comes a date range that moves with the run's clock, so only the prefix
		// is checked.
		assertTrue(((TextView) week.findViewById(R.id.week_range_text_view)).getText().toString().startsWith("Week 2: "));
		// The article task shows under its library item's title.
		assertTrue(flow.viewWithText("Travelling with diabetes") != null);
		assertEquals("This week, Jo: building habits.", ((TextView) week.findViewById(R.id.description_text_view)).getText().toString());

		flow.clickText("Review your medication resources");
		Activity resources = flow.next(MedicationResourcesActivity.class);
		flow.click(((NavigationBar) resources.findViewById(R.id.global_app_header)).mBackButton);
		// Back on the week screen, the medication task must show the viewed label.
		flow.await(() -> flow.current == week && flow.viewWithText(week.getString(R.string.viewed)) != null);
		flow.capture(week);

		// The video task opens the player on the video's own id and counts as seen.
		flow.clickText("Counting carbs");
		Activity player = flow.next(VimeoPlayerActivity.class);
		// The player's first child view is a WebView, and its shadow yields the HTML loaded into
		// it.
		android.webkit.WebView page = (android.webkit.WebView) ((android.view.ViewGroup) player.findViewById(R.id.vimeoPlayer)).getChildAt(0);
		String html = org.robolectric.Shadows.shadowOf(page).getLastLoadDataWithBaseURL().data;
		// The embedded player's source carries the video id from VideoList's address. The HTML is
		// passed as the failure message, so a failure shows what loaded.
		assertTrue(html, html.contains("src='https://player.vimeo.com/video/76979871?"));
		flow.click(player.findViewById(R.id.vimeoplayer_backbutton));
		// viewed counts status labels reading the viewed string: two now, for the medication task
		// and the video task.
		flow.await(() -> flow.current == week && viewed(week) == 2);

		// The article task opens the article.
		flow.clickText("Travelling with diabetes");
		Activity living = flow.next(LivingWithDiabetesActivity.class);
		android.webkit.WebView content = living.findViewById(R.id.living_with_diabetes_webview_for_content);
		assertTrue(org.robolectric.Shadows.shadowOf(content).getLastLoadDataWithBaseURL().data.contains("Pack twice the supplies you need."));
		flow.click(((NavigationBar) living.findViewById(R.id.global_app_header)).mBackButton);
		// Three after the article task.
		flow.await(() -> flow.current == week && viewed(week) == 3);
		flow.capture(week);

		// Stored: the task is done in the app's journey tables.
		IWDObjectList stored = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getJourneyTaskDetailsDAO()
				.GetRecordListBasedOnJourneyWeekIDQueryDTO("2", 19);
		assertEquals(1, stored.Count());
		assertEquals(2, ((JourneyTaskDetailsDTO) stored.GetItem(0)).TaskStatus);
		// Week 2's task of category type 1 is the article task 22, which has also gone from 1 to
		// 2.
		assertEquals(2, ((JourneyTaskDetailsDTO) DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getJourneyTaskDetailsDAO()
				.GetRecordListBasedOnJourneyWeekIDQueryDTO("2", 1).GetItem(0)).TaskStatus);
		// The local video record v1 now holds ReadUnreadStatus 1.
		assertEquals(1, DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getVideoDAO().GetRecord("v1").ReadUnreadStatus);
		// Sent: the status of the task that reports it.
		flow.await(() -> !portal.user(USER).postedTo("meshservice/api/medcheckin/updatejourneystatus").isEmpty());
		List<String> sent = portal.user(USER).postedTo("meshservice/api/medcheckin/updatejourneystatus");
		// Exactly one status post, for task 21 of week 2 with status 2; the article and video
		// tasks send none here.
		assertEquals(1, sent.size());
		JsonObject status = JsonParser.parseString(sent.get(0)).getAsJsonObject();
		assertEquals("2", status.get("JourneyWeekID").getAsString());
		assertEquals(21, status.get("JourneyTaskID").getAsLong());
		assertEquals(2, status.get("StatusId").getAsInt());
		// The video's and the article's seen marks go with the learning library's.
		flow.await(() -> portal.user(USER).postedTo("service/api/portallearninglibrary/updateresourceattribute").toString().contains("v1")
				&& portal.user(USER).postedTo("service/api/portallearninglibrary/updateresourceattribute").toString().contains("w1"));
	}

	@Test
	public void theMedCheckInCardOpensTheActiveWeekAndACompletedJourneyFromResourcesKeepsItsPastTasksClosed() throws Exception {
		// One clock reading for every date, so the journey's start and the home task's date agree.
		long now = System.currentTimeMillis();
		portal.user(USER).patient.addProperty("FirstName", "Jo");
		// The active journey started two days ago and has one week with one open task.
		portal.journeys().put(portal.user(USER), "{JourneyMapTitle:'Moving more', JourneyMapDescription:'A little more each week.',"
				+ " JourneyType:1, JourneyWeekStartDate:" + (now - 2 * DAY) + ", JourneyCardColor:'#027095', JourneyCardTextColor:'#FFFFFF',"
				+ " JourneyImage:'moving.png', Weeks:["
				+ week("1", "First steps", "{JourneyTaskID:41, TaskCategoryType:19, TaskCategoryTitle:'Know your medicine', TaskImage:'meds.png', TaskStatus:1}")
				+ "]}");
		// Every task of this one is done: the portal counts it completed.
		portal.journeys().put(portal.user(USER), "{JourneyMapTitle:'Your first month', JourneyMapDescription:'Well done.',"
				+ " JourneyType:2, JourneyWeekStartDate:" + (now - 40 * DAY) + ", JourneyCardColor:'#5E35B1', JourneyCardTextColor:'#FFFFFF',"
				+ " JourneyImage:'month.png', Weeks:["
				+ week("1", "Logging every day", "{JourneyTaskID:51, TaskCategoryType:16, TaskCategoryTitle:'Check your logbook', TaskImage:'log.png', TaskStatus:2},"
						+ "{JourneyTaskID:52, TaskCategoryType:19, TaskCategoryTitle:'Review your medication resources', TaskImage:'meds.png', TaskStatus:2}")
				+ "]}");
		// The resources open once the portal holds a learning library.
		portal.learning().put("LearningLibraryList", "{LibraryItemId:'500', ContentType:1, Title:'Articles', DisplayOrder:1}");
		// The medication check-in card the care team sends holds the active journey's week.
		portal.putHomeTask(USER, "{TaskID:'157', TaskType:157, SubTaskType:0, Title:'Your medication', Priority:1, JourneyDetailsList:["
				+ "{JourneyWeekID:'1', JourneyType:1, JourneyTitle:'First steps', JourneyColor:'027095', JourneyTextColor:'FFFFFF',"
				+ " JourneyImagePath:'week1.png', JourneyCardType:2, JourneyStatus:1, JourneyDetailsDateTimeInfo:{UnixTimeStampInMillis:"
				+ (now - 2 * DAY) + ", OlsonId:'UTC', TimeZoneOffsetInMins:0}}]}");
		// Launched only once the journeys, the library and the home task are on the portal.
		HomeActivity home = flow.launchToHome(PIN);
		// The card's text is the app's week string, then " 1: ", then the title from the home
		// task's JourneyDetailsList.
		String weekCard = home.getString(R.string.week) + " 1: First steps";
		flow.await(() -> flow.viewWithText(weekCard) != null);
		flow.capture(home);
		flow.clickText(weekCard);
		Activity activeWeek = flow.next(MyJourneyWeekDetailActivity.class);
		flow.await(() -> flow.viewWithText("Know your medicine") != null);
		flow.capture(activeWeek);
		// The week screen's back text returns to home; the await checks that home is current
		// again.
		flow.click(activeWeek.findViewById(R.id.back_text_view));
		flow.await(() -> flow.current == home);

		flow.openTab("Resources");
		// The Resources tab's list may come up after the tab is tapped, so the test waits for the
		// list view first.
		flow.await(() -> flow.current.findViewById(R.id.learninglibrary_listview_for_learninglibraryitemlist) != null);
		androidx.recyclerview.widget.RecyclerView menu = flow.current.findViewById(R.id.learninglibrary_listview_for_learninglibraryitemlist);
		String journeys = home.getString(R.string.Journeys_label);
		// viewWithText finds only shown views, so the list scrolls one position at a time until
		// the Journeys row shows or the end of the list is reached.
		for (int i = 0; flow.viewWithText(journeys) == null && i < menu.getAdapter().getItemCount(); i++) {
			menu.scrollToPosition(i);
			flow.idle();
		}
		flow.capture(flow.current);
		flow.clickText(journeys);
		Activity tabs = flow.next(JourneysResActivity.class);
		flow.await(() -> flow.viewWithText("Moving more") != null);
		flow.capture(tabs);

		com.google.android.material.tabs.TabLayout tabLayout = tabs.findViewById(R.id.tab_layout);
		// The second tab (index 1) is where the completed journey is listed.
		flow.click(tabLayout.getTabAt(1).view);
		flow.await(() -> flow.viewWithText("Your first month") != null);
		flow.capture(tabs);
		flow.clickText("Your first month");
		Activity map = flow.next(MyJourneyActivity.class);
		flow.await(() -> flow.viewWithText("Logging every day") != null);
		flow.capture(map);

		flow.clickText("Logging every day");
		Activity week = flow.next(MyJourneyWeekDetailActivity.class);
		flow.await(() -> flow.viewWithText("Check your logbook") != null);
		flow.capture(week);
		// The completed journey's tasks already show the viewed label.
		assertTrue(flow.viewWithText(week.getString(R.string.viewed)) != null);
		// A logbook task of a completed journey no longer opens: the app says why.
		flow.clickText("Check your logbook");
		// Passing null accepts any dialog that shows.
		android.app.Dialog dialog = flow.awaitDialog(null);
		assertEquals(week.getString(R.string.past_data_not_accessible),
				((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		// The week screen stays current because the tap opened no new screen.
		assertTrue(flow.current == week);
		// The tap on the completed journey's task posted no status.
		assertTrue(portal.user(USER).postedTo("meshservice/api/medcheckin/updatejourneystatus").isEmpty());
	}

	/** How many of the week's task cards show that they were seen. */
	private static int viewed(Activity week) {
		// Collects every shown status text in the week screen's window and counts those equal to
		// the viewed string; other statuses are not counted.
		List<String> found = new java.util.ArrayList<>();
		LaunchFlow.texts(week.getWindow().getDecorView(), R.id.status_text_view, found);
		return java.util.Collections.frequency(found, week.getString(R.string.viewed));
	}

	/** A week of the journey (JourneyWeekDetailsResponseDTO as the operator puts it) with its tasks. */
	private static String week(String id, String title, String tasks) {
		// Builds one week as JSON with unquoted keys and single-quoted values. JourneyDescription
		// keeps $FN for the app to fill, with the title in lower case. The image names follow from
		// the id, so id "2" gives week2.png and workout2.png.
		return "{JourneyWeekID:'" + id + "', JourneyTitle:'" + title + "', JourneyDescription:'This week, $FN: " + title.toLowerCase() + ".',"
				+ " JourneyThumbnail:'week" + id + ".png', JourneyWeeklyWorkouts:'workout" + id + ".png', JourneyTaskDetailsDTOList:[" + tasks + "]}";
	}
}
