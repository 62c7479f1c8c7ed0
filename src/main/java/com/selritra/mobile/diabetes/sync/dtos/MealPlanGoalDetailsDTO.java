/*
 * Links one meal type code to a goal identified by GoalGuid. clone copies both fields into a new
 * instance and DeepCloneEntity returns that copy as an Entity. CompareEntity uses equals, which
 * compares the same two fields that hashCode combines; CRUDOperation is ignored throughout.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class MealPlanGoalDetailsDTO  extends DataObject implements Cloneable {

	public static final String EVENT_ID = "MealPlanGoalDetailsDTO";
	public static final String TAG = "MealPlanGoalDetailsDTO";
	private static final long serialVersionUID = ObjectStreamClass.lookup(MealPlanGoalDetailsDTO.class)
			.getSerialVersionUID();
	// Fields...
	
	public String CRUDOperation="U";
	
	public int MealType;
	
	
	public String GoalGuid;


	/**
	 * Clone method.
	 * @return a cloned copy of this object.
	 * @see java.lang.Object#clone()
	 */
	@Override
	public MealPlanGoalDetailsDTO clone()
			throws CloneNotSupportedException {

		// Built with the constructor rather than super.clone(), so no CloneNotSupportedException
		// arises here, and CRUDOperation stays at its default "U" in the copy.
		MealPlanGoalDetailsDTO clonedDataObject = new MealPlanGoalDetailsDTO();

		clonedDataObject.MealType = this.MealType;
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
		// Exact class match, so a subclass instance is never equal to this one.
		if (getClass() != obj.getClass())
			return false;
		MealPlanGoalDetailsDTO other = (MealPlanGoalDetailsDTO) obj;
		if (MealType != other.MealType)
			return false;
		// Null-safe check: two null GUIDs are equal, while a null and a non-null GUID are not.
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
		// Example: MealType 2 with a null GoalGuid gives 31 * 1 + 2 = 33, then 31 * 33 + 0 = 1023.
		result = prime * result + MealType;
		result = prime * result
				+ ((GoalGuid == null) ? 0 : GoalGuid.hashCode());
		
		return result;
	}
	
	

}
