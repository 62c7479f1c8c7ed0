/*
 * Holds the weight figures of a goal in pounds (start, target and completed), two int flags used
 * by the DPP checks, and the goal GUID. equals and hashCode use the same six fields, comparing the
 * doubles by bit pattern so that the two stay consistent. clone, reached through DeepCloneEntity,
 * copies those six fields into a new instance; CRUDOperation is left at its default "U".
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class WeightGoalDetailsDTO extends DataObject implements Cloneable
{

	private static final long serialVersionUID = ObjectStreamClass.lookup(
			WeightGoalDetailsDTO.class).getSerialVersionUID();
	public static final String TAG = "WeightGoalDetailsDTO";
	public static final String EVENT_ID = "WeightGoalDetailsDTO";

	@Override
	public String GetClassName()
	{
		return getClass().getSimpleName();
	}

	public double StartGoalWeightInPounds;
	public double TargetGoalWeightInPounds;
	public double CompletedGoalWeightInPounds;
	/**
	 * This is compared against DPP_GOAL_COMPLETED_BY_TIMEFRAME_YES (1) and _NO (2), so 0 means
	 * neither value has been set.
	 */
	public int IsDPPGoalCompletedByTimeFrame;
	public int ToShowStopGoalButtonForDPP;
	public String CRUDOperation = "U";
	public String GoalGuid;

	@Override
	public String GetEventId()
	{
		return EVENT_ID;
	}
	
	/**
	 * Because 1 and 2 name the two answers, an unset int field, which defaults to 0, cannot be
	 * mistaken for either.
	 */
	public static final int DPP_GOAL_COMPLETED_BY_TIMEFRAME_YES = 1;
	public static final int DPP_GOAL_COMPLETED_BY_TIMEFRAME_NO = 2;

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		WeightGoalDetailsDTO other = (WeightGoalDetailsDTO) obj;
		// Comparing doubleToLongBits rather than using == makes NaN equal to NaN and makes 0.0
		// differ from -0.0, which matches how hashCode treats these values.
		if (Double.doubleToLongBits(StartGoalWeightInPounds) != Double
				.doubleToLongBits(other.StartGoalWeightInPounds))
			return false;
		if (Double.doubleToLongBits(TargetGoalWeightInPounds) != Double
				.doubleToLongBits(other.TargetGoalWeightInPounds))
			return false;
		if (Double.doubleToLongBits(CompletedGoalWeightInPounds) != Double
				.doubleToLongBits(other.CompletedGoalWeightInPounds))
			return false;
		if (IsDPPGoalCompletedByTimeFrame != other.IsDPPGoalCompletedByTimeFrame)
			return false;
		if (ToShowStopGoalButtonForDPP != other.ToShowStopGoalButtonForDPP)
			return false;
		if (GoalGuid == null)
		{
			if (other.GoalGuid != null)
				return false;
		}
		else if (!GoalGuid.equals(other.GoalGuid))
			return false;
		return true;
	}

	@Override
	public boolean CompareEntity(Entity entity)
	{
		return this.equals(entity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
		Entity returnVal = null;
		try
		{
			// A CloneNotSupportedException is rethrown as a DomainException with the original set
			// as its cause.
			returnVal = this.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			DomainException domainEx = new DomainException();
			domainEx.initCause(ex);
			throw domainEx;
		}
		return returnVal;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		long temp;
		// Each double is turned into its 64-bit pattern and its halves are XOR-folded into an int,
		// the same bits that equals compares.
		temp = Double.doubleToLongBits(StartGoalWeightInPounds);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(TargetGoalWeightInPounds);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(CompletedGoalWeightInPounds);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + IsDPPGoalCompletedByTimeFrame;
		result = prime * result + ToShowStopGoalButtonForDPP;
		result = prime * result
				+ ((GoalGuid == null) ? 0 : GoalGuid.hashCode());
		return result;
	}

	@Override
	public WeightGoalDetailsDTO clone() throws CloneNotSupportedException
	{
		// Every compared field is a primitive or an immutable String, so copying the fields
		// directly gives a fully independent copy.
		WeightGoalDetailsDTO objectDetails = new WeightGoalDetailsDTO();
		objectDetails.StartGoalWeightInPounds = this.StartGoalWeightInPounds;
		objectDetails.TargetGoalWeightInPounds = this.TargetGoalWeightInPounds;
		objectDetails.CompletedGoalWeightInPounds = this.CompletedGoalWeightInPounds;
		objectDetails.IsDPPGoalCompletedByTimeFrame = this.IsDPPGoalCompletedByTimeFrame;
		objectDetails.ToShowStopGoalButtonForDPP=this.ToShowStopGoalButtonForDPP;
		objectDetails.GoalGuid = this.GoalGuid;
		return objectDetails;
	}

}
