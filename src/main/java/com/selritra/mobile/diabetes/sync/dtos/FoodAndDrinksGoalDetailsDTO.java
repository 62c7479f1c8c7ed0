/*
 * Describes one food-and-drink goal for sync: a hash-separated habit string, a food type code and
 * a goal id. clone copies these three fields, and equals and hashCode use the same three.
 * CRUDOperation is left out of all of them, so a clone holds "U". DeepCloneEntity and
 * CompareEntity pass the Entity contract through to clone and equals.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class FoodAndDrinksGoalDetailsDTO extends DataObject implements Cloneable {
	private static final long serialVersionUID = ObjectStreamClass
			.lookup(FoodAndDrinksGoalDetailsDTO.class).getSerialVersionUID();

	// --------- Start : Constants
	public static final String EVENT_ID = "FoodAndDrinksGoalDetailsDTO";
	public static final String TAG = EVENT_ID;

	/**
	 * Codes for FoodType, running from 1 to 6. The default 0 matches none of them, and no code
	 * here enforces the range.
	 */
	public static final int FOOD_TYPE_ALL = 1;
	public static final int FOOD_TYPE_BREAKFAST = 2;
	public static final int FOOD_TYPE_LUNCH = 3;
	public static final int FOOD_TYPE_DINNER = 4;
	public static final int FOOD_TYPE_SNACKS = 5;
	public static final int FOOD_TYPE_WATER = 6;
	// --------- End : Constants

	// --------- Start : Fields
	public String HashSeparatedHabitList;
	public int FoodType;
	public String GoalGuid;
	// --------- End : Fields

	public String CRUDOperation = "U";

	/**
	 * The habit list stays one String, so the copy shares it whole; nothing here splits or parses
	 * it.
	 */
	@Override
	public FoodAndDrinksGoalDetailsDTO clone()
			throws CloneNotSupportedException {
		FoodAndDrinksGoalDetailsDTO entity = null;
		entity = new FoodAndDrinksGoalDetailsDTO();
		entity.HashSeparatedHabitList = this.HashSeparatedHabitList;
		entity.FoodType = this.FoodType;
		entity.GoalGuid = this.GoalGuid;
		return entity;
	}

	@Override
	public boolean CompareEntity(Entity entity) {
		boolean result;
		result = this.equals(entity);
		return result;
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		Entity entity = null;
		try {
			entity = this.clone();
		} catch (CloneNotSupportedException e) {
			DomainException exception = new DomainException();
			exception.initCause(e);
			throw exception;
		}
		return entity;
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		FoodAndDrinksGoalDetailsDTO other = (FoodAndDrinksGoalDetailsDTO) obj;
		// The habit list is compared as one whole string, so the same habits in a different order
		// make two goals unequal.
		if (HashSeparatedHabitList == null) {
			if (other.HashSeparatedHabitList != null)
				return false;
		} else if (!HashSeparatedHabitList.equals(other.HashSeparatedHabitList))
			return false;
		if (FoodType != other.FoodType)
			return false;
		if (GoalGuid == null) {
			if (other.GoalGuid != null)
				return false;
		} else if (!GoalGuid.equals(other.GoalGuid))
			return false;
		return true;
	}

	/**
	 * For FoodType 2 with both strings null, result goes 1, then 31, then 31*31+2 = 963, then
	 * 31*963 = 29853.
	 */
	@SuppressWarnings("unused")
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((HashSeparatedHabitList == null) ? 0 : HashSeparatedHabitList
						.hashCode());
		result = prime * result + FoodType;
		result = prime * result
				+ ((GoalGuid == null) ? 0 : GoalGuid.hashCode());
		return result;
	}
}
