/*
 * Groups goal reminders, question-answer user inputs and an entry timestamp into a goal save
 * request sent as a sync DataObject. It defines only the class-name and event-id hooks, with no
 * clone or equality of its own.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

public class BpGoalSaveRequestDTO extends DataObject{

	private static final long serialVersionUID = ObjectStreamClass
			.lookup(BpGoalSaveRequestDTO.class).getSerialVersionUID();

	public static final String EVENT_ID = "BpGoalSaveRequestDTO";
	public static final String TAG = "BpGoalSaveRequestDTO";
	public IWDObjectList GoalReminderList;
	public IWDObjectList QuestionAnswerUserInputList;
	public DateTimeInfoDTO EntryDateTime;
	public String CRUDOperation = "U";
	
	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

}
