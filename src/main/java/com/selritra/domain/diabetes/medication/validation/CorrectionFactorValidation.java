/*
 * Checks correction-factor inputs: a correction blood glucose value and a threshold value against
 * ranges loaded for one elog id, and an insulin dose against a 0.01 increment rule and then a
 * fixed 1 to 50 range. Each failed check throws its own exception type. The message comes from the
 * resource provider, keyed by account folder, product type, language and country from the given
 * Miscellaneous. Each method stands alone, so the checks can be called in any order.
 */
package com.selritra.domain.diabetes.medication.validation;

import com.selritra.domain.core.elog.BGValidationRange;
import com.selritra.domain.core.medication.Miscellaneous;
import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.InvalidBgCorrectionException;
import com.selritra.framework.exceptions.InvalidBgThresholdException;
import com.selritra.framework.exceptions.InvalidDoseException;
import com.selritra.framework.exceptions.ThresholdCorrectionBgLessThanInsulinDoseException;

public class CorrectionFactorValidation {
	private final BGValidationRange thresholdRange;
	private final BGValidationRange correctionRange;
	private final IResourceProvider resourceProvider;

	public static final int INSULIN_DOSE_UPPER_LIMIT = 50;
	public static final int INSULIN_DOSE_LOWER_LIMIT = 1;

	/**
	 * Both ranges are read once, here, from the data reader for the given elog id, and every later
	 * BG check on this instance uses them.
	 */
	public CorrectionFactorValidation(long idFromElog) {
		thresholdRange = DiabetesDataReaderFactoryLocator
				.GetDiabetesDataReaderFactory()
				.GetBGValidationRangeDataReader()
				.getBGValidationRangeForCFBGThreshold(idFromElog);
		correctionRange = DiabetesDataReaderFactoryLocator
				.GetDiabetesDataReaderFactory()
				.GetBGValidationRangeDataReader()
				.getBGValidationRangeForCFBGCorrection(idFromElog);
		resourceProvider = PlatformFactoryLocator.GetPlatformFactory()
				.GetResourceProvider();
	}

	private void validateDoseRange(float dose, Miscellaneous miscellaneous)
			throws InvalidDoseException {
		// Both bounds are inclusive and the int limits widen to float, so 1.0 and 50.0 pass while
		// 0.99 and 50.01 throw.
		if (dose < INSULIN_DOSE_LOWER_LIMIT || dose > INSULIN_DOSE_UPPER_LIMIT) {
			throw new InvalidDoseException(
					resourceProvider.GetString("ERROR_MSG_CF_04",
							miscellaneous.GetAccountFolder(),
							miscellaneous.GetProductType(),
							miscellaneous.GetLanguage(),
							miscellaneous.GetCountry()));
		}
	}

	/**
	 * Validates if the BloodGlucose is within the valid Range for BG Correction
	 * 
	 * @param bg
	 *            - BG value
	 * @param miscellaneous
	 *            - ProductType, Language, Country, Account Folder
	 * @throws InvalidBgCorrectionException
	 */
	public void ValidateBGCorrection(double bg, Miscellaneous miscellaneous)
			throws InvalidBgCorrectionException,
			ThresholdCorrectionBgLessThanInsulinDoseException {
		// Validate if CF-Correction is in the valid range
		if (bg < correctionRange.GetLowerLimit()
				|| bg > correctionRange.GetUpperLimit()) {
			// The correction range is inclusive at both ends, so a value equal to either limit is
			// accepted.
			throw new InvalidBgCorrectionException(
					resourceProvider.GetString("ERROR_MSG_CF_01",
							miscellaneous.GetAccountFolder(),
							miscellaneous.GetProductType(),
							miscellaneous.GetLanguage(),
							miscellaneous.GetCountry()));
		}
	}

	/**
	 * Validates if the BloodGlucose is within the valid Range for BG Threshold
	 * 
	 * @param bg
	 *            - BG value
	 * @param miscellaneous
	 *            - ProductType, Language, Country, Account Folder
	 * @throws InvalidBgThresholdException
	 *             , ThresholdCorrectionBgLessThanInsulinDoseException
	 */
	public void ValidateBGThreshold(double bg, Miscellaneous miscellaneous)
			throws ThresholdCorrectionBgLessThanInsulinDoseException,
			InvalidBgThresholdException {

		// Validate if CF-Threshold is in the valid range
		if (bg < thresholdRange.GetLowerLimit()
				|| bg > thresholdRange.GetUpperLimit()) {
			// This check uses the threshold range, which is loaded separately from the correction
			// range, so the two can differ for the same elog id.
			throw new InvalidBgThresholdException(
					resourceProvider.GetString("ERROR_MSG_CF_02",
							miscellaneous.GetAccountFolder(),
							miscellaneous.GetProductType(),
							miscellaneous.GetLanguage(),
							miscellaneous.GetCountry()));
		}
	}

	public void ValidateMedDose(float dose, Miscellaneous miscellaneous)
			throws InvalidDoseException {
		// A fresh validator is built per call because the increment check reads its message data
		// from the Miscellaneous set on it, not from a parameter.
		DiabetesMedDoseAmountValidation medDoseAmountValidation = new DiabetesMedDoseAmountValidation();
		medDoseAmountValidation.SetMiscellaneous(miscellaneous);
		// The dose is accepted only if it is a whole number of hundredths: 2.5 gives 25000 after
		// scaling by 10000, and 25000 % 100 is 0, so it passes, while 2.505 gives 25050 and
		// throws. List index 0 goes into the exception.
		medDoseAmountValidation.IsMedValueInMultipleOfMinimumDose(dose, 0);
		// The range check runs only after the increment check passes, so a dose of 0.505 reports
		// the increment error rather than the range error.
		validateDoseRange(dose, miscellaneous);
	}

}
