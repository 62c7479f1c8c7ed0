/*
 * Turns one BPElogEntry into an ELogBPEntryDTO in a single pass over its three optional parts:
 * coded notes, one free-text note and the blood pressure reading. Each part becomes its own child
 * DTO carrying the entry id and the current patient id. The DTO's UnixTimeStampInMillis is
 * overwritten by each part in that order. A private helper packs each observation time with its
 * zone offset and Olson id.
 */
package com.selritra.mobile.bloodpressure.sync;

import com.selritra.domain.bloodpressure.elog.BPElogEntry;
import com.selritra.domain.bloodpressure.elog.BloodPressure;
import com.selritra.domain.diabetes.elog.FreeTextNote;
import com.selritra.domain.diabetes.elog.Note;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.DiabetesQueuryEnricherFactoryLocator;
import com.selritra.mobile.diabetes.sync.dtos.BPCommentEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.BPCommentEntryFreeTextDTO;
import com.selritra.mobile.diabetes.sync.dtos.BPEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELogBPEntryDTO;

/**
 * Builds sync DTOs from blood pressure domain objects; the inverse of BPDtoToDomainObjectConverter.
 */
public class BPDomainToDtoObjectConverter {

	/**
	 * Builds the sync DTO for one blood pressure log entry. The patient id comes from the current
	 * enricher patient, not from the entry. Each part is attached only when the entry holds it, and
	 * the entry time is the blood pressure's observation time, else that of the last part set.
	 */
	public ELogBPEntryDTO ConvertToBPEntryDTO(BPElogEntry bpElogEntry) {
		// The id is read once and copied into every child DTO, so all parts of one entry carry the
		// same patient id. This call chain needs the enricher factory and its patient to be set
		// before conversion.
		long patientId = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().PatientId;
		ELogBPEntryDTO elogBPEntryDTO = new ELogBPEntryDTO();
		// The same entry id is copied again into each child DTO, so the children and their parent
		// always agree.
		elogBPEntryDTO.EntryId = bpElogEntry.GetEntryId();

		IEntityList noteList = bpElogEntry.GetNotesList();
		// A null or empty note list leaves BPCommentEntry untouched on the new DTO, so no empty
		// list is ever sent.
		if (noteList != null && noteList.Count() > 0) {
			// GetMobilePlatformFactory returns null until the factory has been set, so conversion
			// also depends on that setup.
			IWDObjectList commentList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
			for (int i = 0; i < noteList.Count(); i++) {
				// Every item is cast to Note; an item of any other Entity type throws
				// ClassCastException.
				Note note = (Note) noteList.GetItem(i);
				BPCommentEntryDTO commentEntryDTO = new BPCommentEntryDTO();
				commentEntryDTO.CommentId = note.GetNoteId();
				// The inverse converter reads ActivityTypeId back as the note's activity type.
				commentEntryDTO.ActivityTypeId = note.GetActivityTypeId();
				commentEntryDTO.ObservationDateTime = createDateTimeInfo(note.GetObservationDateTime().GetTimeInMilliseconds(),
						note.GetTimeZoneOffsetInMinutes(), note.GetTimeZoneId());
				// The entry time goes out as bare milliseconds, while observation times also carry
				// an offset and an Olson id.
				commentEntryDTO.EntryDateTime = note.GetEntryDateTime().GetTimeInMilliseconds();
				commentEntryDTO.EntrySourceId = note.GetSourceType();
				commentEntryDTO.ObservationStatus = note.GetStatus();
				commentEntryDTO.CreatedBy = note.GetCreatedBy();
				commentEntryDTO.PatientId = patientId;
				commentEntryDTO.EntryId = bpElogEntry.GetEntryId();
				// This runs on every pass, so after the loop the value holds the last note's time.
				// For example, notes at 1000 and 2000 leave 2000.
				elogBPEntryDTO.UnixTimeStampInMillis = commentEntryDTO.ObservationDateTime.UnixTimeStampInMillis;
				commentList.AddItem(commentEntryDTO);
			}
			elogBPEntryDTO.BPCommentEntry = commentList;
		}

		FreeTextNote freeTextNote = bpElogEntry.GetFreeTextComment();
		if (freeTextNote != null) {
			BPCommentEntryFreeTextDTO freeTextDTO = new BPCommentEntryFreeTextDTO();
			freeTextDTO.CommentEntryFreeText = freeTextNote.GetDescription();
			freeTextDTO.ActivityTypeId = freeTextNote.GetActivityTypeId();
			freeTextDTO.ObservationDateTime = createDateTimeInfo(freeTextNote.GetObservationDateTime().GetTimeInMilliseconds(),
					freeTextNote.GetTimeZoneOffsetInMinutes(), freeTextNote.GetTimeZoneId());
			freeTextDTO.EntryDateTime = freeTextNote.GetEntryDateTime().GetTimeInMilliseconds();
			freeTextDTO.EntrySourceId = freeTextNote.GetSourceType();
			freeTextDTO.ObservationStatus = freeTextNote.GetStatus();
			freeTextDTO.CreatedBy = freeTextNote.GetCreatedBy();
			freeTextDTO.PatientId = patientId;
			freeTextDTO.EntryId = bpElogEntry.GetEntryId();
			// The free-text note replaces whatever time the notes left.
			elogBPEntryDTO.UnixTimeStampInMillis = freeTextDTO.ObservationDateTime.UnixTimeStampInMillis;
			elogBPEntryDTO.BPCommentEntryFreeText = freeTextDTO;
		}

		BloodPressure bloodPressure = bpElogEntry.GetBloodPressure();
		if (bloodPressure != null) {
			BPEntryDTO bpEntryDTO = new BPEntryDTO();
			bpEntryDTO.PatientId = patientId;
			bpEntryDTO.SystolicValue = bloodPressure.GetSystolic();
			bpEntryDTO.DiastolicValue = bloodPressure.GetDiastolic();
			bpEntryDTO.HeartRateValue = bloodPressure.GetHeartRate();
			bpEntryDTO.MeasurementSourceID = bloodPressure.GetMeasurementType();
			bpEntryDTO.EntryDateTime = bloodPressure.GetEntryDateTime().GetTimeInMilliseconds();
			bpEntryDTO.EntrySourceId = bloodPressure.GetSourceType();
			bpEntryDTO.ObservationStatus = bloodPressure.GetStatus();
			bpEntryDTO.MeterType = bloodPressure.GetMeterType();
			// Booleans go out as 1/0; the reverse converter reads only exactly 1 as true.
			bpEntryDTO.IsFeedbackShown = bloodPressure.IsFeedbackShown() ? 1 : 0;
			bpEntryDTO.CreatedBy = bloodPressure.GetCreatedBy();
			bpEntryDTO.ObservationDateTime = createDateTimeInfo(bloodPressure.GetObservationDateTime().GetTimeInMilliseconds(),
					bloodPressure.GetTimeZoneOffsetInMinutes(), bloodPressure.GetTimeZoneId());
			bpEntryDTO.EntryId = bpElogEntry.GetEntryId();
			// The reading comes last, so its time wins. For example, notes at 2000, free text at
			// 1500 and a reading at 1200 give 1200. If the entry has no parts at all, the field
			// keeps whatever value the new DTO started with.
			elogBPEntryDTO.UnixTimeStampInMillis = bpEntryDTO.ObservationDateTime.UnixTimeStampInMillis;
			elogBPEntryDTO.BPEntry = bpEntryDTO;
		}
		return elogBPEntryDTO;
	}

	/**
	 * Copies the three values as they are, with no conversion, so the offset stays whatever the
	 * domain object held.
	 */
	private DateTimeInfoDTO createDateTimeInfo(long unixTimeStampInMillis, int timeZoneOffsetInMins, String olsonId) {
		DateTimeInfoDTO dateTimeInfoDTO = new DateTimeInfoDTO();
		dateTimeInfoDTO.UnixTimeStampInMillis = unixTimeStampInMillis;
		dateTimeInfoDTO.TimeZoneOffsetInMins = timeZoneOffsetInMins;
		dateTimeInfoDTO.OlsonId = olsonId;
		return dateTimeInfoDTO;
	}
}
