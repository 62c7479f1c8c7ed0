/*
 * Holds one reminder for a goal: a start date in milliseconds, a day of the week, a time in
 * minutes, a meal slot and the owning goal's GoalGuid. clone copies these into a new object, and
 * DeepCloneEntity returns it as an Entity. equals, hashCode and CompareEntity all compare the same
 * five fields.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class GoalReminderDTO extends DataObject implements Cloneable {

	public static final String TAG = "GoalReminderDTO";
	public static final String EVENT_ID = TAG;
	private static final long serialVersionUID = ObjectStreamClass.lookup(
			GoalReminderDTO.class).getSerialVersionUID();
	public long StartDateInMilliSeconds;
	public int dayOfWeek;
	public int reminderTimeInMinutes;
	/**
	 * The constants below name slots 1 to 3, but the field accepts any int.
	 */
	public int reminderSlotId;
	public static final int REMINDER_SLOT_ID_BREAKFAST = 1;
	public static final int REMINDER_SLOT_ID_LUNCH = 2;
	public static final int REMINDER_SLOT_ID_DINNER = 3;
	public String GoalGuid;
	public String CRUDOperation = "U";

	/**
	 * Every copied field is a primitive or a String, so the clone shares nothing mutable with this
	 * object.
	 */
	@Override
	public GoalReminderDTO clone() throws CloneNotSupportedException {
		GoalReminderDTO goalReminderDTO = new GoalReminderDTO();
		goalReminderDTO.StartDateInMilliSeconds = this.StartDateInMilliSeconds;
		goalReminderDTO.dayOfWeek = this.dayOfWeek;
		goalReminderDTO.reminderTimeInMinutes = this.reminderTimeInMinutes;
		goalReminderDTO.reminderSlotId = this.reminderSlotId;
		goalReminderDTO.GoalGuid = this.GoalGuid;
		return goalReminderDTO;
	}

	/**
	 * Converts the checked clone exception into a DomainException with the original as its cause.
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

	@Override
	public boolean CompareEntity(Entity entity) {
		return this.equals(entity);
	}

	/**
	 * Requires exactly the same class, and treats a GUID that is null on both sides as equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GoalReminderDTO other = (GoalReminderDTO) obj;
		if (StartDateInMilliSeconds != other.StartDateInMilliSeconds)
			return false;
		if (dayOfWeek != other.dayOfWeek)
			return false;
		if (reminderTimeInMinutes != other.reminderTimeInMinutes)
			return false;
		if (reminderSlotId != other.reminderSlotId)
			return false;
		if (GoalGuid == null) {
			if (other.GoalGuid != null)
				return false;
		} else if (!GoalGuid.equals(other.GoalGuid))
			return false;
		return true;
	}

	/**
	 * The long start date is folded into an int by XORing its high and low halves. For example,
	 * 2^32+5 XOR 1 gives 2^32+4, which casts to 4.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ (int) (StartDateInMilliSeconds ^ (StartDateInMilliSeconds >>> 32));
		result = prime * result + dayOfWeek;
		result = prime * result + reminderTimeInMinutes;
		result = prime * result + reminderSlotId;
		result = prime * result
				+ ((GoalGuid == null) ? 0 : GoalGuid.hashCode());
		return result;
	}

}
