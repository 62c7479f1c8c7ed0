/*
 * Turns sync DTOs into diabetes domain objects: finger-stick and CGM glucose readings, carbs with
 * their food items, exercise, steps, sleep, water, fruits, vegetables, notes, medication
 * administrations, prescriptions, medications, BG target tables, meal schedules and graph points.
 * Timed DTOs carry a DateTimeInfoDTO whose Unix milliseconds become an IDateTime through the
 * platform factory, while its Olson id and minute offset are copied alongside.
 * ConvertToDiabetesElogEntry is the composite path, calling the single-entry converters and
 * collecting their results into one entry. Prescription and administration conversion also read
 * stored medication and prescription records to fill in details the DTOs reference only by id.
 */
package com.selritra.mobile.diabetes.sync;

import com.selritra.domain.core.medication.AsNeeded;
import com.selritra.domain.core.medication.InsulinOnBoard;
import com.selritra.domain.core.medication.MedPrescription;
import com.selritra.domain.core.medication.Medication;
import com.selritra.domain.core.medication.Miscellaneous;
import com.selritra.domain.core.medication.Other;
import com.selritra.domain.core.medication.RecordedEarlier;
import com.selritra.domain.core.recurrence.Daily;
import com.selritra.domain.core.recurrence.EveryTwoWeeks;
import com.selritra.domain.core.recurrence.Frequency;
import com.selritra.domain.core.recurrence.Monthly;
import com.selritra.domain.core.recurrence.Weekly;
import com.selritra.domain.core.recurrence.Yearly;
import com.selritra.domain.diabetes.elog.BGRetest;
import com.selritra.domain.diabetes.elog.BGSlab;
import com.selritra.domain.diabetes.elog.BGTargetContainer;
import com.selritra.domain.diabetes.elog.BGTargets;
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
import com.selritra.domain.diabetes.elog.cgm.CGMBGSlab;
import com.selritra.domain.diabetes.elog.cgm.CGMBGTargets;
import com.selritra.domain.diabetes.elog.cgm.Glucose;
import com.selritra.domain.diabetes.elog.feedback.FeedbackMessageContent;
import com.selritra.domain.diabetes.medication.CorrectionFactor;
import com.selritra.domain.diabetes.medication.DiabetesDose;
import com.selritra.domain.diabetes.medication.DiabetesMedPrescription;
import com.selritra.domain.diabetes.medication.DiabetesMedication;
import com.selritra.domain.diabetes.medication.InsulinToCarbRatio;
import com.selritra.domain.diabetes.medication.SlidingScale;
import com.selritra.domain.diabetes.medication.SlidingScaleItem;
import com.selritra.domain.diabetes.titration.model.MealSchedule;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IStringService;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.InvalidDataException;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;
import com.selritra.mobile.diabetes.medication.MedicationAdministration;
import com.selritra.mobile.diabetes.sync.dtos.BgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.BloodGlucoseReadingTypesDTO;
import com.selritra.mobile.diabetes.sync.dtos.BloodGlucoseSlabsDTO;
import com.selritra.mobile.diabetes.sync.dtos.BloodGlucoseTargetsLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.CGMBgEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.CGMBloodGlucoseSlabsDTO;
import com.selritra.mobile.diabetes.sync.dtos.CGMBloodGlucoseTargetsLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.CarbsEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.CommentEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.CommentEntryFreeTextDTO;
import com.selritra.mobile.diabetes.sync.dtos.CorrectionFactorDoseDTO;
import com.selritra.mobile.diabetes.sync.dtos.DoseDTO;
import com.selritra.mobile.diabetes.sync.dtos.ELOGEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogCarbImageDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogFoodItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogFruitDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogVegetableDTO;
import com.selritra.mobile.diabetes.sync.dtos.ElogWaterDTO;
import com.selritra.mobile.diabetes.sync.dtos.ExerciseEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.FeedbackMessageResponseUnitDTO;
import com.selritra.mobile.diabetes.sync.dtos.GetGraphableEntryListQueryDTO;
import com.selritra.mobile.diabetes.sync.dtos.InsulinToCarbRatioDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealItemDTO;
import com.selritra.mobile.diabetes.sync.dtos.MealScheduleLookUpDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedEntryDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedicationDTO;
import com.selritra.mobile.diabetes.sync.dtos.MedicationFrequencyDTO;
import com.selritra.mobile.diabetes.sync.dtos.PrescriptionDTO;
import com.selritra.mobile.diabetes.sync.dtos.SleepDTO;
import com.selritra.mobile.diabetes.sync.dtos.SlidingScaleDoseDTO;
import com.selritra.mobile.diabetes.sync.dtos.StepDTO;
import com.selritra.mobile.diabetes.viewmodel.graphs.GraphableEntry;

public class DtoToDomainObjectConverter {	
	/**
	 * Supplies the IDateTime instances, entity lists and string service used by the converters; it
	 * is resolved once in the constructor and shared by every conversion.
	 */
	private final IPlatformFactory platformFactory;
	/**
	 * Used only to reach the logger when a dose, correction factor or exercise throws a
	 * DomainException.
	 */
	private final IMobilePlatformFactory mobilePlatformFactory;
	
	/**
	 * Both factories are taken from their global locators at construction, so the locators must be
	 * set up before a converter is created.
	 */
	public DtoToDomainObjectConverter() {
		platformFactory = PlatformFactoryLocator.GetPlatformFactory();
		mobilePlatformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
	}
		
	/**
	 * Maps a finger-stick BG DTO into a BloodGlucose. A null DTO returns null, and an
	 * InvalidDataException from the constructor or any setter also yields null rather than a
	 * partly built reading. ObservationDateTime is dereferenced without a check, so it must be
	 * present.
	 */
	public BloodGlucose ConvertToBloodGlucose(BgEntryDTO bgEntryDto) {
		if(bgEntryDto == null) {
			return null;
		}
		BloodGlucose bg = null;
		double bgValue = bgEntryDto.BGValue;
		int afterMealTimeSlot = bgEntryDto.AfterMealTimeSlot;
		DateTimeInfoDTO dtObservationDateTime = bgEntryDto.ObservationDateTime;
		// Only the observation's milliseconds become an IDateTime; its zone id and offset travel
		// separately to the constructor.
		IDateTime observationDateTime = platformFactory.CreateDateTime(dtObservationDateTime.UnixTimeStampInMillis);
		// EntryDateTime is passed to CreateDateTime directly rather than through a
		// DateTimeInfoDTO.
		IDateTime entryDateTime = platformFactory.CreateDateTime(bgEntryDto.EntryDateTime);
		int activityType = bgEntryDto.ActivityTypeId;
		String parentEntryId = bgEntryDto.ParentEntryId;
		int status = bgEntryDto.ObservationStatus;
		int sourceType = bgEntryDto.EntrySourceId;
		String timeZoneId = dtObservationDateTime.OlsonId;
		int timeZoneOffset = dtObservationDateTime.TimeZoneOffsetInMins;
		String createdBy = bgEntryDto.CreatedBy;
		long patientId = bgEntryDto.PatientId;

		try {
			// The first constructor argument is 0; the DTO's patient id is applied afterwards
			// through SetPatientId.
			bg = new BloodGlucose(0, observationDateTime, createdBy, sourceType, timeZoneOffset, 
					timeZoneId, activityType, bgValue, bgEntryDto.UOM, afterMealTimeSlot);
			bg.SetActualBloodGlucose(bgEntryDto.ActualBGValue);
			// BgCode is narrowed to short, so values beyond the short range wrap, e.g. 40000
			// becomes -25536.
			bg.SetBgCode((short)bgEntryDto.BgCode);
			bg.SetEntryDateTime(entryDateTime);
			bg.SetParentEntryId(parentEntryId);
			bg.SetStatus(status);
			bg.SetPatientId(patientId);
			// The integer flag maps to true only when it equals 1; 0, 2 or -1 all give false.
			bg.SetFeedbackShown(bgEntryDto.IsFeedbackShown == 1);
			bg.SetMeterType(bgEntryDto.MeterType);
			long recheckStartTime = bgEntryDto.BGRecheckStartTime;
			// A retest is attached only for a positive start time: BGRecheckStartTime 0 leaves the
			// reading without a BGRetest, while a positive millisecond timestamp together with
			// BGRecheckDuration builds one.
			if(recheckStartTime > 0) {
				
				long recheckDuration = bgEntryDto.BGRecheckDuration;
				IDateTime startTime = platformFactory.CreateDateTime(recheckStartTime);
				BGRetest retest = new BGRetest(startTime, recheckDuration);
				bg.SetBgRetest(retest);
			}
			
			bg.SetEntryId(bgEntryDto.EntryId);
			bg.SetExternalEntryId(bgEntryDto.ExternalEntryID);
	
		} catch (InvalidDataException e) {
			return null;
		}
		return bg;
	}
	
