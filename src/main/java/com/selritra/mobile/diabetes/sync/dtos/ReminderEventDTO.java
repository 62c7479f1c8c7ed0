/*
 * Holds one event of a reminder as a data object: a time in minutes, a slot id and the owning
 * reminder's id. ReminderDTO.clone clones one of these for each entry in its event list. clone,
 * equals and hashCode all work on these three fields, and CompareEntity and DeepCloneEntity route
 * the framework's Entity calls to equals and clone.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * Class to represent a Reminder Event DTO
 * 
 * 
 * 
 */
public class ReminderEventDTO extends DataObject implements Cloneable {
	public static final String EVENT_ID = "ReminderEventDTO";
	public static final String TAG = "ReminderEventDTO";
	private static final long serialVersionUID = ObjectStreamClass
			.lookup(ReminderEventDTO.class).getSerialVersionUID();
	/**
	 * Starts as "U"; clone does not carry it over, and equals ignores it.
	 */
	public String CRUDOperation = "U";
	/**
	 * EventTimeInMinutes of the ReminderEvent.
	 */
	public int EventTimeInMinutes;
	/**
	 * EventSlotId of the ReminderEvent.
	 */
	public int EventSlotId;
	/**
	 * ReminderId of the ReminderEvent.
	 */
	public String ReminderId;

	/**
	 * Constructor.
	 */
	public ReminderEventDTO() {
		super();
	}

	/**
	 * All three fields are primitives or immutable strings, so a field-by-field copy is already a
	 * full deep copy.
	 */
	@Override
	public ReminderEventDTO clone() throws CloneNotSupportedException {
		ReminderEventDTO remEventClone = new ReminderEventDTO();
		remEventClone.EventTimeInMinutes = this.EventTimeInMinutes;
		remEventClone.EventSlotId = this.EventSlotId;
		remEventClone.ReminderId = this.ReminderId;
		return remEventClone;
	}

	@Override
	public boolean CompareEntity(Entity obj) {
		return this.equals(obj);
	}

	/**
	 * Wraps a CloneNotSupportedException as the cause of a DomainException, so callers deal only
	 * with the framework type.
	 */
	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			return this.clone();
		} catch (CloneNotSupportedException e) {
			DomainException de = new DomainException();
			de.initCause(e);
			throw de;
		}
	}

	/**
	 * @see com.selritra.mobile.core.database.DataObject#GetClassName()
	 */
	@Override
	public String GetClassName() {
		return getClass().getSimpleName();
	}

	/**
	 * @see com.selritra.mobile.core.database.DataObject#GetEventId()
	 */
	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Requires the exact same class, so subclass instances never compare equal to this class.
		if (getClass() != obj.getClass()) {
			return false;
		}
		ReminderEventDTO other = (ReminderEventDTO) obj;
		if (EventTimeInMinutes != other.EventTimeInMinutes) {
			return false;
		}
		if (EventSlotId != other.EventSlotId) {
			return false;
		}
		if (ReminderId == null) {
			if (other.ReminderId != null) {
				return false;
			}
		} else if (!ReminderId.equals(other.ReminderId)) {
			return false;
		}
		return true;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Combines the three fields that equals checks using the usual 31 multiplier, with a null
		// id counting as 0, so equal events hash alike.
		final int prime = 31;
		int result = 1;
		result = prime * result + EventTimeInMinutes;
		result = prime * result + EventSlotId;
		result = prime * result
				+ ((ReminderId == null) ? 0 : ReminderId.hashCode());
		return result;
	}
}
