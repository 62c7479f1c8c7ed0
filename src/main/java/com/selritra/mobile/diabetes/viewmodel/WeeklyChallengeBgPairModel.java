/*
 * Holds two BgEntryDTO readings, preBgEntry and postBgEntry, which the constructor sets together.
 * BgChallengeModel refers to one of these as its tagged pair.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.diabetes.sync.dtos.BgEntryDTO;

/**
 * A reading and the reading paired with it (null when unpaired).
 */
public class WeeklyChallengeBgPairModel implements IWDObject {

	public static final String CLASS_NAME = "WeeklyChallengeBgPairModel";

	public BgEntryDTO preBgEntry;
	public BgEntryDTO postBgEntry;

	/**
	 * Neither argument is checked, so either field may hold null.
	 */
	public WeeklyChallengeBgPairModel(BgEntryDTO preBgEntry, BgEntryDTO postBgEntry) {
		this.preBgEntry = preBgEntry;
		this.postBgEntry = postBgEntry;
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
