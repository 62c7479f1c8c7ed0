/*
 * Public-field record of one points award: the points, the category, challenge and rule ids, and
 * the user's entry time, named by TAG.
 */
package com.selritra.domain.diabetes.rewards.model;

import com.selritra.framework.IWDObject;

public class RewardPointsDetail  implements IWDObject
{
	public final static String 		TAG = "RewardPointsDetail";		
	public  int 			RewardPoints;
	public  int      		CategoryID;		
	public  int      		ChallengeID; 
	public  int      		RuleID; 
	public  DateTimeInfo    UserEntryDateTime;  

	@Override
	public String GetClassName() {
		return TAG;
	}
}
