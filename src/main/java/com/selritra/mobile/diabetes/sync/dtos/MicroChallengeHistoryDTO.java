/*
 * Carries one micro challenge history entry for sync, with its time-zone offset in minutes,
 * status, start and end values, row version and task list. Like the create request, it overrides
 * only the class name and event id.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class MicroChallengeHistoryDTO extends DataObject {

	private static final long serialVersionUID = ObjectStreamClass
			.lookup(MicroChallengeHistoryDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = "MicroChallengeHistoryDTO";

	/*
	 * Public Variables
	 */
	public String CRUDOperation = "U";

	public int TimeZoneOffsetInMins;

	public String MicroChallengeEntryID;

	public int ChallengeID;

	public int CategoryID;

	public int ChallengeStatus;

	public long StartDate;

	public long EndDate;

	public String RowversionId;

	public IWDObjectList TasksList;

	public static final String TAG = EVENT_ID;

	/**
	 * These hold the same values as the status codes in MicroChallengeCreateRequestDTO but are
	 * declared separately, so changing one set leaves the other unchanged.
	 */
	public static final int CHALLENGE_STATUS_ACTIVE = 1;
	public static final int CHALLENGE_STATUS_COMPLETED = 2;
	public static final int CHALLENGE_STATUS_STOPPED = 3;

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

}
