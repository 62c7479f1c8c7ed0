/*
 * Holds a PrescriptionGUID with FromSlotID, ToSlotID, IsReminderOn, PrescriptionAdminTimeInMins
 * and ScheduleSlot values, as a DataObject that can be copied and compared. clone copies these six
 * fields into a new object. DeepCloneEntity wraps clone and CompareEntity wraps equals, and equals
 * and hashCode use the same six fields. CRUDOperation takes part in none of them, so copies get
 * the default "U" and objects that differ only there are equal.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class MedOccurrencesSaveDTO extends DataObject implements Cloneable {

    public static final String EVENT_ID = "MedOccurrencesSaveDTO";
    public static final String TAG = "MedOccurrencesSaveDTO";

private static final long serialVersionUID = ObjectStreamClass.lookup(MedOccurrencesSaveDTO.class).getSerialVersionUID();


    /**
    * PrescriptionGUID
    */ 
    public String PrescriptionGUID;
/**
    * FromSlotID
    */ 
    public int FromSlotID;
/**
    * ToSlotID
    */ 
    public int ToSlotID;
/**
    * IsReminderOn
    */ 
    public int IsReminderOn;
/**
    * PrescriptionAdminTimeInMins
    */ 
    public int PrescriptionAdminTimeInMins;
/**
    * ScheduleSlot
    */ 
    public int ScheduleSlot;
/**
    *  CRUDOperation
    */ 
    public String CRUDOperation = "U";

    /**
     * get class name.
     */
    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    /**
     * returns clone.
     */
    @Override
    public MedOccurrencesSaveDTO clone() throws CloneNotSupportedException {
        // Creates a fresh instance rather than calling super.clone() and copies one String
        // reference and five ints, so the copy shares no mutable state with the source.
        MedOccurrencesSaveDTO cloneDTO = new MedOccurrencesSaveDTO();
        cloneDTO.PrescriptionGUID = this.PrescriptionGUID;
        cloneDTO.FromSlotID = this.FromSlotID;
        cloneDTO.ToSlotID = this.ToSlotID;
        cloneDTO.IsReminderOn = this.IsReminderOn;
        cloneDTO.PrescriptionAdminTimeInMins = this.PrescriptionAdminTimeInMins;
        cloneDTO.ScheduleSlot = this.ScheduleSlot;

        return cloneDTO;
    }

   
    /**
     * returns event id.
     */
    @Override
    public String GetEventId() {
        return EVENT_ID;
    }

    /**
     * compares aObject with this object.
     * 
     * @param aObject
     *            source object
     * 
     * @return true if equal
     */
    @Override
    public boolean CompareEntity(Entity aObject) {
        return this.equals(aObject);
    }

    @Override
    
    /**
     * gets the deepclone dto.
     */
    public Entity DeepCloneEntity() throws DomainException {
        try {
            return this.clone();
        } catch (CloneNotSupportedException e) {
            // Converts the checked exception into a DomainException and keeps it as the cause for
            // stack traces.
            DomainException exception = new DomainException();
            exception.initCause(e);
            throw (exception);
        }
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The getClass comparison keeps equals symmetric between this class and any subclass.
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final MedOccurrencesSaveDTO other = (MedOccurrencesSaveDTO) obj;
        if (this.PrescriptionGUID == null) {
            if (other.PrescriptionGUID != null) {
                return false;
            }
        } else if (!this.PrescriptionGUID.equals(other.PrescriptionGUID)) {
            return false;
        }
        // Each int must match exactly; FromSlotID and ToSlotID are compared separately, so
        // swapping their values makes two objects unequal.
        if (this.FromSlotID != other.FromSlotID) {
            return false;
        }
        if (this.ToSlotID != other.ToSlotID) {
            return false;
        }
        if (this.IsReminderOn != other.IsReminderOn) {
            return false;
        }
        if (this.PrescriptionAdminTimeInMins != other.PrescriptionAdminTimeInMins) {
            return false;
        }
        if (this.ScheduleSlot != other.ScheduleSlot) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Take PrescriptionGUID null, FromSlotID 1, ToSlotID 2 and the rest 0. The steps give 31,
        // 962, 29824, 924544 and 28660864, ending at 888486784. Swapping the two slots changes the
        // result, in line with equals.
        result =
            prime * result + ((this.PrescriptionGUID == null) ? 0 : this.PrescriptionGUID.hashCode());
        result = prime * result + this.FromSlotID;
        result = prime * result + this.ToSlotID;
        result = prime * result + this.IsReminderOn;
        result = prime * result + this.PrescriptionAdminTimeInMins;
        result = prime * result + this.ScheduleSlot;
        return result;
    }

}
