package com.selritra.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.controllers.LanguageSelectionController;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.google.gson.JsonParser;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.WelcomeActivity;
import com.selritra.platform.android.ui.help.ContactUsActivity;
import com.selritra.platform.android.ui.home.ProductRefillDialogActivity;
import com.selritra.platform.android.ui.home.ProductRefillYesConfirmationActivity;
import com.selritra.platform.android.ui.languageselection.LanguageSelectionActivity;
import com.selritra.platform.android.ui.profile.DeleteAccountActivity;
import com.selritra.platform.android.ui.profile.ProfileDetailsEditActivity;
import com.selritra.platform.android.ui.registration.ReConsentTermsAndPrivacyPolicyActivity;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.settings.ConfigureIOBSettingsActivity;
import com.selritra.platform.android.ui.settings.ManageConsentActivity;
import com.selritra.platform.android.ui.settings.NotificationSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;
import java.util.List;

import portal.PortalServer;

/**
 * The settings and help jobs from home: preferences (targets, units, language, insulin action
 * time), consents and changed terms agreed to again, deleting the account, contact us, a refill
 * decision from its home card.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobsTest {

	private static final String USER = "pat@example.org";
	private static final String PASSWORD = "Secret-1";
	private static final String PIN = "1357";
	private static final String PROFILE_EDIT = "meshservice/api/patientprofile/edit";

	private PortalServer portal;
	private LaunchFlow flow;

	@Before
	public void setUp() throws Exception {
		portal = PortalServer.start();
		portal.createUser(USER, PASSWORD);
		portal.user(USER).patient.addProperty("FirstName", "Pat");
		portal.user(USER).patient.addProperty("LastName", "Lee");
		// The customer care number the operator puts on the portal (profile and help show it).
		portal.putLookup("ContactList", "[{\"ContactTypeId\":1,\"ContactNumber\":\"1-800-555-0100\"}]");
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
	 * More, Settings, Notifications: the BP targets and glucose units the portal offers; a new
	 * target and unit are stored and sent with the patient's profile.
	 */
	@Test
	public void aNewBpTargetAndGlucoseUnitAreStoredAndSent() throws Exception {
		Activity preferences = openPreferences();

		assertTrue(flow.viewWithText("Below 140/90") != null && flow.viewWithText("mmol/L") != null);
		flow.click(preferences.findViewById(R.id.notification_setting_radio_button_for_bp_target140By90));
		flow.click(preferences.findViewById(R.id.notification_setting_radio_button_for_bg_target_mmolperdl));
		flow.capture(preferences);
		List<String> sent = awaitPosted(PROFILE_EDIT, 2);

		PatientLookUpDTO patient = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
		assertEquals(2, patient.BloodPressureTargetSettingsFlag);
		assertEquals(17, patient.BgUomID);
		assertTrue(sent.get(0), sent.get(0).contains("\"BloodPressureTargetSettingsFlag\":2"));
		assertTrue(sent.get(1), sent.get(1).contains("\"BgUomID\":17"));
		// The unit the app keeps lasts as long as its process: mg/dL again for the tests that follow.
		flow.click(preferences.findViewById(R.id.notification_setting_radio_button_for_bg_target_mgperdl));
	}

	/**
	 * More, Settings, Notifications, Language: a language the portal offers is picked, sent, and
	 * the app uses it.
	 */
	@Test
	public void anotherLanguageThePortalOffersIsSentAndUsed() throws Exception {
		portal.putLanguage(2, "es", "Español");
		Activity preferences = openPreferences();
		assertEquals("English", ((TextView) preferences.findViewById(R.id.notification_setting_textView_for_selectedlanguage)).getText().toString());
		flow.click(preferences.findViewById(R.id.language_realtive_layout));
		Activity languages = flow.next(LanguageSelectionActivity.class);
		flow.clickText("Español");
		flow.capture(languages);
		flow.click(languages.findViewById(R.id.language_selection_save_button));
		List<String> sent = awaitPosted("service/api/patientadditionalinfo/updatelanguage", 1);
		for (int i = 0; i < 100 && !languages.isFinishing(); i++) {
			flow.idle();
		}

		assertTrue(sent.get(0), sent.get(0).contains("\"LanguageID\":2"));
		assertEquals(2, portal.user(USER).patient.get("LanguageId").getAsInt());
		assertTrue(languages.isFinishing());
		assertEquals("es", LanguageSelectionController.getCurrentLanguage().LanguageCode);
	}

	/**
	 * Language: a server error, then no network while its message is on show; the open pop-up
	 * takes the second message.
	 */
	@Test
	public void aSecondFailureWhileAMessageIsOnShowReplacesIt() throws Exception {
		Activity preferences = openPreferences();
		flow.click(preferences.findViewById(R.id.language_realtive_layout));
		LanguageSelectionActivity languages = flow.next(LanguageSelectionActivity.class);
		LanguageSelectionController controller = (LanguageSelectionController) languages.GetPresenter();
		controller.OnNotificationEvent(10, null);
		View title = flow.next(PopUpDialog.class).findViewById(R.id.global_display_message_textview_for_title);
		assertEquals(text("LBL_SERVER_ERROR"), ((TextView) title).getText().toString());
		controller.OnNotificationEvent(23, null);
		title = flow.awaitWindowView(R.id.global_display_message_textview_for_title, title);
		assertEquals(text("LBL_NO_NETWORK_AVAILABLE"), ((TextView) title).getText().toString());
	}

	/**
	 * More, Settings, Notifications, Configure IOB: the short-acting insulin the care team
	 * prescribed and its duration of insulin action; a value out of range gets the code's own
	 * message, a new one is confirmed, stored and sent.
	 */
	@Test
	public void aNewInsulinActionTimeIsStoredAndSent() throws Exception {
		portal.user(USER).patient.addProperty("ProductMode", 1);
		portal.user(USER).patient.addProperty("IsIOBEditable", 1);
		portal.user(USER).patient.addProperty("IsIOBEnabled", 1);
		portal.user(USER).prescriptions.prescribe("{\"MedId\":201,\"MedNameID\":201,\"MedName\":\"Humalog\",\"MedStrength\":\"100\","
				+ "\"MedStrengthUOM\":\"units/mL\",\"DoseUOM\":\"units\",\"MedCategoryId\":1,\"InsulinType\":\"S\",\"MaxSingleDose\":100,\"MaxDailyDose\":300,\"DIA\":4}",
				"{\"PrescriptionGuid\":\"rx-201\",\"PrescriptionId\":201,\"MedName\":\"Humalog\",\"MedStrength\":\"100\",\"MedCategoryId\":1,"
				+ "\"PrescriptionStatus\":1,\"MedDosageFormId\":1,\"ValidationStatus\":1,\"DIA\":4,\"StartDate\":" + (System.currentTimeMillis() - 86400000L)
				+ ",\"DoseList\":[]}");
		Activity preferences = openPreferences();
		flow.click(preferences.findViewById(R.id.notification_setting_textView_to_configure_iob));
		Activity iob = flow.next(ConfigureIOBSettingsActivity.class);
		TextView dia = iob.findViewById(R.id.configure_iob_settings_list_item_dia_edit_text);
		TextView error = iob.findViewById(R.id.iob_error_label);

		assertEquals("Humalog", ((TextView) iob.findViewById(R.id.configure_iob_settings_list_item_insulin_name_text_view)).getText().toString());
		flow.type(dia, "9");
		assertTrue(error.isShown());
		assertEquals(text("configure_iob_dia_validation_message").replace("$MINRANGE", "2.0").replace("$MAXRANGE", "8.0"), error.getText().toString());
		flow.capture(iob);
		// Reset puts back the default action time, which is in range.
		flow.click(iob.findViewById(R.id.configure_iob_settings_list_item_dia_hours_text_view_reset));
		assertEquals("5.0", dia.getText().toString());
		assertFalse(error.isShown());
		flow.type(dia, "4.5");
		flow.click(iob.findViewById(R.id.navigationbar_button_for_rightsideaction));
		Activity confirm = flow.next(PopUpDialog.class);
		flow.click(confirm.findViewById(R.id.btn_alert_yes));
		List<String> sent = awaitPosted("meshservice/api/patientdmsettings/updateiobvalues", 1);

		assertTrue(sent.get(0), sent.get(0).contains("\"DIA\":4.5") && sent.get(0).contains("\"MedPrescriptionID\":201"));
		assertEquals(4.5, DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().PrescribedDIA, 0);
		assertTrue(iob.isFinishing());
	}

	/**
	 * More, Settings, Manage consents: the consent questions the portal holds; marketing e-mails
	 * and then consent to all turned on, stored and sent.
	 */
	@Test
	public void consentsTurnedOnAreStoredAndSent() throws Exception {
		portal.putRegistrationStep("{\"StepType\":19,\"StepTitle\":\"Consents\",\"StepDescription\":\"Your choices\",\"RegistrationQuestionList\":["
				+ question("Consent to all", "All of the below") + "," + question("Market research", "Surveys about products") + ","
				+ question("Marketing e-mails", "News and offers") + "," + question("Medical research", "Studies you may join") + "]}");
		flow.launchToHome(PIN);
		openSettings();
		flow.clickText(text("settings_label_Manage_Consents"));
		Activity consents = flow.next(ManageConsentActivity.class);
		CompoundButton all = consents.findViewById(R.id.switch_for_consent_to_all);
		CompoundButton marketing = consents.findViewById(R.id.switch_for_marketing);

		assertTrue(flow.viewWithText("Marketing e-mails") != null && flow.viewWithText("Studies you may join") != null);
		flow.click(marketing);
		flow.capture(consents);
		assertTrue(marketing.isChecked());
		assertFalse(all.isChecked());
		flow.click(all);
		List<String> sent = awaitPosted(PROFILE_EDIT, 2);

		PatientLookUpDTO patient = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
		assertEquals(1, patient.AllowMarketingMessages);
		assertEquals(1, patient.AllowMedicalResearchMessages);
		assertTrue(sent.get(0), sent.get(0).contains("\"AllowMarketingMessages\":1") && sent.get(0).contains("\"AllowMedicalResearchMessages\":2"));
		assertTrue(sent.get(1), sent.get(1).contains("\"AllowMarketResearchMessages\":1") && sent.get(1).contains("\"AllowMedicalResearchMessages\":1"));
	}

	/**
	 * Terms of use and privacy statement changed on the portal: home asks to agree again; the user
	 * continues, agrees, and the portal holds the consent.
	 */
	@Test
	public void changedTermsAreAgreedToAgainFromHome() throws Exception {
		portal.user(USER).patient.addProperty("ConsentStatus", 2);
		flow.launchToHome(PIN);
		androidx.appcompat.app.AlertDialog terms = (androidx.appcompat.app.AlertDialog) flow.awaitDialog(null);
		assertEquals(text("terms_of_use_and_privacy_statement_dialog_description"), message(terms));
		flow.click(terms.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
		Activity reconsent = flow.next(ReConsentTermsAndPrivacyPolicyActivity.class);
		flow.capture(reconsent);
		flow.click(reconsent.findViewById(R.id.next_button));
		List<String> sent = awaitPosted("meshservice/api/patientprofile/acceptconsent", 1);

		assertTrue(sent.get(0), sent.get(0).contains("\"ConsentStatus\":1"));
		assertEquals(1, portal.user(USER).patient.get("ConsentStatus").getAsInt());
		flow.awaitPortal(reconsent::isFinishing);
		assertTrue(reconsent.isFinishing());
	}

	/**
	 * More, Profile, Delete account: a wrong password gets the code's own message; the right one
	 * deletes the account on the portal, and the app signs out.
	 */
	@Test
	public void theUserDeletesTheAccountWithTheRightPassword() throws Exception {
		flow.launchToHome(PIN);
		flow.openTab(text("LBL_MORE"));
		flow.clickText(text("Label_more_profile"));
		ProfileDetailsEditActivity profile = flow.next(ProfileDetailsEditActivity.class);
		// The profile's own Delete account warns first; its Cancel, the warning's only way out, keeps the account.
		Dialog shown = ShadowDialog.getLatestDialog();
		flow.click(profile.findViewById(R.id.delete_account_view));
		Dialog warning = flow.awaitDialog(shown);
		assertEquals(text("delete_account_text"), ((TextView) warning.findViewById(R.id.header)).getText().toString());
		flow.click(warning.findViewById(R.id.cancel_button));
		assertFalse(warning.isShowing());
		flow.click(profile.findViewById(R.id.delete_account_link_text));
		DeleteAccountActivity delete = flow.next(DeleteAccountActivity.class);
		TextView email = delete.findViewById(R.id.content_delete_account_email_view).findViewById(R.id.login_item_edittext_for_textfield);
		TextView password = delete.findViewById(R.id.content_delete_account_password_view).findViewById(R.id.login_item_edittext_for_textfield);

		flow.type(email, USER);
		flow.type(password, "not-the-password");
		// The password is typed into a password field, masked on screen.
		assertTrue(password.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
		flow.click(delete.findViewById(R.id.content_delete_account_terms_of_uses_checkbox));
		flow.click(delete.findViewById(R.id.content_delete_account_terms_of_uses_checkbox_1));
		flow.capture(delete);
		Dialog before = ShadowDialog.getLatestDialog();
		flow.click(delete.findViewById(R.id.content_delete_account_ok_button));
		Dialog refused = flow.awaitDialog(before);
		assertEquals(text("DELETE_ACCOUNT_REQUEST_EMAIL_OR_PASSWORD_INCORRECT_DIALOG_MESSAGE"), message(refused));
		refused.dismiss();
		assertTrue(portal.user(USER) != null);

		flow.type(password, PASSWORD);
		flow.click(delete.findViewById(R.id.content_delete_account_ok_button));
		// The account is gone: the app signs out and cleans its data, back at the welcome screen.
		flow.next(WelcomeActivity.class);
		assertNull(portal.user(USER));
		assertFalse(DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSecurityInformationLookUpDAO().IsPinAvailable());
	}

	/**
	 * More, Profile, the photo: the user picks a picture from the chooser the app opens, the
	 * cropper hands it back, the profile shows it at a quarter of its size and Save sends it; the
	 * portal keeps it and the app stores it with the patient record.
	 */
	@Test
	public void aPhotoPickedForTheProfileIsShownSentAndStored() throws Exception {
		flow.launchToHome(PIN);
		flow.openTab(text("LBL_MORE"));
		flow.clickText(text("Label_more_profile"));
		ProfileDetailsEditActivity profile = flow.next(ProfileDetailsEditActivity.class);
		// A photo of 400 x 200 on the device, which the system's picker hands back.
		File photo = new File(profile.getCacheDir(), "picked.png");
		Bitmap picture = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}

		flow.click(profile.findViewById(R.id.navigation_drawer_header_user_image));
		// The user allows camera and photos (the flow answers the request), then picks the photo
		// in the chooser the app opens, as the system's picker would hand it back.
		flow.await(() -> {
			Intent started = shadowOf(profile.getApplication()).peekNextStartedActivity();
			return started != null && Intent.ACTION_CHOOSER.equals(started.getAction());
		});
		Intent chooser = shadowOf(profile.getApplication()).getNextStartedActivity();
		shadowOf(profile).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		flow.idle();
		flow.capture(profile);
		Bitmap shown = ((BitmapDrawable) ((ImageView) profile.findViewById(R.id.navigation_drawer_header_user_image)).getDrawable()).getBitmap();
		assertEquals(100, shown.getWidth());
		assertEquals(50, shown.getHeight());

		flow.click(((NavigationBar) profile.findViewById(R.id.global_app_header)).mRightButton);
		String sent = awaitPosted("service/api/accesscredential/uploadprofileimage", 1).get(0);
		// The picture goes up as a form's file part: the JPEG the app made, a quarter of the photo.
		String image = JsonParser.parseString(sent).getAsJsonObject().get("picture").getAsString();
		byte[] jpeg = Base64.getDecoder().decode(image);
		assertEquals(100, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
		assertEquals(image, portal.user(USER).patient.get("Base64EncodedProfilePicture").getAsString());
		// The profile update that follows brings the patient record back with the picture; the app stores it.
		flow.await(() -> image.equals(DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().Base64EncodedProfilePicture));
	}

	/**
	 * More, Help, Contact us: the care number, the app's version and the device for the care
	 * team.
	 */
	@Test
	public void contactUsShowsTheCareNumberTheAppAndTheDevice() throws Exception {
		// A patient of the diabetes program (disease combination 1), whose contact page names the care number.
		portal.user(USER).patient.addProperty("DiseaseCombinationID", 1);
		flow.launchToHome(PIN);
		flow.openTab(text("LBL_MORE"));
		flow.clickText(text("global_label_HELP"));
		flow.next();
		flow.clickText(text("help_label_CONTACT_US"));
		Activity contact = flow.next(ContactUsActivity.class);
		assertEquals("For questions, call 1-800-555-0100", ((TextView) contact.findViewById(R.id.contact_us_textview_for_help_content)).getText().toString());
		assertEquals(MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetAppVersion(),
				((TextView) contact.findViewById(R.id.contact_us_textview_for_temposmart_version_value)).getText().toString());
		assertTrue(contact.findViewById(R.id.contact_us_textview_for_hardware_model_value).isShown());
		// The care number's button dials the number it shows.
		TextView call = contact.findViewById(R.id.contact_us_button_for_phonenumber);
		flow.click(call);
		Intent dial = shadowOf(flow.app).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:" + call.getText(), dial.getDataString());

		// A patient of the weight program (combination 29) gets the side-effects note, its warning
		// highlighted to the note's end.
		PatientLookUpDTO patient = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
		patient.DiseaseCombinationID = 29;
		DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().SavePatient(patient);
		contact.onBackPressed();
		flow.next();
		flow.clickText(text("help_label_CONTACT_US"));
		contact = flow.next(ContactUsActivity.class);
		TextView note = contact.findViewById(R.id.sideeffects_view);
		assertEquals("To report a side effect, contact us. Call your doctor about serious side effects.", note.getText().toString());
	}

	/**
	 * The portal's refill card on home: the refill question, Yes; the decision reaches the portal,
	 * the card goes and the app confirms; its cross closes the confirmation.
	 */
	@Test
	public void aRefillAcceptedFromItsHomeCardReachesThePortal() throws Exception {
		portal.putHomeTask(USER, "{\"TaskID\":\"31\",\"TaskType\":31,\"SubTaskType\":0,\"Title\":\"Time to refill\","
				+ "\"Content\":\"Your medicine runs out soon.\",\"IsTaskDismissible\":1,\"Priority\":1}");
		flow.launchToHome(PIN);
		assertTrue(flow.viewWithText("Time to refill") != null);
		flow.clickText(text("home_task_view_REFILL_NOW"));
		Activity refill = flow.next(ProductRefillDialogActivity.class);
		flow.click(refill.findViewById(R.id.btn_alert_yes));
		Activity confirmation = flow.next(ProductRefillYesConfirmationActivity.class);

		List<String> sent = awaitPosted("meshservice/api/productautorefill/update", 1);
		assertTrue(sent.get(0), sent.get(0).contains("\"RefillAnswer\":1"));
		assertNull(DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getHomeScreenTaskDAO().GetRecord("31"));
		flow.capture(confirmation);
		flow.click(confirmation.findViewById(R.id.product_refill_yes_confirmation_view_imageview_for_cross_button));
		assertTrue(confirmation.isFinishing());
	}

	// ===========================================================

	/**
	 * Puts the targets and units the portal offers, then opens More, Settings, Notifications (the
	 * preferences screen).
	 */
	private Activity openPreferences() throws Exception {
		portal.putLookup("ObservationTargetList", "[{ObservationID:6,TargetItemList:[{ID:1,DisplayName:'A1c below 7%'},{ID:2,DisplayName:'A1c below 8%'}]},"
				+ "{ObservationID:9,TargetItemList:[{ID:1,DisplayName:'Below 130/80'},{ID:2,DisplayName:'Below 140/90'},{ID:3,DisplayName:'Below 150/90'},"
				+ "{ID:4,DisplayName:'Below 140/90 (4)'},{ID:5,DisplayName:'Below 120/80'}]}]");
		portal.putLookup("UnitsDTOList", "[{ObservationId:1,UomList:[{UomId:1,UomDisplayText:'mg/dL'},{UomId:17,UomDisplayText:'mmol/L'}]},"
				+ "{ObservationId:20,UomList:[{UomId:3,UomDisplayText:'in'},{UomId:4,UomDisplayText:'cm'}]},"
				+ "{ObservationId:32,UomList:[{UomId:5,UomDisplayText:'lbs'},{UomId:6,UomDisplayText:'kg'}]}]");
		flow.launchToHome(PIN);
		openSettings();
		flow.clickText(text("settings_label_NOTIFICATIONS"));
		return flow.next(NotificationSettingActivity.class);
	}

	/** More, then its settings row; returns the settings list's screen. */
	private Activity openSettings() throws Exception {
		flow.openTab(text("LBL_MORE"));
		flow.clickText(flow.viewWithText(text("settings_label_SETTINGS")) != null ? text("settings_label_SETTINGS") : text("settings_label_MORE_SETTINGS"));
		return flow.next();
	}

	/** A consent question (RegistrationQuestionAnswerDTO) with its one answer's description. */
	private static String question(String content, String description) {
		return "{\"QuestionContent\":\"" + content + "\",\"RegistrationAnswerList\":[{\"AnswerDescription\":\"" + description + "\"}]}";
	}

	/** Lets the app work until the portal holds the given number of posts to the path. */
	private List<String> awaitPosted(String path, int count) {
		List<String> posted = portal.user(USER).postedTo(path);
		for (int i = 0; i < 100 && posted.size() < count; i++) {
			flow.idle();
			posted = portal.user(USER).postedTo(path);
		}
		assertEquals(posted.toString(), count, posted.size());
		return posted;
	}

	private static String message(Dialog dialog) {
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	private static String text(String key) {
		return MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetString(key);
	}
}
