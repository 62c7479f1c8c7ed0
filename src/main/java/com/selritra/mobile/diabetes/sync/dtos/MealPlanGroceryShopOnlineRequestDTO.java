/*
 * Request payload carrying ingredient names as a single string next to an untyped list of
 * ingredient items. The two fields are set independently of each other.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class MealPlanGroceryShopOnlineRequestDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(MealPlanGroceryShopOnlineRequestDTO.class).getSerialVersionUID();
	public static final String TAG = "MealPlanGroceryShopOnlineRequestDTO";
	public static final String EVENT_ID = TAG;

	public String IngredientNamesInString;
	/** <code>List<MealPlanShopOnlineIngredientItemDTO></code> */
	public IWDObjectList IngredientItemList;
	/**
	 * Each new instance sets this to "U".
	 */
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
