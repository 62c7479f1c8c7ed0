/*
 * Pairs one height observation with one weight entry. clone clones each part that is present, and
 * equals compares the two parts null-safely through their own equals. hashCode combines the two
 * parts' hashes, so the pair's behaviour rests on HeightDTO and ELogWeightEntryDTO. CompareEntity
 * and DeepCloneEntity route to equals and clone.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

/**
 * Class for HeightWeightEntryDTO
 */

public class HeightWeightEntryDTO extends DataObject implements Cloneable {
	
	private static final long serialVersionUID = ObjectStreamClass.lookup(HeightWeightEntryDTO.class).getSerialVersionUID();
	
	public static final String TAG = "HeightWeightEntryDTO";
	public static final String EVENT_ID = "HeightWeightEntryDTO";
	
	/**
	 * This field is typed HeightDTO, not HeightEntryDTO.
	 */
	public HeightDTO HeightEntryDTO;
	public ELogWeightEntryDTO WeightEntryDTO;
	/**
	 * Neither compared nor hashed, so it has no effect on equality.
	 */
	public String CRUDOperation = "U";
	
	@Override
	public HeightWeightEntryDTO clone() throws CloneNotSupportedException {
		// A missing part stays null on the copy; a present part is copied through its own clone
		// method.
		HeightWeightEntryDTO cloned = new HeightWeightEntryDTO();
		
		if(HeightEntryDTO != null){
			cloned.HeightEntryDTO = HeightEntryDTO.clone();
		}
		if(WeightEntryDTO != null){
			cloned.WeightEntryDTO = WeightEntryDTO.clone();
		}
		
		return cloned;
	}
	
	@Override
	public boolean CompareEntity(Entity entity) {
		return this.equals(entity);
	}
	
	@Override
	public Entity DeepCloneEntity() throws DomainException {
		// Wraps a CloneNotSupportedException from either nested clone in DomainException, keeping
		// it as the cause.
		try {
			return clone();
		} catch (CloneNotSupportedException e) {
			DomainException ex = new DomainException();
			ex.initCause(e);
			throw ex;
		}
	}
	
	@Override
	public String GetClassName() {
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
		// Requires an exact class match, so an instance of a subclass never equals this pair.
		if (getClass() != obj.getClass()) {
			return false;
		}
		HeightWeightEntryDTO other = (HeightWeightEntryDTO) obj;
		if (HeightEntryDTO == null) {
			if (other.HeightEntryDTO != null) {
				return false;
			}
		} else if (!HeightEntryDTO.equals(other.HeightEntryDTO)) {
			return false;
		}
		if (WeightEntryDTO == null) {
			if (other.WeightEntryDTO != null) {
				return false;
			}
		} else if (!WeightEntryDTO.equals(other.WeightEntryDTO)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// For example, with both parts null the result is 31*1+0 = 31, then 31*31+0 = 961.
		result = prime * result + ((HeightEntryDTO == null) ? 0 : HeightEntryDTO.hashCode());
		result = prime * result + ((WeightEntryDTO == null) ? 0 : WeightEntryDTO.hashCode());
		return result;
	}

}
