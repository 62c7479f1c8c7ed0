/*
 * Pairs an e-log entry with its prescription details in one request object. clone builds a fresh
 * instance and clones each non-null nested part. DeepCloneEntity goes through clone, and
 * CompareEntity goes through equals. equals and hashCode look only at the two nested parts.
 * CRUDOperation takes part in none of these, so a copy carries the default "U", and two requests
 * that differ only in it compare equal.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class MedElogEntryRequestDTO extends DataObject implements Cloneable {

    public static final String EVENT_ID = "MedElogEntryRequestDTO";
    public static final String TAG = "MedElogEntryRequestDTO";

private static final long serialVersionUID = ObjectStreamClass.lookup(MedElogEntryRequestDTO.class).getSerialVersionUID();


    /**
    * Elog DTO Entry
    */ 
    public ELOGEntryDTO ELOGEntry;
/**
    * MED Prescription details
    */ 
    public MedPrescriptionDetailsDTO MedPrescriptionDetails;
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
    public MedElogEntryRequestDTO clone() throws CloneNotSupportedException {
        // Starts from a new object rather than super.clone(), so only the parts copied below reach
        // the copy; a null part stays null in the copy and is not cloned.
        MedElogEntryRequestDTO cloneDTO = new MedElogEntryRequestDTO();
        if(this.ELOGEntry != null)
        {
            cloneDTO.ELOGEntry = this.ELOGEntry.clone();
        }

        if(this.MedPrescriptionDetails != null)
        {
            cloneDTO.MedPrescriptionDetails = this.MedPrescriptionDetails.clone();
        }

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
            // Wraps the checked CloneNotSupportedException in a DomainException and keeps the
            // original as its cause, so callers of the Entity API see one exception type.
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
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final MedElogEntryRequestDTO other = (MedElogEntryRequestDTO) obj;
        if (this.ELOGEntry == null) {
            if (other.ELOGEntry != null) {
                return false;
            }
        } else if (!this.ELOGEntry.equals(other.ELOGEntry)) {
            return false;
        }
        if (this.MedPrescriptionDetails == null) {
            if (other.MedPrescriptionDetails != null) {
                return false;
            }
        } else if (!this.MedPrescriptionDetails.equals(other.MedPrescriptionDetails)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashes the same two fields that equals compares, so equal requests hash alike; with both
        // null the result is 31 * (31 * 1 + 0) + 0 = 961.
        result = prime * result + ((this.ELOGEntry == null) ? 0 : this.ELOGEntry.hashCode());
        result = prime
            * result
            + ((this.MedPrescriptionDetails == null) ? 0 : this.MedPrescriptionDetails.hashCode());
        return result;
    }

}
