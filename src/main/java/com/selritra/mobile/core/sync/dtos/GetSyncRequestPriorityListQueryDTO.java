package com.selritra.mobile.core.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

/**
 * One row of the query for the priorities of the queued synchronous requests.
 */
public class GetSyncRequestPriorityListQueryDTO extends DataObject {

	private static final long serialVersionUID = 1L;

	public static final String EVENT_ID = "GetSyncRequestPriorityListQueryDTO";

	public int Priority;

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}
}
