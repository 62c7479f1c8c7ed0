/*
 * A data object carrying a single int consent status. The two constants give the codes 1 for agree
 * and 2 for disagree.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class AcceptConsentRequestDTO extends DataObject {

	private static final long serialVersionUID = ObjectStreamClass
			.lookup(AcceptConsentRequestDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = "AcceptConsentRequestDTO";
	public static final String TAG = "AcceptConsentRequestDTO";

	public static final int ACCEPT_CONSENT_STATUS_AGREE = 1;
	public static final int ACCEPT_CONSENT_STATUS_DISAGREE = 2;

	/**
	 * Starts as "U" on every instance.
	 */
	public String CRUDOperation = "U";

	// fields
	public int ConsentStatus;

	@Override
	public String GetClassName() {
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}
}
