/*
 * Request record naming a progress entry by its entry ID, plan ID and pattern ID, tagged with its
 * event ID for the framework.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ActionProgressRequestDTO extends  DataObject {
	public static final String TAG =  "ActionProgressRequestDTO";
	public static final String EVENT_ID = "ActionProgressRequestDTO";
	private static final long serialVersionUID = ObjectStreamClass.lookup(ActionProgressRequestDTO.class).getSerialVersionUID();
	public String ActionPlanEntryID;
	public String ActionPlanID;
	/**
	 * Integer code, unlike the two String IDs above it.
	 */
	public int PatternID;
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
