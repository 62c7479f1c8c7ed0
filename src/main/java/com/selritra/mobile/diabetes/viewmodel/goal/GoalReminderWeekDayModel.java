/*
 * Holds one weekday's reminder as an on flag, a time in minutes after midnight and a formatted
 * time text. setReminderOn and setReminderTime keep the text in step with the minutes. Switching
 * the reminder off clears the text but keeps the minutes, so switching it back on restores the
 * earlier time.
 */
package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IDateTime;
import com.selritra.framework.IFormatDataType;
import com.selritra.mobile.core.IMobilePlatformFactory;
import com.selritra.mobile.core.MobilePlatformFactoryLocator;

public class GoalReminderWeekDayModel {
    private static final int DEFAULT_REMINDER_MINUTES = 540;//09.00 AM
    /**
     * Field initializers run in declaration order, so platformFactory must stay above
     * formatDataType, which is created from it.
     */
    private final IMobilePlatformFactory platformFactory = MobilePlatformFactoryLocator.GetMobilePlatformFactory();
    private final IFormatDataType formatDataType = platformFactory.CreateFormatDataType();
    private boolean reminderOn;
    private String reminderTimeText;
    private int reminderMinutes = DEFAULT_REMINDER_MINUTES;
    public GoalReminderWeekDayModel(boolean reminderOn) {
        setReminderOn(reminderOn);
    }

    public void setReminderTime(int reminderMinutes) {
        this.reminderMinutes = reminderMinutes;
        // Formats whether or not the reminder is on, so calling this on a day that is off leaves
        // non-null text.
        reminderTimeText = formatDataType.FormatMinutes(reminderMinutes, "h:mm a");
    }

    public void setReminderTime(IDateTime dateTime) {
        int reminderMinutes = platformFactory.CreateCalendarAdapter(dateTime, null, 0).GetMinsOfTheDay();
        setReminderTime(reminderMinutes);
    }

    /**
     * Minutes are stored before setReminderOn, so the text, when on, is formatted from the given
     * time rather than the default.
     */
    public GoalReminderWeekDayModel(int reminderMinutes, boolean enable) {
        this.reminderMinutes = reminderMinutes;
        setReminderOn(enable);
    }

    /**
     * Two days that are both on match only when their minutes are equal; otherwise the flags alone
     * decide. So off at 540 and off at 600 match, while on at 540 and on at 600 do not.
     */
    public boolean compare(GoalReminderWeekDayModel origModel) {
        if (reminderOn && origModel.reminderOn) {
            return origModel.reminderMinutes == this.reminderMinutes;
        } else {
            return origModel.reminderOn == this.reminderOn;
        }
    }

    public boolean isDefaultTime() {
        return reminderMinutes == DEFAULT_REMINDER_MINUTES;
    }

    public boolean isReminderOn() {
        return reminderOn;
    }

    public String reminderTime() {
        return reminderTimeText;
    }

    public int reminderTimeInMinutes() {
        return reminderMinutes;
    }

    public void resetReminderTimeToDefault() {
        // Days that are off keep null text and only have their minutes reset.
        if(reminderOn) {
            setReminderTime(DEFAULT_REMINDER_MINUTES);
        } else {
            this.reminderMinutes = DEFAULT_REMINDER_MINUTES;
            this.reminderTimeText = null;
        }
    }

    public void setReminderOn(boolean on) {
        reminderOn = on;
        if (reminderOn) {
            setReminderTime(reminderMinutes);
        } else {
            reminderTimeText = null;
        }
    }
}
