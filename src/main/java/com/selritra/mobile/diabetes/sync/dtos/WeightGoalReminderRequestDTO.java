/*
 * Wraps a list of WeightGoalReminderDTO items for one request. clone gives the copy a new
 * WDObjectList holding a clone of each item, so later changes to the copied reminders do not reach
 * the originals. DeepCloneEntity returns that copy as an Entity and maps
 * CloneNotSupportedException to DomainException. equals and hashCode rest entirely on the list
 * object's own equals and hashCode.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class WeightGoalReminderRequestDTO extends DataObject implements Cloneable 
{
	public static final String TAG = "WeightGoalReminderRequestDTO";
	public static final String EVENT_ID = TAG;
	private static final long serialVersionUID = ObjectStreamClass.lookup(WeightGoalReminderRequestDTO.class).getSerialVersionUID();
	
	public String CRUDOperation = "U";
	
	/**
	 * Declared as the interface; clone fills it with a WDObjectList, but any IWDObjectList may be
	 * assigned.
	 */
	public IWDObjectList WeightGoalReminderList;
	
	@Override
	public WeightGoalReminderRequestDTO clone() throws CloneNotSupportedException
	{
		WeightGoalReminderRequestDTO clonedObject = new WeightGoalReminderRequestDTO();
		// A null list stays null in the copy, while an empty one becomes a new, empty
		// WDObjectList.
		if(WeightGoalReminderList != null)
		{
			WDObjectList weightGoalReminderList = new WDObjectList();
			for(int index = 0; index < WeightGoalReminderList.Count();index++)
			{
				// Every item must be a WeightGoalReminderDTO or the cast throws
				// ClassCastException; items are read by index from 0 to Count()-1, so the copy
				// keeps their order.
				weightGoalReminderList.AddItem(((WeightGoalReminderDTO)WeightGoalReminderList.GetItem(index)).clone());
			}
			clonedObject.WeightGoalReminderList = weightGoalReminderList;
		}
		return clonedObject;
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
			Entity clonedObject = this.clone();
			return clonedObject;
		}
		catch(CloneNotSupportedException ex)
		{
			DomainException domainException = new DomainException();
			domainException.initCause(ex);
			throw domainException; 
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
		WeightGoalReminderRequestDTO other = (WeightGoalReminderRequestDTO) obj;
		if (WeightGoalReminderList == null) 
		{
			if (other.WeightGoalReminderList != null)
			{
				return false;
			}
		}
		else if (!WeightGoalReminderList.equals(other.WeightGoalReminderList))
		{
			return false;
		}
		return true;
	}


	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// A null list contributes 0, which makes the whole hash 31 * 1 + 0 = 31.
		result = prime * result + ((WeightGoalReminderList == null) ? 0 : WeightGoalReminderList.hashCode());
		return result;
	}
}
