/*
 * Wraps a single int value as a DataObject with event id and class-name lookup, plus the
 * framework's Entity comparison and deep-clone hooks. Equality, hashing and cloning all turn on
 * value alone: CompareEntity calls equals, and DeepCloneEntity calls clone, which builds a new
 * instance and copies value across.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ScheduleDTO extends DataObject implements Cloneable
{

	public static final String TAG = "ScheduleDTO";
	
	@Override
	public ScheduleDTO clone() throws CloneNotSupportedException {
		// The copy comes from the constructor, so its CRUDOperation is "U" whatever this object
		// holds.
		ScheduleDTO scheduleDTO = new ScheduleDTO();
		scheduleDTO.value = this.value;
		return scheduleDTO;
	}
	public static final String EVENT_ID = "ScheduleDTO";
	/**
	 * SerialVersionID
	 */
	private static final long serialVersionUID = ObjectStreamClass.lookup(ScheduleDTO.class).getSerialVersionUID();

	
	public int value;

	public String CRUDOperation;
	
	public ScheduleDTO() {
		super();
		CRUDOperation = "U";
	}	
	
	@Override
	public boolean CompareEntity(Entity entity) {
		return this.equals(entity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		Entity clonedVar = null;
		try {
			// A CloneNotSupportedException is rethrown as DomainException, carrying it as the
			// cause.
			clonedVar = this.clone();
		} catch (CloneNotSupportedException e) {
			DomainException de = new DomainException();
			de.initCause(e);
			throw de;
		}
		return clonedVar;
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return ScheduleDTO.EVENT_ID;
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ScheduleDTO other = (ScheduleDTO) obj;
		if (this.value != other.value)
			return false;
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// For value 5 the hash is 31 * 1 + 5 = 36; CRUDOperation plays no part.
		result = prime * result + this.value;
		return result;
	}
}//End clas..............
