/*
 * Sync data object for a login request: a UserName plus a nested ChangePasswordDetailsDTO that
 * carries the password. CRUDOperation defaults to "U". The object reports its simple class name
 * and uses TAG as its event ID.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class CreateLoginForExternalUserDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(CreateLoginForExternalUserDTO.class).getSerialVersionUID();
	public static final String TAG = "CreateLoginForExternalUserDTO";
	public static final String EVENT_ID = TAG;

	public String UserName;
	public ChangePasswordDetailsDTO PasswordDetailsDTO;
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
