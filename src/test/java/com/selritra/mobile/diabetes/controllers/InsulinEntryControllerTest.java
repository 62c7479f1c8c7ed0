/*
 * Tests InsulinEntryController and CalculatorController. The helpers store a bolus patient with
 * one daily rapid insulin prescription, whose breakfast dose carries a correction factor and an
 * insulin-to-carb ratio, plus one logged entry holding a reading and carbs. The first test walks
 * the entry screen to the calculator, takes the recent values, calculates, and checks the dose
 * both as shown and as handed back to the entry controller given to the calculator. The second
 * test opens an already logged administration and checks the dose text the entry screen receives.
 */
package com.selritra.mobile.diabetes.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selritra.android.core.sync.DataAccessObjectFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.medication.MedicationAdministration;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.dtos.BgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.CarbsEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.CorrectionFactorDoseDTO;
import com.selritra.mobile.diabetes.sync.dtos.DoseDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELOGEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.InsulinToCarbRatioDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedicationDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedicationFrequencyDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.PrescriptionDTO;
import com.selritra.mobile.diabetes.views.ICalculatorView;
import com.selritra.mobile.diabetes.views.IInsulinEntryView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The bolus insulin screen and its calculator as the screens drive them: calculate the current
 * dose for breakfast from the reading and the carbs logged before it and the prescription's
 * correction factor and insulin-to-carb ratio.
 */
@RunWith(RobolectricTestRunner.class)
public class InsulinEntryControllerTest {

	/**
	 * Links the medication, the prescription and the logged administration; all three must use
	 * this same id.
	 */
	private static final int MED_ID = 5;

	@After
	public void tearDown() {
		PresenterTestSupport.closeDatabase();
	}

	/**
	 * Builds a time stamp named by the UTC zone id rather than by an offset in minutes.
	 */
	private static DateTimeInfoDTO at(long millis) {
		DateTimeInfoDTO dateTime = new DateTimeInfoDTO();
		dateTime.UnixTimeStampInMillis = millis;
		dateTime.OlsonId = "UTC";
		return dateTime;
	}

	/** A bolus patient on a rapid-acting insulin: 1 unit per 50 mg/dL above 150 and 1 unit per 15 g at breakfast. */
	private static void prescribeBreakfastInsulin(DataAccessObjectFactory daos) {
		// Updates the patient lookup record already written for the signed-in patient, so its
		// other fields stay as they were.
		PatientLookUpDTO patient = daos.getPatientLookUpDAO().Read(null, false);
		patient.ProductMode = 1;
		patient.IsIDCQuizResponded = 1;
		daos.getPatientLookUpDAO().Write(patient, null, false);

		MedicationDTO insulin = new MedicationDTO();
		insulin.MedId = MED_ID;
		insulin.MedName = "Rapid insulin";
		insulin.InsulinType = "S";
		insulin.DoseUOM = "units";
		daos.getMedicationDAO().CreateRecord(insulin);

		DoseDTO breakfast = new DoseDTO();
		// The breakfast constant is used as both label and slot, and it is the same constant the
		// test later passes to OnMealOptionSelect.
		breakfast.LabelId = InsulinEntryController.OPTION_BREAKFAST;
		breakfast.ScheduledSlot = InsulinEntryController.OPTION_BREAKFAST;
		breakfast.MedCorrectionFactor = new CorrectionFactorDoseDTO();
		breakfast.MedCorrectionFactor.MedDose = 1;
		breakfast.MedCorrectionFactor.BGCorrection = 50;
		breakfast.MedCorrectionFactor.BGThreshold = 150;
		breakfast.ICR = new InsulinToCarbRatioDTO();
		breakfast.ICR.MedDose = 1;
		breakfast.ICR.CarbValue = 15;
		PrescriptionDTO prescription = new PrescriptionDTO();
		prescription.PrescriptionGuid = "rx-1";
		prescription.MedId = MED_ID;
		prescription.MedName = insulin.MedName;
		prescription.PrescriptionStatus = 1;
		// The start date is a week back, so the prescription has already started when the test
		// runs.
		prescription.StartDate = System.currentTimeMillis() - 7 * 24 * 3600000L;
		prescription.MedFrequency = new MedicationFrequencyDTO();
		prescription.MedFrequency.FrequencyId = 1; // daily
		prescription.MedFrequency.Expression = "1";
		prescription.DoseList = PresenterTestSupport.list();
		prescription.DoseList.AddItem(breakfast);
		daos.getPrescriptionDAO().CreateRecord(prescription);
	}

