/*
 * Pairs an int ID with a display string. clone copies both, sharing the immutable String. equals
 * and hashCode use the same two fields, with null-safe handling of DisplayName. CompareEntity and
 * DeepCloneEntity are built on equals and clone.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class TargetItemDTO extends DataObject implements Cloneable {

	//constants
	public static final String EVENT_ID = "TargetItemDTO";
	public static final String TAG = "TargetItemDTO";

	private static final long serialVersionUID = ObjectStreamClass.lookup(TargetItemDTO.class).getSerialVersionUID();

	//attributes
	public int ID;
	public String DisplayName;
	public String CRUDOperation = "U";

	//operations
	@Override
	public boolean CompareEntity(Entity cachedEntity) {
		// Returns false for null or any object whose class is not exactly TargetItemDTO.
		return equals(cachedEntity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			return clone();
		} catch (CloneNotSupportedException e) {
			DomainException domainException = new DomainException();
			domainException.initCause(e);
			throw domainException;
		}
	}

	@Override
	public String GetClassName() {
		String className = this.getClass().getSimpleName();
		return className;
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	@Override
	public TargetItemDTO clone() throws CloneNotSupportedException {
		TargetItemDTO targetItemDTO = new TargetItemDTO();
		targetItemDTO.ID = this.ID;
		targetItemDTO.DisplayName = this.DisplayName;
        return targetItemDTO;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TargetItemDTO other = (TargetItemDTO) obj;
		if (ID != other.ID)
			return false;
		// A null DisplayName equals only another null DisplayName.
		if (DisplayName == null) {
			if (other.DisplayName != null)
				return false;
		} else if (!DisplayName.equals(other.DisplayName))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ID;
		// ID 3 with a null DisplayName hashes to (31+3)*31+0 = 1054.
		result = prime * result + ((DisplayName == null) ? 0 : DisplayName.hashCode());
		return result;
	}

}
