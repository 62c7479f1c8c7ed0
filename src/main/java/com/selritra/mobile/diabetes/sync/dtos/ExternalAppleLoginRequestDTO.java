/*
 * Holds an identity-token string and a nested AppleUserNameDTO for a login request, plus an
 * operation code that starts as "U". The getters return the runtime simple class name and the
 * fixed event id.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ExternalAppleLoginRequestDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(ExternalAppleLoginRequestDTO.class).getSerialVersionUID();
	public static final String TAG = "ExternalAppleLoginRequestDTO";
	public static final String EVENT_ID = TAG;

	public String id_token;
	/**
	 * Held by reference only; this class neither copies nor checks it, so it may be null.
	 */
	public AppleUserNameDTO userInfo;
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
