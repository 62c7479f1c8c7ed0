/*
 * Carries a protocol payload string and its creation time as a long, as a cloneable DataObject.
 * clone copies both fields into a new instance, and DeepCloneEntity turns a
 * CloneNotSupportedException from it into a DomainException with the original as cause. equals and
 * hashCode compare and hash just these two fields.
 */
package com.selritra.mobile.core.sync.dtos;

import com.selritra.framework.Entity;
import com.selritra.framework.exceptions.DomainException;
import com.selritra.mobile.core.database.DataObject;

import java.io.ObjectStreamClass;

public class ErrorProtocolRequestDTO extends DataObject implements Cloneable {

	public static final String TAG = "ErrorProtocolRequestDTO";
	public static final String EVENT_ID = "ErrorProtocolRequestDTO";

	private static final long serialVersionUID = ObjectStreamClass
			.lookup(ErrorProtocolRequestDTO.class).getSerialVersionUID();
	/**
	 * CRUDOperation defaults to "U" and is left out of equals and hashCode, so two objects that
	 * differ only here still compare equal.
	 */
	public String CRUDOperation = "U";
	
	public String ProtocolData;
	public long ProtocolCreatedDate;

	/**
	 * Clones the implemented type
	 * @throws CloneNotSupportedException
	 */
	@Override
	public ErrorProtocolRequestDTO clone() throws CloneNotSupportedException {
		ErrorProtocolRequestDTO aClone = new ErrorProtocolRequestDTO();

		aClone.ProtocolData = this.ProtocolData;
		aClone.ProtocolCreatedDate = this.ProtocolCreatedDate;

		return aClone;
	}

	@Override
	public boolean CompareEntity(Entity obj) {
		return this.equals(obj);
	}

	@Override
	public Entity DeepCloneEntity() throws DomainException {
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
		return getClass().getSimpleName();
	}

	@Override
	public String GetEventId() {
		return EVENT_ID;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((ProtocolData == null) ? 0 : ProtocolData.hashCode());
		result = prime * result + (int)(ProtocolCreatedDate ^ (ProtocolCreatedDate >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The exact class check means a subclass instance never equals an ErrorProtocolRequestDTO,
		// and CompareEntity inherits this through equals.
		if (getClass() != obj.getClass())
			return false;
		ErrorProtocolRequestDTO other = (ErrorProtocolRequestDTO) obj;
		if (ProtocolData == null) {
			if (other.ProtocolData != null)
				return false;
		} else if (!ProtocolData.equals(other.ProtocolData))
			return false;
		if (ProtocolCreatedDate != other.ProtocolCreatedDate)
			return false;
		return true;
	}

}
