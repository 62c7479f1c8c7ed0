/*
 * Describes one action plan for the sync layer: its ID, title, message, image name and a nested
 * IWDObjectList of steps, tagged with the event ID the framework uses to recognise it.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ActionPlanDTO extends DataObject {
	public static final String TAG = "ActionPlanDTO";
	public static final String EVENT_ID = "ActionPlanDTO";
	private static final long serialVersionUID = ObjectStreamClass.lookup(ActionPlanDTO.class).getSerialVersionUID();
	public String ActionPlanID;
	public String Title;
	public String Message;
	public String Image;
	/**
	 * Framework list of step records; left null until filled.
	 */
	public IWDObjectList ActionStepList;
	/**
	 * Integer plan-type codes published for callers; this class stores none of them itself.
	 */
	public static final int ACTION_PLAN_PROBLEM_SOLVING = 1;
	public static final int ACTION_PLAN_GETTING_BACK_IN_THE_GAME = 2;
	public static final int ACTION_PLAN_SOCIAL_SKILLS = 3;
	public static final int ACTION_PLAN_CHANGING_ASSUMPTIONS = 4;
	public static final int ACTION_PLAN_ANXIETY_REDUCTION = 5;
	public static final int ACTION_PLAN_SLEEP_ISSUES = 6;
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
