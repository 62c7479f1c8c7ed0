/*
 * A sync request carrying a list of LatestResourceModifiedTimeStampDTO entries in an untyped
 * IWDObjectList, plus a CRUDOperation tag.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class SyncResourceAttributesRequestDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(SyncResourceAttributesRequestDTO.class).getSerialVersionUID();
	public static final String TAG = "SyncResourceAttributesRequestDTO";
	/**
	 * Equal to the simple class name; GetClassName yields the same text unless it is called on a
	 * subclass.
	 */
	public static final String EVENT_ID = TAG;

	/** <code>List<LatestResourceModifiedTimeStampDTO></code> */
	public IWDObjectList LatestResourceModifiedTimeStampList;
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
