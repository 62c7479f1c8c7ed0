/*
 * Abstract base for log entries that owns a free-text comment, a list of notes and a set of cached
 * entry-level values. Setting createdBy, patient id, observation time, zone id, zone offset or
 * edit mode stores the value and pushes it down to the comment and every current note. Adding or
 * replacing children stamps them only with the entry id. DeepCopy and Compare give subclasses
 * cloning and an equality check that ignores note order.
 */
package com.selritra.domain.core.elog;

import com.selritra.domain.diabetes.elog.FreeTextNote;
import com.selritra.domain.diabetes.elog.Note;
import com.selritra.framework.CloneableEntity;
import com.selritra.framework.IDateTime;
import com.selritra.framework.IEntityList;
import com.selritra.framework.IWDObject;
import com.selritra.framework.PlatformFactoryLocator;
import com.selritra.framework.exceptions.DomainException;

public abstract class ElogEntry extends CloneableEntity {
    protected boolean isEditEntry;
    protected String entryId;
    protected FreeTextNote freeTextComment;
    protected IEntityList noteList;
    protected IWDObject taggedObject;
    
    /***********************************************************
     * Cached entry values
     **********************************************************/
    protected String cachedCreatedBy;
    /**
     * The cached fields are the only storage for these entry-level values; their getters return
     * them directly.
     */
    protected IDateTime cachedObservedDateTime;
    protected long cachedPatientId; 
    protected int cachedSourceType;
    protected String cachedTimeZoneId;
    protected int cachedTimeZoneOffsetInMinutes;
    
    public ElogEntry(String entryId) {
        this.entryId = entryId;
        this.freeTextComment = null;
        // The note list starts empty, never null, so the count and loops in the setters work right
        // after construction.
        this.noteList = PlatformFactoryLocator.GetPlatformFactory().CreateEntityList();
    }
    
    public String GetCreatedBy() {
        return cachedCreatedBy;
    }
    
    public String GetEntryId() {
        return entryId;
    }
    
    public FreeTextNote GetFreeTextComment() {
        return freeTextComment;
    }
    
    /**
     * Linear search by note id that returns the first match, or null if there is none.
     */
    public Note GetNoteById(int noteId) {
        int cnt = noteList.Count();
        for (int index = 0; index < cnt; index++) {
            Note note = (Note)noteList.GetItem(index);
            if (note.GetNoteId() == noteId) {
                return note;
            }
        }
        
        return null;
    }
    
    public Note GetNoteByIndex(int index) {
        return (Note)noteList.GetItem(index);
    }
    
    public int GetNotesCount() {
        return noteList.Count();
    }
    
    public IEntityList GetNotesList() {
        return noteList;
    }
    
    public IDateTime GetObservationDateTime() {
        return cachedObservedDateTime;
    }
    
    public long GetPatientId() {
        return cachedPatientId;
    }
    
    public int GetSourceType() {
        return cachedSourceType;
    }
    
    public IWDObject GetTaggedObject() {
        return taggedObject;
    }
    
    public String GetTimeZoneId() {
        return cachedTimeZoneId;
    }
    
    public int GetTimeZoneOffsetInMinutes() {
        return cachedTimeZoneOffsetInMinutes;
    }
    
    public boolean IsEditEntry() {
        return isEditEntry;
    }
    
    public void RemoveNote(Note deletedNote) {
        noteList.Remove(deletedNote);
    }
    
    /**
     * Only values set after a child is attached reach that child. AddNote and SetNotesList stamp
     * only the entry id, so call these setters after adding notes if the notes must match.
     */
    public void SetCreatedBy(String createdBy) {
        cachedCreatedBy = createdBy;
        if (freeTextComment != null) {
            freeTextComment.SetCreatedBy(createdBy);
        }
        
        int cnt = noteList.Count();
        for (int index = 0; index < cnt; index++) {
            ((Note)noteList.GetItem(index)).SetCreatedBy(cachedCreatedBy);
        }
    }
    
