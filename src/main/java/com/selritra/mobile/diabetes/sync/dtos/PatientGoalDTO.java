/*
 * Groups a duration and description with a nested goal and a list of goal descriptions for sync.
 * clone copies Duration and the Description reference. It clones Goal when it is set and rebuilds
 * the description list from cloned items, so the copy does not share the goal or the list with the
 * original. DeepCloneEntity wraps clone and turns a CloneNotSupportedException into a
 * DomainException. CompareEntity relies on equals. equals and hashCode cover every field except
 * CRUDOperation, which a clone resets to "U".
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class PatientGoalDTO extends DataObject implements Cloneable {
	private static final long serialVersionUID = ObjectStreamClass.lookup(PatientGoalDTO.class).getSerialVersionUID();

	public static final String TAG = PatientGoalDTO.class.getSimpleName();

	public static final String EVENT_ID = PatientGoalDTO.class.getSimpleName();

	public int Duration;

	public String Description;

	public GoalDTO Goal;

	/**
	 * clone casts each element to GoalDescriptionDTO, so the list must hold only that type or
	 * cloning throws ClassCastException.
	 */
	public IWDObjectList GoalDescriptionlist;

	public String CRUDOperation = "U";

	@Override
	public PatientGoalDTO clone() throws CloneNotSupportedException {

		PatientGoalDTO cloneObj = new PatientGoalDTO();

		cloneObj.Duration = this.Duration;
		cloneObj.Description = this.Description;

		// A missing goal stays null in the copy.
		if (this.Goal != null) {
			cloneObj.Goal = this.Goal.clone();
		}
		
		if (this.GoalDescriptionlist != null) {
			// A new list is built so the copy's items can change without touching the original; an
			// empty source gives an empty list, and a null source leaves the copy's list null.
			IWDObjectList cloneList = new WDObjectList();
			for (int iCount = 0; iCount < this.GoalDescriptionlist.Count(); iCount++) {
				cloneList.AddItem(((GoalDescriptionDTO) this.GoalDescriptionlist.GetItem(iCount)).clone());
			}
			cloneObj.GoalDescriptionlist = cloneList;
		}

		return cloneObj;
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			// A CloneNotSupportedException from the goal or from an item clone also ends up in
			// this catch.
			PatientGoalDTO cloneObj = this.clone();
			return cloneObj;
		} catch (CloneNotSupportedException cnse) {
			DomainException ce = new DomainException();
			ce.initCause(cnse);

			throw (ce);
		}
	}

	@Override
	public boolean CompareEntity(Entity argEntity) {

		if (this.equals(argEntity)) {
			return true;
		}
		return false;
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + Duration;
		result = prime * result + ((Description == null) ? 0 : Description.hashCode());
		result = prime * result + ((Goal == null) ? 0 : Goal.hashCode());
		// The list's contribution depends on IWDObjectList's own hashCode, and equals below
		// likewise relies on the list's own equals.
		result = prime * result + ((GoalDescriptionlist == null) ? 0 : GoalDescriptionlist.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PatientGoalDTO other = (PatientGoalDTO) obj;
		if (GoalDescriptionlist == null) {
			if (other.GoalDescriptionlist != null)
				return false;
		} else if (!GoalDescriptionlist.equals(other.GoalDescriptionlist))
			return false;
		if (Description == null) {
			if (other.Description != null)
				return false;
		} else if (!Description.equals(other.Description))
			return false;
		if (Duration != other.Duration)
			return false;

		// A null goal matches only another null goal; otherwise GoalDTO.equals decides.
		if (Goal == null) {
			if (other.Goal != null)
				return false;
		} else if (!Goal.equals(other.Goal))
			return false;
		return true;
	}

}
