/*
 * A blood pressure reading (systolic, diastolic, heart rate) with its patient, sources, status and
 * timestamps, handled by sync as an entity. DeepCloneEntity routes through clone and CompareEntity
 * through equals. Equals and hashCode read the same thirteen fields, so a clone equals its source
 * whenever the cloned DateTimeInfoDTO equals the original date.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;
import java.util.Objects;

public class BPEntryDTO extends DataObject implements Cloneable
{
	private static final long serialVersionUID = ObjectStreamClass.lookup(BPEntryDTO.class).getSerialVersionUID();
	public static final String TAG = "BPEntryDTO";
	public static final String EVENT_ID = TAG;

	public long PatientId;
	public int SystolicValue;
	public int DiastolicValue;
	public int HeartRateValue;
	public int MeasurementSourceID;
	public long EntryDateTime;
	public int EntrySourceId;
	public int ObservationStatus;
	public int MeterType;
	public int IsFeedbackShown;
	public String CreatedBy;
	public DateTimeInfoDTO ObservationDateTime;
	public String EntryId;
	public String CRUDOperation = "U";

	/**
	 * Builds a new instance, so CRUDOperation starts at "U". Nested DTOs and list items are cloned;
	 * null stays null.
	 */
	@Override
	public BPEntryDTO clone() throws CloneNotSupportedException
	{
		// Built with new rather than super.clone, so any field added to the class is copied only
		// if it is listed here.
		BPEntryDTO copy = new BPEntryDTO();
		copy.PatientId = this.PatientId;
		copy.SystolicValue = this.SystolicValue;
		copy.DiastolicValue = this.DiastolicValue;
		copy.HeartRateValue = this.HeartRateValue;
		copy.MeasurementSourceID = this.MeasurementSourceID;
		copy.EntryDateTime = this.EntryDateTime;
		copy.EntrySourceId = this.EntrySourceId;
		copy.ObservationStatus = this.ObservationStatus;
		copy.MeterType = this.MeterType;
		copy.IsFeedbackShown = this.IsFeedbackShown;
		copy.CreatedBy = this.CreatedBy;
		// The guard avoids calling clone on null; a source without an observation date yields a
		// copy whose date is also null.
		if (this.ObservationDateTime != null)
		{
			copy.ObservationDateTime = this.ObservationDateTime.clone();
		}
		copy.EntryId = this.EntryId;
		return copy;
	}

	@Override
	public boolean CompareEntity(Entity anotherEntity)
	{
		// Returns false for null or any entity of another class, through equals.
		return this.equals(anotherEntity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException
	{
		try
		{
			return this.clone();
		}
		catch (CloneNotSupportedException except)
		{
			// DomainException carries the clone failure as its cause, so callers handle one
			// exception type.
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
		// Comparing getClass rather than using instanceof keeps equals symmetric if a subclass
		// exists.
		if (obj == null || getClass() != obj.getClass())
		{
			return false;
		}
		BPEntryDTO other = (BPEntryDTO) obj;
		// The primitive comparisons run first, and && stops at the first mismatch, so the object
		// comparisons run only when every number matches; two null dates count as equal.
		return PatientId == other.PatientId
				&& SystolicValue == other.SystolicValue
				&& DiastolicValue == other.DiastolicValue
				&& HeartRateValue == other.HeartRateValue
				&& MeasurementSourceID == other.MeasurementSourceID
				&& EntryDateTime == other.EntryDateTime
				&& EntrySourceId == other.EntrySourceId
				&& ObservationStatus == other.ObservationStatus
				&& MeterType == other.MeterType
				&& IsFeedbackShown == other.IsFeedbackShown
				&& Objects.equals(CreatedBy, other.CreatedBy)
				&& Objects.equals(ObservationDateTime, other.ObservationDateTime)
				&& Objects.equals(EntryId, other.EntryId);
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Long.hashCode folds both halves of the long; PatientId 7 has a zero high half and hashes
		// to 7.
		result = prime * result + Long.hashCode(PatientId);
		result = prime * result + SystolicValue;
		result = prime * result + DiastolicValue;
		result = prime * result + HeartRateValue;
		result = prime * result + MeasurementSourceID;
		result = prime * result + Long.hashCode(EntryDateTime);
		result = prime * result + EntrySourceId;
		result = prime * result + ObservationStatus;
		result = prime * result + MeterType;
		result = prime * result + IsFeedbackShown;
		// Objects.hashCode gives 0 for a null CreatedBy, ObservationDateTime or EntryId, matching
		// equals, which treats two nulls as equal.
		result = prime * result + Objects.hashCode(CreatedBy);
		result = prime * result + Objects.hashCode(ObservationDateTime);
		result = prime * result + Objects.hashCode(EntryId);
		// Int overflow in the multiply-and-add steps wraps silently; the value only needs to agree
		// with equals.
		return result;
	}
}
