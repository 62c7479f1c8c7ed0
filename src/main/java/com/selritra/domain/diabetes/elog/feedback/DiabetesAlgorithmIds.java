/*
 * Defines the integer algorithm ids that BloodGlucoseFeedback's section lists return and
 * DiabetesAlgorithmFactory switches on, so both sides must use the same values.
 */
package com.selritra.domain.diabetes.elog.feedback;

public class DiabetesAlgorithmIds
{
	/**
	 * The ids -1, 16 and 17 do not appear in BloodGlucoseFeedback's section lists.
	 */
	public static final int NULL_ALGO				   		= -1;
	public static final int CRITICAL_LOW_AND_LOW_ALGO 		= 1;
	public static final int SINGLE_MESSAGE_ALGO 	  		= 3;
	public static final int VERY_HIGH_ALGO 			  		= 4;
	public static final int CRITICAL_HIGH_ALGO 		  		= 6;
	public static final int BG_EXERCISE_ALGO 		  		= 15;
	public static final int EXERCISE_ACTIVITY_ALGO 	  		= 16;
	public static final int ACTIVITY_TYPE_SELECTION_ALGO 	= 17;
	
	/**
	 * Ids 7-14 are the recheck algorithms, four for each recheck kind, filling the gap between 6
	 * and 15.
	 */
	public static final int HYPERRECHECK_CRITICAL_LOW_AND_LOW_ALGO = 7;
	public static final int HYPERRECHECK_NORMAL_ALGO = 8;
	public static final int HYPERRECHECK_VERYHIGH_ALGO = 9;
	public static final int HYPERRECHECK_CRITICAL_HIGH_ALGO = 10;
	public static final int HYPORECHECK_COMMON_LOW_ALGO = 11;
	public static final int HYPORECHECK_NORMAL_ALGO = 12;
	public static final int HYPORECHECK_VERYHIGH_ALGO = 13;
	public static final int HYPORECHECK_CRITICAL_HIGH_ALGO = 14;
}
