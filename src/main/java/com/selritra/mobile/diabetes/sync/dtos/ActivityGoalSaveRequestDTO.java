/*
 * Carries an entry timestamp, two object lists and a CRUDOperation code that starts at "U" as one
 * request payload. Unlike the classes around it, it defines no clone, equals or hashCode of its
 * own, so those come from DataObject or Object.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

public class ActivityGoalSaveRequestDTO extends DataObject {
	
	 private static final long serialVersionUID = ObjectStreamClass.lookup(ActivityGoalSaveRequestDTO.class).getSerialVersionUID();
	 
	 public static final String TAG = "ActivityGoalSaveRequestDTO";
	 public static final String EVENT_ID = "ActivityGoalSaveRequestDTO";
	 
	 public DateTimeInfoDTO EntryDateTime;
	 public IWDObjectList QuestionAnswerUserInputList;
	 public IWDObjectList GoalReminderList;
	 public String CRUDOperation = "U";
	 
	 public String GetClassName()
	    {
	        return getClass().getSimpleName();
	    }
	    
	    public String GetEventId()
	    {
	        return EVENT_ID;
	    }
}
