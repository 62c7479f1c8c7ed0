/*
 * Holds one food plate entry as a DataObject: several int and long values, a CreatedBy string, an
 * Items string and a nested DateTimeInfoDTO. Clone copies the primitives and strings directly and
 * calls clone on the nested ObservationDateTime instead of sharing that reference. DeepCloneEntity
 * and CompareEntity delegate to clone and equals, so the framework's Entity methods behave like
 * the Java ones. equals and hashCode cover the same nine fields, which keeps equal entries hashing
 * alike.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

public class FoodPlateEntryDTO extends DataObject implements Cloneable {
    /**
     * The value is the UID Java derives from the class's current members, so adding or changing
     * any field alters it and breaks reading previously serialized entries.
     */
    private static final long serialVersionUID = ObjectStreamClass.lookup(FoodPlateEntryDTO.class)
            .getSerialVersionUID();
    public static final String TAG = "FoodPlateEntryDTO";
    public static final String EVENT_ID = "FoodPlateEntryDTO";

    public String CRUDOperation = "U";

    public int ActivityTypeId;
    public String CreatedBy;
    public int EntrySourceId;
    public int ExtraCarb;
    public long EntryDateTime;
    /**
     * Kept as one String, which equals compares by exact content, so the same items written in a
     * different textual form count as a different entry.
     */
    public String Items;
    public int ObservationStatus;
    public long PatientId;
    public DateTimeInfoDTO ObservationDateTime;
    
    @Override
    public FoodPlateEntryDTO clone()
           throws CloneNotSupportedException {
        FoodPlateEntryDTO clonedObj = null;
        clonedObj = new com.selritra.mobile.diabetes.sync.dtos.FoodPlateEntryDTO();
        clonedObj.ActivityTypeId = ActivityTypeId;
        clonedObj.CreatedBy = CreatedBy;
        clonedObj.EntrySourceId = EntrySourceId;
        clonedObj.ExtraCarb = ExtraCarb;
        clonedObj.EntryDateTime = EntryDateTime;
        clonedObj.Items = Items;
        clonedObj.ObservationStatus = ObservationStatus;
        clonedObj.PatientId = PatientId;
        // A null ObservationDateTime stays null in the copy; otherwise the copy receives the
        // result of DateTimeInfoDTO's own clone rather than the same reference.
        if (ObservationDateTime != null) {
            clonedObj.ObservationDateTime = ObservationDateTime
                    .clone();
        }
        return clonedObj;
    }// public FoodPlateEntryDTO clone() throws CloneNotSupportedException

    @Override
    public boolean CompareEntity(Entity ent) {
        return equals(ent);
    }

    @Override
    public Entity DeepCloneEntity()
            throws DomainException {
        try {
            return clone();
        } catch (CloneNotSupportedException ex) {
            // Turns a clone failure into the DomainException that the Entity API declares, keeping
            // the original exception as its cause.
            DomainException exception = new DomainException();
            exception.initCause(ex);
            throw exception;

        }
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public String GetEventId() {
        return EVENT_ID;
    }
    @Override
    public boolean equals(Object obj) {

        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires the exact same class, so a subclass with matching fields still compares unequal
        // and equals stays symmetric.
        if (getClass() != obj.getClass())
            return false;
        FoodPlateEntryDTO other = (FoodPlateEntryDTO) obj;
        if (ActivityTypeId != other.ActivityTypeId)
            return false;
        if (CreatedBy == null) {
            if (other.CreatedBy != null)
                return false;
        } else if (!CreatedBy.equals(other.CreatedBy))
            return false;
        if (EntrySourceId != other.EntrySourceId)
            return false;
        if (ExtraCarb != other.ExtraCarb)
            return false;
        if (EntryDateTime != other.EntryDateTime)
            return false;
        if (Items == null) {
            if (other.Items != null)
                return false;
        } else if (!Items.equals(other.Items))
            return false;
        if (ObservationStatus != other.ObservationStatus)
            return false;
        if (PatientId != other.PatientId)
            return false;
        // The comparison of the observation time is left to DateTimeInfoDTO.equals, so that class
        // decides when two timestamps count as the same.
        if (ObservationDateTime == null) {
            if (other.ObservationDateTime != null)
                return false;
        } else if (!ObservationDateTime
                .equals(other.ObservationDateTime))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ActivityTypeId;
        result = prime * result + ((CreatedBy == null) ? 0 : CreatedBy.hashCode());
        result = prime * result + EntrySourceId;
        result = prime * result + ExtraCarb;
        // Folds the 64-bit value into 32 bits by XOR-ing its high and low halves. For
        // EntryDateTime 4294967297 (2^32+1) the shift gives 1, 4294967297 ^ 1 = 4294967296, and
        // the int cast of that is 0.
        result = prime * result + (int)(EntryDateTime ^ (EntryDateTime >>> 32));
        result = prime * result + ((Items == null) ? 0 : Items.hashCode());
        result = prime * result + ObservationStatus;
        result = prime * result + (int)(PatientId ^ (PatientId >>> 32));
        // This object's hash stays consistent with its equals only as long as DateTimeInfoDTO's
        // hashCode agrees with its own equals.
        result = prime * result + ((ObservationDateTime == null) ? 0 : ObservationDateTime.hashCode());
        return result;
    }



}
