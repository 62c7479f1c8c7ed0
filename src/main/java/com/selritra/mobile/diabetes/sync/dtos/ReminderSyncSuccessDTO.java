/*
 * Carries the result of a reminder sync as a data object: a sync timestamp and a list of
 * ReminderDTO objects. clone copies the timestamp and rebuilds the list with a clone of each
 * reminder. Each of those clones in turn copies its own lists and frequency, so the whole tree is
 * separate from the source. equals and hashCode cover the timestamp and the list, and
 * CompareEntity and DeepCloneEntity pass the framework's Entity calls to equals and clone.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * Class to represent a ReminderSyncSuccess DTO
 * 
 * 
 * 
 */
public class ReminderSyncSuccessDTO extends DataObject implements Cloneable {
	public static final String EVENT_ID = "ReminderSyncSuccessDTO";
	public static final String TAG = "ReminderSyncSuccessDTO";
	private static final long serialVersionUID = ObjectStreamClass
			.lookup(ReminderSyncSuccessDTO.class).getSerialVersionUID();
	/**
	 * Starts as "U"; clone does not copy it and equals does not compare it.
	 */
	public String CRUDOperation = "U";
	/**
	 * SyncDateTime of the ReminderSyncSuccessDTO.
	 */
	public long SyncDateTime;
	/**
	 * ReminderList of the ReminderSyncSuccessDTO.
	 */
	public IWDObjectList ReminderList;

	/**
	 * Constructor.
	 */
	public ReminderSyncSuccessDTO() {
		super();
	}

	@Override
	public ReminderSyncSuccessDTO clone() throws CloneNotSupportedException {
		ReminderSyncSuccessDTO remClone = new ReminderSyncSuccessDTO();
		remClone.SyncDateTime = this.SyncDateTime;
		if (this.ReminderList != null) {
			WDObjectList newReminderList = new WDObjectList();
			// Each element must be a ReminderDTO, because any other type makes the cast throw
			// ClassCastException. A null list stays null in the copy.
			for (int i = 0; i < this.ReminderList.Count(); i++) {
				newReminderList.AddItem(((ReminderDTO) this.ReminderList
						.GetItem(i)).clone());
			}
			remClone.ReminderList = newReminderList;
		}
		return remClone;
	}

	@Override
	public boolean CompareEntity(Entity obj) {
		return this.equals(obj);
	}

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
		ReminderSyncSuccessDTO other = (ReminderSyncSuccessDTO) obj;
		// Unlike ReminderDTO.SyncDateTime, this timestamp is not transient and takes part in
		// equality.
		if (SyncDateTime != other.SyncDateTime) {
			return false;
		}
		if (ReminderList == null) {
			if (other.ReminderList != null) {
				return false;
			}
		} else if (!ReminderList.equals(other.ReminderList)) {
			return false;
		}
		return true;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The long timestamp is folded to an int by XOR of its upper and lower 32 bits before it
		// joins the 31-based hash.
		result = prime * result
				+ (int) (SyncDateTime ^ (SyncDateTime >>> 32));
		result = prime * result
				+ ((ReminderList == null) ? 0 : ReminderList.hashCode());
		return result;
	}
}
