/*
 * Builds, compares and annotates diabetes log entries for a patient as static helpers over the
 * platform factory and the diabetes data readers. New entries get a random ID and a
 * time-zone-stamped observation time. Edits are turned into sync deltas that mark each component
 * with status 1, 2 or 3, where 3 is the status the food-image step treats as deleted. Blood
 * glucose readings are linked to an earlier hypo or hyper reading within a time window, and the
 * child of a parent that loses its retest is detached. Several methods change the entities they
 * are passed or load in place and do not work on copies.
 */
package com.selritra.domain.diabetes.elog.service;

import com.selritra.domain.core.elog.BGValidationRange;
import com.selritra.domain.core.observationmodel.Observation;
import com.selritra.domain.diabetes.elog.BGRetest;
import com.selritra.domain.diabetes.elog.BGTargetContainer;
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
import com.selritra.domain.diabetes.elog.datareader.DiabetesDataReaderFactoryLocator;
import com.selritra.domain.diabetes.elog.datareader.IDiabetesElogDataReader;
import com.selritra.domain.diabetes.medication.DiabetesMedAdministration;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IMutableString;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.IResourceProvider;
import com.selritra.framework.IStringService;
import com.selritra.framework.ITimeZoneProvider;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

/**
 * Stateless holder of static methods; every dependency is looked up through the locators on each
 * call, so they must be set up before any method runs.
 */
