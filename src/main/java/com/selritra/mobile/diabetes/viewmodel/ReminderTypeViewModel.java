/*
 * Holds one reminder row as public fields: the date-time, activity name and type code, reminder
 * time text and whether it is on.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IWDObject;

public class ReminderTypeViewModel implements  IWDObject {
    private static final String CLASS_NAME = "ReminderTypeViewModel";
    public IDateTime dateTime;
    public String activity;
    public int activityType;
    public String reminderTime;
    public boolean isReminderOn;


    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }
}
