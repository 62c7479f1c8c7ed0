/*
 * Bundles a meal plan goal save request: a plan type code, an entry date-time held as a
 * DateTimeInfoDTO, a list of goal items and a list of goal reminders. It declares no clone,
 * equality or hashing of its own.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

public class MealPlanGoalSaveRequestDTO  extends DataObject {

	public static final String EVENT_ID = "MealPlanGoalSaveRequestDTO";
	public static final String TAG = "MealPlanGoalSaveRequestDTO";
	private static final long serialVersionUID = ObjectStreamClass.lookup(MealPlanGoalSaveRequestDTO.class)
			.getSerialVersionUID();
	// Fields...
	
	public String CRUDOperation="U";
	
	public int MealPlanType;
	
	public DateTimeInfoDTO EntryDateTime;
	
	/**
	 * The list is kept by reference, and this class does not check its contents.
	 */
	public IWDObjectList MealPlanGoalItemList;
	
	public IWDObjectList GoalReminderList;	
	
	
	
	@Override
	public String GetClassName() {
		// Returns the runtime simple class name, so a subclass reports its own.
		return this.getClass().getSimpleName();
	}
	
	@Override
	public String GetEventId()	{
		return EVENT_ID;	
	}
	
	
}
