/*
 * Holds a goal identifier and a habit list kept as a single String in a DataObject, with
 * CRUDOperation defaulting to "U". clone, equals and hashCode all work over just those two fields.
 * As a result, CRUDOperation neither travels with a copy nor affects equality. CompareEntity and
 * DeepCloneEntity pass the framework's requests on to equals and clone.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * A data transport object holding the information about pap device goal details
 * 
 * 
 */


public class PAPDeviceGoalDetailsDTO extends DataObject implements Cloneable
{
	private static final long					serialVersionUID= ObjectStreamClass.lookup(PAPDeviceGoalDetailsDTO.class).getSerialVersionUID();
	/**
	 * Tag used to filter logs related to this entity persistence..
	 */
	public static final String TAG = "PAPDeviceGoalDetailsDTO" ;

	/**
	 * Event identifier of this entity.
	 */
	public static final String EVENT_ID = "PAPDeviceGoalDetailsDTO" ;

	/**
	 * Stored and compared as one whole String; nothing here splits it, so the same habits in a
	 * different order make two instances unequal.
	 */
	public String	HashSeparatedHabitList;

	public String	GoalGuid;

	public String	CRUDOperation = "U";
	
	@Override
	public PAPDeviceGoalDetailsDTO clone() throws CloneNotSupportedException {
		// A fresh instance, so the copy's CRUDOperation is the initializer's "U", not this
		// instance's value.
		PAPDeviceGoalDetailsDTO clone = new PAPDeviceGoalDetailsDTO();
		clone.HashSeparatedHabitList = this.HashSeparatedHabitList;
		clone.GoalGuid = this.GoalGuid;
		return clone;
	}
	
	@Override
	public boolean CompareEntity(Entity entity) {
		boolean isCompared = this.equals(entity);
		return isCompared;
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		Entity entity = null;
		try {
			entity = this.clone();
		} catch (CloneNotSupportedException e) {
			DomainException domainException = new DomainException();
			domainException.initCause(e);
			throw domainException;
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
		// An exact class match, so a subclass instance never equals a plain one.
		if (getClass() != obj.getClass())
			return false;
		PAPDeviceGoalDetailsDTO other = (PAPDeviceGoalDetailsDTO) obj;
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
		// With both fields null, the result goes 1, 31, 961. Equal objects hash alike because
		// equals compares the same two fields.
		result = prime
				* result
				+ ((HashSeparatedHabitList == null) ? 0 : HashSeparatedHabitList
						.hashCode());
		result = prime * result
				+ ((GoalGuid == null) ? 0 : GoalGuid.hashCode());
		return result;
	}
}
