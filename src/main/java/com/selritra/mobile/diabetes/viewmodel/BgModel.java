/*
 * Carries one glucose reading with its elog entry id, code and activity type. It also holds the
 * observation time plus the timezone offset and id it was taken in.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;

/**
 * A blood glucose reading as sent in a report.
 */
public class BgModel implements IWDObject {

	public static final String CLASS_NAME = "BgModel";

	public String ElogEntryId;
	public double BGValue;
	public int BGCode;
	public int ActivityTypeId;
	public long ObservationDateTime;
	public int TimezoneOffset;
	public String TimezoneId;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
