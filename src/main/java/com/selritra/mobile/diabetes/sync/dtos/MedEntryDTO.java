/*
 * Carries one medication dose entry as a DataObject that can be copied and compared by value:
 * patient, medication and prescription ids, slots, dose value, insulin-calculator inputs,
 * timestamps and notes. clone copies each field into a fresh instance and clones the nested
 * ObservationDateTime. DeepCloneEntity and CompareEntity delegate to clone and equals. Every field
 * except CRUDOperation takes part in clone, equals and hashCode. A field added to the class must
 * therefore be added to all three together, or copies will lose it and equal objects may hash
 * differently.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

public class MedEntryDTO extends DataObject implements Cloneable {

    /**
     * Returned unchanged by GetEventId as this entry's event id.
     */
    public static final String EVENT_ID = "MedEntryDTO";
    public static final String TAG = "MedEntryDTO";

private static final long serialVersionUID = ObjectStreamClass.lookup(MedEntryDTO.class).getSerialVersionUID();

    /**
     * Codes for PrescriptionUpdateNeeded; that field is an int that starts at 0, which matches
     * neither code until a caller sets it.
     */
    public static final int PRESCRIPTION_UPDATE_NEEDED_YES = 1;
    public static final int PRESCRIPTION_UPDATE_NEEDED_NO = 2;

    /**
    * ActivityTypeId
    */ 
    public int ActivityTypeId;
/**
    * CreatedBy
    */ 
    public String CreatedBy;
/**
    * PatientId
    */ 
    public long PatientId;
/**
    * InsulinType
    */ 
    public String InsulinType;
/**
    * EntrySourceId
    */ 
    public int EntrySourceId;
/**
    * Label ID
    */ 
    public int LabelId;
/**
    * MedAdminstrationId
    */ 
    public String MedAdminstrationId;
/**
    * MedicationId
    */ 
    public int MedicationId;
/**
    * Med Name ID
    */ 
    public int MedNameID;
/**
    * Status
    */ 
    public int Status;
/**
    * AdministrationTimeLabelID
    */ 
    public int AdministrationTimeLabelID;
/**
    * PrescriptionId
    */ 
    public String PrescriptionId;
/**
    * AdminSlot
    */ 
    public int AdminSlot;
/**
    * Value
    */ 
    public double Value;
/**
    * EntryDateTime
    */ 
    public long EntryDateTime;
/**
    * PrescriptionAdminTimeInMins
    */ 
    public int PrescriptionAdminTimeInMins;
/**
    * Note
    */ 
    public String Note;
/**
    * TakenStatus
    */ 
    public int TakenStatus;
/**
    * ScheduledSlot
    */ 
    public int ScheduledSlot; 
/**
    *  CRUDOperation
    */ 
    public String CRUDOperation = "U";
/**
    * Calculator Blood Glucose
    */ 
    public double CalculatorBloodGlucose; 
/**
    * Calculator Carbs Value
    */ 
    public int CalculatorCarbsValue; 
/**
    * Insulin Calculator Usage Status
    */ 
    public int InsulinCalculatorUsageStatus; 
/**
    * Total IOB Value
    */ 
    public int TotalIOBValue;  
/**
    * Food Insulin Dose
    */ 
    public double FoodInsulinDose;
/**
    * External Entry ID
    */ 
    public String ExternalEntryID;
/**
    * MedDosageFormId
    */ 
    public int MedDosageFormId;
/**
    * PrescriptionUpdateNeeded
    */ 
    public int PrescriptionUpdateNeeded;
/**
    * ObservationDateTime
    */ 
    public DateTimeInfoDTO ObservationDateTime;
