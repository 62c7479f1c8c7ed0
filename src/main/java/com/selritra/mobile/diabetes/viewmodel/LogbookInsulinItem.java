/*
 * Holds the insulin row as three display strings: the insulin value, the medication name and how
 * it was administered.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;

/**
 * Insulin row of a logbook day.
 */
public class LogbookInsulinItem implements IWDObject {

	public static final String CLASS_NAME = "LogbookInsulinItem";

	public String insulinValue;
	public String medName;
	public String administrationInfo;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
