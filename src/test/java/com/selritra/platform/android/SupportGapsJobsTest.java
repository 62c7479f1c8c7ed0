/*
 * Drives the app under Robolectric against a local portal to check two support screens reached
 * from home cards. Each test seeds home tasks on the portal for one user and runs LaunchFlow
 * through sign-in and the PIN to HomeActivity. It then clicks, types and follows screens with
 * flow.next, and checks both the views shown and the request bodies the portal recorded, through
 * postedTo. setUp and tearDown give every test its own portal and flow.
 */
package com.selritra.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.home.RequestTrainerActivity;
import com.selritra.platform.android.ui.otctorx.OTCToRxPrescriptionRequestActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import portal.PortalServer;

/**
 * Support screens reached from home as a user reaches them: a trainer requested from its home
 * card, a prescription for the insulin calculator requested from its card.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SupportGapsJobsTest {

	/**
	 * The portal registers these credentials in setUp and LaunchFlow signs in with them; PIN is
	 * handed to launchToHome.
	 */
	private static final String USER = "tomas@example.org";
	private static final String PASSWORD = "Secret-1";
	private static final String PIN = "1357";

	/**
	 * Portal paths looked up with portal.user(USER).postedTo to see what the app sent; an empty
	 * list means nothing was posted there.
	 */
	private static final String REQUEST_TRAINER = "service/api/training/requesttrainer";
	private static final String ADD_PROVIDER = "meshservice/api/otctorx/addprovider";
	private static final String PROVIDER_REQUESTS = "meshservice/api/otctorx/getproviderrequestdetails";
	private static final String TASK_UPDATED = "meshservice/api/homescreentask/updatehomescreennotificationcontent";

	private PortalServer portal;
	private LaunchFlow flow;

	/**
	 * LaunchFlow gets null for the screens folder, where StartApp passes one.
	 */
	@Before
	public void setUp() throws Exception {
		portal = PortalServer.start();
		portal.createUser(USER, PASSWORD);
		flow = new LaunchFlow(portal, null);
		flow.userName = USER;
		flow.password = PASSWORD;
	}

	/**
	 * JUnit runs this after every test, passed or failed, so no test leaves its portal running.
	 */
	@After
	public void tearDown() {
		flow.close();
		portal.stop();
	}

	/**
	 * The care team's trainer card (task type 42) opens the request screen; a short number shows
	 * the code's message; a valid one sends the request, confirms it and takes the card away (the
	 * other card stays).
	 */
	@Test
	public void aTrainerIsRequestedFromItsHomeCard() throws Exception {
		// Two cards are seeded before launch, the trainer card at priority 1 and another at
		// priority 2; the end of the test checks that the second one still shows once the trainer
		// card is gone.
		portal.putHomeTask(USER, "{\"TaskID\":\"42\",\"TaskType\":42,\"SubTaskType\":0,\"Title\":\"Talk to a trainer\","
				+ "\"Content\":\"A trainer can call you.\",\"Description\":\"\",\"IsTaskDismissible\":1,\"Priority\":1}");
		portal.putHomeTask(USER, "{\"TaskID\":\"38\",\"TaskType\":38,\"SubTaskType\":0,\"Title\":\"Portal maintenance tonight\","
				+ "\"Content\":\"From your care team.\",\"Description\":\"\",\"IsTaskDismissible\":1,\"Priority\":2}");
		HomeActivity home = flow.launchToHome(PIN);
		flow.clickText("Talk to a trainer");
		RequestTrainerActivity trainer = flow.next(RequestTrainerActivity.class);

		// These three views are looked up once and reused for both the rejected and the accepted
		// attempt, since the same screen instance shows again after the error dialog.
		View number = trainer.findViewById(R.id.home_carousel_trainer_item_edittext_for_phonenumber);
		View submit = trainer.findViewById(R.id.home_carousel_trainer_item_button_submit);
		View errorIcon = trainer.findViewById(R.id.home_carousel_trainer_item_imageview_for_error_icon);
		// Five digits is rejected: submit shows the error icon, the icon opens a PopUpDialog with
		// the phone-number message, and nothing reaches the portal.
		flow.type(number, "55512");
		flow.click(submit);
		assertEquals(View.VISIBLE, errorIcon.getVisibility());
		flow.click(errorIcon);
		PopUpDialog error = flow.next(PopUpDialog.class);
		assertEquals(trainer.getString(R.string.global_message_PHONE_NUMBER_REQUIRED_ERROR), message(error));
		flow.click(error.findViewById(R.id.btn_alert_ok));
		assertTrue(portal.user(USER).postedTo(REQUEST_TRAINER).isEmpty());

		// After the dialog's OK, flow.next returns the same RequestTrainerActivity instance.
		assertEquals("the request screen shows again", trainer, flow.next());
		flow.type(number, "5125550123");
		// The morning slot (a radio button toggles with no click listener of its own).
		RadioButton morning = trainer.findViewById(R.id.home_carousel_trainer_item_radiobutton_for_morning);
		flow.click(morning);
		assertTrue(morning.isChecked());
		flow.capture(trainer);
		flow.click(submit);
		// One submit posts exactly one request, and the card's local record (TaskID "42") is
		// already gone before OK is tapped on the confirmation.
		PopUpDialog confirmation = flow.next(PopUpDialog.class);
		assertEquals(trainer.getString(R.string.RequestTrainerView_confirmation_message), message(confirmation));
		assertEquals(1, portal.user(USER).postedTo(REQUEST_TRAINER).size());
		assertEquals(null, DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getHomeScreenTaskDAO().GetRecord("42"));

		flow.click(confirmation.findViewById(R.id.btn_alert_ok));
		// The request screen closes and home shows again.
		assertTrue(trainer.isFinishing());
		assertEquals(home, flow.current);
		// Waits until home no longer shows the trainer card's title, then checks that the
		// priority-2 card remains.
		flow.awaitPortal(() -> flow.viewWithText("Talk to a trainer") == null);
		assertEquals(null, flow.viewWithText("Talk to a trainer"));
		assertTrue(flow.viewWithText("Portal maintenance tonight") != null);
		flow.capture(home);
	}

	/**
	 * The care team's insulin calculator card (task type 73) asks for a prescription; the request
	 * screen shows the code's messages for empty fields, sends the provider's name and fax number,
	 * confirms it and takes the card away.
	 */
	@Test
	public void aPrescriptionIsRequestedFromTheInsulinCalculatorCard() throws Exception {
		// A single card this time; tapping it first shows a PopUpDialog, and its yes button opens
		// the request screen.
		portal.putHomeTask(USER, "{\"TaskID\":\"73\",\"TaskType\":73,\"SubTaskType\":0,\"Title\":\"Use the insulin calculator\","
				+ "\"Content\":\"Ask your provider for a prescription.\",\"Description\":\"\",\"IsTaskDismissible\":1,\"Priority\":1}");
		HomeActivity home = flow.launchToHome(PIN);
		flow.clickText("Use the insulin calculator");
		PopUpDialog ask = flow.next(PopUpDialog.class);
		flow.click(ask.findViewById(R.id.btn_alert_yes));
		OTCToRxPrescriptionRequestActivity request = flow.next(OTCToRxPrescriptionRequestActivity.class);
		// The screen posts to the provider-requests path after it opens. The test waits for that
		// post and idles, so the empty-state layout reflects the reply.
		flow.awaitPortal(() -> !portal.user(USER).postedTo(PROVIDER_REQUESTS).isEmpty());
		flow.idle();
		// No request is pending yet: the screen says so.
		assertEquals(View.VISIBLE, request.findViewById(R.id.otc_to_rx_prescription_no_pending_rx_requests_layout).getVisibility());

		TextInputLayout firstName = request.findViewById(R.id.otc_to_rx_prescription_first_name_layout);
		TextInputLayout lastName = request.findViewById(R.id.otc_to_rx_prescription_last_name_layout);
		TextInputLayout fax = request.findViewById(R.id.otc_to_rx_prescription_fax_layout);
		View send = request.findViewById(R.id.otc_to_rx_prescription_send_request_button);
		// The first name is left empty, so send sets that layout's error text and posts nothing to
		// the add-provider path.
		flow.type(lastName.findViewById(R.id.password_item_edittext_for_textfield), "Lopez");
		flow.type(fax.findViewById(R.id.password_item_edittext_for_textfield), "5125550199");
		flow.click(send);
		assertEquals(request.getString(R.string.smartVisitReportAddRecipientView_FIRST_NAME_ERROR_MSG), String.valueOf(firstName.getError()));
		assertTrue(portal.user(USER).postedTo(ADD_PROVIDER).isEmpty());

		flow.type(firstName.findViewById(R.id.password_item_edittext_for_textfield), "Ana");
		flow.capture(request);
		flow.click(send);
		// The test waits for the sent-message view, then joins every body posted to add-provider
		// and checks the three fields by their JSON keys. The joined bodies are printed if any key
		// is missing.
		flow.awaitPortal(() -> request.findViewById(R.id.otc_to_rx_prescription_sent_message_dialog_view).getVisibility() == View.VISIBLE);
		String sent = String.join("\n", portal.user(USER).postedTo(ADD_PROVIDER));
		assertTrue(sent, sent.contains("\"ProviderFirstName\":\"Ana\"") && sent.contains("\"ProviderLastName\":\"Lopez\"")
				&& sent.contains("\"FaxNumber\":\"5125550199\""));
		assertEquals(request.getString(R.string.OTC_TO_RX_PRESCRIPTION_REQUEST_SENT_DIALOG_CONTENT),
				((TextView) request.findViewById(R.id.prescription_request_sent_message_content_text_view)).getText().toString());
		flow.capture(request);

		flow.click(request.findViewById(R.id.prescription_request_sent_message_view_button));
		assertTrue(request.isFinishing());
		flow.awaitPortal(() -> flow.viewWithText("Use the insulin calculator") == null);
		assertEquals(null, flow.viewWithText("Use the insulin calculator"));
		// The card is done (status 3) on the portal too.
		flow.awaitPortal(() -> !portal.user(USER).postedTo(TASK_UPDATED).isEmpty());
		String done = String.join("\n", portal.user(USER).postedTo(TASK_UPDATED));
		assertTrue(done, done.contains("\"TaskType\":73") && done.contains("\"StatusId\":3"));
		flow.capture(home);
	}

	/**
	 * Reads the message from the DialogAttributes parcelable in the dialog's launch intent, not
	 * from its views.
	 */
	private static String message(PopUpDialog dialog) {
		DialogAttributes attributes = dialog.getIntent().getParcelableExtra("DialogAttributes");
		return attributes.getMessage();
	}
}
