/*
 * Output of RewardsUIDataProvider.GetUIData for the rewards screen: lifetime and today's points,
 * the matched tier's id and bounds, and the minimum points of the first and last tiers.
 */
package com.selritra.domain.diabetes.rewards.model;

/**
 * This stores all the data required for the UI View.
 * 
 *
 */

public class RewardsUIDataModel  
{
	private long 				lifeTimePoints;
	private long 				todayEarnedPoints;
	private long 				currentLevelMinTierPoint;
	private long 				currentLevelMaxTierPoint;
	/**
	 * 0 means no tier was matched, and GetUIData relies on that default to apply its
	 * above-the-top-tier fallback.
	 */
	private int 				currentPointTierLevelId;
	/**
	 * Filled from the last tier's minimum points, and only when two or more tiers exist.
	 */
	private long 				maxPointTierLevel;
	private long 				minPointTierLevel;
	
	public RewardsUIDataModel()
	{

	}

	public long getCurrentLevelMaxTierPoint() { return currentLevelMaxTierPoint; }
	public long getCurrentLevelMinTierPoint() { return currentLevelMinTierPoint; }
	public int 	getCurrentPointTierLevelId() { return currentPointTierLevelId; }
	public long getLifeTimePoints() { return lifeTimePoints; }
	public long getMaxPointTierLevel() { return maxPointTierLevel; }
	/**
	 * The accessors for minPointTierLevel are spelled getMinPointTireLevel and
	 * setMinPointTireLevel.
	 */
	public long getMinPointTireLevel() { return minPointTierLevel; }
	public long getTodayEarnedPoints() { return todayEarnedPoints; }

	
	public void setCurrentLevelMaxTierPoint(long currentLevelMaxTierPoint) { this.currentLevelMaxTierPoint = currentLevelMaxTierPoint; }
	public void setCurrentLevelMinTierPoint(long currentLevelMinTierPoint) { this.currentLevelMinTierPoint = currentLevelMinTierPoint; }
	public void setCurrentPointTierLevelId(int currentPointTierLevelId) { this.currentPointTierLevelId = currentPointTierLevelId; }
	public void setLifeTimePoints(long lifeTimePoints) { this.lifeTimePoints = lifeTimePoints; }
	public void setMaxPointTierLevel(long maxPointTierLevel) { this.maxPointTierLevel = maxPointTierLevel; }
	public void setMinPointTireLevel(long minPointTireLevel) { this.minPointTierLevel = minPointTireLevel; }
	public void setTodayEarnedPoints(long todayEarnedPoints) { this.todayEarnedPoints = todayEarnedPoints; }

	

}
