/*
 * Request payload with no data fields of its own: it adds only the CRUDOperation marker to
 * DataObject.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class PatientConsentRequestDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(PatientConsentRequestDTO.class).getSerialVersionUID();
	public static final String TAG = "PatientConsentRequestDTO";
	public static final String EVENT_ID = TAG;

	/**
	 * Set to "U" on each new instance.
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
