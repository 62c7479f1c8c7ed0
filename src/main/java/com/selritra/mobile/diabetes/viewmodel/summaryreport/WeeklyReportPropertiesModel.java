package com.selritra.mobile.diabetes.viewmodel.summaryreport;

import com.selritra.framework.IWDObject;

/**
 * This model contains the properties for Weekly report.
 */
public class WeeklyReportPropertiesModel implements IWDObject {

    /**
     * GetClassName below does not return this value.
     */
    public static final String TAG = "WeeklyReportPropertiesModel";
    //  Start date of the week.
    public long mStartDateTimeInMillis;
    //  end date of the week.
    public long mEndDateTimeInMillis;
    // No Data Feature Card Priority.
    public int mNoDataFeatureCard;
    // flag to check No Weekly Report Data avaialble or NOT.
    public boolean mIsNoWeeklyReportData;
    // a flag for CGM device Connected or not.
    public boolean IsCGMConnected;
    // user disease combination id
    public int NoDataFeatureCardPriorityDiseaseCombinationID;
    // check if short acting insulin medication
    public boolean mHasShortActingInsulinMedication;

    /**
     * Method to return the Class Name.
     *
     * @return Always null
     */
    @Override
    public String GetClassName() {
        // Returns null, not TAG. Code that keys on GetClassName() gets a null name for this type.
        return null;
    }
}
