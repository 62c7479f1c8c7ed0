/*
 * Applies a correction-factor insulin rule: when a blood glucose reading is above a threshold, the
 * dose is (reading − baseline) / bgCorrection × medDose, and the baseline is the target when one
 * is set, otherwise the threshold. The message methods fetch localized templates from the resource
 * provider, keyed by the account folder, product type, language and country held in the
 * Miscellaneous object. They then fill the template's $ placeholders with formatted numbers and
 * glucose values. The setters change the numeric fields in place. Validate passes the dose,
 * correction and threshold to a separate validation object.
 */
package com.selritra.domain.diabetes.medication;

import com.selritra.domain.core.medication.Miscellaneous;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.medication.validation.CorrectionFactorValidation;
import com.selritra.framework.Entity;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.InvalidDataException;

public class CorrectionFactor extends BgDosingType {

	public static final String CLASS_NAME = "CorrectionFactor";
	/**
	 * GetId returns this constant for every instance, so it names the dosing type. The factorId
	 * field is held separately and is passed to validation and to clones.
	 */
	private static final int typeId = 1;
	private final long factorId;
	private float medDose;
	private double bgCorrection;
	private double bgThreshold;
	private double bgTarget;
	private final IFormatDataType formatDataType;
	private final IResourceProvider resourceProvider;
	private final IStringService stringService;
	private final Miscellaneous miscellaneous;

	public CorrectionFactor(long newFactorId, Miscellaneous inMiscellaneous) {
		factorId = newFactorId;
		// A dose of -1 means the dose is unset, and IsModelEmpty tests for exactly this value.
		medDose = -1;
		bgCorrection = 0;
		bgThreshold = 0;
		bgTarget = 0;
		// The formatter, resource provider and string service are taken once from the platform
		// factory here and shared by all the message methods.
		formatDataType = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
		resourceProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
		stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		miscellaneous = inMiscellaneous;
	}

	public CorrectionFactor(long newFactorId, float newMedDose, double newbgCorrection, double newbgThreshold,
							Miscellaneous inMiscellaneous) throws InvalidDataException {
		factorId = newFactorId;
		medDose = newMedDose;
		bgCorrection = newbgCorrection;
		bgThreshold = newbgThreshold;
		// The target starts at 0, meaning none is set, until SetBgTarget is called. This is why
		// DeepCloneEntity has to copy the target separately.
		bgTarget = 0;
		formatDataType = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
		resourceProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
		stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
		miscellaneous = inMiscellaneous;
	}

	// Doses above 5 round to the nearest whole number; smaller doses round up only when
	// the fractional part reaches a threshold that shrinks as the dose grows.
	private int roundDose(float doseValue) {
		IFormatDataType fdt = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
		if (doseValue > 5)
			return (int)fdt.RoundOffToNearestLong(doseValue);

		// Worked example: 3.7 has a fraction of 0.7, and the cut-off is 1 − 37/100 = 0.63, so the
		// dose rounds up to 4. For 2.5 the cut-off is 0.75, so it stays at 2. A dose of 7.4 takes
		// the earlier branch and becomes 7.
		if ((doseValue - fdt.GetFloor(doseValue)) >= (1 - (10 * doseValue) / 100)) {
			return (int)fdt.GetCeil(doseValue);
		}
		return (int)fdt.GetFloor(doseValue);
	}

	@Override
	public boolean CompareEntity(Entity inEntity) {
		// An entity passes this check only if its own GetId returns the same constant. The fields
		// below are then compared with exact floating-point equality.
		if ((inEntity == null) || (this.GetId() != ((BgDosingType) inEntity).GetId())) {
			return false;
		}
		CorrectionFactor inCorrectionFactor = (CorrectionFactor) inEntity;
		return ((inCorrectionFactor.bgCorrection == this.bgCorrection) &&
				(inCorrectionFactor.bgTarget == this.bgTarget) &&
				(inCorrectionFactor.bgThreshold == this.bgThreshold) &&
				(inCorrectionFactor.medDose == this.medDose));
	}

	@Override
	public Entity DeepCloneEntity() throws InvalidDataException {
		CorrectionFactor cf = new CorrectionFactor(factorId, GetMedDose(), GetBgCorrection(), GetBgThreshold(),
				miscellaneous);
		// The four-value constructor leaves bgTarget at 0, so DeepCopy carries the target across
		// afterwards.
		this.DeepCopy(this, cf);
		return cf;
	}

	protected void DeepCopy(CorrectionFactor inSrc, CorrectionFactor inDst) {
		inDst.SetBgTarget(inSrc.GetBgTarget());
	}

	public double GetBgCorrection() {
		return bgCorrection;
	}

