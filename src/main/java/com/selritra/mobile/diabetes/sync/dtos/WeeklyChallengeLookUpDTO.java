/*
 * Holds one weekly challenge entry: its id, a last-modified time in milliseconds, a start time as
 * a DateTimeInfoDTO, a status code and a nested PatientChallengeDTO, plus a CRUDOperation marker
 * starting at "U". clone copies the scalars and clones the two nested objects. equals and hashCode
 * compare every field except CRUDOperation and rely on the nested types' own equals and hashCode.
 * DeepCloneEntity and CompareEntity reach the framework Entity contract through clone and equals.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

public class WeeklyChallengeLookUpDTO extends DataObject implements Cloneable 
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(WeeklyChallengeLookUpDTO.class).getSerialVersionUID();

	public static final String EVENT_ID = "WeeklyChallengeLookUpDTO";
	public static final String TAG = "WeeklyChallengeLookUpDTO";
	
	/**
	 * Possible Status values. Nothing in this class checks that Status holds one of them.
	 */
	public static final int WEEKLY_CHALLENGE_STATUS_ACTIVE = 1;
	public static final int WEEKLY_CHALLENGE_STATUS_COMPLETE = 2;
	public static final int WEEKLY_CHALLENGE_STATUS_INCOMPLETE = 3;
	public static final int WEEKLY_CHALLENGE_STATUS_ELIGIBLE_FOR_COMPLETE = 4;
	
	public String WeeklyChallengeId;

	public long ModifiedDateTimeInMillis;

	public DateTimeInfoDTO StartDateTime;
	public int Status;
	
	public PatientChallengeDTO Challenge;
	
	public String CRUDOperation = "U";
	
	@Override
	public WeeklyChallengeLookUpDTO clone() throws CloneNotSupportedException 
	{
		// The id and scalars are assigned directly, while the two nested objects are cloned rather
		// than shared. A null nested object stays null in the copy, and CRUDOperation keeps its
		// initial "U".
		WeeklyChallengeLookUpDTO newWeeklyChallengeLookUpDTO = new WeeklyChallengeLookUpDTO();

		newWeeklyChallengeLookUpDTO.WeeklyChallengeId = WeeklyChallengeId;
		newWeeklyChallengeLookUpDTO.ModifiedDateTimeInMillis = ModifiedDateTimeInMillis;
		newWeeklyChallengeLookUpDTO.Status = Status;
		if(StartDateTime != null)
			newWeeklyChallengeLookUpDTO.StartDateTime = StartDateTime.clone();
		if(Challenge != null)
			newWeeklyChallengeLookUpDTO.Challenge = Challenge.clone();

		return newWeeklyChallengeLookUpDTO;
	}

	@Override
	public boolean CompareEntity(Entity entity)
	{
		return this.equals(entity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
		// A CloneNotSupportedException from clone is rethrown as a DomainException whose cause is
		// the original.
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
		
		WeeklyChallengeLookUpDTO other = (WeeklyChallengeLookUpDTO) obj;
		
		if (WeeklyChallengeId == null) {
			if (other.WeeklyChallengeId != null) {
				return false;
			}
		} else if (!WeeklyChallengeId.equals(other.WeeklyChallengeId)) {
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
		
		if (Challenge == null) {
			if (other.Challenge != null) {
				return false;
			}
		} else if (!Challenge.equals(other.Challenge)) {
			return false;
		}
		
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((WeeklyChallengeId == null) ? 0 : WeeklyChallengeId.hashCode());
		// Folds the 64-bit time into an int by XORing its high half into its low half. For
		// 4294967297 (2^32 + 1) that gives 4294967296, whose low 32 bits are 0.
		result = prime * result + (int) (ModifiedDateTimeInMillis ^ (ModifiedDateTimeInMillis >>> 32));
		result = prime * result + Status;
		result = prime * result + ((StartDateTime == null) ? 0 : StartDateTime.hashCode());
		result = prime * result + ((Challenge == null) ? 0 : Challenge.hashCode());
		
		return result;
	}
}