	/**
	 * Converts an eLog food item DTO with its observation metadata and the full nutrient set.
	 * There is no null check, so a null DTO or null ObservationDateTime fails before the try. An
	 * InvalidDataException is discarded: the result is null if the constructor threw, otherwise
	 * the item with the setters applied up to the one that threw.
	 */
	public FoodItem ConvertToFoodItem(ElogFoodItemDTO foodItemDto) {
		FoodItem food = null;
		DateTimeInfoDTO dtObservationDateTime = foodItemDto.ObservationDateTime;
		IDateTime observationDateTime = platformFactory.CreateDateTime(dtObservationDateTime.UnixTimeStampInMillis);
		IDateTime entryDateTime = platformFactory.CreateDateTime(foodItemDto.EntryDateTime);
		
		try {
			// Food id, name, carbs and external source id go to the constructor; every other field
			// is applied through setters.
			food = new FoodItem(foodItemDto.FoodId,
					foodItemDto.FoodName, foodItemDto.Carbs, foodItemDto.ExternalSourceID);
			food.SetPatientId(foodItemDto.PatientId);
			food.SetObservationDateTime(observationDateTime);
			food.SetCreatedBy(foodItemDto.CreatedBy);
			food.SetSourceType(foodItemDto.EntrySourceId);
			food.SetTimeZoneOffsetInMinutes(dtObservationDateTime.TimeZoneOffsetInMins);
			food.SetTimeZoneId(dtObservationDateTime.OlsonId);
			food.SetActivityTypeId(foodItemDto.ActivityTypeId);
			food.SetDefaultServingSize(foodItemDto.DefaultServingSize);
			food.SetServingsConsumed(foodItemDto.ServingsConsumed);
			food.SetServingType(foodItemDto.ServingType);
			food.SetCalories(foodItemDto.Calories);
			food.SetSodium(foodItemDto.Sodium);
			food.SetFat(foodItemDto.Fat);
			food.SetProtien(foodItemDto.Protein);
			food.SetFiber(foodItemDto.Fiber);
			food.SetSaturatedFat(foodItemDto.SaturatedFat);
			food.SetMonoUnSaturatedFat(foodItemDto.MonoUnSaturatedFat);
			food.SetPolyUnSaturatedFat(foodItemDto.PolyUnSaturatedFat);
			food.SetPotassium(foodItemDto.Potassium);
			food.SetSugar(foodItemDto.Sugar);
			food.SetTransFat(foodItemDto.TransFat);
			food.SetCholestrol(foodItemDto.Cholestrol);
			food.SetEntryDateTime(entryDateTime);
			food.SetFoodItemImageId(foodItemDto.FoodImageId);
			food.SetEntryId(foodItemDto.EntryId);
		} catch (InvalidDataException e) {
		}
		return food;		
	}
	
	/**
	 * Converts a meal item DTO into a FoodItem with its image id, serving data and only calories,
	 * sodium, fat, protein, fiber and saturated fat; no observation time, patient or source fields
	 * are set. An InvalidDataException is discarded, returning null or the partly set item.
	 */
	public FoodItem ConvertToFoodItem(MealItemDTO mealItemDTO) {
		FoodItem item = null;
		try {
			item = new FoodItem(mealItemDTO.FoodId, mealItemDTO.FoodName, mealItemDTO.Carbs, mealItemDTO.ExternalSourceID);
			item.SetFoodItemImageId(mealItemDTO.FoodItemImageID);
			item.SetDefaultServingSize(mealItemDTO.DefaultServingSize);
			item.SetServingsConsumed(mealItemDTO.ServingsConsumed);
			item.SetServingType(mealItemDTO.ServingType);
			item.SetCalories(mealItemDTO.Calories);
			item.SetSodium(mealItemDTO.Sodium);
			item.SetFat(mealItemDTO.Fat);
			item.SetProtien(mealItemDTO.Protein);
			item.SetFiber(mealItemDTO.Fiber);
			item.SetSaturatedFat(mealItemDTO.SaturatedFat);
		} catch (InvalidDataException e) {
		}
		return item;
		
	}

	/**
	 * CGM counterpart of the finger-stick conversion: the same field mapping plus the CGM device
	 * id, without copying ExternalEntryID. A null DTO or an InvalidDataException gives null, and
	 * ObservationDateTime must be present.
	 */
	public BloodGlucose ConvertToBloodGlucose(CGMBgEntryDTO bgEntryDto) {
		if(bgEntryDto == null) {
			return null;
		}
		BloodGlucose bg = null;
		double bgValue = bgEntryDto.BGValue;
		DateTimeInfoDTO dtObservationDateTime = bgEntryDto.ObservationDateTime;
		IDateTime observationDateTime = platformFactory.CreateDateTime(dtObservationDateTime.UnixTimeStampInMillis);
		IDateTime entryDateTime = platformFactory.CreateDateTime(bgEntryDto.EntryDateTime);
		int activityType = bgEntryDto.ActivityTypeId;
		String parentEntryId = bgEntryDto.ParentEntryId;
		int status = bgEntryDto.ObservationStatus;
		int sourceType = bgEntryDto.EntrySourceId;
		String timeZoneId = dtObservationDateTime.OlsonId;
		int timeZoneOffset = dtObservationDateTime.TimeZoneOffsetInMins;
		String createdBy = bgEntryDto.CreatedBy;
		long patientId = bgEntryDto.PatientId;

		try {
			// The after-meal time slot is passed as 0 for CGM readings.
			bg = new BloodGlucose(0, observationDateTime, createdBy, sourceType, timeZoneOffset, 
					timeZoneId, activityType, bgValue, bgEntryDto.UOM, 0);
			bg.SetActualBloodGlucose(bgEntryDto.ActualBGValue);
			bg.SetBgCode((short)bgEntryDto.BgCode);
			bg.SetEntryDateTime(entryDateTime);
			bg.SetParentEntryId(parentEntryId);
			bg.SetStatus(status);
			bg.SetPatientId(patientId);
			bg.SetFeedbackShown(bgEntryDto.IsFeedbackShown == 1);
			bg.SetMeterType(bgEntryDto.MeterType);
			bg.SetCgmDeviceId(bgEntryDto.deviceIdCGM);
			long recheckStartTime = bgEntryDto.BGRecheckStartTime;
			// As on the finger-stick path, the retest window is built only when its start time is
			// positive.
			if(recheckStartTime > 0) {
				
				long recheckDuration = bgEntryDto.BGRecheckDuration;
				IDateTime startTime = platformFactory.CreateDateTime(recheckStartTime);
				BGRetest retest = new BGRetest(startTime, recheckDuration);
				bg.SetBgRetest(retest);
			}
			bg.SetEntryId(bgEntryDto.EntryId);
	
		} catch (InvalidDataException e) {
			return null;
		}
		return bg;
	}
	
