/*
 * Holds one challenge entry as int fields: a reading type, a count, and 1/2 flags for pairing and
 * for whether a meal or sleep is required. clone copies those five ints into a new instance whose
 * CRUDOperation is the constructor's "U". equals and hashCode use the same five fields, and
 * CompareEntity and DeepCloneEntity delegate to equals and clone.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class BGChallengeDTO extends DataObject implements Cloneable {
	private static final long serialVersionUID = ObjectStreamClass.lookup(BGChallengeDTO.class).getSerialVersionUID();
	public static final String TAG = "BGChallengeDTO";
	public int ReadingType;
	public int Count;
	public int IsPaired;
	public String CRUDOperation;

	public static final String EVENT_ID = "BGChallengeDTO";
	/**
	 * Flag codes for IsPaired; 0, the default for a new instance, is neither.
	 */
	public static final int PAIRED = 1;
	public static final int NOT_PAIRED = 2;
	/**
	 * The meal and sleep flags share one coding: 1 for required and 2 for not required, with 0
	 * matching neither.
	 */
	public static final int MEAL_REQUIRED = 1;
	public static final int SLEEP_REQUIRED = 1;
	public static final int MEAL_NOT_REQUIRED = 2;
	public static final int SLEEP_NOT_REQUIRED = 2;
	
	public int IsMealRequired ;
	public int IsSleepRequired;
	
	public BGChallengeDTO() {
		this.CRUDOperation = "U";
	}	
	@Override
	public boolean CompareEntity(Entity pEntity) {
		return this.equals(pEntity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			// clone never throws CloneNotSupportedException, since it builds the copy with new;
			// the catch only satisfies the checked signature and wraps any failure in a
			// DomainException with it as cause.
			return this.clone();
		} catch (CloneNotSupportedException e) {
			DomainException dEx = new DomainException();
			dEx.initCause(e);
			throw dEx;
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
	public BGChallengeDTO clone() throws CloneNotSupportedException {

		// Every int field apart from the CRUDOperation string is copied; the copy keeps "U" from
		// the constructor.
		BGChallengeDTO bgChallenge = new BGChallengeDTO();

		bgChallenge.ReadingType = this.ReadingType;
		bgChallenge.Count = this.Count;
		bgChallenge.IsPaired = this.IsPaired;
		
		bgChallenge.IsMealRequired = this.IsMealRequired;
		bgChallenge.IsSleepRequired = this.IsSleepRequired;

		return bgChallenge;

	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		BGChallengeDTO other = (BGChallengeDTO) obj;
		if (ReadingType != other.ReadingType)
			return false;
		if (Count != other.Count)
			return false;
		if (IsPaired != other.IsPaired)
			return false;
		// The meal and sleep flags take part in equality, so entries that differ only in those
		// flags are unequal.
		if(IsMealRequired != other.IsMealRequired)
			return false;
		if(IsSleepRequired != other.IsSleepRequired)
			return false;
		
		return true;
	}
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Folds the five ints in the order equals checks them, each as result = 31 * result +
		// value. For example, ReadingType 1 with all other fields at 0 gives 31 * 31 + 1 = 962
		// after two steps, and then 962 * 31 * 31 * 31 = 28660942.
		result = prime * result + ReadingType;
		result = prime * result + Count;
		result = prime * result + IsPaired;
		result = prime * result + IsMealRequired;
		result = prime * result + IsSleepRequired;
		return result;
	}
	

}
