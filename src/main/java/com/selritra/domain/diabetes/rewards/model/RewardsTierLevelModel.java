/*
 * One rewards tier: a level id and the minimum and maximum lifetime points it spans.
 * RewardsUIDataProvider treats both bounds as inclusive and takes the first tier in list order
 * whose range holds the total.
 */
package com.selritra.domain.diabetes.rewards.model;

import com.selritra.framework.IWDObject;

/**
 * This is used as wrapper class while passing rewards tier level information.
 * 
 * 
 */
public class RewardsTierLevelModel  implements IWDObject
{
    public static final String TAG = "RewardsTierLevelModel"; 
    private int levelId;
    private long minPoints;
    private long maxPoints;
    
    /**
     * Arguments come in the order level id, minimum, maximum.
     */
    public RewardsTierLevelModel(int levelId,long minPoints, long maxPoints)
    {      
    	this.levelId = levelId;
        this.maxPoints = maxPoints;        
        this.minPoints = minPoints;     
    }
    

	public String GetClassName() { return TAG; }
	
	public int getLevelId() { return this.levelId; }
	public long getMaxPoints() { return this.maxPoints; }
	public long getMinPoints() { return this.minPoints; }
	
	public void setLevelId(int levelId) { this.levelId = levelId; }
	public void setMaxPoints(long maxPoints) { this.maxPoints = maxPoints; }
	public void setMinPoints(long minPoints) { this.minPoints = minPoints; }


}
