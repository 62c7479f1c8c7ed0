/*
 * Request payload for saving calorie and macro goals. It carries the entry date and time, the
 * suggested macros, and two lists: goal reminders and question answers. It adds no behavior beyond
 * reporting its event id and class name, so it has no cloning or equality of its own.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

public class CaloiesMacrosGoalSaveRequestDTO extends DataObject {

    public final static String EVENT_ID = "CaloiesMacrosGoalSaveRequestDTO";
    public final static String TAG = "CaloiesMacrosGoalSaveRequestDTO";
    private static final long   serialVersionUID = ObjectStreamClass.lookup(CaloiesMacrosGoalSaveRequestDTO.class).getSerialVersionUID();

    public DateTimeInfoDTO EntryDateTime;
    public MacrosDTO SuggestedMacros;
    public IWDObjectList GoalReminderList;
    public IWDObjectList QuestionAnswerUserInputList;
    public String CRUDOperation = "U";

    @Override
    public String GetEventId() {
        return EVENT_ID;
    }

    @Override
    public String GetClassName() {
        return getClass().getSimpleName();
    }

}
