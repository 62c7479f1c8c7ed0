/*
 * Carries the systolic and diastolic lower and upper limits that BloodPressure's ValidateSystolic
 * and ValidateDiastolic compare readings against. A reading is rejected only when it is below the
 * lower limit or above the upper limit, so both ends are inclusive. The constructor stores the
 * four values as given, with no ordering check between them.
 */
package com.selritra.domain.bloodpressure.elog;

import com.selritra.framework.IWDObject;

public class BPValidationRange implements IWDObject
{
    /**
     * Class name returned by GetClassName.
     */
    public static final String CLASS_NAME = "BPValidationRange";
    
    /**
     * BloodPressure skips these systolic bounds when the reading is 0 and HR feedback applies, so
     * a zero is not tested against them.
     */
    private int systolicUpperLimit;
    private int systolicLowerLimit;
    private int diastolicUpperLimit;
    private int diastolicLowerLimit;
    
    
    /**
     * Arguments go upper before lower, systolic pair first; a pair passed swapped leaves no value
     * with lower <= v <= upper, so every checked reading would be rejected.
     */
    public BPValidationRange(final int systolicUpperLimit, final int systolicLowerLimit, 
            final int diastolicUpperLimit, final int diastolicLowerLimit)
    {
        this.systolicUpperLimit = systolicUpperLimit;
        this.systolicLowerLimit = systolicLowerLimit;
        this.diastolicUpperLimit = diastolicUpperLimit;
        this.diastolicLowerLimit = diastolicLowerLimit;
    }
    
    
    @Override
    public String GetClassName() 
    {
        return CLASS_NAME;
    }

    /**
     * @return the diastolicLowerLimit
     */
    public int GetDiastolicLowerLimit() {
        return diastolicLowerLimit;
    }

    /**
     * @return the diastolicUpperLimit
     */
    public int GetDiastolicUpperLimit() {
        return diastolicUpperLimit;
    }


    /**
     * @return the systolicLowerLimit
     */
    public int GetSystolicLowerLimit() {
        return systolicLowerLimit;
    }

    /**
     * @return the systolicUpperLimit
     */
    public int GetSystolicUpperLimit() {
        return systolicUpperLimit;
    }

    /**
     * @param diastolicLowerLimit the diastolicLowerLimit to set
     */
    public void SetDiastolicLowerLimit(int diastolicLowerLimit) {
        this.diastolicLowerLimit = diastolicLowerLimit;
    }

    /**
     * @param diastolicUpperLimit the diastolicUpperLimit to set
     */
    public void SetDiastolicUpperLimit(int diastolicUpperLimit) {
        this.diastolicUpperLimit = diastolicUpperLimit;
    }

    /**
     * @param systolicLowerLimit the systolicLowerLimit to set
     */
    public void SetSystolicLowerLimit(int systolicLowerLimit) {
        this.systolicLowerLimit = systolicLowerLimit;
    }

    /**
     * @param systolicUpperLimit the systolicUpperLimit to set
     */
    public void SetSystolicUpperLimit(int systolicUpperLimit) {
        this.systolicUpperLimit = systolicUpperLimit;
    }

}
