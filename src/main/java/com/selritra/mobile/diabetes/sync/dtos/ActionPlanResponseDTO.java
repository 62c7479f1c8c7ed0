/*
 * Response record wrapping a framework list of action plans, tagged with its event ID so the
 * framework can recognise it.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ActionPlanResponseDTO extends  DataObject {
	public static final String TAG =  "ActionPlanResponseDTO";
	public static final String EVENT_ID = "ActionPlanResponseDTO";
	private static final long serialVersionUID = ObjectStreamClass.lookup(ActionPlanResponseDTO.class).getSerialVersionUID();
	/**
	 * Null until filled; holds the plan records as a framework list.
	 */
	public IWDObjectList ActionPlanList;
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
