package com.selritra.mobile.core.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

/**
 * An address look-up: the URL to call and the caller's RequestId.
 */
public class AddressAutoPopulateRequestDTO extends DataObject {

	private static final long serialVersionUID = 1L;

	public static final String EVENT_ID = "AddressAutoPopulateRequestDTO";

	public String AddressAutoPopulateUrl;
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
