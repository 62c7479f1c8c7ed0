package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * Blood pressure type that owns a list of BloodPressureSlabDTO items. clone, equals and hashCode
 * all descend into that list.
 */
public class BloodPressureTypeDTO extends DataObject implements Cloneable
{
	/**
	 * {@value #EVENT_ID} is the event id of this entity.
	 */
	public static final String EVENT_ID = "BloodPressureTypeDTO";

	/**
	 * {@value #TAG} is the tag of this class.
	 */
	public static final String TAG = "BloodPressureTypeDTO";

	/**
	 * serialVersionUID is the unique id assigned to object when it is
	 * going to transferred from one VM to another
	 */
	private static final long serialVersionUID = ObjectStreamClass.lookup(BloodPressureTypeDTO.class)
	        .getSerialVersionUID();

	/**
	 * BloodPressureTypeId is public field
	 */
	public int BloodPressureTypeId;
	/**
	 * BloodPressureSlabs is public field
	 */
	public IWDObjectList BloodPressureSlabs;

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
	public BloodPressureTypeDTO clone() throws CloneNotSupportedException
	{
		// Built with the constructor, so only the type id and the slab list carry over.
		BloodPressureTypeDTO bloodPressureTypeDTO = new BloodPressureTypeDTO();
		bloodPressureTypeDTO.BloodPressureTypeId = this.BloodPressureTypeId;
		// A null list stays null in the copy. An empty list becomes a new, empty WDObjectList.
		if (this.BloodPressureSlabs != null)
		{
			WDObjectList clonedBloodPressureSlabs = new WDObjectList();
			for (int i = 0; i < this.BloodPressureSlabs.Count(); i++)
			{
				// Items must be BloodPressureSlabDTO or the cast throws ClassCastException. A null
				// item throws NullPointerException.
				BloodPressureSlabDTO bt = (BloodPressureSlabDTO) this.BloodPressureSlabs.GetItem(i);
				clonedBloodPressureSlabs.AddItem(bt.clone());
			}
			bloodPressureTypeDTO.BloodPressureSlabs = clonedBloodPressureSlabs;
		}
		return bloodPressureTypeDTO;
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
		// Passing null, or an Entity of any other class, returns false.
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
		if (getClass() != obj.getClass())
			return false;
		BloodPressureTypeDTO other = (BloodPressureTypeDTO) obj;
		if (BloodPressureTypeId != other.BloodPressureTypeId)
			return false;
		// Two null lists count as equal. Otherwise the comparison is left to the list's own
		// equals.
		if (BloodPressureSlabs == null)
		{
			if (other.BloodPressureSlabs != null)
				return false;
		}
		else if (!BloodPressureSlabs.equals(other.BloodPressureSlabs))
			return false;
		return true;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + BloodPressureTypeId;
		// A null list adds 0, keeping the hash consistent with equals.
		result = prime * result + ((BloodPressureSlabs == null) ? 0 : BloodPressureSlabs.hashCode());
		return result;
	}

}
