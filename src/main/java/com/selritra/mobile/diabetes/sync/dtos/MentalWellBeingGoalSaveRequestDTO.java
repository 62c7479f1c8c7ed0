/*
 * Carries a mental well-being goal save request for sync: the goal type, reminder and
 * question-answer lists, and the entry time. It overrides only the class name and event id and
 * adds no clone, equals or hashCode of its own.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

public class MentalWellBeingGoalSaveRequestDTO extends DataObject {

	private static final long serialVersionUID = ObjectStreamClass
			.lookup(MentalWellBeingGoalSaveRequestDTO.class)
			.getSerialVersionUID();
	public static final String EVENT_ID = "MentalWellBeingGoalSaveRequestDTO";

	/*
	 * Public Variables
	 */
	public int GoalType;

	public IWDObjectList GoalReminderList;
	
	public IWDObjectList QuestionAnswerUserInputList;
	
	public DateTimeInfoDTO EntryDateTime;

	public String CRUDOperation = "U";

	public static final String TAG = EVENT_ID;

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

}
