/*
 * Holds one weekly goal lookup record: an ID, a start time, a duration, entry counts for weight,
 * symptom tracker, blood pressure, activity, meals and sleep, two description texts and a list of
 * goal descriptions. clone builds the copy field by field, cloning the start time and each list
 * item. DeepCloneEntity hands that copy to the framework. equals and hashCode use the same twelve
 * fields that clone copies, and CompareEntity reuses equals.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.android.core.collections.WDObjectList;
import com.selritra.framework.Entity;
import com.selritra.framework.IWDObjectList;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

/**
 * Defines Weekly goal DTO
 *
 */
public class HFWeeklyGoalLookUpDTO extends DataObject  implements Cloneable {
	private static final long serialVersionUID = ObjectStreamClass.lookup(HFWeeklyGoalLookUpDTO.class).getSerialVersionUID();

	public static final String TAG = "HFWeeklyGoalLookUpDTO";
	public static final String EVENT_ID = "HFWeeklyGoalLookUpDTO";
	public int WeeklyGoalID;
	public DateTimeInfoDTO StartDateTime;
	public int WeightEntryCount;
	public int SymptomTrackerEntryCount;
	public int BpEntryCount;
	public int ActivityEntryCount;
	public int MealsEntryCount;
	public int SleepEntryCount;
	public int Duration;
	/**
	 * clone reads every item back as GoalDescriptionDTO, so an item of any other type makes clone
	 * throw ClassCastException.
	 */
	public IWDObjectList GoalDescriptionlist;
	
	public String Description;
	
	public String BpGoalDescription;
	
	/**
	 * Starts as "U"; equals and hashCode ignore it, so two records that differ only here are
	 * equal.
	 */
	public String CRUDOperation = "U";
	
	@Override
	public HFWeeklyGoalLookUpDTO clone() throws CloneNotSupportedException {
		// The copy is made with new rather than super.clone(), so a CloneNotSupportedException can
		// only come from the nested clone calls below.
		HFWeeklyGoalLookUpDTO cloned = new HFWeeklyGoalLookUpDTO();
	
		cloned.WeeklyGoalID = WeeklyGoalID;
		cloned.WeightEntryCount = WeightEntryCount;
		cloned.SymptomTrackerEntryCount = SymptomTrackerEntryCount;
		cloned.BpEntryCount = BpEntryCount;
		cloned.ActivityEntryCount = ActivityEntryCount;
		cloned.MealsEntryCount = MealsEntryCount;
		cloned.SleepEntryCount = SleepEntryCount;
		cloned.Duration = Duration;
		cloned.Description = Description;
		
		cloned.BpGoalDescription = BpGoalDescription;
		
		// A null start time stays null on the copy; otherwise the copy gets the result of
		// DateTimeInfoDTO.clone instead of sharing the source's reference.
		if (StartDateTime != null) {
			cloned.StartDateTime = StartDateTime.clone();
		}
		// A null list stays null, while an empty list becomes a new empty WDObjectList. Items are
		// cloned in index order, so three descriptions at 0..2 land at 0..2 in the copy.
		if (GoalDescriptionlist != null) {
			WDObjectList list = new WDObjectList();
			// clone lookup details
			for (int i = 0; i < GoalDescriptionlist.Count(); i++) {
				list.AddItem(((GoalDescriptionDTO) GoalDescriptionlist.GetItem(i)).clone());
			}
			cloned.GoalDescriptionlist = list;
		}
				
		return cloned;
	}
	
	@Override
	public boolean CompareEntity(Entity entity) {
		// A null entity, or one that is not exactly this class, yields false through equals.
		return this.equals(entity);
	}
	
	@Override
	public Entity DeepCloneEntity() throws DomainException {
		// Wraps a clone failure in DomainException with the original as its cause, so callers only
		// need to handle the framework's exception type.
		try {
			return clone();
		} catch (CloneNotSupportedException e) {
			DomainException ex = new DomainException();
			ex.initCause(e);
			throw ex;
		}
	}
	
	@Override
	public String GetClassName() {
		// Returns the runtime class's simple name, so a subclass would report its own name while
		// GetEventId still returns the fixed EVENT_ID.
		return this.getClass().getSimpleName();
	}
	
	@Override
	public String GetEventId() {
		return EVENT_ID;
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Requires an exact class match, so an instance of a subclass is never equal to one of
		// this class, even when every field matches.
		if (getClass() != obj.getClass()) {
			return false;
		}
		HFWeeklyGoalLookUpDTO other = (HFWeeklyGoalLookUpDTO) obj;
		if (WeeklyGoalID != other.WeeklyGoalID) {
			return false;
		}
		if (ActivityEntryCount != other.ActivityEntryCount) {
			return false;
		}
		if (BpEntryCount != other.BpEntryCount) {
			return false;
		}
		if (Duration != other.Duration) {
			return false;
		}
		if (MealsEntryCount != other.MealsEntryCount) {
			return false;
		}
		if (SleepEntryCount != other.SleepEntryCount) {
			return false;
		}
		if (SymptomTrackerEntryCount != other.SymptomTrackerEntryCount) {
			return false;
		}
		if (WeightEntryCount != other.WeightEntryCount) {
			return false;
		}

		if (Description == null) {
			if (other.Description != null) {
				return false;
			}
		} else if (!Description.equals(other.Description)) {
			return false;
		}
		
		if (BpGoalDescription == null) {
			if (other.BpGoalDescription != null) {
				return false;
			}
		} else if (!BpGoalDescription.equals(other.BpGoalDescription)) {
			return false;
		}
		
		if (StartDateTime == null) {
			if (other.StartDateTime != null) {
				return false;
			}
		} else if (!StartDateTime.equals(other.StartDateTime)) {
			return false;
		}
		
		// Whether two lists are equal is decided by the list object's own equals.
		if (GoalDescriptionlist == null) {
			if (other.GoalDescriptionlist != null) {
				return false;
			}
		} else if (!GoalDescriptionlist.equals(other.GoalDescriptionlist)) {
			return false;
		}
		
		return true;
	}
	
	@Override
	public int hashCode() {
		// Each step multiplies by 31 and adds the next field, with null references adding 0. For
		// example, ID 5 with all other fields zero or null gives 31*1+5 = 36, which is then
		// multiplied by 31 eleven more times, with int overflow wrapping.
		final int prime = 31;
		int result = 1;
		result = prime * result + WeeklyGoalID;
		result = prime * result + WeightEntryCount;
		result = prime * result + SymptomTrackerEntryCount;
		result = prime * result + BpEntryCount;
		result = prime * result + ActivityEntryCount;
		result = prime * result + MealsEntryCount;
		result = prime * result + SleepEntryCount;
		result = prime * result + Duration;
		result = prime * result + ((Description == null) ? 0 : Description.hashCode());
		result = prime * result + ((BpGoalDescription == null) ? 0 : BpGoalDescription.hashCode());
		
		result = prime * result + ((StartDateTime == null) ? 0 : StartDateTime.hashCode());
		result = prime * result + ((GoalDescriptionlist == null) ? 0 : GoalDescriptionlist.hashCode());

		return result;
	}

}
