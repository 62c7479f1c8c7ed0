/*
 * Represents one substance entry: an observation id, a display name, a description and a nested
 * AssessmentAnswerDTO. clone copies the simple fields and clones the nested answer. equals and
 * hashCode cover all four fields, and for the nested one they defer to AssessmentAnswerDTO's own
 * equals and hashCode. CompareEntity and DeepCloneEntity hand the framework's Entity calls to
 * equals and clone.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class SubstanceDTO extends DataObject implements Cloneable {
    private static final long serialVersionUID = ObjectStreamClass.lookup(SubstanceDTO.class).getSerialVersionUID();
    public static final String TAG = "SubstanceDTO";
    public static final String EVENT_ID = "SubstanceDTO";

    public int ObservationId;
    public String DisplayName;
    public String Description;
    /**
     * May be null; clone, equals and hashCode each treat null as an absent answer.
     */
    public AssessmentAnswerDTO assmentAnswerDTO;
    public String CRUDOperation = "U";
    @Override
    public SubstanceDTO clone() throws CloneNotSupportedException {
        SubstanceDTO clone = new SubstanceDTO();
        clone.ObservationId = ObservationId;
        clone.DisplayName = DisplayName;
        clone.Description = Description;
        // The nested answer is cloned rather than shared, so the copy gets its own object; a null
        // answer stays null in the copy.
        if (assmentAnswerDTO != null) {
            clone.assmentAnswerDTO = assmentAnswerDTO.clone();
        }
        return clone;
    }

    @Override
    public boolean CompareEntity(Entity other) {
        return equals(other);
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException {
        Entity cloneEntity = null;
        try {
            // Any CloneNotSupportedException reaching here becomes the cause of a thrown
            // DomainException.
            cloneEntity = (Entity) clone();
        } catch (CloneNotSupportedException e) {
            DomainException domainException = new DomainException();
            domainException.initCause(e);
            throw domainException;
        }
        return cloneEntity;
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
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        SubstanceDTO other = (SubstanceDTO) obj;
        // The cheap int check runs before the String and nested comparisons; the getClass check
        // above already rules out subclasses.
        if (ObservationId != other.ObservationId) {
            return false;
        }
        if (DisplayName == null) {
            if (other.DisplayName != null) {
                return false;
            }
        } else if (!DisplayName.equals(other.DisplayName)) {
            return false;
        }
        if (Description == null) {
            if (other.Description != null) {
                return false;
            }
        } else if (!Description.equals(other.Description)) {
            return false;
        }
        if (assmentAnswerDTO == null) {
            if (other.assmentAnswerDTO != null) {
                return false;
            }
        } else if (!assmentAnswerDTO.equals(other.assmentAnswerDTO)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = (prime * result) + ObservationId;
        result = (prime * result) + ((DisplayName == null) ? 0 : DisplayName.hashCode());
        result = (prime * result) + ((Description == null) ? 0 : Description.hashCode());
        // Relies on AssessmentAnswerDTO.hashCode, so hashing and equality here stay in step only
        // while that class keeps its own two consistent.
        result = (prime * result) + ((assmentAnswerDTO == null) ? 0 : assmentAnswerDTO.hashCode());
        return result;
    }
}
