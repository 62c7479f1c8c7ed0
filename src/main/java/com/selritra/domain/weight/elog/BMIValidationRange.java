/*
 * Holds three BMI limits (lower, upper and max) that can be read and replaced through getters and
 * setters. Nothing checks how the three relate, so a lower limit above the upper one is stored as
 * given.
 */
package com.selritra.domain.weight.elog;

import com.selritra.framework.IWDObject;

/***
 * This class represents the Entity and provides access to the BMI validation
 * limits.
 */
public class BMIValidationRange implements IWDObject {

	public static final String CLASS_NAME = "BMIValidationRange";

	private double lowerLimit;

	private double maxLimit;

	private double upperLimit;

	/**
	 * Arguments come in the order upper, lower, max, not in field order. For example, (30, 18, 50)
	 * gives upper 30, lower 18 and max 50.
	 */
	public BMIValidationRange(final double bmiUpperLimit, final double bmiLowerLimit, final double bmiMaxLimit) {
		upperLimit = bmiUpperLimit;
		lowerLimit = bmiLowerLimit;
		maxLimit = bmiMaxLimit;
	}

	public double GetBMILowerLimit() {
		return lowerLimit;
	}

	public double GetBMIMaxLimit() {
		return maxLimit;
	}

	public double GetBMIUpperLimit() {
		return upperLimit;
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	public void SetBMILowerLimit(final double bmiLowerLimit) {
		lowerLimit = bmiLowerLimit;
	}

	public void SetBMIMaxLimit(final double bmiMaxLimit) {
		maxLimit = bmiMaxLimit;
	}

	public void SetBMIUpperLimit(final double bmiUpperLimit) {
		upperLimit = bmiUpperLimit;
	}

}
