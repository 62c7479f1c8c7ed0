/*
 * Converts domain diary, medication and prescription objects into transfer objects for sync by
 * copying their fields one by one. ConvertToELOGEntryDTO is the broadest path: it examines each
 * optional section of a diary entry, builds a section DTO for each non-null one, and reuses
 * ConvertToBgEntryDTO, ConvertToElogFoodItemDTO and ConvertToMedEntryDTO for blood glucose, food
 * items and medication administrations. Every timed section is given a DateTimeInfoDTO that
 * carries epoch milliseconds, the offset in minutes and the Olson zone id. Lists are built through
 * the mobile platform factory, and the patient id comes either from the diabetes query enricher or
 * from the domain objects themselves, depending on the method. The class keeps no fields, so its
 * methods can be called in any order.
 */
package com.selritra.mobile.diabetes.sync;

import com.selritra.domain.core.medication.Dose;
import com.selritra.domain.core.medication.MedPrescription;
import com.selritra.domain.core.medication.Medication;
import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.domain.diabetes.elog.Carbs;
import com.selritra.domain.diabetes.elog.DiabetesElogEntry;
import com.selritra.domain.diabetes.elog.Exercise;
import com.selritra.domain.diabetes.elog.FoodImage;
import com.selritra.domain.diabetes.elog.FoodItem;
import com.selritra.domain.diabetes.elog.FreeTextNote;
import com.selritra.domain.diabetes.elog.Fruits;
import com.selritra.domain.diabetes.elog.Note;
import com.selritra.domain.diabetes.elog.Sleep;
import com.selritra.domain.diabetes.elog.Steps;
import com.selritra.domain.diabetes.elog.Vegetables;
import com.selritra.domain.diabetes.elog.Water;
import com.selritra.domain.diabetes.elog.service.DiabetesElogEntryService;
import com.selritra.domain.diabetes.medication.DiabetesMedication;
import com.selritra.domain.diabetes.medication.SlidingScaleItem;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IIntList;
import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.medication.MedicationAdministration;
import com.selritra.mobile.diabetes.res.AppSupportResource;
import com.selritra.mobile.diabetes.sync.dtos.BgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.CarbsEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.CommentEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.CommentEntryFreeTextDTO;
import com.selritra.mobile.diabetes.sync.dtos.DoseDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELOGEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogCarbImageDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogFruitDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogVegetableDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogWaterDTO;
import com.selritra.mobile.diabetes.sync.dtos.ExerciseEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedPrescriptionDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedPrescriptionDosageDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedicationDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedicationFrequencyDTO;
import com.selritra.mobile.diabetes.sync.dtos.PrescriptionDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepDTO;
import com.selritra.mobile.diabetes.sync.dtos.SlidingScaleDoseDTO;
import com.selritra.mobile.diabetes.sync.dtos.StepDTO;
import com.selritra.mobile.diabetes.viewmodel.MedPrescriptionDosageModel;
import com.selritra.mobile.diabetes.viewmodel.MedPrescriptionModel;

/**
 * Stateless converter; each call allocates new DTOs and returns them, apart from
 * ConvertToMealItemDTO, which can fill a DTO passed in by the caller.
 */
public class DomainToDtoObjectConverter {

	// Maps a medication admin slot to the activity type id sent to the server
	private int mapAdminSlotToActivityTypeId(int medAdminSlot)
	{
		// Slots 1 to 4 map to the odd ids 1, 3, 5 and 7, so slot 3 gives 5; any other slot,
		// including 0 or a negative value, falls through to 34.
		switch(medAdminSlot)
		{
		case 1:
			return 1;
		case 2:
			return 3;
		case 3:
			return 5;
		case 4:
			return 7;
		default:
			return 34;
		}
	}
	/**
	 * Builds a blood glucose DTO. The observation time carries its zone data, while the entry time
	 * is sent as bare epoch milliseconds.
	 */
	public BgEntryDTO ConvertToBgEntryDTO(BloodGlucose bg)
	{
		BgEntryDTO bgEntryDTO=new BgEntryDTO();
		bgEntryDTO.BGValue=bg.GetBloodGlucose();
		bgEntryDTO.AfterMealTimeSlot = bg.GetAfterMealTimeSlot();
		bgEntryDTO.ActualBGValue= bg.GetActualBloodGlucose();
		bgEntryDTO.UOM= bg.GetBGUnitId();
		bgEntryDTO.BgCode = bg.GetBgCode();
		// The normal/abnormal verdict is computed here by the elog service instead of being read
		// from the reading, and is sent as a short 1 or 0.
		bgEntryDTO.IsNormalIndicator= (short)(DiabetesElogEntryService.IsNormalBloodGlucoseEntry(bg)?1:0);
		bgEntryDTO.ActivityTypeId=(short)bg.GetActivityTypeId();
		// Booleans go over the wire as integers, 1 for true and 0 for false.
		bgEntryDTO.IsFeedbackShown = (bg.IsFeedbackShown()?1:0);		
		bgEntryDTO.MeterType = bg.GetMeterType();
		// The zone offset and Olson id travel with the instant so the receiver can rebuild local
		// time, for example a reading at 08:00 in a zone with offset -300 minutes.
		DateTimeInfoDTO observationDttimeInfo = new DateTimeInfoDTO();
		observationDttimeInfo.UnixTimeStampInMillis = bg.GetObservationDateTime().GetTimeInMilliseconds();
		observationDttimeInfo.TimeZoneOffsetInMins =  bg.GetTimeZoneOffsetInMinutes();
		observationDttimeInfo.OlsonId =  bg.GetTimeZoneId();
		
		bgEntryDTO.ObservationDateTime=observationDttimeInfo;
		bgEntryDTO.EntryDateTime=bg.GetEntryDateTime().GetTimeInMilliseconds();
		// Retest data is optional. With no retest, BGRecheckStartTime and BGRecheckDuration keep
		// whatever defaults the DTO declares.
		if(bg.GetBgRetest() != null)
		{
			bgEntryDTO.BGRecheckStartTime = bg.GetBgRetest().GetRetestEntryTime().GetTimeInMilliseconds();
			// The retest duration is narrowed to int with a cast, so a value outside the int range
			// would wrap.
			bgEntryDTO.BGRecheckDuration  = (int) bg.GetBgRetest().GetRetestDuration();
		}
		bgEntryDTO.EntrySourceId=bg.GetSourceType();
		bgEntryDTO.ExternalEntryID = bg.GetExternalEntryId();
		bgEntryDTO.ParentEntryId = bg.GetParentEntryId();
		bgEntryDTO.ObservationStatus = bg.GetStatus();
		bgEntryDTO.CreatedBy = bg.GetCreatedBy();
		// The patient id comes from the enricher's current patient, not from the reading, so the
		// BG DTO is tied to whichever patient the enricher reports at call time.
		bgEntryDTO.PatientId = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().PatientId;
		return bgEntryDTO;
	}

