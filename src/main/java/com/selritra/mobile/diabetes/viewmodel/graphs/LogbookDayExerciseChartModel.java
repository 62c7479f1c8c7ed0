/*
 * Holds the exercise points of one logbook day's chart with its background and bubble colors, and
 * reports its tag as class name.
 */
package com.selritra.mobile.diabetes.viewmodel.graphs;

import com.selritra.framework.IWDObject;
import com.selritra.framework.IWDObjectList;

public class LogbookDayExerciseChartModel implements IWDObject
{
	public IWDObjectList mExerciseDataPoints;
	
	public String mGraphBackgroundColor;
	public String mExerciseBubbleColor;
	
	public static final String TAG = "LogbookDayExerciseChartModel";

	@Override
	public String GetClassName() {
		return TAG;
	}
}
