/*
 * Payload for one provider request record: the provider's first and last names, a fax number, an
 * int status and a send time in milliseconds, plus three transient display strings.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class OTCToRxProviderRequestDetailDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(OTCToRxProviderRequestDetailDTO.class).getSerialVersionUID();
	public static final String TAG = "OTCToRxProviderRequestDetailDTO";
	public static final String EVENT_ID = TAG;

	public String ProviderFirstName;
	public String ProviderLastName;
	public String FaxNumber;
	public int Status;
	public long FaxSentUnixTimestampInMillis;
	/**
	 * These three display strings are transient, so Java serialization skips them and a
	 * deserialized copy holds null in each.
	 */
	public transient String DisplayName;
	public transient String DisplaySentDate;
	public transient String DisplayStatus;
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
