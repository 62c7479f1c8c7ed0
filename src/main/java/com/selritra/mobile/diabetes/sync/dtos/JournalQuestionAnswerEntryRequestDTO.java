/*
 * Carries one journal question-answer entry request as a DataObject with a fixed event id. It
 * holds entry and action plan ids, pattern, step and page numbers, entry time, a skip flag, time
 * zone data and a list of question answers.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class JournalQuestionAnswerEntryRequestDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(JournalQuestionAnswerEntryRequestDTO.class)
			.getSerialVersionUID();

	public static final String EVENT_ID = "JournalQuestionAnswerEntryRequestDTO";
	public static final String TAG = "JournalQuestionAnswerEntryRequestDTO";

    @Override
    public String GetEventId() {
        return EVENT_ID;
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

	public String CRUDOperation;
	
	public String EntryID;
	
	public String ActionPlanEntryID;
 	
	public String ActionPlanID;
	
	public int PatternID;
	
	public int StepID;
	
	public int PageNumber;
	
	public long EntryDateTime;
	
	public int IsSkipped;
	
	public int TimeZoneOffset;
	
	public String TimeZoneID;
	
	public IWDObjectList ActionJournalQuestionList;
	
	/**
	 * For IsSkipped, 1 means true and 2 means false; the default 0 of a new instance is neither.
	 */
	public static final int ISSKIPPED_TRUE = 1;
	public static final int ISSKIPPED_FALSE = 2;
		
	public JournalQuestionAnswerEntryRequestDTO()
	{
		this.CRUDOperation = "U";
		
	}
	
}
