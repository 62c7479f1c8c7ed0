package com.selritra.platform.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.MedEntryDTO;
import com.selritra.platform.android.ui.customcomponents.CustomSpinnerView;
import com.selritra.platform.android.ui.elog.EditMedicationActivity;
import com.selritra.platform.android.ui.elog.InsulinEntryActivity;
import com.selritra.platform.android.ui.elog.MedDayActivity;
import com.selritra.platform.android.ui.elog.MedRecordActivity;
import com.selritra.platform.android.ui.elog.MedicationManagedListActivity;
import com.selritra.platform.android.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import portal.PortalServer;

/**
 * Insulin dosing and medication doses, reached from home's entry menu, and the medication list,
 * reached from the More tab, as a user reaches them, against the portal stand-in with a
 * prescription the care provider entered there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DosingAndMealJobsTest {

	private static final String USER = "sam@example.org";
	private static final String PASSWORD = "Secret-2";
	private static final String PIN = "2580";

	/** The MedFrequency of the next prescription: daily. */
	private String frequency = "\"FrequencyId\":1,\"Expression\":\"1\"";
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
	public void insulinDoseRecordedForBreakfastIsCheckedStoredAndSent() throws Exception {
		prescribe(201, "Humalog", "100", "units/mL", "S", 1);
		flow.launchToHome(PIN);
		Activity entry = flow.openEntry("Insulin");
		assertTrue(entry instanceof InsulinEntryActivity);
		View doseOption = entry.findViewById(R.id.insulin_entry_record_dose_option_layout);
		check(doseOption.findViewById(R.id.insulin_entry_radio_option_2).findViewById(R.id.radio_button));
		View mealOption = entry.findViewById(R.id.insulin_entry_meal_option_layout);
		check(mealOption.findViewById(R.id.insulin_entry_radio_option_1).findViewById(R.id.radio_button));
		flow.click(entry.findViewById(R.id.insulin_entry_continue_button));
		flow.capture(entry);
		assertEquals("Humalog", ((TextView) entry.findViewById(R.id.insulin_entry_med_dose_name)).getText().toString());

		// A dose above the cap gets the code's own message and is not saved.
		View doseEntry = entry.findViewById(R.id.insulin_entry_dose_entry_layout);
		flow.type(doseEntry.findViewById(R.id.insulin_entry_edit_text), "400");
		flow.click(entry.findViewById(R.id.insulin_entry_continue_button));
		TextView error = doseEntry.findViewById(R.id.insulin_entry_dose_error_label);
		assertTrue(error.isShown());
		assertEquals(entry.getString(R.string.CALCULATOR_Waring_Cap_Message).replace("$maxDose", "301"), error.getText().toString());
		assertTrue(portal.user(USER).bloodGlucose.ids().isEmpty());

		flow.type(doseEntry.findViewById(R.id.insulin_entry_edit_text), "4");
		flow.click(entry.findViewById(R.id.insulin_entry_continue_button));
		assertTrue(flow.next() instanceof HomeActivity);
		JsonObject sent = onlyMedAdministrationSent();
		assertEquals(201, sent.get("MedicationId").getAsInt());
		assertEquals(4.0, sent.get("Value").getAsDouble(), 0);
		assertEquals(1, sent.get("ScheduledSlot").getAsInt());
		MedEntryDTO stored = (MedEntryDTO) DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMedEntryDAO()
				.GetAllRecords().GetItem(0);
		assertEquals(4.0, stored.Value, 0);
	}

	@Test
	public void medicationDosesRecordedInTwoSlotsAreSavedAndSent() throws Exception {
		prescribe(101, "Semaglutide", "2", "mg", "", 1, 3);
		// The doses the medication comes in (the portal's lookup data).
		portal.putLookup("MedDoseDetailsList", "[{\"MedicationId\":101,\"MedDoseList\":["
				+ "{\"MedDoseAmount\":0.5,\"MedDosageFormId\":1,\"MedDoseDisplayDescription\":\"0.5 mg pen\"},"
				+ "{\"MedDoseAmount\":1,\"MedDosageFormId\":1,\"MedDoseDisplayDescription\":\"1.0 mg pen\"}]}]");
		flow.launchToHome(PIN);
		Activity day = flow.openEntry("Meds");
		assertTrue(day instanceof MedDayActivity);
		for (int slot : new int[] {R.id.morningMainLayout, R.id.eveningMainLayout}) {
			flow.click(day.findViewById(slot).findViewById(R.id.addIcon));
			Activity record = flow.next(MedRecordActivity.class);
			assertEquals("Semaglutide", ((TextView) record.findViewById(R.id.med_name)).getText().toString());
			// The user picks the first dose, 0.5 mg pen; the spinner reports it on its next layout.
			CustomSpinnerView doses = record.findViewById(R.id.select_dose_spinner);
			doses.GetSpinnerView().setSelection(1);
			for (int i = 0; i < 100 && doses.getSelectedSpinnerValue() == null; i++) {
				flow.idle();
			}
			assertEquals("0.5 mg pen", doses.getSelectedSpinnerValue());
			flow.click(record.findViewById(R.id.navigationbar_button_for_rightsideaction));
			// The record screen closes and the day comes back (at once, or through the system).
			assertSame(day, flow.current == day ? day : flow.next());
		}
		flow.capture(day);
		for (int slot : new int[] {R.id.morningMainLayout, R.id.eveningMainLayout}) {
			View row = ((ViewGroup) day.findViewById(slot).findViewById(R.id.ll)).getChildAt(0);
			assertEquals("Semaglutide", ((TextView) row.findViewById(R.id.med_name)).getText().toString());
			assertTrue(((CompoundButton) row.findViewById(R.id.med_checkbox)).isChecked());
		}
		flow.click(day.findViewById(R.id.navigationbar_button_for_rightsideaction));
		// Two doses within three days: the code's own warning; the doses are logged on OK.
		AlertDialog warning = (AlertDialog) flow.awaitDialog(null);
		assertEquals("Your dose data is logged. Do not take 2 doses within 3 days (72 hours) of each other. Please contact your healthcare provider.",
				((TextView) warning.findViewById(android.R.id.message)).getText().toString());
		flow.click(warning.getButton(DialogInterface.BUTTON_POSITIVE));
		// The confirmed entry closes the day; home comes back (at once, or through the system).
		assertTrue((flow.current instanceof HomeActivity ? flow.current : flow.next()) instanceof HomeActivity);
		List<String> ids = portal.user(USER).bloodGlucose.ids();
		assertEquals(1, ids.size());
		JsonArray sent = JsonParser.parseString(portal.user(USER).bloodGlucose.get(ids.get(0))).getAsJsonObject()
				.getAsJsonArray("EMedAdminstration");
		assertEquals(2, sent.size());
		for (int i = 0; i < 2; i++) {
			JsonObject administration = sent.get(i).getAsJsonObject();
			assertEquals(101, administration.get("MedicationId").getAsInt());
			assertEquals(0.5, administration.get("Value").getAsDouble(), 0);
			assertEquals(i == 0 ? 1 : 3, administration.get("AdminSlot").getAsInt());
		}
		assertEquals(2, DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getMedEntryDAO().GetAllRecords().Count());
	}

	@Test
	public void medicationListShowsThePrescribedMedicationAndOpensItsEdit() throws Exception {
		// Taken once a week (the edit screen schedules a weekly medication).
		frequency = "\"FrequencyId\":2,\"Expression\":\"1,2\"";
		prescribe(101, "Semaglutide", "2", "mg", "", 1, 3);
		flow.launchToHome(PIN);
		flow.openTab(flow.current.getString(R.string.LBL_MORE));
		flow.idle();
		flow.clickText(flow.current.getString(R.string.global_label_MEDICATION));
		Activity meds = flow.next();
		flow.capture(meds);
		flow.clickText(meds.getString(R.string.MedicationList_LBL_MEDICATION_LIST));
		Activity list = flow.next(MedicationManagedListActivity.class);
		flow.capture(list);
		assertEquals("Semaglutide", ((TextView) list.findViewById(R.id.medication_list_group_row_textview_for_medname)).getText().toString());
		flow.click(list.findViewById(R.id.medication_list_group_row_imageview_for_medicationedit));
		flow.capture(flow.next(EditMedicationActivity.class));
	}

	/** The one med administration the portal holds. */
	private JsonObject onlyMedAdministrationSent() {
		List<String> ids = portal.user(USER).bloodGlucose.ids();
		assertEquals(1, ids.size());
		JsonArray administrations = JsonParser.parseString(portal.user(USER).bloodGlucose.get(ids.get(0))).getAsJsonObject()
				.getAsJsonArray("EMedAdminstration");
		assertEquals(1, administrations.size());
		return administrations.get(0).getAsJsonObject();
	}

	/** Taps a radio button (it checks itself; it has no click listener of its own). */
	private void check(View radio) {
		radio.performClick();
		assertTrue(((CompoundButton) radio).isChecked());
		flow.idle();
	}

	/** The care provider prescribes a medication on the portal, a fixed dose in each given slot. */
	private void prescribe(int medId, String name, String strength, String unit, String insulinType, int... slots) {
		String guid = "rx-" + medId;
		StringBuilder doses = new StringBuilder();
		for (int slot : slots) {
			doses.append(doses.length() == 0 ? "" : ",").append("{\"PrescriptionGuid\":\"").append(guid)
					.append("\",\"ScheduledSlot\":").append(slot).append(",\"LabelId\":").append(slot)
					.append(",\"FixedAmount\":1,\"PrescriptionAdminTimeInMins\":").append(360 + 240 * slot).append("}");
		}
		portal.user(USER).prescriptions.prescribe(
				"{\"MedId\":" + medId + ",\"MedNameID\":" + medId + ",\"MedName\":\"" + name + "\",\"MedStrength\":\"" + strength
						+ "\",\"MedStrengthUOM\":\"" + unit + "\",\"DoseUOM\":\"" + unit + "\",\"MedCategoryId\":1,\"InsulinType\":\"" + insulinType
						+ "\",\"MaxSingleDose\":100,\"MaxDailyDose\":300,\"DIA\":4}",
				"{\"PrescriptionGuid\":\"" + guid + "\",\"PrescriptionId\":" + medId + ",\"MedName\":\"" + name + "\",\"MedStrength\":\""
						+ strength + "\",\"MedCategoryId\":1,\"PrescriptionStatus\":1,\"MedDosageFormId\":1,\"ValidationStatus\":1,\"StartDate\":"
						+ (System.currentTimeMillis() - 86400000L) + ",\"DoseList\":[" + doses + "],\"MedFrequency\":{" + frequency
						+ ",\"PrescriptionGuid\":\"" + guid + "\"}}");
	}
}