	/**
	 * Builds the entry's food image from the image DTO's picture string, status and entry id, but
	 * takes patient, creator, observation time, source, zone and activity type from the entry's
	 * getters. The entry date is set to the observation time. A DomainException is discarded,
	 * leaving null or the partly configured image.
	 */
	private FoodImage createFoodImage(ElogCarbImageDTO foodImageDto, DiabetesElogEntry entry) {
		if(foodImageDto == null) {
			return null;
		}
		
		FoodImage foodImage = null;
		String createdBy = entry.GetCreatedBy();
		long patientId = entry.GetPatientId();
		IDateTime observationDateTime = entry.GetObservationDateTime();
		int sourceType = entry.GetSourceType();
		int timeZoneOffset = entry.GetTimeZoneOffsetInMinutes();
		String timeZoneId = entry.GetTimeZoneId();
		int activityTypeId = entry.GetActivityTypeId();
		String imageString = foodImageDto.CarbImage;
		
		try {
			foodImage = new FoodImage(patientId, observationDateTime, createdBy, 
					sourceType, timeZoneOffset, timeZoneId, activityTypeId, imageString);
			foodImage.SetEntryDateTime(observationDateTime);
			foodImage.SetStatus(foodImageDto.ObservationStatus);
			foodImage.SetEntryId(foodImageDto.EntryId);
		} catch (DomainException e) {
		}
		
		return foodImage;
	}
	
	/**
	 * The helper takes lower then upper, but hands BGSlab's constructor the upper limit first,
	 * then the lower, then the id; the char carb indicator becomes a one-character string, e.g.
	 * 'A' becomes "A".
	 */
	private BGSlab createBgSlab(int id, double medLow, double medHigh, boolean recheckFlag, char carbInd,int afterMeal){
		
		return new BGSlab(medHigh, medLow, id, recheckFlag, String.valueOf(carbInd),afterMeal);
	}
	
	/**
	 * Passes lower limit, upper limit and id straight through in that order.
	 */
	private CGMBGSlab createCgmBgSlab(double medLow, double medHigh, int id){
		
		return new CGMBGSlab(medLow, medHigh, id);
	}
	
	/**
	 * Creates an empty target set tagged with its reading-type id; the caller adds the slabs.
	 */
	private BGTargets createBgTargets(int activityTypeId) {
		
		BGTargets targets = new BGTargets();
		targets.SetActivityTypeID(activityTypeId);
		
		return targets;
	}

	/**
	 * Builds the BG target table: one BGTargets per reading type, each holding that type's slabs
	 * in DTO order, plus the exercise minutes. BGReadingTypes and each BGSlabs list are iterated
	 * without null checks, so they must be non-null; an empty list just yields a container or
	 * target set with nothing in it.
	 */
	public BGTargetContainer ConvertToBGTargetContainer(BloodGlucoseTargetsLookUpDTO targetsDto) {
		if(targetsDto == null) {
			return null;
		}
		BGTargetContainer container = new BGTargetContainer();
		int exerciseMinutes = targetsDto.ExerciseMinutes;
		container.SetExerciseMins(exerciseMinutes);
		IWDObjectList bgRdgList = targetsDto.BGReadingTypes;
		for(int i = 0; i < bgRdgList.Count(); ++i) {
			// Items are cast to the reading-type DTO, so the list must hold only that type.
			BloodGlucoseReadingTypesDTO bgRdgsDto = (BloodGlucoseReadingTypesDTO)bgRdgList.GetItem(i);
			int activityTypeId = bgRdgsDto.ReadingTypeId;
			BGTargets targets = createBgTargets(activityTypeId);
			IWDObjectList bgSlabList = bgRdgsDto.BGSlabs;
			for(int j = 0; j < bgSlabList.Count(); ++j) {
				BloodGlucoseSlabsDTO bgSlabDto = (BloodGlucoseSlabsDTO)bgSlabList.GetItem(j);
				char carbInd = bgSlabDto.CarbIndicator;
				int sectionId = bgSlabDto.SectionId;
				double lowerLimit = bgSlabDto.BGLowerLimit;
				double upperLimit = bgSlabDto.BGUpperLimit;
				// Any nonzero recheck flag counts as set, e.g. 2 gives true.
				boolean recheckFlag = bgSlabDto.BGRecheckFlag == 0 ? false : true;
				int afterMeal = bgSlabDto.AfterMealTimeSlot;
				// The section id becomes the slab id.
				BGSlab slab = createBgSlab(sectionId, lowerLimit, upperLimit, recheckFlag, carbInd,afterMeal);
				targets.AddSlab(slab);
			}
			container.AddBgTargets(targets);
		}
		
		return container;
	}
	
	/**
	 * Builds CGM targets as a flat list of slabs, one per DTO slab in order, with no reading types
	 * involved. CGMBGSlabs must be non-null; a null DTO returns null.
	 */
	public CGMBGTargets ConvertToCGMBgTargets(CGMBloodGlucoseTargetsLookUpDTO targetsDto) {
		if(targetsDto == null) {
			return null;
		}
		CGMBGTargets bgTargets = new CGMBGTargets();
		IWDObjectList bgSlabList = targetsDto.CGMBGSlabs;
		for(int i = 0; i < bgSlabList.Count(); ++i) {
			CGMBloodGlucoseSlabsDTO bgSlabDto = (CGMBloodGlucoseSlabsDTO)bgSlabList.GetItem(i);
			int sectionId = bgSlabDto.SectionId;
			double lowerLimit = bgSlabDto.BGLowerLimit;
			double upperLimit = bgSlabDto.BGUpperLimit;
			CGMBGSlab slab = createCgmBgSlab(lowerLimit, upperLimit, sectionId);
			bgTargets.AddBgSlab(slab);
		}
		
		return bgTargets;
	}
	
	/**
	 * Converts a carbs entry and its optional food items. Items go through ConvertToFoodItem and
	 * null results are skipped, so the carbs can hold fewer items than the DTO. An
	 * InvalidDataException anywhere in the block discards the whole entry and returns null.
	 */
	public Carbs ConvertToCarbs(CarbsEntryDTO carbsEntryDTO) {
		if(carbsEntryDTO == null) {
			return null;
		}
		
		int carbsValue = carbsEntryDTO.CarbsValue;
		DateTimeInfoDTO dtObservationDateTime = carbsEntryDTO.ObservationDateTime;
		IDateTime observationDateTime = platformFactory.CreateDateTime(dtObservationDateTime.UnixTimeStampInMillis);
		IDateTime entryDateTime = platformFactory.CreateDateTime(carbsEntryDTO.EntryDateTime);
		int activityTypeId = carbsEntryDTO.ActivityTypeId;
		int status = carbsEntryDTO.ObservationStatus;
		int sourceType = carbsEntryDTO.EntrySourceId;
		String timeZoneId = dtObservationDateTime.OlsonId;
		int timeZoneOffset = dtObservationDateTime.TimeZoneOffsetInMins;
		String createdBy = carbsEntryDTO.CreatedBy;
		long patientId = carbsEntryDTO.PatientId;
		
		Carbs carbs = null;
		try {
			// The last constructor argument is null; food items are added below through the carbs'
			// own list.
			carbs = new Carbs(patientId, observationDateTime, createdBy, sourceType, timeZoneOffset, timeZoneId,
					activityTypeId, carbsValue, null);
			IWDObjectList foodItemList = carbsEntryDTO.ElogFoodItemList;
			// A missing food item list is allowed and leaves the carbs with no items.
			if(foodItemList != null) {
				for(int i = 0; i < foodItemList.Count(); ++i) {
					ElogFoodItemDTO foodItemDto = (ElogFoodItemDTO)foodItemList.GetItem(i);
					FoodItem foodItem = ConvertToFoodItem(foodItemDto);
					if(foodItem != null) {
						carbs.GetFoodItemList().AddItem(foodItem);
					}
				}
			}
			carbs.SetEntryDateTime(entryDateTime);
			carbs.SetStatus(status);
			// The previous observation time is kept as raw milliseconds, not converted to
			// IDateTime.
			carbs.SetOldObservationDateTime(carbsEntryDTO.OldUnixTimeStampInMillis);
			carbs.SetExternalSourceId(carbsEntryDTO.ExternalSourceID);
			carbs.SetPatientId(patientId);
			carbs.SetEntryId(carbsEntryDTO.EntryId);
		} catch (InvalidDataException e) {
			return null;
		}
		return carbs;
	}
	
