/*
 * Carries one waist circumference reading and its observation time in milliseconds; GetClassName
 * returns the fixed private name.
 */
package com.selritra.mobile.diabetes.viewmodel.goal;

import com.selritra.framework.IWDObject;

public class BodyCompositionWaistCircumferenceDataPointModel implements IWDObject {

    private static final String CLASS_NAME = "BodyCompositionWaistCircumferenceDataPointModel";
    public long ObservationDateTimeInMillis;
    public double waistCircumferenceValue;

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }
}
