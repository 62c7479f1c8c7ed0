/*
 * Carries one mood entry: id, notes, rating, entry and creation times, time zone id and offset,
 * and modification time. clone builds a field-by-field copy, and DeepCloneEntity wraps that copy
 * behind the Entity contract. equals, hashCode and CompareEntity share the same eight value
 * fields. CRUDOperation is initialized to "U" and takes part in none of them.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class MoodEntryDTO extends DataObject implements Cloneable
{

    /*
	TAG to identify logs in this class
	 */
    public static final String TAG = "MoodEntryDTO";

    /*
    Event ID to identify data structure associated with this object
     */
    public static final String EVENT_ID = "MoodEntryDTO";

    /*
    Unique ID for serialization of an instance of this class. Needed when
    this class instance is serialized.
     */
    private static final long serialVersionUID = ObjectStreamClass.lookup(MoodEntryDTO.class).getSerialVersionUID();

    /**
     * Create/Update/Delete operation indication. Should be the first data member in the class
     */
    public String CRUDOperation = "U";

    /*
    * To get entry id
     */
    public String EntryId;

    /*
    To get notes
     */
    public String Notes;

    /*
    To get rating
     */
    public int Rating;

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
    public String TimeZoneId;

    /*
    Time zone offset from utc
     */
    public int TimeZoneOffset;

    /*
    modified date
     */
    public long ModifiedDate;

    /**
     * Assigns the eight value fields to a new instance. CRUDOperation is not assigned, so the copy
     * holds "U" from its initializer, and it still equals the source because equals skips that
     * field.
     */
    @Override
    public MoodEntryDTO clone() throws CloneNotSupportedException
    {
        MoodEntryDTO MoodEntryDTORef = new MoodEntryDTO();
        MoodEntryDTORef.EntryId = this.EntryId;
        MoodEntryDTORef.Notes = this.Notes;
        MoodEntryDTORef.Rating = this.Rating;
        MoodEntryDTORef.EntryDateTime = this.EntryDateTime;
        MoodEntryDTORef.CreatedDate = this.CreatedDate;
        MoodEntryDTORef.TimeZoneId = this.TimeZoneId;
        MoodEntryDTORef.TimeZoneOffset = this.TimeZoneOffset;
        MoodEntryDTORef.ModifiedDate = this.ModifiedDate;
        return MoodEntryDTORef;
    }

    @Override
    public boolean CompareEntity(Entity argumentEntity)
    {
        return equals(argumentEntity);
    }

    /**
     * Converts the checked CloneNotSupportedException into a DomainException and keeps the
     * original as the cause.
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
        return (getClass().getSimpleName());
    }

    @Override
    public String GetEventId()
    {
        return EVENT_ID;
    }

    /**
     * Compares the eight fields in order and stops at the first mismatch. Strings use a null-aware
     * check, where both null is a match and an empty string differs from null. Numbers use ==, and
     * an exact runtime class match is required.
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
        if (getClass() != obj.getClass())
        {
            return false;
        }
        final MoodEntryDTO other = (MoodEntryDTO) obj;
        if (this.EntryId == null)
        {
            if (other.EntryId != null)
            {
                return false;
            }
        }
        else if (!this.EntryId.equals(other.EntryId))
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
        if (this.Rating != other.Rating)
        {
            return false;
        }
        if (this.EntryDateTime != other.EntryDateTime)
        {
            return false;
        }
        if (this.CreatedDate != other.CreatedDate)
        {
            return false;
        }
        if (this.TimeZoneId == null)
        {
            if (other.TimeZoneId != null)
            {
                return false;
            }
        }
        else if (!this.TimeZoneId.equals(other.TimeZoneId))
        {
            return false;
        }
        if (this.TimeZoneOffset != other.TimeZoneOffset)
        {
            return false;
        }
        // A differing ModifiedDate alone makes two entries unequal, even if every other field
        // matches.
        if (this.ModifiedDate != other.ModifiedDate)
        {
            return false;
        }
        return true;
    }

    /**
     * Hashes the same eight fields as equals with multiplier 31 and 0 for null strings. Longs are
     * folded by XORing their high and low halves. Int overflow wraps, so with all fields null or
     * zero the result is 31^8, which wraps to -1807454463.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.EntryId == null) ? 0 : this.EntryId.hashCode());
        result = prime * result + ((this.Notes == null) ? 0 : this.Notes.hashCode());
        result = prime * result + this.Rating;
        result = prime * result + (int) (this.EntryDateTime ^ (this.EntryDateTime >>> 32));
        result = prime * result + (int) (this.CreatedDate ^ (this.CreatedDate >>> 32));
        result = prime * result + ((this.TimeZoneId == null) ? 0 : this.TimeZoneId.hashCode());
        result = prime * result + this.TimeZoneOffset;
        result = prime * result + (int) (this.ModifiedDate ^ (this.ModifiedDate >>> 32));
        return result;
    }
}
