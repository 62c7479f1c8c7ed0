/*
 * Holds a human source lookup row of a name and a status, with a field-by-field clone, value
 * equality and a matching hash. CRUDOperation starts as "U" and is not copied by clone, nor
 * compared or hashed.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class HumanSourcesLookUpDTO extends DataObject implements Cloneable
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(HumanSourcesLookUpDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = "HumanSourcesLookUpDTO";
	public static final String TAG = "HumanSourcesLookUpDTO";

	public String CRUDOperation = "U";
	public String SourceName;
	public String Status;
	
	public HumanSourcesLookUpDTO()
	{
	}
	
	@Override
	public HumanSourcesLookUpDTO clone() throws CloneNotSupportedException
	{
		HumanSourcesLookUpDTO obj = new HumanSourcesLookUpDTO();

		// Both strings are shared with the copy, which is enough because String is immutable.
		obj.SourceName = this.SourceName;
		obj.Status = this.Status;

		return obj;
	}

	@Override
	public boolean CompareEntity(Entity entity)
	{
		return equals(entity);
	}	
	
	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
		try
		{
			HumanSourcesLookUpDTO clone = this.clone();
			return clone;
		}
		catch(CloneNotSupportedException e)
		{
			DomainException ex = new DomainException();
			ex.initCause(e);
			throw ex;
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
	public boolean equals(final Object obj)
	{
		// A null field compares equal only to null. A subclass instance never equals this class
		// because getClass is compared.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		final HumanSourcesLookUpDTO other = (HumanSourcesLookUpDTO) obj;

		if (SourceName == null)
		{
			if (other.SourceName != null)
				return false;
		}
		else if (!SourceName.equals(other.SourceName))
			return false;

		if (Status == null)
		{
			if (other.Status != null)
				return false;
		}
		else if (!Status.equals(other.Status))
			return false;

		return true;
	}
	
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;

		// With both fields null the hash is 31 * 1 + 0 = 31, then 31 * 31 + 0 = 961. Equal objects
		// always hash alike because the same two fields drive both methods.
		result = prime * result + (SourceName == null ? 0 : SourceName.hashCode());
		result = prime * result + (Status == null ? 0 : Status.hashCode());

		return result;
	}
	
}
