package com.selritra.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.sync.manualdaos.SecurityInformationLookUpDAO;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.platform.android.ui.customcomponents.DialogAttributes;
import com.selritra.platform.android.ui.customcomponents.PopUpDialog;
import com.selritra.platform.android.ui.help.FAQListActivity;
import com.selritra.platform.android.ui.pap.PapActivity;
import com.selritra.platform.android.ui.pap.PapInfoActivity;
import com.selritra.platform.android.ui.profile.ProfileDetailsEditActivity;
import com.selritra.platform.android.ui.WelcomeActivity;
import com.selritra.platform.android.ui.elog.DateTimePicker;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.registration.CompleteRegistrationActivity;
import com.selritra.platform.android.ui.registration.RegistrationParentActivity;
import com.selritra.platform.android.ui.registration.RegistrationYourMedQuestionnaireFragment;
import com.selritra.platform.android.ui.settings.PinEntryActivity;
import com.selritra.platform.android.ui.settings.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import portal.PortalServer;
import portal.PortalUser;

/**
 * The account jobs from home: registration and onboarding, settings and profile, help and
 * support, the patient assistance application.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {

	private static final String USER = "pat@example.org";
	private static final String PASSWORD = "Secret-1";
	private static final String PIN = "1357";

	private PortalServer portal;
	private LaunchFlow flow;

	@Before
	public void setUp() throws Exception {
		portal = PortalServer.start();
		portal.createUser(USER, PASSWORD);
		portal.user(USER).patient.addProperty("FirstName", "Pat");
		portal.user(USER).patient.addProperty("LastName", "Lee");
		// What the operator puts on the portal: the FAQ and the customer care number (the profile
		// screen shows it).
		portal.putLookup("FaqDetailsList", "[{\"Category\":3,\"CategoryName\":\"Logbook\",\"Question\":\"How do I log a reading?\","
				+ "\"Answer\":\"Tap the plus button on home.\"},{\"Category\":4,\"CategoryName\":\"Reminders\","
				+ "\"Question\":\"How do I set a reminder?\",\"Answer\":\"Open Settings, then Reminders.\"}]");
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

	/** More, Help, FAQ: the questions the portal holds, grouped by category; a tap shows the answer. */
	@Test
	public void theFaqListShowsThePortalsQuestionsAndTheAnswerOfOneTapped() throws Exception {
		flow.launchToHome(PIN);
		flow.openTab(text("LBL_MORE"));
		flow.clickText(text("global_label_HELP"));
		flow.next();
		flow.clickText(text("help_label_FAQ"));
		Activity faq = flow.next(FAQListActivity.class);

		assertNotNull(flow.viewWithText("Logbook"));
		assertNotNull(flow.viewWithText("Reminders"));
		assertNotNull(flow.viewWithText("How do I log a reading?"));
		View question = flow.viewWithText("How do I set a reminder?");
		flow.click((View) question.getParent());
		flow.capture(faq);

		WebView answer = ((View) question.getParent().getParent()).findViewById(R.id.webview);
		assertTrue("the answer opens under its question", answer.isShown());
		assertTrue(shadowOf(answer).getLastLoadDataWithBaseURL().data.contains("Open Settings, then Reminders."));
	}

	/**
	 * More, Profile: a new mobile number is checked when the user leaves the field (a short one
	 * gets the code's own message), saved through the portal, and stored from its reply.
	 */
	@Test
	public void aNewMobileNumberIsSavedOnThePortalAndStored() throws Exception {
		flow.launchToHome(PIN);
		flow.openTab(text("LBL_MORE"));
		flow.clickText(text("Label_more_profile"));
		ProfileDetailsEditActivity profile = flow.next(ProfileDetailsEditActivity.class);
		TextInputLayout mobileLayout = profile.findViewById(R.id.profile_details_item_for_mobileNumber);
		EditText mobile = mobileLayout.findViewById(R.id.profile_item_edittext_for_textfield);
		EditText email = ((View) profile.findViewById(R.id.profile_details_item_for_email)).findViewById(R.id.profile_item_edittext_for_textfield);

		mobile.requestFocus();
		flow.type(mobile, "12");
		email.requestFocus();
		flow.idle();
		assertEquals(profile.getString(R.string.global_message_PHONE_NUMBER_INVALID_FORMAT_ERROR), String.valueOf(mobileLayout.getError()));
		flow.capture(profile);

		mobile.requestFocus();
		flow.type(mobile, "6175550123");
		flow.click(profile.findViewById(R.id.navigationbar_button_for_rightsideaction));
		awaitFinish(profile);

		assertEquals("617-555-0123", portal.user(USER).patient.get("MobileNumber").getAsString());
		assertTrue(portal.user(USER).postedTo("service/api/accesscredential/savepatientprofile").get(0).contains("617-555-0123"));
		assertEquals("617-555-0123", DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
				.GetDiabetesQueryEnricher().GetPatient().MobileNumber);
	}

	/** More, Profile, when the portal holds no customer care contact (type 1): the profile opens. */
	@Test
	public void theProfileOpensWithoutACustomerCareContact() throws Exception {
		portal.putLookup("ContactList", "[{\"ContactTypeId\":2,\"ContactNumber\":\"1-800-555-0199\"}]");
		flow.launchToHome(PIN);
		flow.openTab(text("LBL_MORE"));
		flow.clickText(text("Label_more_profile"));
		flow.next(ProfileDetailsEditActivity.class);
	}

	/**
	 * The portal's invitation card on home, the assistance program's information and its steps:
	 * household (an empty field gets the code's own message), private insurance with its details,
	 * no government insurance, the terms, the initials; the application reaches the portal and the
	 * app thanks the user.
	 */
	@Test
	public void thePatientAssistanceApplicationGoesThroughItsStepsToThePortal() throws Exception {
		portal.putHomeTask(USER, "{\"TaskID\":\"pap-1\",\"TaskType\":37,\"Title\":\"Patient assistance\","
				+ "\"Content\":\"You may qualify for help paying for your medicine.\",\"Priority\":1}");
		flow.launchToHome(PIN);
		flow.clickText("Patient assistance");
		Activity info = flow.next(PapInfoActivity.class);
		flow.click(info.findViewById(R.id.pap_info_applynow_button));
		PapActivity pap = flow.next(PapActivity.class);
		View next = pap.findViewById(R.id.navigationbar_button_for_rightsideaction);

		flow.click(next);
		flow.click(next);
		EditText people = pap.findViewById(R.id.pap_household_information_for_how_many_people)
				.findViewById(R.id.pap_item_edittext_for_textfieldinputtypetext);
		assertNotNull("the empty field shows its error icon", people.getCompoundDrawables()[2]);
		people.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, people.getRight() - 1, 1, 0));
		assertEquals(pap.getString(R.string.pap_household_information_PEOPLE_FIELD_VALIDATION), dialogMessage());
		flow.type(people, "3");
		flow.type(pap.findViewById(R.id.pap_household_information_for_household_income).findViewById(R.id.pap_item_edittext_for_textfieldinputtypetext), "42000");
		flow.capture(pap);
		flow.click(next);

		View privateInsurance = pap.findViewById(R.id.pap_fragment_for_private_insurance);
		flow.click(privateInsurance.findViewById(R.id.radio_view_for_yes));
		flow.type(privateInsurance.findViewById(R.id.pap_private_government_insurance_for_company_name).findViewById(R.id.pap_item_edittext_for_textfieldinputtypetext), "Acme Health");
		flow.type(privateInsurance.findViewById(R.id.pap_private_government_insurance_for_member_id).findViewById(R.id.pap_item_edittext_for_textfieldinputtypetext), "M-1234");
		flow.capture(pap);
		flow.click(next);
		flow.click(pap.findViewById(R.id.pap_fragment_for_government_insurance).findViewById(R.id.radio_view_for_no));
		flow.click(next);
		flow.click(pap.findViewById(R.id.pap_terms_of_service_checked_text_view));
		flow.capture(pap);
		flow.click(next);
		flow.type(pap.findViewById(R.id.pap_application_signature_for_your_initials).findViewById(R.id.pap_item_edittext_for_textfieldinputtypetext), "PL");
		flow.click(next);
		flow.next(PopUpDialog.class);

		String sent = portal.user(USER).postedTo("service/api/patientassistanceprogram/save").get(0);
		assertTrue(sent, sent.contains("\"NumberOfPeople\":3") && sent.contains("\"AnnualIncome\":42000")
				&& sent.contains("Acme Health") && sent.contains("M-1234") && sent.contains("\"Initials\":\"PL\""));
	}

	/**
	 * More, Settings, PIN: the current PIN, then a new one; a weak one gets the code's own
	 * message, a good one entered twice is stored and the app says so.
	 */
	@Test
	public void theUserChangesThePinInSettings() throws Exception {
		flow.launchToHome(PIN);
		flow.openTab(text("LBL_MORE"));
		flow.clickText(flow.viewWithText(text("settings_label_SETTINGS")) != null ? text("settings_label_SETTINGS") : text("settings_label_MORE_SETTINGS"));
		flow.next();
		flow.clickText(text("settings_label_BLUESTAR_PIN"));
		Activity settings = flow.next(SettingsActivity.class);
		flow.click(settings.findViewById(R.id.global_relativelayout_for_listitem));
		Activity pinEntry = flow.next(PinEntryActivity.class);
		View pinInput = LaunchFlow.pinInput(pinEntry);
		EditText enter = pinInput.findViewById(R.id.pininput_edittext_for_enterpin);
		// The PIN field shows within the window, below the bar.
		assertTrue(LaunchFlow.inWindow(enter));

		flow.type(enter, PIN);
		flow.type(enter, "1234");
		TextView badPin = pinInput.findViewById(R.id.pininput_textview_for_badpinlabel);
		assertTrue(badPin.isShown());
		assertEquals(text("createpin_WEAK_PIN_label"), badPin.getText().toString());
		flow.capture(pinEntry);
		flow.type(enter, "2580");
		flow.type(pinInput.findViewById(R.id.pininput_edittext_for_reenterpin), "2580");
		flow.click(flow.awaitWindowView(R.id.ok_button, null));

		assertTrue(pinEntry.isFinishing());
		SecurityInformationLookUpDAO security = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getSecurityInformationLookUpDAO();
		assertTrue(security.ArePinsEqual(2580));
		assertFalse(security.ArePinsEqual(Integer.parseInt(PIN)));
	}

	/**
	 * Sign-up on the hosted page makes an account the portal has not registered yet; the app
	 * opens registration with the portal's steps: intended use, terms, side effects, the
	 * additional consents, the medication (Zepbound) and its safety summary, the medication
	 * question, About You (a zip code of zeros gets the code's own message); the portal registers
	 * the user and the app goes on through PIN creation to home.
	 */
	@Test
	public void aNewUserSignsUpRegistersThroughThePortalsStepsAndReachesHome() throws Exception {
		String[][] content = {{"Intended use", "This app helps you log your readings.", "Agree"}, {"Terms and privacy", "Terms.", "I agree"},
				{"Side effects", "Report side effects.", "I understand"}};
		for (String[] step : content) {
			portal.putRegistrationStep("{\"StepType\":1,\"StepTitle\":\"" + step[0] + "\",\"StepDescription\":\"" + step[1]
					+ "\",\"NextStepButtonTitle\":\"" + step[2] + "\",\"PreviousStepButtonTitle\":\"Back\"}");
		}
		for (int type : new int[] {19, 11, 4}) {
			portal.putRegistrationStep("{\"StepType\":" + type + ",\"StepTitle\":\"Step " + type + "\",\"StepDescription\":\"About step " + type
					+ "\",\"NextStepButtonTitle\":\"Next\",\"PreviousStepButtonTitle\":\"Back\",\"RegistrationQuestionList\":["
					// The safety summary (step 4) holds a question with no answers.
					+ (type == 4 ? "{\"QuestionID\":8,\"QuestionContent\":\"Warnings\"}" : "") + "]}");
		}
		// The medication question (step 2): each answer names the step it leads to.
		portal.putRegistrationStep("{\"StepType\":2,\"StepTitle\":\"Your medication\",\"NextStepButtonTitle\":\"Next\",\"PreviousStepButtonTitle\":\"Back\","
				+ "\"RegistrationQuestionList\":[" + question(1, "Do you have a prescription?", 5,
						"{\"AnswerOptionsID\":1,\"AnswerOptionContent\":\"Yes, I have it\",\"NextStepID\":7},"
						+ "{\"AnswerOptionsID\":2,\"AnswerOptionContent\":\"Not yet\",\"NextStepID\":5}") + "]}");
		// About You (step 9): its third question is the sex at birth.
		portal.putRegistrationStep("{\"StepType\":9,\"StepTitle\":\"About you\",\"NextStepButtonTitle\":\"Finish\",\"PreviousStepButtonTitle\":\"Back\","
				+ "\"RegistrationQuestionList\":[" + question(2, "First name", 1, "") + "," + question(3, "Last name", 1, "") + ","
				+ question(4, "Sex at birth", 2, "{\"AnswerOptionsID\":11,\"AnswerOptionContent\":\"Female\"},"
						+ "{\"AnswerOptionsID\":12,\"AnswerOptionContent\":\"Male\"}") + "]}");
		flow.userName = "new@example.org";
		flow.password = "Secret-2";
		Activity screen = flow.launch();
		while (!(screen instanceof WelcomeActivity)) {
			screen = flow.next();
		}
		flow.click(screen.findViewById(R.id.welcome_button_for_signup));
		while (!(screen instanceof RegistrationParentActivity)) {
			screen = flow.next();
		}
		assertEquals(3, portal.user("new@example.org").patientStatus);
		RegistrationParentActivity registration = (RegistrationParentActivity) screen;
		WebView intendedUse = registration.findViewById(R.id.TvContentWebView);
		assertTrue(intendedUse.isShown() && shadowOf(intendedUse).getLastLoadDataWithBaseURL().data.contains("This app helps you log your readings."));
		flow.clickText("Agree");
		assertNotNull(flow.viewWithText("Terms and privacy"));
		flow.capture(registration);
		flow.clickText("I agree");
		flow.capture(registration);
		// The side-effects number: the first tap asks for the call permission; allowed, the whole number is called.
		TextView sideEffects = step(registration).findViewById(R.id.TvContent);
		Spanned number = (Spanned) sideEffects.getText();
		number.getSpans(0, number.length(), ClickableSpan.class)[0].onClick(sideEffects);
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(flow.app).getNextStartedActivity().getAction());
		flow.allowPermissions();
		assertEquals("tel:(800) 555-0100", shadowOf(flow.app).getNextStartedActivity().getDataString());
		flow.clickText("I understand");
		flow.capture(registration);
		flow.click(step(registration).findViewById(R.id.next_button));
		View medication = step(registration);
		flow.click(medication.findViewById(R.id.zepboundLayout).findViewById(888888));
		flow.capture(registration);
		flow.click(medication.findViewById(R.id.next_button));
		View safety = step(registration);
		View next = safety.findViewById(R.id.next_button);
		assertFalse(next.isEnabled());
		flow.click(safety.findViewById(R.id.checkbox_view1).findViewById(R.id.ss_selection_checkbox));
		flow.click(safety.findViewById(R.id.checkbox_view2).findViewById(R.id.ss_selection_checkbox));
		flow.capture(registration);
		flow.click(next);

		assertTrue(registration.getSupportFragmentManager().findFragmentById(R.id.registration_fragment) instanceof RegistrationYourMedQuestionnaireFragment);
		assertNotNull(flow.viewWithText("Do you have a prescription?"));
		flow.clickText("Not yet");
		flow.capture(registration);
		flow.click(step(registration).findViewById(R.id.next_button));

		View aboutYou = step(registration);
		typeAndDone(aboutYou, R.id.firstnameedittext, "Ana");
		typeAndDone(aboutYou, R.id.lastnameedittext, "Reyes");
		flow.click(((View) aboutYou.findViewById(R.id.dob_drop_down)).findViewById(R.id.custom_input_field));
		Activity picker = flow.next(DateTimePicker.class);
		((DatePicker) picker.findViewById(R.id.spinner_mode_date_picker)).updateDate(1980, 4, 12);
		flow.capture(picker);
		flow.click(picker.findViewById(R.id.btn_alert_ok));
		assertEquals("05/12/1980", ((EditText) ((View) aboutYou.findViewById(R.id.dob_drop_down)).findViewById(R.id.custom_input_field)).getText().toString());
		Spinner sex = ((View) aboutYou.findViewById(R.id.gender_drop_down)).findViewById(R.id.spinner);
		sex.setSelection(1);
		flow.idle();
		View zip = aboutYou.findViewById(R.id.zip_code_txt);
		aboutYou.scrollTo(0, zip.getTop());
		typeAndDone(aboutYou, R.id.zip_code_txt, "00000");
		TextView zipError = zip.findViewById(R.id.input_error_text);
		assertTrue(zipError.isShown());
		assertEquals(text("registrationaddressinformation_message_ZIPCODE_INVALID"), zipError.getText().toString());
		flow.capture(registration);
		typeAndDone(aboutYou, R.id.zip_code_txt, "02139");
		flow.capture(registration);
		flow.click(aboutYou.findViewById(R.id.next_button));

		flow.followToHome(flow.next(), PIN);

		PortalUser registered = portal.user("new@example.org");
		assertEquals(1, registered.patientStatus);
		assertEquals("Ana", registered.patient.get("FirstName").getAsString());
		assertEquals("Reyes", registered.patient.get("LastName").getAsString());
		String sent = registered.postedTo("service/api/mobileregistration/registeruser").get(0);
		assertTrue(sent, sent.contains("\"Gender\":11") && sent.contains("\"AddressZipCode\":\"02139\"")
				&& sent.contains("\"MedicationId\":888888") && sent.contains("\"MedPrescriptionType\":2")
				&& sent.contains("\"IntendUse\":1") && sent.contains("\"AdverseEvent\":1"));
	}

	/**
	 * The portal's unlock card on home: the user who registered without the medication completes
	 * registration (the portal's medication steps): not started yet, pen for weight management, the
	 * day and time of day the doses are meant for, no reminder, the medication list; the portal
	 * records it, the app stores the patient record it sends back and goes home.
	 */
	@Test
	public void theUnlockCardCompletesRegistrationWithTheMedicationSchedule() throws Exception {
		portal.putRegistrationStep("{\"StepType\":13,\"StepTitle\":\"Your medication\",\"RegistrationQuestionList\":["
				+ question(5, "Have you started taking it?", 5, "{\"AnswerOptionsID\":1,\"AnswerOptionContent\":\"Yes\"},"
						+ "{\"AnswerOptionsID\":2,\"AnswerOptionContent\":\"Not yet\"}") + "]}");
		StringBuilder days = new StringBuilder();
		String[] dayNames = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
		for (int i = 0; i < dayNames.length; i++) {
			days.append(i == 0 ? "" : ",").append("{\"AnswerOptionsID\":").append(i + 1)
					.append(",\"AnswerOptionContent\":\"").append(dayNames[i]).append("\"}");
		}
		portal.putRegistrationStep("{\"StepType\":14,\"StepTitle\":\"When you take it\",\"RegistrationQuestionList\":["
				+ question(6, "Which day of the week?", 5, days.toString()) + ","
				+ question(7, "What time of day?", 5, "{\"AnswerOptionsID\":21,\"AnswerOptionContent\":\"Breakfast\"},"
						+ "{\"AnswerOptionsID\":22,\"AnswerOptionContent\":\"Lunch\"},{\"AnswerOptionsID\":23,\"AnswerOptionContent\":\"Dinner\"},"
						+ "{\"AnswerOptionsID\":24,\"AnswerOptionContent\":\"Bedtime\"}") + "]}");
		portal.putHomeTask(USER, "{\"TaskID\":\"unlock-1\",\"TaskType\":178,\"Title\":\"Unlock all features\","
				+ "\"Content\":\"Tell us about your medication.\",\"Priority\":1}");
		flow.launchToHome(PIN);
		flow.clickText("Unlock all features");
		Activity complete = flow.next(CompleteRegistrationActivity.class);
		View next = complete.findViewById(R.id.navigationbar_button_for_rightsideaction);
		assertFalse("Next waits for an answer", next.isEnabled());
		flow.clickText("Not yet");
		flow.capture(complete);
		flow.click(next);
		flow.clickText("Pen");
		flow.clickText("Weight management");
		flow.capture(complete);
		flow.click(next);
		Spinner day = ((View) complete.findViewById(R.id.med_duration_custom_date_spinner)).findViewById(R.id.spinner);
		day.setSelection(3);
		flow.idle();
		flow.clickText("Lunch");
		flow.capture(complete);
		flow.click(next);
		flow.capture(complete);
		flow.click(next);
		flow.capture(complete);
		flow.click(next);
		flow.next(HomeActivity.class);

		String sent = portal.user(USER).postedTo("meshservice/api/medprescription/updateprescreptioninfo").get(0);
		assertTrue(sent, sent.contains("\"MedPrescreptionType\":1") && sent.contains("\"StartedTakingMed\":2")
				&& sent.contains("\"MedTakenScheduledDay\":3") && sent.contains("\"MedTakenTimeOfTheDay\":22"));
		assertEquals(1, portal.user(USER).patient.get("IsRegisteredWithTakingMedication").getAsInt());
		assertEquals(1, DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher()
				.GetPatient().IsRegisteredWithTakingMedication);
	}

	/** A registration question (RegistrationQuestionAnswerDTO) with one answer of the input type and its options. */
	private static String question(int id, String text, int inputType, String options) {
		return "{\"QuestionID\":" + id + ",\"QuestionContent\":\"" + text + "\",\"DisplayOrder\":" + id + ",\"RegistrationAnswerList\":[{\"InputType\":"
				+ inputType + ",\"RegistrationAnswerOptionsList\":[" + options + "]}]}";
	}

	/** Types into the field of a CustomInputView and presses the keyboard's Done. */
	private void typeAndDone(View step, int id, String text) {
		EditText field = ((View) step.findViewById(id)).findViewById(R.id.custom_input_field);
		field.requestFocus();
		flow.type(field, text);
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
		flow.idle();
	}

	/** The view of the registration step on show. */
	private static View step(RegistrationParentActivity registration) {
		return registration.getSupportFragmentManager().findFragmentById(R.id.registration_fragment).requireView();
	}

	/** The message of the dialog the app shows last. */
	private String dialogMessage() throws Exception {
		Activity dialog = flow.next(PopUpDialog.class);
		DialogAttributes attributes = dialog.getIntent().getParcelableExtra("DialogAttributes");
		String message = attributes.getMessage();
		dialog.finish();
		flow.idle();
		return message;
	}

	/** The text of a string resource as the app reads it. */
	private static String text(String key) {
		return MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetResourceProvider().GetString(key);
	}

	/** Lets the app work until the screen has closed itself. */
	private void awaitFinish(Activity screen) {
		for (int i = 0; i < 100 && !screen.isFinishing(); i++) {
			flow.idle();
		}
		assertTrue(screen + " stays open", screen.isFinishing());
	}
}
