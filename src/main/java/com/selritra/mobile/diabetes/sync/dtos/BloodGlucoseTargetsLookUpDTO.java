package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * Top of the blood glucose target tree. It holds BloodGlucoseReadingTypesDTO items, each holding
 * BloodGlucoseSlabsDTO items, and clone() copies all three levels.
 */
public class BloodGlucoseTargetsLookUpDTO extends DataObject implements Cloneable
{
	/**
	 * {@value #EVENT_ID} is the event id of this entity.
	 */
	public static final String EVENT_ID = "BloodGlucoseTargetsLookUpDTO";

	/**
	 * {@value #TAG} is the tag of this class.
	 */
	public static final String TAG = "BloodGlucoseTargetsLookUpDTO";

	/**
	 * serialVersionUID is the unique id assigned to object when it is
	 * going to transferred from one VM to another
	 */
	private static final long serialVersionUID = ObjectStreamClass.lookup(BloodGlucoseTargetsLookUpDTO.class)
	        .getSerialVersionUID();

	/**
	 * ExerciseMinutes is public field
	 */
	public int ExerciseMinutes;
	/**
	 * ExerciseMininimumBG is public field
	 */
	public double ExerciseMininimumBG;
	/**
	 * ExerciseMaxmumBG is public field
	 */
	public double ExerciseMaxmumBG;
	/**
	 * TargetSegmentID is public field
	 */
	public long TargetSegmentID;
	/**
	 * BGReadingTypes is public field
	 */
	public IWDObjectList BGReadingTypes;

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
	public BloodGlucoseTargetsLookUpDTO clone() throws CloneNotSupportedException
	{
		// Built with the constructor, so only the fields listed below carry over to the copy.
		BloodGlucoseTargetsLookUpDTO bloodGlucoseTargetsLookUpDTO = new BloodGlucoseTargetsLookUpDTO();
		bloodGlucoseTargetsLookUpDTO.ExerciseMinutes = this.ExerciseMinutes;
		bloodGlucoseTargetsLookUpDTO.ExerciseMininimumBG = this.ExerciseMininimumBG;
		bloodGlucoseTargetsLookUpDTO.ExerciseMaxmumBG = this.ExerciseMaxmumBG;
		bloodGlucoseTargetsLookUpDTO.TargetSegmentID = this.TargetSegmentID;
		// A null list stays null in the copy. An empty list becomes a new, empty WDObjectList.
		if (this.BGReadingTypes != null)
		{
			WDObjectList clonedBGReadingTypes = new WDObjectList();
			for (int i = 0; i < this.BGReadingTypes.Count(); i++)
			{
				// Items must be BloodGlucoseReadingTypesDTO or the cast throws ClassCastException.
				// A null item throws NullPointerException.
				BloodGlucoseReadingTypesDTO bt = (BloodGlucoseReadingTypesDTO) this.BGReadingTypes.GetItem(i);
				clonedBGReadingTypes.AddItem(bt.clone());
			}
			bloodGlucoseTargetsLookUpDTO.BGReadingTypes = clonedBGReadingTypes;
		}
		return bloodGlucoseTargetsLookUpDTO;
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
		// The checked CloneNotSupportedException is rethrown as a DomainException, with the
		// original kept as its cause.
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
		BloodGlucoseTargetsLookUpDTO other = (BloodGlucoseTargetsLookUpDTO) obj;
		if (ExerciseMinutes != other.ExerciseMinutes)
			return false;
		// Compared by bit pattern, so NaN equals NaN but 0.0 differs from -0.0.
		if (Double.doubleToLongBits(ExerciseMininimumBG) != Double.doubleToLongBits(other.ExerciseMininimumBG))
			return false;
		if (Double.doubleToLongBits(ExerciseMaxmumBG) != Double.doubleToLongBits(other.ExerciseMaxmumBG))
			return false;
		if (TargetSegmentID != other.TargetSegmentID)
			return false;
		if (BGReadingTypes == null)
		{
			if (other.BGReadingTypes != null)
				return false;
		}
		else if (!BGReadingTypes.equals(other.BGReadingTypes))
			return false;
		return true;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ExerciseMinutes;
		long temp;
		temp = Double.doubleToLongBits(ExerciseMininimumBG);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(ExerciseMaxmumBG);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		// The long is folded by XORing its high and low halves. For example, 1L << 32 and 1 both
		// contribute 1.
		result = prime * result + (int) (TargetSegmentID ^ (TargetSegmentID >>> 32));
		// A null list adds 0, matching equals treating two null lists as equal.
		result = prime * result + ((BGReadingTypes == null) ? 0 : BGReadingTypes.hashCode());
		return result;
	}

}
