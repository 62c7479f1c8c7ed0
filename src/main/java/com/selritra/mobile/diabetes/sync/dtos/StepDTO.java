/*
 * Holds one step-count record for sync as public fields: step count, calories, distance, start and
 * end times in milliseconds, and several identifiers. clone copies each of the twelve data fields
 * into a fresh instance and gives the copy its own ObservationDateTime. DeepCloneEntity wraps that
 * call for the framework's Entity interface. equals and hashCode use the same twelve fields and
 * leave CRUDOperation out, and CompareEntity reuses equals, so framework comparisons and
 * hash-based collections agree on identity.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

public class StepDTO extends DataObject implements Cloneable
{
    private static final long serialVersionUID = ObjectStreamClass.lookup(StepDTO.class).getSerialVersionUID();
    public static final String TAG = "StepDTO";
    public static final String EVENT_ID = "StepDTO";

    public String EntryId;
    public String CreatedBy;
    public int EntrySourceId;
    public long PatientId;
    public int ObservationStatus;
    public int NumberOfSteps;
    public double CaloriesBurnedInKiloCalories;
    public double DistanceInMeters;
    public long StartDateTimeInMillis;
    public long EndDateTimeInMillis;

    public DateTimeInfoDTO ObservationDateTime;
    /**
     * Starts as "U" on each new instance and takes no part in equals or hashCode.
     */
    public String CRUDOperation = "U";
    public String HealthConnectMetaDataId;

    @Override
    public StepDTO clone() throws CloneNotSupportedException {
        // Builds the copy with new rather than Object.clone, so only fields assigned below are
        // carried over. A field added to the class must be assigned here, and also compared in
        // equals and hashed in hashCode.
        StepDTO clone = new StepDTO();
        clone.CreatedBy = CreatedBy;
        clone.EntrySourceId = EntrySourceId;
        clone.PatientId = PatientId;
        clone.ObservationStatus = ObservationStatus;
        clone.NumberOfSteps = NumberOfSteps;
        clone.CaloriesBurnedInKiloCalories = CaloriesBurnedInKiloCalories;
        clone.DistanceInMeters = DistanceInMeters;
        clone.StartDateTimeInMillis = StartDateTimeInMillis;
        clone.EndDateTimeInMillis = EndDateTimeInMillis;
        clone.HealthConnectMetaDataId = HealthConnectMetaDataId;
        // Cloned rather than shared, so the two objects never hold one DateTimeInfoDTO reference;
        // a null source leaves the copy's field null.
        if(ObservationDateTime != null) {
            clone.ObservationDateTime = ObservationDateTime.clone();
        }
        clone.EntryId = EntryId;
        return clone;
    }

    @Override
    public boolean CompareEntity(Entity other) {
        return equals(other);
    }

    @Override
    public Entity DeepCloneEntity() throws DomainException {
        Entity cloneEntity = null;
        try {
            cloneEntity = (Entity) clone();
        } catch (CloneNotSupportedException e) {
            DomainException domainException = new DomainException();
            domainException.initCause(e);
            throw domainException;
        }
        return cloneEntity;
    }

    @Override
    public String GetClassName() {
        // Uses the runtime class, so a subclass reports its own simple name, while GetEventId
        // always returns the fixed EVENT_ID.
        return this.getClass().getSimpleName();
    }

    @Override
    public String GetEventId() {
        return EVENT_ID;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class match rather than instanceof, so a subclass instance never equals a StepDTO,
        // which keeps equals symmetric.
        if (getClass() != obj.getClass()) {
            return false;
        }
        StepDTO other = (StepDTO) obj;

        if (CreatedBy == null) {
            if (other.CreatedBy != null) {
                return false;
            }
        } else if (!CreatedBy.equals(other.CreatedBy)) {
            return false;
        }
        if (EntrySourceId != other.EntrySourceId) {
            return false;
        }
        if (PatientId != other.PatientId) {
            return false;
        }
        if (ObservationStatus != other.ObservationStatus) {
            return false;
        }
        // Doubles are compared by bit pattern, as Double.equals does: two NaN values count as
        // equal, while 0.0 and -0.0 do not.
        if (Double.doubleToLongBits(CaloriesBurnedInKiloCalories) != Double.doubleToLongBits(other.CaloriesBurnedInKiloCalories)) {
            return false;
        }
        if (NumberOfSteps != other.NumberOfSteps) {
            return false;
        }
        if(Double.doubleToLongBits(DistanceInMeters) != Double.doubleToLongBits(other.DistanceInMeters)){
            return false;
        }
        if ((StartDateTimeInMillis != other.StartDateTimeInMillis)) {
            return false;
        }
        if ((EndDateTimeInMillis != other.EndDateTimeInMillis)) {
            return false;
        }
        if (HealthConnectMetaDataId == null) {
            if (other.HealthConnectMetaDataId != null) {
                return false;
            }
        } else if (!HealthConnectMetaDataId.equals(other.HealthConnectMetaDataId)) {
            return false;
        }
        if (ObservationDateTime == null) {
            if (other.ObservationDateTime != null) {
                return false;
            }
        } else if (!ObservationDateTime.equals(other.ObservationDateTime)) {
            return false;
        }
        if (EntryId == null) {
            return other.EntryId == null;
        } else return EntryId.equals(other.EntryId);
    }


    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = (prime * result) + ((CreatedBy == null) ? 0 : CreatedBy.hashCode());
        result = (prime * result) + EntrySourceId;
        // Folds the 64-bit value into 32 bits by XORing its halves, as Long.hashCode does. For
        // PatientId 4294967296 (1L << 32), the high half 1 XOR the whole gives 4294967297, which
        // truncates to 1.
        result = (prime * result) + (int) (PatientId ^ (PatientId >>> 32));
        result = (prime * result) + ObservationStatus;
        result = (prime * result) + NumberOfSteps;
        result = (prime * result) + (int) (Double.doubleToLongBits(CaloriesBurnedInKiloCalories) ^ (Double.doubleToLongBits(CaloriesBurnedInKiloCalories) >>> 32));
        result = (prime * result) + (int) (Double.doubleToLongBits(DistanceInMeters) ^ (Double.doubleToLongBits(DistanceInMeters) >>> 32));
        result = (prime * result) + (int) (StartDateTimeInMillis ^ (StartDateTimeInMillis >>> 32));
        result = (prime * result) + (int) (EndDateTimeInMillis ^ (EndDateTimeInMillis >>> 32));
        result = (prime * result) + ((HealthConnectMetaDataId == null) ? 0 : HealthConnectMetaDataId.hashCode());
        result = (prime * result) + ((ObservationDateTime == null) ? 0 : ObservationDateTime.hashCode());
        result = (prime * result) + ((EntryId == null) ? 0 : EntryId.hashCode());


        return result;
    }
}
