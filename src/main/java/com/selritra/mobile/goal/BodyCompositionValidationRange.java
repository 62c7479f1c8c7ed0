/*
 * Holds a lower and an upper limit for body composition input, exposed as an IWDObject whose class
 * name is the fixed CLASS_NAME string. The constructor and both setters store their values exactly
 * as given.
 */
package com.selritra.mobile.goal;

import com.selritra.framework.IWDObject;

public class BodyCompositionValidationRange implements IWDObject{
	
	public static final String CLASS_NAME = "BodyCompositionValidationRange";

	private double lowerLimit;
	private double upperLimit;

	public BodyCompositionValidationRange(double lowerLimit, double upperLimit){
		this.lowerLimit = lowerLimit;
		this.upperLimit = upperLimit;
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	public double getLowerLimit() {
		return lowerLimit;
	}

	public double getUpperLimit() {
		return upperLimit;
	}

	public void setLowerLimit(double lowerLimit) {
		this.lowerLimit = lowerLimit;
	}

	public void setUpperLimit(double upperLimit) {
		this.upperLimit = upperLimit;
	}
}
