/*
 * Carries one username for a username-exists request, with the "U" operation code and a fixed
 * event id.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class IsUsernameExistRequestDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(IsUsernameExistRequestDTO.class).getSerialVersionUID();
	public static final String TAG = "IsUsernameExistRequestDTO";
	public static final String EVENT_ID = TAG;

	/**
	 * Sent as given; this class does not trim it or check it for null.
	 */
	public String Username;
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
