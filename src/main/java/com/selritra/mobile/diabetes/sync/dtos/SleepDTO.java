/*
 * Carries one sleep entry (start and end times as longs, rating, notes, PAP usage, an hourly event
 * average, a metadata ID, status and entry ID) together with the clone, compare and hash hooks the
 * DataObject base uses. DeepCloneEntity relies on clone and CompareEntity relies on equals. equals
 * and hashCode read the same thirteen fields, so a new field must be added to clone, equals and
 * hashCode together.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

public class SleepDTO extends DataObject implements Cloneable{
	private static final long serialVersionUID = ObjectStreamClass.lookup(SleepDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = "SleepDTO";
	public static final String TAG = "SleepDTO";
	
	public String CreatedBy;
	public int EntrySourceId;
	public long PatientId;
	public long StartDateTimeInMillis;
	public long EndDateTimeInMillis;
	public DateTimeInfoDTO ObservationDateTime;
	public int SleepRating;
	public String Notes;
	public int PAPUsage;
	public double AverageEventEachHour;
	public String HealthConnectMetaDataId;
	/**
	 * Starts as "U" in each new instance and is left out of clone, equals and hashCode, so a
	 * cloned entry always reads "U".
	 */
	public String CRUDOperation = "U";
	public int ObservationStatus;
	public String EntryId;


	@Override
	public SleepDTO clone() throws CloneNotSupportedException {
		// Built with new rather than super.clone(), so each field is copied by hand. Only
		// ObservationDateTime gets its own clone(), and only when it is non-null.
		SleepDTO copy = new SleepDTO();
	    copy.CreatedBy = CreatedBy;
		copy.EntrySourceId = EntrySourceId;
		copy.PatientId = PatientId;
		copy.ObservationStatus = ObservationStatus;
		copy.StartDateTimeInMillis = StartDateTimeInMillis;
		copy.EndDateTimeInMillis = EndDateTimeInMillis;
		copy.SleepRating = SleepRating;
		copy.Notes = Notes;
		copy.PAPUsage = PAPUsage;
		copy.AverageEventEachHour = AverageEventEachHour;
		copy.HealthConnectMetaDataId = HealthConnectMetaDataId;
		
		if(ObservationDateTime != null)
		{
			copy.ObservationDateTime = ObservationDateTime.clone();
		}
		copy.EntryId = EntryId;
		return copy;
	}
	
	@Override
	public boolean CompareEntity(Entity entity) {
		return equals(entity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		 try
		    {
		        return (Entity)clone();
		    }
		    catch (CloneNotSupportedException ex)
		    {
		        // Turns the checked clone failure into the DomainException this method declares,
		        // keeping the original exception as its cause.
		        DomainException e = new DomainException();
		        e.initCause(ex);
		        throw e;
		    }
	}

	@Override
	public String GetClassName() {
		return getClass().getSimpleName();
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
		// Requires an exact class match, so a subclass instance compares unequal even when every
		// field matches.
		if (getClass() != obj.getClass())
			return false;
		SleepDTO other = (SleepDTO) obj;
		if (CreatedBy == null) {
			if (other.CreatedBy != null)
				return false;
		} else if (!CreatedBy.equals(other.CreatedBy))
			return false;
		if (EntrySourceId != other.EntrySourceId)
			return false;
		if (PatientId != other.PatientId)
			return false;
		if (ObservationStatus != other.ObservationStatus)
			return false;
		if (StartDateTimeInMillis != other.StartDateTimeInMillis)
			return false;
		if (EndDateTimeInMillis != other.EndDateTimeInMillis)
			return false;
		if (SleepRating != other.SleepRating)
			return false;
		if (Notes == null) {
			if (other.Notes != null)
				return false;
		} else if (!Notes.equals(other.Notes))
			return false;
		if (PAPUsage != other.PAPUsage)
			return false;
		// Compares bit patterns rather than using ==, so two NaN averages count as equal while 0.0
		// and -0.0 do not. This keeps equals in step with hashCode below.
		if (Double.doubleToLongBits(AverageEventEachHour) != Double
				.doubleToLongBits(other.AverageEventEachHour))
			return false;
		if (HealthConnectMetaDataId == null) {
			if (other.HealthConnectMetaDataId != null)
				return false;
		} else if (!HealthConnectMetaDataId.equals(other.HealthConnectMetaDataId))
			return false;
		if (ObservationDateTime == null) {
			if (other.ObservationDateTime != null)
				return false;
		} else if (!ObservationDateTime.equals(other.ObservationDateTime))
			return false;
		if (EntryId == null) {
			if (other.EntryId != null)
				return false;
		} else if (!EntryId.equals(other.EntryId))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((CreatedBy == null) ? 0 : CreatedBy.hashCode());
		result = prime * result + EntrySourceId;
		// Folds the long's high word into its low word: PatientId = 4294967298 (2^32 + 2) gives 2
		// XOR 1 = 3.
		result = prime * result + (int) (PatientId ^ (PatientId >>> 32));
		result = prime * result + ObservationStatus;
		result = prime * result + (int) (StartDateTimeInMillis ^ (StartDateTimeInMillis >>> 32));
		result = prime * result + (int) (EndDateTimeInMillis ^ (EndDateTimeInMillis >>> 32));
		result = prime * result + SleepRating;
		result = prime * result + ((Notes == null) ? 0 : Notes.hashCode());
		result = prime * result + PAPUsage;
		long temp;
		// Hashes the double through the same bit pattern that equals compares, then folds it like
		// the long fields.
		temp = Double.doubleToLongBits(AverageEventEachHour);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + ((HealthConnectMetaDataId == null) ? 0 : HealthConnectMetaDataId.hashCode());
		result = prime * result
				+ ((ObservationDateTime == null) ? 0 : ObservationDateTime.hashCode());
		result = prime * result + ((EntryId == null) ? 0 : EntryId.hashCode());
		return result;
	}
}
