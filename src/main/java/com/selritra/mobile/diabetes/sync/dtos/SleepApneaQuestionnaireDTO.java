/*
 * Carries one questionnaire answer (a question ID, an answer ID, an entry time held in a long, and
 * a CRUD marker that starts as "U") and reports its simple class name and fixed event ID to the
 * DataObject base.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class SleepApneaQuestionnaireDTO extends DataObject{
	
    private static final long serialVersionUID =
        ObjectStreamClass.lookup(SleepApneaQuestionnaireDTO.class).getSerialVersionUID();
    public static final String EVENT_ID = "SleepApneaQuestionnaireDTO";
    public static final String TAG = "SleepApneaQuestionnaireDTO";

	public String CRUDOperation = "U";
	public int QuestionID;
	public int AnswerID;
	public long ObservationEntryDateTime;

	@Override
	public String GetClassName() {
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}
}
