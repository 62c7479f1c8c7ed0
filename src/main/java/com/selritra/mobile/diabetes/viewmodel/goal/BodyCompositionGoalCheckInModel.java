/*
 * Holds the display values for one body-composition check-in: measurement strings with their
 * titles, units and selected dates, a check-in label and image, status values and week and
 * check-in indices. The seven GOAL_CHECK_IN_STATUS constants are distinct codes from 1 to 7.
 */
package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IWDObject;

public class BodyCompositionGoalCheckInModel implements IWDObject {

    public String BodyFatPercentage;
    public String WaistCircumference;
    public String MuscleMassPercentage;
    public String PantsFitDescription;
    public String PantsFitLength;
    public String SelectedMuscleMassPercentageDate;
    public String MuscleMassPercentageTitle;
    public String MuscleMassPercentageUnit;
    public String SelectedWaistCircumferenceDate;
    public String SelectedBodyFatPercentageDate;
    public String BodyFatPercentageTitle;
    public String BodyFatPercentageUnit;
    public int goalType;
    public String WaistCircumferenceUnit;
    public String checkInDateLabel;
    public String ImageSourceId;
    /**
     * imageStatus and checkStatus are plain ints; nothing here restricts them to the status
     * constants below.
     */
    public int imageStatus;
    public int checkStatus;
    public int checkIndex;
    public int currentWeekIndex;
    /**
     * Date in milliseconds, unlike the string dates above.
     */
    public long ToDateInMilliSeconds;
    public static final int GOAL_CHECK_IN_STATUS_PAST_NOT_STARTED = 1;
    public static final int GOAL_CHECK_IN_STATUS_PAST_INCOMPLETE = 2;
    public static final int GOAL_CHECK_IN_STATUS_CURRENT_INCOMPLETE = 3;
    public static final int GOAL_CHECK_IN_STATUS_CURRENT_COMPLETE = 4;
    public static final int GOAL_CHECK_IN_STATUS_FEATURE = 5;
    public static final int GOAL_CHECK_IN_STATUS_PAST_COMPLETE = 6;
    public static final int GOAL_CHECK_IN_STATUS_CURRENT_NOT_STARTED = 7;

    @Override
    public String GetClassName() {
        // Returns null rather than a class name.
        return null;
    }
}
