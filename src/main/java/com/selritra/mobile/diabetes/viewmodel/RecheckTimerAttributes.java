package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.domain.diabetes.elog.BloodGlucose;
import com.selritra.framework.IWDObject;

/**
 * Times of a blood glucose recheck and the entry it follows.
 */
public class RecheckTimerAttributes implements IWDObject {

	public static final String CLASS_NAME = "RecheckTimerAttributes";

	public long timeLeftToRecheckInMillies;
	public long recheckWindowExpiryTimeInMillies;
	public long windowTimeInMillis;
	public BloodGlucose parentEntry;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