	/**
	 * Assembles the full diary DTO. Each section is attached only when its domain part is present,
	 * so absent sections stay unset. The header time is overwritten by every section present, so
	 * the last one processed sets it.
	 */
	public ELOGEntryDTO ConvertToELOGEntryDTO(DiabetesElogEntry elogEntry)
	{
		// Fetched once and reused for the carbs, note and free-text DTOs. The medication, sleep,
		// steps, water, fruit and vegetable sections take their patient id from the domain objects
		// instead.
		long patientId = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().GetPatient().PatientId;
		ELOGEntryDTO elogEntryDTO=new ELOGEntryDTO();
		elogEntryDTO.EntryId=elogEntry.GetEntryId();

		//BG Entry
		BloodGlucose bg = elogEntry.GetBloodGlucose();
		if(bg!=null)
		{
			BgEntryDTO bgEntryDTO = ConvertToBgEntryDTO(bg);
			// Sets the header timestamp for the first time. Any later section that is present
			// replaces it, in this order: carbs, each note, free text, exercise, each medication
			// administration, sleep, steps, water, fruits, vegetables. The food image never
			// changes it.
			elogEntryDTO.UnixTimeStampInMillis = bgEntryDTO.ObservationDateTime.UnixTimeStampInMillis;
			elogEntryDTO.EBG=bgEntryDTO;
		}

		//Carbs Entry
		CarbsEntryDTO ecarbsEntryDTO = new CarbsEntryDTO();
		Carbs carbs = elogEntry.GetCarbs();
		if(carbs!=null)
		{
			ecarbsEntryDTO.CarbsValue=carbs.GetCarbValue();

			ecarbsEntryDTO.ActivityTypeId=carbs.GetActivityTypeId();
			elogEntryDTO.UnixTimeStampInMillis = carbs.GetObservationDateTime().GetTimeInMilliseconds();
			DateTimeInfoDTO carbsDttimeInfo = new DateTimeInfoDTO();
			carbsDttimeInfo.UnixTimeStampInMillis = carbs.GetObservationDateTime().GetTimeInMilliseconds();
			carbsDttimeInfo.TimeZoneOffsetInMins = carbs.GetTimeZoneOffsetInMinutes() ;
			carbsDttimeInfo.OlsonId = carbs.GetTimeZoneId();
			
			ecarbsEntryDTO.ObservationDateTime=carbsDttimeInfo;
			ecarbsEntryDTO.EntryDateTime=carbs.GetEntryDateTime().GetTimeInMilliseconds();
			ecarbsEntryDTO.EntrySourceId = carbs.GetSourceType();
			ecarbsEntryDTO.ObservationStatus = carbs.GetStatus();
			ecarbsEntryDTO.CreatedBy = carbs.GetCreatedBy();
			ecarbsEntryDTO.EntryId = carbs.GetEntryId();
			ecarbsEntryDTO.PatientId = patientId;
			// Food items are converted one by one, keeping their order. Null items yield a null
			// DTO and are skipped rather than added as gaps, so three items with one null produce
			// a list of two.
			IWDObjectList foodItemDTOList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
			ElogFoodItemDTO foodItemDTO = null;
			// The loop assumes GetFoodItemList() returns a non-null list whenever carbs is
			// present.
			for (int i = 0; i < carbs.GetFoodItemList().Count(); i++) 
			{
				foodItemDTO = (ConvertToElogFoodItemDTO((FoodItem)carbs.GetFoodItemList().GetItem(i)));
				if(foodItemDTO!=null)
				{
					foodItemDTOList.AddItem(foodItemDTO);
				}
			}
			// The previous observation time is passed on next to the current one, so the receiver
			// sees both values if the carbs time was changed.
			ecarbsEntryDTO.OldUnixTimeStampInMillis = carbs.GetOldObservationDateTime();
			ecarbsEntryDTO.ExternalSourceID = carbs.GetExternalSourceId();
			ecarbsEntryDTO.ElogFoodItemList = foodItemDTOList;
			elogEntryDTO.ECarbs=ecarbsEntryDTO;
		}
		

		IEntityList noteList = elogEntry.GetNotesList();
		// The comment list is attached only when there is at least one note; with a null or empty
		// list, EComments keeps its default and is not set to an empty list.
		if(noteList!=null && noteList.Count()>0)
		{
			//Note Entries
			IWDObjectList ecommentEntryDTOList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
			for(int j=0;j<noteList.Count();j++)
			{
				Note note = (Note)noteList.GetItem(j);

				CommentEntryDTO entryDTO = new CommentEntryDTO();
				entryDTO.CommentId = note.GetNoteId();
				entryDTO.ActivityTypeId= (short)note.GetActivityTypeId();
				// Set inside the loop, so with several notes the header takes the observation time
				// of the last note in list order, unless a later section overwrites it.
				elogEntryDTO.UnixTimeStampInMillis = note.GetObservationDateTime().GetTimeInMilliseconds();
				DateTimeInfoDTO commentDttimeInfo = new DateTimeInfoDTO();
				commentDttimeInfo.UnixTimeStampInMillis = note.GetObservationDateTime().GetTimeInMilliseconds();
				commentDttimeInfo.TimeZoneOffsetInMins = note.GetTimeZoneOffsetInMinutes() ;
				commentDttimeInfo.OlsonId = note.GetTimeZoneId();
				
				entryDTO.ObservationDateTime=commentDttimeInfo;
				entryDTO.EntryDateTime=note.GetEntryDateTime().GetTimeInMilliseconds();
				entryDTO.EntrySourceId = note.GetSourceType();
				entryDTO.ObservationStatus = note.GetStatus();
				entryDTO.CreatedBy = note.GetCreatedBy();
				entryDTO.PatientId = patientId;
				ecommentEntryDTOList.AddItem(entryDTO);
			}
			elogEntryDTO.EComments = ecommentEntryDTOList;
		}

		//FreeText Note Entry
		CommentEntryFreeTextDTO commentEntryFreeTextDTO=new CommentEntryFreeTextDTO();
		FreeTextNote commentEntryFreeTextNote=elogEntry.GetFreeTextComment();

		if (commentEntryFreeTextNote != null) {
			commentEntryFreeTextDTO.CommentEntryFreeText=commentEntryFreeTextNote.GetDescription();

			// The activity type id is narrowed to short here, as it is for BG and notes; exercise
			// and carbs pass it through without a cast.
			commentEntryFreeTextDTO.ActivityTypeId=(short)commentEntryFreeTextNote.GetActivityTypeId();
			elogEntryDTO.UnixTimeStampInMillis = commentEntryFreeTextNote.GetObservationDateTime().GetTimeInMilliseconds();
			DateTimeInfoDTO commentFreeTextDttimeInfo = new DateTimeInfoDTO();
						commentFreeTextDttimeInfo.UnixTimeStampInMillis = commentEntryFreeTextNote.GetObservationDateTime().GetTimeInMilliseconds();
			commentFreeTextDttimeInfo.TimeZoneOffsetInMins = commentEntryFreeTextNote.GetTimeZoneOffsetInMinutes() ;
			commentFreeTextDttimeInfo.OlsonId = commentEntryFreeTextNote.GetTimeZoneId();

			commentEntryFreeTextDTO.ObservationDateTime=commentFreeTextDttimeInfo;
			commentEntryFreeTextDTO.EntryDateTime=commentEntryFreeTextNote.GetEntryDateTime().GetTimeInMilliseconds();
			commentEntryFreeTextDTO.EntrySourceId=commentEntryFreeTextNote.GetSourceType();
			commentEntryFreeTextDTO.ObservationStatus = commentEntryFreeTextNote.GetStatus();
			commentEntryFreeTextDTO.CreatedBy = commentEntryFreeTextNote.GetCreatedBy();
			commentEntryFreeTextDTO.PatientId = patientId;

			elogEntryDTO.ECommentFreeText=commentEntryFreeTextDTO;
		}

		// Exercise maps duration, type, intensity and time since exercise, along with the usual
		// time, source and status fields.
		Exercise exercise = elogEntry.GetExercise();

		if(exercise!=null)
		{
			//Exercise Entry
			ExerciseEntryDTO exerciseEntryDTO=new ExerciseEntryDTO();

			exerciseEntryDTO.ExerciseDuration=exercise.GetExerciseDuration();
			exerciseEntryDTO.ExerciseType=exercise.GetExerciseType();
			exerciseEntryDTO.ExerciseIntensity=exercise.GetExerciseIntensity();
			exerciseEntryDTO.TimeSinceExercise=exercise.GetTimeSinceExercise();
			exerciseEntryDTO.ActivityTypeId=exercise.GetActivityTypeId();
			elogEntryDTO.UnixTimeStampInMillis = exercise.GetObservationDateTime().GetTimeInMilliseconds();
			DateTimeInfoDTO exerciseDttimeInfo = new DateTimeInfoDTO();
			exerciseDttimeInfo.UnixTimeStampInMillis = exercise.GetObservationDateTime().GetTimeInMilliseconds();
			exerciseDttimeInfo.TimeZoneOffsetInMins = exercise.GetTimeZoneOffsetInMinutes() ;
			exerciseDttimeInfo.OlsonId = exercise.GetTimeZoneId();
			
			exerciseEntryDTO.ObservationDateTime=exerciseDttimeInfo;
			exerciseEntryDTO.EntryDateTime=exercise.GetEntryDateTime().GetTimeInMilliseconds();
			exerciseEntryDTO.EntrySourceId=exercise.GetSourceType();
			exerciseEntryDTO.ObservationStatus = exercise.GetStatus();
			exerciseEntryDTO.CreatedBy = exercise.GetCreatedBy();
			exerciseEntryDTO.PatientId = patientId;
			exerciseEntryDTO.HealthConnectMetaDataId = exercise.GetHealthConnectMetaDataId();
			if(exerciseEntryDTO.CaloriesBurnedInKiloCalories != -1){
			exerciseEntryDTO.CaloriesBurnedInKiloCalories = exercise.GetCaloriesBurnedInKilocalories();
			exerciseEntryDTO.DistanceInMeters = exercise.GetDistanceInMeters();
			exerciseEntryDTO.EntryId = exercise.GetEntryId();
			}
			elogEntryDTO.EExercise=exerciseEntryDTO;
		}

		// The food image DTO carries only the Base64 image text, the entry time, the entry id and
		// the status, with no observation time or patient id, and it does not touch the header
		// timestamp.
		FoodImage foodImage = elogEntry.GetFoodImage();
		if(foodImage!=null)
		{
			//Food Image Entry
			ElogCarbImageDTO elogCarbImageDTO=new ElogCarbImageDTO();

			elogCarbImageDTO.CarbImage=foodImage.GetImageAsBase64EncodedString();

			elogCarbImageDTO.EntryDateTime=foodImage.GetEntryDateTime().GetTimeInMilliseconds();
			
			elogCarbImageDTO.EntryId = foodImage.GetEntryId();
			elogCarbImageDTO.ObservationStatus = foodImage.GetStatus();

			elogEntryDTO.ECarbImage=elogCarbImageDTO;
		}
		IEntityList medList = elogEntry.GetMedicationList();
		// Medication administrations follow the same rule as notes: the list is sent only when it
		// is non-null and non-empty.
		if(medList!=null && medList.Count()>0 )
		{
			//Medication Admin Entries
			IWDObjectList medEntryDTOList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
			MedicationAdministration medAdmin = null;
			MedEntryDTO medEntryDTO = null;
			for(int k=0;k<medList.Count();k++)
			{
				medAdmin = (MedicationAdministration)medList.GetItem(k);
				// The header time is read from the raw administration before conversion, so the
				// last administration in the list wins here.
				elogEntryDTO.UnixTimeStampInMillis = medAdmin.GetObservationDateTime().GetTimeInMilliseconds();
				// The patient id passed in is the diary entry's own, not the enricher's.
				medEntryDTO = ConvertToMedEntryDTO(medAdmin,elogEntry.GetPatientId());
				medEntryDTOList.AddItem(medEntryDTO);
			}

			elogEntryDTO.EMedAdminstration = medEntryDTOList;
		}
		// Sleep, steps, water, fruit and vegetable DTOs are all created before their null checks
		// and attached only when the matching domain part exists.
		SleepDTO eSleepDTO=new SleepDTO();
		Sleep sleep = elogEntry.GetSleep();

		if(sleep!=null)
		{
			eSleepDTO.CreatedBy = sleep.GetCreatedBy();
			eSleepDTO.EntrySourceId=sleep.GetSourceType();
			eSleepDTO.ObservationStatus=sleep.GetStatus();
			// These later sections copy the patient id from their own domain object rather than
			// from the enricher value fetched at the top.
			eSleepDTO.PatientId = sleep.GetPatientId();
			DateTimeInfoDTO sleepOobservationDateTime=new DateTimeInfoDTO();
			sleepOobservationDateTime.UnixTimeStampInMillis = sleep.GetObservationDateTime().GetTimeInMilliseconds();
			sleepOobservationDateTime.TimeZoneOffsetInMins = sleep.GetTimeZoneOffsetInMinutes();
			sleepOobservationDateTime.OlsonId = sleep.GetTimeZoneId();
			eSleepDTO.ObservationDateTime= sleepOobservationDateTime;
			elogEntryDTO.UnixTimeStampInMillis = sleepOobservationDateTime.UnixTimeStampInMillis;
			// Sleep start and end are passed through as the numeric values the getters return,
			// separate from the observation time.
			eSleepDTO.StartDateTimeInMillis = sleep.GetStartTime();
			eSleepDTO.EndDateTimeInMillis = sleep.GetEndTime();
			eSleepDTO.SleepRating = sleep.GetSleepRating();
			eSleepDTO.Notes = sleep.GetNotes();
			eSleepDTO.AverageEventEachHour = sleep.GetAverageEventEachHour();
			// PAP usage is read in minutes and stored as is; no unit conversion happens here.
			eSleepDTO.PAPUsage = sleep.GetPAPUsageInMinutes();
			eSleepDTO.HealthConnectMetaDataId = sleep.GetHealthConnectMetaDataId();
			elogEntryDTO.ESleep = eSleepDTO;
		}

		StepDTO eStepDTO=new StepDTO();
		Steps step = elogEntry.GetSteps();

		if(step!=null)
		{

			eStepDTO.CreatedBy = step.GetCreatedBy();
			eStepDTO.EntrySourceId=step.GetSourceType();
			eStepDTO.ObservationStatus=step.GetStatus();
			eStepDTO.NumberOfSteps= step.GetNumberOfSteps();
			eStepDTO.PatientId = step.GetPatientId();
			DateTimeInfoDTO stepOobservationDateTime=new DateTimeInfoDTO();
			stepOobservationDateTime.UnixTimeStampInMillis = step.GetObservationDateTime().GetTimeInMilliseconds();
			stepOobservationDateTime.TimeZoneOffsetInMins = step.GetTimeZoneOffsetInMinutes();
			stepOobservationDateTime.OlsonId = step.GetTimeZoneId();
			eStepDTO.ObservationDateTime= stepOobservationDateTime;
			eStepDTO.StartDateTimeInMillis = step.GetStartTime();
			eStepDTO.EndDateTimeInMillis = step.GetEndTime();
			// For steps, the header time is taken from the copied observation instant, identical
			// to reading the step's observation time directly.
			elogEntryDTO.UnixTimeStampInMillis = stepOobservationDateTime.UnixTimeStampInMillis;
			eStepDTO.CaloriesBurnedInKiloCalories = step.GetCaloriesBurnedInKilocalories();
			eStepDTO.DistanceInMeters = step.GetDistanceInMeters();
			eStepDTO.HealthConnectMetaDataId = step.GetHealthConnectMetaDataId();
			elogEntryDTO.EStep = eStepDTO;
		}

		ElogWaterDTO elogWaterDTO=new ElogWaterDTO();
		Water water = elogEntry.GetWater();

		if(water!=null)
		{
			elogWaterDTO.CreatedBy = water.GetCreatedBy();
			// Water, fruit and vegetable sections put the source type in UpdateSourceId, while
			// every other section uses EntrySourceId.
			elogWaterDTO.UpdateSourceId=water.GetSourceType();
			elogWaterDTO.ObservationStatus=water.GetStatus();
			elogWaterDTO.PatientId = water.GetPatientId();
			elogWaterDTO.EntryDateTime =water.GetEntryDateTime().GetTimeInMilliseconds();
			DateTimeInfoDTO observationDateTime=new DateTimeInfoDTO();
			observationDateTime.UnixTimeStampInMillis = water.GetObservationDateTime().GetTimeInMilliseconds();
			observationDateTime.TimeZoneOffsetInMins = water.GetTimeZoneOffsetInMinutes();
			observationDateTime.OlsonId = water.GetTimeZoneId();
			elogWaterDTO.ObservationDateTime= observationDateTime;
			// Water, fruits and vegetables come after steps and sleep, so when present they decide
			// the final header timestamp.
			elogEntryDTO.UnixTimeStampInMillis = observationDateTime.UnixTimeStampInMillis;
			elogWaterDTO.WaterQuantity = water.GetWaterQuantity();
			elogEntryDTO.EWater = elogWaterDTO;
		}

		ElogFruitDTO elogFruitDTO=new ElogFruitDTO();
		Fruits fruit = elogEntry.GetFruits();

		if(fruit!=null)
		{
			elogFruitDTO.CreatedBy = fruit.GetCreatedBy();
			elogFruitDTO.UpdateSourceId=fruit.GetSourceType();
			elogFruitDTO.ObservationStatus=fruit.GetStatus();
			elogFruitDTO.PatientId = fruit.GetPatientId();
			elogFruitDTO.EntryDateTime =fruit.GetEntryDateTime().GetTimeInMilliseconds();
			DateTimeInfoDTO fruitObservationDateTime=new DateTimeInfoDTO();
			fruitObservationDateTime.UnixTimeStampInMillis = fruit.GetObservationDateTime().GetTimeInMilliseconds();
			fruitObservationDateTime.TimeZoneOffsetInMins = fruit.GetTimeZoneOffsetInMinutes();
			fruitObservationDateTime.OlsonId = fruit.GetTimeZoneId();
			elogFruitDTO.ObservationDateTime= fruitObservationDateTime;
			elogEntryDTO.UnixTimeStampInMillis = fruitObservationDateTime.UnixTimeStampInMillis;
			// Serving size is the only nutrition value sent for fruits; vegetables below follow
			// the same pattern.
			elogFruitDTO.ServingSize = fruit.GetFruitsServingSize();
			elogEntryDTO.EFruit = elogFruitDTO;
		}

		ElogVegetableDTO elogVegetableDTO=new ElogVegetableDTO();
		Vegetables vegetable = elogEntry.GetVegetables();

		if(vegetable!=null)
		{
			elogVegetableDTO.CreatedBy = vegetable.GetCreatedBy();
			elogVegetableDTO.UpdateSourceId=vegetable.GetSourceType();
			elogVegetableDTO.ObservationStatus=vegetable.GetStatus();
			elogVegetableDTO.PatientId = vegetable.GetPatientId();
			elogVegetableDTO.EntryDateTime =vegetable.GetEntryDateTime().GetTimeInMilliseconds();
			DateTimeInfoDTO vegetableObservationDateTime=new DateTimeInfoDTO();
			vegetableObservationDateTime.UnixTimeStampInMillis = vegetable.GetObservationDateTime().GetTimeInMilliseconds();
			vegetableObservationDateTime.TimeZoneOffsetInMins = vegetable.GetTimeZoneOffsetInMinutes();
			vegetableObservationDateTime.OlsonId = vegetable.GetTimeZoneId();
			elogVegetableDTO.ObservationDateTime= vegetableObservationDateTime;
			elogEntryDTO.UnixTimeStampInMillis = vegetableObservationDateTime.UnixTimeStampInMillis;
			elogVegetableDTO.ServingSize = vegetable.GetVegetablesServingSize();
			elogEntryDTO.EVegetable = elogVegetableDTO;
		}


		// If no timed section was present, UnixTimeStampInMillis keeps the DTO's default value.
		return elogEntryDTO;
	}
	
