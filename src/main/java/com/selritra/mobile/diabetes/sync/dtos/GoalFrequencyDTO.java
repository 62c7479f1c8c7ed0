/*
 * Describes how often and for how long a goal runs (weekly, daily, in minutes, in hours, in weeks,
 * in months, plus a frequency type) and ties it to a goal by GoalGuid. clone copies those eight
 * fields into a new object, and DeepCloneEntity returns that copy as an Entity. equals, hashCode
 * and CompareEntity all use the same eight fields.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class GoalFrequencyDTO extends DataObject implements Cloneable {

	public static final String TAG = "GoalFrequencyDTO";
	public static final String EVENT_ID = TAG;
	private static final long serialVersionUID = ObjectStreamClass.lookup(
			GoalFrequencyDTO.class).getSerialVersionUID();
	public int DurationInWeeks;
	public int WeeklyFrequency;
	public int DailyFrequency;
	public int DailyFrequencyInMinutes;
	public int DailyFrequencyInHours;
	public int DurationInMonths;
	public int FrequencyType;
	/**
	 * Compared with String.equals, so frequencies for two different goals never match, even when
	 * all their numbers are the same.
	 */
	public String GoalGuid;
	public String CRUDOperation = "U";

	/**
	 * Every copied field is a primitive or a String, so the copy shares nothing mutable with this
	 * object.
	 */
	@Override
	public GoalFrequencyDTO clone() throws CloneNotSupportedException {
		GoalFrequencyDTO goalFrequencyDTO = new GoalFrequencyDTO();
		goalFrequencyDTO.DurationInWeeks = this.DurationInWeeks;
		goalFrequencyDTO.WeeklyFrequency = this.WeeklyFrequency;
		goalFrequencyDTO.DailyFrequency = this.DailyFrequency;
		goalFrequencyDTO.DailyFrequencyInMinutes = this.DailyFrequencyInMinutes;
		goalFrequencyDTO.DailyFrequencyInHours = this.DailyFrequencyInHours;
		goalFrequencyDTO.DurationInMonths = this.DurationInMonths;
		goalFrequencyDTO.FrequencyType = this.FrequencyType;
		goalFrequencyDTO.GoalGuid = this.GoalGuid;
		return goalFrequencyDTO;
	}

	/**
	 * Converts the checked clone exception into a DomainException and keeps the original as its
	 * cause.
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
	 * Delegates to equals, so only an object of exactly this class can match.
	 */
	@Override
	public boolean CompareEntity(Entity entity) {
		return this.equals(entity);
	}

	/**
	 * Checks the seven ints first and the GUID last, and treats two null GUIDs as equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GoalFrequencyDTO other = (GoalFrequencyDTO) obj;
		if (DurationInWeeks != other.DurationInWeeks)
			return false;
		if (WeeklyFrequency != other.WeeklyFrequency)
			return false;
		if (DailyFrequency != other.DailyFrequency)
			return false;
		if (DailyFrequencyInMinutes != other.DailyFrequencyInMinutes)
			return false;
		if (DailyFrequencyInHours != other.DailyFrequencyInHours)
			return false;
		if (DurationInMonths != other.DurationInMonths)
			return false;
		if (FrequencyType != other.FrequencyType)
			return false;
		if (GoalGuid == null) {
			if (other.GoalGuid != null)
				return false;
		} else if (!GoalGuid.equals(other.GoalGuid))
			return false;
		return true;
	}

	/**
	 * Overflow wraps silently. Example: all ints 0 and a null GUID give 31^8 = 852891037441, which
	 * as an int is -1807454463.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + DurationInWeeks;
		result = prime * result + WeeklyFrequency;
		result = prime * result + DailyFrequency;
		result = prime * result + DailyFrequencyInMinutes;
		result = prime * result + DailyFrequencyInHours;
		result = prime * result + DurationInMonths;
		result = prime * result + FrequencyType;
		result = prime * result
				+ ((GoalGuid == null) ? 0 : GoalGuid.hashCode());
		return result;
	}

}
