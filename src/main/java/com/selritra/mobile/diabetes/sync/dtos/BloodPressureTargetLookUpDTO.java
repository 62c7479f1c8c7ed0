package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * Top of the blood pressure target tree. It holds BloodPressureTypeDTO items, each holding
 * BloodPressureSlabDTO items, and clone() copies every level.
 */
public class BloodPressureTargetLookUpDTO extends DataObject implements Cloneable
{
	/**
	 * {@value #EVENT_ID} is the event id of this entity.
	 */
	public static final String EVENT_ID = "BloodPressureTargetLookUpDTO";

	/**
	 * {@value #TAG} is the tag of this class.
	 */
	public static final String TAG = "BloodPressureTargetLookUpDTO";

	/**
	 * serialVersionUID is the unique id assigned to object when it is
	 * going to transferred from one VM to another
	 */
	private static final long serialVersionUID = ObjectStreamClass.lookup(BloodPressureTargetLookUpDTO.class)
	        .getSerialVersionUID();

	/**
	 * TargetSegmentID is public field
	 */
	public int TargetSegmentID;
	/**
	 * BloodPressureTypeList is public field
	 */
	public IWDObjectList BloodPressureTypeList;

	/**
	 * Defaults to "U" for every new instance, clones included. It is not part of equals or
	 * hashCode.
	 */
	public String CRUDOperation = "U";

	/**
	 * Creates a clone version of this object.
	 * 
	 * @return clone version of this object.
	 */
	@Override
	public BloodPressureTargetLookUpDTO clone() throws CloneNotSupportedException
	{
		// Built with the constructor, so only TargetSegmentID and the list carry over.
		BloodPressureTargetLookUpDTO bloodPressureTargetLookUpDTO = new BloodPressureTargetLookUpDTO();
		bloodPressureTargetLookUpDTO.TargetSegmentID = this.TargetSegmentID;
		// A null list stays null in the copy. An empty list becomes a new, empty WDObjectList.
		if (this.BloodPressureTypeList != null)
		{
			WDObjectList clonedBloodPressureTypeList = new WDObjectList();
			for (int i = 0; i < this.BloodPressureTypeList.Count(); i++)
			{
				// Items must be BloodPressureTypeDTO or the cast throws ClassCastException. A null
				// item throws NullPointerException.
				BloodPressureTypeDTO bt = (BloodPressureTypeDTO) this.BloodPressureTypeList.GetItem(i);
				clonedBloodPressureTypeList.AddItem(bt.clone());
			}
			bloodPressureTargetLookUpDTO.BloodPressureTypeList = clonedBloodPressureTypeList;
		}
		return bloodPressureTargetLookUpDTO;
	}

	/**
	 * Compares two objects
	 * 
	 * @param entity
	 * @return boolean specifies wether two objects are same or not
	 */
	@Override
	public boolean CompareEntity(Entity entity)
	{
		return this.equals(entity);
	}

	/**
	 * Deep clone
	 * 
	 * @return cloned object
	 */
	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
		try
		{
			return this.clone();
		}

		catch (CloneNotSupportedException cnse)
		{
			DomainException domainException = new DomainException();
			domainException.initCause(cnse);
			throw domainException;
		}

	}

	/**
	 * GetClassName is used for getting class name.
	 */
	@Override
	public String GetClassName()
	{
		// This returns the runtime class's simple name, so a subclass reports its own name while
		// GetEventId still returns EVENT_ID.
		return this.getClass().getSimpleName();
	}

	/**
	 * GetEventId is used for getting event id.
	 */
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
		// The classes must match exactly, so a subclass instance never equals this one.
		if (getClass() != obj.getClass())
			return false;
		BloodPressureTargetLookUpDTO other = (BloodPressureTargetLookUpDTO) obj;
		if (TargetSegmentID != other.TargetSegmentID)
			return false;
		if (BloodPressureTypeList == null)
		{
			if (other.BloodPressureTypeList != null)
				return false;
		}
		else if (!BloodPressureTypeList.equals(other.BloodPressureTypeList))
			return false;
		return true;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// TargetSegmentID is an int here, so it is added directly without the folding used for a
		// long.
		result = prime * result + TargetSegmentID;
		result = prime * result + ((BloodPressureTypeList == null) ? 0 : BloodPressureTypeList.hashCode());
		return result;
	}

}
