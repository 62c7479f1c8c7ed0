package com.selritra.mobile.diabetes.viewmodel.summaryreport.activity;

import com.selritra.framework.IWDObject;

/**
 * This model is for activity goals summary
 */
public class ActivityGoalSummaryModel implements IWDObject {

    public static final String TAG = "ActivityGoalSummaryModel";

    public int PercentageCompleted;

    /**
     * The completed and total durations are held as display strings. Only PercentageCompleted is
     * numeric.
     */
    public String CompletedDuration;

    public String TotalDuration;

    /**
     * Method to return the Class Name.
     *
     * @return Class Name
     */
    @Override
    public String GetClassName() {
        return TAG;
    }
}
