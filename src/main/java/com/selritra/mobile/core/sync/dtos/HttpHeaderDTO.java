/*
 * Holds a single HTTP header as a key string and a value string, and names a set of header keys as
 * constants. clone copies key and value into a new instance. equals and hashCode use both, so two
 * headers match only when key and value are equal, with case respected. DeepCloneEntity and
 * CompareEntity map clone and equals onto the Entity contract.
 */
package com.selritra.mobile.core.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class HttpHeaderDTO extends DataObject implements Cloneable {

	private static final long serialVersionUID = ObjectStreamClass
			.lookup(HttpHeaderDTO.class).getSerialVersionUID();

	public static final String TAG = "HttpHeaderDTO";
	public static final String EVENT_ID = "HttpHeaderDTO";
	public String CRUDOperation = "U";
	
	/**
	 * Custom header names are in mixed case and the two standard ones in upper case. HTTP treats
	 * header names without regard to case, but equals here does not, so a DTO keyed
	 * "Content-Length" differs from one keyed with STANDARD_HEADER_CONTENT_LENGTH.
	 */
	public static final String CUSTOM_HEADER_MAKE_MODEL = "MakeModel";
	public static final String CUSTOM_HEADER_OS_VERSION = "OSVersion";
	public static final String CUSTOM_HEADER_RESOLUTION = "Resolution";
	public static final String CUSTOM_HEADER_PROTOCOL_VERSION = "ProtocolVersion";
	public static final String CUSTOM_HEADER_ACCESS_TOKEN = "X-AccessToken";
	public static final String CUSTOM_HEADER_CSRF_TOKEN = "X-CSRFToken";
	public static final String CUSTOM_HEADER_STATUS = "Status";
	public static final String CUSTOM_HEADER_LATEST_BUILD_ID = "LatestBuildId";
	public static final String CUSTOM_HEADER_CURRENT_BUILD_ID = "CurrentBuildId";
	public static final String CUSTOM_HEADER_CLIENT_VERSION = "ClientVersion";
	public static final String CUSTOM_HEADER_DEVICE_ID = "DeviceId";
	public static final String CUSTOM_HEADER_APPLICATION_ID = "ApplicationId";
	public static final String STANDARD_HEADER_CONTENT_LENGTH = "CONTENT-LENGTH";
	public static final String STANDARD_HEADER_CONTENT_TYPE = "CONTENT-TYPE";

	public String HeaderKey;

	public String HeaderValue;

	/**
	 * Clones the implemented type
	 * 
	 * @throws CloneNotSupportedException
	 */
	@Override
	public HttpHeaderDTO clone() throws CloneNotSupportedException {
		HttpHeaderDTO aClone = new HttpHeaderDTO();

		aClone.HeaderKey = this.HeaderKey;
		aClone.HeaderValue = this.HeaderValue;
		return aClone;
	}

	@Override
	public boolean CompareEntity(Entity obj) {
		return this.equals(obj);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			return clone();
		} catch (CloneNotSupportedException e) {
			DomainException ex = new DomainException();
			ex.initCause(e);
			throw ex;
		}
	}

	@Override
	public String GetClassName() {
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Order matters, so swapping key and value changes the hash. For example, key "a" with a
		// null value hashes to 31 * (31 + 97) = 3968, while a null key with value "a" gives 31 *
		// 31 + 97 = 1058.
		result = prime * result
				+ ((HeaderKey == null) ? 0 : HeaderKey.hashCode());
		result = prime * result
				+ ((HeaderValue == null) ? 0 : HeaderValue.hashCode());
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
		HttpHeaderDTO other = (HttpHeaderDTO) obj;
		// Null-safe comparison: two null keys count as equal, a null and a non-null key do not,
		// and the same holds for HeaderValue below.
		if (HeaderKey == null) {
			if (other.HeaderKey != null)
				return false;
		} else if (!HeaderKey.equals(other.HeaderKey))
			return false;
		if (HeaderValue == null) {
			if (other.HeaderValue != null)
				return false;
		} else if (!HeaderValue.equals(other.HeaderValue))
			return false;
		return true;
	}

}
