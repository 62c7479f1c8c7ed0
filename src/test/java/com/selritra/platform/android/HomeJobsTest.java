package com.selritra.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.home.HomeCarouselDetailViewActivity;
import com.selritra.platform.android.ui.home.SystemNotificationDetailsActivity;
import com.selritra.platform.android.ui.hybrid.DsmHybridActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import portal.PortalServer;

/**
 * The home screen: its task cards, the entry menu, the tabs and More, and the pages it opens,
 * reached from home as a user does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobsTest {

	private static final String USER = "hana@example.org";
	private static final String PASSWORD = "Secret-1";
	private static final String PIN = "1357";

	private static final String VIEWED = "meshservice/api/homescreentask/updatehomescreentaskviewedstatus";
	private static final String UPDATED = "meshservice/api/homescreentask/updatehomescreennotificationcontent";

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
	public void taskCardsFromTheSyncShowOpenAndDismiss() throws Exception {
		putCard(11, "Add your diabetes medicines", 1);
		putCard(23, "Log your activity", 2);
		HomeActivity home = flow.launchToHome(PIN);
		View medicines = flow.viewWithText("Add your diabetes medicines");
		assertTrue("the cards show with room", medicines != null && medicines.getHeight() > 0
				&& flow.viewWithText("Log your activity").getHeight() > 0);

		flow.clickText("Add your diabetes medicines");
		assertEquals("MedicationManagedListActivity", startedScreen());
		assertTrue(awaitPosted(VIEWED).contains("\"TaskType\":11"));

		swipeAway(flow.viewWithText("Log your activity"));
		assertEquals(null, flow.viewWithText("Log your activity"));
		assertTrue(awaitPosted(UPDATED).contains("\"TaskType\":23"));

		assertEquals(null, DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getHomeScreenTaskDAO().GetRecord("23"));
		flow.capture(home);
	}

	/** Home's task list pulled down: the app syncs again and shows the card the portal got since. */
	@Test
	public void pullingTheTaskListDownSyncsAgain() throws Exception {
		HomeActivity home = flow.launchToHome(PIN);
		long firstSync = portal.user(USER).lastAcknowledgedSync();
		putCard(23, "Log your activity", 1);
		assertEquals(null, flow.viewWithText("Log your activity"));

		pullDown(home, home.findViewById(R.id.app_bar_home_swipe_refresh_layout));
		flow.awaitPortal(() -> flow.viewWithText("Log your activity") != null);
		assertTrue(portal.user(USER).lastAcknowledgedSync() > firstSync);
		assertTrue(flow.viewWithText("Log your activity") != null);
	}

	/**
	 * Drags down from the top of the view as the user pulls to refresh, then draws the window
	 * frame by frame: the spinner's animation, which calls the app's listener when it ends, ends
	 * in a draw. The system's draw pass is played here (Robolectric's windows do not draw): it
	 * hands on the scroll change of the laid-out task list, which enables the pull, and stamps
	 * each frame's time.
	 */
	private void pullDown(HomeActivity home, View view) {
		View window = home.getWindow().getDecorView();
		org.robolectric.util.ReflectionHelpers.callInstanceMethod(window.getViewTreeObserver(), "dispatchOnScrollChanged");
		int[] at = new int[2];
		view.getLocationInWindow(at);
		float x = at[0] + view.getWidth() / 2f;
		float y = at[1] + 10;
		long down = android.os.SystemClock.uptimeMillis();
		window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 20; i++) {
			window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y + i * 30, 0));
		}
		window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 220, android.view.MotionEvent.ACTION_UP, x, y + 600, 0));
		android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
				window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
		Object attachInfo = org.robolectric.util.ReflectionHelpers.getField(window, "mAttachInfo");
		for (int i = 0; i < 30; i++) {
			org.robolectric.util.ReflectionHelpers.setField(attachInfo, "mDrawingTime", down + 220 + i * 20L);
			window.draw(canvas);
		}
	}

	/** The screen the app asked the system to start (taken from the queue, so it is not started). */
	private String startedScreen() {
		android.content.Intent intent = org.robolectric.Shadows.shadowOf(flow.app).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
	}

	/** Waits for the app to send the portal a request to the path; returns its body. */
	private String awaitPosted(String path) {
		flow.awaitPortal(() -> !portal.user(USER).postedTo(path).isEmpty());
		return String.join("\n", portal.user(USER).postedTo(path));
	}

	private void putCard(int taskType, String title, int priority) {
		portal.putHomeTask(USER, "{\"TaskID\":\"" + taskType + "\",\"TaskType\":" + taskType + ",\"SubTaskType\":0,\"Title\":\""
				+ title + "\",\"Content\":\"From your care team.\",\"Description\":\"From your care team.\",\"IsTaskDismissible\":1,\"Priority\":" + priority
				+ ",\"GeneratedDateTime\":" + now() + "}");
	}

	/** Drags the card to the left across its list, as the user swipes it away. */
	private void swipeAway(View card) {
		View row = card;
		while (!(row.getParent() instanceof RecyclerView)) {
			row = (View) row.getParent();
		}
		RecyclerView list = (RecyclerView) row.getParent();
		float x = row.getRight() - 10;
		float y = row.getTop() + row.getHeight() / 2f;
		long down = android.os.SystemClock.uptimeMillis();
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + i * 10, android.view.MotionEvent.ACTION_MOVE,
					x - row.getWidth() * i / 10f, y, 0));
		}
		list.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 200, android.view.MotionEvent.ACTION_UP, x - row.getWidth(), y, 0));
		for (int i = 0; i < 10; i++) {
			flow.idle();
		}
	}

	/** A DateTimeInfoDTO of now, as the portal stamps a card it generates. */
	private static String now() {
		return "{\"OlsonId\":\"UTC\",\"TimeZoneOffsetInMins\":0,\"UnixTimeStampInMillis\":" + System.currentTimeMillis() + "}";
	}

	@Test
	public void theEntryMenuListsTheEntryKindsAndEachOpensItsScreen() throws Exception {
		HomeActivity home = flow.launchToHome(PIN);
		RecyclerView menu = flow.openEntryMenu();
		flow.capture(home);
		List<String> kinds = new ArrayList<>();
		for (int i = 0; i < menu.getChildCount(); i++) {
			kinds.add(((TextView) menu.getChildAt(i).findViewById(R.id.fab_menu_title)).getText().toString());
		}
		assertEquals(Arrays.asList("Sleep", "Weight", "BP", "BG", "Meds", "Activity", "Food"), kinds);
		assertEquals(View.GONE, home.findViewById(R.id.app_bar_home_swipe_refresh_layout).getVisibility());

		// Closing the menu with its button restores home.
		flow.click(home.findViewById(R.id.home_fab_button));
		assertEquals(View.GONE, menu.getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.app_bar_home_swipe_refresh_layout).getVisibility());

		List<String> screens = new ArrayList<>();
		for (int i = 0; i < kinds.size(); i++) {
			flow.click(flow.openEntryMenu().getChildAt(i));
			screens.add(startedScreen());
			assertTrue("the menu closes on a pick", menu.getVisibility() == View.GONE);
		}
		// BG and BP start with the app's pop-up before their entry screens.
		assertEquals(Arrays.asList("SleepActivity", "WeightEntryActivity", "PopUpDialog", "PopUpDialog", "MedDayActivity",
				"ExerciseActivity", "FoodDiaryActivity"), screens);
	}

	@Test
	public void eachTabShowsItsContentAndMoreOpensItsScreens() throws Exception {
		HomeActivity home = flow.launchToHome(PIN);
		// The portal holds no learning library yet: the app says so and home stays.
		flow.openTab("Resources");
		android.content.Intent popUp = org.robolectric.Shadows.shadowOf(flow.app).getNextStartedActivity();
		assertEquals(PopUpDialog.class.getName(), popUp.getComponent().getClassName());
		assertEquals(home.getString(R.string.MSG_APP_CONFIGURING),
				((DialogAttributes) popUp.getParcelableExtra("DialogAttributes")).getMessage());
		assertEquals("HomeFragment", home.getSupportFragmentManager().findFragmentById(R.id.frame).getClass().getSimpleName());

		// Every tab shows its label, not only the selected one.
		for (String label : new String[] {"Home", "Logbook", "More"}) {
			assertTrue(label + " shows", flow.viewWithText(label) != null);
		}

		flow.openTab("More");
		assertEquals("MoreFragment", home.getSupportFragmentManager().findFragmentById(R.id.frame).getClass().getSimpleName());
		flow.capture(home);
		flow.clickText("Help");
		assertEquals("MoreNavActivity", startedScreen());

		flow.openTab("Home");
		assertEquals("HomeFragment", home.getSupportFragmentManager().findFragmentById(R.id.frame).getClass().getSimpleName());
	}

	@Test
	public void aNotificationCardOpensItsDetailsAndItsCarouselPage() throws Exception {
		putCard(38, "Portal maintenance tonight", 1);
		HomeActivity home = flow.launchToHome(PIN);
		flow.capture(home);

		// A tap on the card's text opens the notification's details.
		flow.click(home.findViewById(R.id.home_task_item_textview_for_info));
		Activity details = flow.next(SystemNotificationDetailsActivity.class);
		assertEquals("Portal maintenance tonight", textOf(details, R.id.textview_for_title));
		assertEquals("From your care team.", textOf(details, R.id.textview_for_description));
		// Back (Robolectric takes each screen for its task's root, so the screen is finished as
		// back does above home).
		details.finish();
		flow.next(HomeActivity.class);

		// A tap on the card opens its page in the home carousel and tells the portal it was seen.
		flow.clickText("Portal maintenance tonight");
		Activity page = flow.next(HomeCarouselDetailViewActivity.class);
		assertEquals("Portal maintenance tonight", textOf(page, R.id.home_carousel_textview_for_header));
		assertTrue(org.robolectric.Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.home_carousel_webview_for_content))
				.getLastLoadDataWithBaseURL().data.contains("From your care team."));
		assertTrue(awaitPosted(VIEWED).contains("\"TaskType\":38"));
	}

	@Test
	public void aSurveyFromThePortalOpensItsPortalPageWithTheAccessToken() throws Exception {
		portal.putSurvey(USER, "12", "Tell us how the app helps you.", 1);
		HomeActivity home = flow.launchToHome(PIN);

		// Home offers the survey the sync brought; the user takes it.
		flow.next(PopUpDialog.class);
		assertTrue(flow.viewWithText("Tell us how the app helps you.") != null);
		flow.clickText(home.getString(R.string.Survey_TAKE_SURVEY_LBL));
		Activity survey = flow.next(DsmHybridActivity.class);
		org.robolectric.shadows.ShadowWebView browser = org.robolectric.Shadows.shadowOf(findWebView(survey.getWindow().getDecorView()));
		assertEquals((portal.url() + "/Portal/Survey/Survey.aspx?id=12&InApp=true").replace("//Portal", "/Portal"),
				browser.getLastLoadedUrl().replace("//Portal", "/Portal"));
		String token = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSecurityInformationLookUpDAO().ReadAccessToken();
		assertTrue(token != null && !token.isEmpty());
		assertEquals(token, browser.getLastAdditionalHttpHeaders().get("X-AccessToken"));
		assertTrue(android.webkit.CookieManager.getInstance().getCookie(portal.url()).contains(
				"X-AccessToken=" + java.net.URLEncoder.encode(token, "UTF-8")));
		// The survey is offered once.
		assertEquals(null, DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSurveyLookUpDAO().Read(null, false));

		// The page asks for a file to upload; the file the user picks reaches the page.
		android.net.Uri[][] given = new android.net.Uri[1][];
		browser.getWebChromeClient().onShowFileChooser(null, uris -> given[0] = uris, new android.webkit.WebChromeClient.FileChooserParams() {
			public int getMode() { return MODE_OPEN; }
			public String[] getAcceptTypes() { return new String[0]; }
			public boolean isCaptureEnabled() { return false; }
			public CharSequence getTitle() { return null; }
			public String getFilenameHint() { return null; }
			public android.content.Intent createIntent() { return new android.content.Intent(android.content.Intent.ACTION_GET_CONTENT); }
		});
		// The system's web view reads the picker's answer; a stand-in for it hands back the file.
		ClassLoader loader = android.webkit.WebView.class.getClassLoader();
		Object statics = java.lang.reflect.Proxy.newProxyInstance(loader, new Class<?>[] {Class.forName("android.webkit.WebViewFactoryProvider$Statics", false, loader)},
				(proxy, method, args) -> new android.net.Uri[] {((android.content.Intent) args[1]).getData()});
		Class<?> factory = Class.forName("android.webkit.WebViewFactory", false, loader);
		org.robolectric.util.ReflectionHelpers.setStaticField(factory, "sProviderInstance", java.lang.reflect.Proxy.newProxyInstance(loader,
				new Class<?>[] {Class.forName("android.webkit.WebViewFactoryProvider", false, loader)}, (proxy, method, args) -> statics));
		try {
			org.robolectric.shadows.ShadowActivity screen = org.robolectric.Shadows.shadowOf(survey);
			android.net.Uri file = android.net.Uri.parse("content://files/1");
			screen.receiveResult(screen.getNextStartedActivity(), Activity.RESULT_OK, new android.content.Intent().setData(file));
			assertTrue(given[0] != null && file.equals(given[0][0]));
		} finally {
			org.robolectric.util.ReflectionHelpers.setStaticField(factory, "sProviderInstance", null);
		}
	}

	private static String textOf(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString().trim();
	}

	private static android.webkit.WebView findWebView(View view) {
		if (view instanceof android.webkit.WebView) {
			return (android.webkit.WebView) view;
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				android.webkit.WebView found = findWebView(((android.view.ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
