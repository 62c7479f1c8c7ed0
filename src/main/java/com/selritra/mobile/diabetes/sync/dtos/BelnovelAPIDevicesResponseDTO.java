/*
 * Sync data object that carries a list of sources in BelnovelAPISourceList and a CRUDOperation
 * code that defaults to "U". It reports its simple class name and uses TAG as its fixed event ID.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class BelnovelAPIDevicesResponseDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(BelnovelAPIDevicesResponseDTO.class).getSerialVersionUID();
	public static final String TAG = "BelnovelAPIDevicesResponseDTO";
	public static final String EVENT_ID = TAG;

	public IWDObjectList BelnovelAPISourceList;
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
