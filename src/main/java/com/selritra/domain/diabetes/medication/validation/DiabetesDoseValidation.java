package com.selritra.domain.diabetes.medication.validation;

import com.selritra.domain.core.medication.Miscellaneous;
import com.selritra.framework.exceptions.InvalidDoseException;

/**
 * Checks the fixed part of a diabetes dose.
 */
public class DiabetesDoseValidation {

	public DiabetesDoseValidation() {
	}

	/**
	 * A fixed dose follows the rules of a prescribed amount: 0.01 to 999.99 in steps of 0.01.
	 */
	public void ValidateFixedDose(float fixedDose, Miscellaneous miscellaneous) throws InvalidDoseException {
		DiabetesMedDoseAmountValidation amountValidation = new DiabetesMedDoseAmountValidation();
		amountValidation.SetMiscellaneous(miscellaneous);
		amountValidation.ValidatePrescriptionMedValue(fixedDose);
	}
}
