/*
 * Describes one colored zone for the monitoring data: a numeric value paired with a color string.
 * clone makes an independent copy of both fields, and DeepCloneEntity routes that copy through the
 * framework's exception type. CompareEntity, equals and hashCode all judge two zones by value and
 * color alone. CGMZonesLookUpDTO keeps these zones in a list and clones them one by one.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class CGMZoneDTO extends DataObject implements Cloneable {
    public final static String EVENT_ID = "CGMZoneDTO";
    public final static String TAG = "CGMZoneDTO";
    private static final long serialVersionUID = ObjectStreamClass.lookup(CGMZoneDTO.class).getSerialVersionUID();

    public double Value;
    public String Color;
    public String CRUDOperation = "U";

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
    public CGMZoneDTO clone() throws CloneNotSupportedException
    {
        CGMZoneDTO clone = new CGMZoneDTO();
        // Strings are immutable, so sharing the Color reference still leaves the copy independent
        // of its source.
        clone.Value = this.Value;
        clone.Color = this.Color;
        return clone;
    }


    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CGMZoneDTO other = (CGMZoneDTO) obj;
        // Bitwise comparison keeps equals consistent with the hash below: NaN matches NaN, while
        // 0.0 and -0.0 differ.
        if (Double.doubleToLongBits(Value) != Double
                .doubleToLongBits(other.Value))
            return false;
        if (Color == null) {
            if (other.Color != null)
                return false;
        } else if (!Color.equals(other.Color))
            return false;
        return true;
    }

    public int hashCode() {
        final int prime = 31;
        int result = 1;
        long temp;
        temp = Double.doubleToLongBits(Value);
        result = prime * result + (int) (temp ^ (temp >>> 32));
        // Example: Value 0.0 and a null Color give 31*1+0 = 31, then 31*31+0 = 961.
        result = prime * result + ((Color == null) ? 0 : Color.hashCode());
        return result;
    }
}
