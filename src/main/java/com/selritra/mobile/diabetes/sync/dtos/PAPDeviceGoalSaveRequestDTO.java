package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

/**
 * A data transport object holding the information about pap device goal save
 * object.
 * 
 * 
 */


public class PAPDeviceGoalSaveRequestDTO extends DataObject
{
	/**
	 * The value is computed from the class shape at load time, so changing the fields changes it.
	 */
	private static final long					serialVersionUID	= ObjectStreamClass.lookup(PAPDeviceGoalSaveRequestDTO.class).getSerialVersionUID();
	/**
	 * Tag used to filter logs related to this entity persistence..
	 */
	public static final String	TAG					= "PAPDeviceGoalSaveRequestDTO";

	/**
	 * Event identifier of this entity.
	 */
	public static final String	EVENT_ID			= "PAPDeviceGoalSaveRequestDTO";

	public DateTimeInfoDTO		EntryDateTime;

	public IWDObjectList		QuestionAnswerUserInputList;

	public IWDObjectList		GoalReminderList;

	/**
	 * This defaults to "U". The class defines no clone, equals or hashCode of its own.
	 */
	public String				CRUDOperation = "U";

	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId()
	{
		return EVENT_ID;
	}

}
