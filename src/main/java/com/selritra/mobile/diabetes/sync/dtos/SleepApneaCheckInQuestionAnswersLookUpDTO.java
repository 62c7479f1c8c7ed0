/*
 * Wraps an IWDObjectList named questionAnswerList with a CRUDOperation flag as a DataObject that
 * reports a fixed event id and its simple class name.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class SleepApneaCheckInQuestionAnswersLookUpDTO extends DataObject
{

	public static final String TAG = "SleepApneaCheckInQuestionAnswersLookUpDTO";
	public static final String EVENT_ID = "SleepApneaCheckInQuestionAnswersLookUpDTO";
	private static final long serialVersionUID = ObjectStreamClass.lookup(SleepApneaCheckInQuestionAnswersLookUpDTO.class).getSerialVersionUID();

	/**
	 * The constructor does not create this list, so it is null until assigned.
	 */
	public IWDObjectList questionAnswerList;
	public String CRUDOperation;

	public SleepApneaCheckInQuestionAnswersLookUpDTO()
	{
		super();
		// New instances start with CRUDOperation "U".
		CRUDOperation = "U";
	}
	
	
	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId()
	{
		return SleepApneaCheckInQuestionAnswersLookUpDTO.EVENT_ID;
	}

}
