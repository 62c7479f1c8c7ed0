/*
 * Static helpers that fill message placeholders for medication check-in texts and pick the
 * home-screen task record that carries check-in details. Each ReplaceDollarVariables overload and
 * ReplaceDollarFN replace "$FN" with the current patient's first name; the overloads also replace
 * "$ObesityMed", and the first one fills "$dose" from the prescription's first dosage.
 * getHomeScreenTaskDTOForMedCheckIn reads task records "157" and "158" and may swap in the second
 * while keeping the first one's resource detail.
 */
package com.selritra.mobile.diabetes.controllers;

import com.selritra.domain.diabetes.medication.DiabetesMedication;
import com.selritra.framework.IFormatDataType;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IStringService;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.diabetes.sync.DataAccessObjectFactoryLocator;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.daos.HomeScreenTaskDAO;
import com.selritra.mobile.diabetes.sync.dtos.HomeScreenTaskDTO;
import com.selritra.mobile.diabetes.sync.dtos.PatientLookUpDTO;
import com.selritra.mobile.diabetes.viewmodel.MedPrescriptionDosageModel;
import com.selritra.mobile.diabetes.viewmodel.MedPrescriptionModel;

public class MedCheckInMessageHelper {
	/**
	 * Placeholder for a medication name in message texts.
	 */
	public static final String DOLLAR_ObesityMed = "$ObesityMed";
	private static final String FIRST_NAME_VARIABLE = "$FN";
	private static final String DOSE_VARIABLE = "$dose";

	/**
	 * Replaces "$FN" with the patient's first name, "$ObesityMed" with the medication name, and
	 * "$dose" with the first dosage's fixed amount formatted with pattern "0.00" followed by a
	 * space and the medication's dosage unit.
	 */
	public static String ReplaceDollarVariables(final String messageText,
			final MedPrescriptionModel medPrescriptionModel,
			final DiabetesMedication medication) {
		IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();

		PatientLookUpDTO patientLookUpDTO = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
				.GetDiabetesQueryEnricher().GetPatient();
		String modifiedMessageText = messageText;
		// The first-name check runs on the original text; each later check runs on the
		// already-replaced text.
		if (stringService.IsContains(messageText, FIRST_NAME_VARIABLE)) {
			modifiedMessageText = stringService.ReplaceAll(messageText, FIRST_NAME_VARIABLE, patientLookUpDTO.FirstName);
		}

		if (stringService.IsContains(modifiedMessageText,  DOLLAR_ObesityMed)) {
			modifiedMessageText = stringService.ReplaceAll(modifiedMessageText,
					DOLLAR_ObesityMed, medication.GetName());
		}
		if (stringService.IsContains(modifiedMessageText, DOSE_VARIABLE)) {
			// Only the first dosage item is used, so the dosage list must have at least one item
			// whenever "$dose" is present.
			MedPrescriptionDosageModel medPrescriptionDosageModel = (MedPrescriptionDosageModel) medPrescriptionModel
					.getMedPrescriptionDosageList().GetItem(0);
			IFormatDataType formatDataType = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateFormatDataType();
			modifiedMessageText = stringService.ReplaceAll(modifiedMessageText, DOSE_VARIABLE,
					appendWithSpace(
							formatDataType.FormatFloat(medPrescriptionDosageModel.getFixedAmount(), "0.00"),
							medication.GetDosageUOM()));
		}

		return modifiedMessageText;
	}

	/**
	 * Same replacements as the other overload for "$FN" and "$ObesityMed", using the supplied
	 * value for the medication name; "$dose" is left untouched.
	 */
	public static String ReplaceDollarVariables(final String messageText, final String  dollarObesityMedValue) {
		IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();

		PatientLookUpDTO patientLookUpDTO = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
				.GetDiabetesQueryEnricher().GetPatient();
		String modifiedMessageText = messageText;
		if (stringService.IsContains(messageText, FIRST_NAME_VARIABLE)) {
			modifiedMessageText = stringService.ReplaceAll(messageText, FIRST_NAME_VARIABLE, patientLookUpDTO.FirstName);
		}

		if (stringService.IsContains(modifiedMessageText, DOLLAR_ObesityMed)) {
			modifiedMessageText = stringService.ReplaceAll(modifiedMessageText, DOLLAR_ObesityMed, dollarObesityMedValue);
		}

		return modifiedMessageText;
	}

	/**
	 * Replaces only the "$FN" placeholder, leaving any other placeholder in the text.
	 */
	public static String ReplaceDollarFN(final String messageText) {
		IStringService stringService = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateStringService();
		PatientLookUpDTO patientLookUpDTO = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory()
				.GetDiabetesQueryEnricher().GetPatient();

		String modifiedMessageText = messageText;
		if (stringService.IsContains(messageText, FIRST_NAME_VARIABLE)) {
			modifiedMessageText = stringService.ReplaceAll(messageText, FIRST_NAME_VARIABLE, patientLookUpDTO.FirstName);
		}
		return modifiedMessageText;

	}

	/**
	 * Returns value1, a single space and value2 joined in that order.
	 */
	private static String appendWithSpace(final String value1, final String value2) {

		IMutableString sb = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateMutableString();
		sb.AppendString(value1);
		sb.AppendString(" ").AppendString(value2);
		return sb.ReturnString();
	}

	/**
	 * Returns record "157" unless it lacks MedCheckInDetails while record "158" has them, in which
	 * case "158" is returned instead; when "157" is absent the result is null even if "158"
	 * exists.
	 */
	public static HomeScreenTaskDTO getHomeScreenTaskDTOForMedCheckIn() {
		HomeScreenTaskDAO dao = DataAccessObjectFactoryLocator.getDataAccessObjectFactory().getHomeScreenTaskDAO();
		HomeScreenTaskDTO taskDTO = dao.GetRecord("157");
		HomeScreenTaskDTO taskDTO_158 = dao.GetRecord("158");
		if (taskDTO != null && taskDTO.MedCheckInDetails == null) {
			if (taskDTO_158 != null && taskDTO_158.MedCheckInDetails != null) {
				// Carries the resource detail over from "157" so the returned record still holds
				// it.
				taskDTO_158.ObesityResourceDetail = taskDTO.ObesityResourceDetail;
				taskDTO = taskDTO_158;
			}
		}
		return taskDTO;
	}

}