	/**
	 * The reading and the breakfast (its carbs from its food) logged half an hour ago, or at
	 * midnight when that is sooner: the calculator takes the carbs of the day.
	 */
	private static void logReadingAndCarbs(DataAccessObjectFactory daos, double bg, int carbs) {
		// Takes the later of half an hour ago and local midnight, which keeps the entry within
		// today. Run at 09:00, this gives 08:30; run at 00:10, half an hour back is 23:40
		// yesterday, so midnight today is used instead.
		long observed = Math.max(System.currentTimeMillis() - 30 * 60000L,
				java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
		ELOGEntryDTO entry = new ELOGEntryDTO();
		entry.EntryId = "bg-and-carbs";
		entry.UnixTimeStampInMillis = observed;
		entry.EBG = new BgEntryDTO();
		entry.EBG.BGValue = bg;
		entry.EBG.ActivityTypeId = 1;
		entry.EBG.PatientId = PresenterTestSupport.PATIENT_ID;
		entry.EBG.ObservationDateTime = at(observed);
		entry.ECarbs = new CarbsEntryDTO();
		// The same carb value goes into the entry's CarbsValue and into its single food's Carbs,
		// so either source yields 60 in the first test.
		entry.ECarbs.CarbsValue = carbs;
		entry.ECarbs.ActivityTypeId = 1;
		entry.ECarbs.PatientId = PresenterTestSupport.PATIENT_ID;
		entry.ECarbs.ObservationDateTime = at(observed);
		ElogFoodItemDTO food = new ElogFoodItemDTO();
		food.FoodName = "Oatmeal";
		food.Carbs = carbs;
		food.ActivityTypeId = 1;
		food.ObservationDateTime = at(observed);
		entry.ECarbs.ElogFoodItemList = PresenterTestSupport.list();
		entry.ECarbs.ElogFoodItemList.AddItem(food);
		daos.getELOGEntryDAO().CreateRecord(entry);
	}

	@Test
	public void calculatedDoseAddsTheCorrectionAndTheCarbPartsAndIsHandedBackToTheEntry() {
		DataAccessObjectFactory daos = PresenterTestSupport.signedInPatient();
		prescribeBreakfastInsulin(daos);
		logReadingAndCarbs(daos, 250, 60);

		PresenterTestSupport.View entryScreen = new PresenterTestSupport.View();
		InsulinEntryController entry = new InsulinEntryController(entryScreen.as(IInsulinEntryView.class), null, null,
				InsulinEntryController.LAUNCH_MODE_HOME_FAB);
		entry.OnViewLoaded();
		entry.OnDoseOptionSelect(InsulinEntryController.OPTION_CALCULATE_CURRENT_DOSE);
		entry.OnMealOptionSelect(InsulinEntryController.OPTION_BREAKFAST);
		entry.OnActionButtonClick(InsulinEntryController.BUTTON_CONTINUE);
		// Passing the recorded call list as the assertion message shows every screen call if the
		// calculator screen was never requested.
		assertTrue(entryScreen.calls.toString(), entryScreen.calls.contains("ShowInsulinCalculatorScreen"));

		PresenterTestSupport.View calculatorScreen = new PresenterTestSupport.View();
		// The calculator is given the entry controller, which is where OnContinueButtonClick
		// returns the dose; the entry screen's SetInsulinDose call shows that it arrived.
		CalculatorController calculator = new CalculatorController(calculatorScreen.as(ICalculatorView.class), entry);
		calculator.OnViewLoaded();
		// use the logged reading and carbs
		calculator.OnPopUpOkButtonClick(CalculatorController.POPUP_TYPE_BG, CalculatorController.POPUP_OPTION_ID_FOR_RECENT_VALUE);
		calculator.OnPopUpOkButtonClick(CalculatorController.POPUP_TYPE_CARBS, CalculatorController.POPUP_OPTION_ID_FOR_RECENT_VALUE);
		calculator.OnCalculateButtonClick();
		// (250 - 150) / 50 = 2 units, 60 g / 15 g = 4 units
		assertEquals("6", calculatorScreen.arg("SetRecommendedDoseValue", 0));

		calculator.OnContinueButtonClick();
		assertEquals("6", entryScreen.arg("SetInsulinDose", 0));
	}

	@Test
	public void aLoggedDoseOpensShowingTheUnitsLogged() {
		DataAccessObjectFactory daos = PresenterTestSupport.signedInPatient();
		prescribeBreakfastInsulin(daos);
		MedicationAdministration logged = new MedicationAdministration();
		logged.SetMedName("Rapid insulin");
		logged.SetMedicationId(MED_ID);
		logged.SetPrescriptionGuid("rx-1");
		logged.SetMedAdminSlot(InsulinEntryController.OPTION_BREAKFAST);
		// 2.5 is exact in a float, so the expected text "2.5" is not affected by rounding.
		logged.SetValue(2.5f);
		logged.SetObservationDateTime(MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime());
		logged.SetTimeZoneId("UTC");

		PresenterTestSupport.View entryScreen = new PresenterTestSupport.View();
		new InsulinEntryController(entryScreen.as(IInsulinEntryView.class), null, logged,
				InsulinEntryController.LAUNCH_MODE_LOG_BOOK).OnViewLoaded();
		assertEquals("2.5", entryScreen.arg("SetInsulinDose", 0));
	}
}
