/*
 * Plain holder for one exercise record: activity, calories, distance, duration, millisecond start
 * and timestamp, minute time zone offset and a metadata id.
 */
package com.selritra.mobile.diabetes.viewmodel;

import com.selritra.framework.IWDObject;

public class ExerciseModel implements IWDObject
{
	public static final String TAG = "ExerciseModel";

	public int activity;
	public float calories;
	public float distanceInMeter;
	public int duration;
	public long startDateInMillis;

	public long timeStampInMillis;

	public int timeZoneOffSetInMins;
	public String healthConnectMetaDataId;
	@Override
	public String GetClassName()
	{
		return TAG;
	}
}
