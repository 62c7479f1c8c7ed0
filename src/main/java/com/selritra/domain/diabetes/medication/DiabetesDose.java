package com.selritra.domain.diabetes.medication;

import com.selritra.domain.core.medication.Miscellaneous;
import com.selritra.domain.core.medication.ValidatableDose;
import com.selritra.domain.diabetes.medication.validation.DiabetesDoseValidation;
import com.selritra.framework.Entity;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IIntStringDictionary;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.InvalidDataException;

/**
 * Dose built from up to three parts: a fixed amount, a BG-based part (correction factor or sliding
 * scale) and an insulin-to-carb part. Any part may be absent, and ValidateDoseValue decides which
 * combinations are allowed.
 */
public class DiabetesDose extends ValidatableDose
{
	/**
	 * Negative codes stored in prescribedDoseZeroDueTo to explain why GetCalculatedDose returned
	 * zero. They are kept apart from the positive breakup keys below.
	 */
	public static final int REQUIRED_DATA_NOT_AVAILABLE = -1;
	public static final int PRESCRIBED_DOSE_ZERO_AFTER_ROUNDING = -2;
	public static final int BG_CARBS_OUTSIDE_PRESCRIBED_RANGE = -3;

	/**
	 * Keys of the dictionary returned by GetCalculatedDoseBreakupDict.
	 */
	public static final int FIXED_DOSE = 1;
	public static final int INSULIN_TO_CARB_RATIO = 2;
	public static final int SLIDING_SCALE = 3;
	public static final int CORRECTION_FACTOR = 4;

	private float fixedAmount;
	private BgDosingType bgDosingType;
	private InsulinToCarbRatio insulinToCarbRatio;
	/**
	 * Written only by GetCalculatedDose, and only when data is missing or the dose is zero. After
	 * a non-zero dose it keeps whatever value it had before.
	 */
	int prescribedDoseZeroDueTo;

	private final IResourceProvider resourceProvider;
	private final Miscellaneous miscellaneous;
	/**
	 * Set by GetCalculatedDose and read by GetPrescribedDoseMessage, so the calculation has to run
	 * before the check that reads it.
	 */
	boolean dosingTriggered = false;

	public DiabetesDose(final Miscellaneous miscellaneous) {
		super();
		// Dose type 1 is the type DiabetesMedPrescription.GetDailyDose adds up.
		doseType = 1;
		prescriptionAdminTime = -1;
		fixedAmount = 0;
		bgDosingType = null;
		insulinToCarbRatio = null;
		this.miscellaneous = miscellaneous;
		resourceProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
	}

	/**
	 * Fallback text listing the prescription parts in a fixed order (fixed, BG, carbs), joined
	 * with " + ". It shows no computed total.
	 */
	private String buildPrescribedDoseMessage(final double userBg, final int carbs, final String units) {
		final IMutableString mutStr = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
		final IFormatDataType formatData = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
		final IResourceProvider rProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();

		if (fixedAmount > 0) {
			mutStr.AppendString(rProvider.GetString("LBL_FIXED_DOSE", GetMiscellaneous().GetAccountFolder(),
					GetMiscellaneous().GetProductType(), GetMiscellaneous().GetLanguage(), GetMiscellaneous()
							.GetCountry())).AppendString(formatData.FormatFloat(fixedAmount, "0.00")).AppendString(" ")
					.AppendString(units);
		}

		if (bgDosingType != null) {
			if (mutStr.Length() > 0)
				mutStr.AppendString(" + ");

			mutStr.AppendString(bgDosingType.GetPrescribedDoseMessage(userBg, units));
		}

		if (insulinToCarbRatio != null) {
			if (mutStr.Length() > 0)
				mutStr.AppendString(" + ");

			mutStr.AppendString(insulinToCarbRatio.GetPrescribedDoseMessage(carbs, units));
		}

		return mutStr.ReturnString();
	}

	/**
	 * Same sum as GetCalculatedDose, but the total is rounded to a whole number once any part
	 * triggers a dose. It leaves prescribedDoseZeroDueTo and dosingTriggered unchanged.
	 */
	private float calculateDose(final double reqBg, final int reqCarbs) {
		float dose = fixedAmount;
		boolean doseTriggered = false;

		if (insulinToCarbRatio != null) {
			final float carbsDose = insulinToCarbRatio.GetCalculatedDose(reqCarbs);
			dose += carbsDose;

			if (carbsDose > 0)
				doseTriggered = true;
		}

		if (bgDosingType != null) {
			dose += bgDosingType.GetCalculatedDose(reqBg);
			if (!doseTriggered)
				doseTriggered = hasDosingContribution(reqBg, reqCarbs);
		}

		// Untriggered totals are returned as they are, which is usually just the fixed amount.
		return doseTriggered ? roundDose(dose) : dose;
	}

