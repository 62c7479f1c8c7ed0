/*
 * Carries one blood glucose reading for sync: a numeric value, display order, section id, code,
 * observation time and task id. clone copies all six of these fields and gives the copy its own
 * clone of the nested DateTimeInfoDTO. equals and hashCode cover the same six fields.
 * DeepCloneEntity and CompareEntity reuse clone and equals, so framework copies and comparisons
 * follow the same field set.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

public class TrendingBGDTO extends DataObject implements Cloneable {
    
    /**
     * Integer codes 1 and 2. BGCode is a plain int, and this class never checks it against these
     * values.
     */
    public static final int BG_CODE_LOW = 1;
    
    public static final int BG_CODE_HIGH = 2;
    
    @Override
    public TrendingBGDTO clone() throws CloneNotSupportedException {
        final TrendingBGDTO trendingBGDTO = new TrendingBGDTO();
        trendingBGDTO.BGValue = this.BGValue;
        trendingBGDTO.BGDisplayOrder = this.BGDisplayOrder;
        trendingBGDTO.BgSectionId = this.BgSectionId;
        trendingBGDTO.BGCode = this.BGCode;
        // A null observation time stays null in the copy; otherwise the copy gets its own clone
        // rather than the original's reference.
        if (this.ObservationDateTime != null) {
            trendingBGDTO.ObservationDateTime = this.ObservationDateTime.clone();
        }
        trendingBGDTO.TaskID = this.TaskID;
        return trendingBGDTO;
    }
    
    @Override
    public boolean CompareEntity(final Entity arg0) {
        return this.equals(arg0);
    }
    
    @Override
    public Entity DeepCloneEntity() throws DomainException {
        try {
            return this.clone();
        } catch (final CloneNotSupportedException e) {
            final DomainException domainException = new DomainException();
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
        final TrendingBGDTO other = (TrendingBGDTO) obj;
        // Compares raw bit patterns rather than using ==, so NaN equals NaN and 0.0 differs from
        // -0.0, which keeps equals consistent with hashCode.
        if (Double.doubleToLongBits(this.BGValue) != Double.doubleToLongBits(other.BGValue)) {
            return false;
        }
        if (this.BGDisplayOrder != other.BGDisplayOrder) {
            return false;
        }
        if (this.BgSectionId != other.BgSectionId) {
            return false;
        }
        if (this.BGCode != other.BGCode) {
            return false;
        }
        if (this.ObservationDateTime == null) {
            if (other.ObservationDateTime != null) {
                return false;
            }
        } else if (!this.ObservationDateTime.equals(other.ObservationDateTime)) {
            return false;
        }
        if (this.TaskID == null) {
            if (other.TaskID != null) {
                return false;
            }
        } else if (!this.TaskID.equals(other.TaskID)) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds the 64-bit pattern of BGValue into 32 bits by XOR-ing its upper and lower halves;
        // for 0.0 every bit is zero, so this term adds 0.
        final long temp = Double.doubleToLongBits(this.BGValue);
        result = prime * result
                + (int) (temp ^ (temp >>> 32));
        // Int fields are added directly; any int overflow wraps silently and only changes the hash
        // value.
        result = prime * result + this.BGDisplayOrder;
        result = prime * result + this.BgSectionId;
        result = prime * result + this.BGCode;
        result = prime * result + ((this.ObservationDateTime == null) ? 0 : this.ObservationDateTime.hashCode());
        result = prime * result + ((this.TaskID == null) ? 0 : this.TaskID.hashCode());
        return result;
    }
    
    public static final String EVENT_ID = "TrendingBGDTO";
    public static final String TAG = "TrendingBGDTO";
    private static final long serialVersionUID = ObjectStreamClass.lookup(TrendingBGDTO.class)
            .getSerialVersionUID();
    /**
     * Starts as "U" on each new instance and is left out of clone, equals and hashCode.
     */
    public String CRUDOperation = "U";
    /**
     * BG Value of the current measurement.
     */
    public double BGValue;
    /**
     * Display order for the capturing the BGs process. 
     */
    public int BGDisplayOrder;
    /**
     * Section ID for the bg reading.
     */
    public int BgSectionId;
    
    public int BGCode;
    
    public DateTimeInfoDTO ObservationDateTime;
    
    public String TaskID;
}
