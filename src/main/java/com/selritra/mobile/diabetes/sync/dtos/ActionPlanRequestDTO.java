/*
 * Request record carrying a single integer action plan ID, tagged with its event ID for the
 * framework.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ActionPlanRequestDTO extends  DataObject {
	public static final String TAG =  "ActionPlanRequestDTO";
	public static final String EVENT_ID = "ActionPlanRequestDTO";
	private static final long serialVersionUID = ObjectStreamClass.lookup(ActionPlanRequestDTO.class).getSerialVersionUID();
	/**
	 * Unlike the String ActionPlanID in the other records, this one is an int.
	 */
	public int ActionPlanID;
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
