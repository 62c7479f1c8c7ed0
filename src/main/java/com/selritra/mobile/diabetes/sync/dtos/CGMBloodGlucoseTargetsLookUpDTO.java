/*
 * Carries a list of glucose slabs as one lookup entity for the DataObject/Entity framework. The
 * list lives in the single CGMBGSlabs field. clone rebuilds that list element by element using
 * each slab's own clone, so the copy shares no slab objects with the source and edits to one do
 * not reach the other. Equality and hashing rest only on the list object and delegate to its
 * equals and hashCode; CompareEntity reuses equals.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class CGMBloodGlucoseTargetsLookUpDTO extends DataObject implements Cloneable {

    public final static String EVENT_ID = "CGMBloodGlucoseTargetsLookUpDTO";
    public final static String TAG = "CGMBloodGlucoseTargetsLookUpDTO";
    private static final long serialVersionUID = ObjectStreamClass.lookup(CGMBloodGlucoseTargetsLookUpDTO.class).getSerialVersionUID();

    /**
     * May be null; when it is set, every item must be a CGMBloodGlucoseSlabsDTO, because clone
     * casts each one.
     */
    public IWDObjectList CGMBGSlabs;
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
        }
        catch (CloneNotSupportedException e) {
            DomainException dex = new DomainException();
            dex.initCause(e);
            throw dex;
        }
    }

    @Override
    public CGMBloodGlucoseTargetsLookUpDTO clone() throws CloneNotSupportedException
    {
        CGMBloodGlucoseTargetsLookUpDTO clone = new CGMBloodGlucoseTargetsLookUpDTO();
        // A null list stays null in the copy, and an empty list yields a new empty list.
        if (this.CGMBGSlabs != null){
            WDObjectList slabList = new WDObjectList();
            for (int index = 0; index < this.CGMBGSlabs.Count(); index++){
                // An item of any other type throws ClassCastException here, and a null item fails
                // on the clone call below.
                CGMBloodGlucoseSlabsDTO slab = (CGMBloodGlucoseSlabsDTO) this.CGMBGSlabs.GetItem(index);
                slabList.AddItem(slab.clone());
            }
            clone.CGMBGSlabs = slabList;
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
        // CRUDOperation is not compared, so two lookups that differ only in that field count as
        // equal.
        CGMBloodGlucoseTargetsLookUpDTO other = (CGMBloodGlucoseTargetsLookUpDTO) obj;
        if (CGMBGSlabs == null) {
            if (other.CGMBGSlabs != null)
                return false;
        } else if (!CGMBGSlabs.equals(other.CGMBGSlabs))
            return false;
        return true;
    }

    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null list hashes as 0, giving 31*1+0 = 31 for every instance that has no list.
        result = prime * result + ((CGMBGSlabs == null) ? 0 : CGMBGSlabs.hashCode());
        return result;
    }
}
