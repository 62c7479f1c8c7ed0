/*
 * Carries one imported medication record for sync: its identifier, dosage form, frequency, dose,
 * name, route, strength, status, instructions, pharmacy text, medication type, start date and row
 * version. clone copies each of these fields into a new instance, and DeepCloneEntity adapts clone
 * to the framework's DomainException contract. CompareEntity, equals and hashCode all work over
 * the same field set. CRUDOperation starts as "U" and sits outside that set, so it is neither
 * copied nor compared.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * This is basic information of Imported Medication
 */
public class ImportedMedicationDTO extends DataObject implements Cloneable {


    public static final String EVENT_ID = "ImportedMedicationDTO";
    public static final String TAG = ImportedMedicationDTO.EVENT_ID;
    /**
     * The four MedType values. Nothing in this class checks that MedType holds one of them, and
     * equals compares the raw int.
     */
    public static final int MEDTYPE_ORAL = 1;
    public static final int MEDTYPE_INJECTABLES = 2;
    public static final int MEDTYPE_OTHER = 3;
    public static final int MEDTYPE_CANNOT_SYNC = 4;
    private static final long serialVersionUID = ObjectStreamClass.lookup(ImportedMedicationDTO.class).getSerialVersionUID();

    /**
     * Kept as a String here, while ImportedMedPrescriptionDTO refers to an imported medication
     * through a long ImportedMedicationID, so matching the two needs a conversion.
     */
    public String ImportedMedicationID;
    public String MedDosageForm;
    public String FrequencyUnit;
    /**
     * Held as a String, so equals treats "1" and "01" as different frequencies.
     */
    public String FrequencyNumber;
    public double MedDose;
    public int MedicationID;
    public String MedicationName;
    public String MedRoute;
    public String MedStrength;
    public int Status;
    public String Instructions;
    public String PharmacyInfo;
    public int MedType; // Holds the medication type. Valid values predefined in MEDTYPE_ORAL, MEDTYPE_INJECTABLES, MEDTYPE_OTHER, MEDTYPE_CANNOT_SYNC
    public long StartDate; // This will hold the start date of importedMedication
    public String RowVersionID;
    public String CRUDOperation;

    public ImportedMedicationDTO() {
        // Initialize to U
        this.CRUDOperation = "U";
    }


    /**
     * Every copied field is a primitive or an immutable String, so direct assignment gives a copy
     * that shares nothing changeable with this one. The copy comes from the constructor rather
     * than Object.clone, so its CRUDOperation is "U" whatever this object holds.
     */
    @Override
    public ImportedMedicationDTO clone() throws CloneNotSupportedException {
        final ImportedMedicationDTO objCopy = new ImportedMedicationDTO();
        objCopy.ImportedMedicationID = this.ImportedMedicationID;
        objCopy.MedDosageForm = this.MedDosageForm;
        objCopy.FrequencyUnit = this.FrequencyUnit;
        objCopy.FrequencyNumber = this.FrequencyNumber;
        objCopy.MedDose = this.MedDose;
        objCopy.MedicationID = this.MedicationID;
        objCopy.MedicationName = this.MedicationName;
        objCopy.MedRoute = this.MedRoute;
        objCopy.MedStrength = this.MedStrength;
        objCopy.Status = this.Status;
        objCopy.Instructions = this.Instructions;
        objCopy.PharmacyInfo = this.PharmacyInfo;
        objCopy.MedType = this.MedType;
        objCopy.StartDate = this.StartDate;
        objCopy.RowVersionID = this.RowVersionID;
        return objCopy;

    }

    /**
     * Delegates to equals, so CRUDOperation has no effect on the result.
     */
    @Override
    public boolean CompareEntity(final Entity entObj) {
        return (this.equals(entObj));
    }

