/*
 * Creates, deletes and diffs weight log entries for storage. New entries get a random id and the
 * user's current time zone, with the observation time cut to whole minutes. Deletion and diffing
 * read the stored entry through WeightDataReaderFactoryLocator, whose factory must already be set,
 * and mark each observation with a status: 1 added, 2 updated, 3 deleted. A diff compares the
 * client entry with the stored one and returns null when nothing is left to send.
 */
package com.selritra.domain.weight.elog.service;

import com.selritra.domain.core.observationmodel.Observation;
import com.selritra.domain.diabetes.elog.FreeTextNote;
import com.selritra.domain.diabetes.elog.Note;
import com.selritra.domain.weight.elog.Weight;
import com.selritra.domain.weight.elog.WeightElogEntry;
import com.selritra.domain.weight.elog.datareader.WeightDataReaderFactoryLocator;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IEntityList;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

/**
 * Builds, deletes and diffs weight entries; the weight counterpart of WeightElogEntryService.
 */
public class WeightElogEntryService {
    
    public static WeightElogEntry CreateWeightElogEntryForCurrentTimeZoneAndObservationDateTime(IDateTime observationDate,
                                                                                     long patientId,
                                                                                     int sourceType ) {

	    // A missing observation date falls back to the current time from the platform factory.
	    if(observationDate == null) {
	        observationDate= PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	    }
        
        // Each call gets a fresh random id, so two calls with the same arguments give two distinct
        // entries.
        String entryId = PlatformFactoryLocator.GetPlatformFactory().GetUUIDGenerator().GetRandomUUID();
        WeightElogEntry weightElogEntry = new WeightElogEntry(entryId);
        
        // The offset is asked for the observation date itself, so it is the user's offset at that
        // instant rather than at the moment of the call.
        int timeZoneOffsetInMins = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(observationDate);
        String timeZoneId = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
        ICalendarAdapter calAdpt = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(observationDate,timeZoneId,timeZoneOffsetInMins);
        
        //Setting seconds and Milliseconds to 0
        calAdpt.SetSeconds(0);
        // Zeroing both fields stores the time at minute resolution; for example, 10:42:37.512 is
        // stored as 10:42:00.000.
        calAdpt.SetMilliSeconds(0);
        
        weightElogEntry.SetObservationDateTime(calAdpt.GetDateTime());
        weightElogEntry.SetTimeZoneId(timeZoneId);
        weightElogEntry.SetTimeZoneOffsetInMinutes(timeZoneOffsetInMins);
        weightElogEntry.SetPatientId(patientId);
        
        // The creator is recorded as the patient id in string form.
        String patientUuid = PlatformFactoryLocator.GetPlatformFactory().CreateStringService().GetStringValueOfLong(patientId);
        weightElogEntry.SetCreatedBy(patientUuid);
        
        weightElogEntry.SetSourceType(sourceType);
               
        return weightElogEntry;
    }
    
    /**
     * Loads the stored entry and marks its weight, free-text comment and every note as
     * deleted, each with a fresh entry time. Returns null if the reader finds no entry.
     */
    public static WeightElogEntry GetDeletedEntryForWeightElogEntryId(String elogId) throws DomainObjectNotFoundException {
    
        // The call throws a NullPointerException if the weight reader factory has not been set
        // yet.
        WeightElogEntry currentEntry = WeightDataReaderFactoryLocator.GetWeightDataReaderFactory().GetWeightElogDataReader().GetEntryForId(elogId);
        if (currentEntry != null) {
            currentEntry.SetEditEntry(true);
            
            // status 3: deleted
            if (currentEntry.GetWeight() != null) {
                currentEntry.GetWeight().SetStatus(3);
                currentEntry.GetWeight().SetEntryDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
            }
            if (currentEntry.GetFreeTextComment()!= null) {
                currentEntry.GetFreeTextComment().SetStatus(3);
                currentEntry.GetFreeTextComment().SetEntryDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
            }
            
            int noteCount = currentEntry.GetNotesCount();
            for (int notesIndex = 0; notesIndex < noteCount; notesIndex++) {
                // The cast to Observation gives access to SetEntryDateTime and SetStatus on each
                // note.
                Observation note = (Observation)currentEntry.GetNoteByIndex(notesIndex);
                note.SetEntryDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
                note.SetStatus(3);
            }
        }
        
        return currentEntry;
    }
    
