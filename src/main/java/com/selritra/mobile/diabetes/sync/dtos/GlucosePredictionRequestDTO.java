/*
 * Carries a single millisecond timestamp, LatestCGMEntryObservationDateTimeInMillis, as a
 * DataObject. Its clone, equals and hashCode all rest on that one long. DeepCloneEntity and
 * CompareEntity route to clone and equals, so the framework's Entity methods give the same results
 * as Java's.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class GlucosePredictionRequestDTO extends DataObject implements Cloneable {

	public static final String TAG = "GlucosePredictionRequestDTO";
	public static final String EVENT_ID = "GlucosePredictionRequestDTO";
	/**
	 * The UID Java derives from the class's members, so changing any member changes this value and
	 * breaks reading older serialized requests.
	 */
	private static final long serialVersionUID = ObjectStreamClass.lookup(GlucosePredictionRequestDTO.class)
            .getSerialVersionUID();
	
	public String CRUDOperation = "U";
	
	public long LatestCGMEntryObservationDateTimeInMillis;
	

	@Override
    public GlucosePredictionRequestDTO clone()throws CloneNotSupportedException {
        // Builds the copy with new and assigns the single long. Being a primitive, the value is
        // copied outright rather than shared.
        GlucosePredictionRequestDTO clonedObj = null;
        clonedObj = new com.selritra.mobile.diabetes.sync.dtos.GlucosePredictionRequestDTO();
        clonedObj.LatestCGMEntryObservationDateTimeInMillis = this.LatestCGMEntryObservationDateTimeInMillis;
        return clonedObj;
    }// public GlucosePredictionRequestDTO clone() throws CloneNotSupportedException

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
            // Converts a clone failure into the DomainException that the Entity API declares, with
            // the original attached as its cause.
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
        // An exact class match is required, so a subclass instance never equals this class even
        // with the same timestamp.
        if (getClass() != obj.getClass())
            return false;
        GlucosePredictionRequestDTO other = (GlucosePredictionRequestDTO) obj;
        
        if (LatestCGMEntryObservationDateTimeInMillis != other.LatestCGMEntryObservationDateTimeInMillis)
            return false;
        
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // For the value 0 the fold is 0 and the hash is 31. For -1, whose 64 bits are all set, the
        // high and low halves XOR to 0, so its hash is also 31.
        result = prime * result +( int)(LatestCGMEntryObservationDateTimeInMillis ^ 
				(LatestCGMEntryObservationDateTimeInMillis >>> 32));
        return result;
    }
}
