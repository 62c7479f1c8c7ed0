/*
 * Pairs a goal ID with its description text for sync, and the constants number the goal kinds 1 to
 * 10. clone copies both fields into a new instance, and DeepCloneEntity returns it as an Entity.
 * CompareEntity, equals and hashCode all judge by ID and description only.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class GoalDescriptionDTO extends DataObject implements Cloneable {

	public static final String TAG = "GoalDescriptionDTO";
	public static final String EVENT_ID = TAG;
	private static final long serialVersionUID = ObjectStreamClass
			.lookup(GoalDescriptionDTO.class).getSerialVersionUID();
	/**
	 * ID is a plain int, so nothing here rejects values outside 1 to 10.
	 */
	public static final int GOAL_ID_BG = 1;
	public static final int GOAL_ID_MEAL = 2;
	public static final int GOAL_ID_ACTIVITY = 3;
	public static final int GOAL_ID_SLEEP = 4;
	public static final int GOAL_ID_MEDS = 5;
	public static final int GOAL_ID_BP = 6;
	public static final int GOAL_ID_FRUITS = 7;
	public static final int GOAL_ID_VEGETABLES = 8;
	public static final int GOAL_ID_SYMPTOM = 9;
	public static final int GOAL_ID_WEIGHT = 10;
	
	public int ID;
	public String GoalDescription;
	/**
	 * Not compared by equals or hashed; a clone gets its own default "U".
	 */
	public String CRUDOperation = "U";

	/**
	 * Both copied fields are primitive or immutable, so the new object shares nothing mutable with
	 * this one.
	 */
	@Override
	public GoalDescriptionDTO clone() throws CloneNotSupportedException {
		GoalDescriptionDTO goalDescDTO = new GoalDescriptionDTO();
		goalDescDTO.ID = this.ID;
		goalDescDTO.GoalDescription = this.GoalDescription;
		return goalDescDTO;
	}

	/**
	 * Converts the checked clone exception into a DomainException with the original attached as
	 * its cause.
	 */
	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			return this.clone();
		} catch (CloneNotSupportedException cne) {
			DomainException de = new DomainException();
			de.initCause(cne);
			throw de;
		}
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	/**
	 * Delegates to equals, which requires exactly the same class.
	 */
	@Override
	public boolean CompareEntity(Entity entity) {
		return this.equals(entity);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GoalDescriptionDTO other = (GoalDescriptionDTO) obj;
		if (ID != other.ID)
			return false;
		if (GoalDescription == null) {
			if (other.GoalDescription != null)
				return false;
		} else if (!GoalDescription.equals(other.GoalDescription))
			return false;
		return true;
	}

	/**
	 * Example: ID 3 with a null description gives 31*1+3 = 34, then 31*34+0 = 1054.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ID;
		result = prime * result
				+ ((GoalDescription == null) ? 0 : GoalDescription.hashCode());
		return result;
	}

}
