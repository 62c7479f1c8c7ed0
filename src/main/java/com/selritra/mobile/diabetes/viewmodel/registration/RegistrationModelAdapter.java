/*
 * Converts the registration view model into the three request DTOs that the sync layer sends: a
 * full registration request, a change-medication request and a prescription-type update. Each
 * static method allocates a fresh DTO. It copies the user's answers from RegistrationRequestModel
 * and its nested RegistrationPrescriptionRequestModel, and fills the remaining fields with fixed
 * codes. Medication ID 888888 selects a branch that copies dosage, reason and PAP values from the
 * model; for the update, the AppSupportResource check selects it instead. Any other case writes
 * fixed defaults. When the model has no MedTakingDateInfo, each method builds one whose timestamp
 * is the current time from the platform factory. The methods keep no state between calls and need
 * no particular call order.
 */
package com.selritra.mobile.diabetes.viewmodel.registration;

import com.selritra.framework.ITimeZoneProvider;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.ChangeMedicationRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.GoalReminderDTO;
import com.selritra.mobile.diabetes.sync.dtos.RegistrationPrescriptionDTO;
import com.selritra.mobile.diabetes.sync.dtos.RegistrationRequestDTO;
import com.selritra.mobile.diabetes.sync.dtos.UpdatePrescreptionTypeDTO;

/**
 * Holds only static mapping methods and no fields, so nothing carries over from one call to the
 * next.
 */
public class RegistrationModelAdapter {

