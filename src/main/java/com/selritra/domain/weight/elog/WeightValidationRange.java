/*
 * Holds a weight lower and upper limit, which Weight reads to accept or reject a reading.
 */
package com.selritra.domain.weight.elog;

import com.selritra.framework.IWDObject;

/***
 * This class represents the Entity and provides access to the weight validation
 * range.
 */
public class WeightValidationRange implements IWDObject {
	public static final String CLASS_NAME = "WeightValidationRange";

	private double upperLimit;

	private double lowerLimit;

	/**
	 * Arguments come upper first, then lower.
	 */
	public WeightValidationRange(final double weightUpperLimit, final double weightLowerLimit) {
		upperLimit = weightUpperLimit;
		lowerLimit = weightLowerLimit;
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	public double GetWeightLowerLimit() {
		return lowerLimit;
	}

	public double GetWeightUpperLimit() {
		return upperLimit;
	}

	/**
	 * Both setters take int, which widens to double, so fractional limits can only be set through
	 * the constructor.
	 */
	public void SetWeightLowerLimit(final int _lowerLimit) {
		lowerLimit = _lowerLimit;
	}

	public void SetWeightUpperLimit(final int _upperLimit) {
		upperLimit = _upperLimit;
	}

}
