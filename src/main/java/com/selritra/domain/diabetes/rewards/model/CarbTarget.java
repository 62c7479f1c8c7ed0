/*
 * Plain holder filled through its setters after construction with no arguments; the three int
 * fields stay at zero until set, and GetClassName reports TAG as the type name.
 */
package com.selritra.domain.diabetes.rewards.model;

import com.selritra.framework.IWDObject;

/**
 * The patient's carb range for one activity type (meal); both limits are inclusive.
 */
public class CarbTarget implements IWDObject
{
    /**
     * The name GetClassName returns for this type.
     */
    public static final String TAG = "CarbTarget";
    private int activityTypeId;
    private int lowerLimit;
    private int upperLimit;

    public CarbTarget()
    {
    }

	public String GetClassName() { return TAG; }

	public int getActivityTypeId() { return this.activityTypeId; }
	public int getLowerLimit() { return this.lowerLimit; }
	public int getUpperLimit() { return this.upperLimit; }

	public void setActivityTypeId(int activityTypeId) { this.activityTypeId = activityTypeId; }
	/**
	 * The setters store values as given, with no check that lowerLimit stays at or below
	 * upperLimit.
	 */
	public void setLowerLimit(int lowerLimit) { this.lowerLimit = lowerLimit; }
	public void setUpperLimit(int upperLimit) { this.upperLimit = upperLimit; }
}
