/*
 * Builds a check-in title, body and key for an obesity medication from its newly recorded dose.
 * The constructor sends the medication down a GLP1 or non-GLP1 path based on its name id. Each
 * path first classifies the dose through determineDoseStatus, against the latest active
 * prescription or else the latest discontinued one. It then picks resource strings by that status
 * and, for GLP1, by which of the A1, B1 or C1 dose tables the dose matches. All results land in
 * public fields during construction, and a reasonId of 1 selects the "_D" variant of every
 * resource key.
 */
package com.selritra.domain.diabetes.medication.obesity;

import com.selritra.domain.core.medication.MedPrescription;
import com.selritra.domain.core.medication.Medication;
import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.domain.diabetes.medication.DiabetesDose;
import com.selritra.domain.diabetes.medication.datareader.IMedicationDataReader;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.PlatformFactoryLocator;

public class MedCheckInMessage
{
	/**
	 * Status codes returned by determineDoseStatus; it can also return 0, which matches none of
	 * them, so no builder sets a message for it.
	 */
	public static final int MEDICATION_DOSE_STATUS_NEW_ADDED = 1;
   public static final int MEDICATION_DOSE_STATUS_NO_CHANGE = 2;
   public static final int MEDICATION_DOSE_STATUS_INCREASED = 3;
   public static final int MEDICATION_DOSE_STATUS_DECREASED = 4;
   public static final int MEDICATION_DOSE_STATUS_BETWEEN_LOWEST_AND_HIGHEST = 5;

   /**
    * Stored in messageKey; each key's resource strings are MED_CHECK_IN_MESSAGE_TITLE_ or
    * MED_CHECK_IN_MESSAGE_CONTENT_ followed by the key, with _D appended when reasonId is 1.
    */
   public static final String MESSAGE_KEY_A1 = "A1";
   public static final String MESSAGE_KEY_A2 = "A2";
   public static final String MESSAGE_KEY_B1 = "B1";
   public static final String MESSAGE_KEY_C1 = "C1";
   public static final String MESSAGE_KEY_F1 = "F1";
   public static final String MESSAGE_KEY_G1 = "G1";

	/**
	 * Stays 0 when the medication belongs to neither obesity group, because no builder runs.
	 */
	public int medicationDoseStatus; 
	/**
	 * Title, content and key stay null when the status or dose reaches no branch of the chosen
	 * builder, for example a DECREASED status.
	 */
	public String messageTitle;
	public String messageContent;
	public String messageKey;
	
	private static final int millisPerDay = 86400000;
	public int reasonId;
    private Medication medication;
	
	/**
	 * The message is built only here; setMedication and setReasonId later change the stored values
	 * but do not rebuild status, title, content or key.
	 */
	public MedCheckInMessage(Medication medication, int reasonId, float latestMedicationDose)
	{
		this.medication = medication;
		this.reasonId = reasonId;
		// A medication that passes neither check gets no message: status 0 and null strings.
		if(Medication.IsObesityGLP1Medication(medication.GetMedNameId()))
		{
			buildGlp1Message(medication.GetMedNameId(), reasonId, latestMedicationDose);
		} else if(Medication.IsObesityNonGLP1Medication(medication.GetMedNameId()))
		{
			buildNonGlp1Message(medication.GetMedNameId(), reasonId, latestMedicationDose);
		}
	}

	/**
	 * Compares the new dose with dose item 0 of the latest active prescription, falling back to
	 * the latest discontinued one. Example with a prescribed dose of 1.0: a latest dose of 1.0
	 * gives NO_CHANGE; 2.0 gives BETWEEN_LOWEST_AND_HIGHEST if matchesB1Dose accepts it, otherwise
	 * INCREASED.
	 */
	private int determineDoseStatus(final int medicationId, final float latestMedicationDose)
	{
		// The reader is fetched from the locator on every call; the object keeps no reference to
		// it.
		final IMedicationDataReader medicationDataReader = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory().GetMedicationDataReader();
		MedPrescription activePrescription = medicationDataReader.GetLatestActiveMedPrescription(medicationId);
		if (activePrescription == null)
		{
			// use the most recent discontinued prescription
			activePrescription = medicationDataReader.GetLatestDiscontinuedMedPrescription(medicationId);

			// in case prescription is also null, it means
			// no medication record can be found
			// so in that case the check in message should be same as new dose added
			if (activePrescription == null)
			{
				return MEDICATION_DOSE_STATUS_NEW_ADDED;
			}
			else if (latestMedicationDose == ((DiabetesDose) activePrescription.GetDoseItem(0)).GetFixedAmount())
			{
				return MEDICATION_DOSE_STATUS_NEW_ADDED;
			}
		}

		// Only the first dose item is compared. The cast throws ClassCastException if that item is
		// not a DiabetesDose.
		final DiabetesDose activePrescriptionDose = (DiabetesDose) activePrescription.GetDoseItem(0);
		if (latestMedicationDose == activePrescriptionDose.GetFixedAmount())
		{
			return MEDICATION_DOSE_STATUS_NO_CHANGE;
		}
		else if (latestMedicationDose != activePrescriptionDose.GetFixedAmount()
				&& matchesB1Dose(medicationId, latestMedicationDose))
		{
			return MEDICATION_DOSE_STATUS_BETWEEN_LOWEST_AND_HIGHEST;
		}
		else if (latestMedicationDose > activePrescriptionDose.GetFixedAmount())
		{
			return MEDICATION_DOSE_STATUS_INCREASED;
		}
		else if (latestMedicationDose < activePrescriptionDose.GetFixedAmount())
		{
			return MEDICATION_DOSE_STATUS_DECREASED;
		}

		// Reached only when the equal, greater and less comparisons all fail; neither builder has
		// a case for this value.
		return 0;
	}
	
