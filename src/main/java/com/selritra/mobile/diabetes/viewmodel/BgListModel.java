/*
 * Holds a report's readings as five separate lists: four by time of day and one for hypo readings.
 * Each list stays null until a caller assigns it.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

/**
 * Blood glucose readings of a report, by time of day.
 */
public class BgListModel implements IWDObject {

	public static final String CLASS_NAME = "BgListModel";

	public IWDObjectList BeforeBreakFastBGList;
	public IWDObjectList BeforeLunchBGList;
	public IWDObjectList BeforeDinnerBGList;
	public IWDObjectList BedtimeBGList;
	public IWDObjectList HypoBGList;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
