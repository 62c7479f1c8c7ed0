/*
 * Wraps the list of feedback message entries, each an ActivityFeedbackMessageResponseUnitDTO.
 * clone builds a new wrapper and fills a fresh WDObjectList with a clone of each entry. Each entry
 * in turn deep-clones its metadata and option list, so the whole tree is copied. DeepCloneEntity
 * turns clone's checked exception into a DomainException, and equality and hashing depend only on
 * the list.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ActivityFeedbackMessageResponseDTO extends DataObject implements Cloneable {

	private static final long serialVersionUID = ObjectStreamClass.lookup(ActivityFeedbackMessageResponseDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = "ActivityFeedbackMessageResponseDTO";
	public static final String TAG = EVENT_ID;
	/**
	 * Elements must be ActivityFeedbackMessageResponseUnitDTO instances, because clone casts each
	 * one to that type.
	 */
	public IWDObjectList ActivityMessageContents;
	public String CRUDOperation = "U";
    
    public ActivityFeedbackMessageResponseDTO()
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
	public ActivityFeedbackMessageResponseDTO clone() throws CloneNotSupportedException
	{
		// The copy is built with the constructor, so its CRUDOperation is the initializer's "U"
		// rather than this object's value.
		ActivityFeedbackMessageResponseDTO clone =  new ActivityFeedbackMessageResponseDTO   ();
		
		// A null list stays null in the clone, while an empty list becomes a new empty
		// WDObjectList.
		if(ActivityMessageContents!=null){
			WDObjectList clonedList = new WDObjectList();
			for (int i = 0; i < ActivityMessageContents.Count(); i++)
			{
				clonedList.AddItem(((ActivityFeedbackMessageResponseUnitDTO) ActivityMessageContents.GetItem(i)).clone());
			}
			clone.ActivityMessageContents = clonedList;
		}
				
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
		// With a null list the hash is 31*1+0 = 31.
		result = prime * result + ((ActivityMessageContents == null) ? 0 : ActivityMessageContents.hashCode());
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
		ActivityFeedbackMessageResponseDTO other = (ActivityFeedbackMessageResponseDTO) obj;
		// Two null lists are equal. Otherwise comparison goes to the list's own equals.
		if (ActivityMessageContents == null)
		{
			if (other.ActivityMessageContents != null)
				return false;
		}
		else if (!ActivityMessageContents.equals(other.ActivityMessageContents))
			return false;
		return true;
	}

}
