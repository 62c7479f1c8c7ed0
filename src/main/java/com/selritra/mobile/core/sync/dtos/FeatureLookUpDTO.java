package com.selritra.mobile.core.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

/**
 * One entry of the feature list that the XML look-up sync stores.
 */
public class FeatureLookUpDTO extends DataObject {

	private static final long serialVersionUID = 1L;

	public static final String EVENT_ID = "FeatureLookUpDTO";

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}
}
