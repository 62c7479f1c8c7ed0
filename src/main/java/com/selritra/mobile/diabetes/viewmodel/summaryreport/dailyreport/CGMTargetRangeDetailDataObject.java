/*
 * Describes one target range: its type code, name and colour string, plus its share both as a
 * percentage and as a separate decimal value.
 */
package com.selritra.mobile.diabetes.viewmodel.summaryreport.dailyreport;

import com.selritra.framework.IWDObject;

/**
 * Share of readings in one target range.
 */
public class CGMTargetRangeDetailDataObject implements IWDObject {

	public static final String CLASS_NAME = "CGMTargetRangeDetailDataObject";

	public int TargetRangeType;
	public String TargetName;
	public String TargetColor;
	public double TargetRangePerncentage;
	public double DecimalValue;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
