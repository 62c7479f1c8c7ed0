/*
 * Associates one ObservationId with its list of unit-of-measure entries, plus a CRUDOperation tag.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class UnitsLookUpDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(UnitsLookUpDTO.class).getSerialVersionUID();
	public static final String TAG = "UnitsLookUpDTO";
	public static final String EVENT_ID = TAG;

	/**
	 * The list beside it is untyped, so readers must cast each item to UomDTO, as SmokeDTO's clone
	 * does.
	 */
	public int ObservationId;
	/** <code>List<UomDTO></code> */
	public IWDObjectList UomList;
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
