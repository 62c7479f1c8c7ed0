/*
 * Holds one weight-goal entry as a flat record of public fields: an id and source, four weights,
 * type and status codes, and three DateTimeInfoDTO dates. clone builds a new instance field by
 * field and clones each non-null date. DeepCloneEntity wraps that call, so a
 * CloneNotSupportedException surfaces as a DomainException with the original exception as its
 * cause. equals and hashCode read the same eleven fields in the same order, so equal objects hash
 * alike as long as DateTimeInfoDTO keeps its own equals and hashCode in step. CompareEntity simply
 * defers to equals, and CRUDOperation takes part in none of these methods.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

public class WeightGoalEntryLookUpDTO extends DataObject implements Cloneable 
{
	public static final String TAG = "WeightGoalEntryLookUpDTO";
	public static final String EVENT_ID = TAG;
	/**
	 * Computed once at class initialization through ObjectStreamClass instead of being written as
	 * a literal.
	 */
	private static final long serialVersionUID = ObjectStreamClass.lookup(WeightGoalEntryLookUpDTO.class).getSerialVersionUID();
	
	/**
	 * Starts as "U" for every new instance; clone leaves the copy at this default instead of
	 * copying the value, and equals and hashCode ignore it.
	 */
	public String CRUDOperation = "U";
	
	public String EntryID;
	public int EntrySourceID;
	public double TargetWeight;
	public double StartWeight;
	public double RecentWeight;
	public double ClosestWeight;
	public int Type;
	public int Status;
	public DateTimeInfoDTO TargetReachedDate;
	public DateTimeInfoDTO StartDate;

	public DateTimeInfoDTO RecentWeightRecordedDate;
	
	@Override
	public WeightGoalEntryLookUpDTO clone() throws CloneNotSupportedException
	{
		// Built with new rather than super.clone(), so only the fields assigned below carry over;
		// a field added to the class must also be added here.
		WeightGoalEntryLookUpDTO clonedObject = new WeightGoalEntryLookUpDTO();
		clonedObject.EntryID = EntryID;
		clonedObject.EntrySourceID = EntrySourceID;
		clonedObject.TargetWeight = TargetWeight;
		clonedObject.StartWeight = StartWeight;
		clonedObject.RecentWeight = RecentWeight;
		clonedObject.ClosestWeight = ClosestWeight;
		clonedObject.Type = Type;
		clonedObject.Status = Status;
		// A null date stays null in the copy; a non-null one is replaced by the result of its own
		// clone() instead of the same reference.
		if(TargetReachedDate != null)
		{
			clonedObject.TargetReachedDate = TargetReachedDate.clone();
		}
		if(StartDate != null)
		{
			clonedObject.StartDate = StartDate.clone();
		}
		if(RecentWeightRecordedDate != null)
		{
			clonedObject.RecentWeightRecordedDate = RecentWeightRecordedDate.clone();
		}
		return clonedObject;
	}
	
	@Override
	public boolean CompareEntity(Entity arg0) 
	{
		return this.equals(arg0);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException 
	{
		try
		{
			// A CloneNotSupportedException can only come from the DateTimeInfoDTO.clone calls,
			// since the rest of clone just assigns fields.
			Entity clonedObject = this.clone();
			return clonedObject;
		}
		catch(CloneNotSupportedException ex)
		{
			DomainException domainException = new DomainException();
			domainException.initCause(ex);
			throw domainException; 
		}
	}

	@Override
	public String GetClassName() 
	{
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() 
	{
		return EVENT_ID;
	}
	
	@Override
	public boolean equals(Object obj) 
	{
		if (this == obj)
		{
			return true;
		}
		if (obj == null)
		{
			return false;
		}
		// Requires an exact class match, so a subclass instance never equals a
		// WeightGoalEntryLookUpDTO, even with identical fields.
		if (getClass() != obj.getClass())
		{
			return false;
		}
		WeightGoalEntryLookUpDTO other = (WeightGoalEntryLookUpDTO) obj;
		if (EntryID == null) 
		{
			if (other.EntryID != null)
			{
				return false;
			}
		}
		else if (!EntryID.equals(other.EntryID))
		{
			return false;
		}
		if (EntrySourceID != other.EntrySourceID)
		{
			return false;
		}
		// Because bit patterns are compared instead of using ==, two NaN weights count as equal
		// while 0.0 and -0.0 do not, which keeps equals in line with the bit-based hash below.
		if (Double.doubleToLongBits(TargetWeight) != Double.doubleToLongBits(other.TargetWeight))
		{
			return false;
		}
		if (Double.doubleToLongBits(StartWeight) != Double.doubleToLongBits(other.StartWeight))
		{
			return false;
		}
		if (Double.doubleToLongBits(RecentWeight) != Double.doubleToLongBits(other.RecentWeight))
		{
			return false;
		}
		if (Double.doubleToLongBits(ClosestWeight) != Double.doubleToLongBits(other.ClosestWeight))
		{
			return false;
		}
		if (Type != other.Type)
		{
			return false;
		}
		if (Status != other.Status)
		{
			return false;
		}
		if (TargetReachedDate == null) 
		{
			if (other.TargetReachedDate != null)
			{
				return false;
			}
		}
		else if (!TargetReachedDate.equals(other.TargetReachedDate))
		{
			return false;
		}
		if (StartDate == null)
		{
			if (other.StartDate != null)
			{
				return false;
			}
		}
		else if (!StartDate.equals(other.StartDate))
		{
			return false;
		}
		if (RecentWeightRecordedDate == null) 
		{
			if (other.RecentWeightRecordedDate != null)
			{
				return false;
			}
		}
		else if (!RecentWeightRecordedDate.equals(other.RecentWeightRecordedDate))
		{
			return false;
		}	
		return true;
	}


	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((EntryID == null) ? 0 : EntryID.hashCode());
		result = prime * result + EntrySourceID;	
		long temp;
		temp = Double.doubleToLongBits(TargetWeight);
		// Folds the 64-bit pattern into 32 bits by XOR of the high and low halves; for bits
		// 0x0000000100000000 the XOR is 0x0000000100000001, which casts to 1.
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(StartWeight);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(RecentWeight);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(ClosestWeight);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + Type;
		result = prime * result + Status;
		result = prime * result + ((TargetReachedDate == null) ? 0 : TargetReachedDate.hashCode());
		result = prime * result + ((StartDate == null) ? 0 : StartDate.hashCode());
		result = prime * result + ((RecentWeightRecordedDate == null) ? 0 : RecentWeightRecordedDate.hashCode());
		return result;
	}
}