    public void SetEditEntry(boolean isEditEntry) {
        this.isEditEntry = isEditEntry;
        if (freeTextComment != null) {
            freeTextComment.SetEditEntry(isEditEntry);
        }
        
        int cnt = noteList.Count();
        for (int index = 0; index < cnt; index++) {
            ((Note)noteList.GetItem(index)).SetEditEntry(isEditEntry);
        }
    }
    
    public void SetEntryId(String entryId) {
        this.entryId = entryId;
    }
    
    /**
     * Attaching a comment stamps it with this entry's id and resets its entry date-time to now. A
     * null comment just clears the field.
     */
    public void SetFreeTextComment(FreeTextNote note) {
        this.freeTextComment = note;
        if (note != null) {
            this.freeTextComment.SetEntryId(entryId);
            this.freeTextComment.SetEntryDateTime(PlatformFactoryLocator.GetPlatformFactory().CreateDateTime());
        }
    }
    
    /**
     * The given list is stored, not copied, so later changes to it also change this entry's notes.
     * A null list skips the id stamping.
     */
    public void SetNotesList(IEntityList notesList) {
        this.noteList = notesList;
        if (notesList != null) {
            int cnt = this.noteList.Count();
            for (int index = 0; index < cnt; index++) {
                ((Note)this.noteList.GetItem(index)).SetEntryId(entryId);
            }
        }
    }
    
    /**
     * The note is appended even when it is null, but only a non-null note is stamped with the
     * entry id.
     */
    public void AddNote(Note note) {
        noteList.AddItem(note);
        if (note != null) {
            note.SetEntryId(entryId);
        }
    }
    
    public void SetObservationDateTime(IDateTime dateTime) {
        cachedObservedDateTime = dateTime;
        if (freeTextComment != null) {
            freeTextComment.SetObservationDateTime(cachedObservedDateTime);
        }
        
        int cnt = noteList.Count();
        for (int index = 0; index < cnt; index++) {
            ((Note)noteList.GetItem(index)).SetObservationDateTime(cachedObservedDateTime);
        }
    }
    
    public void SetPatientId(long patientId) {
        cachedPatientId = patientId;
        if (freeTextComment != null) {
            freeTextComment.SetPatientId(patientId);
        }
        
        int cnt = noteList.Count();
        for (int index = 0; index < cnt; index++) {
            ((Note)noteList.GetItem(index)).SetPatientId(patientId);
        }
    }
    
    /**
     * The source type is cached only and is not passed on to the comment or notes.
     */
    public void SetSourceType(int sourceType) {
        cachedSourceType = sourceType;
    }
    
    public void SetTaggedObject(IWDObject object) {
        taggedObject = object;
    }
    
    public void SetTimeZoneId(String tzId) {
        cachedTimeZoneId = tzId;
        if (freeTextComment != null) {
            freeTextComment.SetTimeZoneId(cachedTimeZoneId);
        }
        
        int cnt = noteList.Count();
        for (int index = 0; index < cnt; index++) {
            ((Note)noteList.GetItem(index)).SetTimeZoneId(cachedTimeZoneId);
        }
    }
    
    public void SetTimeZoneOffsetInMinutes(int offset) {
        cachedTimeZoneOffsetInMinutes = offset;
        if (freeTextComment != null) {
            freeTextComment.SetTimeZoneOffsetInMinutes(cachedTimeZoneOffsetInMinutes);
        }
        
        int cnt = noteList.Count();
        for (int index = 0; index < cnt; index++) {
            ((Note)noteList.GetItem(index)).SetTimeZoneOffsetInMinutes(cachedTimeZoneOffsetInMinutes);
        }
    }
    
