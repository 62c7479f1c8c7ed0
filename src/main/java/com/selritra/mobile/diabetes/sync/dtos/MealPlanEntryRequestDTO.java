/*
 * Request payload pairing one MealPlanEntryDTO with an untyped list of meal-plan foods. It defines
 * no clone, equals or hashCode of its own, so any copying or comparison behaviour is inherited.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class MealPlanEntryRequestDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(MealPlanEntryRequestDTO.class).getSerialVersionUID();
	public static final String TAG = "MealPlanEntryRequestDTO";
	public static final String EVENT_ID = TAG;

	public MealPlanEntryDTO MealPlanEntry;
	/** <code>List<MealPlanFoodDTO></code> */
	public IWDObjectList MealPlanFoodList;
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
