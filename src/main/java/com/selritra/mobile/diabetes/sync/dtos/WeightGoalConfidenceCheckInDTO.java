/*
 * Records the confidence level a user picked for a weight goal, keyed by the goal's GUID. Equality
 * and hashing use the selected id and the GUID. clone, which DeepCloneEntity calls, copies both
 * fields. The integer constants at the end name the five id values, 1 to 5.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class WeightGoalConfidenceCheckInDTO extends DataObject implements
		Cloneable
{

	private static final long serialVersionUID = ObjectStreamClass.lookup(
			WeightGoalConfidenceCheckInDTO.class).getSerialVersionUID();
	public static final String TAG = "WeightGoalConfidenceCheckInDTO";
	public static final String EVENT_ID = "WeightGoalConfidenceCheckInDTO";

	@Override
	public String GetClassName()
	{
		return getClass().getSimpleName();
	}

	/**
	 * The selected id is expected to be one of the GOAL_CONFIDENCE_ID_* constants below, but no
	 * range check is done here.
	 */
	public int SelectedGoalConfidenceId;
	public String GoalGuid;
	public String CRUDOperation = "U";

	@Override
	public String GetEventId()
	{
		return EVENT_ID;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		WeightGoalConfidenceCheckInDTO other = (WeightGoalConfidenceCheckInDTO) obj;
		// The id is compared first, as a primitive, and then the GUID null-safely.
		if (SelectedGoalConfidenceId != other.SelectedGoalConfidenceId)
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
			// A CloneNotSupportedException is wrapped in a DomainException with the original as
			// its cause.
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
		// For example, an id of 3 with a null GUID hashes to 31*(31*1+3)+0 = 1054.
		result = prime * result + SelectedGoalConfidenceId;
		result = prime * result
				+ ((GoalGuid == null) ? 0 : GoalGuid.hashCode());
		return result;
	}

	@Override
	public WeightGoalConfidenceCheckInDTO clone()
			throws CloneNotSupportedException
	{
		// The copy gets the id and GUID; CRUDOperation keeps its default "U".
		WeightGoalConfidenceCheckInDTO confidenceCheckInDetails = new WeightGoalConfidenceCheckInDTO();
		confidenceCheckInDetails.SelectedGoalConfidenceId = this.SelectedGoalConfidenceId;
		confidenceCheckInDetails.GoalGuid = this.GoalGuid;

		return confidenceCheckInDetails;

	}

	/**
	 * The confidence ids rise from 1 (no way) to 5 (positive).
	 */
	public static final int GOAL_CONFIDENCE_ID_NO_WAY = 1;
	public static final int GOAL_CONFIDENCE_ID_DOUBTFUL = 2;
	public static final int GOAL_CONFIDENCE_ID_NEUTRAL = 3;
	public static final int GOAL_CONFIDENCE_ID_GOOD = 4;
	public static final int GOAL_CONFIDENCE_ID_POSITIVE = 5;

}
