/*
 * Holds the fields of a login request as a `DataObject`: a time zone id, an integer offset, a
 * token string, and two integer codes. Every field is a string or a primitive, so `clone` is a
 * field-by-field copy. `equals` and `hashCode` work on the same five fields, and `CompareEntity`
 * and `DeepCloneEntity` delegate to them.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ExternalLoginRequestDTO extends DataObject implements Cloneable
{
	public final static String TAG = "ExternalLoginRequestDTO";
	private static final long serialVersionUID = ObjectStreamClass.lookup(ExternalLoginRequestDTO.class).getSerialVersionUID();
	public final static String EVENT_ID=TAG;
	public String TimeZoneID;
	public int Offset;
	public String ExternalToken;
	public int ResetPin;
	public int ExternalSource;
	
	/**
	 * Not copied, compared or hashed: a clone always holds "U", and requests that differ only here
	 * are equal.
	 */
	public String CRUDOperation = "U";
	
	
	
	@Override
	public ExternalLoginRequestDTO clone() throws CloneNotSupportedException
	{
		// Because the copy is built through the constructor and all copied fields are strings or
		// primitives, this method never actually throws `CloneNotSupportedException`.
		ExternalLoginRequestDTO externalLoginRequestDTO = new ExternalLoginRequestDTO();
		
		externalLoginRequestDTO.TimeZoneID = TimeZoneID;
		
		externalLoginRequestDTO.Offset = Offset;
		
		externalLoginRequestDTO.ExternalToken = ExternalToken;
		
		externalLoginRequestDTO.ResetPin = ResetPin;
		
		externalLoginRequestDTO.ExternalSource = ExternalSource;
		
		return externalLoginRequestDTO;
	}
	
	@Override
	public boolean CompareEntity(Entity arg0)
	{
		return this.equals(arg0);
	}
	
	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
		try
		{
			// The catch cannot trigger with this `clone`, which throws nothing.
			return clone();
		}
		catch (CloneNotSupportedException e)
		{
			DomainException domainException = new DomainException();
			domainException.initCause(e);
			throw domainException;
		}
	}
	
	@Override
	public String GetClassName()
	{
		return getClass().getSimpleName();
	}
	
	@Override
	public String GetEventId()
	{
		return EVENT_ID;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same class, so a subclass instance is never equal.
		if (getClass() != obj.getClass())
			return false;
		ExternalLoginRequestDTO other = (ExternalLoginRequestDTO) obj;
		if (TimeZoneID == null)
		{
			if (other.TimeZoneID != null)
				return false;
		}
		else if (!TimeZoneID.equals(other.TimeZoneID))
			return false;
		if (Offset != other.Offset)
			return false;
		if (ExternalToken == null)
		{
			if (other.ExternalToken != null)
				return false;
		}
		else if (!ExternalToken.equals(other.ExternalToken))
			return false;
		if (ResetPin != other.ResetPin)
			return false;
		if (ExternalSource != other.ExternalSource)
			return false;
		return true;
	}
	
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((TimeZoneID == null) ? 0 : TimeZoneID.hashCode());
		result = prime * result + Offset;
		result = prime * result + ((ExternalToken == null) ? 0 : ExternalToken.hashCode());
		result = prime * result + ResetPin;
		result = prime * result + ExternalSource;
		// Hashes the same five fields `equals` compares, with a null string counted as 0.
		return result;
	}
	
}
