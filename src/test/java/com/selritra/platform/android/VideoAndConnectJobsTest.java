/*
 * Runs the app under Robolectric against a local portal and checks two flows started from the More
 * tab. The first is a medication help video that is listed, played and marked viewed. The second
 * is Human API connected from Connections and devices. Each test seeds the portal's lookups or
 * Human API sources and drives the screens through LaunchFlow. It then compares what the portal
 * received with what the app stored through DataAccessObjectFactoryLocator. setUp and tearDown
 * give each test a new portal and flow.
 */
package com.selritra.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.HumanSourcesLookUpDTO;
import com.selritra.platform.android.ui.externalactivitytracker.HumanApiConnectActivity;
import com.selritra.platform.android.ui.medprescription.VideoListActivity;
import com.selritra.platform.android.ui.settings.AppsAndDevicesActivity;
import com.selritra.platform.android.ui.settings.ExternalAppConnectActivity;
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
 * The medication help videos listed and played, and Human API connected from Connections and
 * devices: what the app stores it also sends.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoAndConnectJobsTest {

	/**
	 * The password differs from the other test classes' and only has to match what createUser
	 * registers.
	 */
	private static final String USER = "vic@example.org";
	private static final String PASSWORD = "Secret-2";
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
	public void medicationHelpVideoIsListedPlayedMarkedViewedAndSent() throws Exception {
		// The medication help video (help video category 3) in the portal's library.
		portal.putLookup("HelpVideoList", "[{VideoID:'v3', CategoryID:3, DisplayOrder:1}]");
		// The lookups are lenient JSON with unquoted keys and single quotes. VideoId 'v3' ties
		// this library entry to the HelpVideoList entry, and the title and duration are what the
		// list row must show.
		portal.learning().put("VideoList", "{VideoId:'v3', Title:'Adding your medications', Url:'https://vimeo.com/76979871', Duration:'2:30', Type:1}");
		flow.launchToHome(PIN);
		flow.openTab(flow.app.getString(R.string.LBL_MORE));
		flow.idle();
		flow.clickText(flow.app.getString(R.string.global_label_MEDICATION));
		flow.next();
		// No medications yet: the medication list shows the help video instead.
		flow.clickText(flow.app.getString(R.string.MedicationList_LBL_MEDICATION_LIST));
		VideoListActivity videos = flow.next(VideoListActivity.class);
		ListView list = videos.findViewById(R.id.med_listview_for_vediolist);
		// Only the first row is read, since the library holds a single video.
		View row = list.getChildAt(0);
		assertEquals("Adding your medications", ((TextView) row.findViewById(R.id.global_videoitem_textview_for_name)).getText().toString());
		assertEquals("2:30", ((TextView) row.findViewById(R.id.global_videoitem_textview_for_duration)).getText().toString());
		assertTrue(flow.viewWithText(flow.app.getString(R.string.VideoListView_PRESCRIPTION_MODE_INFO)) != null);

		flow.click(row.findViewById(R.id.global_videoitem_framelayout_for_itself));
		VimeoPlayerActivity player = flow.next(VimeoPlayerActivity.class);
		// The player hosts a WebView as the first child of its container. Robolectric's shadow
		// records the last loadDataWithBaseURL call, whose HTML must embed the player with the
		// video number from the library's Url and with autoplay, loop and mute set to 0.
		// JavaScript must also be enabled.
		android.webkit.WebView page = (android.webkit.WebView) ((ViewGroup) player.findViewById(R.id.vimeoPlayer)).getChildAt(0);
		org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL loaded = org.robolectric.Shadows.shadowOf(page).getLastLoadDataWithBaseURL();
		assertTrue(loaded.data, loaded.data.contains("src='https://player.vimeo.com/video/76979871?autoplay=0&loop=0&muted=0&color="));
		assertTrue(page.getSettings().getJavaScriptEnabled());

		// The video is stored and sent as viewed; back on the list, it is marked so.
		List<String> sent = awaitPosted("service/api/portallearninglibrary/updateresourceattribute");
		// The first body sent carries ResourceId v3 and ReadUnreadStatus 1, and the local video
		// record holds the same status, so stored and sent agree.
		JsonObject status = JsonParser.parseString(sent.get(0)).getAsJsonObject();
		assertEquals("v3", status.get("ResourceId").getAsString());
		assertEquals(1, status.get("ReadUnreadStatus").getAsInt());
		assertEquals(1, DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getVideoDAO().GetRecord("v3").ReadUnreadStatus);
		flow.click(player.findViewById(R.id.vimeoplayer_backbutton));
		flow.next(VideoListActivity.class);
		flow.capture(videos);
		// The row is fetched again from the list after the return rather than reusing the earlier
		// reference.
		TextView viewed = list.getChildAt(0).findViewById(R.id.global_videoitem_textview_for_viewed_status);
		assertEquals(View.VISIBLE, viewed.getVisibility());
		assertEquals(flow.app.getString(R.string.global_label_Camelcase_VIEWED), viewed.getText().toString());
	}

	@Test
	public void humanApiConnectedFromImportMedsAndLabsIsStoredAndItsSourcesShown() throws Exception {
		// Two sources are offered in this order; the same order is expected from connectedSources
		// and in the local source list.
		portal.humanApi().offer("Valley Clinic");
		portal.humanApi().offer("City Lab");
		flow.openMoreTab(flow.launchToHome(PIN));
		flow.clickText(flow.app.getString(R.string.LBL_CONNECTIONS_AND_DEVICES));
		flow.next();
		flow.clickText(flow.app.getString(R.string.Import_meds_and_labs_LBL));
		AppsAndDevicesActivity apps = flow.next(AppsAndDevicesActivity.class);
		// The Human API row's edit layout leads to ExternalAppConnectActivity, whose terms text
		// must show before Connect is tapped.
		flow.click(apps.findViewById(R.id.app_and_device_list_item_for_human_api_edit_layout));

		// The connect page of Import meds and labs, its terms, Connect.
		ExternalAppConnectActivity connect = flow.next(ExternalAppConnectActivity.class);
		assertTrue(flow.viewWithText(flow.app.getString(R.string.terms_of_use_info_lbl_for_human_api)) != null);
		flow.click(connect.findViewById(R.id.apps_and_devices_button_for_connect));

		// The portal's connect page opens in the browser with the user's token and comes back to the app.
		HumanApiConnectActivity human = flow.next(HumanApiConnectActivity.class);
		// HumanApiConnectActivity is destroyed without any click from the test. The portal's
		// connected sources, the local connection flag and the stored sources are checked only
		// after that.
		flow.await(human::isDestroyed);
		assertEquals(List.of("Valley Clinic", "City Lab"), portal.humanApi().connectedSources(portal.user(USER)));
		assertTrue(DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getFlagManagerLookUpDAO().Read(null, false)
				.GetBoolean("FLAG_HUMNA_API_CONNECTION_STATUS", false));
		com.selritra.framework.IWDObjectList stored = DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
				.getHumanSourcesListLookUpDAO().Read(null, false);
		assertEquals(2, stored.Count());
		assertEquals("Valley Clinic", ((HumanSourcesLookUpDTO) stored.GetItem(0)).SourceName);

		// Back on Import meds and labs, the connected sources are listed.
		flow.await(() -> flow.current == apps && flow.viewWithText("City Lab") != null);
		flow.capture(apps);
		assertTrue(flow.viewWithText("Valley Clinic") != null);
		assertTrue(flow.viewWithText(flow.app.getString(R.string.LBL_EDIT)) != null);
	}

	/** The bodies the app posted to the path, once there is one. */
	private List<String> awaitPosted(String path) throws Exception {
		// Waits until the path has at least one body, then reads the list again, so it includes
		// any bodies posted in between.
		flow.await(() -> !portal.user(USER).postedTo(path).isEmpty());
		return portal.user(USER).postedTo(path);
	}
}
