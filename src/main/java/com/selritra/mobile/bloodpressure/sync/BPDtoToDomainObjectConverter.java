/*
 * Turns synced DTOs into blood-pressure domain objects. These are the BP-slab target container,
 * the heart-rate zones, the systolic-zone target container, and a full e-log entry with its
 * reading, notes and free-text note. Every public method returns null for null input. The reading
 * and note converters also return null when the domain constructor throws InvalidDataException.
 * ConvertToBPElogEntry builds on the reading, note and free-text converters, so a part that fails
 * comes out as null or is left out, and the entry itself is still built. The platform factory
 * taken at construction supplies the date-time and list objects.
 */
package com.selritra.mobile.bloodpressure.sync;

import com.selritra.domain.bloodpressure.elog.BPElogEntry;
import com.selritra.domain.bloodpressure.elog.BPSlab;
import com.selritra.domain.bloodpressure.elog.BPTargetContainer;
import com.selritra.domain.bloodpressure.elog.BPTargets;
import com.selritra.domain.bloodpressure.elog.BloodPressure;
import com.selritra.domain.bloodpressure.elog.HRTargets;
import com.selritra.domain.bloodpressure.elog.HRZone;
import com.selritra.domain.bloodpressure.elog.SystolicBPTargetContainer;
import com.selritra.domain.bloodpressure.elog.SystolicBPTargets;
import com.selritra.domain.bloodpressure.elog.SystolicBPZone;
import com.selritra.domain.diabetes.elog.FreeTextNote;
import com.selritra.domain.diabetes.elog.Note;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.InvalidDataException;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.sync.dtos.BPCommentEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.BPCommentEntryFreeTextDTO;
import com.selritra.mobile.diabetes.sync.dtos.BPEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.BPTargetsDTO;
import com.selritra.mobile.diabetes.sync.dtos.BloodPressureSlabDTO;
import com.selritra.mobile.diabetes.sync.dtos.BloodPressureTargetLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.BloodPressureTypeDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELogBPEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.HeartRateTargetLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.SystolicBPTargetLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.SystolicBPZoneDTO;

public class BPDtoToDomainObjectConverter {
	
	/**
	 * Taken from the locator once, so the locator must be configured before this converter is
	 * built. It creates every IDateTime and entity list used here.
	 */
	private final IPlatformFactory platformFactory;

	public BPDtoToDomainObjectConverter()
	{
		platformFactory  = PlatformFactoryLocator.GetPlatformFactory();
	}
	
	private BPTargets createBPTargets(int bpTypeId) {
		BPTargets bpTargets = new BPTargets();
		bpTargets.SeBPType(bpTypeId);
		return bpTargets;
	}

	/**
	 * The argument order is upper limit, then lower limit, then category.
	 */
	private BPSlab createBPSlab(int upperLimit, int lowerLimit, int categoryId) {
		BPSlab slab = new BPSlab(upperLimit, lowerLimit, categoryId);
		return slab;
	}
	
	/**
	 * The argument order is minimum first, unlike the slab and systolic zone helpers, which take
	 * the upper limit first.
	 */
	private HRZone createHRZone(int min,int max,int id)
	{
		HRZone zone = new HRZone(min, max, id);
		return zone;
	}
	
	private SystolicBPTargets createSystolicBPTargets(int BPTargetId)
	{
		SystolicBPTargets targets = new SystolicBPTargets();
		targets.SetBpTarget(BPTargetId);
		return targets;
	}
	
	/**
	 * The argument order is upper limit, lower limit, zone id. The caller passes the DTO maximum
	 * as the upper limit.
	 */
	private SystolicBPZone createSystolicBPZone(int upperLimit, int lowerLimit, int bpZoneId)
	{
		SystolicBPZone zone = new SystolicBPZone(upperLimit, lowerLimit, bpZoneId);
		return zone;
	}