/**
    * EntryId
    */ 
    public String EntryId;

    /**
     * get class name.
     */
    @Override
    public String GetClassName() {
        // Uses the runtime class, so a subclass instance reports the subclass's simple name.
        return this.getClass().getSimpleName();
    }

    /**
     * returns clone.
     */
    @Override
    public MedEntryDTO clone() throws CloneNotSupportedException {
        // Builds a new instance field by field instead of calling super.clone(); primitives are
        // copied by value and String references are shared, since Java strings are immutable.
        MedEntryDTO cloneDTO = new MedEntryDTO();
        cloneDTO.ActivityTypeId = this.ActivityTypeId;
        cloneDTO.CreatedBy = this.CreatedBy;
        cloneDTO.EntrySourceId = this.EntrySourceId;
        cloneDTO.PatientId = this.PatientId;
        cloneDTO.MedAdminstrationId = this.MedAdminstrationId;
        cloneDTO.MedicationId = this.MedicationId;
        cloneDTO.MedNameID = this.MedNameID;
        cloneDTO.AdministrationTimeLabelID = this.AdministrationTimeLabelID;
        cloneDTO.AdminSlot = this.AdminSlot;
        cloneDTO.PrescriptionId = this.PrescriptionId;
        cloneDTO.Value = this.Value;
        cloneDTO.PrescriptionAdminTimeInMins = this.PrescriptionAdminTimeInMins;
        cloneDTO.LabelId = this.LabelId;
        cloneDTO.Status = this.Status;
        cloneDTO.EntryDateTime = this.EntryDateTime;
        cloneDTO.Note = this.Note;
        cloneDTO.TakenStatus = this.TakenStatus;
        cloneDTO.ScheduledSlot = this.ScheduledSlot;
        cloneDTO.CalculatorBloodGlucose = this.CalculatorBloodGlucose;
        cloneDTO.CalculatorCarbsValue = this.CalculatorCarbsValue;
        cloneDTO.InsulinCalculatorUsageStatus = this.InsulinCalculatorUsageStatus;
        cloneDTO.TotalIOBValue = this.TotalIOBValue;
        cloneDTO.InsulinType = this.InsulinType;
        cloneDTO.FoodInsulinDose = this.FoodInsulinDose;
        cloneDTO.ExternalEntryID = this.ExternalEntryID;
        cloneDTO.MedDosageFormId = this.MedDosageFormId;
        cloneDTO.PrescriptionUpdateNeeded = this.PrescriptionUpdateNeeded;
        // ObservationDateTime is the only field whose type is neither primitive nor String, so it
        // is cloned rather than shared; a null value leaves the copy's field null.
        if(this.ObservationDateTime != null) {
        	cloneDTO.ObservationDateTime = this.ObservationDateTime.clone();
        }
        // CRUDOperation is not copied, so the clone keeps the default "U" whatever the source
        // held.
        cloneDTO.EntryId = this.EntryId;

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
        // Works entirely through equals, so null or an Entity of any other class yields false.
        return this.equals(aObject);
    }

    @Override
    
    /**
     * gets the deepclone dto.
     */
    public Entity DeepCloneEntity() throws DomainException {
        // Turns the checked CloneNotSupportedException into a DomainException with the cause
        // attached, matching the exception the Entity method declares.
        try {
            return this.clone();
        } catch (CloneNotSupportedException e) {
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
        // Uses an exact class match rather than instanceof, so a subclass instance never equals a
        // plain MedEntryDTO even with the same field values, and equals stays symmetric.
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final MedEntryDTO other = (MedEntryDTO) obj;
        if (this.ActivityTypeId != other.ActivityTypeId) {
            return false;
        }
        // Strings follow this pattern throughout: both null is a match, one null is a mismatch,
        // and otherwise String.equals decides.
        if (this.CreatedBy == null) {
            if (other.CreatedBy != null) {
                return false;
            }
        } else if (!this.CreatedBy.equals(other.CreatedBy)) {
            return false;
        }
        if (this.EntrySourceId != other.EntrySourceId) {
            return false;
        }
        if (this.PatientId != other.PatientId) {
            return false;
        }
        if (this.MedAdminstrationId == null) {
            if (other.MedAdminstrationId != null) {
                return false;
            }
        } else if (!this.MedAdminstrationId.equals(other.MedAdminstrationId)) {
            return false;
        }
        if (this.MedicationId != other.MedicationId) {
            return false;
        }
        if (this.MedNameID != other.MedNameID) {
            return false;
        }
        if (this.AdministrationTimeLabelID != other.AdministrationTimeLabelID) {
            return false;
        }
        if (this.AdminSlot != other.AdminSlot) {
            return false;
        }
        if (this.PrescriptionId == null) {
            if (other.PrescriptionId != null) {
                return false;
            }
        } else if (!this.PrescriptionId.equals(other.PrescriptionId)) {
            return false;
        }
        // Doubles are compared by their bit patterns, so NaN equals NaN while 0.0 and -0.0 differ;
        // hashCode folds the same bits, so the two agree.
        if (Double.doubleToLongBits(this.Value) != Double.doubleToLongBits(other.Value)) {
            return false;
        }
        if (this.PrescriptionAdminTimeInMins != other.PrescriptionAdminTimeInMins) {
            return false;
        }
        if (this.LabelId != other.LabelId) {
            return false;
        }
        if (this.Status != other.Status) {
            return false;
        }
        if (this.EntryDateTime != other.EntryDateTime) {
            return false;
        }
        if (this.Note == null) {
            if (other.Note != null) {
                return false;
            }
        } else if (!this.Note.equals(other.Note)) {
            return false;
        }
        if (this.TakenStatus != other.TakenStatus) {
            return false;
        }
        if (this.ScheduledSlot != other.ScheduledSlot) {
            return false;
        }
        if (Double.doubleToLongBits(this.CalculatorBloodGlucose) != Double.doubleToLongBits(other.CalculatorBloodGlucose)) {
            return false;
        }
        if (this.CalculatorCarbsValue != other.CalculatorCarbsValue) {
            return false;
        }
        if (this.InsulinCalculatorUsageStatus != other.InsulinCalculatorUsageStatus) {
            return false;
        }
        if (this.TotalIOBValue != other.TotalIOBValue) {
            return false;
        }
        if (this.InsulinType == null) {
            if (other.InsulinType != null) {
                return false;
            }
        } else if (!this.InsulinType.equals(other.InsulinType)) {
            return false;
        }
        if (Double.doubleToLongBits(this.FoodInsulinDose) != Double.doubleToLongBits(other.FoodInsulinDose)) {
            return false;
        }
        if (this.ExternalEntryID == null) {
            if (other.ExternalEntryID != null) {
                return false;
            }
        } else if (!this.ExternalEntryID.equals(other.ExternalEntryID)) {
            return false;
        }
        if (this.MedDosageFormId != other.MedDosageFormId) {
            return false;
        }
        if (this.PrescriptionUpdateNeeded != other.PrescriptionUpdateNeeded) {
            return false;
        }
        // Defers to DateTimeInfoDTO.equals for the nested timestamp; null on both sides counts as
        // a match.
        if (this.ObservationDateTime == null) {
        	if (other.ObservationDateTime != null) {
        		return false;
        	}
        } else if (!this.ObservationDateTime.equals(other.ObservationDateTime)) {
        	return false;
        }
        if (this.EntryId == null) {
            if (other.EntryId != null) {
                return false;
            }
        } else if (!this.EntryId.equals(other.EntryId)) {
            return false;
        }
        // Reached only when every field except CRUDOperation matches, so two entries that differ
        // only in their CRUD code are equal.
        return true;
    }

    @Override
    public int hashCode() {
        // Accumulates with a multiplier of 31 over the same fields equals checks; int fields add
        // their value directly and null references add 0, and int overflow simply wraps.
        final int prime = 31;
        int result = 1;
        // Starting from 1 rather than 0 means an entry whose fields are all zero or null still
        // hashes to a power of 31, an odd and therefore nonzero value, after wrapping.
        result = prime * result + this.ActivityTypeId;
        result = prime * result + ((this.CreatedBy == null) ? 0 : this.CreatedBy.hashCode());
        result = prime * result + this.EntrySourceId;
        // Folds the 64-bit id into 32 bits by XORing its high half into its low half. For
        // PatientId 4294967297 (2^32 + 1), the shift gives 1 and the XOR gives 4294967296. The int
        // cast keeps the low 32 bits, so it contributes 0.
        result = prime * result + (int) (this.PatientId ^ (this.PatientId >>> 32));
        result =
            prime * result
                + ((this.MedAdminstrationId == null) ? 0 : this.MedAdminstrationId.hashCode());
        result = prime * result + this.MedicationId;
        result = prime * result + this.MedNameID;
        result = prime * result + this.AdministrationTimeLabelID;
        result = prime * result + this.AdminSlot;
        result =
            prime * result + ((this.PrescriptionId == null) ? 0 : this.PrescriptionId.hashCode());
        long temp;
        // temp is reused for each double: its IEEE bits are folded like a long. Value 1.0 has bits
        // 0x3FF0000000000000 and so contributes 0x3FF00000, which is 1072693248.
        temp = Double.doubleToLongBits(this.Value);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        result = prime * result + this.PrescriptionAdminTimeInMins;
        result = prime * result + this.LabelId;
        result = prime * result + this.Status;
        // EntryDateTime is folded into 32 bits the same way as PatientId.
        result = prime * result + (int) (this.EntryDateTime ^ (this.EntryDateTime >>> 32));
        result = prime * result + ((this.Note == null) ? 0 : this.Note.hashCode());
        result = prime * result + this.TakenStatus;
        result = prime * result + this.ScheduledSlot;
        temp = Double.doubleToLongBits(this.CalculatorBloodGlucose);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        result = prime * result + this.CalculatorCarbsValue;
        result = prime * result + this.InsulinCalculatorUsageStatus;
        result = prime * result + this.TotalIOBValue;
        result = prime * result + ((this.InsulinType == null) ? 0 : this.InsulinType.hashCode());
        temp = Double.doubleToLongBits(this.FoodInsulinDose);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        result = prime * result + ((this.ExternalEntryID == null) ? 0 : this.ExternalEntryID.hashCode());
        result = prime * result + this.MedDosageFormId;
        result = prime * result + this.PrescriptionUpdateNeeded;
        // Relies on DateTimeInfoDTO.hashCode agreeing with its equals, because equals above uses
        // that method for this field.
        result = prime * result + ((this.ObservationDateTime == null) ? 0 : this.ObservationDateTime.hashCode());
        result = prime * result + ((this.EntryId == null) ? 0 : this.EntryId.hashCode());
        return result;
    }

}