	public double GetBgTarget() {
		return bgTarget;
	}

	public double GetBgThreshold() {
		return bgThreshold;
	}

	// The target is used as the baseline when set, otherwise the threshold.
	@Override
	public float GetCalculatedDose(double bgValue) {
		float calcDose = 0;

		// Readings at or below the threshold give a dose of 0.
		if (bgValue > bgThreshold) {
			// Example: reading 250, threshold 150, target 120, correction 50, medDose 1 gives (250
			// − 120) / 50 × 1 = 2.6. With no target it gives (250 − 150) / 50 = 2.0. A correction
			// of 0 yields an infinite or NaN double, not an exception.
			calcDose = (float)(((bgValue - ((bgTarget != 0) ? bgTarget : bgThreshold)) / bgCorrection) * medDose);
		}
		return calcDose;
	}

	@Override
	public String GetCalculationBreakUpMessage(double bgValue, String doseUOM) {
		// A reading of 0 is treated as no reading, so no breakdown is produced.
		if (bgValue == 0)
			return "";

		String calcBreakUpMessage = resourceProvider.GetString("CF_CALCULATION_BREAKUP_MSG",
				GetMiscellaneous().GetAccountFolder(), GetMiscellaneous().GetProductType(),
				GetMiscellaneous().GetLanguage(), GetMiscellaneous().GetCountry());
		calcBreakUpMessage = stringService.ReplaceAll(calcBreakUpMessage, "$calculatedDose",
				formatDataType.FormatFloat(GetCalculatedDose(bgValue), "0.00"));
		return stringService.ReplaceAll(calcBreakUpMessage, "$doseUOM", doseUOM);
	}

