/*
 * Describes one reward rule: its id, name and description, the points it grants, an occurrence
 * type and limit, a consecutive-day count, a target and an applicability flag.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class RewardRulesLookUpDTO extends DataObject
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(RewardRulesLookUpDTO.class).getSerialVersionUID();
	public static final String TAG = "RewardRulesLookUpDTO";
	public static final String EVENT_ID = TAG;

	public int RuleId;
	public String RuleName;
	public String RuleDescription;
	public int RewardPoints;
	public int OccuranceType;
	public int OccuranceLimit;
	public int ConsecutiveDays;
	/**
	 * TargetValue and IsRuleApplicable are strings, not numbers or booleans, so any parsing is
	 * left to whoever reads them.
	 */
	public String TargetValue;
	public String IsRuleApplicable;
	public String CRUDOperation = "U";

	@Override
	public String GetClassName()
	{
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId()
	{
		return EVENT_ID;
	}
}
