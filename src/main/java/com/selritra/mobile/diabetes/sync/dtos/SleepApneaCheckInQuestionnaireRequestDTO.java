/*
 * Holds a sleep apnea check-in questionnaire request as a DataObject: a questionnaire list, an
 * entry ID, a feedback-shown flag and message key, and an observation time. The only logic is
 * identity: GetEventId returns the fixed EVENT_ID, while GetClassName reports the runtime class,
 * so a subclass would give its own name.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

public class SleepApneaCheckInQuestionnaireRequestDTO extends DataObject {
    public static final int SLEEP_APNEA_CHECK_IN_STABLE = 1;  
	public static final int SLEEP_APNEA_CHECK_IN_UNSTABLE = 2;
	
	private static final long serialVersionUID = ObjectStreamClass.lookup(SleepApneaCheckInQuestionnaireRequestDTO.class).getSerialVersionUID();
	/**
	 * New instances start with CRUDOperation "U" until a caller assigns another value.
	 */
	public String CRUDOperation = "U";
	public IWDObjectList SleepApneaQuestionnaireList;
	public String ElogSleepCheckInEntryID;
	public int IsFeedbackShown;
	public String FeedbackMessageKey;
	public DateTimeInfoDTO ObservationDateTime;
	
	
	public static final String EVENT_ID = "SleepApneaCheckInQuestionnaireRequestDTO";
	public static final String TAG = SleepApneaCheckInQuestionnaireRequestDTO.EVENT_ID;

	@Override
	public String GetEventId() {
		return SleepApneaCheckInQuestionnaireRequestDTO.EVENT_ID;
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

}
