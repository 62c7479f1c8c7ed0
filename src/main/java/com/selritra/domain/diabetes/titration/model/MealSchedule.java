package com.selritra.domain.diabetes.titration.model;

import com.selritra.framework.IWDObject;

/**
 * A model class for meal schedule.
 */
public class MealSchedule implements IWDObject {

	/** the class name. */
	public static final String CLASS_NAME = "MealSchedule";

	/** the reading type Id property. */
	private int readingTypeId;

	/** the lower limit property. */
	private int lowerLimit;

	/** the upper limit property. */
	private int upperLimit;

	/**
	 * Returns the fixed CLASS_NAME constant, not a name taken from the runtime class.
	 */
	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}

	/**
	 * Getter for the property lowerLimit.
	 * 
	 * @return property lowerLimit
	 */
	public int GetLowerLimit() {
		// Limits here are whole numbers, unlike the double limits in BgTargetRange.
		return lowerLimit;
	}

	/**
	 * Getter for the property readingTypeId.
	 * 
	 * @return property readingTypeId
	 */
	public int GetReadingTypeId() {
		return readingTypeId;
	}

	/**
	 * Getter for the property upperLimit.
	 * 
	 * @return property upperLimit
	 */
	public int GetUpperLimit() {
		return upperLimit;
	}

	/**
	 * Setter for the property lowerLimit.
	 * 
	 * @param lowerLimit
	 *            The lowerLimit to set.
	 */
	public void SetLowerLimit(int lowerLimit) {
		// With no explicit constructor, all three properties are 0 until set; no ordering between
		// the limits is enforced.
		this.lowerLimit = lowerLimit;
	}

	/**
	 * Setter for the property readingTypeId.
	 * 
	 * @param readingTypeId
	 *            The readingTypeId to set.
	 */
	public void SetReadingTypeId(int readingTypeId) {
		this.readingTypeId = readingTypeId;
	}

	/**
	 * Setter for the property upperLimit.
	 * 
	 * @param upperLimit
	 *            The upperLimit to set.
	 */
	public void SetUpperLimit(int upperLimit) {
		this.upperLimit = upperLimit;
	}

}
