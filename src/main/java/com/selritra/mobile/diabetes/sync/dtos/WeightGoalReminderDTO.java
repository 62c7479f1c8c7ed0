/*
 * Holds one weight-goal reminder: an id, a start time stored as a long, a frequency code and a
 * minute offset. clone copies all four fields into a fresh instance, and DeepCloneEntity returns
 * that copy as an Entity, turning a CloneNotSupportedException into a DomainException. equals and
 * hashCode cover the same four fields, and CompareEntity defers to equals.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class WeightGoalReminderDTO extends DataObject implements Cloneable 
{
	public static final String TAG = "WeightGoalReminderDTO";
	public static final String EVENT_ID = TAG;
	private static final long serialVersionUID = ObjectStreamClass.lookup(WeightGoalReminderDTO.class).getSerialVersionUID();
	
	/**
	 * Defaults to "U"; clone does not copy it, and equals and hashCode do not use it.
	 */
	public String CRUDOperation = "U";

	public String ReminderId;
	public long StartDate;
	public int FrequencyId;
	public int TimeDifferenceInMinutesToShowReminder;
	
	@Override
	public WeightGoalReminderDTO clone() throws CloneNotSupportedException
	{
		// Every field is an immutable String or a primitive, so this field-by-field copy shares no
		// mutable state with the original.
		WeightGoalReminderDTO clonedObject = new WeightGoalReminderDTO();
		clonedObject.ReminderId = ReminderId;
		clonedObject.StartDate = StartDate;
		clonedObject.FrequencyId = FrequencyId;
		clonedObject.TimeDifferenceInMinutesToShowReminder = TimeDifferenceInMinutesToShowReminder;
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
		// The clone body shown here only assigns fields, so the catch runs only if an overriding
		// clone in a subclass throws.
		try
		{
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
		if (getClass() != obj.getClass())
		{
			return false;
		}
		WeightGoalReminderDTO other = (WeightGoalReminderDTO) obj;
		if (ReminderId == null) 
		{
			if (other.ReminderId != null)
			{
				return false;
			}
		}
		else if (!ReminderId.equals(other.ReminderId))
		{
			return false;
		}
		if (StartDate != other.StartDate)
		{
			return false;
		}
		if (FrequencyId != other.FrequencyId)
		{
			return false;
		}
		if (TimeDifferenceInMinutesToShowReminder != other.TimeDifferenceInMinutesToShowReminder)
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
		result = prime * result + ((ReminderId == null) ? 0 : ReminderId.hashCode());
		// Uses the same high/low XOR fold as Long.hashCode; a StartDate of 5 has a zero high half
		// and contributes 5.
		result = prime * result + (int) (StartDate ^ (StartDate >>> 32));
		result = prime * result + FrequencyId;
		result = prime * result + TimeDifferenceInMinutesToShowReminder;
		return result;
	}
}
