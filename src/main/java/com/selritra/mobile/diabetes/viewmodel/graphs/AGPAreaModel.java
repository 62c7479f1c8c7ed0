package com.selritra.mobile.diabetes.viewmodel.graphs;

import com.selritra.framework.IWDObject;

/**
 * One hour of an AGP percentile area: hour and the area's lower and upper values.
 */
public class AGPAreaModel implements IWDObject {

	public static final String CLASS_NAME = "AGPAreaModel";

	public long x;
	public double mAreaStartPoint;
	public double mAreaEndPoint;

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
