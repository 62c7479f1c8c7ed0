/*
 * Represents a single mood or journal entry: text notes, a rating, a mood type, a category, time
 * zone data, entry, creation and modification times, a guided-journey flag and a week number.
 * clone creates a field-by-field copy, and DeepCloneEntity wraps that copy for the Entity
 * contract. equals, hashCode and CompareEntity agree on the same twelve value fields.
 * CRUDOperation defaults to "U" and is excluded from all of them.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 *
 * MoodAndJournalDTO represents a mood or journal entry.
 */
public class MoodAndJournalDTO extends DataObject implements Cloneable
{
    /*
	TAG to identify logs in this class
	 */
    public static final String TAG = "MoodAndJournalDTO";

    /*
    Event ID to identify data structure associated with this object
     */
    public static final String EVENT_ID = "MoodAndJournalDTO";

    /*
    Unique ID for serialization of an instance of this class. Needed when
    this class instance is serialized.
     */
    private static final long serialVersionUID = ObjectStreamClass.lookup(MoodAndJournalDTO.class).getSerialVersionUID();

    /**
     * Create/Update/Delete operation indication. Should be the first data member in the class
     */
    public String CRUDOperation = "U";

    /*
    * To get entry id
     */
    public String EntryID;

    /*
    To get notes
     */
    public String Notes;

    /*
    To get rating
     */
    public int Rating;

    /*
    To get mood type
     */
    public int MoodType;

    /*
    Entry category, mood or journal
     */
    public int Category;

    /*
    To get entry date time
     */
    public long EntryDateTime;

    /*
    To get created date time
     */
    public long CreatedDate;

    /*
    Time zone id to which entry belongs to
     */
    public String TimeZoneID;

    /*
    Time zone offset from utc
     */
    public int TimeZoneOffset;

    /*
    modified date
     */
    public long ModifiedDate;

    /*
    To indicate mood entry is from guided journey
     */
    public int IsFromGuidedJourney;

    /*
    Journey week number
     */
    public String JourneyWeekNumber;


    /*
    Type of mood
     */
    public static final int MOOD_TYPE_MOOD = 1;

    /*
    Mood type as anxiety
     */
    public static final int MOOD_TYPE_ANXIETY = 2;

    /*
    Type of sleep
     */
    public static final int MOOD_TYPE_SLEEP = 3;

    /*
    Mood or journal entry category
     */
    public static final int CATEGORY_MOOD = 1;

    /*
    Mood or journal entry category
     */
    public static final int CATEGORY_JOURNAL = 2;

    /**
     * Creates a new instance and assigns all twelve value fields. Primitives are copied by value
     * and strings are shared, which is harmless because they are immutable. CRUDOperation is not
     * assigned, so the copy keeps its initializer value "U". Since equals also ignores that field,
     * the copy still equals its source.
     */
    @Override
    public MoodAndJournalDTO clone() throws CloneNotSupportedException
    {
        MoodAndJournalDTO MoodAndJournalDTORef = new MoodAndJournalDTO();
        MoodAndJournalDTORef.EntryID = this.EntryID;
        MoodAndJournalDTORef.Notes = this.Notes;
        MoodAndJournalDTORef.Rating = this.Rating;
        MoodAndJournalDTORef.MoodType = this.MoodType;
        MoodAndJournalDTORef.Category = this.Category;
        MoodAndJournalDTORef.EntryDateTime = this.EntryDateTime;
        MoodAndJournalDTORef.CreatedDate = this.CreatedDate;
        MoodAndJournalDTORef.TimeZoneID = this.TimeZoneID;
        MoodAndJournalDTORef.TimeZoneOffset = this.TimeZoneOffset;
        MoodAndJournalDTORef.ModifiedDate = this.ModifiedDate;
        MoodAndJournalDTORef.IsFromGuidedJourney = this.IsFromGuidedJourney;
        MoodAndJournalDTORef.JourneyWeekNumber = this.JourneyWeekNumber;
        return MoodAndJournalDTORef;
    }


    /**
     * Delegates to equals, so null or an Entity of any other runtime class yields false.
     */
    @Override
    public boolean CompareEntity(Entity argumentEntity)
    {
        return equals(argumentEntity);
    }

