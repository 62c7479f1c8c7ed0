/*
 * Carries the fields for creating a micro challenge entry for sync: ids, status, start and end
 * values, entry time and row version. It supplies only its class name and event id.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

public class MicroChallengeCreateRequestDTO extends DataObject {

	private static final long serialVersionUID = ObjectStreamClass.lookup(
			MicroChallengeCreateRequestDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = "MicroChallengeCreateRequestDTO";

	/*
	 * Public Variables
	 */
	public String CRUDOperation = "U";

	public String MicroChallengeEntryID;

	public int ChallengeID;

	public int CategoryID;

	public int ChallengeStatus;

	public long StartDate;

	public long EndDate;
	
	public DateTimeInfoDTO EntryDateTime;
	
	public String RowversionId;

	public static final String TAG = EVENT_ID;

	/**
	 * ChallengeStatus codes start at 1, so a new object's default of 0 matches none of them.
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
