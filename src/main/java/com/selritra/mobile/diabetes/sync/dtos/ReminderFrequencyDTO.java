/*
 * Holds the recurrence setting of a reminder as a data object: a frequency id, an expression
 * string and the owning reminder's id. ReminderDTO.clone calls clone here to give its copy a
 * separate frequency. ReminderDTO.equals and hashCode defer to equals and hashCode here, which
 * both cover exactly these three fields. CompareEntity and DeepCloneEntity map the framework's
 * Entity calls onto equals and clone.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * Class to represent a Reminder Frequency DTO
 * 
 * 
 * 
 */
public class ReminderFrequencyDTO extends DataObject implements Cloneable {
	public static final String EVENT_ID = "ReminderFrequencyDTO";
	public static final String TAG = "ReminderFrequencyDTO";
	private static final long serialVersionUID = ObjectStreamClass
			.lookup(ReminderFrequencyDTO.class).getSerialVersionUID();
	/**
	 * Defaults to "U" on each new instance; clone does not copy it and equals does not compare it.
	 */
	public String CRUDOperation = "U";
	/**
	 * FrequencyId of the ReminderFrequencyDTO.
	 */
	public int FrequencyId;
	/**
	 * Expression of the ReminderFrequencyDTO.
	 */
	public String Expression;
	/**
	 * ReminderId of the ReminderFrequencyDTO.
	 */
	public String ReminderId;

	/**
	 * Constructor.
	 */
	public ReminderFrequencyDTO() {
		super();
	}

	/**
	 * Shares the Expression and ReminderId strings with the source, which is enough because
	 * strings are immutable; the copy is still a distinct object.
	 */
	@Override
	public ReminderFrequencyDTO clone() throws CloneNotSupportedException {
		ReminderFrequencyDTO remClone = new ReminderFrequencyDTO();
		remClone.FrequencyId = this.FrequencyId;
		remClone.Expression = this.Expression;
		remClone.ReminderId = this.ReminderId;
		return remClone;
	}

	@Override
	public boolean CompareEntity(Entity obj) {
		return this.equals(obj);
	}

	/**
	 * A CloneNotSupportedException from clone reaches callers as the cause of a DomainException.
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
		if (getClass() != obj.getClass()) {
			return false;
		}
		ReminderFrequencyDTO other = (ReminderFrequencyDTO) obj;
		if (FrequencyId != other.FrequencyId) {
			return false;
		}
		if (Expression == null) {
			if (other.Expression != null) {
				return false;
			}
		} else if (!Expression.equals(other.Expression)) {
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
		// Each field enters as 31 times the running result plus the field's hash, with null
		// strings counting 0. For example, FrequencyId 2 with both strings null gives
		// ((31+2)*31)*31 = 31713.
		final int prime = 31;
		int result = 1;
		result = prime * result + FrequencyId;
		result = prime * result
				+ ((Expression == null) ? 0 : Expression.hashCode());
		result = prime * result
				+ ((ReminderId == null) ? 0 : ReminderId.hashCode());
		return result;
	}
}
