/*
 * Holds one option of a feedback message as Key and Value strings plus a MessageKey string.
 * ActivityFeedbackMessageMetaInfoResponseUnitDTO casts to this type when it clones its option
 * list. clone copies the three strings into a new object, and DeepCloneEntity exposes that copy as
 * an Entity. equals, hashCode and CompareEntity all use exactly those three strings.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ActivityFeedbackMessageOptionsResponseUnitDTO extends DataObject implements Cloneable
{

	private static final long serialVersionUID = ObjectStreamClass.lookup(ActivityFeedbackMessageOptionsResponseUnitDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = "ActivityFeedbackMessageOptionsResponseUnitDTO";
	public static final String TAG = EVENT_ID;
	public String Key;
    public String Value;
    public String MessageKey;
    public String CRUDOperation = "U";
    
    public ActivityFeedbackMessageOptionsResponseUnitDTO()
    {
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
	public ActivityFeedbackMessageOptionsResponseUnitDTO clone() throws CloneNotSupportedException
	{
		// Copying String references is enough because strings are immutable. CRUDOperation is left
		// at its initializer value "U".
		ActivityFeedbackMessageOptionsResponseUnitDTO clone =  new ActivityFeedbackMessageOptionsResponseUnitDTO();
		
		clone.Key = Key;
		clone.Value = Value;
		clone.MessageKey = MessageKey;
		
		return clone;
	}


	@Override
	public boolean CompareEntity(Entity pOther)
	{
		return this.equals(pOther);
	}


	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
		Entity cloneObj = null;

		try
		{
			// Any CloneNotSupportedException is rethrown as a DomainException with the original as
			// its cause.
			cloneObj = this.clone();
		}
		catch(CloneNotSupportedException e)
		{
			DomainException dme =  new DomainException();
			dme.initCause(e);
			throw dme;
		}
		
		return cloneObj;
	}
	
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Example: with Key "a" (hash 97) and the other fields null, the result is
		// 31*(31*(31*1+97)+0)+0 = 31*31*128 = 123008.
		result = prime * result + ((Key == null) ? 0 : Key.hashCode());
		result = prime * result + ((Value == null) ? 0 : Value.hashCode());
		result = prime * result + ((MessageKey == null) ? 0 : MessageKey.hashCode());
		return result;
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
		ActivityFeedbackMessageOptionsResponseUnitDTO other = (ActivityFeedbackMessageOptionsResponseUnitDTO) obj;
		// Two null keys match, but a null key and a non-null key do not. The same rule applies to
		// Value and MessageKey.
		if (Key == null)
		{
			if (other.Key != null)
				return false;
		}
		else if (!Key.equals(other.Key))
			return false;
		if (Value == null)
		{
			if (other.Value != null)
				return false;
		}
		else if (!Value.equals(other.Value))
			return false;
		if (MessageKey == null)
		{
			if (other.MessageKey != null)
				return false;
		}
		else if (!MessageKey.equals(other.MessageKey))
			return false;
		return true;
	}

}
