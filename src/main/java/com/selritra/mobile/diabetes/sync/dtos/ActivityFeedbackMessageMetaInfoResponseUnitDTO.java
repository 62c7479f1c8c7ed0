/*
 * Holds the metadata for one feedback message: a title, a message key and a list of option entries
 * of type ActivityFeedbackMessageOptionsResponseUnitDTO. clone copies the two strings and
 * deep-clones the option list element by element, and DeepCloneEntity wraps clone for the Entity
 * API. CompareEntity, equals and hashCode all work over Title, MessageKey and the option list.
 * ActivityFeedbackMessageResponseUnitDTO holds one of these objects and clones it as part of its
 * own clone.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ActivityFeedbackMessageMetaInfoResponseUnitDTO extends DataObject implements Cloneable
{

	private static final long serialVersionUID = ObjectStreamClass.lookup(ActivityFeedbackMessageMetaInfoResponseUnitDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = "ActivityFeedbackMessageMetaInfoResponseUnitDTO";
	public static final String TAG = EVENT_ID;
	public String Title;
    public String MessageKey;
    /**
     * Elements must be ActivityFeedbackMessageOptionsResponseUnitDTO instances, because clone
     * casts each one to that type.
     */
    public IWDObjectList ActivityMessageOptions;
    public String CRUDOperation = "U";
    
    public ActivityFeedbackMessageMetaInfoResponseUnitDTO()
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
	public ActivityFeedbackMessageMetaInfoResponseUnitDTO clone() throws CloneNotSupportedException
	{
    	// Only Title, MessageKey and the options are carried over. The clone's CRUDOperation keeps
    	// its initializer value "U".
    	ActivityFeedbackMessageMetaInfoResponseUnitDTO clone =  new ActivityFeedbackMessageMetaInfoResponseUnitDTO(); 
		
		clone.Title = Title;
		clone.MessageKey = MessageKey;
		
		// A null option list stays null, while an empty one becomes a new empty WDObjectList.
		if(ActivityMessageOptions!=null){
			WDObjectList clonedList = new WDObjectList();
			for (int i = 0; i < ActivityMessageOptions.Count(); i++)
			{
				clonedList.AddItem(((ActivityFeedbackMessageOptionsResponseUnitDTO) ActivityMessageOptions.GetItem(i)).clone());
			}
			clone.ActivityMessageOptions = clonedList;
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
		// With all three fields null the result is 31*(31*(31*1+0)+0)+0 = 29791.
		result = prime * result + ((Title == null) ? 0 : Title.hashCode());
		result = prime * result + ((MessageKey == null) ? 0 : MessageKey.hashCode());
		result = prime * result + ((ActivityMessageOptions == null) ? 0 : ActivityMessageOptions.hashCode());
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
		ActivityFeedbackMessageMetaInfoResponseUnitDTO other = (ActivityFeedbackMessageMetaInfoResponseUnitDTO) obj;
		if (Title == null)
		{
			if (other.Title != null)
				return false;
		}
		else if (!Title.equals(other.Title))
			return false;
		if (MessageKey == null)
		{
			if (other.MessageKey != null)
				return false;
		}
		else if (!MessageKey.equals(other.MessageKey))
			return false;
		// Lists compare through the list's own equals, and CRUDOperation takes no part.
		if (ActivityMessageOptions == null)
		{
			if (other.ActivityMessageOptions != null)
				return false;
		}
		else if (!ActivityMessageOptions.equals(other.ActivityMessageOptions))
			return false;
		return true;
	}

}