	/**
	 * Totals above 5 round to the nearest whole number. At or below 5, the fraction must reach 1 -
	 * dose/10 to round up. For 4.7 the threshold is 0.53, so it becomes 5. For 2.3 it is 0.77, so
	 * it becomes 2. For 0.95 it is 0.905, so it becomes 1.
	 */
	private int roundDose(final float dose) {
		int roundedDose;
		final IFormatDataType formatter = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
		if (dose > 5) {
			roundedDose = (int) formatter.RoundOffToNearestLong(dose);
		} else {
			final int sensitivity = 10;
			roundedDose = dose - formatter.GetFloor(dose) >= (1 - (sensitivity * dose) / 100) ? (int) formatter
					.GetCeil(dose) : (int) formatter.GetFloor(dose);

		}

		return roundedDose;

	}

	/**
	 * Tells whether the BG part really adds to the dose. A BG of zero counts as missing and never
	 * triggers.
	 */
	private boolean hasDosingContribution(final double userBg, final int reqCarbs) {
		if (bgDosingType == null || userBg == 0)
			return false;

		final float bgDose = bgDosingType.GetCalculatedDose(userBg);
		// Only the value formatted to two decimals is compared, so a BG dose smaller than that
		// precision counts as zero.
		final float roundedDose = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType()
				.FormatFloatToFloat(bgDose, "0.00");

		// Id 1 is the correction factor dosing type
		if (bgDosingType.GetId() == 1) {
			// In case of CF > 0 we have dose; in case CF = 0 & ISR != null & carb
			// > 0 then we have dose
			if (roundedDose > 0)
				return true;

			// A zero correction still counts when a carb ratio exists and carbs were entered.
			return insulinToCarbRatio != null && reqCarbs > 0;
		}

		// BgDosinType is Sliding scale here
		// if fixedAmount contributes to dose then we have dose
		// else the generated dose is zero because it is rounded down
		// check ISR dose which ever is greater
		if (fixedAmount == 0 && insulinToCarbRatio == null)
			return false;

		// The two-decimal BG value is checked only when a fixed amount is set. Without one, only
		// the carb condition below can trigger.
		if (fixedAmount > 0) {
			if (roundedDose > 0)
				return true;
		}

		if (insulinToCarbRatio != null && reqCarbs > 0)
			return true;

		return false;
	}

	@Override
	public boolean CompareEntity(Entity baseEntity) {
		// The type check comes before the cast, so a different entity type returns false instead
		// of throwing.
		boolean isSame = PlatformFactoryLocator.GetPlatformFactory().CreateRuntimeTypeIdentification()
				.CompareTypes(baseEntity, this);
		if (isSame) {
			final DiabetesDose dose = (DiabetesDose) baseEntity;
			// Only these four fields decide equality here. Two absent sub-entities count as equal.
			isSame = compareNullableEntities(dose.bgDosingType, bgDosingType)
					&& dose.fixedAmount == fixedAmount
					&& compareNullableEntities(dose.insulinToCarbRatio, insulinToCarbRatio)
					&& dose.prescribedSlotId == prescribedSlotId;
		}

		return isSame;
	}

	/**
	 * Returns the bgDosingType
	 * Can return null 
	 * @return BgDosingType
	 */
	public BgDosingType GetBgDosingType() {
		return bgDosingType;
	}

