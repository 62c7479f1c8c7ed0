/*
 * Holds a security token with a time zone ID and offset as a DataObject record that the framework
 * recognises by GetEventId. Copying and comparison go through clone and equals, which
 * DeepCloneEntity and CompareEntity call, and both use SecurityToken, TimeZoneID and Offset so
 * that a copy made here compares equal to its source.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class AccessTokenRequestDTO extends  DataObject implements Cloneable{
	public static final String TAG =  "AccessTokenRequestDTO";
	public static final String EVENT_ID = "AccessTokenRequestDTO";
	private static final long serialVersionUID = ObjectStreamClass.lookup( AccessTokenRequestDTO.class).getSerialVersionUID();
	public String  SecurityToken;
	public String  TimeZoneID;
	public int  Offset;
	/**
	 * New instances start with "U"; clone leaves the copy at that default, and equals and hashCode
	 * do not look at this field.
	 */
	public String CRUDOperation = "U";

	@Override
	public String GetClassName() {
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}
	
	@Override
	public AccessTokenRequestDTO clone() throws CloneNotSupportedException {
		
		// A new object is filled field by field instead of using super.clone, so the declared
		// CloneNotSupportedException is not raised from this body.
		AccessTokenRequestDTO dto = new AccessTokenRequestDTO();
		dto.SecurityToken=SecurityToken;
		dto.TimeZoneID=TimeZoneID;
		dto.Offset=Offset;
		return dto;		
	}

	@Override
	public boolean CompareEntity(Entity obj) {
		return equals(obj);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			return this.clone();
		} catch (CloneNotSupportedException e) {
			DomainException genException = new DomainException();
			genException.initCause(e);
			throw genException;
		}
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Compares runtime classes, not instanceof, so equality stays symmetric between this class
		// and any subclass.
		if (getClass() != obj.getClass())
			return false;
		AccessTokenRequestDTO other = (AccessTokenRequestDTO) obj;
		if (SecurityToken == null) {
			if (other.SecurityToken != null)
				return false;
		} else if (!SecurityToken.equals(other.SecurityToken))
			return false;
		if (TimeZoneID == null) {
			if (other.TimeZoneID != null)
				return false;
		} else if (!TimeZoneID.equals(other.TimeZoneID))
			return false;
		if (Offset != other.Offset)
			return false;
		return true;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Same 31-multiplier scheme as equals' field order: a null SecurityToken contributes 0, so
		// null and an empty string both add 0 but still differ in equals.
		result = prime * result
				+ ((SecurityToken == null) ? 0 : SecurityToken.hashCode());
		result = prime * result
				+ ((TimeZoneID == null) ? 0 : TimeZoneID.hashCode());
		result = prime * result + Offset;
		return result;
	}
}
