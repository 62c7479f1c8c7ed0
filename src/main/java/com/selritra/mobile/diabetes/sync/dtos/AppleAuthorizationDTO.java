/*
 * Carries an Apple sign-in authorization: encoded user info, an exchange token and two int flags,
 * Islinked and Isregistered, which default to 0 and get no range check here.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class AppleAuthorizationDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(AppleAuthorizationDTO.class).getSerialVersionUID();
	public static final String TAG = "AppleAuthorizationDTO";
	public static final String EVENT_ID = TAG;

	public String EncodedUserinfo;
	public int Islinked;
	public int Isregistered;
	public String exchangeToken;
	/**
	 * Starts at "U" in each new instance.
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
