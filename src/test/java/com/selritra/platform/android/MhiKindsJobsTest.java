package com.selritra.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.elog.DateTimePicker;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.mhi.MhiAppointmentActivity;
import com.selritra.platform.android.ui.mhi.MhiPreventiveHealthEntryActivity;
import com.selritra.platform.android.ui.mhi.MhiPreventiveHealthHistoryActivity;
import com.selritra.platform.android.ui.mhi.MhiProviderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import portal.PortalServer;

/**
 * Kinds of my health information other than lifestyle and clinical results, reached from home as a
 * user reaches them: the preventive health exams a care team's card asks for, with their history,
 * and the care provider its card shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MhiKindsJobsTest {

	private static final String USER = "ines@example.org";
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

	/**
	 * The care team's foot exam card (task type 20, subtype 5) opens preventive health at the foot
	 * exam's history (the second of the portal's exams); two exams dated with the picker are sent,
	 * kept by the portal and listed newest first.
	 */
	@Test
	public void footExamsFromTheCareTeamsCardAreSentAndListed() throws Exception {
		portal.putHealthInfoObservation(3, "{ObservationId:15,DisplayName:'Dental exam',Description:'See your dentist twice a year.',InputMode:2}");
		portal.putHealthInfoObservation(3, "{ObservationId:18,DisplayName:'Foot exam',Description:'Have your feet checked every year.',InputMode:2}");
		portal.putHomeTask(USER, "{\"TaskID\":\"foot-1\",\"TaskType\":20,\"SubTaskType\":5,\"Title\":\"Time for your foot exam\","
				+ "\"Content\":\"Record your last foot exam.\",\"Description\":\"\",\"IsTaskDismissible\":1,\"Priority\":1}");
		HomeActivity home = flow.launchToHome(PIN);
		flow.capture(home);
		flow.clickText("Time for your foot exam");
		Activity history = awaitType(MhiPreventiveHealthHistoryActivity.class);
		flow.capture(history);
		assertEquals("Foot exam", ((NavigationBar) history.findViewById(R.id.global_app_header)).mGnbTitle.getText().toString());

		int[][] dates = {{2024, 2, 10}, {2023, 10, 4}};
		for (int[] date : dates) {
			flow.click(history.findViewById(R.id.textview_for_add));
			Activity entry = flow.next(MhiPreventiveHealthEntryActivity.class);
			EditText field = entry.findViewById(R.id.rl_mhi_preventive_health_entry_view).findViewById(R.id.custom_input_field);
			flow.click(field);
			Activity picker = flow.next(DateTimePicker.class);
			((DatePicker) picker.findViewById(R.id.spinner_mode_date_picker)).updateDate(date[0], date[1], date[2]);
			flow.click(picker.findViewById(R.id.btn_alert_ok));
			awaitScreen(entry);
			assertEquals(String.format("%02d/%02d/%d", date[1] + 1, date[2], date[0]), field.getText().toString());
			flow.capture(entry);
			flow.click(entry.findViewById(R.id.navigationbar_button_for_rightsideaction));
			awaitScreen(history);
		}
		flow.capture(history);

		// The portal keeps both exams, newest first, and the history lists them in that order.
		List<JsonObject> kept = portal.healthInfoHistory(USER, 18);
		assertEquals(2, kept.size());
		assertEquals(2, portal.user(USER).postedTo("service/api/mobilehealthinfo/savehealthinfo").size());
		assertTrue(portal.healthInfoHistory(USER, 15).isEmpty());
		List<String> listed = new ArrayList<>();
		LaunchFlow.texts(history.findViewById(R.id.ll_preventive_health_list), R.id.preventive_health_date_value, listed);
		assertEquals(List.of("Mar 10, 2024", "Nov 4, 2023"), listed);
	}

	/**
	 * The care team's provider card (task type 19) opens my health information's provider: the
	 * provider and practice the portal holds for the user, with no appointment yet.
	 */
	@Test
	public void theCareProviderFromItsCardShowsThePortalsProvider() throws Exception {
		portal.putLookup("ContactList", "[{\"ContactTypeId\":1,\"ContactNumber\":\"1-800-555-0100\"}]");
		portal.putProvider(USER, "{ProviderName:'Dr. Ana Silva',PracticeAddress:'12 Main St, Springfield',PracticeFaxNumber:'555-0100'}");
		portal.putHomeTask(USER, "{\"TaskID\":\"provider-1\",\"TaskType\":19,\"SubTaskType\":0,\"Title\":\"Your care provider\","
				+ "\"Content\":\"Check your provider's details.\",\"Description\":\"\",\"IsTaskDismissible\":1,\"Priority\":1}");
		flow.launchToHome(PIN);
		flow.clickText("Your care provider");
		Activity provider = awaitType(MhiProviderActivity.class);
		flow.capture(provider);
		assertEquals("Dr. Ana Silva", ((TextView) provider.findViewById(R.id.mhi_provider_name)).getText().toString());
		assertEquals("12 Main St, Springfield\n" + provider.getString(R.string.MhiProviderView_FAX_LABEL) + ": 555-0100",
				((TextView) provider.findViewById(R.id.mhi_provider_address)).getText().toString());
		assertTrue(provider.findViewById(R.id.mhi_provider_name).isShown());
		assertEquals(View.GONE, provider.findViewById(R.id.rl_for_appointments_info_view).getVisibility());

		// With no appointment the Add opens a new appointment.
		View add = provider.findViewById(R.id.appointment_label_view).findViewById(R.id.textview_for_add);
		assertTrue(add.isShown() && add.isEnabled() && add.getHeight() > 0);
		flow.click(add);
		Activity appointment = flow.next(MhiAppointmentActivity.class);
		flow.capture(appointment);
		assertEquals(provider.getString(R.string.MhiLifeStyleView_NEW_APPOINTMENT),
				((NavigationBar) appointment.findViewById(R.id.global_app_header)).mGnbTitle.getText().toString());
	}

	/** Lets the app run until a screen of the type is in front. */
	private <T extends Activity> T awaitType(Class<T> type) throws Exception {
		for (int i = 0; i < 5 && !type.isInstance(flow.current); i++) {
			flow.next();
		}
		return type.cast(flow.current);
	}

	/** Lets the app run until the screen is back in front. */
	private void awaitScreen(Activity screen) throws Exception {
		for (int i = 0; i < 5 && flow.current != screen; i++) {
			flow.next();
		}
		assertEquals(screen, flow.current);
	}
}
