/*
 * Carries a single integer flag for feeling-entry inactivity, plus the class name and event id
 * lookups that the DataObject contract requires.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class FeelingEntryInactivityResponseDTO extends DataObject {
	private static final long serialVersionUID = ObjectStreamClass.lookup(
			FeelingEntryInactivityResponseDTO.class).getSerialVersionUID();

	// --------- Start : Constants
	public static final String EVENT_ID = "FeelingEntryInactivityResponseDTO";
	public static final String TAG = EVENT_ID;

	/**
	 * Allowed codes for IndicateUserForInactivity. False is 2 rather than 0, so an unset field,
	 * which reads 0, is neither true nor false.
	 */
	public static final int INDICATE_USER_FOR_INACTIVITY_TRUE = 1;
	public static final int INDICATE_USER_FOR_INACTIVITY_FALSE = 2;
	// --------- End : Constants

	// --------- Start : Fields
	public int IndicateUserForInactivity;
	// --------- End : Fields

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
