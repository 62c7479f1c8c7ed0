/*
 * Request record for saving progress on an action plan step, carrying the entry and plan IDs,
 * position in the plan, time zone data, status and activation time, plus int code constants for
 * status and activation.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ActionPlanProgressEntryRequestDTO extends  DataObject {
	public static final String TAG =  "ActionPlanProgressEntryRequestDTO";
	public static final String EVENT_ID = "ActionPlanProgressEntryRequestDTO";
	private static final long serialVersionUID = ObjectStreamClass.lookup(ActionPlanProgressEntryRequestDTO.class).getSerialVersionUID();
	
	public String ActionPlanEntryID;
	public String ActionPlanID;
	public int PatternID;
	public int  StepID;
	public int  PageNumber;
	public String TimeZoneID;
	public int TimeZoneOffset;
	public int StatusID;
	/**
	 * Held as an int code rather than a boolean.
	 */
	public int IsStepCompleted;
	public long ActivateActionPlanDateTime;
	public String CRUDOperation = "U";
	
	/**
	 * Codes meant for StatusID.
	 */
	public static final int ACTION_PLAN_STATUS_FINAL = 1;
	public static final int ACTION_PLAN_STATUS_REVISED= 2;
	public static final int ACTION_PLAN_STATUS_DELETED = 3;
	
	/**
	 * Codes for activation, using 1 and 2 rather than 1 and 0.
	 */
	public static final int ACTIVATE_ACTION_PLAN_TRUE = 1;
	public static final int ACTIVATE_ACTION_PLAN_FALSE = 2;

	@Override
	public String GetClassName() {
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

}
