package com.selritra.domain.core.medication.service;

import com.selritra.domain.core.medication.MedPrescription;
import com.selritra.framework.IDateTime;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.InvalidDataException;

/**
 * Decides how a changed prescription is stored. The results are 1 update the old prescription,
 * 2 discontinue it (and start the new one) and 4 undo its discontinuation; a subclass maps the
 * codes "UPDATE", "DISCONTINUE" and "UNDO" of the DomainExceptions it catches to these values.
 */
public class MedPrescriptionService
{
	public MedPrescriptionService()
	{
	}

	/**
	 * The base class has no dose type of its own to compare, so compareEntities is not used here.
	 */
	public int HandlePrescriptonChange(MedPrescription oldPrescription, MedPrescription newPrescription,
			boolean compareEntities, IDateTime systemDateTime)
	{
		return HandlePrescriptonChange(oldPrescription, newPrescription, systemDateTime);
	}

	/**
	 * Called once the doses and frequency are known to match. A discontinued date that the new
	 * prescription adds, at or before systemDateTime, discontinues the old one (2); a discontinued
	 * date that the new one removes undoes the discontinuation (4); anything else updates it (1).
	 */
	public int HandlePrescriptonChange(MedPrescription oldPrescription, MedPrescription newPrescription,
			IDateTime systemDateTime)
	{
		IDateTime oldDiscontinuedDate = oldPrescription.GetDisContinuedDate();
		IDateTime newDiscontinuedDate = newPrescription.GetDisContinuedDate();

		if (oldDiscontinuedDate == null && newDiscontinuedDate != null
				&& (systemDateTime == null || newDiscontinuedDate.GetDifferenceInSeconds(systemDateTime) <= 0))
		{
			return 2;
		}
		if (oldDiscontinuedDate != null && newDiscontinuedDate == null)
		{
			return 4;
		}
		return 1;
	}

	/**
	 * Throws a DomainException with the code "DISCONTINUE" when the old prescription cannot go on
	 * (the condition is false); a true condition lets it go on.
	 */
	public void IsOldPrescriptionStillEligibleToContinue(boolean condition) throws DomainException
	{
		if (!condition)
		{
			throw new InvalidDataException("DISCONTINUE");
		}
	}
}