	/**
	 * Adds one BPTargets per blood-pressure type, in list order, each holding its slabs in list
	 * order. For example, type 2 with two slabs becomes one BPTargets of type 2 with two BPSlab
	 * entries. List items are cast, so each must be of the expected DTO type.
	 */
	public BPTargetContainer ConvertToBPTargetContainer(BloodPressureTargetLookUpDTO bpTargetslookUpDTO) {
		if (bpTargetslookUpDTO == null) {
			return null;
		}

		BPTargetContainer bpTargetContainer = new BPTargetContainer();
		for (int i = 0; i < bpTargetslookUpDTO.BloodPressureTypeList.Count(); ++i) {
			BloodPressureTypeDTO bloodPressureTypeDTO = (BloodPressureTypeDTO) bpTargetslookUpDTO.BloodPressureTypeList.GetItem(i);

			BPTargets bpTargets = createBPTargets(bloodPressureTypeDTO.BloodPressureTypeId);

			for (int j = 0; j < bloodPressureTypeDTO.BloodPressureSlabs.Count(); ++j) {
				BloodPressureSlabDTO bloodPressureSlabDTO = (BloodPressureSlabDTO) bloodPressureTypeDTO.BloodPressureSlabs.GetItem(j);
				bpTargets.AddSlab(createBPSlab(bloodPressureSlabDTO.BPUpperLimit, bloodPressureSlabDTO.BPLowerLimit, bloodPressureSlabDTO.CategoryId));
			}

			bpTargetContainer.AddBpTargets(bpTargets);
		}

		return bpTargetContainer;
	}
	
	/**
	 * Takes the DTO list itself. An empty list gives an empty HRTargets, not null. The zones keep
	 * the list order.
	 */
	public HRTargets ConvertToHRTargets(IWDObjectList heartRateTargetLookUpDTOList)
	{
		if (null==heartRateTargetLookUpDTOList) {
			return null;
		}

		HRTargets targets = new HRTargets();

		for (int i = 0; i < heartRateTargetLookUpDTOList.Count(); ++i) {
			HeartRateTargetLookUpDTO heartRateTargetLookUpDTO = (HeartRateTargetLookUpDTO)heartRateTargetLookUpDTOList.GetItem(i);
			targets.AddHRZone(createHRZone(heartRateTargetLookUpDTO.MinimumRate,
										   heartRateTargetLookUpDTO.MaximumRate,
										   heartRateTargetLookUpDTO.ID));

		}

		return targets;

	}
	
	/**
	 * Builds one SystolicBPTargets per target id, each holding its zones. For example, a zone with
	 * MinimumBPValue 120, MaximumBPValue 139 and BPZoneID 3 becomes SystolicBPZone(139, 120, 3).
	 */
	public SystolicBPTargetContainer ConvertToSystolicBPTargetContainer(SystolicBPTargetLookUpDTO systolicBPTargetLookUpDTO)
	{
		if (systolicBPTargetLookUpDTO == null) {
			return null;
		}

		SystolicBPTargetContainer systolicBPTargetContainer = new SystolicBPTargetContainer();
																						
		for (int i = 0; i < systolicBPTargetLookUpDTO.BPTargets.Count(); ++i) {
			BPTargetsDTO targetsDTO = (BPTargetsDTO) systolicBPTargetLookUpDTO.BPTargets.GetItem(i);

			SystolicBPTargets systolicBPTargets = createSystolicBPTargets(targetsDTO.BPTargetID);

			for (int j = 0; j < targetsDTO.BPZones.Count(); ++j) {
				SystolicBPZoneDTO systolicBPZoneDTO = (SystolicBPZoneDTO) targetsDTO.BPZones.GetItem(j);
				systolicBPTargets.AddSystolicBPZone(createSystolicBPZone(systolicBPZoneDTO.MaximumBPValue,
																		 systolicBPZoneDTO.MinimumBPValue, systolicBPZoneDTO.BPZoneID));

			}

			systolicBPTargetContainer.AddSystolicBPTargets(systolicBPTargets);
		}

		return systolicBPTargetContainer;
	}
	
