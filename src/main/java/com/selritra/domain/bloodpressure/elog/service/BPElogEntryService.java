/*
 * Static helpers that build blood-pressure log entries, mark stored entries as deleted and compute
 * the difference between a client entry and the stored copy. New entries get a random id, the
 * user's time zone, and a minute-precision observation time. Stored entries are read through
 * BPDataReaderFactoryLocator, and platform services come from PlatformFactoryLocator. The class
 * keeps no state of its own. Deltas mark each reading, comment or note with a status code so
 * callers can tell additions, edits and removals apart. A delta that carries nothing is returned
 * as null.
 */
package com.selritra.domain.bloodpressure.elog.service;

import com.selritra.domain.bloodpressure.elog.BPElogEntry;
import com.selritra.domain.bloodpressure.elog.BloodPressure;
import com.selritra.domain.bloodpressure.elog.datareader.BPDataReaderFactoryLocator;
import com.selritra.domain.core.observationmodel.Observation;
import com.selritra.domain.diabetes.elog.FreeTextNote;
import com.selritra.domain.diabetes.elog.Note;
import com.selritra.framework.ICalendarAdapter;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IPlatformFactory;
import com.selritra.framework.ITimeZoneProvider;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.framework.exceptions.DomainObjectNotFoundException;

public class BPElogEntryService {
    
    public static BPElogEntry CreateBPElogEntryForCurrentTimeZoneAndObservationDateTime(IDateTime observationDate,
                                                                                     long patientId,
                                                                                     int sourceType ) {

	    // A null observation date means "now" and uses the platform's current date-time.
	    if(observationDate == null) {
	        observationDate= PlatformFactoryLocator.GetPlatformFactory().CreateDateTime();
	    }
        
        String entryId = PlatformFactoryLocator.GetPlatformFactory().GetUUIDGenerator().GetRandomUUID();
        BPElogEntry bpElogEntry = new BPElogEntry(entryId);
        
        // The offset is asked for at the observation instant, not at the current time, so an entry
        // dated across a daylight-saving change keeps the offset in force on that date.
        int timeZoneOffsetInMins = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneOffsetInMinutesForUserTimeZone(observationDate);
        String timeZoneId = PlatformFactoryLocator.GetPlatformFactory().GetTimeZoneProvider().GetTimeZoneIdAsOlsonIdOrGmtOffsetFormatIdForUserTimeZone();
        // The calendar adapter is built in the user's zone, so zeroing the seconds below truncates
        // local wall-clock time. For example, 10:15:42.500 becomes 10:15:00.000.
        ICalendarAdapter calAdpt = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(observationDate,timeZoneId,timeZoneOffsetInMins);
        
        //Setting seconds and Milliseconds to 0
        calAdpt.SetSeconds(0);
        calAdpt.SetMilliSeconds(0);
        
        // These setters run while the new entry has no comment or notes, so only the entry's own
        // cached fields are set here.
        bpElogEntry.SetObservationDateTime(calAdpt.GetDateTime());
        bpElogEntry.SetTimeZoneId(timeZoneId);
        bpElogEntry.SetTimeZoneOffsetInMinutes(timeZoneOffsetInMins);
        bpElogEntry.SetPatientId(patientId);
        
        // The creator is the patient id turned into a string, so patient 42 is recorded as created
        // by "42".
        String patientUuid = PlatformFactoryLocator.GetPlatformFactory().CreateStringService().GetStringValueOfLong(patientId);
        bpElogEntry.SetCreatedBy(patientUuid);
        
        bpElogEntry.SetSourceType(sourceType);
               
        return bpElogEntry;
    }
    
