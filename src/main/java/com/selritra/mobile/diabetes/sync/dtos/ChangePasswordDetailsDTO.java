/*
 * Sync data object that holds a single NewPassword string and a CRUDOperation code defaulting to
 * "U". CreateLoginForExternalUserDTO nests it, and it reports its simple class name and uses TAG
 * as its event ID.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ChangePasswordDetailsDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(ChangePasswordDetailsDTO.class).getSerialVersionUID();
	public static final String TAG = "ChangePasswordDetailsDTO";
	public static final String EVENT_ID = TAG;

	public String NewPassword;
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
