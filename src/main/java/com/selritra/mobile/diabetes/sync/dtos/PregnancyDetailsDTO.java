/*
 * Holds one set of pregnancy details as public fields on a DataObject, identified to the framework
 * by a fixed event id. clone builds a new instance field by field, DeepCloneEntity exposes that
 * copy as an Entity, and CompareEntity, equals and hashCode all rest on the same seven value
 * fields. CRUDOperation is neither copied nor compared, so a copy equals its source and keeps the
 * default "U".
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class PregnancyDetailsDTO extends DataObject implements Cloneable
{

	public static final String TAG = "PregnancyDetailsDTO";
	public static final String EVENT_ID = "PregnancyDetailsDTO";
	private static final long serialVersionUID = ObjectStreamClass.lookup(PregnancyDetailsDTO.class).getSerialVersionUID();

	public long DueDate;
	public double HeightInInches;
	public double PrePregnancyWeightInLbs;
	public double PrePregnancyBMI;
	public long CreatedDateTime;
	public int PregnancyInWeek;
	public int PregnancyInDays;
	/**
	 * Starts as "U" on every new instance, including every copy made by clone.
	 */
	public String CRUDOperation = "U";

	/**
	 * Builds a fresh object instead of calling super.clone, so only the fields listed here are
	 * copied; a field added to the class has to be added here and to equals and hashCode, or
	 * copies and comparisons will disagree.
	 */
	@SuppressWarnings({ "CloneDoesntCallSuperClone", "CloneDoesntDeclareCloneNotSupportedException" })
	@Override
	public PregnancyDetailsDTO clone()throws CloneNotSupportedException
	{
		PregnancyDetailsDTO obj = new PregnancyDetailsDTO();
		obj.DueDate = this.DueDate;
		obj.HeightInInches = this.HeightInInches;
		obj.PrePregnancyWeightInLbs = this.PrePregnancyWeightInLbs;
		obj.PrePregnancyBMI = this.PrePregnancyBMI;
		obj.CreatedDateTime = this.CreatedDateTime;
		obj.PregnancyInWeek = this.PregnancyInWeek;
		obj.PregnancyInDays = this.PregnancyInDays;
		return obj;
	}

	@Override
	public boolean CompareEntity(Entity entity)
	{
		return this.equals(entity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
		// Converts the checked clone exception into the framework's DomainException, keeping the
		// original as its cause.
		try
		{
			return this.clone();
		}
		catch (CloneNotSupportedException e)
		{
			DomainException ex = new DomainException();
			ex.initCause(e);
			throw ex;
		}
	}

	@Override
	public String GetClassName()
	{
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId()
	{
		return PregnancyDetailsDTO.EVENT_ID;
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o)
		{
			return true;
		}
		if (o == null)
		{
			return false;
		}
		// Exact class match rather than instanceof, so a subclass instance never equals a
		// PregnancyDetailsDTO.
		if (getClass() != o.getClass())
		{
			return false;
		}
		PregnancyDetailsDTO other = (PregnancyDetailsDTO) o;
		if (DueDate != other.DueDate)
		{
			return false;
		}
		// Doubles are compared by bit pattern, so NaN equals NaN while 0.0 and -0.0 differ, which
		// matches how hashCode treats them.
		if (Double.doubleToLongBits(HeightInInches) != Double.doubleToLongBits(other.HeightInInches))
		{
			return false;
		}
		if (Double.doubleToLongBits(PrePregnancyWeightInLbs) != Double.doubleToLongBits(other.PrePregnancyWeightInLbs))
		{
			return false;
		}
		if (Double.doubleToLongBits(PrePregnancyBMI) != Double.doubleToLongBits(other.PrePregnancyBMI))
		{
			return false;
		}
		if (CreatedDateTime != other.CreatedDateTime)
		{
			return false;
		}

		if (PregnancyInWeek != other.PregnancyInWeek)
		{
			return false;
		}

		return PregnancyInDays == other.PregnancyInDays;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Each long is folded to an int by XOR of its upper and lower 32 bits, e.g. 0x100000002
		// gives 0x100000003, whose low 32 bits are 3.
		result = prime * result + (int) (DueDate ^ (DueDate >>> 32));
		long temp;
		temp = Double.doubleToLongBits(HeightInInches);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(PrePregnancyWeightInLbs);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(PrePregnancyBMI);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + (int) (CreatedDateTime ^ (CreatedDateTime >>> 32));

		result = prime * result + PregnancyInWeek;
		result = prime * result + PregnancyInDays;
		return result;
	}

}
