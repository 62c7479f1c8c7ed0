/*
 * Holds an insulin pump id and a mode id for sync. clone copies both ints into a new instance
 * whose CRUDOperation is the constructor's "U". equals, hashCode and CompareEntity look at these
 * two ints alone, so entries that differ only in CRUDOperation count as equal.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class InsulinPumpDetailsDTO extends DataObject implements Cloneable {


    public static final String EVENT_ID = "InsulinPumpDetailsDTO";
    public static final String TAG = InsulinPumpDetailsDTO.EVENT_ID;

    private static final long serialVersionUID = ObjectStreamClass.lookup(InsulinPumpDetailsDTO.class).getSerialVersionUID();

    public int InsuilnPumpId;
    public int ModeID;
    public String CRUDOperation; // Holds the CRUD operation for this entry

    public InsulinPumpDetailsDTO() {
        // Initialize to U
        this.CRUDOperation = "U";
    }


    @Override
    public InsulinPumpDetailsDTO clone() throws CloneNotSupportedException {
        final InsulinPumpDetailsDTO objCopy = new InsulinPumpDetailsDTO();
        objCopy.InsuilnPumpId = this.InsuilnPumpId;
        objCopy.ModeID = this.ModeID;

        return objCopy;

    }

    @Override
    public boolean CompareEntity(final Entity entObj) {
        return (this.equals(entObj));
    }

    /**
     * Converts a CloneNotSupportedException from clone into a DomainException and keeps the
     * original as its cause.
     */
    @Override
    public Entity DeepCloneEntity() throws DomainException {
        try {
            return (this.clone());
        } catch (final CloneNotSupportedException e) {
            final DomainException domainEx = new DomainException();
            domainEx.initCause(e);
            throw domainEx;
        }
    }


    @Override
    public String GetClassName() {
        return (this.getClass().getSimpleName());
    }

    @Override
    public String GetEventId() {
        return (InsulinPumpDetailsDTO.EVENT_ID);
    }


    /**
     * Matches only an object of exactly this class that has the same pump id and the same mode id.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final InsulinPumpDetailsDTO other = (InsulinPumpDetailsDTO) obj;
        if (InsuilnPumpId != other.InsuilnPumpId)
            return false;
        if (ModeID != other.ModeID)
            return false;
        return true;
    }

    /**
     * For pump id 5 and mode 2 the result is 31 * (31 * 1 + 5) + 2 = 31 * 36 + 2 = 1118. Swapping
     * the two values changes the hash, because the first field is multiplied by 31 one more time.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + InsuilnPumpId;
        result = prime * result + ModeID;
        return result;
    }


}
