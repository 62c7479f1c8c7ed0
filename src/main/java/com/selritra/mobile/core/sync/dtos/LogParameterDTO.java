/*
 * Carries one key and value pair for a log entry as a cloneable DataObject. clone copies the pair
 * into a new instance, and equals and hashCode depend on both strings. DeepCloneEntity and
 * CompareEntity expose these through the Entity contract, rethrowing a failed clone as a
 * DomainException that holds the cause.
 */
package com.selritra.mobile.core.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class LogParameterDTO extends DataObject implements Cloneable {

	private static final long serialVersionUID = ObjectStreamClass.lookup(LogParameterDTO.class).getSerialVersionUID();

	public static final String TAG = "LogParameterDTO";
	public static final String EVENT_ID = "LogParameterDTO";
	/**
	 * Not copied by clone and not compared by equals, so CRUDOperation can differ between objects
	 * that count as equal.
	 */
	public String CRUDOperation = "U";
	
	public String LogParameterKey;

	public String LogParameterValue;

	/**
	 * Clones the implemented type
	 * 
	 * @throws CloneNotSupportedException
	 */
	@Override
	public LogParameterDTO clone() throws CloneNotSupportedException {
		LogParameterDTO aClone = new LogParameterDTO();

		aClone.LogParameterKey = this.LogParameterKey;
		aClone.LogParameterValue = this.LogParameterValue;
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
		result = prime
				* result
				+ ((LogParameterKey == null) ? 0 : LogParameterKey.hashCode());
		result = prime
				* result
				+ ((LogParameterValue == null) ? 0 : LogParameterValue
						.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Comparing with getClass rather than instanceof keeps equals symmetric if a subclass adds
		// fields; CompareEntity given any other Entity type returns false here.
		if (getClass() != obj.getClass())
			return false;
		LogParameterDTO other = (LogParameterDTO) obj;
		if (LogParameterKey == null) {
			if (other.LogParameterKey != null)
				return false;
		} else if (!LogParameterKey.equals(other.LogParameterKey))
			return false;
		if (LogParameterValue == null) {
			if (other.LogParameterValue != null)
				return false;
		} else if (!LogParameterValue.equals(other.LogParameterValue))
			return false;
		return true;
	}

}