	/**
	 * Adds up the unrounded dose and records why it is zero. dosingTriggered is reset only when
	 * the required data is present. When data is missing, it keeps the value from the previous
	 * call.
	 */
	public float GetCalculatedDose(double reqBg, int reqCarbs)
	{
		float dose;
		boolean doseTriggered;

		if (!IsRequiredDataToCalculateFullDosePresent(reqBg, reqCarbs)) {
			dose = 0.0f;
			prescribedDoseZeroDueTo = REQUIRED_DATA_NOT_AVAILABLE;
		} else {
			doseTriggered = false;
			dosingTriggered = false;
			// The fixed amount is included even when no other part triggers.
			dose = fixedAmount;

			if (insulinToCarbRatio != null) {
				final float carbsDose =
						insulinToCarbRatio.GetCalculatedDose(reqCarbs);

				dose += carbsDose;

				if (carbsDose > 0)
					doseTriggered = true;
			}

			if (bgDosingType != null) {
				dose += bgDosingType.GetCalculatedDose(reqBg);
				if (!doseTriggered)
					doseTriggered = hasDosingContribution(reqBg, reqCarbs);
			}

			if (doseTriggered)
				dosingTriggered = true;

			// Zero with a trigger means rounding removed the dose. Zero without one means BG and
			// carbs fell outside the prescribed ranges.
			if (dose == 0.0f)
				if (dosingTriggered)
					prescribedDoseZeroDueTo = PRESCRIBED_DOSE_ZERO_AFTER_ROUNDING;
				else
					prescribedDoseZeroDueTo = BG_CARBS_OUTSIDE_PRESCRIBED_RANGE;
		}

		return dose;
	}

	/**
	 * This functions returns a dictionary containing keys and values where each key has int value and the corresponding
	 * value is the string type of the float value in dosage UOM, this provides the break up of calculated dose in terms
	 * of fixed dose, BG dose and carb dose. The below keys are added in the returned dictionary:
	 * 1. FIXED_DOSE: Added only if fixed dose value is greater than zero
	 * 2. INSULIN_TO_CARB_RATIO: Added only if an insulin to carb ratio is set.
	 * 3. SLIDING_SCALE: Added if the BG dosing type has id 2
	 * 4. CORRECTION_FACTOR: Added for any other BG dosing type
	 * @param reqBg BG value for the calculation
	 * @param reqCarbs Carb value for the calculation
	 * @return dictionary with the dose break up
	 */
	public IIntStringDictionary GetCalculatedDoseBreakupDict(final double reqBg, final int reqCarbs) {

		final IFormatDataType formatter = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
		final IIntStringDictionary doseDict = PlatformFactoryLocator.GetPlatformFactory().CreateIntStringDictionary();

		if(fixedAmount > 0)
			doseDict.AddItem(FIXED_DOSE, formatter.FormatFloat(fixedAmount, "0.00"));

		if (insulinToCarbRatio != null)
			doseDict.AddItem(INSULIN_TO_CARB_RATIO,
					formatter.FormatFloat(insulinToCarbRatio.GetCalculatedDose(reqCarbs), "0.00"));

		if (bgDosingType != null)
			doseDict.AddItem(
					bgDosingType.GetId() == 2 ? SLIDING_SCALE
							: CORRECTION_FACTOR,
					formatter.FormatFloat(bgDosingType.GetCalculatedDose(reqBg), "0.00"));

		return doseDict;
	}

	/**
	 * Returns the string that represents the details of how the total dose is calculated. The string has information of
	 * the fixed dose, correction and/or carb dose.
	 * @param reqBg BG level used for the dose value
	 * @param reqCarbs Carb value corresponding to that dose
	 * @param uom dose uom as a string value
	 * @return detail message of how dose is calculated
	 */
	public String GetCalculationBreakUpMessage(final double reqBg, final int reqCarbs, final String uom) {
		final IMutableString mutStr = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
		final IFormatDataType formatData = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
		final IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		final IResourceProvider rProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();

		// Lines are joined with "\n" in the order fixed, BG, carbs. The carb line is left out when
		// its message is empty.
		if (fixedAmount > 0) {
			final IMutableString fixedStr = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
			fixedStr.AppendString(rProvider.GetString("LBL_FIXED_DOSE", GetMiscellaneous().GetAccountFolder(),
					GetMiscellaneous().GetProductType(), GetMiscellaneous().GetLanguage(), GetMiscellaneous()
							.GetCountry())).AppendString(": ")
					.AppendString(formatData.FormatFloat(fixedAmount, "0.00")).AppendString(" ").AppendString(uom);

			mutStr.AppendString(fixedStr.ReturnString());
		}

		if (bgDosingType != null) {
			if (mutStr.Length() > 0)
				mutStr.AppendString("\n");

			mutStr.AppendString(bgDosingType.GetCalculationBreakUpMessage(reqBg, uom));
		}

		if (insulinToCarbRatio != null) {
			final String carbStr = insulinToCarbRatio.GetCalculationBreakUpMessage(reqCarbs, uom);
			if (!stringService.IsNullOrEmpty(carbStr)) {
				if (mutStr.Length() > 0)
					mutStr.AppendString("\n");

				mutStr.AppendString(carbStr);
			}
		}

		return mutStr.ReturnString();
	}

