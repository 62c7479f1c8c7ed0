/*
 * Defines one reward tier by LevelId and a points range from MinPoints to MaxPoints, both held as
 * longs, plus a CRUDOperation tag; the values are stored exactly as given.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class RewardTierLevelsLookUpDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(RewardTierLevelsLookUpDTO.class).getSerialVersionUID();
	public static final String TAG = "RewardTierLevelsLookUpDTO";
	public static final String EVENT_ID = TAG;

	public int LevelId;
	public long MinPoints;
	public long MaxPoints;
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
