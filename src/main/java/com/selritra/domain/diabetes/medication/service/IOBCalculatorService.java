/*
 * Estimates how much insulin from one administration is still active.
 * GetInsulinOnBoardForSAInsulin first gets the correction amount from
 * GetCFAmountForMedAdministration. That method finds the prescription dose for the
 * administration's scheduled slot and uses either a calculator-based dose or the given amount
 * minus food insulin. The elapsed time is then converted to hours and run through a linear decay
 * that reaches zero at the decay period. Both public methods are static and round their results
 * through the platform formatter.
 */
package com.selritra.domain.diabetes.medication.service;

import com.selritra.domain.core.medication.MedAdministration;
import com.selritra.domain.core.medication.MedPrescription;
import com.selritra.domain.diabetes.medication.BgDosingType;
import com.selritra.domain.diabetes.medication.DiabetesDose;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.PlatformFactoryLocator;

public class IOBCalculatorService
{

	public IOBCalculatorService()
	{

	}

	/**
	 * Linear decay, amount × (1 − hours / period), floored at zero. Example: amount 4, period 4
	 * and 1 hour give 3; at 5 hours the formula gives −1, which is returned as 0.
	 */
	private static double calculateInsulinOnBoard(final double extrapolatedCFAmount,
			final double elapsedHours, final double IOBDecayPeriod)
	{
		final double calculatedInsulinOnBoard = -(extrapolatedCFAmount / IOBDecayPeriod) * elapsedHours + extrapolatedCFAmount;

		return calculatedInsulinOnBoard >= 0 ? calculatedInsulinOnBoard : 0.00;
	}

	/**
	 * Get insulin amount value that was manually calculated using calculator
	 *
	 * @param medAdministration
	 * @param medPrescription
	 * @return double
	 */

	public static double GetCFAmountForMedAdministration(final MedAdministration medAdministration, final MedPrescription medPrescription)
	{
		// Stays null when no dose item shares the administration's scheduled slot; only the first
		// matching item is used.
		DiabetesDose diabetesDose = null;
		for (int i = 0; i < medPrescription.GetDoseList().Count(); i++)
		{
			final DiabetesDose doseItem = (DiabetesDose) medPrescription.GetDoseList().GetItem(i);
			if (medAdministration.GetMedScheduledSlot() == doseItem.GetScheduleSlotId())
			{
				diabetesDose = doseItem;
				break;
			}
		}

		/* get needed values from the structure */
		final int insulinCalculatorUsageStatus = medAdministration.GetInsulinCalculatorUsageStatus();
		final double CF_Value = medAdministration.GetCalculatorBGValue();
		final double medAdminValue = medAdministration.GetValue();
		final double foodInsulinValue = medAdministration.GetFoodInsulin();

		/* populate temporary variables for calculation */

		double CF_Amount = 0.00;

		// Statuses 1 and 2 take the BG dosing type's dose for the calculator BG value, capped at
		// the given amount (calculated 5, given 3 gives 3). They yield 0 without a matching dose
		// or when the dosing type id is not 1. Any other status subtracts food insulin from the
		// given amount, so 6 given with 4 food gives 2.
		switch (insulinCalculatorUsageStatus)
		{
			case 1:
			case 2:
				if (diabetesDose != null)
				{
					final BgDosingType bgDosingType = diabetesDose.GetBgDosingType();
					if (bgDosingType != null && bgDosingType.GetId() == 1)
					{
						final double calculatedAmount = bgDosingType.GetCalculatedDose(CF_Value);
						CF_Amount = (calculatedAmount > medAdminValue) ? medAdminValue : calculatedAmount;
					}
				}
				break;

			default:
				CF_Amount = medAdminValue - foodInsulinValue;
				break;
		}

		final IFormatDataType platformFormatDataType = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();

		// The amount is rounded to two decimals using the "0.00" pattern.
		return platformFormatDataType.FormatDoubleToDouble(CF_Amount,"0.00");
	}


	public static double GetInsulinOnBoardForSAInsulin(final MedAdministration medAdministration,
			final MedPrescription medPrescription, final IDateTime currentDateTime, final double IOBDecayPeriod)
	{
		final double calculatedCFAmount = GetCFAmountForMedAdministration(medAdministration,medPrescription);

		final double elapsedSeconds = currentDateTime.GetDifferenceInSeconds(medAdministration.GetObservationDateTime());
		// Hours are rounded to one decimal before the decay step. Example: 5400 seconds gives 1.5
		// hours, so an amount of 3.00 with a 3-hour period leaves 1.5.
		final double elapsedHours = elapsedSeconds / 3600;
		final IFormatDataType platformFormatDataType = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
		final double formattedElapsedHours = platformFormatDataType.FormatDoubleToDouble(elapsedHours,"0.0");
		return IOBCalculatorService.calculateInsulinOnBoard(calculatedCFAmount, formattedElapsedHours, IOBDecayPeriod);
	}


}
