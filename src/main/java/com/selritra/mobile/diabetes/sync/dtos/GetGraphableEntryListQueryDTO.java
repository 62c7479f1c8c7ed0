/*
 * Describes one graphable entry query result: entry id, blood-glucose value, activity type, meal
 * entry type and an observation time object. It also carries the "U" operation code and a fixed
 * event id.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

public class GetGraphableEntryListQueryDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(GetGraphableEntryListQueryDTO.class).getSerialVersionUID();
	public static final String TAG = "GetGraphableEntryListQueryDTO";
	public static final String EVENT_ID = TAG;

	public String EntryId;
	public double BGValue;
	public int ActivityTypeId;
	public String MealEntryType;
	/**
	 * A nested object held by reference and null until assigned; numeric fields instead default to
	 * 0.
	 */
	public DateTimeInfoDTO ObservationDateTime;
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
