/*
 * Carries two values for a sync request, a long timestamp and an int day count, and fits them into
 * the DataObject and Entity contract. CompareEntity and DeepCloneEntity go through equals and
 * clone. Those two use only LastSyncDateTime and RequestDataForDays, so CRUDOperation plays no
 * part in equality or copying.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class SyncRequestDTO extends DataObject implements Cloneable {

	//constants
	public static final String EVENT_ID = "SyncRequestDTO";
	public static final String TAG = "SyncRequestDTO";

	private static final long serialVersionUID = ObjectStreamClass.lookup(SyncRequestDTO.class).getSerialVersionUID();

	//attributes
	public long LastSyncDateTime;
	public int RequestDataForDays;
	public String CRUDOperation = "U";

	//operations
	@Override
	public boolean CompareEntity(Entity cachedEntity) {
		// Delegates to equals, so null or an object of any other class gives false.
		return equals(cachedEntity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			// Any CloneNotSupportedException is rethrown as a DomainException with the original
			// attached as its cause, keeping the exception type this Entity method declares.
			return clone();
		} catch (CloneNotSupportedException e) {
			DomainException domainException = new DomainException();
			domainException.initCause(e);
			throw domainException;
		}
	}

	@Override
	public String GetClassName() {
		String className = this.getClass().getSimpleName();
		return className;
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	@Override
	public SyncRequestDTO clone() throws CloneNotSupportedException {
		SyncRequestDTO syncRequestDTO = new SyncRequestDTO();
		syncRequestDTO.LastSyncDateTime = this.LastSyncDateTime;
		syncRequestDTO.RequestDataForDays = this.RequestDataForDays;
        return syncRequestDTO;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SyncRequestDTO other = (SyncRequestDTO) obj;
		if (LastSyncDateTime != other.LastSyncDateTime)
			return false;
		if (RequestDataForDays != other.RequestDataForDays)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the 64-bit long into 32 bits by XORing its high and low halves. For example,
		// LastSyncDateTime 5 and RequestDataForDays 7 give 31*1+5=36, then 36*31+7=1123.
		result = prime * result + (int) (LastSyncDateTime ^ (LastSyncDateTime >>> 32));
		result = prime * result + RequestDataForDays;
		return result;
	}

}
