/*
 * Records a prescription type code and a medication id, with an optional nested
 * RegistrationPrescriptionDTO. clone copies both ints and clones the nested DTO when present.
 * equals and hashCode compare and hash all three fields. DeepCloneEntity and CompareEntity forward
 * to clone and equals.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * <p>class name - UpdatePrescreptionTypeDTO</p>
 */
public class UpdatePrescreptionTypeDTO extends DataObject implements Cloneable{
    
    /**
     * Three named codes, 1 to 3. MedPrescreptionType is a plain int that no code here checks
     * against them, and a new instance starts at 0, which matches none of them.
     */
    public static final int YES_PICKED_UP_PRESCRIPTION = 1;
    public static final int YES_BUT_NOT_PICKED_UP_PRESCRIPTION = 2;
    public static final int NO_BUT_INTERESTED = 3;
    
    @Override
    public UpdatePrescreptionTypeDTO clone() throws
            CloneNotSupportedException {
        UpdatePrescreptionTypeDTO updatePrescreptionTypeDTO = new UpdatePrescreptionTypeDTO();
        updatePrescreptionTypeDTO.MedPrescreptionType = (this.MedPrescreptionType);
        updatePrescreptionTypeDTO.MedicationId = (this.MedicationId);
        // A null nested DTO stays null; otherwise the copy gets its own clone instead of sharing
        // the reference.
        if(this.medprescriptiondto != null) {
            updatePrescreptionTypeDTO.medprescriptiondto = this.medprescriptiondto.clone();
        }
        return updatePrescreptionTypeDTO;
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
            // Wraps the checked exception with its cause kept, so callers see only
            // DomainException.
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
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final UpdatePrescreptionTypeDTO other = (UpdatePrescreptionTypeDTO) obj;
        if (this.MedPrescreptionType != other.MedPrescreptionType) {
            return false;
        }
        if (this.MedicationId != other.MedicationId) {
            return false;
        }
        // The nested comparison relies on RegistrationPrescriptionDTO.equals; both null counts as
        // equal.
        if (this.medprescriptiondto == null) {
            if (other.medprescriptiondto != null) {
                return false;
            }
        } else if (!this.medprescriptiondto.equals(other.medprescriptiondto)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // For type 1, id 5 and no nested DTO: 31 * (31 * (31 + 1) + 5) + 0 = 31 * 997 = 30907.
        result = prime * result + this.MedPrescreptionType;
        result = prime * result + this.MedicationId;
        result = prime * result + ((this.medprescriptiondto == null) ? 0 : this.medprescriptiondto.hashCode());
        return result;
    }
    
    public static final String EVENT_ID = "UpdatePrescreptionTypeDTO";
    public static final String TAG = "UpdatePrescreptionTypeDTO";
    private static final long serialVersionUID = ObjectStreamClass.lookup(UpdatePrescreptionTypeDTO.class)
            .getSerialVersionUID();
    /**
     * Starts as "U" and is not copied, compared or hashed.
     */
    public String CRUDOperation = "U";
    public int MedPrescreptionType;
    public int MedicationId;
    public RegistrationPrescriptionDTO medprescriptiondto;
}
