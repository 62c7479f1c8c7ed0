/*
 * Returns the outcome of saving health information: a type number, two history lists and a
 * LifeStyleDTO. It also carries the "U" operation code and a fixed event id.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class HealthInfoSaveResponseDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(HealthInfoSaveResponseDTO.class).getSerialVersionUID();
	public static final String TAG = "HealthInfoSaveResponseDTO";
	public static final String EVENT_ID = TAG;

	/**
	 * A primitive int, so it reads 0 when not set, unlike the lists and LifeStyle, which read
	 * null.
	 */
	public int MHIType;
	/** <code>List<ClinicalResultHistoryDTO></code> */
	public IWDObjectList ClinicalResultHistoryDTOList;
	/** <code>List<PreventiveHealthHistoryDTO></code> */
	public IWDObjectList PreventiveHealthHistoryDTOList;
	public LifeStyleDTO LifeStyle;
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
