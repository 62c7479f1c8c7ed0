/*
 * One blood glucose validation range: an int Type with lower and upper double limits. The class
 * keeps no order between the two limits, so readers must not assume LowerLimit is below
 * UpperLimit.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class BGValidationRangeLookUpDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(BGValidationRangeLookUpDTO.class).getSerialVersionUID();
	public static final String TAG = "BGValidationRangeLookUpDTO";
	public static final String EVENT_ID = TAG;

	public int Type;
	public double UpperLimit;
	public double LowerLimit;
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
