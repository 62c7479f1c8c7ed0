/*
 * Lookup payload keyed by an int ObservationID and holding a TargetItemList whose element type
 * this class leaves undeclared.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ObservationTargetLookUpDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(ObservationTargetLookUpDTO.class).getSerialVersionUID();
	public static final String TAG = "ObservationTargetLookUpDTO";
	public static final String EVENT_ID = TAG;

	/**
	 * A plain int with no range check here.
	 */
	public int ObservationID;
	public IWDObjectList TargetItemList;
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
