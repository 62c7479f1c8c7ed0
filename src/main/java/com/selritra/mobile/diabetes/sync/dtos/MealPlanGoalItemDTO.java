/*
 * Describes one goal item within a meal plan: a day time in milliseconds, an activity type, a day
 * number, a linked content id, a serving size and the goal's GUID. As in the other DTOs, clone
 * copies the six data fields into a fresh instance and DeepCloneEntity returns that copy as an
 * Entity. CompareEntity relies on equals, which checks the same six fields that hashCode folds, so
 * equal items always hash alike. CRUDOperation is left out of copying, comparison and hashing.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class MealPlanGoalItemDTO  extends DataObject implements Cloneable {

	public static final String EVENT_ID = "MealPlanGoalItemDTO";
	public static final String TAG = "MealPlanGoalItemDTO";
	private static final long serialVersionUID = ObjectStreamClass.lookup(MealPlanGoalItemDTO.class)
			.getSerialVersionUID();
	// Fields...
	
	public String CRUDOperation="U";
	
	
	
	
	public long MealPlanDayDateTimeInMillis;
	
	public int ActivityType;
	
	public int DayNumber;
	
	public String LearningLibraryContentId;
	
	public double MealServingSize;
	
	public String GoalGuid;


	/**
	 * Clone method.
	 * @return a cloned copy of this object.
	 * @see java.lang.Object#clone()
	 */
	@Override
	public MealPlanGoalItemDTO clone()
			throws CloneNotSupportedException {

		// The copy comes from the constructor, so this method never throws, and the copy's
		// CRUDOperation reverts to "U".
		MealPlanGoalItemDTO clonedDataObject = new MealPlanGoalItemDTO();

		clonedDataObject.MealPlanDayDateTimeInMillis = this.MealPlanDayDateTimeInMillis;
		clonedDataObject.ActivityType = this.ActivityType;
		clonedDataObject.DayNumber = this.DayNumber;
		clonedDataObject.LearningLibraryContentId = this.LearningLibraryContentId;
		clonedDataObject.MealServingSize = this.MealServingSize;
		clonedDataObject.GoalGuid = this.GoalGuid;

		return clonedDataObject;
	}

	@Override
	public boolean CompareEntity(Entity other)	{
		return this.equals(other);
	}

	@Override
	public Entity DeepCloneEntity()
			throws DomainException	{
		try	{
			// The copy is returned as an Entity.
			return (Entity)this.clone();
		}
		catch (CloneNotSupportedException cne)	{
			// Wraps the checked clone exception in DomainException, keeping it as the cause.
			DomainException de = new DomainException();
			de.initCause(cne);
			throw( de );
		}
	}
	
	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}
	
	@Override
	public String GetEventId()	{
		return EVENT_ID;	
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match, so subclass instances never compare equal to this class.
		if (getClass() != obj.getClass())
			return false;
		MealPlanGoalItemDTO other = (MealPlanGoalItemDTO) obj;
		// The day is matched by exact millisecond value, so two times on the same calendar day
		// that differ by any amount do not match.
		if (MealPlanDayDateTimeInMillis != other.MealPlanDayDateTimeInMillis)
			return false;
		if (ActivityType != other.ActivityType)
			return false;
		if (DayNumber != other.DayNumber)
			return false;
		if (LearningLibraryContentId == null) {
			if (other.LearningLibraryContentId != null)
				return false;
		} else if (!LearningLibraryContentId.equals(other.LearningLibraryContentId))
			return false;
		// The serving size is compared by bit pattern: NaN equals NaN, while 0.0 and -0.0 differ,
		// as in hashCode.
		if (Double.doubleToLongBits(MealServingSize) != Double.doubleToLongBits(other.MealServingSize))
			return false;
		if (GoalGuid == null) {
			if (other.GoalGuid != null)
				return false;
		} else if (!GoalGuid.equals(other.GoalGuid))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The long is folded into the hash by XORing its upper 32 bits into the lower ones and
		// then truncating to an int. Each later field is added as 31 * result + fieldHash.
		result = prime
				* result
				+ (int) (MealPlanDayDateTimeInMillis ^ (MealPlanDayDateTimeInMillis >>> 32));
		result = prime * result + ActivityType;
		result = prime * result + DayNumber;
		result = prime
				* result
				+ ((LearningLibraryContentId == null) ? 0
						: LearningLibraryContentId.hashCode());
		long temp;
		// Uses the same fold on the double's raw bits, which keeps the hash consistent with the
		// bitwise check in equals.
		temp = Double.doubleToLongBits(MealServingSize);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result
				+ ((GoalGuid == null) ? 0 : GoalGuid.hashCode());
		return result;
	}
	
}
