package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;

/**
 * A rewards level: id, name and points needed.
 */
public class RewardsLevelModel implements IWDObject {

	public static final String CLASS_NAME = "RewardsLevelModel";

	public int LevelID;
	public String LevelName;
	public String LevelPoints;
	public long LevelPointsInLong;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
