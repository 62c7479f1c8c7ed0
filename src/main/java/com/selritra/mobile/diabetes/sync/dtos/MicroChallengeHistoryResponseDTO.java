/*
 * Carries the micro challenge history list as a DataObject. Its event id is the fixed tag, while
 * its class name comes from the runtime class.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

@SuppressWarnings("serial")
public class MicroChallengeHistoryResponseDTO extends DataObject {

	public static final String TAG = "MicroChallengeHistoryResponseDTO";
	private static final long serialVersionUID = ObjectStreamClass.lookup(
			MicroChallengeHistoryResponseDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = TAG;
	/**
	 * Typed by the interface, so any IWDObjectList implementation may be assigned; it stays null
	 * until set.
	 */
	public IWDObjectList MicroChallengeHistoryList;

	public String CRUDOperation = "U";

	@Override
	public String GetClassName() {
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}
}
