/*
 * Wraps a list of image feedback entries, each an ActivityFeedbackImageResponseUnitDTO. clone
 * builds a new wrapper and clones every entry into a fresh WDObjectList, and DeepCloneEntity
 * exposes that copy as an Entity. CompareEntity, equals and hashCode all depend only on the list,
 * through the list's own equals and hashCode.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ActivityFeedbackImageResponseDTO extends DataObject implements Cloneable  {

	private static final long serialVersionUID = ObjectStreamClass.lookup(ActivityFeedbackImageResponseDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = "ActivityFeedbackImageResponseDTO";
	public static final String TAG = EVENT_ID;
	/**
	 * Elements must be ActivityFeedbackImageResponseUnitDTO instances, because clone casts each
	 * one and would throw ClassCastException on any other type.
	 */
	public IWDObjectList ActivityImageAttributes;
	public String CRUDOperation = "U";
    
    public ActivityFeedbackImageResponseDTO()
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
	public ActivityFeedbackImageResponseDTO clone() throws CloneNotSupportedException
	{
		// The copy is built with the constructor rather than super.clone, so only the list is
		// carried over. The clone's CRUDOperation comes from its initializer, "U", not from this
		// object.
		ActivityFeedbackImageResponseDTO clone =  new ActivityFeedbackImageResponseDTO ();
		
		// A null list stays null in the clone, while an empty list becomes a new empty
		// WDObjectList.
		if(ActivityImageAttributes!=null){
			WDObjectList clonedList = new WDObjectList();
			for (int i = 0; i < ActivityImageAttributes.Count(); i++)
			{
				// Each element is cloned, so edits to the copy's entries do not reach the
				// originals.
				clonedList.AddItem(((ActivityFeedbackImageResponseUnitDTO) ActivityImageAttributes.GetItem(i)).clone());
			}
			clone.ActivityImageAttributes = clonedList;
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
			// The checked CloneNotSupportedException is rethrown as a DomainException with the
			// original as its cause, which keeps the Entity method signature.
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
		// Only the list takes part in the hash. With a null list the result is 31*1+0 = 31.
		result = prime * result + ((ActivityImageAttributes == null) ? 0 : ActivityImageAttributes.hashCode());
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
		ActivityFeedbackImageResponseDTO other = (ActivityFeedbackImageResponseDTO) obj;
		// Two null lists are equal. Otherwise comparison goes to the list's own equals, and
		// CRUDOperation is ignored.
		if (ActivityImageAttributes == null)
		{
			if (other.ActivityImageAttributes != null)
				return false;
		}
		else if (!ActivityImageAttributes.equals(other.ActivityImageAttributes))
			return false;
		return true;
	}
}
