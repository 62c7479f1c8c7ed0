/*
 * Stores one tracker code and seven long per-measurement sync times, holding no nested objects.
 * Because every copied field is a primitive, clone produces an independent copy without cloning
 * anything deeper. equals and hashCode both cover the same eight numeric fields, which keeps the
 * two consistent, and CompareEntity and DeepCloneEntity delegate to equals and clone for the
 * framework.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class LastSyncedDeviceDetailsLookUpDTO extends DataObject implements Cloneable {

	public static final String EVENT_ID = "LastSyncedDeviceDetailsLookUpDTO";
    private static final long serialVersionUID = ObjectStreamClass.lookup(LastSyncedDeviceDetailsLookUpDTO.class).getSerialVersionUID();
  
    public static final String TAG = "LastSyncedDeviceDetailsLookUpDTO";

	public int RecentlyConnectedTracker;
	/**
	 * All seven time fields are longs and take part in clone, equals and hashCode in the same way.
	 */
	public long BGLastSyncDateTime;
	public long ExerciseSyncDateTime;
	public long StepsLastSyncDateTime;
	public long SleepSyncDateTime;
	public long BPLastSyncDateTime;
	public long WeightLastSynctime;
	public long BodyFatSyncDateTime;
	
	public String CRUDOperation = "U";
	
	
	 @Override
    public LastSyncedDeviceDetailsLookUpDTO clone() throws CloneNotSupportedException
     {
         // The copy is made with the constructor, so CRUDOperation starts at its "U" default
         // rather than being copied.
         LastSyncedDeviceDetailsLookUpDTO lastSyncedDeviceDetailsLookUpDTO = new LastSyncedDeviceDetailsLookUpDTO();
         lastSyncedDeviceDetailsLookUpDTO.RecentlyConnectedTracker = RecentlyConnectedTracker;
         lastSyncedDeviceDetailsLookUpDTO.BGLastSyncDateTime = BGLastSyncDateTime;
         lastSyncedDeviceDetailsLookUpDTO.ExerciseSyncDateTime = ExerciseSyncDateTime;
         lastSyncedDeviceDetailsLookUpDTO.StepsLastSyncDateTime = StepsLastSyncDateTime;
         lastSyncedDeviceDetailsLookUpDTO.SleepSyncDateTime = SleepSyncDateTime;
         lastSyncedDeviceDetailsLookUpDTO.BPLastSyncDateTime = BPLastSyncDateTime;
         lastSyncedDeviceDetailsLookUpDTO.WeightLastSynctime = WeightLastSynctime;
         lastSyncedDeviceDetailsLookUpDTO.BodyFatSyncDateTime = BodyFatSyncDateTime;

    
         return lastSyncedDeviceDetailsLookUpDTO;
     }

	@Override
	public boolean CompareEntity(Entity entity) {
		return this.equals(entity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		 try {
             return clone();
         } catch (CloneNotSupportedException e) {
             // A clone failure surfaces as DomainException, with the CloneNotSupportedException
             // attached as its cause.
             DomainException domainException = new DomainException();
             domainException.initCause(e);
             throw domainException;
         }
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID ;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + RecentlyConnectedTracker;
		// Each long is folded to an int by XORing its high and low halves. For example, 4294967297
		// (0x100000001) becomes 1 ^ 1 = 0, so different times can share a hash, while equals still
		// compares full values.
		result = prime * result
				+ (int) (BGLastSyncDateTime ^ (BGLastSyncDateTime >>> 32));
		result = prime
				* result
				+ (int) (ExerciseSyncDateTime ^ (ExerciseSyncDateTime >>> 32));
		result = prime
				* result
				+ (int) (StepsLastSyncDateTime ^ (StepsLastSyncDateTime >>> 32));
		result = prime * result
				+ (int) (SleepSyncDateTime ^ (SleepSyncDateTime >>> 32));
		result = prime * result + (int) (BPLastSyncDateTime ^ (BPLastSyncDateTime >>> 32));
		result = prime * result + (int) (WeightLastSynctime ^ (WeightLastSynctime >>> 32));
		result = prime * result + (int) (BodyFatSyncDateTime ^ (BodyFatSyncDateTime >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		LastSyncedDeviceDetailsLookUpDTO other = (LastSyncedDeviceDetailsLookUpDTO) obj;
		// equals checks every field that hashCode mixes, ensuring equal objects always produce
		// equal hashes; CRUDOperation is left out of both.
		if (RecentlyConnectedTracker != other.RecentlyConnectedTracker)
			return false;
		if (BGLastSyncDateTime != other.BGLastSyncDateTime)
			return false;
		if (ExerciseSyncDateTime != other.ExerciseSyncDateTime)
			return false;
		if (StepsLastSyncDateTime != other.StepsLastSyncDateTime)
			return false;
		if (SleepSyncDateTime != other.SleepSyncDateTime)
			return false;
		if (BPLastSyncDateTime != other.BPLastSyncDateTime)
			return false;
		if (WeightLastSynctime != other.WeightLastSynctime)
			return false;
		if (BodyFatSyncDateTime != other.BodyFatSyncDateTime)
			return false;
		return true;
	}



}
