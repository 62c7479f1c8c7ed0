package com.selritra.domain.core.medication.validation;

import com.selritra.framework.IDateTime;
import com.selritra.framework.exceptions.InvalidDataException;

/**
 * Start date check for a prescription.
 */
public class MedPrescriptionValidation
{
	public MedPrescriptionValidation()
	{
	}

	/**
	 * A prescription needs a start date, and it must have started by targetDate (same instant
	 * allowed). A null targetDate checks only that the start date is set.
	 */
	public void ValidatePrescriptionStartDate(IDateTime startDate, IDateTime targetDate) throws InvalidDataException
	{
		if (startDate == null)
		{
			throw new InvalidDataException("A prescription start date must be set.");
		}
		if (targetDate != null && startDate.GetDifferenceInSeconds(targetDate) > 0)
		{
			throw new InvalidDataException("The prescription start date is after the target date.");
		}
	}
}
