package com.selritra.mobile.diabetes.viewmodel.summaryreport;

import com.selritra.framework.IWDObject;

/**
 * One day of a weekly challenge or goal: the day label and whether it was completed.
 */
public class SleepChallengeModel implements IWDObject {

	public static final String CLASS_NAME = "SleepChallengeModel";

	public String dayOfWeek;
	public boolean isCompleted;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