	/**
	 * For NEW_ADDED or NO_CHANGE, the key comes from the first dose table that matches, tried in
	 * the order A1, B1, C1. BETWEEN_LOWEST_AND_HIGHEST and INCREASED always give C1, and DECREASED
	 * sets nothing.
	 */
	private void buildGlp1Message(final int medicationId, final int reasonId, final float latestMedicationDose)
	{
		final IResourceProvider resourceProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
		medicationDoseStatus = determineDoseStatus(medicationId, latestMedicationDose);
		switch (medicationDoseStatus)
		{
			case MEDICATION_DOSE_STATUS_NEW_ADDED:
			case MEDICATION_DOSE_STATUS_NO_CHANGE:
				// If none of the three tables match, the message fields are left unset, which is
				// null after construction.
				if (matchesA1Dose(medicationId, latestMedicationDose))
				{
					messageKey = MESSAGE_KEY_A1;
					// The status is already known here, so reasonId only decides between the _D
					// string and the plain string for the chosen key.
					messageTitle = reasonId == 1
							? resourceProvider.GetString("MED_CHECK_IN_MESSAGE_TITLE_A1_D")
							: resourceProvider.GetString("MED_CHECK_IN_MESSAGE_TITLE_A1");
					messageContent = reasonId == 1
							? resourceProvider.GetString("MED_CHECK_IN_MESSAGE_CONTENT_A1_D")
							: resourceProvider.GetString("MED_CHECK_IN_MESSAGE_CONTENT_A1");
				}
				else if (matchesB1Dose(medicationId, latestMedicationDose))
				{
					messageKey = MESSAGE_KEY_B1;
					messageTitle = reasonId == 1
							? resourceProvider.GetString("MED_CHECK_IN_MESSAGE_TITLE_B1_D")
							: resourceProvider.GetString("MED_CHECK_IN_MESSAGE_TITLE_B1");
					messageContent = reasonId == 1
							? resourceProvider.GetString("MED_CHECK_IN_MESSAGE_CONTENT_B1_D")
							: resourceProvider.GetString("MED_CHECK_IN_MESSAGE_CONTENT_B1");
				}
				else if (matchesC1Dose(medicationId, latestMedicationDose))
				{
					messageKey = MESSAGE_KEY_C1;
					messageTitle = reasonId == 1
							? resourceProvider.GetString("MED_CHECK_IN_MESSAGE_TITLE_C1_D")
							: resourceProvider.GetString("MED_CHECK_IN_MESSAGE_TITLE_C1");
					messageContent = reasonId == 1
							? resourceProvider.GetString("MED_CHECK_IN_MESSAGE_CONTENT_C1_D")
							: resourceProvider.GetString("MED_CHECK_IN_MESSAGE_CONTENT_C1");
				}
				break;
			case MEDICATION_DOSE_STATUS_BETWEEN_LOWEST_AND_HIGHEST:
			case MEDICATION_DOSE_STATUS_INCREASED:
				messageKey = MESSAGE_KEY_C1;
				messageTitle = reasonId == 1
						? resourceProvider.GetString("MED_CHECK_IN_MESSAGE_TITLE_C1_D")
						: resourceProvider.GetString("MED_CHECK_IN_MESSAGE_TITLE_C1");
				messageContent = reasonId == 1
						? resourceProvider.GetString("MED_CHECK_IN_MESSAGE_CONTENT_C1_D")
						: resourceProvider.GetString("MED_CHECK_IN_MESSAGE_CONTENT_C1");
				break;
		}
	}
	
