package com.selritra.mobile.core.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

/**
 * The stored crash logs sent to the portal in one request.
 */
public class CrashLogListRequestDTO extends DataObject {

	private static final long serialVersionUID = 1L;

	public static final String EVENT_ID = "CrashLogListRequestDTO";

	public IWDObjectList CrashLogList;

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}
}
