/*
 * Bundles a goal save request: the entry time as a DateTimeInfoDTO, plus one list of question
 * answers and one list of goal reminders. It has only the class name and event id overrides that
 * DataObject requires.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

public class FoodAndDrinksGoalSaveRequestDTO extends DataObject {
	private static final long serialVersionUID = ObjectStreamClass.lookup(
			FoodAndDrinksGoalSaveRequestDTO.class).getSerialVersionUID();

	// --------- Start : Constants
	public static final String EVENT_ID = "FoodAndDrinksGoalSaveRequestDTO";
	public static final String TAG = EVENT_ID;
	// --------- End : Constants

	// --------- Start : Fields
	public DateTimeInfoDTO EntryDateTime;
	public IWDObjectList QuestionAnswerUserInputList;
	public IWDObjectList GoalReminderList;
	// --------- End : Fields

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
