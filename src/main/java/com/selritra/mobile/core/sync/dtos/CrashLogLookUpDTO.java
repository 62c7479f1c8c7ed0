package com.selritra.mobile.core.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

/**
 * One stored crash: when it happened, its message and its stack trace (kept in the crash log list until sent).
 */
public class CrashLogLookUpDTO extends DataObject {

	private static final long serialVersionUID = 1L;

	public static final String EVENT_ID = "CrashLogLookUpDTO";

	public long CreatedDateTime;
	public String Message;
	public String StackTrace;

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}
}
