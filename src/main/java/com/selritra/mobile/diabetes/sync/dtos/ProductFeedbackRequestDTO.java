/*
 * Request payload with an int Subject code, a message string and an email string.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ProductFeedbackRequestDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(ProductFeedbackRequestDTO.class).getSerialVersionUID();
	public static final String TAG = "ProductFeedbackRequestDTO";
	public static final String EVENT_ID = TAG;

	/**
	 * An int code that is not checked against any lookup in this class.
	 */
	public int Subject;
	public String Message;
	public String EmailId;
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
