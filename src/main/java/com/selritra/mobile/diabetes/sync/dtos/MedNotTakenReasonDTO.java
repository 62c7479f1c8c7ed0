/*
 * Records why a medication dose was not taken: a reason id and text, plus a side-effect level and
 * duration. It is a DataObject that can be copied and compared. clone copies the four data fields
 * into a fresh object, and DeepCloneEntity and CompareEntity delegate to clone and equals. equals
 * and hashCode compare and hash those same four fields. CRUDOperation is left out of all three, so
 * a copy carries the default "U".
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class MedNotTakenReasonDTO extends DataObject implements Cloneable {

    public static final String EVENT_ID = "MedNotTakenReasonDTO";
    public static final String TAG = "MedNotTakenReasonDTO";

private static final long serialVersionUID = ObjectStreamClass.lookup(MedNotTakenReasonDTO.class).getSerialVersionUID();


    /**
    * ReasonId
    */ 
    public String ReasonId;
/**
    * SideEffectLevelId
    */ 
    public int SideEffectLevelId;
/**
    * SideEffectDurationInMins
    */ 
    public int SideEffectDurationInMins;
/**
    * ReasonText
    */ 
    public String ReasonText;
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
    public MedNotTakenReasonDTO clone() throws CloneNotSupportedException {
        // All four copied fields are Strings or ints, so copying references and values gives an
        // independent copy without any nested clone call.
        MedNotTakenReasonDTO cloneDTO = new MedNotTakenReasonDTO();
        cloneDTO.ReasonId = this.ReasonId;
        cloneDTO.SideEffectLevelId = this.SideEffectLevelId;
        cloneDTO.SideEffectDurationInMins = this.SideEffectDurationInMins;
        cloneDTO.ReasonText = this.ReasonText;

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
        // Works entirely through equals, so null or an Entity of another class returns false.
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
            // Rethrows the checked exception as a DomainException with it as the cause, since that
            // is the type DeepCloneEntity declares.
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
        final MedNotTakenReasonDTO other = (MedNotTakenReasonDTO) obj;
        // Null-safe string match: both null counts as equal, one null as unequal, and otherwise
        // String.equals decides.
        if (this.ReasonId == null) {
            if (other.ReasonId != null) {
                return false;
            }
        } else if (!this.ReasonId.equals(other.ReasonId)) {
            return false;
        }
        if (this.SideEffectLevelId != other.SideEffectLevelId) {
            return false;
        }
        if (this.SideEffectDurationInMins != other.SideEffectDurationInMins) {
            return false;
        }
        if (this.ReasonText == null) {
            if (other.ReasonText != null) {
                return false;
            }
        } else if (!this.ReasonText.equals(other.ReasonText)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // With every field null or zero the result is 31^4 = 923521. Setting only
        // SideEffectLevelId to 2 gives 31, then 963, 29853 and finally 925443.
        int result = 1;
        result = prime * result + ((this.ReasonId == null) ? 0 : this.ReasonId.hashCode());
        result = prime * result + this.SideEffectLevelId;
        result = prime * result + this.SideEffectDurationInMins;
        result = prime * result + ((this.ReasonText == null) ? 0 : this.ReasonText.hashCode());
        return result;
    }

}
