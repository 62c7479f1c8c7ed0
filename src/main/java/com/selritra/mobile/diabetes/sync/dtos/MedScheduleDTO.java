/*
 * Payload holding an int view mode and a list of medication occurrences whose element type is not
 * declared in this class.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class MedScheduleDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(MedScheduleDTO.class).getSerialVersionUID();
	public static final String TAG = "MedScheduleDTO";
	public static final String EVENT_ID = TAG;

	/**
	 * A plain int with no range check here.
	 */
	public int MedicationViewMode;
	public IWDObjectList MedOccurrenceList;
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