    /**
     * Builds the change-medication request. registrationModel and its
     * registrationPrescriptionRequestModel must both be non-null, because the nested model is read
     * on every path; a null throws NullPointerException before anything is returned.
     */
    public static ChangeMedicationRequestDTO GetChangeMedicationRequestDTO(
            RegistrationRequestModel registrationModel) {
        ChangeMedicationRequestDTO changeMedicationRequestDTO = new ChangeMedicationRequestDTO();
        changeMedicationRequestDTO.registrationPrescriptionDTO = new RegistrationPrescriptionDTO();

        // ZepBound Specific Part

        if (registrationModel.MedicationId == 888888) {
            // In the 888888 branch, dosage, reason and PAP come straight from the user's answers,
            // and medicationId is written as the literal 888888.
            changeMedicationRequestDTO.registrationPrescriptionDTO.IsPAPDeviceEnabled = registrationModel.registrationPrescriptionRequestModel.getPAPDeviceID();
            changeMedicationRequestDTO.registrationPrescriptionDTO.MedDosageType = registrationModel.registrationPrescriptionRequestModel.getMedDosageType();
            changeMedicationRequestDTO.registrationPrescriptionDTO.MedReasonID = registrationModel.registrationPrescriptionRequestModel.getMedReasonID();
            changeMedicationRequestDTO.medicationId = 888888;
            // Reason 1 maps to disease combination 15, and any other reason, including the int
            // default 0, maps to 29. For example, MedReasonID 1 gives 15 and MedReasonID 2 gives
            // 29; the system and user-selected IDs always get the same value.
            if (registrationModel.registrationPrescriptionRequestModel.getMedReasonID() == 1) {
                changeMedicationRequestDTO.diseaseCombinationId = 15;
                changeMedicationRequestDTO.UserSelectedDiseaseCombinationId = 15;
            } else {
                changeMedicationRequestDTO.diseaseCombinationId = 29;
                changeMedicationRequestDTO.UserSelectedDiseaseCombinationId = 29;
            }
        } else {
            // Any MedicationId other than 888888 lands here. The request is rewritten to
            // medication 888889 with dosage 1, reason 0, PAP 0 and combination 1, whatever the
            // model held for these fields.
            changeMedicationRequestDTO.registrationPrescriptionDTO.IsPAPDeviceEnabled = 0;
            changeMedicationRequestDTO.registrationPrescriptionDTO.MedDosageType = 1;
            changeMedicationRequestDTO.registrationPrescriptionDTO.MedReasonID = 0;
            changeMedicationRequestDTO.medicationId = 888889;
            changeMedicationRequestDTO.diseaseCombinationId = 1;
            changeMedicationRequestDTO.UserSelectedDiseaseCombinationId = 1;
        }

        // These three values are copied on both branches; on the non-888888 path this is the first
        // read of the nested prescription model.
        changeMedicationRequestDTO.registrationPrescriptionDTO.StartedTakingMed = registrationModel.registrationPrescriptionRequestModel.getStartedTakingMed();
        changeMedicationRequestDTO.registrationPrescriptionDTO.MedTakenScheduledDay = registrationModel.registrationPrescriptionRequestModel.getMedTakenScheduledDay();
        changeMedicationRequestDTO.registrationPrescriptionDTO.MedTakenTimeOfTheDay = registrationModel.registrationPrescriptionRequestModel.getMedTakenTimeOfTheDay();

        changeMedicationRequestDTO.registrationPrescriptionDTO.MedTakingDateInfo = new DateTimeInfoDTO();
        // A model-supplied date is copied field by field into a new DTO, so later edits to the
        // model's own instance do not reach the request.
        if (registrationModel.registrationPrescriptionRequestModel.MedTakingDateInfo != null) {
            changeMedicationRequestDTO.registrationPrescriptionDTO.MedTakingDateInfo = new DateTimeInfoDTO();
            changeMedicationRequestDTO.registrationPrescriptionDTO.MedTakingDateInfo.TimeZoneOffsetInMins = registrationModel.registrationPrescriptionRequestModel.MedTakingDateInfo.TimeZoneOffsetInMins;
            changeMedicationRequestDTO.registrationPrescriptionDTO.MedTakingDateInfo.UnixTimeStampInMillis = registrationModel.registrationPrescriptionRequestModel.MedTakingDateInfo.UnixTimeStampInMillis;
            changeMedicationRequestDTO.registrationPrescriptionDTO.MedTakingDateInfo.OlsonId = registrationModel.registrationPrescriptionRequestModel.MedTakingDateInfo.OlsonId;
        } else {
            // Without a stored date, the start becomes now. The offset is the provider's offset
            // for the user's zone at a newly created date-time, and the zone ID is given as an
            // Olson ID or in GMT-offset form. Offset and timestamp come from separate
            // CreateDateTime calls, so they describe instants a moment apart.
            int offset = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
            String timezoneId = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
            changeMedicationRequestDTO.registrationPrescriptionDTO.MedTakingDateInfo = new DateTimeInfoDTO();
            changeMedicationRequestDTO.registrationPrescriptionDTO.MedTakingDateInfo.TimeZoneOffsetInMins = offset;
            changeMedicationRequestDTO.registrationPrescriptionDTO.MedTakingDateInfo.UnixTimeStampInMillis = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime().GetTimeInMilliseconds();
            changeMedicationRequestDTO.registrationPrescriptionDTO.MedTakingDateInfo.OlsonId = timezoneId;
        }

        // The reminder is shared by reference, not copied; when it is null, reminderDTO keeps
        // whatever the new RegistrationPrescriptionDTO started with.
        GoalReminderDTO goalReminderDTO = registrationModel.registrationPrescriptionRequestModel.goalReminderDTO;
        if (goalReminderDTO != null) {
            changeMedicationRequestDTO.registrationPrescriptionDTO.reminderDTO = goalReminderDTO;
        }

        return changeMedicationRequestDTO;
    }