	/**
	 * Returns null for a null item, which is what lets the carbs loop skip missing items.
	 * Otherwise it copies identity, time, source and status fields, then serving data and the full
	 * set of nutrient values.
	 */
	public ElogFoodItemDTO ConvertToElogFoodItemDTO(FoodItem foodItem){
		if(foodItem == null){
			return null;
		}
		ElogFoodItemDTO elogFoodItemDTO =  new  ElogFoodItemDTO();
		
		elogFoodItemDTO.ActivityTypeId = foodItem.GetActivityTypeId();
		elogFoodItemDTO.CreatedBy = foodItem.GetCreatedBy();
		elogFoodItemDTO.EntryId = foodItem.GetEntryId();
		elogFoodItemDTO.CarbEntryId = foodItem.GetEntryId();
		// The entry time is dereferenced without a check, so a non-null food item must also have a
		// non-null entry time and observation time.
		elogFoodItemDTO.EntryDateTime =foodItem.GetEntryDateTime().GetTimeInMilliseconds();
		
		elogFoodItemDTO.PatientId = foodItem.GetPatientId();
		
		DateTimeInfoDTO observationDateTime=new DateTimeInfoDTO();
		observationDateTime.UnixTimeStampInMillis = foodItem.GetObservationDateTime().GetTimeInMilliseconds();
		observationDateTime.TimeZoneOffsetInMins =  foodItem.GetTimeZoneOffsetInMinutes();
		observationDateTime.OlsonId =  foodItem.GetTimeZoneId();
		elogFoodItemDTO.ObservationDateTime= observationDateTime;
		elogFoodItemDTO.EntrySourceId = foodItem.GetSourceType();
		elogFoodItemDTO.ObservationStatus = foodItem.GetStatus();
		
		elogFoodItemDTO.FoodId = foodItem.GetFoodId();
		elogFoodItemDTO.FoodImageId = foodItem.GetFoodItemImageId();
		elogFoodItemDTO.FoodName = foodItem.GetFoodName();
		elogFoodItemDTO.ServingType = foodItem.GetServingType();
		elogFoodItemDTO.DefaultServingSize = foodItem.GetDefaultServingSize();
		elogFoodItemDTO.ServingsConsumed = foodItem.GetServingsConsumed();
		
		elogFoodItemDTO.Carbs = foodItem.GetCarbs();
		elogFoodItemDTO.Calories = foodItem.GetCalories();
		elogFoodItemDTO.Sodium = foodItem.GetSodium();
		elogFoodItemDTO.Fat = foodItem.GetFat();
		// The getter is spelled GetProtien on the domain side while the DTO field is Protein; both
		// refer to the same value.
		elogFoodItemDTO.Protein = foodItem.GetProtien();
		elogFoodItemDTO.Fiber = foodItem.GetFiber();
		
		
		elogFoodItemDTO.SaturatedFat = foodItem.GetSaturatedFat();
		elogFoodItemDTO.MonoUnSaturatedFat =foodItem.GetMonoUnSaturatedFat();
		elogFoodItemDTO.PolyUnSaturatedFat = foodItem.GetPolyUnSaturatedFat();
		elogFoodItemDTO.Potassium = foodItem.GetPotassium();
		elogFoodItemDTO.Sugar = foodItem.GetSugar();
		elogFoodItemDTO.TransFat = foodItem.GetTransFat();
		elogFoodItemDTO.Cholestrol = foodItem.GetCholestrol();
		elogFoodItemDTO.AddedSugars = foodItem.GetAddedSugar();
		elogFoodItemDTO.ExternalSourceID = foodItem.GetExternalSourceID();
		return elogFoodItemDTO;
	}

