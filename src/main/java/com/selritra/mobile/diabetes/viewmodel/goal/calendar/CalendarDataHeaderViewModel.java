/*
 * Plain holder for a calendar section header: a title, details text and a flag for whether
 * complete data is available.
 */
package com.selritra.mobile.diabetes.viewmodel.goal.calendar;

import com.selritra.framework.IWDObject;

public class CalendarDataHeaderViewModel implements IWDObject {

	public static final String CLASS_NAME = "CalendarDataHeaderViewModel";

	public boolean isCompleteDataAvailable;
	public String title;
	public String details;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
