/*
 * Wraps a single DateTimeInfoDTO observation time as a DataObject and overrides only GetClassName
 * and GetEventId. It declares no clone, equals or hashCode, so those come from DataObject or
 * Object.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

public class CarbInsightRequestDTO extends DataObject {

	private static final long serialVersionUID = ObjectStreamClass.lookup(
			CarbInsightRequestDTO.class).getSerialVersionUID();

	public static final String EVENT_ID = "CarbInsightRequestDTO";
	public static final String TAG = "CarbInsightRequestDTO";

	/**
	 * Null until assigned.
	 */
	public DateTimeInfoDTO      ObservationDateTime;
	public String CRUDOperation = "U";

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

}