	/**
	 * Builds the user message for the rounded dose, minus insulin on board. For example, a rounded
	 * dose of 6 with IOB 2.5 shows 3.50. With IOB 8 it shows 0.00 because negatives are clamped.
	 */
	public String GetCalculationMessage(final double reqBg, final int reqCarbs, final int overrideCount,
										double totalIOB)
	{
		String msg = null;
		final IFormatDataType formatData = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
		final IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		final IResourceProvider rProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();

		float dose = calculateDose(reqBg, reqCarbs);

		if (totalIOB > 0) {
			// IOB is subtracted after rounding, so the result can have a fraction.
			dose = (float) (dose - totalIOB);
		}

		dose = dose < 0 ? 0 : dose;

		final String doseStr = formatData.FormatFloat(dose, "0.00");

		if (bgDosingType != null && insulinToCarbRatio != null)
			msg = rProvider.GetString("DOSE_CALCULATION_BASED_ON_BG_AND_CARBS_MSG",
					GetMiscellaneous().GetAccountFolder(), GetMiscellaneous().GetProductType(), GetMiscellaneous()
							.GetLanguage(), GetMiscellaneous().GetCountry());
		else if (bgDosingType != null && insulinToCarbRatio == null)
			msg = rProvider.GetString("DOSE_CALCULATION_BASED_ON_ONLY_BG_MSG", GetMiscellaneous().GetAccountFolder(),
					GetMiscellaneous().GetProductType(), GetMiscellaneous().GetLanguage(), GetMiscellaneous()
							.GetCountry());
		else if (bgDosingType == null && insulinToCarbRatio != null)
			msg = rProvider.GetString("DOSE_CALCULATION_BASED_ON_ONLY_CARBS_MSG",
					GetMiscellaneous().GetAccountFolder(), GetMiscellaneous().GetProductType(), GetMiscellaneous()
							.GetLanguage(), GetMiscellaneous().GetCountry());


		// The IOB text is appended before the $medDose and $enteredCarb replacements, so
		// placeholders inside it are filled too.
		if (totalIOB > 0) {
			final IMutableString mutString = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
			mutString.AppendString(msg);
			mutString.AppendString(" ");
			mutString.AppendString(rProvider.GetString("DOSE_CALCULATION_BASED_ON_IOB_MSG",
					GetMiscellaneous().GetAccountFolder(), GetMiscellaneous().GetProductType(),
					GetMiscellaneous().GetLanguage(), GetMiscellaneous().GetCountry()));
			String iobStr = formatData.FormatDouble(totalIOB, "0.0", true);
			msg = stringService.ReplaceAll(mutString.ReturnString(), "$totalIOB", iobStr);
		}

		String finalMsg = msg;
		final String carbStr = stringService.GetStringValueOfInt(reqCarbs);
		msg = stringService.ReplaceAll(finalMsg, "$medDose", doseStr);

		// Entries above 150 carbs show 150 in the main message. The caution text names the real
		// entry. For example, an entry of 200 shows 150, and the caution cites 200 against the 150
		// threshold.
		if (insulinToCarbRatio != null && reqCarbs > 150) {
			msg = stringService.ReplaceAll(msg, "$enteredCarb", stringService.GetStringValueOfInt(150));
			String cautionMsg = rProvider.GetString("CARBS_CAUTION_MESSAGE", GetMiscellaneous().GetAccountFolder(),
					GetMiscellaneous().GetProductType(), GetMiscellaneous().GetLanguage(),
					GetMiscellaneous().GetCountry());
			cautionMsg = stringService.ReplaceAll(cautionMsg, "$enteredCarb", carbStr);
			cautionMsg = stringService.ReplaceAll(cautionMsg, "$carbThreshold",
					stringService.GetStringValueOfInt(150));
			msg += cautionMsg;
		} else {
			msg = stringService.ReplaceAll(msg, "$enteredCarb", carbStr);
		}
		return msg;
	}

	/**
	 * Returns fixed amount. Returns zero if the calculation is not fixed
	 * @return float - fixed amount
	 */
	public float GetFixedAmount() {
		return fixedAmount;
	}

	/**
	 * Returns the Insulin to carb ratio
	 * Can return null in case there is none
	 * @return InsulinToCarbRatio
	 */
	public InsulinToCarbRatio GetInsulinToCarbRatio() {
		return insulinToCarbRatio;
	}

