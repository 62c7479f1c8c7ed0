package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;

/**
 * One blood glucose task of the weekly challenge, with its state and the readings it is tagged with.
 */
public class BgChallengeModel implements IWDObject {

	public static final String CLASS_NAME = "BgChallengeModel";

	public String activity;
	public int activityTypeId;
	public int completedStatus;
	public boolean isMealEntry;
	public boolean isPaired;
	public boolean shouldMealIconBeVisible;
	public boolean shouldSleepIconBeVisible;
	public WeeklyChallengeBgPairModel taggedBgPairModel;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