    /**
     * Returns the observation time in milliseconds, optionally cut to midnight, with a correction
     * when that midnight is today. If isTimeComp is false, the time of day is removed in the given
     * zone first.
     */
    public static long GetDateTimeInMilliesWithAdjustedTimezone(IDateTime dateTime, String timeZone, int timeZoneOffsetInMins, boolean isTimeComp) {
        IDateTime calObsDT = dateTime;
        IPlatformFactory factory = PlatformFactoryLocator.GetPlatformFactory();
        
        if (!isTimeComp) {
            calObsDT = factory.CreateCalendarAdapter(dateTime, timeZone, timeZoneOffsetInMins).GetDateWithOutTime();
        }
        
        IDateTime calTimeNow = factory.CreateDateTime();
        // Today's midnight in the same zone is needed so the result can be checked to see whether
        // it falls on the current day.
        IDateTime calDateToday = factory.CreateCalendarAdapter(calTimeNow, timeZone, timeZoneOffsetInMins).GetDateWithOutTime();
        
        ITimeZoneProvider  timeZoneProvider = factory.GetTimeZoneProvider();
        int obsTimeOffsetToAdjust = timeZoneProvider.GetTimeZoneOffsetInMinutesForUserTimeZone(calObsDT);
        int currentTimeOffsetToAdjust = timeZoneProvider.GetTimeZoneOffsetInMinutesForUserTimeZone(calTimeNow);
        
        int mginTZInMillis = 0;
        // The correction is applied only when the compared value equals today's midnight exactly.
        // In practice that means a time-stripped date of today, or an observation at exactly
        // 00:00. For example, an observation offset of 60 and a current offset of 120 give (60 -
        // 120) * 60 * 1000 = -3,600,000 ms.
        if (calObsDT.GetTimeInMilliseconds() == calDateToday.GetTimeInMilliseconds()) {
            mginTZInMillis = (obsTimeOffsetToAdjust - currentTimeOffsetToAdjust) * 60 * 1000;
        }
        long timeInMillis = calObsDT.GetTimeInMilliseconds() + mginTZInMillis; 
        return timeInMillis;
    }
    
    /**
     * Loads an entry by id and stamps its reading, comment and each note with status 3 and a fresh
     * entry date-time. If the reader finds nothing, null is returned unchanged.
     */
    public static BPElogEntry GetDeletedEntryForElogEntryId(String elogId) throws DomainObjectNotFoundException {
    
        BPElogEntry currentEntry = BPDataReaderFactoryLocator.GetBPDataReaderFactory().GetBPElogDataReader().GetEntryForId(elogId);
        if (currentEntry != null) {
            // Entry-level edit mode is set first, and ElogEntry.SetEditEntry passes it on to the
            // comment and notes.
            currentEntry.SetEditEntry(true);
            
            // status 3: deleted
            if (currentEntry.GetBloodPressure() != null) {
                currentEntry.GetBloodPressure().SetStatus(3);
                currentEntry.GetBloodPressure().SetEntryDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
            }
            if (currentEntry.GetFreeTextComment()!= null) {
                currentEntry.GetFreeTextComment().SetStatus(3);
                currentEntry.GetFreeTextComment().SetEntryDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
            }
            
            int noteCount = currentEntry.GetNotesCount();
            for (int notesIndex = 0; notesIndex < noteCount; notesIndex++) {
                Observation note = (Observation)currentEntry.GetNoteByIndex(notesIndex);
                note.SetEntryDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
                note.SetStatus(3);
            }
        }
        
        return currentEntry;
    }
    
