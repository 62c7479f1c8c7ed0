/*
 * Holds a closed numeric interval; IsInRange accepts either bound, and an unset Range (both 0)
 * admits only 0.
 */
package com.selritra.domain.core.observationmodel;

import com.selritra.framework.IWDObject;

public class Range implements IWDObject {
	public double minValue;
	public double maxValue;
	
	public static final String CLASS_NAME = "Range";

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
	
	public boolean IsInRange(double value) {
		return (value >= minValue && value <= maxValue);
	}

}
