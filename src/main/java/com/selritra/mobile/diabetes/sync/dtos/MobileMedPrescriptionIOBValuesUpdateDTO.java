/*
 * Holds the DIA and DIAOffset values for one medication prescription, keyed by MedPrescriptionID.
 * clone copies those three fields into a new instance, and DeepCloneEntity returns that copy as an
 * Entity. equals, hashCode and CompareEntity all rest on the same three fields.
 * MobileMedPrescriptionIOBValuesUpdateRequestDTO copies its list items through this clone method.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

@SuppressWarnings("serial")
public class MobileMedPrescriptionIOBValuesUpdateDTO extends DataObject
        implements Cloneable {
    public static final String                       TAG              =
                                                                              "MobileMedPrescriptionIOBValuesUpdateDTO";
    private static final long                        serialVersionUID =
                                                                              ObjectStreamClass.lookup(MobileMedPrescriptionIOBValuesUpdateDTO.class)
                                                                                      .getSerialVersionUID();
    public static final String                       EVENT_ID         = TAG;
    public double                                    DIA;
    public double                                    DIAOffset;
    public long                                      MedPrescriptionID;
    /**
     * Defaults to "U" on every new instance. clone and equals leave it out, so a copy always
     * carries "U".
     */
    public String                                    CRUDOperation    = "U";

    @Override
    public MobileMedPrescriptionIOBValuesUpdateDTO clone()
            throws CloneNotSupportedException {
        // Hand-built copy rather than Object.clone. Every copied field is a primitive, so the copy
        // shares no state with this object.
        MobileMedPrescriptionIOBValuesUpdateDTO clone =
                new MobileMedPrescriptionIOBValuesUpdateDTO();
        clone.DIA = this.DIA;
        clone.DIAOffset = this.DIAOffset;
        clone.MedPrescriptionID = this.MedPrescriptionID;
        return clone;
    }

    @Override
    public boolean CompareEntity(Entity arg0) {
        boolean retVal = false;
        // Delegates to equals, so other Entity classes compare false.
        retVal = this.equals(arg0);
        return retVal;
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException {
        MobileMedPrescriptionIOBValuesUpdateDTO retVal = null;
        try {
            // A CloneNotSupportedException would surface as a DomainException with the original
            // set as its cause.
            retVal = this.clone();
        } catch (CloneNotSupportedException e) {
            DomainException exception = new DomainException();
            exception.initCause(e);
            throw exception;
        }
        return retVal;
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
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        MobileMedPrescriptionIOBValuesUpdateDTO other =
                (MobileMedPrescriptionIOBValuesUpdateDTO) obj;
        // Compares bit patterns, not ==, so NaN equals NaN while 0.0 and -0.0 differ. This matches
        // how hashCode hashes these doubles.
        if (Double.doubleToLongBits(DIA) != Double.doubleToLongBits(other.DIA))
            return false;
        if (Double.doubleToLongBits(DIAOffset) != Double
                .doubleToLongBits(other.DIAOffset)) return false;
        if (MedPrescriptionID != other.MedPrescriptionID) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        long temp;
        temp = Double.doubleToLongBits(DIA);
        // Folds the 64-bit pattern to 32 bits by XOR of its high and low halves, the same way
        // Double.hashCode does.
        result = prime * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(DIAOffset);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        // Same fold for the long id: 5 gives 5 ^ 0 = 5, while 4294967297, which has 1 in both
        // halves, folds to 1 ^ 1 = 0.
        result =
                prime * result
                        + (int) (MedPrescriptionID ^ (MedPrescriptionID >>> 32));
        return result;
    }
}
