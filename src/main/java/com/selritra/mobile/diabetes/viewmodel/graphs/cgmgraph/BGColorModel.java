/*
 * Pairs a glucose range number and its display name with the color code string used to draw that
 * range.
 */
package com.selritra.mobile.diabetes.viewmodel.graphs.cgmgraph;

import com.selritra.framework.IWDObject;

public class BGColorModel implements IWDObject
{
    public static final String TAG = "BGColorModel";

    public String BGColorCode;
    public int Range;
    public String RangeName;

    @Override
    public String GetClassName() {
        return TAG;
    }
}