    /**
     * Builds the full registration request. registrationModel and its DobDate must be non-null.
     * registrationPrescriptionRequestModel may be null only when MedicationPrescriptionType is 2,
     * because otherwise the prescription block reads it unconditionally.
     */
    public static RegistrationRequestDTO GetRegistrationDTO(RegistrationRequestModel registrationModel) {
        RegistrationRequestDTO registrationRequestDTO = new RegistrationRequestDTO();
        // AccessCode, ExternalPatientCode and PhoneNumber are fixed values here, not taken from
        // the model.
        registrationRequestDTO.AccessCode = "";
        registrationRequestDTO.Password = registrationModel.Password;
        registrationRequestDTO.FirstName = registrationModel.FirstName;
        registrationRequestDTO.LastName = registrationModel.LastName;
        registrationRequestDTO.DateOfBirthInMillis = registrationModel.DobDate.GetTimeInMilliseconds();
        registrationRequestDTO.Gender = registrationModel.GenderAtBirth;
        registrationRequestDTO.EmailAddress = registrationModel.EmailId;
        registrationRequestDTO.ExternalToken = registrationModel.externalToken;
        registrationRequestDTO.externalSource = registrationModel.externalSource;
        // The four medication questions are sent as the fixed code 2, and IsEligible as 1,
        // regardless of anything the user entered.
        registrationRequestDTO.IsTakingDiabetesMedication = 2;
        registrationRequestDTO.IsPillsOrInjection = 2;
        registrationRequestDTO.IsInsulingWithMeals = 2;
        registrationRequestDTO.IsLongActingInsulin = 2;
        registrationRequestDTO.IsEligible = 1;
        // The consent flags pass through as the ints the model holds, with no check that they were
        // set.
        registrationRequestDTO.IsAgreedTermsAndConditions = registrationModel.IsAgreedForTermsAndPrivacy;
        registrationRequestDTO.IntendUse = registrationModel.IsAgreedForIntendedUse;
        registrationRequestDTO.AdverseEvent = registrationModel.IsAgreedForAdverseEvent;
        registrationRequestDTO.AllowMarketResearchMessages = registrationModel.AllowMarketResearchMessages;
        registrationRequestDTO.AllowMarketingMessages = registrationModel.AllowMarketingMessages;
        registrationRequestDTO.AllowMedicalResearchMessages = registrationModel.AllowMedicalResearchMessages;
        registrationRequestDTO.IsPatientAuthorized = 1;
        // The offset and zone ID here come from MobilePlatformFactoryLocator, while every other
        // time lookup in this class goes through PlatformFactoryLocator.
        ITimeZoneProvider timeZoneProvider = MobilePlatformFactoryLocator.GetMobilePlatformFactory().GetTimeZoneProvider();
        registrationRequestDTO.OlsonId = timeZoneProvider.GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
        registrationRequestDTO.TimeZoneOffsetInMins = timeZoneProvider.GetTimeZoneOffsetInMinutesForUserTimeZone(MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateDateTime());
        registrationRequestDTO.EntrySourceID = 1;
        // NickName reuses the first name, since the model holds no separate nickname.
        registrationRequestDTO.NickName = registrationModel.FirstName;
        registrationRequestDTO.PhoneNumber = null;
        registrationRequestDTO.LanguageId = 1;
        registrationRequestDTO.ExternalPatientCode = "";
        registrationRequestDTO.DiseaseType = 2;
        registrationRequestDTO.MedicationId = registrationModel.MedicationId;
        // For 888888, a null prescription model gives 15, reason 1 gives 15, reason 2 gives 29,
        // and any other reason falls back to 15. For example, reason 0 gives 15 here, while
        // GetChangeMedicationRequestDTO sends 29 for the same reason. Every other medication gets
        // 1.
        if (registrationModel.MedicationId == 888888) {
            if (registrationModel.registrationPrescriptionRequestModel == null) {
                registrationRequestDTO.DiseaseCombinationID = 15;
                registrationRequestDTO.UserSelectedDiseaseCombinationID = 15;
            } else if (registrationModel.registrationPrescriptionRequestModel.getMedReasonID() == 1) {
                registrationRequestDTO.DiseaseCombinationID = 15;
                registrationRequestDTO.UserSelectedDiseaseCombinationID = 15;
            } else if (registrationModel.registrationPrescriptionRequestModel.getMedReasonID() == 2) {
                registrationRequestDTO.DiseaseCombinationID = 29;
                registrationRequestDTO.UserSelectedDiseaseCombinationID = 29;
            } else {
                registrationRequestDTO.DiseaseCombinationID = 15;
                registrationRequestDTO.UserSelectedDiseaseCombinationID = 15;
            }
        } else {
            registrationRequestDTO.DiseaseCombinationID = 1;
            registrationRequestDTO.UserSelectedDiseaseCombinationID = 1;
        }
        // The text-message terms time is always the moment this method runs, not a time recorded
        // from the user.
        registrationRequestDTO.IsTextMessagesTermsAndConditionsAgreedDateTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime().GetTimeInMilliseconds();
        registrationRequestDTO.AddressZipCode = registrationModel.ZipCode;
        registrationRequestDTO.MedPrescriptionType = registrationModel.MedicationPrescriptionType;
        // Prescription type 2 skips the whole RegistrationPrescription block, leaving that field
        // as RegistrationRequestDTO initialises it; any other type, including 0, builds the block.
        if (registrationModel.MedicationPrescriptionType != 2) {
            registrationRequestDTO.RegistrationPrescription = new RegistrationPrescriptionDTO();
            // ZepBound Specific Part
            if (registrationModel.MedicationId == 888888) {
                registrationRequestDTO.RegistrationPrescription.MedDosageType = registrationModel.registrationPrescriptionRequestModel.getMedDosageType();
                registrationRequestDTO.RegistrationPrescription.MedReasonID = registrationModel.registrationPrescriptionRequestModel.getMedReasonID();
                registrationRequestDTO.RegistrationPrescription.IsPAPDeviceEnabled = registrationModel.registrationPrescriptionRequestModel.getPAPDeviceID();
            } else {
                registrationRequestDTO.RegistrationPrescription.MedDosageType = 1;
                registrationRequestDTO.RegistrationPrescription.MedReasonID = 0;
                registrationRequestDTO.RegistrationPrescription.IsPAPDeviceEnabled = 0;
            }

            registrationRequestDTO.RegistrationPrescription.StartedTakingMed = registrationModel.registrationPrescriptionRequestModel.getStartedTakingMed();
            registrationRequestDTO.RegistrationPrescription.MedTakenScheduledDay = registrationModel.registrationPrescriptionRequestModel.getMedTakenScheduledDay();
            registrationRequestDTO.RegistrationPrescription.MedTakenTimeOfTheDay = registrationModel.registrationPrescriptionRequestModel.getMedTakenTimeOfTheDay();
            if (registrationModel.registrationPrescriptionRequestModel.MedTakingDateInfo != null) {
                registrationRequestDTO.RegistrationPrescription.MedTakingDateInfo = new DateTimeInfoDTO();
                registrationRequestDTO.RegistrationPrescription.MedTakingDateInfo.TimeZoneOffsetInMins = registrationModel.registrationPrescriptionRequestModel.MedTakingDateInfo.TimeZoneOffsetInMins;
                registrationRequestDTO.RegistrationPrescription.MedTakingDateInfo.UnixTimeStampInMillis = registrationModel.registrationPrescriptionRequestModel.MedTakingDateInfo.UnixTimeStampInMillis;
                registrationRequestDTO.RegistrationPrescription.MedTakingDateInfo.OlsonId = registrationModel.registrationPrescriptionRequestModel.MedTakingDateInfo.OlsonId;
            } else {
                // Unlike the other two methods, a missing start date here gets offset 0 and a null
                // Olson ID, and only the timestamp is set to now.
                registrationRequestDTO.RegistrationPrescription.MedTakingDateInfo = new DateTimeInfoDTO();
                registrationRequestDTO.RegistrationPrescription.MedTakingDateInfo.TimeZoneOffsetInMins = 0;
                registrationRequestDTO.RegistrationPrescription.MedTakingDateInfo.UnixTimeStampInMillis = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime().GetTimeInMilliseconds();
                registrationRequestDTO.RegistrationPrescription.MedTakingDateInfo.OlsonId = null;
            }

            GoalReminderDTO goalReminderDTO = registrationModel.registrationPrescriptionRequestModel.goalReminderDTO;
            if (goalReminderDTO != null) {
                registrationRequestDTO.RegistrationPrescription.reminderDTO = goalReminderDTO;
            }
        }
        return registrationRequestDTO;
    }

