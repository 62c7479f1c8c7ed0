/*
 * Checks the dose parts the insulin calculator combines: CorrectionFactor and SlidingScale for the
 * BG part, and InsulinToCarbRatio for the carb part. DiabetesDose adds the parts, and
 * IOBCalculatorService decays the correction part of an earlier administration. The maximum-dose
 * and dose-value validations are checked too. All parts share one Miscellaneous instance, and
 * expected error texts come from the platform's resource provider, so they follow the app's
 * strings.
 */
package com.selritra.domain.diabetes.medication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.selritra.domain.core.medication.MedAdministration;
import com.selritra.domain.core.medication.Miscellaneous;
import com.selritra.domain.diabetes.medication.service.IOBCalculatorService;
import com.selritra.domain.diabetes.medication.validation.DiabetesMedDoseAmountValidation;
import com.selritra.framework.IDateTime;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.InvalidDataException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The insulin dose of a prescription as the insulin calculator asks for it: the BG part
 * (correction factor or sliding scale), the carb part and insulin on board.
 */
@RunWith(RobolectricTestRunner.class)
public class InsulinDoseTest {

	private final Miscellaneous misc = new Miscellaneous();

	/** The app's text for a message key. */
	private static String text(String key) {
		// Looks the key up through the installed platform factory, so assertions compare against
		// the app's own text rather than a copy of it.
		return PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider().GetString(key);
	}

	private CorrectionFactor correctionFactor() throws InvalidDataException {
		// 1 unit for every 50 mg/dL above 150
		return new CorrectionFactor(1, 1f, 50, 150, misc);
	}

	@Test
	public void correctionFactorDoseCountsFromTheTargetWhenSetElseFromTheThreshold() throws Exception {
		CorrectionFactor cf = correctionFactor();
		// (250 − 150) / 50 = 2 units, and at 150 nothing is above the threshold, so 0. Once a
		// target of 120 is set, the count starts there instead: (250 − 120) / 50 = 2.6.
		assertEquals(2.0f, cf.GetCalculatedDose(250), 0.0001f);
		assertEquals(0f, cf.GetCalculatedDose(150), 0f);
		cf.SetBgTarget(120);
		assertEquals(2.6f, cf.GetCalculatedDose(250), 0.0001f);
	}

	@Test
	public void slidingScalePicksTheRangeHoldingTheReading() {
		SlidingScale scale = new SlidingScale(1, misc);
		// Items read as (id, dose, upper, lower). 150 is the first item's upper bound and gives
		// its 2 units. 150.1 goes to the second item's 4, and 250 lies in no item and gives 0.
		scale.AddSlidingScaleItem(new SlidingScaleItem(1, 2f, 150, 70, misc));
		scale.AddSlidingScaleItem(new SlidingScaleItem(2, 4f, 200, 150, misc));
		assertEquals(2f, scale.GetCalculatedDose(150), 0f);
		assertEquals(4f, scale.GetCalculatedDose(150.1), 0f);
		assertEquals(0f, scale.GetCalculatedDose(250), 0f);
	}

	@Test
	public void slidingScaleWithAnOpenTopRangeSaysHigherThanInMmolPerLitre() {
		SlidingScale scale = new SlidingScale(1, misc);
		scale.AddSlidingScaleItem(new SlidingScaleItem(1, 2f, 150, 70, misc));
		// The second item has no upper bound, so its prescription text must use the app's
		// higher-than label.
		scale.AddSlidingScaleItem(new SlidingScaleItem(2, 4f, SlidingScaleItem.UNDEFINED_BG_UPPER_RANGE, 150, misc));
		assertTrue(scale.GetPrescriptionMessage(0, "units", 17).contains(text("SS_LBL_HIGHER_THAN")));
	}

	@Test
	public void doseAddsFixedBgAndCarbPartsAndRoundsTheShownTotal() throws Exception {
		DiabetesDose dose = new DiabetesDose(misc);
		dose.SetBgDosingType(correctionFactor());
		dose.SetInsulinToCarbRatio(new InsulinToCarbRatio(1f, 15, misc));
		// 2 units for BG 250, 50 g / 15 g = 3.33 units for the carbs
		assertEquals(5.333f, dose.GetCalculatedDose(250, 50), 0.001f);
		// The shown total keeps two decimals, so 5.333 becomes 5.33.
		assertEquals("5.33 units", dose.GetPrescribedDoseMessage(250, 50, "units"));
		// carbs above 150 g are capped at 150 g
		assertEquals(12f, dose.GetCalculatedDose(250, 200), 0.001f);
		// without a BG reading the calculation lacks its data
		assertEquals(0f, dose.GetCalculatedDose(0, 50), 0f);
		// A zero dose records why it is zero; here the required data was missing.
		assertEquals(DiabetesDose.REQUIRED_DATA_NOT_AVAILABLE, dose.GetPrescribedDoseZeroDueTo());
	}

