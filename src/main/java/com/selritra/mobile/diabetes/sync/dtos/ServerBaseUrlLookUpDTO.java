/*
 * Carries a single base URL string and a CRUDOperation tag, with no checking of the URL's form.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ServerBaseUrlLookUpDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(ServerBaseUrlLookUpDTO.class).getSerialVersionUID();
	public static final String TAG = "ServerBaseUrlLookUpDTO";
	public static final String EVENT_ID = TAG;

	/**
	 * Stored exactly as received; it is null when never assigned.
	 */
	public String BaseUrl;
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