	/**
	 * Assembles a full eLog entry keyed by the DTO's entry id. Each single part goes through its
	 * converter, which returns null for a missing DTO, so absent parts are set as null. Medication
	 * administrations and comments are collected into fresh entity lists: a null DTO list yields
	 * an empty list, and null conversions are dropped.
	 */
	public DiabetesElogEntry ConvertToDiabetesElogEntry(ELOGEntryDTO elogDto) {
		if(elogDto == null) {
			return null;
		}
		DiabetesElogEntry elog = new DiabetesElogEntry(elogDto.EntryId);
		elog.SetBloodGlucose(ConvertToBloodGlucose(elogDto.EBG));
		elog.SetCarbs(ConvertToCarbs(elogDto.ECarbs));
		elog.SetExercise(ConvertToExcercise(elogDto.EExercise));
		elog.SetSteps(ConvertToStepModel(elogDto.EStep));
		elog.SetSleep(ConvertToSleepModel(elogDto.ESleep));
		elog.SetWater(ConvertToWaterModel(elogDto.EWater));
		elog.SetFruits(ConvertToFruitsModel(elogDto.EFruit));
		elog.SetVegetables(ConvertToVegetablesModel(elogDto.EVegetable));
		
		IEntityList medAdminList = platformFactory.CreateEntityList();
		IWDObjectList entryMedAdminList = elogDto.EMedAdminstration;
		if(entryMedAdminList != null) {
			for(int i = 0; i < entryMedAdminList.Count(); ++i) {
				MedEntryDTO medEntryDto = (MedEntryDTO)entryMedAdminList.GetItem(i);
				MedicationAdministration medAdmin = ConvertToMedicationAdministration(medEntryDto);
				if(medAdmin != null) {
					medAdminList.AddItem(medAdmin);
				}
			}
		}
		elog.SetMedicationList(medAdminList);
		
		IWDObjectList entryNotesList = elogDto.EComments;
		IEntityList notesList = platformFactory.CreateEntityList();
		if(entryNotesList != null) {
			for(int i = 0; i < entryNotesList.Count(); ++i) {
				CommentEntryDTO noteDto = (CommentEntryDTO)entryNotesList.GetItem(i);
				Note note = ConvertToNote(noteDto);
				if(note != null) {
					notesList.AddItem(note);
				}
			}
		}
		elog.SetNotesList(notesList);
		// The free-text comment is optional; a null DTO sets a null comment.
		CommentEntryFreeTextDTO freeTextDto = elogDto.ECommentFreeText;
		elog.SetFreeTextComment(ConvertToFreeTextNote(freeTextDto));
		// Built from the entry's own getters for patient, creator, time, zone and activity, after
		// every other part has been set on the entry.
		elog.SetFoodImage(createFoodImage(elogDto.ECarbImage, elog));
		
		// Called only once every part, list and the image are in place.
		elog.PolulateCashedObjects();
		return elog;
	}
	
