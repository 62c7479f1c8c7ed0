/*
 * Holds one goal entry keyed by a slot id, with a target count and a minimum target percentage.
 * clone copies the three ints into a new instance, and DeepCloneEntity wraps that copy for the
 * Entity API. equals, reached through CompareEntity, and hashCode compare and mix the same three
 * ints.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class BPGoalDTO extends DataObject  implements Cloneable
{
	/**
	 * This Unique ID is used for Serialization
	 */
	private static final long serialVersionUID = ObjectStreamClass.lookup(BPGoalDTO.class).getSerialVersionUID();

	/**
	 * This represents the string that to be used for logging purpose
	 */
	public static final String TAG = "BPGoalDTO";
	
	public static final String EVENT_ID = "BPGoalDTO";
	
	
	/**
	 * This member variable is of type int
	 */
	public int SlotID;
	public int TargetCount;
	public int MinimunTargetPercentage;
	/**
	 * Neither clone nor equals touches this field, so copies start at "U" and two goals that
	 * differ only here compare equal.
	 */
	public String CRUDOperation = "U";
	
	/**
	 * Named SlotID values; only these two slots have constants here.
	 */
	public static final int MORNING_SLOT_ID = 1;
    public static final int EVENING_SLOT_ID = 3;
    
	/**
	 * Creates a clone of the current object and returns the copy of teh same as the return value
	 */
	@Override
	public BPGoalDTO clone() throws CloneNotSupportedException
	{
		BPGoalDTO bpGoalDTO = new BPGoalDTO();
		
		bpGoalDTO.SlotID = SlotID;
		bpGoalDTO.TargetCount = TargetCount;
		bpGoalDTO.MinimunTargetPercentage = MinimunTargetPercentage;
		
		return bpGoalDTO;
	}

	@Override
	public boolean CompareEntity(Entity entity) {
		return equals(entity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException 
	{
		Entity addressDTO;
		
		try 
		{
			addressDTO = (Entity) clone();
		} 
		catch (CloneNotSupportedException e) 
		{
			DomainException exception = new DomainException();
			exception.initCause(e);
			throw exception;
		}
		
		return  addressDTO;
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}
	
	@Override
	public boolean equals(Object obj) {
	    if (this == obj)
	        return true;
	    if (obj == null)
	        return false;
	    if (getClass() != obj.getClass())
	        return false;
		BPGoalDTO bpGoalDTO = (BPGoalDTO) obj;
		if (SlotID != bpGoalDTO.SlotID)
			return false;
		
		if (TargetCount != bpGoalDTO.TargetCount)
			return false;
		
		if(MinimunTargetPercentage != bpGoalDTO.MinimunTargetPercentage)
		    return false;

		return true;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// For example, SlotID 1, TargetCount 2 and MinimunTargetPercentage 50 give 31+1 = 32, then
		// 31*32+2 = 994, then 31*994+50 = 30864.
		result = prime * result + SlotID;
		result = prime * result + TargetCount;
		result = prime * result + MinimunTargetPercentage;
		return result;
	}

	
}