	/**
	 * The carb-ratio part is not included, so this maximum covers only the fixed amount and the BG
	 * part's own maximum.
	 */
	public float GetMaxDoseValue()
	{
		float maxDose;
		maxDose = fixedAmount;

		if (bgDosingType != null) {
			maxDose += bgDosingType.GetMaxDoseValue();
		}

		return maxDose;
	}

	public Miscellaneous GetMiscellaneous()
	{
		return miscellaneous;
	}

	public String GetPrescribedDoseMessage(final double reqBg, final int reqCarb, final String uom)
	{
		final IMutableString mutStr = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
		final IFormatDataType formatData = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
		final IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();

		// The value is formatted and parsed back so the comparison below uses the displayed
		// figure. For example, 0.004 displays as "0.00" and compares as zero.
		final String calculatedDoseString = formatData.FormatFloat(GetCalculatedDose(reqBg, reqCarb), "0.00");
		float calculatedDose = stringService.ParseFloat(calculatedDoseString);

		if (IsRequiredDataToCalculateFullDosePresent(reqBg, reqCarb)) {
			// we need to check if dose has been rounded down to
			// zero and
			// handle which message to
			// show. If rounded down, we will simply revert to the other
			// message
			if (calculatedDose > 0 || (calculatedDose == 0 && dosingTriggered))
				mutStr.AppendString(calculatedDoseString).AppendString(" ").AppendString(uom);
			else
				mutStr.AppendString(buildPrescribedDoseMessage(reqBg, reqCarb, uom));
		} else
			mutStr.AppendString(buildPrescribedDoseMessage(reqBg, reqCarb, uom));

		return mutStr.ReturnString();
	}

	public int GetPrescribedDoseZeroDueTo()
	{
		return prescribedDoseZeroDueTo;
	}

	/**
	 * Prescription text, followed by a calculation line and a rounding note when any part
	 * contributed. The total shown comes from calculateDose, so it is rounded when triggered.
	 */
	public String GetPrescriptionCalculationMessage(final double requestedBg, final int context,
													final int requestedCarbs, final String uom) {
		final IMutableString mutStr = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
		final IMutableString calcStr = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
		final IFormatDataType formatData = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
		final IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		final IResourceProvider rProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();

		String carbCalculation = null;

		if (bgDosingType != null) {
			mutStr.AppendString(bgDosingType.GetPrescriptionMessage(requestedBg, uom, context));
			// The BG calculation is shown only when hasDosingContribution says the BG part counts.
			if (hasDosingContribution(requestedBg, requestedCarbs))
				calcStr.AppendString(bgDosingType.GetCalculationMessage(requestedBg, uom, context));
		}


		if (insulinToCarbRatio != null) {
			if (mutStr.Length() > 0)
				mutStr.AppendString(" + ");

			mutStr.AppendString(insulinToCarbRatio.GetPrescriptionMessage(requestedCarbs, uom));
			carbCalculation = insulinToCarbRatio.GetCalculationMessage(requestedCarbs, uom);

			if (!stringService.IsNullOrEmpty(carbCalculation)) {
				if (calcStr.Length() > 0)
					calcStr.AppendString(" + ");

				calcStr.AppendString(carbCalculation);
			}
		}

		// The fixed label is added only alongside a BG dosing type. A fixed amount without one
		// does not appear in this message.
		if (fixedAmount > 0 && bgDosingType != null) {
			final IMutableString fixedStr = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
			fixedStr.AppendString(rProvider.GetString("LBL_FIXED_DOSE", GetMiscellaneous().GetAccountFolder(),
					GetMiscellaneous().GetProductType(), GetMiscellaneous().GetLanguage(), GetMiscellaneous()
							.GetCountry())).AppendString("+ ");
			mutStr.PrependString(fixedStr.ReturnString());

			if (calcStr.Length() > 0) {
				final IMutableString depStr =  PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
				depStr.AppendString(rProvider.GetString("LBL_FIXED_DOSE", GetMiscellaneous().GetAccountFolder(),
						GetMiscellaneous().GetProductType(), GetMiscellaneous().GetLanguage(), GetMiscellaneous()
								.GetCountry())).AppendString(formatData.FormatFloat(fixedAmount, "0.00"))
						.AppendString(" ").AppendString(uom).AppendString(" + ");
				// Prepended so the calculation reads fixed + BG + carbs, matching the order of the
				// summed total.
				calcStr.PrependString(depStr.ReturnString());
			}
		}

		if (calcStr.Length() > 0) {
			final String actCalcStr = calcStr.ReturnString();

			mutStr.AppendString("\n\n");
			mutStr.AppendString(rProvider.GetString("LBL_CALCULATION", GetMiscellaneous().GetAccountFolder(),
					GetMiscellaneous().GetProductType(), GetMiscellaneous().GetLanguage(), GetMiscellaneous()
							.GetCountry()));
			mutStr.AppendString(actCalcStr);
			final String roundedString = formatData.FormatFloat(calculateDose(requestedBg,
					requestedCarbs), "0.00");

			mutStr.AppendString(" = ").AppendString(roundedString).AppendString(" ").AppendString(uom);

			mutStr.AppendString("\n\n");
			mutStr.AppendString(rProvider.GetString("INSULIN_DOSE_ROUNDED_MSG", GetMiscellaneous().GetAccountFolder(),
					GetMiscellaneous().GetProductType(), GetMiscellaneous().GetLanguage(), GetMiscellaneous()
							.GetCountry()));
		}

		return mutStr.ReturnString();
	}

