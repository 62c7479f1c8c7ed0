package com.selritra.domain.diabetes.titration;

import com.selritra.framework.IWDObject;

/**
 * A class to store a BG Target Range.
 */
public class BgTargetRange implements IWDObject {

	public static final String TAG = "BgTargetRange";

	/** WDObject property for lower limit of bg target range. */
	private double lowerLimit;

	/** WDObject property for upper limit of bg target range. */
	private double upperLimit;

	/** WDObject property for fixed increment of corrected dose. */
	private double increment;

	/**
	 * Constructor.
	 * 
	 * @param lowerLimit
	 *            lower limit of target range
	 * @param upperLimit
	 *            upper limit of target range
	 * @param increment
	 *            fixed correction increment value
	 */
	public BgTargetRange(double lowerLimit, double upperLimit, double increment) {
		// Values are stored as given; nothing here checks that lowerLimit is at most upperLimit or
		// constrains the increment.
		this.lowerLimit = lowerLimit;
		this.upperLimit = upperLimit;
		this.increment = increment;
	}

	@Override
	public String GetClassName() {
		return TAG;
	}

	/**
	 * Getter for the property increment.
	 * 
	 * @return property increment
	 */
	public double GetIncrement() {
		return increment;
	}

	/**
	 * Getter for the property lowerLimit.
	 * 
	 * @return property lowerLimit
	 */
	public double GetLowerLimit() {
		// These limits are doubles, unlike the int limits in MealSchedule, so fractional values
		// are kept.
		return lowerLimit;
	}

	/**
	 * Getter for the property upperLimit.
	 * 
	 * @return property upperLimit
	 */
	public double GetUpperLimit() {
		return upperLimit;
	}

	/**
	 * Setter for the property increment.
	 * 
	 * @param increment
	 *            The increment to set.
	 */
	public void SetIncrement(double increment) {
		this.increment = increment;
	}

	/**
	 * Setter for the property lowerLimit.
	 * 
	 * @param lowerLimit
	 *            The lowerLimit to set.
	 */
	public void SetLowerLimit(double lowerLimit) {
		// Each limit changes on its own, so a caller updating both briefly holds the new lower
		// limit with the old upper limit.
		this.lowerLimit = lowerLimit;
	}

	/**
	 * Setter for the property upperLimit.
	 * 
	 * @param upperLimit
	 *            The upperLimit to set.
	 */
	public void SetUpperLimit(double upperLimit) {
		this.upperLimit = upperLimit;
	}
}
