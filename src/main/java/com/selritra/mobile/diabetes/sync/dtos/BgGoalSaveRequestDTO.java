package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

/**
 * <p>Description: This class is request DTO for save bg goal</p>
 */
public class BgGoalSaveRequestDTO extends DataObject
{

	

	/**
	 * Generated serial version ID
	 */
	private static final long	serialVersionUID	= ObjectStreamClass.lookup(BgGoalSaveRequestDTO.class).getSerialVersionUID();
	
	/**
	 * Class Name.
	 */
	public static final String TAG = "BgGoalSaveRequestDTO";

	/**
	 * Event Id of the class.
	 */
	public static final String EVENT_ID = "BgGoalSaveRequestDTO";

	//--------- Public Members
	
	/**
	 * List of question answers entered by user
	 */
	public IWDObjectList QuestionAnswerUserInputList;
	
	/**
	 * List of Reminders set by user
	 */
	public IWDObjectList GoalReminderList;
	
	/**
	 * Date Time info of when user answered the question
	 */
	public DateTimeInfoDTO EntryDateTime;
	
	/**
	 * Starts as "U" on every new instance. This class declares no clone, equals or hashCode of its
	 * own.
	 */
	public String											CRUDOperation	= "U";

	@Override
	public String GetEventId()
	{
		return EVENT_ID;
	}

	/**
	 * getSimpleName reports the runtime class, so a subclass returns its own name rather than TAG.
	 */
	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

}