    /**
     * Turns the checked CloneNotSupportedException from clone into a DomainException that carries
     * the original as its cause.
     */
    @Override
    public Entity DeepCloneEntity() throws DomainException
    {
        try
        {
            return clone();
        }
        catch(CloneNotSupportedException exception)
        {
            DomainException excepObj = new DomainException();
            excepObj.initCause(exception);
            throw excepObj;
        }
    }

    @Override
    public String GetClassName()
    {
        // Uses the runtime class, so a subclass reports its own simple name while GetEventId stays
        // fixed.
        return (getClass().getSimpleName());
    }

    @Override
    public String GetEventId()
    {
        return EVENT_ID;
    }

    /**
     * Checks the twelve value fields in declaration order and returns at the first mismatch. Ints
     * and longs are compared with ==, and strings use a null-aware comparison.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)
        {
            return false;
        }
        if (this == obj)
        {
            return true;
        }
        // An exact class match keeps the relation symmetric, so a subclass instance is never equal
        // to a plain one.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        final MoodAndJournalDTO other = (MoodAndJournalDTO) obj;
        // Both null counts as a match and one null as a mismatch; otherwise String.equals decides,
        // so an empty string differs from null.
        if (this.EntryID == null)
        {
            if (other.EntryID != null)
            {
                return false;
            }
        }
        else if (!this.EntryID.equals(other.EntryID))
        {
            return false;
        }
        if (this.Notes == null)
        {
            if (other.Notes != null)
            {
                return false;
            }
        }
        else if (!this.Notes.equals(other.Notes))
        {
            return false;
        }
        // Rating, MoodType and Category are compared as raw ints with no mapping to the MOOD_TYPE_
        // or CATEGORY_ constants, so any stored int value takes part in the comparison.
        if (this.Rating != other.Rating)
        {
            return false;
        }
        if (this.MoodType != other.MoodType)
        {
            return false;
        }
        if (this.Category != other.Category)
        {
            return false;
        }
        // All three timestamps must match exactly. An otherwise identical entry with a later
        // ModifiedDate is therefore not equal.
        if (this.EntryDateTime != other.EntryDateTime)
        {
            return false;
        }
        if (this.CreatedDate != other.CreatedDate)
        {
            return false;
        }
        if (this.TimeZoneID == null)
        {
            if (other.TimeZoneID != null)
            {
                return false;
            }
        }
        else if (!this.TimeZoneID.equals(other.TimeZoneID))
        {
            return false;
        }
        if (this.TimeZoneOffset != other.TimeZoneOffset)
        {
            return false;
        }
        if (this.ModifiedDate != other.ModifiedDate)
        {
            return false;
        }
        if (this.IsFromGuidedJourney != other.IsFromGuidedJourney)
        {
            return false;
        }
        if (this.JourneyWeekNumber == null)
        {
            if (other.JourneyWeekNumber != null)
            {
                return false;
            }
        }
        else if (!this.JourneyWeekNumber.equals(other.JourneyWeekNumber))
        {
            return false;
        }
        return true;
    }

    /**
     * Combines the same twelve fields as equals, using multiplier 31 and 0 for null strings, with
     * silent int wraparound, so equal entries always share a hash.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.EntryID == null) ? 0 : this.EntryID.hashCode());
        result = prime * result + ((this.Notes == null) ? 0 : this.Notes.hashCode());
        result = prime * result + this.Rating;
        result = prime * result + this.MoodType;
        result = prime * result + this.Category;
        // Each long is folded to an int by XORing its high 32 bits into its low 32 bits and then
        // dropping the high half. For example, 2^32 + 5 has high word 1 and low word 5; 5 XOR 1
        // gives 4.
        result = prime * result + (int) (this.EntryDateTime ^ (this.EntryDateTime >>> 32));
        result = prime * result + (int) (this.CreatedDate ^ (this.CreatedDate >>> 32));
        result = prime * result + ((this.TimeZoneID == null) ? 0 : this.TimeZoneID.hashCode());
        result = prime * result + this.TimeZoneOffset;
        result = prime * result + (int) (this.ModifiedDate ^ (this.ModifiedDate >>> 32));
        result = prime * result + this.IsFromGuidedJourney;
        result = prime * result + ((this.JourneyWeekNumber == null) ? 0 : this.JourneyWeekNumber.hashCode());
        return result;
    }



}