	/**
	 * The constructor gets id 0 and the core values. The setters then apply systolic, diastolic,
	 * type and heart rate again and add entry time, status, patient, meter type and entry id.
	 * IsFeedbackShown counts as shown only when it equals 1; 0 or any other value gives false.
	 */
	public BloodPressure ConvertToBloodPressure(BPEntryDTO bpEntryDTO) {
		if (bpEntryDTO == null) {
			return null;
		}

		int systolicValue = bpEntryDTO.SystolicValue;
		int diastolicValue = bpEntryDTO.DiastolicValue;
		int measurementType = bpEntryDTO.MeasurementSourceID;
		int heartRate = bpEntryDTO.HeartRateValue;
		DateTimeInfoDTO dateTimeInfo = bpEntryDTO.ObservationDateTime;
		// The observation time comes from the nested millisecond timestamp, while the entry time
		// is built straight from EntryDateTime.
		IDateTime observationDateTime = platformFactory.CreateDateTime(dateTimeInfo.UnixTimeStampInMillis);
		IDateTime enteryDateTime =platformFactory.CreateDateTime(bpEntryDTO.EntryDateTime);
		int status = bpEntryDTO.ObservationStatus;
		int entrySource = bpEntryDTO.EntrySourceId;
		// The Olson id and the offset in minutes both come from the observation timestamp info.
		String timeZoneId = dateTimeInfo.OlsonId;
		int timeZoneOffSet = dateTimeInfo.TimeZoneOffsetInMins;
		String createdBy = bpEntryDTO.CreatedBy;
		long patientId = bpEntryDTO.PatientId;

		try {
			BloodPressure bloodPressure =new BloodPressure(0, observationDateTime, createdBy, entrySource, timeZoneOffSet, timeZoneId, measurementType,
					systolicValue, diastolicValue, heartRate);
			bloodPressure.SetSystolic(systolicValue);
			bloodPressure.SetDiastolic(diastolicValue);
			bloodPressure.SetMeasurementType(measurementType);
			bloodPressure.SetHeartRate(heartRate);
			bloodPressure.SetEntryDateTime(enteryDateTime);
			bloodPressure.SetStatus(status);
			bloodPressure.SetPatientId(patientId);
			bloodPressure.SetFeedbackShown(bpEntryDTO.IsFeedbackShown == 1);
			bloodPressure.SetMeterType(bpEntryDTO.MeterType);
			bloodPressure.SetEntryId(bpEntryDTO.EntryId);
			
			return bloodPressure;
		} catch (InvalidDataException e) {
			return null;
		}

	}
	
	/**
	 * The constructor slot named observationStatus receives ActivityTypeId, and CommentId goes in
	 * last. The DTO's ObservationStatus is applied afterwards through SetStatus.
	 */
	public Note ConvertToBPNote(BPCommentEntryDTO commentEntryDTO) {
		if (commentEntryDTO == null) {
			return null;
		}

		int commentId = commentEntryDTO.CommentId;
		DateTimeInfoDTO dateTimeInfo = commentEntryDTO.ObservationDateTime;
		IDateTime observationDateTime = platformFactory.CreateDateTime(dateTimeInfo.UnixTimeStampInMillis);
		IDateTime enteryDateTime = platformFactory.CreateDateTime(commentEntryDTO.EntryDateTime);
		int observationStatus = commentEntryDTO.ActivityTypeId;
		int status = commentEntryDTO.ObservationStatus;
		int entrySource = commentEntryDTO.EntrySourceId;
		String timeZoneId = dateTimeInfo.OlsonId;
		int timeZoneOffSet = dateTimeInfo.TimeZoneOffsetInMins;
		String createdBy = commentEntryDTO.CreatedBy;
		long patientId = commentEntryDTO.PatientId;

		try {
			Note commentEntry = new Note(0, observationDateTime, createdBy, entrySource, timeZoneOffSet, timeZoneId, observationStatus, commentId);
			commentEntry.SetEntryDateTime(enteryDateTime);
			commentEntry.SetStatus(status);
			commentEntry.SetPatientId(patientId);
			commentEntry.SetEntryId(commentEntryDTO.EntryId);
			return commentEntry;
		} catch (InvalidDataException e) {
			return null;
		}

	}
	
