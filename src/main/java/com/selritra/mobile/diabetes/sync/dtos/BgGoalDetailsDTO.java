/*
 * Holds extra data for a goal: a pipe-separated string of habit names and the goal's GUID. clone
 * copies both String references into a new instance, and DeepCloneEntity rethrows a clone failure
 * as DomainException. CompareEntity falls back on equals. equals and hashCode cover only these two
 * strings, in the same order.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * <p>Description: This is class which holds extra information for BG Goal Habit detail</p>
 */
public class BgGoalDetailsDTO extends DataObject implements Cloneable
{
	/**
	 * Generated serial version ID
	 */
	private static final long	serialVersionUID	= ObjectStreamClass.lookup(BgGoalDetailsDTO.class).getSerialVersionUID();
	
	/**
	 * Class Name.
	 */
	public static final String TAG = "BgGoalDetailsDTO";

	/**
	 * Event Id of the class.
	 */
	public static final String EVENT_ID = "BgGoalDetailsDTO";

	//--------- Public Members
	
	/**
	 * Pipe separated list of Habit Name
	 */
	public String PipeSeparatedHabitList;
	
	/**
	 * GUID of Goal.
	 */
	public String GoalGuid;

	/**
	 * Every new instance, clones included, starts as "U". This field is outside equals and
	 * hashCode, so two objects that differ only here still compare equal.
	 */
	public String	CRUDOperation	= "U";
	
	
	@Override
	public String GetEventId()
	{
		return EVENT_ID;
	}
	
	@Override
	public BgGoalDetailsDTO clone() throws CloneNotSupportedException
	{
		BgGoalDetailsDTO cloneObj = new BgGoalDetailsDTO();
		cloneObj.PipeSeparatedHabitList = this.PipeSeparatedHabitList;
		cloneObj.GoalGuid = this.GoalGuid;
		

		return cloneObj;
	}

	@Override
	public boolean CompareEntity(Entity entityObj)
	{
		return this.equals(entityObj);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
		try
		{
			return this.clone();
		}
		catch (CloneNotSupportedException cnse)
		{
			final DomainException domExp = new DomainException();
			domExp.initCause(cnse);
			throw domExp;
		}
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}

		if (getClass() != obj.getClass())
		{
			return false;
		}

		// The habit list is compared as one whole string, so "Walk|Swim" and "Swim|Walk" are
		// unequal even though they name the same habits.
		BgGoalDetailsDTO other = (BgGoalDetailsDTO) obj;

		/* Data Members */
		if (null == PipeSeparatedHabitList)
		{
			if (null != other.PipeSeparatedHabitList)
			{
				return false;
			}
		}
		else if (!PipeSeparatedHabitList.equals(other.PipeSeparatedHabitList))
		{
			return false;
		}

		// Two null GUIDs count as a match; one null against a value does not.
		if (null == GoalGuid)
		{
			if (null != other.GoalGuid)
			{
				return false;
			}
		}
		else if (!GoalGuid.equals(other.GoalGuid))
		{
			return false;
		}
		return true;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode()
	{
		final int primeNumber = 31;
		int result = 1;

		/* Data Members */
		result = primeNumber * result + ((PipeSeparatedHabitList == null) ? 0 : PipeSeparatedHabitList.hashCode());
		// With both fields null the hash is 31 * (31 * 1 + 0) + 0 = 961.
		result = primeNumber * result + ((GoalGuid == null) ? 0 : GoalGuid.hashCode());

		return result;
	}
}
