/*
 * Holds one activity entry as public fields: ids, counts, two long times, two doubles, strings and
 * a nested date-time object. `clone` copies every field and clones the nested date-time object.
 * `DeepCloneEntity` and `CompareEntity` delegate to `clone` and `equals`. `equals` and `hashCode`
 * cover the same fifteen fields.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

public class ExerciseEntryDTO extends DataObject implements Cloneable
{
	public final static String TAG = "ExerciseEntryDTO";
	private static final long serialVersionUID = ObjectStreamClass.lookup(ExerciseEntryDTO.class).getSerialVersionUID();
	public final static String EVENT_ID=TAG;
	public int ActivityTypeId;
	public String CreatedBy;
	public int EntrySourceId;
	public long PatientId;
	public int ObservationStatus;
	public int ExerciseDuration;
	public int ExerciseType;
	public int TimeSinceExercise;
	public int ExerciseIntensity;
	public long EntryDateTime;
	public double CaloriesBurnedInKiloCalories;
	public double DistanceInMeters;
	public String HealthConnectMetaDataId;
	public DateTimeInfoDTO ObservationDateTime;
	public String EntryId;
	
	/**
	 * Left out of `clone`, `equals` and `hashCode`, so a copy always has "U", and entries that
	 * differ only in this field are equal.
	 */
	public String CRUDOperation = "U";
	
	
	
	@Override
	public ExerciseEntryDTO clone() throws CloneNotSupportedException
	{
		// The copy is made through the constructor, not `super.clone()`, so only the fields
		// assigned below carry over.
		ExerciseEntryDTO exerciseEntryDTO = new ExerciseEntryDTO();
		
		exerciseEntryDTO.ActivityTypeId = ActivityTypeId;
		
		exerciseEntryDTO.CreatedBy = CreatedBy;
		
		exerciseEntryDTO.EntrySourceId = EntrySourceId;
		
		exerciseEntryDTO.PatientId = PatientId;
		
		exerciseEntryDTO.ObservationStatus = ObservationStatus;
		
		exerciseEntryDTO.ExerciseDuration = ExerciseDuration;
		
		exerciseEntryDTO.ExerciseType = ExerciseType;
		
		exerciseEntryDTO.TimeSinceExercise = TimeSinceExercise;
		
		exerciseEntryDTO.ExerciseIntensity = ExerciseIntensity;
		
		exerciseEntryDTO.EntryDateTime = EntryDateTime;
		
		exerciseEntryDTO.CaloriesBurnedInKiloCalories = CaloriesBurnedInKiloCalories;
		
		exerciseEntryDTO.DistanceInMeters = DistanceInMeters;
		
		exerciseEntryDTO.HealthConnectMetaDataId = HealthConnectMetaDataId;
		
		// A null date-time object stays null on the copy. A non-null one is cloned, so the copy
		// does not point at the same instance.
		if (ObservationDateTime != null)
			exerciseEntryDTO.ObservationDateTime = ObservationDateTime.clone();
		
		exerciseEntryDTO.EntryId = EntryId;
		
		return exerciseEntryDTO;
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
			// Only the nested date-time object's `clone` can throw `CloneNotSupportedException`.
			// It is wrapped in a `DomainException` with the original as its cause.
			return clone();
		}
		catch (CloneNotSupportedException e)
		{
			DomainException domainException = new DomainException();
			domainException.initCause(e);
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
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match is required, so a subclass instance never equals this one.
		if (getClass() != obj.getClass())
			return false;
		ExerciseEntryDTO other = (ExerciseEntryDTO) obj;
		if (ActivityTypeId != other.ActivityTypeId)
			return false;
		if (CreatedBy == null)
		{
			if (other.CreatedBy != null)
				return false;
		}
		else if (!CreatedBy.equals(other.CreatedBy))
			return false;
		if (EntrySourceId != other.EntrySourceId)
			return false;
		if (PatientId != other.PatientId)
			return false;
		if (ObservationStatus != other.ObservationStatus)
			return false;
		if (ExerciseDuration != other.ExerciseDuration)
			return false;
		if (ExerciseType != other.ExerciseType)
			return false;
		if (TimeSinceExercise != other.TimeSinceExercise)
			return false;
		if (ExerciseIntensity != other.ExerciseIntensity)
			return false;
		if (EntryDateTime != other.EntryDateTime)
			return false;
		// Compares bit patterns rather than using `==`. So NaN equals NaN, while 0.0 and -0.0 are
		// unequal, matching how `hashCode` treats these fields.
		if (Double.doubleToLongBits(CaloriesBurnedInKiloCalories) != Double.doubleToLongBits(other.CaloriesBurnedInKiloCalories))
			return false;
		if (Double.doubleToLongBits(DistanceInMeters) != Double.doubleToLongBits(other.DistanceInMeters))
			return false;
		if (HealthConnectMetaDataId == null)
		{
			if (other.HealthConnectMetaDataId != null)
				return false;
		}
		else if (!HealthConnectMetaDataId.equals(other.HealthConnectMetaDataId))
			return false;
		if (ObservationDateTime == null)
		{
			if (other.ObservationDateTime != null)
				return false;
		}
		else if (!ObservationDateTime.equals(other.ObservationDateTime))
			return false;
		if (EntryId == null)
		{
			if (other.EntryId != null)
				return false;
		}
		else if (!EntryId.equals(other.EntryId))
			return false;
		return true;
	}
	
	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ActivityTypeId;
		result = prime * result + ((CreatedBy == null) ? 0 : CreatedBy.hashCode());
		result = prime * result + EntrySourceId;
		// Folds the 64-bit id into 32 bits by XOR of its high and low halves. For example,
		// 4294967296 (high 1, low 0) contributes 1.
		result = prime * result + (int) (PatientId ^ (PatientId >>> 32));
		result = prime * result + ObservationStatus;
		result = prime * result + ExerciseDuration;
		result = prime * result + ExerciseType;
		result = prime * result + TimeSinceExercise;
		result = prime * result + ExerciseIntensity;
		result = prime * result + (int) (EntryDateTime ^ (EntryDateTime >>> 32));
		long temp;
		// Each double is turned into its bit pattern and then folded like a long. This keeps
		// values equal under `equals` hashing alike.
		temp = Double.doubleToLongBits(CaloriesBurnedInKiloCalories);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		temp = Double.doubleToLongBits(DistanceInMeters);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + ((HealthConnectMetaDataId == null) ? 0 : HealthConnectMetaDataId.hashCode());
		// The nested date-time object contributes its own `hashCode`, or 0 when null.
		result = prime * result + ((ObservationDateTime == null) ? 0 : ObservationDateTime.hashCode());
		result = prime * result + ((EntryId == null) ? 0 : EntryId.hashCode());
		return result;
	}
	
}