	/**
	 * The constructor gets the activity type, the fixed value 23 and the comment text.
	 * ObservationStatus is applied afterwards through SetStatus, and id 0 is replaced by the DTO's
	 * EntryId.
	 */
	public FreeTextNote ConvertToBPFreeTextNote(BPCommentEntryFreeTextDTO commentEntryFreeTextDTO) {
		if (commentEntryFreeTextDTO == null) {
			return null;
		}

		String freeTextComment = commentEntryFreeTextDTO.CommentEntryFreeText;
		DateTimeInfoDTO dateTimeInfo = commentEntryFreeTextDTO.ObservationDateTime;
		IDateTime observationDateTime = platformFactory .CreateDateTime(dateTimeInfo.UnixTimeStampInMillis);
		IDateTime enteryDateTime = platformFactory.CreateDateTime(commentEntryFreeTextDTO.EntryDateTime);
		int activityTypeId = commentEntryFreeTextDTO.ActivityTypeId;
		int observationStatus = commentEntryFreeTextDTO.ObservationStatus;
		int entrySource = commentEntryFreeTextDTO.EntrySourceId;
		String timeZoneId = dateTimeInfo.OlsonId;
		int timeZoneOffSet = dateTimeInfo.TimeZoneOffsetInMins;
		String createdBy = commentEntryFreeTextDTO.CreatedBy;
		long patientId = commentEntryFreeTextDTO.PatientId;

		FreeTextNote commentEntry = null;
		try {
			commentEntry = new FreeTextNote(0, observationDateTime, createdBy, entrySource, timeZoneOffSet, timeZoneId, activityTypeId, 23,
					freeTextComment);
			commentEntry.SetEntryDateTime(enteryDateTime);
			commentEntry.SetStatus(observationStatus);
			commentEntry.SetPatientId(patientId);
			commentEntry.SetEntryId(commentEntryFreeTextDTO.EntryId);

			return commentEntry;
		} catch (InvalidDataException e) {
			return null;
		}

	}
	
	/**
	 * The entry id comes from the outer DTO. A missing comment list gives an empty notes list, and
	 * notes that fail to convert are skipped. The reading and the free-text note may each be null.
	 */
	public BPElogEntry ConvertToBPElogEntry(ELogBPEntryDTO elogBPEntryDTO) {
		if (elogBPEntryDTO == null)
			return null;

		BloodPressure bloodPressure = ConvertToBloodPressure(elogBPEntryDTO.BPEntry);
		IEntityList notesList = platformFactory.CreateEntityList();
		IWDObjectList cmtEntryList = elogBPEntryDTO.BPCommentEntry;
		if (null != cmtEntryList) {
			for (int i = 0; i < cmtEntryList.Count(); ++i) {
				BPCommentEntryDTO commentEntryDTO = (BPCommentEntryDTO) cmtEntryList.GetItem(i);
				Note commentEntry = ConvertToBPNote(commentEntryDTO);
				if (commentEntry != null) {
					notesList.AddItem(commentEntry);
				}
			}
		}
		FreeTextNote freeTextNote = ConvertToBPFreeTextNote(elogBPEntryDTO.BPCommentEntryFreeText);
		BPElogEntry bpElogEntry = new BPElogEntry(elogBPEntryDTO.EntryId);
		bpElogEntry.SetBloodPressure(bloodPressure);
		bpElogEntry.SetNotesList(notesList);
		bpElogEntry.SetFreeTextComment(freeTextNote);
		// Called last, after the reading, notes and free-text note are set, so the cached objects
		// are built from the finished entry.
		bpElogEntry.PopulateCachedObjects();

		return bpElogEntry;

	}
}
