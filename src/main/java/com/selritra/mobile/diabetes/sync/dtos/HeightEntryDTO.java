/*
 * Holds one height entry: an internal and an external entry ID, a whole-number height in inches,
 * an observation time and a status code (active, revised or deleted). clone copies the IDs, height
 * and status and clones the observation time. equals and hashCode use those same five fields.
 * CompareEntity and DeepCloneEntity route to equals and clone for the framework.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;
import com.selritra.mobile.core.sync.dtos.DateTimeInfoDTO;

import java.io.ObjectStreamClass;

/**
 * Class for a height entry.
 */

public class HeightEntryDTO extends DataObject implements Cloneable {

	private static final long serialVersionUID = ObjectStreamClass.lookup(HeightEntryDTO.class).getSerialVersionUID();
	
	public static final String TAG = "HeightEntryDTO";
	public static final String EVENT_ID = "HeightEntryDTO";
	
	public String EntryId;
    public String ExternalEntryId;
    /**
     * Stores whole inches only, unlike the double in HeightDTO, so this field cannot hold a
     * fractional height.
     */
    public int HeightInInches;
    public DateTimeInfoDTO ObservationDateTime;
    public int ObservationStatus;
    
    /* Enum for Observation Status */
    /**
     * An entry that is active
     */
    public static final int HEIGHT_OBSERVATION_STATUS_ACTIVE = 1;
    /**
     * An entry that has been revised
     */
    public static final int HEIGHT_OBSERVATION_STATUS_REVISED = 2;
    /**
     * An entry that has been deleted
     */
    public static final int HEIGHT_OBSERVATION_STATUS_DELETED = 3;
	
	/**
	 * CRUD operation (C - Create, R - Read/Restore, U - Update, D - Delete)
	 */
	public String CRUDOperation = "U";
	
	@Override
	public HeightEntryDTO clone() throws CloneNotSupportedException {
		// The copy is made with new rather than super.clone(), so a CloneNotSupportedException can
		// only come from cloning ObservationDateTime.
		HeightEntryDTO cloned = new HeightEntryDTO();
		
		cloned.EntryId = EntryId;
		cloned.ExternalEntryId = ExternalEntryId;
		cloned.HeightInInches = HeightInInches;
		cloned.ObservationStatus = ObservationStatus;
		
		// A null observation time stays null on the copy; otherwise the copy holds the result of
		// DateTimeInfoDTO.clone.
		if (ObservationDateTime != null) {
			cloned.ObservationDateTime = ObservationDateTime.clone();
		}
		
		return cloned;
	}
	
	@Override
	public boolean CompareEntity(Entity entity) {
		return this.equals(entity);
	}
	
	@Override
	public Entity DeepCloneEntity() throws DomainException {
		// Wraps a clone failure in DomainException, keeping the original as its cause.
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
		// Requires an exact class match, so an instance of a subclass is never equal to a
		// HeightEntryDTO.
		if (getClass() != obj.getClass()) {
			return false;
		}
		HeightEntryDTO other = (HeightEntryDTO) obj;
		if (EntryId == null) {
			if (other.EntryId != null) {
				return false;
			}
		} else if (!EntryId.equals(other.EntryId)) {
			return false;
		}
		if (ExternalEntryId == null) {
			if (other.ExternalEntryId != null) {
				return false;
			}
		} else if (!ExternalEntryId.equals(other.ExternalEntryId)) {
			return false;
		}
		if (HeightInInches != other.HeightInInches) {
			return false;
		}
		if (ObservationStatus != other.ObservationStatus) {
			return false;
		}
		if (ObservationDateTime == null) {
			if (other.ObservationDateTime != null) {
				return false;
			}
		} else if (!ObservationDateTime.equals(other.ObservationDateTime)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Worked example with null IDs and time, height 70 and status 1: the result goes 1, then
		// 31, 961, 29861, 925692 and finally 28696452.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((EntryId == null) ? 0 : EntryId.hashCode());
		result = prime * result + ((ExternalEntryId == null) ? 0 : ExternalEntryId.hashCode());
		result = prime * result + HeightInInches;
		result = prime * result + ObservationStatus;
		result = prime * result + ((ObservationDateTime == null) ? 0 : ObservationDateTime.hashCode());
		return result;
	}

}
