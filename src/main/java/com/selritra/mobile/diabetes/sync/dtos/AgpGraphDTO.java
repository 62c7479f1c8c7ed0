/*
 * Wraps an AGP graph as a list of percentile lines in one DataObject; the list is a public field
 * that stays null until a caller assigns it.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class AgpGraphDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(AgpGraphDTO.class).getSerialVersionUID();
	public static final String TAG = "AgpGraphDTO";
	public static final String EVENT_ID = TAG;

	/** <code>List<AgpPercentileLineDTO></code> */
	public IWDObjectList agpPercentileLineList;
	/**
	 * Starts at "U" for each new instance.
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
