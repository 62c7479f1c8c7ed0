/*
 * Holds a user token with a time zone ID and minute-or-other offset value as a DataObject record
 * that the framework identifies through GetClassName and GetEventId. DeepCloneEntity and
 * CompareEntity route the framework's entity copy and comparison through clone and equals, and
 * both of those use the same three fields: UserToken, TimeZoneID and Offset.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class AccessTokenByUserTokenRequestDTO extends  DataObject implements Cloneable{
	public static final String TAG =  "AccessTokenByUserTokenRequestDTO";
	public static final String EVENT_ID = "AccessTokenByUserTokenRequestDTO";
	private static final long serialVersionUID = ObjectStreamClass.lookup(AccessTokenByUserTokenRequestDTO.class).getSerialVersionUID();
	public String UserToken;
	public String TimeZoneID;
	public int Offset;
	/**
	 * Starts as "U" in every new instance; clone does not copy it and equals and hashCode ignore
	 * it, so two records that differ only here compare equal.
	 */
	public String CRUDOperation = "U";

	@Override
	public String GetClassName() {
		// Uses the runtime class, so a subclass would report its own simple name instead of this
		// one.
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}
	
	@Override
	public AccessTokenByUserTokenRequestDTO clone() throws CloneNotSupportedException {
		
		// Builds a fresh instance rather than calling super.clone, so this method itself never
		// raises CloneNotSupportedException; the String references are shared, which works because
		// Strings are immutable.
		AccessTokenByUserTokenRequestDTO dto = new AccessTokenByUserTokenRequestDTO();
		dto.UserToken=UserToken;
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
		// Exact class match, so a subclass instance never equals an instance of this class even
		// when all fields match.
		if (getClass() != obj.getClass())
			return false;
		AccessTokenByUserTokenRequestDTO other = (AccessTokenByUserTokenRequestDTO) obj;
		if (UserToken == null) {
			if (other.UserToken != null)
				return false;
		} else if (!UserToken.equals(other.UserToken))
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
		// Worked example: both strings null and Offset 5 give 31*1+0 = 31, then 31*31+0 = 961,
		// then 961*31+5 = 29796; int overflow wraps silently.
		result = prime * result + ((UserToken == null) ? 0 : UserToken.hashCode());
		result = prime * result + ((TimeZoneID == null) ? 0 : TimeZoneID.hashCode());
		result = prime * result + Offset;
		return result;
	}
}