    /**
     * Rethrows a CloneNotSupportedException from clone as a DomainException that carries it as the
     * cause.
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
        return (ImportedMedicationDTO.EVENT_ID);
    }


    /**
     * Requires an exact class match, so a subclass instance never compares equal to this class.
     * Each String is compared null-safely and must match exactly, including case.
     */
    @Override
    public boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        final ImportedMedicationDTO other = (ImportedMedicationDTO) obj;
        if (ImportedMedicationID == null) {
            if (other.ImportedMedicationID != null) {
                return false;
            }
        } else if (!ImportedMedicationID.equals(other.ImportedMedicationID)) {
            return false;
        }
        if (MedDosageForm == null) {
            if (other.MedDosageForm != null) {
                return false;
            }
        } else if (!MedDosageForm.equals(other.MedDosageForm)) {
            return false;
        }
        if (FrequencyUnit == null) {
            if (other.FrequencyUnit != null) {
                return false;
            }
        } else if (!FrequencyUnit.equals(other.FrequencyUnit)) {
            return false;
        }
        if (FrequencyNumber == null) {
            if (other.FrequencyNumber != null)
                return false;
        } else if (!FrequencyNumber.equals(other.FrequencyNumber)) {
            return false;
        }

        // Bit-pattern comparison treats two NaN doses as equal and keeps 0.0 and -0.0 apart, in
        // step with hashCode.
        if (Double.doubleToLongBits(MedDose) != Double.doubleToLongBits(other.MedDose)) {
            return false;
        }
        if (MedicationID != other.MedicationID)
            return false;
        if (MedicationName == null) {
            if (other.MedicationName != null) {
                return false;
            }
        } else if (!MedicationName.equals(other.MedicationName)) {
            return false;
        }
        if (MedRoute == null) {
            if (other.MedRoute != null)
                return false;
        } else if (!MedRoute.equals(other.MedRoute)) {
            return false;
        }
        if (MedStrength == null) {
            if (other.MedStrength != null)
                return false;
        } else if (!MedStrength.equals(other.MedStrength)) {
            return false;
        }

        if (Status != other.Status)
            return false;
        if (Instructions == null) {
            if (other.Instructions != null) {
                return false;
            }
        } else if (!Instructions.equals(other.Instructions)) {
            return false;
        }
        if (PharmacyInfo == null) {
            if (other.PharmacyInfo != null) {
                return false;
            }
        } else if (!PharmacyInfo.equals(other.PharmacyInfo)) {
            return false;
        }

        if (MedType != other.MedType) {
            return false;
        }

        if (StartDate != other.StartDate) {
            return false;
        }
        if (RowVersionID == null) {
            if (other.RowVersionID != null) {
                return false;
            }
        } else if (!RowVersionID.equals(other.RowVersionID)) {
            return false;
        }
        return true;
    }


    /**
     * Folds the fields equals checks into a 31-based sum in the same order, with a null String
     * adding 0. StartDate and the bits of MedDose are each reduced to an int by XOR of their upper
     * and lower 32 bits.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((ImportedMedicationID == null) ? 0 : ImportedMedicationID.hashCode());
        result = prime * result + ((MedDosageForm == null) ? 0 : MedDosageForm.hashCode());
        result = prime * result + ((FrequencyUnit == null) ? 0 : FrequencyUnit.hashCode());
        result = prime * result + ((FrequencyNumber == null) ? 0 : FrequencyNumber.hashCode());
        long temp;
        temp = Double.doubleToLongBits(MedDose);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        result = prime * result + MedicationID;
        result = prime * result + ((MedicationName == null) ? 0 : MedicationName.hashCode());
        result = prime * result + ((MedRoute == null) ? 0 : MedRoute.hashCode());
        result = prime * result + ((MedStrength == null) ? 0 : MedStrength.hashCode());
        result = prime * result + Status;
        result = prime * result + ((Instructions == null) ? 0 : Instructions.hashCode());
        result = prime * result + ((PharmacyInfo == null) ? 0 : PharmacyInfo.hashCode());
        result = prime * result + MedType;
        result = prime * result + (int) (StartDate ^ (StartDate >>> 32));
        result = prime * result + ((RowVersionID == null) ? 0 : RowVersionID.hashCode());
        return result;
    }


}
