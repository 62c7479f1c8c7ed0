/*
 * Describes a date range for body trends as a sync DataObject, storing start and end both as
 * strings and as millisecond counts. clone copies all four range fields into a new instance, and
 * DeepCloneEntity wraps any clone failure in a DomainException. equals, hashCode and CompareEntity
 * compare all four fields.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class BodyTrendDTO extends DataObject implements Cloneable {

	private static final long serialVersionUID = ObjectStreamClass
			.lookup(BodyTrendDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = "BodyTrendDTO";
	public static final String TAG = "BodyTrendDTO";

	/**
	 * Start and end are held twice, once as text and once as milliseconds; nothing in this class
	 * keeps the two forms in step.
	 */
	public String StartDate;
	public String EndDate;
	public long StartDateInMilliSeconds;
	public long EndDateInMilliSeconds;
	public String CRUDOperation = "U";

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public boolean CompareEntity(Entity objEntity) {
		return this.equals(objEntity);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		try {
			return this.clone();
		} catch (CloneNotSupportedException e) {
			DomainException objEx = new DomainException();
			objEx.initCause(e);
			throw objEx;
		}
	}

	@Override
	public BodyTrendDTO clone() throws CloneNotSupportedException {
		BodyTrendDTO cDTO = new BodyTrendDTO();
		cDTO.StartDate = this.StartDate;
		cDTO.EndDate = this.EndDate;
		cDTO.StartDateInMilliSeconds = this.StartDateInMilliSeconds;
		cDTO.EndDateInMilliSeconds = this.EndDateInMilliSeconds;
		return cDTO;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		BodyTrendDTO other = (BodyTrendDTO) obj;
		if (StartDate == null) {
			if (other.StartDate != null)
				return false;
		} else if (!StartDate.equals(other.StartDate))
			return false;
		if (EndDate == null) {
			if (other.EndDate != null)
				return false;
		} else if (!EndDate.equals(other.EndDate))
			return false;
		// Both forms must match, so two ranges with equal millisecond values but differently
		// formatted date strings are unequal.
		if (StartDateInMilliSeconds != other.StartDateInMilliSeconds)
			return false;
		if (EndDateInMilliSeconds != other.EndDateInMilliSeconds)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((StartDate == null) ? 0 : StartDate.hashCode());
		result = prime * result + ((EndDate == null) ? 0 : EndDate.hashCode());
		// Each long is folded as its high 32 bits XOR its low 32 bits. Both 1 and 4294967296 fold
		// to 1, so such values collide in the hash but still differ in equals.
		result = prime
				* result
				+ (int) (StartDateInMilliSeconds ^ (StartDateInMilliSeconds >>> 32));
		result = prime
				* result
				+ (int) (EndDateInMilliSeconds ^ (EndDateInMilliSeconds >>> 32));
		return result;
	}
}
