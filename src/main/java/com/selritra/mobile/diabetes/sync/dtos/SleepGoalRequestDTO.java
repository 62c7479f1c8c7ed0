/*
 * Groups two IWDObjectList fields with an entry time held as a DateTimeInfoDTO and a CRUD marker
 * starting at "U". It adds no clone or equality logic, only its simple class name and fixed event
 * ID.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

public class SleepGoalRequestDTO extends DataObject {

	private static final long serialVersionUID = ObjectStreamClass.lookup(SleepGoalRequestDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = "SleepGoalRequestDTO";
	public static final String TAG = "SleepGoalRequestDTO";
	
	public IWDObjectList QuestionAnswerUserInputList;
	public DateTimeInfoDTO EntryDateTime;
	public IWDObjectList GoalReminderList;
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