    /**
     * Builds the prescription-type update. The branch depends on the global AppSupportResource
     * check, not on the model's MedicationId, so a model holding 888888 still gets 888889 when
     * that check is false. The model and its nested prescription model must be non-null.
     */
    public static UpdatePrescreptionTypeDTO GetUpdateMedPrescriptionDTO(final RegistrationRequestModel registrationRequestModel) {
        UpdatePrescreptionTypeDTO updatePrescreptionTypeDTO = new UpdatePrescreptionTypeDTO();
        // The prescription type is always 1, and the model's MedicationPrescriptionType is not
        // read; no disease combination is set on this DTO.
        updatePrescreptionTypeDTO.MedPrescreptionType = 1;

        updatePrescreptionTypeDTO.medprescriptiondto = new RegistrationPrescriptionDTO();
        if (AppSupportResource.IsZepboundUser()) {
            updatePrescreptionTypeDTO.medprescriptiondto.IsPAPDeviceEnabled = registrationRequestModel.registrationPrescriptionRequestModel.getPAPDeviceID();
            updatePrescreptionTypeDTO.medprescriptiondto.MedDosageType = registrationRequestModel.registrationPrescriptionRequestModel.getMedDosageType();
            updatePrescreptionTypeDTO.medprescriptiondto.MedReasonID = registrationRequestModel.registrationPrescriptionRequestModel.getMedReasonID();
            updatePrescreptionTypeDTO.MedicationId = 888888;
        } else {
            updatePrescreptionTypeDTO.medprescriptiondto.IsPAPDeviceEnabled = 0;
            updatePrescreptionTypeDTO.medprescriptiondto.MedDosageType = 1;
            updatePrescreptionTypeDTO.medprescriptiondto.MedReasonID = 0;
            updatePrescreptionTypeDTO.MedicationId = 888889;
        }
        updatePrescreptionTypeDTO.medprescriptiondto.StartedTakingMed = registrationRequestModel.registrationPrescriptionRequestModel.getStartedTakingMed();
        updatePrescreptionTypeDTO.medprescriptiondto.MedTakenScheduledDay = registrationRequestModel.registrationPrescriptionRequestModel.getMedTakenScheduledDay();
        updatePrescreptionTypeDTO.medprescriptiondto.MedTakenTimeOfTheDay = registrationRequestModel.registrationPrescriptionRequestModel.getMedTakenTimeOfTheDay();
        updatePrescreptionTypeDTO.medprescriptiondto.MedTakingDateInfo = new DateTimeInfoDTO();
        if (registrationRequestModel.registrationPrescriptionRequestModel.MedTakingDateInfo != null) {
            updatePrescreptionTypeDTO.medprescriptiondto.MedTakingDateInfo = new DateTimeInfoDTO();
            updatePrescreptionTypeDTO.medprescriptiondto.MedTakingDateInfo.TimeZoneOffsetInMins = registrationRequestModel.registrationPrescriptionRequestModel.MedTakingDateInfo.TimeZoneOffsetInMins;
            updatePrescreptionTypeDTO.medprescriptiondto.MedTakingDateInfo.UnixTimeStampInMillis = registrationRequestModel.registrationPrescriptionRequestModel.MedTakingDateInfo.UnixTimeStampInMillis;
            updatePrescreptionTypeDTO.medprescriptiondto.MedTakingDateInfo.OlsonId = registrationRequestModel.registrationPrescriptionRequestModel.MedTakingDateInfo.OlsonId;
        } else {
            // This is the same fallback as in the change request: the user's zone offset and ID,
            // with the timestamp set to now.
            int offset = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
            String timezoneId = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
            updatePrescreptionTypeDTO.medprescriptiondto.MedTakingDateInfo = new DateTimeInfoDTO();
            updatePrescreptionTypeDTO.medprescriptiondto.MedTakingDateInfo.TimeZoneOffsetInMins = offset;
            updatePrescreptionTypeDTO.medprescriptiondto.MedTakingDateInfo.UnixTimeStampInMillis = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime().GetTimeInMilliseconds();
            updatePrescreptionTypeDTO.medprescriptiondto.MedTakingDateInfo.OlsonId = timezoneId;
        }

        GoalReminderDTO goalReminderDTO = registrationRequestModel.registrationPrescriptionRequestModel.goalReminderDTO;
        if (goalReminderDTO != null) {
            updatePrescreptionTypeDTO.medprescriptiondto.reminderDTO = goalReminderDTO;
        }

        return updatePrescreptionTypeDTO;
    }
}