	/**
	 * Builds a prescription from per-dose scheduling and dosing rules, an optional frequency, the
	 * stored medication record, insulin-on-board settings and prescription metadata. A null DTO
	 * gives null. Domain errors for a single dose are logged, not thrown, so the prescription can
	 * come back with fewer doses than the DTO has.
	 */
	public DiabetesMedPrescription ConvertToDiabetesMedPrescription(PrescriptionDTO prescriptionDto) {
		if(prescriptionDto == null) {
			return null;
		}
		DiabetesMedPrescription medPrescription = new DiabetesMedPrescription();
		long disContinuedDate = prescriptionDto.DiscontinuedDate;
		// Zero or negative means not discontinued and leaves the date unset.
		if(disContinuedDate > 0) {
			IDateTime disContinuedDateTime = platformFactory.CreateDateTime(disContinuedDate);
			medPrescription.SetDisContinuedDate(disContinuedDateTime);
		}
		IWDObjectList doseList = prescriptionDto.DoseList;
		if(doseList != null) {			
			for(int i = 0; i < doseList.Count(); ++i) {
				DoseDTO doseDto = (DoseDTO)doseList.GetItem(i);
				// Each dose gets its own fresh Miscellaneous instance.
				Miscellaneous scheduleMiscellaneousItem = new Miscellaneous();
				DiabetesDose medDose = new DiabetesDose(scheduleMiscellaneousItem);
				medDose.SetScheduleSlotId(doseDto.LabelId);
				medDose.SetPrescribedSlotId((short)doseDto.ScheduledSlot);
				medDose.SetPrescriptionAdminTime(doseDto.PrescriptionAdminTimeInMins);
				medDose.SetReminderOn(doseDto.IsReminderOn);
				medDose.SetRowVersionID(doseDto.RowVersionID);
				double fixedAmount = doseDto.FixedAmount;
				// A positive fixed amount wins; an insulin-to-carb ratio is read only when it is 0
				// or less. For example FixedAmount 0 with ICR MedDose 1.0 and CarbValue 15 builds
				// InsulinToCarbRatio(1.0f, 15, misc), while FixedAmount 4 ignores any ICR.
				if(fixedAmount > 0) {
					medDose.SetFixedAmount((float)fixedAmount);
				} else {
					InsulinToCarbRatioDTO insulinToCarbRatioDto = doseDto.ICR;
					if(insulinToCarbRatioDto != null) {
						float medicationDose = (float)insulinToCarbRatioDto.MedDose;
						int carbValue = insulinToCarbRatioDto.CarbValue;
						Miscellaneous icrMisc = new Miscellaneous();
						InsulinToCarbRatio icr = new InsulinToCarbRatio(medicationDose, carbValue, icrMisc);
						medDose.SetInsulinToCarbRatio(icr);
					}
				}
				CorrectionFactorDoseDTO correctionFactorDoseDTO = doseDto.MedCorrectionFactor;
				// Correction factor and sliding scale are alternatives: a non-null correction
				// factor is used, and only otherwise is the sliding-scale list read. If the
				// CorrectionFactor constructor throws, the message is logged and the dose keeps no
				// BG dosing type.
				if(correctionFactorDoseDTO != null) {
					try {
						float medicationDose = (float)correctionFactorDoseDTO.MedDose;
						double bgCorrection = correctionFactorDoseDTO.BGCorrection;
						double bgThreshold = correctionFactorDoseDTO.BGThreshold;
						Miscellaneous misc = new Miscellaneous();
						CorrectionFactor cf = new CorrectionFactor(0, medicationDose, bgCorrection, bgThreshold, misc);
						double bgTarget = correctionFactorDoseDTO.BGTarget;
						// A BG target of 0 or below is treated as absent and not set.
						if(bgTarget > 0) {
							cf.SetBgTarget(bgTarget);
						}
						medDose.SetBgDosingType(cf);						
					} catch(DomainException e) {
						mobilePlatformFactory.GetLogger().Println(e.GetMessage());
					}
				} else {
					IWDObjectList slidingScaleDtoList = doseDto.SlidingScaleItems;
					if(slidingScaleDtoList != null) {
						Miscellaneous misc = new Miscellaneous();
						SlidingScale slidingScale = new SlidingScale(0, misc);
						// Items are added in DTO order with their lower and upper BG and dose; a
						// list with no items still sets an empty SlidingScale.
						for(int j = 0; j < slidingScaleDtoList.Count(); ++j) {
							SlidingScaleDoseDTO slidingScaleDto = (SlidingScaleDoseDTO)slidingScaleDtoList.GetItem(j);
							Miscellaneous ssMisc = new Miscellaneous();
							SlidingScaleItem ssItem = new SlidingScaleItem(0, ssMisc);
							ssItem.SetLowerBG(slidingScaleDto.LowerBG);
							ssItem.SetUpperBG(slidingScaleDto.UpperBG);
							ssItem.SetMedDose((float)slidingScaleDto.MedDose);
							slidingScale.AddSlidingScaleItem(ssItem);
						}
						medDose.SetBgDosingType(slidingScale);
					}
				}
										
				// If the prescription rejects the dose, the message is logged and that dose is
				// dropped while the loop continues.
				try {
					medPrescription.AddDoseItem(medDose);
				} catch (DomainException e) {
					mobilePlatformFactory.GetLogger().Println(e.GetMessage());
				}
			}
		}
		
		MedicationFrequencyDTO medFrequencyDto = prescriptionDto.MedFrequency;
		if(medFrequencyDto != null) {
			Frequency medFrequency = null;
			int frequencyId = medFrequencyDto.FrequencyId;
			// Frequency ids map as 1 Daily, 2 Weekly, 3 Monthly, 4 Yearly, 5 AsNeeded, 8 Other and
			// 10 EveryTwoWeeks, the weekly, monthly and two-weekly ones also getting a
			// Miscellaneous. Any other id, such as 6, leaves the frequency null, and that null is
			// still set on the prescription.
			switch(frequencyId) {
				case 1: medFrequency = new Daily();				
				break;
				case 2: Weekly weekly = new Weekly(); weekly.SetMiscellaneous(new Miscellaneous()); medFrequency = weekly;
				break;
				case 3: Monthly monthly = new Monthly(); monthly.SetMiscellaneous(new Miscellaneous());  medFrequency = monthly;
				break;
				case 4: medFrequency = new Yearly();				
				break;
				case 5: medFrequency = new AsNeeded();
				break;
				case 8: medFrequency = new Other();
				break;
				case 10: EveryTwoWeeks twoWeeks = new EveryTwoWeeks(); twoWeeks.SetMiscellaneous(new Miscellaneous()); medFrequency = twoWeeks;
				break;
			}
			// The expression is copied only for a recognized frequency id.
			if(medFrequency != null) {				
				medFrequency.SetExpression(medFrequencyDto.Expression);
			}
			medPrescription.SetFrequency(medFrequency);
		}	
		// The medication is read from the medication DAO by MedId rather than from the DTO; if the
		// record is null, ConvertToDiabetesMedication returns null and the prescription gets no
		// medication.
		DiabetesMedication med = ConvertToDiabetesMedication(DataAccessObjectFactoryLocator.getDataAccessObjectFactory()
				.getMedicationDAO().GetRecord(prescriptionDto.MedId));
		medPrescription.SetMedication(med);
		// Duration of insulin action and its offset come from the prescription DTO, narrowed from
		// double to float.
		InsulinOnBoard iob = new InsulinOnBoard();
		iob.SetDurationOfInsulinAction((float)prescriptionDto.DIA);
		iob.SetOffset((float)prescriptionDto.DIAOffset);
		medPrescription.SetInsulinOnBoard(iob);
		medPrescription.SetPrescriptionGuid(prescriptionDto.PrescriptionGuid);
		medPrescription.SetPrescriptionId(prescriptionDto.PrescriptionId);
		medPrescription.SetPrescriptionStatus(prescriptionDto.PrescriptionStatus);
		// The start date is created unconditionally, unlike the discontinued date.
		IDateTime startDate = platformFactory.CreateDateTime(prescriptionDto.StartDate);
		medPrescription.SetStartDate(startDate);
		medPrescription.SetValidationStatus(prescriptionDto.ValidationStatus);
		medPrescription.SetTakenReasonId(prescriptionDto.TakenReasonID);
		medPrescription.SetTakenReasonText(prescriptionDto.TakenReasonText);
		medPrescription.SetDiscontinuedReasonID(prescriptionDto.DiscontinuedReasonID);
		medPrescription.SetDiscontinuedReason(prescriptionDto.DiscontinuedReasonText);
		medPrescription.SetRowVersionID(prescriptionDto.RowVersionID);
		medPrescription.SetMedDosageFormId(prescriptionDto.MedDosageFormId);
		Miscellaneous misc = new Miscellaneous();
		medPrescription.SetMiscellaneous(misc);
		return medPrescription;
	}
	
	/**
	 * Copies a medication DTO field by field; null gives null. Max single and daily doses are
	 * narrowed to float, and any nonzero IsMetabolic maps to true.
	 */
	public DiabetesMedication ConvertToDiabetesMedication(MedicationDTO medicationDto) {
		if(medicationDto == null) {
			return null;
		}
		DiabetesMedication med = new DiabetesMedication();
		med.SetDosageUOM(medicationDto.DoseUOM);
		med.SetMaxSingleDose((float)medicationDto.MaxSingleDose);
		med.SetMaxDailyDose((float)medicationDto.MaxDailyDose);
		med.SetMedId(medicationDto.MedId);
		med.SetMedNameId(medicationDto.MedNameID);
		med.SetName(medicationDto.MedName);
		med.SetMedClassId(medicationDto.MedClassId);
		med.SetCategoryId(medicationDto.MedCategoryId);
		med.SetStrength(medicationDto.MedStrength);
		med.SetStrengthUOM(medicationDto.MedStrengthUOM);
		med.SetMetabolic(medicationDto.IsMetabolic == 0 ? false : true);
		med.SetRoute(medicationDto.MedPrescriptionRoute);
		med.SetRouteLayman(medicationDto.MedPrescriptionRouteLayman);
		med.SetDosageForm(medicationDto.MedDosageForm);
		med.setInsulinType(medicationDto.InsulinType);
		med.SetDurationOfInsulinAction(medicationDto.DIA);
		med.SetDurationOfInsulinActionOffset(medicationDto.DIAOffset);
		
		return med;
	}

	/**
	 * Picks the Exercise constructor by the calorie field. A value of exactly -1 selects the
	 * constructor taking activity type and time since exercise; any other value, for example
	 * 250.0, selects the one with calories burned and distance, which receives no activity type. A
	 * null DTO gives null.
	 */
	public Exercise ConvertToExcercise(ExerciseEntryDTO entryDTO) {
		if(entryDTO == null) {
			return null;
		}
		int duration = entryDTO.ExerciseDuration;
		int timeSinceExcercise = entryDTO.TimeSinceExercise;
		int intensity = entryDTO.ExerciseIntensity;
		int typeOfExcercise = entryDTO.ExerciseType;
		DateTimeInfoDTO dtObservationDateTime = entryDTO.ObservationDateTime;
		IDateTime observationDateTime = platformFactory.CreateDateTime(dtObservationDateTime.UnixTimeStampInMillis);
		IDateTime entryDateTime = platformFactory.CreateDateTime(entryDTO.EntryDateTime);
		int activityType = entryDTO.ActivityTypeId;
		int status = entryDTO.ObservationStatus;
		int sourceType = entryDTO.EntrySourceId;
		String timeZoneId = dtObservationDateTime.OlsonId;
		int timeZoneOffset = dtObservationDateTime.TimeZoneOffsetInMins;
		String createdBy = entryDTO.CreatedBy;
		long patientId = entryDTO.PatientId;
		double caloriesBurned = entryDTO.CaloriesBurnedInKiloCalories;
		double distanceMeters = entryDTO.DistanceInMeters;
		Exercise exercise = null;
		
		try {
			if(caloriesBurned != -1) {
				exercise = new Exercise(patientId, observationDateTime, createdBy, sourceType, timeZoneOffset,
						timeZoneId, duration, typeOfExcercise, intensity, caloriesBurned, distanceMeters);
			} else {
				exercise = new Exercise(patientId, observationDateTime, createdBy, sourceType, timeZoneOffset,
						timeZoneId, activityType, duration, typeOfExcercise, intensity, timeSinceExcercise);
			}
			exercise.SetEntryDateTime(entryDateTime);
			exercise.SetStatus(status);
			exercise.SetPatientId(patientId);
			exercise.SetEntryId(entryDTO.EntryId);
			exercise.SetHealthConnectMetaDataId(entryDTO.HealthConnectMetaDataId);
		} catch(DomainException e) {
			mobilePlatformFactory.GetLogger().Println(e.GetMessage());
		}
		return exercise;
	}
	
