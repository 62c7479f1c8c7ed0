/*
 * Groups one week's meal plan: an entry id, a list of day items, the week's start and end times,
 * an entry time, a status and time zone data, marked for sync with a CRUD code. Two sets of int
 * constants give the allowed status codes and meal entry type codes. Unlike its siblings, the
 * class adds no clone, equals or hashCode of its own.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class MealPlanEntryDTO  extends DataObject {

	public static final String EVENT_ID = "MealPlanEntryDTO";
	public static final String TAG = "MealPlanEntryDTO";
	private static final long serialVersionUID = ObjectStreamClass.lookup(MealPlanEntryDTO.class).getSerialVersionUID();
	// Fields...
	
	public String CRUDOperation="U";
	
	public String EntryId;
	
	/**
	 * Held by reference; this class neither copies nor checks the list.
	 */
	public IWDObjectList MealPlanDayItemList;
	
	public long WeekStartDateInMillis;
	
	public long  WeekEndDateInMillis;
	
	public int StatusId;
	
	public long EntryDateTimeInMillis;
	
	public int EntrySourceId;
	
	public int TimezoneOffset ;
	
	public String Timezone;
	
	/**
	 * Marked transient, so Java serialization skips it and a deserialized instance reads 0 here.
	 */
	public transient long SyncDateTime ;
	
	/**
	 * Status codes that StatusId is expected to hold.
	 */
	public static final int STATUS_MEALPLAN_ACTIVE = 1;	
	public static final int STATUS_MEALPLAN_UDATE = 2;	
	public static final int STATUS_MEALPLAN_DELETE = 3;	
	public static final int STATUS_MEALPLAN_END = 4;	
	
	

	/**
	 * Meal entry type codes, stored as plain ints.
	 */
	public static final int MEALENTRYTYPE_RECEPIE = 1;	
	public static final int MEALENTRYTYPE_CUSTOMFOOD = 2;	
	public static final int MEALENTRYTYPE_FATSECRET = 3;	
	public static final int MEALENTRYTYPE_BARCODE = 4;	
	public static final int MEALENTRYTYPE_CUSTOM_RECIPE = 5;	
	public static final int MEALENTRYTYPE_CALORIEMAMA = 6;	
			
	@Override
	public String GetClassName() {
		// Reports the runtime simple class name, so a subclass reports its own.
		return this.getClass().getSimpleName();
	}
	
	@Override
	public String GetEventId()	{
		return EVENT_ID;	
	}
	
	
}
