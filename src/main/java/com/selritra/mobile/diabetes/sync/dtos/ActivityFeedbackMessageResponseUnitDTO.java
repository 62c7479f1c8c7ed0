/*
 * Holds one feedback message: its key, text, download frequency, tracking id, viewed flag and
 * viewed time, plus an ActivityFeedbackMessageMetaInfoResponseUnitDTO carrying a title and
 * options. clone copies the scalar fields and AbsoluteCSSPath and deep-clones the metadata object,
 * and DeepCloneEntity exposes that copy as an Entity. CompareEntity, equals and hashCode use the
 * same seven fields, so AbsoluteCSSPath and CRUDOperation never affect equality.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ActivityFeedbackMessageResponseUnitDTO extends DataObject implements Cloneable
{

	private static final long serialVersionUID = ObjectStreamClass.lookup(ActivityFeedbackMessageResponseUnitDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = "ActivityFeedbackMessageResponseUnitDTO";
	public static final String TAG = EVENT_ID;
	public String MessageKey;
    public String MessageContentText;
    public int NextDownloadFrequency;
    public ActivityFeedbackMessageMetaInfoResponseUnitDTO ActivityMessageContentInfo; 
    public String MessageTrackingId;
    public int IsViewed;
    /**
     * Marked transient, so Java serialization skips it. clone copies it, but equals and hashCode
     * ignore it.
     */
    public transient  String AbsoluteCSSPath;
    public long ViewedDateTime;
    public String CRUDOperation = "U";

    public ActivityFeedbackMessageResponseUnitDTO()
    {
    	// Assigns the same "U" that the field initializer already set, so the value is "U" either
    	// way.
    	this.CRUDOperation = "U";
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
	public ActivityFeedbackMessageResponseUnitDTO clone() throws CloneNotSupportedException
	{
		ActivityFeedbackMessageResponseUnitDTO clone =  new ActivityFeedbackMessageResponseUnitDTO();
		
		clone.MessageKey = MessageKey;
		clone.MessageContentText = MessageContentText;
		clone.NextDownloadFrequency = NextDownloadFrequency;
		clone.MessageTrackingId = MessageTrackingId;
		clone.IsViewed = IsViewed;
		clone.AbsoluteCSSPath = AbsoluteCSSPath;
		clone.ViewedDateTime = ViewedDateTime;
		// A null metadata object stays null. Otherwise the clone gets its own deep copy, including
		// the metadata's option list.
		if(ActivityMessageContentInfo!=null)
		{
			clone.ActivityMessageContentInfo = ActivityMessageContentInfo.clone();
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
		result = prime * result + ((MessageKey == null) ? 0 : MessageKey.hashCode());
		result = prime * result + ((MessageContentText == null) ? 0 : MessageContentText.hashCode());
		result = prime * result + NextDownloadFrequency;
		result = prime * result + ((MessageTrackingId == null) ? 0 : MessageTrackingId.hashCode());
		result = prime * result + IsViewed;
		// Folds the 64-bit time into 32 bits by XOR of its halves. For ViewedDateTime = 2^32 + 5,
		// the high half 1 and the low half 5 give 4.
		result = prime * result + (int) (ViewedDateTime ^ (ViewedDateTime >>> 32));
		// Delegates to the metadata's hashCode, which covers its title, key and option list.
		result = prime * result + ((ActivityMessageContentInfo == null) ? 0 : ActivityMessageContentInfo.hashCode());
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
		ActivityFeedbackMessageResponseUnitDTO other = (ActivityFeedbackMessageResponseUnitDTO) obj;
		if (MessageKey == null)
		{
			if (other.MessageKey != null)
				return false;
		}
		else if (!MessageKey.equals(other.MessageKey))
			return false;
		if (MessageContentText == null)
		{
			if (other.MessageContentText != null)
				return false;
		}
		else if (!MessageContentText.equals(other.MessageContentText))
			return false;
		if (NextDownloadFrequency != other.NextDownloadFrequency)
			return false;
		if (MessageTrackingId == null)
		{
			if (other.MessageTrackingId != null)
				return false;
		}
		else if (!MessageTrackingId.equals(other.MessageTrackingId))
			return false;
		if (IsViewed != other.IsViewed)
			return false;
		// Viewed times must match exactly.
		if (ViewedDateTime != other.ViewedDateTime)
			return false;
		// Null metadata matches only null. Otherwise the nested equals compares the metadata's
		// title, key and options.
		if (ActivityMessageContentInfo == null)
		{
			if (other.ActivityMessageContentInfo != null)
				return false;
		}
		else if (!ActivityMessageContentInfo.equals(other.ActivityMessageContentInfo))
			return false;
		return true;
	}
}
