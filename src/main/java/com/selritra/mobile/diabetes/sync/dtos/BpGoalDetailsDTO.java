/*
 * Holds a goal GUID and its habit list, packed into one pipe-separated string, as a sync
 * DataObject. clone copies both fields into a new instance, and DeepCloneEntity wraps clone
 * failures in a DomainException. equals, hashCode and CompareEntity compare both strings.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class BpGoalDetailsDTO extends DataObject implements Cloneable {

	private static final long serialVersionUID = ObjectStreamClass
			.lookup(BpGoalDetailsDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = "BpGoalDetailsDTO";
	public static final String TAG = "BpGoalDetailsDTO";

	/**
	 * Kept as one string that nothing here splits, so equality is exact text: "a|b" and "b|a"
	 * differ, as do lists differing only in spacing.
	 */
	public String PipeSeparatedHabitList;
	public String GoalGuid;
	public String CRUDOperation = "U";

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public boolean CompareEntity(Entity objEntity) {
		return this.equals(objEntity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			return this.clone();
		} catch (CloneNotSupportedException e) {
			DomainException objEx = new DomainException();
			objEx.initCause(e);
			throw objEx;
		}
	}

	@Override
	public BpGoalDetailsDTO clone() throws CloneNotSupportedException {
		BpGoalDetailsDTO cDTO = new BpGoalDetailsDTO();
		cDTO.PipeSeparatedHabitList = this.PipeSeparatedHabitList;
		cDTO.GoalGuid = this.GoalGuid;
		return cDTO;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		BpGoalDetailsDTO other = (BpGoalDetailsDTO) obj;
		// Either field may be null. Two nulls count as equal and null against a value as unequal,
		// consistent with the 0 that hashCode adds for null.
		if (PipeSeparatedHabitList == null) {
			if (other.PipeSeparatedHabitList != null)
				return false;
		} else if (!PipeSeparatedHabitList.equals(other.PipeSeparatedHabitList))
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
		result = prime
				* result
				+ ((PipeSeparatedHabitList == null) ? 0 : PipeSeparatedHabitList
						.hashCode());
		result = prime * result + ((GoalGuid == null) ? 0 : GoalGuid.hashCode());
		return result;
	}
}
