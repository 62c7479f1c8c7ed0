/*
 * Checks insulin-to-carb-ratio inputs: a carb value must lie in 1 to 150, and an insulin dose must
 * be a whole number of hundredths and then lie in 1 to 50. Failures throw typed exceptions whose
 * messages are looked up by the Miscellaneous account folder, product type, language and country.
 */
package com.selritra.domain.diabetes.medication.validation;

import com.selritra.domain.core.medication.Miscellaneous;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.IcrCarbsLessThanInsulinDoseException;
import com.selritra.framework.exceptions.InvalidDoseException;
import com.selritra.framework.exceptions.InvalidIcrCarbsException;

public class InsulinToCarbRatioValidation {

	public static final int INSULIN_DOSE_UPPER_LIMIT = 50;
	public static final int INSULIN_DOSE_LOWER_LIMIT = 1;
	public static final int CARB_VALUE_UPPER_LIMIT = 150;
	public static final int CARB_VALUE_LOWER_LIMIT = 1;

	private final IResourceProvider resourceProvider;

	public InsulinToCarbRatioValidation() {

		resourceProvider = PlatformFactoryLocator.GetPlatformFactory()
				.GetResourceProvider();
	}

	private void validateDoseRange(float dose, Miscellaneous miscellaneous)
			throws InvalidDoseException {
		// The bounds are inclusive, so 1.0 and 50.0 pass and 0.5 throws, with the same message key
		// the correction-factor dose check uses.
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
	 * Validates if the carb value is within the valid range for ICR
	 * 
	 * @param carb
	 *            - Carb value
	 * @param miscellaneous
	 *            - ProductType, Language, Country, Account Folder
	 * @throws InvalidIcrCarbsException
	 *             , IcrCarbsLessThanInsulinDoseException
	 */
	public void ValidateCarbValue(int carb, Miscellaneous miscellaneous)
			throws InvalidIcrCarbsException, IcrCarbsLessThanInsulinDoseException {

		// Inclusive range: 1 and 150 are accepted, while 0 and 151 throw.
		if (!(carb >= CARB_VALUE_LOWER_LIMIT && carb <= CARB_VALUE_UPPER_LIMIT)) {
			throw new InvalidIcrCarbsException(
					resourceProvider.GetString("ERROR_MSG_ICR_01",
							miscellaneous.GetAccountFolder(),
							miscellaneous.GetProductType(),
							miscellaneous.GetLanguage(),
							miscellaneous.GetCountry()));
		}
	}

	public void ValidateMedDose(float dose, Miscellaneous miscellaneous)
			throws InvalidDoseException {
		DiabetesMedDoseAmountValidation medDoseAmountValidation = new DiabetesMedDoseAmountValidation();
		medDoseAmountValidation.SetMiscellaneous(miscellaneous);
		// The increment check runs first, so 0.505 fails here before the range check sees it,
		// while 0.5 passes here and is then rejected by the range check.
		medDoseAmountValidation.IsMedValueInMultipleOfMinimumDose(dose, 0);
		validateDoseRange(dose, miscellaneous);
	}

}
