/*
 * Holds what is sent with a request for updates: two strings, a DateTimeInfoDTO timestamp and a
 * CRUDOperation marker. clone shares the immutable strings but gives SyncDateTime its own copy
 * through that type's clone. DeepCloneEntity and CompareEntity reuse clone and equals. equals and
 * hashCode cover the same three fields, each handled null-safely, so equal objects always hash
 * alike.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

public class SyncUpdatesRequestDTO extends DataObject implements Cloneable {

	//constants
	public static final String EVENT_ID = "SyncUpdatesRequestDTO";
	public static final String TAG = "SyncUpdatesRequestDTO";

	private static final long serialVersionUID = ObjectStreamClass.lookup(SyncUpdatesRequestDTO.class).getSerialVersionUID();

	//attributes
	public String LatestXMLLookupVersion;
	public String UserDeviceUniqueIdentifier;
	public DateTimeInfoDTO SyncDateTime;
	public String CRUDOperation = "U";

	//operations
	@Override
	public boolean CompareEntity(Entity cachedEntity) {
		return equals(cachedEntity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			// Failures surface as a DomainException, with the CloneNotSupportedException attached
			// as its cause.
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
	public SyncUpdatesRequestDTO clone() throws CloneNotSupportedException {
		SyncUpdatesRequestDTO syncUpdatesRequestDTO = new SyncUpdatesRequestDTO();
		syncUpdatesRequestDTO.LatestXMLLookupVersion = this.LatestXMLLookupVersion;
		syncUpdatesRequestDTO.UserDeviceUniqueIdentifier = this.UserDeviceUniqueIdentifier;
		if (this.SyncDateTime != null) {
			// A null SyncDateTime stays null in the copy; calling clone on it would throw
			// NullPointerException.
			syncUpdatesRequestDTO.SyncDateTime = this.SyncDateTime.clone();
		}
        return syncUpdatesRequestDTO;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SyncUpdatesRequestDTO other = (SyncUpdatesRequestDTO) obj;
		// Each reference field is compared null-aware: two nulls match, null against a value does
		// not, and otherwise the field's own equals decides.
		if (LatestXMLLookupVersion == null) {
			if (other.LatestXMLLookupVersion != null)
				return false;
		} else if (!LatestXMLLookupVersion.equals(other.LatestXMLLookupVersion))
			return false;
		if (UserDeviceUniqueIdentifier == null) {
			if (other.UserDeviceUniqueIdentifier != null)
				return false;
		} else if (!UserDeviceUniqueIdentifier.equals(other.UserDeviceUniqueIdentifier))
			return false;
		if (SyncDateTime == null) {
			if (other.SyncDateTime != null)
				return false;
		} else if (!SyncDateTime.equals(other.SyncDateTime))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((LatestXMLLookupVersion == null) ? 0 : LatestXMLLookupVersion.hashCode());
		result = prime * result + ((UserDeviceUniqueIdentifier == null) ? 0 : UserDeviceUniqueIdentifier.hashCode());
		// Null fields contribute 0, so an instance with all three null hashes to
		// ((31*1+0)*31+0)*31+0 = 29791.
		result = prime * result + ((SyncDateTime == null) ? 0 : SyncDateTime.hashCode());
		return result;
	}

}
