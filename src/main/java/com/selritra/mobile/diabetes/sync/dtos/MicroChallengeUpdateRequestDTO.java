/*
 * Request payload for updating a micro challenge entry: its string id, the challenge, category and
 * status codes, an entry time and a row version string. Beyond the fields it adds only the class
 * name and event id lookups.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

@SuppressWarnings("serial")
public class MicroChallengeUpdateRequestDTO extends DataObject {

	public static final String TAG = "MicroChallengeUpdateRequestDTO";
	private static final long serialVersionUID = ObjectStreamClass.lookup(
			MicroChallengeUpdateRequestDTO.class).getSerialVersionUID();

	public static final String EVENT_ID = TAG;

	public String MicroChallengeEntryID;

	public int ChallengeID;

	public int CategoryID;

	public int ChallengeStatus;

	public DateTimeInfoDTO EntryDateTime;
	
	/**
	 * Carried as an opaque string; nothing in this class reads or checks it.
	 */
	public String RowversionId;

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