	@Override
	public String GetCalculationMessage(double bgValue, String doseUOM, int bgUOM) {
		// No reading, so no calculation text.
		if (bgValue == 0)
			return "";

		if (bgValue > bgThreshold) {
			String calcMessage = resourceProvider.GetString("CF_CALCULATIONS_MSG",
					GetMiscellaneous().GetAccountFolder(), GetMiscellaneous().GetProductType(),
					GetMiscellaneous().GetLanguage(), GetMiscellaneous().GetCountry());
			calcMessage = stringService.ReplaceAll(calcMessage, "$calculatedDose",
					formatDataType.FormatFloat(GetCalculatedDose(bgValue), "0.00"));
			calcMessage = stringService.ReplaceAll(calcMessage, "$doseUOM", doseUOM);
			calcMessage = stringService.ReplaceAll(calcMessage, "$bgThreshold",
					BloodGlucose.GetBloodGlucose((bgTarget > 0) ? bgTarget : bgThreshold, true, bgUOM));
			calcMessage = stringService.ReplaceAll(calcMessage, "$bgCorrection",
					BloodGlucose.GetBloodGlucose(bgCorrection, true, bgUOM));
			return stringService.ReplaceAll(calcMessage, "$medDose",
					formatDataType.FormatFloat(medDose, "0.00"));
		}
		else {
			return resourceProvider.GetString("CF_PRESCRIBED_DOSE_CALCULATIONS_MSG_BG_LESS_THAN_THRESHOLD",
					GetMiscellaneous().GetAccountFolder(), GetMiscellaneous().GetProductType(),
					GetMiscellaneous().GetLanguage(), GetMiscellaneous().GetCountry());
		}
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	@Override
	public int GetId() {
		return typeId;
	}

	@Override
	public float GetMaxDoseValue() {
		return 0;
	}

	public float GetMedDose() {
		return medDose;
	}

	public Miscellaneous GetMiscellaneous() {
		return miscellaneous;
	}

	@Override
	public String GetPrescribedDoseMessage(double bgValue, String doseUOM) {
		// With no reading, a fixed prompt is returned before any threshold comparison.
		if (bgValue == 0) {
			return resourceProvider.GetString("CF_PRESCRIBED_DOSE_MSG_NO_BG",
					GetMiscellaneous().GetAccountFolder(), GetMiscellaneous().GetProductType(),
					GetMiscellaneous().GetLanguage(), GetMiscellaneous().GetCountry());
		}

		if (bgValue > bgThreshold) {
			String doseMessage = resourceProvider.GetString("CF_PRESCRIBED_DOSE_MSG",
					GetMiscellaneous().GetAccountFolder(), GetMiscellaneous().GetProductType(),
					GetMiscellaneous().GetLanguage(), GetMiscellaneous().GetCountry());
			doseMessage = stringService.ReplaceAll(doseMessage, "$calculatedDose",
					formatDataType.FormatFloat(roundDose(GetCalculatedDose(bgValue)), "0.00"));
			return stringService.ReplaceAll(doseMessage, "$doseUOM", doseUOM);
		}
		else {
			return resourceProvider.GetString("CF_PRESCRIBED_DOSE_CALCULATIONS_MSG_BG_LESS_THAN_THRESHOLD",
					GetMiscellaneous().GetAccountFolder(), GetMiscellaneous().GetProductType(),
					GetMiscellaneous().GetLanguage(), GetMiscellaneous().GetCountry());
		}
	}

	@Override
	public String GetPrescriptionMessage(double bgValue, String doseUOM, int bgUOM) {
		IMutableString prescriptionMsgBuff = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
		// Only a real reading at or below the threshold takes this branch. A reading of 0 falls
		// through to the full prescription text.
		if ((bgValue != 0) && !(bgValue > bgThreshold)) {
			String prescriptionMsg = resourceProvider.GetString("CF_PRESCRIPTION_MSG_BG_LESS_THAN_THRESHOLD",
					GetMiscellaneous().GetAccountFolder(), GetMiscellaneous().GetProductType(),
					GetMiscellaneous().GetLanguage(), GetMiscellaneous().GetCountry());
			prescriptionMsgBuff.AppendString(stringService.ReplaceAll(prescriptionMsg,
					 "$bgThreshold",
					 BloodGlucose.GetBloodGlucose(bgThreshold, true, bgUOM)));
		}
		else {
			String prescriptionMsg = resourceProvider.GetString("CF_PRESCRIPTION_MSG",
					GetMiscellaneous().GetAccountFolder(), GetMiscellaneous().GetProductType(),
					GetMiscellaneous().GetLanguage(), GetMiscellaneous().GetCountry());
			prescriptionMsg = stringService.ReplaceAll(prescriptionMsg, "$medDose",
					formatDataType.FormatFloat(medDose, "0.00"));
			prescriptionMsg = stringService.ReplaceAll(prescriptionMsg, "$doseUOM",
					doseUOM);
			prescriptionMsg = stringService.ReplaceAll(prescriptionMsg,
					"$bgCorrection", BloodGlucose.GetBloodGlucose(bgCorrection, true, bgUOM));
			prescriptionMsgBuff.AppendString(stringService.ReplaceAll(prescriptionMsg,
					"$bgThreshold", BloodGlucose.GetBloodGlucose(bgThreshold, true, bgUOM)));

			// The target sentence is appended only when the target is positive.
			if (bgTarget > 0) {
				String prescriptionMsgTarget = resourceProvider.GetString("CF_PRESCRIPTION_MSG_TARGET",
						GetMiscellaneous().GetAccountFolder(), GetMiscellaneous().GetProductType(),
						GetMiscellaneous().GetLanguage(), GetMiscellaneous().GetCountry());
				prescriptionMsgBuff.AppendString(stringService.ReplaceAll(prescriptionMsgTarget,
						"$bgTarget", BloodGlucose.GetBloodGlucose(bgTarget, true, bgUOM)));
			}
			// The closing parenthesis is appended after the threshold text, or after the target
			// sentence when there is one. The below-threshold branch never adds it.
			prescriptionMsgBuff.AppendString(")");
		}
		return prescriptionMsgBuff.ReturnString();
	}

	/**
	 * Compares the dose directly against the glucose settings. A target of 0 is skipped, so it can
	 * never trigger confirmation.
	 */
	public boolean IsConfirmationRequired() {
		// confirmation is required when the med dose exceeds the threshold, correction or target
		return ((medDose > bgThreshold) || (medDose > bgCorrection) || ((bgTarget != 0) && (medDose > bgTarget)));
	}

	public boolean IsModelEmpty() {
		// The model counts as empty only when the dose is still -1 and both correction and
		// threshold are 0. The target is not considered.
		return !((medDose != -1) || (bgCorrection != 0) || (bgThreshold != 0));
	}

	public void SetBgCorrection(double inBGCorrection) {
		bgCorrection = inBGCorrection;
	}

	public void SetBgTarget(double inBgTarget) {
		bgTarget = inBgTarget;
	}

	public void SetBgThreshold(double inBGThreshold) {
		bgThreshold = inBGThreshold;
	}

	public void SetMedDose(float inMedDose) {
		medDose = inMedDose;
	}

	@Override
	public void Validate() throws DomainException {
		// Only the dose, correction and threshold are checked, in that order. bgTarget is not
		// passed to the validation.
		CorrectionFactorValidation cfValidation = new CorrectionFactorValidation(factorId);
		cfValidation.ValidateMedDose(medDose, GetMiscellaneous());
		cfValidation.ValidateBGCorrection(bgCorrection, GetMiscellaneous());
		cfValidation.ValidateBGThreshold(bgThreshold, GetMiscellaneous());
	}
}
