/*
 * Holds one instant as epoch milliseconds, together with a zone offset in minutes and a zone
 * identifier, as a cloneable DataObject for the sync layer. clone builds a fresh instance and
 * copies the three time fields. DeepCloneEntity and CompareEntity adapt clone and equals to the
 * Entity contract. hashCode and equals read the same three fields, so equal objects always get
 * equal hashes.
 */
package com.selritra.mobile.core.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class DateTimeInfoDTO extends DataObject implements Cloneable{
	
	/**
	 * lookup returns null for a class that is not Serializable, so this initializer depends on the
	 * class being Serializable through its supertype.
	 */
	private static final long serialVersionUID = ObjectStreamClass.lookup(DateTimeInfoDTO.class).getSerialVersionUID();

	public static final String TAG = "DateTimeInfoDTO";
	public static final String EVENT_ID = "DateTimeInfoDTO";
	
	public String CRUDOperation = "U";
	
	public long UnixTimeStampInMillis;
	public int TimeZoneOffsetInMins;
	public String OlsonId;

	/**
	 * Clones the implemented type
	 * @throws CloneNotSupportedException
	 */
	@Override
	public DateTimeInfoDTO clone() throws CloneNotSupportedException {
		DateTimeInfoDTO aClone = new DateTimeInfoDTO();
		
		aClone.UnixTimeStampInMillis = this.UnixTimeStampInMillis;
		aClone.TimeZoneOffsetInMins = this.TimeZoneOffsetInMins;
		aClone.OlsonId = this.OlsonId;

		return aClone;
	}

	@Override
	public boolean CompareEntity(Entity obj) {
		return this.equals(obj);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			return clone();
		} catch (CloneNotSupportedException e) {
			DomainException ex = new DomainException();
			ex.initCause(e);
			throw ex;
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
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the 64-bit timestamp into 32 bits by XOR-ing its high half into its low half; with
		// a timestamp of 0, an offset of 60 and a null OlsonId, the result is 31651.
		result = prime * result + (int) (UnixTimeStampInMillis ^ (UnixTimeStampInMillis >>> 32));
		result = prime * result + TimeZoneOffsetInMins;
		result = prime * result + ((OlsonId == null) ? 0 : OlsonId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DateTimeInfoDTO other = (DateTimeInfoDTO) obj;
		if(UnixTimeStampInMillis != other.UnixTimeStampInMillis)
			return false;
		if(TimeZoneOffsetInMins != other.TimeZoneOffsetInMins)
			return false;
		if (OlsonId == null) {
			if (other.OlsonId != null)
				return false;
		} else if (!OlsonId.equals(other.OlsonId))
			return false;
		return true;
	}
	
}
