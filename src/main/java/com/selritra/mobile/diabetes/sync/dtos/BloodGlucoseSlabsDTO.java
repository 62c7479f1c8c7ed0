package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * Leaf of the blood glucose tree. It holds only primitive fields, so copying them field by field
 * already gives a full deep copy.
 */
public class BloodGlucoseSlabsDTO extends DataObject implements Cloneable
{
	/**
	 * {@value #EVENT_ID} is the event id of this entity.
	 */
	public static final String EVENT_ID = "BloodGlucoseSlabsDTO";

	/**
	 * {@value #TAG} is the tag of this class.
	 */
	public static final String TAG = "BloodGlucoseSlabsDTO";

	/**
	 * serialVersionUID is the unique id assigned to object when it is
	 * going to transferred from one VM to another
	 */
	private static final long serialVersionUID = ObjectStreamClass.lookup(BloodGlucoseSlabsDTO.class)
	        .getSerialVersionUID();

	/**
	 * SectionId is public field
	 */
	public int SectionId;
	/**
	 * CarbIndicator is public field
	 */
	public char CarbIndicator;
	/**
	 * AfterMealTimeSlot is public field
	 */
	public int AfterMealTimeSlot;
	/**
	 * BGRecheckFlag is public field
	 */
	public int BGRecheckFlag;
	/**
	 * BGUpperLimit is public field
	 */
	public double BGUpperLimit;
	/**
	 * BGLowerLimit is public field
	 */
	public double BGLowerLimit;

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
	public BloodGlucoseSlabsDTO clone() throws CloneNotSupportedException
	{
		// Built with the constructor, so only the six listed fields carry over. CRUDOperation
		// keeps its default.
		BloodGlucoseSlabsDTO bloodGlucoseSlabsDTO = new BloodGlucoseSlabsDTO();
		bloodGlucoseSlabsDTO.BGLowerLimit = this.BGLowerLimit;
		bloodGlucoseSlabsDTO.BGUpperLimit = this.BGUpperLimit;
		bloodGlucoseSlabsDTO.SectionId = this.SectionId;
		bloodGlucoseSlabsDTO.BGRecheckFlag = this.BGRecheckFlag;
		bloodGlucoseSlabsDTO.CarbIndicator = this.CarbIndicator;
		bloodGlucoseSlabsDTO.AfterMealTimeSlot = this.AfterMealTimeSlot;
		return bloodGlucoseSlabsDTO;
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
		BloodGlucoseSlabsDTO other = (BloodGlucoseSlabsDTO) obj;
		// Limits are compared by bit pattern, not ==. Two NaN limits therefore count as equal,
		// while 0.0 and -0.0 do not, which matches how hashCode treats them.
		if (Double.doubleToLongBits(BGLowerLimit) != Double.doubleToLongBits(other.BGLowerLimit))
			return false;
		if (Double.doubleToLongBits(BGUpperLimit) != Double.doubleToLongBits(other.BGUpperLimit))
			return false;
		if (SectionId != other.SectionId)
			return false;
		if (BGRecheckFlag != other.BGRecheckFlag)
			return false;
		if (CarbIndicator != other.CarbIndicator)
			return false;
		if (AfterMealTimeSlot != other.AfterMealTimeSlot)
			return false;
		return true;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		long temp;
		// Each double is folded to an int by XORing its high and low 32 bits. For example, 0.0
		// gives 0, and -0.0 (bits 0x8000000000000000) gives 0x80000000.
		temp = Double.doubleToLongBits(BGLowerLimit);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(BGUpperLimit);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + SectionId;
		result = prime * result + BGRecheckFlag;
		// The char adds its numeric code, so 'A' adds 65. Sums wrap silently on int overflow.
		result = prime * result + CarbIndicator;
		result = prime * result + AfterMealTimeSlot;
		return result;
	}

}
