package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

/**
 * <p>Description: This class is DTO for save request of baseline data</p>
 */
public class BaselineDataSaveRequestDTO extends DataObject
{
	

	/**
	 * Generated serial version ID
	 */
	private static final long	serialVersionUID	= ObjectStreamClass.lookup(BaselineDataSaveRequestDTO.class).getSerialVersionUID();
	
	/**
	 * Class Name.
	 */
	public static final String TAG = "BaselineDataSaveRequestDTO";

	/**
	 * Event Id of the class.
	 */
	public static final String EVENT_ID = "BaselineDataSaveRequestDTO";

	//--------- Public Members
	
	/**
	 * List of question answers entered by user
	 */
	public IWDObjectList QuestionAnswerUserInputList;
	
	
	/**
	 * Date Time info of when user answered the question
	 */
	public DateTimeInfoDTO EntryDateTime;
	
	//-------- Constants for QuestionIds
	
	/**
	 * Id of question Weight
	 */
	static public final int QUESTION_ID_WEIGHT = 2;
	
	/**
	 * Id of question A1C
	 */
	static public final int QUESTION_ID_A1C = 5;
	
	/**
	 * Id of Answer for Diastolic BP
	 */
	static public final int ANSWER_ID_BP_DIASTOLIC = 2;
	
	/**
	 * Id of Answer for systolic BP
	 */
	static public final int ANSWER_ID_BP_SYSTOLIC = 1;
	
	/**
	 * Starts as "U" on every new instance. This class declares no clone, equals or hashCode of its
	 * own.
	 */
	public String CRUDOperation = "U";
	
	@Override
	public String GetEventId()
	{
		return EVENT_ID;
	}
	
	/**
	 * getSimpleName reports the runtime class, so a subclass returns its own name, while
	 * GetEventId still returns EVENT_ID.
	 */
	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

}
