/*
 * Couples a challenge description with a completion flag. Both are set by the constructor and kept
 * as public fields that callers may change.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;

/**
 * A challenge description and whether it is completed.
 */
public class WeeklyChallengeDetailsAndStatusModel implements IWDObject {

	public static final String CLASS_NAME = "WeeklyChallengeDetailsAndStatusModel";

	public String mDescription;
	public boolean mIsChallengeCompleted;

	/**
	 * The description is stored as given, with no null or empty check.
	 */
	public WeeklyChallengeDetailsAndStatusModel(String description, boolean isChallengeCompleted) {
		mDescription = description;
		mIsChallengeCompleted = isChallengeCompleted;
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