	/**
	 * Fills a meal item from a food item, creating the DTO when the caller passes null. If the
	 * food item is null it returns null and leaves any DTO the caller passed untouched.
	 */
	public MealItemDTO ConvertToMealItemDTO(FoodItem foodItem,MealItemDTO mealItemDTO)
	{
		if(foodItem == null)
		{
			return null;
		}
		if(mealItemDTO == null)
		{
			mealItemDTO = new MealItemDTO();
		}

		// Only serving data, the main nutrients, saturated fat, image id and external source id
		// are copied. The other fat types, potassium, sugar, trans fat, cholesterol and added
		// sugars that ConvertToElogFoodItemDTO sends are not carried into a meal item, and fields
		// already in a reused DTO are not cleared.
		mealItemDTO.FoodId = foodItem.GetFoodId();
		mealItemDTO.FoodName = foodItem.GetFoodName();
		mealItemDTO.ServingType = foodItem.GetServingType();
		mealItemDTO.DefaultServingSize = foodItem.GetDefaultServingSize();
		mealItemDTO.ServingsConsumed = foodItem.GetServingsConsumed();

		mealItemDTO.Carbs = foodItem.GetCarbs();
		mealItemDTO.Calories = foodItem.GetCalories();
		mealItemDTO.Sodium = foodItem.GetSodium();
		mealItemDTO.Fat = foodItem.GetFat();
		mealItemDTO.Protein = foodItem.GetProtien();
		mealItemDTO.Fiber = foodItem.GetFiber();
		mealItemDTO.SaturatedFat = foodItem.GetSaturatedFat();
		mealItemDTO.FoodItemImageID = foodItem.GetFoodItemImageId();
		mealItemDTO.ExternalSourceID = foodItem.GetExternalSourceID();
		return mealItemDTO;
	}