	/**
	 * Null input gives null; otherwise key, text and category go straight to the constructor.
	 */
	public FeedbackMessageContent ConvertToFeedbackMessageContent(FeedbackMessageResponseUnitDTO unitDto) {
		FeedbackMessageContent feedbackMessageContent = null;
		
		if(( unitDto != null)) {
			feedbackMessageContent = new FeedbackMessageContent(unitDto.MessageKey, unitDto.MessageContentText, unitDto.MessageCategory);
		}
	
		return feedbackMessageContent;
	}
	
	/**
	 * Converts the free-text comment; a null DTO gives null, and an InvalidDataException is
	 * discarded, returning null or the partly set note.
	 */
	public FreeTextNote ConvertToFreeTextNote(CommentEntryFreeTextDTO freeTextNoteDto) {
		if(freeTextNoteDto == null) {
			return null;
		}
		FreeTextNote freeTextNote = null;
		String note = freeTextNoteDto.CommentEntryFreeText;
		DateTimeInfoDTO dtObservationDateTime = freeTextNoteDto.ObservationDateTime;
		IDateTime observationDateTime = platformFactory.CreateDateTime(dtObservationDateTime.UnixTimeStampInMillis);
		IDateTime entryDateTime = platformFactory.CreateDateTime(freeTextNoteDto.EntryDateTime);
		int activityType = freeTextNoteDto.ActivityTypeId;
		int status = freeTextNoteDto.ObservationStatus;
		int sourceType = freeTextNoteDto.EntrySourceId;
		String timeZoneId = dtObservationDateTime.OlsonId;
		int timeZoneOffset = dtObservationDateTime.TimeZoneOffsetInMins;
		String createdBy = freeTextNoteDto.CreatedBy;
		long patientId = freeTextNoteDto.PatientId;
		
		try {
			freeTextNote = new FreeTextNote(0, observationDateTime, createdBy, sourceType, timeZoneOffset, timeZoneId,
					activityType, 23, note);
			freeTextNote.SetEntryDateTime(entryDateTime);
			freeTextNote.SetStatus(status);
			freeTextNote.SetPatientId(patientId);
			freeTextNote.SetEntryId(freeTextNoteDto.EntryId);
		} catch (InvalidDataException e) {
		}
		return freeTextNote;
	}
	
	/**
	 * Converts a fruit serving count. Source type comes from UpdateSourceId rather than
	 * EntrySourceId, and the entry date is set to the observation time because no entry time is
	 * read from the DTO. Exceptions from construction or setters are discarded.
	 */
	public Fruits ConvertToFruitsModel(ElogFruitDTO elogDto) {
		if(elogDto == null) {
			return null;
		}
		Fruits fruit = null;
		long patientId = elogDto.PatientId;
		DateTimeInfoDTO dtObservationDateTime = elogDto.ObservationDateTime;
		IDateTime obsDateTime = platformFactory.CreateDateTime(dtObservationDateTime.UnixTimeStampInMillis);
		String timeZoneId = dtObservationDateTime.OlsonId;
		int timeZoneOffsetInMin = dtObservationDateTime.TimeZoneOffsetInMins;
		String createdBy = elogDto.CreatedBy;
		int sourceType = elogDto.UpdateSourceId;
		int servingSize = elogDto.ServingSize;
		
		try {
			fruit = new Fruits(patientId, obsDateTime, createdBy, sourceType, 
					timeZoneOffsetInMin, timeZoneId, servingSize);
			fruit.SetStatus(elogDto.ObservationStatus);
			fruit.SetEntryDateTime(obsDateTime);
			fruit.SetEntryId(elogDto.EntryId);
		} catch (InvalidDataException e) {
		}
		return fruit;
		
	}
	
	/**
	 * Builds a CGM glucose point from the value and trend rate; apart from the device id, no
	 * status, entry id or entry time is set. A null DTO gives null.
	 */
	public Glucose ConvertToGlucose(CGMBgEntryDTO glucoseDTO) {
		if(glucoseDTO == null) {
			return null;
		}
		Glucose glucose = null;
		double glucoseValue = glucoseDTO.BGValue;
		DateTimeInfoDTO dateTimeInfo = glucoseDTO.ObservationDateTime;
		IDateTime observationDateTime = platformFactory.CreateDateTime(dateTimeInfo.UnixTimeStampInMillis);
		String timeZoneId = dateTimeInfo.OlsonId;
		int timeZoneOffsetInMin = dateTimeInfo.TimeZoneOffsetInMins;
		String createdBy = glucoseDTO.CreatedBy;
		int sourceType = glucoseDTO.EntrySourceId;
		long patientId = glucoseDTO.PatientId;
		double glucoseTrendRate = glucoseDTO.GlucoseTrendRate;
		glucose = new Glucose(patientId, observationDateTime, createdBy, sourceType, 
				timeZoneOffsetInMin, timeZoneId, glucoseValue, glucoseTrendRate);
		glucose.SetCgmDeviceId(glucoseDTO.deviceIdCGM);
		return glucose;
	}
	
	/**
	 * Converts a graph query row into a GraphableEntry. The DTO and its ObservationDateTime are
	 * used without null checks, and the meal entry type arrives as a string that is parsed to an
	 * int through the platform string service.
	 */
	public GraphableEntry ConvertToGraphableEntry(GetGraphableEntryListQueryDTO glucoseDTO) {
		GraphableEntry gEntry = null;
		long dateTime = glucoseDTO.ObservationDateTime.UnixTimeStampInMillis;
		IDateTime observationDateTime = platformFactory.CreateDateTime(dateTime);
		double glucoseValue = glucoseDTO.BGValue;
		String entryID = glucoseDTO.EntryId;
		int activityTypeId = glucoseDTO.ActivityTypeId;
		String olsonId = glucoseDTO.ObservationDateTime.OlsonId;
		int zoneOffsetInMins = glucoseDTO.ObservationDateTime.TimeZoneOffsetInMins;
		IStringService stringService = platformFactory.CreateStringService();
		int mealEntryType = stringService.ParseInt(glucoseDTO.MealEntryType);
		
		gEntry = new GraphableEntry(entryID, observationDateTime, olsonId, zoneOffsetInMins, glucoseValue, activityTypeId,mealEntryType);
		
		return gEntry;
	}
	
	/**
	 * Copies reading type and lower and upper limits into a new MealSchedule; the DTO must be
	 * non-null.
	 */
	public MealSchedule ConvertToMealSchedule(MealScheduleLookUpDTO mealScheduleLookUpDTO){
		MealSchedule mealSchedule = new MealSchedule();
		mealSchedule.SetReadingTypeId(mealScheduleLookUpDTO.ReadingTypeId);
		mealSchedule.SetLowerLimit(mealScheduleLookUpDTO.LowerLimit);
		mealSchedule.SetUpperLimit(mealScheduleLookUpDTO.UpperLimit);
		return mealSchedule;
	}
	
