package com.selritra.mobile.diabetes.viewmodel.graphs;

import com.selritra.framework.IWDObject;

/**
 * One chart point: time, plotted value, actual value and tooltip.
 */
public class LogbookXAndYPointsModel implements IWDObject {

	public static final String CLASS_NAME = "LogbookXAndYPointsModel";

	public long x;
	public double y;
	public double mPointValue;
	public String mTooltipString;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
