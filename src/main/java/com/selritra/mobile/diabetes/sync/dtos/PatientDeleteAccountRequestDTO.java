/*
 * Request payload carrying a user name, a password, an int entry source id and a DateTimeInfoDTO
 * for the observation time.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

public class PatientDeleteAccountRequestDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(PatientDeleteAccountRequestDTO.class).getSerialVersionUID();
	public static final String TAG = "PatientDeleteAccountRequestDTO";
	public static final String EVENT_ID = TAG;

	public String UserName;
	public String Password;
	public int EntrySourceID;
	/**
	 * A nested DTO reference that stays null until it is set.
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