	/**
	 * Converts a medication administration DTO and enriches it with medication details from stored
	 * records. Null gives null. The DTO fields are copied first; then the prescription for
	 * PrescriptionId is looked up, and if none is returned the medication for MedicationId is
	 * tried instead.
	 */
	public MedicationAdministration ConvertToMedicationAdministration(MedEntryDTO medAdminDto) {
		if(medAdminDto == null) {
			return null;
		}
		MedicationAdministration medAdmin = null;
		int activityType = medAdminDto.ActivityTypeId;
		IDateTime entryDateTime = platformFactory.CreateDateTime(medAdminDto.EntryDateTime);
		int sourceType = medAdminDto.EntrySourceId;
		DateTimeInfoDTO dtObservationDateTime = medAdminDto.ObservationDateTime;
		IDateTime observationDateTime = platformFactory.CreateDateTime(dtObservationDateTime.UnixTimeStampInMillis);
		String administrationId = medAdminDto.MedAdminstrationId;
		int prescriptionAdminTimeInMinutes = medAdminDto.PrescriptionAdminTimeInMins;
		String prescriptionId = medAdminDto.PrescriptionId;
		int status = medAdminDto.Status;
		String timeZoneId = dtObservationDateTime.OlsonId;
		int timeZoneOffset = dtObservationDateTime.TimeZoneOffsetInMins;
		float value = (float)medAdminDto.Value;
		float foodInsulin = (float)medAdminDto.FoodInsulinDose;
		
		medAdmin = new MedicationAdministration();
		medAdmin.SetActivityType(activityType);
		medAdmin.SetObservationDateTime(observationDateTime);
		medAdmin.SetAdminId(administrationId);
		medAdmin.SetEntryDateTime(entryDateTime);
		medAdmin.SetPrescriptionAdminTime(prescriptionAdminTimeInMinutes);
		medAdmin.SetPrescriptionGuid(prescriptionId);
		medAdmin.SetStatus(status);
		// Negative amounts are skipped: a Value of -1 leaves the value unset while 0 is stored,
		// and FoodInsulinDose follows the same rule. The comparison is made after narrowing to
		// float.
		if(value >= 0) {
			medAdmin.SetValue(value);
		}
		
		if(foodInsulin >= 0) {
			medAdmin.SetFoodInsulin(foodInsulin);
		}
		
		medAdmin.SetTimeZoneId(timeZoneId);
		medAdmin.SetTimeZoneOffsetInMinutes(timeZoneOffset);
		medAdmin.SetSourceType(sourceType);
		medAdmin.SetCreatedBy(medAdminDto.CreatedBy);
		// ScheduledSlot feeds both the label id and the label slot, while the scheduled slot is
		// taken from AdministrationTimeLabelID.
		medAdmin.SetLabelId(medAdminDto.ScheduledSlot);
		medAdmin.SetPatientId(medAdminDto.PatientId);
		medAdmin.SetMedScheduledSlot(medAdminDto.AdministrationTimeLabelID);
		medAdmin.SetMedAdminSlot(medAdminDto.AdminSlot);
		medAdmin.SetMedLabelSlot(medAdminDto.ScheduledSlot);
		medAdmin.SetEntryId(medAdminDto.EntryId);
		medAdmin.SetExternalEntryId(medAdminDto.ExternalEntryID);
		medAdmin.SetCalculatorBGValue(medAdminDto.CalculatorBloodGlucose);
		medAdmin.SetCalculatorCarbsValue(medAdminDto.CalculatorCarbsValue);
		medAdmin.SetInsulinCalculatorUsageStatus(medAdminDto.InsulinCalculatorUsageStatus);
		medAdmin.SetTotalIOBValue(medAdminDto.TotalIOBValue);
			
		DiabetesQueryEnricher diabetesQueryEnricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
		MedPrescription medPrescription = diabetesQueryEnricher.RetrieveMedPrescription(prescriptionId);
		
		// With a prescription found, medication details come from its medication, which must be a
		// DiabetesMedication for the cast, and the prescription start and discontinued dates are
		// copied too. Otherwise the fallback lookup fills the same medication fields but no
		// prescription dates; if it also returns null, those fields stay unset.
		if(medPrescription != null) {	
			DiabetesMedication medication = (DiabetesMedication)medPrescription.GetMedication();
			String medicationName = medication.GetName();
			medAdmin.SetMedName(medicationName);
			int meClassId = medication.GetMedClassId();
			medAdmin.SetMedClassId(meClassId);
			int medicationCategoryId = medication.GetCategoryId();
			medAdmin.SetMedCategoryId(medicationCategoryId);
			IDateTime prescriptionStartDate = medPrescription.GetStartDate();
			medAdmin.SetPrescriptionStartDate(prescriptionStartDate);
			IDateTime prescriptionDiscontinuedDate = medPrescription.GetDisContinuedDate();
			medAdmin.SetPrescriptionDiscontinuedDate(prescriptionDiscontinuedDate);
			String insulinType = medication.getInsulinType();
			medAdmin.SetInsulinType(insulinType);
			medAdmin.SetMedicationId(medAdminDto.MedicationId);
			medAdmin.SetMedNameId(medication.GetMedNameId());
		} else {
			Medication medication = diabetesQueryEnricher.RetrieveMedication(medAdminDto.MedicationId);
			if(medication != null) {
				String medicationName = medication.GetName();
				medAdmin.SetMedName(medicationName);
				int meClassId = medication.GetMedClassId();
				medAdmin.SetMedClassId(meClassId);
				int medicationCategoryId = medication.GetCategoryId();
				medAdmin.SetMedCategoryId(medicationCategoryId);
				
				String insulinType = medication.getInsulinType();
				medAdmin.SetInsulinType(insulinType);
				medAdmin.SetMedicationId(medAdminDto.MedicationId);
				medAdmin.SetMedNameId(medication.GetMedNameId());
			}
		}		
		// The dosage form id is copied in every case, whichever lookup succeeded.
		medAdmin.SetMedDosageFormId(medAdminDto.MedDosageFormId);
		return medAdmin;
	}
	
	/**
	 * Converts a coded comment: CommentId becomes the note's id argument, the first constructor
	 * argument is 0 and the patient id is set afterwards. Any InvalidDataException gives null.
	 */
	public Note ConvertToNote(CommentEntryDTO noteDto) {
		if(noteDto == null) {
			return null;
		}
		
		Note note = null;
		int noteId = noteDto.CommentId;
		DateTimeInfoDTO dtObservationDateTime = noteDto.ObservationDateTime;
		IDateTime observationDateTime = platformFactory.CreateDateTime(dtObservationDateTime.UnixTimeStampInMillis);
		IDateTime entryDateTime = platformFactory.CreateDateTime(noteDto.EntryDateTime);
		int activityType = noteDto.ActivityTypeId;
		int status = noteDto.ObservationStatus;
		int sourceType = noteDto.EntrySourceId;
		String timeZoneId = dtObservationDateTime.OlsonId;
		int timeZoneOffset = dtObservationDateTime.TimeZoneOffsetInMins;
		String createdBy = noteDto.CreatedBy;
		long patientId = noteDto.PatientId;
		
		try {
			note = new Note(0, observationDateTime, createdBy, sourceType, timeZoneOffset, timeZoneId,
					activityType, noteId);
			note.SetEntryDateTime(entryDateTime);
			note.SetStatus(status);
			note.SetPatientId(patientId);
			note.SetEntryId(noteDto.EntryId);
		} catch (InvalidDataException e) {
			return null;
		}
		return note;
	}

