/*
 * Holds insulin dose results as display strings, one each for CF, ICR, sliding-scale and fixed
 * dosing.
 */
package com.selritra.mobile.diabetes.viewmodel.medication;

import com.selritra.framework.IWDObject;

public class CalculatorDoseModel implements IWDObject {

    private static final String CLASS_NAME = "CalculatorDoseModel";

    public String CFDose;
    public String ICRDose;
    public String SlidingScaleDose;
    public String FixedDose;

    @Override
    public String GetClassName() {
        return CLASS_NAME;
    }
}
