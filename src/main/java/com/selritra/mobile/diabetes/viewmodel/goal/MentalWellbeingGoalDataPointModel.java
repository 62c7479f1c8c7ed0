package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IWDObject;

/**
 * Holds the information required to draw the point for the mental wellbeing rating on the chart.
 */
public class MentalWellbeingGoalDataPointModel implements IWDObject {
    
    /** The class name. */
    private static final String CLASS_NAME                   = "MentalWellbeingGoalDataPointModel";
    
    /** The Observation date of Mental wellbeing data point(In milliseconds). */
    public long                ObservationDateTimeInMillis;
    
    /** The rating value. */
    public int                 rating;

    
    /*
     * (non-Javadoc)
     * 
     * @see com.selritra.framework.IWDObject#GetClassName()
     */
    @Override
    public String GetClassName() {
        // The rating holds whole numbers only. The timestamp is in milliseconds and places the
        // point along the chart.
        return CLASS_NAME;
    }    
}
