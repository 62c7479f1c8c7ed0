/*
 * Wraps a single long millisecond value in a DataObject that the framework can compare and
 * deep-clone. CompareEntity and DeepCloneEntity delegate to equals and clone, and all of these
 * look only at BGLastSyncDateTimeInMilliSeconds.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

public class AppleHealthLastSyncDateTimeDetailsLookUpDTO extends DataObject implements Cloneable 
{

	private static final long serialVersionUID = java.io.ObjectStreamClass
			.lookup(AppleHealthLastSyncDateTimeDetailsLookUpDTO.class).getSerialVersionUID();
	
	public static final String TAG = AppleHealthLastSyncDateTimeDetailsLookUpDTO.class.getSimpleName();

	public static final String EVENT_ID = "AppleHealthLastSyncDateTimeDetailsLookUpDTO";
	
	/**
	 * Starts as "U" in every instance. clone does not copy it, and equals and hashCode ignore it.
	 */
	public String CRUDOperation = "U";
	public long BGLastSyncDateTimeInMilliSeconds;

	public AppleHealthLastSyncDateTimeDetailsLookUpDTO()
	{

	}

	@Override
	public boolean CompareEntity(Entity entity) 
	{
		return this.equals(entity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException 
	{
		try 
		{
			return this.clone();
		} 
		catch (CloneNotSupportedException e) 
		{
			DomainException exception = new DomainException();
			exception.initCause(e);
			throw exception;
		}
	}

	@Override
	public String GetClassName() 
	{
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() 
	{
		return EVENT_ID;
	}
	
	@Override
	public AppleHealthLastSyncDateTimeDetailsLookUpDTO clone() throws CloneNotSupportedException
	{
		AppleHealthLastSyncDateTimeDetailsLookUpDTO cloned = new AppleHealthLastSyncDateTimeDetailsLookUpDTO();
		cloned.BGLastSyncDateTimeInMilliSeconds = BGLastSyncDateTimeInMilliSeconds;
		return cloned;
	}
	
	@Override
	public boolean equals(Object obj) 
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		if (getClass() != obj.getClass())
		{
			return false;
		}
		AppleHealthLastSyncDateTimeDetailsLookUpDTO other = (AppleHealthLastSyncDateTimeDetailsLookUpDTO) obj;
		// Plain == on the primitive long, so an unset value of 0 matches any other unset instance.
		return BGLastSyncDateTimeInMilliSeconds == other.BGLastSyncDateTimeInMilliSeconds;
	}
	
	@Override
	public int hashCode() 
	{
		final int prime = 31;
		int result = 1;
		// XORs the high 32 bits into the low ones before the int cast, so both halves affect the
		// hash. For example, 5 folds to 5 and gives 31 + 5 = 36, while -1 folds to 0 and gives 31.
		result = prime
				* result
				+ (int) (BGLastSyncDateTimeInMilliSeconds ^ (BGLastSyncDateTimeInMilliSeconds >>> 32));
		return result;
	}
	
}
