package com.selritra.domain.diabetes.medication.validation;

import com.selritra.domain.core.elog.BGValidationRange;
import com.selritra.domain.core.medication.Miscellaneous;
import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.InvalidDoseException;
import com.selritra.framework.exceptions.InvalidSlidingScaleBgRangeException;
import com.selritra.framework.exceptions.InvalidSlidingScaleItemLowerBgException;
import com.selritra.framework.exceptions.InvalidSlidingScaleItemUpperBgException;

/**
 * Validates one sliding-scale item at a time. listIndex goes into every exception so the error can
 * be tied to its row.
 */
public class SlidingScaleItemValidation {

	private final BGValidationRange bgRange;
	private final IResourceProvider resourceProvider;

	/**
	 * Zero is an allowed dose here, while the correction-factor and ICR validators start at 1.
	 */
	public static final int SS_INSULIN_DOSE_LOWER_LIMIT = 0;
	public static final int SS_INSULIN_DOSE_UPPER_LIMIT = 50;

	/**
	 * The BG range is fetched once for idFromElog and kept for the life of the instance.
	 */
	public SlidingScaleItemValidation(long idFromElog) {
		resourceProvider = PlatformFactoryLocator.GetPlatformFactory()
				.GetResourceProvider();
		bgRange = DiabetesDataReaderFactoryLocator
				.GetDiabetesDataReaderFactory()
				.GetBGValidationRangeDataReader()
				.getBGValidationRangeForSlidingScale(idFromElog);
	}

	private void validateDoseRange(float dose, int listIndex,
			Miscellaneous miscellaneous) throws InvalidDoseException {
		if (dose < SS_INSULIN_DOSE_LOWER_LIMIT
				|| dose > SS_INSULIN_DOSE_UPPER_LIMIT) {
			throw new InvalidDoseException(
					resourceProvider.GetString("ERROR_MSG_SS_06",
							miscellaneous.GetAccountFolder(),
							miscellaneous.GetProductType(),
							miscellaneous.GetLanguage(),
							miscellaneous.GetCountry()), listIndex);
		}
	}

	/**
	 * Validates if BG range is valid
	 * 
	 * @param upperRange
	 *            - upper range BG value
	 * @param lowerRange
	 *            - lower range BG value
	 * @param miscellaneous
	 * @throws InvalidSlidingScaleBgRangeException
	 */
	public void ValidateBgRange(double upperRange, double lowerRange,
			int listIndex, Miscellaneous miscellaneous)
			throws InvalidSlidingScaleBgRangeException {

		// Equal bounds are rejected too, so a lower of 120 with an upper of 120 fails.
		if (lowerRange >= upperRange) {
			throw new InvalidSlidingScaleBgRangeException(
					resourceProvider.GetString("ERROR_MSG_SS_05",
							miscellaneous.GetAccountFolder(),
							miscellaneous.GetProductType(),
							miscellaneous.GetLanguage(),
							miscellaneous.GetCountry()), listIndex);
		}
	}

	/**
	 * Validates if the value of lower range BG is within the valid range
	 * 
	 * @param bgValue
	 *            - BG value
	 * @param miscellaneous
	 *            - ProductType, Language, Country, Account Folder
	 * @throws InvalidSlidingScaleItemLowerBgException
	 */
	public void ValidateLowerBGValue(double bgValue, int listIndex,
			Miscellaneous miscellaneous)
			throws InvalidSlidingScaleItemLowerBgException {
		// The lower BG of the first item is checked one unit higher
		if (listIndex == 0)
			bgValue += 1;

		// For the first item, the value was already raised by one. With a range lower limit of 70,
		// a first-item lower BG of 69 passes and 68 fails. The upper limit also sees the raised
		// value, so a value exactly at the upper limit fails for the first item.
		if (bgValue < bgRange.GetLowerLimit()
				|| bgValue > bgRange.GetUpperLimit()) {
			throw new InvalidSlidingScaleItemLowerBgException(
					resourceProvider.GetString("ERROR_MSG_SS_03",
							miscellaneous.GetAccountFolder(),
							miscellaneous.GetProductType(),
							miscellaneous.GetLanguage(),
							miscellaneous.GetCountry()), listIndex);
		}
	}

	public void ValidateMedDose(float dose, int listIndex,
			Miscellaneous miscellaneous) throws InvalidDoseException {
		DiabetesMedDoseAmountValidation medDoseAmountValidation = new DiabetesMedDoseAmountValidation();
		medDoseAmountValidation.SetMiscellaneous(miscellaneous);
		// The increment check comes first and needs the miscellaneous set just above for its error
		// message.
		medDoseAmountValidation.IsMedValueInMultipleOfMinimumDose(dose,
				listIndex);
		validateDoseRange(dose, listIndex, miscellaneous);
	}

	/**
	 * Validates if the value of upper range BG is within the valid range
	 * 
	 * @param bgValue
	 *            - BG value
	 * @param miscellaneous
	 *            - ProductType, Language, Country, Account Folder
	 * @throws InvalidSlidingScaleItemUpperBgException
	 */
	public void ValidateUpperBGValue(double bgValue, int listIndex,
			Miscellaneous miscellaneous)
			throws InvalidSlidingScaleItemUpperBgException {

		// This uses the same range and the same message key as the lower BG check; only the
		// exception type differs.
		if (bgValue < bgRange.GetLowerLimit()
				|| bgValue > bgRange.GetUpperLimit()) {
			throw new InvalidSlidingScaleItemUpperBgException(
					resourceProvider.GetString("ERROR_MSG_SS_03",
							miscellaneous.GetAccountFolder(),
							miscellaneous.GetProductType(),
							miscellaneous.GetLanguage(),
							miscellaneous.GetCountry()), listIndex);
		}
	}

}
