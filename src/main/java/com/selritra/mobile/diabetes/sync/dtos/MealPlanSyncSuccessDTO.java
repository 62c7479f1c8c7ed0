/*
 * Payload holding a sync time as a long and two separate untyped lists, one of meal-plan entries
 * and one of meal-plan foods.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class MealPlanSyncSuccessDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(MealPlanSyncSuccessDTO.class).getSerialVersionUID();
	public static final String TAG = "MealPlanSyncSuccessDTO";
	public static final String EVENT_ID = TAG;

	public long SyncDateTime;
	/** <code>List<MealPlanEntryDTO></code> */
	public IWDObjectList MealPlanEntry;
	/** <code>List<MealPlanFoodDTO></code> */
	public IWDObjectList MealPlanFood;
	public String CRUDOperation = "U";

	@Override
	public String GetClassName()
	{
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId()
	{
		// Returns TAG, while GetClassName reads the runtime class, so the two values differ only
		// for a subclass.
		return EVENT_ID;
	}
}
