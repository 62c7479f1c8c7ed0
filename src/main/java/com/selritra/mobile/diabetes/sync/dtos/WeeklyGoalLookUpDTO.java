/*
 * Holds one weekly goal entry: its id, a last-modified time in milliseconds, a DateTimeInfoDTO
 * start time, a status code and a nested PatientGoalDTO, with CRUDOperation starting at "U". clone
 * produces a copy whose nested objects are cloned instead of shared. equals and hashCode take
 * every field except CRUDOperation into account and use the nested types' own equality.
 * DeepCloneEntity and CompareEntity serve the framework Entity contract by delegating to clone and
 * equals.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

public class WeeklyGoalLookUpDTO extends DataObject implements Cloneable 
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(WeeklyGoalLookUpDTO.class).getSerialVersionUID();

	public static final String EVENT_ID = "WeeklyGoalLookUpDTO";
	public static final String TAG = "WeeklyGoalLookUpDTO";
	
	/**
	 * Candidate codes for Status. The class itself never checks them.
	 */
	public static final int STATUS_ACTIVE = 1;
	public static final int STATUS_COMPLETE = 2;
	public static final int STATUS_INCOMPLETE = 3;
	public static final int STATUS_ELIGIBLE_FOR_COMPLETION = 4;
	
	public String WeeklyGoalId;

	public long ModifiedDateTimeInMillis;

	public DateTimeInfoDTO StartDateTime;
	public int Status;
	
	public PatientGoalDTO PatientGoal;
	
	public String CRUDOperation = "U";
	
	@Override
	public WeeklyGoalLookUpDTO clone() throws CloneNotSupportedException 
	{
		// Direct assignment for the id, time and status, and separate clones for StartDateTime and
		// PatientGoal so the copy does not point at this instance's nested objects. Nulls are
		// carried over as null, and CRUDOperation is not copied.
		WeeklyGoalLookUpDTO newWeeklyGoalLookUpDTO = new WeeklyGoalLookUpDTO();

		newWeeklyGoalLookUpDTO.WeeklyGoalId = WeeklyGoalId;
		newWeeklyGoalLookUpDTO.ModifiedDateTimeInMillis = ModifiedDateTimeInMillis;
		newWeeklyGoalLookUpDTO.Status = Status;
		if(StartDateTime != null)
			newWeeklyGoalLookUpDTO.StartDateTime = StartDateTime.clone();
		if(PatientGoal != null)
			newWeeklyGoalLookUpDTO.PatientGoal = PatientGoal.clone();

		return newWeeklyGoalLookUpDTO;
	}

	@Override
	public boolean CompareEntity(Entity entity)
	{
		return this.equals(entity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
		// Rewraps the checked clone exception as a DomainException, keeping the original as the
		// cause.
		try {
			return clone();
		} catch (CloneNotSupportedException exception) {
			final DomainException domainException = new DomainException();
			domainException.initCause(exception);
			throw domainException;
		}
	}
	
	@Override
	public String GetClassName() 
	{
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId() 
	{
		return EVENT_ID;
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		
		WeeklyGoalLookUpDTO other = (WeeklyGoalLookUpDTO) obj;
		
		if (WeeklyGoalId == null) {
			if (other.WeeklyGoalId != null) {
				return false;
			}
		} else if (!WeeklyGoalId.equals(other.WeeklyGoalId)) {
			return false;
		}
		
		if(ModifiedDateTimeInMillis != other.ModifiedDateTimeInMillis) {
			return false;
		}
		
		if(Status != other.Status) {
			return false;
		}
		
		if (StartDateTime == null) {
			if (other.StartDateTime != null) {
				return false;
			}
		} else if (!StartDateTime.equals(other.StartDateTime)) {
			return false;
		}
		
		if (PatientGoal == null) {
			if (other.PatientGoal != null) {
				return false;
			}
		} else if (!PatientGoal.equals(other.PatientGoal)) {
			return false;
		}
		
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((WeeklyGoalId == null) ? 0 : WeeklyGoalId.hashCode());
		// XORs the upper 32 bits of the time onto the lower 32 before narrowing to int. For -1,
		// the shift gives 0xFFFFFFFF and the XOR leaves only the high bits set, so the cast
		// contributes 0.
		result = prime * result + (int) (ModifiedDateTimeInMillis ^ (ModifiedDateTimeInMillis >>> 32));
		result = prime * result + Status;
		result = prime * result + ((StartDateTime == null) ? 0 : StartDateTime.hashCode());
		result = prime * result + ((PatientGoal == null) ? 0 : PatientGoal.hashCode());
		
		return result;
	}
}
