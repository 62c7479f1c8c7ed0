/*
 * Wraps a single integer id as a `DataObject`. Copying, comparing and hashing all rest on that one
 * field alone.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ExclusionCommentIdDTO extends DataObject implements Cloneable
{
	public final static String TAG = "ExclusionCommentIdDTO";
	private static final long serialVersionUID = ObjectStreamClass.lookup(ExclusionCommentIdDTO.class).getSerialVersionUID();
	public final static String EVENT_ID=TAG;
	public int ExclusionCommentId;
	
	/**
	 * Not copied, compared or hashed: a clone always holds "U", and two objects with the same id
	 * are equal whatever this field holds.
	 */
	public String CRUDOperation = "U";
	
	
	
	@Override
	public ExclusionCommentIdDTO clone() throws CloneNotSupportedException
	{
		// Built through the constructor, so this `clone` never throws
		// `CloneNotSupportedException`.
		ExclusionCommentIdDTO exclusionCommentIdDTO = new ExclusionCommentIdDTO();
		
		exclusionCommentIdDTO.ExclusionCommentId = ExclusionCommentId;
		
		return exclusionCommentIdDTO;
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
			// The catch is never reached with the `clone` above, since it throws nothing.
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
		if (getClass() != obj.getClass())
			return false;
		ExclusionCommentIdDTO other = (ExclusionCommentIdDTO) obj;
		if (ExclusionCommentId != other.ExclusionCommentId)
			return false;
		return true;
	}
	
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// With one field, the result is 31 + id. For example, id 5 gives 36.
		result = prime * result + ExclusionCommentId;
		return result;
	}
	
}