	/**
	 * Missing data is a negative carb count or a BG of zero. Zero carbs count as present. A
	 * missing carb value fails before BG is checked.
	 */
	public boolean IsRequiredDataToCalculateFullDosePresent(double reqBg, int reqCarbs)
	{
		boolean available;

		// Requirements:
		// Case 1: No insulinToCarbRatio but BGDosingType.
		// Requires BG for the dose to be triggered.
		// Any Carbs does not matter
		// Case 2: InsulinToCarbRatio is present but not BGDosingType.
		// Requires Carbs for dose to be triggered
		// BG does not matter
		// Case 3: Both present.
		// Requires both BG and Carbs for dose to be triggered
		available = true;

		if ((insulinToCarbRatio != null) && (reqCarbs < 0)) {
			available = false;
		} else if ((bgDosingType != null) && (reqBg == 0.0)) {
			available = false;
		}

		return available;
	}

	/**
	 * Sets the BgDosingType for this dose as specified by bgDosingType. 
	 * @param bgDosingType
	 * 		BgDosingType to set for the dose object, can be null.
	 */
	public void SetBgDosingType(BgDosingType bgDosingType) {
		this.bgDosingType = bgDosingType;
	}

	/**
	 * Sets the fixed amount of the dose.
	 * @param fixedAmount
	 * 			float value of the fixed amount. 
	 */
	public void SetFixedAmount(float fixedAmount) {
		this.fixedAmount = fixedAmount;
	}

	/**
	 * Sets the Insulin to carb ratio of the dose to insulinToCarbRatio argument. 
	 * @param insulinToCarbRatio
	 */
	public void SetInsulinToCarbRatio(InsulinToCarbRatio insulinToCarbRatio) {
		this.insulinToCarbRatio = insulinToCarbRatio;
	}

	@Override
	public void ValidateDoseValue(final int value) throws DomainException {
		final DiabetesDoseValidation validations = new DiabetesDoseValidation();
		boolean dosage = false;

		if (insulinToCarbRatio != null) {
			insulinToCarbRatio.Validate();
			dosage = true;
		}

		// A fixed amount of zero or less counts as absent and is not validated.
		if (fixedAmount > 0) {
			if (dosage) {
				final String msg = "Fixed amount and Insulin to carb ratio cannot exist together in one dose.";
				throw new InvalidDataException(msg);
			}

			validations.ValidateFixedDose(fixedAmount, miscellaneous);
			dosage = true;
		}

		if (bgDosingType != null) {
			bgDosingType.Validate();
			dosage = true;
		}

		if (!dosage) {
			final String msg = resourceProvider.GetString("PRESCRIPTION_MSG_NO_DOSE", GetMiscellaneous()
					.GetAccountFolder(), GetMiscellaneous().GetProductType(), GetMiscellaneous().GetLanguage(),
					GetMiscellaneous().GetCountry());

			throw new InvalidDataException(msg);
		}

	}

	/** Compares the base entities passed; two nulls are equal
	 * @param baseEntity
	 * @param baseEntity2
	 * @return true if both are null or the first compares equal to the second
	 */
	boolean compareNullableEntities(final Entity baseEntity, final Entity baseEntity2){
		boolean equals = false;
		if(baseEntity == null && baseEntity2 == null)
			equals = true;
		else if(baseEntity != null)
			equals = baseEntity.CompareEntity(baseEntity2);
		return equals;
	}
}
