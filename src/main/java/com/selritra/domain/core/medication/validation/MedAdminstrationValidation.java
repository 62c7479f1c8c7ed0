/*
 * Checks the inputs of a medication administration record and throws on the first rule broken. The
 * date check reduces the observation and the prescription start and discontinued dates to calendar
 * days in the user's time zone. It then requires start day <= observation day <= discontinued day,
 * with no upper bound when there is no discontinued date. The other methods each reject one null
 * or zero identifier, or pass a dose amount to a supplied validator.
 */
package com.selritra.domain.core.medication.validation;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.InvalidDataException;
import com.selritra.framework.exceptions.ObservationDateAfterMedDiscontinuedDateException;
import com.selritra.framework.exceptions.ObservationDateBeforeMedStartDateException;

public class MedAdminstrationValidation {

	public void ValidatObservationDateTime(IDateTime observationDateTime, IDateTime startDateOfMed, IDateTime discontinuedDateOfMed, String userTimeZone, int daylightSavingOfUser)
			throws ObservationDateBeforeMedStartDateException, ObservationDateAfterMedDiscontinuedDateException, InvalidDataException {

		// A missing discontinued date is allowed; a missing observation or start date is not.
		if((observationDateTime == null) || (startDateOfMed == null))
		{
			throw new InvalidDataException();
		}
		
		IFormatDataType  formatDataType = PlatformFactoryLocator.GetPlatformFactory().CreateFormatDataType();
		
		// The observation is reduced to its date alone, read with the user's zone and daylight
		// setting.
		IDateTime observationDateLabel = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(observationDateTime, userTimeZone, daylightSavingOfUser).GetDateWithOutTime();
		
		// The start date is written out as a UTC calendar date and read back in the user's zone,
		// so only its day part, placed in that zone, is compared with the observation day.
		String dateString = formatDataType.FormatDateTime(startDateOfMed,"MM/dd/yyyy", "UTC",0);
		IDateTime startDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime(dateString, "MM/dd/yyyy", userTimeZone, daylightSavingOfUser);
		// A difference of zero, meaning the observation falls on the start day, passes the check
		// below.
		long secondsDifference = startDateTime.GetDifferenceInSeconds(observationDateLabel);
		
		// If medication started after observation date then don't save med administration
		if(secondsDifference > 0 )
		{
			throw new ObservationDateBeforeMedStartDateException("The dateLabel you selected is before the medication start dateLabel. If you wish to create an administration for this dateLabel, please update the medication start dateLabel in your prescription details.");
		}
		// if discontinued Date not exists then prescription is active - then we don't need to check the prescriptionEndTime
		if(discontinuedDateOfMed != null)
		{
			dateString = formatDataType.FormatDateTime(discontinuedDateOfMed,"MM/dd/yyyy", "UTC",0);
			IDateTime prescriptionEndTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime(dateString, "MM/dd/yyyy", userTimeZone, daylightSavingOfUser);
			
			// Discontinuing on the observation day gives zero and passes, so the discontinued day
			// itself still counts as active.
			secondsDifference = prescriptionEndTime.GetDifferenceInSeconds(observationDateLabel);
			
			// StartDate <= observationDateLabel <= discontinued date
				
			// If prescription was not active at the time of medication administration,
			// that is if end date of prescription exists and it is before the observationDateLabel
			if(secondsDifference < 0 )
			{
				throw new ObservationDateAfterMedDiscontinuedDateException("The dateLabel you selected is after the medication discontinued dateLabel.");
			}
		}	
	}

	public void ValidateAdminId(String adminId)
			throws InvalidDataException {
		
		if(adminId == null){
			throw new InvalidDataException("Admin Id can not be null, it must be set.");
			
		}
		
	}

	/**
	 * Amount rules live entirely in the given validator; this method adds none of its own.
	 */
	public void ValidateMedDose(float aMedDose, AbstractMedDoseAmountValidation medDoseAmountValidator)
			throws InvalidDataException {		
		
		medDoseAmountValidator.ValidateAdminstrationMedValue(aMedDose);
	}

	public void ValidatePrescriptionId(String prescriptionId)
			throws InvalidDataException {
		
		if(prescriptionId == null){
			throw new InvalidDataException("A Prescription Id can not be NULL.");
		}
		
	}

	public void ValidatedMedicationId(int medicationId) throws InvalidDataException {
		// Only zero is rejected; negative ids pass.
		if(medicationId == 0){
			throw new InvalidDataException("A med Id can not be zero.");
		}
		
	}

}