    /**
     * Builds the change set for a client entry. When no stored entry has that id, every part of
     * the client entry is marked as added. Otherwise the stored entry is compared part by part. A
     * null client entry gives null.
     */
    public static BPElogEntry GetDeltaBPElogEntryWithUpdatedStatusForEntry(BPElogEntry clientEntry) throws DomainException {
        if (clientEntry != null) {
            BPElogEntry dbEntry = BPDataReaderFactoryLocator.GetBPDataReaderFactory().GetBPElogDataReader().GetEntryForId(clientEntry.GetEntryId());
            if (dbEntry == null) {
                // status 1: added
                BPElogEntry deltaEntry = new BPElogEntry(clientEntry.GetEntryId());
                deltaEntry.SetPatientId(clientEntry.GetPatientId());
                // The client's own reading, comment and note objects are re-stamped and moved into
                // the delta, not copied, so the caller's entry sees the new status too.
                BloodPressure bp = clientEntry.GetBloodPressure();
                if (bp != null) {
                    bp.SetStatus(1);
                    deltaEntry.SetBloodPressure(bp);
                }
                
                FreeTextNote note = clientEntry.GetFreeTextComment();
                if (note != null) {
                    note.SetStatus(1);
                    deltaEntry.SetFreeTextComment(note);
                }
                
                IEntityList clientNotes = clientEntry.GetNotesList();
                int cnt = clientNotes.Count();
                for (int index = 0; index < cnt; index++) {
                    Note gmNote = (Note)clientNotes.GetItem(index);
                    gmNote.SetStatus(1);
                    deltaEntry.AddNote(gmNote);
                }
                
                return deltaEntry; 
            }
            else {
                // The stored entry is deep-cloned so that the removals below change only the
                // delta, never dbEntry, which is still needed for lookups in the loop.
                BPElogEntry deltaEntry = (BPElogEntry)dbEntry.DeepCloneEntity();
                deltaEntry.SetEditEntry(true);
                // The updated reading and comment come from
                // Observation.GetUpdatedObservationForOriginalObservation, which takes the stored
                // and client versions. Whatever it returns replaces the clone's value.
                BloodPressure updatedBP = (BloodPressure)Observation.GetUpdatedObservationForOriginalObservation(dbEntry.GetBloodPressure(), clientEntry.GetBloodPressure());
                deltaEntry.SetBloodPressure(updatedBP);
                
                FreeTextNote updatedFTN = (FreeTextNote)Observation.GetUpdatedObservationForOriginalObservation(dbEntry.GetFreeTextComment(), clientEntry.GetFreeTextComment());
                deltaEntry.SetFreeTextComment(updatedFTN);
                
                IEntityList updatedNotesList = PlatformFactoryLocator.GetPlatformFactory().CreateEntityList();
                IEntityList clientNotesList = clientEntry.GetNotesList();
                
                // status 1: added, 2: updated, 3: deleted
                int clientNotesCnt = clientNotesList.Count();
                for (int index = 0; index < clientNotesCnt; index++) {
                    Note clientGMNote = (Note)clientNotesList.GetItem(index);
                    // Client notes are matched to stored notes by note id, so position in either
                    // list does not matter.
                    Note dbGMNote = dbEntry.GetNoteById(clientGMNote.GetNoteId());
                    if (dbGMNote == null) {
                        clientGMNote.SetStatus(1);
                        updatedNotesList.AddItem(clientGMNote);
                    }
                    else {
                        if (dbGMNote.CompareEntity(clientGMNote) == false)  {
                            clientGMNote.SetStatus(2);
                            updatedNotesList.AddItem(clientGMNote);
                        }
                        
                        // Each stored note the client still has is removed from the clone, whether
                        // it changed or not. After this loop the clone holds only stored notes the
                        // client dropped.
                        deltaEntry.RemoveNote(deltaEntry.GetNoteById(dbGMNote.GetNoteId()));
                   }
                }
                
                // The notes left over are the ones the client removed. Each gets status 3 and the
                // current entry date-time. For example, stored ids {1,2,3} and client ids {2,4}
                // leave 1 and 3 here.
                int noteCountOfDeletedNotes = deltaEntry.GetNotesList().Count();
                for (int index = 0; index < noteCountOfDeletedNotes; index++) {
                    Observation note = (Note)deltaEntry.GetNotesList().GetItem(index);
                    note.SetEntryDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
                    note.SetStatus(3);
                    updatedNotesList.AddItem(note);
                }
                
                // SetNotesList replaces the clone's note list with the collected changes and
                // stamps each note with the entry id.
                deltaEntry.SetNotesList(updatedNotesList); 
                // When nothing is left in the delta, null tells the caller there is nothing to
                // send.
                if (IsBPElogEntryEmpty(deltaEntry) == true) {
                    return null;
                }
                return deltaEntry;
            }
        }
        
        return null;
    }
    
    /**
     * An entry counts as empty only when it has no reading, no comment and no notes. The entry
     * passed in must not be null.
     */
    public static boolean IsBPElogEntryEmpty(BPElogEntry bpElogEntry) {
        return (bpElogEntry.GetBloodPressure() == null && bpElogEntry.GetFreeTextComment() == null && bpElogEntry.GetNotesCount() == 0);
    }
    
    public static void updateTimeZoneInfoForElog(BPElogEntry bpelogEntry) {
        // The zone id and offset come from a calendar adapter built with a null zone id and a zero
        // offset, not from the user time-zone provider used when the entry is created.
        ICalendarAdapter calendar = PlatformFactoryLocator.GetPlatformFactory().CreateCalendarAdapter(bpelogEntry.GetObservationDateTime(), null, 0);
        bpelogEntry.SetTimeZoneId(calendar.GetOlsonIdOrGmtOffset());
        bpelogEntry.SetTimeZoneOffsetInMinutes(calendar.GetTimeZoneOffsetInMins());
    }
}
