/*
 * Wraps a list of color zones as a single lookup entity for the DataObject/Entity framework. clone
 * walks the list, clones every CGMZoneDTO and places the copies in a fresh WDObjectList, so the
 * copy and the source share no zone objects. equals and hashCode depend only on the list and
 * delegate to the list's own methods. CompareEntity reuses equals.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class CGMZonesLookUpDTO extends DataObject implements Cloneable {
    public final static String EVENT_ID = "CGMZonesLookUpDTO";
    public final static String TAG = "CGMZonesLookUpDTO";
    private static final long serialVersionUID = ObjectStreamClass.lookup(CGMZonesLookUpDTO.class).getSerialVersionUID();

    /**
     * Null means no list; when it is set, clone expects every item to be a CGMZoneDTO.
     */
    public IWDObjectList CGMZoneList;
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
    public boolean CompareEntity(Entity anotherEntity) {
        return this.equals(anotherEntity);
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            DomainException dex = new DomainException();
            dex.initCause(e);
            throw dex;
        }
    }

    @Override
    public CGMZonesLookUpDTO clone() throws CloneNotSupportedException {
        CGMZonesLookUpDTO clone = new CGMZonesLookUpDTO();
        // The copy keeps a null list when the source has none, and an empty list produces a new
        // empty list.
        if (this.CGMZoneList != null) {
            WDObjectList zoneList = new WDObjectList();
            for (int index = 0; index < this.CGMZoneList.Count(); index++) {
                // The cast throws ClassCastException for an item of any other type, and a null
                // item fails at zone.clone().
                CGMZoneDTO zone = (CGMZoneDTO) this.CGMZoneList.GetItem(index);
                zoneList.AddItem(zone.clone());
            }
            clone.CGMZoneList = zoneList;
        }
        return clone;
    }


    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        CGMZonesLookUpDTO other = (CGMZonesLookUpDTO) obj;
        if (CGMZoneList == null) {
            if (other.CGMZoneList != null)
                return false;
        } else if (!CGMZoneList.equals(other.CGMZoneList))
            return false;
        return true;
    }

    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Returns 31 when the list is null, otherwise 31 plus the list's own hash.
        result = prime * result
                + ((CGMZoneList == null) ? 0 : CGMZoneList.hashCode());
        return result;
    }
}
