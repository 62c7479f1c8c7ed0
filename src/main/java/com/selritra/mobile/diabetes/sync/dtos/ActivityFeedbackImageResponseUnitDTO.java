/*
 * Holds one image feedback entry: a category, a file name, full and relative URLs, a download
 * frequency, and viewed and downloaded flags stored as ints. clone copies the fields into a new
 * object, DeepCloneEntity wraps that copy as an Entity, and CompareEntity defers to equals. equals
 * and hashCode use the same seven fields and leave out AbsoluteCSSPath and CRUDOperation, so two
 * entries that differ only in those two fields count as equal.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ActivityFeedbackImageResponseUnitDTO extends DataObject implements Cloneable
{

	private static final long serialVersionUID = ObjectStreamClass.lookup(ActivityFeedbackImageResponseUnitDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = "ActivityFeedbackImageResponseUnitDTO";
	public static final String TAG = EVENT_ID;
	public String CategoryName;
    public String FileName;
    public String ImageURL;
    public int NextDownloadFrequency;
    public String ImageRelativeURL;
    public int IsViewed;
    /**
     * Marked transient, so Java serialization skips it. clone still copies it, but equals and
     * hashCode ignore it.
     */
    public transient String AbsoluteCSSPath;
    public int IsDownloaded;
    public String CRUDOperation = "U";
    
    public ActivityFeedbackImageResponseUnitDTO()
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
	public ActivityFeedbackImageResponseUnitDTO clone() throws CloneNotSupportedException
	{
		// Copying String references gives an independent copy because strings are immutable.
		// CRUDOperation is not copied and stays at "U" in the clone.
		ActivityFeedbackImageResponseUnitDTO clone =  new ActivityFeedbackImageResponseUnitDTO();
		
		clone.CategoryName = CategoryName;
		clone.FileName = FileName;
		clone.ImageURL = ImageURL;
		clone.NextDownloadFrequency = NextDownloadFrequency;
		clone.ImageRelativeURL = ImageRelativeURL;
		clone.IsViewed = IsViewed;
		clone.AbsoluteCSSPath = AbsoluteCSSPath;
		clone.IsDownloaded = IsDownloaded;
		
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
			// Any CloneNotSupportedException is rethrown as a DomainException carrying the
			// original as its cause.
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
		// Fields are folded in the same order that equals checks them. With every string null and
		// every int 0 the result is 31^7, which wraps in int arithmetic to 1742810335.
		result = prime * result + ((CategoryName == null) ? 0 : CategoryName.hashCode());
		result = prime * result + ((FileName == null) ? 0 : FileName.hashCode());
		result = prime * result + ((ImageURL == null) ? 0 : ImageURL.hashCode());
		result = prime * result + NextDownloadFrequency;
		result = prime * result + ((ImageRelativeURL == null) ? 0 : ImageRelativeURL.hashCode());
		result = prime * result + IsViewed;
		result = prime * result + IsDownloaded;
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
		ActivityFeedbackImageResponseUnitDTO other = (ActivityFeedbackImageResponseUnitDTO) obj;
		if (CategoryName == null)
		{
			if (other.CategoryName != null)
				return false;
		}
		else if (!CategoryName.equals(other.CategoryName))
		{
			return false;
		}
		if (FileName == null)
		{
			if (other.FileName != null)
				return false;
		}
		else if (!FileName.equals(other.FileName))
		{
			return false;
		}
		if (ImageURL == null)
		{
			if (other.ImageURL != null)
				return false;
		}
		else if (!ImageURL.equals(other.ImageURL))
		{
			return false;
		}
		// The int fields compare by value, and a mismatch in any one returns false at once.
		if (NextDownloadFrequency != other.NextDownloadFrequency)
		{
			return false;
		}
		if (ImageRelativeURL == null)
		{
			if (other.ImageRelativeURL != null)
				return false;
		}
		else if (!ImageRelativeURL.equals(other.ImageRelativeURL))
		{
			return false;
		}
		if (IsViewed != other.IsViewed)
		{
			return false;
		}
		if (IsDownloaded != other.IsDownloaded)
		{
			return false;
		}
		return true;
	}
}
