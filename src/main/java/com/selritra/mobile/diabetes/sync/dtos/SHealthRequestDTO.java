/*
 * A request DataObject bundling height and weight lists, each an untyped IWDObjectList, with a
 * CRUDOperation tag.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class SHealthRequestDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(SHealthRequestDTO.class).getSerialVersionUID();
	public static final String TAG = "SHealthRequestDTO";
	/**
	 * GetEventId returns this constant; it matches the simple class name, which GetClassName
	 * computes at runtime instead.
	 */
	public static final String EVENT_ID = TAG;

	/** <code>List<HeightDTO></code> */
	public IWDObjectList HeightList;
	/** <code>List<WeightDTO></code> */
	public IWDObjectList WeightList;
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
