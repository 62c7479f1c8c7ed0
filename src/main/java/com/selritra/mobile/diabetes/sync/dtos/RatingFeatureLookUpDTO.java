/*
 * Lookup payload with two intervals in days and a list of rating feature items.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class RatingFeatureLookUpDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(RatingFeatureLookUpDTO.class).getSerialVersionUID();
	public static final String TAG = "RatingFeatureLookUpDTO";
	public static final String EVENT_ID = TAG;

	/**
	 * Whole days as ints, with no range check here, so zero or negative values pass through.
	 */
	public int RateUsIntervalInDays;
	public int NoThanksIntervalInDays;
	/** <code>List<RatingFeatureItemDTO></code> */
	public IWDObjectList AppRatingFeatureList;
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
