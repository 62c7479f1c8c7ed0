/*
 * Request payload that names one task of a micro challenge entry, pairing the entry's string id
 * with the task's integer id and an entry time. Only GetClassName and GetEventId add behavior.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

@SuppressWarnings("serial")
public class MicroChallengeTaskRequestDTO extends DataObject {

	public static final String TAG = "MicroChallengeTaskRequestDTO";
	/**
	 * Same codes 1 and 2 as in MicroChallengeHistoryTasksDTO, though no field in this class holds
	 * a status.
	 */
	public static final int TASK_STATUS_COMPLETED_NO = 1;
	public static final int TASK_STATUS_COMPLETED_YES = 2;
	private static final long serialVersionUID = ObjectStreamClass.lookup(
			MicroChallengeTaskRequestDTO.class).getSerialVersionUID();

	public static final String EVENT_ID = TAG;

	public String MicroChallengeEntryID;

	public int TaskID;

	public DateTimeInfoDTO EntryDateTime;

	public String CRUDOperation = "U";

	@Override
	public String GetClassName() {
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

}