	/**
	 * Converts one medication administration. The patient id is supplied by the caller instead of
	 * being read from the administration.
	 */
	public MedEntryDTO ConvertToMedEntryDTO(MedicationAdministration medAdminDTO,long patientId)
	{
		MedEntryDTO medEntryDTO=new MedEntryDTO();
		medEntryDTO.MedAdminstrationId=medAdminDTO.GetAdminId();
		medEntryDTO.ExternalEntryID = medAdminDTO.GetExternalEntryId();
		medEntryDTO.PrescriptionId = medAdminDTO.GetPrescriptionGuid();
		medEntryDTO.Value=medAdminDTO.GetValue();
		medEntryDTO.PrescriptionAdminTimeInMins= medAdminDTO.GetPrescriptionAdminTime();
		medEntryDTO.EntryDateTime=medAdminDTO.GetEntryDateTime().GetTimeInMilliseconds();
		// An explicit activity type greater than zero takes precedence; only zero or negative
		// values fall back to the slot mapping, so activity type 0 with admin slot 2 yields 3.
		if (medAdminDTO.GetActivityType() > 0) {
			medEntryDTO.ActivityTypeId = medAdminDTO.GetActivityType();
		} else {
			medEntryDTO.ActivityTypeId = mapAdminSlotToActivityTypeId(medAdminDTO.GetMedAdminSlot());
		}
		medEntryDTO.Status = medAdminDTO.GetStatus();
		DateTimeInfoDTO medAdminDttimeInfo = new DateTimeInfoDTO();
		medAdminDttimeInfo.UnixTimeStampInMillis = medAdminDTO.GetObservationDateTime().GetTimeInMilliseconds();
		medAdminDttimeInfo.TimeZoneOffsetInMins = medAdminDTO.GetTimeZoneOffsetInMinutes() ;
		medAdminDttimeInfo.OlsonId = medAdminDTO.GetTimeZoneId();
		
		medEntryDTO.ObservationDateTime=medAdminDttimeInfo;
		medEntryDTO.CreatedBy = medAdminDTO.GetCreatedBy();
		medEntryDTO.LabelId = medAdminDTO.GetLabelId();
		medEntryDTO.PatientId = patientId;
		medEntryDTO.EntrySourceId = medAdminDTO.GetSourceType();

		medEntryDTO.MedicationId = medAdminDTO.GetMedicationId();
		medEntryDTO.MedNameID = medAdminDTO.GetMedNameId();
		// Three different slot values are sent: the scheduled slot becomes
		// AdministrationTimeLabelID, the admin slot becomes AdminSlot and the label slot becomes
		// ScheduledSlot, so the getter and field names do not line up one to one.
		medEntryDTO.AdministrationTimeLabelID = medAdminDTO.GetMedScheduledSlot();
		medEntryDTO.AdminSlot = medAdminDTO.GetMedAdminSlot();
		medEntryDTO.ScheduledSlot = medAdminDTO.GetMedLabelSlot();
		// The calculator inputs, IOB, insulin type and food insulin dose are copied as recorded,
		// so the receiver can see how the dose was worked out.
		medEntryDTO.CalculatorBloodGlucose = medAdminDTO.GetCalculatorBGValue();
		medEntryDTO.CalculatorCarbsValue = medAdminDTO.GetCalculatorCarbsValue();
		medEntryDTO.InsulinCalculatorUsageStatus = medAdminDTO.GetInsulinCalculatorUsageStatus();
		medEntryDTO.TotalIOBValue = medAdminDTO.GetTotalIOBValue();
		medEntryDTO.InsulinType = medAdminDTO.GetInsulinType();
		medEntryDTO.FoodInsulinDose = medAdminDTO.GetFoodInsulin();
		medEntryDTO.MedDosageFormId = medAdminDTO.GetMedDosageFormId();
		return medEntryDTO;
	
	}
	