	/**
	 * Builds a RecordedEarlier from an administration DTO and its prescription. Neither the DTO
	 * nor the prescription returned for its PrescriptionId is null-checked, so both must exist.
	 * Medication class and name come from the prescription's medication, and the dose from the
	 * DTO's Value narrowed to float.
	 */
	public RecordedEarlier ConvertToRecordEariler(MedEntryDTO medAdminDto) {
		RecordedEarlier recordedEarlier = new RecordedEarlier();
		IDateTime observationDateTime = platformFactory.CreateDateTime(medAdminDto.ObservationDateTime.UnixTimeStampInMillis);
		recordedEarlier.SetTimeZoneId(medAdminDto.ObservationDateTime.OlsonId);
		recordedEarlier.SetTimeZoneOffSetInMins(medAdminDto.ObservationDateTime.TimeZoneOffsetInMins);
		recordedEarlier.SetRecordedTime(observationDateTime);
		DiabetesQueryEnricher enricher = DiabetesQueuryEnricherFactoryLocator.GetDiabetesQueryEnricherFactory().GetDiabetesQueryEnricher();
		MedPrescription prescription = enricher.RetrieveMedPrescription(medAdminDto.PrescriptionId);
		recordedEarlier.SetMedClassId(prescription.GetMedication().GetMedClassId());
		recordedEarlier.SetMedName(prescription.GetMedication().GetName());
		recordedEarlier.SetMedDose((float)medAdminDto.Value);
		recordedEarlier.SetPrescriptionAdminTimeInMins(medAdminDto.PrescriptionAdminTimeInMins);
		
		return recordedEarlier;
		
	}
	
	/**
	 * Converts a sleep record whose start and end milliseconds go straight to the constructor;
	 * rating, average events per hour, PAP usage, notes and the metadata id are set afterwards.
	 * The entry date equals the observation time, and an InvalidDataException is discarded,
	 * returning null or the partly set record.
	 */
	public Sleep ConvertToSleepModel(SleepDTO sleepDto) {
		if(sleepDto == null) {
			return null;
		}
		Sleep sleep = null;
		long patientId = sleepDto.PatientId;
		DateTimeInfoDTO dtObservationDateTime = sleepDto.ObservationDateTime;
		IDateTime obsDateTime = platformFactory.CreateDateTime(dtObservationDateTime.UnixTimeStampInMillis);
		String timeZoneId = dtObservationDateTime.OlsonId;
		int timeZoneOffsetInMin = dtObservationDateTime.TimeZoneOffsetInMins;
		String createdBy = sleepDto.CreatedBy;
		int sourceType = sleepDto.EntrySourceId;
		long startDateTime = sleepDto.StartDateTimeInMillis;
		long endDateTime = sleepDto.EndDateTimeInMillis;
		
		try {
			sleep = new Sleep(patientId, obsDateTime, createdBy, sourceType, timeZoneOffsetInMin, timeZoneId, 
					 startDateTime, endDateTime);
			sleep.SetStatus(sleepDto.ObservationStatus);
			sleep.SetEntryDateTime(obsDateTime);
			sleep.SetEntryId(sleepDto.EntryId);
			sleep.SetSleepRating(sleepDto.SleepRating);
			sleep.SetAverageEventEachHour(sleepDto.AverageEventEachHour);
			sleep.SetPAPUsageInMinutes(sleepDto.PAPUsage);
			sleep.SetNotes(sleepDto.Notes);
			sleep.SetHealthConnectMetaDataId(sleepDto.HealthConnectMetaDataId);
		} catch (InvalidDataException e) {
		}
		return sleep;
	}
	
	/**
	 * Converts a step count with calories, distance and a start and end window in milliseconds.
	 * The entry date equals the observation time; an InvalidDataException is discarded, returning
	 * null or the partly set record.
	 */
	public Steps ConvertToStepModel(StepDTO stepDto) {
		if(stepDto == null) {
			return null;
		}
		Steps steps = null;
		long patientId = stepDto.PatientId;
		DateTimeInfoDTO dtObservationDateTime = stepDto.ObservationDateTime;
		IDateTime obsDateTime = platformFactory.CreateDateTime(dtObservationDateTime.UnixTimeStampInMillis);
		String timeZoneId = dtObservationDateTime.OlsonId;
		int timeZoneOffsetInMin = dtObservationDateTime.TimeZoneOffsetInMins;
		String createdBy = stepDto.CreatedBy;
		int sourceType = stepDto.EntrySourceId;
		int stepValue = stepDto.NumberOfSteps;
		double caloriesBurned = stepDto.CaloriesBurnedInKiloCalories;
		double distanceInMeters = stepDto.DistanceInMeters;
		long startDateTimeInMillis = stepDto.StartDateTimeInMillis;
		long endDateTimeInMille = stepDto.EndDateTimeInMillis;
		
		try {
			steps = new Steps(patientId, obsDateTime, createdBy, sourceType, timeZoneOffsetInMin,
					timeZoneId, stepValue, caloriesBurned, distanceInMeters, startDateTimeInMillis, endDateTimeInMille);
			steps.SetStatus(stepDto.ObservationStatus);
			steps.SetEntryDateTime(obsDateTime);
			steps.SetEntryId(stepDto.EntryId);
			steps.SetHealthConnectMetaDataId(stepDto.HealthConnectMetaDataId);
		} catch (InvalidDataException e) {
		}
		
		return steps;
	}
	
	/**
	 * Converts a vegetable serving count the same way as fruits: UpdateSourceId supplies the
	 * source type, the entry date equals the observation time and exceptions are discarded.
	 */
	public Vegetables ConvertToVegetablesModel(ElogVegetableDTO vegetableDto){
		if(vegetableDto == null) {
			return null;
		}
		Vegetables vegetables = null;
		long patientId = vegetableDto.PatientId;
		DateTimeInfoDTO dtObservationDateTime = vegetableDto.ObservationDateTime;
		IDateTime obsDateTime = platformFactory.CreateDateTime(dtObservationDateTime.UnixTimeStampInMillis);
		String timeZoneId = dtObservationDateTime.OlsonId;
		int timeZoneOffsetInMin = dtObservationDateTime.TimeZoneOffsetInMins;
		String createdBy = vegetableDto.CreatedBy;
		int sourceType = vegetableDto.UpdateSourceId;
		int servingSize = vegetableDto.ServingSize;
		
		try {
			vegetables = new Vegetables(patientId, obsDateTime, createdBy, sourceType, 
					timeZoneOffsetInMin, timeZoneId, servingSize);
			vegetables.SetStatus(vegetableDto.ObservationStatus);
			vegetables.SetEntryDateTime(obsDateTime);
			vegetables.SetEntryId(vegetableDto.EntryId);
		} catch (InvalidDataException e) {
		}
		return vegetables;
		
	}
	
	/**
	 * Converts a water quantity with the same pattern: UpdateSourceId as source type, entry date
	 * set to the observation time, and an InvalidDataException discarded, returning null or the
	 * partly set entry.
	 */
	public Water ConvertToWaterModel(ElogWaterDTO waterDto) {
		if(waterDto == null) {
			return null;
		}
		Water water = null;
		long patientId = waterDto.PatientId;
		DateTimeInfoDTO dtObservationDateTime = waterDto.ObservationDateTime;
		IDateTime obsDateTime = platformFactory.CreateDateTime(dtObservationDateTime.UnixTimeStampInMillis);
		String timeZoneId = dtObservationDateTime.OlsonId;
		int timeZoneOffsetInMin = dtObservationDateTime.TimeZoneOffsetInMins;
		String createdBy = waterDto.CreatedBy;
		int sourceType = waterDto.UpdateSourceId;
		int waterConsumed = waterDto.WaterQuantity;
		
		try {
			water = new Water(patientId, obsDateTime, createdBy, sourceType,
					timeZoneOffsetInMin, timeZoneId, waterConsumed);
			water.SetStatus(waterDto.ObservationStatus);
			water.SetEntryDateTime(obsDateTime);
			water.SetEntryId(waterDto.EntryId);
		} catch (InvalidDataException e) {
		}
		return water;
		
	}
}
