package com.selritra.domain.core.medication.validation;

import com.selritra.framework.exceptions.InvalidDoseException;

/**
 * The dose amount checks of one kind of medication: the amount taken in an administration, the
 * amount prescribed, and the step between allowed amounts.
 */
public abstract class AbstractMedDoseAmountValidation
{
	public abstract void ValidateAdminstrationMedValue(float medValue) throws InvalidDoseException;

	public abstract void ValidatePrescriptionMedValue(float medValue) throws InvalidDoseException;

	/**
	 * listIndex is handed to the exception so the caller can tie the error to an item in a list.
	 */
	public abstract void IsMedValueInMultipleOfMinimumDose(float medValue, int listIndex) throws InvalidDoseException;
}
