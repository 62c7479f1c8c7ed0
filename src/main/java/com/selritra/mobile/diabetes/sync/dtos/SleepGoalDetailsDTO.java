/*
 * Pairs a goal GUID with a habit list kept as a single string, and provides the clone, compare and
 * hash hooks the DataObject base calls. DeepCloneEntity goes through clone and CompareEntity goes
 * through equals. equals and hashCode look only at the two strings, not at CRUDOperation.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class SleepGoalDetailsDTO extends DataObject implements Cloneable
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(SleepGoalDetailsDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = "SleepGoalDetailsDTO";
	public static final String TAG = "SleepGoalDetailsDTO";
	
	public String HashSeparatedHabitList;
	public String GoalGuid;
	public String CRUDOperation = "U";

	@Override
	public SleepGoalDetailsDTO clone()throws CloneNotSupportedException
	{
		// Copies only the two strings, so the copy's CRUDOperation is the initializer's "U"
		// regardless of the source.
		SleepGoalDetailsDTO copy = new SleepGoalDetailsDTO();
	    copy.HashSeparatedHabitList = HashSeparatedHabitList;
	    copy.GoalGuid = GoalGuid;
	    return copy;
	}

	@Override
	public boolean CompareEntity(Entity entity)
	{
		return equals(entity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
		 try
		    {
		        return (Entity)clone();
		    }
		    catch (CloneNotSupportedException ex)
		    {
		        DomainException e = new DomainException();
		        e.initCause(ex);
		        throw e;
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
		return EVENT_ID;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same class, so subclass instances compare unequal.
		if (getClass() != obj.getClass())
			return false;
		SleepGoalDetailsDTO other = (SleepGoalDetailsDTO) obj;
		if (HashSeparatedHabitList == null) {
			if (other.HashSeparatedHabitList != null)
				return false;
		} else if (!HashSeparatedHabitList.equals(other.HashSeparatedHabitList))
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
		// With both fields null the result is 31 * (31 * 1 + 0) + 0 = 961, the same for every
		// all-null instance.
		result = prime
				* result
				+ ((HashSeparatedHabitList == null) ? 0 : HashSeparatedHabitList
						.hashCode());
		result = prime * result
				+ ((GoalGuid == null) ? 0 : GoalGuid.hashCode());
		return result;
	}
}
