/*
 * Carries a status update for one journey task: week id, task category, task id, library item id,
 * status code and MedNameID. clone copies those six fields into a new instance, and
 * DeepCloneEntity exposes it through the Entity API, converting CloneNotSupportedException into
 * DomainException. equals and hashCode compare the same six fields. CRUDOperation is neither
 * copied nor compared.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class JourneyStatusUpdateRequestDTO extends DataObject implements Cloneable {

    public static final String TAG = "JourneyStatusUpdateRequestDTO";
    private static final long serialVersionUID = ObjectStreamClass.lookup(JourneyStatusUpdateRequestDTO.class).getSerialVersionUID();

    public static final String EVENT_ID = "JourneyStatusUpdateRequestDTO";

    public String JourneyWeekID;

    public int TaskCategoryType;

    /**
     * The only long field here. equals compares it exactly and hashCode folds it into 32 bits.
     */
    public long JourneyTaskID;

    public String LibraryItemId;

    public int StatusId;

    public int MedNameID;

    /**
     * Starts at "U"; a copy made by clone always holds "U", whatever the source had.
     */
    public String CRUDOperation = "U";


    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public String GetEventId() {

        return EVENT_ID;
    }

    @Override public JourneyStatusUpdateRequestDTO clone() throws CloneNotSupportedException {

        // A new instance filled by assignment. Strings are immutable and the rest are numbers, so
        // the copy shares nothing mutable with the source.
        final JourneyStatusUpdateRequestDTO clonedObject = new JourneyStatusUpdateRequestDTO();

        clonedObject.JourneyWeekID = this.JourneyWeekID;

        clonedObject.TaskCategoryType = this.TaskCategoryType;

        clonedObject.JourneyTaskID = this.JourneyTaskID;

        clonedObject.LibraryItemId = this.LibraryItemId;

        clonedObject.StatusId = this.StatusId;

        clonedObject.MedNameID = this.MedNameID;

        return clonedObject;
    }

    @Override public boolean CompareEntity(Entity entity) {
        return (this.equals(entity));
    }

    @Override public Entity DeepCloneEntity() throws DomainException {
        try {

            return this.clone();

        } catch (CloneNotSupportedException e) {
            // Wraps the checked exception with the original as cause, so Entity callers handle
            // only DomainException.
            DomainException domainException = new DomainException();
            domainException.initCause(e);
            throw domainException;

        }
    }

    @Override public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Comparing runtime classes rules out subclasses and keeps the cast below from failing.
        if (getClass() != obj.getClass())
            return false;
        JourneyStatusUpdateRequestDTO other = (JourneyStatusUpdateRequestDTO) obj;


        // Nullable strings match when both are null, fail when only one is, and otherwise
        // String.equals decides.
        if (this.JourneyWeekID == null) {
            if (other.JourneyWeekID != null)
                return false;
        } else if (!this.JourneyWeekID.equals(other.JourneyWeekID))
            return false;

        if (this.TaskCategoryType != other.TaskCategoryType)
            return false;

        if (this.JourneyTaskID != other.JourneyTaskID)
            return false;

        if (this.LibraryItemId == null) {
            if (other.LibraryItemId != null)
                return false;
        } else if (!this.LibraryItemId.equals(other.LibraryItemId))
            return false;

        if (this.StatusId != other.StatusId)
            return false;

        if (this.MedNameID != other.MedNameID)
            return false;

        return true;
    }

    @Override public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.JourneyWeekID == null) ? 0 : this.JourneyWeekID.hashCode());

        result = prime * result + TaskCategoryType;

        // XOR of the high and low halves. For example, JourneyTaskID -1 is 0xFFFFFFFFFFFFFFFF, and
        // XOR with 0x00000000FFFFFFFF gives 0xFFFFFFFF00000000, which casts to 0.
        result = prime * result + (int) (this.JourneyTaskID ^ (this.JourneyTaskID >>> 32));

        result = prime * result + ((this.LibraryItemId == null) ? 0 : this.LibraryItemId.hashCode());

        result = prime * result + StatusId;

        result = prime * result + MedNameID;

        return result;
    }

}