	/**
	 * The non-GLP1 path uses no dose tables. NEW_ADDED and NO_CHANGE give F1, INCREASED gives G1,
	 * and DECREASED or BETWEEN_LOWEST_AND_HIGHEST leave the fields unset.
	 */
	private void buildNonGlp1Message(final int medicationId, final int reasonId, final float latestMedicationDose)
	{
		final IResourceProvider resourceProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
		medicationDoseStatus = determineDoseStatus(medicationId, latestMedicationDose);
		switch (medicationDoseStatus)
		{
			case MEDICATION_DOSE_STATUS_NEW_ADDED:
			case MEDICATION_DOSE_STATUS_NO_CHANGE:
				messageKey = MESSAGE_KEY_F1;
				messageTitle = resourceProvider.GetString(reasonId == 1
						                                          ? "MED_CHECK_IN_MESSAGE_TITLE_F1_D"
						                                          : "MED_CHECK_IN_MESSAGE_TITLE_F1");
				messageContent = resourceProvider.GetString(reasonId == 1
						                                            ? "MED_CHECK_IN_MESSAGE_CONTENT_F1_D"
						                                            : "MED_CHECK_IN_MESSAGE_CONTENT_F1");
				break;

			case MEDICATION_DOSE_STATUS_INCREASED:
				messageKey = MESSAGE_KEY_G1;
				messageTitle = resourceProvider.GetString(reasonId == 1
						                                          ? "MED_CHECK_IN_MESSAGE_TITLE_G1_D"
						                                          : "MED_CHECK_IN_MESSAGE_TITLE_G1");
				messageContent = resourceProvider.GetString(reasonId == 1
						                                            ? "MED_CHECK_IN_MESSAGE_CONTENT_G1_D"
						                                            : "MED_CHECK_IN_MESSAGE_CONTENT_G1");
				break;
		}
	}
	
	// the cases fall through into the following ones
	private boolean matchesB1Dose(final int medicationId, final float latestMedicationDose)
	{
		// Doses are tested with exact float equality, so a recorded 7.49 matches nothing. An id
		// with no case goes to default and returns false.
		switch (medicationId)
		{
			case 389397:
				if(latestMedicationDose == 5.0F || latestMedicationDose == 7.5F || latestMedicationDose == 10.0F || latestMedicationDose == 12.5F)
				{
					return true;
				}
			case 343021:
				if(latestMedicationDose == 0.5F || latestMedicationDose == 1.0F)
				{
					return true;
				}
			case 268145:
				if(latestMedicationDose == 1.5F || latestMedicationDose == 3.0F)
				{
					return true;
				}
			case 377037:
				if(latestMedicationDose == 0.5F || latestMedicationDose == 1.0F || latestMedicationDose == 1.7F)
				{
					return true;
				}
			case 411458:
				return latestMedicationDose == 5.0F || latestMedicationDose == 7.5F || latestMedicationDose == 10.0F || latestMedicationDose == 12.5F;
			default:
				return false;
		}
	}

	// the cases fall through into the following ones
	private boolean matchesC1Dose(final int medicationId, final float latestMedicationDose)
	{
		// Uses the same exact-equality lookup as matchesB1Dose; an id with no case reaches the
		// break and returns false.
		switch (medicationId)
		{
			case 389397:
				if(latestMedicationDose == 15.0F)
				{
					return true;
				}
			case 343021:
				if(latestMedicationDose == 2.0F)
				{
					return true;
				}
			case 268145:
				if(latestMedicationDose == 4.5F)
				{
					return true;
				}
			case 377037:
				if(latestMedicationDose == 2.4F)
				{
					return true;
				}
			case 411458:
				if(latestMedicationDose == 15.0F)
				{
					return true;
				}
				break;
			default:
				break;
		}
		return false;
	}

	// the cases fall through into the following ones
	private boolean matchesA1Dose(final int medicationId, final float latestMedicationDose)
	{
		// Ids 343021 and 377037 share one test, and an id with no case returns false.
		switch (medicationId)
		{
			case 389397:
				if(latestMedicationDose == 2.5F)
				{
					return true;
				}
			case 343021:
			case 377037:
				if(latestMedicationDose == 0.25F)
				{
					return true;
				}
			case 268145:
				if(latestMedicationDose == 0.75F)
				{
					return true;
				}
			case 411458:
				if(latestMedicationDose == 2.5F)
				{
					return true;
				}
				break;
			default:
				break;
		}
		return false;
	}
	 
   public Medication getMedication()
   {
	   return medication;
   }
   
   public int getReasonId()
   {
   	return reasonId;
   }
   
   public void setMedication(Medication medication)
   {
   	this.medication= medication;
   }
   
   public void setReasonId(int reasonId)
   {
   	this.reasonId = reasonId;
   }
}
