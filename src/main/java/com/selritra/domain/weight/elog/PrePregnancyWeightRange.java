/*
 * Pairs a BMI band with a recommended weight-gain band. The constructor fills all four limits, and
 * each limit can later be replaced on its own. No setter or constructor checks that a lower limit
 * stays below its upper one.
 */
package com.selritra.domain.weight.elog;

import com.selritra.framework.IWDObject;

/***
 * This class represents the Entity and provides access to the
 * pre-pregnancy weight gain recommendation.
 */
public class PrePregnancyWeightRange implements IWDObject {

	public static final String CLASS_NAME = "PrePregnancyWeightRange";

	private double bmiLowerLimit;

	private double bmiUpperLimit;

	private double weightGainLL;

	private double weightGainUL;
	
	/**Constructor to set values for object*/
	public PrePregnancyWeightRange(final double bmiLL, final double bmiUL, final double weightGainLL,
			final double weightGainUL) {
		bmiLowerLimit = bmiLL;
		bmiUpperLimit = bmiUL;
		this.weightGainLL = weightGainLL;
		this.weightGainUL = weightGainUL;
	}

	public double GetBmiLowerLimit() {
		return bmiLowerLimit;
	}

	public double GetBmiUpperLimit() {
		return bmiUpperLimit;
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	public double GetWeightGainLL() {
		return weightGainLL;
	}

	public double GetWeightGainUL() {
		return weightGainUL;
	}

	public void SetBmiLowerLimit(double bmiLowerLimit) {
		this.bmiLowerLimit = bmiLowerLimit;
	}

	public void SetBmiUpperLimit(double bmiUpperLimit) {
		this.bmiUpperLimit = bmiUpperLimit;
	}

	public void SetWeightGainLL(double weightGainLL) {
		this.weightGainLL = weightGainLL;
	}

	public void SetWeightGainUL(double weightGainUL) {
		this.weightGainUL = weightGainUL;
	}
}
