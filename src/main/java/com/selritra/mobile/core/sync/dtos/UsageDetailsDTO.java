/*
 * Records one tracked usage event: two int codes, a DateTimeInfoDTO timestamp, a free-text string
 * and a transient SyncDateTime. equals and hashCode use EventId, EventType, AdditionalInfo and
 * TrackedDateTime; SyncDateTime and CRUDOperation play no part. clone copies every field except
 * CRUDOperation and gives the timestamp its own clone. UsageTrackingRequestDTO and
 * UsageTrackingSuccessResponseDTO clone their event lists through this method.
 */
package com.selritra.mobile.core.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class UsageDetailsDTO extends DataObject
        implements Cloneable {

    private static final long serialVersionUID = ObjectStreamClass.lookup(UsageDetailsDTO.class).getSerialVersionUID();

    public static final String TAG = "UsageDetailsDTO";
    public static final String EVENT_ID = "UsageDetailsDTO";

    public int EventId;
    public int EventType;
    public DateTimeInfoDTO TrackedDateTime;
    public String AdditionalInfo;
    public String CRUDOperation;
    /**
     * Marked transient, so Java serialization leaves it out and a deserialized instance has 0
     * here. clone still carries the value across.
     */
    public transient long SyncDateTime;

    public UsageDetailsDTO() {
        this.CRUDOperation = "U";
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        UsageDetailsDTO other = (UsageDetailsDTO) obj;
        if (this.EventId != other.EventId)
            return false;
        if (this.EventType != other.EventType)
            return false;
        // AdditionalInfo and TrackedDateTime follow the same rule: null matches only null, and
        // otherwise the field's own equals decides.
        if (this.AdditionalInfo == null)
        {
            if (other.AdditionalInfo != null)
                return false;
        } else if (!AdditionalInfo.equals(other.AdditionalInfo))
            return false;
        if (this.TrackedDateTime == null)
        {
            if (other.TrackedDateTime != null)
                return false;
        } else if (!TrackedDateTime.equals(other.TrackedDateTime))
            return false;
        return true;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + EventId;
        result = prime * result + EventType;
        // Worked example: EventId 2, EventType 3 and both references null. The result goes 31 + 2
        // = 33, then 33 * 31 + 3 = 1026, then 31806, then 985986.
        result = prime * result
                + ((AdditionalInfo == null) ? 0 : AdditionalInfo.hashCode());
        result = prime * result
                + ((TrackedDateTime == null) ? 0 : TrackedDateTime.hashCode());
        return result;
    }

    @Override
    public UsageDetailsDTO clone() throws CloneNotSupportedException {
        UsageDetailsDTO copy = new UsageDetailsDTO();
        copy.EventId = this.EventId;
        copy.EventType = this.EventType;
        copy.AdditionalInfo = this.AdditionalInfo;
        // The timestamp is cloned instead of shared, and a null timestamp stays null in the copy.
        if (this.TrackedDateTime != null) {
            copy.TrackedDateTime = this.TrackedDateTime.clone();
        }
        // SyncDateTime is copied even though equals ignores it, so a copy keeps the source's sync
        // time.
        copy.SyncDateTime = this.SyncDateTime;
        return copy;
    }

    @Override
    public boolean CompareEntity(Entity anotherObject) {
        return this.equals(anotherObject);
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException {
        try {
            return this.clone();
        } catch (CloneNotSupportedException e) {
            DomainException domainException = new DomainException();
            domainException.initCause(e);
            throw domainException;
        }

    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public String GetEventId() {
        return EVENT_ID;
    }

}
