/*
 * Wraps a goal type and its list of reminders into one sync request, which overrides only its
 * event ID and class name.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class GoalReminderRequestDTO extends DataObject {

	public static final String TAG = "GoalReminderRequestDTO";
	public static final String EVENT_ID = TAG;
	private static final long serialVersionUID = ObjectStreamClass.lookup(
			GoalReminderRequestDTO.class).getSerialVersionUID();
	public int GoalType;
	public IWDObjectList GoalReminderList;
	public String CRUDOperation = "U";
	/**
	 * Marked transient, so Java serialization leaves it out and a deserialized request has a null
	 * RequestId.
	 */
	public transient String RequestId;

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}
}
