/*
 * Describes one zone as an int ID with minimum and maximum int bounds. clone, equals and hashCode
 * all use exactly those three ints, so a copy made by DeepCloneEntity always compares equal to its
 * source through CompareEntity.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class SystolicBPZoneDTO extends DataObject implements Cloneable {

	//constants
	public static final String EVENT_ID = "SystolicBPZoneDTO";
	public static final String TAG = "SystolicBPZoneDTO";

	private static final long serialVersionUID = ObjectStreamClass.lookup(SystolicBPZoneDTO.class).getSerialVersionUID();

	//attributes
	public int BPZoneID;
	/**
	 * The bounds are plain ints, and no code here checks that the minimum is at most the maximum.
	 */
	public int MinimumBPValue;
	public int MaximumBPValue;
	public String CRUDOperation = "U";

	//operations
	@Override
	public boolean CompareEntity(Entity cachedEntity) {
		// Delegates to equals, so null or an object of another class gives false.
		return equals(cachedEntity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			return clone();
		} catch (CloneNotSupportedException e) {
			DomainException domainException = new DomainException();
			domainException.initCause(e);
			throw domainException;
		}
	}

	@Override
	public String GetClassName() {
		String className = this.getClass().getSimpleName();
		return className;
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	@Override
	public SystolicBPZoneDTO clone() throws CloneNotSupportedException {
		SystolicBPZoneDTO systolicBPZoneDTO = new SystolicBPZoneDTO();
		systolicBPZoneDTO.BPZoneID = this.BPZoneID;
		systolicBPZoneDTO.MinimumBPValue = this.MinimumBPValue;
		systolicBPZoneDTO.MaximumBPValue = this.MaximumBPValue;
        return systolicBPZoneDTO;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SystolicBPZoneDTO other = (SystolicBPZoneDTO) obj;
		if (BPZoneID != other.BPZoneID)
			return false;
		if (MinimumBPValue != other.MinimumBPValue)
			return false;
		if (MaximumBPValue != other.MaximumBPValue)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + BPZoneID;
		result = prime * result + MinimumBPValue;
		// Field order matters. BPZoneID 2, minimum 120 and maximum 139 give 31+2=33, then
		// 33*31+120=1143, then 1143*31+139=35572.
		result = prime * result + MaximumBPValue;
		return result;
	}

}
