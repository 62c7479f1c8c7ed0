/*
 * Wraps a list of feeling entries in one response object and supplies only the class name and
 * event id that DataObject requires; it defines no clone, equals or hashCode of its own.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class FeelingEntryResponseDTO extends DataObject {
	private static final long serialVersionUID = ObjectStreamClass.lookup(
			FeelingEntryResponseDTO.class).getSerialVersionUID();

	// --------- Start : Constants
	public static final String EVENT_ID = "FeelingEntryResponseDTO";
	public static final String TAG = EVENT_ID;
	// --------- End : Constants

	// --------- Start : Fields
	public IWDObjectList FeelingEntryList;
	// --------- End : Fields

	public String CRUDOperation = "U";

	/**
	 * Returns the simple name of the runtime class, so a subclass reports its own name while
	 * GetEventId stays fixed.
	 */
	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}
}
