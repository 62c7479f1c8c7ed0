/*
 * Describes one micro challenge task without history data: it has no status or entry id, and no
 * clone, equals or hashCode of its own. Its event id is the fixed tag and its class name the
 * runtime simple name.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

@SuppressWarnings("serial")
public class MicroChallengeTasksDTO extends DataObject {

	public static final String TAG = "MicroChallengeTasksDTO";
	/**
	 * Only codes 1 to 3 are defined here; they hold the same values as the matching constants in
	 * MicroChallengeHistoryTasksDTO.
	 */
	public static final int MICRO_CHALLENGE_TASK_NAVIGATIONID_SCAN_THE_BARCODE = 1;
	public static final int MICRO_CHALLENGE_TASK_NAVIGATIONID_ENTER_YOUR_MEDS = 2;
	public static final int MICRO_CHALLENGE_TASK_NAVIGATIONID_SET_MED_REMINDERS = 3;
	private static final long serialVersionUID = ObjectStreamClass.lookup(
			MicroChallengeTasksDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = TAG;

	public int TaskID;

	public String Title;

	public String Description;

	public String ResourcesLink;

	public int NavigationID;

	public String AnalyticsEventName;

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
