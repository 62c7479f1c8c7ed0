/*
 * Lookup payload pairing an int ReasonId with its ReasonText, plus the CRUDOperation marker.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class MedicationTakenReasonLookUpDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(MedicationTakenReasonLookUpDTO.class).getSerialVersionUID();
	public static final String TAG = "MedicationTakenReasonLookUpDTO";
	public static final String EVENT_ID = TAG;

	/**
	 * No uniqueness or range check is applied to ReasonId in this class.
	 */
	public int ReasonId;
	public String ReasonText;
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
