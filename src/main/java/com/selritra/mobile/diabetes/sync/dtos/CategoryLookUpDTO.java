/*
 * Sync data object that pairs an integer CategoryType with a DeviceList documented as holding
 * DeviceDTO items. CRUDOperation defaults to "U". The object reports its simple class name and
 * uses TAG as its event ID.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class CategoryLookUpDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(CategoryLookUpDTO.class).getSerialVersionUID();
	public static final String TAG = "CategoryLookUpDTO";
	public static final String EVENT_ID = TAG;

	public int CategoryType;
	/** <code>List<DeviceDTO></code> */
	public IWDObjectList DeviceList;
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