	@Test
	public void insulinOnBoardDecaysTheCorrectionPartOfAnAdministration() throws Exception {
		// The prescription's dose for slot 1 is the one that the administration in slot 1 is
		// measured against.
		DiabetesMedPrescription prescription = new DiabetesMedPrescription();
		DiabetesDose dose = new DiabetesDose(misc);
		dose.SetScheduleSlotId(1);
		dose.SetBgDosingType(correctionFactor());
		prescription.GetDoseList().AddItem(dose);

		MedAdministration admin = new DiabetesMedAdministration();
		admin.SetMedScheduledSlot(1);
		admin.SetInsulinCalculatorUsageStatus(1);
		admin.SetCalculatorBGValue(350); // 4 units of correction
		admin.SetValue(6f);
		IDateTime takenAt = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime(1_700_000_000_000L);
		admin.SetObservationDateTime(takenAt);

		IDateTime now = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime(takenAt.GetTimeInMilliseconds() + 90 * 60 * 1000L);
		// The expected values fit a straight-line decay of the 4 correction units over the 4 hours
		// passed as the last argument. After 1.5 hours, 4 × (1 − 1.5 / 4) = 2.5; after 5 hours
		// nothing is left.
		assertEquals(2.5, IOBCalculatorService.GetInsulinOnBoardForSAInsulin(admin, prescription, now, 4), 0.0001);
		IDateTime later = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime(takenAt.GetTimeInMilliseconds() + 5 * 3600 * 1000L);
		assertEquals(0, IOBCalculatorService.GetInsulinOnBoardForSAInsulin(admin, prescription, later, 4), 0);

		// without the calculator, the correction part is what was taken less the food insulin (2)
		admin.SetInsulinCalculatorUsageStatus(0);
		admin.SetFoodInsulin(4f);
		// The 2 correction units decay the same way: 2 × (1 − 1.5 / 4) = 1.25.
		assertEquals(1.25, IOBCalculatorService.GetInsulinOnBoardForSAInsulin(admin, prescription, now, 4), 0.0001);
	}

	@Test
	public void aDoseAboveTheMaximumSingleDoseIsExceeding() {
		DiabetesMedDoseAmountValidation validation = new DiabetesMedDoseAmountValidation();
		// With the fourth argument true, 160 exceeds and 100 and 150 do not, so the limit lies
		// between 150 and 160 whatever the 20. With it false, 25 exceeds 20.
		assertTrue(validation.IsExceedingMaxSingleDose(160f, 20f, 0f, true, false));
		assertFalse(validation.IsExceedingMaxSingleDose(100f, 20f, 0f, true, false));
		assertFalse(validation.IsExceedingMaxSingleDose(150f, 20f, 0f, true, false));
		assertTrue(validation.IsExceedingMaxSingleDose(25f, 20f, 0f, false, false));
		// the fixed total raises the limit when it is the greater
		assertFalse(validation.IsExceedingMaxSingleDose(170f, 20f, 180f, true, true));
	}

	@Test
	public void invalidDosesAreRejected() throws Exception {
		DiabetesDose dose = new DiabetesDose(misc);
		dose.SetFixedAmount(2f);
		dose.SetInsulinToCarbRatio(new InsulinToCarbRatio(1f, 15, misc));
		try {
			// A fixed amount may not be combined with a carb ratio; validation throws
			// InvalidDataException.
			dose.ValidateDoseValue(1);
			fail("a fixed amount and a carb ratio together");
		} catch (InvalidDataException expected) {
		}

		DiabetesDose empty = new DiabetesDose(misc);
		try {
			empty.ValidateDoseValue(1);
			fail("a dose with no part");
		} catch (InvalidDataException expected) {
			assertEquals(text("PRESCRIPTION_MSG_NO_DOSE"), expected.GetMessage());
		}

		DiabetesDose fixedOnly = new DiabetesDose(misc);
		fixedOnly.SetFixedAmount(1000f);
		try {
			// 1000 is above 999.99, so the fixed amount fails as a DomainException carrying the
			// general error text.
			fixedOnly.ValidateDoseValue(1);
			fail("a fixed dose above 999.99");
		} catch (DomainException expected) {
			assertEquals(text("ERROR_MSG_GP_05"), expected.GetMessage());
		}
	}
}
