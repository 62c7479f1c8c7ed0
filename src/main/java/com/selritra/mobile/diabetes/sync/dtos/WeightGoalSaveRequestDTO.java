/*
 * Carries the fields of a weight-goal save request: the goal in pounds, a goal type, an entry
 * time, a yes/no code and two object lists. It overrides only GetClassName and GetEventId and has
 * no clone or equals of its own.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.IWDObjectList;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

public class WeightGoalSaveRequestDTO extends DataObject
{
	public static final String TAG = "WeightGoalSaveRequestDTO";
	public static final String EVENT_ID = TAG;
	private static final long serialVersionUID = ObjectStreamClass.lookup(WeightGoalSaveRequestDTO.class).getSerialVersionUID();

	public String CRUDOperation = "U";
	
	/**
	 * Named codes for IsMaintainWeightAfterLooseWeightForDPP; the field's default value of 0
	 * matches neither.
	 */
	public static final int MAINTAIN_WEIGHT_GOAL_AFTER_LOOSE_WEIGHT_YES = 1;
	public static final int MAINTAIN_WEIGHT_GOAL_AFTER_LOOSE_WEIGHT_NO = 2;
	
	public double WeightGoalInPounds;
	public int GoalType;
	public DateTimeInfoDTO EntryDateTime;
	public int IsMaintainWeightAfterLooseWeightForDPP;
	public IWDObjectList QuestionAnswerUserInputList;
	public IWDObjectList GoalReminderList;
	
	@Override
	public String GetClassName()
	{
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() 
	{
		return EVENT_ID;
	}
}