	/**
	 * Builds a prescription DTO from the view model. It copies the scalar fields, copies the
	 * weekly and monthly day lists into fresh lists, converts each non-empty dosage row along with
	 * its optional ICR, correction factor and sliding scale, and then decides whether a check-in
	 * message id is included.
	 */
	public MedPrescriptionDTO ConvertToMedPrescriptionDTO(MedPrescriptionModel medPrescriptionModel)
	{
		MedPrescriptionDTO medPrescriptionDTO = new MedPrescriptionDTO();
		medPrescriptionDTO.PatientID = medPrescriptionModel.getPatientID();		
		medPrescriptionDTO.MedID = medPrescriptionModel.getMedID();		
		medPrescriptionDTO.PrescriptionID = medPrescriptionModel.getPrescriptionId();
		medPrescriptionDTO.PrescriptionGUID = medPrescriptionModel.getPrescriptionGuid();
		medPrescriptionDTO.RowVersionID = medPrescriptionModel.getRowVersionID();
		medPrescriptionDTO.MedDosageFormId = medPrescriptionModel.getMedDosageFormId();
		
		medPrescriptionDTO.MedStartDate = medPrescriptionModel.getMedStartDate();
		
		medPrescriptionDTO.CurrentCalendarDate= medPrescriptionModel.getCurrentCalendarDate();
		
		medPrescriptionDTO.MedPrescriptionFrequencyTypeID = medPrescriptionModel.getMedPrescriptionFrequencyTypeID();
		medPrescriptionDTO.AsNeededPrescribedDose = medPrescriptionModel.getAsNeededPrescribedDose();		
		medPrescriptionDTO.ReasonID = medPrescriptionModel.getReasonID();
		medPrescriptionDTO.ReasonText = medPrescriptionModel.getReasonText();
	
		medPrescriptionDTO.InsulinType = medPrescriptionModel.getInsulinType();
		// The BG unit comes from the app-wide setting at conversion time, not from the model.
		medPrescriptionDTO.BGUomID = AppSupportResource.GetBgUnitId();
		
		// A null day list on the model yields an empty list in the DTO rather than null; the
		// values are copied in their original order.
		IIntList weeklyAdminDay = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateIntList();

		if (medPrescriptionModel.getWeeklyAdminDayList() != null) {
			for (int j = 0; j<medPrescriptionModel.getWeeklyAdminDayList().Count(); j++) {
				weeklyAdminDay.AddItem(medPrescriptionModel.getWeeklyAdminDayList().GetItem(j));
			}
		}
		medPrescriptionDTO.WeeklyAdminDayList = weeklyAdminDay;

		IIntList monthlyAdminDay = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateIntList();

		if(medPrescriptionModel.getMonthlyAdminDayList() != null){
			for(int k=0; k<medPrescriptionModel.getMonthlyAdminDayList().Count(); k++){
				monthlyAdminDay.AddItem(medPrescriptionModel.getMonthlyAdminDayList().GetItem(k));
			}
		}
		medPrescriptionDTO.MonthlyAdminDayList = monthlyAdminDay;

		// The dosage list is always created, so MedPrescriptionDosageList is an empty list, not
		// null, when the model has no dosages or only empty ones.
		IWDObjectList prescriptionDosageDTOList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
		if (medPrescriptionModel.getMedPrescriptionDosageList() != null) {
			for (int dosageIndex = 0; dosageIndex < medPrescriptionModel.getMedPrescriptionDosageList().Count(); dosageIndex++) {
				MedPrescriptionDosageModel presrcriptionDosageModel = (MedPrescriptionDosageModel) medPrescriptionModel.getMedPrescriptionDosageList().GetItem(dosageIndex);

				// Rows that report themselves empty are dropped, so four rows with one empty one
				// produce three DosageDTOs.
				if(presrcriptionDosageModel.IsModelEmpty()){
					continue;
				}

				MedPrescriptionDosageDTO medPrescriptionDosageDTO = new MedPrescriptionDosageDTO();
				medPrescriptionDosageDTO.DailyScheduleRowVersionID =  presrcriptionDosageModel.getDailyScheduleRowVersionID();
				// The four dose-type flags are converted to 1 or 0 independently; nothing here
				// enforces that exactly one of them is set.
				medPrescriptionDosageDTO.IsFixedDose = (presrcriptionDosageModel.isFixedDose())?1:0;
				medPrescriptionDosageDTO.IsICRDose = (presrcriptionDosageModel.isICRDose())?1:0;
				medPrescriptionDosageDTO.IsCorrectionFactorDose = (presrcriptionDosageModel.isCorrectionFactorDose())?1:0;
				medPrescriptionDosageDTO.IsSlidingScaleDose = (presrcriptionDosageModel.isSlidingScaleDose())?1:0;
				medPrescriptionDosageDTO.MedAdministrationTime = presrcriptionDosageModel.getMedAdministrationTime();
				medPrescriptionDosageDTO.MedAdministrationTimeLabelID = presrcriptionDosageModel.getMedAdministrationTimeLabelID();
				medPrescriptionDosageDTO.FixedAmount = presrcriptionDosageModel.getFixedAmount();

				// ICR carbs and amount are sent only when an insulin-to-carb ratio exists;
				// otherwise those DTO fields keep their defaults.
				if(presrcriptionDosageModel.getInsulinToCarbRatio()!=null){
					medPrescriptionDosageDTO.ICRCarbs = presrcriptionDosageModel.getInsulinToCarbRatio().GetCarbValue();
					medPrescriptionDosageDTO.ICRAmount = presrcriptionDosageModel.getInsulinToCarbRatio().GetMedDose();
				}

				// Correction dose, correction and threshold are set together from one correction
				// factor object, or not at all.
				if(presrcriptionDosageModel.getCorrectionFactor()!=null){
					medPrescriptionDosageDTO.BGCorrectionDose = presrcriptionDosageModel.getCorrectionFactor().GetMedDose();
					medPrescriptionDosageDTO.BGCorrection = presrcriptionDosageModel.getCorrectionFactor().GetBgCorrection();
					medPrescriptionDosageDTO.BGThreshold = presrcriptionDosageModel.getCorrectionFactor().GetBgThreshold();
				}
			
				medPrescriptionDosageDTO.IsReminderOn = (presrcriptionDosageModel.getIsReminderOn())?1:0;
				medPrescriptionDosageDTO.ScheduledSlot = presrcriptionDosageModel.getPrescribedSlotId();

				//sliding scale
				IWDObjectList slidingScaleItemList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
				if(presrcriptionDosageModel.getSlidingScale() != null)
				{
					// Each sliding scale band is copied with its lower BG, upper BG and dose, in
					// index order.
					for (int slidingScaleIndex = 0; slidingScaleIndex < presrcriptionDosageModel.getSlidingScale().GetSlidingScaleItemCount(); slidingScaleIndex++) {
						SlidingScaleItem slidingscaleitem = presrcriptionDosageModel.getSlidingScale().GetSlidingScaleItem(slidingScaleIndex);

						SlidingScaleDoseDTO slidingscaleDosedto = new SlidingScaleDoseDTO();
						slidingscaleDosedto.LowerBG = slidingscaleitem.GetLowerBG();
						slidingscaleDosedto.UpperBG = slidingscaleitem.GetUpperBG();
						slidingscaleDosedto.MedDose = slidingscaleitem.GetMedDose();
						slidingScaleItemList.AddItem(slidingscaleDosedto);
					}

					medPrescriptionDosageDTO.SlidingScaleItemList = slidingScaleItemList;
				}					

				prescriptionDosageDTOList.AddItem(medPrescriptionDosageDTO);
			}
		}

		// The check-in message id is sent only for obesity medications, GLP-1 or not, whose
		// check-in is applicable; because of short-circuiting, the enricher is not queried for
		// other medications. In every other case the field is set to null.
		if((Medication.IsObesityGLP1Medication(medPrescriptionModel.getMedNameId()) || Medication.IsObesityNonGLP1Medication(medPrescriptionModel.getMedNameId()))
				&& DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher().isMedCheckInMessageIsApplicable(medPrescriptionModel)){
			medPrescriptionDTO.MedCheckInMessageId = medPrescriptionModel.getApplicableMedCheckInMessageId();
		}else{
			medPrescriptionDTO.MedCheckInMessageId = null;
		}
		// Whether an Rx should be requested is a model decision sent as 1 or 0.
		medPrescriptionDTO.RequestRx = medPrescriptionModel.shouldRxBeRequested()?1:0;
		medPrescriptionDTO.MedPrescriptionDosageList = prescriptionDosageDTOList;
		medPrescriptionDTO.ImportedMedicationID = medPrescriptionModel.getImportedMedicationID();
		medPrescriptionDTO.ImportedMedicationRowVersionID = medPrescriptionModel.getImportedMedicationRowVersionID();

		return medPrescriptionDTO;
	}
	
