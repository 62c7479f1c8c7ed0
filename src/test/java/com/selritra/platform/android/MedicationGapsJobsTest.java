/*
 * Drives the app's medication screens end to end against a fresh PortalServer, one per test. setUp
 * creates the user and a LaunchFlow signed in with that user's credentials, and tearDown closes
 * them. Each test seeds the portal (patient properties, prescriptions, lookups, registration
 * steps) before launchToHome, then reaches the medication list through openMedicationList. It then
 * taps through the screens with flow and checks two things: the JSON bodies the portal received
 * through postedTo, and the patient the app stored, read through patient().
 */
package com.selritra.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.platform.android.ui.NavigationBar;
import com.selritra.platform.android.ui.elog.ChangeMedicationActivity;
import com.selritra.platform.android.ui.elog.EditMedicationActivity;
import com.selritra.platform.android.ui.elog.MedicationManagedListActivity;
import com.selritra.platform.android.ui.home.HomeActivity;
import com.selritra.platform.android.ui.medprescription.VideoListActivity;
import com.selritra.platform.android.ui.registration.CompleteRegistrationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import portal.PortalServer;

/**
 * The medication screens that the list and the edit screen start: the medical condition of a
 * medication changed, the medication changed for another, and a medication added from the
 * medication help video's button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MedicationGapsJobsTest {

	private static final String USER = "mia@example.org";
	private static final String PASSWORD = "Secret-2";
	private static final String PIN = "2468";
	/**
	 * The portal path whose posted bodies the first test reads; it must match the path the change
	 * screen posts to, or the await below never ends.
	 */
	private static final String CHANGE_CONDITION = "meshservice/api/medprescription/updatemedcondition";

	private PortalServer portal;
	private LaunchFlow flow;

	@Before
	public void setUp() throws Exception {
		portal = PortalServer.start();
		portal.createUser(USER, PASSWORD);
		// userName and password must be set before any launchToHome call signs in.
		flow = new LaunchFlow(portal, null);
		flow.userName = USER;
		flow.password = PASSWORD;
	}

	@After
	public void tearDown() {
		// The flow is closed before the portal it was built with is stopped.
		flow.close();
		portal.stop();
	}

	@Test
	public void medicalConditionChangedFromTheEditScreenIsSentAndStored() throws Exception {
		// A patient taking the medication for weight management (disease combination 15), with a
		// weekly pen prescription of it (medication 888888) from the care provider.
		portal.user(USER).patient.addProperty("DiseaseCombinationID", 15);
		prescribeZepbound();
		flow.launchToHome(PIN);
		openMedicationList();
		Activity list = flow.next(MedicationManagedListActivity.class);
		// The list offers its add button beside the listed medication.
		assertTrue(((NavigationBar) list.findViewById(R.id.global_app_header)).mRightButtonImage.isShown());
		// The row's edit icon, not the row itself, opens the edit screen.
		flow.click(list.findViewById(R.id.medication_list_group_row_imageview_for_medicationedit));
		EditMedicationActivity edit = flow.next(EditMedicationActivity.class);
		flow.capture(edit);
		flow.clickText("Change medical condition");
		ChangeMedicationActivity change = flow.next(ChangeMedicationActivity.class);
		// Save is the header's right button, so its enabled state is read from the NavigationBar
		// field, not from a view id.
		View save = ((NavigationBar) change.findViewById(R.id.global_app_header)).mRightButton;

		// Sleep apnea without the PAP answer: the code keeps Save off.
		flow.click(change.findViewById(R.id.radio_apnea));
		assertFalse(save.isEnabled());
		flow.click(change.findViewById(R.id.radio_yes));
		// Lets pending UI work run so the radio states and Save's enabled state are settled before
		// they are asserted.
		flow.idle();
		flow.capture(change);
		assertTrue(((RadioButton) change.findViewById(R.id.radio_apnea)).isChecked());
		assertTrue(((RadioButton) change.findViewById(R.id.radio_yes)).isChecked());
		assertTrue(save.isEnabled());
		flow.idle();
		flow.click(save);

		// The save is posted asynchronously. Without this wait, get(0) below could hit an empty
		// list and throw.
		flow.await(() -> !portal.user(USER).postedTo(CHANGE_CONDITION).isEmpty());
		JsonObject sent = JsonParser.parseString(portal.user(USER).postedTo(CHANGE_CONDITION).get(0)).getAsJsonObject();
		// 888888 is the PrescriptionId set in prescribeZepbound, and the MedDosageFormId of 1
		// below also comes from that prescription.
		assertEquals(888888, sent.get("PrescriptionId").getAsLong());
		assertEquals(2, sent.get("ReasonForTakingMed").getAsInt());
		// IsPapUsed follows the yes radio clicked above.
		assertEquals(1, sent.get("IsPapUsed").getAsInt());
		assertEquals(1, sent.get("MedDosageFormId").getAsInt());
		// The portal's own copy of the patient is changed by the request, from 15 to 29. This is
		// checked apart from the app's stored copy, which is awaited next.
		assertEquals(29, portal.user(USER).patient.get("DiseaseCombinationID").getAsInt());
		// The app stores the patient the portal sends back and closes the screen.
		flow.await(() -> patient().DiseaseCombinationID == 29);
		assertEquals(1, patient().IsPAPDeviceEnabled);
		flow.await(change::isFinishing);
	}

	@Test
	public void medicationAddedFromTheHelpVideosButtonIsSentAndStored() throws Exception {
		// No medication yet: the medication list shows the help video (category 3) with its button.
		portal.putLookup("HelpVideoList", "[{VideoID:'v3', CategoryID:3, DisplayOrder:1}]");
		// The VideoId 'v3' ties this video to the lookup entry above, whose CategoryID of 3 puts
		// it on the empty medication list.
		portal.learning().put("VideoList", "{VideoId:'v3', Title:'Adding your medications', Url:'https://vimeo.com/76979871', Duration:'2:30', Type:1}");
		putMedicationSteps();
		flow.launchToHome(PIN);
		openMedicationList();
		VideoListActivity videos = flow.next(VideoListActivity.class);
		flow.capture(videos);
		flow.click(videos.findViewById(R.id.action_button));
		// The list opens its add screen (the medication steps) and, still empty, closes.
		flow.await(() -> flow.current instanceof CompleteRegistrationActivity);
		// The add screen stays the same activity across its steps, so its Next button is looked up
		// once and reused for every step.
		Activity complete = flow.current;
		View next = complete.findViewById(R.id.navigationbar_button_for_rightsideaction);
		flow.clickText("Not yet");
		flow.capture(complete);
		flow.click(next);
		flow.clickText("Pen");
		flow.clickText("Weight management");
		flow.click(next);
		// The day spinner is nested inside the custom date spinner view, so the inner Spinner is
		// found by R.id.spinner within it.
		Spinner day = ((View) complete.findViewById(R.id.med_duration_custom_date_spinner)).findViewById(R.id.spinner);
		day.setSelection(2);
		// Lets the selection listener run before the time of day is picked.
		flow.idle();
		flow.clickText("Dinner");
		flow.capture(complete);
		flow.click(next);
		flow.click(next);
		flow.click(next);
		flow.next(HomeActivity.class);

		// Reads the first body posted to the prescription info path.
		String sent = portal.user(USER).postedTo("meshservice/api/medprescription/updateprescreptioninfo").get(0);
		// The body is the failure message, so a miss prints it whole. Substring checks ignore key
		// order but need the exact "key":value form with no spaces. A StartedTakingMed of 2 is the
		// "Not yet" option, and a MedTakenTimeOfTheDay of 23 is the "Dinner" option from
		// putMedicationSteps.
		assertTrue(sent, sent.contains("\"MedPrescreptionType\":1") && sent.contains("\"StartedTakingMed\":2")
				&& sent.contains("\"MedTakenScheduledDay\":2") && sent.contains("\"MedTakenTimeOfTheDay\":23"));
		assertEquals(1, patient().IsRegisteredWithTakingMedication);
	}

	@Test
	public void medicationChangedForAnotherFromTheListIsSentAndStored() throws Exception {
		portal.user(USER).patient.addProperty("DiseaseCombinationID", 15);
		prescribeZepbound();
		putMedicationSteps();
		// The portal's steps of the medication choice (11) and the safety summaries (4, 12).
		for (int type : new int[] {11, 4, 12}) {
			// Each step has an empty question list, and its title is built from the type; type 4
			// gives "Step 4" and "About step 4".
			portal.putRegistrationStep("{\"StepType\":" + type + ",\"StepTitle\":\"Step " + type + "\",\"StepDescription\":\"About step " + type
					+ "\",\"NextStepButtonTitle\":\"Next\",\"PreviousStepButtonTitle\":\"Back\",\"RegistrationQuestionList\":[]}");
		}
		flow.launchToHome(PIN);
		openMedicationList();
		flow.next(MedicationManagedListActivity.class);
		flow.clickText("My medication has changed");
		CompleteRegistrationActivity change = flow.next(CompleteRegistrationActivity.class);
		View next = change.findViewById(R.id.navigationbar_button_for_rightsideaction);
		// The other medication (888889), its safety summary accepted, the change confirmed.
		flow.click(change.findViewById(R.id.mounjaroLayout).findViewById(888889));
		flow.capture(change);
		flow.click(next);
		// The safety summary is the fragment in the registration_fragment container, and
		// requireView throws if that fragment has no view yet.
		View safety = change.getSupportFragmentManager().findFragmentById(R.id.registration_fragment).requireView();
		// Both checkboxes are accepted before the fragment's own next button is clicked.
		flow.click(safety.findViewById(R.id.checkbox_view1).findViewById(R.id.ss_selection_checkbox));
		flow.click(safety.findViewById(R.id.checkbox_view2).findViewById(R.id.ss_selection_checkbox));
		flow.capture(change);
		flow.click(safety.findViewById(R.id.next_button));
		// The confirmation is found by its tag, and the cast needs it to be an androidx
		// DialogFragment.
		androidx.fragment.app.DialogFragment confirm = (androidx.fragment.app.DialogFragment)
				change.getSupportFragmentManager().findFragmentByTag("fullscreenDialog");
		flow.click(confirm.requireView().findViewById(R.id.confirm_button));
		// Not started yet, on Tuesdays at dinner, no reminder.
		flow.clickText("Not yet");
		flow.click(next);
		Spinner day = ((View) change.findViewById(R.id.med_duration_custom_date_spinner)).findViewById(R.id.spinner);
		day.setSelection(3);
		flow.idle();
		flow.clickText("Dinner");
		flow.capture(change);
		flow.click(next);
		flow.click(next);

		String path = "meshservice/api/medprescription/updatemedication";
		flow.await(() -> !portal.user(USER).postedTo(path).isEmpty());
		String sent = portal.user(USER).postedTo(path).get(0);
		// diseaseCombinationId is expected to be 1 after the change, down from the 15 set at the
		// start.
		assertTrue(sent, sent.contains("\"medicationId\":888889") && sent.contains("\"diseaseCombinationId\":1")
				&& sent.contains("\"StartedTakingMed\":2") && sent.contains("\"MedTakenScheduledDay\":3")
				&& sent.contains("\"MedTakenTimeOfTheDay\":23"));
		assertEquals(1, portal.user(USER).patient.get("DiseaseCombinationID").getAsInt());
		// Waits for the app's stored patient to catch up with the portal's value checked just
		// above.
		flow.await(() -> patient().DiseaseCombinationID == 1);
		flow.await(change::isFinishing);
	}

	/**
	 * Unlike prescribeZepbound, this prescription has no MedFrequency key at all. The list must
	 * still show it.
	 */
	@Test
	public void prescriptionWithoutAFrequencyIsListed() throws Exception {
		// The care provider's prescription of a fixed dose with no frequency set.
		portal.user(USER).prescriptions.prescribe(
				"{\"MedId\":888890,\"MedNameID\":888890,\"MedName\":\"Metformin\",\"MedStrength\":\"500\",\"MedStrengthUOM\":\"mg\",\"DoseUOM\":\"tablet\",\"MedCategoryId\":1,\"MedClassId\":1}",
				"{\"PrescriptionGuid\":\"rx-m\",\"PrescriptionId\":888890,\"MedName\":\"Metformin\",\"MedCategoryId\":1,\"PrescriptionStatus\":1,"
						+ "\"MedDosageFormId\":1,\"ValidationStatus\":1,\"StartDate\":" + (System.currentTimeMillis() - 86400000L)
						+ ",\"DoseList\":[{\"PrescriptionGuid\":\"rx-m\",\"ScheduledSlot\":1,\"LabelId\":1,\"FixedAmount\":1,\"PrescriptionAdminTimeInMins\":600}]}");
		flow.launchToHome(PIN);
		openMedicationList();
		Activity list = flow.next(MedicationManagedListActivity.class);
		flow.capture(list);
		// isShown needs the view and all its ancestors visible, not just present in the layout.
		assertTrue(flow.viewWithText("Metformin").isShown());
	}

	/** The care provider's weekly pen prescription of medication 888888. */
	private void prescribeZepbound() {
		// The medication comes first, then the prescription. StartDate is 86,400,000 ms, one day,
		// before now, and a PrescriptionAdminTimeInMins of 600 minutes is ten hours after
		// midnight.
		portal.user(USER).prescriptions.prescribe(
				"{\"MedId\":888888,\"MedNameID\":888888,\"MedName\":\"Zepbound\",\"MedStrength\":\"2.5\",\"MedStrengthUOM\":\"mg\",\"DoseUOM\":\"mg\",\"MedCategoryId\":1,\"MedClassId\":1}",
				"{\"PrescriptionGuid\":\"rx-z\",\"PrescriptionId\":888888,\"MedName\":\"Zepbound\",\"MedStrength\":\"2.5\",\"MedCategoryId\":1,"
						+ "\"PrescriptionStatus\":1,\"MedDosageFormId\":1,\"ValidationStatus\":1,\"StartDate\":" + (System.currentTimeMillis() - 86400000L)
						+ ",\"DoseList\":[{\"PrescriptionGuid\":\"rx-z\",\"ScheduledSlot\":1,\"LabelId\":1,\"FixedAmount\":1,\"PrescriptionAdminTimeInMins\":600}],"
						+ "\"MedFrequency\":{\"FrequencyId\":2,\"Expression\":\"1,2\",\"PrescriptionGuid\":\"rx-z\"}}");
	}

	/** The portal's medication steps: started yet, then the day and the time of day. */
	private void putMedicationSteps() {
		// Step 13 asks one question whose answer IDs are 1 for "Yes" and 2 for "Not yet". Answer 2
		// is the StartedTakingMed value the tests expect.
		portal.putRegistrationStep("{\"StepType\":13,\"StepTitle\":\"Your medication\",\"RegistrationQuestionList\":["
				+ question(5, "Have you started taking it?", "{\"AnswerOptionsID\":1,\"AnswerOptionContent\":\"Yes\"},"
						+ "{\"AnswerOptionsID\":2,\"AnswerOptionContent\":\"Not yet\"}") + "]}");
		StringBuilder days = new StringBuilder();
		String[] dayNames = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};
		// Builds the option list with commas between entries only. Index 0 gives
		// {"AnswerOptionsID":1,"AnswerOptionContent":"Sunday"}, and index 1 adds a comma and ID 2
		// for Monday.
		for (int i = 0; i < dayNames.length; i++) {
			days.append(i == 0 ? "" : ",").append("{\"AnswerOptionsID\":").append(i + 1)
					.append(",\"AnswerOptionContent\":\"").append(dayNames[i]).append("\"}");
		}
		// Step 14 holds the day question and the time question, whose "Dinner" option has ID 23.
		portal.putRegistrationStep("{\"StepType\":14,\"StepTitle\":\"When you take it\",\"RegistrationQuestionList\":["
				+ question(6, "Which day of the week?", days.toString()) + ","
				+ question(7, "What time of day?", "{\"AnswerOptionsID\":21,\"AnswerOptionContent\":\"Breakfast\"},"
						+ "{\"AnswerOptionsID\":22,\"AnswerOptionContent\":\"Lunch\"},{\"AnswerOptionsID\":23,\"AnswerOptionContent\":\"Dinner\"},"
						+ "{\"AnswerOptionsID\":24,\"AnswerOptionContent\":\"Bedtime\"}") + "]}");
	}

	/** More, Medication, then its medication list. */
	private void openMedicationList() throws Exception {
		// Labels come from the app's string resources, so taps match whatever text the app shows.
		flow.openTab(flow.app.getString(R.string.LBL_MORE));
		flow.idle();
		flow.clickText(flow.app.getString(R.string.global_label_MEDICATION));
		// Waits for the Medication screen before its list label is tapped. Callers then wait for
		// the screen the list label opens.
		flow.next();
		flow.clickText(flow.app.getString(R.string.MedicationList_LBL_MEDICATION_LIST));
	}

	/** A registration question (RegistrationQuestionAnswerDTO) with one answer of options (input type 5). */
	private static String question(int id, String text, String options) {
		// DisplayOrder reuses the id, so question(6, ...) gets QuestionID 6 and DisplayOrder 6.
		// The text and options are spliced in as given and must already be valid JSON content.
		return "{\"QuestionID\":" + id + ",\"QuestionContent\":\"" + text + "\",\"DisplayOrder\":" + id
				+ ",\"RegistrationAnswerList\":[{\"InputType\":5,\"RegistrationAnswerOptionsList\":[" + options + "]}]}";
	}

	private static PatientLookUpDTO patient() {
		// It is called anew on every await poll rather than held in a field.
		return DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient();
	}
}
