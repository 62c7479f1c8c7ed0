/*
 * Declares no fields of its own, so it only reports its type name through GetClassName, which
 * returns the fixed CLASS_NAME.
 */
package com.selritra.mobile.diabetes.viewmodel.summaryreport.dailyreport;

import com.selritra.framework.IWDObject;

/**
 * Range summary of the daily report.
 */
public class CGMBGEntryCountDataObject implements IWDObject {

	public static final String CLASS_NAME = "CGMBGEntryCountDataObject";

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
