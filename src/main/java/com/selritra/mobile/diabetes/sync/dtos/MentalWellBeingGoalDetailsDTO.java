/*
 * Holds the details of a mental well-being goal for sync: its GoalGuid and its habits packed into
 * one string. clone copies both fields, and DeepCloneEntity wraps clone and rethrows a failure as
 * DomainException. CompareEntity defers to equals, which together with hashCode looks only at
 * these two fields.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class MentalWellBeingGoalDetailsDTO extends DataObject implements
		Cloneable {

	private static final long serialVersionUID = ObjectStreamClass.lookup(
			MentalWellBeingGoalDetailsDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = "MentalWellBeingGoalDetailsDTO";

	/*
	 * Public Variables
	 */
	public String CRUDOperation = "U";

	/**
	 * Stored and compared as one whole string with nothing here splitting it, so the same habits
	 * in a different order or spacing make unequal objects.
	 */
	public String HashSeparatedHabitList;

	public String GoalGuid;

	public static final String TAG = EVENT_ID;

	/**
	 * CRUDOperation is not copied and stays "U" in the copy.
	 */
	@Override
	public MentalWellBeingGoalDetailsDTO clone()
			throws CloneNotSupportedException {
		MentalWellBeingGoalDetailsDTO clonedDTO = new MentalWellBeingGoalDetailsDTO();
		clonedDTO.HashSeparatedHabitList = this.HashSeparatedHabitList;
		clonedDTO.GoalGuid = this.GoalGuid;
		return clonedDTO;
	}

	@Override
	public boolean CompareEntity(Entity obj) {
		return this.equals(obj);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		Entity coreEntity = null;
		try {
			coreEntity = this.clone();
		} catch (CloneNotSupportedException e) {
			DomainException ex = new DomainException();
			ex.initCause(e);
			throw ex;
		}
		return coreEntity;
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
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		MentalWellBeingGoalDetailsDTO other = (MentalWellBeingGoalDetailsDTO) obj;
		if (HashSeparatedHabitList == null) {
			if (other.HashSeparatedHabitList != null) {
				return false;
			}
		} else if (!HashSeparatedHabitList.equals(other.HashSeparatedHabitList)) {
			return false;
		}
		if (GoalGuid == null) {
			if (other.GoalGuid != null) {
				return false;
			}
		} else if (!GoalGuid.equals(other.GoalGuid)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((HashSeparatedHabitList == null) ? 0
						: HashSeparatedHabitList.hashCode());
		result = prime * result
				+ ((GoalGuid == null) ? 0 : GoalGuid.hashCode());
		return result;
	}
}
