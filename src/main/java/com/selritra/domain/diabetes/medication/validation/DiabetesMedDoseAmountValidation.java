package com.selritra.domain.diabetes.medication.validation;

import com.selritra.domain.core.medication.Miscellaneous;
import com.selritra.domain.core.medication.validation.AbstractMedDoseAmountValidation;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.InvalidDoseException;

/**
 * Call SetMiscellaneous before any check that can fail with a localized message, since its getters
 * are read when the exception is built.
 */
public class DiabetesMedDoseAmountValidation extends
		AbstractMedDoseAmountValidation {
	/**
	 * Minimum value for administration dose amount
	 */
	public static final float MIN_ADMIN_DOSE_VALUE = 0;

	/**
	 * Maximum value for administration dose amount
	 */
	public static final float MAX_ADMIN_DOSE_VALUE = (float) 999.99;

	/**
	 * Minimum value for dose amount
	 */
	public final static float MIN_DOSE_VALUE = (float) 0.01;

	/**
	 * Maximum value for dose amount
	 */
	public final static float MAX_DOSE_VALUE = (float) 999.99;

	/*
	 * Multiplier values for conversion
	 */
	private static final int MUL_ONE_HUNDRED = 10000;

	public static final float INSULIN_MAX_SINGLE_DOSE = 150.0f;

	/**
	 * Miscellaneous obj with data used in the 1. Call to validations 2.
	 * Exception message where resources are needed.
	 */
	private Miscellaneous miscellaneous;

	/**
	 * Resolved once per instance. Messages are looked up with the miscellaneous' account folder,
	 * product type, language and country.
	 */
	private final IResourceProvider resourceProvider = PlatformFactoryLocator
			.GetPlatformFactory().GetResourceProvider();

	public DiabetesMedDoseAmountValidation() {
	}

	private boolean isValidIncrement(float medValue) {
		IFormatDataType FormatDataType = PlatformFactoryLocator
				.GetPlatformFactory().CreateFormatDataType();
		// Scales by 10000 and requires a multiple of 100, so the value must be a whole number of
		// hundredths. For example, 1.25 gives 12500 (valid), and 1.255 gives 12550 with remainder
		// 50 (invalid). Rounding absorbs float error, since 0.1f times 10000 lands near 1000 but
		// not exactly on it.
		long multipliedValue = FormatDataType
				.RoundOffToNearestLong(medValue * MUL_ONE_HUNDRED);
		long incrementValue = FormatDataType.RoundOffToNearestLong(100.0);
		// The int casts hold for values up to MAX_DOSE_VALUE, because 999.99 scales to 9999900.
		if (((int) multipliedValue % (int) incrementValue) == 0) {
			return true;
		}
		return false;
	}

	public Miscellaneous GetMiscellaneous() {
		return miscellaneous;
	}

	/**
	 * Method to validate is dose amount exceeds maximum single dose
	 */
	public boolean IsExceedingMaxSingleDose(float medDoseAmount, float maxDose,
			float fixedTotalDose, boolean shouldUseMaxValue,
			boolean useGreaterOfForcedMaxAndMaxTotalDose) {

		// Use the forced maximum single dose when requested, else the given
		// maximum dose.
		float maxDoseForUser = shouldUseMaxValue ? INSULIN_MAX_SINGLE_DOSE
				: maxDose;

		// Depending on 'useGreaterOfForcedMaxAndMaxTotalDose' is set or not
		// either the maximum dose above or the bigger of it and the fixed
		// total dose will be used for verification.
		if (useGreaterOfForcedMaxAndMaxTotalDose) {
			// With both flags set, the limit is the larger of 150 and fixedTotalDose. For example,
			// a fixedTotalDose of 180 raises the limit to 180.
			if (maxDoseForUser < fixedTotalDose)
				maxDoseForUser = fixedTotalDose;
		}

		// True only when medDoseAmount is above the chosen limit.
		return medDoseAmount > maxDoseForUser;
	}

	@Override
	public void IsMedValueInMultipleOfMinimumDose(float medValue, int listIndex)
			throws InvalidDoseException {
		// listIndex is passed into the exception so the caller can tie the error to an item in a
		// list.
		if (!isValidIncrement(medValue)) {
			throw new InvalidDoseException(
					resourceProvider.GetString(
							"ERROR_MSG_DOSE_WRONG_INCREMENT", GetMiscellaneous()
									.GetAccountFolder(), GetMiscellaneous()
									.GetProductType(), GetMiscellaneous()
									.GetLanguage(), GetMiscellaneous()
									.GetCountry()), listIndex);
		}
	}

	/**
	 * Sets the miscellaneous
	 */
	public void SetMiscellaneous(Miscellaneous miscellaneous) {
		this.miscellaneous = miscellaneous;
	}

	@Override
	public void ValidateAdminstrationMedValue(float medValue)
			throws InvalidDoseException {
		// Zero is accepted here, unlike ValidatePrescriptionMedValue, whose floor is 0.01. The
		// upper check uses MAX_DOSE_VALUE, which equals MAX_ADMIN_DOSE_VALUE in value.
		if (medValue < MIN_ADMIN_DOSE_VALUE) {
			throw new InvalidDoseException(
					resourceProvider.GetString("ERROR_MSG_GP_05",
							GetMiscellaneous().GetAccountFolder(),
							GetMiscellaneous().GetProductType(),
							GetMiscellaneous().GetLanguage(),
							GetMiscellaneous().GetCountry()));
		}
		if (medValue > MAX_DOSE_VALUE) {
			throw new InvalidDoseException(
					resourceProvider.GetString("ERROR_MSG_GP_05",
							GetMiscellaneous().GetAccountFolder(),
							GetMiscellaneous().GetProductType(),
							GetMiscellaneous().GetLanguage(),
							GetMiscellaneous().GetCountry()));
		}
		if (!isValidIncrement(medValue)) {
			throw new InvalidDoseException(
					resourceProvider.GetString(
							"ERROR_MSG_DOSE_WRONG_INCREMENT", GetMiscellaneous()
									.GetAccountFolder(), GetMiscellaneous()
									.GetProductType(), GetMiscellaneous()
									.GetLanguage(), GetMiscellaneous()
									.GetCountry()));
		}

	}

	/**
	 * The method validates that the given dose is one of the doses allowed
	 * for the given product code. Other product codes are not checked.
	 * 
	 * @param prodCode
	 * @param dose
	 * @throws InvalidDoseException
	 */
	public void ValidateDoseAmount(int prodCode, float dose)
			throws InvalidDoseException {
  		// These messages are fetched without the miscellaneous fields, so this method does not
  		// need SetMiscellaneous to have been called.
  		switch (prodCode) {
  		case 268145:
  			// This is exact float equality: the dose must be the same float as the literal, such
  			// as 1.7f, and a computed value that is merely close fails.
  			if (dose != 0.75f && dose != 1.5f && dose != 3.0f && dose != 4.5f) {
  				throw new InvalidDoseException(
						resourceProvider
								.GetString("ERROR_MSG_GLP1_INVALID_DOSE"));
  			}
  			break;
  		case 343021:
  			if (dose != 0.25f && dose != 0.5f && dose != 1.0f && dose != 2.0f) {
  				throw new InvalidDoseException(
						resourceProvider
								.GetString("ERROR_MSG_GLP1_INVALID_DOSE"));
  			}
			break;

  		case 377037:
  			if (dose != 0.25f && dose != 0.5f && dose != 1.0f && dose != 1.7f
  					&& dose != 2.4f) {
  				throw new InvalidDoseException(
						resourceProvider
								.GetString("ERROR_MSG_GLP1_INVALID_DOSE"));
  			}
			break;

  		case 389397:
  			if (dose != 2.5f && dose != 5.0f && dose != 7.5f && dose != 10.0f
  					&& dose != 12.5f && dose != 15.0f) {
  				throw new InvalidDoseException(
						resourceProvider
								.GetString("ERROR_MSG_GLP1_INVALID_DOSE"));
  			}
			break;

  		case 411458:
  			if (dose != 2.5f && dose != 5.0f && dose != 7.5f && dose != 10.0f
  					&& dose != 12.5f && dose != 15.0f) {
  				throw new InvalidDoseException(
						resourceProvider
								.GetString("ERROR_MSG_GLP1_INVALID_DOSE"));
  			}
			break;

		// Product codes not listed pass without any check.
		default:
			break;
		}
	}

	@Override
	public void ValidatePrescriptionMedValue(float medValue)
			throws InvalidDoseException {
		if (medValue < MIN_DOSE_VALUE) {
			throw new InvalidDoseException(
					resourceProvider.GetString("ERROR_MSG_GP_05",
							GetMiscellaneous().GetAccountFolder(),
							GetMiscellaneous().GetProductType(),
							GetMiscellaneous().GetLanguage(),
							GetMiscellaneous().GetCountry()));
		}
		if (medValue > MAX_DOSE_VALUE) {
			throw new InvalidDoseException(
					resourceProvider.GetString("ERROR_MSG_GP_05",
							GetMiscellaneous().GetAccountFolder(),
							GetMiscellaneous().GetProductType(),
							GetMiscellaneous().GetLanguage(),
							GetMiscellaneous().GetCountry()));
		}
		if (!isValidIncrement(medValue)) {
			throw new InvalidDoseException(
					resourceProvider.GetString(
							"ERROR_MSG_DOSE_WRONG_INCREMENT", GetMiscellaneous()
									.GetAccountFolder(), GetMiscellaneous()
									.GetProductType(), GetMiscellaneous()
									.GetLanguage(), GetMiscellaneous()
									.GetCountry()));
		}
	}
}
