package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * Leaf of the blood pressure tree. It holds only int fields, so copying them is already a complete
 * copy.
 */
public class BloodPressureSlabDTO extends DataObject implements Cloneable
{
	/**
	 * {@value #EVENT_ID} is the event id of this entity.
	 */
	public static final String EVENT_ID = "BloodPressureSlabDTO";

	/**
	 * {@value #TAG} is the tag of this class.
	 */
	public static final String TAG = "BloodPressureSlabDTO";

	/**
	 * serialVersionUID is the unique id assigned to object when it is
	 * going to transferred from one VM to another
	 */
	private static final long serialVersionUID = ObjectStreamClass.lookup(BloodPressureSlabDTO.class)
	        .getSerialVersionUID();

	/**
	 * CategoryId is public field
	 */
	public int CategoryId;
	/**
	 * BPUpperLimit is public field
	 */
	public int BPUpperLimit;
	/**
	 * BPLowerLimit is public field
	 */
	public int BPLowerLimit;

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
	public BloodPressureSlabDTO clone() throws CloneNotSupportedException
	{
		// Built with the constructor, so only the three listed fields carry over.
		BloodPressureSlabDTO bloodPressureSlabDTO = new BloodPressureSlabDTO();
		bloodPressureSlabDTO.BPLowerLimit = this.BPLowerLimit;
		bloodPressureSlabDTO.BPUpperLimit = this.BPUpperLimit;
		bloodPressureSlabDTO.CategoryId = this.CategoryId;
		return bloodPressureSlabDTO;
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
		BloodPressureSlabDTO other = (BloodPressureSlabDTO) obj;
		if (BPLowerLimit != other.BPLowerLimit)
			return false;
		if (BPUpperLimit != other.BPUpperLimit)
			return false;
		if (CategoryId != other.CategoryId)
			return false;
		return true;
	}

	@Override
	public int hashCode()
	{
		// Example: with lower 80, upper 120 and category 1, the result is ((31 + 80) * 31 + 120) *
		// 31 + 1 = 110392.
		final int prime = 31;
		int result = 1;
		result = prime * result + BPLowerLimit;
		result = prime * result + BPUpperLimit;
		result = prime * result + CategoryId;
		return result;
	}

}
