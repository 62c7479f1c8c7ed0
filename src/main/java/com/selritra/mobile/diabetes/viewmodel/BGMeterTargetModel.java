package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;

/**
 * Low and high blood glucose target range of a meter or of the app.
 */
public class BGMeterTargetModel implements IWDObject {

	public static final String CLASS_NAME = "BGMeterTargetModel";

	public int mBgLowTargetRange;
	public int mBgHighTargetRange;

	public BGMeterTargetModel(int bgLowTargetRange, int bgHighTargetRange) {
		mBgLowTargetRange = bgLowTargetRange;
		mBgHighTargetRange = bgHighTargetRange;
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