public class DiabetesElogEntryService {

    
    /**
     * The returned entry is not persisted here; the caller decides whether to save or sync it.
     */
    public static DiabetesElogEntry CreateDMElogEntryForCurrentTimeZoneAndObservationDateTime(IDateTime observationDataTime, long patientId, int sourceType) {
        // A null observation time falls back to the platform's current date and time, so callers
        // may pass null for "now".
        if (observationDataTime == null) {
            observationDataTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
        }
        
        // Each call generates a fresh random ID, so calling twice for the same reading yields two
        // distinct entries.
        String entryId = PlatformFactoryLocator.GetPlatformFactory().GetUUIDGenerator().GetRandomUUID();
        DiabetesElogEntry diabetesElogEntry = new DiabetesElogEntry(entryId);
        // The offset is taken for the observation instant, not for the present, so an entry logged
        // for a date on the other side of a daylight-saving change gets that date's offset.
        int timeZoneOffsetInMins = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(observationDataTime);
        String timeZoneId = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
        // The adapter combines the observation time with the user's zone ID and offset so that the
        // truncation below happens in the user's local time.
        ICalendarAdapter calendarAdapter = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(observationDataTime, timeZoneId, timeZoneOffsetInMins);
        // Seconds and milliseconds are zeroed, so 10:15:42.310 is stored as 10:15:00.000 and
        // entries compare at minute precision.
        calendarAdapter.SetSeconds(0);
        calendarAdapter.SetMilliSeconds(0);
        diabetesElogEntry.SetObservationDateTime(calendarAdapter.GetDateTime());
        diabetesElogEntry.SetTimeZoneId(timeZoneId);
        diabetesElogEntry.SetTimeZoneOffsetInMinutes(timeZoneOffsetInMins);
        diabetesElogEntry.SetPatientId(patientId);
        // The creator is recorded as the patient ID written out as a string, for example 1234
        // becomes "1234".
        diabetesElogEntry.SetCreatedBy(PlatformFactoryLocator.GetPlatformFactory().CreateStringService().GetStringValueOfLong(patientId));
        diabetesElogEntry.SetSourceType(sourceType);
        return diabetesElogEntry;
    }

    
    /**
     * The order of the parameters is upper then lower, unlike the order in which the placeholders
     * are replaced; callers must pass them in the declared order.
     */
    public static String GetBGRangeErrorMessage(String errorMessage, String upperBG, String lowerBG, String BGUOM , int sourceType) {
        IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        IResourceProvider resourceProvider = PlatformFactoryLocator.GetPlatformFactory().GetResourceProvider();
        
        // The placeholder tokens themselves are read from the resource provider under these keys,
        // so the message template and the resources must agree on the token text.
        errorMessage = stringService.ReplaceAll(errorMessage, resourceProvider.GetString("$lowerBg"), lowerBG);
        errorMessage = stringService.ReplaceAll(errorMessage, resourceProvider.GetString("$upperBg"), upperBG);
        errorMessage = stringService.ReplaceAll(errorMessage, resourceProvider.GetString("$bgUom"), BGUOM);
        
        // Only source type 17 gets the extra resource text appended after a single space; every
        // other source type returns the message with just the placeholders replaced.
        if (sourceType == 17) {
            IMutableString mutableString = PlatformFactoryLocator.GetPlatformFactory().CreateMutableString();
            mutableString.AppendString(errorMessage).AppendChar(' ').AppendString(resourceProvider.GetString("STR_BG_STEPS_INFO"));
            errorMessage = mutableString.ReturnString();
        }
        
        return errorMessage;
    }
    
    
    /**
     * Fills the "$LOW" and "$HIGH" tokens, which are literal here rather than resource lookups,
     * with the validation range limits formatted through BloodGlucose.GetBloodGlucose for the
     * given source type.
     */
    public static String GetBgValidationErrorMessage(String errorMessage,int sourceType){
        // The range is read with the fixed argument 0L; nothing about the entry being validated is
        // passed in.
        BGValidationRange validRange = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory().GetBGValidationRangeDataReader().GetBGValidationRangeForBG(0L);
        IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
        errorMessage = stringService.ReplaceAll(errorMessage, "$LOW", BloodGlucose.GetBloodGlucose(validRange.GetLowerLimit(), true, sourceType));
        errorMessage = stringService.ReplaceAll(errorMessage, "$HIGH", BloodGlucose.GetBloodGlucose(validRange.GetUpperLimit(), true, sourceType));
        return errorMessage;
    }
    
    
    /**
     * Returns epoch milliseconds for a time slot, shifting them only when the slot falls exactly
     * on the start of today in the given zone.
     */
    public static long GetDateTimeInMilliesWithAdjustedTimezone(IDateTime dateTime, String timezone, int gmtOffset, boolean isTimeAvailable) {
        long milliSecondsAdjusted = 0;
        IPlatformFactory platformFactory = PlatformFactoryLocator.GetPlatformFactory();
        // Without a time the value is cut to the start of its day in the given zone; with a time
        // it is used unchanged, so the adjustment below then applies only if it is exactly
        // midnight today.
        IDateTime dateTimeForTimeSlot = isTimeAvailable ? dateTime : platformFactory.CreateCalendarAdapter(dateTime, timezone, gmtOffset).GetDateWithOutTime();
        IDateTime currentDateTime = platformFactory.CreateDateTime();
        IDateTime currentDateWithoutTime = platformFactory.CreateCalendarAdapter(currentDateTime, timezone, gmtOffset).GetDateWithOutTime();
        ITimeZoneProvider timeZoneProviderImpl = platformFactory.GetTimeZoneProvider();
        // Both offsets come from the user's zone: one at the slot instant, one at the present
        // instant. They differ only if a transition lies between them.
        int dateTimeSettedOffset = timeZoneProviderImpl.GetTimeZoneOffsetInMinutesForUserTimeZone(dateTimeForTimeSlot);
        int currentOffset = timeZoneProviderImpl.GetTimeZoneOffsetInMinutesForUserTimeZone(currentDateTime);
        // Example: slot is today at 00:00 with offset 60 and the current offset is 0, so 60 * 60 *
        // 1000 = 3,600,000 ms is added; on any other day the raw milliseconds are returned
        // unchanged.
        if (dateTimeForTimeSlot.GetTimeInMilliseconds() == currentDateWithoutTime.GetTimeInMilliseconds()) {
            milliSecondsAdjusted = (dateTimeSettedOffset - currentOffset) * 60 * 1000;
        }
        return dateTimeForTimeSlot.GetTimeInMilliseconds() + milliSecondsAdjusted;
    }
    
    
    /**
     * Loads the stored entry and turns it into a deletion delta in place, returning null if the
     * reader returns null.
     */
    public static DiabetesElogEntry GetDeletedEntryForElogEntryId(String elogEntryId) throws  DomainObjectNotFoundException {
        DiabetesElogEntry diabetesElogEntry = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory().GetDiabetesElogDataReader().GetEntryForId(elogEntryId);
        
        if (diabetesElogEntry != null) {
            // Flagging it as an edit keeps later sync code from treating the entry as new.
            diabetesElogEntry.SetEditEntry(true);
            
            if (diabetesElogEntry.GetBloodGlucose() != null) {
                // The retest link is cleared along with the status so that a deleted reading no
                // longer records a retest.
                diabetesElogEntry.GetBloodGlucose().SetStatus(3);
                diabetesElogEntry.GetBloodGlucose().SetBgRetest(null);
                // Every component that is present gets the current time as its entry time, so the
                // deletion carries its own timestamp; components that are null are skipped.
                diabetesElogEntry.GetBloodGlucose().SetEntryDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
            }
            
            if (diabetesElogEntry.GetCarbs() != null) {
                diabetesElogEntry.GetCarbs().SetStatus(3);
                diabetesElogEntry.GetCarbs().SetEntryDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
            }
            
            if (diabetesElogEntry.GetExercise() != null) {
                diabetesElogEntry.GetExercise().SetStatus(3);
                diabetesElogEntry.GetExercise().SetEntryDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
            }
            
            if (diabetesElogEntry.GetFreeTextComment() != null) {
                diabetesElogEntry.GetFreeTextComment().SetStatus(3);
                diabetesElogEntry.GetFreeTextComment().SetEntryDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
            }
            
            if (diabetesElogEntry.GetFoodImage() != null) {
                diabetesElogEntry.GetFoodImage().SetStatus(3);
                diabetesElogEntry.GetFoodImage().SetEntryDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
            }
            
            if (diabetesElogEntry.GetSteps() != null) {
                diabetesElogEntry.GetSteps().SetStatus(3);
                diabetesElogEntry.GetSteps().SetEntryDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
            }
            
            if (diabetesElogEntry.GetSleep() != null) {
                diabetesElogEntry.GetSleep().SetStatus(3);
                diabetesElogEntry.GetSleep().SetEntryDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
            }
            
            if (diabetesElogEntry.GetWater() != null) {
                diabetesElogEntry.GetWater().SetStatus(3);
                diabetesElogEntry.GetWater().SetEntryDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
            }
            
            if (diabetesElogEntry.GetFruits() != null) {
            	diabetesElogEntry.GetFruits().SetStatus(3);
            	diabetesElogEntry.GetFruits().SetEntryDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
            }
            
            if (diabetesElogEntry.GetVegetables() != null) {
            	diabetesElogEntry.GetVegetables().SetStatus(3);
            	diabetesElogEntry.GetVegetables().SetEntryDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
            }
            
            // Notes and medications are all marked the same way; the loop bounds come from the
            // entry's own counts and are read again each pass.
            for (int count = 0; count < diabetesElogEntry.GetNotesCount(); count++) {
                Observation note = diabetesElogEntry.GetNoteByIndex(count);
                note.SetEntryDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
                note.SetStatus(3);
            }
            
            for (int count = 0; count < diabetesElogEntry.GetMedicationCount(); count++) {
                Observation med = diabetesElogEntry.GetMedicationByIndex(count);
                med.SetEntryDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
                med.SetStatus(3);
            }
        }
        
        return diabetesElogEntry;
    }
    
    
    /**
     * Compares the incoming entry with the stored one by ID and returns only what changed, or null
     * when the input is null or nothing changed. Components of the latest entry are mutated and
     * reused, not copied.
     */
    public static DiabetesElogEntry GetDeltaDiabetesElogEntryWithUpdatedStatusForEntry(DiabetesElogEntry latestElogEntry) throws DomainException {
        if (latestElogEntry != null) {
            DiabetesElogEntry existingElogEntry = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory().GetDiabetesElogDataReader().GetEntryForId(latestElogEntry.GetEntryId());
            
            // No stored entry means every component of the latest entry is sent as a create.
            if (existingElogEntry == null) {
                //set status as create and add it for forcesync
                DiabetesElogEntry newDiabetesElogEntry = new DiabetesElogEntry(latestElogEntry.GetEntryId());
                // Only the entry ID, the patient ID and the components are carried over to the new
                // entry.
                newDiabetesElogEntry.SetPatientId(latestElogEntry.GetPatientId());
                
                BloodGlucose bg = latestElogEntry.GetBloodGlucose();
                
                if (bg != null) {
                    // The same component object from the latest entry is given status 1 and
                    // attached to the new entry, so the caller's entry is changed too.
                    bg.SetStatus(1);
                    newDiabetesElogEntry.SetBloodGlucose(bg);
                }
                
                Carbs carbs = latestElogEntry.GetCarbs();
                
                if (carbs != null) {
                    carbs.SetStatus(1);
                    newDiabetesElogEntry.SetCarbs(carbs);
                }
                
                Exercise exercise = latestElogEntry.GetExercise();
                
                if (exercise != null) {
                    exercise.SetStatus(1);
                    newDiabetesElogEntry.SetExercise(exercise);
                }
                
                FreeTextNote freeTextComment = latestElogEntry.GetFreeTextComment();
                
                if (freeTextComment != null) {
                    freeTextComment.SetStatus(1);
                    newDiabetesElogEntry.SetFreeTextComment(freeTextComment);
                }
                
                FoodImage foodImage = latestElogEntry.GetFoodImage();
                
                if (foodImage != null) {
                    foodImage.SetStatus(1);
                    newDiabetesElogEntry.SetFoodImage(foodImage);
                }
                
                Steps steps = latestElogEntry.GetSteps();
                
                if (steps != null) {
                    steps.SetStatus(1);
                    newDiabetesElogEntry.SetSteps(steps);
                }
                
                Sleep sleep = latestElogEntry.GetSleep();
                
                if (sleep != null) {
                    sleep.SetStatus(1);
                    newDiabetesElogEntry.SetSleep(sleep);
                }
                
                Water water = latestElogEntry.GetWater();
                
                if (water != null) {
                    water.SetStatus(1);
                    newDiabetesElogEntry.SetWater(water);
                }
                
                Fruits fruits = latestElogEntry.GetFruits();
            	
            	if (fruits != null) {
            		fruits.SetStatus(1);
            		newDiabetesElogEntry.SetFruits(fruits);
            	}
            	
            	Vegetables vegetables = latestElogEntry.GetVegetables();
            	
            	if (vegetables != null) {
            		vegetables.SetStatus(1);
            		newDiabetesElogEntry.SetVegetables(vegetables);
            	}
                
                IEntityList notesList = latestElogEntry.GetNotesList();
                
                // Every note and medication is sent as a create; an empty list adds nothing.
                for (int count = 0; count < notesList.Count(); count++) {
                    Note note = (Note)notesList.GetItem(count);
                    note.SetStatus(1);
                    newDiabetesElogEntry.AddNote(note);
                }
                
                IEntityList approvedMedsList = latestElogEntry.GetMedicationList();
                
                for (int count = 0; count < approvedMedsList.Count(); count++) {
                    DiabetesMedAdministration entityDiabetesMedAdministration = (DiabetesMedAdministration)approvedMedsList.GetItem(count);
                    entityDiabetesMedAdministration.SetStatus(1);
                    newDiabetesElogEntry.AddMedication(entityDiabetesMedAdministration);
                }
                
                return newDiabetesElogEntry;
            } else {
                //Now existing and latest changes help us to form the delta Entry
                DiabetesElogEntry deltaElogEntry = (DiabetesElogEntry)existingElogEntry.DeepCloneEntity();
                deltaElogEntry.SetEditEntry(true);
                // Each single component goes through the shared Observation comparison, and the
                // delta takes whatever it returns, which may be null.
                Observation result = Observation.GetUpdatedObservationForOriginalObservation(existingElogEntry.GetBloodGlucose(), latestElogEntry.GetBloodGlucose());
                deltaElogEntry.SetBloodGlucose((BloodGlucose)result);
                Carbs existingCarbs = existingElogEntry.GetCarbs();
                result = Observation.GetUpdatedObservationForOriginalObservation(existingCarbs, latestElogEntry.GetCarbs());
                deltaElogEntry.SetCarbs((Carbs)result);

                // Food items are rebuilt only when the carbs delta exists and its status is not 3;
                // when carbs are deleted, the list returned by the comparison is left as is.
                if (deltaElogEntry.GetCarbs() != null &&
                    deltaElogEntry.GetCarbs().GetStatus() != 3) {
                    IWDObjectList deltaFoodList = PlatformFactoryLocator.GetPlatformFactory().CreateWDObjectList();
                    // Without stored carbs an empty list stands in, so the removal loop runs zero
                    // times.
                    IWDObjectList existingFoodItemList = existingCarbs != null ? existingCarbs.GetFoodItemList() : PlatformFactoryLocator.GetPlatformFactory().CreateWDObjectList();

                    for (int i = 0; i < existingFoodItemList.Count(); i++) {
                        FoodItem existingFoodItem = (FoodItem)existingFoodItemList.GetItem(i);

                        // A stored food item whose ID the delta entry no longer resolves is sent
                        // with status 3 and a fresh entry time.
                        if (deltaElogEntry.GetFoodItemById(existingFoodItem.GetFoodId()) == null) {
                            existingFoodItem.SetStatus(3);
                            existingFoodItem.SetEntryDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
                            deltaFoodList.AddItem(existingFoodItem);
                        }
                    }

                    // Every food item of the latest carbs is sent with status 2, whether or not it
                    // was stored before; this relies on the latest carbs not being null, which
                    // holds when the delta carbs survived the check above.
                    for (int i = 0; i < latestElogEntry.GetCarbs().GetFoodItemList().Count(); i++) {
                        FoodItem foodItem = (FoodItem)latestElogEntry.GetCarbs().GetFoodItemList().GetItem(i);
                        foodItem.SetStatus(2);
                        foodItem.SetEntryDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
                        deltaFoodList.AddItem(foodItem);
                    }

                    deltaElogEntry.GetCarbs().SetFoodItemList(deltaFoodList);
                }

                Exercise existingExercise = existingElogEntry.GetExercise();
                result = Observation.GetUpdatedObservationForOriginalObservation(existingExercise, latestElogEntry.GetExercise());
                deltaElogEntry.SetExercise((Exercise)result);
                FreeTextNote existingFreeText = existingElogEntry.GetFreeTextComment();
                result = Observation.GetUpdatedObservationForOriginalObservation(existingFreeText, latestElogEntry.GetFreeTextComment());
                deltaElogEntry.SetFreeTextComment((FreeTextNote)result);
                
                Steps existinSteps = existingElogEntry.GetSteps();
                result = Observation.GetUpdatedObservationForOriginalObservation(existinSteps, latestElogEntry.GetSteps());
                deltaElogEntry.SetSteps((Steps)result);
                
                Sleep existinSleep = existingElogEntry.GetSleep();
                result = Observation.GetUpdatedObservationForOriginalObservation(existinSleep, latestElogEntry.GetSleep());
                deltaElogEntry.SetSleep((Sleep)result);
                
                Water existinWater = existingElogEntry.GetWater();
                result = Observation.GetUpdatedObservationForOriginalObservation(existinWater, latestElogEntry.GetWater());
                deltaElogEntry.SetWater((Water)result);
                
                Fruits existingFruits = existingElogEntry.GetFruits();
                result = Observation.GetUpdatedObservationForOriginalObservation(existingFruits, latestElogEntry.GetFruits());
                deltaElogEntry.SetFruits((Fruits)result);
                
                Vegetables existingVegetables = existingElogEntry.GetVegetables();
                result = Observation.GetUpdatedObservationForOriginalObservation(existingVegetables, latestElogEntry.GetVegetables());
                deltaElogEntry.SetVegetables((Vegetables)result);
                
                FoodImage existingFoodImage = existingElogEntry.GetFoodImage();
                result = Observation.GetUpdatedObservationForOriginalObservation(existingFoodImage, latestElogEntry.GetFoodImage());
                
                // A deleted food image carries no image data
                FoodImage deltaFoodImage = (FoodImage)result;
                // The image payload is dropped only for status 3; creates and updates keep their
                // data.
                if (deltaFoodImage != null && deltaFoodImage.GetStatus() == 3) {
                	deltaFoodImage.SetImage(null);
                }
                
                deltaElogEntry.SetFoodImage(deltaFoodImage);

                IEntityList notesList = PlatformFactoryLocator.GetPlatformFactory().CreateEntityList();
                IEntityList latestNotesList = latestElogEntry.GetNotesList();

                // Notes are matched by note ID. New ones get status 1, changed ones status 2, and
                // unchanged ones are left out of the delta.
                for (int count = 0; count < latestNotesList.Count(); count++) {
                    Note note = (Note)latestNotesList.GetItem(count);
                    Note existingNote = existingElogEntry.GetNoteById(note.GetNoteId());
                    
                    if (existingNote == null) { //added new
                        note.SetStatus(1);
                        notesList.AddItem(note);
                    } else {
                        if (existingNote.CompareEntity(note) == false) { //updated
                            note.SetStatus(2);
                            notesList.AddItem(note);
                        }
                        // Any matched note, changed or not, is removed from the cloned list so
                        // that only stored notes missing from the latest entry remain for the next
                        // loop; this must happen before that loop.
                        deltaElogEntry.RemoveNote(deltaElogEntry.GetNoteById(existingNote.GetNoteId()));
                    }
                }

                // What remains in the clone was stored but is absent from the latest entry, so
                // each such note is sent with status 3. Example: stored {A,B}, latest {A',C} gives
                // A' with status 2, C with status 1 and B with status 3.
                for (int count = 0; count < deltaElogEntry.GetNotesList().Count(); count++) {
                    Note note = (Note)deltaElogEntry.GetNotesList().GetItem(count);
                    note.SetEntryDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
                    note.SetStatus(3);
                    notesList.AddItem(note);
                }

                deltaElogEntry.SetNotesList(notesList);
                IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
                
                IEntityList approvedMedsList = PlatformFactoryLocator.GetPlatformFactory().CreateEntityList();
                IEntityList latestApprovedMedsList = latestElogEntry.GetMedicationList();
                
                for (int count = 0; count < latestApprovedMedsList.Count(); count++) {
                    DiabetesMedAdministration entityDiabetesMedAdministration = (DiabetesMedAdministration)latestApprovedMedsList.GetItem(count);
                    // Medications are first matched by the admin ID of the incoming
                    // administration.
                    DiabetesMedAdministration existingAdministration = (DiabetesMedAdministration)existingElogEntry.GetMedicationByMedAdminId(entityDiabetesMedAdministration.GetAdminId());
                    
                    // if admin id is not present, retrieve the existing admin entity based on med id, admin slot, schedule slot and label slot.
                    if (existingAdministration == null) {
                    	// As a fallback the match uses the medication ID together with the admin,
                    	// scheduled and label slots, so an administration that arrives without a
                    	// stored admin ID can still pair with its stored row.
                    	existingAdministration = (DiabetesMedAdministration)existingElogEntry.GetMedicationByMedAndAdminSlotScheduleSlotAndLabelSlot
                    			(entityDiabetesMedAdministration.GetMedicationId(), entityDiabetesMedAdministration.GetMedAdminSlot(),
                    					entityDiabetesMedAdministration.GetMedScheduledSlot(), entityDiabetesMedAdministration.GetMedLabelSlot());
                    }
                    
                    if (existingAdministration == null) { // Newly inserted
                        entityDiabetesMedAdministration.SetStatus(1);
                        approvedMedsList.AddItem(entityDiabetesMedAdministration);
                    } else {
                    	// When the stored administration has an insulin type and the incoming one
                    	// has no row version ID, it is sent again with status 1 instead of being
                    	// compared.
                    	if(!stringService.IsNullOrEmpty(existingAdministration.GetInsulinType()) && stringService.IsNullOrEmpty(entityDiabetesMedAdministration.GetRowVersionId())) {
                    		// No row version yet: send it as a create again
                            entityDiabetesMedAdministration.SetStatus(1);
                            approvedMedsList.AddItem(entityDiabetesMedAdministration);
                    		
                    	}
                    	else if (existingAdministration.CompareEntity(entityDiabetesMedAdministration) == false) { //updated
                            entityDiabetesMedAdministration.SetStatus(2);
                            // An update copies the row version, admin ID and med admin ID from the
                            // stored administration, so the update refers to the stored row even
                            // when matching used the slot fallback.
                            entityDiabetesMedAdministration.SetRowVersionId(existingAdministration.GetRowVersionId());
                            entityDiabetesMedAdministration.SetAdminId(existingAdministration.GetAdminId());
                            entityDiabetesMedAdministration.SetMedAdminId(existingAdministration.GetMedAdminId());
                            approvedMedsList.AddItem(entityDiabetesMedAdministration);
                        }
                        // As with notes, the matched administration is removed from the clone by
                        // the stored admin ID, and the loop below sends whatever is left with
                        // status 3.
                        deltaElogEntry.RemoveMedication(deltaElogEntry.GetMedicationByMedAdminId(existingAdministration.GetAdminId()));
                    }
                }

                for (int count = 0; count < deltaElogEntry.GetMedicationList().Count(); count++) {
                    DiabetesMedAdministration entityDiabetesMedAdministration = (DiabetesMedAdministration)deltaElogEntry.GetMedicationList().GetItem(count);
                    entityDiabetesMedAdministration.SetEntryDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
                    entityDiabetesMedAdministration.SetStatus(3);
                    approvedMedsList.AddItem(entityDiabetesMedAdministration);
                }

                deltaElogEntry.SetMedicationList(approvedMedsList);
	            
                // IsDMElogEntryEmpty does not look at the food image, so the image is checked here
                // as well; a delta holding only an image change is still returned.
                return DiabetesElogEntryService.IsDMElogEntryEmpty(deltaElogEntry) && deltaElogEntry.GetFoodImage() == null ? null : deltaElogEntry;
	        }
	    }
	    
	    return null;
	}
    
    
    /**
     * Returns the start of the day of the given time in the given zone, dropping the time of day.
     */
    public static IDateTime GetObservationDateTimeForSleep(IDateTime dateTime,String timezone,int gmtOffset){
        return PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(dateTime, timezone, gmtOffset).GetDateWithOutTime();
    }
    
    
    /**
     * Finds the reading this entry's blood glucose retests and sets the retest type and parent ID
     * on the entry's BG as a side effect. Returns null when there is no BG or no valid parent.
     */
    public static DiabetesElogEntry GetParentElogAndUpdateCurrentElogEntry(DiabetesElogEntry diabetesElogEntry, boolean forTransientEntry) {
        BloodGlucose currentBG = diabetesElogEntry.GetBloodGlucose();
        DiabetesElogEntry parentElog = null;
        
        if (currentBG == null) {
            return null;
        }
        
        // The patient's targets decide whether the parent reading counts as hypo or hyper.
        BGTargetContainer targetContainer = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory().GetBGTargetDataReader().GetBGTargetContainer(diabetesElogEntry.GetBloodGlucose().GetPatientId());
        IDiabetesElogDataReader diabetesElogDataReader = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory().GetDiabetesElogDataReader();
        String parentEntryIdOfCurrentEntry = diabetesElogEntry.GetBloodGlucose().GetParentEntryId();
        
        // Edits that already carry a parent ID re-check that link; transient entries drop it; all
        // other entries search for a new parent.
        if (diabetesElogEntry.IsEditEntry() && parentEntryIdOfCurrentEntry != null) {
            try {
                parentElog = diabetesElogDataReader.GetEntryForId(parentEntryIdOfCurrentEntry);
                // If the current building blocks a valid target range & it is edit entry,
                // verify whether the prev parent is same or not/no more a parent.
                if (parentElog != null) {
                    // The hypo test runs first, so it wins when a reading counts as both.
                    boolean isParentHypo = parentElog.GetBloodGlucose().IsHypo(targetContainer);
                    boolean isParentHyper = parentElog.GetBloodGlucose().IsHyper(targetContainer);
                    IDateTime parentDateTime = parentElog.GetObservationDateTime();
                    BGRetest bgRetest = parentElog.GetBloodGlucose().GetBgRetest();
                    
                    // When the parent itself has a retest, the retest time is used as the parent's
                    // time.
                    if (bgRetest != null) {
                        parentDateTime = bgRetest.GetRetestEntryTime();
                    }
                    
                    long timeDiff = diabetesElogEntry.GetObservationDateTime().GetDifferenceInSeconds(parentDateTime);
                    
                    // In this branch the gap is made non-negative, so a parent logged after the
                    // edited entry is measured the same way as one before it.
                    if (timeDiff < 0) {
                        timeDiff = -timeDiff;
                    }
                    
                    // Check for validity of the relation
                    if (isParentHypo && (timeDiff <= 1800L)) {
                        diabetesElogEntry.GetBloodGlucose().SetBgRetestType(1);
                    } else if (isParentHyper && (timeDiff <= 13500L)) {
                        diabetesElogEntry.GetBloodGlucose().SetBgRetestType(2);
                    } else {
                        // A relation that is no longer valid clears both the returned parent and
                        // the stored parent ID.
                        parentElog = null;
                        diabetesElogEntry.GetBloodGlucose().SetParentEntryId(null);
                    }
                } else {
                    diabetesElogEntry.GetBloodGlucose().SetParentEntryId(null);
                }
            } catch (DomainObjectNotFoundException domainObjectNotFoundException) {
                // Do nothing
            }
        } else if (forTransientEntry) {
            diabetesElogEntry.GetBloodGlucose().SetParentEntryId(null);
        } else {
            // Get last valid entry with in range (hours)
            IDateTime fromTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime(diabetesElogEntry.GetObservationDateTime().GetTimeInMilliseconds() -
                    20700000L);
            IDateTime toTime = PlatformFactoryLocator.GetPlatformFactory().CreateDateTime(diabetesElogEntry.GetObservationDateTime().GetTimeInMilliseconds() -
                    1000);
            parentElog = diabetesElogDataReader.GetBGEntryWithLatestObservationDateTimeBetween(fromTime, toTime, diabetesElogEntry.GetPatientId());
            IStringService stringService = PlatformFactoryLocator.GetPlatformFactory().CreateStringService();
            
            if (parentElog != null) {
                // Readings from source type 18, or the entry itself, are never accepted as a
                // parent.
                if (parentElog.GetBloodGlucose().GetSourceType() == 18 ||
                    stringService.IsEqual(parentElog.GetEntryId(), diabetesElogEntry.GetEntryId())) {
                    parentElog = null;
                    diabetesElogEntry.GetBloodGlucose().SetParentEntryId(null);
                } else {
                    boolean isParentHypo = parentElog.GetBloodGlucose().IsHypo(targetContainer);
                    boolean isParentHyper = parentElog.GetBloodGlucose().IsHyper(targetContainer);
                    IDateTime parentDateTime = parentElog.GetObservationDateTime();
                    BGRetest bgRetest = parentElog.GetBloodGlucose().GetBgRetest();
                    
                    if (bgRetest != null) {
                        parentDateTime = bgRetest.GetRetestEntryTime();
                    }
                    
                    // Here the gap is not made non-negative; the window above only yields readings
                    // earlier than the observation.
                    long timeDiff = diabetesElogEntry.GetObservationDateTime().GetDifferenceInSeconds(parentDateTime);
                    
                    // Check for validity of the relation <30min for hypo, 3 hours 45min for hyper
                    if (isParentHypo && (timeDiff <= 1800L)) {
                        String parentEntryId = parentElog.GetEntryId();
                        diabetesElogEntry.GetBloodGlucose().SetBgRetestType(1);
                        diabetesElogEntry.GetBloodGlucose().SetParentEntryId(parentEntryId);
                    } else if (isParentHyper && (timeDiff <= 13500L)) {
                        String parentEntryId = parentElog.GetEntryId();
                        diabetesElogEntry.GetBloodGlucose().SetBgRetestType(2);
                        diabetesElogEntry.GetBloodGlucose().SetParentEntryId(parentEntryId);
                    } else {
                        // When the candidate fails both limits, only the returned parent is
                        // cleared.
                        parentElog = null;
                    }
                }
            } else {
                diabetesElogEntry.GetBloodGlucose().SetParentEntryId(null);
            }
        }
        
        return parentElog;
    }
    
    
    /**
     * Detaches the child reading linked to this entry when the entry no longer has a BG or its BG
     * has no retest, and returns that child prepared as an update; otherwise returns null.
     */
    public static DiabetesElogEntry GetUpdatedChildEntryForElogEntryId(DiabetesElogEntry diabetesElogEntry) {
        BloodGlucose bloodGlucose = diabetesElogEntry.GetBloodGlucose();
        DiabetesElogEntry childEntry = DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory().GetDiabetesElogDataReader().GetChildEntryForParentEntryId(diabetesElogEntry.GetEntryId());
        DiabetesElogEntry updatedChildEntry = null;

        if ((childEntry != null) && ((bloodGlucose == null) || (bloodGlucose.GetBgRetest() == null))) {
            BloodGlucose childBG = childEntry.GetBloodGlucose();
            // The child loses its parent link and is given status 2 and the edit flag, so it is
            // synced as a change and not as a new entry.
            childBG.SetParentEntryId(null);
            childBG.SetStatus(2);
            childEntry.SetEditEntry(true);
            updatedChildEntry = childEntry;
        }

        return updatedChildEntry;
    }
    
    
    /**
     * True when no component that this check covers is present; the food image is not covered. A
     * null entry throws.
     */
    public static boolean IsDMElogEntryEmpty(DiabetesElogEntry deltaEntry) {
        return (
            deltaEntry.GetBloodGlucose() == null &&
            deltaEntry.GetCarbs() == null &&
            deltaEntry.GetExercise() == null &&
            deltaEntry.GetFreeTextComment() == null &&
            deltaEntry.GetNotesCount() == 0 && //notes
            deltaEntry.GetMedicationCount() == 0 && //med
            deltaEntry.GetSteps() == null &&
            deltaEntry.GetSleep() == null &&
            deltaEntry.GetWater() == null &&
            deltaEntry.GetFruits() == null &&
            deltaEntry.GetVegetables() == null
            );
    }
    
    
    /**
     * Looks up the patient's targets for the reading's activity type, picks the band for its value
     * and after-meal slot, and reports whether that band's section ID is 4.
     */
    public static boolean IsNormalBloodGlucoseEntry(BloodGlucose bloodGlucose) {
        return DiabetesDataReaderFactoryLocator.GetDiabetesDataReaderFactory().GetBGTargetDataReader()
                .GetBGTargetContainer(bloodGlucose.GetPatientId()).GetBgTargetsForActivityTypeId(bloodGlucose.GetActivityTypeId())
                .GetBGSlabForBGValue(bloodGlucose.GetBloodGlucose(), bloodGlucose.GetAfterMealTimeSlot()).GetSectionID() == 4;
    }
    
    
    /**
     * Overwrites the entry's zone ID and offset with those the calendar adapter reports for the
     * observation time when it is given no zone and an offset of zero.
     */
    public static void updateTimeZoneInfoForElog(DiabetesElogEntry diabetesElogEntry) {
        ICalendarAdapter calendarAdapter = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(diabetesElogEntry.GetObservationDateTime(), null, 0);
        
        diabetesElogEntry.SetTimeZoneId(calendarAdapter.GetOlsonIdOrGmtOffset());
        diabetesElogEntry.SetTimeZoneOffsetInMinutes(calendarAdapter.GetTimeZoneOffsetInMins());
    }
}
