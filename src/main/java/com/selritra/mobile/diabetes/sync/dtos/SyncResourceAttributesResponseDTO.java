/*
 * A response holding a SyncDateTime long and a list of learning library resource entries, with a
 * CRUDOperation tag.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class SyncResourceAttributesResponseDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(SyncResourceAttributesResponseDTO.class).getSerialVersionUID();
	public static final String TAG = "SyncResourceAttributesResponseDTO";
	public static final String EVENT_ID = TAG;

	/**
	 * A long, wide enough for millisecond time values that an int cannot hold; it is 0 by Java
	 * default when never assigned.
	 */
	public long SyncDateTime;
	/** <code>List<LearningLibraryResourcesDTO></code> */
	public IWDObjectList LearningLibraryResourcesList;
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