	/**
	 * Copies medication reference data field by field, with the metabolic flag sent as 1 or 0.
	 */
	public MedicationDTO ConvertToMedicationDTO(DiabetesMedication medication)
	{
		MedicationDTO dto = new MedicationDTO();
		dto.MedId = medication.GetMedId();
		dto.MedNameID = medication.GetMedNameId();
		dto.MedName = medication.GetName();
		dto.MedStrength = medication.GetStrength();
		dto.MedStrengthUOM = medication.GetStrengthUOM();
		dto.IsMetabolic = (medication.IsMetabolic()?1:0);
		dto.MedClassId = medication.GetMedClassId();
		dto.MedCategoryId = medication.GetCategoryId();
		dto.MaxSingleDose = medication.GetMaxSingleDose();
		dto.MaxDailyDose = medication.GetMaxDailyDose();
		dto.DoseUOM = medication.GetDosageUOM();
		dto.MedPrescriptionRoute = medication.GetRoute();
		dto.MedPrescriptionRouteLayman = medication.GetRouteLayman();
		dto.MedDosageForm = medication.GetDosageForm();
		
		dto.InsulinType = medication.getInsulinType();
		
		return dto;
	}

	/**
	 * Converts a domain prescription together with its doses and frequency. The medication, start
	 * date and frequency are dereferenced directly, so they must be non-null; the created and
	 * discontinued dates are optional.
	 */
	public PrescriptionDTO ConvertToPrescriptionDTO(MedPrescription prescription)
	{
		PrescriptionDTO prescriptionDTO = new PrescriptionDTO();
		prescriptionDTO.PrescriptionGuid = prescription.GetPrescriptionGuid();
		prescriptionDTO.PrescriptionId = prescription.GetPrescriptionId();
		prescriptionDTO.RowVersionID = prescription.GetRowVersionID();
		prescriptionDTO.MedDosageFormId = prescription.GetMedDosageFormId();
		// With no created date, CreatedDate keeps the DTO default.
		if(prescription.GetCreatedDateTime() != null)
		{
			prescriptionDTO.CreatedDate = prescription.GetCreatedDateTime().GetTimeInMilliseconds();
		}

		prescriptionDTO.StartDate = prescription.GetStartDate().GetTimeInMilliseconds();
		// The discontinued date, reason id and reason text are sent together only when a
		// discontinued date exists; a reason without a date is not sent.
		if(prescription.GetDisContinuedDate() != null)
		{
			prescriptionDTO.DiscontinuedDate= prescription.GetDisContinuedDate().GetTimeInMilliseconds();
			prescriptionDTO.DiscontinuedReasonID = prescription.GetDiscontinuedReasonID();
			prescriptionDTO.DiscontinuedReasonText = prescription.GetDiscontinuedReason();
		}

		
		prescriptionDTO.Note = prescription.GetNote();		
		// Only the medication's name and strength are copied, not the full MedicationDTO produced
		// by ConvertToMedicationDTO.
		prescriptionDTO.MedName = prescription.GetMedication().GetName();		
		prescriptionDTO.MedStrength = prescription.GetMedication().GetStrength();	
		prescriptionDTO.PrescriptionStatus = prescription.GetPrescriptionStatus();
		IWDObjectList doseDTOList = MobilePlatformFactoryLocator.GetMobilePlatformFactory().CreateWDObjectList();
		Dose doseItem = null;
		DoseDTO doseDTO = null;
		// Doses are copied in index order, each with its admin time in minutes, its reminder flag
		// as 1 or 0 and its row version.
		for(int i=0;i<prescription.GetDoseItemCount();i++)
		{
			doseItem = prescription.GetDoseItem(i);
			doseDTO = new DoseDTO();
			doseDTO.PrescriptionAdminTimeInMins = doseItem.GetPrescriptionAdminTime();			
			doseDTO.IsReminderOn = (doseItem.IsReminderOn()?1:0);
			doseDTO.RowVersionID = doseItem.GetRowVersionID();
			doseDTOList.AddItem(doseDTO);
		}
		
		prescriptionDTO.DoseList = doseDTOList;
		

		// The frequency is reduced to its expression and its type, which is sent as FrequencyId.
		MedicationFrequencyDTO pFreqDTO = new MedicationFrequencyDTO();
		pFreqDTO.Expression = prescription.GetFrequency().GetExpression();
		pFreqDTO.FrequencyId = prescription.GetFrequency().GetType();
		prescriptionDTO.MedFrequency = pFreqDTO;

		return prescriptionDTO;
	}
}
