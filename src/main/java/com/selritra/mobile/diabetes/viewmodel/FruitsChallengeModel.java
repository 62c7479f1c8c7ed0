package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;

/**
 * One day of a weekly challenge or goal: the day label and whether it was completed.
 */
public class FruitsChallengeModel implements IWDObject {

	public static final String CLASS_NAME = "FruitsChallengeModel";

	public String dayOfWeek;
	public boolean isCompleted;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
