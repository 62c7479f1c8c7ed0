/*
 * Pairs a numeric unit id with its display text as a value object. clone, equals and hashCode use
 * only these two fields, and DeepCloneEntity and CompareEntity forward to clone and equals.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class UomDTO extends DataObject implements Cloneable{
    
    @Override
    public UomDTO clone() throws
            CloneNotSupportedException {
        // The local variable has the same name as the class, so inside this method UomDTO refers
        // to the new instance, not the type.
        UomDTO UomDTO = new UomDTO();
        // CRUDOperation is not copied, so the copy keeps "U".
        UomDTO.UomId = (this.UomId);
        UomDTO.UomDisplayText = (this.UomDisplayText);
        return UomDTO;
    }
    
    @Override
    public boolean CompareEntity(Entity arg0) {
        return this.equals(arg0);
    }
    
    @Override
    public Entity DeepCloneEntity() throws DomainException {
        try {
            return this.clone();
        } catch (CloneNotSupportedException e) {
            // initCause keeps the original CloneNotSupportedException reachable through getCause.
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
    
    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The exact class comparison means a subclass never equals a UomDTO.
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final UomDTO other = (UomDTO) obj;
        if (this.UomId != other.UomId) {
            return false;
        }
        // Null display texts on both sides count as equal.
        if (this.UomDisplayText == null) {
            if (other.UomDisplayText != null) {
                return false;
            }
        } else if (!this.UomDisplayText.equals(other.UomDisplayText)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // For UomId 2 and a null text, the hash is 31 * (31 + 2) + 0 = 1023.
        result = prime * result + this.UomId;
        result = prime * result + ((this.UomDisplayText == null) ? 0 : this.UomDisplayText.hashCode());
        return result;
    }
    
    public static final String EVENT_ID = "UomDTO";
    public static final String TAG = "UomDTO";
    private static final long serialVersionUID = ObjectStreamClass.lookup(UomDTO.class)
            .getSerialVersionUID();
    public String CRUDOperation = "U";
    public int UomId;
    public String UomDisplayText;
}
