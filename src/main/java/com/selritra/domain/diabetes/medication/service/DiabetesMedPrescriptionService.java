package com.selritra.domain.diabetes.medication.service;

import com.selritra.domain.core.medication.MedPrescription;
import com.selritra.domain.core.medication.service.MedPrescriptionService;
import com.selritra.domain.diabetes.medication.DiabetesDose;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IStringService;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;

/**
 * Adds dose-level comparison in front of the base prescription change handling.
 */
public class DiabetesMedPrescriptionService extends MedPrescriptionService
{

	/**
	 * When no exception occurs, the base result is returned unchanged. A DomainException is
	 * instead mapped by its message: "UPDATE" gives 1, "DISCONTINUE" gives 2, "UNDO" gives 4, and
	 * any other message gives 3.
	 */
	@Override
	public int HandlePrescriptonChange(final MedPrescription oldPrescription, final MedPrescription newPrescription,
			final boolean compareEnities, final IDateTime systemDateTime)
	{

		int prescriptionModificationStatType = 1;

		try
		{
			// With compareEnities set, whole dose entities and the whole frequency are compared.
			// Otherwise only the frequency type and the rounded fixed amounts are compared.
			if (compareEnities)
			{
				//Confirm the incoming (update) prescription has the same number of dose items as the old prescription
				IsOldPrescriptionStillEligibleToContinue(newPrescription.GetDoseItemCount() == oldPrescription.GetDoseItemCount());

				//Loop through the dose items and compare the values
				for(int n = 0; n < newPrescription.GetDoseItemCount(); n++)
				{
					IsOldPrescriptionStillEligibleToContinue(newPrescription.GetDoseItem(n).CompareEntity(oldPrescription.GetDoseItem(n)));

				}

				IsOldPrescriptionStillEligibleToContinue(newPrescription.GetFrequency().CompareEntity(oldPrescription.GetFrequency()));
			}
			else
			{
				//Confirm the incoming (update) prescription has the same frequency type as the old prescription
				IsOldPrescriptionStillEligibleToContinue(newPrescription.GetFrequency().GetType() == oldPrescription.GetFrequency().GetType());

				//Confirm the incoming (update) prescription has the same number of dose items as the old prescription
				IsOldPrescriptionStillEligibleToContinue(newPrescription.GetDoseItemCount() == oldPrescription.GetDoseItemCount());

				//Compare the fixed amounts of the dose items, formatted to three decimals
				for(int n = 0; n < newPrescription.GetDoseItemCount(); n++) {
					// Amounts are compared as three-decimal strings, so values that differ only
					// past the third decimal count as equal. For example, 1.0004 and 1.0001 both
					// become "1.000".
					IFormatDataType platformFormatDataType = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
					String newPrescriptionDoseItemValue = platformFormatDataType.FormatFloat(((DiabetesDose) newPrescription.GetDoseItem(n)).GetFixedAmount(),"0.000");
					String oldPrescriptionDoseItemValue = platformFormatDataType.FormatFloat(((DiabetesDose) oldPrescription.GetDoseItem(n)).GetFixedAmount(),"0.000");
					IStringService stringService =  PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
					IsOldPrescriptionStillEligibleToContinue(stringService.IsEqual(newPrescriptionDoseItemValue,oldPrescriptionDoseItemValue));

				}

			}

			// The compareEnities flag is not passed on, because the three-argument base overload
			// is called.
			return super.HandlePrescriptonChange(oldPrescription, newPrescription, systemDateTime);

		} catch (DomainException ex)
		{
			// Exception encountered. Map its code to the modification type
			final String exCode = ex.GetMessage();
			final IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();

			if(stringService.IsEqual("DISCONTINUE", exCode))
			{
				prescriptionModificationStatType = 2;
			}
			else if(stringService.IsEqual("UPDATE", exCode))
			{
				prescriptionModificationStatType = 1;
			}
			else if(stringService.IsEqual("UNDO", exCode))
			{
				prescriptionModificationStatType = 4;
			}
			else
			{
				prescriptionModificationStatType = 3;
			}
		}
		return prescriptionModificationStatType;
	}

}
