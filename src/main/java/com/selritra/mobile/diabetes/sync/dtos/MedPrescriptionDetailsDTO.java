/*
 * Holds one prescription detail: prescription id, dosage form, dose value and a nested
 * ELOGEntryDTO in PrescriptionGuid. Equality and hashCode cover those four fields and leave out
 * CRUDOperation. clone builds a fresh instance and clones the nested entry, so the copy does not
 * share it. DeepCloneEntity and CompareEntity route through clone and equals.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class MedPrescriptionDetailsDTO extends DataObject implements Cloneable {
    private static final long serialVersionUID = ObjectStreamClass.lookup(MedPrescriptionDetailsDTO.class).getSerialVersionUID();

    public final static String EVENT_ID = "MedPrescriptionDetailsDTO";
    public final static String TAG = "MedPrescriptionDetailsDTO";

    public String CRUDOperation = "U";
    public long PrescriptionId;
    public int MedDosageFormId;
    public double MedDosageValue;
    public ELOGEntryDTO PrescriptionGuid;

    @Override
    public MedPrescriptionDetailsDTO clone() throws CloneNotSupportedException {
        // Built with the constructor rather than super.clone(), so the copy's CRUDOperation is the
        // default "U", not the source's value.
        MedPrescriptionDetailsDTO medPrescriptionDetailsDTO = new MedPrescriptionDetailsDTO();
        medPrescriptionDetailsDTO.PrescriptionId = this.PrescriptionId;
        medPrescriptionDetailsDTO.MedDosageFormId = this.MedDosageFormId;
        medPrescriptionDetailsDTO.MedDosageValue = this.MedDosageValue;
        // A null entry stays null in the copy; otherwise the copy gets its own clone of the entry.
        if (this.PrescriptionGuid != null) {
            medPrescriptionDetailsDTO.PrescriptionGuid = this.PrescriptionGuid.clone();
        }
        return medPrescriptionDetailsDTO;
    }

    @Override
    public boolean CompareEntity(Entity entity) {
        // Delegates to equals, so null or an object of any other class compares as false.
        return equals(entity);
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            DomainException domainException = new DomainException();
            // initCause keeps the CloneNotSupportedException attached for callers that inspect the
            // cause.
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
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        MedPrescriptionDetailsDTO other = (MedPrescriptionDetailsDTO) obj;
        if (PrescriptionId != other.PrescriptionId)
            return false;
        if (MedDosageFormId != other.MedDosageFormId)
            return false;
        // Comparing bit patterns makes NaN equal to NaN and 0.0 unequal to -0.0. This matches how
        // hashCode hashes the same field.
        if (Double.doubleToLongBits(MedDosageValue) != Double.doubleToLongBits(other.MedDosageValue))
            return false;
        if (PrescriptionGuid == null) {
            if (other.PrescriptionGuid != null)
                return false;
        } else if (!PrescriptionGuid.equals(other.PrescriptionGuid))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds the 64-bit id into 32 bits by XORing its high and low halves.
        result = prime * result + (int)(PrescriptionId ^ (PrescriptionId >>> 32));
        result = prime * result + MedDosageFormId;
        long temp;
        temp = Double.doubleToLongBits(MedDosageValue);
        result = prime * result + (int)(temp ^ (temp >>> 32));
        // A null entry contributes 0, matching equals, where two null entries are equal.
        result = prime * result + (PrescriptionGuid == null ? 0 : PrescriptionGuid.hashCode());
        return result;
    }

}
