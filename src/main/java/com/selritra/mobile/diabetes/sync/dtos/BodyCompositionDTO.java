/*
 * Carries one measurement record as a DataObject that is copied and compared by value:
 * identifiers, status and unit codes, a DateTimeInfoDTO timestamp and display strings.
 * DeepCloneEntity wraps clone's checked exception in a DomainException, and CompareEntity hands
 * off to equals. equals and hashCode cover the same thirteen fields, so equal objects hash alike
 * as long as DateTimeInfoDTO's own equals and hashCode agree. CRUDOperation is not copied,
 * compared or hashed.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

public class BodyCompositionDTO extends DataObject implements Cloneable {

    public static final String TAG = "BodyCompositionDTO";
    public static final String EVENT_ID = "BodyCompositionDTO";

    private static final long serialVersionUID = ObjectStreamClass
            .lookup(BodyCompositionDTO.class).getSerialVersionUID();

    public long ObservationID;
    public String OrderEntryID;
    public long EntryID;
    public int EntrySourceID;
    public int MeterType;
    public int ObervationStatus;
    public String RowVersionID;
    public int UomId;
    public int InRangeStatus;
    /**
     * The only field holding a non-String object. clone gives the copy its own instance through
     * DateTimeInfoDTO's clone, and equality and hashing rest on DateTimeInfoDTO's equals and
     * hashCode.
     */
    public DateTimeInfoDTO RecordedDate;
    public String DisplayDate;
    public String DisplayValue;
    /**
     * Defaults to "U". clone leaves the copy at that default, and equals ignores the field, so
     * records that differ only here are equal.
     */
    public String CRUDOperation = "U";
    public String Value;
    

    @Override
    public boolean CompareEntity(Entity otherEntity) {
        return this.equals(otherEntity);
    }

    /**
     * Any CloneNotSupportedException raised while cloning, including from the nested timestamp
     * copy, becomes the cause of a DomainException, so framework callers see only that type.
     */
    @Override
    public Entity DeepCloneEntity() throws DomainException {
        try {
            return this.clone();
        } catch (CloneNotSupportedException e) {
            DomainException exp = new DomainException();
            exp.initCause(e);
            throw exp;
        }
    }

    /**
     * Copies fields one by one into a new instance: Strings are shared and primitives copied. A
     * null RecordedDate stays null because the guard skips the nested clone, which would otherwise
     * be called on a null reference.
     */
    @Override
    public BodyCompositionDTO clone() throws CloneNotSupportedException {
        BodyCompositionDTO cloned = new BodyCompositionDTO();
        cloned.EntryID = this.EntryID;
        cloned.Value = this.Value;
        cloned.ObservationID = this.ObservationID;
        cloned.OrderEntryID = this.OrderEntryID;
        cloned.EntrySourceID = this.EntrySourceID;
        cloned.MeterType = this.MeterType;
        cloned.ObervationStatus = this.ObervationStatus;
        cloned.RowVersionID = this.RowVersionID;
        cloned.UomId = this.UomId;
        cloned.InRangeStatus = this.InRangeStatus;
        if(this.RecordedDate != null){
            cloned.RecordedDate = this.RecordedDate.clone();
        }
        cloned.DisplayDate = this.DisplayDate;
        cloned.DisplayValue = this.DisplayValue;
        return cloned;
    }

    @Override
    public String GetClassName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public String GetEventId() {
        return EVENT_ID;
    }

    /**
     * Same scheme as the other DTOs: an exact class match, then field checks that return false at
     * the first mismatch, with two null Strings counted as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        BodyCompositionDTO other = (BodyCompositionDTO) obj;

        // Fields are compared in the same order that hashCode mixes them, which differs from their
        // declaration order; the order changes only how early a mismatch returns false.
        if (this.EntryID != other.EntryID)
            return false;
        if (this.Value == null) {
            if (other.Value != null)
                return false;
        } else if (!this.Value.equals(other.Value))
            return false;
        if (this.ObservationID != other.ObservationID)
            return false;
        if (this.OrderEntryID == null) {
            if (other.OrderEntryID != null)
                return false;
        } else if (!this.OrderEntryID.equals(other.OrderEntryID))
            return false;
        if (this.EntrySourceID != other.EntrySourceID)
            return false;
        if (this.MeterType != other.MeterType)
            return false;
        if (this.ObervationStatus != other.ObervationStatus)
            return false;
        if (this.RowVersionID == null) {
            if (other.RowVersionID != null)
                return false;
        } else if (!this.RowVersionID.equals(other.RowVersionID))
            return false;
        if (this.UomId != other.UomId)
            return false;
        if (this.InRangeStatus != other.InRangeStatus)
            return false;
        // Whether two timestamps match is decided entirely by DateTimeInfoDTO.equals, once both
        // sides are non-null.
        if (this.RecordedDate == null) {
            if (other.RecordedDate != null)
                return false;
        } else if (!this.RecordedDate.equals(other.RecordedDate))
            return false;
        if (this.DisplayDate == null) {
            if (other.DisplayDate != null)
                return false;
        } else if (!this.DisplayDate.equals(other.DisplayDate))
            return false;
        if (this.DisplayValue == null) {
            if (other.DisplayValue != null)
                return false;
        } else if (!this.DisplayValue.equals(other.DisplayValue))
            return false;

        return true;
    }

    /**
     * Uses the same multiplier-31 running sum over the thirteen fields equals checks, with long
     * IDs folded high-XOR-low. Example: EntryID 5 folds to 5 ^ 0 = 5, so the first step gives
     * 31*1+5 = 36, and a null String later adds 0.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (int) (this.EntryID ^ (this.EntryID >>> 32));
        result = prime * result
                + ((this.Value == null) ? 0 : this.Value.hashCode());
        result = prime * result
                + (int) (this.ObservationID ^ (this.ObservationID >>> 32));
        result = prime
                * result
                + ((this.OrderEntryID == null) ? 0 : this.OrderEntryID
                        .hashCode());
        result = prime * result + this.EntrySourceID;
        result = prime * result + this.MeterType;
        result = prime * result + this.ObervationStatus;
        result = prime
                * result
                + ((this.RowVersionID == null) ? 0 : this.RowVersionID
                        .hashCode());
        result = prime * result + this.UomId;
        result = prime * result + this.InRangeStatus;
        result = prime
                * result
                + ((this.RecordedDate == null) ? 0 : this.RecordedDate
                        .hashCode());
        result = prime
                * result
                + ((this.DisplayDate == null) ? 0 : this.DisplayDate.hashCode());
        result = prime
                * result
                + ((this.DisplayValue == null) ? 0 : this.DisplayValue
                        .hashCode());
        return result;
    }

}
