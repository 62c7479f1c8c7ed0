/*
 * Response payload holding one LaunchUrl string and the CRUDOperation marker, which starts at "U".
 * It reports its simple class name and a fixed event id equal to TAG.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class MealPlanGroceryShopOnlineResponseDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(MealPlanGroceryShopOnlineResponseDTO.class).getSerialVersionUID();
	public static final String TAG = "MealPlanGroceryShopOnlineResponseDTO";
	public static final String EVENT_ID = TAG;

	public String LaunchUrl;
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