    /**
     * Builds the changes between the client entry and the stored one. Returns null for a null
     * input, and also when the result has no weight, comment or notes.
     */
    public static WeightElogEntry GetDeltaWeightElogEntryWithUpdatedStatusForEntry(WeightElogEntry clientEntry) throws DomainException {
        if (clientEntry != null) {
            // The lookup by the client's entry id chooses the path: with no stored entry,
            // everything the client sends counts as added.
            WeightElogEntry dbEntry = WeightDataReaderFactoryLocator.GetWeightDataReaderFactory().GetWeightElogDataReader().GetEntryForId(clientEntry.GetEntryId());
            if (dbEntry == null) {
                // status 1: added
                WeightElogEntry deltaEntry = new WeightElogEntry(clientEntry.GetEntryId());
                deltaEntry.SetPatientId(clientEntry.GetPatientId());
                Weight weight = clientEntry.GetWeight();
                if (weight != null) {
                    weight.SetStatus(1);
                    deltaEntry.SetWeight(weight);
                }
                
                FreeTextNote note = clientEntry.GetFreeTextComment();
                if (note != null) {
                    note.SetStatus(1);
                    deltaEntry.SetFreeTextComment(note);
                }
                
                IEntityList clientNotes = clientEntry.GetNotesList();
                // GetNotesList is used without a null check, so the client entry must return a
                // list, even if it is empty.
                int cnt = clientNotes.Count();
                for (int index = 0; index < cnt; index++) {
                    Note gmNote = (Note)clientNotes.GetItem(index);
                    gmNote.SetStatus(1);
                    deltaEntry.AddNote(gmNote);
                }
                
                return deltaEntry; 
            }
            else {
                // The deep clone is a working copy. Notes the client still has are removed from
                // it, so the ones left after the loop are those the client dropped.
                WeightElogEntry deltaEntry = (WeightElogEntry)dbEntry.DeepCloneEntity();
                deltaEntry.SetEditEntry(true);
                // The stored weight goes first and the client's weight second; the free-text
                // comment is handled the same way below.
                Weight updatedWeight = (Weight)Observation.GetUpdatedObservationForOriginalObservation(dbEntry.GetWeight(), clientEntry.GetWeight());
                deltaEntry.SetWeight(updatedWeight);
                
                FreeTextNote updatedFTN = (FreeTextNote)Observation.GetUpdatedObservationForOriginalObservation(dbEntry.GetFreeTextComment(), clientEntry.GetFreeTextComment());
                deltaEntry.SetFreeTextComment(updatedFTN);
                
                IEntityList updatedNotesList = PlatformFactoryLocator.GetPlatformFactory().CreateEntityList();
                IEntityList clientNotesList = clientEntry.GetNotesList();
                
                // status 1: added, 2: updated, 3: deleted
                int clientNotesCnt = clientNotesList.Count();
                for (int index = 0; index < clientNotesCnt; index++) {
                    Note clientGMNote = (Note)clientNotesList.GetItem(index);
                    // Notes are matched by note id, not by position.
                    Note dbGMNote = dbEntry.GetNoteById(clientGMNote.GetNoteId());
                    if (dbGMNote == null) {
                        clientGMNote.SetStatus(1);
                        updatedNotesList.AddItem(clientGMNote);
                    }
                    else {
                        // A note with the same values is neither added to the result nor marked
                        // deleted. It drops out of the delta, but the removal below still runs for
                        // it.
                        if (dbGMNote.CompareEntity(clientGMNote) == false)  {
                            clientGMNote.SetStatus(2);
                            updatedNotesList.AddItem(clientGMNote);
                        }
                        
                        // The note is looked up again in the clone, so the object removed belongs
                        // to the clone's own list rather than to dbEntry. For example, with stored
                        // notes A and B and a client sending a changed A plus a new C, the result
                        // lists A (2), then C (1), then B (3).
                        deltaEntry.RemoveNote(deltaEntry.GetNoteById(dbGMNote.GetNoteId()));
                   }
                }
                
                // The count is read once; the loop only reads the clone's list and never changes
                // it.
                int noteCountOfDeletedNotes = deltaEntry.GetNotesList().Count();
                for (int index = 0; index < noteCountOfDeletedNotes; index++) {
                    Observation note = (Note)deltaEntry.GetNotesList().GetItem(index);
                    // Deleted notes get a fresh entry time, as in
                    // GetDeletedEntryForWeightElogEntryId.
                    note.SetEntryDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
                    note.SetStatus(3);
                    updatedNotesList.AddItem(note);
                }
                
                // The clone's notes list is replaced by the result list, so unchanged notes do not
                // appear in the delta.
                deltaEntry.SetNotesList(updatedNotesList); 
                if (IsWeightElogEntryEmpty(deltaEntry) == true) {
                    return null;
                }
                return deltaEntry;
            }
        }
        
        return null;
    }
    
    /**
     * weightElogEntry must not be null.
     */
    public static boolean IsWeightElogEntryEmpty(WeightElogEntry weightElogEntry) {
        // The entry counts as empty only when all three are absent; a single note is enough to
        // make it non-empty.
        return (weightElogEntry.GetWeight() == null && weightElogEntry.GetFreeTextComment() == null && weightElogEntry.GetNotesCount() == 0);
    }
    
    public static void updateTimeZoneInfoForWeightElog(WeightElogEntry weightElogEntry) {
        // The calendar adapter is built from the entry's observation time, and its reported zone
        // id and offset overwrite the entry's stored time zone fields.
        ICalendarAdapter calendar = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(weightElogEntry.GetObservationDateTime(), null, 0);
        weightElogEntry.SetTimeZoneId(calendar.GetOlsonIdOrGmtOffset());
        weightElogEntry.SetTimeZoneOffsetInMinutes(calendar.GetTimeZoneOffsetInMins());
    }
}
