/*
 * Describes a failed request: a numeric Type, a Message and a Title, plus the request type and the
 * unique id of the object involved. clone copies all five fields into a new instance. equals and
 * hashCode use only Type, Message and Title, so two failures about different requests still
 * compare equal when those three match. DeepCloneEntity and CompareEntity route the Entity
 * contract through clone and equals.
 */
package com.selritra.mobile.core.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class FailureResponseDTO extends DataObject implements Cloneable {

	private static final long serialVersionUID = ObjectStreamClass.lookup(FailureResponseDTO.class).getSerialVersionUID();

	public static final String TAG = "FailureResponseDTO";
	public static final String EVENT_ID = "FailureResponseDTO";

	/**
	 * Type holds values from one shared int range: these two codes and the small codes from 1 to 6
	 * below, which do not collide with them.
	 */
	public static final int ERROR_TYPE_UNAUTHORIZED = 401;
	public static final int ERROR_TYPE_MAINTAINANCE = 503;
	
	public static final int ERROR_TYPE_NA = 1;
	public static final int ERROR_TYPE_EX = 2;
	public static final int ERROR_TYPE_NONE = 3;
	public static final int ERROR_TYPE_NO_NETWORK = 4;
	public static final int ERROR_TYPE_API_EXCEPTION = 5;
	public static final int ERROR_TYPE_ADDRESS_EXCEPTION = 6;
	public String CRUDOperation = "U";
	
	public int Type;
	public String Message;
	public String Title;
	/**
	 * Being transient, these two fields are skipped by Java serialization, yet clone copies them,
	 * so an in-memory clone keeps them while a deserialized copy has them null.
	 */
	public transient String RequestType;
	public transient String ContainedObjectUniqueId;
	/**
	 * Clones the implemented type
	 * @throws CloneNotSupportedException
	 */
	@Override
	public FailureResponseDTO clone() throws CloneNotSupportedException {
		FailureResponseDTO aClone = new FailureResponseDTO();

		aClone.Type = this.Type;
		aClone.Message = this.Message;
		aClone.Title = this.Title;
		aClone.RequestType = this.RequestType;
		aClone.ContainedObjectUniqueId = this.ContainedObjectUniqueId;
		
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
		// Example: Type 2 with a null Message and Title gives 31 * (31 * (31 + 2)) = 31713.
		result = prime * result + Type;
		result = prime * result + ((Message == null) ? 0 : Message.hashCode());
		result = prime * result + ((Title == null) ? 0 : Title.hashCode());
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
		FailureResponseDTO other = (FailureResponseDTO) obj;
		if (Type != other.Type)
			return false;
		if (Message == null) {
			if (other.Message != null)
				return false;
		} else if (!Message.equals(other.Message))
			return false;
		if (Title == null) {
			if (other.Title != null)
				return false;
		} else if (!Title.equals(other.Title))
			return false;
		return true;
	}

}
