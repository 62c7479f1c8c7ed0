/*
 * Holds a mutable x and y pair in float precision, set through the constructor and then read or
 * written through the public fields.
 */
package com.selritra.mobile.diabetes.viewmodel.graphs;

import com.selritra.framework.IWDObject;

/**
 * A point on a drawing.
 */
public class FloatPoint implements IWDObject {

	public static final String CLASS_NAME = "FloatPoint";

	public float x;
	public float y;

	public FloatPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public String GetClassName() {
		return CLASS_NAME;
	}
}
