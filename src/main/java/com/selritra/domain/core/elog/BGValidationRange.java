/*
 * Holds an upper and a lower limit as doubles, and reports its class name through CLASS_NAME.
 */
package com.selritra.domain.core.elog;

import com.selritra.framework.IWDObject;

public class BGValidationRange implements IWDObject {
	public static final String CLASS_NAME = "BGValidationRange";
	
	private double upperLimit;
	private double lowerLimit;
	
    /**
     * The arguments come in the order upper, then lower.
     */
    public BGValidationRange(double upperLimit, double lowerLimit) {
        this.upperLimit = upperLimit;
        this.lowerLimit = lowerLimit;        
    }
	
	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
	
	public double GetLowerLimit() {
		return lowerLimit;
	}
	
    public double GetUpperLimit() {
        return upperLimit;
    }

    public void SetLowerLimit(int lowerLimit) {
        this.lowerLimit = lowerLimit;
    }

    public void SetUpperLimit(int upperLimit) {
        this.upperLimit = upperLimit;
    }
}
