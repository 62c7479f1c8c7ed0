/*
 * Names the int ids of reward rules as compile-time constants rather than an enum, so any int can
 * still be passed where a rule id is expected. Static final int constants are inlined into the
 * code that uses them, so changing a value here takes effect only after those callers are
 * recompiled.
 */
package com.selritra.domain.diabetes.rewards.model;

/**
 * It contains all the rule ids.
 * 
 * 
 */
public class RuleId 
{
	/**
	 * Values run from 1 to 31 and no two constants share a value, so each can be used as a switch
	 * case label.
	 */
	public static final int 	REWARD_RULES_BG_ENTRY  = 1;
	public static final int 	REWARD_RULES_MEDICATION_ENTRY  = 2;
	public static final int 	REWARD_RULES_MEAL_ENTRY  = 3;
	public static final int 	REWARD_RULES_ACTIVITY_ENTRY  = 4;
	public static final int 	REWARDS_RULES_ARTICLE_READ  = 5;
	public static final int 	REWARDS_RULES_VIDEO_WATCHED  = 6;
	public static final int 	REWARDS_RULES_COURSE_COMPLETION  = 7;
	public static final int 	REWARDS_RULES_SURVEY_COMPLETION  = 8;
	public static final int 	REWARD_RULES_SENT_SMART_VISIT_REPORT  = 9;
	public static final int 	REWARD_RULES_IMPORT_MEDICATION  = 10;
	public static final int 	REWARD_RULES_CONNECT_A_BG_METER  = 11;
	public static final int 	REWARD_RULES_CONNECT_AN_ACTIVITY_TRACKER  = 12;
	public static final int	  	REWARD_RULES_CONSECUTIVE_BG_ENTRY  = 13;
	public static final int		REWARD_RULES_CONSECUTIVE_MEAL_ENTRY  = 14;
	public static final int		REWARD_RULES_CONSECUTIVE_MEDICATION_ENTRY = 15;
	public static final int		REWARD_RULES_IN_TARGET_BG_ENTRY = 16;
	public static final int		REWARD_RULES_IN_TARGET_MEAL_ENTRY = 17;
	public static final int		REWARD_RULES_STEP_NUMBER_GREATER_THAN_PREVIOUS_ENTRY = 18;
	public static final int		REWARD_RULES_STEP_NUMBER_IS_GREATER_THAN_10000 = 19;
	public static final int		REWARD_RULES_WEIGHT_LOSS_ENTRY_GREATER_THAN_ZERO_POINT_FIVE_LB = 20;
	public static final int		REWARD_RULES_WEIGHT_ENTRY_5_PERCENT_LESS_THAN_THE_BASELINE = 21;
	public static final int		REWARD_RULES_IN_TARGET_BP_ENTRY = 22;
	/**
	 * Numbering jumps from 22 to 25; no constants are defined for 23 or 24.
	 */
	public static final int		REWARD_RULES_FRUIT_ENTRY = 25;
	public static final int		REWARD_RULES_CONSECUTIVE_FRUIT_ENTRY = 26;
	public static final int		REWARD_RULES_VEGETABLE_ENTRY = 27;
	public static final int		REWARD_RULES_CONSECUTIVE_VEGETABLE_ENTRY = 28;
	public static final int		REWARD_RULES_MICRO_CHALLENGE_COMPLETED = 29;
	public static final int		REWARD_RULES_CONNECT_AN_CGM = 30;
	public static final int     REWARD_RULES_THREE_DOSES_MEDICATION_ENTRY = 31;

}
