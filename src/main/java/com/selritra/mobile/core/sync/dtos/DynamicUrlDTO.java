package com.selritra.mobile.core.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

/**
 * A request to a URL built by the caller; RequestId tells one search's response from another's.
 */
public class DynamicUrlDTO extends DataObject {

	private static final long serialVersionUID = 1L;

	public static final String EVENT_ID = "DynamicUrlDTO";

	public String DynamicUrl;
	public String RequestId;

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}
}
