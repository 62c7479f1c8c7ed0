/*
 * Holds a medication frequency record for sync: an id and an expression string, linked by
 * PrescriptionGuid. clone copies those three fields, and DeepCloneEntity wraps clone and turns
 * CloneNotSupportedException into DomainException. CompareEntity defers to equals, which together
 * with hashCode covers the same three fields.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class MedicationFrequencyDTO extends DataObject implements Cloneable {

	private static final long serialVersionUID = ObjectStreamClass.lookup(
			MedicationFrequencyDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = "MedicationFrequencyDTO";

	/*
	 * Public Members
	 */
	public String CRUDOperation = "U";

	public int FrequencyId;

	public String Expression;

	public String PrescriptionGuid;
	
	public static final String TAG = EVENT_ID;

	/**
	 * CRUDOperation is not copied, so the new object keeps its default "U".
	 */
	@Override
	public MedicationFrequencyDTO clone() throws CloneNotSupportedException {

		MedicationFrequencyDTO medicationFreqDto = new MedicationFrequencyDTO();
		medicationFreqDto.FrequencyId = this.FrequencyId;
		medicationFreqDto.Expression = this.Expression;
		medicationFreqDto.PrescriptionGuid = this.PrescriptionGuid;
		return medicationFreqDto;
	}

	@Override
	public boolean CompareEntity(Entity obj) {
		return this.equals(obj);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
		Entity coreEntity = null;
		try {
			coreEntity = this.clone();
		} catch (CloneNotSupportedException e) {
			DomainException ex = new DomainException();
			ex.initCause(e);
			throw ex;
		}
		return coreEntity;
	}

	@Override
	public String GetClassName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	/**
	 * Exact-class and null-safe string checks; CRUDOperation plays no part, so records differing
	 * only in it compare equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		MedicationFrequencyDTO other = (MedicationFrequencyDTO) obj;
		if (FrequencyId != other.FrequencyId) {
			return false;
		}
		if (Expression == null) {
			if (other.Expression != null) {
				return false;
			}
		} else if (!Expression.equals(other.Expression)) {
			return false;
		}
		if (PrescriptionGuid == null) {
			if (other.PrescriptionGuid != null) {
				return false;
			}
		} else if (!PrescriptionGuid.equals(other.PrescriptionGuid)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + FrequencyId;
		result = prime * result
				+ ((Expression == null) ? 0 : Expression.hashCode());
		result = prime
				* result
				+ ((PrescriptionGuid == null) ? 0 : PrescriptionGuid.hashCode());
		return result;
	}

}
