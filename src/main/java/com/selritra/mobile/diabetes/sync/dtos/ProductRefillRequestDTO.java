/*
 * Request payload with an int refill answer, the time it was answered as a long and a decline
 * reason string.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ProductRefillRequestDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(ProductRefillRequestDTO.class).getSerialVersionUID();
	public static final String TAG = "ProductRefillRequestDTO";
	public static final String EVENT_ID = TAG;

	public int RefillAnswer;
	public long RefillAnsweredDateTime;
	/**
	 * Stays null unless it is set.
	 */
	public String RefillDeclineReason;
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
