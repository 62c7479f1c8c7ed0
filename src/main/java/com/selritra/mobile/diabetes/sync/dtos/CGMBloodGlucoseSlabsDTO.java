/*
 * Holds one blood-glucose band for continuous glucose monitoring data: a lower limit, an upper
 * limit and a section number, exchanged through the DataObject/Entity framework. Copies and
 * comparisons work by value. DeepCloneEntity returns a fresh object built by clone, and
 * CompareEntity, equals and hashCode all look at the same three fields, so two slabs with equal
 * limits and section count as the same entity. CGMBloodGlucoseTargetsLookUpDTO keeps these slabs
 * in a list and clones them one by one.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class CGMBloodGlucoseSlabsDTO extends DataObject implements Cloneable {

    public final static String EVENT_ID = "CGMBloodGlucoseSlabsDTO";
    public final static String TAG = "CGMBloodGlucoseSlabsDTO";
    private static final long   serialVersionUID = ObjectStreamClass.lookup(CGMBloodGlucoseSlabsDTO.class).getSerialVersionUID();

    public double BGLowerLimit;
    public double BGUpperLimit;
    public String CRUDOperation = "U";
    public int    SectionId;

    @Override
    public String GetEventId() {
        return EVENT_ID;
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException {
        try {
            return clone();
        }
        catch (CloneNotSupportedException e) {
            DomainException dex = new DomainException();
            dex.initCause(e);
            throw dex;
        }
    }

    @Override
    public boolean CompareEntity(Entity anotherEntity) {
        return this.equals(anotherEntity);
    }

    @Override
    public CGMBloodGlucoseSlabsDTO clone() throws CloneNotSupportedException
    {
        // Builds a new instance and copies the two limits and the section number, which are
        // exactly the fields equals reads, so the copy compares equal to its source.
        CGMBloodGlucoseSlabsDTO clone = new CGMBloodGlucoseSlabsDTO();
        clone.BGLowerLimit = this.BGLowerLimit;
        clone.BGUpperLimit = this.BGUpperLimit;
        clone.SectionId = this.SectionId;
        return clone;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CGMBloodGlucoseSlabsDTO other = (CGMBloodGlucoseSlabsDTO) obj;
        // Compares raw bit patterns instead of using ==, so NaN equals NaN and 0.0 differs from
        // -0.0, which matches the bits folded into hashCode.
        if (Double.doubleToLongBits(BGLowerLimit) != Double
                .doubleToLongBits(other.BGLowerLimit))
            return false;
        if (Double.doubleToLongBits(BGUpperLimit) != Double
                .doubleToLongBits(other.BGUpperLimit))
            return false;
        if (SectionId != other.SectionId)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        long temp;
        temp = Double.doubleToLongBits(BGLowerLimit);
        // Folds the 64-bit pattern into 32 bits by xoring its halves. For example, with both
        // limits 0.0 and SectionId 5 the result goes 31, then 961, then 29791+5 = 29796.
        result = prime * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(BGUpperLimit);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        result = prime * result + SectionId;
        return result;
    }
}
