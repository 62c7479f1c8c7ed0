/*
 * Bundles the data for saving a goal: an int GoalType, the entry time as a DateTimeInfoDTO, and
 * two lists for question answers and reminders. All reference fields start null and CRUDOperation
 * starts at "U". Only the class name and event id are overridden.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

public class BodyCompositionGoalSaveRequestDTO extends DataObject  {

	private static final long serialVersionUID = ObjectStreamClass.lookup(BodyCompositionGoalSaveRequestDTO.class).getSerialVersionUID();

	public static final String EVENT_ID = "BodyCompositionGoalSaveRequestDTO";

	public static final String TAG = EVENT_ID;

	public String CRUDOperation="U";

	public int GoalType;

	public DateTimeInfoDTO EntryDateTime;

	public IWDObjectList QuestionAnswerUserInputList;

	public IWDObjectList GoalReminderList;

	@Override
	public String GetClassName() {

		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {

		// Returns the fixed constant regardless of runtime class, unlike GetClassName.
		return BodyCompositionGoalSaveRequestDTO.EVENT_ID;
	}

}
