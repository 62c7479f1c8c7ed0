/*
 * Describes one medication dose as a dosage form id, a numeric amount and a display string. The
 * framework's compare and deep-clone hooks are routed to equals and clone. equals and hashCode
 * both read the double amount through its bit pattern, so they agree on NaN and signed-zero cases.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class MedDoseDTO extends DataObject implements Cloneable
{
    private static final long serialVersionUID = ObjectStreamClass.lookup(MedDoseDTO.class).getSerialVersionUID();
    public static final String TAG = "MedDoseDTO";
    public static final String EVENT_ID = "MedDoseDTO";
    public String CRUDOperation;
    public int MedDosageFormId;
    public double MedDoseAmount;
    public String MedDoseDisplayDescription;

    public MedDoseDTO()
    {
        super();
        this.CRUDOperation = "U";
    }

    /**
     * Copies the three data fields into a fresh instance; the copy's CRUDOperation is "U" from the
     * constructor.
     */
    public MedDoseDTO clone() throws CloneNotSupportedException {
        MedDoseDTO clone = new MedDoseDTO();
        clone.MedDosageFormId = this.MedDosageFormId;
        clone.MedDoseAmount = this.MedDoseAmount;
        clone.MedDoseDisplayDescription = this.MedDoseDisplayDescription;
        return clone;
    }

    public boolean CompareEntity(final Entity entity) {
        return this.equals(entity);
    }

    public Entity DeepCloneEntity() throws DomainException {
        try {
            return this.clone();
        }
        catch (CloneNotSupportedException e) {
            final DomainException de = new DomainException();
            de.initCause(e);
            throw de;
        }
    }

    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    public String GetEventId() {
        return "MedDoseDTO";
    }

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
        final MedDoseDTO other = (MedDoseDTO)obj;
        if (this.MedDosageFormId != other.MedDosageFormId) {
            return false;
        }
        // Comparing bit patterns instead of using == makes NaN equal to NaN and 0.0 unequal to
        // -0.0. This keeps equals consistent with the bit-based hash below.
        if (Double.doubleToLongBits(this.MedDoseAmount) != Double.doubleToLongBits(other.MedDoseAmount)) {
            return false;
        }
        if (this.MedDoseDisplayDescription == null) {
            if (other.MedDoseDisplayDescription != null) {
                return false;
            }
        }
        else if (!this.MedDoseDisplayDescription.equals(other.MedDoseDisplayDescription)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = 1;
        result = 31 * result + this.MedDosageFormId;
        // Uses the same bits as equals, folded into 32 bits as high half XOR low half, because >>>
        // applies before ^. Equal amounts therefore always give equal hashes.
        final long temp = Double.doubleToLongBits(this.MedDoseAmount);
        result = 31 * result + (int)(temp ^ temp >>> 32);
        result = 31 * result + ((this.MedDoseDisplayDescription == null) ? 0 : this.MedDoseDisplayDescription.hashCode());
        return result;
    }
}
