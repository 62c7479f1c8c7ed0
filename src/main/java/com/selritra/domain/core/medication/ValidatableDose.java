package com.selritra.domain.core.medication;

import com.selritra.framework.exceptions.DomainException;

/**
 * A dose that can check its own values against the type of the prescription's frequency.
 * MedPrescription runs the check on every dose of type 1.
 */
public abstract class ValidatableDose extends Dose
{
	public ValidatableDose()
	{
		super();
	}

	public abstract void ValidateDoseValue(int frequencyType) throws DomainException;
}
