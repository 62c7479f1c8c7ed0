/*
 * Holds sleep data for one display row: hours, minutes, a time description and a logbook item from
 * the constructor, plus the rating, PAP usage, events per hour and a notes flag.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;

public class SleepDisplayModel implements IWDObject {


    public static final String CLASS_NAME = "SleepDisplayModel";

    public  int mHours;
    public int mMinutes;
    public  int mSleepRating;
    public String mTimeDescription;
    public  int mPapUsageInMinutes;
    public LogBookItem mLogBookItem;
    public double mAverageEventEachHour;
    public boolean isNotesAvailable;

    /**
     * The rating, PAP usage minutes, events per hour and isNotesAvailable are not set here and
     * stay 0 or false until assigned.
     */
    public SleepDisplayModel(int hours, int minutes, String timeDescription, LogBookItem logBookItem) {
        mHours = hours;
        mMinutes = minutes;
        mTimeDescription = timeDescription;
        mLogBookItem = logBookItem;
    }


    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }
}
