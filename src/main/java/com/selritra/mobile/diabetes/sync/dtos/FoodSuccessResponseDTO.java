/*
 * Returns a sync timestamp with a food-item list and a meal list, plus the "U" operation code and
 * fixed event id.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class FoodSuccessResponseDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(FoodSuccessResponseDTO.class).getSerialVersionUID();
	public static final String TAG = "FoodSuccessResponseDTO";
	public static final String EVENT_ID = TAG;

	/**
	 * A primitive long, so it reads 0 when the response does not set it.
	 */
	public long SyncDateTime;
	/** <code>List<FoodItemDTO></code> */
	public IWDObjectList FoodItemList;
	/** <code>List<MealDTO></code> */
	public IWDObjectList MealList;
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
