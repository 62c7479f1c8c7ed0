package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IWDObject;

/***
 * its a data model class for muscle mass chart
 */
public class BodyCompositionMuscleMassDataPointModel implements IWDObject {
    /**
     * Body fat points set this field and bodyFatValue; muscle mass points set the two muscle-mass
     * fields instead.
     */
    public long ObservationDateTimeInMillis;
    public double bodyFatValue;
    public long MuscleMassObservationDateTimeInMillis;
    public double muscleMassValue;
    private static final String className = "BodyCompositionMuscleMassDataPointModel";

    /**
     * to get the current class name
     * @return Name of the class.
     */
    @Override
    public String GetClassName() {
        return className;
    }
}
