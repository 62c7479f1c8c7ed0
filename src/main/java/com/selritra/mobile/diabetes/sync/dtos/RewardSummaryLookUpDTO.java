/*
 * Plain record of a reward summary: total points, several last-calculated or last-entry timestamps
 * held as long values, an entry source ID, a last mobile sync time and a CRUD marker. It overrides
 * only the class name and event ID methods and defines no clone, equals or hashCode of its own.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class RewardSummaryLookUpDTO extends DataObject {

    private static final long serialVersionUID = ObjectStreamClass.lookup(RewardSummaryLookUpDTO.class)
            .getSerialVersionUID();
    public static final String TAG = "RewardSummaryLookUpDTO";
    public static final String EVENT_ID = "RewardSummaryLookUpDTO";
    
    public long TotalRewardPoints;                  
    public long LastBGCalculatedDate;                         
    public long LastMealCalculatedDate;
    public long LastMedicationCalculatedDate; 
    public long Last4WeekMedicationCalculatedDate;
    public long LastFruitEntryDate;
    public long LastSymptomEntryDate;
    public long LastVegetableEntryDate;
    public int  EntrySourceID;
    public long LastMobileSyncDate;
  
    public String CRUDOperation = "U"; 


	@Override
	public String GetClassName() {		
		return this.getClass().getSimpleName();
		}
	
    @Override
    public String GetEventId() {
        return EVENT_ID;
    }

}
