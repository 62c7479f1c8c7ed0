/*
 * Holds a body mass index reading as a sync DataObject, made of a display name, a description, an
 * in-range status code and a textual value. clone copies those four data fields into a new
 * instance, and DeepCloneEntity hands that copy to the framework. equals, hashCode and
 * CompareEntity all rest on the same four fields.
 */
package com.selritra.mobile.diabetes.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class BodyMassIndexDTO extends DataObject implements Cloneable {

	private static final long serialVersionUID = ObjectStreamClass
			.lookup(BodyMassIndexDTO.class).getSerialVersionUID();
	public static final String EVENT_ID = "BodyMassIndexDTO";

	public static final String TAG = "BodyMassIndexDTO";
	public String DisplayName;
	public String Description;
	/**
	 * Plain int status code; the constants below name the values 1 and 2.
	 */
	public int InRangeStatus;
	/**
	 * Kept as text, so equality is textual: "25" and "25.0" count as different values.
	 */
	public String Value;
	public String CRUDOperation = "U";

	public static final int BMI_INRANGE_STATUS_INRANGE = 1;
	public static final int BMI_INRANGE_STATUS_OVERDUE = 2;

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	@Override
	public String GetClassName() {
		// Reports the runtime class's simple name, so a subclass would report its own name while
		// GetEventId still returns this class's constant.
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
	public BodyMassIndexDTO clone() throws CloneNotSupportedException {
		// A new instance with constructor defaults receives the four data fields. They are strings
		// and an int, so sharing the string references leaves the copy independent.
		BodyMassIndexDTO cDTO = new BodyMassIndexDTO();
		cDTO.DisplayName = this.DisplayName;
		cDTO.Description = this.Description;
		cDTO.InRangeStatus = this.InRangeStatus;
		cDTO.Value = this.Value;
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
		BodyMassIndexDTO other = (BodyMassIndexDTO) obj;
		if (DisplayName == null) {
			if (other.DisplayName != null)
				return false;
		} else if (!DisplayName.equals(other.DisplayName))
			return false;
		if (Description == null) {
			if (other.Description != null)
				return false;
		} else if (!Description.equals(other.Description))
			return false;
		if (InRangeStatus != other.InRangeStatus)
			return false;
		if (Value == null) {
			if (other.Value != null)
				return false;
		} else if (!Value.equals(other.Value))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((DisplayName == null) ? 0 : DisplayName.hashCode());
		result = prime * result
				+ ((Description == null) ? 0 : Description.hashCode());
		result = prime * result + InRangeStatus;
		result = prime * result + ((Value == null) ? 0 : Value.hashCode());
		return result;
	}
}
