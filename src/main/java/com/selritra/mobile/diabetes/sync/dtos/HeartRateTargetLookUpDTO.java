/*
 * Holds one heart-rate target lookup row: an id with a minimum and a maximum rate, plus the "U"
 * operation code and a fixed event id.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class HeartRateTargetLookUpDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(HeartRateTargetLookUpDTO.class).getSerialVersionUID();
	public static final String TAG = "HeartRateTargetLookUpDTO";
	public static final String EVENT_ID = TAG;

	public int ID;
	/**
	 * Nothing here checks that MinimumRate is at most MaximumRate.
	 */
	public int MinimumRate;
	public int MaximumRate;
	public String CRUDOperation = "U";

	@Override
	public String GetClassName()
	{
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId()
	{
		return EVENT_ID;
	}
}
