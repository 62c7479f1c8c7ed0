/*
 * Holds one patient's stored rewards state: the lifetime point total, several last-calculated and
 * latest-entry values kept as longs, and a points-changed flag. RewardsUIDataProvider reads only
 * the total, using it as lifetime points and to pick the tier.
 */
package com.selritra.domain.diabetes.rewards.model;

import com.selritra.framework.IWDObject;

/**
 * This holds the rewards data of a patient.
 * 
 * 
 */
public class RewardsDataModel implements IWDObject
{
    public final static String TAG = "RewardsDataModel"; 
    private long 	totalRewardPoints; 
    private long 	lastMealCalculatedDate;
    private long 	lastBGCalculatedDate;
    private long 	lastMedicationCalculatedDate;
    private long 	last4WeekMedicationCalculatedDate;
    private boolean pointsChanged;
    private long 	latestFruitEntryDate;
    private long 	latestVegetableEntryDate;
    
    /**
     * Sets nothing, so every long starts at 0 and pointsChanged at false. A fresh model's zero
     * total makes the provider log the silver event.
     */
    public RewardsDataModel()
    {
        
    }
    
	public String GetClassName() { return TAG; }
	
	public long getTotalRewardPoints() { return this.totalRewardPoints; }
	public long getLastMealCalculatedDate() { return this.lastMealCalculatedDate; }
	public long getLastBGCalculatedDate() { return this.lastBGCalculatedDate; }
	public long getLastMedicationCalculatedDate() { return this.lastMedicationCalculatedDate; }
	public long getLast4WeekMedicationCalculatedDate() { return this.last4WeekMedicationCalculatedDate; }
	public boolean isPointsChanged() { return pointsChanged; }
	public long getLatestFruitEntryDate() { return latestFruitEntryDate; }
	public long getLatestVegetableEntryDate() { return latestVegetableEntryDate; }
	
	public void setTotalRewardPoints(long totalRewardPoints) { this.totalRewardPoints = totalRewardPoints; }
	public void setLastMealCalculatedDate(long calculatedDate) { this.lastMealCalculatedDate = calculatedDate; }
	public void setLastBGCalculatedDate(long calculatedDate) { this.lastBGCalculatedDate = calculatedDate; }
	public void setLastMedicationCalculatedDate(long calculatedDate) { this.lastMedicationCalculatedDate = calculatedDate; }
	public void setLast4WeekMedicationCalculatedDate(long calculatedDate) { this.last4WeekMedicationCalculatedDate = calculatedDate; }
	public void setPointsChanged(boolean pointsChanged) { this.pointsChanged = pointsChanged; }
	/**
	 * The setters for the latest fruit and vegetable dates are named setLast..., while the getters
	 * and fields are named latest...; each pair works on the same field.
	 */
	public void setLastFruitEntryDate(long latestFruitEntryDate) { this.latestFruitEntryDate = latestFruitEntryDate; }
	public void setLastVegetableEntryDate(long latestVegetableEntryDate) { this.latestVegetableEntryDate = latestVegetableEntryDate; }


}
