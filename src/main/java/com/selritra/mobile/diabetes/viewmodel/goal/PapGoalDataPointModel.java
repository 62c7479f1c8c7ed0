package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IWDObject;

/**
 * Holds the information required to draw the point for the PAP usage on the chart.
 */
public class PapGoalDataPointModel implements IWDObject {

    /** The class name. */
    private static final String CLASS_NAME = "PapGoalDataPointModel";

    /** The Observation date of PAP data point (In milliseconds). */
    public long                 ObservationDateTimeInMillis;
    
    /** The pointValue value. */
    public double               pointValue;

    /*
     * (non-Javadoc)
     * 
     * @see com.selritra.framework.IWDObject#GetClassName()
     */
    @Override
    public String GetClassName() {
        // pointValue is a double, unlike the integer mental wellbeing rating, so fractional usage
        // values keep their precision on the chart.
        return CLASS_NAME;
    }

}
