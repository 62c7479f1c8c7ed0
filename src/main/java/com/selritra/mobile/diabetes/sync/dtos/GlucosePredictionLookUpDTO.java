/*
 * Holds a glucose prediction as a DataObject: a millisecond timestamp in a long and an
 * IWDObjectList of PredictedGlucoseDTO items. Clone copies the timestamp and rebuilds the list as
 * a new WDObjectList of cloned elements, so the copy owns its own list. DeepCloneEntity and
 * CompareEntity delegate to clone and equals. equals and hashCode both use the same two fields, so
 * equal predictions hash alike.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class GlucosePredictionLookUpDTO extends DataObject implements Cloneable {

	public static final String TAG = "GlucosePredictionLookUpDTO";
	public static final String EVENT_ID = "GlucosePredictionLookUpDTO";
	/**
	 * Computed from the class's structure when loaded, so any member change alters it and older
	 * serialized predictions stop matching.
	 */
	private static final long serialVersionUID = ObjectStreamClass.lookup(GlucosePredictionLookUpDTO.class)
            .getSerialVersionUID();
    
    public String CRUDOperation = "U";
	
	public long PredictionDateTimeInMillis;
	
	/**
	 * Elements are held untyped, and clone casts each one to PredictedGlucoseDTO, so any other
	 * element type fails with ClassCastException.
	 */
	public IWDObjectList/*<PredictedGlucoseDTO>*/ PredictedGlucoseList;

	@Override
    public GlucosePredictionLookUpDTO clone()throws CloneNotSupportedException {
        GlucosePredictionLookUpDTO clonedObj = null;
        clonedObj = new com.selritra.mobile.diabetes.sync.dtos.GlucosePredictionLookUpDTO();
        clonedObj.PredictionDateTimeInMillis = this.PredictionDateTimeInMillis;
        
        // A null list stays null in the copy. Otherwise each element's own clone is used, and an
        // exception from any element ends the copy and reaches the caller, where DeepCloneEntity
        // turns a CloneNotSupportedException into a DomainException.
        if(this.PredictedGlucoseList != null) {
            WDObjectList newList = new WDObjectList();
            for(int i = 0; i < this.PredictedGlucoseList.Count(); i++) {
                newList.AddItem(
                                ((PredictedGlucoseDTO)this.PredictedGlucoseList.GetItem(i)).clone());
            }
            clonedObj.PredictedGlucoseList = newList;
        }
        return clonedObj;
    }// public GlucosePredictionLookUpDTO clone() throws CloneNotSupportedException

    @Override
    public boolean CompareEntity(Entity ent) {
        return equals(ent);
    }

    @Override
    public Entity DeepCloneEntity()
            throws DomainException {
        try {
            return clone();
        } catch (CloneNotSupportedException ex) {
            DomainException exception = new DomainException();
            exception.initCause(ex);
            throw exception;
        }
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

    @Override
    public String GetEventId() {
        return EVENT_ID;
    }
    @Override
    public boolean equals(Object obj) {

        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Requires the exact same class, so subclass instances never compare equal, even with
        // matching fields.
        if (getClass() != obj.getClass())
            return false;
        GlucosePredictionLookUpDTO other = (GlucosePredictionLookUpDTO) obj;
        
        if (PredictionDateTimeInMillis != other.PredictionDateTimeInMillis)
            return false;
        // List equality is left to the IWDObjectList implementation's equals.
        if (PredictedGlucoseList == null) {
            if (other.PredictedGlucoseList != null)
                return false;
        } else if (!PredictedGlucoseList
                .equals(other.PredictedGlucoseList))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Folds the high and low 32 bits of the timestamp together. For a value of 1 with a null
        // list, the result is first 31*1+1 = 32 and then 31*32+0 = 992.
        result = prime * result +( int)(PredictionDateTimeInMillis ^ (PredictionDateTimeInMillis >>> 32));
        result = prime * result + ((PredictedGlucoseList == null) ? 0 : PredictedGlucoseList.hashCode());
        return result;
    }
}