    /**
     * The comment and notes are deep-cloned and attached through SetFreeTextComment and AddNote.
     * Because of that they take the target's entry id, so targetEntity.entryId must be set
     * beforehand, and the cloned comment gets a fresh entry date-time.
     */
    protected void DeepCopy(ElogEntry sourceEntity, ElogEntry targetEntity) throws DomainException {
        if (sourceEntity.freeTextComment != null) {
            targetEntity.SetFreeTextComment((FreeTextNote)sourceEntity.freeTextComment.DeepCloneEntity());
        }
        
        int cnt = sourceEntity.noteList.Count();
        for (int index = 0; index < cnt; index++) {
            Note clonedNote = (Note)((CloneableEntity)sourceEntity.noteList.GetItem(index)).DeepCloneEntity();
            targetEntity.AddNote(clonedNote);
        }
        
        // These fields are assigned directly, without pushing to children. The observation
        // date-time and tagged object are shared by reference with the source.
        targetEntity.cachedCreatedBy = sourceEntity.cachedCreatedBy;
        targetEntity.cachedObservedDateTime = sourceEntity.cachedObservedDateTime;
        targetEntity.cachedPatientId = sourceEntity.cachedPatientId;
        targetEntity.cachedSourceType = sourceEntity.cachedSourceType;
        targetEntity.cachedTimeZoneId = sourceEntity.cachedTimeZoneId;
        targetEntity.cachedTimeZoneOffsetInMinutes = sourceEntity.cachedTimeZoneOffsetInMinutes;
        targetEntity.isEditEntry = sourceEntity.isEditEntry;
        targetEntity.taggedObject = sourceEntity.taggedObject;
    }
    
    /**
     * Two entries match when both are non-null and have equal entry ids by the string service,
     * matching comments and matching note sets. Cached values such as patient id or time zone are
     * not compared.
     */
    protected boolean Compare(ElogEntry obj1, ElogEntry obj2) {
        if (obj1 == null || obj2 == null) {
            return false;
        }

        if (PlatformFactoryLocator.GetPlatformFactory().CreateStringService().IsEqual(obj1.GetEntryId(), obj2.GetEntryId()) == false) {
            return false;
        }
        
        if (compareFreeTextComments(obj1.GetFreeTextComment(), obj2.GetFreeTextComment()) == false) {
            return false;
        }
        
        if (compareNoteLists(obj1, obj2) == false) {
            return false;
        }
        
        return true;
    }
    
    protected void UpdateCachedVariables() {
        cachedCreatedBy = GetCreatedBy();
        cachedObservedDateTime = GetObservationDateTime();
        cachedPatientId = GetPatientId();
        cachedSourceType = GetSourceType();
        cachedTimeZoneId = GetTimeZoneId();
        cachedTimeZoneOffsetInMinutes = GetTimeZoneOffsetInMinutes();
    }
    
    /**
     * A comment on only one side gives false, and two null comments give true. When obj1 has a
     * comment, its CompareEntity decides, including when obj2 is null.
     */
    private boolean compareFreeTextComments(FreeTextNote obj1, FreeTextNote obj2) {
        if (obj1 != null) {
            return obj1.CompareEntity(obj2);
        }
        
        if (obj2 == null) {
            return true;
        }
        
        return false;
    }
    
    /**
     * Counts must match, then each note of obj1 is looked up by id in obj2 and compared. Order is
     * ignored, so ids [1,2] and [2,1] with equal contents match.
     */
    private boolean compareNoteLists(ElogEntry obj1, ElogEntry obj2) {
        int cnt1 = obj1.GetNotesCount();
        int cnt2 = obj2.GetNotesCount();
        
        if (cnt1 != cnt2) {
            return false;
        }
        
        for (int index = 0; index < cnt1; index++) {
            Note note1 = obj1.GetNoteByIndex(index);
            Note note2 = obj2.GetNoteById(note1.GetNoteId());
            if (note2 == null) {
                return false;
            }
            
            if (note1.CompareEntity(note2) == false) {
                return false;
            }
        }
        
        return true;
    }
}
