/*
 * Response payload wrapping a list of provider request detail records, plus the CRUDOperation
 * marker.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class OTCToRxProviderRequestDetailResponseDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(OTCToRxProviderRequestDetailResponseDTO.class).getSerialVersionUID();
	public static final String TAG = "OTCToRxProviderRequestDetailResponseDTO";
	public static final String EVENT_ID = TAG;

	/** <code>List<OTCToRxProviderRequestDetailDTO></code> */
	public IWDObjectList OTCToRxProviderRequestDetailList;
	public String CRUDOperation = "U";

	@Override
	public String GetClassName()
	{
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId()
	{
		// Equal to TAG and fixed per class, whatever the runtime subclass is.
		return EVENT_ID;
	}
}
