/*
 * Holds one smoking answer record: ids, years smoked, an optional quit date and two status ints.
 * clone builds a deep copy, which DeepCloneEntity exposes through the Entity interface. equals
 * defines value equality, CompareEntity reuses it, and hashCode mirrors it field for field.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;
import java.util.Objects;

public class SmokeAnswerDTO extends DataObject implements Cloneable
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(SmokeAnswerDTO.class).getSerialVersionUID();
	public static final String TAG = "SmokeAnswerDTO";
	public static final String EVENT_ID = TAG;

	public String RowId;
	public String RowversionId;
	public int DoYouSmokeAnswerId;
	public int NumberOfPacksSmokePerDayId;
	/**
	 * Compared with Double.compare, so NaN equals NaN and 0.0 differs from -0.0, which agrees with
	 * Double.hashCode in hashCode.
	 */
	public double NumberOfYearsUsedToSmoke;
	/**
	 * This is the only nested object; clone copies it through DateTimeInfoDTO.clone, and equals
	 * relies on DateTimeInfoDTO's own equals.
	 */
	public DateTimeInfoDTO QuitDate;
	public int ObservationStatus;
	public int InRangeStatus;
	public String CRUDOperation = "U";

	/**
	 * Builds a new instance, so CRUDOperation starts at "U". Nested DTOs and list items are cloned;
	 * null stays null.
	 */
	@Override
	public SmokeAnswerDTO clone() throws CloneNotSupportedException
	{
		// Because the copy is built field by field instead of through super.clone, any new field
		// must be added here as well as to equals and hashCode.
		SmokeAnswerDTO copy = new SmokeAnswerDTO();
		copy.RowId = this.RowId;
		copy.RowversionId = this.RowversionId;
		copy.DoYouSmokeAnswerId = this.DoYouSmokeAnswerId;
		copy.NumberOfPacksSmokePerDayId = this.NumberOfPacksSmokePerDayId;
		copy.NumberOfYearsUsedToSmoke = this.NumberOfYearsUsedToSmoke;
		if (this.QuitDate != null)
		{
			copy.QuitDate = this.QuitDate.clone();
		}
		copy.ObservationStatus = this.ObservationStatus;
		copy.InRangeStatus = this.InRangeStatus;
		return copy;
	}

	@Override
	public boolean CompareEntity(Entity anotherEntity)
	{
		// Delegates to equals, so a null argument or one of a different class gives false.
		return this.equals(anotherEntity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
		try
		{
			// The checked CloneNotSupportedException that clone declares is rethrown as a
			// DomainException, with the original kept as its cause.
			return this.clone();
		}
		catch (CloneNotSupportedException except)
		{
			DomainException domainException = new DomainException();
			domainException.initCause(except);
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

	/**
	 * Compares every field except CRUDOperation; hashCode uses the same fields.
	 */
	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		// Comparing getClass rather than using instanceof keeps equals symmetric: an instance of a
		// subclass never equals a SmokeAnswerDTO.
		if (obj == null || getClass() != obj.getClass())
		{
			return false;
		}
		SmokeAnswerDTO other = (SmokeAnswerDTO) obj;
		return Objects.equals(RowId, other.RowId)
				&& Objects.equals(RowversionId, other.RowversionId)
				&& DoYouSmokeAnswerId == other.DoYouSmokeAnswerId
				&& NumberOfPacksSmokePerDayId == other.NumberOfPacksSmokePerDayId
				&& Double.compare(NumberOfYearsUsedToSmoke, other.NumberOfYearsUsedToSmoke) == 0
				&& Objects.equals(QuitDate, other.QuitDate)
				&& ObservationStatus == other.ObservationStatus
				&& InRangeStatus == other.InRangeStatus;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Overflow in these steps wraps silently; with every field null or zero each step adds 0,
		// giving 31 to the eighth power wrapped to an int.
		result = prime * result + Objects.hashCode(RowId);
		result = prime * result + Objects.hashCode(RowversionId);
		result = prime * result + DoYouSmokeAnswerId;
		result = prime * result + NumberOfPacksSmokePerDayId;
		result = prime * result + Double.hashCode(NumberOfYearsUsedToSmoke);
		result = prime * result + Objects.hashCode(QuitDate);
		result = prime * result + ObservationStatus;
		result = prime * result + InRangeStatus;
		return result;
	}
}
